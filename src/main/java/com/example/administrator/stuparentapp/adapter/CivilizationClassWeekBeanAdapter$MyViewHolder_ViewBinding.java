/*
 * Finds the class-name label, the honour label and the avatar image of one honour entry in the
 * given root view and stores them in the holder's fields; unbind resets them to null.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class CivilizationClassWeekBeanAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CivilizationClassWeekBeanAdapter.MyViewHolder target;

  public CivilizationClassWeekBeanAdapter$MyViewHolder_ViewBinding(
      CivilizationClassWeekBeanAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_honour = Utils.findRequiredViewAsType(source, R.id.tv_honour, "field 'tv_honour'", TextView.class);
    target.headPortrait = Utils.findRequiredViewAsType(source, R.id.headPortrait, "field 'headPortrait'", ImageView.class);
  }

  @Override
  public void unbind() {
    CivilizationClassWeekBeanAdapter.MyViewHolder target = this.target;
    // The first unbind clears the target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_honour = null;
    target.headPortrait = null;
  }
}
