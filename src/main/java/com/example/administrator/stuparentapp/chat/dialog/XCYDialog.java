/*
 * Wraps one SweetAlertDialog of progress type and offers two ways to show it. show() displays a
 * "Loading" spinner and starts a background thread that posts a bar-color change to the main
 * thread every 800 ms. showWithView() instead replaces the dialog's content with the caller's
 * view. The volatile isStop flag links the two: show() clears it, while showWithView(),
 * FinishWithType() and dismiss() set it, so the color thread leaves its loop after its current
 * sleep. dismiss() chooses an animated or plain close from needOutAnim.
 */
package com.example.administrator.stuparentapp.chat.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.administrator.stuparentapp.R;

public class XCYDialog {
    private Context context;
    //旋转动画的对话框
    private SweetAlertDialog pDialog;

    //循环控制
    private volatile boolean isStop = false;
    /**
     * Bound to the main looper, so tasks posted from the color thread update the dialog on the UI
     * thread, where view changes must happen.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    //颜色下标，用于显示对话框旋转时的颜色循环动画
    int colorIndex = -1;
    // SweetAlertDialog 1.6.2 plays its closing animation only in dismissWithAnimation()
    private boolean needOutAnim = false;


    public XCYDialog(Context context) {
        this.context = context;
        // Every show path reuses this one dialog and never re-creates it, so settings such as
        // cancelable carry over from one show to the next.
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
                while (isStop == false) {
                    try {
                        Thread.sleep(800);
                        colorIndex++;
                        // Copies the counter into a final local so each posted task uses its own
                        // tick's value: the first tick gives step 0, the second step 1, and so on;
                        // the cases cover steps 0 to 6.
                        final int step = colorIndex;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                        switch (step) {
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


    /**
     * Stops the color loop, then posts the title, button text and new alert type to the given
     * handler, so the caller picks the thread that updates the dialog. The handler must not be
     * null, since post is called on it without a check.
     */
    public void FinishWithType(final int alertType, final String title, final String btnText, Handler handler) {
        colorIndex = -1;
        isStop = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                pDialog

                        .setTitleText(title)
                        .setConfirmText(btnText)
                        .changeAlertType(alertType);
            }
        });


    }

    public void showWithView(View view, boolean cancelable, boolean canceledOnTouchOutside) {

        // Setting isStop ends any color thread left running from show(). Resetting colorIndex
        // makes a later show() start again at step 0.
        colorIndex = -1;
        isStop = true;
        pDialog.show();
        pDialog.setContentView(view);
        pDialog.setCancelable(cancelable);
        pDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setNeedOutAnim(boolean needOutAnim) {
        this.needOutAnim = needOutAnim;
    }


    public SweetAlertDialog getSweetAlertDialog() {
        return pDialog;
    }

    public void dismiss() {
        if (pDialog != null) {
            colorIndex = -1;
            isStop = true;
            if (needOutAnim) pDialog.dismissWithAnimation(); else pDialog.dismiss();
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        pDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }




}
