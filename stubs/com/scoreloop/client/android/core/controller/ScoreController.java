/*
 * Stand-in for the score service's ScoreController (no server): a submitted score is kept in the
 * app's process and the observer hears of it on a later turn of the main looper. A test may switch
 * it to fail; nothing in the app does.
 */
package com.scoreloop.client.android.core.controller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.scoreloop.client.android.core.model.Score;

public class ScoreController extends RequestController {

	private static final List<Score> sScores = new ArrayList<Score>();
	private static boolean sFailing;

	public ScoreController(final RequestControllerObserver observer) {
		super(observer);
	}

	public static void setFailing(final boolean failing) {
		sFailing = failing;
	}

	public static List<Score> getScores() {
		return sScores;
	}

	public void submitScore(final Score score) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (sFailing) {
					getObserver().requestControllerDidFail(ScoreController.this, new IOException("No connection to the score service"));
				} else {
					sScores.add(score);
					getObserver().requestControllerDidReceiveResponse(ScoreController.this);
				}
			}
		});
	}
}
