/*
 * Lists the student's face-recognition records in pages of 15, with pull-to-refresh and load-more
 * through XRecyclerView. mCurrentPage drives each request. Refresh resets it to 1, load-more
 * increments it before requesting, and a failed load-more steps it back. The success callback
 * either replaces mList for page 1 or appends for later pages, and it sets the list's no-more and
 * load-more flags. onFinished dismisses the loading dialog shown on refreshes and, for page 1,
 * ends the pull-refresh animation.
 */
package com.example.administrator.stuparentapp.ui.fragment;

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
import com.example.administrator.stuparentapp.adapter.StuFaceRecordAdapter;
import com.example.administrator.stuparentapp.bean.FaceRecord;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FaceRecordFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView ;
    LinearLayoutManager mManager ;

    StuFaceRecordAdapter   mAdapter ;
    ArrayList<FaceRecord>  mList ;
    /**
     * 1-based page number of the last requested page; it is shared by the loading listener and
     * every callback.
     */
    int mCurrentPage = 1 ;
    LoadingDialog mLoadingDialog ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_face_record_list , container , false) ;
        ButterKnife.bind(this , view) ;

        initView();

        return view ;
    }

    private void initView() {

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1 ;
                getFaceRecordList(true) ;
            }

            @Override
            public void onLoadMore() {
                mCurrentPage ++ ;
                getFaceRecordList(false);
            }
        });

        // Created before the first request so that the callbacks can always clear or append to it;
        // the adapter later wraps this same list.
        mList = new ArrayList<>() ;

        getFaceRecordList(true);
    }

    public void getFaceRecordList(final boolean isRefresh) {

        // Only a refresh shows the blocking dialog; load-more relies on the list's own footer
        // progress.
        if (isRefresh) {
            mLoadingDialog = new LoadingDialog(getContext() , "正在加载中...") ;
            mLoadingDialog.show();
        }

        // The page size of 15 here must match the 15 used in the paging checks in onSuccess and
        // setDatatoView.
        RequestUtils.getInstance().getFaceRecordList(   getStudentId() ,mCurrentPage, 15 ,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(BaseFragment.class.getSimpleName(), "getFaceRecordList=======result:" + result.toString()) ;
                try {
                    JSONObject jsonObject = new JSONObject(result) ;
                    int statusCode = jsonObject.getInt("statusCode") ;
                    String statusHint = jsonObject.getString("statusHint") ;
                    if(statusCode == 1) {

                        if (!jsonObject.isNull("data")) {

                            // The org.json array is turned back into text and parsed by fastjson
                            // into FaceRecord objects.
                            List<FaceRecord> faceRecordsList = JSONArray.parseArray(jsonObject.getJSONArray("data").toString(), FaceRecord.class);


                            // Page 1 first resets the no-more state left by an earlier session and
                            // turns load-more back on, then replaces the whole list.
                            if (mCurrentPage == 1) {
                                mRecyclerView.setNoMore(false) ;
                                mRecyclerView.setLoadingMoreEnabled(true);
                                mList.clear() ;
                                mList.addAll(faceRecordsList) ;
                                setDatatoView();
                            } else {
                                // On later pages, fewer than 15 records (a page) ends paging.
                                if (faceRecordsList.size() < 15 ) {
                                    mRecyclerView.setNoMore(true) ;
                                } else {
                                    mRecyclerView.loadMoreComplete();
                                }
                                // The new page is appended after the existing items, and the
                                // adapter is told to redraw the whole list.
                                mList.addAll(faceRecordsList) ;
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Null data on page 1 means there are no records: the list is emptied
                            // and load-more is turned off. On a later page it just marks the end.
                            if (mCurrentPage == 1) {
                                if (mList != null) {
                                    mList.clear();
                                    if (mAdapter != null) mAdapter.notifyDataSetChanged() ;
                                }
                                mRecyclerView.setLoadingMoreEnabled(false);

                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }

                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(BaseFragment.class.getSimpleName(), "getFaceRecordList-onError===========" + throwable.toString() );
                // Only a failed load-more is rolled back. For example, if fetching page 3 fails,
                // mCurrentPage returns to 2, so the next load-more asks for page 3 again.
                if (!isRefresh && mCurrentPage > 1) {
                    mCurrentPage-- ;
                    mRecyclerView.loadMoreComplete();
                }
                handleException(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(BaseFragment.class.getSimpleName(), "getFaceRecordList-onCancelled===========" + e.toString() );
            }

            @Override
            public void onFinished() {
                Log.d(BaseFragment.class.getSimpleName(), "getFaceRecordList-onFinished===========" );
                // A dialog exists only if some refresh created one, and one already dismissed is
                // not dismissed again.
                if (mLoadingDialog != null) {
                    if (!mLoadingDialog.isDismiss()) {
                        mLoadingDialog.dismiss();
                    }
                }
                // Page 1 covers both the first load and a pull-to-refresh, which are the two cases
                // that started a refresh animation.
                if(mCurrentPage == 1) {
                    mRecyclerView.refreshComplete() ;
                }

            }
        });
    }

    /**
     * The adapter is created once over mList; later page-1 loads change the same list and only
     * notify it.
     */
    private void setDatatoView() {
        if (mAdapter == null) {
            mAdapter = new StuFaceRecordAdapter() ;
            mAdapter.setDatas(mList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // With fewer than 15 items, paging stops if the last item is not yet visible. For example,
        // with 7 items: last visible 4 gives setNoMore, last visible 6 gives loadMoreComplete.
        int lastItemPosition =  mManager.findLastVisibleItemPosition() ;
        if(mList.size() < 15) {
            if(lastItemPosition < mList.size()-1) {
                mRecyclerView.setNoMore(true) ;
            } else {
                mRecyclerView.loadMoreComplete();
            }
        } else if (mList.size() == 15)  {
            mRecyclerView.loadMoreComplete();
        }
    }
}
