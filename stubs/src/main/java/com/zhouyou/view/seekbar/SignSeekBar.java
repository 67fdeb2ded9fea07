// Stand-in for SignSeekBar: a seek bar that shows its current value in a small sign above the thumb.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/** The range is SeekBar's own (android:max, default 100); room for the sign is added above. */
public class SignSeekBar extends SeekBar {
    private static final int SIGN_COLOR = 0xFF3D8BD9;
    private static final int SIGN_TEXT_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float signHeight;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        signHeight = (paint.descent() - paint.ascent()) + dp(8f);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) Math.ceil(signHeight), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() == null) {
            return;
        }
        Rect thumb = getThumb().getBounds();
        float x = getPaddingLeft() - getThumbOffset() + thumb.exactCenterX();
        String text = String.valueOf(getProgress());
        float halfWidth = paint.measureText(text) / 2f + dp(6f);
        float top = getPaddingTop() - signHeight;
        paint.setColor(SIGN_COLOR);
        canvas.drawRoundRect(x - halfWidth, top, x + halfWidth, top + signHeight - dp(2f), dp(4f), dp(4f), paint);
        paint.setColor(SIGN_TEXT_COLOR);
        float baseline = top + (signHeight - dp(2f)) / 2f - (paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(text, x, baseline, paint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
