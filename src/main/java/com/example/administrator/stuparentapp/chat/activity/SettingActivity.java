/*
 * Shows the settings screen: on creation it adds itself to the application's activity list and
 * decides from stored login data whether the switch-account entry is visible. It also displays the
 * app version. onClick routes each clickable row by view id to another screen, to the update
 * checker or to logout.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StudentMsg;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.activity.ChooseLoginUserActivity;
import com.example.administrator.stuparentapp.ui.activity.PrivacyPolicyActivity;
import com.example.administrator.stuparentapp.ui.activity.UpdateLoginPhoneNumActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.UpdateChecker;

import java.util.List;

/**
 * Setting screen
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.version)
    TextView mTvVersion;
    @BindView(R.id.change_user)
    TextView mTvChangeUser;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentViewAndStatusBar(this, R.layout.activity_setting, R.color.top_bar_bg);
        setStatusBarTextColorBlack(this);
        DemoApplication.getInstance().mActivitys.add(this);
        //初始化检测
        List<StudentMsg> studentMsgList = JSONArray.parseArray(SharedPreferencesUtil.
                getStringDataFromSP(this, "USER_JSON_MSG", "STUDENT_MSG_LIST"), StudentMsg.class);
        String password = SharedPreferencesUtil.getStringDataFromSP(this, "USER_JSON_MSG", "PSW");
        // The switch-account entry shows only when at least one student and a non-empty password
        // are stored. For example, one student with password "" hides it, and so does a missing
        // list or a missing password.
        if (studentMsgList != null && password != null) {
            if (studentMsgList.size() > 0 && password.length() > 0) {
                //显示账号切换
                mTvChangeUser.setVisibility(View.VISIBLE);
            } else {
                mTvChangeUser.setVisibility(View.GONE);
            }
        } else {
            mTvChangeUser.setVisibility(View.GONE);
        }
        // Prefixes the version name with V and a tab character.
        mTvVersion.setText("V	" + UpdateChecker.getVersionName(this));
    }

    @OnClick({R.id.back, R.id.tv_privacy_policy, R.id.change_phone_num, R.id.change_psw, R.id.logout, R.id.check_update,
    R.id.change_user
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.change_phone_num:
                startActivity(new Intent(this, UpdateLoginPhoneNumActivity.class));
                break;
            case R.id.change_psw:
                startActivity(new Intent(this, ChangePswInputPhoneActivity.class));
                break;
			case R.id.logout:
				logout();
				break;
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.check_update:
                // Runs an update check in UpdateChecker's ClickUpdate mode.
                new UpdateChecker(this, UpdateChecker.ClickUpdate).updataApp();
                break;
            case R.id.change_user:
                //账号切换
                startActivity(new Intent(this, ChooseLoginUserActivity.class));
                break;
        }
    }
}
