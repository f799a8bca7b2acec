/*
 * Stand-in for AndEngine GLES1's TextureOptions: the filtering asked for, which nothing draws with.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
