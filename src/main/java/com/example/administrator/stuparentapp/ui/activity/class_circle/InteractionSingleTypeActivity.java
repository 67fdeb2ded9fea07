/*
 * Shows a paged list of interaction items of one research type, split into an "in progress" tab
 * and a "finished" tab. initView reads the type from the launching intent, builds the two tabs and
 * the pull-to-refresh list, then requests page 1. Tab switches, refresh and load-more all go
 * through getInteracetionList, sharing mCurrentPage and currentStatus. Each response is parsed
 * into Interaction objects, each given an unread count from the local DAO table by research id,
 * and merged into mList, which the adapter holds by reference. setRlAdapter creates the adapter on
 * the first data and sends item taps to a detail screen chosen by research type.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.InteractionListAdapter;
import com.example.administrator.stuparentapp.bean.Interaction;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.activity.ExamineDetailActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 互动交流按互动类型显示列表
 */
public class InteractionSingleTypeActivity extends BaseActivity {

    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    LinearLayoutManager mLinearLayoutManager;
    InteractionListAdapter mAdapter;
    ArrayList<Interaction> mList;
    /**
     * Page numbers start at 1. Refresh and tab changes reset it to 1, load-more increments it, and
     * onError steps back one page when a load-more fails.
     */
    int mCurrentPage = 1;
    /**
     * Item count of the last parsed page. It is reset to 0 at the start of every request.
     */
    private int mCurrenPageListSize;
    InteractionUnreadDao unreadDao;
    int researchType;//科研类型
    /**
     * Sent to the server as the status filter. Only a tab selection changes it, and that also
     * resets paging.
     */
    int currentStatus = Constants.INTERACTION_ING;//科研进行状态 1:进行中 5:已结束
    /**
     * Tab titles in order. Index 0 maps to INTERACTION_ING and index 1 to INTERACTION_FINISH in
     * the tab listener.
     */
    private String[] titles = {"进行中", "已结束"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_interaction_single_type, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // The DAO is used to look up the unread count for each research id while each page is
        // parsed.
        unreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        // Defaults to 0 when the extra is absent. It is passed unchanged to every list request.
        researchType = getIntent().getIntExtra("RESEARCH_TYPE", 0);
        currentStatus = Constants.INTERACTION_ING;
        // Both tabs are added before the loop so that getTabAt(0) and getTabAt(1) are non-null
        // when the titles are set. titles must not hold more entries than there are tabs.
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    // Skips the reload when the selected tab's status already matches the one
                    // shown.
                    if (currentStatus == Constants.INTERACTION_ING) return;
                    currentStatus = Constants.INTERACTION_ING;
                } else if (tab.getPosition() == 1) {
                    if (currentStatus == Constants.INTERACTION_FINISH) return;
                    currentStatus = Constants.INTERACTION_FINISH;
                }
                // A status switch restarts at page 1 and empties the shared list first, so items
                // of the old status are not shown while the request is pending.
                mCurrentPage = 1;
                // mList is only assigned near the end of initView. This listener is registered
                // after both tabs were added, so it first runs on a user tab change, when mList
                // exists.
                mList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                getInteracetionList(mCurrentPage, researchType, currentStatus);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        saveScreenSize(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        //设置item动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1, and the success handler then replaces mList.
                mCurrentPage = 1;
                getInteracetionList(mCurrentPage, researchType, currentStatus);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request. onError rolls it back if the request
                // fails.
                mCurrentPage++;
                getInteracetionList(mCurrentPage, researchType, currentStatus);
            }
        });
        // The list must exist before the first request, because onSuccess and setRlAdapter write
        // into it.
        mList = new ArrayList<>();
        mCurrentPage = 1;
        getInteracetionList(mCurrentPage, researchType, currentStatus);
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows on return, so unread counts cleared by a tap in setRlAdapter show as
        // cleared.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called only from the page-1 success path. The first call wraps mList (shared, not copied
     * here) in a new adapter and registers the tap listeners; later calls just refresh the rows.
     * Both cases end by marking load-more as complete.
     */
    public void setRlAdapter() {
        if (mAdapter == null) {
            mAdapter = new InteractionListAdapter(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickAndLongClickListener(new InteractionListAdapter.OnItemClickAndLongClickListener() {
                @Override
                public void onClick(Interaction interaction, int position) {
                    // Takes the item from mList by position and zeroes its unread count in memory
                    // only. The local unread table is not changed here.
                    Interaction mInteracetion = mList.get(position);
                    mInteracetion.setUnreadCount(0);
                    // Routes by research type to the student-parent talk, activity or examine
                    // screen. Any other type does nothing.
                    if (interaction.getResearchType() == Constants.TYPE_STU_TALK) {
                        Intent intent = new Intent(InteractionSingleTypeActivity.this, StuParentTalkActivity.class);
                        intent.putExtra("TALK_TYPE", Constants.TALK_TYPE_STU_PARENT);
                        intent.putExtra(Constants.CONTENT, interaction.getContent());
                        if (interaction.getAppendixList() != null) {
                            // Joins attachment file paths with commas and no trailing comma, so
                            // paths a and b give "a,b". The PICS extra is left out when
                            // getAppendixList is null.
                            String paths = "";
                            for (int i = 0; i < interaction.getAppendixList().size(); i++) {
                                if (i == interaction.getAppendixList().size() - 1) {
                                    paths += interaction.getAppendixList().get(i).getFilePath();
                                } else
                                    paths += interaction.getAppendixList().get(i).getFilePath() + ",";
                            }
                            intent.putExtra(Constants.PICS, paths);
                        }
                        intent.putExtra(Constants.TIME, interaction.getCreateDate());
                        intent.putExtra(Constants.RESEARCH_ID, interaction.getResearchId());
                        intent.putExtra(Constants.RESEARCH_STATUS, interaction.getResearchStatus());
                        // Header text made of the creator name and the class names, joined by " •
                        // ".
                        intent.putExtra("TALK_TEAC_NAME", interaction.getCreateUserName() + " • " + interaction.getClassNames());
                        // The avatar URL is the system path prefix followed by the item's portrait
                        // path.
                        intent.putExtra("TALK_TEAC_PIC", DemoApplication.getSystemPath() + interaction.getHeadPortrait());
                        // A null or empty end time is passed on as "不限时" (no time limit).
                        if (interaction.getEndTime() == null || interaction.getEndTime().length() == 0) {
                            intent.putExtra("END_TIME", "不限时");
                        } else {
                            intent.putExtra("END_TIME", interaction.getEndTime());
                        }
                        startActivity(intent);
                    } else if (interaction.getResearchType() == Constants.TYPE_AVTIVE) {
                        Intent intent = new Intent(InteractionSingleTypeActivity.this, ActiveDetailActivity.class);
                        intent.putExtra(Constants.RESEARCH_ID, interaction.getResearchId());
                        startActivity(intent);
                    } else if (interaction.getResearchType() == Constants.TYPE_EXAMINE) {
                        Intent intent = new Intent(InteractionSingleTypeActivity.this, ExamineDetailActivity.class);
                        intent.putExtra(Constants.RESEARCH_ID, interaction.getResearchId());
                        startActivity(intent);
                    }
                }

                @Override
                public void onLongClick(Interaction interaction, int position) {

                }
            });
            // Opens the image viewer at the index of the tapped picture.
            mAdapter.setOnPicClickListener(new InteractionListAdapter.OnPicClickListener() {
                @Override
                public void onPicClick(ArrayList<String> picStrList, int position) {
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(InteractionSingleTypeActivity.this, picStrList);
                    showImagesDialog.setCanceledOnTouchOutside(true);
                    showImagesDialog.setMyCurrentItem(position);
                    showImagesDialog.show();
                }
            });

        } else {
            mAdapter.notifyDataSetChanged();
        }
        mRecyclerView.loadMoreComplete();
    }

    /**
     * 获取互动交流列表 page 当前页;researchType 科研类型;researchStatus 科研进行状态
     */
    public void getInteracetionList(final int page, int researchType, int researchStatus) {
        // Load-more is re-enabled before every request. An empty page 1 can turn it off again in
        // onSuccess.
        mRecyclerView.setLoadingMoreEnabled(true);
        mCurrenPageListSize = 0;
        RequestUtils.getInstance().getInteractionList(getStudentId(), page, researchType, researchStatus, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getInteractionTalkList===========" + result.toString());

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing. The catch
                    // below only logs it, so the list stays as it was.
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // A statusCode of 1 is treated as success. Any other code shows statusHint as
                    // a short toast.
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            List<Interaction> curList = new ArrayList<Interaction>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into a string and parsed with
                                // fastjson into an Interaction.
                                Interaction interaction = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.getJSONObject(i).toString(), Interaction.class);
                                List<InteractionUnread> unreadList = unreadDao.queryBuilder()
                                        .where(InteractionUnreadDao.Properties.ResearchId.eq(interaction.getResearchId()))
                                        .list();
                                // The unread count comes from the first local row whose research
                                // id matches. With no matching row it is 0.
                                if (unreadList != null && unreadList.size() > 0) {
                                    interaction.setUnreadCount(unreadList.get(0).getCount());
                                } else {
                                    interaction.setUnreadCount(0);
                                }
                                curList.add(interaction);
                            }
                            mCurrenPageListSize = curList.size();
                            // Page 1 replaces the list contents and clears the no-more flag. Later
                            // pages append to the list.
                            if (page == 1) {
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(curList);
                                setRlAdapter();
                            } else {
                                // A later page with fewer than 10 items counts as the last one: 7
                                // items sets no-more, while 10 items allows another load-more.
                                if (curList.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(curList);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // When data is null on page 1, load-more is disabled unless items were
                            // parsed. On later pages the list is marked as having no more.
                            if (page == 1) {//首页无数据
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
                        ToastUtil.toShortToast(InteractionSingleTypeActivity.this, statusHint);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getInteractionTalkList-onError===========" + ex.toString());
                handleException(ex);
                // Undoes the load-more increment only if no newer page was requested in the
                // meantime. For example, a failed page 3 while mCurrentPage is still 3 rolls it
                // back to 2.
                if (page > 1 && mCurrentPage == page) {
                    mCurrentPage = page - 1;
                }
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "getInteractionTalkList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getInteractionTalkList-onFinished===========");
                // Stops the pull-to-refresh animation when the current page is 1, whether the
                // request succeeded or failed.
                if (mCurrentPage == 1) {
                    mRecyclerView.refreshComplete();
                }
            }
        });

    }
}
