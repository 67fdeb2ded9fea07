/*
 * Shows a calendar with dots on dates that have reminders, and under it the schedules that cover
 * the selected day. Schedules are read from a local greenDAO table. When that table is empty,
 * getAllSchedule downloads every schedule, inserts the rows on a background thread, and then
 * reloads the day's list on the UI thread. getScheduleList filters the table by student id and by
 * whether the day falls within each schedule's start and end values. getAllSchedulePoint always
 * asks the server for the dot dates. mCurrentDate, set by onCalendarChanged, is the day that every
 * reload uses.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.anye.greendao.gen.ScheduleDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ScheduleListAdapter;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.schedule.ScheduleDetailActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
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

public class CalendarFragment extends BaseFragment implements OnCalendarChangedListener {

    @BindView(R.id.tv_month)
    TextView mMonth;
    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.ncalendar)
    NCalendar mNCalendar;
    @BindView(R.id.iv_change_month_week)
    ImageView mIvChangeMonthWeek;
    @BindView(R.id.recyclerView_calendar)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_no_data)
    TextView loading_no_data;
    @BindView(R.id.my_schedule_title)
    TextView mMySchedule;
    private ScheduleListAdapter mAdapter;
    /**
     * Read once in initdata and sent with both server requests. getScheduleList calls
     * getStudentId() again instead of using this field.
     */
    int mStudentId;
    ScheduleDao mScheduleDao;
    //选中日期的日程安排
    ArrayList<Schedule> mScheduleList;
    /**
     * Dates passed to the calendar as dot markers; each fetch starts a new list.
     */
    ArrayList<String> mPonitList;
    /**
     * The selected day as the first ten characters of the Joda DateTime text, that is the
     * yyyy-MM-dd part of its ISO form.
     */
    String mCurrentDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_calendar, container, false);
        ButterKnife.bind(this, mView);
        // initdata runs first because it sets mStudentId, which the requests started from initView
        // need.
        initdata();
        initView();
        return mView;
    }

    private void initdata() {
        mStudentId = getStudentId();
        // Bounds the dates the calendar allows the user to reach.
        mNCalendar.setDateInterval("1955-01-01", "2099-12-31");
        mNCalendar.setOnCalendarChangedListener(this);
    }

    private void initView() {
        mScheduleDao = DemoApplication.getInstance().getDaoSession().getScheduleDao();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SpacesItemDecoration decoration = new SpacesItemDecoration(2,false);
        mRecyclerView.addItemDecoration(decoration);
        // A non-empty table is used as a cache and filtered locally. An empty table triggers a
        // full download, which calls getScheduleList itself once the inserts finish.
        if (mScheduleDao.queryBuilder().list() != null && mScheduleDao.queryBuilder().list().size() != 0){
            getScheduleList(mCurrentDate);
        }else getAllSchedule();
        // The dots come from the server whether or not the local cache was used.
        getAllSchedulePoint();
    }
    /** As CalendarActivity.onRestart: back from an edit or a delete, the dots and the day reload. */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the application-wide flag is set, so an ordinary resume keeps the
        // current list.
        if (DemoApplication.getInstance().isUpdateSdList()) {
            getAllSchedulePoint();
            getScheduleList(mCurrentDate);
        }
    }

    //更新数据
    public void upDateData() {
        // Makes the same cache-or-download choice as initView, for callers outside this fragment.
        if (mScheduleDao.queryBuilder().list() != null && mScheduleDao.queryBuilder().list().size() != 0){
            getScheduleList(mCurrentDate);
        }else getAllSchedule();
        getAllSchedulePoint();
    }

    @Override
    public void onCalendarChanged(DateTime dateTime) {
        mMonth.setText(dateTime.getMonthOfYear() + "月");
        mCurrentDate = dateTime.toString().substring(0,10);
        mDate.setText(dateTime.getYear() + "年" + dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日");
        // Every date change filters the local table again; no request is sent here.
        getScheduleList(mCurrentDate);
    }

    public String getCurrentDate(){
        return mCurrentDate;
    }

    @OnClick(R.id.loading_fail)
    public void onLoadingFailClick() {
        getScheduleList(mCurrentDate);
    }

    @OnClick({R.id.today, R.id.iv_change_month_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.today:
                mNCalendar.toToday();
                break;
            case R.id.iv_change_month_week:
                //切换周月视图
                if (mNCalendar.isCurrentStateWeek()) {
                    mNCalendar.toMonth();
                    mIvChangeMonthWeek.setImageResource(R.drawable.ic_calendar_to_week);
                } else {
                    mNCalendar.toWeek();
                    mIvChangeMonthWeek.setImageResource(R.drawable.ic_calendar_to_month);
                }
                break;


        }
    }

    /**
     * Hands the dot dates to the calendar on the UI thread, and does nothing once the fragment is
     * detached from its activity.
     */
    public void setPointList(){
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNCalendar.setPoint(mPonitList);
            }
        });
    }
    //设置日程列表中的Ponit
    public void getAllSchedulePoint(){
        if (mPonitList != null) {
            mPonitList.clear();
        }
        mPonitList = new ArrayList<>();
        // The callback fills this captured list, so it does not depend on mPonitList still
        // referring to the same object when the response arrives.
        final ArrayList<String> pointList = mPonitList;
        RequestUtils.getInstance().getAllSchedulePoint(mStudentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getAllSchedulePoint===========" + result.toString());
                try {
                    JSONObject obj = new JSONObject(result);
                    int statusCode = obj.getInt("statusCode");
                    String statusHint = obj.getString("statusHint");
                    // statusCode 1 means success. Any other code shows the server's statusHint and
                    // leaves the dots unchanged.
                    if (statusCode == 1) {
                        if (!obj.isNull("data")) {
                            JSONArray dataArray = obj.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject pointObj = dataArray.getJSONObject(i);
                                // Each element adds its remindDate string as one dot.
                                pointList.add(pointObj.getString("remindDate"));
                            }
                        }
                        mPonitList = pointList;
                        setPointList();
                    }else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getAllSchedulePoint-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getAllSchedulePoint-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getAllSchedulePoint-onFinished===========");
            }
        });
    }
    //获取所有日程安排
    public void getAllSchedule(){
        RequestUtils.getInstance().getAllSchedule(mStudentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getAllSchedule===========" + result.toString());
                try {
                    JSONObject obj = new JSONObject(result);
                    int statusCode = obj.getInt("statusCode");
                    String statusHint = obj.getString("statusHint");
                    if (statusCode == 1) {
                        if (!obj.isNull("data")) {
                            final JSONArray dataArray = obj.getJSONArray("data");
                            // An empty array inserts nothing and does not refresh the day's list.
                            if (dataArray.length() > 0){
                                // The context is captured before the thread starts, because the
                                // fragment may be detached by the time the inserts run.
                                final Context context = getContext();
                                if (context == null) {
                                    return;
                                }
                                // Parsing and inserting happen off the main thread; only the final
                                // list reload is posted back to it.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for(int i= 0;i < dataArray.length();i++){
                                            JSONObject jsonObject = null;
                                            try {
                                                jsonObject = dataArray.getJSONObject(i);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            Schedule schedule = JSON.parseObject(jsonObject.toString(), Schedule.class);
                                            // Each row's _Id comes from getScheduleId(context),
                                            // not from the server data.
                                            schedule.set_Id(SharedPreferencesUtil.getScheduleId(context));
                                            String startDate = schedule.getStartDate();
                                            String endDate = schedule.getEndDate();
                                            // Numeric forms of the start and end dates are stored
                                            // so that getScheduleList can compare ranges with le
                                            // and ge.
                                            schedule.setStartDateLong(DateTimeUtil.getTime(startDate));
                                            schedule.setEndDateLong(DateTimeUtil.getTime(endDate));
                                            Log.d("CESHI","id:"+SharedPreferencesUtil.getScheduleId(context));
                                            mScheduleDao.insert(schedule);
                                        }
                                        // Skips the reload if the fragment has been detached
                                        // during the inserts.
                                        Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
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
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getAllSchedule-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getAllSchedule-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getAllSchedule-onFinished===========");
            }
        });
    }
    //获取选中日期的日程安排
    public void getScheduleList(String date) {
        // Rebuilds the selected day's list from the local table and swaps in a new adapter. If no
        // rows match, it hides the list and title and shows the no-data text instead.
        if (mScheduleList != null) {
            mScheduleList.clear();
        }
        mScheduleList = new ArrayList<>();
        if (mScheduleDao.queryBuilder().list() != null){
            // A schedule matches when start ≤ day ≤ end. For example, one running from day 1 to
            // day 3 is listed when day 1, 2 or 3 is selected.
            mScheduleList.addAll(mScheduleDao.queryBuilder().where(ScheduleDao.Properties.UserId.eq(getStudentId()), ScheduleDao.Properties.StartDateLong.le(DateTimeUtil.getTime(date)),
                    ScheduleDao.Properties.EndDateLong.ge(DateTimeUtil.getTime(date))).list());
            if (mScheduleList != null && mScheduleList.size() != 0){
                // A new adapter is created on every call; the click listener below reads
                // mScheduleList, which is reassigned on each call.
                mAdapter = new ScheduleListAdapter();
                mAdapter.setDatas(mScheduleList);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setVisibility(View.VISIBLE);
                mMySchedule.setVisibility(View.VISIBLE);
                loading_no_data.setVisibility(View.GONE);
                mAdapter.setOnItemClickListener(new ViewItemClickListener() {
                    @Override
                    public void click(int position, Object data) {
                        Intent intent = new Intent(getActivity(),ScheduleDetailActivity.class);
                        // The tapped schedule is written to SharedPreferences rather than added to
                        // the Intent before the detail screen starts.
                        SharedPreferencesUtil.setScheduleDataToSp(getContext(),mScheduleList.get(position));
                        startActivity(intent);
                    }
                });
            }else {
                // An empty result hides the list and its title and shows the no-data text.
                mRecyclerView.setVisibility(View.GONE);
                mMySchedule.setVisibility(View.GONE);
                loading_no_data.setVisibility(View.VISIBLE);
            }
        }else {
            // This branch hides the list but leaves the no-data text as it was.
            mRecyclerView.setVisibility(View.GONE);
            mMySchedule.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
