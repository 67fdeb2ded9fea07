/*
 * Callback for scroll changes that passes a Context with the new and old horizontal and vertical
 * offsets.
 */
package com.example.administrator.stuparentapp.listener;

import android.content.Context;

public interface ScrollViewListener {
    void onScrollChanged(Context context,int l, int t, int oldl, int oldt);
}
