/*
 * A single drug offer on screen, driven by update each frame and by touches. It grows in, and if
 * it is still unbought when its life runs out it shrinks to DEAD. A touch in BUY makes it
 * MOVE_TO_STOCK, and reaching its waypoint makes it SELL; a second touch makes it MOVE_TO_BANK,
 * and arrival makes it DEAD. Movement only happens after a caller sets a waypoint with
 * setWaypoint, and all positions are the sprite's centre.
 */
package com.quavolia.drugs;

import android.graphics.Point;

import com.quavolia.common.Utils;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class DrugTran extends Sprite {

	public DrugWidget mDrugWidget;
	public int mKg;
	public int mLife;
	public Point mWaypoint;
	public int mState = BUY;
	public final static int BUY = 0;
	public final static int SELL = 1;
	protected final static int MOVE_TO_STOCK = 2;
	private final static float MOVE_SPEED = 30f;
	public int mScaleTime = 0;
	public int mScaleTimeEnd = 20;
	public boolean mGrow = true;
	private boolean mShrink = false;
	static final int DEAD = 4;
	public CenteredChangeableText mWeightText;
	public CenteredChangeableText mActionText;
	public float mAngle;
	private GameActivity mGame;
	private boolean mDebitTextFade;
	private int mDebitTextFadeAmount = 20;
	private static final int MIN_LIFE = 120;
	private float mBoughtPrice;
	protected static final int MOVE_TO_BANK = 3;

	public DrugTran(GameActivity game, DrugWidget drug, float pX, float pY,
			TextureRegion pTextureRegion, Font pWeightFont, Font pDebitFont,
			Font pCreditFont, Font pTransActionFont) {
		super(pX, pY, pTextureRegion);
		setPosition(pX, pY);
		mGame = game;
		mDrugWidget = drug;
		// Weight is 1 to 10 kg and life is 120 to 720 update calls; for example, a random 0.5
		// gives 6 kg (round(4.5)=5, plus 1).
		mKg = (int) Math.round(Math.random() * 9) + 1;
		mLife = (int) Math.round(Math.random() * 60 * 10) + MIN_LIFE;

		// The eleven-space placeholder sets how many characters the ChangeableText can later hold.
		mWeightText = new CenteredChangeableText(64, 16,
				pWeightFont, "           ");
		mActionText = new CenteredChangeableText(64, 44,
				pTransActionFont, "           ");

		mWeightText.setText(mKg + " KG");
		mActionText.setText("BUY");

		mActionText.setCenteredPosition(mActionText.mBaseX, mActionText.mBaseY);
		mWeightText
				.setCenteredPosition(mWeightText.mBaseX, mWeightText.mBaseY);
		attachChild(mWeightText);
		attachChild(mActionText);
	}

	public void update() {
		if (mDebitTextFade) {
			mDebitTextFadeAmount--;
			if (mDebitTextFadeAmount == 0) {
				mDebitTextFade = false;
			}
		}
		if (mGrow) {
			// Scale rises from 0 by 1/20 per call, and growth stops once mScaleTime reaches
			// mScaleTimeEnd; shrinking then counts it back down to 0.
			this.setScale((float) (mScaleTime / (mScaleTimeEnd * 1.0)));
			mScaleTime++;
			if (mScaleTime == mScaleTimeEnd) {
				mGrow = false;
			}
		}

		if (mShrink) {
			this.setScale((float) (mScaleTime / (mScaleTimeEnd * 1.0)));
			mScaleTime--;
			if (mScaleTime == 0) {
				mState = DEAD;
			}
		}

		mLife--;

		// An offer that was not bought in time shrinks away
		if (mLife <= 0 && mState == BUY) {
			mShrink = true;
		}
		if (mWaypoint != null) {
			// Angle 0 points up the screen because y decreases. Each call moves 30 pixels, and
			// arrival counts once the sprite is within 60 pixels on both axes, after which it
			// snaps to the waypoint.
			float x = (float) Math.sin(mAngle) * MOVE_SPEED;
			float y = (float) -Math.cos(mAngle) * MOVE_SPEED;
			this.setPosition(this.getX() + x, this.getY() + y);
			if (Math.abs(mWaypoint.x - this.getX()) < MOVE_SPEED * 2
					&& Math.abs(mWaypoint.y - this.getY()) < MOVE_SPEED * 2) {
				this.setPosition(mWaypoint.x, mWaypoint.y);
				mWaypoint = null;
				if (mState == MOVE_TO_STOCK) {
					mState = SELL;
				} else if (mState == MOVE_TO_BANK) {
					mState = DEAD;
				}
			}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pAreaTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pAreaTouchEvent.isActionDown() || pAreaTouchEvent.isActionMove()) {
			// Touches are ignored while the sprite grows or shrinks. A touch-move also counts, so
			// dragging across it acts as a tap. Each touch advances only one step, because BUY
			// becomes MOVE_TO_STOCK, not SELL.
			if (!mShrink && !mGrow) {
				if (mState == BUY) {
					mState = MOVE_TO_STOCK;
					String s = mKg + " KG x "
							+ DrugUtils.renderShortMoney(mDrugWidget.mCurrentPrice) + " = "
							+ DrugUtils.renderShortMoney(mDrugWidget.mCurrentPrice * mKg);
					mGame.mNoteText.setText(s, 1, 0, 0, 0);
					mBoughtPrice = mDrugWidget.mCurrentPrice;
				}
				if (mState == SELL) {
					mState = MOVE_TO_BANK;
					String s = mKg + " KG x "
							+ DrugUtils.renderShortMoney(mDrugWidget.mCurrentPrice) + " = "
							+ DrugUtils.renderShortMoney(mDrugWidget.mCurrentPrice * mKg);
					// The last argument is the profit: 3 kg bought at 100 and sold at 150 gives
					// 150.
					mGame.mNoteText.setText(s, 0, 1, 0, mDrugWidget.mCurrentPrice
							* mKg - (mBoughtPrice * mKg));
				}
				if (mState == DEAD) {
					mState = DEAD;
				}
			}
		}
		return true;
	}

	/**
	 * Coordinates are the sprite's centre: setPosition subtracts half the size and getX/getY add
	 * it back.
	 */
	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX - this.getWidth() / 2, pY - this.getHeight() / 2);
	}

	@Override
	public float getX() {
		return super.getX() + this.getWidth() / 2;
	}

	@Override
	public float getY() {
		return super.getY() + this.getHeight() / 2;
	}

	// In radians
	public void setWaypoint(Point p) {
		mWaypoint = p;
		mAngle = Utils.getAngle(this.getX(), p.x, this.getY(), p.y);

		if (mAngle < Math.PI) {
			if (mState == MOVE_TO_STOCK) {
				mAngle = (float) (mAngle + Math.PI);
			}
		}
	}

}
