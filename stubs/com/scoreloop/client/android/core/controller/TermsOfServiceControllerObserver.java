/*
 * Stand-in for the score service's TermsOfServiceControllerObserver.
 */
package com.scoreloop.client.android.core.controller;

public interface TermsOfServiceControllerObserver {
	void termsOfServiceControllerDidFinish(TermsOfServiceController aController, Boolean accepted);
}
