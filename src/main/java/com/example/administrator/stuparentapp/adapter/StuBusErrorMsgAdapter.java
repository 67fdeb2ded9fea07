/*
 * Lists school bus escort exception messages. Each row shows a title made from the bus number and
 * the escort teacher's name, then the creation time and the message text. Every field goes through
 * DataUtil.stringIsNull before it is shown.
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
import com.example.administrator.stuparentapp.bean.StuBusErrorMsg;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

import java.util.ArrayList;

/**
 * 校车护送异常消息: keeps the caller's list, so a notify shows its changes.
 */
public class StuBusErrorMsgAdapter extends RecyclerView.Adapter<StuBusErrorMsgAdapter.MyViewHolder> {

    ArrayList<StuBusErrorMsg> mDatas;

    /**
     * The list is kept by reference and read on every count and bind, so it must not be null, and
     * the caller's edits show after a notify call.
     */
    public StuBusErrorMsgAdapter(ArrayList<StuBusErrorMsg> datas) {
        mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stu_bus_error_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StuBusErrorMsg msg = mDatas.get(position);
        // For example, bus number 3 with escort X gives "3号线", a tab, then "跟车老师：X".
        holder.tv_title.setText(DataUtil.stringIsNull(msg.getBusNo()) + "号线\t跟车老师：" + DataUtil.stringIsNull(msg.getEscortName()));
        holder.tv_time.setText(DataUtil.stringIsNull(msg.getCreateTime()));
        holder.tv_content.setText(DataUtil.stringIsNull(msg.getContent()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated views from this row's layout once, so binds only set
            // text.
            ButterKnife.bind(this, view);
        }
    }
}
