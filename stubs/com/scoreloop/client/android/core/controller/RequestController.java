/*
 * Stand-in for the score service's RequestController (no server): a request that reports to its
 * observer.
 */
package com.scoreloop.client.android.core.controller;

public abstract class RequestController {

	private final RequestControllerObserver mObserver;

	protected RequestController(final RequestControllerObserver observer) {
		mObserver = observer;
	}

	protected RequestControllerObserver getObserver() {
		return mObserver;
	}
}
