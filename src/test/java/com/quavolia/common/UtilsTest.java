/*
 * Unit tests for the angle, distance and time helpers in Utils, checked against float pi with a
 * tolerance of 1e-5.
 */
package com.quavolia.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

	static final float PI = (float) Math.PI;

	@Test
	public void getAngleCoversEachQuadrantAndAxis() {
		// With the first and third arguments at 0, the second acts as x and the fourth as y:
		// (0,-10) gives 0, (10,0) gives pi/2 and (0,10) gives pi, so angles run from negative y
		// through positive x and stay in [0, 2pi).
		assertEquals(0, Utils.getAngle(0, 0, 0, -10), 1e-5);
		assertEquals(PI / 4, Utils.getAngle(0, 10, 0, -10), 1e-5);
		assertEquals(PI / 2, Utils.getAngle(0, 10, 0, 0), 1e-5);
		assertEquals(3 * PI / 4, Utils.getAngle(0, 10, 0, 10), 1e-5);
		assertEquals(PI, Utils.getAngle(0, 0, 0, 10), 1e-5);
		assertEquals(5 * PI / 4, Utils.getAngle(0, -10, 0, 10), 1e-5);
		assertEquals(3 * PI / 2, Utils.getAngle(0, -10, 0, 0), 1e-5);
		assertEquals(7 * PI / 4, Utils.getAngle(0, -10, 0, -10), 1e-5);
	}

	@Test
	public void invertAndCleanStayInOneTurn() {
		assertEquals(3 * PI / 2, Utils.invertAngle(PI / 2), 1e-5);
		assertEquals(PI / 2, Utils.invertAngle(3 * PI / 2), 1e-5);
		assertEquals(1, Utils.cleanAngle(1 + 2 * PI), 1e-5);
		assertEquals(2 * PI - 1, Utils.cleanAngle(-1), 1e-5);
	}

	@Test
	public void fastestRouteTurnsTheShortWayOrNoneWhenOpposite() {
		// (1, 0) and (5, 0) give opposite answers because a gap of 5 exceeds pi, so the short way
		// wraps round 2pi; equal angles give NONE, and so does a gap of pi + 0.05.
		assertEquals(Utils.ANTI_CLOCKWISE, Utils.fastestRoute(1, 0));
		assertEquals(Utils.CLOCKWISE, Utils.fastestRoute(0, 1));
		assertEquals(Utils.CLOCKWISE, Utils.fastestRoute(5, 0));
		assertEquals(Utils.ANTI_CLOCKWISE, Utils.fastestRoute(0, 5));
		assertEquals(Utils.NONE, Utils.fastestRoute(PI + 0.05f, 0));
		assertEquals(Utils.NONE, Utils.fastestRoute(2, 2));
	}

	@Test
	public void distanceAndTime() {
		assertEquals(5, Utils.distance(0, 0, 3, 4), 1e-6);
		// Zero renders as a dash, and 90 gives 1.5s, so the input is divided by 60.
		assertEquals("-", Utils.renderTime(0));
		assertEquals("1.5s", Utils.renderTime(90));
	}
}
