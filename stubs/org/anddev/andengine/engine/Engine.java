/*
 * Stand-in for AndEngine GLES1's Engine (no OpenGL, nothing drawn): it holds the scene and the
 * managers, runs a frame's update handlers and hands touches, scaled to the camera, to the scene.
 */
package org.anddev.andengine.engine;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import android.view.MotionEvent;

public class Engine {

	private final EngineOptions mEngineOptions;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The camera fills the view (FillResolutionPolicy), so each axis is scaled on its own.
	 */
	public boolean onTouch(final int pViewWidth, final int pViewHeight, final MotionEvent pEvent) {
		if (mScene == null || pViewWidth == 0 || pViewHeight == 0) {
			return false;
		}
		final float x = pEvent.getX() * mEngineOptions.getCamera().getWidth() / pViewWidth;
		final float y = pEvent.getY() * mEngineOptions.getCamera().getHeight() / pViewHeight;
		return mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
	}
}
