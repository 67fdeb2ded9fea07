/*
 * Shows the logged-in student's leave requests as a paged, pull-to-refresh list and lets the user
 * open, create or delete them. Every load goes through getAskForLeaveList, which requests the page
 * held in mCurrentPage. A pull-to-refresh, a load-more, a restart with isRefresh set or an
 * AskForLeaveEvent all set that page first. On success, page 1 replaces mList and later pages
 * append to it. The adapter is built only on the first page-1 load, in setDatatoView. A long press
 * opens a confirm dialog, and confirming it calls deleteLeave with the item's id and its index in
 * mList.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.AskForLeaveListAdapter;
import com.example.administrator.stuparentapp.bean.AskForLeave;
import com.example.administrator.stuparentapp.bean.eventbean.AskForLeaveEvent;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AskForLeaveListActivity extends BaseActivity {
    @BindView(R.id.ask_leave_recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Kept so setDatatoView can ask for the last visible row when deciding the list footer's
     * state.
     */
    LinearLayoutManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ButterKnife binding happens inside this call, so mRecyclerView is null until it
        // returns and initView must run after it.
        setContentViewAndStatusBar(AskForLeaveListActivity.this, R.layout.activity_ask_for_leave_list, R.color.top_bar_bg);
        initView();
    }

    /**
     * A 1-based page number shared by every load path and read again inside the callbacks, so it
     * must still hold the requested page when the response arrives.
     */
    int mCurrentPage = 1;

    /**
     * When set, onRestart reloads page 1 and clears the flag; being static, it can be set before
     * this activity is restarted.
     */
    public static boolean isRefresh = false;

    LoadingDialog mLoadingDialog;

    private void initView() {
        // Paired with setLeaveShow(false) in onDestroy, so the flag is true only while this screen
        // exists.
        DemoApplication.getInstance().setLeaveShow(true);
        // Subscribes onNewLeaveMSGEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getAskForLeaveList();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if the load
                // fails.
                mCurrentPage++;
                getAskForLeaveList();
            }
        });

        // Created before the first request because the success callback clears and fills it.
        mList = new ArrayList<>();
        getAskForLeaveList();
    }

    @OnClick({R.id.back, R.id.create})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.create:
                startActivity(new Intent(this, AskForLeaveActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from stopped, for example after returning
        // from AskForLeaveActivity.
        if (isRefresh) {
            mCurrentPage = 1;
            getAskForLeaveList();
            isRefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DemoApplication.getInstance().setLeaveShow(false);
    }

    public void getAskForLeaveList() {
        // Closes any dialog from an earlier, overlapping load so only one stays on screen.
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        mLoadingDialog = new LoadingDialog(this, "正在加载中...");
        mLoadingDialog.show();
        RequestUtils.getInstance().getAskForLeaveList(getStudentId(), mCurrentPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getAskForLeaveList=======result:" + result.toString());
                try {
                    JSONObject js = new JSONObject(result);
                    int state = js.getInt("statusCode");
                    String statusHint = js.getString("statusHint");
                    // A statusCode of 1 means success; any other value only toasts statusHint and
                    // leaves the list unchanged.
                    if (state == 1) {
                        if (!js.isNull("data")) {
                            org.json.JSONArray array = js.getJSONArray("data");
                            List<AskForLeave> list = JSONArray.parseArray(array.toString(), AskForLeave.class);
                            // Page 1 replaces the whole list and turns load-more back on, because
                            // an earlier empty result may have disabled it.
                            if (mCurrentPage == 1) {
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(list);

                                setDatatoView();
                            } else {
                                // A short page ends paging: 7 rows sets no-more, while a full 10
                                // only completes loading so another page can be requested.
                                if (list.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // No data on page 1 means there are no requests at all, so the list is
                            // emptied and load-more is turned off; on a later page it just marks
                            // the end.
                            if (mCurrentPage == 1) {
                                if (mList != null) {
                                    mList.clear();
                                    if (mAdapter != null)
                                        mAdapter.notifyDataSetChanged();
                                }

                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getAskForLeaveList-onError===========" + ex.toString());
                handleException(ex);
                // A failed load-more rolls the page back, so a failure on page 3 leaves 2 and the
                // next scroll asks for 3 again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getAskForLeaveList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getAskForLeaveList-onFinished===========");
                // onFinished runs after both success and error; only a page-1 load comes from a
                // refresh, so only then is the refresh indicator stopped.
                mLoadingDialog.dismiss();
                if (mCurrentPage == 1)
                    mRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * leaveId identifies the request on the server, and pos is the row's index in mList, removed
     * locally once the delete succeeds.
     */
    public void showDeleteDialog(int leaveId, int pos) {
        HintDailog dialog = new HintDailog(this);
        dialog.setContent("删除后，不可恢复！");
        dialog.setNeedOutAnim(false);
        dialog.setOnNoBtnClickListener("我再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnYesBtnClickListener("立即删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteLeave(leaveId, pos);
            }
        });
        dialog.show();
    }

    /**
     * The first call builds the adapter and its click and long-press listeners; later calls only
     * notify it of changes. Both then set the footer state.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new AskForLeaveListAdapter();
            mAdapter.setDatas(mList);
            mAdapter.setOnItemOnLongClickListenr(new AskForLeaveListAdapter.OnItemOnLongClickListenr() {
                @Override
                public void onItemOnLongClick(int pos, AskForLeave leave) {
                    showDeleteDialog(leave.getLeaveId(), pos);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemOnClickListenr(new AskForLeaveListAdapter.OnItemOnClickListenr() {
                @Override
                public void onItemOnClick(int position, AskForLeave leave) {
                    Intent intent = new Intent(AskForLeaveListActivity.this, AskForLeaveActivity.class);
                    // The whole item is serialized to JSON so AskForLeaveActivity can open this
                    // existing request.
                    intent.putExtra("ASK_FOR_LEAVE_JSON", JSON.toJSONString(leave));
                    startActivity(intent);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // With 4 rows and the last visible row at index 3 (size minus one), loading is completed.
        // If only rows 0 to 1 are visible, 1 is less than 3 and no-more is set instead.
        int lastVisibleItem = mManager.findLastVisibleItemPosition();
        if (mList.size() < 10) {
            if (lastVisibleItem < mList.size() - 1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 10) {
            mRecyclerView.loadMoreComplete();
        }
    }

    ArrayList<AskForLeave> mList;
    AskForLeaveListAdapter mAdapter;

    /**
     * Delivered on the main thread, so reloading and touching the views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLeaveMSGEvent(AskForLeaveEvent event) {
        mCurrentPage = 1;
        getAskForLeaveList();
    }

    /**
     * The server's statusHint is toasted whatever the result; only a statusCode of 1 removes the
     * row locally.
     */
    public void deleteLeave(int leaveId, int pos) {
        Log.d(TAG, "deleteLeave===========" + leaveId);
        RequestUtils.getInstance().deleteLeave(getStudentId(), leaveId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "deleteLeave===========" + result.toString());
                try {
                    JSONObject js = new JSONObject(result);
                    int state = js.getInt("statusCode");
                    String statusHint = js.getString("statusHint");
                    ToastUtil.toShortToast(getBaseContext(), statusHint);
                    if (state == 1) {
                        // Removes by the index captured at long-press time, so it assumes mList
                        // has not been reordered or reloaded since then.
                        mList.remove(pos);
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "deleteLeave-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "deleteLeave-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "deleteLeave-onFinished===========");
            }
        });
    }
}
