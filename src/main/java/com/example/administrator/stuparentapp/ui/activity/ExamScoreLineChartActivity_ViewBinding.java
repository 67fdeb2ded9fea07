/*
 * Connects ExamScoreLineChartActivity's annotated fields and click handler to views found under a
 * root view, and later releases them. The one-argument constructor uses the window's decor view as
 * that root. The back and change-subject views both call target.onClick through a
 * DebouncingOnClickListener. Their references are kept so unbind can detach the listeners.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class ExamScoreLineChartActivity_ViewBinding implements Unbinder {
  private ExamScoreLineChartActivity target;

  private View view2131296421;

  private View view2131297355;

  public ExamScoreLineChartActivity_ViewBinding(ExamScoreLineChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamScoreLineChartActivity_ViewBinding(final ExamScoreLineChartActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.combineChart = Utils.findRequiredViewAsType(source, R.id.combineChart, "field 'combineChart'", CombinedChart.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // view2131296421 holds the back view and view2131297355 the change-subject view, only so
    // unbind can reach them.
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_subject, "method 'onClick'");
    view2131297355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamScoreLineChartActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.combineChart = null;
    target.title = null;

    // Removing the listeners stops late clicks from reaching an activity whose views have been
    // cleared.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
  }
}
