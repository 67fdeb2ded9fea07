/*
 * Shows a pull-to-refresh, load-more list of StuParentSchool items for the current student,
 * fetched page by page through RequestUtils.getMentalHealthList. initView wires the XRecyclerView
 * listeners and asks for page 1. Refresh resets mCurrentPage to 1 and load-more increments it
 * before calling getMentalHealthList, whose callback either replaces mList (page 1) or appends to
 * it (later pages). mList is shared with the adapter that setDatatoView builds, so later changes
 * only need notifyDataSetChanged. A failed load-more hands its page to onLoadMoreFailed, which
 * steps the counter back so the same page is asked for again.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.StuParentSchoolAdapter;
import com.example.administrator.stuparentapp.bean.StuParentSchool;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentSchoolDetailActivity;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MentalHealthragment extends BaseFragment {
    @BindView(R.id.XRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Built by setDatatoView, so it stays null until a page-1 response carries data.
     */
    private StuParentSchoolAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same object.
     */
    ArrayList<StuParentSchool> mList;
    /**
     * Page 1 means the response replaces the list, and any higher page appends to it. Each request
     * keeps the value it was sent with, and its response handler reads that value.
     */
    int mCurrentPage = 1;
    LinearLayoutManager mManager;
    /**
     * Set only when a request asks for a dialog; onFinished dismisses whichever dialog this field
     * holds at that moment.
     */
    LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stu_parent_school, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setPullRefreshEnabled(true);
        // Only onRefresh passes true, so a pull shows the loading dialog while load-more relies on
        // the list footer alone.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getMentalHealthList(true);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request is sent, e.g. 2 becomes 3; if page 3 fails,
                // onLoadMoreFailed puts it back to 2.
                mCurrentPage++;
                getMentalHealthList(false);
            }
        });
        mCurrentPage = 1;
        // The list must exist before the first request, because the response handler clears and
        // fills it.
        mList = new ArrayList<>();
        getMentalHealthList(true);
    }


    public void getMentalHealthList(boolean showDialog){
        if(showDialog){
            mLoadingDialog = new LoadingDialog(getContext(),"正在加载中...");
            mLoadingDialog.show();
        }
        // Captured so each callback acts on the page it asked for, even if a refresh or another
        // load-more changes mCurrentPage before the response arrives.
        final int page = mCurrentPage;
        RequestUtils.getInstance().getMentalHealthList(page, getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getMentalHealthList=======result:"+result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // Only statusCode 1 counts as success; any other code shows statusHint as a
                    // toast.
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")){
                            // fastjson turns the data array into StuParentSchool objects, one per
                            // element.
                            List<StuParentSchool> list = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(),StuParentSchool.class);
                            if (page == 1){
                                // Turns load-more back on, since an earlier page may have marked
                                // the list as ended or turned load-more off.
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mRecyclerView.setNoMore(false);
                                mList.clear();
                                mList.addAll(list);
                                setDatatoView();
                            }else {
                                // Pages are taken as 10 items. A shorter page, e.g. 7 items on
                                // page 3, marks the list as ended; a full page only closes the
                                // footer, so the next scroll can ask for page 4.
                                if (list.size() < 10){
                                    mRecyclerView.setNoMore(true);
                                }else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            // A null data field on page 1 means there are no items, so the list is
                            // emptied and load-more is turned off; on a later page it only marks
                            // the end.
                            if (page == 1){
                                if (mList != null){
                                    mList.clear();
                                    if (mAdapter != null){
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }else {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }else {
                        ToastUtil.toShortToast(getContext(),statusHint);
                        if (page != 1){
                            onLoadMoreFailed(page);
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getMentalHealthList-onError==========="+ex.toString());
                handleException(ex);
                // Only load-more failures roll back the counter; a failed refresh leaves it at 1.
                if (page != 1){
                    onLoadMoreFailed(page);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getMentalHealthList-onCancelled==========="+cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getMentalHealthList-onFinished===========");
                if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
                    mLoadingDialog.dismiss();
                }
                // Only page 1 ends the pull-to-refresh header. Load-more pages close their footer
                // in onSuccess or onError.
                if (page == 1){
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }


    /**
     * Takes the page that failed and steps the counter back only if it still equals that page, so
     * a refresh that reset it to 1 in the meantime is left alone. Example: page 3 fails while
     * mCurrentPage is 3, it returns to 2, and the next load-more asks for 3 again.
     */
    private void onLoadMoreFailed(int page) {
        if (mCurrentPage == page) {
            mCurrentPage--;
        }
        mRecyclerView.loadMoreComplete();
    }

    /**
     * Runs only after a page-1 response with data, so mList holds that first page. The first call
     * builds the adapter around mList and its click handler, later calls just notify it, and the
     * footer state is then set from the list size.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new StuParentSchoolAdapter();
            mAdapter.setDatas(mList);
            mAdapter.setViewItemClickListener(new ViewItemClickListener() {
                @Override
                public void click(int pos, Object mData) {
                    StuParentSchool mItemData = (StuParentSchool) mData;
                    Intent intent = new Intent(getActivity(),StuParentSchoolDetailActivity.class);
                    // The tapped item's link goes to the detail screen under the WEBVIEW_URL
                    // extra.
                    intent.putExtra("WEBVIEW_URL",mItemData.getLink());
                    startActivity(intent);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Example: with 6 items and last visible position 2, 2 < 5 marks the list as ended; if
        // position 5 were visible, only the footer is closed. Exactly 10 items closes the footer
        // so load-more can fetch page 2, and more than 10 leaves it unchanged.
        int mPos = mManager.findLastVisibleItemPosition();
        if (mList.size()< 10){
            if (mPos < mList.size() - 1){
                mRecyclerView.setNoMore(true);
            }else {
                mRecyclerView.loadMoreComplete();
            }
        }else if (mList.size() == 10){
            mRecyclerView.loadMoreComplete();
        }
    }
}
