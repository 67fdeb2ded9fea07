/*
 * Binds NotifyDetailActivity's annotated fields to views found under a root view, wires its two
 * click handlers, and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each lookup fails at once if the id is absent or the view has another type.
 * The two clickable views are kept in fields so unbind can remove their listeners. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.LineTextView;
import com.example.administrator.stuparentapp.widget.ObservableScrollView;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  /**
   * Back button view, held so unbind can detach its click listener.
   */
  private View view7f0900a5;

  /**
   * Content container view, held so unbind can detach its click listener.
   */
  private View view7f090090;

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDetailActivity_ViewBinding(final NotifyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mFromAndTime = Utils.findRequiredViewAsType(source, R.id.from_and_time, "field 'mFromAndTime'", TextView.class);
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.actionBar_Group, "field 'mRlToolbar'", RelativeLayout.class);
    target.mRedTitle = Utils.findRequiredViewAsType(source, R.id.red_title, "field 'mRedTitle'", LineTextView.class);
    target.mLlSchoolName = Utils.findRequiredViewAsType(source, R.id.ll_school_name, "field 'mLlSchoolName'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view7f0900a5 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_content_ll, "method 'OnScrollViewClick'");
    view7f090090 = view;
    // Each tap on the content container toggles the toolbar through OnScrollViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnScrollViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyDetailActivity target = this.target;
    // target is set to null on the first call, so a repeated unbind fails loudly instead of
    // clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mFromAndTime = null;
    target.mRlToolbar = null;
    target.mRedTitle = null;
    target.mLlSchoolName = null;
    target.mScrollView = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
  }
}
