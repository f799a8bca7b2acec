/*
 * Runs one play session of an AndEngine trading game: it loads fonts, textures and sounds, builds
 * the scene of drug widgets, HUD texts and buttons, and then drives play from a single scene
 * update handler. On each unpaused tick the handler advances mFrames, refreshes the score, bank
 * and stock texts, updates LevelController and every DrugWidget, and raises the level once the
 * balance passes its threshold. It also settles DrugTran widgets that have reached a waypoint:
 * buying into one of five stock slots, selling back to the bank, or dropping dead ones. Best score
 * and sound setting go through Database, and leaderboard and score upload go through the Scoreloop
 * client after a terms-of-service check. The engine calls onLoadEngine, onLoadResources and
 * onLoadScene in that order, and scene building relies on the regions and mGameType set during
 * resource loading.
 */
package com.quavolia.drugs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;

import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.TermsOfServiceController;
import com.scoreloop.client.android.core.controller.TermsOfServiceControllerObserver;
import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * Activity for a running game; its own scene listener ignores touches, so all input arrives
 * through the touch areas registered in onLoadScene.
 */
public class GameActivity extends BaseGameActivity implements Scene.IOnSceneTouchListener {

	public static final boolean DEBUG = false;
	
	/**
	 * Replaced in onLoadResources by the intent extra "type". It picks the splash asset names, the
	 * score format, the month-bar formula, the widget price factor and which score fields are
	 * submitted.
	 */
	public int mGameType = MILL;
	/**
	 * These values also go out as the Scoreloop score mode and as the leaderboard "mode" extra. In
	 * the scene code any type other than MILL takes the blitz branches, but only BLITZ gets the
	 * factor 3 in loadDrugs.
	 */
	public static final int MILL = 0;
	public static final int BLITZ = 1;
	public static final int ENDURO = 2;
	
	/**
	 * Index i here matches mBasePrices, both texture-region arrays and mDrugs. Each name is
	 * lowercased with spaces removed to build asset file names, so "Bath Salts" loads
	 * "drugswidgetbathsaltsback.png". Its length fixes the size of mDrugs.
	 */
	private String[] mDrugNames = {"Solvents","Cannabis","Steroids","Ketamine","Cocaine", "Methadone","Heroin","Bath Salts"};
	/**
	 * Read by drug index in loadDrugs, so entry i is the base price for mDrugNames[i]; that loop
	 * reads only the first mDrugNames.length entries.
	 */
	private float[]  mBasePrices = { 25.0f, 50.0f, 100.0f, 500.0f, 2000.0f, 10000.0f, 50000.0f, 100000.0f, 2147483648.0f };
	/**
	 * The level rises only when mBankBalance is strictly greater than
	 * mBalanceThresholds[mLevel-1]. For example, at level 1 a balance of 401 advances and 400 does
	 * not. The last entry is Integer.MAX_VALUE, which an int balance can never exceed, and
	 * updateLevelText shows "-" when mLevel equals this array's length.
	 */
	private int[] mBalanceThresholds = { 400, 2000, 15000, 75000, 150000, Integer.MAX_VALUE };
	
	// Sprites
	public DrugWidget[] mDrugs = new DrugWidget[mDrugNames.length];
	
	/**
	 * Whole currency units starting at 200. Buys subtract and sells add a rounded kg times current
	 * price, and a blitz score submits this value as its result.
	 */
	int mBankBalance = 200;
	ChangeableText mBankBalanceText; 
	
	// Camera values
	public float CAMERA_WIDTH = 1280;
	public float CAMERA_HEIGHT = 720;
		
	// Additional rendering 
	public NoteChangeableText mNoteText;
	public CenteredChangeableText mStockValueText;
	private ChangeableText mCurrentScoreText;
	private ChangeableText mBestScoreText;
	
	// Sprites
	public Sprite mWorld;
	private Rectangle mCover;
	private Sprite mHomeButton;
	private Sprite mInfoButton;
	private Sprite mPauseButton;
	private Sprite mPlayButton;
	private Sprite mSpeakerOffButton;
	private Sprite mSpeakerOnButton;
	private LevelInstructionsSprite mLevelInstructionsSplash;
	public LevelFinishedSprite mLevelFinishedSplash;

	/**
	 * Five stock slots, where null means free. A DrugTran occupies a slot from the moment its
	 * purchase is accepted until it is sold, and the slot index sets its on-screen row.
	 * getStockValue sums these slots.
	 */
	public DrugTran[] mStock = new DrugTran[5];
	/**
	 * Holds every live transaction widget. An entry leaves only when its tran reaches DEAD.
	 */
	public ArrayList<DrugTran> mDrugTrans = new ArrayList<DrugTran>();
	
	public TextureRegion mWorldMapTextureRegion; 
	/**
	 * Both region arrays hold one entry per drug and are filled in onLoadResources, split across
	 * two atlases.
	 */
	public TextureRegion[] mDrugWidgetBackTextureRegions = new TextureRegion[mDrugs.length]; 
	public TextureRegion[] mDrugTransBackTextureRegions = new TextureRegion[mDrugs.length]; 
	
	public TextureRegion mUpArrowTextureRegion;
	public TextureRegion mDownArrowTextureRegion;
	public TextureRegion mDrugsWidgetCoverTextureRegion;
	
	private TextureRegion mHomeTextureRegion;
	private TextureRegion mInfoTextureRegion;
	private TextureRegion mPauseTextureRegion;
	private TextureRegion mPlayTextureRegion;
	
	private TextureRegion mSpeakerOnTextureRegion;
	private TextureRegion mSpeakerOffTextureRegion;

