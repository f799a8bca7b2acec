package com.quavolia.common;

import android.util.FloatMath;

import java.text.DecimalFormat;

public class Utils {
	
	public final static int NONE = -1;
	public final static int CLOCKWISE = 0;
	public final static int ANTI_CLOCKWISE = 1;
	private static DecimalFormat mTimeFormat = new DecimalFormat("#0.0");
	
	
	/**
	 * Returns the angle from (x1, y1) towards (x2, y2)
	 * All units are in radians
	 */
	public static float getAngle(float x1, float x2, float y1, float y2) {
		// Note the argument order x1, x2, y1, y2. Zero points towards smaller y, PI/2 towards
		// larger x, and the result lies in [0, 2*PI). For example, (0,0) towards (10,0) gives
		// PI/2.
		float x = x2 - x1;
		float y = y1 - y2;
		float angle = (float)Math.atan(x/y);
		if (x >= 0 && y < 0) {
			angle = (float)(angle + Math.PI);
		} else if (x < 0 && y >= 0) {
			angle = (float)(angle + Math.PI*2);
		} else if (x < 0) {
			angle = (float)(angle + Math.PI);
		}
		
		return angle;
	}
	
	
	/**
	 * Swap 180 degrees
	 */
	public static float invertAngle(float angle) {
		// Expects an angle in [0, 2*PI) and returns one in the same range, e.g. PI/2 becomes
		// 3*PI/2.
		float returnAngle = (float)(angle - Math.PI);
		if (returnAngle < 0) {
			returnAngle = (float)(returnAngle + Math.PI*2);
		}
		return returnAngle;
	}
	
	
	/**
	 * Returns CLOCKWISE, ANTI_CLOCKWISE or NONE
	 */
	public static int fastestRoute(float targetAngle, float currentAngle) {

		int direction = Utils.NONE;
		// Both angles are taken as [0, 2*PI), so offset lies in (-2*PI, 2*PI). An offset of
		// exactly zero returns NONE.
		float offset = targetAngle - currentAngle;

		// Within 4 degrees of directly opposite: no preferred direction
		if (Math.abs((Math.abs(offset) - Math.PI)) < 0.06981317007977318) {
			direction = Utils.NONE;
		} else {
			if (offset > 0) {

				if (offset < Math.PI) {
					direction = Utils.ANTI_CLOCKWISE;
				} else {
					direction = Utils.CLOCKWISE;
				}

			}
			if (offset < 0) {

				if (offset > -Math.PI) {
					direction = Utils.CLOCKWISE;
				} else {
					direction = Utils.ANTI_CLOCKWISE;
				}

			}

		}

		return direction;
	}


	/**
	 * Tidies a too large or small angle
	 */
	public static float cleanAngle(float angle) {
		// Wraps by one turn only, so input must lie in (-2*PI, 4*PI]. Exactly 2*PI comes back
		// unchanged.
		if (angle > 2*Math.PI) {
			angle = (float)(angle - 2*Math.PI);
		}
		if (angle < 0) {
			angle = (float)(angle + 2*Math.PI);
		}
		return angle;
	}


	
	/**
	 * Returns the distance between two points
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		return FloatMath.sqrt((float)(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)));
	}


	
	/**
	 * Displays a time given in frames at 60 frames per second
	 */
	public static String renderTime(int time) {
		if(time == 0) {
			return "-";
		} else {
			// Frames at 60 per second, shown to one decimal: 90 gives "1.5s" and 30 gives "0.5s".
			double seconds = (double)time / 60;
			return mTimeFormat.format(seconds) + "s";
		}
	}
	
	

	
}
