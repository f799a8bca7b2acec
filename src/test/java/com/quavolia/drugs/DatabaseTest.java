/*
 * Checks Database's defaults on a fresh Robolectric app: an unplayed Millionaire score is
 * Integer.MAX_VALUE, Blitz starts at 0 and sound at 1.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	@Test
	public void defaultsAndScoresPerGameType() {
		Database db = new Database(RuntimeEnvironment.getApplication());
		assertEquals(Integer.MAX_VALUE, db.getLevelScore(GameActivity.MILL));
		assertEquals(0, db.getLevelScore(GameActivity.BLITZ));
		assertEquals(1, db.getSoundValue());
		// setLevelScore reports 0 for ENDURO, unlike the two menu game types, and no score write
		// changes the sound value.
		assertEquals(1, db.setLevelScore(GameActivity.MILL, 5000));
		assertEquals(1, db.setLevelScore(GameActivity.BLITZ, 7000));
		assertEquals(0, db.setLevelScore(GameActivity.ENDURO, 9000));
		assertEquals(5000, db.getLevelScore(GameActivity.MILL));
		assertEquals(7000, db.getLevelScore(GameActivity.BLITZ));
		assertEquals(1, db.getSoundValue());
		db.close();
	}
}
