/*
 * Builds a bottom-anchored, full-width dialog with four reminder-time options and a cancel button.
 * A tap on an option reports a position code through DialogCallback and then dismisses the dialog.
 * A tap on cancel dismisses it without a callback. The wrapped Dialog is created in the
 * constructor, and show, hide and dismiss act on it.
 */
package com.example.administrator.stuparentapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.administrator.stuparentapp.R;

public class BeforeRemindDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;

    public BeforeRemindDialog(Context context, WindowManager service) {
        mContext = context;
        // initView creates the Dialog, so it must run before getWindow is read below.
        initView();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnimationStyle);

        Display d = service.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Width is taken from the default display of the WindowManager passed in, so the dialog
        // spans the full screen width.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
    }

    public void initView() {
        dialog = new Dialog(mContext, R.style.dialog);
        // A touch outside cancels the dialog without any callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_before_remind);
        dialog.findViewById(R.id.remind_on_time).setOnClickListener(this);
        dialog.findViewById(R.id.remind_before_five_minute).setOnClickListener(this);
        dialog.findViewById(R.id.remind_before_ten_minute).setOnClickListener(this);
        dialog.findViewById(R.id.remind_before_thirty_minute).setOnClickListener(this);
        dialog.findViewById(R.id.cancle).setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Maps each option to a position: on time 0, five minutes 1, ten minutes 2, thirty minutes
        // 3. The callback runs before dismiss and is called without a null check, so
        // setDialogCallback must be called before the dialog is shown.
        int position = -1;
        switch (v.getId()) {
            case R.id.remind_on_time:
                //准点提醒
                position = 0;
                dialogcallback.onResult(position);
                dismiss();
                break;
            case R.id.remind_before_five_minute:
                //提前5分钟提醒
                position = 1;
                dialogcallback.onResult(position);
                dismiss();
                break;
            case R.id.remind_before_ten_minute:
                //提前10分钟提醒
                position = 2;
                dialogcallback.onResult(position);
                dismiss();
                break;
            case R.id.remind_before_thirty_minute:
                //提前30分钟提醒
                position = 3;
                dialogcallback.onResult(position);
                dismiss();
                break;
            case R.id.cancle:
                dismiss();
                break;
            default:
                break;

        }

    }

    public void setDialogCallback(DialogCallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    DialogCallback dialogcallback;

    public interface DialogCallback {
        public void onResult(int position);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        // hide only makes the dialog invisible so show can bring it back; dismiss removes it.
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
