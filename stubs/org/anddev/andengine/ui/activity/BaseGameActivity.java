/*
 * Stand-in for AndEngine GLES1's BaseGameActivity (no OpenGL, nothing drawn). On create it loads
 * the engine, resources and scene, and shows a view that hands its touches to the engine. While
 * resumed the engine runs 60 frames a second on the main looper.
 */
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends Activity {

	private static final int FRAMES_PER_SECOND = 60;

	protected Engine mEngine;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mStartTime;
	private long mLastFrameTime;
	private long mFrameCount;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			scheduleFrame();
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		final View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pEvent) {
				return mEngine.onTouch(pView.getWidth(), pView.getHeight(), pEvent);
			}
		});
		setContentView(view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mStartTime = SystemClock.uptimeMillis();
		mLastFrameTime = mStartTime;
		mFrameCount = 0;
		scheduleFrame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mFrame);
	}

	private void scheduleFrame() {
		mFrameCount++;
		mHandler.postAtTime(mFrame, mStartTime + mFrameCount * 1000 / FRAMES_PER_SECOND);
	}
}
