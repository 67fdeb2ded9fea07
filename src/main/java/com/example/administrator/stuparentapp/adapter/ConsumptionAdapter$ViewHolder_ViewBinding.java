/*
 * Wires the four TextViews of a consumption row's holder to their views in the inflated item
 * layout, and clears them again on unbind. The constructor does every lookup at once, so the
 * holder's fields are usable as soon as it returns.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ConsumptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsumptionAdapter.ViewHolder target;

  @UiThread
  public ConsumptionAdapter$ViewHolder_ViewBinding(ConsumptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_consumption_name = Utils.findRequiredViewAsType(source, R.id.tv_consumption_name, "field 'tv_consumption_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remaining_sum = Utils.findRequiredViewAsType(source, R.id.tv_remaining_sum, "field 'tv_remaining_sum'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsumptionAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumption_name = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_remaining_sum = null;
  }
}
