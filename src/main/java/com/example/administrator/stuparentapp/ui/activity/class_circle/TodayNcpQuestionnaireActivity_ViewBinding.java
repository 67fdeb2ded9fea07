/*
 * Binds a TodayNcpQuestionnaireActivity to its views. The constructor finds the recycler view, the
 * finish label and the push-examine label inside the source view and writes them into the
 * activity's fields. It then gives the push-examine, back and examine-list views click listeners
 * that all call the activity's single onClick(View), so that method must tell them apart by the
 * view it receives. The three clicked views are kept in fields so unbind can later detach their
 * listeners.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TodayNcpQuestionnaireActivity_ViewBinding implements Unbinder {
  private TodayNcpQuestionnaireActivity target;

  private View view7f0f02b7;

  private View view7f0f009f;

  private View view7f0f02d0;

  public TodayNcpQuestionnaireActivity_ViewBinding(TodayNcpQuestionnaireActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TodayNcpQuestionnaireActivity_ViewBinding(final TodayNcpQuestionnaireActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    // This view is needed both as a field and as a click target, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_push_examine, "field 'tv_push_examine' and method 'onClick'");
    target.tv_push_examine = Utils.castView(view, R.id.tv_push_examine, "field 'tv_push_examine'", TextView.class);
    view7f0f02b7 = view;
    // The debouncing listener drops clicks that follow too quickly on one another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0f009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examine_list, "method 'onClick'");
    view7f0f02d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayNcpQuestionnaireActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_finish = null;
    target.tv_push_examine = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener objects.
    view7f0f02b7.setOnClickListener(null);
    view7f0f02b7 = null;
    view7f0f009f.setOnClickListener(null);
    view7f0f009f = null;
    view7f0f02d0.setOnClickListener(null);
    view7f0f02d0 = null;
  }
}
