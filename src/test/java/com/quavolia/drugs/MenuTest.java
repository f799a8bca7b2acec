/*
 * Drives the launcher activity that the manifest names, clicking the buttons by the texts
 * MenuActivity gives them.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuStartsEachGameType() throws Exception {
		Activity menu = Play.launch();
		assertTrue(menu instanceof MenuActivity);
		Play.click(menu, "Millionaire");
		Intent game = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// The default of -1 would reveal a missing "type" extra.
		assertEquals(GameActivity.MILL, game.getIntExtra("type", -1));
		Play.click(menu, "Blitz");
		assertEquals(GameActivity.BLITZ, shadowOf(menu).getNextStartedActivity().getIntExtra("type", -1));
	}

	@Test
	public void resetScoresRestoresDefaults() throws Exception {
		Activity menu = Play.launch();
		Database db = new Database(menu);
		// Scores and sound are first moved off their defaults, so the reset is visible: afterwards
		// Millionaire is back at MAX_VALUE, Blitz at 0 and sound at 1.
		db.setLevelScore(GameActivity.MILL, 5000);
		db.setLevelScore(GameActivity.BLITZ, 7000);
		db.setSoundValue(0);
		Play.click(menu, "Reset scores");
		assertEquals(Integer.MAX_VALUE, db.getLevelScore(GameActivity.MILL));
		assertEquals(0, db.getLevelScore(GameActivity.BLITZ));
		assertEquals(1, db.getSoundValue());
		db.close();
	}
}
