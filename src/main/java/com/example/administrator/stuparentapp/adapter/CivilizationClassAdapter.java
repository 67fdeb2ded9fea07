/*
 * Shows one row per CivilizationWeek: the stage name, and below it the stage's honour list in a
 * three-column grid driven by a fresh CivilizationClassWeekBeanAdapter. When the list is null, the
 * whole honour block is hidden.
 */
package com.example.administrator.stuparentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.CivilizationWeek;

/**
 * WeekBean List
 */
public class CivilizationClassAdapter  extends BaseRecyclerAdapter<CivilizationWeek> {

Context   context;

@Override
public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
    // Captured here because onBind needs a context for the GridLayoutManager.
    context = parent.getContext();
    return new MyViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_civilization_class, parent, false));
}

  @Override
public void onBind(RecyclerView.ViewHolder viewHolder, final int position, final CivilizationWeek data) {

    if (viewHolder instanceof MyViewHolder) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tv_group_name.setText(data.getStageName());
        // Only a null list hides the block; an empty list still shows it, with an empty grid.
        if(data.getHonourList() != null) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // A new child adapter and layout manager are created on every bind, so a recycled
            // holder never keeps the previous row's honours.
            CivilizationClassWeekBeanAdapter adapter = new  CivilizationClassWeekBeanAdapter();
            adapter.setDatas(data.getHonourList());
            holder.recyclerView.setAdapter(adapter);
            holder.ll_civi.setVisibility(View.VISIBLE);

        } else {
            holder.ll_civi.setVisibility(View.GONE);
        }

    }
}

public class MyViewHolder extends Holder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_group_name)
    TextView     tv_group_name;
    @BindView(R.id.ll_civi)
    LinearLayout ll_civi;

    public MyViewHolder(View itemview) {
        super(itemview);
        ButterKnife.bind(this, itemview);
    }
}


}
