package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.FaceRecordFragment;

/**
 * Hosts a FaceRecordFragment under a top bar with a back button.
 */
public class FaceRecordListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_face_record_list, R.color.top_bar_bg);

        // On first creation, adds the fragment into fl_face_record and keeps a reference in one step;
        // on recreation, picks up the restored one. The layout must contain that container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_face_record, mFaceRecordFragment = new FaceRecordFragment()).commit();
        } else {
            mFaceRecordFragment = (FaceRecordFragment) getSupportFragmentManager().findFragmentById(R.id.fl_face_record);
        }
    }

    FaceRecordFragment mFaceRecordFragment;

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

        }
    }
}
