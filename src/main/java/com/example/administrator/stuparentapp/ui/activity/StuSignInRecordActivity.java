/*
 * Shows a student's sign-in records as a list that pages with pull-to-refresh and load-more.
 * mCurrentPage tracks the page: refresh resets it to 1 and load-more increments it. Each request
 * captures its own requestPage, so its callbacks act on the page they asked for. Page 1 replaces
 * mList and resets the footer, while later pages append to it; a page of fewer than 10 records
 * marks the end. A failed later page rolls mCurrentPage back so the next load-more retries it, and
 * opening the screen also sets the unread counter to 0.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.StuSignInRecordAdapter;
import com.example.administrator.stuparentapp.bean.StuSignInRecord;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class StuSignInRecordActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    LinearLayoutManager mManager;
    ArrayList<StuSignInRecord> mList;
    StuSignInRecordAdapter mAdapter;
    /**
     * Pages are numbered from 1.
     */
    int mCurrentPage = 1;

    /**
     * Only created for calls with isShowDialog true, which are page-1 loads.
     */
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_stu_sign_in_record, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // The manager is kept so setDatatoView can read the last visible row.
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads page 1 with the loading dialog.
                mCurrentPage = 1;
                getStuSignInRecord(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. onError undoes this if the request fails.
                mCurrentPage = mCurrentPage + 1;
                getStuSignInRecord(false);
            }
        });

        // The list the adapter will share. It must exist before the first response arrives, which
        // clears it or adds to it.
        mList = new ArrayList<>();
        getStuSignInRecord(true);

        //清空未读信息
        SharedPreferencesUtil.setDataToSP(this, "SIGN_IN_RECORD_UNREAD_COUNT_SP", "SIGN_IN_RECORD_UNREAD_COUNT", 0, SharedPreferencesUtil.SP_INT);

    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    //获取学生签到记录
    public void getStuSignInRecord(final boolean isShowDialog) {
        if (isShowDialog) {
            mLoadingDialog = new LoadingDialog(this, "正在加载中...");
            mLoadingDialog.show();
        }
        // Frozen here because mCurrentPage can change before the callback runs. For example, a
        // refresh during a load-more resets it to 1.
        final int requestPage = mCurrentPage;
        RequestUtils.getInstance().getStuSignInRecord(getStudentId(), requestPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getStuSignInRecord=======result:" + result.toString());
                try {
                    JSONObject root = new JSONObject(result);
                    int responseCode = root.getInt("statusCode");
                    String message = root.getString("statusHint");
                    if (responseCode == 1) {
                        if (!root.isNull("data")) {
                            List<StuSignInRecord> mTempList = JSONArray.parseArray(root.getJSONArray("data").toString(), StuSignInRecord.class);
                            // Page 1 turns load-more back on and clears the end marker, since an
                            // earlier empty page 1 may have disabled them.
                            if (requestPage == 1) {
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(mTempList);
                                setDatatoView();
                            } else {
                                // Assumes a page size of 10. For example, 7 records end the list,
                                // while 10 leave load-more open for another page.
                                if (mTempList.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(mTempList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // No data: on page 1 the list is emptied and load-more turned off; on
                            // a later page the list is only marked as ended.
                            if (requestPage == 1) {
                                if (mList != null)
                                    mList.clear();
                                // the adapter shares mList, so it must see the cleared list
                                if (mAdapter != null)
                                    mAdapter.notifyDataSetChanged();
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }

                    } else {
                        ToastUtil.toShortToast(getBaseContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getStuSignInRecord-onError===========" + ex.toString());
                handleException(ex);
                // Rolls back only if no newer request has changed the page. For example, a failed
                // load of page 3 returns mCurrentPage to 2, but if a refresh already set it to 1
                // it is left alone.
                if (requestPage > 1 && mCurrentPage == requestPage) {
                    mCurrentPage--;
                }
                // Stops the footer's loading state so load-more can be triggered again.
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getStuSignInRecord-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getStuSignInRecord-onFinished===========");
                // The dialog may come from an earlier page-1 load, so it is dismissed only while
                // it is still showing.
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss())
                    mLoadingDialog.dismiss();
                // Only page-1 requests, which come from opening or refreshing, end the
                // pull-to-refresh state.
                if (requestPage == 1)
                    mRecyclerView.refreshComplete();


            }
        });
    }

    /**
     * The first call creates the adapter on the shared mList, and later calls only notify it.
     * Afterwards it sets the footer for a fresh page 1.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new StuSignInRecordAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // With fewer than 10 records the footer depends on whether every row fits on screen. For
        // example, with 6 records and last visible index 5 load-more stays open, while last
        // visible index 3 marks the end. Exactly 10 keeps load-more open; more than 10 leaves the
        // footer as it was.
        int lastVisiblePosition = mManager.findLastVisibleItemPosition();
        if (mList.size() < 10) {
            if (lastVisiblePosition < mList.size() - 1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 10) {
            mRecyclerView.loadMoreComplete();
        }
    }
}
