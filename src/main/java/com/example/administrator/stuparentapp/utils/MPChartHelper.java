/*
 * Configures an MPAndroidChart CombinedChart with a line and optional bars. The short overload
 * builds labels 1 to n and delegates to the full one. The full one sets up the axes, formats x
 * labels from the given list, and places value i at x = i in both data sets, so each value sits
 * above its label. Calling it again replaces the chart's data and redraws.
 */
package com.example.administrator.stuparentapp.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the score charts: one point (and one bar) per exam, the exams along the x axis.
 */
public class MPChartHelper {

    private static final int LINE_COLOR = 0xFF4A8BF5;
    private static final int BAR_COLOR = 0xFFFFC25A;

    /**
     * The scores as a line only, the exams numbered from 1 (the growth report has no exam titles).
     */
    public static void setCombineChart(Context context, CombinedChart chart, ArrayList<Float> lineValues, String lineLabel) {
        // Labels are counts, not indexes: three scores get the labels 1, 2 and 3 under x = 0, 1
        // and 2.
        List<String> xAxisValues = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            xAxisValues.add(String.valueOf(i + 1));
        }
        setCombineChart(chart, xAxisValues, lineValues, null, lineLabel, null);
    }

    /**
     * Line and bars over the same exams; xAxisValues labels them. A null barValues draws no bars.
     */
    public static void setCombineChart(CombinedChart chart, final List<String> xAxisValues, List<Float> lineValues,
                                       List<Float> barValues, String lineLabel, String barLabel) {
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        // The left axis starts at 0, so scores are drawn from zero; the right axis is turned off.
        chart.getAxisLeft().setAxisMinimum(0f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Half a unit of padding on each side keeps the first and last points and bars from being
        // clipped at the edges; 4 labels give an axis from -0.5 to 3.5.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds the axis value to the nearest index; positions outside the labels, such
                // as the -0.5 padding, show an empty string.
                int i = Math.round(value);
                return i >= 0 && i < xAxisValues.size() ? xAxisValues.get(i) : "";
            }
        });

        CombinedData data = new CombinedData();
        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            // x is the index, matching the label at the same position in xAxisValues.
            lineEntries.add(new Entry(i, lineValues.get(i)));
        }
        LineDataSet lineSet = new LineDataSet(lineEntries, lineLabel);
        lineSet.setColor(LINE_COLOR);
        lineSet.setLineWidth(2f);
        data.setData(new LineData(lineSet));
        if (barValues != null) {
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < barValues.size(); i++) {
                barEntries.add(new BarEntry(i, barValues.get(i)));
            }
            BarDataSet barSet = new BarDataSet(barEntries, barLabel);
            barSet.setColor(BAR_COLOR);
            barSet.setDrawValues(false);
            BarData barData = new BarData(barSet);
            // Each bar is half a unit wide inside its one-unit slot, leaving space between
            // neighbouring bars.
            barData.setBarWidth(0.5f);
            data.setData(barData);
        }
        chart.setData(data);
        chart.invalidate();
    }
}
