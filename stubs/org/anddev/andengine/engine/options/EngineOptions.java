/*
 * Stand-in for AndEngine GLES1's EngineOptions: what the game asks of the engine.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

/**
 * Keeps only the camera; AndEngine also stores fullscreen, orientation, resolution policy and the
 * needs-sound flag.
 */
public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE
	}

	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
