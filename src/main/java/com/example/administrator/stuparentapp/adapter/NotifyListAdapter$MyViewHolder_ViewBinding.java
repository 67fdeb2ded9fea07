/*
 * Sets the five view fields of a NotifyListAdapter.MyViewHolder from a notification row and clears
 * them again on unbind. Each lookup throws if its id is missing or the view has another type.
 * unbind throws if it has already run, because the stored target is then null.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class NotifyListAdapter$MyViewHolder_ViewBinding implements Unbinder {

  private NotifyListAdapter.MyViewHolder target;

  public NotifyListAdapter$MyViewHolder_ViewBinding(NotifyListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_read_state = Utils.findRequiredViewAsType(source, R.id.tv_read_state, "field 'tv_read_state'", TextView.class);
    target.ll_notify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'll_notify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotifyListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind call fail fast.
    this.target = null;

    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_read_state = null;
    target.ll_notify = null;
  }
}
