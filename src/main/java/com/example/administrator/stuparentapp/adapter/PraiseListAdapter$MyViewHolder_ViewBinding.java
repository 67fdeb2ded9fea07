/*
 * Wires the six views of a praise row into a PraiseListAdapter.MyViewHolder, including the image
 * view iv_honor and the FrameLayout item_ll, and clears them in unbind. Each lookup uses the row
 * view passed in as source and throws with the field's name if the id is missing or the view has
 * another type. After unbind the holder fields and the target are null, and a second call throws.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class PraiseListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PraiseListAdapter.MyViewHolder target;

  public PraiseListAdapter$MyViewHolder_ViewBinding(PraiseListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_be_praise_name = Utils.findRequiredViewAsType(source, R.id.tv_be_praise_name, "field 'tv_be_praise_name'", TextView.class);
    target.tv_praise_content = Utils.findRequiredViewAsType(source, R.id.tv_praise_content, "field 'tv_praise_content'", TextView.class);
    target.tv_from_and_date = Utils.findRequiredViewAsType(source, R.id.tv_from_and_date, "field 'tv_from_and_date'", TextView.class);
    target.iv_honor = Utils.findRequiredViewAsType(source, R.id.iv_honor, "field 'iv_honor'", ImageView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.item_ll = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'item_ll'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PraiseListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_be_praise_name = null;
    target.tv_praise_content = null;
    target.tv_from_and_date = null;
    target.iv_honor = null;
    target.tv_score = null;
    target.item_ll = null;
  }
}
