/*
 * Stand-in for AndEngine GLES1's RectangularShape: an entity with a size that can be a touch area.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A sized entity; contains() tests local coordinates here, whereas AndEngine's takes scene
 * coordinates.
 */
public abstract class RectangularShape extends Entity {

	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public boolean contains(final float pLocalX, final float pLocalY) {
		return pLocalX >= 0 && pLocalX < mWidth && pLocalY >= 0 && pLocalY < mHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
