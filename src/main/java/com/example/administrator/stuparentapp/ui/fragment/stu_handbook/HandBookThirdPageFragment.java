/*
 * Shows the third page of a student handbook: the school's rewards-and-penalties text with a
 * square seal, the teacher's comments with a non-square seal, and the parent's signature, date and
 * opinion. setData fills these views from an appraisal and stores the grade and term ids. Tapping
 * the parent opinion or its title opens an edit dialog. Its submitted text goes to
 * updateParentSuggestion, which posts it with the stored ids. On a statusCode of 1 it writes the
 * text and the returned parent signature back into the views. setData must run after onCreateView
 * has bound the views.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StuHandBookAppraise;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.dialog.StuParentSuggestionDialog;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.SealView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class HandBookThirdPageFragment extends BaseFragment {

    @BindView(R.id.seal_view_school)
    SealView seal_view_school;
    @BindView(R.id.tv_school_summary)
    TextView tv_school_summary;

    @BindView(R.id.seal_view)
    SealView seal_view;

    @BindView(R.id.tv_teacher_summary)
    TextView tv_teacher_summary;

    @BindView(R.id.tv_stu_parent_name)

    TextView tv_stu_parent_name;

    @BindView(R.id.tv_stu_parent_summary)
    TextView tv_stu_parent_summary;

    /**
     * Holds the most recently created suggestion dialog, so a new one can first dismiss the one
     * still showing.
     */
    StuParentSuggestionDialog editTextDialog;
    /**
     * Click counter for the teacher seal; it stays within -1..2 because onClick resets it to -1
     * after it reaches 2.
     */
    int count = 0;
    /**
     * Grade and term ids from the last setData call; both stay 0 until then and are sent with
     * every submitted opinion.
     */
    int mCurrentGradeId;
    int mCurrentTermId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_hand_book_third_page, container, false);
        // Binding must happen before setData, since setData writes straight into the bound views.
        ButterKnife.bind(this, mainView);
        saveScreenSize();//保存屏幕尺寸

        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setData(StuHandBookAppraise appraise, int gradeId, int termId) {
        // A null appraise leaves every view as inflated, but the grade and term ids below are
        // still recorded.
        if (appraise!=null){
            tv_school_summary.setText(DataUtil.stringIsNull(appraise.getBonusPenalty()));
            // The school seal is shown only when a president signature exists; otherwise its
            // visibility is left untouched, and the teacher seal below follows the same rule.
            if (appraise.getPresidentSignature()!=null){
                seal_view_school.setSquare(true);
                seal_view_school.setCurrentName(appraise.getPresidentSignature());
                seal_view_school.setVisibility(View.VISIBLE);
            }
            tv_teacher_summary.setText(DataUtil.stringIsNull(appraise.getAppraisalComments()));
            if (appraise.getTeacherSignature()!=null){
                seal_view.setSquare(false);
                seal_view.setCurrentName(appraise.getTeacherSignature());
                seal_view.setVisibility(View.VISIBLE);
            }
            // Parent name and signature date share one line, separated by two tab characters.
            tv_stu_parent_name.setText(DataUtil.stringIsNull(appraise.getPatriarchSignature())+"\t\t"+
            DateTimeUtil.getDateStr(DataUtil.stringIsNull(appraise.getPatriarchSignatureDate())));
            tv_stu_parent_summary.setText(DataUtil.stringIsNull(appraise.getParentsOpinion()));
        }
        mCurrentGradeId = gradeId;
        mCurrentTermId = termId;
    }

    @OnClick({R.id.seal_view, R.id.tv_stu_parent_summary, R.id.tv_suggestion_title})
    public void onClick(View view) {
        switch (view.getId()) {
            // The suggestion title and the opinion text open the same editor, seeded with the
            // opinion currently displayed.
            case R.id.tv_suggestion_title:
            case R.id.tv_stu_parent_summary:
                showEditDialog(tv_stu_parent_summary.getText().toString());
                break;
            case R.id.seal_view:
                // Each tap hides the seal, advances count and shows the seal again with the next
                // of three fixed names. Starting from 0, taps give the second, third and then
                // first name, because reaching 2 resets count to -1 and the next tap brings it
                // back to 0.
                seal_view.setVisibility(View.GONE);
                count = count + 1;
                if (count==0) {
                    seal_view.setCurrentName("王明");
                    seal_view.setVisibility(View.VISIBLE);
                }else if (count==1){
                    seal_view.setCurrentName("李华");
                    seal_view.setVisibility(View.VISIBLE);
                }else if (count==2){
                    seal_view.setCurrentName("赵芳芳");
                    seal_view.setVisibility(View.VISIBLE);
                    count=-1;
                }
                break;
        }
    }

    /**
     * 显示输入框
     */
    private void showEditDialog(String apparentlySuggestion) {
        // Dismissing a still-visible earlier dialog keeps only one editor on screen through this
        // field.
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        editTextDialog = new StuParentSuggestionDialog(this.getContext(), apparentlySuggestion,getActivity().getWindowManager());
        editTextDialog.setDialogCallback(new StuParentSuggestionDialog.DialogCallback() {
            @Override
            public void onPush(String content) {
                // Reads the ids stored by setData when the text is submitted, not when the dialog
                // was created.
                updateParentSuggestion(mCurrentGradeId, mCurrentTermId, content);
            }
        });
        editTextDialog.show();
    }

    /**
     * 提交家长意见，成功后刷新家长签名
     */
    public void updateParentSuggestion(int gradeId, int termId, String content) {
        // Sends the student id from the base fragment together with the grade, term and text; the
        // callbacks below run when the request ends.
        RequestUtils.getInstance().updateParentSuggestion(getStudentId(), gradeId, termId, content, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "updateParentSuggestion===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // A statusCode of 1 means success; any other value only shows statusHint as a
                    // short toast and leaves the views unchanged.
                    if (statusCode == 1) {
                        if (content != null) {
                            tv_stu_parent_summary.setText(content) ;
                        }
                        // Only the first element of the data array is read, and the signature line
                        // is rewritten only when both the name and the date are present in it.
                        if (!jsonObject.isNull("data")) {
                            JSONArray dataAry = jsonObject.getJSONArray("data");
                            JSONObject data = dataAry.getJSONObject(0);
                            if (!data.isNull("patriarchSignature") && !data.isNull("patriarchSignatureDate"))
                            tv_stu_parent_name.setText(data.getString("patriarchSignature")+"\t\t"+ DateTimeUtil.getDateStr(data.getString("patriarchSignatureDate")));


                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }

                } catch (JSONException e) {
                    // Parse failures are only printed; the opinion text may already have been
                    // updated if the failure came while reading the data array.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "updateParentSuggestion-onError===========" + ex.toString());
                // Network failures are logged and then handed to the base fragment's
                // handleException.
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("BaseFragment", "updateParentSuggestion-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "updateParentSuggestion-onFinished===========");
            }
        });
    }
}
