/*
 * Shows loading, list and yes/no dialogs on an Activity through one shared instance. getInstance
 * stores the Activity in a static field on every call, so each later dialog is built on whichever
 * Activity was passed last. The loading-dialog methods share one tracked LoadingDialog: showing a
 * new one first dismisses any still-open one, and hideLoadingDialog and isDialogDismiss act only
 * on that tracked dialog. List and hint dialogs are not tracked, and the user's choices reach the
 * caller through the two listener interfaces at the end.
 */
package com.example.administrator.stuparentapp.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.stuparentapp.chat.dialog.HintDailog;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;

import java.util.List;

public class DialogHelper {

    /**
     * Created lazily on the first getInstance call, then reused for every caller.
     */
    static DialogHelper mInstance;
    static Activity mContext;

    //加载页面用到的变量
    LoadingDialog mLoadingDialog;

    public static DialogHelper getInstance(Activity context){
        // Set before the null check, so even the reused instance switches to the caller's
        // Activity.
        mContext = context;
        if(mInstance == null){
            mInstance = new DialogHelper();
        }
        return mInstance;
    }

    /*
    展示加载框
     */
    public void showLoadingDialog(){
        //将其他的隐藏
        if(mLoadingDialog != null && mLoadingDialog.isDismiss() == false){
            mLoadingDialog.dismiss();
        }
        // Replaces the tracked reference. The previous dialog is dismissed above because, once
        // this field is overwritten, it could no longer be hidden through this helper.
        mLoadingDialog = new LoadingDialog(mContext,"加载中...");
        mLoadingDialog.show();
    }

    /**
     * Same as the no-argument version, but shows the caller's text instead of the default loading
     * message.
     */
    public void showLoadingDialog(String message){
        //将其他的隐藏
        if(mLoadingDialog != null && mLoadingDialog.isDismiss() == false){
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(mContext, message);
        mLoadingDialog.show();
    }

    /*
    展示删除加载框
     */
    public void showDeleteLoadingDialog(){
        //将其他的隐藏
        if(mLoadingDialog != null && mLoadingDialog.isDismiss() == false){
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new LoadingDialog(mContext,"正在删除...");
        mLoadingDialog.show();
    }
    /*
    隐藏加载框
     */
    public void hideLoadingDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isDismiss() == false){
            mLoadingDialog.dismiss();
        }
    }
    /*
    判断加载框是否已关闭。
     */
    public boolean isDialogDismiss(){
        // Defaults to false, so if no loading dialog was ever shown this reports it as not
        // dismissed.
        boolean isDismissed = false;
        if(mLoadingDialog != null){
            isDismissed = mLoadingDialog.isDismiss();
        }
        return isDismissed;
    }

    /**
     * 选择并且处理选项
     * @param title 列表选项的标题
     * @param items 填入数据
     * @param listener 监听selected事件
     */
    public void showListDialog(final String title, final String[] items, final DialogItemClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // which is the tapped row's index into items, so the listener gets both the
                    // label and its position; tapping the second row passes items[1] and 1.
                    listener.onItemClick(items[which], which);
                }
            }
        });
        builder.show();
    }

    /**
     * 选择并且处理选项
     * @param list 数据
     * @param title 列表选项的标题
     * @param listener 监听selected事件
     */
    public void showListDialog(final String title, final List<String> list, final DialogItemClickListener listener){
        if(list != null){
            // Copies the list into an array because AlertDialog.Builder.setItems takes an array,
            // and the click handler indexes into this copy.
            final String[] items = new String[list.size()];
            for(int i=0;i<list.size();i++){
                items[i] = list.get(i);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(title);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onItemClick(items[which], which);
                    }
                }
            });
            builder.show();
        }else{
            // A null list shows no dialog, only the short data-error toast.
            ToastUtil.ToastDataException(mContext);
        }
    }
    /**
     * 普通提示框
     */
    public void showNormalDialog(String content, String yesHint, String noHint, final DialogYesClickListener listener){

        final HintDailog dialog = new HintDailog(mContext);
        dialog.setContent(content);
        dialog.setNeedOutAnim(false);
        dialog.setOnNoBtnClickListener(noHint, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons close the dialog before calling back, so the listener runs after
                // the dialog is dismissed. With a null listener the buttons just close it.
                dialog.dismiss();
                if(listener != null){
                    listener.onNoClick();
                }
            }
        });

        dialog.setOnYesBtnClickListener(yesHint, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null){
                    listener.onYesClick();
                }
            }
        });
        dialog.show();

    }

    /*
    普通dialog点击事件回调
     */
    public interface DialogYesClickListener{

        public void onYesClick();

        public void onNoClick();
    }

    /*
    选择列表的点击事件回调
     */
    public interface DialogItemClickListener{

        public void onItemClick(String content, int position);
    }


}
