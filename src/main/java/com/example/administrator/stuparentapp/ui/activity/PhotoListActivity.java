/*
 * Lets the user pick a picture from shared storage. onCreate walks the camera and pictures folders
 * recursively into one list, sorts it newest first by modification time, and shows it in a grid
 * whose adapter reads that same list by position. A tap returns RESULT_PHOTO with the chosen
 * file's absolute path as the extra "image". The scan runs inside onCreate, before the grid gets
 * its adapter.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.stuparentapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择照片：lists the pictures on the device (camera and pictures folders, newest first); a tap
 * returns result code 104 with the picture's file path as extra "image".
 */
public class PhotoListActivity extends BaseActivity {

    public static final int RESULT_PHOTO = 104;

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.title)
    TextView mTitle;

    private final List<File> mPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_photo_list, R.color.top_bar_bg);
        mTitle.setText("选择照片");
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Comparing b before a gives descending order: a file modified at 2000 ms sorts ahead of
        // one modified at 1000 ms.
        Collections.sort(mPhotos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        mGridView.setAdapter(new PhotoAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_PHOTO, new Intent().putExtra("image", mPhotos.get(position).getAbsolutePath()));
                finish();
            }
        });
    }

    private void collect(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which is skipped, so the list
        // can end up empty and the grid blank.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // The name is lower-cased so that IMG.JPG and photo.Png match too.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                // Subfolders are walked depth first, so pictures at any depth are found.
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                mPhotos.add(file);
            }
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is; only a new cell gets crop scaling and a fixed
            // 110 dp height, converted by dp2Px.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(PhotoListActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2Px(PhotoListActivity.this, 110)));
            }
            // Glide loads on every bind, replacing whatever picture a recycled cell still shows.
            Glide.with(PhotoListActivity.this).load(mPhotos.get(position)).into(image);
            return image;
        }
    }
}
