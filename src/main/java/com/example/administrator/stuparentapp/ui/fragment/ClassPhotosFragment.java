/*
 * Shows a class's photo album as a two-column grid, and opens a full-image viewer when a photo is
 * tapped. Building the view starts an asynchronous request for the student's class. On a status
 * code of 1 with non-null data, the success callback fills two lists in the same order, ClassPhoto
 * items and their full URLs. It then installs a fresh adapter over the photo list, and the
 * adapter's click listener hands the URL list and the tapped position to ShowImagesDialog. Errors,
 * cancellation and malformed JSON are only logged.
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

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.ClassPhotoRecyclerViewAdapter;
import com.example.administrator.stuparentapp.bean.ClassPhoto;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ClassPhotosFragment extends BaseFragment {

    private final String  TAG = this.getClass().getName();

    @BindView(R.id.class_photo_recycler_view)
    RecyclerView  mRecyclerView ;

    ClassPhotoRecyclerViewAdapter  mAdapter;
    private List<ClassPhoto> mClassPhotoList ;
    /**
     * Kept index-aligned with mClassPhotoList, so an adapter position picks the matching full URL
     * in the image dialog.
     */
    private List<String>  mClassPhotoUrls ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_class_photos , container , false) ;
        ButterKnife.bind(this , view) ;
        // The request is only started here; the grid gets its adapter later, from the network
        // callback, so the view is returned empty at first.
        initView();
        saveScreenSize();
        return view ;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext() , 2 ));
        getClassPhotos();
    }

    /**
     * 显示班级相册图片
     */
    public void setDataToAdapter() {

        // A new adapter is built on every successful load and replaces any earlier one, so no
        // notify call is needed.
        mAdapter = new  ClassPhotoRecyclerViewAdapter(getContext() , mClassPhotoList) ;
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ClassPhotoRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShowImagesDialog showImagesDialog = new ShowImagesDialog(getActivity(), mClassPhotoUrls);
                showImagesDialog.show();
                // The clicked child's adapter position chooses the first image shown. For example,
                // tapping the third photo opens the dialog at index 2 of mClassPhotoUrls.
                showImagesDialog.setMyCurrentItem(mRecyclerView.getChildAdapterPosition(view));
            }
        });
    }

    public void getClassPhotos(){

        // The old lists are emptied and then replaced by new ones, so every load starts from zero
        // entries.
        if (mClassPhotoList!=null) mClassPhotoList.clear();
        if (mClassPhotoUrls!=null) mClassPhotoUrls.clear();
        mClassPhotoList = new ArrayList<ClassPhoto>() ;
        mClassPhotoUrls = new ArrayList<String>();
        RequestUtils.getInstance().getClassPhotos(   getStudentClassNum() , new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "SClassPhotos===========" + result.toString() );
                try {

                    String url = "" ;
                    String introduction = "";
                    JSONObject jsonObject = new JSONObject(result) ;
                    int statusCode = jsonObject.getInt("statusCode") ;
                    String statusHint = jsonObject.getString("statusHint") ;

                    // Any other status code, or a null data field, leaves both lists empty and
                    // sets no adapter; nothing is shown to the user.
                    if(statusCode == 1) {

                        mRecyclerView.setVisibility(View.VISIBLE);

                        if (!jsonObject.isNull("data")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data") ;
                            Log.d(TAG, "SClassPhotos===========" + result.toString() );
                            for (int i=0 ; i < jsonArray.length(); i++ ) {

                                // The stored pictureUrl is relative; prefixing the system path
                                // gives the address that both the grid and the viewer load.
                                url =  DemoApplication.getSystemPath()+ jsonArray.getJSONObject(i).getString("pictureUrl") ;


                                // A null note becomes an empty introduction, so no photo carries
                                // the previous photo's text.
                                if (!jsonArray.getJSONObject(i).isNull("note")) {
                                    introduction = jsonArray.getJSONObject(i).getString("note");
                                } else {
                                    introduction = "";
                                }

                                mClassPhotoList.add(new ClassPhoto(introduction,url));
                                mClassPhotoUrls.add(url) ;
                            }

                            // The adapter is set only after the whole array is parsed. If parsing
                            // throws partway, the items already added stay in the lists but no
                            // adapter is installed.
                            setDataToAdapter();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged, and the grid keeps whatever adapter it had before.
                Log.d(TAG, "SClassPhotos-onError===========" + throwable.toString() );
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "SClassPhotos-onCancelled===========" + e.toString() );
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "SClassPhotos-onFinished===========" );
            }

        });

    }

}
