/*
 * Plugs Glide into the picture-picker library through its ImageEngine interface. Full pictures
 * load at their natural size. Folder covers and grid thumbnails are decoded at 160×160 pixels and
 * center-cropped, so many small cells load without full-size bitmaps. The five-argument form loads
 * into the plain ImageView just as the three-argument form does.
 */
package com.example.administrator.stuparentapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * How the picture picker loads its pictures: with Glide, the grid's thumbnails at 160×160.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().override(160, 160).centerCrop()).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().override(160, 160).centerCrop()).into(imageView);
    }
}
