/*
 * Shows teacher talk entries as rows with author name, content, comment count, a time string, an
 * avatar and an optional grid of pictures. Taps and long presses on a row go to an
 * OnItemClickAndLongClickListener, and taps on a grid picture go to an OnPicClickListener together
 * with the full list of picture addresses. The Context captured in onCreateViewHolder is shared by
 * Glide and the per-row picture adapter, and every image address is built by prefixing
 * DemoApplication.getSystemPath(). Both listeners are called without a null check, so they have to
 * be set before rows can be tapped.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.TeacherTalkTitle;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

import java.util.ArrayList;
import java.util.List;

public class TeacherTalkListAdapter extends RecyclerView.Adapter<TeacherTalkListAdapter.ViewHolder> {

    /**
     * This list is public and held by reference. getItemCount reads its size on each call, so
     * callers that change it must notify the adapter.
     */
    public ArrayList<TeacherTalkTitle> datas = null;

    Context mContext;


    public TeacherTalkListAdapter(ArrayList<TeacherTalkTitle> list) {
        datas = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder has no parent of its own, so it reads this saved Context for Glide and
        // for TeacTalkPicAdapter.
        mContext = parent.getContext();
        //创建ViewHolder实例
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_talk_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        //绑定TeacherTalkTitle对象中的各个属性
        final TeacherTalkTitle data = datas.get(position);
        holder.tv_teac_name.setText(data.getCreateUserName());
        holder.tv_content.setText(data.getContent());
        // Appending "" turns the count into a String before setText receives it.
        holder.comment_count.setText(data.getDiscussCount() + "");
        holder.tv_time.setText(DateTimeUtil.getTimeStr(data.getLastUpdateTime()));
        //设置数据项的各个控件的值
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_avatar)//图片加载出来前，显示的图片
                .error(R.drawable.default_avatar) //图片加载失败后，显示的图片
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .dontTransform();
        Glide.with(mContext).load(DemoApplication.getSystemPath() + data.getHeadPortrait()).apply(options).into(holder.img_teac_pic);



        // Both row listeners capture this bind's data and position and are replaced on each
        // rebind, so a recycled row reports its current item.
        holder.item_talk_list_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickAndLongClickListener.onLongClick(data, position);
                // Returning true consumes the long press, so the click listener does not fire
                // when the finger lifts.
                return true;
            }
        });
        holder.item_talk_list_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickAndLongClickListener.onClick(data, position);
            }
        });


        // The grid is shown only for a non-null, non-empty picture string.
        if (data.getPicList() != null && data.getPicList().length() > 0) {
            holder.can_do_gridview.setVisibility(View.VISIBLE);
            holder.can_do_gridview.setOnTouchInvalidPositionListener(new CanDoBlankGridView.OnTouchInvalidPositionListener() {


                @Override
                public boolean onTouchInvalidPosition(int action) {
                    //返回parent view处理事件
                    return false;
                }
            });

            //多张图片之间用逗号分隔开
            String[] imageUrls = data.getPicList().split(",");
            // split drops trailing empty strings, so a value made only of commas yields no parts,
            // and the raw value is then used as one entry. For example, "a.jpg,b.jpg" gives two
            // entries, while "," gives the single entry ",".
            if (imageUrls.length == 0) {
                imageUrls = new String[]{data.getPicList()};
            }

            // A new picture adapter is built on every bind. The list is final so that the grid's
            // click handler can pass the same prefixed addresses on.
            TeacTalkPicAdapter teacTalkPicAdapter = new TeacTalkPicAdapter(mContext);
            final ArrayList<String> list = new ArrayList<>();
            for (String imageUrl : imageUrls) {
                list.add(DemoApplication.getSystemPath() + imageUrl);
            }
            teacTalkPicAdapter.setData(list);
            holder.can_do_gridview.setAdapter(teacTalkPicAdapter);
            holder.can_do_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is the grid cell index, which shadows the row position, and it
                    // indexes into list.
                    onPicClickListener.onPicClick(list, position);
                }
            });


        } else {
            // Visibility must be reset here because a recycled holder may still show the grid from
            // an earlier row that had pictures.
            holder.can_do_gridview.setVisibility(View.GONE);
        }


    }

    /**
     * This only forwards to the base class, which calls the two-argument bind, so payload updates
     * redraw the whole row.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    OnPicClickListener onPicClickListener;

    public interface OnPicClickListener {
        void onPicClick(ArrayList<String> picList, int position);
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        onPicClickListener = listener;
    }

    OnItemClickAndLongClickListener onItemClickAndLongClickListener;


    public void setOnItemClickAndLongClickListener(OnItemClickAndLongClickListener onItemClickAndLongClickListener) {
        this.onItemClickAndLongClickListener = onItemClickAndLongClickListener;
    }

    /**
     * onLongClick runs on a long press and onClick on a normal tap of the row layout, and both
     * receive the item and position captured at bind time.
     */
    public interface OnItemClickAndLongClickListener {
        void onLongClick(TeacherTalkTitle teacherTalkTitle, int position);

        void onClick(TeacherTalkTitle teacherTalkTitle, int position);
    }


    /**
     * The holder is static, so it holds no adapter reference, and all click wiring happens in
     * onBindViewHolder instead.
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

        public ViewHolder(View view) {
            super(view);
            //ButterKnife绑定
            ButterKnife.bind(this, view);
        }
    }

}
