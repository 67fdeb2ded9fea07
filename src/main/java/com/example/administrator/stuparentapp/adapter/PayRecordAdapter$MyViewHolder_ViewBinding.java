/*
 * Wires the four text views of a payment record row into a PayRecordAdapter.MyViewHolder and nulls
 * them in unbind. The constructor looks each one up by id inside the row, and a missing id or
 * non-TextView throws. Clearing works once; the target is nulled first so a repeated call fails.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class PayRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PayRecordAdapter.MyViewHolder target;

  public PayRecordAdapter$MyViewHolder_ViewBinding(PayRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.pay_title = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'pay_title'", TextView.class);
    target.pay_name = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'pay_name'", TextView.class);
    target.pay_total_price = Utils.findRequiredViewAsType(source, R.id.pay_total_price, "field 'pay_total_price'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRecordAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_title = null;
    target.pay_name = null;
    target.pay_total_price = null;
    target.pay_time = null;
  }
}
