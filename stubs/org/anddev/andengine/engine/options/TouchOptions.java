/*
 * Stand-in for AndEngine GLES1's TouchOptions. Touches already run on the frame thread here (the
 * main looper), so the setting changes nothing.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
