/*
 * Lists the student's homework by week in a pull-to-refresh list with load-more turned off. Every
 * reload goes through getHomeworkList. It empties the shared list at once, requests the weeks for
 * the student's class and id, fills the list from the response and then builds a fresh adapter
 * over it. A reload is triggered by view setup, a pull-down, a HomeworkEvent on EventBus,
 * refreshList, or onResume when the static isRefreshData flag has been set. EventBus registration
 * happens while the view is built, and unregistration in onDestroy.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.HomeworkListWeekAdapter;
import com.example.administrator.stuparentapp.bean.HomeworkWeek;
import com.example.administrator.stuparentapp.bean.eventbean.HomeworkEvent;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.DateUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class HomeworkFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    /**
     * A single list instance, cleared when each request starts and refilled by its response.
     */
    ArrayList<HomeworkWeek> mList;
    private HomeworkListWeekAdapter mAdapter;
    LoadingDialog mLoadingDialog;
    private String mCurrentDate;
    // 检测当家长是否填写完作业之后在刷新界面
    public static boolean isRefreshData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework, container, false);
        ButterKnife.bind(this, view);
        initView();
        saveScreenSize();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so every instance shares it and any screen can set it. It is reset
        // after one reload, so later resumes do not fetch again.
        if (isRefreshData) {
            mCurrentDate = DateUtil.getCurrentDate();
            getHomeworkList();
            isRefreshData = false;
        }
    }

    /**
     * 初始化UI,
     */
    private void initView() {
        // The guard is needed because initView runs on every view creation, while unregistering
        // happens only in onDestroy. EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Homework comes back as one list, so only pull-to-refresh is offered and onLoadMore below
        // does nothing.
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 获取作业列表
                getHomeworkList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        getHomeworkList();
    }

    /**
     * Any HomeworkEvent posted while the fragment is registered causes a full reload. MAIN
     * delivery keeps the list clearing on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeworkEvent event) {
        getHomeworkList();
    }

    /**
     * Public entry for other components, with the same effect as a pull-down.
     */
    public void refreshList() {
        getHomeworkList();
    }

    /**
     * 获取作业列表
     */
    public void getHomeworkList() {
        if (mList != null) {
            mList.clear();
            // Notifying right away tells the adapter that the list it was given is now empty,
            // while the request is still in flight.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mList = new ArrayList<>();
        }
        RequestUtils.getInstance().getHomeworkListWeek(getStudentClassNum(), getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getHomeworkList===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        // With non-empty data, the items are appended in response order and a new
                        // adapter is built over them.
                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                HomeworkWeek homework = JSON.parseObject(json.toString(), HomeworkWeek.class);
                                mList.add(homework);
                            }
                            handlerData();
                        } else {
                            // With no data, the existing adapter is handed the now-empty list. If
                            // no adapter exists yet, nothing is bound.
                            if (mAdapter != null) {
                                mAdapter.setDatas(mList);
                            }
                        }
                    } else {
                        // On a failure status only the hint is shown, and the list stays cleared.
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getHomeworkList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getHomeworkList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getHomeworkList-onFinished===========");
                // onFinished ends every request whatever its outcome, so the pull-down indicator
                // also stops after errors.
                mRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * 绑定列表数据源信息
     */
    public void handlerData() {
        // A new adapter replaces the previous one on every load that has data, instead of
        // notifying the old one.
        mAdapter = new HomeworkListWeekAdapter();
        mAdapter.setDatas(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
