/*
 * Stand-in for the score service's TermsOfServiceController: asks the player in a dialog, sets the
 * session's terms status and tells the observer the answer.
 */
package com.scoreloop.client.android.core.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

public class TermsOfServiceController {

	private final TermsOfServiceControllerObserver mObserver;

	public TermsOfServiceController(final TermsOfServiceControllerObserver observer) {
		mObserver = observer;
	}

	public void query(final Activity activity) {
		new AlertDialog.Builder(activity)
		.setTitle("Terms of Service")
		.setMessage("Accept the score service's terms of service?")
		.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				answer(true);
			}
		})
		.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				answer(false);
			}
		})
		.setCancelable(false)
		.show();
	}

	private void answer(final boolean accepted) {
		Session.getCurrentSession().getUsersTermsOfService().setStatus(accepted ? TermsOfService.Status.ACCEPTED : TermsOfService.Status.REJECTED);
		mObserver.termsOfServiceControllerDidFinish(this, accepted);
	}
}
