/*
 * Shows a student's evaluation handbook as five fixed pages in a pager and fills them from two
 * server requests. Startup and the term button both request the student's term list, and a
 * non-empty result opens a choose-term dialog. Picking a term stores its grade and term ids, then
 * requests that term's handbook data. The response is split: the student object goes to the
 * profile page, the appraisal goes to the profile page and the three handbook pages, and the score
 * list, behind a header row, goes to the second page.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.FragmentViewPagerAdapter;
import com.example.administrator.stuparentapp.bean.SchoolTerm;
import com.example.administrator.stuparentapp.bean.Score;
import com.example.administrator.stuparentapp.bean.StuHandBookAppraise;
import com.example.administrator.stuparentapp.ui.fragment.stu_handbook.HandBookCoverFragment;
import com.example.administrator.stuparentapp.ui.fragment.stu_handbook.HandBookFirstPageFragment;
import com.example.administrator.stuparentapp.ui.fragment.stu_handbook.HandBookSecondPageFragment;
import com.example.administrator.stuparentapp.ui.fragment.stu_handbook.HandBookThirdPageFragment;
import com.example.administrator.stuparentapp.ui.fragment.stu_handbook.StuMsgPageFragment;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class StudentHandbookActivity extends BaseActivity {
    @BindView(R.id.main_viewPager)
    ViewPagerSlide mViewPager;
    @BindView(R.id.tv_page_num)
    TextView mTvPageNum;


    FragmentViewPagerAdapter mFragmentPagerAdapter;
    List<Fragment> mFragments;

    HandBookCoverFragment mHandBookCoverFragment;
    StuMsgPageFragment mStuMsgPageFragment;
    HandBookSecondPageFragment mHandBookSecondPageFragment;
    HandBookFirstPageFragment mHandBookFirstPageFragment;
    HandBookThirdPageFragment mHandBookThirdPageFragment;

    /**
     * Filled only by getTermList. The dialog's item indexes match positions in this list, so a
     * tapped index picks its term directly.
     */
    List<SchoolTerm> mSchoolTermList;
    /**
     * Set from the chosen term before getStuMsg runs, and read inside its callback, where both ids
     * are passed to the second and third handbook pages.
     */
    int mCurrentGradeId;
    int mCurrentTermId;

    /**
     * Rebuilt on each getStuMsg call. When scores arrive, index 0 holds the header row and the
     * parsed subjects follow it.
     */
    ArrayList<Score> mScoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_student_handbook, R.color.top_bar_bg);
        init();
    }

    private void init() {
        // Requested before the pager is built. When the server returns terms, the response opens
        // the choose-term dialog.
        getTermList();

        mFragments = new ArrayList<>();

        mHandBookCoverFragment = new HandBookCoverFragment();
        mStuMsgPageFragment = new StuMsgPageFragment();
        mHandBookSecondPageFragment = new HandBookSecondPageFragment();
        mHandBookFirstPageFragment = new HandBookFirstPageFragment();
        mHandBookThirdPageFragment = new HandBookThirdPageFragment();

        // The add order fixes the page order: cover, student profile, then the first, second and
        // third handbook pages, five pages in all.
        mFragments.add(mHandBookCoverFragment);
        mFragments.add(mStuMsgPageFragment);
        mFragments.add(mHandBookFirstPageFragment);
        mFragments.add(mHandBookSecondPageFragment);
        mFragments.add(mHandBookThirdPageFragment);

        // The pager opens at index 0, so the counter starts at "1/5".
        mTvPageNum.setText(new StringBuilder().append("1/").append(mFragments.size()).toString());
        mViewPager.setSlide(false);
        // A limit equal to the page count keeps all five pages in memory instead of dropping the
        // off-screen ones while the user moves through them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The index is zero-based, so selecting index 2 of five pages shows "3/5".
                mTvPageNum.setText(new StringBuilder().append(i + 1).append
                        ("/").append(mFragments.size()).toString());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mFragmentPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mViewPager, mFragments);

    }

    @OnClick({R.id.back, R.id.iv_choose_term})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_choose_term) {
            // Requests the terms again instead of reusing mSchoolTermList, so the dialog lists
            // what the server returns now.
            getTermList();
        }

    }

    private void showChooseTermDialog() {
        // Builds one label per term, in list order, from the grade name, the term name and a fixed
        // suffix. For example, three terms give three items.
        String[] items = new String[mSchoolTermList.size()];
        for (int i = 0; i < mSchoolTermList.size(); i++) {
            SchoolTerm schoolTerm = mSchoolTermList.get(i);
            items[i] = schoolTerm.getGradeName() + schoolTerm.getTermName() + "评价手册";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
        builder.setTitle("选择学期"); //设置标题
        //设置条目
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row. With three items, tapping row 1 selects the second term
                // in mSchoolTermList.
                SchoolTerm schoolTerm = mSchoolTermList.get(which);
                // The ids are stored before the request so the callback can hand these same ids to
                // the second and third pages.
                mCurrentGradeId = schoolTerm.getGradeId();
                mCurrentTermId = schoolTerm.getTermId();
                // The title changes right away, before this term's data has arrived.
                mHandBookFirstPageFragment.setTitle(schoolTerm.getGradeName() + schoolTerm.getTermName() + "评价");
                getStuMsg(schoolTerm.getGradeId(), schoolTerm.getTermId());
            }
        });

        builder.show();  //生成对话框并显示
    }

    public void getTermList() {
        // Replaced rather than appended to, so repeated taps do not pile up duplicate terms from
        // earlier responses.
        mSchoolTermList = new ArrayList<>();
        Log.d(TAG, "getTermList=======getStudentId():" + getStudentId());
        RequestUtils.getInstance().getTermList(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getTermList=======result:" + result.toString());
                try {
                    JSONObject response = new JSONObject(result);
                    int statusCode = response.getInt("statusCode");
                    String statusHint = response.getString("statusHint");
                    // Only status 1 counts as success, and any other code shows the server's
                    // statusHint as a toast. A JSON parse failure is only printed, so the user
                    // gets no message.
                    if (statusCode == 1) {
                        if (!response.isNull("data")) {
                            org.json.JSONArray dataJSON = response.getJSONArray("data");
                            List<SchoolTerm> list = JSONArray.parseArray(dataJSON.toString()
                                    , SchoolTerm.class);
                            // An empty list opens no dialog and leaves the currently shown
                            // handbook unchanged.
                            if (list.size() > 0) {
                                mSchoolTermList.addAll(list);
                                showChooseTermDialog();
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
                Log.d(TAG, "getTermList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getTermList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getTermList-onFinished===========");
            }
        });
    }

    private void getStuMsg(final int grade, final int term) {
        // A new list for each request, so scores from a previously chosen term are not mixed in.
        mScoreList = new ArrayList<>();
        RequestUtils.getInstance().getStuMsg(getStudentId(), grade, term, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getStuMsg===========" + result.toString());
                try {
                    JSONObject response = new JSONObject(result);
                    int statusCode = response.getInt("statusCode");
                    String statusHint = response.getString("statusHint");
                    if (statusCode == 1) {
                        if (!response.isNull("data")) {
                            org.json.JSONArray dataJSON = response.getJSONArray("data");
                            // Only the first entry of data is read. An empty array throws
                            // JSONException here, which the catch below only prints, so no page is
                            // updated.
                            JSONObject data = dataJSON.getJSONObject(0);
                            if (!data.isNull("student")) {
                                JSONObject student = data.getJSONObject("student");
                                // The profile page receives the student object as raw JSON text,
                                // not as a parsed bean.
                                mStuMsgPageFragment.setData(student.toString());
                            }
                            Log.d(TAG, "getStuMsg==========content:=" + data.opt("content"));

                            if (!data.isNull("content")) {
                                JSONObject content = data.getJSONObject("content");
                                StuHandBookAppraise stuHandBookAppraise = com.alibaba.fastjson.JSONObject.
                                        parseObject(content.toString()
                                                , StuHandBookAppraise.class);
                                // The profile page gets only the awards record, while the three
                                // handbook pages each receive the whole appraisal.
                                if (stuHandBookAppraise != null) {
                                    mStuMsgPageFragment.setHonourRecord(stuHandBookAppraise.getAwardsRecord());
                                    mHandBookFirstPageFragment.setData(stuHandBookAppraise);
                                    mHandBookSecondPageFragment.setData(stuHandBookAppraise);
                                    // The third page also receives the grade and term ids that
                                    // were stored when the term was chosen.
                                    mHandBookThirdPageFragment.setData(stuHandBookAppraise,
                                            mCurrentGradeId, mCurrentTermId);
                                }
                            }
                            Log.d(TAG, "getStuMsg==========scoreList:=" + data.opt("scoreList"));

                            if (!data.isNull("scoreList")) {
                                org.json.JSONArray scoreList = data.getJSONArray("scoreList");
                                List<Score> list = JSONArray.parseArray(scoreList.toString()
                                        , Score.class);
                                // The header row carries the column labels and precedes the
                                // subject rows, so a response with four subjects yields five rows.
                                mScoreList.add(new Score("科目", "成绩曲线", "期中", "期末", "总评"));
                                mScoreList.addAll(list);
                                mHandBookSecondPageFragment.setScore(mScoreList, mCurrentGradeId, mCurrentTermId);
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
                Log.d(TAG, "getStuMsg-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getStuMsg-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getStuMsg-onFinished===========");
            }
        });
    }


}
