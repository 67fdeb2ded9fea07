// Stand-in for MPAndroidChart: what the chart views share (offsets, legend, description, no-data text, animation).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

import java.util.List;

public abstract class Chart extends View {
    private static final int NO_DATA_COLOR = 0xFF999999;
    private static final float FORM_SIZE_DP = 8f;
    private static final float FORM_TO_TEXT_DP = 4f;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private ValueAnimator animator;

    /** Animation progress: 0 draws values at their base, 1 at their full size. */
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Text shown while the chart has nothing to draw. */
    public void setNoDataText(String text) {
        noDataText = text == null ? "" : text;
        invalidate();
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Grows the values from their base to their full size over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            phaseY = 1f;
        }
        super.onDetachedFromWindow();
    }

    /** True when there is something to draw. */
    protected abstract boolean hasData();

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The area inside the padding and the extra offsets. */
    protected RectF contentRect() {
        return new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
    }

    protected void drawNoData(Canvas canvas) {
        if (noDataText.isEmpty()) {
            return;
        }
        textPaint.setColor(NO_DATA_COLOR);
        textPaint.setTextSize(dp(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    /** Draws the description text, if any, in the lower right corner of the content area. */
    protected void drawDescription(Canvas canvas, RectF content) {
        if (!description.isEnabled() || description.getText().isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), content.right, content.bottom - textPaint.descent(), textPaint);
    }

    /**
     * Draws the legend (one colour mark and label per entry) and, unless it is drawn inside,
     * takes its room from the content area.
     */
    protected void drawLegend(Canvas canvas, RectF content, List<String> labels, List<Integer> colors) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The form size (8 dp) and the gap to the text (4 dp) are fixed here. MPAndroidChart reads
        // both from the Legend's form size and form-to-text space settings.
        float form = legend.getForm() == Legend.LegendForm.NONE ? 0f : dp(FORM_SIZE_DP);
        float formSpace = form == 0f ? 0f : dp(FORM_TO_TEXT_DP);
        float lineHeight = Math.max(form, textPaint.descent() - textPaint.ascent());
        float[] widths = new float[labels.size()];
        float widest = 0f;
        float rowWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            widths[i] = form + formSpace + textPaint.measureText(labels.get(i));
            widest = Math.max(widest, widths[i]);
            rowWidth += widths[i] + (i > 0 ? dp(legend.getXEntrySpace()) : 0f);
        }
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float blockWidth = vertical ? widest : rowWidth;
        float blockHeight = vertical
                ? labels.size() * lineHeight + (labels.size() - 1) * dp(legend.getYEntrySpace())
                : lineHeight;
        // The legend always sits at the bottom of the content area and its x offset is unused. The
        // real MPAndroidChart legend also honours its vertical alignment (top, center or bottom)
        // and can wrap entries onto more rows, which this drawing never does.
        float bottom = content.bottom - dp(legend.getYOffset());
        float left;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                left = content.right - blockWidth;
                break;
            case CENTER:
                left = content.centerX() - blockWidth / 2f;
                break;
            default:
                left = content.left;
                break;
        }
        float top = bottom - blockHeight;
        float x = left;
        float y = top;
        for (int i = 0; i < labels.size(); i++) {
            drawForm(canvas, x, y, form, lineHeight, colors.get(i));
            textPaint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x + form + formSpace, y + lineHeight / 2f
                    - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            if (vertical) {
                y += lineHeight + dp(legend.getYEntrySpace());
            } else {
                x += widths[i] + dp(legend.getXEntrySpace());
            }
        }
        if (legend.isDrawInsideEnabled()) {
            return;
        }
        if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            content.right -= blockWidth + dp(FORM_TO_TEXT_DP);
        } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            content.left += blockWidth + dp(FORM_TO_TEXT_DP);
        } else {
            content.bottom = top - dp(FORM_TO_TEXT_DP);
        }
    }

    private void drawForm(Canvas canvas, float x, float y, float size, float lineHeight, int color) {
        if (size == 0f) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        float cy = y + lineHeight / 2f;
        switch (legend.getForm()) {
            case CIRCLE:
                canvas.drawCircle(x + size / 2f, cy, size / 2f, paint);
                break;
            case LINE:
                // The line form is always 2 dp thick here, while MPAndroidChart takes its width
                // from the legend's form line width.
                canvas.drawRect(x, cy - dp(1f), x + size, cy + dp(1f), paint);
                break;
            default:
                canvas.drawRect(x, cy - size / 2f, x + size, cy + size / 2f, paint);
                break;
        }
    }
}
