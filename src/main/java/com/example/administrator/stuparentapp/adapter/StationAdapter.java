/*
 * Lists the stations of one bus line; this is the nested list that SchoolBusStationAdapter shows
 * under an expanded line. The constructor takes a Context, onCreate inflates item_station_name
 * from the parent's context, and onBind fills a badge with the station's first character and a
 * label with its name and total price.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.SiteListBean;

public class StationAdapter extends BaseRecyclerAdapter<SiteListBean> {

    Context mContext;
    public StationAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent,final int type) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_name, parent,
                false));
    }

    @Override
    public void onBind(final RecyclerView.ViewHolder viewholder, final int pos, final SiteListBean data) {
        if (viewholder instanceof MyViewHolder) {
            final MyViewHolder holder = (MyViewHolder) viewholder;
            // The site name must be non-null and at least one character long, because
            // substring(0,1) throws on an empty string.
            holder.first_str.setText(data.getSiteName().substring(0,1));
            // A site named Park with a total price of 3 shows as Park(3元).
            holder.station_name.setText(data.getSiteName()+"("+data.getTotalPrice()+"元"+")");
        }
    }

    public class MyViewHolder extends BaseRecyclerAdapter<SiteListBean>.Holder {

        @BindView(R.id.station_name)
        TextView station_name;
        @BindView(R.id.first_str)
        TextView first_str;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
