/*
 * Shows a short message panel. dialog_tost_layout is inflated once in the constructor and
 * setContent() fills its contentTv. show() displays it in an XCYDialog that neither the back key
 * nor an outside touch can cancel.
 */
package com.example.administrator.stuparentapp.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

public class TostDailog extends LinearLayout {

    private XCYDialog xcyDialog;

    private Context context;

    private View view;

    private TextView contentTv;

    public TostDailog(Context context) {
        super(context);
        this.context = context;
        xcyDialog = new XCYDialog(context);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.dialog_tost_layout, this);
        contentTv = (TextView)view.findViewById(R.id.contentTv);
    }

    public void show() {
        if (null != xcyDialog) {
            System.out.println("执行了显示对话框");
            // The dialog stays up for 2000 ms and is then dismissed on the main thread.
            xcyDialog.showWithView(view, false, false);
            // dismiss() does not remove this delayed task, so it still runs and calls
            // xcyDialog.dismiss() once the 2000 ms pass.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    xcyDialog.dismiss();
                    System.out.println("关闭了对话框");
                }
            }, 2000);

        }
    }


    public void dismiss() {
        if (null != xcyDialog) {
            xcyDialog.dismiss();
        }
    }

    /**
     * This can be called before or after show(), since contentTv exists from the constructor on.
     */
    public void setContent(String content){
        contentTv.setText(content);
    }

}
