/*
 * Binds RechargeActivity's annotated views from a root view and routes clicks on the commit and
 * back buttons to target.onClick through debouncing listeners. unbind reverses both steps. The
 * one-argument constructor searches the window's decor view, so it only works after the content
 * view is set.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The two clicked views are kept only so that unbind can detach their listeners.
   */
  private View view2131296450;

  private View view2131296421;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSignSeekBar = Utils.findRequiredViewAsType(source, R.id.sign_seekbar, "field 'mSignSeekBar'", SignSeekBar.class);
    // The commit button is both a field and a click source, so it is looked up once, cast into the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_conmit, "field 'mBtnConmit' and method 'onClick'");
    target.mBtnConmit = Utils.castView(view, R.id.btn_conmit, "field 'mBtnConmit'", Button.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'mTvCardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSignSeekBar = null;
    target.mBtnConmit = null;
    target.mTvCash = null;
    target.mTvCardNo = null;

    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
