/*
 * Picture cells for a RecyclerView. onCreate wraps a fresh item_talk_pic view in the base Holder,
 * and onBind loads the row's URL into it with Glide, centre-cropped.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;

/**
 * Picture cells of a RecyclerView grid: one picture URL each; a tap reports the cell's index.
 */
public class TeacherTalkPicRecyclerAdapter extends BaseRecyclerAdapter<String> {

    private final Context mContext;

    public TeacherTalkPicRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_talk_pic, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, String url) {
        // itemView is cast to ImageView, so the layout root must be one; a failed load shows the
        // same placeholder as loading.
        Glide.with(mContext).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_place_holder).error(R.drawable.ic_place_holder))
                .into((ImageView) viewHolder.itemView);
    }
}
