// Stand-in for mypicker's TimePickerDialog: a dialog with hour and minute wheels and two buttons.
package com.example.liangmutian.mypicker;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/** The positive button reports the picked {hour, minute}; the negative one reports onCancle. */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSelectedListener {

        /** times[0] is the hour (0-23), times[1] the minute (0-59). */
        void onTimeSelected(int[] times);

        /** The negative button was pressed. */
        void onCancle();
    }

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    TimePickerDialog(Context context, final Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 16f);

        // Plain NumberPicker wheels take the place of the library's own looping wheel views, so
        // the dialog looks different from the real one.
        hourPicker = picker(context, 23, builder.hour);
        minutePicker = picker(context, 59, builder.minute);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        colon.setPadding(padding / 2, 0, padding / 2, 0);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(hourPicker);
        wheels.addView(colon);
        wheels.addView(minutePicker);

        Button negative = new Button(context);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onCancle();
                }
            }
        });
        Button positive = new Button(context);
        positive.setText(builder.positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] times = {hourPicker.getValue(), minutePicker.getValue()};
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onTimeSelected(times);
                }
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static NumberPicker picker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(Math.max(0, Math.min(max, value)));
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return String.format(Locale.US, "%02d", v);
            }
        });
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private OnTimeSelectedListener listener;
        private String negativeText = "取消";
        private String positiveText = "确定";
        private int hour;
        private int minute;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Button texts: the negative (left) one first, then the positive (right) one. */
        public Builder setChooseBtnStr(String negative, String positive) {
            negativeText = negative;
            positiveText = positive;
            return this;
        }

        /** The time the wheels start at. */
        public Builder setSelectTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
            return this;
        }

        public TimePickerDialog create() {
            return new TimePickerDialog(context, this);
        }
    }
}
