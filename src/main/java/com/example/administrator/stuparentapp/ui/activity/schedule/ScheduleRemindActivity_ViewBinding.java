/*
 * Binds ScheduleRemindActivity's two text fields and its close and check-detail click handlers to
 * views under a root view. The one-argument constructor uses the window's decor view as the root.
 * Both clickable views are kept so unbind can clear their listeners and all references. A second
 * unbind throws.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ScheduleRemindActivity_ViewBinding implements Unbinder {
  private ScheduleRemindActivity target;

  private View view2131296521;

  private View view2131296684;

  public ScheduleRemindActivity_ViewBinding(ScheduleRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleRemindActivity_ViewBinding(final ScheduleRemindActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.remind_content, "field 'mContent'", TextView.class);
    target.mDateTime = Utils.findRequiredViewAsType(source, R.id.remind_date_time, "field 'mDateTime'", TextView.class);
    // findRequiredView throws if the layout has no close view. Clicks pass through a debouncing
    // listener to onCloseClick.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_check_detail, "method 'onCheckDetailClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckDetailClick();
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleRemindActivity target = this.target;
    // A cleared target shows the bindings are already gone, so this call is refused with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mDateTime = null;

    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
