/*
 * Shows good-work entries as image tiles with an author caption, inside a BaseRecyclerAdapter that
 * calls onCreate and onBind. onCreate inflates item_good_work and keeps the parent's Context.
 * onBind passes that Context to Glide to load the image found at DemoApplication.getSystemPath()
 * joined with the entry's local path.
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
import com.example.administrator.stuparentapp.bean.GoodWork;
import com.example.administrator.stuparentapp.chat.DemoApplication;

public class GoodWorkAdapter extends BaseRecyclerAdapter<GoodWork> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_good_work,viewGroup,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int position, GoodWork goodWork) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // DiskCacheStrategy.ALL keeps both the original data and the decoded result in Glide's
            // disk cache. dontTransform stops Glide from applying the fit or crop it would
            // otherwise derive from the ImageView's scale type.
            Glide.with(context).load(DemoApplication.getSystemPath()+goodWork.getLocalPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()).into(holder.imageView);
            // A null author still sets the label, followed by two tabs, so a recycled row never
            // keeps the previous author's name.
            if (goodWork.getDistributeUserName() == null) {
                holder.good_work_stu_name.setText("作者：\t\t");
            } else {
                holder.good_work_stu_name.setText("作者："+goodWork.getDistributeUserName());
            }
        }
    }

    public class MyViewHolder extends Holder {
        
        @BindView(R.id.good_work_item_img)
        ImageView imageView;
        @BindView(R.id.good_work_stu_name)
        TextView good_work_stu_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
