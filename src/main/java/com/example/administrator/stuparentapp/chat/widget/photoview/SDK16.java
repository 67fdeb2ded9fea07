/*
 * Forwards to View.postOnAnimation, which runs the runnable on the next animation frame.
 */
package com.example.administrator.stuparentapp.chat.widget.photoview;

import android.view.View;

/*
 * Class providing SDKs 16+ specific methods.
 */
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
