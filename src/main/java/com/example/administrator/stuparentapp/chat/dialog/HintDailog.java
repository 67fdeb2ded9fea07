/*
 * Shows a two-button hint panel: hint_dialog_layout is inflated once into this LinearLayout and
 * handed to an XCYDialog for display. Callers fill the title, the content and each button's text
 * and listener, then call show(); dismiss() and the outside-touch and out-animation setters
 * forward to the same XCYDialog.
 */
package com.example.administrator.stuparentapp.chat.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.stuparentapp.R;

public class HintDailog  extends LinearLayout {

    private XCYDialog xcyDialog ;

    private TextView titleTv;

    private TextView contentTv;

    private TextView yesBtn;

    private TextView noBtn;

    private View view ;
    private  Context context ;


    public HintDailog(final Context context){
        super(context);
        this.context = context;
        xcyDialog = new XCYDialog(context);
        LayoutInflater mInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.hint_dialog_layout, this);
        titleTv = (TextView)view.findViewById(R.id.titleTv);
        contentTv = (TextView)view.findViewById(R.id.contentTv);
        yesBtn=(TextView)view.findViewById(R.id.yesBtn);
        noBtn=(TextView) view.findViewById(R.id.noBtn);
    };

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        if(null!=xcyDialog ){
            xcyDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public void  show(){
        if(null!=xcyDialog ){
            // The back key cannot cancel the panel, but a touch outside can. Because showWithView
            // sets both flags, a setCanceledOnTouchOutside call made before show() is overwritten
            // here.
            xcyDialog.showWithView(view ,false,true);
        }
    }


    public void dismiss(){
        if(null!= xcyDialog){
            xcyDialog.dismiss();
        }
    }

    public void setNeedOutAnim(boolean needOutAnim){
       xcyDialog.setNeedOutAnim(needOutAnim);
    }

    public void setTitle(String title){
        titleTv.setText(title);
    }

    public void setContent(String content){
        contentTv.setText(content);
    }

    public void setOnYesBtnClickListener(String text ,OnClickListener v){
        // The button gets only the given listener, so a click leaves the panel open unless that
        // listener calls dismiss().
        yesBtn.setOnClickListener(v);
        yesBtn.setText(text);
    }

    public void setOnNoBtnClickListener(String text,OnClickListener v){
        noBtn.setOnClickListener(v);
        noBtn.setText(text);
    }
}
