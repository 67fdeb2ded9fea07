/*
 * Lists leave requests (AskForLeave) in a RecyclerView, one row per element of datas, showing
 * whether the class teacher has read the request, the reason, and the start and end dates. Taps
 * and long presses on a row are passed out through two listener interfaces, each checked for null
 * when the event happens. The list must be given either to the constructor or through setDatas
 * before the adapter is shown, because getItemCount and onBindViewHolder read it directly.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.AskForLeave;

import java.util.ArrayList;

/**
 * 请假条列表
 */
public class AskForLeaveListAdapter extends RecyclerView.Adapter<AskForLeaveListAdapter.MyViewHolder>{

    ArrayList<AskForLeave> datas;
    OnItemOnLongClickListenr onItemOnLongClickListenr;
    OnItemOnClickListenr onItemOnClickListenr;
    Context context;

    public AskForLeaveListAdapter(ArrayList<AskForLeave> datas){
        this.datas = datas;
    }

    public AskForLeaveListAdapter(){

    }

    public void setDatas(ArrayList<AskForLeave> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept so onBindViewHolder can look up the grey colour resource.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ask_for_leave,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int  position) {
        final AskForLeave data = datas.get(position);
        // A leave state of 1 shows the "read by class teacher" text in red; any other value shows
        // the "not read" text in color_9.
        if (data.getLeaveState() == 1){
            holder.read_status.setText("班主任已查阅");
            holder.read_status.setTextColor(Color.RED);
        }else {
            holder.read_status.setText("班主任未查阅");
            holder.read_status.setTextColor(context.getResources().getColor(R.color.color_9));
        }

        holder.ask_for_leave_reason.setText(data.getLeaveReason());
        // Start and end dates go on two lines in one TextView, each with its own label.
        holder.start_end_time.setText("开始时间：" + data.getLeaveStartDate() + "\n" + "结束时间：" + data.getLeaveEndDate());

        holder.ll_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemOnLongClickListenr != null){
                    // Reports the position captured when the row was bound, together with its
                    // AskForLeave.
                    onItemOnLongClickListenr.onItemOnLongClick(position,data);
                }
                // Consumed, so the click listener does not also fire when the finger lifts.
                return true;
            }
        });

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClickListenr != null){
                    onItemOnClickListenr.onItemOnClick(position,data);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemOnLongClickListenr(OnItemOnLongClickListenr onItemOnLongClickListenr){
        this.onItemOnLongClickListenr = onItemOnLongClickListenr;
    }

    public void setOnItemOnClickListenr(OnItemOnClickListenr onItemOnClickListenr){
        this.onItemOnClickListenr = onItemOnClickListenr;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.read_status)
        TextView read_status;
        @BindView(R.id.ask_for_leave_reason)
        TextView ask_for_leave_reason;
        @BindView(R.id.start_end_time)
        TextView start_end_time;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the long-pressed row's position and its leave request.
     */
    public interface OnItemOnLongClickListenr{
        void onItemOnLongClick(int position,AskForLeave data);
    }

    /**
     * Receives the tapped row's position and its leave request.
     */
    public interface OnItemOnClickListenr{
        void onItemOnClick(int position,AskForLeave data);
    }
}
