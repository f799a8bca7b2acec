/*
 * Text that keeps its middle fixed at a base point: the constructor and each setText call move its
 * top-left corner back by half the current width and height, so new text stays centred.
 */
package com.quavolia.drugs;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class CenteredChangeableText extends ChangeableText {
	
	public float mBaseX;
	public float mBaseY;
	
	public CenteredChangeableText(final float pX, final float pY,
			final Font pFont, final String pText) {
		super(pX, pY, pFont, pText);
		mBaseX = pX;
		mBaseY = pY;
		setCenteredPosition(mBaseX, mBaseY);
	}
	
	public void setCenteredPosition(float pX, float pY) {
		setPosition(pX - this.getWidth() / 2, pY - this.getHeight() / 2);
	}
	
	@Override
	public void setText(String pText) {
		super.setText(pText);
		setCenteredPosition(mBaseX, mBaseY);
	}

}
