/*
 * Shows one survey fetched from the server page by page, as a list of questions under a header
 * card, and sends the parent's answers back. initView reads the research id from the intent and
 * starts the first page request. It also removes the matching unread record and stores the id as
 * the current interaction, which onDestroy resets to -1. getInteractionDetail fills mList and the
 * header, and setData binds mList to the adapter. The submit click walks mList, checks required
 * questions and builds AnswerJson entries, which pushExamineAnswer posts as a JSON array; a failed
 * load-more rolls the shared page counter back.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.anye.greendao.gen.InteractionUnreadDao;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ExamineDetailAdapter;
import com.example.administrator.stuparentapp.bean.AnswerJson;
import com.example.administrator.stuparentapp.bean.ExamineQuestionDetail;
import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Uses inherited helpers for the student id, error handling, screen size and the log TAG.
 */
public class ExamineDetailActivity extends BaseActivity {


    /**
     * Question rows; the header card built in initView sits above them and scrolls with them.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Item count parsed from the latest page response. It is reset to 0 when each request starts,
     * and the empty-response branches use it to decide whether load-more stays enabled.
     */
    private int mCurrenPageListSize;
    /**
     * Page last requested, starting at 1. Pull-to-refresh sets it back to 1, load-more increments
     * it before requesting, and a failed load-more decrements it again.
     */
    int mCurrentPage = 1;
    /**
     * Every question loaded so far across pages. The adapter is given this same list, and the
     * submit handler reads answer state from it.
     */
    ArrayList<ExamineQuestionDetail> mList;
    ExamineDetailAdapter mAdapter;
    View mHeaderView;
    /**
     * Looked up from mHeaderView by hand because the header is inflated apart from the activity
     * layout.
     */
    TextView tv_class_name, tv_content, tv_finish_time, tv_is_hide_name;

