/*
 * Finds the four views of one leave-request row by id, stores them in an
 * AskForLeaveListAdapter.MyViewHolder, and clears them again on unbind. Every id must exist in the
 * inflated layout, or construction fails. unbind may run only once.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class AskForLeaveListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AskForLeaveListAdapter.MyViewHolder target;

  public AskForLeaveListAdapter$MyViewHolder_ViewBinding(AskForLeaveListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.read_status = Utils.findRequiredViewAsType(source, R.id.read_status, "field 'read_status'", TextView.class);
    target.ask_for_leave_reason = Utils.findRequiredViewAsType(source, R.id.ask_for_leave_reason, "field 'ask_for_leave_reason'", TextView.class);
    target.start_end_time = Utils.findRequiredViewAsType(source, R.id.start_end_time, "field 'start_end_time'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AskForLeaveListAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views reachable.
    target.read_status = null;
    target.ask_for_leave_reason = null;
    target.start_end_time = null;
    target.ll_item = null;
  }
}
