/*
 * Stand-in for AndEngine GLES1's ChangeableText: keeps its text and measures it with its font.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends RectangularShape {

	private final Font mFont;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		measure(pText);
	}

	public String getText() {
		return mText;
	}

	public void setText(final String pText) {
		measure(pText);
	}

	private void measure(final String pText) {
		mText = pText;
		mWidth = mFont.getStringWidth(pText);
		mHeight = mFont.getLineHeight();
	}
}
