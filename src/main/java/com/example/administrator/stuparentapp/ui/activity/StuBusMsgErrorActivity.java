/*
 * Shows a student's bus error messages as a paged pull-to-refresh list, and writes 0 to a stored
 * count in shared preferences on opening. Refresh resets mCurrentPage to 1 and load-more advances
 * it. Both paths call getStuBusErrorMsg with that page, and its callback replaces the list for
 * page 1 or appends for later pages while adjusting the XRecyclerView's no-more, load-more and
 * refresh state. The adapter is created once, on the first page-1 result with data, through
 * setRlAdapter, and it shares mList.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.StuBusErrorMsgAdapter;
import com.example.administrator.stuparentapp.bean.StuBusErrorMsg;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class StuBusMsgErrorActivity extends BaseActivity {
    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;

    StuBusErrorMsgAdapter mAdapter;

    ArrayList<StuBusErrorMsg> mList;

    LinearLayoutManager mLinearLayoutManager;
    /**
     * Page of the latest request; onError steps it back only while a failed later page is still
     * the current one.
     */
    int mCurrentPage = 1;

    /**
     * Size of the most recently parsed page, reset to 0 at the start of every request.
     */
    private int mCurrenPageListSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_stu_bus_msg_error, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // Writes 0 under STU_ERROR_MSG_COUNT in the STU_ERROR_MSG_SP preferences each time the
        // screen is created.
        SharedPreferencesUtil.setDataToSP(this, "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT", 0, SharedPreferencesUtil.SP_INT);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getStuBusErrorMsg(mCurrentPage);
            }

            @Override
            public void onLoadMore() {
                mCurrentPage++;
                getStuBusErrorMsg(mCurrentPage);
            }
        });
        mList = new ArrayList<>();
        mCurrentPage = 1;
        getStuBusErrorMsg(mCurrentPage);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }

    public void getStuBusErrorMsg(final int page) {
        // Re-enabled at every request, so load-more that an empty first page switched off comes
        // back on the next refresh.
        mRecyclerView.setLoadingMoreEnabled(true);
        mCurrenPageListSize = 0;
        RequestUtils.getInstance().getStuBusErrorMsg(getStudentId(), page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getStuBusErrorMsg===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            List<StuBusErrorMsg> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), StuBusErrorMsg.class);
                            if (list != null) {
                                mCurrenPageListSize = list.size();
                            }
                            // Page 1 clears no-more and replaces the list in place. Later pages
                            // append and end paging when fewer than 10 records arrive; for
                            // example, 4 records on page 2 call setNoMore(true).
                            if (page == 1) {
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(list);
                                setRlAdapter();
                            } else {
                                //当前页不足10条时,不再加载更多
                                if (list.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // An empty page 1 empties the list and switches load-more off unless
                            // mCurrenPageListSize holds a positive count; an empty later page only
                            // marks the end.
                            if (page == 1) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (mCurrenPageListSize > 0) {
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                }
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        // A statusCode other than 1 only shows statusHint; the list is left as it
                        // was.
                        ToastUtil.toShortToast(getBaseContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getStuBusErrorMsg-onError===========" + ex.toString());
                handleException(ex);
                // Always completes the load-more footer so it does not keep spinning after a
                // failure.
                mRecyclerView.loadMoreComplete();
                // Steps back only if no newer request has moved the page. For example, if page 3
                // fails while mCurrentPage is still 3, it becomes 2 and the next load-more retries
                // page 3; if a refresh had already reset it to 1, it stays 1.
                if (page > 1 && mCurrentPage == page) {
                    mCurrentPage--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getStuBusErrorMsg-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getStuBusErrorMsg-onFinished===========");
                // Compares the requested page, not the field, to decide whether a refresh must be
                // ended.
                if (page == 1) {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Builds the adapter around mList on first use and otherwise notifies it, then completes any
     * load-more in progress.
     */
    public void setRlAdapter() {
        if (mAdapter == null) {
            mAdapter = new StuBusErrorMsgAdapter(mList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerView.loadMoreComplete();
    }
}
