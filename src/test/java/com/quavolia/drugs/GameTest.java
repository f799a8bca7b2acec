/*
 * Robolectric play-throughs of GameActivity that run real frames and taps through Play, then set
 * public fields to force each case. The cases are buying and selling an offer, a full stock or a
 * short bank, level thresholds, the Millionaire end at a million and the Blitz end at frame 10800.
 * offer and endMillionaire are also used by ScoreServiceTest. offer steps one frame at a time
 * until a DrugTran is fully grown, still in BUY and has mLife above 100, so a tap on it lands
 * while it is still there.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** Plays until an offer has grown and has time left to be bought. */
	static DrugTran offer(GameActivity game) {
		// The loop has no bound, so it returns only once some offer qualifies.
		while (true) {
			Play.frames(1);
			for (DrugTran d : game.mDrugTrans) {
				if (!d.mGrow && d.mState == DrugTran.BUY && d.mLife > 100) {
					return d;
				}
			}
		}
	}

	@Test
	public void millionaireStartsAndMarketMoves() throws Exception {
		GameActivity game = Play.game("Millionaire");
		Play.frames(1);
		assertEquals(GameActivity.MILL, game.mGameType);
		assertEquals("$200", game.mBankBalanceText.getText());
		assertEquals("1", game.mLevelText.getText());
		assertEquals("$400", game.mNextLevelText.getText());
		assertEquals("-", Play.<ChangeableText>field(game, "mBestScoreText").getText());
		// All four prices are sampled before offers appear; by then the first three have moved,
		// while the fourth, which the level test shows starting only at level 2, keeps its price.
		float[] prices = { game.mDrugs[0].mCurrentPrice, game.mDrugs[1].mCurrentPrice, game.mDrugs[2].mCurrentPrice, game.mDrugs[3].mCurrentPrice };
		DrugTran d = offer(game);
		for (int i = 0; i < 3; i++) {
			assertTrue(prices[i] != game.mDrugs[i].mCurrentPrice);
		}
		assertEquals(prices[3], game.mDrugs[3].mCurrentPrice, 0);
		assertEquals(d.mKg + " KG", d.mWeightText.getText());
		assertEquals("BUY", d.mActionText.getText());
	}

	@Test
	public void buyThenSell() throws Exception {
		GameActivity game = Play.game("Millionaire");
		DrugTran d = offer(game);
		// With 1 KG and 399 in the bank, the buy goes through, and the note reads like "1 KG x $N
		// = $N" in red.
		d.mKg = 1;
		game.mBankBalance = 399;
		float bought = d.mDrugWidget.mCurrentPrice;
		Play.tap(game, d);
		assertTrue(game.mNoteText.getText().matches("1 KG x \\$\\d+ = \\$\\d+"));
		assertEquals(1, game.mNoteText.getRed(), 0);
		assertEquals(0, game.mNoteText.getGreen(), 0);
		// The purchase settles on the next frame: the bank loses the rounded price, and in an
		// empty stock the offer lands in slot 4, the last of five.
		Play.frames(1);
		int afterBuy = Math.round(399 - d.mDrugWidget.mCurrentPrice);
		assertEquals(afterBuy, game.mBankBalance);
		assertSame(d, game.mStock[4]);
		assertEquals("SELL", d.mActionText.getText());
		float price = d.mDrugWidget.mCurrentPrice;
		// One frame later, the stock value text shows the held kilogram at the price sampled
		// before that frame.
		Play.frames(1);
		assertEquals(DrugUtils.renderShortMoney(price), game.mStockValueText.getText());

		// The held offer later switches to SELL; a tap then credits the current price and shows
		// the signed profit left of a green note.
		while (d.mState != DrugTran.SELL) {
			Play.frames(1);
		}
		float profit = d.mDrugWidget.mCurrentPrice - bought;
		Play.tap(game, d);
		assertEquals((profit > 0 ? "+" : "-") + DrugUtils.renderShortMoney(profit), game.mNoteText.mProfitText.getText());
		Play.frames(1);
		assertEquals(Math.round(afterBuy + d.mDrugWidget.mCurrentPrice), game.mBankBalance);
		assertNull(game.mStock[4]);
		assertEquals(0, game.mNoteText.getRed(), 0);
		assertEquals(1, game.mNoteText.getGreen(), 0);
		while (game.mDrugTrans.contains(d)) {
			Play.frames(1);
		}
		// Once the sold offer leaves mDrugTrans, its x is the camera width minus 50.
		assertEquals(game.mCamera.getWidth() - 50, d.getX(), 0);
	}

	@Test
	public void refusedPurchasesLeaveBalanceAndStockAndNoteTimesOut() throws Exception {
		GameActivity game = Play.game("Millionaire");
		DrugTran d = offer(game);
		// The same dummy offer in all five slots fills the stock, so the next buy is refused with
		// NO MORE SPACE LEFT and the bank, the offer state and the slots stay as they were.
		DrugTran held = new DrugTran(game, game.mDrugs[0], 0, 0, game.mDrugTransBackTextureRegions[0], game.mFontWeight, game.mFontType, game.mFontProfit, game.mFontTransAction);
		for (int j = 0; j < 5; j++) {
			game.mStock[j] = held;
		}
		d.mKg = 1;
		game.mBankBalance = 399;
		Play.tap(game, d);
		Play.frames(1);
		assertEquals("NO MORE SPACE LEFT", game.mNoteText.getText());
		assertEquals(399, game.mBankBalance);
		assertEquals(DrugTran.BUY, d.mState);
		assertSame(held, game.mStock[0]);

		// After the stock is emptied, asking for 10 KG with a bank of 1 gives the CAN'T AFFORD
		// refusal instead.
		game.mStock = new DrugTran[5];
		d.mKg = 10;
		game.mBankBalance = 1;
		Play.tap(game, d);
		Play.frames(1);
		assertTrue(game.mNoteText.getText().endsWith(" - CAN'T AFFORD"));
		assertEquals(1, game.mBankBalance);
		assertNull(game.mStock[4]);
		// Counting from the tap, the refusal note still shows after 60 frames, and the 61st frame
		// hides it.
		Play.frames(59);
		assertTrue(game.mNoteText.isVisible());
		Play.frames(1);
		assertFalse(game.mNoteText.isVisible());
	}

	@Test
	public void levelsAdvanceAboveThresholdAndStopAtTheLast() throws Exception {
		GameActivity game = Play.game("Millionaire");
		// The game leaves level 1 only above its $400 threshold: 400 keeps level 1, while 401
		// moves to level 2 with $2.00K as the next target.
		game.mBankBalance = 400;
		Play.frames(1);
		assertEquals(1, game.mLevel);
		game.mBankBalance = 401;
		float y0 = game.mDrugs[0].getY(), x1 = game.mDrugs[1].getX();
		Play.frames(1);
		assertEquals(2, game.mLevel);
		assertEquals("2", game.mLevelText.getText());
		assertEquals("$2.00K", game.mNextLevelText.getText());
		// Over 300 frames the board rearranges: drug 0 slides up and stops, drug 1 shifts 256
		// left, and drug 3 reaches y 0 and starts.
		Play.frames(300);
		assertTrue(game.mDrugs[0].getY() < y0 && !game.mDrugs[0].mStarted);
		assertEquals(x1 - 256, game.mDrugs[1].getX(), 0);
		assertEquals(0, game.mDrugs[3].getY(), 0);
		assertTrue(game.mDrugs[3].mStarted);

		// Level 6 is the last: its next-level text is a dash, and nextLevel does not go past it.
		game.mLevel = 5;
		game.nextLevel();
		assertEquals(6, game.mLevel);
		assertEquals("-", game.mNextLevelText.getText());
		game.nextLevel();
		assertEquals(6, game.mLevel);
	}

	/** Ends a Millionaire game on its fifth frame, with that best stored. */
	static GameActivity endMillionaire(int best) throws Exception {
		// With mFrames at 4 and a million in the bank, the next frame is the fifth and ends the
		// game, so the recorded time is 5.
		GameActivity game = Play.game("Millionaire");
		game.setLevelScore(best);
		game.mFrames = 4;
		game.mBankBalance = 1000000;
		Play.frames(1);
		return game;
	}

	@Test
	public void millionaireEndsAtAMillionAndRecordsABetterTime() throws Exception {
		GameActivity game = endMillionaire(Integer.MAX_VALUE);
		assertTrue(game.mGameOver && game.mGamePaused && game.mLevelFinishedSplash.isVisible());
		assertEquals("Year 0 - Jan", game.mLevelFinishedSplash.mLevelFinishedText.getText());
		assertEquals("NEW RECORD!!!", game.mLevelFinishedSplash.mLevelFinishedNewRecordText.getText());
		// Millionaire scores are frame counts where lower is better, so 5 replaces the unplayed
		// MAX_VALUE.
		assertEquals(5, game.getLevelScore());
		// The pause button's spot, (1216, 392), also closes the finished splash and unpauses the
		// game.
		Play.tap(game, 1216, 392);
		Play.frames(10);
		assertFalse(game.mLevelFinishedSplash.isVisible());
		assertFalse(game.mGamePaused);

		// better and shown differently, better but shown alike, worse
		int[][] cases = { { 400, 5 }, { 6, 6 }, { 2, 2 } };
		// A stored 400 is replaced by 5 with NEW RECORD. A stored 6 is kept, because 5 renders as
		// the same month and so does not count as better. A stored 2 is kept, because 5 is worse.
		// The NEW prefix shows only when 5 is stored.
		for (int[] c : cases) {
			game = endMillionaire(c[0]);
			assertEquals(c[1], game.getLevelScore());
			assertEquals(c[1] == 5, game.mLevelFinishedSplash.mLevelFinishedNewRecordText.getText().startsWith("NEW"));
		}
	}

	@Test
	public void blitzRunsThreeMinutesWithMoreOffersAndRecordsBankPlusStock() throws Exception {
		// Blitz starts with a best of $0 and drug factor 3, and ends at frame 10800, which is
		// three minutes at 60 frames a second.
		GameActivity game = Play.game("Blitz");
		assertEquals(GameActivity.BLITZ, game.mGameType);
		assertEquals("$0", Play.<ChangeableText>field(game, "mBestScoreText").getText());
		assertEquals(3, (int) Play.<Integer>field(game.mDrugs[0], "mFactor"));
		int most = 0;
		while (!game.mGameOver) {
			Play.frames(1);
			most = Math.max(most, game.mDrugTrans.size());
		}
		assertEquals(10800, game.mFrames);
		assertTrue(most > 8);
		assertTrue(game.mLevelFinishedSplash.mLevelFinishedText.getText().matches("\\$[\\d,]+ \\(\\$.+ \\+ \\$.+ stock\\)"));
		assertEquals("NEW RECORD!!!", game.mLevelFinishedSplash.mLevelFinishedNewRecordText.getText());
		// The Blitz score is the bank plus the stock value, rounded, and higher is better.
		assertEquals(Math.round(game.mBankBalance + game.getStockValue()), game.getLevelScore());

		// Starting at frame 10799 ends this game in one frame; its small total does not replace
		// the stored 5000.
		game = Play.game("Blitz");
		game.setLevelScore(5000);
		game.mFrames = 10799;
		Play.frames(1);
		assertTrue(game.mGameOver);
		assertEquals(5000, game.getLevelScore());
	}
}
