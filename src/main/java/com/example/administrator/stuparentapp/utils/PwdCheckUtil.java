/*
 * Checks passwords against one pattern: "abc123" passes, while "abc" and "ab-12" fail.
 */
package com.example.administrator.stuparentapp.utils;

public class PwdCheckUtil {

    /**
     * 密码须同时包含字母和数字，且只含字母和数字
     */
    public static boolean isLetterDigit(String str) {
        return str.matches("^(?=.*[a-zA-Z])(?=.*[0-9])[a-zA-Z0-9]+$");
    }
}
