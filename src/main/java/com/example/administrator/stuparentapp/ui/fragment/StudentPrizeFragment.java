/*
 * Loads award records for the student's class, keeps only the entries that have both an honour
 * name and a student name, and shows them in a two-column grid. Tapping a cell opens an image
 * viewer over all the portraits, starting at the tapped one. mList and mHeadPortraitUrls are
 * filled in the same loop, so the entries at a given index match, and a tapped cell's adapter
 * position picks the matching image. Each time the view is created, the display's pixel size is
 * also recorded in Constants.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.StudentPrizeAdapter;
import com.example.administrator.stuparentapp.bean.StudentPrize;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class StudentPrizeFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	StudentPrizeAdapter mAdapter;
	/**
	 * Holds the same entries in the same order as mHeadPortraitUrls; the tap handler depends on
	 * that alignment.
	 */
	private List<StudentPrize> mList;
	private List<String> mHeadPortraitUrls;//头像地址集合

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_student_prize, container, false);
		ButterKnife.bind(this, view);
		initView();
		// The request started in initView is asynchronous, so the screen size is recorded before
		// any results arrive.
		saveScreenSize();
		return view;
	}

	private void initView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		getStuPrize();
	}

	/*
	 * 将数据源添加给Adapter，并且设置不同条目的点击事件
	 */
	public void setDataToAdapter() {
		// A new adapter is created on each successful load instead of the existing one being
		// notified.
		mAdapter = new StudentPrizeAdapter(getContext(), mList);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new StudentPrizeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view) {
				// The dialog receives every portrait URL. Calling setMyCurrentItem after show
				// moves it to the tapped cell's position, which is also that portrait's index in
				// the list.
				final ShowImagesDialog showImagesDialog = new ShowImagesDialog(getActivity(), mHeadPortraitUrls);
				showImagesDialog.show();
				//设置当前条目
				showImagesDialog.setMyCurrentItem(mRecyclerView.getChildAdapterPosition(view));
			}
		});
	}

	@Override
	protected void saveScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		// getActivity() must be non-null here, which holds while the fragment is creating its
		// view.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Constants.EXACT_SCREEN_HEIGHT = metrics.heightPixels;//高度像素
		Constants.EXACT_SCREEN_WIDTH = metrics.widthPixels;//宽度像素
	}

	/*
	 * 获取奖品列表
	 */
	private void getStuPrize() {
		// The old lists are emptied before new ones are made, so an adapter still holding them
		// shows nothing until setDataToAdapter replaces it.
		if (mList != null) {
			mList.clear();
		}
		if (mHeadPortraitUrls != null) {
			mHeadPortraitUrls.clear();
		}
		mList = new ArrayList<>();
		mHeadPortraitUrls = new ArrayList<>();
		RequestUtils.getInstance().getStuPrize(getStudentClassNum(), new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				Log.d("BaseFragment", "StuPrize===========" + result.toString());
				try {
					JSONObject obj = new JSONObject(result);
					int statusCode = obj.getInt("statusCode");
					String statusHint = obj.getString("statusHint");
					if (statusCode == 1) {
						if (!obj.isNull("data")) {
							JSONArray jsonArr = obj.getJSONArray("data");
							JSONObject tempObj;
							StudentPrize studentPrize;
							for (int i = 0; i < jsonArr.length(); i++) {
								tempObj = jsonArr.getJSONObject(i);
								studentPrize = JSON.parseObject(tempObj.toString(), StudentPrize.class);
								// An entry missing either name is left out of both lists, which
								// keeps their indexes aligned.
								if (studentPrize.getHonourName() != null && studentPrize.getStudentName() != null) {
									mHeadPortraitUrls.add(DemoApplication.getSystemPath() + studentPrize.getHeadPortrait());
									// The relative portrait path is read before it is overwritten,
									// so the URL list and the bean get the same full address, for
									// example the system path followed by the stored path.
									studentPrize.setHeadPortrait(DemoApplication.getSystemPath() + studentPrize.getHeadPortrait());
									mList.add(studentPrize);
								}
							}
							// The grid is only rebuilt when the status is 1 and data is present;
							// other statuses, errors and cancellations only log and leave the grid
							// as it was.
							setDataToAdapter();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.d("BaseFragment", "StuPrize-onError===========" + ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				Log.d("BaseFragment", "StuPrize-onCancelled===========" + cex.toString());
			}

			@Override
			public void onFinished() {
				Log.d("BaseFragment", "StuPrize-onFinished===========");
			}
		});
	}
}
