/*
 * Connects both PayFragment rows, ll_pay and ll_pay_voucher, to target.onClick through debouncing
 * listeners and keeps the two views so unbind can detach them. No fields of the fragment are
 * bound. unbind throws if it is called a second time.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  private View view7f090262;

  private View view7f090263;

  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onClick'");
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_voucher, "method 'onClick'");
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
  }
}
