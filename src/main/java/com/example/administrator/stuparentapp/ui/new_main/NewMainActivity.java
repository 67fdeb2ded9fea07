package com.example.administrator.stuparentapp.ui.new_main;

import android.os.Bundle;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;

/**
 * The main screen after login.
 */
public class NewMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_new_main, R.color.top_bar_bg);
    }
}
