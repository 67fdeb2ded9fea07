/*
 * Attaches the three text views of a sport-performance row to
 * SportPerformanceAdapter.MyViewHolder: item name, performance and level. unbind detaches them.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class SportPerformanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SportPerformanceAdapter.MyViewHolder target;

  public SportPerformanceAdapter$MyViewHolder_ViewBinding(SportPerformanceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookups run in the constructor, so a row layout that lacks any of these ids fails as
    // soon as the holder is built.
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
    target.tv_performance = Utils.findRequiredViewAsType(source, R.id.tv_performance, "field 'tv_performance'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
  }

  @Override
  public void unbind() {
    SportPerformanceAdapter.MyViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_name = null;
    target.tv_performance = null;
    target.tv_level = null;
  }
}
