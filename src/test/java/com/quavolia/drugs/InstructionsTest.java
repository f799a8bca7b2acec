/*
 * Opens InstructionsActivity as a player does, from a game's info overlay, then pages through it
 * with arrow taps. assertPage checks the one-based "n of 4" label and that only that page's
 * instruction sprite is visible.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

	static final float LEFT_X = 490, RIGHT_X = 790, ARROWS_Y = 635;

	static void assertPage(InstructionsActivity instructions, int page) throws Exception {
		assertEquals((page + 1) + " of 4", Play.<ChangeableText>field(instructions, "mPositionText").getText());
		for (int i = 0; i < 4; i++) {
			assertEquals(i == page, instructions.mInstructions[i].isVisible());
		}
	}

	@Test
	public void arrowsPageAndStopAtBothEnds() throws Exception {
		GameActivity game = Play.game("Millionaire");
		Play.tap(game, ControlsTest.BUTTONS_X, ControlsTest.INFO_Y);
		Play.tap(game, 390, 673);
		// The intent started by the overlay tap is built into a real activity, so its scene can
		// take taps.
		InstructionsActivity instructions = Robolectric.buildActivity(InstructionsActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		assertPage(instructions, 0);
		// Left on the first page and right on the last do nothing, so the page stays within 0 to
		// 3.
		Play.tap(instructions, LEFT_X, ARROWS_Y);
		assertPage(instructions, 0);
		Play.tap(instructions, RIGHT_X, ARROWS_Y);
		Play.tap(instructions, RIGHT_X, ARROWS_Y);
		assertPage(instructions, 2);
		Play.tap(instructions, RIGHT_X, ARROWS_Y);
		Play.tap(instructions, RIGHT_X, ARROWS_Y);
		assertPage(instructions, 3);
		Play.tap(instructions, LEFT_X, ARROWS_Y);
		assertPage(instructions, 2);
		// The button at (1152, 656) finishes the activity.
		Play.tap(instructions, 1152, 656);
		assertTrue(instructions.isFinishing());
	}
}
