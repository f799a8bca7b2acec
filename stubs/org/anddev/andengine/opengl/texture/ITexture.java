/*
 * Stand-in for AndEngine GLES1's ITexture.
 */
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();
}
