/*
 * Lists sport performance entries as rows of three text cells: item name, performance and level.
 * onCreate inflates item_sport_performance and stores the parent Context. onBind passes each of
 * the three fields of the bound SportPerformance through DataUtil.stringIsNull and puts the
 * results into the holder's views.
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
import com.example.administrator.stuparentapp.bean.SportPerformance;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

public class SportPerformanceAdapter extends BaseRecyclerAdapter<SportPerformance> {
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,final int type) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_performance, parent,
                false));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, final int RealPosition, final SportPerformance data) {
        // Holders of any other type are left untouched.
        if (viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            // All three cells are set on every bind, so a recycled holder keeps nothing from its
            // previous item.
            holder.tv_item_name.setText(DataUtil.stringIsNull(data.getTitle()));
            holder.tv_performance.setText(DataUtil.stringIsNull(data.getPerformance()));
            holder.tv_level.setText(DataUtil.stringIsNull(data.getLevel()));
        }
    }

    public class MyViewHolder extends BaseRecyclerAdapter<SportPerformance>.Holder {
        @BindView(R.id.tv_item_name)
        TextView tv_item_name;
        @BindView(R.id.tv_performance)
        TextView tv_performance;
        @BindView(R.id.tv_level)
        TextView tv_level;

        /**
         * ButterKnife.bind fills the three annotated fields using the matching _ViewBinding class.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
