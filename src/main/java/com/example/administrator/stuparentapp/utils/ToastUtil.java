/*
 * Shows Android toasts with a short or long duration, plus two fixed messages built on the short
 * form.
 */
package com.example.administrator.stuparentapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * 长短Toast
     */
    public static final int L_SHORT = 0;
    public static final int L_LONG = 1;

    public static void toToast(Context context,String content,int length){
        // length goes straight to Toast.makeText, where L_SHORT and L_LONG equal
        // Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
        Toast.makeText(context,content,length).show();
    }

    public static void toShortToast(Context context,String content){
        toToast(context,content,L_SHORT);
    }

    public static void toLongToast(Context context,String content){
        toToast(context,content,L_LONG);
    }

    public static void ToastDataException(Context context){
        toShortToast(context,"数据异常。");
    }

    public static void ToastInDevelopment(Context context){
        toShortToast(context,"本功能尚未开放，敬请期待。");
    }
}
