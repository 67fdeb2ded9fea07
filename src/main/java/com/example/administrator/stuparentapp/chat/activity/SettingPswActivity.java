package com.example.administrator.stuparentapp.chat.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.utils.MD5Util;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 设置新密码：the last step of both password flows, after the phone's code was accepted. Extras
 * PHONE_NUM and IS_FORGET_PSW. A forgotten password is reset by account; a changed one only after
 * the server finds the phone. Either way the user then logs in again with the new password.
 */
public class SettingPswActivity extends BaseActivity {

    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;
    @BindView(R.id.et_confirm_psw)
    EditText mEtConfirmPsw;

    private String mPhone;
    private boolean isForgetPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_setting_psw, R.color.top_bar_bg);
        mPhone = getIntent().getStringExtra("PHONE_NUM");
        isForgetPsw = getIntent().getBooleanExtra("IS_FORGET_PSW", false);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        String psw = mEtNewPsw.getText().toString();
        if (psw.length() < 6) {
            ToastUtil.toShortToast(this, "密码至少6位。");
            return;
        }
        if (!psw.equals(mEtConfirmPsw.getText().toString())) {
            ToastUtil.toShortToast(this, "两次输入的密码不一致。");
            return;
        }
        String md5Psw = MD5Util.MD5Encode(psw, "UTF-8");
        if (isForgetPsw) {
            RequestUtils.getInstance().forgetPassword(mPhone, md5Psw, new PswCallback(null));
        } else {
            RequestUtils.getInstance().checkPhoneNum(mPhone, new PswCallback(md5Psw));
        }
    }

    /**
     * With a password still to send (the phone check of the change flow), success sends it;
     * otherwise success means the password is set.
     */
    private class PswCallback implements Callback.CommonCallback<String> {
        private final String pswToChange;

        PswCallback(String pswToChange) {
            this.pswToChange = pswToChange;
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.getInt("statusCode") != 1) {
                    ToastUtil.toShortToast(getBaseContext(), object.getString("statusHint"));
                } else if (pswToChange != null) {
                    RequestUtils.getInstance().changePsw(mPhone, pswToChange, new PswCallback(null));
                } else {
                    ToastUtil.toShortToast(getBaseContext(), "密码设置成功，请重新登录。");
                    logout();
                    finish();
                }
            } catch (JSONException e) {
                ToastDataException(getBaseContext());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            handleException(ex);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
