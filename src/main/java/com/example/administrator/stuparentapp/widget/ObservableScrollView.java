/*
 * Passes every scroll position change, with new and old offsets, on to one optional listener after
 * ScrollView has handled it.
 */
package com.example.administrator.stuparentapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.example.administrator.stuparentapp.listener.ScrollViewListener;

/**
 * A ScrollView that tells a listener each time it scrolls.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set the scroll only goes to ScrollView; setting null stops the
        // callbacks.
        if (mScrollViewListener != null) {
            // The view's Context goes along with the offsets.
            mScrollViewListener.onScrollChanged(getContext(), l, t, oldl, oldt);
        }
    }
}
