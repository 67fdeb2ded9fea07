/*
 * Hosts ClassFaceFragment in this screen's layout below the title bar, with a back button that
 * closes the activity.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.ClassFaceFragment;

/**
 * 班级风采
 */
public class ClassFaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_class_face, R.color.top_bar_bg);

        // After the activity is recreated, the fragment manager restores the earlier fragment.
        // Adding it only when no state was saved keeps a single copy.
        if (savedInstanceState == null) {
            // The fragment is added into fl_class_face on first creation, so the layout must contain
            // that container.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_class_face, new ClassFaceFragment()).commit();
        }
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
