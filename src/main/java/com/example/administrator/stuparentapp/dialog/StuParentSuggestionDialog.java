/*
 * Shows a dialog pinned to the bottom of the screen at full width, with a text box and cancel and
 * confirm buttons, and passes the trimmed text to a DialogCallback when confirm is pressed. The
 * constructor inflates the layout once and initView wires it, prefilling the box with the given
 * content if there is any. Each show() builds a new AlertDialog around that same view. Confirm
 * stays dimmed and unclickable while the box is empty. hide(), dismiss() and isShowing() act on
 * the dialog made by the latest show(), so show() must run before any of them, and
 * setDialogCallback must run before confirm is pressed.
 */
package com.example.administrator.stuparentapp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

public class StuParentSuggestionDialog implements View.OnClickListener {

    /**
     * Created only inside show() and null until then; a later show() replaces it.
     */
    private Dialog dialog;
    private Context mContext;
    /**
     * Set only through setDialogCallback; the confirm branch of onClick calls it directly, so it
     * must be set before confirm is tapped.
     */
    private DialogCallback dialogcallback;

    WindowManager windowManager;
    EditText editText;
    TextView tv_no;
    TextView tv_yes;
    private String content;
    View mContentView;

    public StuParentSuggestionDialog(Context mContext,String content,  WindowManager windowManager) {
        this.mContext = mContext;
        this.content=content;
        this.windowManager = windowManager;
        // Inflated with a null parent so that each new AlertDialog made in show() can take this
        // one view.
        mContentView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_stu_parent_suggestion, null);
        initView();
    }

    public void initView() {
        editText = (EditText) mContentView.findViewById(R.id.et_content);
        tv_no = (TextView) mContentView.findViewById(R.id.tv_no);
        tv_yes = (TextView) mContentView.findViewById(R.id.tv_yes);
        if (content != null){
            editText.setText(content);
            // Puts the cursor after the prefilled text: content of 5 characters puts it at index
            // 5.
            editText.setSelection(content.length());
        }
        //设置点击监听
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        // Confirm starts dimmed and unclickable unless the box already holds text; the watcher
        // below re-evaluates it on every text change.
        boolean hasText = editText.getText().length() > 0;
        tv_yes.setAlpha(hasText ? 1 : 0.4f);
        tv_yes.setClickable(hasText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, spaces included, so a box holding only spaces enables
                // confirm, and onPush then receives an empty string after trim().
                if(s.length()==0){//判断EditText是否输入，如果输入则enableBtn
                    tv_yes.setAlpha(0.4f);
                    tv_yes.setClickable(false);
                }else{
                    tv_yes.setAlpha(1);
                    tv_yes.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                // The callback runs before dismiss(), so it runs while the dialog is still open.
                dialogcallback.onPush(editText.getText().toString().trim());
                dismiss();
                break;
        }
    }

    //设置回调
    public void setDialogCallback(DialogCallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    //回调接口
    public interface DialogCallback {
        public abstract void onPush(String content);
    }

    //展示dialog
    public void show() {
        // The same content view is reused on every call, and after an earlier show() it still sits
        // in the old dialog's container. Android refuses to add a view that already has a parent,
        // so it is detached first.
        if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        // show() on the builder creates and displays the dialog, so its window already exists when
        // the lines below change it.
        dialog = new AlertDialog.Builder(mContext).setView(mContentView).show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //dialog显示在底部
        window.setWindowAnimations(R.style.dialogAnimationStyle);  //添加动画
        window.setBackgroundDrawable(null);//去掉window默认的边框
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        // The width is set to the display width after the dialog is shown, replacing the dialog's
        // default width.
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        window.setAttributes(p);
    }

    public void hide(){
        dialog.hide();
    }

    //关闭dialog
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
