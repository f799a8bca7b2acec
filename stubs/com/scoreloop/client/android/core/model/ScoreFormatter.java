/*
 * Stand-in for the score service's ScoreFormatter: formats a score's result, level and minor
 * result with the context string as a java.util.Formatter pattern.
 */
package com.scoreloop.client.android.core.model;

public class ScoreFormatter {

	private final String mContextString;

	public ScoreFormatter(final String contextString) {
		mContextString = contextString;
	}

	public String formatScore(final Score score) {
		return String.format(mContextString, score.getResult(), score.getLevel(), score.getMinorResult());
	}
}
