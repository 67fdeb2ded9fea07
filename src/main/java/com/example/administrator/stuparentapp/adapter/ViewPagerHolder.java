/*
 * Supplies the page views for an MZBanner showing ClassCircleBanner items: createView inflates one
 * image page, and onBind loads the banner picture into it through Glide. The flag set through
 * setSetImageFit chooses the scale type and is read only in createView, so it must be set before
 * pages are created. mImageView holds the last view created, and onBind loads into that field.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ClassCircleBanner;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class ViewPagerHolder implements MZViewHolder<ClassCircleBanner> {
    private ImageView mImageView;
    private boolean isSetImageFit = false;

    /**
     * A value of true gives FIT_START, which keeps the aspect ratio and aligns the image to the
     * top-left. The default false gives FIT_XY, which stretches the image to fill both axes.
     */
    public void setSetImageFit(boolean setImageFit) {
        isSetImageFit = setImageFit;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_normal_banner_item, null);
        mImageView = (ImageView) view.findViewById(R.id.normal_banner_image);
        if (isSetImageFit) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return view;
    }

    /**
     * The promo path is appended to DemoApplication.getSystemPath() to build the load address, and
     * the load targets whichever view createView produced last.
     */
    @Override
    public void onBind(Context context, int position, ClassCircleBanner data) {
        // 数据绑定
        Glide.with(context).load(DemoApplication.getSystemPath() + data.getPromoUrl()).apply(new RequestOptions()
                .placeholder(R.drawable.bg_school_cultrue)//图片加载出来前，显示的图片
                .error(R.drawable.bg_school_cultrue) //图片加载失败后，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .dontTransform()).into(mImageView);
    }
}