    /**
     * Local store of unread markers; the marker for this research is removed when the screen
     * opens.
     */
    InteractionUnreadDao interactionUnreadDao;
    /**
     * Research id from the launching intent, or -1 when the extra is missing; refresh and
     * load-more reuse it.
     */
    int researchId;


    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.tv_push_examine)
    TextView tv_push_examine;
    /**
     * Set from researchStatus on page 1; Constants.INTERACTION_FINISH makes it true.
     */
    boolean isFinish;

    /**
     * Holds the server's endTime, or the no-limit text when endTime is null.
     */
    String mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initView, which uses the bound list and button
        // views.
        setContentViewAndStatusBar(this, R.layout.activity_examine_detail, R.color.top_bar_bg);


        initView();
    }

    private void initView() {
        saveScreenSize(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // Inflated without a parent and added as an XRecyclerView header, so it scrolls with the
        // questions but is not an item of mList.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_examine_detail_top, null);
        tv_class_name = (TextView) mHeaderView.findViewById(R.id.tv_class_name);
        tv_is_hide_name = (TextView) mHeaderView.findViewById(R.id.tv_is_hide_name);
        tv_content = (TextView) mHeaderView.findViewById(R.id.tv_content);
        tv_finish_time = (TextView) mHeaderView.findViewById(R.id.tv_finish_time);

        mRecyclerView.addHeaderView(mHeaderView);
        // Refresh restarts from page 1 and replaces mList; load-more advances the page and appends
        // to mList.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getInteractionDetail(researchId, mCurrentPage);
            }

            @Override
            public void onLoadMore() {
                mCurrentPage++;
                getInteractionDetail(researchId, mCurrentPage);
            }
        });


        // The list has to exist before the first response arrives, since page 1 clears and refills
        // it.
        mList = new ArrayList<>();
        mCurrentPage = 1;

        interactionUnreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();

        // Without the extra, no first request is made and nothing is cleared or stored, so the
        // list stays empty.
        researchId = getIntent().getIntExtra(Constants.RESEARCH_ID, -1);
        if (researchId != -1) {
            getInteractionDetail(researchId, mCurrentPage);

            // Removes the first unread marker stored for this research, so opening the screen
            // counts as reading it.
            List<InteractionUnread> interactionUnreadlist = interactionUnreadDao.queryBuilder().where(InteractionUnreadDao.Properties.ResearchId.eq(researchId)).list();
            if (interactionUnreadlist != null && interactionUnreadlist.size() > 0) {
                if (interactionUnreadlist.get(0) != null) {
                    interactionUnreadDao.delete(interactionUnreadlist.get(0));
                }
            }
            // Records this research as the one on screen; onDestroy writes -1 back.
            SharedPreferencesUtil.setDataToSP(this, "INTERACTION_SP", "CURRENT_INTERACTION_ID", researchId, SharedPreferencesUtil.SP_INT);
        }


    }

    /**
     * Created anew for each submission and dismissed in that request's onFinished.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Reused across submissions; cleared at the start of each one and whenever a required question
     * blocks it.
     */
    List<AnswerJson> mAnswerJsonList = new ArrayList<>();

    @OnClick({R.id.back, R.id.tv_push_examine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Builds one AnswerJson per answered question, in list order. A required question left
            // unanswered stops the submit with a toast naming its serial number, while unanswered
            // optional questions are simply left out. Type ids other than 1, 2 and 3 add nothing.
            case R.id.tv_push_examine:

                // start from an empty answer list so a repeated submit does not send duplicates
                mAnswerJsonList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    ExamineQuestionDetail examineQuestionDetail = mList.get(i);
                    // isMust 1 marks a required question; any other value is treated as optional.
                    if (mList.get(i).getIsMust() == 1) {
                        if (examineQuestionDetail.getTypeId() == 3) {//填空题
                            // Whitespace-only input counts as unanswered, yet the untrimmed text
                            // is what gets sent.
                            if (examineQuestionDetail.getAnswer() == null || examineQuestionDetail.getAnswer().trim().isEmpty()) {
                                ToastUtil.toShortToast(this, "第" + examineQuestionDetail.getSerialNum() + "项为必答题，请回答完再提交。");
                                mAnswerJsonList.clear();
                                return;
                            }
                            mAnswerJsonList.add(new AnswerJson(examineQuestionDetail.getExamineId(), examineQuestionDetail.getAnswer()));

                        } else if (examineQuestionDetail.getTypeId() == 1) {//单选题
                            String choose = "";
                            int firstChosenIndex = 0;
                            // Takes the first chosen option's id. firstChosenIndex counts the
                            // options before it, so it equals the option count only when none is
                            // chosen; for example 3 options with none chosen gives 3 and the submit
                            // is rejected.
                            for (int j = 0; j < examineQuestionDetail.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = examineQuestionDetail.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    choose = "" + optionListBean.getExamineId();
                                    break;
                                }
                                firstChosenIndex++;

                            }

                            if (firstChosenIndex == examineQuestionDetail.getOptionList().size()) {
                                ToastUtil.toShortToast(this, "第" + examineQuestionDetail.getSerialNum() + "项为必答题，请回答完再提交。");
                                mAnswerJsonList.clear();
                                return;
                            }
                            // The single choice is sent as the chosen option's id in text form.
                            mAnswerJsonList.add(new AnswerJson(examineQuestionDetail.getExamineId(), choose));
                        } else if (examineQuestionDetail.getTypeId() == 2) {//多选题
                            String choose = "";
                            int chosenCount = 0;
                            // Joins the chosen option ids, each followed by a comma; choosing
                            // options 11 and 14 gives "11,14,".
                            for (int j = 0; j < examineQuestionDetail.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = examineQuestionDetail.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    choose += optionListBean.getExamineId() + ",";
                                    chosenCount++;
                                }

                            }
                            // A required multiple-choice question needs at least one chosen
                            // option.
                            if (chosenCount < 1) {
                                ToastUtil.toShortToast(this, "第" + examineQuestionDetail.getSerialNum() + "项为必答题，请回答完再提交。");
                                mAnswerJsonList.clear();
                                return;
                            }
                            mAnswerJsonList.add(new AnswerJson(examineQuestionDetail.getExamineId(), choose));
                        }
                    } else {
                        if (examineQuestionDetail.getTypeId() == 3) {//填空题
                            // An optional fill-in answer is sent whenever it is non-null, so an
                            // empty string is still sent.
                            if (examineQuestionDetail.getAnswer() != null) {
                                mAnswerJsonList.add(new AnswerJson(examineQuestionDetail.getExamineId(), examineQuestionDetail.getAnswer()));
                            }
                        } else if (examineQuestionDetail.getTypeId() == 1) {//单选题
                            // Same first-chosen scan as the required case, but no choice leaves
                            // the question out instead of blocking the submit.
                            String choose = "";
                            int firstChosenIndex = 0;
                            for (int j = 0; j < examineQuestionDetail.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = examineQuestionDetail.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    choose = "" + optionListBean.getExamineId();
                                    break;
                                }
                                firstChosenIndex++;

                            }
                            if (firstChosenIndex != examineQuestionDetail.getOptionList().size()) {
                                mAnswerJsonList.add(new AnswerJson(examineQuestionDetail.getExamineId(), choose));
                            }
                        } else if (examineQuestionDetail.getTypeId() == 2) {//多选题
                            String choose = "";
                            int chosenCount = 0;
                            for (int j = 0; j < examineQuestionDetail.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = examineQuestionDetail.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    choose += optionListBean.getExamineId() + ",";
                                    chosenCount++;
                                }

                            }
                            // Left out when no option is chosen.
                            if (chosenCount >= 1) {
                                mAnswerJsonList.add(new AnswerJson(examineQuestionDetail.getExamineId(), choose));
                            }
                        }
                    }

                }

                // When nothing was answered, no request is sent and no message is shown.
                if (mAnswerJsonList.size() > 0) {

                    // Serialised with fastjson into a JSON array of AnswerJson objects.
                    pushExamineAnswer(JSONArray.toJSONString(mAnswerJsonList));
                }
                break;
        }
    }

    /**
     * Requests one page of 10 questions for this research and the current student. The parameter
     * mCurrentPage shadows the field. Inside the callbacks it is the page this request asked for,
     * while ExamineDetailActivity.this.mCurrentPage is the shared counter. Page 1 replaces mList,
     * fills the header and calls setData; later pages append to mList and notify the adapter.
     */
    public void getInteractionDetail(final int researchId, final int mCurrentPage) {
        // Reset so that a response without examineList leaves the count at 0.
        mCurrenPageListSize = 0;
        RequestUtils.getInstance().getInteractionDetail(getStudentId(), researchId, mCurrentPage, 10, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getInteractionDetail===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // statusCode 1 means success; any other code shows statusHint as a toast and
                    // rolls the page back.
                    if (statusCode == 1) {
                        // Only a successful response changes the list visibility here.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (!jsonObject.isNull("data")) {
                            org.json.JSONArray jsonArray_data = jsonObject.getJSONArray("data");
                            // Only the first element of data is read. An empty data array throws
                            // JSONException and lands in the catch, which rolls the page back.
                            JSONObject jobj = jsonArray_data.getJSONObject(0);
                            if (!jobj.isNull("examineList")) {
                                org.json.JSONArray jsonArray = jobj.getJSONArray("examineList");
                                List<ExamineQuestionDetail> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each question is re-parsed with fastjson from its org.json
                                    // text into the ExamineQuestionDetail bean.
                                    ExamineQuestionDetail examineQuestionDetail = JSON.parseObject(jsonArray.getJSONObject(i).toString(), ExamineQuestionDetail.class);
                                    list.add(examineQuestionDetail);

                                }
                                mCurrenPageListSize = list.size();
                                // Page 1, from the first load or a refresh, re-enables load-more
                                // and replaces the list instead of appending.
                                if (mCurrentPage == 1) {
                                    mRecyclerView.setNoMore(false);
                                    mRecyclerView.setLoadingMoreEnabled(true);
                                    mList.clear();
                                    mList.addAll(list);

                                    if (!jobj.isNull("classNames")) {
                                        tv_class_name.setText(jobj.getString("classNames"));
                                    }


                                    if (!jobj.isNull("isAnonymous")) {
                                        // isAnonymous 1 marks the survey anonymous; any other
                                        // value marks it non-anonymous.
                                        if (jobj.getInt("isAnonymous") == 1) {
                                            tv_is_hide_name.setText("匿名调查");
                                        } else {
                                            tv_is_hide_name.setText("非匿名调查");
                                        }
                                    }

                                    if (!jobj.isNull("researchStatus")) {
                                        if (!jobj.isNull("endTime")) {
                                            tv_finish_time.setText("调查结束时间：" + jobj.getString("endTime"));
                                            mEndTime = jobj.getString("endTime");
                                        } else {
                                            tv_finish_time.setText("调查结束时间：不限时");
                                            mEndTime = "不限时";
                                        }
                                        // researchStatus INTERACTION_FINISH shows the finished label and
                                        // hides the submit button. This block runs only when
                                        // researchStatus is present.
                                        if (jobj.getInt("researchStatus") == Constants.INTERACTION_FINISH) {
                                            isFinish = true;
                                            tv_finish.setVisibility(View.VISIBLE);
                                            tv_push_examine.setVisibility(View.GONE);
                                        } else {
                                            isFinish = false;
                                            tv_finish.setVisibility(View.GONE);
                                        }
                                    }
                                    if (!jobj.isNull("content")) {
                                        tv_content.setText(jobj.getString("content"));
                                    }


                                    // A page shorter than 10 is the last one; for example, 7
                                    // questions on page 1 turns off further loading.
                                    if (list.size() < 10) {
                                        mRecyclerView.setNoMore(true);
                                    }
                                    setData();
                                } else {
                                    // On later pages a short page ends paging and a full page just
                                    // stops the spinner. The adapter already holds mList, so a
                                    // notify is enough.
                                    if (list.size() < 10) {
                                        mRecyclerView.setNoMore(true);
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {

                                // A successful response without examineList. On page 1, load-more
                                // is turned off when the count is 0; on later pages, paging ends.
                                if (mCurrentPage == 1) {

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

                            // Same handling as a missing examineList when data itself is null.
                            if (mCurrentPage == 1) {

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
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                        // Rolls the shared counter back to the page before the failed one, so the
                        // next load-more asks for the same page again; for example, a failed page
                        // 3 leaves the counter at 2.
                        if (mCurrentPage > 1) ExamineDetailActivity.this.mCurrentPage = mCurrentPage - 1;
                        mRecyclerView.loadMoreComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed is handled like a failed load: the page is
                    // rolled back and the spinner stops.
                    if (mCurrentPage > 1) ExamineDetailActivity.this.mCurrentPage = mCurrentPage - 1;
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getInteractionDetail-onError===========" + ex.toString());
                ExamineDetailActivity.this.handleException(ex);
                // Network or server errors get the same rollback after handleException has run.
                if (mCurrentPage > 1) ExamineDetailActivity.this.mCurrentPage = mCurrentPage - 1;
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getInteractionDetail-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getInteractionDetail-onFinished===========");
                // Reads the field, not the parameter: only while the counter is at 1 does this end
                // the pull-to-refresh indicator. Load-more completion is signalled in onSuccess
                // and onError.
                if (ExamineDetailActivity.this.mCurrentPage == 1)
                    mRecyclerView.refreshComplete();
            }
        });
    }

    /**
     * Creates the adapter on the first page-1 load and wires the two image listeners; later calls
     * hand over the same mList again and notify. The finished flag reaches the adapter only when
     * the adapter is created.
     */
    public void setData() {
        if (mAdapter == null) {
            mAdapter = new ExamineDetailAdapter();
            mAdapter.setFinish(isFinish);
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setPicClickListener(new ViewItemClickListener() {
                @Override
                public void click(int position, Object item) {
                    // The item is the tapped option; its picture path is prefixed with the app's
                    // system path before being shown in the image dialog.
                    ExamineQuestionDetail.OptionListBean optionListBean = (ExamineQuestionDetail.OptionListBean) item;
                    List<String> list = new ArrayList<>();
                    list.add(DemoApplication.getSystemPath() + optionListBean.getOptionPic());
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(ExamineDetailActivity.this, list);
                    showImagesDialog.setCanceledOnTouchOutside(true);


                    showImagesDialog.setMyCurrentItem(position);
                    showImagesDialog.show();
                }
            });

            mAdapter.setTitlePicClickListener(new ViewItemClickListener() {
                @Override
                public void click(int position, Object item) {
                    // For title pictures the item is a list of image paths, and position picks the
                    // one shown first.
                    ArrayList<String> list = (ArrayList<String>) item;

                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(ExamineDetailActivity.this, list);
                    showImagesDialog.setCanceledOnTouchOutside(true);


                    showImagesDialog.setMyCurrentItem(position);
                    showImagesDialog.show();
                }
            });

        } else {
            mAdapter.setDatas(mList);
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Shows a loading dialog and posts the answer JSON for the current student. The server's
     * statusHint is always shown as a toast, and the screen closes only when statusCode is 1. The
     * dialog is dismissed in onFinished.
     */
    public void pushExamineAnswer(String answer) {
        mLoadingDialog = new LoadingDialog(this, "加载中...");
        mLoadingDialog.show();
        RequestUtils.getInstance().pushExamineAnswer(getStudentId(), answer, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "pushExamineAnswer===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    ToastUtil.toShortToast(getBaseContext(), statusHint);
                    if (statusCode == 1) {
                        // Leaves the screen only after a successful submission; on failure the
                        // answers stay on screen for another try.
                        ExamineDetailActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "pushExamineAnswer-onError===========" + ex.toString());
                ExamineDetailActivity.this.handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "pushExamineAnswer-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "pushExamineAnswer-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the current-interaction marker by writing -1, the same value that stands for a
        // missing research id.
        SharedPreferencesUtil.setDataToSP(ExamineDetailActivity.this, "INTERACTION_SP", "CURRENT_INTERACTION_ID", -1, SharedPreferencesUtil.SP_INT);
    }
}
