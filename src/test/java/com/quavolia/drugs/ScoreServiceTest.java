/*
 * Covers the score service as the game uses it, against stub controllers that keep submitted
 * scores in the process and report on a later looper turn. The @Before method resets the shared
 * static state: terms back to OUTDATED, the score list emptied and failing switched off, because
 * this state lives across tests. The tests reach the service from the info overlay's leaderboard
 * button and from the finished-game splash, answering dialogs through answer, which ControlsTest
 * also uses.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScoreServiceTest {

	static final float SUBMIT_X = 390, LEADERBOARD_X = 780, SPLASH_BUTTONS_Y = 650;

	@Before
	public void freshService() {
		Session.getCurrentSession().getUsersTermsOfService().setStatus(TermsOfService.Status.OUTDATED);
		ScoreController.getScores().clear();
		ScoreController.setFailing(false);
	}

	/**
	 * Clicks the given button of the latest AlertDialog and idles the main looper, so the listener
	 * and anything it posts run before the caller asserts.
	 */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void overlayLeaderboardAsksTermsThenOpensThisGameType() throws Exception {
		GameActivity game = Play.game("Blitz");
		Play.tap(game, ControlsTest.BUTTONS_X, ControlsTest.INFO_Y);
		// With the terms OUTDATED, the leaderboard tap asks first. Declining starts nothing;
		// accepting starts LeaderboardsScreenActivity with this game type as the "mode" extra.
		Play.tap(game, LEADERBOARD_X, 673);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(game).getNextStartedActivity());
		Play.tap(game, LEADERBOARD_X, 673);
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent leaderboard = shadowOf(game).getNextStartedActivity();
		assertEquals(LeaderboardsScreenActivity.class.getName(), leaderboard.getComponent().getClassName());
		assertEquals(GameActivity.BLITZ, leaderboard.getIntExtra("mode", -1));
	}

	@Test
	public void finishedGameLeaderboardSubmitsAndListsTheScore() throws Exception {
		GameActivity game = GameTest.endMillionaire(Integer.MAX_VALUE);
		// mFrames is moved to 4000 after the game ended; the single listed entry then reads "$0 -
		// Year 1, month 1".
		game.mFrames = 4000;
		Play.tap(game, LEADERBOARD_X, SPLASH_BUTTONS_Y);
		answer(DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(game).getNextStartedActivity();
		ListView list = (ListView) ((android.view.ViewGroup) Robolectric.buildActivity(LeaderboardsScreenActivity.class, intent).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("$0 - Year 1, month 1", list.getAdapter().getItem(0));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void submitShowsProgressThenSuccessOrError() throws Exception {
		GameActivity game = GameTest.endMillionaire(Integer.MAX_VALUE);
		// With the terms already ACCEPTED, submit shows no terms dialog, and a failing controller
		// ends in an Error! dialog.
		Session.getCurrentSession().getUsersTermsOfService().setStatus(TermsOfService.Status.ACCEPTED);
		ScoreController.setFailing(true);
		Play.tap(game, SUBMIT_X, SPLASH_BUTTONS_Y);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error!", shadowOf(result).getTitle().toString());
		assertTrue(result.isShowing());

		ScoreController.setFailing(false);
		// sendScore(true) runs on the UI thread. A progress dialog shows until the posted response
		// arrives on the next idle, and then Success! shows with one score stored.
		game.runOnUiThread(new Runnable() {
			public void run() {
				game.sendScore(true);
			}
		});
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof android.app.ProgressDialog && progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		assertEquals("Success!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(1, ScoreController.getScores().size());
	}
}
