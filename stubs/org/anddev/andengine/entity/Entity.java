/*
 * Stand-in for AndEngine GLES1's Entity (no registry serves the engine): it keeps the scene's
 * state (position, visibility, scale, rotation, colour, alpha, children) and draws nothing.
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;

public class Entity {

	private float mX;
	private float mY;
	private boolean mVisible = true;
	private float mScale = 1;
	private float mRotation;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	/**
	 * Adds the stored positions of this entity and its parents (not the overridable getX/getY).
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] scene = { pX + mX, pY + mY };
		return mParent == null ? scene : mParent.convertLocalToSceneCoordinates(scene[0], scene[1]);
	}
}