	private TextureRegion mLevelInstructionsTextureRegion;
	private TextureRegion mInstructionsTextureRegion;
	private TextureRegion mLevelFinishedTextureRegion;
	private TextureRegion mLeaderboardTextureRegion;
	private TextureRegion mSubmitScoreTextureRegion;

	public BitmapTextureAtlas mBitmapTextureAtlasDrugsWidget;
	public BitmapTextureAtlas mBitmapTextureAtlasDrugsWidget2;
	public BitmapTextureAtlas mBitmapTextureAtlasIcons;
	public BitmapTextureAtlas mBitmapTextureAtlasWorld;
	private BitmapTextureAtlas mBitmapTextureAtlasInstructions;
	private BitmapTextureAtlas mBitmapTextureAtlasFinished;
	
	// Fonts stuff
	private ITexture mFontTextureBestScore;
	private BitmapTextureAtlas mFontTextureBasePrice;
	private ITexture mFontTextureCurrentScore;
	public BitmapTextureAtlas mFontTexturePrice;
	private ITexture mFontTextureCredit;
	private BitmapTextureAtlas mFontTextureTransAction;
	private BitmapTextureAtlas mFontTextureBank;
	private ITexture mFontTextureType;
	public BitmapTextureAtlas mFontTextureWeight;
	
	public Font mFontWeight;
	Font mFontTransAction;
	public Font mFontPrice;
	private Font mFontBank;
	private Font mFontBasePrice;
	public Font mFontType;
	public Font mFontProfit;
	private Font mFontCurrentScore;
	private Font mFontBestScore;
	

	// Sound stuff
	private Sound mSelectSound;
	private Sound mStopSound;
	Sound mMenuSound;
	public Sound mLevelSound;
	/**
	 * Master volume while sound is on; muting sets the master volume to 0 instead.
	 */
	static final float SOUND_LEVEL = 0.4f;

	public Camera mCamera;
	public Scene mScene;
	
	/**
	 * Attached after the HUD texts and before the cover and buttons, so the DrugTran widgets it
	 * holds draw above the HUD and beneath the pause cover. Dead trans are detached from it in the
	 * update handler.
	 */
	public Entity mUnderLayer;
	
	/**
	 * One-based level. It indexes mBalanceThresholds at mLevel-1 and selects drugs in nextLevel,
	 * and nextLevel keeps it within 1 to 6.
	 */
	public int mLevel = 1;
	/**
	 * When true, every togglePause call also hides the level-finished splash.
	 */
	public boolean mGameOver = false;
	protected boolean mGamePaused = false;
	/**
	 * When true in a non-MILL game, the update handler stops resizing the month bar.
	 */
	public boolean mFinishScreenShown = false;
	
	/**
	 * Counts update ticks only while unpaused. It feeds the current-score text, the month bar,
	 * DrugWidget.update and the year and month submitted for MILL scores.
	 */
	public int mFrames;
	/**
	 * Denominator of the blitz progress bar. At 5400 frames the bar covers half of (score text
	 * width + 20).
	 */
	public static final int BLITZ_FRAME_LIMIT = 10800;
	
	public Rectangle mMonthRec;
	
	public ChangeableText mNextLevelText;
	public ChangeableText mLevelText;

	public LevelController mLevelController;
	
