/*
 * Reminder screen for the schedule whose calendar id arrives under "SD_REMIND_KEY". It shows that
 * schedule's content and reminder time. onCreate queries the local ScheduleDao by CalendarId and
 * keeps the first match. The check-detail button stores that schedule in shared preferences and
 * then opens ScheduleDetailActivity, which reads it from there.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anye.greendao.gen.ScheduleDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRemindActivity extends BaseActivity {
    @BindView(R.id.remind_content)
    TextView mContent;
    @BindView(R.id.remind_date_time)
    TextView mDateTime;
    List<Schedule> list = new ArrayList<>();
    Schedule mSchedule;
    ScheduleDao mScheduleDao;

    int currentCalendarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_schedule_remind);
        StatusBarUtil.setColor(this, Color.parseColor("#55aaaaaa"), 0);

        mScheduleDao = DemoApplication.getInstance().getDaoSession().getScheduleDao();
        // -1 is the fallback when the extra is absent. No query runs then, the list stays empty,
        // and the text views keep their layout text.
        currentCalendarId = getIntent().getIntExtra("SD_REMIND_KEY", -1);
        if (currentCalendarId != -1) {
            list = mScheduleDao.queryBuilder().where(ScheduleDao.Properties.CalendarId.eq(currentCalendarId)).list();
        }
        if (list != null && !list.isEmpty()) {
            // If several rows share the CalendarId, only the first one returned is shown.
            mSchedule = list.get(0);
            mContent.setText("\t\t" + mSchedule.getContent());
            mDateTime.setText(mSchedule.getRemindTime());
        }
    }


    @OnClick(R.id.close)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.go_to_check_detail)
    public void onCheckDetailClick() {
        // With no matching schedule there is nothing to show, so the button just closes the
        // screen.
        if (mSchedule == null) {
            finish();
            return;
        }
        Intent detailIntent = new Intent(this, ScheduleDetailActivity.class);
        Log.d(TAG, "Remind mSchedule " + mSchedule.toString());
        // This must be stored before startActivity, because ScheduleDetailActivity takes its
        // schedule from shared preferences, not from the intent.
        SharedPreferencesUtil.setScheduleDataToSp(getBaseContext(), mSchedule);
        startActivity(detailIntent);
        finish();
    }
}
