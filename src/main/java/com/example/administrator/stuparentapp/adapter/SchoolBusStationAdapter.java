/*
 * Lists school-bus lines; each row is a header with line number and direction plus a collapsible
 * list of stations. onCreate stores the parent Context in mContext, which onBind needs to build
 * the nested list. onBind fills the header, then either shows a fresh StationAdapter over the
 * line's site list or hides the list, depending on the item's showList flag. Header taps go to
 * RLClickListener with the row's data and position, and station taps in the nested list are passed
 * on to ChildItemClickListener; both listeners are set from outside through their setters.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.SchoolBusStation;
import com.example.administrator.stuparentapp.bean.SiteListBean;

public class SchoolBusStationAdapter extends BaseRecyclerAdapter<SchoolBusStation> {

    Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,final int type) {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_school_bus_station, parent,
                false));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, final int pos, final SchoolBusStation data) {
        if (viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            // The first row with no direction is shown as a header labelled "recently used
            // stations" instead of a bus line.
            if(pos == 0&&data.getDirection() == null){
                holder.station_name.setText("最近使用的站点");
            }else {
                // Lines below 10 get a leading zero: bus 3 toward North reads 03号线, two tabs,
                // North, while bus 12 reads 12号线 with no padding.
                if(data.getBusNo() < 10){
                    holder.station_name.setText("0"+data.getBusNo()+"号线"+"\t\t"+data.getDirection());
                }else {
                    holder.station_name.setText(data.getBusNo()+"号线"+"\t\t"+data.getDirection());
                }
            }
            if(data.isShowList()){
                holder.show_img.setImageResource(R.drawable.packup);
                holder.recycler_view.setVisibility(View.VISIBLE);
                // A new layout manager and StationAdapter are attached on every expanded bind, so
                // the nested list shows this item's site list even on a recycled holder.
                holder.recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                StationAdapter adapter = new StationAdapter(mContext);
                adapter.setDatas(data.getSiteList());
                holder.recycler_view.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object o) {
                        // The click payload is cast to SiteListBean, the element type of the
                        // nested StationAdapter, before it is passed up.
                        SiteListBean siteListBean = (SiteListBean) o;
                        mChildItemClickListener.onChildItemClick(siteListBean);
                    }
                });
            }else{
                holder.show_img.setImageResource(R.drawable.pull_btn);
                holder.recycler_view.setVisibility(View.GONE);
            }
            // The listener is replaced on each bind, so a tap reports the item and position
            // currently bound rather than those from an earlier use of the holder.
            holder.station_name_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRLClickListener.onRLClick(data,pos);
                }
            });
        }
    }

    public class MyViewHolder extends BaseRecyclerAdapter<SchoolBusStation>.Holder {
        @BindView(R.id.station_name_rl)
        RelativeLayout station_name_rl;
        @BindView(R.id.station_name)
        TextView station_name;
        @BindView(R.id.show_img)
        ImageView show_img;
        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private RLClickListener mRLClickListener;

    public void setRLClickListener(RLClickListener rl_clickListener) {
        mRLClickListener = rl_clickListener;
    }

    public interface RLClickListener {
        void onRLClick(SchoolBusStation schoolBusStation,int pos);
    }

    private ChildItemClickListener mChildItemClickListener;

    public void setChildItemClickListener(ChildItemClickListener mChildItemClickListener) {
        this.mChildItemClickListener = mChildItemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(SiteListBean siteListBean);
    }
}
