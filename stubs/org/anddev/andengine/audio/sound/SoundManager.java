/*
 * Stand-in for AndEngine GLES1's SoundManager: keeps the master volume the sounds play at.
 */
package org.anddev.andengine.audio.sound;

public class SoundManager {

	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
