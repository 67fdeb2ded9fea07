/*
 * Feeds a ViewPager a list of views that were built ahead of time, one page per view, with a
 * parallel list of titles. Pages are not created here: the pager adds and removes the same stored
 * views as it scrolls.
 */
package com.example.administrator.stuparentapp.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The picture viewer's pages: one ready-made view per picture, with its title.
 */
public class ShowImagesAdapter extends PagerAdapter {

    private final List<View> views;
    private final List<String> titles;

    public ShowImagesAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from views only; titles must have at least as many entries or
        // getPageTitle throws IndexOutOfBoundsException.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the view itself, so a simple identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so this relies on destroyItem having removed it before
        // the page is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets instantiateItem add the same object back later without an
        // exception.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
