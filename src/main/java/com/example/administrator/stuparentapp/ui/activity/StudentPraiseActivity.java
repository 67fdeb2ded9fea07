/*
 * Hosts the student prize fragment in a container and closes when the back control is tapped.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.StudentPrizeFragment;

public class StudentPraiseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_student_praise,R.color.top_bar_bg);

        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

        // After recreation, the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start keeps a single copy.
        if (savedInstanceState == null) {
            transaction.add(R.id.fl_stu_praise,new StudentPrizeFragment());
        }
        transaction.commit();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }


}
