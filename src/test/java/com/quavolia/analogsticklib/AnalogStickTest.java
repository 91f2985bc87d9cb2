package com.quavolia.analogsticklib;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalogStickTest {

    // 300 px square: centre (150, 150), stick radius 50, reach 100
    private AnalogStick stick;
    private float x, y, scaledX, scaledY, angle;
    private Quadrant quadrant;

    @Before
    public void setUp() {
        stick = (AnalogStick) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(com.pelvezo.pokemongojoystick.R.layout.stick_view, null);
        stick.layout(0, 0, 300, 300);
        stick.setMaxXValue(10);
        stick.setMaxYValue(10);
        stick.setOnAnalogMoveListner(new OnAnalogMoveListener() {
            public void onAnalogMove(float moveX, float moveY) { x = moveX; y = moveY; }
            public void onAnalogMovedScaledX(float moveX) { scaledX = moveX; }
            public void onAnalogMovedScaledY(float moveY) { scaledY = moveY; }
            public void onAnalogMovedGetAngle(float moveAngle) { angle = moveAngle; }
            public void onAnalogMovedGetQuadrant(Quadrant moveQuadrant) { quadrant = moveQuadrant; }
        });
    }

    private void touch(int action, float touchX, float touchY) {
        stick.onTouchEvent(MotionEvent.obtain(0, 0, action, touchX, touchY, 0));
    }

    @Test
    public void dragRightAndUpReportAngleQuadrantAndScaledValues() {
        touch(MotionEvent.ACTION_DOWN, 250, 150);
        assertEquals(0, angle, 0.01);
        assertEquals(Quadrant.BOTTOM_RIGHT, quadrant);
        assertEquals(10, scaledX, 0.01);
        assertEquals(0, scaledY, 0.01);

        touch(MotionEvent.ACTION_MOVE, 150, 100);
        assertEquals(270, angle, 0.01);
        assertEquals(Quadrant.TOP_RIGHT, quadrant);
        assertEquals(0, scaledX, 0.01);
        assertEquals(5, scaledY, 0.01);
    }

    @Test
    public void dragPastOuterCircleIsHeldAtEdgeAndReleaseReturnsToCentre() {
        touch(MotionEvent.ACTION_DOWN, -500, 150);
        assertEquals(50, x, 0.01);
        assertEquals(150, y, 0.01);
        assertEquals(180, angle, 0.01);
        assertEquals(Quadrant.TOP_LEFT, quadrant);
        assertEquals(-10, scaledX, 0.01);

        touch(MotionEvent.ACTION_UP, -500, 150);
        final float[] stickCentre = new float[2];
        stick.onDraw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                stickCentre[0] = cx;
                stickCentre[1] = cy;
            }
        });
        assertEquals(150, stickCentre[0], 0.01);
        assertEquals(150, stickCentre[1], 0.01);
    }
}
