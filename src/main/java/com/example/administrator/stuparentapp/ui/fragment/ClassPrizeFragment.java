/*
 * Shows a class's honours as a two-column grid; tapping one opens a full-image viewer at that
 * honour. When the view is built, getClassPrize requests the honours for the student's class.
 * Fastjson maps each element of the data array to a ClassPrize, and the success callback adds it
 * to mClassPrize_list along with its full image URL in mHonourUrls. setDataToRecycler then creates
 * the adapter once or refreshes it. A status code other than 1 shows the server's hint as a toast,
 * and request errors go to handleException.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.os.Bundle;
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
import com.example.administrator.stuparentapp.adapter.BaseRecyclerAdapter;
import com.example.administrator.stuparentapp.adapter.ClassPrizeAdapter;
import com.example.administrator.stuparentapp.bean.ClassPrize;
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

public class ClassPrizeFragment extends BaseFragment {

    private final String TAG = this.getClass().getName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The same list object is kept across loads (it is cleared, not replaced) and is the object
     * passed to setDatas on the first load.
     */
    ArrayList<ClassPrize> mClassPrize_list ;
    ClassPrizeAdapter  mAdapter ;
    List<String>  mHonourUrls;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_class_prize , container ,false) ;
        ButterKnife.bind(this ,view) ;

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext() , 2 ));

        //保存屏幕尺寸
        saveScreenSize();
        getClassPrize();
        return view ;
    }

    /**
     * 班级荣誉获取
     */
    public void getClassPrize() {

        if (mClassPrize_list!=null) {
            mClassPrize_list.clear();
        } else {
            mClassPrize_list = new ArrayList<>() ;
        }
        // Unlike the prize list, this URL list is replaced on each load. The click listener reads
        // the field when a tap happens, so it always sees the latest list.
        mHonourUrls = new ArrayList<String>();
        RequestUtils.getInstance().getClassPrize(getStudentClassNum() , new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "ClassPrize===========" + result.toString() );


                try {

                    JSONObject jsonObject = new JSONObject(result) ;
                    int statusCode = jsonObject.getInt("statusCode") ;
                    String statusHint = jsonObject.getString("statusHint");

                    if(statusCode == 1) {
                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data") ;
                            Log.d(TAG, "ClassPrize===========" + result.toString() );
                            for (int i=0 ; i < jsonArray.length(); i++ ) {

                                // Each element is turned back into text and parsed by fastjson, so
                                // the ClassPrize fields are filled by matching JSON keys.
                                ClassPrize classPrize =  JSON.parseObject(jsonArray.getJSONObject(i).toString(), ClassPrize.class);

                                mClassPrize_list.add(classPrize) ;
                                // The honour URL is stored relative and is prefixed with the
                                // system path, in the same order as the prize list.
                                mHonourUrls.add(DemoApplication.getSystemPath()+ classPrize.getHonourUrl());
                            }
                        }
                        // This runs even when data is null, so an empty result still refreshes the
                        // grid and shows it empty.
                        setDataToRecycler() ;

                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint) ;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                handleException(throwable);
                Log.d(TAG, "ClassPrize-onError===========" + throwable.toString() );
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "ClassPrize-onCancelled===========" + e.toString() );
            }

            @Override
            public void onFinished() {

                Log.d(TAG, "ClassPrize-onFinished===========" );
            }

        });

    }

    /**
     * The first call creates the adapter and its click listener. Later calls reuse it, and
     * re-attach it only if the RecyclerView holds a different adapter, such as a new RecyclerView
     * bound by a later onCreateView. They then notify it that the shared list changed.
     */
    private void setDataToRecycler() {
        if (mAdapter == null) {
            mAdapter = new ClassPrizeAdapter( ) ;
            mAdapter.setDatas(mClassPrize_list);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassPrize>() {
                @Override
                public void onItemClick(int position, ClassPrize item) {

                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(getActivity(), mHonourUrls);
                    showImagesDialog.show();
                    // The position from the adapter indexes mHonourUrls, which has the same
                    // order as mClassPrize_list.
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
