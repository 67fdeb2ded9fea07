/*
 * Shows a month calendar and, below it, the locally stored schedules of the current student whose
 * start-to-end range covers the selected day. When the local greenDAO table is empty on first
 * open, the full schedule list is downloaded, inserted on a background thread and then shown.
 * Separately, the dates that carry reminders are downloaded and marked on the calendar as points.
 * Every selection change goes through onCalendarChanged, which sets mCurrentDate, and each later
 * list refresh reads that field. onRestart repeats both loads only when the application reports a
 * schedule update.
 */
package com.example.administrator.stuparentapp.ui.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.anye.greendao.gen.ScheduleDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ScheduleListAdapter;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Registers itself as the calendar's change listener; onCalendarChanged is the only place
 * mCurrentDate is assigned.
 */
public class CalendarActivity extends BaseActivity implements OnCalendarChangedListener {

    @BindView(R.id.tv_month)
    TextView             mMonth;
    @BindView(R.id.tv_date)
    TextView             mDate;
    @BindView(R.id.ncalendar)
    NCalendar            mNCalendar;
    @BindView(R.id.recyclerView_calendar)
    RecyclerView         mRecyclerView;
    @BindView(R.id.loading_no_data)
    TextView             loading_no_data;
    @BindView(R.id.my_schedule_title)
    TextView             mMySchedule;
    // 日程集合
    ArrayList<Schedule>  mScheduleList;
    /**
     * Access to the local schedule table; assigned in initView, and getScheduleList depends on it.
     */
    ScheduleDao          mScheduleDao;
    /**
     * Selected day as the year-month-day part of the DateTime string, used as the key for the
     * local range query.
     */
    String               mCurrentDate;
    /**
     * Read once in initdata and passed to both server requests.
     */
    int                  mStudentId;
    private ScheduleListAdapter mAdapter;
    /**
     * Reminder dates as returned by the server, handed to the calendar's setPoint; replaced with a
     * fresh list on each getAllSchedulePoint call.
     */
    ArrayList<String> mPonitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_calendar);
        // initdata configures the calendar range and its listener first, then initView creates the
        // DAO and starts the loads.
        initdata();
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when the application-wide flag reports a schedule update; otherwise the
        // points and list from before are kept.
        if (DemoApplication.getInstance().isUpdateSdList()){
            getAllSchedulePoint();
           getScheduleList(mCurrentDate);
        }

    }

    private void initdata() {
        mStudentId = getStudentId();
        // Limits the calendar to the years 1955 through 2099.
        mNCalendar.setDateInterval("1955-01-01", "2099-12-31");
        mNCalendar.setOnCalendarChangedListener(this);
    }

    private void initView() {
        mScheduleDao = DemoApplication.getInstance().getDaoSession().getScheduleDao();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        // An empty table triggers the full download, which refreshes the list itself after
        // inserting; a filled table is read directly without contacting the server.
        if (mScheduleDao.queryBuilder().list() == null || mScheduleDao.queryBuilder().list().size() == 0){
            getAllSchedule();
        }else {
            getScheduleList(mCurrentDate);
        }
        // Reminder points are fetched from the server on every start, whichever branch ran above.
        getAllSchedulePoint();
    }

    @Override
    public void onCalendarChanged(DateTime dateTime) {
        mMonth.setText(dateTime.getMonthOfYear() + "月");
        // Joda's DateTime.toString() is ISO form, starting with a four-digit year, a dash, a
        // two-digit month, a dash and a two-digit day, which is exactly ten characters for every
        // year in the configured range.
        mCurrentDate =  dateTime.toString().substring(0,10);
        mDate.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日");
        // Each selection re-queries the local table, so the list follows the calendar.
        getScheduleList(mCurrentDate);
    }

    @OnClick(R.id.today)
    public void OnTodayClick(){
        mNCalendar.toToday();
    }

    @OnClick(R.id.loading_fail)
    public void onLoadingFailClick(){
        getScheduleList(mCurrentDate);
    }

    @OnClick(R.id.back)
    public void onBackClick(){
        finish();
    }

    public void setPointList(){
        // Posts the update to the UI thread, so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNCalendar.setPoint(mPonitList);
            }
        });
    }

    /**
     * Downloads every reminder date for the student and marks them on the calendar. A new list is
     * created per call and captured as pointList, so the callback fills the list of its own
     * request. With statusCode 1 the list is stored and pushed to the calendar, even when data is
     * null and the list stays empty; any other code shows statusHint as a short toast and leaves
     * the calendar points unchanged.
     */
    public void getAllSchedulePoint(){
        if (mPonitList != null){
            mPonitList.clear();
        }
        mPonitList = new ArrayList<>();
        final ArrayList<String> pointList = mPonitList;
        RequestUtils.getInstance().getAllSchedulePoint(mStudentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "getAllSchedulePoint===========" + s.toString());
                try {
                    JSONObject object = new JSONObject(s);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    if (statusCode == 1){
                        if (!object.isNull("data")){
                            JSONArray array = object.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++){
                                JSONObject dataObject = array.getJSONObject(i);
                                // A missing remindDate key throws JSONException, which ends this
                                // response in the catch below without calling setPointList.
                                pointList.add(dataObject.getString("remindDate"));
                            }
                        }
                        mPonitList = pointList;
                        setPointList();
                    }else {
                        ToastUtil.toShortToast(getBaseContext(),statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "getAllSchedulePoint-onError===========" + throwable.toString());
                // Network failures go to the BaseActivity handler; the calendar points are not
                // updated.
                handleException(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "getAllSchedulePoint-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getAllSchedulePoint-onFinished===========");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Downloads all schedules of the student into the local table, then shows the list for
     * mCurrentDate. Only statusCode 1 with a non-empty data array leads to inserts; an empty array
     * inserts nothing and does not refresh the list, and any other code shows statusHint as a
     * toast. Parsing and inserting run on a plain background thread, and the refresh is posted
     * back to the UI thread because it changes views.
     */
    public void getAllSchedule(){
        RequestUtils.getInstance().getAllSchedule(mStudentId,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "getAllSchedule===========" + s.toString());
                try {
                    JSONObject object = new JSONObject(s);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    if (statusCode == 1){
                        if (!object.isNull("data")){
                            final JSONArray array = object.getJSONArray("data");
                            if (array.length() > 0){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < array.length(); i++){
                                            JSONObject dataObject = null;
                                            try {
                                                dataObject = array.getJSONObject(i);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // fastjson maps the element's fields onto a Schedule,
                                            // and the lines below fill in the values the local
                                            // table needs beyond the server data.
                                            Schedule data = JSON.parseObject(dataObject.toString(), Schedule.class);
                                            // The local key comes from SharedPreferencesUtil, not
                                            // from the server data.
                                            data.set_Id(SharedPreferencesUtil.getScheduleId(getBaseContext()));
                                            // getScheduleList filters on these long values, not on
                                            // the date strings, so both must be set before insert.
                                            data.setStartDateLong(DateTimeUtil.getTime(data.getStartDate()));
                                            data.setEndDateLong(DateTimeUtil.getTime(data.getEndDate()));
                                            Log.d("CESHI","id:" + SharedPreferencesUtil.getScheduleId(getBaseContext()));
                                            mScheduleDao.insert(data);
                                        }
                                        // Runs after the whole array is inserted, so the refresh
                                        // sees every downloaded row.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                getScheduleList(mCurrentDate);
                                            }
                                        });
                                    }
                                }).start();
                            }
                        }
                    }else {
                        ToastUtil.toShortToast(getBaseContext(),statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "getAllSchedule-onError===========" + throwable.toString());
                handleException(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "getAllSchedule-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getAllSchedule-onFinished===========");
            }
        });
    }

    /**
     * Rebuilds the day's list from the local table: rows of the current student with StartDateLong
     * at or before, and EndDateLong at or after, DateTimeUtil.getTime(date). Example: if getTime
     * gives 100 for a row's start and 300 for its end, a selected day mapped to 200 matches, while
     * days mapped to 50 or 350 do not. A match shows the list and its title; no match shows the
     * no-data text instead.
     */
    public void getScheduleList(String date){
        if (mScheduleList != null){
            mScheduleList.clear();
        }
        mScheduleList = new ArrayList<>();
        // Guards on the whole table; in the else branch the list and its title are hidden but the
        // no-data text is not shown.
        if (mScheduleDao.queryBuilder().list() != null){
            mScheduleList.addAll(mScheduleDao.queryBuilder()
                    .where(ScheduleDao.Properties.UserId.eq(getStudentId()),
                            ScheduleDao.Properties.StartDateLong.le(DateTimeUtil.getTime(date)),
                            ScheduleDao.Properties.EndDateLong.ge(DateTimeUtil.getTime(date))).list());
            if (mScheduleList == null || mScheduleList.size() == 0 ){
                mRecyclerView.setVisibility(View.GONE);
                mMySchedule.setVisibility(View.GONE);
                loading_no_data.setVisibility(View.VISIBLE);
            }else {
                // A new adapter is created on every refresh, bound to this call's mScheduleList.
                mAdapter = new ScheduleListAdapter();
                mAdapter.setDatas(mScheduleList);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setVisibility(View.VISIBLE);
                mMySchedule.setVisibility(View.VISIBLE);
                loading_no_data.setVisibility(View.GONE);
                mAdapter.setOnItemClickListener(new ViewItemClickListener() {
                    @Override
                    public void click(int position, Object item) {
                        Intent intent = new Intent(CalendarActivity.this,ScheduleDetailActivity.class);
                        // The tapped schedule is handed to ScheduleDetailActivity through
                        // SharedPreferences rather than through the Intent.
                        SharedPreferencesUtil.setScheduleDataToSp(getBaseContext(),mScheduleList.get(position));
                        startActivity(intent);
                    }
                });
            }
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mMySchedule.setVisibility(View.GONE);
        }
    }

}
