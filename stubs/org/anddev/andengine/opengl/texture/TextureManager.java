/*
 * Stand-in for AndEngine GLES1's TextureManager: without OpenGL nothing is uploaded, so a loaded
 * texture needs nothing more.
 */
package org.anddev.andengine.opengl.texture;

public class TextureManager {

	public void loadTextures(final ITexture... pTextures) {
	}
}
