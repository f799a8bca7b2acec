/*
 * Draws the end-of-game splash: a result line, a new-record line and two buttons, one to submit
 * the score and one to submit it and open the leaderboard. GameActivity and LevelController fill
 * the two text fields, then show the splash through setVisible. The buttons take touches only
 * while the splash is visible.
 */
package com.quavolia.drugs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelFinishedSprite extends Sprite {
	// ===========================================================
	// Fields
	// ===========================================================
	private GameActivity mGame;

	/**
	 * Public so the level logic can set the result and record text directly; both start blank and
	 * hidden.
	 */
	public CenteredChangeableText mLevelFinishedText, mLevelFinishedNewRecordText;

	private Sprite mLeaderboardButton;
	private Sprite mSubmitScoreButton;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelFinishedSprite(GameActivity game, final float pX, final float pY, final TextureRegion pTextureRegion, Font finishedFont, TextureRegion leaderboardTextureRegion,
			final TextureRegion submitScoreTextureRegion) {
		super(pX, pY, pTextureRegion);
		mGame = game;

		// Text
		mLevelFinishedText = new CenteredChangeableText(585, 430, finishedFont, "                               ");
		mLevelFinishedText.setVisible(false);
		this.attachChild(mLevelFinishedText);

		// New Record Text
		mLevelFinishedNewRecordText = new CenteredChangeableText(585, 540, finishedFont, "                  ");
		mLevelFinishedNewRecordText.setVisible(false);
		this.attachChild(mLevelFinishedNewRecordText);

		// Submit Score Button
		mSubmitScoreButton = new Sprite(390 - submitScoreTextureRegion.getWidth() / 2, 600, submitScoreTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					// Posted to the Android UI thread, because touch callbacks can run on the
					// engine thread and the score flow may show Android UI.
					mGame.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mGame.sendScoreWithTOS();
						}
					});
				}
				// Returning true marks the touch as handled, so it goes no further.
				return true;
			}
		};
		// Not registered as a touch area here; setVisible registers it.
		this.attachChild(mSubmitScoreButton);

		// Leaderboard Button
		mLeaderboardButton = new Sprite(780 - leaderboardTextureRegion.getWidth() / 2, 600, leaderboardTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					mGame.submitScoreAndshowLeaderboard();
				}
				return true;
			}
		};
		this.attachChild(mLeaderboardButton);

	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public void setVisible(boolean b) {
		// The texts were hidden in the constructor, so they are toggled here along with the
		// splash. The buttons are not toggled, but they are children, so they are drawn only while
		// the splash is shown.
		super.setVisible(b);

		mLevelFinishedText.setVisible(b);
		mLevelFinishedNewRecordText.setVisible(b);

		if (b) {
			// Touch registration follows visibility, so a hidden splash's buttons never respond to
			// taps.
			mGame.mScene.registerTouchArea(mLeaderboardButton);
			mGame.mScene.registerTouchArea(mSubmitScoreButton);
		} else {
			mGame.mScene.unregisterTouchArea(mLeaderboardButton);
			mGame.mScene.unregisterTouchArea(mSubmitScoreButton);
		}
	}
}
