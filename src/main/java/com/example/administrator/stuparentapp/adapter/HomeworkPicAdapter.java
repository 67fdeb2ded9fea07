/*
 * Backs a grid of one homework's pictures. setData swaps in the caller's URL list, and each cell
 * loads its URL with Glide, centre-cropped over a plain colour placeholder. The cell layout also
 * carries a delete control, which this grid hides.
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
 * The pictures of one homework in a grid, loaded from their addresses.
 */
public class HomeworkPicAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Starts empty so the grid can be shown before setData; setData must not pass null, as
     * getCount reads the list directly.
     */
    private ArrayList<String> mData = new ArrayList<>();

    public HomeworkPicAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gv_filter_image, parent, false);
            // Hidden only when a cell is first inflated; recycled cells keep it hidden.
            convertView.findViewById(R.id.ll_del).setVisibility(View.GONE);
        }
        // Loading into the same ImageView again replaces Glide's earlier request for it, so a
        // recycled cell ends on its current URL, not the previous one.
        Glide.with(mContext).load(mData.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.color.color_f6))
                .into((ImageView) convertView.findViewById(R.id.fiv));
        return convertView;
    }
}
