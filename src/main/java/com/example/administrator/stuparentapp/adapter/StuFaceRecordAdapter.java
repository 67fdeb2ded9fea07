/*
 * Lists attendance records, copying each record's title, time and result into its row's three text
 * views.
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
import com.example.administrator.stuparentapp.bean.FaceRecord;

/**
 * 进出校记录: one row per record, its title and time beside its result.
 */
public class StuFaceRecordAdapter extends BaseRecyclerAdapter<FaceRecord> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face_record, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, FaceRecord data) {
        // The cast assumes every holder given to onBind was made by onCreate.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_title.setText(data.getAttendTitle());
        myViewHolder.tv_time.setText(data.getAttendTime());
        // Fields go to the views as they are; a null value leaves that view empty, since TextView
        // shows null text as empty.
        myViewHolder.tv_fruit.setText(data.getAttendFruit());
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_fruit)
        TextView tv_fruit;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
