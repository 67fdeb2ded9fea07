/*
 * Shows a paged list of praise entries in an XRecyclerView with pull-to-refresh and load-more.
 * mCurrentPage tracks the page. A refresh resets it to 1 and shows a loading dialog, while
 * load-more increments it and fetches without one. Each request captures its page number, so the
 * callback knows whether to replace the list (page 1) or append to it. Page-1 results go through
 * setDatatoView, which creates the adapter once and then sets the footer state. Later pages append
 * and notify. A failed load-more rolls the page counter back so the same page is requested again.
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
import com.example.administrator.stuparentapp.adapter.PraiseListAdapter;
import com.example.administrator.stuparentapp.bean.Praise;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PraiseListActivity extends BaseActivity {
    PraiseListAdapter mAdapter;
    ArrayList<Praise> mList;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Pages are numbered from 1, and page 1 always means a full reload.
     */
    int mCurrentPage = 1;
    LoadingDialog mLoadingDialog;
    LinearLayoutManager mManager;//布局管理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_praise_list, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setPullRefreshEnabled(true);

        //设置加载更多的进度样式
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and its result replaces the whole
                // list.
                mCurrentPage = 1;
                getPraiseList(true);
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request. The error paths below move it back
                // if the page fails.
                mCurrentPage++;
                getPraiseList(false);
            }
        });
        // The list must exist before the first fetch, because the callbacks clear it and add to
        // it.
        mList = new ArrayList<>();
        getPraiseList(true);
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                PraiseListActivity.this.finish();
                break;
            default:
                break;
        }
    }

    public void getPraiseList(boolean isShowLoadingDialog) {
        if (isShowLoadingDialog) {
            // Only page-1 loads create a dialog, so load-more requests run without a blocking
            // dialog.
            mLoadingDialog = new LoadingDialog(PraiseListActivity.this, "正在加载中...");
            mLoadingDialog.show();
        }
        // The page is captured at request time. This lets the callback decide between replace and
        // append even if mCurrentPage changes before the response arrives.
        final int requestPage = mCurrentPage;
        RequestUtils.getInstance().getPraiseList(2, requestPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "getPraiseList=======result:" + s.toString());
                try {
                    JSONObject object = new JSONObject(s);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    switch (statusCode) {
                        case 1://服务器返回正常
                            if (!object.isNull("data")) {
                                org.json.JSONArray jary = object.getJSONArray("data");
                                List<Praise> list = JSONArray.parseArray(jary.toString(), Praise.class);
                                // A fresh first page re-enables load-more and clears any earlier
                                // no-more state before replacing the list.
                                if (requestPage == 1) {
                                    mRecyclerView.setNoMore(false);
                                    mRecyclerView.setLoadingMoreEnabled(true);
                                    mList.clear();
                                    mList.addAll(list);
                                    setDatatoView();
                                } else {
                                    // Paging assumes ten records per page. For example, a third
                                    // page returning 7 records ends paging, while exactly 10 only
                                    // completes the footer so another page can be requested.
                                    if (list.size() < 10) {//如果返回数小于10 无需加载更多了
                                        mRecyclerView.setNoMore(true);
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {//返回数据为空
                                if (requestPage != 1) {//加载更多时为空
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // An empty first page clears whatever was shown before. The
                                    // adapter may still be null if no data ever arrived. Load-more
                                    // is then turned off, since there is nothing to page after.
                                    if (mList != null) {
                                        mList.clear();
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                }
                            }
                            break;
                        default://服务器返回异常，提示原因
                            ToastUtil.toShortToast(PraiseListActivity.this.getBaseContext(), statusHint);
                            // For a later page, the counter is undone so the next load-more
                            // retries the same page, and the footer spinner is stopped. A
                            // first-page failure needs no rollback.
                            if (mCurrentPage != 1) {
                                mCurrentPage--;
                                mRecyclerView.loadMoreComplete();
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "getPraiseList-onError===========" + throwable.toString());
                handleException(throwable);
                // A network or request error gets the same rollback as a non-1 status.
                if (mCurrentPage != 1) {
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "getPraiseList-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getPraiseList-onFinished===========");
                // The dialog may be null if only load-more has run. It may also already be closed,
                // for example when a load-more finishes after an earlier refresh.
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
                    mLoadingDialog.dismiss();
                }
                // Only page-1 requests, whether the first load or a pull-to-refresh, end the
                // refresh header.
                if (requestPage == 1) {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * The adapter is created on the first call only. Later calls just notify it that the list
     * changed.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new PraiseListAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();// tell the Adapter that the data has been changed.
        }
        // With fewer than ten records, the footer state depends on whether every row is visible.
        // For example, 6 records with rows 0 to 3 on screen gives 3 < 5, which sets no-more. If
        // all 6 are visible, the load-more spinner is just completed.
        int lastVisibleItem = mManager.findLastVisibleItemPosition();
        if (mList.size() < 10) {
            if (lastVisibleItem < mList.size() - 1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 10) {//如果首页数据已满 让小菊花自动消失
            mRecyclerView.loadMoreComplete();
        }
    }
}
