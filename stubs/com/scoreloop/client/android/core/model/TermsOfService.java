/*
 * Stand-in for the score service's TermsOfService: the player's answer to the terms.
 */
package com.scoreloop.client.android.core.model;

public class TermsOfService {

	public enum Status {
		ACCEPTED, REJECTED, OUTDATED
	}

	private Status mStatus = Status.OUTDATED;

	public Status getStatus() {
		return mStatus;
	}

	public void setStatus(final Status status) {
		mStatus = status;
	}
}
