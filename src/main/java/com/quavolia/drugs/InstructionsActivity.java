/*
 * Shows four full-screen instruction pages one at a time, paged with left and right arrow sprites,
 * with an "N of 4" label and a home button that closes the activity. The engine calls
 * onLoadEngine, onLoadResources and onLoadScene in turn, so textures, font and sound exist before
 * the scene builds its sprites. The arrow handlers change the shared mSelected counter first and
 * then pass it to setSelected, which shows one page or undoes a step that went out of range.
 */
package com.quavolia.drugs;

import android.graphics.Color;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class InstructionsActivity extends BaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final float CAMERA_WIDTH = 1280;
	private static final float CAMERA_HEIGHT = 720;

	private static final int INSTRUCTIONS_COUNT = 4;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	private BitmapTextureAtlas mBitmapTextureAtlasMisc;
	BitmapTextureAtlas[] mBitmapTextureAtlasInstructions;

	TextureRegion[] mInstructionsTextureRegions;
	private TextureRegion mHomeTextureRegion, mSideArrowTextureRegion;

	private BitmapTextureAtlas mFontTextureBank;
	private Font mFontBank;

	Sprite[] mInstructions;
	private Sprite mHomeButton, mLeftArrow, mRightArrow;
	private int mSelected = 0;
	private Sound mMenuSound;
	private Scene mScene;

	private CenteredChangeableText mPositionText;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera works in a fixed 1280x720 space and FillResolutionPolicy stretches it to the
		// screen, so every position below is in these units.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsSound(true);
		// Touch callbacks run on the update thread, so the handlers can change mSelected and
		// sprite visibility without racing the scene update.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		mBitmapTextureAtlasInstructions = new BitmapTextureAtlas[INSTRUCTIONS_COUNT];
		mInstructionsTextureRegions = new TextureRegion[INSTRUCTIONS_COUNT];
		for (int i = 0; i < INSTRUCTIONS_COUNT; i++) {
			// Each page gets its own 2048x1024 atlas with the image at 0,0, so each page image
			// must fit inside that size.
			mBitmapTextureAtlasInstructions[i] = new BitmapTextureAtlas(2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Because of the base path set above, this loads gfx/instructions0.png through
			// gfx/instructions3.png.
			mInstructionsTextureRegions[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlasInstructions[i], this, "instructions" + i
					+ ".png", 0, 0);
			this.mEngine.getTextureManager().loadTextures(mBitmapTextureAtlasInstructions[i]);
		}

		mBitmapTextureAtlasMisc = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSideArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMisc, this, "sidearrow.png", 0, 0);
		// The back image sits at x=64 in the shared atlas, so the arrow image must be no wider
		// than 64 px or the two would overlap.
		mHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlasMisc, this, "back.png", 64, 0);

		this.mFontTextureBank = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
		// White, antialiased font at size 90, used only for the position label.
		this.mFontBank = FontFactory.createFromAsset(this.mFontTextureBank, this, "pricedown bl.ttf", 90, true, Color.rgb(255, 255, 255));

		SoundFactory.setAssetBasePath("sfx/");
		try {
			mMenuSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "menu.wav");
		} catch (final IOException e) {
			// A failed sound load is only logged, and loading goes on without the sound.
			Debug.e(e);
		}

		// The misc and font atlases are loaded only after all their regions and the font have been
		// placed on them.
		this.mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlasMisc, this.mFontTextureBank);
		this.mEngine.getFontManager().loadFont(this.mFontBank);
		// Uses the same master volume as GameActivity.
		this.mEngine.getSoundManager().setMasterVolume(GameActivity.SOUND_LEVEL);
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();
		mScene.setBackground(new ColorBackground(0.0f, 0.0f, 0.0f));

		// Pages are attached before the arrows, label and home button, so those are drawn on top
		// of the page images.
		mInstructions = new Sprite[INSTRUCTIONS_COUNT];
		for (int i = 0; i < INSTRUCTIONS_COUNT; i++) {
			mInstructions[i] = new Sprite(0, 0, mInstructionsTextureRegions[i]);
			mInstructions[i].setVisible(false);
			mScene.attachChild(mInstructions[i]);
		}

		// Left Arrow
		mLeftArrow = new Sprite(490 - mSideArrowTextureRegion.getWidth() / 2, 635 - mSideArrowTextureRegion.getWidth() / 2, mSideArrowTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					mMenuSound.play();
					// The field changes before setSelected reads it; on page 0 a tap makes it -1,
					// and setSelected moves it back to 0 and leaves the pages as they were.
					setSelected(--mSelected);
				}
				// Returning false leaves the touch unhandled, so other touch areas under the point
				// can still get it.
				return false;
			}
		};
		mScene.registerTouchArea(mLeftArrow);
		this.mScene.attachChild(mLeftArrow);

		// Right Arrow
		mRightArrow = new Sprite(790 - mSideArrowTextureRegion.getWidth() / 2, 635 - mSideArrowTextureRegion.getWidth() / 2, mSideArrowTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					mMenuSound.play();
					setSelected(++mSelected);
				}
				return false;
			}
		};
		// The right arrow reuses the left arrow texture, turned half a turn so it points the other
		// way.
		mRightArrow.setRotation(180);
		mScene.registerTouchArea(mRightArrow);
		this.mScene.attachChild(mRightArrow);

		// Position Text
		mPositionText = new CenteredChangeableText(640, 660, this.mFontBank, "              ");
		mScene.attachChild(mPositionText);

		// Home Button
		mHomeButton = new Sprite(this.mCamera.getWidth() - 128 - mHomeTextureRegion.getWidth() / 2, this.mCamera.getHeight() - 128, mHomeTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					mMenuSound.play();
					// Closing the activity returns to whatever started it, such as the game's
					// instructions button.
					finish();
				}
				return true;
			}
		};
		mScene.registerTouchArea(mHomeButton);
		mScene.attachChild(mHomeButton);

		// Start Position
		setSelected(0);

		mScene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
			}

			@Override
			public void reset() {
			}
		});

		return this.mScene;
	}

	// Shows the requested page, or steps the counter back into range when out of bounds
	private void setSelected(int pSelected) {
		// An in-range value shows that page only. An out-of-range value shows nothing and pulls
		// the field one step back, so the field stays within 0..INSTRUCTIONS_COUNT-1.
		if (pSelected >= 0 && pSelected < INSTRUCTIONS_COUNT) {
			// Shows only the chosen page and hides the other three.
			for (int i = 0; i < INSTRUCTIONS_COUNT; i++) {
				if (i == pSelected) {
					mInstructions[i].setVisible(true);
				} else {
					mInstructions[i].setVisible(false);
				}
			}
			// For example, pSelected 2 gives "3 of 4".
			mPositionText.setText((pSelected + 1) + " of " + INSTRUCTIONS_COUNT);
		} else if (pSelected < 0) {
			mSelected++;
		} else if (pSelected >= INSTRUCTIONS_COUNT) {
			// For example, a right tap on the last page makes the field 4, and this puts it back
			// to 3.
			mSelected--;
		}
	}

	@Override
	public void onLoadComplete() {
	}
}
