package com.example.administrator.stuparentapp.utils;

public class SystemUtil {

    public static final int SYSTEM_TYPE_ANDROID = 1;

    /**
     * The platform this app runs on, as the version service numbers it (1 Android).
     */
    public static int getSystemType() {
        return SYSTEM_TYPE_ANDROID;
    }
}
