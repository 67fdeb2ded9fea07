package com.example.administrator.stuparentapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the user turns by swiping; setSlide(false) makes setCurrentItem (a selected tab,
 * say) jump to its page instead of sliding there.
 */
public class ViewPagerSlide extends ViewPager {

    private boolean isSlide = true;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, isSlide);
    }
}
