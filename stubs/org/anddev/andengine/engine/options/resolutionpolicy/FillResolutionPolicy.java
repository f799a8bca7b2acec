/*
 * Stand-in for AndEngine GLES1's FillResolutionPolicy: the camera is stretched over the whole view,
 * so the engine scales touches by the view's size on each axis.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
