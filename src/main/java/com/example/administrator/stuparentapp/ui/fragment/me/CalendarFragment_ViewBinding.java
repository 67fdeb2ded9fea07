/*
 * Binds CalendarFragment's seven view fields and three click targets from the inflated layout. The
 * month/week toggle is both a field and a click target, so it is looked up once, cast for the
 * field and given a listener. unbind nulls every field, detaches all three listeners and throws if
 * called twice.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.necer.ncalendar.calendar.NCalendar;

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    private View view7f0901fb;
    private View view7f090275;
    private View view7f090421;

    public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
        this.target = target;

        View view;
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonth'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
        target.mNCalendar = Utils.findRequiredViewAsType(source, R.id.ncalendar, "field 'mNCalendar'", NCalendar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_calendar, "field 'mRecyclerView'", RecyclerView.class);
        target.loading_no_data = Utils.findRequiredViewAsType(source, R.id.loading_no_data, "field 'loading_no_data'", TextView.class);
        target.mMySchedule = Utils.findRequiredViewAsType(source, R.id.my_schedule_title, "field 'mMySchedule'", TextView.class);
        // A single findRequiredView covers both uses of iv_change_month_week, and castView then
        // checks that it is an ImageView before assigning the field.
        view = Utils.findRequiredView(source, R.id.iv_change_month_week, "field 'mIvChangeMonthWeek' and method 'onClick'");
        target.mIvChangeMonthWeek = Utils.castView(view, R.id.iv_change_month_week, "field 'mIvChangeMonthWeek'", ImageView.class);
        view7f0901fb = view;
        // Like the other targets, this view gets a DebouncingOnClickListener that suppresses rapid
        // repeat taps before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // loading_fail is bound for its click only; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.loading_fail, "method 'onLoadingFailClick'");
        view7f090275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoadingFailClick();
            }
        });
        // The today button shares onClick with the toggle, and onClick tells them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.today, "method 'onClick'");
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        CalendarFragment target = this.target;
        // Clearing target first makes a repeated unbind fail straight away instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMonth = null;
        target.mDate = null;
        target.mNCalendar = null;
        target.mRecyclerView = null;
        target.loading_no_data = null;
        target.mMySchedule = null;
        target.mIvChangeMonthWeek = null;

        // Each stored view has its listener removed and its reference dropped, so no view keeps
        // the fragment reachable.
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
        view7f090275.setOnClickListener(null);
        view7f090275 = null;
        view7f090421.setOnClickListener(null);
        view7f090421 = null;

    }
}
