// Stand-in for NCalendar: a month (or week) grid of days with dots on marked days; a tap picks a day.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The day grid sits on top; views placed inside this one in a layout follow below it. A
 * horizontal swipe on the grid moves to the next or previous month (week in week state) and
 * selects the same day there. The listener hears every selection, and today once the calendar is
 * first shown.
 */
public class NCalendar extends LinearLayout {
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFBBBBBB;
    private static final int DISABLED_COLOR = 0xFFE0E0E0;
    private static final int WEEKDAY_COLOR = 0xFF999999;
    private static final int TODAY_COLOR = 0xFFE5534B;
    private static final int SELECTED_COLOR = 0xFF3D8BD9;
    private static final int POINT_COLOR = 0xFF3D8BD9;
    private static final int SELECTED_TEXT_COLOR = 0xFFFFFFFF;
    private static final int MONTH_ROWS = 6;

    private final DayGrid grid;
    private LocalDate first = new LocalDate(1901, 1, 1);
    private LocalDate last = new LocalDate(2099, 12, 31);
    private LocalDate selected = LocalDate.now();
    private boolean weekState;
    private final Set<String> points = new HashSet<>();
    private OnCalendarChangedListener listener;
    private boolean reported;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        grid = new DayGrid(context);
        addView(grid, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Only days from start to end (both yyyy-MM-dd) can be selected. */
    public void setDateInterval(String start, String end) {
        first = LocalDate.parse(start);
        last = LocalDate.parse(end);
        selected = clamp(selected);
        grid.invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    /** Selects today. */
    public void toToday() {
        select(LocalDate.now());
    }

    /** Marks the given days (yyyy-MM-dd) with a dot; replaces the earlier marks. */
    public void setPoint(List<String> days) {
        points.clear();
        if (days != null) {
            for (String day : days) {
                if (day != null && day.length() >= 10) {
                    points.add(day.substring(0, 10));
                }
            }
        }
        grid.invalidate();
    }

    public boolean isCurrentStateWeek() {
        return weekState;
    }

    /** Shows the whole month of the selected day. */
    public void toMonth() {
        weekState = false;
        grid.requestLayout();
        grid.invalidate();
    }

    /** Shows only the week of the selected day. */
    public void toWeek() {
        weekState = true;
        grid.requestLayout();
        grid.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!reported) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!reported) {
                        report();
                    }
                }
            });
        }
    }

    private void select(LocalDate day) {
        selected = clamp(day);
        grid.requestLayout();
        grid.invalidate();
        report();
    }

    private void report() {
        reported = true;
        if (listener != null) {
            listener.onCalendarChanged(selected.toDateTimeAtStartOfDay());
        }
    }

    private LocalDate clamp(LocalDate day) {
        if (day.isBefore(first)) {
            return first;
        }
        if (day.isAfter(last)) {
            return last;
        }
        return day;
    }

    private boolean inInterval(LocalDate day) {
        return !day.isBefore(first) && !day.isAfter(last);
    }

    /** The first day shown: the Sunday on or before the month's first day (or the selected day's week). */
    private LocalDate firstShownDay() {
        LocalDate from = weekState ? selected : selected.withDayOfMonth(1);
        return from.minusDays(from.getDayOfWeek() % 7);
    }

    private int rows() {
        return weekState ? 1 : MONTH_ROWS;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Draws the weekday names and the day cells, and turns taps and swipes into selections. */
    private final class DayGrid extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX;
        private float downY;

        DayGrid(Context context) {
            super(context);
            setClickable(true);
        }

        private float headerHeight() {
            return dp(30f);
        }

        private float rowHeight() {
            return dp(44f);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? (int) (7 * rowHeight()) : MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.ceil(headerHeight() + rows() * rowHeight());
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(12f));
            paint.setColor(WEEKDAY_COLOR);
            float headerBaseline = headerHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEKDAYS[i], cellWidth * (i + 0.5f), headerBaseline, paint);
            }
            LocalDate today = LocalDate.now();
            LocalDate day = firstShownDay();
            for (int row = 0; row < rows(); row++) {
                for (int col = 0; col < 7; col++) {
                    drawDay(canvas, day, today, cellWidth * (col + 0.5f),
                            headerHeight() + rowHeight() * (row + 0.5f));
                    day = day.plusDays(1);
                }
            }
        }

        private void drawDay(Canvas canvas, LocalDate day, LocalDate today, float cx, float cy) {
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                paint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, Math.min(rowHeight(), getWidth() / 7f) * 0.4f, paint);
            }
            int color;
            if (isSelected) {
                color = SELECTED_TEXT_COLOR;
            } else if (!inInterval(day)) {
                color = DISABLED_COLOR;
            } else if (day.equals(today)) {
                color = TODAY_COLOR;
            } else if (!weekState && day.getMonthOfYear() != selected.getMonthOfYear()) {
                color = OTHER_MONTH_COLOR;
            } else {
                color = TEXT_COLOR;
            }
            paint.setColor(color);
            paint.setTextSize(dp(15f));
            canvas.drawText(String.valueOf(day.getDayOfMonth()), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
            if (points.contains(day.toString())) {
                paint.setColor(isSelected ? SELECTED_TEXT_COLOR : POINT_COLOR);
                canvas.drawCircle(cx, cy + dp(12f), dp(2.5f), paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) > dp(50f) && Math.abs(dx) > Math.abs(dy)) {
                        int step = dx < 0 ? 1 : -1;
                        select(weekState ? selected.plusWeeks(step) : selected.plusMonths(step));
                    } else if (Math.abs(dx) < dp(10f) && Math.abs(dy) < dp(10f)) {
                        performClick();
                        LocalDate day = dayAt(event.getX(), event.getY());
                        if (day != null && inInterval(day)) {
                            select(day);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        private LocalDate dayAt(float x, float y) {
            if (y < headerHeight() || x < 0 || x >= getWidth()) {
                return null;
            }
            int row = (int) ((y - headerHeight()) / rowHeight());
            int col = (int) (x / (getWidth() / 7f));
            if (row >= rows() || col > 6) {
                return null;
            }
            return firstShownDay().plusDays(row * 7 + col);
        }
    }
}
