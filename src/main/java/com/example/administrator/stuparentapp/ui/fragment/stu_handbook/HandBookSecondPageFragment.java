/*
 * Shows the second handbook page: a score list and an attendance summary. onCreateView binds the
 * views and records the height of the list's container after the first layout. setScore reads that
 * height again, builds a ScoreAdapter from it, and opens LineChartActivity when a subject is
 * tapped, passing that subject and the grade and term given to setScore. setData fills the summary
 * and strong-point texts from an appraisal object.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ScoreAdapter;
import com.example.administrator.stuparentapp.bean.Score;
import com.example.administrator.stuparentapp.bean.StuHandBookAppraise;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.LineChartActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 学生手册 第二页：成绩与考勤
 */

public class HandBookSecondPageFragment extends BaseFragment {
    @BindView(R.id.rl_recycler)
    RelativeLayout mRlRecycler;

    /**
     * Container height in pixels. Both the layout listener and setScore write it, so it holds
     * whichever ran last.
     */
    int mScoreTitleHeight;
    ScoreAdapter mScoreAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_sign_in_summary)
    TextView mTvSignInSummary;
    @BindView(R.id.tv_strong)
    TextView mTvStrong;

    public HandBookSecondPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_hand_book_second_page, container, false);
        ButterKnife.bind(this, contentView);
        saveScreenSize();
        // getHeight returns 0 until the first layout pass, so the height is read in a one-shot
        // global-layout callback.
        mRlRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so later layout passes do not keep overwriting the height.
                mRlRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mScoreTitleHeight = mRlRecycler.getHeight();
            }
        });
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setScore(ArrayList<Score> scoreList, final int gradeId, final int termId) {
        // A null or empty list leaves any earlier adapter and list content untouched.
        if (scoreList == null || scoreList.size() <= 0) return;
        mScoreTitleHeight = mRlRecycler.getHeight();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passes the height divided by 12 and the remainder, e.g. 1210 pixels gives 100 and 10.
        // Before the first layout the height is 0, so both are 0.
        mScoreAdapter = new ScoreAdapter(mScoreTitleHeight / 12, mScoreTitleHeight % 12);
        mScoreAdapter.addDatas(scoreList);
        mRecyclerView.setAdapter(mScoreAdapter);
        // gradeId and termId are final so this listener can capture the values from this call.
        mScoreAdapter.setViewItemClickListener(new ViewItemClickListener() {
            @Override
            public void click(int position, Object obj) {
                Score myScore = (Score) obj;
                Intent intent = new Intent(getActivity(), LineChartActivity.class);
                intent.putExtra("GRADE_ID", gradeId);
                intent.putExtra("TERM_ID", termId);
                intent.putExtra("SUBJECT_ID", myScore.getSubjectId());
                intent.putExtra("SUBJECT_NAME", myScore.getSubjectName());
                startActivity(intent);
            }
        });
    }

    public void setData(StuHandBookAppraise appraise) {
        // A null appraise leaves both texts as they were.
        if (appraise == null) {
            return;
        }
        // Builds one multi-line string of the term's late, personal-leave, absence and sick-leave
        // counts, each passed through DataUtil.stringIsNull.
        mTvSignInSummary.setText("本学期共计：\n"+
                "迟到 " + DataUtil.stringIsNull(appraise.getLateCount())+" 节 ； 事假 "+ DataUtil.stringIsNull(appraise.getAffairLeave()) +" 节 ；"
                +"旷课 "+ DataUtil.stringIsNull(appraise.getAbsenteeismCount())+" 节 ；"
                +"病假 "+ DataUtil.stringIsNull(appraise.getSickLeave())+" 节。");
        mTvStrong.setText(DataUtil.stringIsNull(appraise.getStrongPoint()));

    }

}
