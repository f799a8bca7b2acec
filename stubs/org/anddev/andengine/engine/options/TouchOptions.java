/*
 * Stand-in for AndEngine GLES1's TouchOptions. Touches already run on the frame thread here (the
 * main looper), so the setting is only kept.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {

	private boolean mRunOnUpdateThread;

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}
}
