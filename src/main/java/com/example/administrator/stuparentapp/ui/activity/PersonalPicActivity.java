/*
 * Lets the user pick a photo and upload it as their profile picture, then shows the picture in a
 * square view as wide as the screen. initView creates that ImageView in code and adds it to the
 * pic_rl container. choose_photo opens PhotoListActivity for a result, and onActivityResult passes
 * the chosen file path to uploadPersonalPic. When the server reports success, the local file is
 * decoded at reduced size into the view. The static MeFragment.isReloadHeadPortrait flag is also
 * set so that screen reloads its portrait. One loading dialog is created lazily and reused across
 * uploads.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.activity.MeFragment;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PersonalPicActivity extends BaseActivity {
    /**
     * onActivityResult uses this code to recognise the reply from PhotoListActivity.
     */
    public static final int REQUEST_CODE = 1000;
    @BindView(R.id.pic_rl)
    RelativeLayout mPicRl;
    /**
     * This view is not bound by ButterKnife but built in initView, so it is null until initView
     * has run.
     */
    ImageView mMyPic;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_personal_pic, R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        mMyPic = new ImageView(this);
        //按屏幕宽度把图片设为正方形
        DisplayMetrics dm = new DisplayMetrics();
        // The display width in pixels serves as both width and height. A 1080-pixel-wide screen,
        // for example, gives a 1080 x 1080 view.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixelsimage = dm.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthPixelsimage, widthPixelsimage);
        mMyPic.setLayoutParams(params);
        mPicRl.addView(mMyPic);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.choose_photo)
    public void onChoosePhotoClick() {
        Intent intent = new Intent(PersonalPicActivity.this, PhotoListActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code PhotoListActivity.RESULT_PHOTO with a non-null intent counts as a
        // chosen photo; the "image" extra carries its file path.
        if (requestCode == REQUEST_CODE && resultCode == PhotoListActivity.RESULT_PHOTO && intent != null) {
            String filePath = intent.getStringExtra("image");
            uploadPersonalPic(filePath);
        }
    }

    public void uploadPersonalPic(final String filePath) {
        // The dialog is created on the first upload only and reused on later ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(PersonalPicActivity.this, "正在上传...");
        }
        mLoadingDialog.show();
        RequestUtils.getInstance().uploadPersonalPic(getLoginUserIdStr(), filePath, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "uploadPersonalPic===" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    switch (statusCode) {
                        case 1://服务器返回正常
                            if (!object.isNull("data")) {
                                JSONArray jary = object.getJSONArray("data");
                                // An empty data array makes getJSONObject(0) throw. The exception
                                // is caught below, so the picture is not shown and the flag is not
                                // set.
                                JSONObject o = jary.getJSONObject(0);
                                o.getString("headPortrait");
                            }
                            // This shows the local file that was uploaded, not a copy fetched back
                            // from the server. It is decoded to roughly the view's width, which
                            // initView set to the screen width.
                            mMyPic.setImageBitmap(decodeSampledPic(filePath, mMyPic.getLayoutParams().width));
                            // The flag is static, so the profile screen can read it later without
                            // a reference to this activity.
                            MeFragment.isReloadHeadPortrait = true;//通知个人界面的头像重新加载
                            break;
                        default://服务器返回异常，提示原因
                            ToastUtil.toShortToast(PersonalPicActivity.this.getBaseContext(), statusHint);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d(TAG, "uploadPersonalPic-onError===========" + throwable.toString());
                handleException(throwable);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.d(TAG, "uploadPersonalPic-onCancelled===========" + e.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "uploadPersonalPic-onFinished===========");
                // The dialog is dismissed on success, error and cancel alike.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Decodes in two passes. The first pass reads only the image bounds, without allocating
     * pixels. The second pass decodes with a power-of-two inSampleSize, chosen so the longer side
     * stays at or above reqSize.
     */
    private static Bitmap decodeSampledPic(String filePath, int reqSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        int sample = 1;
        int maxSide = Math.max(opts.outWidth, opts.outHeight);
        // The sample doubles while halving again would still leave the long side at least reqSize.
        // For a 4000-pixel side and reqSize 1080: 4000/2 = 2000 ≥ 1080 gives sample 2, then 4000/4
        // = 1000 < 1080 stops, so the result is about 2000 pixels. A reqSize of 0 or less, or an
        // unreadable file (bounds -1), leaves the sample at 1.
        while (reqSize > 0 && maxSide / (sample * 2) >= reqSize) {
            sample *= 2;
        }
        // The flag must be cleared, or the second decode would again return bounds only.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, opts);
    }
}
