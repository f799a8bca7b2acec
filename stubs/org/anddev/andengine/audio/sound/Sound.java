/*
 * Stand-in for AndEngine GLES1's Sound: there is no speaker here (a device), so play() logs the
 * sound's asset and the master volume it would play at.
 */
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.util.Debug;

public class Sound {

	private final SoundManager mSoundManager;
	private final String mAssetPath;

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
	}

	public float getVolume() {
		return mSoundManager.getMasterVolume();
	}

	public void play() {
		Debug.d("Sound " + mAssetPath + " at volume " + getVolume());
	}
}
