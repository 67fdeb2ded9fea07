/*
 * Checks a mobile number in two steps, both of which must pass: the length must be exactly 11,
 * then the text must match a digit pattern.
 */
package com.example.administrator.stuparentapp.utils;

import android.text.TextUtils;

public class CheckPhoneNumHelper {
    /**
     * 判断手机号是否正确
     */
    public static boolean isPhoneNumTrue(String phone) {
        return CheckPhoneNumHelper.isMatchLength(phone, 11) && CheckPhoneNumHelper.isMobileNO(phone);
    }

    /**
     * 长度判断
     */
    public static boolean isMatchLength(String str, int length) {
        if (str.isEmpty())
            return false;
        else
            return str.length() == length;
    }

    /**
     * 格式判断
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        else {
            // The pattern needs a leading 1, a second digit from 1 to 9 and nine more digits, so
            // 11111111111 passes and 10111111111 fails.
            return mobiles.matches("[1][123456789]\\d{9}");
        }
    }
}
