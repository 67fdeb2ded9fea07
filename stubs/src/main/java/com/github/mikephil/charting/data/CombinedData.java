// Stand-in for MPAndroidChart: bars and lines shown together in one chart.
package com.github.mikephil.charting.data;

/**
 * Not a ChartData here, unlike MPAndroidChart's CombinedData, which extends it.
 */
public class CombinedData {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public int getEntryCount() {
        int count = 0;
        if (lineData != null) {
            count += lineData.getEntryCount();
        }
        if (barData != null) {
            count += barData.getEntryCount();
        }
        return count;
    }
}
