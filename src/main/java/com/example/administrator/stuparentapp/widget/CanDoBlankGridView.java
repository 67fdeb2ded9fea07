package com.example.administrator.stuparentapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid that reports a touch on its blank area (where no item is) to a listener, which may take
 * it; shows all its rows, as it sits inside scrolling lists.
 */
public class CanDoBlankGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /**
         * @return true when the touch is handled
         */
        boolean onTouchInvalidPosition(int action);
    }

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public CanDoBlankGridView(Context context) {
        super(context);
    }

    public CanDoBlankGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
        if (mTouchInvalidPosListener != null && motionPosition == INVALID_POSITION) {
            // not taken: the touch goes to the views under the grid, such as its list row
            return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
