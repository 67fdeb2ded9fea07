/*
 * Shows a list of StuParentSchool entries as rows with a cover picture, a title and a creation
 * time, and reports taps on a row to an optional ViewItemClickListener. The list is held by
 * reference: setDatas swaps it and redraws every row, while the constructors only store it. The
 * Context used for image loading is captured from the parent in onCreateViewHolder, so it is set
 * before any bind.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StuParentSchool;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;

import java.util.List;

public class StuParentSchoolAdapter extends RecyclerView.Adapter<StuParentSchoolAdapter.MyViewHolder> {


    /**
     * getItemCount and onBindViewHolder read this directly, and the no-argument constructor leaves
     * it null, so a list must be given through setDatas before the adapter is attached.
     */
    List<StuParentSchool> mDatas;


    public StuParentSchoolAdapter() {
    }

    Context context;

    public StuParentSchoolAdapter(List<StuParentSchool> datas) {
        mDatas = datas;
    }

    public void setDatas(List<StuParentSchool> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public StuParentSchoolAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is overwritten on each holder creation, so all rows share the Context of the latest
        // parent.
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stu_parent_school, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final StuParentSchool data = mDatas.get(position);
        // The cover path from the bean is appended to DemoApplication.getSystemPath() to form the
        // load address.
        Glide.with(context).load(DemoApplication.getSystemPath() + data.getCoverPic()).apply(new RequestOptions()
                .placeholder(R.drawable.ic_place_holder)//图片加载出来前，显示的图片
                .error(R.drawable.ic_place_holder) //图片加载失败后，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .dontTransform()).into(holder.iv_pic);
        holder.tv_title.setText(DataUtil.stringIsNull(data.getTitle()));
        holder.tv_time.setText(DataUtil.stringIsNull(data.getCreateTime()));
        // The listener captures the item and position from this bind and is replaced on every
        // rebind. Taps are dropped while no listener is set.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewItemClickListener != null) {
                    viewItemClickListener.click(position, data);
                }
            }
        });
    }

    ViewItemClickListener viewItemClickListener;

    public void setViewItemClickListener(ViewItemClickListener click) {
        viewItemClickListener = click;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter, and
     * ButterKnife fills the annotated fields in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
