/*
 * Draws a score table in which row 0 is a heading row and each later row holds one subject's
 * scores. The constructor takes a base row height and an extra height for the first row, and
 * onCreate stores the parent Context for the colour lookups in onBind. Each holder records the
 * normal-score cell's original icons and text when it is built. onBind can then strip them for the
 * heading row and put them back when the same holder is later reused for a data row. Taps on a
 * data row's normal-score cell go to the ViewItemClickListener set through
 * setViewItemClickListener.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Score;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;

public class ScoreAdapter extends BaseRecyclerAdapter<Score> {
    int height; //行高
    int remainder; //首行额外高度

    public ScoreAdapter(int height, int remainder) {
        this.height = height;
        this.remainder = remainder;
    }

    Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,final int type) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score, parent,
                false));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, final int RealPosition, final Score data) {
        if (viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            if(RealPosition != 0){
                // The cast assumes ll_item is the item's root view, whose layout params come from
                // the RecyclerView.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.ll_item.getLayoutParams();
                layoutParams.height = height;
                holder.ll_item.setLayoutParams(layoutParams);

                holder.tv_normal_score.setTextColor(context.getResources().getColor(R.color.color_6));
                holder.tv_midterm_score.setTextColor(context.getResources().getColor(R.color.color_6));
                holder.tv_final_exam_score.setTextColor(context.getResources().getColor(R.color.color_6));
                holder.tv_general_comment_score.setTextColor(context.getResources().getColor(R.color.color_6));

                // Restores the drawables and text saved in the holder, which undoes the heading
                // branch below if this holder last showed row 0.
                holder.tv_normal_score.setCompoundDrawables(holder.normalDrawables[0],holder.normalDrawables[1],holder.normalDrawables[2],holder.normalDrawables[3]);
                holder.tv_normal_score.setText(holder.normalText);

                holder.tv_normal_score.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping does nothing until a listener has been set.
                        if(viewItemClickListener!=null){
                            viewItemClickListener.click(RealPosition,data);
                        }
                    }
                });
            }else{
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.ll_item.getLayoutParams();
                // With height 100 and remainder 20, row 0 is 120 pixels high and every other row
                // is 100.
                layoutParams.height = height+remainder;
                holder.ll_item.setLayoutParams(layoutParams);

                holder.tv_normal_score.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_midterm_score.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_final_exam_score.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_general_comment_score.setTextColor(context.getResources().getColor(R.color.black));

                // The heading cell loses its icons and its click handler, and shows the 成绩曲线
                // (score curve) label instead of the saved text.
                holder.tv_normal_score.setCompoundDrawables(null,null,null,null);
                holder.tv_normal_score.setText("成绩曲线");
                holder.tv_normal_score.setOnClickListener(null);
            }
            // These four cells are filled from the bound Score for every row, the heading row
            // included.
            holder.tv_subject.setText(DataUtil.stringIsNull(data.getSubjectName()));
            holder.tv_midterm_score.setText(DataUtil.stringIsNull(data.getMidtermScore()));
            holder.tv_final_exam_score.setText(DataUtil.stringIsNull(data.getFinalScore()));
            holder.tv_general_comment_score.setText(DataUtil.stringIsNull(data.getVerdictScore()));
        }
    }

    public class MyViewHolder extends BaseRecyclerAdapter<Score>.Holder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.tv_subject)
        TextView tv_subject;//科目
        @BindView(R.id.tv_normal_score)
        TextView tv_normal_score;//平常成绩
        @BindView(R.id.tv_midterm_score)
        TextView tv_midterm_score;//期中成绩
        @BindView(R.id.tv_final_exam_score)
        TextView tv_final_exam_score;//期末成绩
        @BindView(R.id.tv_general_comment_score)
        TextView tv_general_comment_score;//总评成绩

        Drawable[] normalDrawables;
        CharSequence normalText;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured once, right after binding and before any onBind changes the cell, so these
            // are the layout's own values.
            normalDrawables = tv_normal_score.getCompoundDrawables();
            normalText = tv_normal_score.getText();
        }

    }

    /**
     * Stays null until setViewItemClickListener is called.
     */
    ViewItemClickListener viewItemClickListener;

    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }
}
