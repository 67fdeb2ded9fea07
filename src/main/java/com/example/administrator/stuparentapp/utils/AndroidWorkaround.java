package com.example.administrator.stuparentapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * On devices with an on-screen navigation bar, keeps the content above it: the content's first
 * child is sized to the visible part of the window.
 */
public class AndroidWorkaround {

    public static void assistActivity(View content) {
        assistActivity(content, true);
    }

    /**
     * isShowButtom false leaves the content at its full height, under the navigation bar.
     */
    public static void assistActivity(View content, boolean isShowButtom) {
        if (!isShowButtom) {
            return;
        }
        final View child = ((ViewGroup) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                if (r.bottom > 0 && child.getLayoutParams().height != r.bottom) {
                    child.getLayoutParams().height = r.bottom;
                    child.requestLayout();
                }
            }
        });
    }

    /**
     * Whether the system shows an on-screen navigation bar.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }
}
