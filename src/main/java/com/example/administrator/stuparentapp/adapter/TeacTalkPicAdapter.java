/*
 * Backs a grid adapter of picture URLs. setData swaps in the caller's list, and each cell loads
 * its URL with Glide, centre-cropped.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;

import java.util.ArrayList;

/**
 * Picture cells of a grid: one picture URL each.
 */
public class TeacTalkPicAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Empty until setData; setData must get a non-null list, since getCount reads it directly.
     */
    private ArrayList<String> mUrls = new ArrayList<>();

    public TeacTalkPicAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<String> urls) {
        mUrls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_talk_pic must be an ImageView, since both the recycled and the new view
        // are cast to one.
        ImageView view = convertView != null ? (ImageView) convertView
                : (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_talk_pic, parent, false);
        // The same placeholder stands for loading and failure, so a broken URL looks like a
        // picture still loading; loading into a reused view replaces its earlier request.
        Glide.with(mContext).load(mUrls.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_place_holder).error(R.drawable.ic_place_holder))
                .into(view);
        return view;
    }
}
