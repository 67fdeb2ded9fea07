/*
 * Lists schedules in a RecyclerView. setDatas swaps in the caller's list, and each row shows the
 * content plus a date line built from the start and end dates. When the schedule is set to remind,
 * the reminder time is appended to that line. Tapping a row passes its position and schedule to
 * the listener from setOnItemClickListener, if one is set.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.Constants;

import java.util.ArrayList;

/**
 * 日程列表: the schedules of the selected day, each with its dates and its reminder time.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.MyViewHolder> {

    /**
     * Empty until setDatas, so the list can render with zero rows; setDatas must not pass null,
     * since getItemCount reads the list directly.
     */
    ArrayList<Schedule> mDatas = new ArrayList<>();
    ViewItemClickListener viewItemClickListener;

    public void setDatas(ArrayList<Schedule> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ViewItemClickListener listener) {
        viewItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Schedule data = mDatas.get(position);
        holder.tv_content.setText(data.getContent());
        // A single-day schedule shows one date; otherwise both are shown, for example start A and
        // end B give "A 至 B".
        String date = data.getStartDate().equals(data.getEndDate()) ? data.getStartDate()
                : data.getStartDate() + " 至 " + data.getEndDate();
        // The time is added only when getIsRemind equals Constants.REMIND. Only its first five
        // characters are kept, so a value of the form hh:mm:ss shows as hh:mm; getRemindTime must
        // then hold at least five characters.
        holder.tv_time.setText(data.getIsRemind() == Constants.REMIND ? date + "\t" + data.getRemindTime().substring(0, 5) : date);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after binding still receives
                // taps.
                if (viewItemClickListener != null) {
                    viewItemClickListener.click(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_time;

        public MyViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_schedule_content);
            tv_time = view.findViewById(R.id.tv_schedule_time);
        }
    }
}
