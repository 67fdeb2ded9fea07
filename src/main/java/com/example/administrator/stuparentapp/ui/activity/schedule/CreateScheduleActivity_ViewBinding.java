/*
 * Binds a CreateScheduleActivity to its form. The constructor fills nine fields from the source
 * view: the schedule name input plus eight labels for the title, start and end dates, reminder
 * time, repeat and before-start settings. It then gives the back, start-date, end-date, reminder,
 * repeat, before-start and finish views click listeners that all call the activity's one
 * onClick(View). That method therefore has to branch on the clicked view. The seven clicked views
 * are kept in fields so unbind can detach their listeners, and unbind also clears the nine
 * activity fields.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class CreateScheduleActivity_ViewBinding implements Unbinder {
  private CreateScheduleActivity target;

  private View view7f0f009f;

  private View view7f0f02f6;

  private View view7f0f009d;

  private View view7f0f02c2;

  private View view7f0f02ec;

  private View view7f0f0044;

  private View view7f0f0059;

  public CreateScheduleActivity_ViewBinding(CreateScheduleActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreateScheduleActivity_ViewBinding(final CreateScheduleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view type; a missing id or a view of another type makes it
    // throw, naming the field in the message.
    target.mET_ScheduleName = Utils.findRequiredViewAsType(source, R.id.et_schedule_name, "field 'mET_ScheduleName'", EditText.class);
    target.mStartDate_tv = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate_tv'", TextView.class);
    target.mEndDate_tv = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate_tv'", TextView.class);
    target.mRemindTime_tv = Utils.findRequiredViewAsType(source, R.id.remind_time, "field 'mRemindTime_tv'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRepeatTitle = Utils.findRequiredViewAsType(source, R.id.repeat_title, "field 'mRepeatTitle'", TextView.class);
    target.mRepeatType = Utils.findRequiredViewAsType(source, R.id.repeat_type, "field 'mRepeatType'", TextView.class);
    target.mBeforeStartTitle = Utils.findRequiredViewAsType(source, R.id.before_start_title, "field 'mBeforeStartTitle'", TextView.class);
    target.mBeforeStartType = Utils.findRequiredViewAsType(source, R.id.before_start_type, "field 'mBeforeStartType'", TextView.class);
    // The remaining lookups only attach listeners; the description names the method for the error
    // message when an id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0f009f = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a quick
    // double tap on finish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_rl, "method 'onClick'");
    view7f0f02f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_rl, "method 'onClick'");
    view7f0f009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_rl, "method 'onClick'");
    view7f0f02c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_rl, "method 'onClick'");
    view7f0f02ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_start_rl, "method 'onClick'");
    view7f0f0044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_finish, "method 'onClick'");
    view7f0f0059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateScheduleActivity target = this.target;
    // Calling unbind twice throws here, before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbinding.
    target.mET_ScheduleName = null;
    target.mStartDate_tv = null;
    target.mEndDate_tv = null;
    target.mRemindTime_tv = null;
    target.mTitle = null;
    target.mRepeatTitle = null;
    target.mRepeatType = null;
    target.mBeforeStartTitle = null;
    target.mBeforeStartType = null;

    // Each listener is detached before its reference is dropped, so none of the seven views can
    // still call back into the activity.
    view7f0f009f.setOnClickListener(null);
    view7f0f009f = null;
    view7f0f02f6.setOnClickListener(null);
    view7f0f02f6 = null;
    view7f0f009d.setOnClickListener(null);
    view7f0f009d = null;
    view7f0f02c2.setOnClickListener(null);
    view7f0f02c2 = null;
    view7f0f02ec.setOnClickListener(null);
    view7f0f02ec = null;
    view7f0f0044.setOnClickListener(null);
    view7f0f0044 = null;
    view7f0f0059.setOnClickListener(null);
    view7f0f0059 = null;
  }
}
