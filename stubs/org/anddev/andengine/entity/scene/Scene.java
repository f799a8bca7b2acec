/*
 * Stand-in for AndEngine GLES1's Scene: the root entity. It runs its update handlers each frame
 * and offers touches to its touch areas, the last registered first, then to its listener.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Root of the entity tree; a touch goes to areas by a box test in each area's local coordinates,
 * then to the listener.
 */
public class Scene extends Entity {

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<RectangularShape> mTouchAreas = new ArrayList<RectangularShape>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private ColorBackground mBackground;

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final RectangularShape pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final ArrayList<RectangularShape> areas = new ArrayList<RectangularShape>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final RectangularShape area = areas.get(i);
			// Only stored positions are subtracted, so an area's scale and rotation don't change
			// the hit, unlike AndEngine, which applies them.
			final float[] origin = area.convertLocalToSceneCoordinates(0, 0);
			final float localX = pSceneTouchEvent.getX() - origin[0];
			final float localY = pSceneTouchEvent.getY() - origin[1];
			if (area.contains(localX, localY) && area.onAreaTouched(pSceneTouchEvent, localX, localY)) {
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
