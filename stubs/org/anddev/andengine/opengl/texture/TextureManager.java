/*
 * Stand-in for AndEngine GLES1's TextureManager: without OpenGL nothing is uploaded, so it keeps
 * the loaded textures.
 */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Arrays;

public class TextureManager {

	private final ArrayList<ITexture> mTextures = new ArrayList<ITexture>();

	public void loadTextures(final ITexture... pTextures) {
		mTextures.addAll(Arrays.asList(pTextures));
	}
}
