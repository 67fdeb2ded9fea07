/*
 * Lists praise entries directly on RecyclerView.Adapter, holding its own List<Praise> instead of
 * using BaseRecyclerAdapter. The list comes from the one-argument constructor or from setDatas,
 * which replaces the reference and redraws all rows; getItemCount and onBindViewHolder both read
 * it. Each row shows the appellation with a colon, the content indented by four tabs, the inscribe
 * text with the creation date on a second line, and a plus-signed score that is hidden when it is
 * zero.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Praise;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

import java.util.List;

public class PraiseListAdapter extends RecyclerView.Adapter<PraiseListAdapter.MyViewHolder> {
    Context context;

    /**
     * Held by reference, not copied: edits the caller makes to this list show only after a notify
     * call such as the one in setDatas.
     */
    List<Praise> mDatas;

    public PraiseListAdapter(List<Praise> praises){
        mDatas=praises;
    }

    public PraiseListAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stu_praise_list1,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the first ten characters of createTime are shown, which keeps a leading yyyy-MM-dd
        // date and drops any time part; a null createTime leaves the second line empty.
        Praise praise = mDatas.get(position);
        //称呼
        holder.tv_be_praise_name.setText(DataUtil.stringIsNull(praise.getAppellation())+":");
        //评语内容
        holder.tv_praise_content.setText("\t\t\t\t"+DataUtil.stringIsNull(praise.getContent()));
        //评语来源、日期
        holder.tv_from_and_date.setText(DataUtil.stringIsNull(praise.getInscribe())+"\n"+(praise.getCreateTime()==null?"":praise.getCreateTime().substring(0,10)));
        //分数
        if (praise.getScore()==0){
            // INVISIBLE keeps the score's space in the row, so the layout does not shift between
            // scored and unscored entries; both branches set visibility because holders are
            // recycled.
            holder.tv_score.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_score.setVisibility(View.VISIBLE);
            // Example: a score of 5 shows "+5".
            holder.tv_score.setText("+"+praise.getScore());
        }
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ButterKnife.bind in the constructor fills all six annotated fields from the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_be_praise_name)
        TextView tv_be_praise_name;
        @BindView(R.id.tv_praise_content)
        TextView tv_praise_content;
        @BindView(R.id.tv_from_and_date)
        TextView tv_from_and_date;
        @BindView(R.id.iv_honor)
        ImageView iv_honor;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.item_ll)
        FrameLayout item_ll;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is bound again
     * from the new list.
     */
    public void setDatas(List<Praise> praises){
        mDatas=praises;
        notifyDataSetChanged();
    }

    //长点击事件回调
    OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Type stored by setOnItemLongClickListener; it receives a row position together with that
     * row's Praise.
     */
    public interface OnItemLongClickListener{
        void onItemLongClick(int position, Praise praise);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener){
        mOnItemLongClickListener=onItemLongClickListener;
    }

    //点击事件回调
    OnItemClickListener mOnItemClickListener;
    /**
     * Type stored by setOnItemClickListener; it takes the same position and Praise pair as the
     * long-click listener.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, Praise praise);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener=onItemClickListener;
    }
}
