/*
 * Shows a paged list of interactions of one research type for the student. It offers
 * pull-to-refresh, load-more, per-item unread counts and tap-through to a detail screen. Page 1,
 * requested by the initial load, a pull-down or refresh(), replaces the contents of mList, while
 * later pages are appended. The single adapter is created over mList on the first page-1 success
 * and is only notified after that. Each parsed item gets its unread count from the local
 * InteractionUnread table, looked up by research id. The page counter mCurrentPage is shared by
 * the loading listener, refresh() and the error callback, which rolls it back after a failed
 * load-more.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.InteractionListAdapter;
import com.example.administrator.stuparentapp.bean.Interaction;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.ui.activity.ExamineDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.ActiveDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentTalkActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class InteractionFragment extends BaseFragment {


    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_loading_no_data)
    TextView mTvLodingNodata;

    /**
     * Intent extra key under which the tapped item's research id is passed to each detail screen
     * opened here.
     */
    public static String RESEARCH_ID = "RESEARCH_ID";

    InteractionListAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in initView. Page loads clear and refill this instance in place, and it is the list
     * the adapter was constructed with.
     */
    ArrayList<Interaction> mList;
    InteractionUnreadDao unreadDao;
    /**
     * 1-based number of the last page requested. Load-more increments it, and onError puts it back
     * when that load fails.
     */
    int mCurrentPage = 1;
    /**
     * Item count of the current response. It is reset to 0 when a request starts and set only when
     * a response carries data.
     */
    private int mCurrenPageListSize;
    // 互动分类
    int mResearchType;
    public static boolean isRefresh;

    public InteractionFragment() {
    }

    /**
     * The type given here is sent with every page request; the no-argument constructor leaves it
     * at 0. It is kept in the arguments too, so a fragment the system recreates keeps its type.
     */
    public InteractionFragment(int researchType) {
        mResearchType = researchType;
        Bundle args = new Bundle();
        args.putInt(Constants.RESEARCH_TYPE, researchType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getInt yields 0 when the key is absent. Without arguments the field keeps whatever the
        // constructor left, 0 for the no-argument one.
        if (getArguments() != null) {
            mResearchType = getArguments().getInt(Constants.RESEARCH_TYPE);
        }
        View view = inflater.inflate(R.layout.fragment_interaction, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows changed in place while the screen was away. One example is an unread count
        // set to 0 when an item was tapped just before its detail screen opened.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // This local table is queried for every item of every page response to attach unread
        // counts.
        unreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        saveScreenSize();
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getInteractionList(mCurrentPage, mResearchType);
            }

            @Override
            public void onLoadMore() {
                mCurrentPage++;
                getInteractionList(mCurrentPage, mResearchType);
            }
        });

        // The list must exist before the first request, because the response callback clears it
        // and appends to it.
        mList = new ArrayList<>();
        mCurrentPage = 1;
        getInteractionList(mCurrentPage, mResearchType);
    }

    public void refresh() {
        mCurrentPage = 1;
        getInteractionList(mCurrentPage, mResearchType);
    }

    /**
     * 设置主界面列表适配器
     */
    public void setRlAdapter() {
        // Only the first page-1 success creates the adapter and its listeners. Later page-1 loads
        // only notify it, which relies on mList being changed in place.
        if (mAdapter == null) {
            mAdapter = new InteractionListAdapter(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickAndLongClickListener(new InteractionListAdapter.OnItemClickAndLongClickListener() {
                @Override
                public void onClick(Interaction interaction, int position) {
                    // 当其点进详情时让该条记录的未读计数清零
                    mList.get(position).setUnreadCount(0);
                    // Talk, activity and questionnaire each open their own detail screen. Any other
                    // type opens nothing, though its unread count is still set to 0.
                    if (interaction.getResearchType() == Constants.TYPE_STU_TALK) {
                        // Each branch passes only the research id, under RESEARCH_ID, for the
                        // detail screen to read.
                        Intent intent = new Intent(getActivity(), StuParentTalkActivity.class);
                        intent.putExtra(RESEARCH_ID, interaction.getResearchId());
                        startActivity(intent);
                    } else if (interaction.getResearchType() == Constants.TYPE_AVTIVE) {
                        Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                        intent.putExtra(RESEARCH_ID, interaction.getResearchId());
                        startActivity(intent);
                    } else if (interaction.getResearchType() == Constants.TYPE_EXAMINE) {
                        Intent intent = new Intent(getActivity(), ExamineDetailActivity.class);
                        intent.putExtra(RESEARCH_ID, interaction.getResearchId());
                        startActivity(intent);
                    }
                }

                @Override
                public void onLongClick(Interaction interaction, int position) {
                }
            });
            mAdapter.setOnPicClickListener(new InteractionListAdapter.OnPicClickListener() {
                @Override
                public void onPicClick(ArrayList<String> photoUrls, int position) {
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(getActivity(), photoUrls);
                    // Tapping outside closes the viewer. It opens at the tapped picture's index
                    // within that item's own photo list.
                    showImagesDialog.setCanceledOnTouchOutside(true);
                    showImagesDialog.setMyCurrentItem(position);
                    showImagesDialog.show();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // This also runs on first creation, so a page-1 result always ends any load-more footer.
        mRecyclerView.loadMoreComplete();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取互动列表
     *
     * @param currentPage  当前页
     * @param researchType 互动类型
     */
    public void getInteractionList(final int currentPage, int researchType) {
        // Load-more is switched back on at the start of each request, because an empty first page
        // turns it off below.
        mRecyclerView.setLoadingMoreEnabled(true);
        mCurrenPageListSize = 0;
        RequestUtils.getInstance().getInteractionList(getStudentId(), currentPage, researchType,
                0,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "getInteractionList===========" + result.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int statusCode = jsonObject.getInt("statusCode");
                            String statusHint = jsonObject.getString("statusHint");
                            if (statusCode == 1) {
                                if (!jsonObject.isNull("data")) {
                                    mTvLodingNodata.setVisibility(View.GONE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    List<Interaction> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        Interaction interaction = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), Interaction.class);
                                        // Unread counts come from the local table. If several rows
                                        // share the research id, the first row's count is used; if
                                        // there is none, the count is 0.
                                        List<InteractionUnread> unreadList = unreadDao.queryBuilder()
                                                .where(InteractionUnreadDao.Properties.ResearchId.eq(interaction.getResearchId())).list();
                                        if (null != unreadList && unreadList.size() > 0) {
                                            interaction.setUnreadCount(unreadList.get(0).getCount());
                                        } else {
                                            interaction.setUnreadCount(0);
                                        }
                                        list.add(interaction);
                                    }
                                    mCurrenPageListSize = list.size();
                                    // Page 1 replaces the list and clears no-more, so a pull-down
                                    // after reaching the end lets paging resume.
                                    if (currentPage == 1) {
                                        mRecyclerView.setNoMore(false);
                                        mRecyclerView.setLoadingMoreEnabled(true);
                                        mList.clear();
                                        mList.addAll(list);
                                        setRlAdapter();
                                    } else {
                                        // A page shorter than 10 items is taken as the last one.
                                        // For example, a page 3 of 7 items sets no-more and stops
                                        // further loads, while a page of 10 ends the footer and
                                        // the next scroll asks for page 4.
                                        if (list.size() < 10) {
                                            mRecyclerView.setNoMore(true);
                                        } else {
                                            mRecyclerView.loadMoreComplete();
                                        }
                                        mList.addAll(list);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // No data on page 1 means the list is empty. The rows are
                                    // cleared, and normally the no-data text is shown and
                                    // load-more disabled.
                                    if (currentPage == 1) {
                                        mList.clear();
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        // This request reset the count to 0, and only a response
                                        // with data sets it. So this branch runs only if another
                                        // request's data arrived in between.
                                        if (mCurrenPageListSize > 0) {
                                            mRecyclerView.loadMoreComplete();
                                            mTvLodingNodata.setVisibility(View.GONE);
                                        } else {
                                            mRecyclerView.setLoadingMoreEnabled(false);
                                            mTvLodingNodata.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // No data past page 1 marks the end without touching the
                                        // rows already loaded.
                                        mRecyclerView.setNoMore(true);
                                        mTvLodingNodata.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // On a status other than 1 the hint is toasted and the no-data
                                // text shown, and the list is left as it was.
                                ToastUtil.toShortToast(getActivity(), statusHint);
                                mTvLodingNodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "getInteractionList-onError===========" + ex.toString());
                        handleException(ex);
                        // Undoes the increment made by onLoadMore, so the next attempt asks for
                        // the same page. The check skips the rollback if a newer request, such as
                        // a pull-down reset to 1, has changed the counter. Example: loading page 2
                        // fails, and mCurrentPage goes from 2 back to 1.
                        if (currentPage > 1 && mCurrentPage == currentPage) {
                            mCurrentPage--;
                        }
                        mRecyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "getInteractionList-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "getInteractionList-onFinished===========");
                        // Only page-1 requests can come from the pull-down header, so only they
                        // stop the refresh indicator. The load-more footer is ended in the success
                        // and error paths.
                        if (currentPage == 1) {
                            mRecyclerView.refreshComplete();
                        }
                    }
                });
    }
}
