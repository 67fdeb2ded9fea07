/*
 * Hosts StuParentSchoolFragment in the fl_stu_parent_school container and closes when the back
 * button is tapped.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.ui.fragment.StuParentSchoolFragment;

/**
 *学校
 */

public class StuParentSchoolListActivity extends BaseActivity {


    StuParentSchoolFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_stu_parent_school_list, R.color.top_bar_bg);


        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it, so adding it again would stack a second copy; in that case mFragment stays
        // null.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_stu_parent_school,
                    mFragment = new StuParentSchoolFragment()).commit();
        }
    }

    @OnClick({ R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

        }
    }
}
