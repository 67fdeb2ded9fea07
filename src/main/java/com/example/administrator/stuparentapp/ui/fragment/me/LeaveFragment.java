/*
 * Shows the student's leave requests as a paged list and refreshes it from the server. A
 * pull-to-refresh reloads page 1 and a load-more asks for the next page, both through
 * getAskForLeaveList. That method's callback replaces mList for page 1, going through
 * setDatatoView, or appends later pages to it. mCurrentPage is shared by the listener, the request
 * and its callbacks, so it must be set before each request goes out. The fragment registers with
 * EventBus when its view is built and reloads page 1 on each AskForLeaveEvent. Tapping an item
 * opens its details, a long press deletes it after a confirm dialog, and the create button opens
 * an empty form.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.example.administrator.stuparentapp.ui.activity.AskForLeaveActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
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

public class LeaveFragment extends BaseFragment {

    public static boolean isRefresh = false;

    @BindView(R.id.ask_leave_recycler_view)
    XRecyclerView mRecyclerView;
    /**
     * Kept so setDatatoView can ask which row is the last one visible.
     */
    LinearLayoutManager mManager;
    AskForLeaveListAdapter mAdapter;
    /**
     * Backs the adapter: page 1 replaces its contents, later pages append, and a delete removes
     * one entry by index.
     */
    ArrayList<AskForLeave> mList;
    LoadingDialog mLoadingDialog;
    /**
     * One-based page of the latest request, read by the callbacks to tell a refresh from a
     * load-more.
     */
    int mCurrentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ask_for_leave_list, container, false);
        // Binding must come before initView, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The app-wide flag stays true while this fragment exists and is reset in onDestroy.
        DemoApplication.getInstance().setLeaveShow(true);
        // EventBus rejects registering the same subscriber twice, so a rebuilt view checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getAskForLeaveList(mCurrentPage);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. If that page fails, onError steps it back, so
                // the next load-more asks for the same page again (2 goes to 3, then an error
                // returns it to 2).
                mCurrentPage++;
                getAskForLeaveList(mCurrentPage);
            }
        });
        // The list must exist before the first response arrives, because every callback writes
        // into it.
        mList = new ArrayList<>();
        getAskForLeaveList(mCurrentPage);
    }

    @OnClick(R.id.create)
    public void onClick(View view) {
        if (view.getId() == R.id.create) {
            startActivity(new Intent(getActivity(), AskForLeaveActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DemoApplication.getInstance().setLeaveShow(false);
    }

    public void getAskForLeaveList(int currentPage){
        // Also set here because onNewLeaveMSGEvent calls this with 1 directly, bypassing the
        // refresh listener.
        mCurrentPage = currentPage;
        // A new dialog is made for each request, and onFinished dismisses the one made here.
        mLoadingDialog = new LoadingDialog(getActivity(), "正在加载中...");
        final LoadingDialog loadingDialog = mLoadingDialog;
        mLoadingDialog.show();
        RequestUtils.getInstance().getAskForLeaveList(getStudentId(), currentPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getAskForLeaveList=======result:" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String hint = jsonObject.getString("statusHint");

                    // Only statusCode 1 counts as success. Any other code just shows statusHint as
                    // a toast and leaves the list as it was.
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            List<AskForLeave> datas = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), AskForLeave.class);

                            // A page-1 result clears any earlier no-more state and turns load-more
                            // back on, because an empty first page may have switched it off.
                            if (mCurrentPage == 1){
                                mRecyclerView.setNoMore(false);
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mList.clear();
                                mList.addAll(datas);
                                setDatatoView();
                            }else {
                                // Pages are taken to hold 10 entries, so a short page ends paging.
                                // For example, 7 rows gives setNoMore(true), and 10 rows keeps
                                // load-more open.
                                if (datas.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(datas);
                                mAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A null data field on page 1 empties the list and disables load-more.
                            // On a later page it only marks that there is no more.
                            if (mCurrentPage == 1) {
                                if (mList != null){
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
                        ToastUtil.toShortToast(getActivity(), hint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getAskForLeaveList-onError===========" + ex.toString());
                handleException(ex);
                // Only a load-more rolls its page back. A failed refresh stays on page 1 and is
                // closed in onFinished.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getAskForLeaveList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getAskForLeaveList-onFinished===========");
                // Dismisses the dialog captured for this request rather than mLoadingDialog, which
                // a newer request may already have replaced.
                loadingDialog.dismiss();
                // The refresh indicator is only closed for page 1. Load-more footers are settled
                // in onSuccess or onError.
                if (mCurrentPage == 1){
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Asks for confirmation before a delete. Only the yes button calls deleteLeave, passing the id
     * and the list index it received.
     */
    public void showDeleteDialog(int leaveId, int pos){
        final HintDailog dialog = new HintDailog(getActivity());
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
     * The first call builds the adapter around mList, attaching a long-press listener for deleting
     * and a tap listener that sends the item as JSON under ASK_FOR_LEAVE_JSON. Later calls only
     * notify the adapter.
     */
    private void setDatatoView(){
        if (mAdapter == null){
            mAdapter = new AskForLeaveListAdapter();
            mAdapter.setDatas(mList);
            mAdapter.setOnItemOnLongClickListenr(new AskForLeaveListAdapter.OnItemOnLongClickListenr() {
                @Override
                public void onItemOnLongClick(int position, AskForLeave askForLeave) {
                    showDeleteDialog(askForLeave.getLeaveId(), position);
                }
            });
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemOnClickListenr(new AskForLeaveListAdapter.OnItemOnClickListenr() {
                @Override
                public void onItemOnClick(int postion, AskForLeave askForLeave) {
                    Intent intent = new Intent(getActivity(), AskForLeaveActivity.class);
                    intent.putExtra("ASK_FOR_LEAVE_JSON", JSON.toJSONString(askForLeave));
                    startActivity(intent);
                }
            });

        }else {
            mAdapter.notifyDataSetChanged();
        }

        // Sets the load-more footer after page 1. With 6 rows and the last visible at 5, all rows
        // fit, so loadMoreComplete runs. If the last visible is 3, setNoMore(true) runs instead.
        // Exactly 10 rows leaves load-more open, and more than 10 changes nothing.
        int lastVisiblePosition= mManager.findLastVisibleItemPosition();
        if (mList.size() < 10 ){
            if (lastVisiblePosition < mList.size() - 1) {
                mRecyclerView.setNoMore(true);
            }else {
                mRecyclerView.loadMoreComplete();
            }
        }else if (mList.size() == 10){
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewLeaveMSGEvent(AskForLeaveEvent event) {
        getAskForLeaveList(1);
    }

    /**
     * Deletes on the server and, on statusCode 1, removes the entry at index pos from mList. The
     * entry is found by the index given when the dialog opened, not by leaveId.
     */
    public void deleteLeave(int leaveId, final int pos){
        Log.d("BaseFragment", "deleteLeave===========" + leaveId);
        RequestUtils.getInstance().deleteLeave(getStudentId(), leaveId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "deleteLeave===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String hint = jsonObject.getString("statusHint");

                    if (statusCode == 1) {
                        // Both branches toast the server's hint, but only success changes the
                        // list.
                        ToastUtil.toShortToast(getContext(), hint);
                        mList.remove(pos);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.toShortToast(getContext(), hint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "deleteLeave-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "deleteLeave-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "deleteLeave-onFinished===========");
            }
        });
    }
}
