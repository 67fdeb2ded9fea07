/*
 * Connects ScheduleDetailActivity's three TextView fields and three click handlers to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the window's
 * decor view as the root. Each clickable view is kept in a field so unbind can remove its
 * listener. DebouncingOnClickListener drops rapid repeat clicks before they reach the handler.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  private ScheduleDetailActivity target;

  private View view2131296421;

  private View view2131296588;

  private View view2131296455;

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(final ScheduleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView. The quoted name appears in that error message.
    target.mScheduleContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mScheduleContent'", TextView.class);
    target.mScheduleDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mScheduleDate'", TextView.class);
    target.mScheduleRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mScheduleRemind'", TextView.class);
    // Back, edit and delete are wired the same way: find the required view, keep it, then forward
    // clicks to the matching activity method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_edit, "method 'onEditClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_schedule, "method 'onDeleteClick'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScheduleContent = null;
    target.mScheduleDate = null;
    target.mScheduleRemind = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
  }
}
