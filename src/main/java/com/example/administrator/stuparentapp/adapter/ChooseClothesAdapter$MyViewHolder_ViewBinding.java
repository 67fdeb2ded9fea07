/*
 * Looks up the name label, the decrease and increase icons and the count label of one clothes row
 * inside the given root view and stores them in the holder's fields; unbind later sets those
 * fields back to null.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ChooseClothesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChooseClothesAdapter.MyViewHolder target;

  public ChooseClothesAdapter$MyViewHolder_ViewBinding(ChooseClothesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_clothes_name = Utils.findRequiredViewAsType(source, R.id.tv_clothes_name, "field 'tv_clothes_name'", TextView.class);
    target.iv_decrease = Utils.findRequiredViewAsType(source, R.id.iv_decrease, "field 'iv_decrease'", ImageView.class);
    target.iv_increase = Utils.findRequiredViewAsType(source, R.id.iv_increase, "field 'iv_increase'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseClothesAdapter.MyViewHolder target = this.target;
    // Unbinding is one-shot: the first call clears the target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_clothes_name = null;
    target.iv_decrease = null;
    target.iv_increase = null;
    target.tv_count = null;
  }
}
