/*
 * Binds the list and tab views of InteractionSingleTypeActivity from a root view and sends
 * back-button clicks to its onClick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the listener, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InteractionSingleTypeActivity_ViewBinding implements Unbinder {
  private InteractionSingleTypeActivity target;

  /**
   * Kept so that unbind can detach the back button's click listener.
   */
  private View view7f0900a5;

  public InteractionSingleTypeActivity_ViewBinding(InteractionSingleTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InteractionSingleTypeActivity_ViewBinding(final InteractionSingleTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InteractionSingleTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tabLayout = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
