/*
 * Lets a user with several stored student profiles choose which one to enter the app with. The
 * profile list and the password are read from the "USER_JSON_MSG" preferences and shown in a list.
 * Choosing a paid profile marks the user as logged in, saves that profile, closes the tracked
 * activities and opens the main screen. Choosing an unpaid profile opens the payment screen with
 * the profile's school, user id and student name.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.ChooseUserLoginAdapter;
import com.example.administrator.stuparentapp.bean.PublicStuMsg;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.activity.PayXytServerActivity;
import com.example.administrator.stuparentapp.chat.utils.LoginUserInfo;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ChooseLoginUserActivity
 * @Function: 选择进入app的状态
 */
public class ChooseLoginUserActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ChooseUserLoginAdapter mAdapter;
    ArrayList<PublicStuMsg> mList;
    String mPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_choose_login_user, R.color.top_bar_bg);
        mList = new ArrayList<>();
        // A null result from parseArray, meaning no stored list, is treated as an empty list.
        List<PublicStuMsg> datas = JSONArray.parseArray(SharedPreferencesUtil.getStringDataFromSP(
                ChooseLoginUserActivity.this, "USER_JSON_MSG", "STUDENT_MSG_LIST"), PublicStuMsg.class);
        if (datas != null) {
            mList.addAll(datas);
        }
        mPsw = SharedPreferencesUtil.getStringDataFromSP(ChooseLoginUserActivity.this, "USER_JSON_MSG", "PSW");
        // An empty profile list or an empty stored password closes the screen and shows the data
        // error toast. finish() does not end onCreate, so the list setup below still runs.
        if (mList.size() <= 0 || mPsw.length() <= 0) {
            finish();
            ToastDataException(ChooseLoginUserActivity.this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChooseUserLoginAdapter();
        mAdapter.setDatas(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                PublicStuMsg msg = (PublicStuMsg) item;
                //跳转到登录主界面
                if (msg.getIsPay() == 1) {
                    // 标记已经登录
                    LoginUserInfo.saveLoginState(getBaseContext(), true);
                    //保存最近登录人的基本信息
                    LoginUserInfo.saveLoginUserInfo(getBaseContext(), msg);
                    //关闭登录页面
                    for (Activity a : DemoApplication.mActivitys) {
                        a.finish();
                    }
                    Intent intent = new Intent(ChooseLoginUserActivity.this, NewMainActivity.class);
                    startActivity(intent);
                    // Finishing here keeps Back from returning to the profile chooser.
                    finish();
                } else {
                    Intent intent = new Intent(ChooseLoginUserActivity.this, PayXytServerActivity.class);
                    // A 0 id is sent as -1 and a null name as "". For example, a profile with
                    // schoolId 0 arrives at the payment screen as SCHOOL_ID -1.
                    intent.putExtra("SCHOOL_ID", msg.getSchoolId() == 0 ? -1 : msg.getSchoolId());
                    intent.putExtra("USER_ID", msg.getUserId() == 0 ? -1 : msg.getUserId());
                    intent.putExtra("STU_NAME", msg.getStudentName() == null ? "" : msg.getStudentName());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.common_back_txt)
    public void onBackClick() {
        finish();
    }
}
