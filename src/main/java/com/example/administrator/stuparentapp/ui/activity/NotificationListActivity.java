/*
 * Hosts a NotifyFragment in the fl_notify container under a colored status bar, and closes when
 * the back view is tapped.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.NotifyFragment;

public class NotificationListActivity extends BaseActivity {

    NotifyFragment mNotifyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_notification_list, R.color.top_bar_bg);


        // On first creation the fragment is created and added. After recreation the fragment
        // manager has already restored it, so the field is pointed at that instance by container
        // id rather than adding a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mNotifyFragment = new NotifyFragment();
            mFragmentTransaction.add(R.id.fl_notify, mNotifyFragment);
            mFragmentTransaction.commit();
        } else {
            mNotifyFragment = (NotifyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_notify);
        }
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
