/*
 * Lets a user who forgot the password type a phone number and request a verification code. A
 * TextWatcher keeps the send button enabled only while the text passes CheckPhoneNumHelper, and it
 * records each valid number in mCurrentPhone. A send click then opens SendPhoneVerifyCodeActivity
 * with that number and IS_FORGET_PSW set to true, unless a code was requested less than 60 seconds
 * ago. VERIFY_TIME_SP and SEND_CODE_TIME name the SharedPreferences file and key for that send
 * time. ChangePswInputPhoneActivity uses them too, so the cooldown covers both screens.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.CheckPhoneNumHelper;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

public class ForgetPswInputPhoneActivity extends BaseActivity {

    public static final String VERIFY_TIME_SP = "VERIFY_TIME_SP";
    public static final String SEND_CODE_TIME = "SEND_CODE_TIME";
    public static final String IS_FORGET_PSW = "IS_FORGET_PSW";
    boolean isForgetPsw;

    public final String NO_SEND_CODE_TITLE="修改密码";
    public final String NO_SEND_CODE_TITLE_FORGET_PSW="忘记密码";
    public final String SEND_CODE_TITLE = "";
    String mCurrentPhone;

    @BindView(R.id.input_phone_num_ll)
    LinearLayout mInputPhoneNum;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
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
        setContentViewAndStatusBar(this, R.layout.activity_forget_psw_input_phone, R.color.top_bar_bg);
        initView();

    }

    /**
     * The button starts disabled because the field starts empty; the watcher below resets its
     * state on every edit.
     */
    private void initView() {
        DemoApplication.mActivitys.add(this);
        mBtnSendCode.setClickable(false);
        mBtnSendCode.setAlpha(0.5f);

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入的手机号合法
                if (CheckPhoneNumHelper.isPhoneNumTrue(s.toString())) {
                    mBtnSendCode.setAlpha(1);
                    mBtnSendCode.setClickable(true);
                    mCurrentPhone = s.toString();
                } else {
                    mBtnSendCode.setClickable(false);
                    mBtnSendCode.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.send_authenticode)
    public void onBtnSendClick() {
        // This checks mCurrentPhone, the last valid number seen by the watcher, not the field's
        // current text; before any valid input it is still null.
        if (CheckPhoneNumHelper.isPhoneNumTrue(mCurrentPhone)) {
            long old_time = SharedPreferencesUtil.getLongDataFromSP(this, VERIFY_TIME_SP, SEND_CODE_TIME);
            Log.d("SSSSSSSSSSSSSSSSS", "============old_time:" + old_time);
            Log.d("SSSSSSSSSSSSSSSSS", "============System.currentTimeMillis():" + System.currentTimeMillis());
            // This is the same 60000 ms window as the change-password screen, and the test is
            // strict less-than. With a stored time t, a tap at t + 59999 is blocked and a tap at t
            // + 60000 passes.
            if (System.currentTimeMillis() - old_time < 60 * 1000) {
                showNoSendCodeDialog();
                return;
            }
            Intent intent = new Intent(this, SendPhoneVerifyCodeActivity.class);
            intent.putExtra("PHONE_NUM", mCurrentPhone);
            // Marks the forgot-password path for the code screen; the change-password screen sends
            // no such extra.
            intent.putExtra(IS_FORGET_PSW, true);
            startActivity(intent);
            // Recorded after startActivity, so the window counts from when the code screen was
            // opened.
            SharedPreferencesUtil.setDataToSP(this, VERIFY_TIME_SP, SEND_CODE_TIME, System.currentTimeMillis(), SharedPreferencesUtil.SP_LONG);

        } else {
            ToastUtil.toShortToast(this, "手机号有误。");
        }
    }

    /**
     * Same one-button dialog as ChangePswInputPhoneActivity: an empty "no" label with no listener,
     * and a confirm button that only dismisses.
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

    @OnClick(R.id.back)
    public void onBackClick() {
            finish();

    }
}
