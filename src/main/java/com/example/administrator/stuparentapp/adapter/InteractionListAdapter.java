/*
 * Shows a list of Interaction records as RecyclerView rows. Each row has the author name, content,
 * time, a round avatar, a status badge, an unread badge, an optional discussion count and an
 * optional picture grid. onCreateViewHolder inflates the row and stores the parent's context in
 * mContext, which onBindViewHolder then uses for Glide and resources, so binding relies on a
 * holder having been created first. Row taps, long presses and picture taps go to listeners the
 * caller registers through the two setters. The row callbacks receive the item and position
 * captured at bind time.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Interaction;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

import java.util.ArrayList;
import java.util.List;

public class InteractionListAdapter extends RecyclerView.Adapter<InteractionListAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference and reads it by position, so changes the
     * caller makes to it appear only after the adapter is notified.
     */
    public ArrayList<Interaction> datas = null;
    Context mContext;
    OnPicClickListener onPicClickListener;
    OnItemClickAndLongClickListener onItemClickAndLongClickListener;

    public InteractionListAdapter(ArrayList<Interaction> datas) {
        this.datas = datas;
    }

    @Override
    public InteractionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interaction_list, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Interaction data = datas.get(position);
        holder.tv_teac_name.setText(data.getCreateUserName());
        holder.tv_content.setText(data.getContent());
        holder.tv_time.setText(DateTimeUtil.getTimeStr(data.getLastUpdateTime()));
        // The avatar URL is DemoApplication.getSystemPath() joined with the item's portrait path,
        // and a failed load falls back to the same round default avatar used as the placeholder.
        Glide.with(mContext).load(DemoApplication.getSystemPath() + data.getHeadPortrait()).apply(new RequestOptions()
                .transform(new CircleCrop()) // 以圆形方式展示
                .placeholder(R.drawable.default_avatar_circle)// 占位符
                .error(R.drawable.default_avatar_circle)).into(holder.img_teac_pic);
        // Only INTERACTION_ING gets the in-progress badge. Every other value, including unknown
        // ones, gets the ended style.
        if (data.getResearchStatus() == Constants.INTERACTION_ING) {
            holder.tv_states.setText("进行中");
            holder.tv_states.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_states.setBackgroundResource(R.drawable.bg_main_color_r5);
        } else {
            holder.tv_states.setText("已结束");
            holder.tv_states.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.tv_states.setBackgroundResource(R.drawable.bg_colorf0_r5);
        }

        // The unread badge is hidden for zero or negative counts, shows the number itself for 1 to
        // 99, and shows ".." from 100 up; for example, 7 shows "7" and 150 shows "..".
        if (data.getUnreadCount() > 0) {
            holder.new_msg_count.setVisibility(View.VISIBLE);
            if (data.getUnreadCount() >= 100) {
                holder.new_msg_count.setText("..");
            } else {
                holder.new_msg_count.setText("" + data.getUnreadCount());
            }
        } else {
            holder.new_msg_count.setVisibility(View.GONE);
        }

        // Only research type TYPE_STU_TALK shows the discussion count. Both branches set
        // visibility because holders are recycled.
        if (data.getResearchType() == Constants.TYPE_STU_TALK) {
            holder.ll_comment_count.setVisibility(View.VISIBLE);
            holder.comment_count.setText(data.getDiscussCount() + "");
        } else {
            holder.ll_comment_count.setVisibility(View.GONE);
        }

        // Returning true consumes the long press, so the click listener below does not fire on
        // release after the long-press callback.
        holder.item_talk_list_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickAndLongClickListener.onLongClick(data, position);
                return true;
            }
        });
        holder.item_talk_list_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickAndLongClickListener.onClick(data, position);
            }
        });
        // The picture grid is rebuilt on every bind with a fresh TeacTalkPicAdapter, and with a
        // null or empty attachment list it is hidden so a recycled row does not keep the previous
        // item's pictures.
        if (data.getAppendixList() != null && data.getAppendixList().size() > 0) {
            holder.can_do_gridview.setVisibility(View.VISIBLE);
            CanDoBlankGridView can_do_gridview = holder.can_do_gridview;
            can_do_gridview.setOnTouchInvalidPositionListener(new CanDoBlankGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int action) {
                    return false;
                }
            });
            TeacTalkPicAdapter adapter = new TeacTalkPicAdapter(mContext);
            final ArrayList<String> picUrls = new ArrayList<>();
            // Only attachments whose suffix starts with j, J, p or P are kept, such as "jpg" or
            // "PNG", while others such as "doc" are left out, so a grid index can differ from the
            // attachment index.
            for (Interaction.AppendixListBean appendixListBean : data.getAppendixList()) {
                if (appendixListBean.getSuffix().startsWith("j") || appendixListBean.getSuffix().startsWith("J") || appendixListBean.getSuffix().startsWith("P") || appendixListBean.getSuffix().startsWith("p")) {
                    picUrls.add(DemoApplication.getSystemPath() + appendixListBean.getFilePath());
                }
            }
            adapter.setData(picUrls);
            can_do_gridview.setAdapter(adapter);
            can_do_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The index i is a position in picUrls, and the listener receives it together
                    // with the full list of this row's picture URLs.
                    onPicClickListener.onPicClick(picUrls, i);

                }
            });
        } else {
            holder.can_do_gridview.setVisibility(View.GONE);
        }
    }

    /**
     * The base implementation calls the two-argument onBindViewHolder, so a payload update still
     * does a full rebind of the row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }

    public void setOnItemClickAndLongClickListener(OnItemClickAndLongClickListener onItemClickAndLongClickListener) {
        this.onItemClickAndLongClickListener = onItemClickAndLongClickListener;
    }

    /**
     * Holds the row's views, which ButterKnife fills in the constructor, so they are set before
     * any bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_teac_name)
        TextView tv_teac_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.can_do_gridview)
        CanDoBlankGridView can_do_gridview;
        @BindView(R.id.img_teac_pic)
        ImageView img_teac_pic;
        @BindView(R.id.new_msg_count)
        TextView new_msg_count;
        @BindView(R.id.item_talk_list_rl)
        RelativeLayout item_talk_list_rl;
        @BindView(R.id.comment_count)
        TextView comment_count;
        @BindView(R.id.tv_states)
        TextView tv_states;
        @BindView(R.id.ll_comment_count)
        LinearLayout ll_comment_count;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the picture URLs of one row and the tapped grid index.
     */
    public interface OnPicClickListener {
        void onPicClick(ArrayList<String> picUrls, int position);
    }

    /**
     * Receives row taps and long presses, and because the long-press handler returns true, onClick
     * does not also fire for that same press.
     */
    public interface OnItemClickAndLongClickListener {
        void onClick(Interaction interaction, int position);

        void onLongClick(Interaction interaction, int position);
    }
}
