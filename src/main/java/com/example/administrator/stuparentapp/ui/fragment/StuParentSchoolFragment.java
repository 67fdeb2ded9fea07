/*
 * Shows a paged, pull-to-refresh list of parent-school entries, and opens an entry's link in a
 * detail screen when it is tapped. initView sets up the list and asks for page 1. Pull-to-refresh
 * and load-more set mCurrentPage and then call getStuParentSchoolList, whose callback either
 * replaces or appends to mList, the one list shared with the adapter. setDatatoView creates the
 * adapter on the first load that returns data and decides whether the footer should show that
 * there is no more data. A failed load-more rolls mCurrentPage back, so the same page is requested
 * again next time.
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

public class StuParentSchoolFragment extends BaseFragment {
	@BindView(R.id.XRecyclerView)
	XRecyclerView mRecyclerView;

	private StuParentSchoolAdapter mAdapter;
	LinearLayoutManager mManager;//布局管理器
	/**
	 * 1-based page number sent with each request; only a refresh or initView resets it to 1.
	 */
	int mCurrentPage = 1;//当前页码
	/**
	 * The adapter receives this same list object, so its contents are changed in place and then
	 * notified rather than replaced.
	 */
	ArrayList<StuParentSchool> mList;//加载家长学校列表数据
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

	/*
	 * 初始化视图
	 */
	private void initView() {
		// mManager is kept because setDatatoView reads the last visible position from it.
		mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
		mRecyclerView.setPullRefreshEnabled(true);
		mRecyclerView.setLoadingMoreProgressStyle(7);
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1, and load-more advances the page before requesting.
				// onSuccess uses the request's flag to choose between replacing and appending.
				mCurrentPage = 1;
				getStuParentSchoolList(true);
			}

			@Override
			public void onLoadMore() {
				mCurrentPage++;
				getStuParentSchoolList(false);
			}
		});
		// This must be set before the request, which reads mCurrentPage when it is built.
		mCurrentPage = 1;
		mList = new ArrayList<>();
		getStuParentSchoolList(true);
	}

	/*
	 * 获取家长学校列表---分页
	 */
	public void getStuParentSchoolList(boolean isFirstPage) {
		if (isFirstPage) {
			// Only the first load and refreshes show a dialog; a new one is created each time, and
			// onFinished dismisses it.
			mLoadingDialog = new LoadingDialog(getContext(), "正在加载中...");
			mLoadingDialog.show();
		}
		RequestUtils.getInstance().getStuParentSchoolList(mCurrentPage, getStudentId(), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Log.d("BaseFragment", "getStuParentSchoolList=======result:" + result.toString());
				try {
					JSONObject obj = new JSONObject(result);
					int statusCode = obj.getInt("statusCode");
					String statusHint = obj.getString("statusHint");
					if (statusCode == 1) {
						if (!obj.isNull("data")) {
							// fastjson turns the data array into StuParentSchool beans.
							List<StuParentSchool> tempList = JSONArray.parseArray(obj.getJSONArray("data").toString(), StuParentSchool.class);
							if (isFirstPage) {//初次加载数据、刷新数据
								mRecyclerView.setNoMore(false);
								mRecyclerView.setLoadingMoreEnabled(true);
								mList.clear();
								mList.addAll(tempList);
								setDatatoView();
							} else {//加载下一页面数据
								// Pages are assumed to hold 10 items. A later page that returns 7
								// items ends the list, while one that returns 10 keeps load-more
								// active.
								if (tempList.size() < 10) {
									mRecyclerView.setNoMore(true);//没有更多数据
								} else {
									mRecyclerView.loadMoreComplete();
								}
								mList.addAll(tempList);
								mAdapter.notifyDataSetChanged();
							}
						} else {//暂无家长学校数据
							// When a first load or refresh returns no data, the list is emptied
							// and load-more is turned off. When a later page returns no data, the
							// list is only marked as having no more.
							if (isFirstPage) {
								if (mList != null) {
									mList.clear();
									if (mAdapter != null) {
										mAdapter.notifyDataSetChanged();
									}
								}
								mRecyclerView.setLoadingMoreEnabled(false);
							} else {
								mRecyclerView.setNoMore(true);
							}
						}
					} else {
						ToastUtil.toShortToast(getContext(), statusHint);
						if (!isFirstPage) {
							// Example: a load-more that raised the page from 2 to 3 fails, so the
							// page goes back to 2 and the next scroll asks for page 3 again.
							mCurrentPage--;
							mRecyclerView.loadMoreComplete();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.d("BaseFragment", "getStuParentSchoolList-onError===========" + ex.toString());
				handleException(ex);
				if (!isFirstPage) {
					mCurrentPage--;
					mRecyclerView.loadMoreComplete();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Log.d("BaseFragment", "getStuParentSchoolList-onCancelled===========" + cex.toString());
			}

			@Override
			public void onFinished() {
				Log.d("BaseFragment", "getStuParentSchoolList-onFinished===========");
				// Runs after success, error or cancel. The header is reset only for the first load
				// and refresh, because load-more is finished in onSuccess or onError.
				if (mLoadingDialog != null && !mLoadingDialog.isDismiss()) {
					mLoadingDialog.dismiss();
				}
				if (isFirstPage) {
					mRecyclerView.refreshComplete();
				}
			}
		});
	}

	/*
	 * 把数据显示在界面
	 */
	private void setDatatoView() {
		// The adapter is built once and then reused; later first-page loads only notify it of the
		// refilled mList.
		if (mAdapter == null) {
			mAdapter = new StuParentSchoolAdapter();
			mAdapter.setDatas(mList);
			mAdapter.setViewItemClickListener(new ViewItemClickListener() {
				@Override
				public void click(int position, Object obj) {
					StuParentSchool stuParentSchool = (StuParentSchool) obj;
					Intent intent = new Intent(getActivity(), StuParentSchoolDetailActivity.class);
					// The detail activity reads the entry's link from the WEBVIEW_URL extra.
					intent.putExtra("WEBVIEW_URL", stuParentSchool.getLink());
					startActivity(intent);
				}
			});
			mRecyclerView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
		//配置footerView在没有其他的记录时：setNoMore(true)
		int lastVisible = mManager.findLastVisibleItemPosition();//获取最后一个可见视图
		// Example: with 6 items and index 3 the last visible, not everything fits, so the footer
		// shows no more; if all 6 are visible (index 5), loading is simply marked complete.
		if (mList.size() < 10) {
			if (lastVisible < mList.size() - 1) {
				mRecyclerView.setNoMore(true);
			} else {
				mRecyclerView.loadMoreComplete();
			}
		} else if (mList.size() == 10) {
			mRecyclerView.loadMoreComplete();
		}
	}
}
