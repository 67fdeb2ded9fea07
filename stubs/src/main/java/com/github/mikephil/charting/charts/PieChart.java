// Stand-in for MPAndroidChart: a pie chart view that draws its slices as coloured arcs.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private boolean drawEntryLabels = true;
    private int highlightedIndex = -1;
    private OnChartValueSelectedListener selectionListener;

    /** Where the circle was last drawn, for touch handling. */
    private final RectF circle = new RectF();
    private float downX;
    private float downY;
    private float lastTouchAngle;
    private boolean dragging;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(PieData data) {
        this.data = data;
        highlightedIndex = -1;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** True shows each slice's value as its percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Kept only: the stand-in stops turning when the finger lifts. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    /** Hole radius as a percentage of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    /** Alpha (0-255) of the ring drawn around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Radius of the ring around the hole, as a percentage of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Kept only: no centre text is ever given, so nothing is drawn there. */
    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Angle in degrees (clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** True lets a drag turn the pie. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** True lets a tap select a slice. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
        invalidate();
    }

    /** Text size of the slice labels, in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    /** Selects the slice given by the first highlight's x (its index); null clears the selection. */
    public void highlightValues(Highlight[] highlights) {
        if (highlights == null || highlights.length == 0 || highlights[0] == null) {
            highlightedIndex = -1;
        } else {
            // Only the first highlight is used, so at most one slice is shown selected here,
            // whereas MPAndroidChart can show several highlighted slices at once.
            highlightedIndex = (int) highlights[0].getX();
        }
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    @Override
    protected boolean hasData() {
        return data != null && data.getDataSet() != null && total(data.getDataSet()) > 0f;
    }

    private static float total(PieDataSet set) {
        float sum = 0f;
        for (PieEntry e : set.getValues()) {
            sum += Math.max(0f, e.getValue());
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            circle.setEmpty();
            drawNoData(canvas);
            return;
        }
        PieDataSet set = data.getDataSet();
        RectF content = contentRect();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            labels.add(label == null ? "" : label);
            colors.add(set.getColor(i));
        }
        drawLegend(canvas, content, labels, colors);

        float shift = dp(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shift;
        if (radius <= 0f) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = total(set);
        float start = rotationAngle;
        RectF arc = new RectF();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = Math.max(0f, set.getEntryForIndex(i).getValue());
            float sweep = value / total * 360f * phaseY;
            if (sweep > 0f) {
                arc.set(circle);
                if (i == highlightedIndex) {
                    double mid = Math.toRadians(start + sweep / 2f);
                    arc.offset((float) (Math.cos(mid) * shift), (float) (Math.sin(mid) * shift));
                }
                float space = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
                float drawStart = start;
                float drawSweep = sweep;
                if (space > 0f && sweep > space && sweep < 360f) {
                    drawStart += space / 2f;
                    drawSweep -= space;
                }
                paint.setColor(set.getColor(i));
                canvas.drawArc(arc, drawStart, drawSweep, true, paint);
            }
            start += sweep;
        }

        if (drawHole) {
            if (transparentCircleAlpha > 0 && transparentCircleRadiusPercent > holeRadiusPercent) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(Math.max(0, Math.min(255, transparentCircleAlpha)));
                canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
                paint.setAlpha(255);
            }
            if (holeRadiusPercent > 0f) {
                paint.setColor(holeColor);
                canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
            }
        }

        drawSliceTexts(canvas, set, total, cx, cy, radius);
        drawDescription(canvas, content);
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float cx, float cy, float radius) {
        float inner = drawHole && holeRadiusPercent > 0f ? radius * holeRadiusPercent / 100f : 0f;
        float textRadius = inner > 0f ? (inner + radius) / 2f : radius * 0.6f;
        textPaint.setTextAlign(Paint.Align.CENTER);
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float value = Math.max(0f, entry.getValue());
            float sweep = value / total * 360f * phaseY;
            if (sweep > 0f) {
                double mid = Math.toRadians(start + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * textRadius;
                float y = cy + (float) Math.sin(mid) * textRadius;
                if (i == highlightedIndex) {
                    x += (float) Math.cos(mid) * dp(set.getSelectionShift());
                    y += (float) Math.sin(mid) * dp(set.getSelectionShift());
                }
                boolean drawValue = set.isDrawValuesEnabled();
                boolean drawLabel = drawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty();
                if (drawValue) {
                    float shown = usePercentValues ? value / total * 100f : value;
                    textPaint.setColor(set.getValueTextColor());
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(set.getValueFormatter().getFormattedValue(shown), x, y, textPaint);
                }
                if (drawLabel) {
                    textPaint.setColor(entryLabelColor);
                    textPaint.setTextSize(dp(entryLabelTextSize));
                    float labelY = drawValue ? y + textPaint.getTextSize() + dp(2f) : y;
                    canvas.drawText(entry.getLabel(), x, labelY, textPaint);
                }
            }
            start += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || circle.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastTouchAngle = angleAt(x, y);
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(x - downX, y - downY) > slop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && rotationEnabled) {
                    float angle = angleAt(x, y);
                    rotationAngle = (rotationAngle + angle - lastTouchAngle) % 360f;
                    lastTouchAngle = angle;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    onTap(x, y);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap on a slice selects it; a tap on the selected slice or beside the pie clears the selection. */
    private void onTap(float x, float y) {
        if (!highlightPerTap) {
            return;
        }
        int index = sliceAt(x, y);
        if (index < 0 || index == highlightedIndex) {
            highlightedIndex = -1;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightedIndex = index;
        invalidate();
        if (selectionListener != null) {
            PieEntry entry = data.getDataSet().getEntryForIndex(index);
            selectionListener.onValueSelected(entry, new Highlight(index, entry.getValue(), 0));
        }
    }

    private float angleAt(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - circle.centerY(), x - circle.centerX()));
        return angle < 0f ? angle + 360f : angle;
    }

    private int sliceAt(float x, float y) {
        float radius = circle.width() / 2f;
        if (Math.hypot(x - circle.centerX(), y - circle.centerY()) > radius) {
            return -1;
        }
        PieDataSet set = data.getDataSet();
        float total = total(set);
        float angle = ((angleAt(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            if (sweep > 0f && angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }
}
