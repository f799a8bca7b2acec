/*
 * Stand-in for AndEngine GLES1's FontManager: without OpenGL there is no glyph texture to fill,
 * so it keeps the loaded fonts.
 */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		mFonts.add(pFont);
	}
}
