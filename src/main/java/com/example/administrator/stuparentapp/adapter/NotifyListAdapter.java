/*
 * Shows a list of Notify records, each row giving the creation time, title, content and a read or
 * unread label. A row tap is forwarded to an optional ViewItemClickListener. The list can be
 * passed to the constructor or replaced later with setDatas, which redraws the whole list.
 * onCreateViewHolder stores the parent's context so that binding can read colors from it.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Notify;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;

import java.util.List;

/**
 * 通知消息列表
 */
public class NotifyListAdapter extends RecyclerView.Adapter<NotifyListAdapter.MyViewHolder> {

    /**
     * Set by the list constructor or by setDatas; the no-argument constructor leaves it unset.
     */
    List<Notify> mDatas;
    Context context;
    ViewItemClickListener viewItemClickListener;

    public void setDatas(List<Notify> datas) {
        mDatas = datas;
        // Signals a full data change, so every visible row is rebound rather than only the rows
        // that changed.
        notifyDataSetChanged();
    }

    public NotifyListAdapter(List<Notify> datas) {
        mDatas = datas;
    }

    public NotifyListAdapter() {
    }

    /**
     * Inner holder whose views ButterKnife binds in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_read_state)
        TextView tv_read_state;
        @BindView(R.id.ll_notify)
        LinearLayout ll_notify;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notify, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Notify data = mDatas.get(position);
        holder.tv_time.setText(DateTimeUtil.getTimeStr(data.getCreateTime()));
        holder.tv_title.setText(DataUtil.stringIsNull(data.getNotifyTitle()));
        holder.tv_content.setText(DataUtil.stringIsNull(data.getNotifyContent()));

        // Only a read state of exactly 1 counts as read, while 0 or any other value shows the red
        // unread label.
        if (data.getReadState() == 1) {//已读
            holder.tv_read_state.setText("已读");
            holder.tv_read_state.setBackgroundResource(R.drawable.bg_gray_r5);
            holder.tv_read_state.setTextColor(context.getResources().getColor(R.color.color_9));
        } else {//未读
            holder.tv_read_state.setText("未读");
            holder.tv_read_state.setBackgroundResource(R.drawable.bg_red_r5);
            holder.tv_read_state.setTextColor(context.getResources().getColor(R.color.color_f0));
        }

        holder.ll_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a listener is registered; the listener gets the
                // position and item captured at bind time.
                if (viewItemClickListener != null) {
                    viewItemClickListener.click(position, data);
                }
            }
        });
    }


    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
