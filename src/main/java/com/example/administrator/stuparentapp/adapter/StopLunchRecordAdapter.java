/*
 * Lists stop-meal records, each row showing its date with weekday and a state line for breakfast
 * and for lunch. stateName turns the state codes into labels. The withdraw control on each row
 * hands the row's position and record to the listener set through setViewItemClickListener.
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
import com.example.administrator.stuparentapp.bean.StopLunchRecord;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;

/**
 * Stop-lunch records: the day and the state of its breakfast and lunch (-1 not stopped, 0
 * stopped, 1 waiting); 撤回 hands the record to the listener.
 */
public class StopLunchRecordAdapter extends BaseRecyclerAdapter<StopLunchRecord> {

    ViewItemClickListener mViewItemClickListener;

    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        mViewItemClickListener = viewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop_lunch_record, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int pos, final StopLunchRecord data) {
        // Holders of any other type are left as they are, so only rows made by onCreate get record
        // content.
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.tv_date.setText(data.getStopeatDate() + "\t" + data.getWeekName());
            holder.tv_breakfast.setText("早餐：" + stateName(data.getIsStopBreakfast()));
            holder.tv_lunch.setText("午餐：" + stateName(data.getIsStopLunch()));
            // Set on every bind, replacing the previous listener, so a recycled row reports its
            // current record, not the one it showed before.
            holder.tv_withdraw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewItemClickListener != null) {
                        mViewItemClickListener.click(pos, data);
                    }
                }
            });
        }
    }

    private String stateName(int state) {
        // Only 0 and 1 get their own labels; every other code falls to the default label. For
        // example, isStopBreakfast 1 and isStopLunch 0 give "早餐：等待停餐" and "午餐：已停餐".
        switch (state) {
            case 0:
                return "已停餐";
            case 1:
                return "等待停餐";
            default:
                return "不需停餐";
        }
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_breakfast)
        TextView tv_breakfast;
        @BindView(R.id.tv_lunch)
        TextView tv_lunch;
        @BindView(R.id.tv_withdraw)
        TextView tv_withdraw;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
