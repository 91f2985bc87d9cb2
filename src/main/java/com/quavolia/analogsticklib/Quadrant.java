package com.quavolia.analogsticklib;

/**
 * Each stick has a quadrant. Use this to determine which quadrant you are in
 * based on x/y values.
 */
public enum Quadrant {
    /**
     * Ordered counterclockwise from top right, so ordinals 0 to 3 follow the circle.
     */
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
