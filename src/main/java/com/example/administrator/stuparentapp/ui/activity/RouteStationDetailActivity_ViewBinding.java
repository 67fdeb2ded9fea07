/*
 * Binds RouteStationDetailActivity's six annotated views from a root view and sends back-button
 * clicks to target.onClick through a debouncing listener. unbind clears the fields and the
 * listener. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class RouteStationDetailActivity_ViewBinding implements Unbinder {
  private RouteStationDetailActivity target;

  /**
   * Holds the back view only so unbind can remove its listener, since the activity has no field
   * for it.
   */
  private View view2131296421;

  public RouteStationDetailActivity_ViewBinding(RouteStationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouteStationDetailActivity_ViewBinding(final RouteStationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_bus_code = Utils.findRequiredViewAsType(source, R.id.tv_bus_code, "field 'tv_bus_code'", TextView.class);
    target.tv_driver_name = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    target.tv_follow_teac = Utils.findRequiredViewAsType(source, R.id.tv_follow_teac, "field 'tv_follow_teac'", TextView.class);
    target.tv_date_week = Utils.findRequiredViewAsType(source, R.id.tv_date_week, "field 'tv_date_week'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RouteStationDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_bus_code = null;
    target.tv_driver_name = null;
    target.tv_follow_teac = null;
    target.tv_date_week = null;
    target.mRecyclerView = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
