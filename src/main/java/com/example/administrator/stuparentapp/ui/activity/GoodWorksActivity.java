/*
 * Hosts a GoodWorkFragment in the fl_good_work container under a colored status bar, and closes
 * when the back view is tapped. The fragment is added only on a fresh start, because after
 * recreation the fragment manager restores the existing one and adding again would stack a
 * duplicate.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.GoodWorkFragment;

public class GoodWorksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_good_works, R.color.top_bar_bg);

        if (savedInstanceState == null) {
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_good_work, new GoodWorkFragment());
            mFragmentTransaction.commit();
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
