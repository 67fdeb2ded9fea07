/*
 * Lets the user pick a school bus station, either from a server-loaded list grouped by bus or by
 * searching station names, and returns the choice to the caller as a result intent. On creation
 * the local SiteListBean table is emptied. getBusStation then fetches the stations, builds the
 * grouped list with an optional default-station group first, and inserts every station of each bus
 * into that table. handlerEtContent runs a LIKE query against that table as the user types.
 * Picking a station from either list puts its name, id and price into the result, sets
 * isChooseStation and finishes. onStop turns that flag into
 * ForAdviceActivity.isCancelSchoolBusSelect, and onDestroy empties the table again.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anye.greendao.gen.SiteListBeanDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.SchoolBusStationAdapter;
import com.example.administrator.stuparentapp.adapter.StationAdapter;
import com.example.administrator.stuparentapp.bean.SchoolBusStation;
import com.example.administrator.stuparentapp.bean.SiteListBean;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.KeyboardUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ChooseSchoolBusStationActivity extends BaseActivity {

    // ==================用来返回==================
    public static final int CHOOSE_SCHOOL_BUS_STATION_RESULT_CODE = 103;
    /**
     * Extra keys for the result intent. The id and price are stored as strings, built by string
     * concatenation, so the caller must read them with getStringExtra.
     */
    public static final String BUS_STATION_NAME = "BUS_STATION_NAME";
    public static final String BUS_STATION_ID = "BUS_STATION_ID";
    public static final String BUS_STATION_PRICE = "BUS_STATION_PRICE";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Grouped list behind mRecyclerView: one SchoolBusStation per bus, with the default-station
     * group first when the server sends one. getBusStation creates a new list on every call.
     */
    ArrayList<SchoolBusStation> mList;
    SchoolBusStationAdapter mAdapter;
    @BindView(R.id.title_rl)
    RelativeLayout mTitleRl;
    @BindView(R.id.et_station_name)
    EditText mEtSearch;
    @BindView(R.id.search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.recycler_view_search)
    RecyclerView mSearchRecyclerView;
    @BindView(R.id.search_cancel)
    TextView mTvSearchAndCancel;

    /**
     * Search results behind mSearchRecyclerView. The same list object is cleared and refilled on
     * every search rather than replaced.
     */
    ArrayList<SiteListBean> mSiteList;
    StationAdapter mStationAdapter;
    /**
     * Local table used only as this screen's search index. getBusStation fills it, and initView
     * and onDestroy empty it.
     */
    SiteListBeanDao mSiteListBeanDao;
    LoadingDialog mDialog;
    /**
     * Set just before finish when a station is chosen; onStop reads it to tell ForAdviceActivity
     * whether the selection was cancelled.
     */
    boolean isChooseStation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_choose_school_bus_station,
                R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // Emptied before loading so that the search only returns rows inserted by this screen's
        // own load, because getBusStation inserts rows rather than replacing them.
        mSiteListBeanDao = DemoApplication.getInstance().getDaoSession().getSiteListBeanDao();
        // 先删除所有
        mSiteListBeanDao.deleteAll();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mSiteList = new ArrayList<>();

        // The load is asynchronous; both lists stay empty until onSuccess runs.
        getBusStation();
    }

    /**
     * search_cancel acts as a toggle: a visible title bar means the user tapped "search",
     * otherwise "cancel".
     */
    @OnClick({R.id.back, R.id.search_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Marks the selection as cancelled; onStop would also set this, since
                // isChooseStation is still false.
                ForAdviceActivity.isCancelSchoolBusSelect = true;
                finish();
                break;
            case R.id.search_cancel:
                if (mTitleRl.getVisibility() == View.VISIBLE) { //点击的搜索
                    mTitleRl.setVisibility(View.GONE);
                    mSearchLl.setVisibility(View.VISIBLE);
                    mTvSearchAndCancel.setText("取消");
                    mRecyclerView.setVisibility(View.GONE);
                    mSearchRecyclerView.setVisibility(View.VISIBLE);

                    // From here on, every edit in the search field triggers a database query
                    // through mTextWatcher.
                    mEtSearch.addTextChangedListener(mTextWatcher);
                    KeyboardUtil.openKeybord(mEtSearch, getBaseContext());
                } else {  //点击的取消
                    mTitleRl.setVisibility(View.VISIBLE);
                    mSearchLl.setVisibility(View.GONE);
                    mTvSearchAndCancel.setText("搜索");

                    // Clearing the text fires the watcher, which empties the results through
                    // handlerEtContent. The explicit clear below also covers the case where no
                    // search adapter exists yet.
                    mEtSearch.setText("");
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mSearchRecyclerView.setVisibility(View.GONE);
                    if (mSiteList != null) {
                        mSiteList.clear();
                    }
                    if (mStationAdapter != null) {
                        mStationAdapter.setDatas(mSiteList);
                    }
                    if (KeyboardUtil.isSoftInputShow(this)) {
                        KeyboardUtil.closeKeybord(mEtSearch, getBaseContext());
                    }
                }

                break;
        }
    }

    /**
     * 从数据库查找数据，根据name
     *
     * @param name
     * @return
     */
    private List<SiteListBean> getSiteFromDB(String name) {
        // Substring match: typing "Gate" builds the pattern "%Gate%", which matches "North Gate".
        // Only stations inserted by getBusStation can be found.
        return mSiteListBeanDao.queryBuilder().where(SiteListBeanDao.Properties.SiteName.like("%" +
                name + "%")).list();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
            // Each change re-queries with the whole current text, not just the typed characters.
            handlerEtContent(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 处理编辑的内容
     *
     * @param text
     */
    private void handlerEtContent(String text) {
        // Three cases: empty text clears the results, matches replace the previous results, and no
        // match clears the results and shows a toast.
        if (text.length() > 0) {
            List<SiteListBean> list = getSiteFromDB(text);
            if (list != null && list.size() > 0) {

                // Old results are dropped and the adapter is notified before the new matches are
                // added to the same list.
                mSiteList.clear();
                if (mStationAdapter != null) {
                    mStationAdapter.notifyDataSetChanged();
                }
                mSiteList.addAll(list);
                // The adapter is created on the first search that finds anything, so the item
                // click listener is attached only once.
                if (mStationAdapter == null) {
                    mStationAdapter = new StationAdapter(getBaseContext());
                    mStationAdapter.addDatas(mSiteList);
                    mSearchRecyclerView.setAdapter(mStationAdapter);

                    mStationAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object item) {
                            SiteListBean siteListBean = (SiteListBean) item;
                            Intent intent = new Intent();
                            intent.putExtra(BUS_STATION_NAME, siteListBean.getSiteName());
                            // Same result contract as the grouped list's child click: name, id and
                            // price as strings with the same result code.
                            intent.putExtra(BUS_STATION_ID, "" + siteListBean.getSiteId());
                            intent.putExtra(BUS_STATION_PRICE, "" + siteListBean.getTotalPrice());
                            setResult(CHOOSE_SCHOOL_BUS_STATION_RESULT_CODE, intent);
                            isChooseStation = true;
                            finish();
                            // The keyboard is closed after finish() because the activity is still
                            // alive until the finish completes.
                            if (KeyboardUtil.isSoftInputShow(ChooseSchoolBusStationActivity.this)) {
                                KeyboardUtil.closeKeybord(mEtSearch, getBaseContext());
                            }
                        }
                    });
                } else {
                    mStationAdapter.setDatas(mSiteList);
                }
            } else { //查找失败,也要setDatas，或者是notify
                mSiteList.clear();
                if (mStationAdapter != null) {
                    mStationAdapter.setDatas(mSiteList);
                }
                // The toast appears only while the field still has text, so clearing the field
                // shows no "not found" message.
                if (mEtSearch.getText().toString().length() > 0) {
                    ToastUtil.toShortToast(getBaseContext(), "找不到该站点");
                }
            }
        } else {//没有内容，清空列表
            mSiteList.clear();
            if (mStationAdapter != null) {
                mStationAdapter.setDatas(mSiteList);
            }
        }
    }

    /**
     * Builds a fresh mList and shows a loading dialog. onFinished dismisses the dialog after
     * success, error or cancel alike.
     */
    public void getBusStation() {
        mList = new ArrayList<>();
        mDialog = new LoadingDialog(this, "加载中");
        mDialog.show();

        RequestUtils.getInstance().getSchoolBusStation(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.d(TAG, "getSchoolBusStation===" + result);

                try {
                    JSONObject response = new JSONObject(result);
                    // A statusCode of 1 means success; any other value shows statusHint as a
                    // toast.
                    int statusCode = response.getInt("statusCode");
                    String statusHint = response.getString("statusHint");
                    if (statusCode == 1) {
                        if (!response.isNull("data")) {

                            // Only the first element of the data array is read; it holds the
                            // optional defSite and busList.
                            JSONObject jsonObject = response.getJSONArray("data").getJSONObject(0);

                            //===========增加默认站点
                            if (!jsonObject.isNull("defSite")) {

                                Log.d(TAG, "AA====" + jsonObject.getJSONObject("defSite"));

                                // The default station is wrapped in its own one-item group, shown
                                // expanded. It is not inserted into the table, so the search finds
                                // it only if it also appears in busList.
                                SiteListBean siteListBean = new SiteListBean();
                                siteListBean.setSiteId(jsonObject.getJSONObject("defSite").getInt("siteId"));
                                siteListBean.setSiteName(jsonObject.getJSONObject("defSite").getString("siteName"));
                                siteListBean.setTotalPrice(jsonObject.getJSONObject("defSite").getInt("sitePrice"));

                                ArrayList<SiteListBean> exList = new ArrayList<>();
                                exList.add(siteListBean);
                                SchoolBusStation sbs = new SchoolBusStation(exList);
                                sbs.setShowList(true);
                                mList.add(sbs);
                            }
                            //=========================

                            if (jsonObject != null && !jsonObject.isNull("busList")) {

                                ArrayList<SchoolBusStation> busList = new ArrayList<>();
                                // Each bus entry is parsed with fastjson into a SchoolBusStation,
                                // and every station in its siteList is inserted into the search
                                // table.
                                for (int i = 0; i < jsonObject.getJSONArray("busList").length(); i++) {
                                    SchoolBusStation sbs = com.alibaba.fastjson.JSONObject.parseObject
                                            (jsonObject.getJSONArray("busList").getJSONObject(i).toString(), SchoolBusStation.class);
                                    busList.add(sbs);
                                    for (int j = 0; j < sbs.getSiteList().size(); j++) {
                                        mSiteListBeanDao.insert(sbs.getSiteList().get(j));
                                    }
                                }

                                mList.addAll(busList);
                            }

                                // A new adapter is bound whenever data is present, even when
                                // neither defSite nor busList exists, in which case the list is
                                // empty.
                                mAdapter = new SchoolBusStationAdapter();
                                mAdapter.addDatas(mList);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.setRLClickListener(new SchoolBusStationAdapter.RLClickListener() {
                                    @Override
                                    public void onRLClick(SchoolBusStation schoolBusStation, int pos) {
                                        //展开收起
                                        schoolBusStation.setShowList(!schoolBusStation.isShowList());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                                mAdapter.setChildItemClickListener(new SchoolBusStationAdapter.ChildItemClickListener() {
                                    @Override
                                    public void onChildItemClick(SiteListBean sl) {
                                        //回调选中的数据
                                        Intent intent = new Intent();
                                        intent.putExtra(BUS_STATION_NAME, sl.getSiteName());
                                        intent.putExtra(BUS_STATION_ID, "" + sl.getSiteId());
                                        intent.putExtra(BUS_STATION_PRICE, "" + sl.getTotalPrice());
                                        setResult(CHOOSE_SCHOOL_BUS_STATION_RESULT_CODE, intent);
                                        isChooseStation = true;
                                        finish();
                                    }
                                });
                        }
                    } else {
                        // A non-success status shows the server's hint; no list is built.
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the JSON is malformed, a toast appears and no adapter is set; onFinished
                    // still dismisses the dialog.
                    ToastUtil.toShortToast(getBaseContext(), "站点数据加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getSchoolBusStation-onError===========" + ex.toString());
                // Network and server failures are passed to handleException.
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getSchoolBusStation-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                mDialog.dismiss();
                Log.d(TAG, "getSchoolBusStation-onFinished===========");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including the one after finish(). The cancel flag ends up true
        // unless a station was chosen in either list.
        if (!isChooseStation) {
            ForAdviceActivity.isCancelSchoolBusSelect = true;
        } else {
            ForAdviceActivity.isCancelSchoolBusSelect = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSiteListBeanDao != null) {
            // Empties the search table so the stations do not outlive the screen.
            mSiteListBeanDao.deleteAll();
        }
    }

}
