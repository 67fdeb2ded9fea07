/*
 * Shows a card's transaction records as a paged list, with the balance taken from the newest
 * record. onCreateView binds the views and wires pull-to-refresh to getFirstPageData and load-more
 * to a page increment. It then loads page 0. queryCardRecord sends the serialized QueryCardRecord,
 * and its callback merges each page into mList, the one list the adapter holds. mCurrentPage is
 * state shared by all callbacks: it decides whether a page replaces or extends the list, it is
 * rolled back when a load-more fails, and it controls when the refresh indicator is closed. The
 * page size of 10 is also the threshold used to detect the last page.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ConsumptionAdapter;
import com.example.administrator.stuparentapp.bean.Consumption;
import com.example.administrator.stuparentapp.bean.QueryCardRecord;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AllPowerCardFragment extends  BaseFragment {
    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.tv_banlance)
    TextView mTvBalance;
    /**
     * Kept as a field so setDataToView can ask it for the last visible position.
     */
    LinearLayoutManager mManager;
    /**
     * One request object is reused for every load-more, with only its page index changed in place.
     * getFirstPageData replaces it on each refresh.
     */
    QueryCardRecord mQueryCardRecord;
    /**
     * The same instance is handed to the adapter through setDatas. Clearing and refilling it,
     * instead of reassigning it, is what lets notifyDataSetChanged show new rows.
     */
    ArrayList<Consumption.TransactionsBean> mList;
    ConsumptionAdapter mAdapter;
    /**
     * Zero-based page number; 0 means the first page in every branch of the callbacks.
     */
    int mCurrentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View mView = inflater.inflate(R.layout.activity_all_powerful_card,container,false);
        // Must run before any use of mRecyclerView or mTvBalance, which stay null until bound.
        ButterKnife.bind(this,mView);
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getFirstPageData();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. If page 2 fails, onError sets
                // it back to 1, so the next load-more asks for page 2 again.
                mCurrentPage++;
                mQueryCardRecord.setPageIndex(mCurrentPage);
                queryCardRecord(JSON.toJSONString(mQueryCardRecord));
            }
        });
        // Created before the first request, because every success path clears or appends to this
        // list.
        mList = new ArrayList<>();
        getFirstPageData();
        return mView;
    }

    /**
     * Resets paging to page 0 and builds a fresh request with page size 10. That size must match
     * the 10 used in onSuccess and setDataToView to recognise the last page.
     */
    public void getFirstPageData() {
        mCurrentPage = 0;
        mQueryCardRecord = new QueryCardRecord();
        mQueryCardRecord.setPageIndex(mCurrentPage);
        mQueryCardRecord.setPageSize(10);
        mQueryCardRecord.setSearchParameters(new QueryCardRecord.SearchParametersBean("000002"));
        queryCardRecord(JSON.toJSONString(mQueryCardRecord));
    }

    @OnClick({R.id.ll_recharge, R.id.tv_month_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_recharge:
                ToastUtil.ToastInDevelopment(getContext());
                break;
            case R.id.tv_month_query:
                ToastUtil.ToastInDevelopment(getContext());
                break;
        }
    }

    /**
     * The callbacks read mCurrentPage and mList when the response arrives, not when the request
     * was sent, so a refresh that starts mid-request changes how a late response is treated.
     */
    public void queryCardRecord(final  String params){
        //查询卡消费记录
        RequestUtils.getInstance().queryCardRecord(params,new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String res) {
                Log.d("BaseFragment", "mQueryCardRecord=======result:" + res.toString());
                try {
                    JSONObject object = new JSONObject(res);
                    // A missing or null "error" key counts as success. Otherwise a toast is shown
                    // and the list is left untouched.
                    if (object.isNull("error")) {
                        //解析数据
                        if (!object.isNull("transactions")) {
                            // The org.json array is turned back into text so that fastjson can map
                            // each element onto TransactionsBean.
                            List<Consumption.TransactionsBean> list = JSONArray.parseArray(object.getJSONArray("transactions").toString(),
                                    Consumption.TransactionsBean.class);
                            // The first page replaces the whole list and turns load-more back on,
                            // since an earlier empty first page may have switched it off.
                            if (mCurrentPage == 0) {
                                mRecyclerView.setNoMore(false);
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mList.clear();
                                mList.addAll(list);
                                setDataToView();
                            } else {
                                // A short page ends paging. For example, 7 rows mark the footer as
                                // no-more, while exactly 10 only closes the footer so another page
                                // can be asked for.
                                if (list.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // With no "transactions" key, the first page empties the list and
                            // switches load-more off. A later page just marks the end.
                            if (mCurrentPage == 0) {
                                // mAdapter stays null until setDataToView first runs, hence the
                                // guard before notifying.
                                if (mList != null) {
                                    mList.clear();
                                    if (mAdapter != null)
                                        mAdapter.notifyDataSetChanged();
                                }
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    } else {
                        ToastUtil.toShortToast(getActivity(), "获取数据出错");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "mQueryCardRecord-onError===========" + ex.toString());
                // Only a failed load-more is undone; on page 0 there is no increment to roll back.
                if (mCurrentPage > 0) {
                    mCurrentPage--;
                    mQueryCardRecord.setPageIndex(mCurrentPage);
                    // Closes the loading footer so the user can scroll to try the same page again.
                    mRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "mQueryCardRecord-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "mQueryCardRecord-onFinished===========");
                // The refresh indicator is closed after the first page (0).
                if (mCurrentPage == 0) {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Fills the balance text from the first record, then creates the adapter or refreshes it. It
     * then sets the footer state from the row count and the visible rows.
     */
    private void setDataToView() {
        if (mCurrentPage == 0 && !mList.isEmpty()) {
            // A null finalBalance leaves the text showing only the currency sign.
            mTvBalance.setText("¥" + (mList.get(0).getFinalBalance() == null ? "" : mList.get(0).getFinalBalance()));
        }
        // The adapter is created once and bound to mList. Later calls only notify it, because it
        // already holds that list.
        if (mAdapter == null) {
            mAdapter = new ConsumptionAdapter();
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
        }else mAdapter.notifyDataSetChanged();
        // With 6 rows and the last visible position at 5 (size-1), all rows fit on screen and the
        // footer is just closed. If only positions up to 3 are visible, 3 < 5 and the footer is
        // marked no-more.
        int lastItemPosition = mManager.findLastVisibleItemPosition();
        if (mList.size() < 10) {
            if (lastItemPosition < mList.size()-1) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        }else if (mList.size() == 10){
            mRecyclerView.loadMoreComplete();
        }
    }
}
