/*
 * Binds the three views of a RouteStationAdapter.MyViewHolder from a station row and releases them
 * on unbind. The line view is fetched as a plain View with no type check, while the name and dot
 * must be a TextView and an ImageView. A second unbind throws.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class RouteStationAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private RouteStationAdapter.MyViewHolder target;

  public RouteStationAdapter$MyViewHolder_ViewBinding(RouteStationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_station_name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tv_station_name'", TextView.class);
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    RouteStationAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_station_name = null;
    target.iv_dot = null;
    target.v_line = null;
  }
}
