/*
 * Shows a week of homework as one row per day, each row holding its own nested vertical list. The
 * day label is the study date, a tab, then the weekday derived from that same date. Binding a day
 * builds a fresh HomeworkListAdapter over that day's homework. Picture taps from that inner
 * adapter open an image dialog at the tapped picture.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.HomeworkWeek;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;

import java.util.ArrayList;

/**
 * One row per day of the week: the date and weekday over that day's homework list.
 */
public class HomeworkListWeekAdapter extends BaseRecyclerAdapter<HomeworkWeek> {

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_week, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int pos, HomeworkWeek data) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_date.setText(data.getStudyDate() + "\t" + DateTimeUtil.getWeekStrFromDate(data.getStudyDate()));
        // A new inner adapter per bind, so a recycled row never keeps the previous day's list or
        // tap listener.
        HomeworkListAdapter adapter = new HomeworkListAdapter();
        adapter.setDatas(data.getHomeList());
        adapter.setOnPicClickListener(new HomeworkListAdapter.OnPicClickListener() {
            @Override
            public void onPicClick(ArrayList<String> picUrls, int pos) {
                // The dialog gets the tapped homework's whole URL list and opens at index pos, the
                // picture index here rather than the row's, so the other pictures stay reachable.
                ShowImagesDialog dialog = new ShowImagesDialog(myViewHolder.itemView.getContext(), picUrls);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setMyCurrentItem(pos);
                dialog.show();
            }
        });
        myViewHolder.recycler_view.setAdapter(adapter);
    }

    public class MyViewHolder extends Holder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder rather than per bind, since the holder's inner list keeps its
            // layout manager across rebinds.
            recycler_view.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // With nested scrolling off, the inner list leaves scrolling to the outer one instead
            // of handling it on its own.
            recycler_view.setNestedScrollingEnabled(false);
        }
    }
}
