/*
 * Registers a parent account for a student through a cascading school → grade → class → student
 * picker, followed by phone number, SMS code and password entry. The school list, with its nested
 * grades and classes, is fetched once on create. Students are fetched from the server each time a
 * different class is picked. The index and id fields use -1 for "nothing chosen", are shared by
 * the pickers and the click guards, and a new choice at one level resets every level below it.
 * Text watchers keep the code link and register button dimmed and unclickable until the inputs are
 * valid. On success the password is MD5-hashed and sent, and the returned student opens
 * PayXytServerActivity before this screen finishes.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.PublicStuMsg;
import com.example.administrator.stuparentapp.bean.RegisterStuMsg;
import com.example.administrator.stuparentapp.bean.SchoolMsg;
import com.example.administrator.stuparentapp.chat.utils.MD5Util;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.CheckPhoneNumHelper;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.PwdCheckUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Helpers not defined here (setContentViewAndStatusBar, TAG, ToastDataException, stringIsNull,
 * handleException) come from BaseActivity or its ancestors.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Starts dimmed via setViewAlpha in initData. All three text watchers recompute its state, so
     * it only becomes clickable when the phone is valid, the code is non-empty and the password
     * has at least 6 characters.
     */
    @BindView(R.id.btn_register)
    Button mBtnRegister;

    /**
     * The four picker labels show either the chosen name or one of the CHOOSE_* prompts after a
     * parent level is changed.
     */
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;

    @BindView(R.id.tv_grade)
    TextView tv_grade;

    @BindView(R.id.tv_class_name)
    TextView tv_class_name;

    @BindView(R.id.tv_stu_name)
    TextView tv_stu_name;

    /**
     * Serves both as the request link and as the countdown display. Only when its text equals
     * STR_SMSCODE will a tap send a new request.
     */
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;

    /**
     * The three floating titles are made visible only while their matching input is non-empty.
     */
    @BindView(R.id.tv_phone_num_title)
    TextView tv_phone_num_title;

    @BindView(R.id.tv_verify_code_title)
    TextView tv_verify_code_title;

    @BindView(R.id.tv_password_title)
    TextView tv_password_title;

    @BindView(R.id.et_phone_num)
    EditText et_phone_num;

    @BindView(R.id.display_psw)
    ImageView mDisPlayPsw;       //是否显示密码

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    /**
     * The tips text and its container are shown only when the verification-code request answers
     * with status 511, and hidden again on status 1.
     */
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    /**
     * Flipped after every tap on display_psw. While false, the next tap masks the password; while
     * true, the next tap reveals it.
     */
    boolean isPswTextHide = false;          //密码是否隐藏 默认显示

    /**
     * Filled by getSchoolMsg, which clears it before each request. Grade and class lists are read
     * from its elements by schoolIndex and gradeIndex, with no further network call.
     */
    List<SchoolMsg> mSchoolList;
    /**
     * Positions in the school list, the selected school's grade list and the selected grade's
     * class list; -1 means not chosen yet.
     */
    int schoolIndex;
    int gradeIndex;
    int classIndex;
    /**
     * Server ids sent with the student fetch and the registration. A student id of -1 blocks both
     * the code request and registration.
     */
    int mCurrentSchoolId;
    int mCurrentClassId;
    int mCurrentStuId;
    /**
     * Replaced by a new instance on every load. The load callbacks' onFinished dismisses whichever
     * instance is current.
     */
    LoadingDialog mLoadingDialog;
    /**
     * Cleared whenever the school or grade changes, and refilled by getClassStuList when a class
     * is picked.
     */
    List<RegisterStuMsg> mStuList;
    /**
     * The picked student. A non-null account on it means the student already has a registered
     * phone, which blocks both the code request and registration.
     */
    RegisterStuMsg mCurrentRegisterStu;
    /**
     * Compared with the typed code before registering, but only when it is non-null.
     */
    String resultSendCode;

    /**
     * Countdown length in seconds. With a first tick at delay 0 and a 1000 ms period, the label
     * shows 60 down to 1, and the 61st tick restores it, so the wait is about one minute.
     */
    public static final int SECOND_60 = 60;
    /**
     * Idle label of the code link. The click handler compares the label text with it to tell idle
     * from counting down.
     */
    public static final String STR_SMSCODE = "获取验证码";
    /**
     * The CHOOSE_* strings serve both as the placeholder text written back after a reset and as
     * toast messages in the click guards.
     */
    public static final String CHOOSE_SCHOOL = "请选择学校";
    public static final String CHOOSE_GRADE = "请选择年级";
    public static final String CHOOSE_CLASS = "请选择班级";
    public static final String CHOOSE_STU = "请选择学生";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initData, which reads and registers listeners on the bound views.
        setContentViewAndStatusBar(this, R.layout.activity_register);
        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // mTimer is null if no code was ever requested. Cancelling stops the task from posting
        // label updates after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        // Every level starts unselected; the click guards test these -1 values.
        schoolIndex = -1;
        gradeIndex = -1;
        classIndex = -1;
        mCurrentSchoolId = -1;
        mCurrentClassId = -1;
        mCurrentStuId = -1;

        // Both controls start dimmed and unclickable until the watchers see valid input.
        setViewAlpha(tv_get_verify_code, false);
        setViewAlpha(mBtnRegister, false);
        // The school list is requested immediately so the school picker has data by the time it is
        // tapped.
        getSchoolMsg();

        // Phone watcher: enables the code link for a valid number and re-checks the register
        // button against the other two fields.
        et_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    tv_phone_num_title.setVisibility(View.GONE);
                } else {
                    tv_phone_num_title.setVisibility(View.VISIBLE);
                }

                // Example: a valid phone, the password "abc12" (5 characters) and a filled code
                // leave the register button dimmed, because the password rule needs at least 6
                // characters.
                if (CheckPhoneNumHelper.isPhoneNumTrue(s.toString())) {
                    setViewAlpha(tv_get_verify_code, true);
                    if (et_password.getText().toString().length() >= 6 && et_verify_code.getText().toString().length() > 0) {
                        setViewAlpha(mBtnRegister, true);
                    } else {
                        setViewAlpha(mBtnRegister, false);
                    }
                } else {
                    setViewAlpha(tv_get_verify_code, false);
                    setViewAlpha(mBtnRegister, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Code watcher: an empty code returns early after disabling registration. Otherwise the
        // button needs a password of at least 6 characters and a valid phone.
        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 0) {
                    tv_verify_code_title.setVisibility(View.GONE);
                    setViewAlpha(mBtnRegister, false);
                    return;
                } else {
                    tv_verify_code_title.setVisibility(View.VISIBLE);
                }

                if (et_password.getText().toString().length() >= 6 && CheckPhoneNumHelper.isPhoneNumTrue(et_phone_num.getText().toString())) {
                    setViewAlpha(mBtnRegister, true);
                } else {
                    setViewAlpha(mBtnRegister, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() < 6) {
                    setViewAlpha(mBtnRegister, false);
                } else {
                    tv_password_title.setVisibility(View.VISIBLE);
                    if (et_verify_code.getText().toString().length() > 0 && CheckPhoneNumHelper.isPhoneNumTrue(et_phone_num.getText().toString())) {
                        setViewAlpha(mBtnRegister, true);
                    } else {
                        setViewAlpha(mBtnRegister, false);
                    }
                }

                // Runs after the length check, so a password of 1–5 characters still shows its
                // title while keeping the button disabled.
                if (s.toString().length() > 0) {
                    tv_password_title.setVisibility(View.VISIBLE);
                } else {
                    tv_password_title.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Dims to 40% opacity and turns off clickability, or restores full opacity and clickability.
     * Callers use it to gate the code link and the register button.
     */
    public void setViewAlpha(View v, boolean isCanClick) {
        if (isCanClick) {
            v.setAlpha(1f);
        } else {
            v.setAlpha(0.4f);
        }
        v.setClickable(isCanClick);
    }

    /**
     * ButterKnife routes taps on all eight views here; the view id selects the branch.
     */
    @OnClick({R.id.back, R.id.tv_get_verify_code, R.id.btn_register, R.id.tv_class_name, R.id.tv_stu_name, R.id.tv_school_name, R.id.tv_grade, R.id.display_psw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btn_register://注册

                // The checks run in order, and the first failure shows a toast and stops, so the
                // user sees one problem at a time.
                if (mCurrentSchoolId == -1 || mCurrentStuId == -1) {
                    ToastUtil.toShortToast(this, "请选择要注册的学生!");
                    return;
                }

                // An existing account means this student is already registered. Only its last four
                // characters are shown; for example, an account ending in 5678 yields "5678".
                if (mCurrentRegisterStu != null && mCurrentRegisterStu.getAccount() != null) {
                    String account = mCurrentRegisterStu.getAccount();
                    ToastUtil.toShortToast(this, "该学生已被尾号为" + account.substring(account.length() - 4, account.length()) + "的手机号注册，请直接登录！");
                    return;
                }

                if (!CheckPhoneNumHelper.isPhoneNumTrue(et_phone_num.getText().toString())) {
                    ToastUtil.toShortToast(this, "请输入正确的手机号!");
                    return;
                }

                if (et_verify_code.getText().toString().length() == 0) {
                    ToastUtil.toShortToast(this, "请输入验证码!");
                    return;
                }

                if (resultSendCode != null && !resultSendCode.equals(et_verify_code.getText().toString())) {
                    ToastUtil.toShortToast(this, "验证码有误!");
                    return;
                }

                // Per the toast message, the password must contain both digits and letters. The
                // 6-character minimum is enforced separately by the watchers.
                if (!PwdCheckUtil.isLetterDigit(et_password.getText().toString())) {
                    ToastUtil.toShortToast(this, "登录密码必须含有数字和字母！");
                    return;
                }

                // The raw password is passed on; registerUser hashes it before the request.
                registerUser(et_phone_num.getText().toString(), et_password.getText().toString(), et_verify_code.getText().toString());
                break;

            // Swaps the eye icon and switches the field between masked and plain text.
            case R.id.display_psw:

                if (!isPswTextHide) {
                    mDisPlayPsw.setImageResource(R.drawable.ic_psw_hide);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mDisPlayPsw.setImageResource(R.drawable.ic_psw_display);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                // Moves the cursor to the end of the text after the transformation method is
                // swapped, so typing continues at the end.
                if (et_password.getText().toString().length() > 0) {
                    et_password.setSelection(et_password.getText().toString().length());
                }
                // Flipped last so the flag describes the state that was just applied.
                isPswTextHide = !isPswTextHide;

                break;

            // The same student and already-registered checks as registration run first, so codes
            // are not sent for an unusable selection.
            case R.id.tv_get_verify_code://获取验证码
                if (mCurrentStuId == -1) {
                    ToastUtil.toShortToast(this, "请选择要注册的学生!");
                    return;
                }

                if (mCurrentRegisterStu != null && mCurrentRegisterStu.getAccount() != null) {
                    String account = mCurrentRegisterStu.getAccount();
                    ToastUtil.toShortToast(this, "该学生已被尾号为" + account.substring(account.length() - 4, account.length()) + "的手机号注册，请直接登录！");
                    return;
                }

                // While counting down, the label reads "Ns ..." and taps are ignored. This holds
                // even if the phone watcher has made the link clickable again.
                if (STR_SMSCODE.equals(tv_get_verify_code.getText().toString())) {
                    if (CheckPhoneNumHelper.isPhoneNumTrue(et_phone_num.getText().toString())) {
                        getVeriftCode(et_phone_num.getText().toString());
                        // Only the opacity is changed here; clickability is left as it was, and
                        // the label test above blocks repeat requests.
                        tv_get_verify_code.setAlpha(0.4f);
                        // The countdown starts as soon as the request is sent, without waiting for
                        // the server's reply.
                        startSecondTimer();
                    } else {
                        ToastUtil.toShortToast(this, "请输入正确的手机号！");
                    }
                }
                break;

            case R.id.tv_school_name:

                // With no schools loaded, the tap reports a data problem and retries the fetch
                // instead of opening an empty picker.
                if (mSchoolList == null || mSchoolList.size() <= 0) {
                    ToastDataException(this);
                    getSchoolMsg();
                    return;
                }
                showChooseSchoolDialog();
                break;

            case R.id.tv_grade:

                // Each lower picker requires every level above it, checked from the top down.
                if (schoolIndex == -1) {
                    ToastUtil.toShortToast(this, CHOOSE_SCHOOL);
                    return;
                }

                showChooseGradeDialog();
                break;

            case R.id.tv_class_name:
                if (schoolIndex == -1) {
                    ToastUtil.toShortToast(this, CHOOSE_SCHOOL);
                    return;
                }

                if (gradeIndex == -1) {
                    ToastUtil.toShortToast(this, CHOOSE_GRADE);
                    return;
                }
                showChooseClassDialog();
                break;

            case R.id.tv_stu_name:
                if (schoolIndex == -1) {
                    ToastUtil.toShortToast(this, CHOOSE_SCHOOL);
                    return;
                }

                if (gradeIndex == -1) {
                    ToastUtil.toShortToast(this, CHOOSE_GRADE);
                    return;
                }

                if (classIndex == -1) {
                    ToastUtil.toShortToast(this, CHOOSE_CLASS);
                    return;
                }

                showChooseStuDialog();
                break;
        }
    }

    TimerTask mTimerTask;
    Timer mTimer;
    int mCurrentSecond = SECOND_60;

    /**
     * TimerTask runs on a background thread, so every label change is posted to the UI thread via
     * runOnUiThread.
     */
    private void startSecondTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the count reaches 0, the idle label returns, and its opacity
                        // depends on whether the current phone number is valid. The task and timer
                        // are then cancelled, and the count resets so the next start begins again
                        // at 60.
                        if (mCurrentSecond == 0) {
                            tv_get_verify_code.setText(STR_SMSCODE);
                            if (CheckPhoneNumHelper.isPhoneNumTrue(et_phone_num.getText().toString())) {
                                tv_get_verify_code.setAlpha(1f);
                            } else {
                                tv_get_verify_code.setAlpha(0.4f);
                            }
                            mTimerTask.cancel();
                            mTimer.cancel();
                            mCurrentSecond = SECOND_60;
                        } else {
                            tv_get_verify_code.setText(DateTimeUtil.intToString(mCurrentSecond) + "s 后重发");
                            // Decremented after display, so the first tick shows 60 and the
                            // sixtieth shows 1.
                            mCurrentSecond--;
                        }
                    }
                });
            }
        };
        // A new Timer is created on each call; onDestroy cancels whichever one is current.
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /***
     * 选择学校
     */
    private void showChooseSchoolDialog() {
        // The array is built parallel to mSchoolList, so the dialog's "which" index selects the
        // same entry in both.
        final String[] items = new String[mSchoolList.size()];
        for (int i = 0; i < mSchoolList.size(); i++) {
            items[i] = mSchoolList.get(i).getSchoolName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择学校");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing the same school again is a no-op and keeps the lower selections. A
                // different school resets grade, class, student and the loaded student list.
                if (which != schoolIndex) {
                    schoolIndex = which;
                    tv_school_name.setText(stringIsNull(items[which]));
                    mCurrentSchoolId = mSchoolList.get(which).getSchoolId();
                    tv_grade.setText(CHOOSE_GRADE);
                    tv_class_name.setText(CHOOSE_CLASS);
                    tv_stu_name.setText(CHOOSE_STU);
                    mCurrentClassId = -1;
                    mCurrentStuId = -1;
                    gradeIndex = -1;
                    classIndex = -1;
                    mCurrentRegisterStu = null;
                    if (mStuList != null) {
                        mStuList.clear();
                    }
                }

            }
        });
        builder.show();
    }

    /***
     * 选择年级
     */
    private void showChooseGradeDialog() {
        // Grades come from the already-loaded school entry, so no request is made here.
        final List<SchoolMsg.GradeListBean> gradeList = mSchoolList.get(schoolIndex).getGradeList();
        final String[] items = new String[gradeList.size()];
        for (int i = 0; i < gradeList.size(); i++) {
            items[i] = gradeList.get(i).getGradeName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择年级");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new grade clears class and student state the same way a new school does, but
                // keeps the school.
                if (which != gradeIndex) {
                    gradeIndex = which;
                    tv_grade.setText(stringIsNull(items[which]));
                    tv_class_name.setText(CHOOSE_CLASS);
                    tv_stu_name.setText(CHOOSE_STU);
                    mCurrentClassId = -1;
                    mCurrentStuId = -1;
                    classIndex = -1;
                    mCurrentRegisterStu = null;
                    if (mStuList != null) {
                        mStuList.clear();
                    }
                }

            }
        });
        builder.show();
    }

    /***
     * 选择班级
     */
    private void showChooseClassDialog() {
        // Classes are read from the nested lists using both indexes, which the click guards have
        // already checked are not -1.
        final List<SchoolMsg.GradeListBean.ClassListBean> classList = mSchoolList.get(schoolIndex).getGradeList().get(gradeIndex).getClassList();
        final String[] items = new String[classList.size()];
        for (int i = 0; i < classList.size(); i++) {
            items[i] = classList.get(i).getClassName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择班级");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a different class triggers a student fetch; re-picking the same class keeps
                // the current student list.
                if (which != classIndex) {
                    classIndex = which;
                    tv_class_name.setText(stringIsNull(items[which]));
                    mCurrentClassId = classList.get(which).getClassId();

                    tv_stu_name.setText(CHOOSE_STU);
                    mCurrentStuId = -1;
                    mCurrentRegisterStu = null;
                    getClassStuList(mCurrentSchoolId, mCurrentClassId);
                }

            }
        });
        builder.show();
    }

    /***
     * 选择学生
     */
    private void showChooseStuDialog() {
        // If the student fetch has not completed or returned no data, this dialog lists no
        // students.
        final String[] items = new String[mStuList.size()];
        for (int i = 0; i < mStuList.size(); i++) {
            items[i] = mStuList.get(i).getStudentName();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择学生");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // There is no same-index check here; every pick overwrites the student id and the
                // chosen record.
                tv_stu_name.setText(stringIsNull(items[which]));
                mCurrentStuId = mStuList.get(which).getStudentId();
                mCurrentRegisterStu = mStuList.get(which);
            }
        });
        builder.show();
    }

    /**
     * 获取所有学校信息
     */
    private void getSchoolMsg() {
        // The list is reused and emptied before the request, so a failed load leaves it empty and
        // the school tap retries.
        if (mSchoolList == null) {
            mSchoolList = new ArrayList<>();
        } else {
            mSchoolList.clear();
        }

        // Any dialog still showing is dismissed, then a fresh one is shown. Both branches end by
        // showing a new instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, "加载中...");
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isDismiss()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = new LoadingDialog(this, "加载中...");
                mLoadingDialog.show();
            } else {
                mLoadingDialog = new LoadingDialog(this, "加载中...");
                mLoadingDialog.show();
            }
        }

        RequestUtils.getInstance().getAllSchoolMsg(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getAllSchoolMsg_result===================" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 1) {
                        // isNull is tested first so a JSON null "data" reports a data problem
                        // instead of reaching getJSONArray.
                        if (jsonObject.isNull("data") || jsonObject.getJSONArray("data") == null) {
                            ToastDataException(getBaseContext());
                        } else {
                            // The org.json array is turned back into text and reparsed with
                            // fastjson into SchoolMsg beans, including their nested grade and
                            // class lists.
                            List<SchoolMsg> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), SchoolMsg.class);
                            mSchoolList.addAll(list);
                        }
                    } else {
                        // Any status other than 1 shows the server's statusHint as a toast, and
                        // the list stays empty.
                        String statusHint = jsonObject.getString("statusHint");
                        Toast.makeText(getBaseContext(), statusHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "getAllSchoolMsg_error===================" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows both success and error, so the loading dialog closes either
                // way.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取班级内所有学生信息
     */
    private void getClassStuList(int currentSchoolId, int currentClassId) {
        // Same load pattern as getSchoolMsg, producing RegisterStuMsg records for the picked
        // school and class.
        if (mStuList == null) {
            mStuList = new ArrayList<>();
        } else {
            mStuList.clear();
        }

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, "加载中...");
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isDismiss()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = new LoadingDialog(this, "加载中...");
                mLoadingDialog.show();
            } else {
                mLoadingDialog = new LoadingDialog(this, "加载中...");
                mLoadingDialog.show();
            }
        }

        Log.d(TAG, "getStuMsgFromClass_result======================" + currentSchoolId + "=========" + currentClassId);
        RequestUtils.getInstance().getStuMsgFromClass(currentSchoolId, currentClassId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getStuMsgFromClass_result===================" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    // Status 1 with data fills mStuList for the student picker. Other statuses
                    // toast the server hint.
                    if (statusCode == 1) {
                        if (jsonObject.isNull("data") || jsonObject.getJSONArray("data") == null) {
                            ToastDataException(getBaseContext());
                        } else {
                            List<RegisterStuMsg> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), RegisterStuMsg.class);
                            mStuList.addAll(list);
                        }
                    } else {
                        String statusHint = jsonObject.getString("statusHint");
                        Toast.makeText(getBaseContext(), statusHint, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "getStuMsgFromClass_error===================" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone_num
     */
    private void getVeriftCode(String phone_num) {
        Log.d(TAG, "getVeriftCode_======================" + phone_num);
        // The numeric arguments 0 and 1 are passed through unchanged. Status 1 hides the tips
        // banner, 511 shows statusHint inside it, and any other status shows statusHint as a
        // toast.
        RequestUtils.getInstance().getVeriftCode(0, phone_num, 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getVeriftCode_result===================" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        ll_tips.setVisibility(View.GONE);
                    } else if (statusCode == 511) {
                        ll_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText(stringIsNull(statusHint));
                    } else {
                        Toast.makeText(getBaseContext(), statusHint, Toast.LENGTH_SHORT).show();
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
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 注册用户
     *
     * @param phone_num
     * @param psw
     * @param smsCode
     */
    private void registerUser(String phone_num, String psw, String smsCode) {
        Log.d(TAG, "registerUser======================" + phone_num);
        // Only the MD5 hash of the UTF-8 password is passed to the request, along with the
        // selected school and student ids.
        String md5_psw = MD5Util.MD5Encode(psw, "UTF-8");
        RequestUtils.getInstance().registerUser(mCurrentSchoolId, mCurrentStuId, phone_num, md5_psw, smsCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "registerUser_result===================" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    if (statusCode == 1) {
                        // On success with data, the first returned record opens
                        // PayXytServerActivity.
                        if (!jsonObject.isNull("data") && jsonObject.getJSONArray("data") != null) {
                            List<PublicStuMsg> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), PublicStuMsg.class);
                            PublicStuMsg stu = list.get(0);
                            if (stu != null) {
                                Intent intent = new Intent(RegisterActivity.this, PayXytServerActivity.class);
                                // A returned id of 0 is passed on as -1, the same "not set" value
                                // this screen uses. For example, schoolId 0 becomes SCHOOL_ID -1.
                                intent.putExtra("SCHOOL_ID", stu.getSchoolId() == 0 ? -1 : stu.getSchoolId());
                                intent.putExtra("USER_ID", stu.getUserId() == 0 ? -1 : stu.getUserId());
                                intent.putExtra("STU_NAME", stu.getStudentName());
                                startActivity(intent);
                            }
                        }

                        // Finishes on any status-1 reply, whether or not a record was returned and
                        // the next screen was opened.
                        finish();
                    } else {
                        // On failure the screen stays open with its inputs intact and shows the
                        // server's statusHint.
                        String statusHint = jsonObject.getString("statusHint");
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors go to the inherited handler. The screen stays open so
                // the user can retry.
                handleException(ex);
                Log.d(TAG, "registerUser_error===================" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
