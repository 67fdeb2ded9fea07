package com.github.mikephil.charting;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int mp_chart_auto_adapt_text_size = 2130969262;
        public static final int mp_chart_out_value_place_mode = 2130969263;
    }

    public static final class id {
        private id() {}

        public static final int Simple = 2131296319;
        public static final int AVG = 2131296257;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] MPAndroidChartUtil = { 2130969262, 2130969263 };
        public static final int MPAndroidChartUtil_mp_chart_auto_adapt_text_size = 0;
        public static final int MPAndroidChartUtil_mp_chart_out_value_place_mode = 1;
    }
}
