/*
 * Lists student clock-in records in a RecyclerView. Each row shows the shift, the status, the
 * clock date and time joined by a space, the required time after a 规定时间 label, and a note. Every
 * text field except the note passes through DataUtil.stringIsNull first. The note view is shown
 * only when the record has content.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StuSignInRecord;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

/**
 * 学生打卡记录: shift, status, clock date and time, the normal time and any note.
 */
public class StuSignInRecordAdapter extends BaseRecyclerAdapter<StuSignInRecord> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stu_sign_in_record, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, StuSignInRecord data) {
        // The cast assumes every holder handed to onBind came from onCreate.
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.tv_shift_name.setText(DataUtil.stringIsNull(data.getShiftName()));
        myHolder.tv_status.setText(DataUtil.stringIsNull(data.getStatusName()));
        myHolder.tv_clock_time.setText(DataUtil.stringIsNull(data.getClockDate()) + " " + DataUtil.stringIsNull(data.getClockTime()));
        myHolder.tv_normal_time.setText("规定时间：" + DataUtil.stringIsNull(data.getNormalTime()));
        // content may be any JSON value or absent
        myHolder.tv_content.setVisibility(data.getContent() == null ? View.GONE : View.VISIBLE);
        // The visibility above is set on every bind because holders are recycled; otherwise a row
        // without content could keep showing an earlier record's note. The content is shown
        // through toString.
        myHolder.tv_content.setText(data.getContent() == null ? "" : data.getContent().toString());
    }

    /**
     * Qualified as the parent's Holder, the inner class of BaseRecyclerAdapter for this element
     * type.
     */
    public class MyViewHolder extends BaseRecyclerAdapter<StuSignInRecord>.Holder {
        @BindView(R.id.tv_shift_name)
        TextView tv_shift_name;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_clock_time)
        TextView tv_clock_time;
        @BindView(R.id.tv_normal_time)
        TextView tv_normal_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
