/*
 * Finds the stage-name label, the nested RecyclerView and the LinearLayout of one
 * civilization-class row in the given root view and assigns them to the holder; unbind nulls them
 * again.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class CivilizationClassAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CivilizationClassAdapter.MyViewHolder target;

  public CivilizationClassAdapter$MyViewHolder_ViewBinding(
      CivilizationClassAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_civi = Utils.findRequiredViewAsType(source, R.id.ll_civi, "field 'll_civi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CivilizationClassAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
    target.recyclerView = null;
    target.ll_civi = null;
  }
}
