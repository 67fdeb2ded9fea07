/*
 * Shows a set of image URLs as a full-screen, swipeable dialog with one zoomable page per URL. The
 * constructor does all setup: initView inflates and binds the layout, then initData builds a
 * PhotoView for each URL, loads it with Glide, and hands the page views and titles to a
 * ShowImagesAdapter on the pager. onCreate only attaches the prepared view and sizes the window. A
 * tap on any page dismisses the dialog. The download button hands an image URL to a
 * ViewItemClickListener set from outside.
 */
package com.example.administrator.stuparentapp.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.adapter.ShowImagesAdapter;
import com.example.administrator.stuparentapp.listener.ViewItemClickListener;
import com.example.administrator.stuparentapp.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowImagesDialog extends Dialog {
    @BindView(R.id.vp_images)
    ShowImagesViewPager mViewPager;
    @BindView(R.id.tv_image_index)
    TextView mIndexText;
    @BindView(R.id.fl_download)
    FrameLayout fl_download;

    private List<String> mImgUrls;
    private Context mContext;
    private View mView;
    private ShowImagesAdapter mAdapter;
    private List<View> mViews;
    private List<String> mTitles;
    /**
     * Maps each full URL string, as given and before splitting, to its page index. With duplicate
     * URLs the later index overwrites the earlier, e.g. ["a","b","a"] maps "a" to 2.
     */
    HashMap<String, Integer> mMap = new HashMap();
    int imageCount ;
    public void setImgUrls(List<String> imgUrls) {
        this.mImgUrls = imgUrls;
    }

    public ShowImagesDialog(Context context,List<String> imgUrls) {
        super(context, R.style.transparentBgDialog);
        mContext = context;
        this.mImgUrls =imgUrls;
        // initView must run first: it binds the views and creates the mViews and mTitles lists
        // that initData fills.
        initView();
        initData();
    }

    private void initView() {
        mView = View.inflate(mContext, R.layout.dialog_images_brower, null);
        ButterKnife.bind(this,mView);
        mTitles = new ArrayList<>();

        mViews=new ArrayList<>();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view was already inflated and bound in the constructor, so onCreate only attaches
        // it; the window attributes are changed after setContentView.
        setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标

            // The window takes the screen size stored in Constants, placed at offset 0,0 and
            // centered.
            lp.height = Constants.EXACT_SCREEN_HEIGHT; // 高度
            lp.width = Constants.EXACT_SCREEN_WIDTH; // 宽度

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setMyCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * Looks the page up by the exact URL string passed to the constructor; a string not in the map
     * leaves the current page unchanged.
     */
    public void setMyCurrentItem(String string) {
        if (mMap.get(string) != null) {
            mViewPager.setCurrentItem(mMap.get(string));
        }
    }
    boolean isChat = false;
    /**
     * Runs from the constructor, after field initializers, so isChat is false here and the
     * download button starts hidden.
     */
    private void initData() {
        if (isChat)
            fl_download.setVisibility(View.VISIBLE);
        else
            fl_download.setVisibility(View.GONE);

        RequestOptions requestOptions;
        for (int i = 0; i < mImgUrls.size(); i++) {
            PhotoView photoView = new PhotoView(mContext);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setOnPhotoTapListener(listener);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            String url = mImgUrls.get(i);
            // An entry may hold several comma-separated parts, and only the first is loaded:
            // "u1,u2" loads "u1", while a string with no comma loads whole.
            String[] split = url.split(",");
            requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_place_holder)
                    .error(R.drawable.ic_place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform();
            // The placeholder shows both while loading and on failure; dontTransform leaves
            // Glide's default transformation off.
            Glide.with(mContext).load(split[0]).apply(requestOptions).into(photoView);
            mViews.add(photoView);
            // Page titles are the zero-based indexes as strings, "0", "1" and so on.
            mTitles.add(i + "");
            mMap.put(mImgUrls.get(i), i);

        }

        imageCount =mImgUrls.size();
        mAdapter = new ShowImagesAdapter(mViews, mTitles);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Shows a one-based position over the total, e.g. page index 0 of three images
                // shows "1/3".
                mIndexText.setText((i + 1) + "/" + mImgUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Dismisses on a tap on the photo itself, alongside the plain click listener set on each page.
     */
    final PhotoViewAttacher.OnPhotoTapListener listener=new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            dismiss();
        }
    };
    @OnClick({R.id.fl_download})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_download:
                //回调方式实现下载
                if (viewItemClickListener != null) {
                    // Passes position 0 and the first URL in mImgUrls, whichever page is shown;
                    // with no listener set the click does nothing.
                    viewItemClickListener.click(0, mImgUrls.get(0));
                }
                break;
        }

    }
    ViewItemClickListener viewItemClickListener;

    public void setViewItemClickListener(ViewItemClickListener viewItemClickListener) {
        this.viewItemClickListener = viewItemClickListener;
    }
    String msgId;
}
