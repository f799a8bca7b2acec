/*
 * Replacement for android.util.FloatMath, which DrugUtils and Utils call and Android 35 no longer
 * holds: float versions of Math's sqrt and floor.
 */
package android.util;

public class FloatMath {

	public static float sqrt(final float pValue) {
		return (float) Math.sqrt(pValue);
	}

	public static float floor(final float pValue) {
		return (float) Math.floor(pValue);
	}
}
