/*
 * Runs once per game update: it may spawn a new drug transaction sprite at a random free spot,
 * then checks the end-of-game rule for the current mode and shows the finish splash once. It reads
 * and writes GameActivity state such as mDrugTrans, mGameOver, mFinishScreenShown and the scene
 * layers. mGameOver is set by the mode check and then used by the splash step, so the order of the
 * steps matters.
 */
package com.quavolia.drugs;

public class LevelController {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int UPPER_LIMIT = 8;

	// ===========================================================
	// Methods
	// ===========================================================

	public void update(GameActivity game) {
		game.mNoteText.update();
		// Gives 0..600, and a spawn is tried only below CHANCE: about 15 in 600 calls normally, or
		// 45 in 600 in blitz mode.
		int random = (int) Math.round(Math.random() * 600);
		// A local copy keeps the blitz tripling (8 to 24) from changing the constant.
		int UPPER_LIMIT = LevelController.UPPER_LIMIT;
		int CHANCE = 15;

		if (game.mGameType == GameActivity.BLITZ) {
			UPPER_LIMIT *= 3;
			CHANCE *= 3;
		}

		if (game.mDrugTrans.size() < UPPER_LIMIT && random < CHANCE) {
			int defaultX = 250;
			int defaultY = 120 + 108;
			// Math.round of [0,2) gives 0, 1 or 2, so the index ranges from mLevel-1 to mLevel+1;
			// the drug and texture arrays need that many entries.
			int currentLevel = game.mLevel - 1 + (int) Math.round(Math.random() * 2);	// +[0-2]
			
			// x runs from 250 up to the camera width minus 128 minus the texture width, so the
			// sprite's right edge stays at least 128 units inside the screen.
			int tempX = (int) Math.round(defaultX + Math.random() * (game.mCamera.getWidth() - defaultX - 128 - game.mDrugTransBackTextureRegions[currentLevel].getWidth()));
			int tempY = (int) Math.round(defaultY + Math.random() * (game.mCamera.getHeight() - defaultY - (game.mDrugTransBackTextureRegions[currentLevel].getHeight() * 2)));

			boolean found = false;
			for (int j = 0; j < game.mDrugTrans.size(); j++) {
				DrugTran c = game.mDrugTrans.get(j);
				// A spot is rejected when it is closer than an existing transaction's width and
				// height on both axes; a rejected spot is not tried again in this call.
				if (Math.abs(tempX - c.getX()) < c.getWidth() && Math.abs(tempY - c.getY()) < c.getHeight()) {
					found = true;
				}
			}

			if (!found) {
				DrugTran d = new DrugTran(game, game.mDrugs[currentLevel], tempX, tempY, game.mDrugTransBackTextureRegions[currentLevel], game.mFontWeight, game.mFontType, game.mFontProfit,
						game.mFontTransAction);
				game.mDrugTrans.add(d);
				game.mUnderLayer.attachChild(d);
				// Attached to the under layer for drawing and registered so it can receive
				// touches.
				game.mScene.registerTouchArea(d);
			}
		}

		boolean newRecord = false;
		switch (game.mGameType) {
		case GameActivity.MILL:
			if (game.mBankBalance >= 1000000 && !game.mGameOver && !game.mFinishScreenShown) {
				game.mGameOver = true;
				int bestScore = game.getLevelScore();
				// A lower frame count is better; it counts as a record only if it also shows
				// differently once rendered, so a gain too small to show is not saved.
				if (bestScore > game.mFrames && !DrugUtils.renderMillionaireScore(bestScore).equals(DrugUtils.renderMillionaireScore(game.mFrames))) {
					newRecord = true;
					game.setLevelScore(game.mFrames);
				}
			}
			break;
		case GameActivity.BLITZ:
			if (game.mFrames >= GameActivity.BLITZ_FRAME_LIMIT && !game.mGameOver && !game.mFinishScreenShown) {
				game.mGameOver = true;
				int bestScore = game.getLevelScore();
				// Blitz scores are bank balance plus stock value, and higher is better.
				if (bestScore < game.mBankBalance + game.getStockValue()) {
					newRecord = true;
					game.setLevelScore(Math.round(game.mBankBalance + game.getStockValue()));
				}
			}
			break;
		}

		if (game.mGameOver && !game.mLevelFinishedSplash.isVisible() && !game.mFinishScreenShown) {
			// Setting this flag first makes this block, and both mode checks, run only once per
			// game.
			game.mFinishScreenShown = true;
			game.togglePause();
			game.mLevelSound.play();
			game.mLevelFinishedSplash.setVisible(true);
			if (game.mGameType == GameActivity.MILL) {
				game.mLevelFinishedSplash.mLevelFinishedText.setText(DrugUtils.renderMillionaireScore(game.mFrames));
			} else {
				game.mLevelFinishedSplash.mLevelFinishedText.setText(DrugUtils.renderBankMoney(game.mBankBalance + game.getStockValue()) + " ("
						+ DrugUtils.renderShortMoney(game.mBankBalance) + " + " + DrugUtils.renderShortMoney(game.getStockValue()) + " stock)");
			}
			// Without a record, the new-record text keeps whatever it last held.
			if (newRecord) {
				game.mLevelFinishedSplash.mLevelFinishedNewRecordText.setText("NEW RECORD!!!");
			}
		}
	}

}
