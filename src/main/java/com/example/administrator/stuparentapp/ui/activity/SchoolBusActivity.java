package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.me.SchoolBusFragment;

/**
 * @title 校园巴士的activity
 */
public class SchoolBusActivity extends BaseActivity {

    SchoolBusFragment schoolBusFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this,R.layout.activity_school_bus,R.color.top_bar_bg);
        // The first onCreate adds a new SchoolBusFragment into fl_school_bus, a recreated one reuses
        // the restored fragment, and the reference is kept in schoolBusFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_school_bus,schoolBusFragment = new SchoolBusFragment()).commit();
        } else {
            schoolBusFragment = (SchoolBusFragment) getSupportFragmentManager().findFragmentById(R.id.fl_school_bus);
        }
    }
    /** The fragment asks through this activity, so its answer is passed on to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        schoolBusFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;

        }
    }
}
