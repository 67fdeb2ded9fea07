/*
 * Shows one student's scores for a chosen exam subject as a combined line-and-bar chart. At
 * creation the activity requests the subject list. It fills two parallel lists, the subject
 * objects and their names, and then opens a chooser dialog. Picking an entry sets the title and
 * requests that subject's scores. Each score becomes an x-axis label plus identical line and bar
 * values handed to MPChartHelper. The change-subject button reopens the same chooser from the
 * lists already loaded.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ExamResult;
import com.example.administrator.stuparentapp.bean.ExamSubject;
import com.example.administrator.stuparentapp.utils.DialogHelper;
import com.example.administrator.stuparentapp.utils.MPChartHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * <p>
 * 文件描述：查看考试单科成绩曲线
 * <p>
 */
public class ExamScoreLineChartActivity extends BaseActivity {
    @BindView(R.id.combineChart)
    CombinedChart combineChart;
    @BindView(R.id.title)
    TextView title;
    /**
     * Recreated on every score request, so results from a previously chosen subject never pile up
     * with the new ones.
     */
    List<ExamResult> mExamResultList;
    /**
     * Kept parallel with mExamSubjectItems: the name at index i belongs to the subject at index i,
     * which the dialog's click position relies on.
     */
    List<ExamSubject> mExamSubjectList;
    List<String> mExamSubjectItems;
    /**
     * Set from the chosen dialog entry and passed straight to getExamScoreList.
     */
    int mCurrentSubjectId;

    /**
     * The three chart series are rebuilt together on each non-empty score response: equal length,
     * one entry per exam, in response order.
     */
    private List<String> xAxisValues;
    private List<Float> lineValues;
    private List<Float> barValues;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_exam_subject_list, R.color.top_bar_bg);
        // On success this request opens the chooser by itself, so the user picks a subject before
        // any chart is drawn.
        getSubjectList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both views reach this method through the binding class, which wraps them in a debouncing
     * click listener.
     */
    @OnClick({R.id.back, R.id.tv_change_subject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_change_subject:
                showChooseSubjectDialog();
                break;
        }
    }

    /**
     * 请求接口，获取考试科目列表
     */
    public void getSubjectList() {
        // Both lists are replaced before the request, so repeated calls do not duplicate names.
        // They stay empty until the response arrives, and a tap on change-subject meanwhile only
        // shows the "科目异常" toast.
        mExamSubjectList = new ArrayList<>();
        mExamSubjectItems = new ArrayList<>();

        RequestUtils.getInstance().getExamSubjectList(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getExamSubjectList=======result:" + result.toString());
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    int statusCode = jsonResult.getInt("statusCode");
                    String statusHint = jsonResult.getString("statusHint");
                    // A statusCode of 1 means success; any other code shows the server's
                    // statusHint text instead.
                    if (statusCode == 1) {
                        if (!jsonResult.isNull("data")) {
                            org.json.JSONArray jsonData = jsonResult.getJSONArray("data");
                            // The org.json array is turned back into a string so fastjson can map
                            // it onto ExamSubject beans.
                            List<ExamSubject> examList = JSONArray.parseArray(jsonData.toString(), ExamSubject.class);
                            mExamSubjectList.addAll(examList);
                            for (ExamSubject subject : mExamSubjectList) {
                                mExamSubjectItems.add(subject.getSubjectName());
                            }
                            // With an empty data array the lists stay empty, and this call shows
                            // the "科目异常" toast instead of a dialog.
                            showChooseSubjectDialog();

                        } else {
                            // A null data field on a success status shows the base class's
                            // data-error toast.
                            ToastDataException(getBaseContext());
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing statusCode or statusHint key, ends here and is
                    // only printed; the user sees nothing.
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getExamSubjectList-onError===========" + ex.toString());
                // Network and server failures go to the base class's shared handler.
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "getExamSubjectList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getExamSubjectList-onFinished===========");
            }
        });
    }


    /**
     * 选择科目对话框
     */
    private void showChooseSubjectDialog() {
        // An empty list means the subject request is pending, failed or returned nothing, so no
        // empty dialog is shown.
        if (mExamSubjectList != null && mExamSubjectList.size() > 0) {
            DialogHelper.getInstance(this).showListDialog("选择科目", this.mExamSubjectItems, new DialogHelper.DialogItemClickListener() {

                @Override
                public void onItemClick(String text, int position) {
                    // The position indexes mExamSubjectList directly, which works because
                    // mExamSubjectItems was built from it in the same order.
                    mCurrentSubjectId = mExamSubjectList.get(position).getSubjectId();
                    // For example, a subject named "数学" gives the title "数学成绩曲线图".
                    title.setText(mExamSubjectList.get(position).getSubjectName()+"成绩曲线图");
                    getExamScoreList(mCurrentSubjectId);
                }
            });
        } else {
            ToastUtil.toShortToast(this, "科目异常");
        }
    }

    /**
     * 请求接口，获取考试成绩列表
     */
    public void getExamScoreList(int subjectId) {
        mExamResultList = new ArrayList<>();
        RequestUtils.getInstance().getExamScoreList(getStudentId(), subjectId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getExamResult=======result:" + result.toString());
                try {
                    JSONObject jsonResult = new JSONObject(result);
                    int statusCode = jsonResult.getInt("statusCode");
                    String statusHint = jsonResult.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonResult.isNull("data")) {
                            org.json.JSONArray jsonData = jsonResult.getJSONArray("data");
                            List<ExamResult> examList = JSONArray.parseArray(jsonData.toString(), ExamResult.class);
                            // Example: two results titled A and B with scores 85 and 92 give
                            // xAxisValues [A, B], and lineValues and barValues both [85.0, 92.0].
                            if(examList.size() >0){
                                mExamResultList.addAll(examList);
                                xAxisValues = new ArrayList<>();
                                lineValues = new ArrayList<>();
                                barValues = new ArrayList<>();
                                for(int i=0; i<mExamResultList.size(); i++){
                                    xAxisValues.add(mExamResultList.get(i).getExamTitle());
                                    lineValues.add((float)mExamResultList.get(i).getExamResult());
                                    barValues.add((float)mExamResultList.get(i).getExamResult());
                                }
                                // The chart is made visible again because an earlier empty
                                // response may have hidden it.
                                combineChart.setVisibility(View.VISIBLE);
                                MPChartHelper.setCombineChart(combineChart, xAxisValues,lineValues,barValues,"折线","柱子");
                            } else {
                                // An empty array and a null data field hide the chart with the
                                // same toast; a failed status code leaves the chart as it was.
                                combineChart.setVisibility(View.GONE);
                                ToastUtil.toShortToast(getBaseContext(),"暂无成绩折线图");
                            }

                        } else {
                            combineChart.setVisibility(View.GONE);
                            ToastUtil.toShortToast(getBaseContext(),"暂无成绩折线图");

                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    // As with the subject request, a parse failure is only printed, and the chart
                    // keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getExamResult-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "getExamResult-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getExamResult-onFinished===========");
            }
        });
    }
}
