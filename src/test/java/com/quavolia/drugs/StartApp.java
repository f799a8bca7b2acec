package com.quavolia.drugs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README), not a test: the launcher activity that the manifest names, the menu entry
 * given by the property "game", then the game left running for "seconds" seconds of frames, and
 * what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		GameActivity game = Play.game(System.getProperty("game", "Millionaire"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(System.getProperty("seconds", "10"))));
		System.out.println("Game type " + game.mGameType + " after " + game.mFrames + " frames shows:");
		for (String text : Play.visibleTexts(game.mScene)) {
			System.out.println("  " + text);
		}
	}
}
