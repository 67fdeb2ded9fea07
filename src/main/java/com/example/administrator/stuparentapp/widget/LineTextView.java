package com.example.administrator.stuparentapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with a rule under its text in the text's colour (a notice's red heading).
 */
public class LineTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint();

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getCurrentTextColor());
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        canvas.drawLine(0, getHeight() - mPaint.getStrokeWidth(), getWidth(), getHeight() - mPaint.getStrokeWidth(), mPaint);
    }
}
