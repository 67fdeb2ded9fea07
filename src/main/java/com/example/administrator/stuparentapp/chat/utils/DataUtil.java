/*
 * Turns missing text into an empty string: a null TextView, a null String and the literal text
 * "null" all become "", and any other text is returned unchanged.
 */
package com.example.administrator.stuparentapp.chat.utils;

import android.widget.TextView;

/**
 * 处理空指针等
 */

public class DataUtil {
    //获取的控件信息
    public static String textViewIsNull(TextView info) {
        String mInfo;
        if (info==null) {
            mInfo = "";
        } else {
            mInfo = stringIsNull(info.getText().toString());
        }
        return mInfo;
    }

    //传入的String可能为null
    public static String stringIsNull(String info) {
        String mInfo;
        if (info == null || "null".equals(info)) {
            mInfo = "";
        } else {
            mInfo = info;
        }
        return mInfo;
    }
}
