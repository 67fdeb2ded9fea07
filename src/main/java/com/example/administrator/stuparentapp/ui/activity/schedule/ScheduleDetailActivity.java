/*
 * Shows one schedule and lets the user go back, edit it or delete it. initView reads the current
 * schedule from shared preferences and fills in its text, its date range and a reminder summary.
 * The edit button starts CreateScheduleActivity with a marker extra and closes this screen. The
 * delete button opens a confirmation dialog whose callback sends a delete request to the server.
 * Only when the server replies with statusCode 1 are the local row removed through the
 * ScheduleDao, the application's update flag set and the screen closed.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anye.greendao.gen.ScheduleDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.dialog.DeleteDialog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ScheduleDetailActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView mScheduleContent;
    @BindView(R.id.tv_date)
    TextView mScheduleDate;
    @BindView(R.id.tv_remind_time)
    TextView mScheduleRemind;

    /**
     * Schedule on display, read from shared preferences in initView. Its CalendarId identifies it
     * to the server and its _Id keys the local database row.
     */
    Schedule mCurrentSchedule;

    ScheduleDao mScheduleDao;

    /**
     * A new progress dialog is made for each delete request. It is dismissed on error, in
     * onFinished, and after a successful local delete.
     */
    private LoadingDialog loadingDailog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_schedule_detail, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        mScheduleDao = DemoApplication.getInstance().getDaoSession().getScheduleDao();
        // A caller must store the schedule here before starting this screen, as
        // ScheduleRemindActivity does with setScheduleDataToSp. The fields below are used without
        // null checks.
        mCurrentSchedule = SharedPreferencesUtil.getCurrentScheduleFromSp(this);

        mScheduleContent.setText(mCurrentSchedule.getContent());
        // A single-day schedule shows one date; otherwise the text reads "start 至 end".
        if (mCurrentSchedule.getStartDate().equals(mCurrentSchedule.getEndDate())){
            mScheduleDate.setText(mCurrentSchedule.getStartDate());
        } else {
            mScheduleDate.setText(mCurrentSchedule.getStartDate() + " 至 " + mCurrentSchedule.getEndDate());
        }

        if (mCurrentSchedule.getIsRemind() == Constants.REMIND){
            // Only the first two colon-separated parts are shown, so "08:30:00" displays as
            // "08:30". The value needs at least one colon for time[1] to exist.
            String[] time = mCurrentSchedule.getRemindTime().split(":");
            String advanceText;
            // An advance of "0" gives the on-time text; "15" gives "提前15分钟提醒". The full line then
            // reads "08:30\t(提前15分钟提醒，日期范围内" plus the repeat-mode text and ")".
            if (mCurrentSchedule.getAdvanceNum().equals("0")){
                advanceText = "准时提醒";
            } else {
                advanceText = "提前" + mCurrentSchedule.getAdvanceNum() + "分钟提醒";
            }
            mScheduleRemind.setText(time[0]+":"+time[1]+"\t("+advanceText+ "，日期范围内" + DateTimeUtil.repeatModeToText(mCurrentSchedule.getRepeatMode())+")");
        } else {
            mScheduleRemind.setText("无提醒");
        }

    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.detail_edit)
    public void onEditClick(){
        Intent toCreate = new Intent(this, CreateScheduleActivity.class);
        // Only the "FROM_EDIT" marker goes into the intent, not the schedule itself.
        toCreate.putExtra("INTENT_TO_CREATE_SCHEDULE_", "FROM_EDIT");
        startActivity(toCreate);
        finish();
    }

    @OnClick(R.id.btn_delete_schedule)
    public void onDeleteClick(){
        final DeleteDialog deleteDlg = new DeleteDialog(this, getWindowManager(), "删除日程");
        deleteDlg.setDialogCallback(new DeleteDialog.DeleteDialogCallback() {
            @Override
            public void delete() {
                // The server delete is keyed by CalendarId, not by the local _Id.
                deleteSchudule(mCurrentSchedule.getCalendarId());
            }
        });
        deleteDlg.show();
    }
    private void deleteSchudule(int scheduleId) {
        loadingDailog=new LoadingDialog(this,"正在删除");
        loadingDailog.show();
        RequestUtils.getInstance().deleteSchedule(getStudentId(), scheduleId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "deleteSchudule===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    final String statusHint = jsonObject.getString("statusHint");
                    // Status 1 means the server deleted the schedule. Any other code shows
                    // statusHint as a toast and leaves local data as it was. A malformed reply
                    // only prints the JSONException.
                    if (statusCode == 1) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The local row is removed by _Id on a worker thread, and
                                // setUpdateSdList(true) raises the application-wide flag.
                                mScheduleDao.deleteByKey(mCurrentSchedule.get_Id());
                                DemoApplication.getInstance().setUpdateSdList(true);
                                finish();
                                loadingDailog.dismiss();
                            }
                        }).start();

                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "deleteSchudule-onError===========" + ex.toString());
                // The dialog is dismissed here as well as in onFinished.
                handleException(ex);
                loadingDailog.dismiss();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation only logs; the dialog is still closed in onFinished.
                Log.d(TAG, "deleteSchudule-onCancelled===========" + cex.toString());

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "deleteSchudule-onFinished===========");
                loadingDailog.dismiss();
            }
        });
    }
}
