// Stand-in for MPAndroidChart: a chart view that draws bars and lines over shared x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Only bar and line data are drawn here, bars always before lines, whereas MPAndroidChart's
 * CombinedChart also draws candle, scatter and bubble data and lets the draw order be set.
 */
public class CombinedChart extends Chart {
    private static final int GRID_COLOR = 0xFFE0E0E0;
    private static final int AXIS_LINE_COLOR = 0xFF999999;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private CombinedData data;

    /** The plotted value range and where it is drawn, set on each draw. */
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private final RectF plot = new RectF();

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    @Override
    protected boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    /** Every non-empty set, bars first, in drawing order. */
    private List<DataSet<? extends Entry>> allSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        BarData bars = data.getBarData();
        if (bars != null) {
            for (BarDataSet set : bars.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    sets.add(set);
                }
            }
        }
        LineData lines = data.getLineData();
        if (lines != null) {
            for (LineDataSet set : lines.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    sets.add(set);
                }
            }
        }
        return sets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            drawNoData(canvas);
            return;
        }
        List<DataSet<? extends Entry>> sets = allSets();
        RectF content = contentRect();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (DataSet<? extends Entry> set : sets) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
        drawLegend(canvas, content, labels, colors);
        computeRanges(sets);
        float[] yLabels = yLabelValues();
        computePlotArea(content, yLabels);
        if (plot.width() <= 0f || plot.height() <= 0f) {
            return;
        }
        drawYAxes(canvas, yLabels);
        drawXAxis(canvas);
        drawBars(canvas);
        drawLines(canvas);
        drawValues(canvas, sets);
        drawDescription(canvas, content);
    }

    private void computeRanges(List<DataSet<? extends Entry>> sets) {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : sets) {
            dataXMin = Math.min(dataXMin, set.getXMin());
            dataXMax = Math.max(dataXMax, set.getXMax());
            dataYMin = Math.min(dataYMin, set.getYMin());
            dataYMax = Math.max(dataYMax, set.getYMax());
        }
        boolean hasBars = data.getBarData() != null && data.getBarData().getEntryCount() > 0;
        float xPad = hasBars ? Math.max(0.5f, data.getBarData().getBarWidth() / 2f) : 0f;
        if (dataXMax - dataXMin + 2 * xPad == 0f) {
            xPad = 0.5f;
        }
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : dataXMin - xPad;
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : dataXMax + xPad;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        // Only the left axis's minimum and maximum are read, so a minimum or maximum set on the
        // right axis has no effect in this stub, unlike MPAndroidChart, where each y axis is
        // scaled on its own.
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        if (axisLeft.getAxisMaximum() != null) {
            yMax = axisLeft.getAxisMaximum();
        } else {
            float range = Math.max(dataYMax, 0f) - yMin;
            yMax = Math.max(dataYMax, 0f) + (range == 0f ? 1f : range * 0.1f);
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    /**
     * Label values at a round step (1, 2, 2.5 or 5 times a power of ten, no less than the
     * granularity) giving at most the label count; an unset end of the range moves out to a label.
     */
    private float[] yLabelValues() {
        int count = axisLeft.getLabelCount();
        float step = niceStep((yMax - yMin) / (count - 1));
        if (axisLeft.getGranularity() > 0f && step < axisLeft.getGranularity()) {
            step = axisLeft.getGranularity();
        }
        if (axisLeft.getAxisMinimum() == null) {
            yMin = (float) Math.floor(yMin / step) * step;
        }
        if (axisLeft.getAxisMaximum() == null) {
            yMax = (float) Math.ceil(yMax / step) * step;
        }
        List<Float> values = new ArrayList<>();
        for (int i = 0; values.size() < 25; i++) {
            float v = yMin + i * step;
            if (v > yMax + step * 0.001f) {
                break;
            }
            values.add(v + 0f);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private static float niceStep(float raw) {
        if (raw <= 0f || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice;
        if (fraction <= 1) {
            nice = 1;
        } else if (fraction <= 2) {
            nice = 2;
        } else if (fraction <= 2.5) {
            nice = 2.5;
        } else if (fraction <= 5) {
            nice = 5;
        } else {
            nice = 10;
        }
        return (float) (nice * magnitude);
    }

    private float labelWidth(AxisBase axis, float[] values) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : values) {
            widest = Math.max(widest, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return widest + dp(6f);
    }

    private void computePlotArea(RectF content, float[] yLabels) {
        plot.set(content);
        plot.left += labelWidth(axisLeft, yLabels);
        plot.right -= labelWidth(axisRight, yLabels);
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float height = textPaint.descent() - textPaint.ascent() + dp(4f);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                plot.bottom -= height;
            } else {
                plot.top += height;
            }
        }
        // Room for the top y label, which is centred on the top line, and for value text above
        // the highest point.
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        plot.top += Math.max(dp(4f), (textPaint.descent() - textPaint.ascent()) / 2f + dp(1f));
    }

    private float toPxX(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private float toPxY(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    /** Where a value is drawn while the chart grows in from its base line. */
    private float animatedY(float y) {
        float base = Math.max(yMin, Math.min(yMax, 0f));
        return base + (y - base) * phaseY;
    }

    private void drawYAxes(Canvas canvas, float[] values) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        if (axisLeft.isDrawGridLinesEnabled()) {
            paint.setColor(GRID_COLOR);
            for (float v : values) {
                float y = toPxY(v);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
        }
        drawYLabels(canvas, axisLeft, values, plot.left - dp(3f), Paint.Align.RIGHT);
        // The right axis repeats the left axis's label values at the same positions, whereas in
        // MPAndroidChart each y axis computes its own range from the data sets that depend on it.
        drawYLabels(canvas, axisRight, values, plot.right + dp(3f), Paint.Align.LEFT);
        paint.setColor(AXIS_LINE_COLOR);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        float centre = (textPaint.ascent() + textPaint.descent()) / 2f;
        for (float v : values) {
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), x, toPxY(v) - centre, textPaint);
        }
    }

    /** Labels at whole x values, no closer than the granularity and no more than the label count. */
    private void drawXAxis(Canvas canvas) {
        float first = (float) Math.ceil(xMin) + 0f;
        float last = (float) Math.floor(xMax);
        float step = Math.max(1f, xAxis.getGranularity());
        int positions = (int) ((last - first) / step) + 1;
        if (positions > xAxis.getLabelCount()) {
            step *= (float) Math.ceil(positions / (float) xAxis.getLabelCount());
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = first; x <= last; x += step) {
            float px = toPxX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(GRID_COLOR);
                canvas.drawLine(px, plot.top, px, plot.bottom, paint);
            }
            if (xAxis.isEnabled()) {
                String text = xAxis.getValueFormatter().getFormattedValue(x);
                float y = bottom ? plot.bottom + dp(2f) - textPaint.ascent() : plot.top - dp(2f) - textPaint.descent();
                canvas.drawText(text == null ? "" : text, px, y, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(AXIS_LINE_COLOR);
            float y = bottom ? plot.bottom : plot.top;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
    }

    private void drawBars(Canvas canvas) {
        BarData bars = data.getBarData();
        if (bars == null) {
            return;
        }
        float halfWidth = bars.getBarWidth() / 2f;
        float base = toPxY(Math.max(yMin, Math.min(yMax, 0f)));
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : bars.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = toPxY(animatedY(e.getY()));
                paint.setColor(set.getColor(i));
                canvas.drawRect(toPxX(e.getX() - halfWidth), Math.min(top, base),
                        toPxX(e.getX() + halfWidth), Math.max(top, base), paint);
            }
        }
    }

    private void drawLines(Canvas canvas) {
        LineData lines = data.getLineData();
        if (lines == null) {
            return;
        }
        for (LineDataSet set : lines.getDataSets()) {
            // A sorted copy is drawn here, whereas MPAndroidChart expects line entries already
            // sorted by x and does not sort them itself.
            List<Entry> points = sortedByX(set.getValues());
            if (points.isEmpty()) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                float x = toPxX(points.get(i).getX());
                float y = toPxY(animatedY(points.get(i).getY()));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            if (set.getCircleRadius() > 0f) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                // Circles are drawn as solid dots in this stub, whereas MPAndroidChart draws a
                // hole in each line circle by default.
                for (Entry e : points) {
                    canvas.drawCircle(toPxX(e.getX()), toPxY(animatedY(e.getY())), dp(set.getCircleRadius()), paint);
                }
            }
        }
    }

    private void drawValues(Canvas canvas, List<DataSet<? extends Entry>> sets) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (DataSet<? extends Entry> set : sets) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float y = toPxY(animatedY(e.getY())) - dp(3f);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), toPxX(e.getX()), y, textPaint);
            }
        }
    }

    private static List<Entry> sortedByX(List<Entry> entries) {
        List<Entry> sorted = new ArrayList<>(entries);
        Collections.sort(sorted, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                return Float.compare(a.getX(), b.getX());
            }
        });
        return sorted;
    }
}
