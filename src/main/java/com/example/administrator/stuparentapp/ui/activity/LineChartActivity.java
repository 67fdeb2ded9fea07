/*
 * Displays one subject's exam scores as a combined line and bar chart in landscape. onCreate sets
 * the title from the subject name and passes the grade, term and subject ids from the intent to
 * getExamResult. That method requests the current student's results and, on a successful non-empty
 * reply, turns them into the chart's three series through MPChartHelper. onResume forces landscape
 * orientation each time the screen returns to the front.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ExamResult;
import com.example.administrator.stuparentapp.utils.MPChartHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LineChartActivity extends BaseActivity {

    @BindView(R.id.combineChart)
    CombinedChart combineChart;
    @BindView(R.id.title)
    TextView title;
    private List<String> xAxisValues;//x轴显示的数据
    /**
     * The line and bar series are filled from the same exam scores, so both plot identical values
     * against the exam titles in xAxisValues.
     */
    private List<Float> lineValues;
    private List<Float> barValues;
    /**
     * Reset to an empty list at the start of each getExamResult call and filled only from a
     * successful reply.
     */
    List<ExamResult> mExamResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_line_chart, R.color.top_bar_bg);

        String name = getIntent().getStringExtra("SUBJECT_NAME");
        title.setText(stringIsNull(name) + "成绩曲线图");

        // Each id defaults to -1 when its extra is absent, and the request is still made with that
        // value.
        int gradeId = getIntent().getIntExtra("GRADE_ID", -1);
        int termId = getIntent().getIntExtra("TERM_ID", -1);
        int subjectId = getIntent().getIntExtra("SUBJECT_ID", -1);
        getExamResult(gradeId, termId, subjectId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //切换成横屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Orientation is requested only when the current request differs, so returning to a
            // screen already set to landscape does not ask again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 获取考试成绩
     */
    public void getExamResult(int gradeId, int termId, int subjectId) {
        mExamResultList = new ArrayList<>();
        RequestUtils.getInstance().getExamResult(getStudentId(), gradeId, termId, subjectId,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "getExamResult=======result:" + result.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int statusCode = jsonObject.getInt("statusCode");
                            String statusHint = jsonObject.getString("statusHint");
                            if (statusCode == 1) {
                                // A null data field shows a no-chart toast. An empty array skips
                                // the chart with no message and leaves its visibility unchanged.
                                if (!jsonObject.isNull("data")) {
                                    // The org.json array is turned back into text and parsed by
                                    // fastjson into ExamResult objects.
                                    List<ExamResult> mList = JSONArray.parseArray(jsonObject.getJSONArray("data")
                                            .toString(), ExamResult.class);
                                    if (mList.size() > 0) {
                                        mExamResultList.addAll(mList);
                                        xAxisValues = new ArrayList<>();
                                        lineValues = new ArrayList<>();
                                        barValues = new ArrayList<>();
                                        // Builds three parallel lists index by index, casting each
                                        // score to float. For example, two exams titled A with 85
                                        // and B with 92 give x-axis [A, B] and both series [85.0,
                                        // 92.0].
                                        for (int i = 0; i < mExamResultList.size(); i++) {
                                            xAxisValues.add(mExamResultList.get(i).getExamTitle());
                                            lineValues.add((float) mExamResultList.get(i).getExamResult());
                                            barValues.add((float) mExamResultList.get(i).getExamResult());
                                        }
                                        // The chart becomes visible only once it has data to draw;
                                        // the two trailing strings are the series labels.
                                        combineChart.setVisibility(View.VISIBLE);
                                        MPChartHelper.setCombineChart(combineChart, xAxisValues, lineValues, barValues, "折线", "柱子");
                                    }
                                } else {
                                    ToastUtil.toShortToast(getBaseContext(), "暂无成绩折线图");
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
                        Log.d(TAG, "getExamResult-onError===========" + ex.toString());
                        handleException(ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "getExamResult-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "getExamResult-onFinished===========");
                    }
                });
    }
}
