/*
 * Shows transaction records in a RecyclerView, one row each with a description, a shortened
 * timestamp, a signed and coloured amount, and the balance after the transaction. The caller
 * supplies the list through setDatas. Rows are inflated from item_consumption, and ButterKnife
 * looks up their views when each holder is built. onCreateViewHolder stores the parent's Context,
 * and onBindViewHolder later uses it to resolve colours, so binding relies on a holder having been
 * created first, which is the order RecyclerView follows.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Consumption;
import com.example.administrator.stuparentapp.bean.InteractionDetail;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录适配器
 * */
public class ConsumptionAdapter extends RecyclerView.Adapter<ConsumptionAdapter.ViewHolder> {
    Context context;
    /**
     * Stays null until setDatas is called. Both getItemCount and onBindViewHolder read it, so the
     * list must be set before the adapter is attached or notified.
     */
    public ArrayList<Consumption.TransactionsBean> datas = null;
    int userId;

    public void setDatas(ArrayList<Consumption.TransactionsBean> datas) {
        // The list is held by reference, not copied; changes to it show on screen only after the
        // caller notifies the adapter.
        this.datas = datas;
    }

    public ConsumptionAdapter(int userId) {
        this.userId = userId;
    }
    
    public ConsumptionAdapter() {
        
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumption, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RecyclerView passes a position between 0 and getItemCount() - 1, so it can index datas
        // directly.
        Consumption.TransactionsBean dataBean = datas.get(position);
        holder.tv_consumption_name.setText(DataUtil.stringIsNull(dataBean.getTransactionDescription()));
        holder.tv_time.setText(DateTimeUtil.getDateStrNoYearSecond(DataUtil.stringIsNull(dataBean.getTransactionTime())));
        // When the amount is null, tv_money is cleared so a recycled holder shows no stale amount.
        if (dataBean.getTransactionAmount() != null) {
            if(dataBean.isIncrease()){
                // For incoming money a leading minus is dropped before the plus sign is added, so
                // "-12.50" and "12.50" both become "+12.50". Both cases use main_top_bg.
                if(dataBean.getTransactionAmount().startsWith("-")){
                    holder.tv_money.setText("+"+dataBean.getTransactionAmount().substring(1,dataBean.getTransactionAmount().length()));
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.main_top_bg));
                }else {
                    holder.tv_money.setText("+" + dataBean.getTransactionAmount());
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.main_top_bg));
                }
            }else {
                // Outgoing money gets a minus prefix and color_3; the amount text itself is not
                // inspected on this path.
                holder.tv_money.setText("-" + dataBean.getTransactionAmount());
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.color_3));
            }
        } else {
            holder.tv_money.setText("");
        }
        // The label and the balance are separated by a tab. A null balance is shown as an empty
        // string.
        holder.tv_remaining_sum.setText("余额\t" + (dataBean.getFinalBalance() == null ? "" : dataBean.getFinalBalance()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload overload defers to RecyclerView's default, which ignores payloads and calls
        // the two-argument onBindViewHolder, so a partial update rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_consumption_name)
        TextView tv_consumption_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_remaining_sum)
        TextView tv_remaining_sum;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind locates the generated binding class and fills the four annotated
            // fields from view. The fields must not be private, or ButterKnife cannot assign them.
            ButterKnife.bind(this, view);
        }
    }

    ViewItemClickListener deleleItemListener;
    public void setDeleleItemListener(ViewItemClickListener deleleItemListener) {
        this.deleleItemListener = deleleItemListener;
    }

    ViewItemClickListener picClickListener;
    public void setPicClickListener(ViewItemClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }
    ViewItemClickListener somePicClickListener;
    public void setSomePicClickListener(ViewItemClickListener somePicClickListener) {
        this.somePicClickListener = somePicClickListener;
    }
    public interface VoiceClickListener{
        void onClick(int position, InteractionDetail.AppendixListBean mp3Local, ImageView imageView);
    }
    VoiceClickListener voiceClickListener;
    public void setVoiceClickListener(VoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }

    //点赞的监听器
    ViewItemClickListener goodClickListener ;
    public void setGoodClickListener(ViewItemClickListener goodClickListener) {
        this.goodClickListener = goodClickListener;
    }

    //条目点击事件
    ViewItemClickListener itemClickListener;
    public void setItemClickListener(ViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
