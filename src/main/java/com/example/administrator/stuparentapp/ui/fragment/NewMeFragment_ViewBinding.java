/*
 * Connects NewMeFragment to its layout: the constructor looks up seven views by id, stores them in
 * the fragment's fields and routes clicks on iv_setting and iv_create to the fragment's onClick.
 * Each lookup fails with the quoted field description if the view is missing or of another type.
 * unbind reverses this by nulling the fields and detaching both click listeners, and it can run
 * only once.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class NewMeFragment_ViewBinding implements Unbinder {
  private NewMeFragment target;

  /**
   * This field holds the iv_setting view and the next one holds the iv_create view, so unbind can
   * remove their click listeners after the fragment's fields are cleared.
   */
  private View view2131296798;

  private View view2131296767;

  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.me_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    view2131296798 = view;
    // DebouncingOnClickListener drops clicks that come too close after another one, then passes
    // the view to the fragment's onClick, which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'iv_create' and method 'onClick'");
    target.iv_create = Utils.castView(view, R.id.iv_create, "field 'iv_create'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMeFragment target = this.target;
    // target is nulled right after this check, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.collapsingToolbarLayout = null;
    target.app_bar_layout = null;
    target.toolbar = null;
    target.iv_setting = null;
    target.iv_create = null;

    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}
