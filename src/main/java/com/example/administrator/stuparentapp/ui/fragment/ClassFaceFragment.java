/*
 * Loads the class slogan, goal, message and image for the current student's class and fills the
 * bound views with them. onCreateView binds the views and starts getClassFace, which sends the
 * class id from getStudentClassNum to RequestUtils.getClassMotto. The callback parses the JSON
 * reply and changes the views only when statusCode is 1. Errors and cancellations are only logged,
 * so in those cases the views stay as inflated.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.utils.RequestUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 班级风采，即班级形象：班级口号标语等
 */
public class ClassFaceFragment extends BaseFragment {

    @BindView(R.id.s_class_face_appearance)//班级形象图
            ImageView mClass_photo;
    @BindView(R.id.s_class_face_slogan)//班级口号
            TextView mClass_slogan;
    @BindView(R.id.s_class_face_goal)//班级目标
            TextView mClass_goal;
    @BindView(R.id.s_class_face_to_be_good_word)//好孩子的话
            TextView mClass_to_be_good_word;
    @BindView(R.id.s_class_face_content_ll)
    LinearLayout mLl_content;

    /**
     * Hides BaseFragment's public TAG and uses this class's runtime name for logging instead.
     */
    private final String TAG = getClass().getName();
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Set to false once a data entry is shown and to true when the reply has null data; it is left
     * unchanged on errors or other status codes.
     */
    boolean isDataNull = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_face, container, false);
        ButterKnife.bind(this, view);
        //加载数据
        getClassFace();
        return view;
    }

    public void getClassFace() {
        RequestUtils.getInstance().getClassMotto( getStudentClassNum(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getClassMotto===========" + result.toString());
                // Stops when the fragment is no longer attached, since Glide.with and the views
                // need a live context.
                if (getContext() == null) return;
                try {
                    JSONObject obj = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing; the catch
                    // below then prints the trace and the views are left as they are.
                    int statusCode = obj.getInt("statusCode");
                    String statusHint = obj.getString("statusHint");
                    // The content layout is shown only for status 1; any other code leaves it as
                    // inflated.
                    if (statusCode == 1) {
                        mLl_content.setVisibility(View.VISIBLE);
                        if (!obj.isNull("data")) {
                            JSONArray jsonArray = obj.getJSONArray("data");
                            // Only the first array entry is used; an empty array throws
                            // JSONException at index 0, which the catch below handles.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            // Each text is set only when its key is present and not null, so a
                            // missing field keeps the layout's text.
                            if (!jsonObject.isNull("slogan"))
                                mClass_slogan.setText(jsonObject.getString("slogan"));
                            if (!jsonObject.isNull("goal"))
                                mClass_goal.setText(jsonObject.getString("goal"));
                            if (!jsonObject.isNull("leaveWord"))
                                mClass_to_be_good_word.setText(jsonObject.getString("leaveWord"));

                            // The appearance path is appended to the system path; it is read with
                            // getString, so a missing key throws after the texts are already set
                            // and isDataNull stays unchanged.
                            Glide.with(getContext())
                                    .load(DemoApplication.getSystemPath() + jsonObject.getString("appearance"))
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_placeholder)
                                            .error(R.drawable.img_placeholder)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontTransform())
                                    .into(mClass_photo);
                            isDataNull = false;
                        } else
                            isDataNull = true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; handleException is not called, so no toast is shown.
                Log.d(TAG, "s_Classface-onError===========" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "s_Classface-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "s_Classface-onFinished===========");
            }
        });
    }
}
