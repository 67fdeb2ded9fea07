/*
 * Shows a list of InteractionDetail entries in a RecyclerView, one row per element of datas, with
 * avatar, name, text, time, a like count and any attachments. For each entry, onBindViewHolder
 * sorts the attachments into voice clips (suffix "amr") and image URLs, then shows a voice bar, a
 * single image or a four-column image grid. Clicks are passed on through the listener fields set
 * by the setters. Each listener is checked for null only when the click happens, so a setter can
 * be called before or after rows are bound. setDatas must supply a non-null list before the
 * RecyclerView asks for the item count.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.InteractionDetail;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ActiveDetailAdapter extends RecyclerView.Adapter<ActiveDetailAdapter.ViewHolder>{
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be set through setDatas
     * before the adapter is attached.
     */
    public ArrayList<InteractionDetail> datas = null;
    ViewItemClickListener deleleItemListener;
    ViewItemClickListener picClickListener;
    ViewItemClickListener somePicClickListener;
    VoiceClickListener voiceClickListener;
    ViewItemClickListener goodClickListener;
    ViewItemClickListener itemClickListener;
    /**
     * Captured in onCreateViewHolder and reused by onBindViewHolder for Glide and the grid layout
     * manager; RecyclerView always creates a holder before binding one, so it is set by then.
     */
    Context context;
    /**
     * Compared with each entry's getDiscussUserId to decide whether the delete link shows; the
     * no-argument constructor leaves it at 0.
     */
    int userId;

    public ActiveDetailAdapter(){};

    public ActiveDetailAdapter(int userId){
        this.userId = userId;
    }

    public void setDatas(ArrayList<InteractionDetail> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
       final InteractionDetail data = datas.get(position);
        // The avatar URL is DemoApplication's system path followed by the entry's relative head
        // path, with rounded corners from GlideRoundTransform and default_avatar shown while
        // loading or on error.
        Glide.with(context).load(DemoApplication.getSystemPath() + data.getDiscussUserHead())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(context,5))
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar))
                .into(holder.iv_headPortrait);
        holder.tv_create_name.setText(DataUtil.stringIsNull(data.getDiscussUserName()));
        holder.tv_content.setText(DataUtil.stringIsNull(data.getContent()));
        if (data.getAppendixList() != null && data.getAppendixList().size() > 0){
            // Collects full image URLs for this row; it is final so the click listeners below can
            // still read it after binding.
            final ArrayList<String> list = new ArrayList<>();
            // a recycled holder may still show the previous item's voice length
            holder.tv_length.setText("");
            // Every "amr" attachment replaces the voice click listener and the length text, so if
            // an entry has several voice clips, the last one decides what is shown.
            for (final InteractionDetail.AppendixListBean bean : data.getAppendixList()){
                if ("amr".equals(bean.getSuffix())) {
                    holder.rl_choosed_voice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (voiceClickListener != null){
                                voiceClickListener.onClick(position,bean,holder.iv_voice);
                            }
                        }
                    });
                    int length = bean.getFileLength();
                    holder.tv_length.setText(length + "\"");
                    // Padding grows with length, so a longer clip gets a wider bar: length 10
                    // gives right padding 80 + 10 * 5 = 130, and 59 gives 375. From 60 upward it
                    // stays at 380.
                    if (length >= 60){
                        holder.iv_voice.setPadding(50, 0, 380, 0);
                    }else {
                        holder.iv_voice.setPadding(50, 0, 80+length * 5, 0);
                    }
                }else
                    list.add(DemoApplication.getSystemPath() + bean.getFilePath());
            }
            // Shows the voice bar only when the loop found an "amr" attachment for this entry.
            if (holder.tv_length.getText().length() > 0){
                holder.rl_choosed_voice.setVisibility(View.VISIBLE);
            }else {
                holder.rl_choosed_voice.setVisibility(View.GONE);
            }
            // With two or more images, a new four-column grid adapter is built on every bind and
            // the single-image view is hidden.
            if (list.size() > 1){
                holder.recyclerView.setVisibility(View.VISIBLE);
                holder.iv_pic.setVisibility(View.GONE);
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context,4));

                TeacherTalkPicRecyclerAdapter adapter = new TeacherTalkPicRecyclerAdapter(context);
                adapter.setDatas(list);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        if (somePicClickListener != null){
                            somePicClickListener.click(position, list);
                        }
                    }
                });
                holder.recyclerView.setAdapter(adapter);
            }else if (list.size() == 1){
                holder.iv_pic.setVisibility(View.VISIBLE);
                holder.recyclerView.setVisibility(View.GONE);
                Glide.with(context).load(list.get(0))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_place_holder)
                                .error(R.drawable.ic_place_holder))
                        .into(holder.iv_pic);
                holder.iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (picClickListener != null){
                            // This passes the row position captured at bind time, along with the
                            // single image URL.
                            picClickListener.click(position,list.get(0));
                        }
                    }
                });
            }else {
                // Reached when every attachment was a voice clip, so only the voice bar may remain
                // visible.
                holder.recyclerView.setVisibility(View.GONE);
                holder.iv_pic.setVisibility(View.GONE);
            }
        }else {
            // With no attachments at all, all three attachment views are hidden so a recycled
            // holder shows none of the previous row's media.
            holder.recyclerView.setVisibility(View.GONE);
            holder.iv_pic.setVisibility(View.GONE);
            holder.rl_choosed_voice.setVisibility(View.GONE);
        }

        // The delete link appears only on entries whose author id equals the userId given to the
        // constructor.
        if (userId == data.getDiscussUserId()){
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleleItemListener != null){
                        deleleItemListener.click(position,data);
                    }
                }
            });
        }else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        holder.content_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.click(position,data);
                }
            }
        });

        holder.tv_time.setText(DateTimeUtil.getTimeStr(data.getDiscussTime()));
        // Appending "" turns the int into a String, so setText(CharSequence) is called and not the
        // setText(int) overload, which would treat the number as a resource id.
        holder.tv_good_count.setText(data.getDiscussCount()+"");


        // A label of 0 shows the normal icon and enables the like click; any other value shows the
        // selected icon and removes the click. The drawable id stored as the tag lets other code
        // read which icon is currently shown.
        if (data.getDiscussLabel() == 0){
            holder.iv_good.setImageResource(R.drawable.ic_good_normal);
            holder.iv_good.setTag(R.drawable.ic_good_normal);
            holder.good_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodClickListener != null){
                        goodClickListener.click(position,data);
                    }
                }
            });
        }else {
            holder.iv_good.setImageResource(R.drawable.ic_good_selected);
            holder.iv_good.setTag(R.drawable.ic_good_selected);
            // Clearing the listener matters because a recycled holder may still carry the click
            // from a row where the label was 0.
            holder.good_ll.setOnClickListener(null);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Passing straight to super means every payload update rebinds the whole row through the
        // two-argument method.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDeleleItemListener(ViewItemClickListener deleleItemListener) {
        this.deleleItemListener = deleleItemListener;
    }

    public void setPicClickListener(ViewItemClickListener picClickListener) {
        this.picClickListener = picClickListener;
    }

    public void setSomePicClickListener(ViewItemClickListener somePicClickListener) {
        this.somePicClickListener = somePicClickListener;
    }

    public void setVoiceClickListener(VoiceClickListener voiceClickListener) {
        this.voiceClickListener = voiceClickListener;
    }

    public void setGoodClickListener(ViewItemClickListener goodClickListener) {
        this.goodClickListener = goodClickListener;
    }

    public void setItemClickListener(ViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.content_ll)
        LinearLayout content_ll;
        @BindView(R.id.iv_headPortrait)
        ImageView iv_headPortrait;
        @BindView(R.id.tv_create_name)
        TextView tv_create_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.good)
        ImageView iv_good;
        @BindView(R.id.comment)
        ImageView iv_comment;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.comment_count)
        TextView tv_comment_count;
        @BindView(R.id.good_count)
        TextView tv_good_count;
        @BindView(R.id.comment_ll)
        LinearLayout comment_ll;
        @BindView(R.id.good_ll)
        LinearLayout good_ll;
        @BindView(R.id.rl_choosed_voice)
        RelativeLayout rl_choosed_voice;
        @BindView(R.id.iv_voice)
        ImageView iv_voice;
        @BindView(R.id.tv_length)
        TextView tv_length;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Gets the row position, the voice attachment that was tapped and the row's voice icon view.
     */
    public interface VoiceClickListener {
        void onClick(int position,InteractionDetail.AppendixListBean listBean,ImageView imageView);
    }
}
