/*
 * Binds AllPowerfulCardActivity's views. The constructor looks up the XRecyclerView and the back
 * view under a root view and routes back clicks to target.onClick, and unbind() releases them. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AllPowerfulCardActivity_ViewBinding implements Unbinder {
  private AllPowerfulCardActivity target;

  /**
   * Holds the back view so unbind() can remove its click listener.
   */
  private View view2131296421;

  public AllPowerfulCardActivity_ViewBinding(AllPowerfulCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllPowerfulCardActivity_ViewBinding(final AllPowerfulCardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing under source, naming the field or method in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    // DebouncingOnClickListener lets rapid repeat taps reach onClick only once until the first
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AllPowerfulCardActivity target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listener and the fields drops their references to the activity.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
