/*
 * Connects StuGrowUpReportActivity's view fields and back button to the views in its layout, and
 * later disconnects them. The constructor looks up each id under source and assigns it to the
 * matching field; the Utils lookups throw if a view is missing or of the wrong type. The back view
 * is wired to target.onClick through a debouncing listener. unbind sets those fields and the back
 * listener to null, and may run only once.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class StuGrowUpReportActivity_ViewBinding implements Unbinder {
  private StuGrowUpReportActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131296421;

  public StuGrowUpReportActivity_ViewBinding(StuGrowUpReportActivity target) {
    // Without an explicit root, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StuGrowUpReportActivity_ViewBinding(final StuGrowUpReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.combineChart, "field 'mLineChart'", CombinedChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvClassStuName = Utils.findRequiredViewAsType(source, R.id.tv_class_stu_name, "field 'mTvClassStuName'", TextView.class);
    target.mTvTeacComment = Utils.findRequiredViewAsType(source, R.id.tv_teac_comment, "field 'mTvTeacComment'", TextView.class);
    target.mTvNoHonour = Utils.findRequiredViewAsType(source, R.id.tv_no_honour, "field 'mTvNoHonour'", TextView.class);
    target.mSpinnerLineChartLesson = Utils.findRequiredViewAsType(source, R.id.spinner_linechart_lesson, "field 'mSpinnerLineChartLesson'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StuGrowUpReportActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mPieChart = null;
    target.mRecyclerView = null;
    target.mTvClassStuName = null;
    target.mTvTeacComment = null;
    target.mTvNoHonour = null;
    target.mSpinnerLineChartLesson = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
