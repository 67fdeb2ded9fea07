/*
 * Draws a bus route as a list of stations, one row per BusStationSite with its name, a dot and a
 * connecting line. It plugs into BaseRecyclerAdapter through onCreate and onBind, and onBind
 * receives the row's data item. onCreate stores the parent's context, which onBind uses for
 * colors. The station marked as the user's own is highlighted, and the last row hides its line.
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

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.BusStationSite;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;

public class RouteStationAdapter extends BaseRecyclerAdapter<BusStationSite> {

    Context context;
    boolean isToday;

    @Override
    public RecyclerView.ViewHolder onCreate(final ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_station, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, BusStationSite data) {
        // Holders of any other type are left untouched.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.tv_station_name.setText(DataUtil.stringIsNull(data.getSiteName()));

            if (data.isMyStation()) {
                myHolder.tv_station_name.setTextColor(context.getResources().getColor(R.color.main_top_bg));
                myHolder.iv_dot.setImageResource(R.drawable.dot_homework_today);
            } else {
                myHolder.tv_station_name.setTextColor(context.getResources().getColor(R.color.color_6));
                myHolder.iv_dot.setImageResource(R.drawable.dot_homework_after);
            }

            // Compares against the current item count, so with getItemCount() returning 5 only
            // position 4 hides v_line; both branches set visibility because rows are reused.
            if (position == getItemCount() - 1) {
                myHolder.v_line.setVisibility(View.GONE);
            } else {
                myHolder.v_line.setVisibility(View.VISIBLE);
            }
        }
    }

    public class MyViewHolder extends BaseRecyclerAdapter<BusStationSite>.Holder {
        @BindView(R.id.tv_station_name)
        TextView tv_station_name;
        @BindView(R.id.iv_dot)
        ImageView iv_dot;
        @BindView(R.id.v_line)
        View v_line;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
