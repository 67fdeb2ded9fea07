/*
 * Connects QueryRechargeRecordActivity to its layout. It looks up each required view under a root
 * view, stores it in the matching activity field, and gives eight views a debouncing click
 * listener that forwards to target.onClick. The views that got listeners are kept in fields so
 * that unbind can detach the listeners and null both them and the activity's view fields. Binding
 * happens in the constructor, and a second unbind call throws IllegalStateException.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class QueryRechargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private QueryRechargeRecordActivity target;

  /**
   * Each of these fields holds one view that received a click listener, kept so unbind can remove
   * that listener.
   */
  private View view2131296421;

  private View view2131296463;

  private View view2131297055;

  private View view2131297053;

  private View view2131297054;

  private View view2131297051;

  private View view2131297493;

  private View view2131297395;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public QueryRechargeRecordActivity_ViewBinding(QueryRechargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryRechargeRecordActivity_ViewBinding(final QueryRechargeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Views with no click handler are only looked up and cast; the description text names the
    // field in the error raised when the view is missing or of the wrong type.
    target.mRgDateChoose = Utils.findRequiredViewAsType(source, R.id.rg_date_choose, "field 'mRgDateChoose'", RadioGroup.class);
    // Clickable views are first found as plain View and kept for unbind, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.rbtn_last_week, "field 'mRbtnLastWeek' and method 'onClick'");
    target.mRbtnLastWeek = Utils.castView(view, R.id.rbtn_last_week, "field 'mRbtnLastWeek'", RadioButton.class);
    view2131297055 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_last_month, "field 'mRbtnLastMonth' and method 'onClick'");
    target.mRbtnLastMonth = Utils.castView(view, R.id.rbtn_last_month, "field 'mRbtnLastMonth'", RadioButton.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_last_three_month, "field 'mRbtnLastThreeMonth' and method 'onClick'");
    target.mRbtnLastThreeMonth = Utils.castView(view, R.id.rbtn_last_three_month, "field 'mRbtnLastThreeMonth'", RadioButton.class);
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_choose_date, "field 'mRbtnChooseDate' and method 'onClick'");
    target.mRbtnChooseDate = Utils.castView(view, R.id.rbtn_choose_date, "field 'mRbtnChooseDate'", RadioButton.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mTvStartDate' and method 'onClick'");
    target.mTvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mTvEndDate' and method 'onClick'");
    target.mTvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    // back and btn_query only trigger onClick; the activity holds no field for them, so only this
    // binding keeps them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QueryRechargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgDateChoose = null;
    target.mRbtnLastWeek = null;
    target.mRbtnLastMonth = null;
    target.mRbtnLastThreeMonth = null;
    target.mRbtnChooseDate = null;
    target.mLlDate = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mRecyclerView = null;

    // Removing the listeners stops these views from calling into the activity after unbinding;
    // each reference is then dropped.
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
