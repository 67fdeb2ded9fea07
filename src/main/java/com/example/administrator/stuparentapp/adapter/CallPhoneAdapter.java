package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.CallPhone;

/**
 * 班级通讯录: one row per entry, the name and the number.
 */
public class CallPhoneAdapter extends BaseRecyclerAdapter<CallPhone> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_phone, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, CallPhone data) {
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_phone_name)).setText(data.getName());
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_phone_num)).setText(data.getPhone());
    }
}
