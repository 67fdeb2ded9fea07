// Stand-in for MPAndroidChart: ready-made colour lists for data sets.
package com.github.mikephil.charting.utils;

public final class ColorTemplate {

    /** Five clearly different colours. */
    public static final int[] COLORFUL_COLORS = {
        0xFFE5534B, 0xFFF0A030, 0xFF4CAF50, 0xFF3D8BD9, 0xFF9C5BC4
    };

    private ColorTemplate() {
    }
}
