/*
 * Answers network questions for one connection type or for any connection. The per-type checks
 * count a network that is still connecting as on, while checkNet requires the active network to be
 * connected. A type the device lacks gives null info and so false.
 */
package com.example.administrator.stuparentapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

    /**
     * 移动数据是否开启
     */
    public static boolean isMobileDataEnable(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * WIFI是否开启
     */
    public static boolean isWifiDataEnable(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 是否有可用网络
     */
    public static boolean checkNet(Context context) {
        return CommonUtils.isNetWorkConnected(context);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(type);
        return info != null && info.isConnectedOrConnecting();
    }
}
