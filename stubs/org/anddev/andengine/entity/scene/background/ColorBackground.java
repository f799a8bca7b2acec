/*
 * Stand-in for AndEngine GLES1's ColorBackground: the colour behind the scene, kept as state.
 */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {

	private final float[] mColor;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		mColor = new float[] { pRed, pGreen, pBlue };
	}
}
