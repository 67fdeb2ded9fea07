/*
 * Lists StudentPrize entries, each row showing a head portrait loaded through Glide and a caption
 * that joins the student name and honour name. Each holder made by onCreateViewHolder gets a back
 * reference to this adapter, so a tap on a row travels from the holder's onClick to
 * adapter.mOnItemClickListener. The listener receives only the tapped view, not a position or
 * item, so any position or item has to be found from that view.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.StudentPrize;

import java.util.List;

public class StudentPrizeAdapter extends RecyclerView.Adapter<StudentPrizeAdapter.ClassPhotoView>{
    /**
     * This is held by reference and set only by the two-argument constructor.
     */
    private List<StudentPrize> studentPrizes;
    /**
     * Only Glide in onBindViewHolder uses this. The no-argument constructor leaves both this and
     * the list unset.
     */
    private Context context;
    public  StudentPrizeAdapter(Context context,List<StudentPrize> studentPrizes){
        this.studentPrizes = studentPrizes;
        this.context = context;
        notifyDataSetChanged();
    }
    public StudentPrizeAdapter() {
    }

    @Override
    public ClassPhotoView onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_prize, parent, false); // 这里绑定视图
        ClassPhotoView holder = new ClassPhotoView(view);
        // The back reference is how the static holder reaches the listener. Because the listener
        // is read at click time, one set after rows exist is still seen.
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(ClassPhotoView holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.img_placeholder)//图片加载出来前，显示的图片
                .error(R.drawable.img_placeholder) //图片加载失败后，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .dontTransform();
        // The head portrait value is loaded as given, with no system path prefix.
        Glide.with(context).load(studentPrizes.get(position).getHeadPortrait()).apply(options).into(holder.imageView);
        // For a name X and an honour Y, the caption reads "X • Y".
        holder.textView.setText(studentPrizes.get(position).getStudentName() + " • " + studentPrizes.get(position).getHonourName());

    }

    @Override
    public int getItemCount() {
        return studentPrizes.size();
    }

    /**
     * Each adapter instance holds its own listener.
     */
    StudentPrizeAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * This is the callback for a tap on a whole row, and it is handed the row's item view.
     */
    public interface OnItemClickListener{ // 定义接口
        void onItemClick(View view);
    }

    public void setOnItemClickListener(StudentPrizeAdapter.OnItemClickListener onItemClickListener){ // 提供设置点击事件的接口，让调用者自行处理
        this.mOnItemClickListener = onItemClickListener;
    }



    /**
     * The holder is static and reaches the listener through the adapter that created it. It registers itself
     * as the click handler once, when it is created.
     */
    public static class ClassPhotoView extends RecyclerView.ViewHolder implements   View.OnClickListener{
        StudentPrizeAdapter adapter;
        @BindView(R.id.item_img)
        ImageView imageView;
        @BindView(R.id.item_title)
        TextView textView;
        public ClassPhotoView(View itemView){
            super(itemView);
            // butterknife
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both checks matter: adapter is null for a holder not built by onCreateViewHolder,
            // and the listener is null until it is set.
            if(adapter != null && adapter.mOnItemClickListener != null){
                adapter.mOnItemClickListener.onItemClick(v);

            }
        }
    }
}
