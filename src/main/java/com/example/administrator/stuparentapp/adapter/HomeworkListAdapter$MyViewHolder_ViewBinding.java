/*
 * Wires the views of one homework row into a HomeworkListAdapter.MyViewHolder and later releases
 * them. The constructor looks up each view by id inside the inflated row and stores it in the
 * matching holder field. unbind nulls those same six fields and the target, so a binding can be
 * cleared only once.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

public class HomeworkListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeworkListAdapter.MyViewHolder target;

  public HomeworkListAdapter$MyViewHolder_ViewBinding(HomeworkListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so the row layout must contain all six ids.
    target.homework_title = Utils.findRequiredViewAsType(source, R.id.homework_title, "field 'homework_title'", TextView.class);
    target.homework_content = Utils.findRequiredViewAsType(source, R.id.homework_content, "field 'homework_content'", TextView.class);
    target.tv_prepare_content = Utils.findRequiredViewAsType(source, R.id.tv_prepare_content, "field 'tv_prepare_content'", TextView.class);
    target.tv_teacher_name_phone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_phone, "field 'tv_teacher_name_phone'", TextView.class);
    target.can_do_gridview = Utils.findRequiredViewAsType(source, R.id.can_do_gridview, "field 'can_do_gridview'", CanDoBlankGridView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
  }

  @Override
  public void unbind() {
    HomeworkListAdapter.MyViewHolder target = this.target;
    // A second unbind call finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homework_title = null;
    target.homework_content = null;
    target.tv_prepare_content = null;
    target.tv_teacher_name_phone = null;
    target.can_do_gridview = null;
    target.v_line = null;
  }
}
