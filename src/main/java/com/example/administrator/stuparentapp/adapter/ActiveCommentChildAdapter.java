package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.InteractionDetail;
import com.example.administrator.stuparentapp.chat.utils.SmileUtils;

/**
 * The replies under one activity entry: "name：text" for a reply to the entry itself (discussId),
 * "name 回复 other：text" for a reply to another reply.
 */
public class ActiveCommentChildAdapter extends BaseRecyclerAdapter<InteractionDetail.ChildListBean> {

    private final int mDiscussId;

    public ActiveCommentChildAdapter(int discussId) {
        mDiscussId = discussId;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_comment_child, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, InteractionDetail.ChildListBean data) {
        String who = data.getReplyId() == mDiscussId ? data.getDiscussUserName()
                : data.getDiscussUserName() + " 回复 " + data.getReplyUserName();
        TextView view = (TextView) viewHolder.itemView;
        view.setText(SmileUtils.getSmiledText(view.getContext(), who + "：" + data.getContent()), TextView.BufferType.SPANNABLE);
    }
}
