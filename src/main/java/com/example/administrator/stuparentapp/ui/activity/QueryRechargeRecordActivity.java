/*
 * Shows a paged list of card transaction records filtered by a date range, which is chosen through
 * preset radio buttons or through two date pickers. Every range change builds a new
 * QueryCardRecord at page 0 with page size 10, stores it in mQueryCardRecord and sends it as JSON
 * through queryCardRecord. Loading more reuses that same object with the next page index. Each
 * reply is checked against the criteria object that was current when the request was sent, so
 * replies to a replaced query are dropped. mCurrentPage, mList and the list footer state are
 * shared by the click handlers, the loading listener and the network callbacks.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ConsumptionAdapter;
import com.example.administrator.stuparentapp.bean.Consumption;
import com.example.administrator.stuparentapp.bean.QueryCardRecord;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.DialogHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class QueryRechargeRecordActivity extends BaseActivity {


    @BindView(R.id.rg_date_choose)
    RadioGroup mRgDateChoose;
    @BindView(R.id.rbtn_last_week)
    RadioButton mRbtnLastWeek;
    @BindView(R.id.rbtn_last_month)
    RadioButton mRbtnLastMonth;
    @BindView(R.id.rbtn_last_three_month)
    RadioButton mRbtnLastThreeMonth;
    @BindView(R.id.rbtn_choose_date)
    RadioButton mRbtnChooseDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;


    ConsumptionAdapter mAdapter;
    LinearLayoutManager mManager;
    /**
     * Rows shown by the adapter: a first-page reply replaces its contents and later pages append
     * to it.
     */
    ArrayList<Consumption.TransactionsBean> mList;//消费记录的集合
    /**
     * Criteria of the active query. A range change replaces this object instead of editing it, and
     * queryCardRecord compares object identity against it to discard late replies.
     */
    QueryCardRecord mQueryCardRecord;
    /**
     * Zero-based page index of the latest request. It is advanced before a load-more request and
     * stepped back when that request fails, so the retry asks for the same page.
     */
    int mCurrentPage;//当前页码

    /**
     * Hold the last picked dates so each picker reopens on them; both start at the current time.
     */
    Calendar mCalendarStart;
    Calendar mCalendarEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_query_recharge_record);

        initView();
    }

    /**
     * Must run after the layout is set so the bound views exist; it puts the screen into the state
     * that matches the first query sent at its end.
     */
    private void initView() {
        mCalendarStart = Calendar.getInstance();
        mCalendarEnd = Calendar.getInstance();

        // The three-month button is checked to match the range of the first request. Both date
        // labels start at today, so the custom range covers a single day until it is changed.
        mRbtnLastThreeMonth.setChecked(true);
        mTvStartDate.setText(DateTimeUtil.getCurrentDate());
        mTvEndDate.setText(DateTimeUtil.getCurrentDate());

        mCurrentPage = 0;
        mQueryCardRecord = new QueryCardRecord();
        mQueryCardRecord.setPageIndex(mCurrentPage);
        mQueryCardRecord.setPageSize(10);
        String threeMonthAgo = DateTimeUtil.getThreeMonthAgo();
        // This first request sends bare dates, without the time-of-day suffixes that the custom
        // query adds.
        mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002", threeMonthAgo, DateTimeUtil.getCurrentDate()));

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));//添加分割线
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 添加动画
        // Pull-to-refresh is switched off, so paging goes through onLoadMore.
        mRecyclerView.setPullRefreshEnabled(false);//是否启用下拉刷新功能,默认true
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 0 with the same criteria object, so replies sent for that
                // object are still accepted.
                mCurrentPage = 0;
                mQueryCardRecord.setPageIndex(mCurrentPage);
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before sending and queryCardRecord rolls it back on
                // failure; for example, a failed page 2 returns mCurrentPage to 1.
                mCurrentPage++;
                mQueryCardRecord.setPageIndex(mCurrentPage);
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));
            }
        });
        // Created before the first request so the reply handler has a list to clear and fill.
        mList = new ArrayList<>();
        queryCardRecord(JSON.toJSONString(mQueryCardRecord));
    }


    /**
     * Starts a new query at page 0 using the single-argument SearchParametersBean, so no start or
     * end date is passed.
     */
    public void getFirstPageData() {
        mCurrentPage = 0;
        mQueryCardRecord = new QueryCardRecord();
        mQueryCardRecord.setPageIndex(mCurrentPage);
        mQueryCardRecord.setPageSize(10);
        mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002"));
        queryCardRecord(JSON.toJSONString(mQueryCardRecord));

    }


    /**
     * The preset range buttons hide the custom date row and query at once. The custom option only
     * shows or hides that row, and its range is sent only when btn_query is pressed.
     */
    @OnClick({R.id.back, R.id.btn_query, R.id.rbtn_last_month, R.id.rbtn_last_three_month, R.id.rbtn_choose_date, R.id.rbtn_last_week, R.id.tv_start_date, R.id.tv_end_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                DatePickerDialog startDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so 1 is added, and values below 10 get
                        // a leading zero: month index 8 becomes "09" and day 5 becomes "05". The
                        // result is yyyy-MM-dd text that btn_query later parses.
                        mCalendarStart.set(year, monthOfYear, dayOfMonth);
                        String date = year + "-" + ((monthOfYear + 1) < 10 ? (0 + "" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? (0 + "" + dayOfMonth) : dayOfMonth);
                        mTvStartDate.setText(date);
                    }
                }, mCalendarStart.get(Calendar.YEAR), mCalendarStart.get(Calendar.MONTH), mCalendarStart.get(Calendar.DAY_OF_MONTH));
                startDatePicker.show();
                break;
            case R.id.tv_end_date:
                DatePickerDialog endDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same formatting as the start picker; the calendar is updated so the
                        // dialog reopens on the chosen date.
                        mCalendarEnd.set(year, monthOfYear, dayOfMonth);
                        String date = year + "-" + ((monthOfYear + 1) < 10 ? (0 + "" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? (0 + "" + dayOfMonth) : dayOfMonth);
                        mTvEndDate.setText(date);
                    }
                }, mCalendarEnd.get(Calendar.YEAR), mCalendarEnd.get(Calendar.MONTH), mCalendarEnd.get(Calendar.DAY_OF_MONTH));
                endDatePicker.show();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rbtn_last_month:
                mLlDate.setVisibility(View.GONE);

                // Each preset builds a new criteria object, so replies still in flight for the
                // previous range are ignored.
                mCurrentPage = 0;
                mQueryCardRecord = new QueryCardRecord();
                mQueryCardRecord.setPageIndex(mCurrentPage);
                mQueryCardRecord.setPageSize(10);
                mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002", DateTimeUtil.getMonthAgo(), DateTimeUtil.getCurrentDate()));
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));
                break;
            case R.id.rbtn_last_three_month:
                mLlDate.setVisibility(View.GONE);
                mCurrentPage = 0;
                mQueryCardRecord = new QueryCardRecord();
                mQueryCardRecord.setPageIndex(mCurrentPage);
                mQueryCardRecord.setPageSize(10);
                mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002", DateTimeUtil.getThreeMonthAgo(), DateTimeUtil.getCurrentDate()));
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));
                break;
            case R.id.rbtn_choose_date:
                // Only toggles the custom range row; no request is sent here.
                if (mLlDate.getVisibility() == View.VISIBLE) {
                    mLlDate.setVisibility(View.GONE);
                } else {
                    mLlDate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rbtn_last_week:
                mLlDate.setVisibility(View.GONE);
                mCurrentPage = 0;
                mQueryCardRecord = new QueryCardRecord();
                mQueryCardRecord.setPageIndex(mCurrentPage);
                mQueryCardRecord.setPageSize(10);
                // The first entry of the list returned for today becomes the start of the range,
                // and today is the end.
                List<String> sevenDateList = DateTimeUtil.getSevenDateList(DateTimeUtil.getCurrentDate(), false, true);
                mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002", sevenDateList.get(0), DateTimeUtil.getCurrentDate()));
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));
                break;
            case R.id.btn_query:
                //对开始日期和结束日期的判断
                if (DateTimeUtil.getTimeStamp(mTvEndDate.getText().toString(), "yyyy-MM-dd") < DateTimeUtil.getTimeStamp(mTvStartDate.getText().toString(), "yyyy-MM-dd")) {
                    ToastUtil.toShortToast(this, "结束日期不能小于开始日期！");
                    return;
                }
                mCurrentPage = 0;
                mQueryCardRecord = new QueryCardRecord();
                mQueryCardRecord.setPageIndex(mCurrentPage);
                mQueryCardRecord.setPageSize(10);
                // The suffixes make the range cover whole days: from midnight on the start day to
                // the last second of the end day.
                mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002", mTvStartDate.getText() + " 00:00:00", mTvEndDate.getText() + " 23:59:59"));
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));
                break;
        }
    }

    /**
     * Shows the loading dialog, posts the JSON, and applies the reply to the page held in
     * mCurrentPage at the time the reply arrives. The criteria object is captured in requestQuery
     * so that a reply is used only if no new range was chosen in the meantime.
     */
    public void queryCardRecord(String queryJson) {
        DialogHelper.getInstance(this).showLoadingDialog();
        final QueryCardRecord requestQuery = mQueryCardRecord;
        RequestUtils.getInstance().queryCardRecord(queryJson, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "mQueryCardRecord=======result:" + result.toString());
                // A different object means the range changed after this request was sent, so the
                // reply is discarded before the list is touched.
                if (requestQuery != mQueryCardRecord) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // A null or absent error field counts as success; otherwise the page step is
                    // undone below.
                    if (jsonObject.isNull("error")) {
                        if (!jsonObject.isNull("transactions")) {
                            org.json.JSONArray transactionsJsonArray = jsonObject.getJSONArray("transactions");
                            List<Consumption.TransactionsBean> list = JSONArray.parseArray(transactionsJsonArray.toString(), Consumption.TransactionsBean.class);
                            // The first page replaces the list and turns paging back on, in case
                            // an earlier empty result turned it off.
                            if (mCurrentPage == 0) {
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(list);
                                setDataToView();
                            } else {
                                // A short page, for example 4 of 10 rows, is treated as the last
                                // one, so the footer switches to no-more.
                                if (list.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();  //刷新完成
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Without a transactions field, a first-page reply empties the list
                            // and turns paging off, and a later page marks the end. The adapter
                            // can still be null if no reply ever had data, hence the check.
                            if (mCurrentPage == 0) {
                                if (mList != null) {
                                    mList.clear();
                                    if (mAdapter != null)
                                        mAdapter.notifyDataSetChanged();
                                }
                                mRecyclerView.setLoadingMoreEnabled(false);//不允许加载更多（默认可加载更多）
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), "获取数据出错");
                        // Stepping mCurrentPage back keeps the next load-more asking for the page
                        // that failed.
                        if (requestQuery == mQueryCardRecord && mCurrentPage > 0) {
                            mCurrentPage--;
                            mQueryCardRecord.setPageIndex(mCurrentPage);
                            mRecyclerView.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "mQueryCardRecord-onError===========" + ex.toString());
                handleException(ex);
                // Only a failed later page is rolled back; a failed first page leaves the list as
                // it was.
                if (requestQuery == mQueryCardRecord && mCurrentPage > 0) {
                    mCurrentPage--;
                    mQueryCardRecord.setPageIndex(mCurrentPage);
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "mQueryCardRecord-onCancelled===========" + cex.toString());

            }

            @Override
            public void onFinished() {
                Log.d(TAG, "mQueryCardRecord-onFinished===========");
                // Hides the dialog shown at the start of queryCardRecord once the request has
                // ended.
                DialogHelper.getInstance(QueryRechargeRecordActivity.this).hideLoadingDialog();
                if (mCurrentPage == 1)
                    mRecyclerView.refreshComplete();
            }
        });
    }


    /**
     * Creates the adapter for the first filled page and afterwards only signals a change. It then
     * sets the footer from the number of rows the first page returned.
     */
    private void setDataToView() {
        if (mAdapter == null) {
            mAdapter = new ConsumptionAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);  //为xRecyclerView设置一个适配器，类似于 RecyclerView 的 setAdapter 操作
        } else {
            mAdapter.notifyDataSetChanged();
        }

        int lastVisibleItemPosition = mManager.findLastVisibleItemPosition();


        // Fewer than 10 rows means there is no further page. With 6 rows and last visible position
        // 3 (below 5), the footer shows no-more; at position 5 or beyond, loadMoreComplete is
        // called instead. Exactly 10 rows keeps loading enabled.
        if (mList.size() < 10) {
            if (lastVisibleItemPosition < mList.size() - 1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 10) {
            mRecyclerView.loadMoreComplete();
        }
    }
}
