package com.quavolia.analogsticklib;

public final class R {
    public static final class attr {
        public static final int centerStickColor = 2130771971;
        public static final int outerCircleColor = 2130771972;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837546;
    }

    public static final class string {
        public static final int app_name = 2131034144;
    }

    public static final class styleable {
        public static final int AnalogStick_centerStickColor = 0;
        public static final int AnalogStick_outerCircleColor = 1;
        public static final int[] AnalogStick = new int[]{R.attr.centerStickColor, R.attr.outerCircleColor};
    }
}
