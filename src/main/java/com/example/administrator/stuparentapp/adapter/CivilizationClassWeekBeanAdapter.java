/*
 * Fills each honour entry of a civilization-class grid with the class name, an honour line built
 * from the rank, and the class avatar loaded with Glide. getHonnourStr turns the numeric rank into
 * the Chinese numeral placed inside the honour text.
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
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.CivilizationWeek;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;

/**
 * WeekBean child
 */
public class CivilizationClassWeekBeanAdapter    extends BaseRecyclerAdapter<CivilizationWeek.HonourListBean> {

ViewItemClickListener viewItemClickListener;
Context               context;
boolean isShowDelete = true;

@Override
public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    // Stored here so onBind can hand it to Glide.with.
    context = parent.getContext();

    return new MyViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_civilization_child, parent, false));
}


public void setShowDelete( boolean isShowDelete) {
   this.isShowDelete = isShowDelete;
}


  @Override
public void onBind(RecyclerView.ViewHolder viewHolder, final int position, final CivilizationWeek.HonourListBean data) {

    if (viewHolder instanceof MyViewHolder) {
        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.tv_class_name.setText(DataUtil.stringIsNull(data.getClassName()));
        String honour =getHonnourStr(data.getHonourRank());
        // With rank 3 the text reads 文明班三等奖; an unmapped rank leaves a gap and gives 文明班等奖.
        holder.tv_honour.setText("文明班"+honour+"等奖");

        // The avatar URL is DemoApplication.getSystemPath() followed by the entry's head-portrait
        // path; the default round avatar shows while loading and on failure.
        Glide.with(context).load(DemoApplication.getSystemPath() + data.getHeadPortrait()).apply(new RequestOptions().placeholder(R.drawable.default_avatar_circle).error(R.drawable.default_avatar_circle)).into(holder.headPortrait);

    }
}

public class MyViewHolder extends Holder {

    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_honour)
    TextView      tv_honour;
    @BindView(R.id.headPortrait)
    ImageView     headPortrait;

    public MyViewHolder(View itemview) {
        super(itemview);
        ButterKnife.bind(this, itemview);
    }
}

public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
    this.viewItemClickListener = viewItemClickListener;
}

    /**
     * Maps ranks 1 to 10 to the numerals 一 through 十; any other value, including 0 or negatives,
     * falls through the switch and returns the empty string.
     */
    public String getHonnourStr(int honorRank){
    String honourStr = "";
        switch (honorRank) {
            case 1:
                honourStr= "一";
                break;
            case 2:
                honourStr= "二";
                break;
            case 3:
                honourStr= "三";
                break;
            case 4:
                honourStr= "四";
                break;
            case 5:
                honourStr= "五";
                break;
            case 6:
                honourStr= "六";
                break;
            case 7:
                honourStr= "七";
                break;
            case 8:
                honourStr= "八";
                break;
            case 9:
                honourStr= "九";
                break;
            case 10:
                honourStr= "十";
                break;
        }
        return honourStr;
    }
}
