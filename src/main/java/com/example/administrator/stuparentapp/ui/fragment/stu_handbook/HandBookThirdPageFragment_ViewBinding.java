/*
 * Connects HandBookThirdPageFragment to its inflated layout. The constructor looks up each
 * annotated view by id, casts it to the field's type and stores it in the fragment. It also
 * attaches click listeners that forward to the fragment's onClick. The three clickable views are
 * kept in fields here so unbind can detach their listeners. unbind clears everything and may run
 * only once per binding.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.SealView;

public class HandBookThirdPageFragment_ViewBinding implements Unbinder {
  private HandBookThirdPageFragment target;

  private View view7f090392;

  private View view7f0904e3;

  private View view7f0904ea;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, naming the field or
   * method in the message, so the layout must contain all six field views and the title view.
   */
  public HandBookThirdPageFragment_ViewBinding(final HandBookThirdPageFragment target,
      View source) {
    this.target = target;

    View view;
    target.seal_view_school = Utils.findRequiredViewAsType(source, R.id.seal_view_school, "field 'seal_view_school'", SealView.class);
    target.tv_school_summary = Utils.findRequiredViewAsType(source, R.id.tv_school_summary, "field 'tv_school_summary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.seal_view, "field 'seal_view' and method 'onClick'");
    target.seal_view = Utils.castView(view, R.id.seal_view, "field 'seal_view'", SealView.class);
    view7f090392 = view;
    // The debouncing listener filters out rapid repeat taps across these views, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_teacher_summary = Utils.findRequiredViewAsType(source, R.id.tv_teacher_summary, "field 'tv_teacher_summary'", TextView.class);
    target.tv_stu_parent_name = Utils.findRequiredViewAsType(source, R.id.tv_stu_parent_name, "field 'tv_stu_parent_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stu_parent_summary, "field 'tv_stu_parent_summary' and method 'onClick'");
    target.tv_stu_parent_summary = Utils.castView(view, R.id.tv_stu_parent_summary, "field 'tv_stu_parent_summary'", TextView.class);
    view7f0904e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is only clickable and is not stored in the fragment, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tv_suggestion_title, "method 'onClick'");
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandBookThirdPageFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seal_view_school = null;
    target.tv_school_summary = null;
    target.seal_view = null;
    target.tv_teacher_summary = null;
    target.tv_stu_parent_name = null;
    target.tv_stu_parent_summary = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f0904e3.setOnClickListener(null);
    view7f0904e3 = null;
    view7f0904ea.setOnClickListener(null);
    view7f0904ea = null;
  }
}
