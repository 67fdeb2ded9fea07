/*
 * Shows a student's stop-lunch records as a paged pull-to-refresh list and lets the user withdraw
 * one. initView wires refresh to reload page 1 and load-more to advance mCurrentPage, and both
 * paths go through getStopLunchDetailList. Its callback replaces the list for page 1 or appends to
 * it for later pages, then updates the XRecyclerView's no-more and refresh state. The first page-1
 * success creates the adapter through setDatatoView, whose item click opens the withdraw
 * confirmation that leads to deleteStopLunchRecord. onRestart reloads page 1 when the static
 * isRefresh flag has been set true; this class itself only clears it.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.StopLunchRecordAdapter;
import com.example.administrator.stuparentapp.bean.StopLunchRecord;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class StopLunchListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter: setDatatoView hands this same instance to it, so it is
     * cleared and refilled in place rather than replaced.
     */
    ArrayList<StopLunchRecord> mList;
    LoadingDialog mLoadingDialog;
    StopLunchRecordAdapter mAdapter;
    /**
     * Page number for the next request, starting at 1; load-more advances it before sending, and
     * onError steps it back.
     */
    int mCurrentPage;
    LinearLayoutManager mManager;
    /**
     * Public static so it can be set from outside this instance; onRestart reloads only while it
     * is true, then clears it.
     */
    public static boolean isRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_stop_lunch_list, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // Cleared on creation because the static value outlives earlier instances and would
        // otherwise trigger a reload on the first restart.
        isRefresh = false;
        mCurrentPage = 1;
        mManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getStopLunchDetailList(true);
            }
            @Override
            public void onLoadMore() {
                // Advanced before the request is sent; onError steps it back if that page fails.
                mCurrentPage++;
                getStopLunchDetailList(false);
            }
        });
        mList = new ArrayList<>();
        // The list must exist before the first request, since the callback clears and fills it.
        getStopLunchDetailList(true);
    }

    @OnClick({R.id.back, R.id.iv_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_create:
                startActivity(new Intent(this, CreateStopLunchActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isRefresh) {
            mCurrentPage = 1;
            getStopLunchDetailList(true);
            isRefresh = false;
        }
    }

    public void getStopLunchDetailList(boolean isshowDialog) {
        if (isshowDialog) {
            mLoadingDialog = new LoadingDialog(this, "正在加载中...");
            mLoadingDialog.show();
        }
        // Captured at send time so the callbacks judge page 1 versus later pages by the page this
        // request asked for, even if a refresh or load-more changes mCurrentPage before the reply
        // arrives.
        final int requestPage = mCurrentPage;
        RequestUtils.getInstance().getStopLunchList(getStudentId(), requestPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getStopLunchDetailList=======result:" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            List<StopLunchRecord> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), StopLunchRecord.class);
                            // Page 1 replaces the whole list and re-enables loading more, undoing
                            // a no-more or disabled state left by an earlier empty or short
                            // result.
                            if (requestPage == 1) {
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(list);
                                setDatatoView();
                            } else {
                                //当前页不足10条时,不再加载更多
                                if (list.size() < 10) {
                                    // For example, a second page of 7 records ends paging, while
                                    // 10 records keep the footer ready for page 3.
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(list);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }

                            }

                        } else {
                            // A null data field on page 1 means there are no records at all, so
                            // the list is emptied and load-more is switched off; on a later page
                            // it only marks the end.
                            if (requestPage == 1) {
                                if (mList != null) {
                                    mList.clear();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        // Any statusCode other than 1 shows the server's statusHint and leaves the
                        // list unchanged.
                        ToastUtil.toShortToast(getBaseContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getStopLunchDetailList-onError===========" + ex.toString());
                // Steps the page back so the next load-more asks for the failed page again; for
                // example, if page 3 fails, mCurrentPage returns to 2.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                }
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getStopLunchDetailList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getStopLunchDetailList-onFinished===========");
                // Runs after both success and error; when this request was sent without a dialog,
                // the field may still hold one from an earlier call, and the isDismiss check skips
                // it if it is already closed.
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
                    mLoadingDialog.dismiss();
                }
                // Only page-1 requests end the refresh indicator; later pages close the footer
                // through setNoMore or loadMoreComplete in onSuccess.
                if (requestPage == 1) {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Creates the adapter on the first page-1 result and registers the click that opens the
     * withdraw dialog; later calls only notify, since the adapter already holds mList.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new StopLunchRecordAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setViewItemClickListener(new ViewItemClickListener() {
                @Override
                public void click(int position, Object object) {
                    StopLunchRecord item = (StopLunchRecord) object;
                    showDeleteDialog(item, position);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        //根据数据条数和最后一个可见位置决定是否还能加载更多
        int lastItemPosition = mManager.findLastVisibleItemPosition();
        // With fewer than 10 records and the last one not yet visible, paging is ended. For
        // example, 6 records with last visible position 3 call setNoMore(true), while position 5
        // only completes loading. Exactly 10 records keep load-more open for page 2, and more than
        // 10 change nothing here.
        if (mList.size() < 10) {
            if (lastItemPosition < mList.size() - 1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 10) {
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Asks for confirmation before withdrawing; the record and its clicked position are passed on
     * unchanged to deleteStopLunchRecord.
     */
    public void showDeleteDialog(final StopLunchRecord data,final int pos) {
        final HintDailog dialog = new HintDailog(this);
        dialog.setContent("确定撤回该同学的停餐?");
        dialog.setNeedOutAnim(false);
        dialog.show();
        dialog.setOnNoBtnClickListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setOnYesBtnClickListener("立即撤回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes; its outcome arrives later through
                // the callback.
                deleteStopLunchRecord(data,pos);
                dialog.dismiss();

            }
        });
    }

    private void deleteStopLunchRecord(StopLunchRecord data,final int pos) {
        Log.d(TAG, "deleteStopLunchRecord===========" + data.getStopeatId());
        // Closes any loading dialog still open before the field is replaced, so the earlier one is
        // not left showing with no reference to dismiss it.
        if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(this, "正在撤回...");
        mLoadingDialog.show();
        // Sends the login user's id with the record's stopeatId; the list changes only after the
        // server answers with statusCode 1.
        RequestUtils.getInstance().deleteStopLunchRecord(getLoginUserId(), data.getStopeatId(),
                new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "deleteStopLunchRecord==========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String msg = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        // Removes the entry at the position the item click reported, then
                        // refreshes the whole list.
                        mList.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        ToastUtil.toShortToast(getBaseContext(),"撤回成功");
                    } else {
                        // Server-side failures show statusHint as a long toast and keep the
                        // record.
                        ToastUtil.toLongToast(getBaseContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "deleteStopLunchRecord-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "deleteStopLunchRecord-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
                    mLoadingDialog.dismiss();
                }
                Log.d(TAG, "deleteStopLunchRecord-onFinished===========");
            }
        });
    }

}
