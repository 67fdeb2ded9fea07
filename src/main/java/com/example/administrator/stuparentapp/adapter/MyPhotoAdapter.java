/*
 * Feeds a photo grid from a list of Image items, reusing each cell's ImageView and shade view
 * through a holder stored in the cell's tag. Position 0 shows a camera icon with the shade hidden
 * instead of a photo. Every later position loads that item's path with Glide, center-cropped, with
 * a placeholder and high priority. As a result, the first list entry's own image is never
 * displayed by this adapter.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Image;

import java.util.List;

public class MyPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private List<Image> mData;

    public MyPhotoAdapter(Context context, List<Image> data){
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no cell to reuse, so the layout is inflated and its
        // two views are looked up once and kept in the tag; later calls read them back from the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_my_photo, null);
            holder.mPic = convertView.findViewById(R.id.item_image);
            holder.mShade = convertView.findViewById(R.id.item_shade);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position < 1) { // 显示相机
            holder.mShade.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(R.drawable.ic_photo_camera)
                    .into(holder.mPic);
        } else { // 显示照片
            Glide.with(mContext)
                    .load(mData.get(position).getPath())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_place_holder)
                            .error(R.drawable.ic_place_holder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .priority(Priority.HIGH)
                    )
                    .into(holder.mPic);

        }

        return convertView;
    }

    /**
     * The cached views of one grid cell, stored as that cell's tag.
     */
    static class ViewHolder {
        private ImageView mPic;
        private View mShade;

    }

}
