/*
 * Binds BigNotifyFragment's tabLayout and viewPager fields to views found by id in the inflated
 * layout, and sets them back to null in unbind. findRequiredViewAsType fails when a view is
 * missing or has another type. unbind works once; a second call finds target null and throws.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.ViewPagerSlide;
import com.google.android.material.tabs.TabLayout;

public class BigNotifyFragment_ViewBinding implements Unbinder {
  private BigNotifyFragment target;

  @UiThread
  public BigNotifyFragment_ViewBinding(BigNotifyFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigNotifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
