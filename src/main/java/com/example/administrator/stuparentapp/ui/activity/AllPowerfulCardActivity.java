/*
 * Screen that lists Consumption.TransactionsBean entries in an XRecyclerView through
 * ConsumptionAdapter, with a back button that closes it. onCreate sets the layout and then
 * configures the list's layout manager, spacing, animator and loading style. It hands the adapter
 * mList, which starts empty, and registers refresh and load-more callbacks on the list.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ConsumptionAdapter;
import com.example.administrator.stuparentapp.bean.Consumption;
import com.example.administrator.stuparentapp.widget.SpacesItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class AllPowerfulCardActivity extends BaseActivity {

    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;
    ArrayList<Consumption.TransactionsBean> mList;
    ConsumptionAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this,R.layout.activity_all_powerful_card,R.color.top_bar_bg);
        // mRecyclerView is used here at once, so it must already be bound when
        // setContentViewAndStatusBar returns.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(2,false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The list is created empty and given to the adapter before the adapter is attached to the
        // view.
        mList = new ArrayList<>();
        mAdapter = new ConsumptionAdapter();
        mAdapter.setDatas(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Bound to the back view only; any other view id matches no case in the switch.
     */
    @OnClick({R.id.back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
        }
    }
}
