/*
 * Wires the recharge row's money TextView into RechargeItemAdapter.MyViewHolder and clears it
 * again on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * name plus _ViewBinding.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class RechargeItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RechargeItemAdapter.MyViewHolder target;

  public RechargeItemAdapter$MyViewHolder_ViewBinding(RechargeItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeItemAdapter.MyViewHolder target = this.target;
    // Unbind works only once: target is set to null just below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
  }
}
