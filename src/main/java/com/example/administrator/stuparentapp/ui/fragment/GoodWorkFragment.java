/*
 * Shows the works of the student's class as a two-column grid of images, and a tap opens an image
 * viewer. Each time the view is created the fragment fetches the list once. It parses each entry
 * of the response's data array into a GoodWork and, in the same pass, builds that work's image URL
 * by prefixing the application's system path to its local path. The adapter is created on the
 * first successful load and only notified after that.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.GoodWorkAdapter;
import com.example.administrator.stuparentapp.bean.GoodWork;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class GoodWorkFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private final String TAG = getClass().getName();

    /**
     * Reused across loads: it is cleared rather than replaced, so the adapter is handed the same
     * list instance each time.
     */
    ArrayList<GoodWork> mList_GoodWork;
    GoodWorkAdapter mAdapter;
    // 优秀作品图片的路径
    List<String> mGoodWorkUrls;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_good_work, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        saveScreenSize();
        // This is the only place in the fragment that fetches, so a fresh list is requested
        // whenever the view is built.
        getGoodWorks();
        return view;
    }

    /**
     * 得到优秀作品列表
     */
    private void getGoodWorks() {
        if (mList_GoodWork != null) {
            mList_GoodWork.clear();
        } else {
            mList_GoodWork = new ArrayList<>();
        }
        // Unlike the item list, the URL list is replaced on each load. The click listener reads
        // this field at tap time, so it uses the current list.
        mGoodWorkUrls = new ArrayList<>();
        RequestUtils.getInstance().getGoodWorks(getStudentClassNum(), true, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getGoodWorks===========" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int statusCode = jsonObject.getInt("statusCode");
                    String statusHint = jsonObject.getString("statusHint");
                    // A statusCode of 1 means success. Any other code shows the server's
                    // statusHint as a toast and skips setDataToRecycler.
                    if (statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                GoodWork goodWork = JSON.parseObject(json.toString(), GoodWork.class);
                                mList_GoodWork.add(goodWork);
                                // The URL is appended in the same iteration as its item, so index
                                // i means the same work in both lists. For example, tapping the
                                // third tile opens the viewer at the third URL.
                                mGoodWorkUrls.add(DemoApplication.getSystemPath() + goodWork.getLocalPath());
                            }
                        }
                        // This runs even when data is null, so an empty result still reaches the
                        // adapter and the cleared list is shown.
                        setDataToRecycler();
                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and setDataToRecycler is not reached.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handleException(ex);
                Log.d(TAG, "getGoodWorks-onError===========" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getGoodWorks-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getGoodWorks-onFinished===========");
            }
        });
    }

    /**
     * 绑定数据源来展示数据
     */
    private void setDataToRecycler() {
        // Only the first successful load creates the adapter; later loads rebind it to a recreated
        // view when needed and notify it.
        if (mAdapter == null) {
            mAdapter = new GoodWorkAdapter();
            mAdapter.setDatas(mList_GoodWork);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodWork>() {
                @Override
                public void onItemClick(int position, GoodWork item) {
                    // The viewer gets the whole URL list, not only the tapped image, and is then
                    // moved to the tapped position.
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(getActivity(), mGoodWorkUrls);
                    showImagesDialog.show();
                    showImagesDialog.setMyCurrentItem(position);
                }
            });
        } else {
            if (mRecyclerView.getAdapter() != mAdapter) {
                mRecyclerView.setAdapter(mAdapter);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
