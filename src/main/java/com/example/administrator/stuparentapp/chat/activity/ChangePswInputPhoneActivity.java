/*
 * Lets a logged-in user request a verification code for their own phone number before changing the
 * password. On creation the saved account number is read. If it passes CheckPhoneNumHelper, it is
 * shown and the send button is enabled; otherwise the button is dimmed and made unclickable. A
 * send click opens SendPhoneVerifyCodeActivity with that number, unless less than 60 seconds have
 * passed since the last recorded send, in which case a hint dialog appears instead. The send time
 * is kept in SharedPreferences under ForgetPswInputPhoneActivity's file and key names, so both
 * screens share one cooldown.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.CheckPhoneNumHelper;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

public class ChangePswInputPhoneActivity extends BaseActivity {


    public final String SEND_CODE_TITLE = "";
    String mCurrentPhone;

    @BindView(R.id.input_phone_num_ll)
    LinearLayout mInputPhoneNum;
    @BindView(R.id.et_phone_num)
    TextView mEtPhoneNum;
    @BindView(R.id.send_authenticode)
    Button mBtnSendCode;

    @BindView(R.id.input_authenticode_ll)
    LinearLayout mInputAuthenticode;
    @BindView(R.id.phoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput mInput;
    @BindView(R.id.resend)
    TextView mReSend;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_change_psw_input_phone, R.color.top_bar_bg);
        initData();

    }

    /**
     * Must run after the layout is set and the views are bound, since it touches mBtnSendCode and
     * mEtPhoneNum; before that they are null and these calls would throw. Alpha 0.5 is only the
     * visual cue, while setClickable carries the disabled state.
     */
    private void initData() {
        // INDEX_ACCOUNT is the key of the logged-in user's phone number
        mCurrentPhone = (String) LoginUserInfo.getData(this, LoginUserInfo.INDEX_ACCOUNT);
        if (mCurrentPhone != null && CheckPhoneNumHelper.isPhoneNumTrue(mCurrentPhone)) {
            mBtnSendCode.setClickable(true);
            mBtnSendCode.setAlpha(1.0f);
            mEtPhoneNum.setText(mCurrentPhone);
        } else {
            mBtnSendCode.setClickable(false);
            mBtnSendCode.setAlpha(0.5f);
        }
    }

    @OnClick({R.id.back, R.id.send_authenticode, R.id.resend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_authenticode: {
                // The number is checked again at click time; mCurrentPhone is only ever set from
                // the saved account in initData.
                if (CheckPhoneNumHelper.isPhoneNumTrue(mCurrentPhone)) {
                    long old_time = SharedPreferencesUtil.getLongDataFromSP(this, ForgetPswInputPhoneActivity.VERIFY_TIME_SP, ForgetPswInputPhoneActivity.SEND_CODE_TIME);
                    Log.d("SSSSSSSSSSSSSSSSS", "============old_time:" + old_time);
                    Log.d("SSSSSSSSSSSSSSSSS", "============System.currentTimeMillis():" + System.currentTimeMillis());
                    // The window is 60 * 1000 = 60000 ms. With a stored time t, a tap at t + 45000
                    // gives 45000 < 60000 and shows the dialog; a tap at t + 61000 falls through
                    // and opens the code screen.
                    if (System.currentTimeMillis() - old_time < 60 * 1000) {
                        showNoSendCodeDialog();
                        return;
                    }
                    Intent intent = new Intent(this, SendPhoneVerifyCodeActivity.class);
                    // Only PHONE_NUM is passed here; unlike the forgot-password screen, no
                    // IS_FORGET_PSW extra is added.
                    intent.putExtra("PHONE_NUM", mCurrentPhone);
                    startActivity(intent);
                    // The time is stored only on this path and only after the next screen is
                    // started; without this write the cooldown check above would never trip.
                    SharedPreferencesUtil.setDataToSP(this, ForgetPswInputPhoneActivity.VERIFY_TIME_SP, ForgetPswInputPhoneActivity.SEND_CODE_TIME, System.currentTimeMillis(), SharedPreferencesUtil.SP_LONG);
                } else {
                    ToastUtil.toShortToast(this, "手机号有误。");
                }
                break;

            }
        }
    }

    /**
     * Passes an empty label and a null listener for the "no" button, so the confirm button, which
     * only dismisses, is the sole action.
     */
    public void showNoSendCodeDialog() {
        final HintDailog dialog = new HintDailog(this);
        dialog.setContent("发送验证码太频繁，请稍候再试!");
        dialog.setNeedOutAnim(false
        );

        dialog.setOnNoBtnClickListener("", null);
        dialog.setOnYesBtnClickListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
