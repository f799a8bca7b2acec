package com.quavolia.drugs;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

/**
 * The note at the bottom of the screen. Its right edge stays at mRightX, and a non-zero profit is
 * shown signed to its left in the profit font. It hides itself when its frames run out.
 */
public class NoteChangeableText extends ChangeableText {

	/**
	 * The camera's height, so the note sits at the bottom of the screen.
	 */
	private static final float BOTTOM = 720;
	private static final int DEFAULT_FRAMES = 120;

	private float mRightX;
	private int mFrames = 0;
	public ChangeableText mProfitText;

	public NoteChangeableText(final float pRightX, final Font pFont, final Font pProfitFont, final String pText) {
		super(pRightX, BOTTOM, pFont, pText);
		mRightX = pRightX;
		mProfitText = new ChangeableText(0, 0, pProfitFont, "");
		mProfitText.setVisible(false);
		attachChild(mProfitText);
		setPosition(mRightX - getWidth(), BOTTOM - getHeight());
	}

	public void setText(String pText, float pRed, float pGreen, float pBlue, float pProfit) {
		setText(pText, pRed, pGreen, pBlue, pProfit, DEFAULT_FRAMES);
	}

	public void setText(String pText, float pRed, float pGreen, float pBlue, float pProfit, int pFrames) {
		setText(pText);
		setColor(pRed, pGreen, pBlue);
		setPosition(mRightX - getWidth(), BOTTOM - getHeight());

		// Profit is green when positive and red when negative, e.g. "+$150" or "-$150"
		mProfitText.setVisible(pProfit != 0);
		if (pProfit != 0) {
			mProfitText.setText((pProfit > 0 ? "+" : "-") + DrugUtils.renderShortMoney(pProfit));
			mProfitText.setColor(pProfit > 0 ? 0 : 1, pProfit > 0 ? 1 : 0, 0);
			mProfitText.setPosition(-mProfitText.getWidth() - 20, 0);
		}

		mFrames = pFrames;
		setVisible(true);
	}

	/**
	 * Called once per frame; hides the note when its frames run out.
	 */
	public void update() {
		if (mFrames > 0) {
			mFrames--;
			if (mFrames == 0) {
				setVisible(false);
			}
		}
	}
}
