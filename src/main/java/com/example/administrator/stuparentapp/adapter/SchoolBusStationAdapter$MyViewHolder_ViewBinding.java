/*
 * Looks up the four views of a school-bus line row and stores them in
 * SchoolBusStationAdapter.MyViewHolder: the clickable header layout, the line name, the expand
 * icon and the nested station list. unbind releases them again.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class SchoolBusStationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SchoolBusStationAdapter.MyViewHolder target;

  public SchoolBusStationAdapter$MyViewHolder_ViewBinding(SchoolBusStationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.station_name_rl = Utils.findRequiredViewAsType(source, R.id.station_name_rl, "field 'station_name_rl'", RelativeLayout.class);
    target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
    target.show_img = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'show_img'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolBusStationAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station_name_rl = null;
    target.station_name = null;
    target.show_img = null;
    target.recycler_view = null;
  }
}
