/*
 * Drives the login screen, which has two modes: phone plus password, or phone plus a six-character
 * SMS code. onCreate either jumps straight to NewMainActivity when a login state is already
 * stored, or builds the form and calls initData. initData wires text watchers that enable the
 * login button only when the current mode's fields are valid. The shared isPswLogin flag picks
 * which fields the watchers check and which request the login button sends. Both login requests
 * parse the response into a student list, then choose one of three paths: open the main page, open
 * the payment page, or open the account picker. A one-second Timer throttles the send-code button,
 * and onDestroy cancels it.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PublicStuMsg;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.AndroidBug5497Workaround;
import com.example.administrator.stuparentapp.chat.utils.KeyboardUtil;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.chat.utils.MD5Util;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.CheckPhoneNumHelper;
import com.example.administrator.stuparentapp.utils.CommonUtils;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.utils.UpdateChecker;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Log tag shared by every Log.d call here except the two that dump a parsed PublicStuMsg.
     */
    private static final String TAG = "LoginActivity";
    public static final int REQUEST_CODE_SETNICK = 1;

    @BindView(R.id.username)
    EditText usernameEditText;
    @BindView(R.id.password)
    EditText passwordEditText;

    /**
     * Set only on the redirect branch of onCreate; onResume reads it.
     */
    private boolean autoLogin = false;

    /**
     * Filled from the trimmed fields just before a password login, so they hold the values of the
     * latest attempt.
     */
    private String currentUsername;
    private String currentPassword;

    /**
     * STUDENT_MSG_LIST and PSW are keys inside the USER_JSON_MSG preference store, written when a
     * login returns more than one student. PHONE_NUM and PASSWORD are Intent extra keys read in
     * initData.
     */
    public static final String STUDENT_MSG_LIST = "STUDENT_MSG_LIST";
    public static final String PASSWORD = "PASSWORD";
    public static final String PHONE_NUM = "PHONE_NUM";
    public static final String USER_JSON_MSG = "USER_JSON_MSG";
    public static final String PSW = "PSW";

    /**
     * STR_USER_EXCEPTION is toasted when a successful login response has an empty student array.
     */
    public final static String STR_DATA_EXCEPTION = "数据异常，请重新登录。";
    public final static String STR_USER_EXCEPTION = "找不到该用户";

    /**
     * One dialog field serves both login flows; each attempt replaces it, and that attempt's
     * onSuccess or onError dismisses it.
     */
    private LoadingDialog loginXYTDialog;

    @BindView(R.id.loginBtn)
    RelativeLayout mRlLogin;
    @BindView(R.id.clear_phone)
    ImageView mClearPhone;

    @BindView(R.id.btn_send_code)
    Button btn_send_code;
    @BindView(R.id.et_send_code)
    EditText et_send_code;
    @BindView(R.id.tv_login_for_code)
    TextView tv_login_for_code;

    @BindView(R.id.rl_send_code)
    RelativeLayout rl_send_code;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;

    private LinearLayout closeBtn;

    //用于发送验证码后的倒计时
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Countdown value for the send-code button. It is changed only inside runOnUiThread and
     * startTimer, so every change happens on the UI thread.
     */
    private int secondsLeft;

    /**
     * Label texts swapped onto tv_login_for_code; each names the mode that a tap would switch to.
     */
    private final String STR_SEND_CODE_LOGIN = "短信验证码登录";
    private final String STR_PSW_LOGIN = "密码登录";

    /**
     * true means password mode, false means SMS-code mode. initData starts it at true, and each
     * tap on tv_login_for_code flips it.
     */
    boolean isPswLogin;

    @Override
    protected void onCreate(Bundle arg0) {
        // Window flags are set before super.onCreate, so the window is full screen before any
        // content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(arg0);

        // 已登录则直接进入主页面
        if (LoginUserInfo.getLoginState(this)) {
            // Marks that this instance only redirects; it never inflates a layout, so initData and
            // its views are never touched.
            autoLogin = true;

            startActivity(new Intent(LoginActivity.this, NewMainActivity.class));
            finish();
        } else {
            // Only an instance that shows the form is added to the application's activity list.
            DemoApplication.mActivitys.add(this);

            setContentViewAndStatusBar(this, R.layout.activity_login_chat);
            AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
            // initData reads the views declared above, so it runs only on the branch that set the
            // content view.
            initData();
        }
    }

    public void initData() {
        // Set before any setText below, because those calls fire the watchers, and the watchers
        // read this flag.
        isPswLogin = true;
        mRlLogin.setAlpha(0.4f);
        mRlLogin.setClickable(false);
        // Phone watcher: shows the clear icon for non-empty text, then recomputes the login
        // button. In password mode it needs a valid phone and a password of at least 6 characters.
        // In code mode a valid phone alone enables it, and the code watcher tightens that once the
        // code field is edited.
        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {
                    mClearPhone.setVisibility(View.VISIBLE);
                } else {
                    mClearPhone.setVisibility(View.GONE);
                }
                // Example: a valid phone with a 5-character password gives alpha 0.4 and an
                // unclickable button. Typing a sixth password character makes the password watcher
                // set alpha 1.0 and clickable.
                if (CheckPhoneNumHelper.isPhoneNumTrue(s.toString())) {
                    if (isPswLogin) {
                        if (passwordEditText.getText().toString().length() >= 6) {
                            mRlLogin.setAlpha(1.0f);
                            mRlLogin.setClickable(true);
                        } else {
                            mRlLogin.setAlpha(0.4f);
                            mRlLogin.setClickable(false);
                        }
                    } else {
                        // In code mode the code field's length is not checked here.
                        mRlLogin.setAlpha(1.0f);
                        mRlLogin.setClickable(true);
                    }
                } else {
                    mRlLogin.setAlpha(0.4f);
                    mRlLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Password watcher: the threshold is 6 or more characters, not exactly 6. It does not read
        // isPswLogin, but the field is hidden in code mode.
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() >= 6) {
                    if (CheckPhoneNumHelper.isPhoneNumTrue(usernameEditText.getText().toString())) {
                        mRlLogin.setAlpha(1.0f);
                        mRlLogin.setClickable(true);
                    } else {
                        mRlLogin.setAlpha(0.4f);
                        mRlLogin.setClickable(false);
                    }
                } else {
                    mRlLogin.setAlpha(0.4f);
                    mRlLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Code watcher: the code must be exactly 6 characters, so 5 or 7 both disable the button,
        // and a valid phone is still required.
        et_send_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 6) {
                    if (CheckPhoneNumHelper.isPhoneNumTrue(usernameEditText.getText().toString())) {
                        mRlLogin.setAlpha(1.0f);
                        mRlLogin.setClickable(true);
                    } else {
                        mRlLogin.setAlpha(0.4f);
                        mRlLogin.setClickable(false);
                    }
                } else {
                    mRlLogin.setAlpha(0.4f);
                    mRlLogin.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //忘记密码跳转重新设置密码
        if (getIntent().getStringExtra(PHONE_NUM) != null && getIntent().getStringExtra(PASSWORD) != null) {
            // Each setText fires the watchers above, so the button's enabled state follows these
            // values.
            usernameEditText.setText(getIntent().getStringExtra(PHONE_NUM));
            passwordEditText.setText(getIntent().getStringExtra(PASSWORD));
            // Triggers the same handler as a tap, so the password login starts at once with the
            // phone and password passed in.
            mRlLogin.performClick();
        }
        // A stored account then overwrites the phone field, and the cursor moves to its end so
        // typing appends.
        if (LoginUserInfo.getData(getBaseContext(), LoginUserInfo.INDEX_ACCOUNT) != null) {
            usernameEditText.setText((String) LoginUserInfo.getData(getBaseContext(), LoginUserInfo.INDEX_ACCOUNT));
            usernameEditText.setSelection(usernameEditText.getText().toString().length());
        }
        // 检测APP更新
        new UpdateChecker(this, UpdateChecker.AutoUpdate).updataApp();
        // Shows the label followed by the value returned by getVersion.
        tv_current_version.setText("校云通家长端 V" + getVersion());
    }

    @OnClick({R.id.btn_send_code, R.id.clear_phone, R.id.loginBtn,R.id.forget_psw,R.id.tv_login_for_code})
    public void onForgetPswClick(View view) {
        // Single click handler for all five bound ids; it branches on the view id.
        switch (view.getId()) {
            case R.id.btn_send_code:
                if (CheckPhoneNumHelper.isPhoneNumTrue(usernameEditText.getText().toString().trim())) {
                    // The countdown starts before the request is sent, so the button is locked
                    // whatever the server answers.
                    startTimer();
                    //获取验证码
                    getLoginVerifyCode(usernameEditText.getText().toString().trim());
                } else {
                    ToastUtil.toShortToast(this, "请输入手机号码");
                }
                break;
            case R.id.clear_phone:
                // Clearing the text fires the phone watcher, which hides the clear icon and
                // disables the login button.
                usernameEditText.setText("");
                usernameEditText.setFocusable(true);
                usernameEditText.setFocusableInTouchMode(true);
                usernameEditText.requestFocus();
                // The keyboard opens only if it is not already shown.
                if (!KeyboardUtil.isSoftInputShow(this)) {
                    KeyboardUtil.openKeybord(usernameEditText, this);
                }
                break;
            case R.id.forget_psw:
                //跳转忘记密码执行部分
                Intent intent = new Intent(this, ForgetPswInputPhoneActivity.class);
                intent.putExtra("IS_FORGET_PSW", true);
                startActivity(intent);
                break;
            case R.id.loginBtn:
                if (isPswLogin) {
                    // The trimmed password is hashed inside loginXYT, not here.
                    currentUsername = usernameEditText.getText().toString().trim();
                    currentPassword = passwordEditText.getText().toString().trim();
                    //用户密码登录
                    loginXYT(currentUsername, currentPassword);
                } else {
                    //验证码登录
                    loginForCode(usernameEditText.getText().toString().trim(), et_send_code.getText().toString().trim());
                }
                break;
            case R.id.tv_login_for_code:
                // Switches the visible input: code mode shows the code row and hides the password
                // field. Each side clears the field it reveals, so stale input never enables the
                // button.
                if (isPswLogin) {
                    tv_login_for_code.setText(STR_PSW_LOGIN);
                    rl_send_code.setVisibility(View.VISIBLE);
                    passwordEditText.setVisibility(View.GONE);
                    et_send_code.setText("");
                } else {
                    tv_login_for_code.setText(STR_SEND_CODE_LOGIN);
                    rl_send_code.setVisibility(View.GONE);
                    passwordEditText.setVisibility(View.VISIBLE);
                    passwordEditText.setText("");
                }
                // Flipped after the views change. The case then falls into default, which only
                // breaks.
                isPswLogin = !isPswLogin;
            default:
                break;
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // Each call restarts at 60, disables the button and dims it to 0.6 alpha.
        secondsLeft = 60;
        btn_send_code.setText(secondsLeft + "秒后重试");
        btn_send_code.setClickable(false);
        btn_send_code.setAlpha(0.6f);
        // An existing task or timer is reused; stopTimer nulls both, so the next start after a
        // finished countdown builds fresh ones.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks start 1000 ms after scheduling, then repeat every 1000 ms.
                            // Example: 60 drops to 59 after one second; the sixtieth tick reaches
                            // 0 and calls stopTimer instead of updating the label.
                            secondsLeft--;
                            if (secondsLeft <= 0) {
                                stopTimer();
                            } else {
                                btn_send_code.setText(secondsLeft + "秒后重试");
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
     * 停止定时器
     */
    private void stopTimer() {
        // Both the timer and the task are cancelled and nulled, and then the button is restored to
        // its original label, clickable state and full alpha.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        btn_send_code.setText("获取验证码");
        btn_send_code.setClickable(true);
        btn_send_code.setAlpha(1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops queued ticks from running against the views of a destroyed
        // activity.
        if (timer != null)
            timer.cancel();
        if (timerTask != null)
            timerTask.cancel();
    }

    /**
     * 获取验证码
     */
    private void getLoginVerifyCode(String phoneNum) {
        Log.d(TAG, "getLoginVerifyCode======================" + phoneNum);
        // The arguments 0 and 3 are passed as-is to RequestUtils.
        RequestUtils.getInstance().getVeriftCode(0, phoneNum, 3, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "getLoginVerifyCode_result===================" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status value is discarded, but a missing key throws JSONException. The
                    // catch then only prints the stack trace, with no toast.
                    jsonObject.getInt("statusCode");
                    // The server hint is toasted whatever the status code.
                    ToastUtil.toLongToast(getBaseContext(),jsonObject.getString("statusHint"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or request failures go to handleException; nothing here resets the
                // countdown.
                handleException(ex);

                Log.d(TAG, "getLoginVerifyCode_error===================" + ex.toString());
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
     * 账号密码登录
     */
    private void loginXYT(String currentUsername, String psw) {
        // With no network it shows a toast and returns before the dialog or the request.
        if (!CommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        loginXYTDialog = new LoadingDialog(LoginActivity.this);
        loginXYTDialog.show();

        // The server receives the MD5 of the trimmed password encoded as UTF-8. This same hash is
        // stored when several students come back.
        final String password = MD5Util.MD5Encode(psw, "UTF-8");

        // The callback runs on the UI thread side of the xUtils request, so it updates views and
        // starts activities directly.
        RequestUtils.getInstance().login(currentUsername, password, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {

                // Dismissed first, so every branch below, including JSON errors, leaves no dialog
                // showing.
                loginXYTDialog.dismiss();

                Log.d(TAG, "login_result===================" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.getInt("statusCode");

                    // Only status 1 counts as success; any other status toasts the server's
                    // statusHint.
                    if (result == 1) {

                        // A missing or null data field is reported as a data exception instead of
                        // being parsed.
                        if (jsonObject.isNull("data") || jsonObject.getJSONArray("data") == null) {
                            ToastDataException(getBaseContext());
                            return;
                        }
                        JSONArray student = jsonObject.getJSONArray("data");

                        // The same JSON array is parsed again with fastjson into typed
                        // PublicStuMsg objects; the size of the list picks the route.
                        List<PublicStuMsg> list = com.alibaba.fastjson.JSONArray.parseArray(student.toString(), PublicStuMsg.class);
                        if (list.size() == 1) {
                            // For a single account, the multi-account cache from an earlier login
                            // is cleared.
                            SharedPreferencesUtil.clearSPData(getBaseContext(), USER_JSON_MSG);
                            PublicStuMsg stuMsg = (PublicStuMsg)list.get(0);
                            Log.d("TTTTTTTTTTTTTTTT","==================================="+stuMsg.toString());
                            // isPay 1 stores the login state and user info, so the next onCreate
                            // goes straight to the main page, then this activity finishes. Any
                            // other value opens the payment page and keeps this screen on the
                            // stack.
                            if (stuMsg.getIsPay() == 1) {
                                LoginUserInfo.saveLoginState(getBaseContext(), true);
                                LoginUserInfo.saveLoginUserInfo(getBaseContext(), stuMsg);
                                Intent intent = new Intent(LoginActivity.this,
                                        NewMainActivity.class);
                                startActivity(intent);
                                LoginActivity.this.finish();
                            } else {
                                Intent intent = new Intent(LoginActivity.this,
                                        PayXytServerActivity.class);
                                // A 0 id is sent as -1 and a null name as "". Example: schoolId 0
                                // is sent as -1, while 12 stays 12.
                                intent.putExtra("SCHOOL_ID", stuMsg.getSchoolId() == 0 ? -1 : stuMsg.getSchoolId());
                                intent.putExtra("USER_ID", stuMsg.getUserId() == 0 ? -1 : stuMsg.getUserId());
                                intent.putExtra("STU_NAME",stuMsg.getStudentName() == null ? "" : stuMsg.getStudentName());
                                startActivity(intent);
                            }
                        } else if (list.size() > 1) {
                            // With several students, the hashed password and the raw student JSON
                            // are cached for ChooseLoginUserActivity. The 3 is passed through to
                            // SharedPreferencesUtil. No login state is saved here.
                            SharedPreferencesUtil.setDataToSP(getBaseContext(), USER_JSON_MSG, PSW, password, 3);
                            SharedPreferencesUtil.setDataToSP(getBaseContext(), USER_JSON_MSG, STUDENT_MSG_LIST, student.toString(), 3);
                            Intent intent = new Intent(LoginActivity.this, ChooseLoginUserActivity.class);
                            startActivity(intent);
                        } else {
                            // An empty array with status 1 means no user was found.
                            ToastUtil.toShortToast(LoginActivity.this, STR_USER_EXCEPTION);
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, jsonObject.getString("statusHint"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a data field that is not an array, ends here with the
                    // data-exception toast.
                    e.printStackTrace();
                    ToastDataException(getBaseContext());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is dismissed before handleException reports the error.
                loginXYTDialog.dismiss();

                handleException(ex);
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
     * 验证码登录
     */
    private void loginForCode(String phoneNum, String verifyCode) {
        if (!CommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        loginXYTDialog = new LoadingDialog(LoginActivity.this);
        loginXYTDialog.show();

        // Same response handling as loginXYT, with two differences: the code is sent without
        // hashing, and the single-account path does not clear the USER_JSON_MSG store.
        RequestUtils.getInstance().loginForCode(phoneNum, verifyCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {

                loginXYTDialog.dismiss();

                Log.d(TAG, "login_result===================" + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int result = jsonObject.getInt("statusCode");

                    if (result == 1) {

                        if (jsonObject.isNull("data") || jsonObject.getJSONArray("data") == null) {
                            ToastDataException(getBaseContext());
                            return;
                        }
                        JSONArray student = jsonObject.getJSONArray("data");

                        List<PublicStuMsg> list = com.alibaba.fastjson.JSONArray.parseArray(student.toString(), PublicStuMsg.class);
                        if (list.size() == 1) {
                            // Example: one student with isPay 1 saves the login and opens
                            // NewMainActivity; with isPay 0 it opens PayXytServerActivity with the
                            // same 0-to--1 id mapping.
                            PublicStuMsg usersDTO = list.get(0);
                            Log.d("TTTTTTTTTTTTTTTT","==================================="+usersDTO.toString());
                            if (usersDTO.getIsPay() == 1) {
                                LoginUserInfo.saveLoginState(getBaseContext(), true);
                                LoginUserInfo.saveLoginUserInfo(getBaseContext(), usersDTO);
                                Intent intent = new Intent(LoginActivity.this,
                                        NewMainActivity.class);
                                startActivity(intent);
                                LoginActivity.this.finish();
                            } else {
                                Intent intent = new Intent(LoginActivity.this,
                                        PayXytServerActivity.class);
                                intent.putExtra("SCHOOL_ID", usersDTO.getSchoolId() == 0 ? -1 : usersDTO.getSchoolId());
                                intent.putExtra("USER_ID", usersDTO.getUserId() == 0 ? -1 : usersDTO.getUserId());
                                intent.putExtra("STU_NAME",usersDTO.getStudentName() == null ? "" : usersDTO.getStudentName());
                                startActivity(intent);
                            }
                        } else if (list.size() > 1) {
                            // In this flow the SMS code, not a password hash, is stored under the
                            // PSW key.
                            SharedPreferencesUtil.setDataToSP(getBaseContext(), USER_JSON_MSG, PSW, verifyCode, 3);
                            SharedPreferencesUtil.setDataToSP(getBaseContext(), USER_JSON_MSG, STUDENT_MSG_LIST, student.toString(), 3);
                            Intent intent = new Intent(LoginActivity.this, ChooseLoginUserActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.toShortToast(LoginActivity.this, STR_USER_EXCEPTION);
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, jsonObject.getString("statusHint"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastDataException(getBaseContext());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loginXYTDialog.dismiss();

                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When autoLogin is set, this returns right after super.onResume.
        if (autoLogin) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                final String[] permissions, int[] grantResults) {
            // Only request code 0 is handled here; every other code goes to super.
            if (requestCode==0) {
                // One result is treated as the location permission: a denial shows a dialog whose
                // confirm button opens the app's settings page.
                if (grantResults.length == 1) {// 获取位置权限
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                             new AlertDialog.Builder(this)
                             .setTitle("未授予位置权限")
                             .setMessage("可能导致部分功能不可用，建议您请打开该权限。")
                             .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                             dialog.dismiss();
                             }
                             })
                             .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                             // 引导用户到设置中去进行设置
                             goSystemSetting();
                             }
                             })
                             .show();
                    }

                } else if (grantResults.length == 2) {// 获取存储权限 和 位置权限
                    // With two results, index 0 is the storage grant. Its denial shows its own
                    // dialog and returns, so at most one dialog appears per result.
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        new AlertDialog.Builder(this)
                                .setMessage("您未授权存储空间权限，请前往设置权限页面设置允许权限。(否则会影响各别功能的使用)")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 引导用户到设置中去进行设置
                                        goSystemSetting();
                                    }
                                })
                                .show();
                        return;
                    }

                    // Index 1 is checked only when storage was granted, and its dialog uses the
                    // location wording.
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                            new AlertDialog.Builder(this)
                                    .setTitle("未授予位置权限")
                                    .setMessage("可能导致部分功能不可用，请打开该权限。")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 引导用户到设置中去进行设置
                                            goSystemSetting();
                                        }
                                    })
                                    .show();
                    }
                }
                return;
            }

            // Request code 0 never reaches this call, because its branch returns first.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    /**
     * 开启系统设置权限界面的方法
     */
   public void goSystemSetting() {
       Intent intent = new Intent();
       // NEW_TASK is added so the settings screen opens as its own task.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       // API 9 and above open the app-details settings screen for this package through a package:
       // URI.
       if (android.os.Build.VERSION.SDK_INT >= 9) {
           intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
           Uri uri = Uri.fromParts("package", getPackageName(), null);
           intent.setData(uri);
       } else if (android.os.Build.VERSION.SDK_INT <= 8) {
           intent.setAction(Intent.ACTION_VIEW);
           intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
           intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
       }
       startActivity(intent);
   }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
