/*
 * Shows a loading panel inside an XCYDialog, passing false for both the back key and outside
 * touches. An optional message given to the second constructor is written into contentTv on each
 * show(). isDismiss records whether show() or dismiss() ran last.
 */
package com.example.administrator.stuparentapp.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

/**
 * Non-cancelable progress dialog. The layout is inflated afresh each time show() runs.
 */
public class LoadingDialog extends LinearLayout {

    private XCYDialog xcyDialog ;

    private String strContent = null;//提示的内容
    private TextView tvContent;

    /**
     * Starts true, so isDismiss() reports true before the first show().
     */
    private boolean isDismiss = true;

    private Context context;
    /**
     * 构造函数
     */
    public LoadingDialog(Context context)
    {
        super(context);
        this.context=context;
        xcyDialog = new XCYDialog(context);
    }

    public LoadingDialog(Context context,String strContent)
    {
        super(context);
        this.context = context;
        xcyDialog = new XCYDialog(context);
        this.strContent = strContent;
    }

    public void show(){
        if(null!=xcyDialog ){
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clearing the old children first keeps repeated show() calls from stacking another
            // copy of the layout inside this view.
            removeAllViews();
            View view =  mInflater.inflate(R.layout.loading_dialog_layout,this);
            xcyDialog.showWithView(view ,false,false);
            if(strContent !=null){
                tvContent = (TextView)view.findViewById(R.id.contentTv);
                tvContent.setText(strContent);
            }
            isDismiss = false;
        }
    }





    public void  dismiss(){
        if(null!= xcyDialog){
            xcyDialog.dismiss();
            isDismiss = true;
        }
    }


    public boolean isDismiss(){
        return isDismiss;
    }


}
