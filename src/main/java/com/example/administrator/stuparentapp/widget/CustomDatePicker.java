/*
 * Builds, on each show call, a dialog of five NumberPickers for year, month, day, hour and minute,
 * with range limits taken from the start and end strings parsed in the constructor.
 * showSpecificTime and setIsLoop only store flags that show reads when it builds the pickers, so
 * they must be called before show to take effect. The day picker follows the chosen year and
 * month. On confirm, the picked time is clamped into the range and passed to the handler
 * formatted; cancel just dismisses the dialog.
 */
package com.example.administrator.stuparentapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog to pick a date (and, when shown, the hour and the minute) between a start and an end
 * time, both "yyyy-MM-dd HH:mm". The picked time goes to the handler as "yyyy-MM-dd HH:mm"; a
 * hidden hour or minute is 00.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean showHour = true;
    private boolean showMinute = true;
    /**
     * Whether each wheel wraps from its maximum back to its minimum.
     */
    private boolean isLoop = true;

    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute;

    /**
     * A start or end string that cannot be parsed becomes the current time, through parse.
     */
    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
    }

    public void showSpecificTime(boolean showHour, boolean showMinute) {
        this.showHour = showHour;
        this.showMinute = showMinute;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd", "yyyy-MM-dd HH:mm" or with seconds), kept
     * within the range.
     */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        // Seconds are cut off: a 19-character time with seconds keeps its first 16 characters, and
        // parse then picks the full or date-only pattern by length.
        selected.setTime(parse(time.length() > 16 ? time.substring(0, 16) : time));
        // Clamped into the range so the wheels never open outside it.
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        }
        if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
        LinearLayout pickers = new LinearLayout(context);
        pickers.setGravity(Gravity.CENTER);
        // Only the year wheel follows the range; months, days, hours and minutes span their full
        // calendar ranges, and the confirm handler clamps any result that falls outside.
        year = picker(pickers, start.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR), true);
        month = picker(pickers, 1, 12, selected.get(Calendar.MONTH) + 1, true);
        // The day wheel's maximum starts from the selected month's length, for example 30 for
        // April.
        day = picker(pickers, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH), true);
        // A hidden hour or minute wheel still exists with value 0, which the confirm handler reads
        // as 00.
        hour = picker(pickers, 0, 23, showHour ? selected.get(Calendar.HOUR_OF_DAY) : 0, showHour);
        minute = picker(pickers, 0, 59, showMinute ? selected.get(Calendar.MINUTE) : 0, showMinute);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Recomputes the chosen month's length whenever the year or month changes.
                // NumberPicker lowers a day above the new maximum to that maximum, so day 31
                // becomes 28 when switching to February in a non-leap year.
                Calendar c = Calendar.getInstance();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(pickers);
        content.addView(buttons);

        dialog = new Dialog(context);
        dialog.setContentView(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                // Calendar months are 0-based, hence month - 1; seconds are set to 0.
                picked.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
                // Clamped again because the month, day, hour and minute wheels can go outside the
                // range: an earlier time becomes start and a later one becomes end.
                if (picked.before(start)) {
                    picked.setTime(start.getTime());
                }
                if (picked.after(end)) {
                    picked.setTime(end.getTime());
                }
                dialog.dismiss();
                // The handler gets the time as yyyy-MM-dd HH:mm, so hour 9 and minute 5 appear as
                // 09:05.
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(picked.getTime()));
            }
        });
        dialog.show();
    }

    private NumberPicker picker(LinearLayout parent, int min, int max, int value, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // isLoop is read here, when the picker is built.
        picker.setWrapSelectorWheel(isLoop);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(picker);
        return picker;
    }

    private static java.util.Date parse(String time) {
        try {
            // Strings longer than 10 characters are read with the full pattern, others as a date
            // only at 00:00; a ParseException yields the current time instead of failing.
            return new SimpleDateFormat(time.length() > 10 ? FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new java.util.Date();
        }
    }
}
