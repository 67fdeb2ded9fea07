// Stand-in for VerificationCodeInput (com.dalimao): a row of one-digit boxes; typing a digit moves
// to the next box, and the listener gets the code once every box is filled.
package com.dalimao.corelibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {

    public static final int BOX_COUNT = 6;

    public interface Listener {
        void onComplete(String content);
    }

    private Listener listener;
    private final EditText[] boxes = new EditText[BOX_COUNT];

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout. The box count, box sizes and input type that the
     * real view reads from XML attributes are fixed here: six number boxes of 40 dp.
     */
    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < BOX_COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            box.setBackground(border);
            LayoutParams lp = new LayoutParams((int) (40 * density), (int) (40 * density));
            lp.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            addView(box, lp);
            boxes[i] = box;
            // Only forward moves are handled. Deleting a digit does not step focus back to the box
            // before it, as the real view does on the delete key.
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1) {
                        if (index + 1 < BOX_COUNT) {
                            boxes[index + 1].requestFocus();
                        }
                        checkComplete();
                    }
                }
            });
        }
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The first box still empty (the last box when all are filled).
     */
    public EditText getCurrentEditText() {
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                return box;
            }
        }
        return boxes[BOX_COUNT - 1];
    }
}
