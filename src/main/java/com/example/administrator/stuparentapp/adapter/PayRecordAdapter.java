/*
 * Lists payment records, one row each showing the record title, the type names followed by a fixed
 * text suffix, the total price after a currency sign and a tab, and the payment time. onCreate
 * takes the Context from the parent and inflates item_pay_record with it; onBind fills only
 * MyViewHolder rows.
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
import com.example.administrator.stuparentapp.bean.PayRecord;

public class PayRecordAdapter extends BaseRecyclerAdapter<PayRecord> {
    Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_record,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, PayRecord item) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            // All four texts are set on every bind, so a recycled row keeps nothing from its
            // previous record.
            myViewHolder.pay_title.setText(item.getTitle());
            myViewHolder.pay_name.setText(item.getTypeNames()+"缴费凭证");
            myViewHolder.pay_total_price.setText("¥\t"+item.getTotalPrice());
            myViewHolder.pay_time.setText(item.getPayTime());
        }
    }
    /**
     * ButterKnife.bind in the constructor fills the four annotated text views from the row.
     */
    public class MyViewHolder extends Holder{
        @BindView(R.id.pay_title)
        TextView pay_title;
        @BindView(R.id.pay_name)
        TextView pay_name;
        @BindView(R.id.pay_total_price)
        TextView pay_total_price;
        @BindView(R.id.pay_time)
        TextView pay_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
