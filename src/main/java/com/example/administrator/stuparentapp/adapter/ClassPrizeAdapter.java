package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ClassPrize;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

/**
 * 班级荣誉: one tile per honour, its picture and its name.
 */
public class ClassPrizeAdapter extends BaseRecyclerAdapter<ClassPrize> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_prize, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ClassPrize data) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            Glide.with(holder.itemView.getContext()).load(DemoApplication.getSystemPath() + data.getHonourUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder))
                    .into(holder.imageView);
            holder.textView.setText(DataUtil.stringIsNull(data.getHonourName()));
        }
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.item_img)
        ImageView imageView;
        @BindView(R.id.item_title)
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
