/*
 * Shows one questionnaire for the current student as a paged, scrollable list under a header view,
 * lets the user switch to another questionnaire from a chooser, and submits the answers. initView
 * starts two requests, which may finish in either order: page 1 of the questionnaire for
 * researchId -1 and the list of questionnaires for the chooser. getInteractionDetail fills mList
 * and the header, then calls setData, which creates or refreshes the adapter. Pull-to-refresh,
 * load-more and the chooser all re-enter getInteractionDetail through the shared mCurrentPage and
 * researchId fields. Submitting walks mList, builds AnswerJson entries, serialises them with
 * fastjson and posts them, closing the screen when the server accepts them.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ExamineDetailAdapter;
import com.example.administrator.stuparentapp.bean.AnswerJson;
import com.example.administrator.stuparentapp.bean.ExamineQuestionDetail;
import com.example.administrator.stuparentapp.bean.Interaction;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Screen state is kept in fields shared by the click handlers and the network callbacks, which all
 * run their UI work on the views bound here.
 */
public class TodayNcpQuestionnaireActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_push_examine)
    TextView tv_push_examine;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    /**
     * Header view inflated in initView; the four TextViews below come from it and are rewritten on
     * each first-page load or cleared by clearDetail.
     */
    View view;
    TextView tv_class_name, tv_is_hide_name, tv_content, tv_finish_time;

    ExamineDetailAdapter mAdapter;
    LoadingDialog mLoadingDialog;
    /**
     * Page number last requested. Load-more raises it before the request, and a failed load-more
     * lowers it again. Refresh and the chooser reset it to 1.
     */
    int mCurrentPage = 1;
    /**
     * Number of questions parsed from the latest page. It is reset to 0 at the start of each
     * detail request and by getNCPList. It decides whether load-more stays on when a first page
     * has no questions.
     */
    private int mCurrenPageListSize;

    /**
     * Questions of the questionnaire on display, in server order. The same list object is passed
     * to the adapter, and submit reads the answers and choices back from it.
     */
    ArrayList<ExamineQuestionDetail> mList;

    /**
     * Answers collected by the submit click, one entry per answered question, serialised as a JSON
     * array for the request body.
     */
    List<AnswerJson> mAnswerJsonList = new ArrayList<>();

    /**
     * The questionnaire to load. It is -1 for the first load and when the first chooser entry is
     * picked. Otherwise it holds the chosen entry's id. The refresh and load-more listeners read
     * it when they fire.
     */
    int researchId;
    /**
     * Written from endTime on a first-page load, or set to the unlimited text when endTime is
     * null.
     */
    String mEndTime;

    /**
     * Chooser entries and their display texts. They are filled together by getNCPList, so index i
     * of one list matches index i of the other.
     */
    List<Interaction> mChooseItemList;
    List<String> mChooseItemNameList;

    /**
     * Set from researchStatus on a first-page load and passed to the adapter by setData.
     */
    boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(TodayNcpQuestionnaireActivity.this, R.layout.activity_today_ncp_questionnaire, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        // Configures the list, adds the header, installs the paging listener, then starts both
        // initial requests.
        saveScreenSize(TodayNcpQuestionnaireActivity.this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2,false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingMoreProgressStyle(7);

        // Inflated with no parent because XRecyclerView attaches it as a header view itself.
        view = LayoutInflater.from(this).inflate(R.layout.layout_examine_detail_top,null);
        tv_class_name = view.findViewById(R.id.tv_class_name);
        tv_is_hide_name = view.findViewById(R.id.tv_is_hide_name);
        tv_content = view.findViewById(R.id.tv_content);
        tv_finish_time = view.findViewById(R.id.tv_finish_time);
        mRecyclerView.addHeaderView(view);
        // Set before the listener and the first load, so both of them request the questionnaire
        // with id -1.
        researchId = -1;
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes getInteractionDetail replace mList instead of appending to it.
                mCurrentPage = 1;
                getInteractionDetail(researchId, mCurrentPage);
            }

            @Override
            public void onLoadMore() {
                // Incremented first, so the request asks for the next page. For example, after
                // pages 1 and 2 are shown, mCurrentPage becomes 3 and page 3 is requested.
                mCurrentPage ++;
                getInteractionDetail(researchId, mCurrentPage);
            }
        });

        mList = new ArrayList<>();

        mCurrentPage = 1;
        // The detail request and the chooser-list request run independently. Either callback may
        // arrive first.
        getInteractionDetail(researchId, mCurrentPage);
        getNCPList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back,R.id.tv_examine_list,R.id.tv_push_examine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_examine_list:
                showChooseQuestionnaireDialog();
                break;
            case R.id.tv_push_examine:
                // answers from an earlier submit attempt must not be sent twice
                mAnswerJsonList.clear();
                // Only single-choice, multiple-choice and free-answer questions produce answers.
                // Questions of any other type are skipped silently.
                for (int i = 0; i < mList.size(); i++) {
                    ExamineQuestionDetail data = mList.get(i);
                    // Required questions stop the whole submit at the first unanswered one, in
                    // list order. A toast names that question's serial number.
                    if (mList.get(i).getIsMust() == 1) {//必答题
                        if (data.getTypeId() == Constants.QUESTION_TYPE_NO_CHOOSE) {
                            // A free answer counts as given only when it is non-null and not
                            // blank.
                            if (data.getAnswer() == null || data.getAnswer().trim().isEmpty()) {
                                ToastUtil.toShortToast(TodayNcpQuestionnaireActivity.this, "第" + data.getSerialNum() + "项为必答题，请回答完再提交。");
                                // Clearing here means the answers already gathered in this pass
                                // are not kept after the abort.
                                mAnswerJsonList.clear();
                                return;
                            } else {
                                mAnswerJsonList.add(new AnswerJson(data.getExamineId(), data.getAnswer()));
                            }
                        } else if (data.getTypeId() == Constants.QUESTION_TYPE_SINGLE_CHOOSE) { //单选题
                            String chooseOptionId = "";
                            // nullAnswerCount counts the unchosen options before the first chosen
                            // one. It equals the option count only when nothing is chosen. With
                            // options [no, yes, no], the loop stops at index 1 with a count of 1,
                            // and the answer is that option's id. An empty option list gives 0 ==
                            // 0 and counts as unanswered.
                            int nullAnswerCount = 0;
                            for (int j = 0; j < data.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = data.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    chooseOptionId = optionListBean.getExamineId() + "";
                                    break;
                                } else {
                                    nullAnswerCount ++;
                                }
                            }
                            if (nullAnswerCount == data.getOptionList().size()) {
                                ToastUtil.toShortToast(TodayNcpQuestionnaireActivity.this, "第" + data.getSerialNum() + "项为必答题，请回答完再提交。");
                                mAnswerJsonList.clear();
                                return;
                            } else {
                                mAnswerJsonList.add(new AnswerJson(data.getExamineId(), chooseOptionId));
                            }

                        } else if (data.getTypeId() == Constants.QUESTION_TYPE_SOME_CHOOSE) { //多选题
                            String chooseOptionId = "";
                            int chosenCount = 0;
                            for (int j = 0; j < data.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = data.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    // Chosen ids are joined, each followed by a comma. If the
                                    // options with ids 5 and 7 are chosen, the answer is "5,7,".
                                    chooseOptionId = chooseOptionId + optionListBean.getExamineId() + ",";
                                    chosenCount ++;
                                }
                            }
                            if (chosenCount < 1) {
                                ToastUtil.toShortToast(TodayNcpQuestionnaireActivity.this, "第" + data.getSerialNum() + "项为必答题，请回答完再提交。");
                                mAnswerJsonList.clear();
                                return;
                            } else {
                                mAnswerJsonList.add(new AnswerJson(data.getExamineId(), chooseOptionId));
                            }

                        }
                    } else {
                        // Optional free-answer questions are sent whenever the answer is non-null,
                        // even when it is blank.
                        if (data.getTypeId() == Constants.QUESTION_TYPE_NO_CHOOSE) {
                            if (data.getAnswer() != null) {
                                mAnswerJsonList.add(new AnswerJson(data.getExamineId(), data.getAnswer()));
                            }
                        } else if (data.getTypeId() == Constants.QUESTION_TYPE_SINGLE_CHOOSE) { //单选题
                            String chooseOptionId = "";
                            int nullAnswerCount = 0;
                            for (int j = 0; j < data.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = data.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    chooseOptionId = optionListBean.getExamineId() + "";
                                    break;
                                } else {
                                    nullAnswerCount ++;
                                }
                            }
                            // Optional choice questions are sent only when at least one option is
                            // chosen. Otherwise they are left out of the body.
                            if (nullAnswerCount != data.getOptionList().size()) {
                                mAnswerJsonList.add(new AnswerJson(data.getExamineId(), chooseOptionId));
                            }

                        } else if (data.getTypeId() == Constants.QUESTION_TYPE_SOME_CHOOSE) { //多选题
                            String chooseOptionId = "";
                            int chosenCount = 0;
                            for (int j = 0; j < data.getOptionList().size(); j++) {
                                ExamineQuestionDetail.OptionListBean optionListBean = data.getOptionList().get(j);
                                if (optionListBean.isChoose()) {
                                    chooseOptionId = chooseOptionId + optionListBean.getExamineId() + ",";
                                    chosenCount ++;
                                }
                            }
                            if (chosenCount >= 1) {
                                mAnswerJsonList.add(new AnswerJson(data.getExamineId(), chooseOptionId));
                            }

                        }
                    }

                }
                // When no question produced an answer, no request is made and no message is shown.
                if (mAnswerJsonList.size() > 0) {
                    pushExamineAnswer(JSONArray.toJSONString(mAnswerJsonList));
                }
                break;
        }
    }

    /**
     * Loads one page (page size 10) of the questionnaire identified by researchId. Page 1 replaces
     * the list and refreshes the header. Later pages append to the list.
     */
    public void getInteractionDetail(int researchId, int currentPage) {
        // Reset so that a page which brings no questions leaves the count at 0.
        mCurrenPageListSize = 0;
        // Closes the dialog of an earlier load that has not finished, so that only one loading
        // dialog stays on screen.
        if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(this, "加载中...");
        mLoadingDialog.show();
        // The page size is fixed at 10. The same number is the threshold below which a page is
        // treated as the last one.
        RequestUtils.getInstance().getTodayNCPDetail(getStudentId(), researchId, currentPage, 10,  new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getTodayNCPDetail===========" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    // A statusCode of 1 is the success case. Any other value shows statusHint and
                    // leaves the list as it was.
                    if (statusCode == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (!object.isNull("data")) {
                            org.json.JSONArray dataArray = object.getJSONArray("data");
                            // Only the first element of "data" is read. An empty array throws a
                            // JSONException, which is caught below.
                            JSONObject jsonObject = dataArray.getJSONObject(0);
                            if (!jsonObject.isNull("examineList")) {
                                org.json.JSONArray examineListArray = jsonObject.getJSONArray("examineList");
                                List<ExamineQuestionDetail> list = new ArrayList<>();
                                for (int i = 0; i < examineListArray.length(); i++) {
                                    // Each question is turned back into a string and parsed by
                                    // fastjson into ExamineQuestionDetail.
                                    list.add(JSON.parseObject(examineListArray.getJSONObject(i).toString(), ExamineQuestionDetail.class));
                                }
                                mCurrenPageListSize = list.size();
                                if (currentPage == 1) {
                                    // Load-more may have been disabled or marked as finished by an
                                    // earlier questionnaire, so a fresh first page switches it
                                    // back on before the checks below.
                                    mRecyclerView.setLoadingMoreEnabled(true);
                                    mRecyclerView.setNoMore(false);
                                    mList.clear();
                                    mList.addAll(list);
                                    if (!jsonObject.isNull("classNames")) {
                                        tv_class_name.setText(jsonObject.getString("classNames"));
                                    }
                                    if (!jsonObject.isNull("isAnonymous")) {
                                        if (jsonObject.getInt("isAnonymous") == 1) {
                                            tv_is_hide_name.setText("匿名调查");
                                        } else {
                                            tv_is_hide_name.setText("非匿名调查");
                                        }
                                    }
                                    // The end time and the finished state are updated only when
                                    // researchStatus is present. If it is absent, the previous
                                    // values stay.
                                    if (!jsonObject.isNull("researchStatus")) {
                                        if (!jsonObject.isNull("endTime")) {
                                            tv_finish_time.setText("调查结束时间：" + jsonObject.getString("endTime"));
                                            mEndTime = jsonObject.getString("endTime");
                                        } else {
                                            tv_finish_time.setText("调查结束时间：不限时");
                                            mEndTime = "不限时";
                                        }
                                        int status = jsonObject.getInt("researchStatus");
                                        // INTERACTION_FINISH marks the questionnaire as finished.
                                        // It shows the finished label and hides submit. Other
                                        // statuses do not show submit again; the chooser dialog
                                        // controls that.
                                        if (status == Constants.INTERACTION_FINISH) {
                                            isFinish = true;
                                            tv_finish.setVisibility(View.VISIBLE);
                                            tv_push_examine.setVisibility(View.GONE);
                                        } else {
                                            isFinish = false;
                                            tv_finish.setVisibility(View.GONE);
                                        }
                                    }
                                    if (!jsonObject.isNull("content")) {
                                        tv_content.setText(jsonObject.getString("content"));

                                    }
                                    // A first page with fewer than 10 questions, for example 7, is
                                    // also the last page, so load-more shows no more.
                                    if (list.size() < 10) {
                                        mRecyclerView.setNoMore(true);
                                    }
                                    // Pushes the new list and isFinish to the adapter, creating
                                    // the adapter on the first call.
                                    setData();
                                } else {
                                    // A short later page ends paging. For example, page 3 with 4
                                    // questions sets no more, while 10 questions reopen load-more
                                    // for page 4.
                                    if (list.size() < 10) {
                                        mRecyclerView.setNoMore(true);
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }
                                    mList.addAll(list);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // The response has no examineList. On page 1 the screen is
                                // emptied, and load-more stays on only if mCurrenPageListSize is
                                // above 0.
                                if (currentPage == 1) {
                                    clearDetail();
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
                            // The same handling as above, for a response whose data is null.
                            if (currentPage == 1) {
                                clearDetail();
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
                        // A load-more is rolled back only when mCurrentPage still equals this
                        // request's page, so a refresh or a chooser pick made in the meantime is
                        // not undone.
                        if (currentPage > 1 && mCurrentPage == currentPage) {
                            mCurrentPage--;
                        }
                        mRecyclerView.loadMoreComplete();
                    }
                } catch (JSONException e) {
                    // When parsing fails, a first page empties the screen, and a later page gives
                    // its page number back so that it can be requested again.
                    e.printStackTrace();
                    if (currentPage == 1) {
                        clearDetail();
                    } else {
                        if (mCurrentPage == currentPage) {
                            mCurrentPage--;
                        }
                        mRecyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getTodayNCPDetail-onError===========" + ex.toString());
                handleException(ex);
                // A failed load-more gives its page back, so the next attempt requests it again.
                if (currentPage > 1 && mCurrentPage == currentPage) {
                    mCurrentPage--;
                }
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "getTodayNCPDetail-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getTodayNCPDetail-onFinished===========");
                // Only page-1 requests come from a refresh or a fresh load, so only they end the
                // pull-to-refresh indicator.
                if (currentPage == 1) {
                    mRecyclerView.refreshComplete();
                }
                // Dismisses whatever dialog mLoadingDialog holds when this request finishes.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Empties the list and header when a first page brings no questionnaire.
     */
    private void clearDetail() {
        // Ends with setData, so the adapter also sees the empty list.
        mList.clear();
        tv_class_name.setText("");
        tv_is_hide_name.setText("");
        tv_content.setText("");
        tv_finish_time.setText("");
        setData();
    }

    /**
     * The first call creates the adapter, attaches it and wires the two picture listeners. Later
     * calls pass the current isFinish and list to the same adapter and redraw it.
     */
    public void setData() {
        if (mAdapter == null) {
            mAdapter = new ExamineDetailAdapter();
            // isFinish reaches the adapter here and again on each later call.
            mAdapter.setFinish(isFinish);
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setPicClickListener(new ViewItemClickListener() {
                @Override
                public void click(int position, Object item) {
                    // The adapter supplies the tapped option as the item. Its picture path is
                    // turned into a full URL by prefixing DemoApplication.getSystemPath().
                    ExamineQuestionDetail.OptionListBean data = (ExamineQuestionDetail.OptionListBean) item;
                    List<String> urlList = new ArrayList<>();
                    urlList.add(DemoApplication.getSystemPath()+ data.getOptionPic());
                    ShowImagesDialog dialog = new ShowImagesDialog(TodayNcpQuestionnaireActivity.this,urlList);
                    dialog.setCanceledOnTouchOutside(true);
                    // The viewer opens a one-element URL list at the position the adapter reports.
                    dialog.setMyCurrentItem(position);
                    dialog.show();
                }
            });
            mAdapter.setTitlePicClickListener(new ViewItemClickListener() {
                @Override
                public void click(int position, Object item) {
                    // For question pictures, the adapter supplies the whole URL list as the item
                    // and the tapped index as the position.
                    ArrayList<String> urlList = (ArrayList<String>) item;
                    ShowImagesDialog dialog = new ShowImagesDialog(TodayNcpQuestionnaireActivity.this,urlList);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setMyCurrentItem(position);
                    dialog.show();
                }
            });
        } else {
            mAdapter.setFinish(isFinish);
            mAdapter.setDatas(mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void pushExamineAnswer(String body) {
        // body is the JSON array string built by the submit click. The dialog stays up until
        // onFinished.
        mLoadingDialog = new LoadingDialog(this, "加载中...");
        mLoadingDialog.show();
        RequestUtils.getInstance().pushExamineAnswer(getStudentId(),body, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "pushExamineAnswer===========" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    // The server's statusHint is shown for both success and failure.
                    ToastUtil.toShortToast(getBaseContext(), statusHint);
                    if (statusCode == 1) {
                        // The screen closes only when statusCode is 1. Otherwise the user stays on
                        // it, with the answers still set, and can submit again.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "pushExamineAnswer-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "pushExamineAnswer-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "pushExamineAnswer-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Loads the chooser entries. Each call starts from new, empty lists, so entries from an
     * earlier call do not pile up.
     */
    public void getNCPList() {
        mChooseItemList = new ArrayList<>();
        mChooseItemNameList = new ArrayList<>();
        mRecyclerView.setLoadingMoreEnabled(true);
        mCurrenPageListSize = 0;
        // Always requests page 1, so the chooser holds only what that single page returns.
        RequestUtils.getInstance().getNCPList(getStudentId(), 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getNCPList===========" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    if (statusCode == 1) {
                        if (!object.isNull("data")) {
                            org.json.JSONArray dataArray = object.getJSONArray("data");
                            // fastjson maps the data array straight into Interaction objects.
                            List<Interaction> list = JSONArray.parseArray(dataArray.toString(), Interaction.class);
                            mChooseItemList.addAll(list);
                            // Names are appended in the same order as the entries, which keeps the
                            // two lists aligned for the dialog's index lookup.
                            for (Interaction interaction : mChooseItemList) {
                                mChooseItemNameList.add(interaction.getContent());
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
                Log.d(TAG, "getNCPList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "getNCPList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getNCPList-onFinished===========");
            }
        });
    }
    private void showChooseQuestionnaireDialog() {
        // Built from the names present at click time. If getNCPList has not returned yet, the
        // dialog opens with no items.
        String[] questionnaireNames = mChooseItemNameList.toArray(new String[mChooseItemNameList.size()]);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("选择");
        dialog.setItems(questionnaireNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Interaction chooseInteraction = mChooseItemList.get(which);
                // The first entry maps to researchId -1, the same request as the initial load, and
                // is the only choice that shows the submit button. Any other entry loads by its
                // own id and hides submit.
                if (which == 0) {
                    researchId = -1;
                    tv_push_examine.setVisibility(View.VISIBLE);
                } else {
                    researchId = chooseInteraction.getResearchId();
                    tv_push_examine.setVisibility(View.GONE);
                }
                // A pick always starts again from page 1, which replaces the list and the header.
                mCurrentPage = 1;
                getInteractionDetail(researchId, mCurrentPage);
            }
        });
        dialog.show();
    }
}
