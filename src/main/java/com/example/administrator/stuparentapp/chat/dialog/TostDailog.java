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

    /**
     * Null until show() inflates the layout, so calling setContent() before show() throws.
     */
    private TextView contentTv;

    public TostDailog(Context context) {
        super(context);
        this.context = context;
        xcyDialog = new XCYDialog(context);
    }

    public void show() {
        if (null != xcyDialog) {
            System.out.println("执行了显示对话框");
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.dialog_tost_layout, this);
            contentTv = (TextView)view.findViewById(R.id.contentTv);
            // show() returns only after about 2000 ms, by which time the dialog is already
            // dismissed.
            xcyDialog.showWithView(view, false, false);
            try {
                Thread.sleep(2000);
                xcyDialog.dismiss();
                System.out.println("关闭了对话框");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }


    public void dismiss() {
        if (null != xcyDialog) {
            xcyDialog.dismiss();
        }
    }

    public void setContent(String content){
        contentTv.setText(content);
    }

}
