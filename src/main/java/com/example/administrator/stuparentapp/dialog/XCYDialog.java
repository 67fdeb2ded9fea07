/*
 * Wraps a progress-type SweetAlertDialog whose bar colour cycles while loading, and which can then
 * be switched to a result alert or given a custom view. show() starts a background thread that
 * wakes every 800 ms, steps colorIndex and posts the matching colour change to the main thread,
 * until isStop becomes true. FinishWithType, showWithView and dismiss set isStop and reset
 * colorIndex, which ends that loop and lets the next show() start from the first colour. One
 * pDialog instance serves the object's whole life.
 */
package com.example.administrator.stuparentapp.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.administrator.stuparentapp.R;

public class XCYDialog {

    /**
     * Volatile because the colour thread reads it while other threads write it.
     */
    private volatile boolean isStop = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is the index of the colour step. -1 means no step yet, so the first tick (colorIndex=0)
     * applies the first colour.
     */
    int colorIndex = -1;

    private Context context;
    private SweetAlertDialog pDialog;

    public XCYDialog(Context context) {
        this.context = context;
        // Built once here; every later call shows, changes or dismisses this one instance.
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

    }

    public void show() {
        isStop = false;
        pDialog.setTitleText("Loading");
            pDialog.show();
        pDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isStop is checked only between ticks, so a tick that is already sleeping when it
                // turns true still posts one more colour change.
                while (!isStop) {
                    try {
                        Thread.sleep(800);
                        colorIndex++;
                        // Copied to a final local so the posted Runnable uses the step current
                        // when it was posted, not a later value.
                        final int step = colorIndex;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        // Steps 0 to 6 each set a colour, so the last change lands at 7 × 800 =
                        // 5600 ms. From step 7 on no case matches and the bar keeps its last
                        // colour.
                        switch (step){
                            case 0:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.blue_btn_bg_color));
                                break;
                            case 1:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_50));
                                break;
                            case 2:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.success_stroke_color));
                                break;
                            case 3:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_deep_teal_20));
                                break;
                            case 4:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.material_blue_grey_80));
                                break;
                            case 5:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.warning_stroke_color));
                                break;
                            case 6:
                                pDialog.getProgressHelper().setBarColor(context.getResources().getColor(R.color.success_stroke_color));
                                break;

                        }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void FinishWithType(final int type, final String title, final String text, Handler handler) {
        // Resetting colorIndex makes the next show() start again from the first colour.
        colorIndex=-1;
        isStop = true;
        // The alert change runs on the handler the caller passes in, not on mainHandler, so that
        // handler's looper decides which thread updates the dialog.
        handler.post(new Runnable() {
            @Override
            public void run() {
                pDialog.setTitleText(title)
                        .setConfirmText(text)
                        .changeAlertType(type);
            }
        });
    }

    public void showWithView(View view,boolean isCancelable,boolean touchAble){
        colorIndex=-1;
        // Sets isStop, so a running colour thread ends after its current tick while the given view
        // replaces the content.
        isStop = true;
        pDialog.show();
        pDialog.setContentView(view);
        pDialog.setCancelable(isCancelable);
        pDialog.setCanceledOnTouchOutside(touchAble);
    }

    public SweetAlertDialog getSweetAlertDialog() {
        return pDialog;
    }

    public void dismiss() {
        // When pDialog is null, all three steps are skipped.
        if (pDialog != null) {
            colorIndex=-1;
            isStop = true;
            pDialog.dismiss();
        }
    }

}
