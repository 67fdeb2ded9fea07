/*
 * Wires the four views of a payment item row into a PayItemAdapter.MyViewHolder and clears them in
 * unbind. The holder field names differ from the layout ids: name comes from pay_name, price from
 * pay_price and ic from choose_pay. Any missing id or wrong view type makes its lookup throw.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class PayItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PayItemAdapter.MyViewHolder target;

  public PayItemAdapter$MyViewHolder_ViewBinding(PayItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'price'", TextView.class);
    target.finish_pay = Utils.findRequiredViewAsType(source, R.id.finish_pay, "field 'finish_pay'", TextView.class);
    target.ic = Utils.findRequiredViewAsType(source, R.id.choose_pay, "field 'ic'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayItemAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.price = null;
    target.finish_pay = null;
    target.ic = null;
  }
}
