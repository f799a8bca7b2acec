/*
 * Stand-in for AndEngine GLES1's FontManager: without OpenGL there is no glyph texture to fill,
 * so a loaded font needs nothing more.
 */
package org.anddev.andengine.opengl.font;

public class FontManager {

	public void loadFont(final Font pFont) {
	}
}
