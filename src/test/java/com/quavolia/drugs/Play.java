package com.quavolia.drugs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the app as a user does: the launcher activity that the manifest names, taps on its
 * buttons, frames run by the engine on the main looper and taps on the game's view.
 */
final class Play {

	static Activity launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quavolia.drugs");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, launch).setup().get();
	}

	/** Starts a game from the main menu's entry of that name. */
	static GameActivity game(String entry) throws Exception {
		Activity menu = launch();
		click(menu, entry);
		return Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	static void click(Activity activity, String text) {
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			Button button = (Button) layout.getChildAt(i);
			if (button.getText().toString().equals(text)) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no entry " + text);
	}

	/** Runs the next n tasks of the main looper: the engine's frames. */
	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).runToNextTask();
		}
	}

	/** A tap at camera coordinates, sent to the game's view in its own pixels. */
	static void tap(BaseGameActivity game, float x, float y) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		float px = x * view.getWidth() / 1280, py = y * view.getHeight() / 720;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, px, py, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(BaseGameActivity game, RectangularShape shape) {
		float[] origin = shape.convertLocalToSceneCoordinates(0, 0);
		tap(game, origin[0] + shape.getWidth() / 2, origin[1] + shape.getHeight() / 2);
	}

	/** The texts that show: visible, under visible parents, not blank. */
	static List<String> visibleTexts(Entity entity) {
		List<String> texts = new ArrayList<String>();
		if (entity.isVisible()) {
			float[] origin = entity.convertLocalToSceneCoordinates(0, 0);
			if (entity instanceof ChangeableText) {
				ChangeableText text = (ChangeableText) entity;
				if (!text.getText().trim().isEmpty() && origin[1] + text.getHeight() > 0) {
					texts.add(text.getText().trim() + " at " + Math.round(origin[0]) + "," + Math.round(origin[1]));
				}
			}
			for (int i = 0; i < entity.getChildCount(); i++) {
				texts.addAll(visibleTexts(entity.getChild(i)));
			}
		}
		return texts;
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}
}
