/*
 * Shows each RechargeRecordItem as a single money chip in a RecyclerView list. onCreate inflates
 * item_recharge and records the parent's Context, and onBind later reads that Context for colours,
 * so a holder must be created before any bind. onBind sets the text from the item's money and
 * switches the chip between a selected and an unselected style.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.RechargeRecordItem;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

public class RechargeItemAdapter extends BaseRecyclerAdapter<RechargeRecordItem> {

    Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,final int type) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge, parent,
                false));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, final int RealPosition, final RechargeRecordItem data) {
        if (viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            // With the sign flag on, a money value of 50 shows as ¥50; otherwise the value goes
            // through DataUtil.stringIsNull with no prefix.
            if(data.isShowMoneySign()){
                holder.tv_money.setText("¥"+data.getMoney());
            }else {
                holder.tv_money.setText(DataUtil.stringIsNull(data.getMoney()));
            }
            // Both branches set the background and the text colour, so a recycled holder never
            // keeps the previous item's selected look.
            if(data.isSelect()){
                holder.tv_money.setBackgroundResource(R.drawable.bg_main_color_gradient);
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                holder.tv_money.setBackgroundResource(R.drawable.bg_border_color9_r5);
                holder.tv_money.setTextColor(context.getResources().getColor(R.color.color_6));
            }
        }
    }

    public class MyViewHolder extends BaseRecyclerAdapter<RechargeRecordItem>.Holder {

        @BindView(R.id.tv_money)
        TextView tv_money;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
