/*
 * Stand-in for the score service's Score: a result, level and minor result for a game mode.
 */
package com.scoreloop.client.android.core.model;

import java.util.Map;

/**
 * Holds result, level, minor result and mode; the constructor ignores its context map, unlike the
 * service's Score, which keeps it.
 */
public class Score {

	private Double mResult;
	private Integer mLevel = 0;
	private Double mMinorResult = 0.0;
	private Integer mMode;

	public Score(final Double result, final Map<String, Object> context) {
		mResult = result;
	}

	public Double getResult() {
		return mResult;
	}

	public void setResult(final Double result) {
		mResult = result;
	}

	public Integer getLevel() {
		return mLevel;
	}

	public void setLevel(final Integer level) {
		mLevel = level;
	}

	public Double getMinorResult() {
		return mMinorResult;
	}

	public void setMinorResult(final Double minorResult) {
		mMinorResult = minorResult;
	}

	public Integer getMode() {
		return mMode;
	}

	public void setMode(final Integer mode) {
		mMode = mode;
	}
}
