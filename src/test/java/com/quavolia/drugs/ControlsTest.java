/*
 * Robolectric tests of the game's right-hand column of buttons, driven through Play. Play sends
 * real taps at camera coordinates, runs frames off the main looper and reads private fields by
 * reflection. The tests check four things: pause freezes the frame count and prices, mute is
 * stored across games, home asks before finishing, and info pauses the game under an overlay.
 */
package com.quavolia.drugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	/**
	 * Camera coordinates of the button column: one x, then the y of the speaker, pause, info and
	 * home buttons from top to bottom, each 132 below the last.
	 */
	static final float BUTTONS_X = 1216, SPEAKER_Y = 260, PAUSE_Y = 392, INFO_Y = 524, HOME_Y = 656;

	@Test
	public void pauseStopsTheGameAndPlayResumes() throws Exception {
		GameActivity game = Play.game("Millionaire");
		Play.tap(game, BUTTONS_X, PAUSE_Y);
		// The frame count and a price are sampled after the pause tap; if either changes during
		// the 30 frames, the pause let the game step.
		int frames = game.mFrames;
		float price = game.mDrugs[0].mCurrentPrice;
		Play.frames(30);
		assertTrue(game.mGamePaused);
		assertEquals(frames, game.mFrames);
		assertEquals(price, game.mDrugs[0].mCurrentPrice, 0);
		assertTrue(Play.<Sprite>field(game, "mPlayButton").isVisible());
		assertTrue(Play.<Entity>field(game, "mCover").isVisible());
		// The same button resumes the game, after which exactly 30 more frames count.
		Play.tap(game, BUTTONS_X, PAUSE_Y);
		Play.frames(30);
		assertEquals(frames + 30, game.mFrames);
		assertFalse(Play.<Entity>field(game, "mCover").isVisible());
	}

	@Test
	public void muteIsStoredAndTheNextGameStartsMuted() throws Exception {
		GameActivity game = Play.game("Millionaire");
		// A new game starts its menu sound at SOUND_LEVEL; muting sets both the engine's master
		// volume and the stored sound value to 0.
		assertEquals(GameActivity.SOUND_LEVEL, Play.<Sound>field(game, "mMenuSound").getVolume(), 0);
		Play.tap(game, BUTTONS_X, SPEAKER_Y);
		assertEquals(0, game.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(0, game.getSoundValue());
		game.finish();

		// The second game reads the stored 0 at start, so it opens muted with the speaker-off
		// sprite showing.
		game = Play.game("Millionaire");
		assertEquals(0, Play.<Sound>field(game, "mMenuSound").getVolume(), 0);
		assertTrue(Play.<Sprite>field(game, "mSpeakerOffButton").isVisible());
		assertFalse(Play.<Sprite>field(game, "mSpeakerOnButton").isVisible());
		Play.tap(game, BUTTONS_X, SPEAKER_Y);
		assertEquals(GameActivity.SOUND_LEVEL, game.getEngine().getSoundManager().getMasterVolume(), 0);
		assertEquals(1, game.getSoundValue());
		assertTrue(Play.<Sprite>field(game, "mSpeakerOnButton").isVisible());
	}

	@Test
	public void homeAsksBeforeQuitting() throws Exception {
		GameActivity game = Play.game("Millionaire");
		Play.tap(game, BUTTONS_X, HOME_Y);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit to Main Menu", shadowOf(dialog).getTitle().toString());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
		// Declining leaves the game running; only the positive answer to a second prompt finishes
		// it.
		ScoreServiceTest.answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		Play.tap(game, BUTTONS_X, HOME_Y);
		ScoreServiceTest.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void infoPausesAndShowsTheOverlayUntilPlay() throws Exception {
		GameActivity game = Play.game("Millionaire");
		Sprite overlay = Play.field(game, "mLevelInstructionsSplash");
		Play.tap(game, BUTTONS_X, INFO_Y);
		assertTrue(game.mGamePaused);
		assertTrue(overlay.isVisible());
		// The tap on the overlay at (390, 673) starts InstructionsActivity, while the game stays
		// paused until the pause button is tapped, which also hides the overlay.
		Play.tap(game, 390, 673);
		assertEquals(InstructionsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		Play.tap(game, BUTTONS_X, PAUSE_Y);
		assertFalse(game.mGamePaused);
		assertFalse(overlay.isVisible());
	}
}
