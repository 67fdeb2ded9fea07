/*
 * Runs the phone verification step of a password flow: on creation it shows the target number,
 * requests an SMS code and starts a 60-second countdown that locks the resend link. The
 * IS_FORGET_PSW intent flag picks one of two request/verify endpoint pairs, and the same flag is
 * read again when the code input completes. Entering a full code sends it for verification under a
 * loading dialog. Success opens SettingPswActivity and closes this screen, while a rejected code
 * ends the countdown so a new code can be requested. startTimer, stopTimer and onDestroy share the
 * timer state, and ticks are applied on the UI thread.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.wynsbin.vciv.VerificationCodeInputView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SendPhoneVerifyCodeActivity extends BaseActivity {
    @BindView(R.id.phoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInputView mInput;
    @BindView(R.id.resend)
    TextView mReSend;

    /**
     * Number read from the PHONE_NUM extra; every resend reuses it, so the code goes to the same
     * number each time.
     */
    String mCurrentPhone;
    /**
     * A new dialog is created for each verification attempt; onFinished dismisses whichever
     * instance the field holds at that moment.
     */
    LoadingDialog mCodeLoadingDialog;
    /**
     * Defaults to false when the extra is absent, which selects the change-password endpoints.
     */
    boolean isForgetPsw;

    /**
     * Created on demand by startTimer; stopTimer cancels the timer and its task and drops both
     * references, because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds until resend unlocks; it changes only inside the tick Runnable on the UI thread.
     */
    private int secondsLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_send_phone_verify_code, R.color.top_bar_bg);
        mCurrentPhone = getIntent().getStringExtra("PHONE_NUM");
        isForgetPsw = getIntent().getBooleanExtra("IS_FORGET_PSW", false);
        mTvPhoneNum.setText("验证码已发送至手机：+86 " + mCurrentPhone);
        // The first code request goes out immediately, so the countdown starts as soon as the
        // screen opens.
        sendCode(mCurrentPhone);
    }

    @OnClick({R.id.resend, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.resend:
                ToastUtil.toShortToast(getBaseContext(), "正在重新获取...");
                // The link accepts clicks only when no countdown is running: startTimer and the
                // verify methods make it unclickable, and only stopTimer or the error paths with
                // no timer make it clickable again.
                sendCode(mCurrentPhone);
                break;
        }
    }

    /**
     * Resets the count to 60, greys the link and shows the 60s label at once, then schedules
     * one-second ticks. For example, after the first tick the label reads 59s, and after the 59th
     * tick it reads 1s.
     */
    private void startTimer() {
        secondsLeft = 60;
        // Resend stays disabled while the countdown runs
        mReSend.setClickable(false);
        mReSend.setTextColor(getResources().getColor(R.color.color_9));
        mReSend.setText(secondsLeft + "s后可重新获取");
        // A task is built only when none exists; because stopTimer clears both references, a
        // restart after a stop gets a fresh task and a fresh timer.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread, so the counter and
                    // view updates are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            secondsLeft--;
                            // Starting from 60, the 60th tick brings secondsLeft to 0 and ends
                            // the countdown, so resend opens about 60 seconds after the request.
                            if (secondsLeft <= 0) {
                                stopTimer();
                                mReSend.setClickable(true);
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
        // The first tick comes after one second, then one tick each second; schedule throws if
        // this task or timer was already cancelled, which is why stopTimer discards both after
        // cancelling them.
        timer.schedule(timerTask, 1000, 1000); // 1000ms
    }

    /**
     * Cancels the countdown and restores the link's active colour, text and clickability; called
     * when the count reaches zero and when the server rejects a code.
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
        mReSend.setText("重新获取验证码");
        mReSend.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from posting view updates after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Starts the countdown before the request so resend stays locked while the request is in
     * flight, then calls the endpoint for the current mode. It also installs the input listener
     * with phoneNum captured; each resend replaces the previous listener.
     */
    public void sendCode(final String phoneNum) {
        startTimer();
        if (isForgetPsw) {
            getForgetPswVerifyCode(phoneNum);
        } else {
            getChangePswVerifyCode(phoneNum);
        }

        mInput.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                if (isForgetPsw) {
                    verityForgetPswPhoneCode(phoneNum, code);
                } else {
                    verityChangePswPhoneCode(phoneNum, code);
                }
            }

            @Override
            public void onInput() {
            }
        });
    }

    private void getForgetPswVerifyCode(String phoneNum) {
        Log.d(TAG, "getVeriftCode_======================" + phoneNum);
        // A statusCode of 1 shows nothing, and any other value toasts the server's statusHint; the
        // countdown keeps running either way.
        RequestUtils.getInstance().getVeriftCode(0, phoneNum, 2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getVeriftCode_result===================" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode != 1) {
                        ToastUtil.toLongToast(getBaseContext(), jsonObject.getString("statusHint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "getVeriftCode_error===================" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 忘记密码
     */
    public void verityForgetPswPhoneCode(final String mobile, String code) {
        // The dialog and the locked resend link cover the verification request; onFinished
        // dismisses the dialog.
        mCodeLoadingDialog = new LoadingDialog(SendPhoneVerifyCodeActivity.this, "正在验证...");
        mCodeLoadingDialog.show();
        mReSend.setClickable(false);
        RequestUtils.getInstance().verityForgetPswPhoneCode(mobile, code, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "verityForgetPswPhoneCode===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // On success, the number and IS_FORGET_PSW=true go to the next screen, and
                    // this screen finishes so back does not return to it.
                    if (statusCode == 1) {
                        Intent intent = new Intent(SendPhoneVerifyCodeActivity.this, SettingPswActivity.class);
                        intent.putExtra("PHONE_NUM", mobile);
                        intent.putExtra("IS_FORGET_PSW", true);
                        startActivity(intent);
                        finish();
                    } else {
                        // A rejected code ends the countdown early, so the user can request a
                        // fresh code right away.
                        stopTimer();
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "verityForgetPswPhoneCode-onError===========" + ex.toString());
                handleException(ex);
                ToastUtil.toShortToast(getBaseContext(), "获取验证码失败，请稍后重试");
                // With no countdown running, nothing else will unlock resend
                if (timer == null) {
                    mReSend.setClickable(true);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "verityForgetPswPhoneCode-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "verityChangePswPhoneCode-onFinished===========");
                // onFinished follows success, error or cancellation, so the dialog closes on every
                // outcome.
                mCodeLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 修改密码
     */
    public void getChangePswVerifyCode(String phoneNum) {
        // Sends getStudentId() together with the number; as in the forget-password path, only a
        // statusCode other than 1 produces a toast.
        RequestUtils.getInstance().getPhoneCode(getStudentId(), phoneNum, 2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getPhoneCode===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode != 1) {
                        ToastUtil.toLongToast(getBaseContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getPhoneCode-onError===========" + ex.toString());
                handleException(ex);
                ToastUtil.toShortToast(getBaseContext(), "获取验证码失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "getPhoneCode-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getPhoneCode-onFinished===========");
            }
        });
    }

    public void verityChangePswPhoneCode(final String mobile, String code) {

        mCodeLoadingDialog = new LoadingDialog(SendPhoneVerifyCodeActivity.this, "正在验证...");
        mCodeLoadingDialog.show();
        mReSend.setClickable(false);
        RequestUtils.getInstance().verityChangePswPhoneCode(mobile, code, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "verityChangePswPhoneCode===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        // Unlike the forget-password path, this path adds no IS_FORGET_PSW extra
                        // to the intent.
                        Intent intent = new Intent(SendPhoneVerifyCodeActivity.this, SettingPswActivity.class);
                        intent.putExtra("PHONE_NUM", mobile);
                        startActivity(intent);
                        finish();
                    } else {
                        // As in the forget-password path, a rejected code ends the countdown so
                        // resend becomes available at once.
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
                // With no countdown running, nothing else will unlock resend
                if (timer == null) {
                    mReSend.setClickable(true);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d(TAG, "verityChangePswPhoneCode-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "verityChangePswPhoneCode-onFinished===========");
                mCodeLoadingDialog.dismiss();
            }
        });
    }
}
