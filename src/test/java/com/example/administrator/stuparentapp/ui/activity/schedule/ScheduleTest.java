/*
 * Exercises the calendar, create, detail and reminder screens against the test server and the
 * local greenDAO schedule table. openCalendar logs in and waits until the day list has rows.
 * openCreate opens the create screen in create mode for a given start date, and dao reaches the
 * table through the application's DAO session. The tests check that schedules appear and date dots
 * are set, that a new schedule reaches both server and table, and that bad input is refused. They
 * also check that edit, delete and the reminder popup act on the same calendar id.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.anye.greendao.gen.ScheduleDao;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.bean.eventbean.ScheduleRemindEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.fragment.me.CalendarFragment;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private final AppHost host = new AppHost();

    /**
     * Runs after every test in this class, handing cleanup of the opened screens to host.closeAll.
     */
    @After
    public void close() {
        host.closeAll();
    }

    private CalendarActivity openCalendar() throws Exception {
        host.loginPaid();
        CalendarActivity calendar = (CalendarActivity) host.start(new Intent(AppHost.app(), CalendarActivity.class));
        host.waitFor(() -> calendar.mRecyclerView.getChildCount() > 0, 10);
        return calendar;
    }

    private CreateScheduleActivity openCreate(String day) throws Exception {
        // The first extra selects create mode; the second is the start date, which is why a form
        // opened with the calendar's mCurrentDate saves that value as startDate.
        return (CreateScheduleActivity) host.start(new Intent(AppHost.app(), CreateScheduleActivity.class)
                .putExtra("INTENT_TO_CREATE_SCHEDULE_", "FROM_CREATE").putExtra("CREATE_SCHUDULE_CURRENT_DATE", day));
    }

    private static ScheduleDao dao() {
        return DemoApplication.getInstance().getDaoSession().getScheduleDao();
    }

    /**
     * Linear scan with exact equality on content; an empty mScheduleList gives false.
     */
    private static boolean shows(CalendarActivity calendar, String content) {
        for (Schedule schedule : calendar.mScheduleList) {
            if (content.equals(schedule.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void calendarShowsTodaysSchedulesFromTheServerAndDotsOnRemindDates() throws Exception {
        CalendarActivity calendar = openCalendar();
        // mCurrentDate is kept in the yyyy-MM-dd form that LocalDate.toString produces, so the two
        // strings compare equal.
        assertEquals(LocalDate.now().toString(), calendar.mCurrentDate);
        assertTrue(AppHost.texts(calendar.mRecyclerView).contains("早读打卡"));
        // the empty local table was filled with this student's three schedules
        host.waitFor(() -> dao().queryBuilder().count() == 3, 10);
        // Dots are filled after the list, so the test waits for one dot date first and then checks
        // the others without waiting.
        host.waitFor(() -> calendar.mPonitList.contains("2026-12-20"), 10);
        assertTrue(calendar.mPonitList.contains("2026-12-14"));   // a Monday of 早读打卡
        assertFalse(calendar.mPonitList.contains("2026-12-19"));  // a Saturday
        assertFalse(calendar.mPonitList.contains("2031-07-11"));  // a Friday after its last day
    }

    @Test
    public void createdScheduleIsSavedOnTheServerAndLocallyAndShownInTheCalendar() throws Exception {
        CalendarActivity calendar = openCalendar();
        CreateScheduleActivity create = openCreate(calendar.mCurrentDate);
        create.mET_ScheduleName.setText("科学实验");
        create.findViewById(R.id.remind_rl).performClick();
        // Each row opens a dialog, and host.step lets it appear before getLatestDialog picks it
        // up.
        host.step();
        // The time picker is confirmed unchanged; the saved remindTime checked below is 09:00:00.
        AppHost.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        create.findViewById(R.id.repeat_rl).performClick();
        host.step();
        // Choosing the first repeat option is what gives repeatMode "0" in the saved record.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_drugcycle_0).performClick();
        create.findViewById(R.id.before_start_rl).performClick();
        host.step();
        // This option is what gives advanceNum "10" in the saved record.
        ShadowDialog.getLatestDialog().findViewById(R.id.remind_before_ten_minute).performClick();
        create.findViewById(R.id.create_finish).performClick();
        host.step();
        host.waitFor(create::isFinishing, 10);

        JSONObject saved = AppHost.server.find("schedules", "content", "科学实验");
        assertEquals(101, saved.getIntValue("userId"));
        assertEquals(calendar.mCurrentDate, saved.getString("startDate"));
        assertEquals("09:00:00", saved.getString("remindTime"));
        assertEquals("0", saved.getString("repeatMode"));
        assertEquals("10", saved.getString("advanceNum"));
        // Exactly one local row with the server-assigned calendarId shows the save also reached
        // the local table, once.
        assertEquals(1, dao().queryBuilder().where(ScheduleDao.Properties.CalendarId.eq(saved.getIntValue("calendarId"))).list().size());
        host.backTo(calendar);
        host.waitFor(() -> shows(calendar, "科学实验"), 10);
    }

    @Test
    public void emptyNameAndEndBeforeStartAreRefused() throws Exception {
        host.loginPaid();
        CreateScheduleActivity create = openCreate(LocalDate.now().toString());
        create.findViewById(R.id.create_finish).performClick();
        host.step();
        assertEquals("日程名称不能为空", ShadowToast.getTextOfLatestToast());

        create.mET_ScheduleName.setText("春游");
        create.findViewById(R.id.start_date_rl).performClick();
        host.step();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = firstPicker(picker.getWindow().getDecorView());
        // Moving the start year forward by one puts the start after the end date, as the expected
        // toast shows. firstPicker takes the first NumberPicker it finds, which this step treats
        // as the year.
        year.setValue(year.getValue() + 1);
        AppHost.withText(picker.getWindow().getDecorView(), "确定").performClick();
        create.findViewById(R.id.create_finish).performClick();
        host.step();
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        // An extra step lets pending work run before checking that the form stayed open and
        // nothing reached the server.
        host.step();
        assertFalse(create.isFinishing());
        assertNull(AppHost.server.find("schedules", "content", "春游"));
    }

    /**
     * Depth-first, pre-order search: the view itself, then each child in order, returning the
     * first match or null when the tree holds no NumberPicker.
     */
    private static NumberPicker firstPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void detailEditsWithTheStudentsIdAndDeletesAndTheReminderOpensIt() throws Exception {
        // 我的 → 日程, the page the program shows
        NewMainActivity main = host.loginPaid();
        // The CalendarFragment's day list is kept and used again after the edit and the delete to
        // check what the main screen shows.
        RecyclerView day = host.mePage(main, CalendarFragment.class).getView().findViewById(R.id.recyclerView_calendar);
        host.waitFor(() -> AppHost.texts(day).contains("早读打卡"), 10);
        // The first row is taken to be 早读打卡, the text waited for just above.
        day.getChildAt(0).performClick();
        ScheduleDetailActivity detail = host.waitForActivity(ScheduleDetailActivity.class, 10);
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("早读打卡"));
        assertTrue(texts.contains("2026-09-01 至 2031-07-10"));
        // The detail line joins the remind time, the advance and the repeat days, with a tab after
        // the time.
        assertTrue(texts.contains("07:30\t(提前10分钟提醒，日期范围内周一,周二,周三,周四,周五)"));

        detail.findViewById(R.id.detail_edit).performClick();

        host.step();
        CreateScheduleActivity edit = host.waitForActivity(CreateScheduleActivity.class, 10);
        edit.mET_ScheduleName.setText("早读打卡（七点）");
        edit.findViewById(R.id.create_finish).performClick();
        host.step();
        host.waitFor(edit::isFinishing, 10);
        // Only the name was changed in the form, so repeatMode must still be the weekdays the
        // detail listed; both lookups go by calendarId 1, the schedule opened above.
        assertEquals("早读打卡（七点）", AppHost.server.find("schedules", "calendarId", 1).getString("content"));
        assertEquals("1,2,3,4,5", AppHost.server.find("schedules", "calendarId", 1).getString("repeatMode"));
        // The detail screen is still open under the finished edit, so it is finished before going
        // back to main.
        detail.finish();
        host.step();
        host.backTo(main);
        host.waitFor(() -> AppHost.texts(day).contains("早读打卡（七点）"), 10);

        // the reminder push opens the popup with the schedule's calendar id
        ScheduleRemindActivity remind = (ScheduleRemindActivity) host.start(
                new Intent(AppHost.app(), ScheduleRemindActivity.class).putExtra("SD_REMIND_KEY", 1));
        // SD_REMIND_KEY carries calendar id 1, and the popup shows the renamed content after two
        // tabs.
        assertTrue(AppHost.texts(remind.getWindow().getDecorView()).contains("\t\t早读打卡（七点）"));
        remind.findViewById(R.id.go_to_check_detail).performClick();
        host.step();
        detail = host.waitForActivity(ScheduleDetailActivity.class, 10);
        detail.findViewById(R.id.btn_delete_schedule).performClick();
        host.step();
        // Deleting needs the confirm dialog's delete button; the schedule must then be gone from
        // the server and the local table.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        host.waitFor(detail::isFinishing, 10);
        assertNull(AppHost.server.find("schedules", "calendarId", 1));
        assertEquals(0, dao().queryBuilder().where(ScheduleDao.Properties.CalendarId.eq(1)).list().size());
        host.backTo(main);
        host.waitFor(() -> !AppHost.texts(day).contains("早读打卡（七点）"), 10);
    }

    @Test
    public void aReminderForAScheduleNotOnThisPhoneClosesOnCheckDetail() throws Exception {
        // 钢琴课 is the other child's, so this student's local table does not have it
        NewMainActivity main = host.loginPaid();
        // Posting the event with calendar id 4 is enough to bring up the reminder popup.
        EventBus.getDefault().post(new ScheduleRemindEvent(4));
        ScheduleRemindActivity remind = host.waitForActivity(ScheduleRemindActivity.class, 10);
        remind.findViewById(R.id.go_to_check_detail).performClick();
        host.step();
        // With no local row for id 4, check detail closes the popup instead of opening a detail,
        // leaving main on top.
        assertTrue(remind.isFinishing());
        assertSame(main, host.current());
    }
}
