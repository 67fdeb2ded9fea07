/*
 * Shows the student's notifications as a paged list with an all, read or unread filter.
 * onCreateView binds the views and registers on EventBus, then initData sets up the XRecyclerView
 * and requests page 1. Refresh, the filter dialog and NotifyEvent reset mCurrentPage to 1;
 * load-more increments it. getNotifyList's callbacks read that shared page number to decide
 * whether to replace or append mList. Tapping an item records mCurrentPosition and opens the
 * detail screen, and a later NotifyReadEvent marks that entry read. Registration in onCreateView
 * is paired with unregister in onDestroy.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.NotifyListAdapter;
import com.example.administrator.stuparentapp.bean.Notify;
import com.example.administrator.stuparentapp.bean.eventbean.NotifyEvent;
import com.example.administrator.stuparentapp.bean.eventbean.NotifyReadEvent;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.NotifyDetailActivity;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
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

public class NotifyFragment extends BaseFragment{


    /**
     * Filled in by ButterKnife.bind in onCreateView; it is null until then, so initData must not
     * run earlier.
     */
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    NotifyListAdapter mAdapter;
    ArrayList<Notify> mList;
    LoadingDialog mLoadingDialog;
    /**
     * 1-based page number sent with every request; the response callbacks read this field when the
     * reply arrives, so callers set it before calling getNotifyList.
     */
    int mCurrentPage;

    /**
     * Index into mList of the last tapped item, set in the item click listener and read by
     * onNotifyReadedEvent.
     */
    int mCurrentPosition;
    LinearLayoutManager mManager;

    /**
     * Filter codes passed unchanged as the request's type argument; their values match the item
     * positions in the choose-type dialog.
     */
    public final int TYPE_ALL = 0;
    public final int TYPE_READ = 1;
    public final int TYPE_UNREAD = 2;


    private int mCurrentType;
    private InputMethodManager inputMethodManager;
    /**
     * Mirrors the last value passed to onHiddenChanged.
     */
    private boolean hidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_notify, container, false);
        ButterKnife.bind(this,view);
        // EventBus throws if an already registered subscriber registers again, so a recreated view
        // must not register a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData uses mRecyclerView, so it must run after ButterKnife.bind.
        initData();
        return view;
    }


    @OnClick({R.id.rl_notify_search_type})
    public void onClick(View v) {
        switch(v.getId()) {

            case R.id.rl_notify_search_type:
                showChooseTypeDialog();
                break;
        }
    }

    private void showChooseTypeDialog() {
        // Item order must match the switch below: index 0 is TYPE_ALL, 1 is TYPE_READ and 2 is
        // TYPE_UNREAD.
        String [] arrayItem = {"全部","已读","未读"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("选择查看通知形式");
        builder.setItems(arrayItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each choice resets to page 1 before reloading, so the filtered result replaces
                // the current list instead of being appended to it.
                switch(which){
                    case 0:
                        mCurrentPage = 1;
                        mCurrentType = TYPE_ALL;
                        getNotifyList(true,mCurrentType);
                        break;
                    case 1:
                        mCurrentPage = 1;
                        mCurrentType = TYPE_READ;
                        getNotifyList(true,mCurrentType);
                        break;
                    case 2:
                        mCurrentPage = 1;
                        mCurrentType = TYPE_UNREAD;
                        getNotifyList(true,mCurrentType);
                        break;
                }
            }
        });
        builder.show();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferencesUtil.setDataToSP(getContext(), "INTERACTION_SP", "CURRENT_INTERACTION_ID", -1, SharedPreferencesUtil.SP_INT);
        handleUnreadView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(NotifyEvent msg) {
        // Page 1 with no dialog makes this a silent reload that replaces the whole list with the
        // newest first page.
        mCurrentPage = 1;
        getNotifyList(false, mCurrentType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyReadedEvent(NotifyReadEvent msg) {
        // The bounds check matters because a reload can shrink mList after the tap; a stale
        // position is then ignored instead of throwing.
        if (mList != null && mCurrentPosition >= 0 && mCurrentPosition < mList.size()
                && mList.get(mCurrentPosition) != null) {
            mList.get(mCurrentPosition).setReadState(1);
            mAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mCurrentType = TYPE_ALL;
        mCurrentPage = 1;
        // The manager is kept in mManager so setDatatoView can ask it for the last visible item
        // position.
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getNotifyList(true, mCurrentType);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; if the request fails, onError steps it
                // back so the next load-more asks for the same page again.
                mCurrentPage++;
                getNotifyList(false, mCurrentType);
            }
        });
        // Created before the first request because onSuccess clears and appends to this list
        // without a null check in its data branch.
        mList = new ArrayList<>();
        getNotifyList(true, mCurrentType);
    }




    /**
     * 获取通知列表
     */
    public void getNotifyList(boolean isShowDialog, int type) {
        // Only user-started loads pass true; silent reloads and load-more pass false. Each true
        // call builds a new LoadingDialog and overwrites the field.
        if (isShowDialog) {
            mLoadingDialog = new LoadingDialog(getContext(), "正在加载中...");
            mLoadingDialog.show();
        }
        // The callbacks do not capture the page number at call time; they read mCurrentPage when
        // the response arrives.
        RequestUtils.getInstance().getNotifyList(getStudentId(), mCurrentPage, type,new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getNotifyList===========page:"+mCurrentPage+"--------------result:" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // below only prints the trace, so such a reply changes nothing on screen.
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (statusCode == 1) {
                            if (!jsonObject.isNull("data")) {
                                // fastjson turns the JSON array into Notify objects; the org.json
                                // array is serialised back to text first.
                                List<Notify> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), Notify.class);
                                // Page 1 replaces the list and re-enables load-more, which the
                                // empty-data branch below may have switched off earlier.
                                if (mCurrentPage == 1) {
                                    mRecyclerView.setLoadingMoreEnabled(true);
                                    mRecyclerView.setNoMore(false);
                                    mList.clear();
                                    mList.addAll(list);
                                    setDatatoView();
                                } else {
                                    //做非第一次获取数据的处理
                                    if(list.size()<10) {
                                        // A short page means the server has no more; for example,
                                        // 7 items shows the no-more footer, while exactly 10
                                        // leaves load-more open.
                                        mRecyclerView.setNoMore(true);
                                    }else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A null data field on page 1 empties the list; on later pages it
                                // only marks the end of the data.
                                if (mCurrentPage == 1) {
                                    if (mList != null) {
                                        mList.clear();
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    //setLoadingMoreEnabled to false is to prevent load more function
                                    //display the emptyView when the list return no data
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    //if list size =0,remove the press to load more text.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            ToastUtil.toShortToast(getContext(), statusHint);
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getNotifyList-onError===========" + ex.toString());
                // Only load-more failures roll back; for example, a failed page 3 sets the page
                // back to 2, so the next load-more asks for page 3 again.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                    mRecyclerView.loadMoreComplete();
                }
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("BaseFragment", "getNotifyList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getNotifyList-onFinished===========");
                // onFinished runs after success, error or cancel, so the dialog and the
                // pull-to-refresh indicator are cleared on every outcome.
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
                    mLoadingDialog.dismiss();
                }
                // refreshComplete is tied to page 1 because only refresh-style loads use page 1.
                if (mCurrentPage == 1) {
                    mRecyclerView.refreshComplete();
                }
            }

        } );
    }

    /**
     * Called only for page-1 results: it builds the adapter and click listener once, then later
     * calls just refresh the adapter and set the footer state.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new NotifyListAdapter(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setViewItemClickListener(new ViewItemClickListener() {
                @Override
                public void click(int position, Object o) {
                    Notify notify = (Notify) o;
                    // Stored so that the NotifyReadEvent posted after viewing can find this entry
                    // again.
                    mCurrentPosition = position;
                    // The detail screen receives individual fields as extras, including the
                    // current read state, rather than the Notify object.
                    Intent intent = new Intent(getActivity(), NotifyDetailActivity.class);
                    intent.putExtra("NOTIFY_TITLE",notify.getNotifyTitle());
                    intent.putExtra("NOTIFY_CONTENT",notify.getNotifyContent());
                    intent.putExtra("NOTIFY_FROM",notify.getNotifyInscribe());
                    intent.putExtra("NOTIFY_TIME",notify.getCreateTime());
                    intent.putExtra("NOTIFY_ID",notify.getNotifyId());
                    intent.putExtra("NOTIFY_READ_STATE",notify.getReadState());
                    startActivity(intent);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

        //如果list的数据不足10条，那就直接设置成没有更多，这样就看不到加载更多的UI了
        //获取当前界面可见的ITEM的最后一项位置
        int lastVisibleItemPosition = mManager.findLastVisibleItemPosition();
        if (mList.size() < 10) {
            if (lastVisibleItemPosition < mList.size()-1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 10){
            mRecyclerView.loadMoreComplete();
        }
    }

    public void handleUnreadView() {
    }
}
