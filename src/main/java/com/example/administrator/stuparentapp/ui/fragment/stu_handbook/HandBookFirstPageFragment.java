/*
 * Shows the first page of a student handbook: text views for three groups of appraisal values
 * (ten, eight and ten fields) plus a title. onCreateView inflates the layout and binds all 29
 * views, so setTitle and setData work only after it has run; before that the fields are null. Each
 * setter copies values from its argument through DataUtil.stringIsNull into the matching text
 * views, and nothing is stored between calls.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StuHandBookAppraise;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;

/**
 * 学生手册 首页信息
 */

public class HandBookFirstPageFragment extends BaseFragment {


    /**
     * Assigned by ButterKnife's binding class in onCreateView; package-private so that class, in
     * the same package, can write it directly.
     */
    @BindView(R.id.tv_politicalQuality)
    TextView tv_politicalQuality;
    @BindView(R.id.tv_attitudeLearning)
    TextView tv_attitudeLearning;
    @BindView(R.id.tv_politeness)
    TextView tv_politeness;
    @BindView(R.id.tv_careProperty)
    TextView tv_careProperty;
    @BindView(R.id.tv_observeDiscipline)
    TextView tv_observeDiscipline;
    @BindView(R.id.tv_healthHabit)
    TextView tv_healthHabit;
    @BindView(R.id.tv_collectiveIdea)
    TextView tv_collectiveIdea;
    @BindView(R.id.tv_arduousSimple)
    TextView tv_arduousSimple;
    @BindView(R.id.tv_solidarityFriendship)
    TextView tv_solidarityFriendship;
    @BindView(R.id.tv_labourAttitude)
    TextView tv_labourAttitude;

    /**
     * Second group: eight values, filled by the second block of setData.
     */
    @BindView(R.id.tv_studentStature)
    TextView tv_studentStature;
    @BindView(R.id.tv_leftVision)
    TextView tv_leftVision;
    @BindView(R.id.tv_studentWeight)
    TextView tv_studentWeight;
    @BindView(R.id.tv_rightVision)
    TextView tv_rightVision;
    @BindView(R.id.tv_chestMeasurement)
    TextView tv_chestMeasurement;
    @BindView(R.id.tv_toothDecay)
    TextView tv_toothDecay;
    @BindView(R.id.tv_vitalCapacity)
    TextView tv_vitalCapacity;
    @BindView(R.id.tv_illnessCount)
    TextView tv_illnessCount;

    /**
     * Third group: ten values, filled by the last block of setData.
     */
    @BindView(R.id.tv_discernAbility)
    TextView tv_discernAbility;
    @BindView(R.id.tv_resolvingAbility)
    TextView tv_resolvingAbility;
    @BindView(R.id.tv_expressAbility)
    TextView tv_expressAbility;
    @BindView(R.id.tv_speakAbility)
    TextView tv_speakAbility;
    @BindView(R.id.tv_readingAbility)
    TextView tv_readingAbility;
    @BindView(R.id.tv_writingAbility)
    TextView tv_writingAbility;
    @BindView(R.id.tv_organizingAbility)
    TextView tv_organizingAbility;
    @BindView(R.id.tv_subsistAbility)
    TextView tv_subsistAbility;
    @BindView(R.id.tv_associationAbility)
    TextView tv_associationAbility;
    @BindView(R.id.tv_innovateAbility)
    TextView tv_innovateAbility;
    /**
     * Written only by setTitle and never by setData, so the title can be set before any appraisal
     * data arrives.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The framework recreates fragments through this no-argument constructor, so all data must
     * come in later through the setters.
     */
    public HandBookFirstPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View contentView = inflater.inflate(R.layout.fragment_hand_book_first_page, container, false);
        ButterKnife.bind(this, contentView);
        saveScreenSize();
        return contentView;
    }

    /**
     * Adds nothing to the base behaviour; no data is reloaded here, so the views keep whatever the
     * last setter call wrote.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Needs a bound tv_title, so calling this before onCreateView throws NullPointerException. The
     * title passes through the same DataUtil.stringIsNull call as the data fields.
     */
    public void setTitle(String title) {
        tv_title.setText(DataUtil.stringIsNull(title));
    }

    /**
     * Writes all 28 data text views from appraise in one pass; it neither keeps appraise nor
     * checks that the views are bound.
     */
    public void setData(StuHandBookAppraise appraise) {
        // A null appraise leaves every view showing what it held before, rather than clearing it.
        if (appraise == null) {
            return;
        }
        // Each getter result goes through DataUtil.stringIsNull before setText; the three blocks
        // follow the three field groups.
        tv_politicalQuality.setText(DataUtil.stringIsNull(appraise.getPoliticalQuality()));
        tv_attitudeLearning.setText(DataUtil.stringIsNull(appraise.getAttitudeLearning()));
        tv_politeness.setText(DataUtil.stringIsNull(appraise.getPoliteness()));
        tv_careProperty.setText(DataUtil.stringIsNull(appraise.getCareProperty()));
        tv_observeDiscipline.setText(DataUtil.stringIsNull(appraise.getObserveDiscipline()));
        tv_healthHabit.setText(DataUtil.stringIsNull(appraise.getHealthHabit()));
        tv_collectiveIdea.setText(DataUtil.stringIsNull(appraise.getCollectiveIdea()));
        tv_arduousSimple.setText(DataUtil.stringIsNull(appraise.getArduousSimple()));
        tv_solidarityFriendship.setText(DataUtil.stringIsNull(appraise.getSolidarityFriendship()));
        tv_labourAttitude.setText(DataUtil.stringIsNull(appraise.getLabourAttitude()));

        tv_studentStature.setText(DataUtil.stringIsNull(appraise.getStudentStature()));
        tv_leftVision.setText(DataUtil.stringIsNull(appraise.getLeftVision()));
        tv_studentWeight.setText(DataUtil.stringIsNull(appraise.getStudentWeight()));
        tv_rightVision.setText(DataUtil.stringIsNull(appraise.getRightVision()));
        tv_chestMeasurement.setText(DataUtil.stringIsNull(appraise.getChestMeasurement()));
        tv_toothDecay.setText(DataUtil.stringIsNull(appraise.getToothDecay()));
        tv_vitalCapacity.setText(DataUtil.stringIsNull(appraise.getVitalCapacity()));
        tv_illnessCount.setText(DataUtil.stringIsNull(appraise.getIllnessCount()));

        tv_discernAbility.setText(DataUtil.stringIsNull(appraise.getDiscernAbility()));
        tv_resolvingAbility.setText(DataUtil.stringIsNull(appraise.getResolvingAbility()));
        tv_expressAbility.setText(DataUtil.stringIsNull(appraise.getExpressAbility()));
        tv_speakAbility.setText(DataUtil.stringIsNull(appraise.getSpeakAbility()));
        tv_readingAbility.setText(DataUtil.stringIsNull(appraise.getReadingAbility()));
        tv_writingAbility.setText(DataUtil.stringIsNull(appraise.getWritingAbility()));
        tv_organizingAbility.setText(DataUtil.stringIsNull(appraise.getOrganizingAbility()));
        tv_subsistAbility.setText(DataUtil.stringIsNull(appraise.getSubsistAbility()));
        tv_associationAbility.setText(DataUtil.stringIsNull(appraise.getAssociationAbility()));
        tv_innovateAbility.setText(DataUtil.stringIsNull(appraise.getInnovateAbility()));

    }
}
