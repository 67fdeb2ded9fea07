/*
 * Lists the honour entries of a StuGrowUpReport, each row showing an honour's name and its count.
 * onCreate inflates item_honour_bean and stores the parent's Context. onBind fills the two text
 * views of a MyViewHolder and leaves any other holder type untouched.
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
import com.example.administrator.stuparentapp.bean.StuGrowUpReport;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

public class HonourBeanListAdapter extends BaseRecyclerAdapter<StuGrowUpReport.HonourListBean> {

    Context context;
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_honour_bean,parent,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, StuGrowUpReport.HonourListBean honourListBean) {
        if (holder instanceof HonourBeanListAdapter.MyViewHolder){
            HonourBeanListAdapter.MyViewHolder myHolder=(HonourBeanListAdapter.MyViewHolder)holder;
            // The name goes through DataUtil.stringIsNull before display.
            myHolder.tv_honour_name.setText(DataUtil.stringIsNull(honourListBean.getHonourName()));
            // Concatenating with an empty string always hands setText a String, so an int count
            // shows as its digits instead of being taken as a string resource id; a count of 3
            // shows "3".
            myHolder.tv_honour_count.setText(honourListBean.getHonourCount()+"");
        }
    }

    /**
     * ButterKnife.bind in the constructor assigns both fields from the inflated row.
     */
    public class MyViewHolder extends Holder{
        @BindView(R.id.tv_honour_name)
        TextView tv_honour_name;
        @BindView(R.id.tv_honour_count)
        TextView tv_honour_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
