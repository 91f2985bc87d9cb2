package com.quavolia.analogsticklib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An outer circle with a smaller stick on it. The stick follows the finger, held inside
 * the outer circle, and goes back to the centre when the finger is lifted.
 */
public class AnalogStick extends View {

    private static final int DEFAULT_SIZE_DP = 150;

    private final Paint centerStickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float stickX;
    private float stickY;
    private float maxXValue;
    private float maxYValue;
    private OnAnalogMoveListener onAnalogMoveListener;

    public AnalogStick(Context context) {
        this(context, null);
    }

    public AnalogStick(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalogStick);
        centerStickPaint.setColor(a.getColor(R.styleable.AnalogStick_centerStickColor, Color.DKGRAY));
        outerCirclePaint.setColor(a.getColor(R.styleable.AnalogStick_outerCircleColor, Color.LTGRAY));
        a.recycle();
    }

    public void setMaxXValue(float maxXValue) {
        this.maxXValue = maxXValue;
    }

    public void setMaxYValue(float maxYValue) {
        this.maxYValue = maxYValue;
    }

    public void setOnAnalogMoveListner(OnAnalogMoveListener onAnalogMoveListener) {
        this.onAnalogMoveListener = onAnalogMoveListener;
    }

    private float stickRadius() {
        return getWidth() / 6f;
    }

    /** How far the centre of the stick may go from the centre of the view. */
    private float reach() {
        return getWidth() / 2f - stickRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        stickX = w / 2f;
        stickY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, reach(), outerCirclePaint);
        canvas.drawCircle(stickX, stickY, stickRadius(), centerStickPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - centreX;
                float dy = event.getY() - centreY;
                float distance = (float) Math.hypot(dx, dy);
                float reach = reach();
                if (distance > reach) {
                    dx = dx * reach / distance;
                    dy = dy * reach / distance;
                }
                stickX = centreX + dx;
                stickY = centreY + dy;
                if (onAnalogMoveListener != null) {
                    // Screen coordinates: 0 is right, 90 down, 180 left, 270 up
                    double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
                    onAnalogMoveListener.onAnalogMove(stickX, stickY);
                    onAnalogMoveListener.onAnalogMovedScaledX(maxXValue * dx / reach);
                    onAnalogMoveListener.onAnalogMovedScaledY(-maxYValue * dy / reach);
                    onAnalogMoveListener.onAnalogMovedGetAngle((float) angle);
                    // Quadrant is ordered counterclockwise from top right; the angle runs clockwise from the right
                    onAnalogMoveListener.onAnalogMovedGetQuadrant(Quadrant.values()[3 - (int) (angle / 90)]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stickX = centreX;
                stickY = centreY;
                break;
        }
        invalidate();
        return true;
    }
}
