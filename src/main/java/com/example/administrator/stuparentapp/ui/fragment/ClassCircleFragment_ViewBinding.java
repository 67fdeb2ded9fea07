/*
 * Binds six ClassCircleFragment fields to views found by id in the inflated layout: the pager,
 * banner, app bar, sliding tabs, title and talk badge. unbind clears target first and then sets
 * every field to null.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.kevin.slidingtab.SlidingTabLayout;
import com.stx.xhb.androidx.XBanner;

public class ClassCircleFragment_ViewBinding implements Unbinder {
  private ClassCircleFragment target;

  @UiThread
  public ClassCircleFragment_ViewBinding(ClassCircleFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the layout or the view is not of the expected
    // type, so layout ids and field types must match.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.class_circle_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_talk_badge = Utils.findRequiredViewAsType(source, R.id.tv_talk_badge, "field 'tv_talk_badge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleFragment target = this.target;
    // A null target means unbind already ran; calling it twice is treated as an error, not
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mXBanner = null;
    target.mAppBarLayout = null;
    target.mTabLayout = null;
    target.mTitle = null;
    target.tv_talk_badge = null;
  }
}
