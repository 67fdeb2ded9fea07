/*
 * Loads one student's growth report from the server and shows it on this screen. The screen has a
 * term, class and name header, a score line chart, a grade-stage pie chart, an honour list and a
 * teacher comment. getStuGrowUpReport shows a loading dialog, then requests the report. On success
 * it uses the first report in the data array. setSubjectContent fills the subject spinner and
 * draws both charts for the first subject. Picking another subject swaps mCurrentScoreList and
 * mCurrentStageMap and redraws both charts. Both charts rebuild from the shared buffers lineValues
 * and entries, which are cleared before each redraw, so lineValues must be created in initView
 * before the request is sent.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.HonourBeanListAdapter;
import com.example.administrator.stuparentapp.bean.StuGrowUpReport;
import com.example.administrator.stuparentapp.utils.DialogHelper;
import com.example.administrator.stuparentapp.utils.MPChartHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class StuGrowUpReportActivity extends BaseActivity {

    @BindView(R.id.combineChart)
    CombinedChart mLineChart;
    @BindView(R.id.pieChart)
    PieChart mPieChart;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.spinner_linechart_lesson)
    MaterialSpinner mSpinnerLineChartLesson;
    @BindView(R.id.tv_class_stu_name)
    TextView mTvClassStuName;
    @BindView(R.id.tv_teac_comment)
    TextView mTvTeacComment;
    @BindView(R.id.tv_no_honour)
    TextView mTvNoHonour;

    /**
     * Holds one float per exam result of the current subject, in score-list order. It is reused
     * for every redraw.
     */
    ArrayList<Float> lineValues;//当前科目成绩折线图

    /**
     * Spinner items. Index i holds the name of mSubjectList.get(i), and the spinner listener
     * relies on that match.
     */
    String[] mSubjectNameArrays;
    List<StuGrowUpReport.SubjectListBean> mSubjectList;

    ArrayList<StuGrowUpReport.HonourListBean> mHonourList;
    HonourBeanListAdapter mHonourAdapter;

    /**
     * The subject whose charts are on screen. It is set for index 0 on load, and again on each
     * spinner selection.
     */
    List<StuGrowUpReport.SubjectListBean.ScoreListBean> mCurrentScoreList;
    StuGrowUpReport.SubjectListBean.StageMapBean mCurrentStageMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_stu_grow_up_report, R.color.bg_stu_report);
        initView();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This must exist before the request below, because the first draw in setMPChartData
        // clears it.
        lineValues = new ArrayList<>();
        getStuGrowUpReport();
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Shows the dialog, sends the request, and fills every section from the response. onFinished
     * hides the dialog whether the request succeeded, failed or was cancelled.
     */
    public void getStuGrowUpReport() {
        DialogHelper.getInstance(StuGrowUpReportActivity.this).showLoadingDialog("学生成长报告加载中...");
        RequestUtils.getInstance().getStuGrowUpReport(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getStuGrowUpReport=======result:" + result.toString());
                try {
                    JSONObject root = new JSONObject(result);
                    // getInt and getString throw JSONException if a key is missing. The catch
                    // below only prints it, so no view is updated in that case.
                    int responseCode = root.getInt("statusCode");
                    String message = root.getString("statusHint");
                    // statusCode 1 means success. Any other code only shows statusHint as a toast.
                    if (responseCode == 1) {
                        if (!root.isNull("data")) {
                            // fastjson turns the data array into beans. Only element 0 is
                            // displayed, and an empty array leaves every view unchanged.
                            List<StuGrowUpReport> mReportList = JSONArray.parseArray(root.getJSONArray("data").toString(), StuGrowUpReport.class);
                            if (mReportList.size() > 0) {
                                StuGrowUpReport mReport = mReportList.get(0);

                                // The header shows the term, five tabs, the class name, one tab
                                // and the student name.
                                mTvClassStuName.setText(mReport.getSchoolTerm() + "\t\t\t\t\t" + mReport.getStudent().getClassName() + "\t" + mReport.getStudent().getStudentName());
                                //科目列表
                                mSubjectList = mReport.getSubjectList();
                                // Draws both charts for the first subject and wires the spinner,
                                // before the honour and comment sections are filled.
                                setSubjectContent();

                                //显示荣誉
                                mHonourList = (ArrayList<StuGrowUpReport.HonourListBean>) mReport.getHonourList();

                                // A null or empty honour list hides the RecyclerView and shows the
                                // "no honour" text instead, so no adapter is built.
                                if (mHonourList != null && mHonourList.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mTvNoHonour.setVisibility(View.GONE);
                                    setHonourData();  //仅在有荣誉的情况下  显示荣誉列表
                                } else {
                                    mTvNoHonour.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }

                                // A null comment falls back to the placeholder text "暂无".
                                if (mReport.getAppraisalComments() != null) {
                                    mTvTeacComment.setText(mReport.getAppraisalComments());
                                } else {
                                    mTvTeacComment.setText("暂无");
                                }

                            }
                        } else {
                            // A null data field only toasts. The charts and lists keep whatever
                            // they showed before.
                            ToastUtil.toShortToast(getBaseContext(), "暂无成绩折线图");
                        }
                    } else {
                        ToastUtil.toShortToast(getBaseContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getStuGrowUpReport-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getStuGrowUpReport-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getStuGrowUpReport-onFinished===========");
                // Called after success, error or cancel alike, so the dialog closes in every case.
                DialogHelper.getInstance(StuGrowUpReportActivity.this).hideLoadingDialog();
            }
        });
    }

    /**
     * Builds a new adapter on each call. The caller only calls this when mHonourList has at least
     * one item.
     */
    private void setHonourData() {
        mHonourAdapter = new HonourBeanListAdapter();
        mHonourAdapter.setDatas(mHonourList);
        mRecyclerView.setAdapter(mHonourAdapter);
    }

    /**
     * Builds the spinner names in list order and draws the charts for index 0 only. For example,
     * with subjects [Math, English] the charts start on Math; selecting position 1 sets the
     * current fields to English and redraws. A null or empty list leaves the spinner and charts
     * untouched.
     */
    private void setSubjectContent() {
        if (mSubjectList != null && mSubjectList.size() > 0) {
            mSubjectNameArrays = new String[mSubjectList.size()];
            for (int i = 0; i < mSubjectList.size(); i++) {
                StuGrowUpReport.SubjectListBean mSubjectBean = mSubjectList.get(i);
                mSubjectNameArrays[i] = mSubjectBean.getSubjectName();
                if (i == 0) {
                    mCurrentScoreList = mSubjectBean.getScoreList();
                    mCurrentStageMap = mSubjectBean.getStageMap();
                    setMPChartData();
                    // With a null stage map setPieChartData is skipped, so the pie keeps the
                    // previous subject's slices.
                    if (mCurrentStageMap != null) {
                        setPieChartData();
                    }
                }
            }
            if (mSubjectNameArrays.length > 0) {
                mSpinnerLineChartLesson.setItems(mSubjectNameArrays);
                mSpinnerLineChartLesson.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                        // position indexes mSubjectList directly, because mSubjectNameArrays was
                        // built in the same order.
                        StuGrowUpReport.SubjectListBean mSubjectBean = mSubjectList.get(position);
                        mCurrentScoreList = mSubjectBean.getScoreList();
                        mCurrentStageMap = mSubjectBean.getStageMap();
                        setMPChartData();
                        if (mCurrentStageMap != null) {
                            setPieChartData();
                        }

                    }
                });
            }
        }
    }


    /**
     * Copies exam results into lineValues and hands them to MPChartHelper with an empty label. For
     * example, scores 85 and 92 become [85.0, 92.0]. A null score list leaves lineValues empty and
     * the chart showing its last data.
     */
    void setMPChartData() {
        lineValues.clear();
        if (mCurrentScoreList != null) {
            for (int i = 0; i < mCurrentScoreList.size(); i++) {
                lineValues.add((float) mCurrentScoreList.get(i).getExamResult());
            }
            MPChartHelper.setCombineChart(this, mLineChart, lineValues, "");
        }
    }

    private void setPieChartData() {
        // Clearing first keeps slices from piling up when the subject changes.
        entries.clear();
        if (mCurrentStageMap == null) {
            return;
        }
        // Always adds four slices, in this order: extra-best, excellent, good (taken from the pass
        // count) and fail. Each label ends with its count followed by "次". For example, counts 2,
        // 3, 4 and 1 give slices of 20%, 30%, 40% and 10%.
        entries.add(new PieEntry(mCurrentStageMap.getExtrabestCount(), "特优" + mCurrentStageMap.getExtrabestCount() + "次"));
        entries.add(new PieEntry(mCurrentStageMap.getExcellentCount(), "优秀" + mCurrentStageMap.getExcellentCount() + "次"));
        entries.add(new PieEntry(mCurrentStageMap.getPassCount(), "良好" + mCurrentStageMap.getPassCount() + "次"));
        entries.add(new PieEntry(mCurrentStageMap.getFailCount(), "不及格" + mCurrentStageMap.getFailCount() + "次"));

        mPieChart.setNoDataText("");

        // Together with the PercentFormatter below, each value shows as its share of the total of
        // the four counts, not as the raw count.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 5, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(0);

        // A hole radius of 0 draws a full pie even though the hole is enabled. The transparent
        // circle is invisible because its alpha is 0.
        mPieChart.setHoleRadius(0f);
        mPieChart.setTransparentCircleRadius(31f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        //添加动画
        mPieChart.animateY(700, Easing.EaseInOutQuad);

        Legend l = mPieChart.getLegend();
        l.setEnabled(true);
        l.setForm(Legend.LegendForm.LINE);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);
        PieDataSet dataSet = new PieDataSet(entries, "数据说明");
        dataSet.setDrawIcons(false);


        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Slices take their colours from COLORFUL_COLORS in order.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(11f);
        data.setValueFormatter(new PercentFormatter());
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.invalidate();

        mPieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pie = (PieEntry) e;
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * The shared slice buffer. It is set when the field is declared, so it exists before the first
     * pie draw even though it is declared last.
     */
    private ArrayList<PieEntry> entries = new ArrayList<>();
}