	/**
	 * Builds a 1280x720 landscape camera with a fill resolution policy and sound enabled.
	 */
	public Engine onLoadEngine() {
		// Create engine and camera
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsSound(true);
		// Touch events are delivered on the engine update thread, the same thread as the scene
		// update handler, so touch handlers and onUpdate do not run at the same time against game
		// fields. It is also why dialogs below are posted with runOnUiThread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	
	/**
	 * Reads the game type from the intent first, because the splash asset names below depend on
	 * it. It then creates and loads nine fonts, packs every image into fixed atlas offsets, loads
	 * all atlases in one call, and loads the four sounds.
	 */
	public void onLoadResources()
	{		
		// get passed type
		mGameType = getIntent().getIntExtra("type",MILL);

		// Create font textures
        mFontTextureWeight = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        // Each font gets its own 1024x512 atlas. Each atlas is passed to the texture manager
        // below, and each font is registered with the font manager, before any text is drawn.
        mFontTexturePrice = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureBank = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureBasePrice = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureType = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureCredit = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureTransAction = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureCurrentScore = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        mFontTextureBestScore = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        
        // Fonts for game
        mFontWeight = FontFactory.createFromAsset(this.mFontTextureWeight, this, "pricedown bl.ttf", 40, true, Color.WHITE);
        mFontTransAction = FontFactory.createFromAsset(this.mFontTextureTransAction, this, "pricedown bl.ttf", 32, true, Color.argb(200, 255, 255, 255));
        mFontPrice = FontFactory.createFromAsset(this.mFontTexturePrice, this, "pricedown bl.ttf", 56, true, Color.WHITE);
        mFontBank = FontFactory.createFromAsset(this.mFontTextureBank, this, "pricedown bl.ttf", 64, true, Color.rgb(255, 255, 0));
        mFontBasePrice = FontFactory.createFromAsset(this.mFontTextureBasePrice, this, "pricedown bl.ttf", 40, true, Color.argb(150, 255, 255, 255));
        mFontType = FontFactory.createFromAsset(this.mFontTextureType, this, "pricedown bl.ttf", 42, true, Color.WHITE);
        mFontProfit = FontFactory.createFromAsset(this.mFontTextureCredit, this, "pricedown bl.ttf", 42, true, Color.WHITE);
        mFontCurrentScore = FontFactory.createFromAsset(this.mFontTextureCurrentScore, this, "pricedown bl.ttf", 40, true, Color.rgb(255, 255, 0));
        mFontBestScore = FontFactory.createFromAsset(this.mFontTextureBestScore, this, "pricedown bl.ttf", 32, true, Color.WHITE);

        // load fonts
        this.mEngine.getFontManager().loadFont(this.mFontWeight);
        // A font appears on screen only after both this font-manager load and the texture-manager
        // load of its atlas.
        this.mEngine.getFontManager().loadFont(this.mFontPrice);
        this.mEngine.getFontManager().loadFont(this.mFontBank);
        this.mEngine.getFontManager().loadFont(this.mFontBasePrice);
        this.mEngine.getFontManager().loadFont(this.mFontType);
        this.mEngine.getFontManager().loadFont(this.mFontProfit);
        this.mEngine.getFontManager().loadFont(this.mFontTransAction);
        this.mEngine.getFontManager().loadFont(this.mFontCurrentScore);
        this.mEngine.getFontManager().loadFont(this.mFontBestScore);
        
		// Set asset path for textures
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Initialise texture atlases
		this.mBitmapTextureAtlasWorld = new BitmapTextureAtlas(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The instructions and finished splashes each get a full 2048x1024 atlas of their own.
		this.mBitmapTextureAtlasInstructions = new BitmapTextureAtlas(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlasFinished = new BitmapTextureAtlas(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		this.mBitmapTextureAtlasDrugsWidget = new BitmapTextureAtlas(2048, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBitmapTextureAtlasDrugsWidget2 = new BitmapTextureAtlas(2048, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBitmapTextureAtlasIcons = new BitmapTextureAtlas(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Create texture regions within textures
		mWorldMapTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasWorld, this, "worldmap.png", 0, 0);

		// The file name carries the numeric type, so BLITZ loads "gametype1instructions.png". The
		// leaderboard and submit buttons share the finished atlas at x offsets 1280 and 1650, so
		// these three regions must not overlap in its 2048-pixel width.
		mLevelInstructionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasInstructions, this, "gametype"+mGameType+"instructions.png", 0, 0);
		mLevelFinishedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFinished, this, "gametype"+mGameType+"finished.png", 0, 0);
		mLeaderboardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFinished, this, "leaderboardbutton.png", 1280, 0);
		mSubmitScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasFinished, this, "submitscorebutton.png", 1650, 0);
		
		// With eight drugs this loop covers indexes 0 to 3. Widget backs sit at x = i*256 on row 0
		// and transaction backs at x = i*128 on row 256, so Ketamine (i=3) lands at x 768 and x
		// 384.
		for (int i=0;i<this.mDrugs.length-4;i++) { // all but the last four drugs go on the first atlas
			mDrugWidgetBackTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDrugsWidget, this, "drugswidget"+this.mDrugNames[i].toLowerCase().replace(" ", "")+"back.png", i*256, 0);
			mDrugTransBackTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDrugsWidget, this, "drugtrans"+this.mDrugNames[i].toLowerCase().replace(" ", "")+"back.png", i*128, 256);
		}

		// l restarts at 0 so drugs 4 to 7 reuse the offsets 0, 256, 512 and 768 on the second
		// atlas.
		int l=0;
		for (int i=mDrugs.length-4;i<this.mDrugs.length;i++) { // the last four drugs go on the second atlas
			mDrugWidgetBackTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDrugsWidget2, this, "drugswidget"+this.mDrugNames[i].toLowerCase().replace(" ", "")+"back.png", l*256, 0);
			mDrugTransBackTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDrugsWidget2, this, "drugtrans"+this.mDrugNames[i].toLowerCase().replace(" ", "")+"back.png", l*128, 256);
			l++;
		}		

		// l is 4 after the loop, and the pre-increment makes it 5, so the cover goes at x 1280 on
		// the second atlas.
		mDrugsWidgetCoverTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasDrugsWidget2, this, "drugswidgetcover.png", (++l)*256, 0);
		
		// Icons sit on row 0 of a 1024x256 atlas, with the arrows at x 0 and 64 and the other
		// icons every 128 pixels from x 128. The instructions button is on row 128.
		mUpArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "uparrow.png", 0, 0);
		mDownArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "downarrow.png", 64, 0);
		mHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "home.png", 128, 0);
		mInfoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "info.png", 256, 0);
		mPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "pause.png", 384, 0);
		mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "play.png", 512, 0);
		mSpeakerOnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "speakeron.png", 640, 0);
		mSpeakerOffTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "speakeroff.png", 768, 0);

		mInstructionsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasIcons, this, "instructionsbutton.png", 0, 128);
		
		// Load texture atlases
		this.mEngine.getTextureManager().loadTextures(mBitmapTextureAtlasWorld, mBitmapTextureAtlasDrugsWidget, mBitmapTextureAtlasDrugsWidget2, mFontTextureWeight, mFontTexturePrice, mBitmapTextureAtlasIcons, mFontTextureBank, 
				mFontTextureBasePrice, mFontTextureType, mFontTextureCredit, mFontTextureTransAction, mFontTextureCurrentScore, mFontTextureBestScore, mBitmapTextureAtlasInstructions, mBitmapTextureAtlasFinished);
		
		// Set sound values
		mEngine.getSoundManager().setMasterVolume(SOUND_LEVEL);
		// Sound files are looked up under "sfx/".
		SoundFactory.setAssetBasePath("sfx/");
		// The four sounds load in order. An IOException is only logged, and the sound that failed
		// plus any after it stay unassigned.
		try {
			mSelectSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "select.wav");
			mStopSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "stop.wav");
			mMenuSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "menu.wav");
			mLevelSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "level.wav");
		} catch (IOException e) {
			Debug.e(e);
		}

	}
	
	/**
	 * Builds the scene in draw order, since later children draw on top: map, bank text, drug
	 * widgets, HUD texts, month bar, transaction layer, pause cover, buttons and splashes. It then
	 * registers the update handler that carries all game logic.
	 */
	public Scene onLoadScene() {
		
    	this.mEngine.registerUpdateHandler(new FPSLogger()); // Display updates per second

		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(0.5f, 0.7f, 0.9f));
		this.mScene.setOnSceneTouchListener(this);
		
		// World stuff
		this.mWorld = new Sprite(0,0,mWorldMapTextureRegion);
		mScene.attachChild(this.mWorld);
		
		mBankBalanceText = new ChangeableText(400, 400, this.mFontBank, "                "); // widest text needed, to make sure it doesnt shift
		mScene.attachChild(mBankBalanceText);

		// Drug stuff 
		this.loadDrugs();

		// Level controller
		mLevelController = new LevelController();

        // Bottom/notification text
		mNoteText = new NoteChangeableText(this.mCamera.getWidth()-30, this.mFontType, this.mFontProfit, "                                          ");   // widest text needed, to make sure it doesnt shift
        mScene.attachChild(mNoteText);
        
        // Stock (weight) value text
        mStockValueText = new CenteredChangeableText(this.mDrugTransBackTextureRegions[0].getWidth()/2+8, 322, this.mFontWeight, "             ");   // widest text needed, to make sure it doesnt shift
        mStockValueText.setColor(255,255,0);
        mScene.attachChild(mStockValueText);

        // Level indicator
		mLevelText = new ChangeableText(780, -5, this.mFontPrice, "             ");   // widest text needed, to make sure it doesnt shift
        mScene.attachChild(mLevelText);
        mNextLevelText = new ChangeableText(823, 25, this.mFontWeight, "             ");   // widest text needed, to make sure it doesnt shift
        mScene.attachChild(mNextLevelText);

        // Score indicator
		mCurrentScoreText = new ChangeableText(595, 90, this.mFontCurrentScore, "             ");   // widest text needed, to make sure it doesnt shift
        mScene.attachChild(mCurrentScoreText);

        mBestScoreText = new ChangeableText(715, 140, this.mFontWeight, "                ");   // widest text needed, to make sure it doesnt shift
        mScene.attachChild(mBestScoreText);
        
        // show the stored best score
        String scoreString;
        // The stored best score is per game type; MILL shows it in millionaire format and every
        // other type in blitz format.
        if (mGameType == MILL) {
        	scoreString = DrugUtils.renderMillionaireScore(getLevelScore());
        } else {
        	scoreString = DrugUtils.renderBlitzScore(getLevelScore());
        }
        mBestScoreText.setText(scoreString);
        
        // Translucent yellow bar behind the current score. Its width is reset each unpaused frame
        // to show month or blitz progress.
        mMonthRec = new Rectangle(590, 98, 40, 40);
        mMonthRec.setColor(255,255,0); //r,g,b
        mMonthRec.setAlpha(0.25f); //a
        mScene.attachChild(mMonthRec);
        
        // game layer
        mUnderLayer = new Entity();
        // Transaction widgets added to this layer draw above everything attached before it and
        // below the cover.
        mScene.attachChild(mUnderLayer);

        // cover sprite
        mCover = new Rectangle(0,0,mCamera.getWidth(),mCamera.getHeight());
        // A black full-screen rectangle at 70% opacity, hidden until togglePause shows it.
        mCover.setColor(0,0,0);
        mCover.setAlpha(0.7f);
        mCover.setVisible(false);
        mScene.attachChild(mCover);

        // home button
        mHomeButton = new Sprite(mCamera.getWidth()-128, mCamera.getHeight()-128, this.mHomeTextureRegion) {
			@Override
			public boolean onAreaTouched (final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // The touch runs on the update thread and an Android dialog must be built on the
		        // UI thread, hence runOnUiThread. Only "Yes" plays the menu sound and finishes the
		        // activity.
		        if (pAreaTouchEvent.isActionDown()) {
		        	runOnUiThread(new Runnable(){
		        	    public void run() {
		        	    	new AlertDialog.Builder(GameActivity.this)
		        	    	.setIcon(android.R.drawable.ic_dialog_alert)
		        	    	.setTitle("Quit to Main Menu")
		        	    	.setMessage("Are you sure?")
		        	    	.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		        	    	    public void onClick(DialogInterface dialog, int which) {
		        	    	    	mMenuSound.play();
		        	    	    	finish();
		        	    	    } })
		        	    	    .setNegativeButton("No", null)
		        	    	    .show();
		        	    }});
				}
				
				// Returning true consumes the touch; each button handler below does the same.
				return true;
			}
		};
		mScene.attachChild(mHomeButton);
		mScene.registerTouchArea(mHomeButton);
		
        // instructions button
		mInfoButton = new Sprite( mCamera.getWidth()-128, mCamera.getHeight()-256-4, this.mInfoTextureRegion ) {
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        if (pAreaTouchEvent.isActionDown()) {
		        	mMenuSound.play();
		        	
		        	// The game is paused before the instructions are shown. Tapping info again
		        	// hides the splash but leaves the game paused, while resuming through
		        	// togglePause hides the splash itself.
		        	if (!mGamePaused) {
		        		togglePause();
		        	}

		        	// toggle instructions
			        mLevelInstructionsSplash.setVisible(!mLevelInstructionsSplash.isVisible());
				}
	
				return true;
			};
		};
		mScene.attachChild(mInfoButton);
		mScene.registerTouchArea(mInfoButton);
	
        // pause button
		mPauseButton = new Sprite( mCamera.getWidth()-128, mCamera.getHeight()-256-128-8, this.mPauseTextureRegion ) {
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Pause and play sit at the same spot; togglePause swaps which one is visible and
				// shows the cover.
				if( pAreaTouchEvent.isActionDown() ) {
					mMenuSound.play();
					togglePause();
				}

				return true;
			};
		};
		mScene.attachChild(mPauseButton);
		mScene.registerTouchArea(mPauseButton);

        // instructions splash screen
		mLevelInstructionsSplash = new LevelInstructionsSprite(this, 0, 0, this.mLevelInstructionsTextureRegion, this.mInstructionsTextureRegion, this.mLeaderboardTextureRegion);
		// The splash is attached hidden and shown only by the info button.
		mLevelInstructionsSplash.setVisible(false);
		mScene.attachChild(mLevelInstructionsSplash);

		// level finished splash screen
		mLevelFinishedSplash = new LevelFinishedSprite(this, 0, 0, this.mLevelFinishedTextureRegion, this.mFontBank, this.mLeaderboardTextureRegion, this.mSubmitScoreTextureRegion);

		// Attached hidden.
		mLevelFinishedSplash.setVisible(false);
		mScene.attachChild(mLevelFinishedSplash);
		
        // play button (hidden by default)
		mPlayButton = new Sprite( mCamera.getWidth()-128, mCamera.getHeight()-256-128-8, this.mPlayTextureRegion ) {
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if( pAreaTouchEvent.isActionDown() ) {
					mMenuSound.play();
					togglePause();
				}

				return true;
			};
		};
		// Starts hidden because the game starts unpaused.
		mPlayButton.setVisible(false);
		mScene.attachChild(mPlayButton);
		mScene.registerTouchArea(mPlayButton);

        // sound off button
		mSpeakerOffButton = new Sprite( mCamera.getWidth()-128, mCamera.getHeight()-256-128-128-12, this.mSpeakerOffTextureRegion ) {
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // Shown while muted. A tap restores SOUND_LEVEL and stores 1, and it swaps
		        // visibility and touch registration so only the visible speaker button receives
		        // touches.
		        if( pAreaTouchEvent.isActionDown() ) {
		        	mMenuSound.play();
		        	mSpeakerOffButton.setVisible(false);
		        	mSpeakerOnButton.setVisible(true);
		        	mScene.registerTouchArea(mSpeakerOnButton);
		    		mScene.unregisterTouchArea(mSpeakerOffButton);
		    		mEngine.getSoundManager().setMasterVolume(SOUND_LEVEL);
		    		setSoundValue(1);
				}

				return true;
			};
		};

        // sound on button
		mSpeakerOnButton = new Sprite( mCamera.getWidth()-128, mCamera.getHeight()-256-128-128-12, this.mSpeakerOnTextureRegion ) {
			@Override
			public boolean onAreaTouched( final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        // Shown while sound is on. A tap sets the master volume to 0, stores 0, and hands
		        // touch handling to the unmute button.
		        if( pAreaTouchEvent.isActionDown() ) {
		        	mMenuSound.play();
		        	mSpeakerOffButton.setVisible(true);
		        	mSpeakerOnButton.setVisible(false);
		        	mScene.registerTouchArea(mSpeakerOffButton);
		    		mScene.unregisterTouchArea(mSpeakerOnButton);
		    		mEngine.getSoundManager().setMasterVolume(0.0f);
		    		setSoundValue(0);
					// mute
				}

				return true;
			};
		};
		// The sound-on button is registered by default; the stored setting just below decides
		// whether it keeps the touches.
		mScene.attachChild(mSpeakerOnButton);
		mScene.registerTouchArea(mSpeakerOnButton);
		
		// A stored 1 means sound on, so the unmute button is hidden. A stored 0 starts muted, with
		// the unmute button taking the touches.
		if (getSoundValue() == 1) mSpeakerOffButton.setVisible(false);
		else {
			mSpeakerOnButton.setVisible(false);
			mScene.unregisterTouchArea(mSpeakerOnButton);
			mScene.registerTouchArea(mSpeakerOffButton);
			mEngine.getSoundManager().setMasterVolume(0.0f);
		}
		// Both speaker buttons share a position; whichever is visible after the check above is the
		// one registered for touches.
		mScene.attachChild(mSpeakerOffButton);
		
		// Shows level 1 and the first threshold before the first frame.
		updateLevelText();
		
        // Intensive game state logic based on time (not graphical updating though, that is separate for each object)
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate (float pSecondsElapsed) {
				
				// All game logic sits behind this check, so while paused the frame count, drug
				// updates, balance and transactions all stay frozen.
				if (!mGamePaused) {
					// Increment overall frames (month timer)
					mFrames++;
					
					// The current score is always rendered in millionaire format from mFrames,
					// whatever the game type.
					mCurrentScoreText.setText(DrugUtils.renderMillionaireScore(mFrames));

					if (mGameType == MILL) {
						// For MILL the 20 is added after scaling, so the bar is never narrower
						// than 20. For example, a month fraction of 0.5 with a 180-wide text gives
						// 110. The blitz formula scales the 20 as well.
						mMonthRec.setWidth(DrugUtils.getMonthFraction(mFrames) * mCurrentScoreText.getWidth() +20);
					} else {  // blitz
						if (!mFinishScreenShown) {
							// The float division keeps the fraction fractional; int division would
							// give 0 until the limit. For example, 5400 / 10800 with a 180-wide
							// text gives 0.5 * 200 = 100.
							mMonthRec.setWidth(Float.valueOf(mFrames) /Float.valueOf(BLITZ_FRAME_LIMIT) * (mCurrentScoreText.getWidth() +20));
						}
					}
					
			        // render bank balance
					mBankBalanceText.setText(DrugUtils.renderBankMoney(mBankBalance));
	
	        		// Move bank balance to right
					mBankBalanceText.setPosition(mCamera.getWidth() - mBankBalanceText.getWidth() - 25, -7);
					
					// Called with the activity on every unpaused frame, after the bank text is
					// refreshed and before the drugs update.
					mLevelController.update(GameActivity.this);
					
					// Shows the current value of held stock, which changes as drug prices change.
					mStockValueText.setText(DrugUtils.renderShortMoney(getStockValue()));

					// Move stock text to centre
	        		mStockValueText.setCenteredPosition(70, mStockValueText.mBaseY);
					
					// Update drugs
					boolean anyMoving = false;
					// Each widget receives the frame count, and anyMoving records whether any
					// widget is still sliding left.
					for (int i= 0; i< mDrugs.length;i++) {
						mDrugs[i].update(mFrames);
						if (mDrugs[i].mMoveLeft) anyMoving = true;
					}
					
					// Advancing waits until no widget is sliding left, so a new level's slides
					// never start over ones still running. For example, at level 2 a balance of
					// 2001 with nothing moving goes to level 3.
					if (mBankBalance > mBalanceThresholds[mLevel -1] && !anyMoving) {
						nextLevel();
					}
					
					// Update trans
					for (int i=0; i< mDrugTrans.size();i++) {
						// An index loop is used, rather than an iterator, because DEAD entries are
						// removed from the list inside the loop.
						DrugTran d = mDrugTrans.get(i);
						d.update();
	
						// Following drug trans need to be performed after drugtran update
						if (d.mState == DrugTran.MOVE_TO_STOCK && d.mWaypoint == null) {
							// Moved to waypoint so can now make waypoint to break out
							int position = -1; // -1 means no free stock slot
							// The scan does not stop at the first match, so it keeps the last free
							// slot; with slots 1 and 3 free, the tran takes slot 3.
							for (int j=0; j<mStock.length; j++) {
								if (mStock[j] == null) {
									position = j;
								}
							}
							
							// Cost is kg times the current price, rounded. The balance must stay
							// above 0, so with 200 in the bank a 4 kg buy at 50 leaves 0 and is
							// refused.
							int newBankBalance = Math.round(mBankBalance - d.mKg*d.mDrugWidget.mCurrentPrice);
	
							if (position != -1 && newBankBalance > 0) {
								// The tran is centred 8 pixels from the left edge, with row y =
								// 392 + (height + 8) * slot; a 64-high tran in slot 2 goes to y
								// 536.
								Point p = new Point((int) (d.getWidth()/2 +8), (int) (392+(d.getHeight()+8)*position));
	
								// The slot is reserved and the balance charged only when the tran
								// reaches its first waypoint, not when it was touched.
								d.setWaypoint(p);
								mStock[position] = d;
								mBankBalance = newBankBalance;

								mSelectSound.play();
								// Once it sits in stock, the same widget offers a sale.
								d.mActionText.setText("SELL");
							} else {
								mStopSound.play();
								// A refused tran is reset to BUY; balance and stock are
								// untouched.
								d.mState = DrugTran.BUY;
								// Both notes can be set in the same frame; when the tran is both
								// unaffordable and has no slot, the affordability note is set last
								// and is the one left showing.
								if (position == -1) mNoteText.setText("NO MORE SPACE LEFT", 1, 0, 0, 0, 60);
								if (newBankBalance <= 0) {
		        	    			mNoteText.setText(DrugUtils.renderShortMoney(d.mKg * d.mDrugWidget.mCurrentPrice)+" - CAN'T AFFORD", 1, 0, 0, 0, 60);
								}
							}
						} else if (d.mState == DrugTran.MOVE_TO_BANK && d.mWaypoint == null) {
							// A sale heads to the top-right corner, near the bank text.
							d.setWaypoint(new Point((int) (mCamera.getWidth()-50), 50));
	
							// Proceeds are computed before the lookup, but the balance and slot
							// change only if this tran is found in mStock; a tran not in stock
							// travels to the bank with no credit.
							int newBankBalance = Math.round(mBankBalance + d.mDrugWidget.mCurrentPrice*d.mKg);
	
							for (int j=0; j<mStock.length; j++) {
								if (d.equals(mStock[j])) {
		
									mStock[j] = null;
									mBankBalance = newBankBalance;
	
									mSelectSound.play();
								}
							}
							
						} else if (d.mState == DrugTran.DEAD) {
							// remove widget altogether
							mUnderLayer.detachChild(d);
							// A dead tran is taken out of the scene, its touch area and the list,
							// so nothing refers to it afterwards.
							mScene.unregisterTouchArea(d);
							
							mDrugTrans.remove(d);
							// Without this step the element that shifted into index i would be
							// skipped this frame.
							i--; // removing widget on list instantly, not on frame end
						}
					}
				}
			}
			
			// Nothing to reset; all state lives in the activity fields.
			@Override
			public void reset() {
			}
		});
		
		return mScene;
	}
	 
	 /**
	  * Swaps the pause and play buttons and the cover. The splash checks read mGamePaused before
	  * it is flipped at the end, so the instructions splash hides only when resuming. The finished
	  * splash hides on any toggle once mGameOver is true.
	  */
	 protected void togglePause() {
		
		mPauseButton.setVisible(!mPauseButton.isVisible());
		mPlayButton.setVisible(!mPlayButton.isVisible());
		mCover.setVisible(!mCover.isVisible());
		
		if (mGamePaused) mLevelInstructionsSplash.setVisible(false);
		if (mGameOver) mLevelFinishedSplash.setVisible(false);
		
		mGamePaused = !mGamePaused;
	}

	/**
	 * Drugs 0 to 2 sit side by side at x = i * width on row 0. Every later drug stacks at the x of
	 * slot 2 with y = -height, just above the top edge, ready for nextLevel to move it down. With
	 * 256-wide backs, drug 1 sits at x 256 and drug 5 at x 512.
	 */
	private void loadDrugs() {

		for (int i=0; i<mDrugs.length; i++) {

			int X = 0+( (i)*(mDrugWidgetBackTextureRegions[i].getWidth()+0)  );
			int Y = 0;
			
			if (i > 2) {
				X = 0+( (2)*(mDrugWidgetBackTextureRegions[i].getWidth()+0)  );
				Y = -mDrugWidgetBackTextureRegions[i].getHeight();
			}

			// The factor is passed as the first DrugWidget argument: 3 for BLITZ and 1 for every
			// other type.
			int factor = 1;
			if (mGameType == BLITZ) {
				factor = 3;
			}
			
			mDrugs[i] = new DrugWidget( factor , mDrugNames[i], mBasePrices[i],
							 X,Y,
							 this.mDrugWidgetBackTextureRegions[i],
							 this.mDrugsWidgetCoverTextureRegion,
							 this.mUpArrowTextureRegion,
							 this.mDownArrowTextureRegion,
							 this.mFontWeight,
							 this.mFontPrice,
							 this.mFontBasePrice);

			this.mScene.attachChild(mDrugs[i]);
			
			// Only the first three widgets are started here; the rest come into play through
			// nextLevel.
			if (i < 3) mDrugs[i].start(); // auto start first few
		}
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves scene-level touches unhandled; buttons and widgets use their own
		// touch areas.
		return false;
	}
	
	/**
	 * The guard mLevel-1 < mDrugs.length-3 allows advances from levels 1 to 5. Level 1 stops drug
	 * 0, slides drugs 1 and 2 left and drops drug 3; level 5 stops drug 4, slides 5 and 6 and
	 * drops 7, the last index. Level 6 is then final.
	 */
	public void nextLevel () {
		
		// If not last level
		if (mLevel-1 < mDrugs.length-3) {
			// stop the drug of the finished level
			mDrugs[mLevel-1].stop();
			
			// move the next two drugs left
			mDrugs[mLevel+0].setMoveLeft();
			mDrugs[mLevel+1].setMoveLeft();
			
			// bring the third one down
			mDrugs[mLevel+2].setMoveDown();
			
			mLevel++;
			
			updateLevelText();
		}
	}

	/**
	 * At level 6, the length of mBalanceThresholds, the next target reads "-"; otherwise it shows
	 * the threshold for the current level, such as 400 at level 1.
	 */
	private void updateLevelText() {
		// Check if last level
		if (mLevel == mBalanceThresholds.length) {
			mNextLevelText.setText("-");
		} else {
			mNextLevelText.setText(DrugUtils.renderShortMoney(mBalanceThresholds[mLevel-1]));
		}
		mLevelText.setText(String.valueOf(mLevel));
	}
	
	/**
	 * Opens a Database, reads the best score for the current game type and closes it again. The
	 * three methods below follow the same open, use, close pattern.
	 */
	public int getLevelScore() {
        Database db = new Database(GameActivity.this);
        int levelscore = db.getLevelScore(mGameType);
        db.close();
        return levelscore;
	}
	
	/**
	 * Stores the score under the current game type and returns whatever Database.setLevelScore
	 * returns.
	 */
	public int setLevelScore(int levelscore) {
        Database db = new Database(GameActivity.this);
        int returnInt = db.setLevelScore(mGameType, levelscore);
        db.close();
        return returnInt;
	}
	
	/**
	 * A stored 1 means sound on; onLoadScene treats any other value as muted.
	 */
	public int getSoundValue() {
        Database db = new Database(GameActivity.this);
        int soundvalue = db.getSoundValue();
        db.close();
		return soundvalue;
	}
	
	/**
	 * Called with 1 or 0 by the speaker buttons each time they are tapped.
	 */
	public int setSoundValue(int soundvalue) {
        Database db = new Database(GameActivity.this);
        int returnInt = db.setSoundValue(soundvalue);
        db.close();
        return returnInt;
	}
	
	/**
	 * Adds kg times current price over the occupied slots, without rounding; empty stock gives 0,
	 * and 2 kg at 50 plus 1 kg at 100 gives 200.
	 */
	public float getStockValue() {
		float value = 0;

		// Add individual drugs
		for (int j=0; j<mStock.length; j++) {
			if (mStock[j] != null) {
				value += mStock[j].mKg * mStock[j].mDrugWidget.mCurrentPrice;
			}
		}
		
		return value;
	}
	
	/**
	 * Runs on the UI thread. A REJECTED or OUTDATED terms status asks the user first and opens the
	 * leaderboard only on acceptance; any other status opens it directly. The game type is passed
	 * as "mode".
	 */
	public void showLeaderboard() {        	        
	    mMenuSound.play();

        runOnUiThread(new Runnable(){
    	    public void run() {
    			
    			final TermsOfService.Status status = Session.getCurrentSession().getUsersTermsOfService().getStatus();
    			if (status == TermsOfService.Status.REJECTED || status == TermsOfService.Status.OUTDATED) {
    			    final TermsOfServiceController controller = new TermsOfServiceController(new TermsOfServiceControllerObserver() {
    			        @Override
    			        public void termsOfServiceControllerDidFinish(TermsOfServiceController aController, Boolean accepted) {
    			            // accepted is a Boolean that can be null, so it is checked before
    			            // being compared to true.
    			            if (accepted != null && accepted == true) {
    	            	        
    	            	        Intent i = new Intent(GameActivity.this,LeaderboardsScreenActivity.class);
    	            	        i.putExtra("mode", mGameType);
    	            	        startActivity(i);
    			            }
    			        }
    			    });
    			    	
    			    controller.query(GameActivity.this);
    			} else {

	    	        Intent i = new Intent(GameActivity.this,LeaderboardsScreenActivity.class);
	    	        i.putExtra("mode", mGameType);
	    	        startActivity(i);
	    		}
    	    }	

        });
	}
	
	/**
	 * Passes the same terms check as showLeaderboard, then starts an upload without result dialogs
	 * and opens the leaderboard at once, without waiting for the upload to finish.
	 */
	public void submitScoreAndshowLeaderboard() {        	        
	    mMenuSound.play();

        runOnUiThread(new Runnable(){
    	    public void run() {
    			
    			final TermsOfService.Status status = Session.getCurrentSession().getUsersTermsOfService().getStatus();
    			if (status == TermsOfService.Status.REJECTED || status == TermsOfService.Status.OUTDATED) {
    			    final TermsOfServiceController controller = new TermsOfServiceController(new TermsOfServiceControllerObserver() {
    			        @Override
    			        public void termsOfServiceControllerDidFinish(TermsOfServiceController aController, Boolean accepted) {
    			            if (accepted != null && accepted == true) {

    	    					sendScore(false);
    	            	        Intent i = new Intent(GameActivity.this,LeaderboardsScreenActivity.class);
    	            	        i.putExtra("mode", mGameType);
    	            	        startActivity(i);
    			            }
    			        }
    			    });
    			    	
    			    controller.query(GameActivity.this);
    			} else {

					sendScore(false);
	    	        Intent i = new Intent(GameActivity.this,LeaderboardsScreenActivity.class);
	    	        i.putExtra("mode", mGameType);
	    	        startActivity(i);
	    		}
    	    }	

        });
	}
	
	/**
	 * Passes the same terms check, then uploads with the success or failure dialog shown
	 * afterwards.
	 */
	public void sendScoreWithTOS() {        	        
	    mMenuSound.play();

        runOnUiThread(new Runnable(){
    	    public void run() {
    			
    			final TermsOfService.Status status = Session.getCurrentSession().getUsersTermsOfService().getStatus();
    			if (status == TermsOfService.Status.REJECTED || status == TermsOfService.Status.OUTDATED) {
    			    final TermsOfServiceController controller = new TermsOfServiceController(new TermsOfServiceControllerObserver() {
    			        @Override
    			        public void termsOfServiceControllerDidFinish(TermsOfServiceController aController, Boolean accepted) {
    			            if (accepted != null && accepted == true) {
    	    					sendScore(true);
    			            }
    			        }
    			    });
    			    	
    			    controller.query(GameActivity.this);
    			} else {
					sendScore(true);
	    		}
    	    }	

        });
	}
	
	/**
	 * Creates dialogs, so it must be called where dialogs can be built; the callers shown call it
	 * from a runOnUiThread runnable or from the terms callback. The spinner cannot be cancelled by
	 * the user and is closed by whichever observer callback fires.
	 */
	public void sendScore(final boolean showUI) {
        final ProgressDialog loadDialog = new ProgressDialog(this);
        loadDialog.setMessage("Uploading score please wait");
        loadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadDialog.setCancelable(false);
        loadDialog.show();

	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    alertDialogBuilder
	      .setTitle("Success!")
	      .setCancelable(true)
	      .setMessage("Your score was submitted, now check the leaderboards")
	        .setPositiveButton("OK",new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog,int id) {
	           dialog.cancel();
	      }
	    });
	    final Dialog successDialog = alertDialogBuilder.create();

	    // the same builder is reused, so the failure dialog keeps the OK button
	    alertDialogBuilder
	      .setTitle("Error!")
	      .setCancelable(true)
	      .setMessage("Could not connect to the server, check your signal");
	    // The success dialog was created before the builder was changed, so it keeps its own title
	    // and message.
	    final Dialog failureDialog = alertDialogBuilder.create();

		
        final Score score = new Score(0.0, null); // initialize with 0 points and no user context
        score.setMode(mGameType); // set the game mode for the submitted score
        // MILL submits years passed as the level and the month as the minor result, and its result
        // stays 0. Every other type submits the bank balance as the result.
        if ( mGameType == MILL ) {
        	
        	score.setLevel(DrugUtils.getYear(mFrames)); // years passed
        	score.setMinorResult((double) DrugUtils.getMonth(mFrames));
        
        } else { // blitz game
        	
        	score.setResult((double) mBankBalance);
        }
		
        final RequestControllerObserver observer = new RequestControllerObserver() {
                @Override
                public void requestControllerDidFail(final RequestController aRequestController, final Exception anException) {
                	// The progress dialog is dismissed on both outcomes. The result dialogs appear
                	// only when showUI is true.
                	loadDialog.dismiss();
                	if (showUI) failureDialog.show();
                	// String.valueOf turns a null exception message into the text "null", so the
                	// log call always gets a non-null message.
                	Log.e("Failed to submit score", String.valueOf(anException.getMessage()));
                }

                public void requestControllerDidReceiveResponse(final RequestController aRequestController) {
                	
                	// Success shows its dialog only when showUI is true; the spinner is closed
                	// either way.
                	if (showUI) successDialog.show();
                    loadDialog.dismiss();
                	Log.d("Submitted score", "");
                }
              };
              final ScoreController myScoreController = new ScoreController(observer);
              
              // The upload is asynchronous, and the outcome arrives later through one of the
              // observer callbacks above.
              myScoreController.submitScore(score);
    }

}
