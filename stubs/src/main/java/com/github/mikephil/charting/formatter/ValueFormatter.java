// Stand-in for MPAndroidChart: turns a value (a data value or an axis position) into label text.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));

    /** Plain number text, e.g. 85 for 85.0 and 72.5 for 72.5; override for other text. */
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
