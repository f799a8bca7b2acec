/*
 * Stand-in for the score service's Session: one per process, whose terms start out needing an
 * answer.
 */
package com.scoreloop.client.android.core.model;

public class Session {

	private static final Session sCurrentSession = new Session();

	private final TermsOfService mUsersTermsOfService = new TermsOfService();

	public static Session getCurrentSession() {
		return sCurrentSession;
	}

	public TermsOfService getUsersTermsOfService() {
		return mUsersTermsOfService;
	}
}
