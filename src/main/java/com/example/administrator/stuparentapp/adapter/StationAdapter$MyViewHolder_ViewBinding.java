/*
 * Binds the station-name view and the initial-letter view of a nested station row into
 * StationAdapter.MyViewHolder, and clears them again on unbind.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class StationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StationAdapter.MyViewHolder target;

  public StationAdapter$MyViewHolder_ViewBinding(StationAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail, with the field named in the message.
    target.station_name = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'station_name'", TextView.class);
    target.first_str = Utils.findRequiredViewAsType(source, R.id.first_str, "field 'first_str'", TextView.class);
  }

  @Override
  public void unbind() {
    StationAdapter.MyViewHolder target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station_name = null;
    target.first_str = null;
  }
}
