/*
 * Collects the parent's handwritten signature on a LinePathView. Save refuses an untouched pad
 * with a prompt. Otherwise it writes the drawing to the path held in ForAdviceActivity.path1 and
 * finishes with result code 101; if the write fails, the screen stays open and shows an error
 * toast. Clear empties the pad, and cancel finishes without setting a result.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.LinePathView;

import java.io.IOException;

/**
 * The signature screen (landscape by the manifest): the parent signs on the pad; 保存 writes the
 * signature to ForAdviceActivity.path1 and returns 101, 清除 starts over, 取消 closes.
 */
public class LandscapeActivity extends BaseActivity {

    @BindView(R.id.clear1)
    Button mClear;
    @BindView(R.id.save1)
    Button mSave;
    @BindView(R.id.cancel)
    Button cAndel;
    @BindView(R.id.view)
    LinePathView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landscape);
        // Binding has to follow setContentView, because the bound buttons and pad are found in
        // that layout.
        ButterKnife.bind(this);

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathView.clear();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pathView.getTouched()) {
                    ToastUtil.toShortToast(LandscapeActivity.this, "请先签名");
                    return;
                }
                try {
                    pathView.save(ForAdviceActivity.path1);
                    // The result is set only after save returns normally, so 101 is returned only
                    // when the file was written.
                    setResult(101);
                    finish();
                } catch (IOException e) {
                    ToastUtil.toShortToast(LandscapeActivity.this, "签名保存失败");
                }
            }
        });
        cAndel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
