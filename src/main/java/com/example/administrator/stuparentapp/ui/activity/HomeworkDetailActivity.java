/*
 * Shows one homework item passed in the launching intent: subject, text, an optional preview note,
 * the date, and two tappable image grids for the assignment pictures and the answer hint pictures.
 * onCreate calls initData, which reads the Homework parcelable and finishes the screen if it is
 * absent. Otherwise initData fills the views through initView. uploadCheckCount reports a homework
 * as read to the server and hides the content behind a loading dialog. When the request ends it
 * rebuilds the same views through initView.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.Homework;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class HomeworkDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the Homework parcelable must be supplied.
     */
    public static final String HOMEWORK_DETAIL = "HOMEWORK_DETAIL";
    /**
     * Name passed to SharedPreferencesUtil when a read report succeeds. The homework id is written
     * with its text form as key and its int form as value.
     */
    public static final String HOMEWORK_CHECK = "HOMEWORK_CHECK";
    /**
     * Set in initData from the intent, and read by initView and by the upload callback.
     */
    Homework mHomework;
    LoadingDialog mLoadingDialog;
    @BindView(R.id.subject)
    TextView mSubject;
    @BindView(R.id.homework_content)
    TextView mHomeworkContent;
    @BindView(R.id.tv_prepare_content)
    TextView tv_prepare_content;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.ll_old_pic)
    GridLayout mGlOldPic;

    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.gl_answer_pic)
    GridLayout gl_answer_pic;

    @BindView(R.id.tv_homework_answer_title)
    TextView tv_homework_answer_title;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_homework_detail);

        initData();
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    private void initView() {
        // Both grids are emptied first because initView runs again from uploadCheckCount's
        // onFinished. Without this step, each rerun would append a second copy of every tile.
        mGlOldPic.removeAllViews();
        gl_answer_pic.removeAllViews();
        mSubject.setText(mHomework.getSubjectName());
        mHomeworkContent.setText(mHomework.getHomework());

        // A null preview hides its line, while an empty non-null preview still shows the label.
        if (mHomework.getPrepare() != null) {
            tv_prepare_content.setText("预习：\t" + mHomework.getPrepare());
        } else {
            tv_prepare_content.setVisibility(View.GONE);
        }

        mDate.setText(mHomework.getStudyDate());


        // picList holds comma-separated relative paths, and each entry is prefixed with
        // DemoApplication.getSystemPath() to form its load URL. A null or empty string adds no
        // tiles, and unlike the hint section nothing is hidden.
        if (mHomework.getPicList() != null && mHomework.getPicList().length() > 0) {
            final String[] mPicArray = mHomework.getPicList().split(",");
            // Rows are count / 4 rounded up, for four columns, and are set only when there are at
            // least four images. For example, 9 pictures give 9 / 4 = 2 with remainder 1, so 3
            // rows, and 8 give exactly 2. With 3 pictures the quotient is 0, so setRowCount is
            // skipped and the grid keeps the row count from its layout.
            int rowCount = mPicArray.length / 4;
            if (rowCount > 0) {
                int surplus = mPicArray.length % 4;
                if (surplus > 0) {
                    rowCount += 1;
                }
                mGlOldPic.setRowCount(rowCount);
            }

            // One URL list is shared by all tiles in this grid and filled inside the loop. By the
            // time any tile is tapped it holds every image, so the dialog can page through them
            // all.
            final List<String> allPicUrlList = new ArrayList<>();
            for (int i = 0; i < mPicArray.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.gv_filter_image,
                        null);

                ImageView mIvImg = view
                        .findViewById(R.id.fiv);
                LinearLayout mLlDel = view.findViewById(R.id.ll_del);
                // Tiles reuse the editable image layout, so its delete control is hidden for
                // read-only display.
                mLlDel.setVisibility(View.GONE);

                // Images are center-cropped, show a flat color placeholder while loading, and are
                // cached on disk in both source and transformed form.
                Glide.with(this).load(
                        DemoApplication.getSystemPath() + mPicArray[i]).apply(
                        new RequestOptions().centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).
                        into(mIvImg);
                allPicUrlList.add(DemoApplication.getSystemPath() + mPicArray[i]);
                // The loop index is copied into a final local so each listener opens the dialog on
                // its own picture; for example, the third tile opens at position 2.
                final int index = i;
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImagesDialog dialog = new ShowImagesDialog(HomeworkDetailActivity.this, allPicUrlList);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setMyCurrentItem(index);
                                dialog.show();
                            }
                        }
                );
                mGlOldPic.addView(view);
            }
        }

        // Same grid logic as the assignment pictures, applied to the hint pictures. Here the whole
        // answer section is shown only when the list is non-empty and is hidden otherwise.
        if (mHomework.getHintPicList() != null && mHomework.getHintPicList().length() > 0) {
            ll_answer.setVisibility(View.VISIBLE);
            final String[] hintPicArray = mHomework.getHintPicList().split(",");
            int rowCount = hintPicArray.length / 4;
            if (rowCount > 0) {
                int surplus = hintPicArray.length % 4;
                if (surplus > 0) {
                    rowCount += 1;
                }
                gl_answer_pic.setRowCount(rowCount);
            }

            final List<String> hintPicUrlList = new ArrayList<>();
            for (int i = 0; i < hintPicArray.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.gv_filter_image,
                        null);

                ImageView mIvImg = view
                        .findViewById(R.id.fiv);
                LinearLayout mLlDel = view.findViewById(R.id.ll_del);
                mLlDel.setVisibility(View.GONE);

                Glide.with(this).load(
                        DemoApplication.getSystemPath() + hintPicArray[i]).apply(
                        new RequestOptions().centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).
                        into(mIvImg);
                hintPicUrlList.add(DemoApplication.getSystemPath() + hintPicArray[i]);
                final int index = i;
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImagesDialog dialog = new ShowImagesDialog(HomeworkDetailActivity.this, hintPicUrlList);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setMyCurrentItem(index);
                                dialog.show();
                            }
                        }
                );
                gl_answer_pic.addView(view);
            }
        } else {
            ll_answer.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // When the extra is missing, ToastDataException is called and the screen finishes. The
        // method returns before initView, so no view reads a null Homework.
        mHomework = getIntent().getParcelableExtra(HOMEWORK_DETAIL);
        if (mHomework == null) {
            ToastDataException(this);
            finish();
            return;
        }
        initView();
    }

    /**
     * 读取此条作业
     */
    public void uploadCheckCount(final int position) {
        // Content is hidden while the request runs and is restored only in onFinished, which
        // follows success, error or cancellation alike.
        mScrollView.setVisibility(View.GONE);
        mLoadingDialog = new LoadingDialog(this, "正在加载...");
        mLoadingDialog.show();
        RequestUtils.getInstance().uploadCheckCount(position, getStudentId(),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d(TAG, "uploadCheckCount===========" + result.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int statusCode = jsonObject.getInt("statusCode");
                            String statusHint = jsonObject.getString("statusHint");
                            // statusCode 1 means success and records the homework locally; any
                            // other code shows the server's statusHint. A reply that fails to
                            // parse is only logged.
                            if (statusCode == 1) {
                                SharedPreferencesUtil.setDataToSP(getBaseContext(), HOMEWORK_CHECK, mHomework.getHomeworkId() + "",
                                        mHomework.getHomeworkId(), SharedPreferencesUtil.SP_INT);
                            } else {
                                ToastUtil.toShortToast(getBaseContext(), statusHint);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.d(TAG, "uploadCheckCount-onError===========" + ex.toString());
                        handleException(ex);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.d(TAG, "uploadCheckCount-onCancelled===========" + cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.d(TAG, "uploadCheckCount-onFinished===========");
                        // The dialog is dismissed and the screen rebuilt whatever the result, so
                        // the content reappears even after an error.
                        mLoadingDialog.dismiss();
                        initView();
                        mScrollView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
