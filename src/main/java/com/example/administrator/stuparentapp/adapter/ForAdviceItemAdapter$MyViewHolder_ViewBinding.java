/*
 * Binds the ten views of a payment-notice row to the holder's fields by resource ID, and nulls
 * them on unbind. Each lookup is a required find: if the item layout lacks that ID, or the view
 * there has another type, the constructor throws an exception that names the field. The agree,
 * detail and remarks rows are each bound both as a container and as their inner text or image
 * views, so the adapter can hide a whole row or change only its content.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ForAdviceItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ForAdviceItemAdapter.MyViewHolder target;

  @UiThread
  public ForAdviceItemAdapter$MyViewHolder_ViewBinding(ForAdviceItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.item_pay_name = Utils.findRequiredViewAsType(source, R.id.item_pay_name, "field 'item_pay_name'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    target.agree_ll = Utils.findRequiredViewAsType(source, R.id.agree_ll, "field 'agree_ll'", LinearLayout.class);
    target.agree_tv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agree_tv'", TextView.class);
    target.agree_img = Utils.findRequiredViewAsType(source, R.id.agree_img, "field 'agree_img'", ImageView.class);
    target.all_other_item_ll = Utils.findRequiredViewAsType(source, R.id.all_other_item_ll, "field 'all_other_item_ll'", LinearLayout.class);
    target.detail_ll = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'detail_ll'", LinearLayout.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TextView.class);
    target.remarks_ll = Utils.findRequiredViewAsType(source, R.id.remarks_ll, "field 'remarks_ll'", LinearLayout.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForAdviceItemAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws here rather than silently clearing nothing, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_pay_name = null;
    target.pay_price = null;
    target.agree_ll = null;
    target.agree_tv = null;
    target.agree_img = null;
    target.all_other_item_ll = null;
    target.detail_ll = null;
    target.detail_tv = null;
    target.remarks_ll = null;
    target.remarks_tv = null;
  }
}
