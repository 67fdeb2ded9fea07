/*
 * Drives a two-step change of the login phone number: the user types a new number, receives an SMS
 * code, and the finished code is checked before the binding is updated. onNextClick validates the
 * number and swaps the number panel for the code panel. sendCode then starts a 60-second resend
 * countdown, requests the code and installs the listener that calls verityCode. An accepted code
 * chains into updateBindingPhone, which on success closes the screen and logs out. The countdown
 * state (timer, timerTask, secondsLeft) is shared by startTimer, stopTimer, verityCode and
 * onDestroy, and whether resend can be clicked follows it.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.KeyboardUtil;
import com.example.administrator.stuparentapp.utils.CheckPhoneNumHelper;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 修改登录手机号--界面
 */

public class UpdateLoginPhoneNumActivity extends BaseActivity {
    @BindView(R.id.input_phone_num_ll)
    LinearLayout mInputPhoneNum;

    @BindView(R.id.ed_phone_num)
    EditText mEtPhoneNum;

    @BindView(R.id.next)
    TextView mTvNext;

    @BindView(R.id.old_phone_num)
    TextView mTvOldPhoneNum;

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

    /**
     * Each dialog is created anew for every request and dismissed in that request's onFinished.
     */
    LoadingDialog mLoadingDialog, mCodeLoadingDialog;
    String mPhoneCode;
    /**
     * Number confirmed by the last Next click; kept so the resend button asks for a code for the
     * same number.
     */
    String mCurrentPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewAndStatusBar(this, R.layout.activity_update_login_phone_num, R.color.top_bar_bg);
        initView();
    }

    /**
     * Next starts dimmed and unclickable; the watcher below enables it once the field holds at
     * least 11 characters.
     */
    private void initView() {
        mTvNext.setAlpha(0.5f);
        mTvNext.setClickable(false);
        mTitle.setText("更改手机号");
        mTvOldPhoneNum.setText("更换手机号后，下次登录可使用新手机号登录。当前手机号：" + getLoginUserMobile());
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked here. For example, 10 digits keep Next disabled and 11
                // enable it; the real format check happens in onNextClick.
                if (s.length() < 11) {
                    mTvNext.setAlpha(0.5f);
                    mTvNext.setClickable(false);
                } else {
                    mTvNext.setAlpha(1);
                    mTvNext.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        // CheckPhoneNumHelper decides validity; on failure the panels stay as they are and only a
        // toast appears.
        mCurrentPhone = mEtPhoneNum.getText().toString();
        if (CheckPhoneNumHelper.isPhoneNumTrue(mCurrentPhone)) {
            mTitle.setText("发送验证码");
            mTvNext.setVisibility(View.GONE);
            mInputPhoneNum.setVisibility(View.GONE);
            mInputAuthenticode.setVisibility(View.VISIBLE);
            mTvPhoneNum.setText("验证码已发送至手机：+86 " + mCurrentPhone);
            mTitle.setText("输入验证码");
            // The second title replaces the first, so the code panel shows "输入验证码".
            sendCode(mCurrentPhone);
        } else {
            ToastUtil.toShortToast(this, "手机号码输入有误!");
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        // On the code panel, back returns to the number panel without stopping the countdown; on
        // the number panel it closes the screen. Any other combination of visibilities does
        // nothing.
        if (mInputAuthenticode.getVisibility() == View.VISIBLE && mInputPhoneNum.getVisibility() == View.GONE) {
            mInputAuthenticode.setVisibility(View.GONE);
            mInputPhoneNum.setVisibility(View.VISIBLE);
            mTitle.setText("更改手机号");
            mTvNext.setVisibility(View.VISIBLE);
        } else if (mInputAuthenticode.getVisibility() == View.GONE && mInputPhoneNum.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    @OnClick(R.id.cover)
    public void onTestClick() {
        // Tapping the cover view waits 50 ms, then opens the soft keyboard on whichever box of the
        // code input is current.
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                KeyboardUtil.openKeybord(mInput.getCurrentEditText(), getBaseContext());
            }
        }, 50);
    }

    @OnClick(R.id.resend)
    public void onReSendClick() {
        // Reuses the number from the last Next click, so a resend always targets the number shown
        // on the code panel.
        sendCode(mCurrentPhone);
    }

    private TimerTask timerTask;
    private Timer timer;
    /**
     * Seconds left in the resend countdown; it is only changed on the main thread.
     */
    private int secondsLeft;

    private void startTimer() {
        // a countdown may still be running (e.g. back, then next again)
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The label starts at 60s, the first tick comes after 1000 ms and each tick subtracts one.
        // So the 60th tick, about 60 seconds later, reaches 0 and calls stopTimer.
        secondsLeft = 60;
        mReSend.setTextColor(getResources().getColor(R.color.color_9));
        mReSend.setText(secondsLeft + "s后可重新获取");
        //TimerTask不能重复调用
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer ticks on its own thread. Posting to the UI thread keeps secondsLeft and
                    // the label changes on the main thread, where stopTimer also runs.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            secondsLeft--;
                            if (secondsLeft <= 0) {
                                // Reaching zero frees the resend button through stopTimer. That
                                // call also nulls timer and timerTask, so verityCode's onFinished
                                // sees timer as null.
                                stopTimer();
                            } else {
                                mReSend.setText(secondsLeft + "s后可重新获取");
                            }
                        }
                    });
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Ends the countdown, either on expiry or early, and makes resend usable; verityCode calls it
     * after a rejected code so a new one can be requested at once.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        mReSend.setTextColor(getResources().getColor(R.color.main_top_bg));
        mReSend.setText("重新获取");
        mReSend.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer means no further ticks are scheduled once the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    /**
     * Resend is disabled before the countdown starts, and stopTimer, or a finished check after the
     * countdown, enables it again. The completion listener is replaced on every send, so a finished code is always
     * verified against the phoneNum of the latest send.
     */
    public void sendCode(final String phoneNum) {
        mReSend.setClickable(false);
        startTimer();
        getPhoneCode(phoneNum);
        mInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                verityCode(phoneNum, content);
            }
        });
    }

    /**
     * Reached only after verityCode accepts the code; sends the new number for the student
     * returned by getStudentId.
     */
    public void updateBindingPhone(String phone) {
        mLoadingDialog = new LoadingDialog(UpdateLoginPhoneNumActivity.this, "正在更改...");
        mLoadingDialog.show();
        RequestUtils.getInstance().updateBindingPhone(getStudentId(), phone,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "updateBindingPhone===========" + result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            int statusCode = object.getInt("statusCode");
                            String statusHint = object.getString("statusHint");
                            // statusCode 1 means success: the screen closes and logout is called.
                            // Any other code shows the server's statusHint as a toast.
                            if (statusCode == 1) {
                                finish();
                                logout();
                                ToastUtil.toShortToast(getBaseContext(), "修改成功");
                            } else {
                                ToastUtil.toShortToast(getBaseContext(), statusHint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "updateBindingPhone-onError===========" + ex.toString());
                        handleException(ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "updateBindingPhone-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "updateBindingPhone-onFinished===========");
                        // Dismissing here closes the dialog whichever of the callbacks above ran.
                        mLoadingDialog.dismiss();
                    }
                });
    }


    public void getPhoneCode(String phone) {
        RequestUtils.getInstance().getPhoneCode(getStudentId(), phone, 4,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "getPhoneCode===========" + result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            int statusCode = object.getInt("statusCode");
                            String statusHint = object.getString("statusHint");
                            // A successful send needs no action because sendCode already showed
                            // the code panel and started the countdown; only a failure status
                            // shows its statusHint.
                            if (statusCode == 1) {
                            } else {
                                ToastUtil.toShortToast(getBaseContext(), statusHint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "getPhoneCode-onError===========" + ex.toString());
                        handleException(ex);
                        // A failed request leaves the countdown running, so resend stays disabled
                        // until it expires.
                        ToastUtil.toShortToast(getBaseContext(), "发送验证码失败。");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "getPhoneCode-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "getPhoneCode-onFinished===========");
                    }
                });
    }

    /**
     * Disables resend while the check is in flight; onFinished turns it back on only if the
     * countdown has already ended.
     */
    public void verityCode(final String mobile, String code) {
        mCodeLoadingDialog = new LoadingDialog(UpdateLoginPhoneNumActivity.this, "正在验证...");
        mCodeLoadingDialog.show();
        mReSend.setClickable(false);
        RequestUtils.getInstance().verityChangePswPhoneCode(mobile, code,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "verityChangePswPhoneCode===========" + result.toString());
                        try {
                            JSONObject object = new JSONObject(result);
                            int statusCode = object.getInt("statusCode");
                            String statusHint = object.getString("statusHint");
                            // On acceptance the same mobile is passed to updateBindingPhone,
                            // chaining the second request; otherwise the countdown is cut short.
                            if (statusCode == 1) {
                                updateBindingPhone(mobile);
                            } else {
                                stopTimer();
                                ToastUtil.toShortToast(getBaseContext(), statusHint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "verityChangePswPhoneCode-onError===========" + ex.toString());
                        handleException(ex);
                        ToastUtil.toShortToast(getBaseContext(), "获取验证码失败，请稍后重试");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "verityChangePswPhoneCode-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "verityChangePswPhoneCode-onFinished===========");
                        mCodeLoadingDialog.dismiss();
                        // A null timer means stopTimer already ran, because the countdown expired
                        // or the code was rejected above. While the countdown still runs, resend
                        // stays disabled until it ends.
                        if (timer == null) {
                            mReSend.setClickable(true);
                        }
                    }
                });
    }

}
