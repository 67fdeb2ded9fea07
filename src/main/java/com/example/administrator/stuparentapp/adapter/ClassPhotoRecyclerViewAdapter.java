/*
 * Shows a list of class photos, each an image loaded with Glide from its picture URL and a caption
 * from its note. The holders are static, so onCreateViewHolder gives each one a reference back to
 * its adapter. A tap anywhere on an item is forwarded through that reference to the adapter's
 * item-click listener, if one is set.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.ClassPhoto;

import java.util.List;

public class ClassPhotoRecyclerViewAdapter extends RecyclerView.Adapter<ClassPhotoRecyclerViewAdapter.ClassPhotoView> {

    private Context context;
    private List<ClassPhoto> classPhotos;

    public ClassPhotoRecyclerViewAdapter(Context context, List<ClassPhoto> classPhotos) {
        // The list reference itself is kept, so its size and contents are read afresh at every
        // bind and item count.
        this.classPhotos = classPhotos;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassPhotoRecyclerViewAdapter.ClassPhotoView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_photo, viewGroup, false);
        ClassPhotoView holder = new ClassPhotoView(v);
        // ClassPhotoView is static and cannot reach the adapter's listener on its own, so the
        // back-reference is set here before the holder is used.
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassPhotoRecyclerViewAdapter.ClassPhotoView classPhotoView, int i) {

        // DiskCacheStrategy.ALL caches both the original and the decoded image, and dontTransform
        // stops Glide from applying any transformation to it.
        Glide.with(context)
                .load(classPhotos.get(i).getPictureUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_place_holder)
                        .error(R.drawable.ic_place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)   //緩存全尺寸
                        .dontTransform()
                )
                .into(classPhotoView.imageView);

        classPhotoView.textView.setText(classPhotos.get(i).getNote());

    }

    @Override
    public int getItemCount() {
        return classPhotos.size();
    }

    public static class ClassPhotoView extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.s_class_photo_item_img)
        ImageView imageView;
        @BindView(R.id.s_class_photo_item_title)
        TextView textView;
        ClassPhotoRecyclerViewAdapter adapter;

        public ClassPhotoView(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set later still reaches holders created
            // earlier; the callback receives only the clicked view, not its position.
            if (adapter != null && adapter.mOnItemClickListener != null) {
                adapter.mOnItemClickListener.onItemClick(v);
            }
        }
    }

    /**
     * Held per adapter instance, so setting it on one adapter does not affect others.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
