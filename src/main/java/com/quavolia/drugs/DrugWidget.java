/*
 * One drug's price panel, whose price drifts toward a random target on each update once started.
 * setNewTargetPrice picks a target above or below the base price and a step size. update moves the
 * price by that step, picks a new target once the price passes the current one, and shows the
 * matching arrow. update also slides the panel: up after stop, down by its height after
 * setMoveDown (then it starts), or left by its width after setMoveLeft.
 */
package com.quavolia.drugs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class DrugWidget extends Sprite {

	public CenteredChangeableText mWeightText;
	public CenteredChangeableText mPriceText;
	private CenteredChangeableText mBasePriceText;
	public Sprite mCover;
	private Sprite mUpArrow;
	private Sprite mDownArrow;
	public float mBasePrice;
	public float mCurrentPrice;
	public float mChangeRate;
	public String mName;
	public boolean mStarted = false;
	public boolean mMoveUp;
	public boolean mMoveLeft;
	public float mNextTargetPrice;
	private float mChangeAmount;
	private int mFactor;
	private boolean mMoveDown;
	private int mMoveDownAmount;
	private int mMoveLeftAmount;
	public static int CHANGE_RATE_SLOWEST = 120;
	public static int CHANGE_RATE_SLOW = 80;
	public static int CHANGE_RATE_NORMAL = 40;
	public static int CHANGE_RATE_FAST = 10;
	public static int CHANGE_RATE_FASTEST = 5;
	
	public DrugWidget(int factor, String name, float basePrice, float pX,
			float pY, TextureRegion pTextureRegion,
			TextureRegion pCoverRegion, TextureRegion pUpRegion,
			TextureRegion pDownRegion, Font pWeightFont, Font pPriceFont,
			Font pBasePriceFont) {
		super(pX, pY, pTextureRegion);
		mFactor = factor;
		mBasePriceText = new CenteredChangeableText(96,70,pBasePriceFont,DrugUtils.renderShortMoney(basePrice));
		mWeightText = new CenteredChangeableText(61,105,pWeightFont,"           ");
		mPriceText = new CenteredChangeableText(94,145,pPriceFont,"           ");
		// Both arrows sit at the same spot, centred using the up region's width; update shows only
		// one at a time.
		mUpArrow = new Sprite(131-pUpRegion.getWidth()/2,124-pUpRegion.getWidth()/2,pUpRegion);
		mDownArrow = new Sprite(131-pUpRegion.getWidth()/2,124-pUpRegion.getWidth()/2,pDownRegion);
		mUpArrow.setVisible(false);
		mDownArrow.setVisible(false);
		mCover = new Sprite(0,0,pCoverRegion);
		
		mWeightText.setVisible(false);
		mPriceText.setVisible(false);

		attachChild(mCover);
		attachChild(mBasePriceText);
		attachChild(mWeightText);
		attachChild(mPriceText);
		attachChild(mUpArrow);
		attachChild(mDownArrow);
		
		mName = name;
		mBasePrice = basePrice;
		// This first step is base/100 times the factor, but setNewTargetPrice, called next,
		// replaces it.
		mChangeAmount = (mBasePrice / 100) * mFactor;
		mCurrentPrice = mBasePrice;
		setNewTargetPrice();
		mWeightText.setText("1 KG");
		mWeightText.setCenteredPosition(mWeightText.mBaseX, mWeightText.mBaseY);
	}

	public void update(int frames) {

		if (mStarted) {
			// Passing the target triggers a new one; the next call picks its direction by
			// comparing the price with that new target.
			if(mCurrentPrice < mNextTargetPrice) {
				mCurrentPrice+=mChangeAmount;
				if(mCurrentPrice > mNextTargetPrice) {
					setNewTargetPrice();
				}
				mUpArrow.setVisible(true);
				mDownArrow.setVisible(false);
			} else {
				mCurrentPrice-=mChangeAmount;
				if(mCurrentPrice < mNextTargetPrice) {
					setNewTargetPrice();
				}
				mUpArrow.setVisible(false);
				mDownArrow.setVisible(true);
			}
		}
		// mMoveUp has no stopping count, so after stop the panel keeps rising one pixel per call.
		if (mMoveUp) {
			this.setPosition(this.getX(), this.getY() - 1);
		}
		if (mMoveDown) {
			if (mMoveDownAmount != 0) {
				mMoveDownAmount--;
				this.setPosition(this.getX(), this.getY() + 1);
			} else {
				mMoveDown = false;
				this.start();
			}
		}
		
		if (mMoveLeft) {
			if (mMoveLeftAmount != 0) {
				mMoveLeftAmount--;
				this.setPosition(this.getX() -1, this.getY());
			} else {
				mMoveLeft = false;
			}
		}
		mPriceText.setText(DrugUtils.renderShortMoney(mCurrentPrice));
		mPriceText.setCenteredPosition(mPriceText.mBaseX, mPriceText.mBaseY);

	}
	
	

	public void setNewTargetPrice() {
		// Offset of up to the base price, cubed so small swings are more likely
		float myNum = (float) Math.random();
		// The offset is (r*cbrt(base))^3 = r^3*base for a random r, so base 1000 and r 0.5 give
		// 125. A coin flip may make it negative, which gives a target of 875 or 1125.
		mNextTargetPrice = (float) Math.pow(myNum * Math.pow(mBasePrice, 1.0/3), 3);
		if((int) Math.round(Math.random()) == 1) {
			mNextTargetPrice = -mNextTargetPrice;
		}
		mNextTargetPrice += mBasePrice; 
		
		// The step is 2.5% to 10% of one percent of the base, times the factor: base 1000, factor
		// 2 and 5% give 1 per call.
		float percentage = (float) (0.025 + Math.random() * 0.075);
		mChangeAmount = (mBasePrice/100) * percentage * mFactor;
	}

	public void stop() {
		mStarted = false;
		mMoveUp = true;
	}
	
	public void setMoveLeft() {
		mMoveLeft = true;
		mMoveLeftAmount = (int) this.getWidth();
	}

	public void setMoveDown() {
		mMoveDown = true;
		mMoveDownAmount = (int) this.getHeight();
	}

	public void start() {
		mStarted = true;
		mWeightText.setVisible(true);
		mPriceText.setVisible(true);
	}
}
