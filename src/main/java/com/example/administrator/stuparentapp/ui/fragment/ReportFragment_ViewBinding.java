/*
 * Connects a ReportFragment to its inflated layout. The constructor finds six required views by
 * resource id, casts each one and stores it in a field of the fragment. It also gives seven more
 * views a debouncing click listener, and each of those listeners forwards the click to the
 * fragment's single onClick. This object keeps those seven views in its own fields so that unbind
 * can detach their listeners later. unbind clears both the fragment fields and the listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private ReportFragment target;

  /**
   * These seven views have no field in the fragment, so they are kept here only so that unbind can
   * remove their listeners.
   */
  private View tvPraiseView;
  private View tvHonourView;
  private View tvExampleView;
  private View tvReportView;
  private View tvHandbookView;
  private View tvExamView;
  private View tvSportView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class. The quoted text names the field in that error message.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.combineChart, "field 'mLineChart'", CombinedChart.class);
    target.mSpinnerLineChartLesson = Utils.findRequiredViewAsType(source, R.id.spinner_linechart_lesson, "field 'mSpinnerLineChartLesson'", MaterialSpinner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoPerformance = Utils.findRequiredViewAsType(source, R.id.tv_no_sport_performance, "field 'mTvNoPerformance'", TextView.class);
    target.mRlSport = Utils.findRequiredViewAsType(source, R.id.rl_sport, "field 'mRlSport'", RelativeLayout.class);
    target.mLlExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'mLlExam'", LinearLayout.class);
    // The local variable view is reused for each clickable view in turn, so each listener must be
    // set right after its own lookup.
    view = Utils.findRequiredView(source, R.id.tv_praise, "method 'onClick'");
    tvPraiseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All seven views call
    // the same onClick, which must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_honour, "method 'onClick'");
    tvHonourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example, "method 'onClick'");
    tvExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_handbook, "method 'onClick'");
    tvHandbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam, "method 'onClick'");
    tvExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sport, "method 'onClick'");
    tvSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so a failure partway through still makes
    // any later unbind call throw.
    this.target = null;

    target.mLineChart = null;
    target.mSpinnerLineChartLesson = null;
    target.mRecyclerView = null;
    target.mTvNoPerformance = null;
    target.mRlSport = null;
    target.mLlExam = null;

    // Removing the listener releases the anonymous listener's reference to the fragment, so the
    // view no longer keeps the fragment alive.
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    tvHonourView.setOnClickListener(null);
    tvHonourView = null;
    tvExampleView.setOnClickListener(null);
    tvExampleView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvHandbookView.setOnClickListener(null);
    tvHandbookView = null;
    tvExamView.setOnClickListener(null);
    tvExamView = null;
    tvSportView.setOnClickListener(null);
    tvSportView = null;
  }
}
