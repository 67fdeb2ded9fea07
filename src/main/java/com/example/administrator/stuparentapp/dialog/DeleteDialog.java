/*
 * Wraps a Dialog instead of extending one. The constructor builds the content through initView,
 * then pins the window to the bottom of the screen with the dialogAnimationStyle animations and
 * the full display width. Taps come to this object's onClick, which closes the dialog and, for
 * delete, calls the callback set through setDialogCallback; that callback is called without a
 * check, so it has to be set before a delete tap.
 */
package com.example.administrator.stuparentapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

/**
 * Bottom dialog with one delete choice (its text given) and cancel. Delete calls
 * DeleteDialogCallback.delete(); cancel only closes.
 */
public class DeleteDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context mContext;

    public DeleteDialog(Context context, WindowManager service, String deleteText) {
        mContext = context;
        // initView has to run before the window is used, because it is what creates dialog.
        initView(deleteText);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogAnimationStyle);

        Display d = service.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Display.getWidth is the screen width in pixels, so the sheet spans the whole bottom
        // edge.
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
    }

    public void initView(String deleteText) {
        dialog = new Dialog(mContext, R.style.dialog);
        // A tap outside closes the dialog the same way cancel does, without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_delete);
        TextView delete = (TextView) dialog.findViewById(R.id.delete);
        delete.setText(deleteText);
        delete.setOnClickListener(this);
        dialog.findViewById(R.id.cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                dismiss();
                dialogCallback.delete();
                break;
            case R.id.cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setDialogCallback(DeleteDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    DeleteDialogCallback dialogCallback;

    public interface DeleteDialogCallback {
        void delete();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
