/*
 * Listener callbacks that report analog movement as raw x/y, per-axis scaled values, an angle and
 * a Quadrant.
 */
package com.quavolia.analogsticklib;

public interface OnAnalogMoveListener {
    void onAnalogMove(float x, float y);
    void onAnalogMovedScaledX(float x);
    void onAnalogMovedScaledY(float y);
    void onAnalogMovedGetAngle(float angle);
    void onAnalogMovedGetQuadrant(Quadrant quadrant);
}
