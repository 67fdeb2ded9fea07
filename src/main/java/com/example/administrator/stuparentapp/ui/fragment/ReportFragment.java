/*
 * Shows a student's report page. Its main part is a combined line and bar chart of exam scores for
 * the subject chosen in a spinner. A sport panel takes the chart panel's place when its tab is
 * chosen. initView creates the chart value lists and requests the growth report. On success, only
 * the first report's subject list is kept, and setSubjectContent fills the spinner and draws the
 * first subject. Each spinner selection redraws through setMPChartData from the shared
 * mCurrentScoreList. Other buttons open related screens or show a toast.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.SportPerformanceAdapter;
import com.example.administrator.stuparentapp.bean.SportPerformance;
import com.example.administrator.stuparentapp.bean.StuGrowUpReport;
import com.example.administrator.stuparentapp.ui.activity.ClassPrizeActivity;
import com.example.administrator.stuparentapp.ui.activity.PraiseListActivity;
import com.example.administrator.stuparentapp.ui.activity.StuGrowUpReportActivity;
import com.example.administrator.stuparentapp.ui.activity.StudentHandbookActivity;
import com.example.administrator.stuparentapp.utils.DialogHelper;
import com.example.administrator.stuparentapp.utils.MPChartHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.github.mikephil.charting.charts.CombinedChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.spinner_linechart_lesson)
    MaterialSpinner mSpinnerLineChartLesson;
    @BindView(R.id.combineChart)
    CombinedChart mLineChart;
    @BindView(R.id.ll_exam)
    LinearLayout mLlExam;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_sport)
    RelativeLayout mRlSport;

    /**
     * These three lists are reused across redraws: setMPChartData clears and refills them for the
     * chosen subject.
     */
    List<String> xAxisValues;
    ArrayList<Float> lineValues;
    List<Float> barValues;

    /**
     * Subjects from the first report only; spinner positions index directly into this list.
     */
    List<StuGrowUpReport.SubjectListBean> mSubjectList;
    List<StuGrowUpReport.SubjectListBean.ScoreListBean> mCurrentScoreList;
    /**
     * Stored alongside the score list on every subject change but not read anywhere else in this
     * class.
     */
    StuGrowUpReport.SubjectListBean.StageMapBean mCurrentStageMap;

    String[] mSubjectNameArrays;
    SportPerformanceAdapter mSportPerformanceAdapter;
    @BindView(R.id.tv_no_sport_performance)
    TextView mTvNoPerformance;
    ArrayList<SportPerformance> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The value lists must exist before the request returns, because setMPChartData clears them
     * without null checks.
     */
    private void initView() {
        xAxisValues = new ArrayList<>();
        lineValues = new ArrayList<>();
        barValues = new ArrayList<>();
        getStuGrowUpReport();

        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * 获取体育成绩信息
     */
    private void getSportPerformanceData() {
        // The sport panel always shows these four fixed rows with empty values. A new adapter is
        // set each time the panel is opened.
        mList.clear();
        mList.add(new SportPerformance("50米","",""));
        mList.add(new SportPerformance("坐位体前屈","",""));
        mList.add(new SportPerformance("一分钟跳绳","",""));
        mList.add(new SportPerformance("肺活量","",""));
        mSportPerformanceAdapter = new SportPerformanceAdapter();
        mSportPerformanceAdapter.setDatas(mList);
        mRecyclerView.setAdapter(mSportPerformanceAdapter);
    }

    @OnClick({R.id.tv_example, R.id.tv_handbook, R.id.tv_exam, R.id.tv_sport, R.id.tv_praise, R.id.tv_report, R.id.tv_honour})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_example:
                ToastUtil.ToastInDevelopment(getContext());
                break;
            case R.id.tv_handbook:
                startActivity(new Intent(getActivity(), StudentHandbookActivity.class));
                break;
            case R.id.tv_exam:
                // Each tab only acts when its panel is hidden, so tapping the active tab does
                // nothing, and sport rows are rebuilt only when switching to that tab.
                if (mLlExam.getVisibility() == View.GONE) {
                    mLlExam.setVisibility(View.VISIBLE);
                    mRlSport.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sport:
                if (mRlSport.getVisibility() == View.GONE) {
                    mRlSport.setVisibility(View.VISIBLE);
                    mLlExam.setVisibility(View.GONE);
                    getSportPerformanceData();
                }
                break;
            case R.id.tv_praise:
                startActivity(new Intent(getActivity(), PraiseListActivity.class));
                break;
            case R.id.tv_report:
                startActivity(new Intent(getActivity(), StuGrowUpReportActivity.class));
                break;
            case R.id.tv_honour:
                startActivity(new Intent(getActivity(), ClassPrizeActivity.class));
                break;
        }
    }

    /**
     * 获取学生成长报告
     */
    public void getStuGrowUpReport() {
        // The loading dialog shown here is hidden in onFinished, which runs after success, error
        // or cancel alike.
        DialogHelper.getInstance(getActivity()).showLoadingDialog();
        RequestUtils.getInstance().getStuGrowUpReport(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getStuGrowUpReport=======result:" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            List<StuGrowUpReport> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), StuGrowUpReport.class);
                            // An empty data array leaves the chart and spinner as they were, with
                            // no toast, unlike a null data field.
                            if (list.size() > 0) {
                                StuGrowUpReport report = list.get(0);
                                mSubjectList = report.getSubjectList();
                                setSubjectContent();
                            }
                        } else {
                            ToastUtil.toShortToast(getContext(), "暂无成绩折线图");
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply shows a parse-failure toast here rather than failing
                    // silently.
                    ToastUtil.toShortToast(getContext(), "数据解析失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getStuGrowUpReport-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("BaseFragment", "getStuGrowUpReport-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getStuGrowUpReport-onFinished===========");
                DialogHelper.getInstance(getActivity()).hideLoadingDialog();
            }

        });
    }

    private void setSubjectContent() {
        if (mSubjectList != null && mSubjectList.size() > 0) {
            // The names array runs parallel to mSubjectList, so a spinner position maps straight
            // back to its subject bean.
            mSubjectNameArrays = new String[mSubjectList.size()];
            for (int i = 0; i < mSubjectList.size(); i++) {
                StuGrowUpReport.SubjectListBean bean = mSubjectList.get(i);
                mSubjectNameArrays[i] = bean.getSubjectName();
                // Only the first subject is drawn at first. For example, with subjects [Chinese,
                // Math], the chart shows Chinese until another item is picked.
                if (i == 0) {
                    mCurrentScoreList = bean.getScoreList();
                    mCurrentStageMap = bean.getStageMap();
                    setMPChartData();
                }
            }
            if (mSubjectNameArrays.length > 0) {
                mSpinnerLineChartLesson.setItems(mSubjectNameArrays);
                mSpinnerLineChartLesson.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                        // Safe indexing relies on the spinner items coming from mSubjectNameArrays
                        // in the same order as mSubjectList.
                        StuGrowUpReport.SubjectListBean bean = mSubjectList.get(position);
                        mCurrentScoreList = bean.getScoreList();
                        mCurrentStageMap = bean.getStageMap();
                        setMPChartData();
                    }
                });
            }
        }
    }

    /**
     * Builds the chart from one subject's scores. For example, scores (Midterm 85, Final 90) give
     * x labels [Midterm, Final] and both line and bar values [85.0, 90.0]. With a null score list
     * the lists are only cleared and the chart is not redrawn.
     */
    void setMPChartData() {
        lineValues.clear();
        xAxisValues.clear();
        barValues.clear();
        if (mCurrentScoreList != null) {
            for (int i = 0; i < mCurrentScoreList.size(); i++) {
                lineValues.add((float) mCurrentScoreList.get(i).getExamResult());
                xAxisValues.add(mCurrentScoreList.get(i).getExamTitle());
                barValues.add((float) mCurrentScoreList.get(i).getExamResult());
            }
            mLineChart.setVisibility(View.VISIBLE);
            // The two trailing strings are passed to MPChartHelper as labels for the line and bar
            // data sets.
            MPChartHelper.setCombineChart(mLineChart, xAxisValues, lineValues,barValues , "折线", "柱子");
        }
    }
}
