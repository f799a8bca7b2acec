/*
 * Shows a panel with two buttons: one opens InstructionsActivity and one shows the game
 * leaderboard. Both are children placed relative to the panel and centred at x 390 and 780.
 * setVisible registers their touch areas on the game scene while the panel is shown and removes
 * them when it is hidden, so hidden buttons cannot be tapped.
 */
package com.quavolia.drugs;

import android.content.Intent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelInstructionsSprite extends Sprite {
	// ===========================================================
	// Fields
	// ===========================================================
	private GameActivity mGame;

	private Sprite mLeaderboardButton;
	private Sprite mInstructionsButton;

	// ===========================================================
	// Constructors
	// ===========================================================

	public LevelInstructionsSprite(GameActivity game, final float pX, final float pY, final TextureRegion pTextureRegion, final TextureRegion instructionTextureRegion, TextureRegion leaderboardTextureRegion) {
		super(pX, pY, pTextureRegion);
		mGame = game;

		mInstructionsButton = new Sprite(390 - instructionTextureRegion.getWidth() / 2, 623, instructionTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Acting only on the first touch-down keeps a tap from playing the sound and
				// starting the activity more than once.
				if (pAreaTouchEvent.isActionDown()) {
					mGame.mMenuSound.play();
					Intent intent = new Intent(mGame, InstructionsActivity.class);
					mGame.startActivity(intent);
				}
				// Unlike the leaderboard button, this returns false, so the touch stays unhandled
				// and can still reach other touch areas.
				return false;
			}
		};
		// Registered for touches only through setVisible, not here.
		this.attachChild(mInstructionsButton);

		// Leaderboard Button
		mLeaderboardButton = new Sprite(780 - leaderboardTextureRegion.getWidth() / 2, 623, leaderboardTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pAreaTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					mGame.showLeaderboard();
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
		// Child sprites are drawn only while this panel is visible, so only touch registration
		// needs toggling here.
		super.setVisible(b);

		if (b) {
			mGame.mScene.registerTouchArea(mLeaderboardButton);
			mGame.mScene.registerTouchArea(mInstructionsButton);
		} else {
			mGame.mScene.unregisterTouchArea(mLeaderboardButton);
			mGame.mScene.unregisterTouchArea(mInstructionsButton);
		}
	}
}
