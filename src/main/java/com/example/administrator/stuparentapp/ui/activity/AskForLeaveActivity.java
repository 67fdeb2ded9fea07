/*
 * Form screen for creating or editing a leave request: it collects a reason, a day count and start
 * and end times, then submits them through RequestUtils. An ASK_FOR_LEAVE_JSON extra turns on edit
 * mode, which prefills the form and later sends updateLeave with the stored leaveId; without the
 * extra, create_finish sends sendAskForLeave. Both requests follow one flow: show a loading
 * dialog, read statusCode and statusHint from the JSON reply, toast the hint, and on code 1 post
 * NewMeEvent, set AskForLeaveListActivity.isRefresh and finish. The time labels hold the
 * placeholder 选择时间 until a picker fills them.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.AskForLeave;
import com.example.administrator.stuparentapp.bean.eventbean.NewMeEvent;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.fragment.NewMeFragment;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;

public class AskForLeaveActivity extends BaseActivity {

    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.et_day_count)
    EditText mEtDayCount;
    @BindView(R.id.start_date)
    TextView mTvStartDate;
    @BindView(R.id.end_date)
    TextView mTvEndDate;
    /**
     * Two separate pickers, each writing only to its own label.
     */
    private CustomDatePicker mStartDatePicker, mEndDatePicker;
    /**
     * Formats the current time for a picker opened on a label that still shows the placeholder.
     */
    SimpleDateFormat sdf;
    String now;
    /**
     * True when no ASK_FOR_LEAVE_JSON extra arrived; create_finish uses it to choose between
     * create and update.
     */
    boolean isNew;
    LoadingDialog loadingDailog;
    /**
     * Set only in edit mode; its leaveId is copied onto the submitted request.
     */
    AskForLeave mCurrentLeave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this,R.layout.activity_ask_for_leave,R.color.top_bar_bg);
        // A missing extra means create mode and leaves mCurrentLeave null.
        if(getIntent().getStringExtra("ASK_FOR_LEAVE_JSON")==null){
            isNew=true;
        }else {
            isNew=false;
            // Parsed with fastjson into AskForLeave; the form is prefilled only if parsing gives a
            // non-null object.
            mCurrentLeave=JSONObject.parseObject(getIntent().getStringExtra("ASK_FOR_LEAVE_JSON"),AskForLeave.class);
            if (mCurrentLeave!=null){
                mEtReason.setText(mCurrentLeave.getLeaveReason());
                mEtReason.setSelection(mCurrentLeave.getLeaveReason().length());
                mEtDayCount.setText(stringIsNull(mCurrentLeave.getLeaveDayCount()));
                mTvStartDate.setText(stringIsNull(mCurrentLeave.getLeaveStartDate()));
                mTvEndDate.setText(stringIsNull(mCurrentLeave.getLeaveEndDate()));
            }
        }
        // The pickers are built after prefilling and read the labels only when a date row is
        // tapped.
        initDatePicker();
    }

    /**
     * 日期选择功能初始化
     */
    private void initDatePicker() {
        // Uses the same yyyy-MM-dd HH:mm pattern as the picker bounds below, with the CHINA locale
        // for formatting.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Both pickers accept times between the same two bounds and write the picked string
        // straight into their label.
        mStartDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvStartDate.setText(time);
            }
        }, "2016-01-01 00:00", "2050-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        mStartDatePicker.showSpecificTime(true, false);
        mStartDatePicker.setIsLoop(false); // 不允许循环滚动
        mEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvEndDate.setText(time);
            }
        }, "2016-01-01 00:00", "2050-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm
        mEndDatePicker.showSpecificTime(true, false);
        mEndDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @OnClick({R.id.back,R.id.end_date_rl,R.id.start_date_rl,R.id.create_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.end_date_rl:
                // A label that no longer shows the placeholder opens the picker at its own time
                // with :00 appended, so HH:mm becomes HH:mm:ss. Otherwise the picker opens at the
                // current time.
                if (!"选择时间".equals(mTvEndDate.getText())) {
                    mEndDatePicker.show(mTvEndDate.getText().toString()+":00");
                } else {
                    now = sdf.format(new Date());
                    mEndDatePicker.show(now);
                }

                break;
            case R.id.start_date_rl:
                // Same rule as the end row, applied to the start label.
                if (!"选择时间".equals(mTvStartDate.getText())) {
                    mStartDatePicker.show(mTvStartDate.getText().toString()+":00");
                } else {
                    now = sdf.format(new Date());
                    mStartDatePicker.show(now);
                }
                break;
            case R.id.create_finish:
                // The checks run in order: reason, day count, start, end. The first failure shows
                // a toast and returns without sending. Only emptiness is checked, so text of
                // spaces passes.
                if (mEtReason.getText().toString().length() <= 0) {
                    ToastUtil.toShortToast(this, "请假原因不能为空。");
                    return;
                }
                if (mEtDayCount.getText().toString().length() <= 0) {
                    ToastUtil.toShortToast(this, "请假天数不能为空。");
                    return;
                }
                if ("选择时间".equals(mTvStartDate.getText())) {
                    ToastUtil.toShortToast(this, "请选择开始时间。");
                    return;
                }
                if ("选择时间".equals(mTvEndDate.getText())) {
                    ToastUtil.toShortToast(this, "请选择结束时间。");
                    return;
                }
                // Both times get :00 as a seconds field before sending, the same suffix used when
                // reopening a picker.
                AskForLeave askForLeave = new AskForLeave(getStudentId(), mTvStartDate.getText()+":00",
                        mTvEndDate.getText()+":00", mEtReason.getText().toString(),
                        mEtDayCount.getText().toString());
                if (isNew) {
                    sendAskForLeave(askForLeave);
                } else {
                    // In edit mode the request carries the loaded record's leaveId and goes to
                    // updateLeave instead.
                    askForLeave.setLeaveId(mCurrentLeave.getLeaveId());
                    updateLeave(askForLeave);
                }
                break;
        }
    }


    private void sendAskForLeave(AskForLeave askForLeave) {
        Log.d(TAG, "sendAskForLeave_askForLeave===========" + askForLeave.toString());
        // A new LoadingDialog replaces the field for each request; onFinished dismisses whatever
        // the field holds when it runs.
        loadingDailog = new LoadingDialog(this, "正在提交...");
        loadingDailog.show();
        RequestUtils.getInstance().sendAskForLeave(askForLeave, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "sendAskForLeave_result==========" + result.toString());
                try {
                    // A reply that is not JSON, or lacks statusCode or statusHint, throws
                    // JSONException. The exception is only printed, so no toast appears and the
                    // form stays open.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    ToastUtil.toShortToast(getBaseContext(), statusHint);
                    // Only statusCode 1 posts NewMeEvent(INDEX_ASK_LEAVE) and closes the screen.
                    // For any other code, only statusHint is shown and the form stays open.
                    if (statusCode == 1) {
                        EventBus.getDefault().post(new NewMeEvent(NewMeFragment.INDEX_ASK_LEAVE));
                        AskForLeaveListActivity.isRefresh = true;
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "sendAskForLeave-onError===========" + ex.toString());
                // Errors go to handleException, and the form stays open for another try.
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "sendAskForLeave-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                // Closing the dialog here, and not in each outcome handler, covers success, error
                // and cancel in one place.
                loadingDailog.dismiss();
                Log.d(TAG, "sendAskForLeave-onFinished===========");
            }
        });
    }

    /**
     * Same request flow as sendAskForLeave, but through RequestUtils.updateLeave, with askForLeave
     * carrying the existing leaveId.
     */
    private void updateLeave(AskForLeave askForLeave) {
        Log.d(TAG, "updateLeave===========" + askForLeave.toString());
        loadingDailog = new LoadingDialog(this, "正在提交...");
        loadingDailog.show();
        RequestUtils.getInstance().updateLeave(askForLeave, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "updateLeave==========" + result.toString());
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    ToastUtil.toShortToast(getBaseContext(), statusHint);
                    // Same rule as for a new request: only code 1 posts the event, flags the list
                    // screen and closes this one.
                    if (statusCode == 1) {
                        EventBus.getDefault().post(new NewMeEvent(NewMeFragment.INDEX_ASK_LEAVE));
                        AskForLeaveListActivity.isRefresh = true;
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "updateLeave-onError===========" + ex.toString());
                // As with a new request, errors go to handleException and the form stays open.
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "updateLeave-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                // Dismisses the loading dialog that this update showed, whatever the outcome.
                loadingDailog.dismiss();
                Log.d(TAG, "updateLeave-onFinished===========");
            }
        });
    }
}
