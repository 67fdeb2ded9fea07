/*
 * Lists the civilization-class stages for one week cycle and lets the user switch weeks. initView
 * starts the first load with cycle id -1 and the first-load flag; that response also fills the
 * week names and ids. The first week becomes current and its name fills tv_week. Tapping tv_week
 * opens a dialog over those names, and a choice reloads the list with that week's cycleId. Each
 * load clears mList, refills it from stageList and hands it to setDataToView, which builds the
 * adapter once and afterwards only refreshes it.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.CivilizationClassAdapter;
import com.example.administrator.stuparentapp.bean.CivilizationWeek;
import com.example.administrator.stuparentapp.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class CivilizationListWeekActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_week)
    TextView mTvWeek;

    private LoadingDialog mLoadingDialog;

    private CivilizationClassAdapter mAdapter;

    private ArrayList<CivilizationWeek> mList;

    /**
     * Set to the first cycleId on the first load and to the chosen cycleId after each pick in the
     * dialog.
     */
    int mCurrentCycleId;

    /**
     * weekListItems and weekCycleIds are parallel arrays, and the same index gives a week's name
     * and its cycleId. Both are filled only on the first load.
     */
    String[] weekListItems;

    int[] weekCycleIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_civilization_list, R.color.top_bar_bg);
        initView();
    }

    @OnClick({R.id.back, R.id.tv_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_week:
                showListDialog(mTvWeek);
                break;
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Cycle id -1 goes with the first-load flag; only this call fills the week arrays.
        getCivilizationClassFromWeek(-1, true);
    }

    /**
     * 显示列表对话框
     */
    private void showListDialog(final TextView tv) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择要查看的周文明班");
        //    指定下拉列表的显示数据
        if (weekListItems != null) {
            // The dialog is built and shown only once the week names exist; before the first load
            // succeeds, tapping tv_week does nothing.
            builder.setItems(weekListItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes both parallel arrays, e.g. the third row gives weekCycleIds[2]
                    // and weekListItems[2].
                    mCurrentCycleId = weekCycleIds[which];
                    //  set the 选择后的数据给TV控件
                    tv.setText(weekListItems[which]);

                    // 选择过后 进行刷新数据
                    getCivilizationClassFromWeek(mCurrentCycleId, false);
                }
            });
            builder.create().show();
        }
    }

    /**
     * Each call replaces mLoadingDialog, and onFinished dismisses it whatever the outcome.
     */
    public void getCivilizationClassFromWeek(int cycleId, boolean isFristLoad) {
        mLoadingDialog = new LoadingDialog(this, "加载中...");
        mLoadingDialog.show();
        // The list is cleared before the request, so a failed load shows an empty list instead of
        // the previous week's stages.
        if (mList != null) {
            mList.clear();
        } else {
            mList = new ArrayList<>();
        }
        RequestUtils.getInstance().getCivilizationClassFromCycle(getStudentId(), cycleId, isFristLoad, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getCivilizationClassFromWeek===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            JSONObject object = jsonArray.getJSONObject(0);

                            // The week arrays are rebuilt only on the first load; later loads keep
                            // the dialog's items.
                            if (isFristLoad) {
                                if (!object.isNull("cycleList")) {
                                    //获取周数据
                                    JSONArray array = object.getJSONArray("cycleList");
                                    weekListItems = new String[array.length()];
                                    weekCycleIds = new int[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject cycle = array.getJSONObject(i);
                                        weekListItems[i] = cycle.getString("cycleName");
                                        weekCycleIds[i] = cycle.getInt("cycleId");
                                        // The first cycle in the list becomes the current one, and
                                        // its name is shown below.
                                        if (i == 0) {
                                            mCurrentCycleId = cycle.getInt("cycleId");
                                        }
                                    }

                                    mTvWeek.setText(weekListItems[0]);
                                }
                            }

                            if (!object.isNull("stageList")) {
                                //设置文明班数据
                                List<CivilizationWeek> civilizationClassList = com.alibaba.fastjson.JSONArray.parseArray(object.getJSONArray("stageList").toString(), CivilizationWeek.class);

                                mList.addAll(civilizationClassList);
                            }
                            //设置数据到视图
                            setDataToView(mList);
                        }
                    } else {
                        // After a status other than 1 the cleared list is still pushed to the
                        // view, so the old rows disappear.
                        ToastUtil.toShortToast(getBaseContext(), statusHint);
                        setDataToView(mList);
                    }
                } catch (JSONException e) {
                    // Every JSONException here comes before addAll, so the still-empty mList is
                    // shown along with a load-failed toast.
                    e.printStackTrace();
                    setDataToView(mList);
                    ToastUtil.toShortToast(getBaseContext(), "数据加载失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getCivilizationClassFromWeek-onError===========" + ex.toString());
                handleException(ex);
                // Errors also push the empty list, so the previous week's rows do not stay on
                // screen.
                setDataToView(mList);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getCivilizationClassFromWeek-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getCivilizationClassFromWeek-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });


    }

    /**
     * 设置数据到视图
     */
    private void setDataToView(ArrayList<CivilizationWeek> list) {
        // The adapter is created and attached once; later calls pass the list again and call
        // notifyDataSetChanged so the RecyclerView redraws.
        if (mAdapter == null) {
            mAdapter = new CivilizationClassAdapter();
            mAdapter.setDatas(list);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(list);
            mAdapter.notifyDataSetChanged();
        }
    }
}
