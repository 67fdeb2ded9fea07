/*
 * Wires PayRecordDetailActivity's annotated fields and back-button handler to views found by id
 * under a source view. The one-argument constructor uses the activity's decor view as that source.
 * unbind reverses the wiring. It nulls the target and its view fields and removes the click
 * listener, so a second unbind throws.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class PayRecordDetailActivity_ViewBinding implements Unbinder {
  private PayRecordDetailActivity target;

  /**
   * Holds the back view so unbind can detach its listener later.
   */
  private View view2131296421;

  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public PayRecordDetailActivity_ViewBinding(final PayRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'mTvTitle'", TextView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvPayDetail = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'mTvPayDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayRecordDetailActivity target = this.target;
    // Nulling target right after this check makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvStuName = null;
    target.mTvTotalPrice = null;
    target.mTvPayTime = null;
    target.mTvPayDetail = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
