/*
 * Shows a narrow dialog over a comment that offers copy and delete. The constructor builds the
 * view and wires both buttons to dismiss first and then call the DialogCallback, which may be set
 * at any time before a tap. The caller chooses for each comment whether delete is shown. onCreate
 * sets the window to two thirds of the screen width, measured through the WindowManager that was
 * passed in.
 */
package com.example.administrator.stuparentapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.example.administrator.stuparentapp.R;

/**
 * 评论操作：a small dialog over a long-pressed comment with 复制 and, for one's own comment, 删除.
 */
public class CommentDialog extends Dialog {

    private final WindowManager mWindowManager;
    private DialogCallback mCallback;
    private View mDelete;

    public CommentDialog(Context context, WindowManager windowManager) {
        super(context, R.style.dialog);
        mWindowManager = windowManager;
        setContentView(R.layout.dialog_comment);
        mDelete = findViewById(R.id.tv_delete);
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs; with no callback set, a tap only
                // closes it.
                dismiss();
                if (mCallback != null) {
                    mCallback.copy();
                }
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.delete();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic: on a 1080-pixel-wide screen the dialog is 1080*2/3 = 720 pixels
        // wide.
        params.width = metrics.widthPixels * 2 / 3;
        getWindow().setAttributes(params);
    }

    public void setDeleteVisi() {
        mDelete.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the dialog closes up and shows only the copy choice.
     */
    public void setDeleteGone() {
        mDelete.setVisibility(View.GONE);
    }

    public void setDialogCallback(DialogCallback callback) {
        mCallback = callback;
    }

    public interface DialogCallback {
        void copy();

        void delete();
    }
}
