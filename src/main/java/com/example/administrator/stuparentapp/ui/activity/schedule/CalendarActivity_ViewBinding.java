/*
 * Binds a CalendarActivity to its layout. The constructor fills the month label, date label,
 * calendar, schedule list, no-data text and list title fields from the source view, and wires the
 * today, loading-fail and back views to OnTodayClick, onLoadingFailClick and onBackClick. Those
 * three clicked views are held in fields so that unbind can remove their listeners; unbind also
 * nulls every filled field and throws when called a second time.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.necer.ncalendar.calendar.NCalendar;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View view7f0f02ed;

  private View view7f0f00ab;

  private View view7f0f009f;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // The decor view is the search root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, so the layout must
    // contain all six views.
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonth'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mNCalendar = Utils.findRequiredViewAsType(source, R.id.ncalendar, "field 'mNCalendar'", NCalendar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_calendar, "field 'mRecyclerView'", RecyclerView.class);
    target.loading_no_data = Utils.findRequiredViewAsType(source, R.id.loading_no_data, "field 'loading_no_data'", TextView.class);
    target.mMySchedule = Utils.findRequiredViewAsType(source, R.id.my_schedule_title, "field 'mMySchedule'", TextView.class);
    // These three views are found only to attach listeners; they are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.today, "method 'OnTodayClick'");
    view7f0f02ed = view;
    // Debouncing drops clicks that follow too closely, so one quick double tap on today moves the
    // calendar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTodayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_fail, "method 'onLoadingFailClick'");
    view7f0f00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadingFailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view7f0f009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonth = null;
    target.mDate = null;
    target.mNCalendar = null;
    target.mRecyclerView = null;
    target.loading_no_data = null;
    target.mMySchedule = null;

    // Detaching the listeners breaks the link from the views back to the activity.
    view7f0f02ed.setOnClickListener(null);
    view7f0f02ed = null;
    view7f0f00ab.setOnClickListener(null);
    view7f0f00ab = null;
    view7f0f009f.setOnClickListener(null);
    view7f0f009f = null;
  }
}
