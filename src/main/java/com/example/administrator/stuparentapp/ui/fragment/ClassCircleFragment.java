package com.example.administrator.stuparentapp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.anye.greendao.gen.InteractionUnreadDao;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.FmPagerAdapter;
import com.example.administrator.stuparentapp.adapter.SlidingTabLayoutAdapter;
import com.example.administrator.stuparentapp.bean.ClassCircleBanner;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.GlideRoundTransform;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.kevin.slidingtab.SlidingTabLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 班级圈
 */
public class ClassCircleFragment extends BaseFragment {
    /**
     * Order must match the fragments list built in initView; the adapter pairs them by index.
     */
    private String[] titles = {"讨论", "调查", "活动", "心理", "育儿"};
    private ArrayList<Fragment> fragments;
    @BindView(R.id.class_circle_viewpager)
    ViewPager mViewPager;
    FmPagerAdapter pagerAdapter;
    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.title)
    TextView mTitle;
    Badge mBtnAddBadge;
    @BindView(R.id.tv_talk_badge)
    TextView tv_talk_badge;
    public static boolean isRefresh = false;
    InteractionUnreadDao unreadDao;

    String picUrl1 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fgss0.baidu.com%2F-vo3dSag_xI4khGko9WTAnF6hhy%2Fzhidao%2Fpic%2Fitem%2Fa8014c086e061d954f51db5679f40ad162d9ca4d.jpg&refer=http%3A%2F%2Fgss0.baidu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629337654&t=745fb90fb420a6b6ad7fb2d2318e5524";
    String picUrl2 = "https://ss0.baidu.com/94o3dSag_xI4khGko9WTAnF6hhy/zhidao/pic/item/adaf2edda3cc7cd92d82d6b73b01213fb80e9135.jpg";
    String picUrl3 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Fa%2F5514fca79bd10.jpg&refer=http%3A%2F%2Fpic1.win4000.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629337654&t=b1a0e25b675fa500346d1c1bc247c65d";
    String picUrl4 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20191101%2F23%2F1572621763-jmQqtMKpUJ.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629337654&t=e145523e543cc42c6dda1a05a720dca8";
    String picUrl5 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2%2F53c4c2182d3ef.jpg&refer=http%3A%2F%2Fpic1.win4000.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629337654&t=66da81f9eea4e91cac64ed67c03f25a8";
    String picUrl6 = "https://pic.rmb.bdstatic.com/155a51914d13b0aee8aa06bf175c92ed.jpeg";
    InteractionFragment mStuTalkFragment;
    InteractionFragment mExamineFragment;
    InteractionFragment mActiveFragment;
    MentalHealthragment mMentalHealthFragment;
    StuParentSchoolFragment mStuParentSchoolFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_circle, container, false);
        // Binding must happen before the guide, which highlights mTabLayout.
        ButterKnife.bind(this, view);
        //班级圈
        NewbieGuide.with(this).setLabel("class_circle")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.layout_guide_class_circle)
                        .setEverywhereCancelable(true)
                        .addHighLight(mTabLayout)
                )
                .alwaysShow(false)
                .show();
        initView();
        return view;
    }

    private void getPromoPic() {
        RequestUtils.getInstance().getPromoPic(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getPromoPic===========" + result.toString());
                if (getContext() == null) return;
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    // Only statusCode 1 with non-null data fills the banner; other codes and a
                    // null data leave the banner as it was.
                    if (statusCode == 1) {
                        if (!object.isNull("data")) {
                            List<ClassCircleBanner> list = JSONArray.parseArray(object.getJSONArray("data").toString(), ClassCircleBanner.class);
                            mXBanner.setBannerData(list);
                            mXBanner.loadImage(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    ClassCircleBanner bannerModel = (ClassCircleBanner) model;
                                    Glide.with(getContext())
                                            .load(DemoApplication.getSystemPath() + bannerModel.getXBannerUrl())
                                            .apply(new RequestOptions()
                                                    .transform(new GlideRoundTransform(getContext(), 10))
                                                    .placeholder(R.drawable.ic_place_holder_blank_space)
                                                    .error(R.drawable.ic_place_holder_blank_space))
                                            .into((ImageView) view);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "getPromoPic-onError===========" + ex.toString());
                // Shows a toast through BaseFragment as well as logging.
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d(TAG, "getPromoPic-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d(TAG, "getPromoPic-onFinished===========");
            }
        });
    }

    private void initView() {
        //获取未读消息表
        unreadDao = DemoApplication.getInstance().getDaoSession().getInteractionUnreadDao();
        //保存屏幕尺寸
        saveScreenSize();
        fragments = new ArrayList<>();
        // The constructor argument is passed as is; tab order comes from list order, not from
        // these type values.
        fragments.add(mStuTalkFragment = new InteractionFragment(Constants.TYPE_STU_TALK));//讨论
        fragments.add(mExamineFragment = new InteractionFragment(Constants.TYPE_EXAMINE));//调查
        fragments.add(mActiveFragment = new InteractionFragment(Constants.TYPE_AVTIVE));//活动
        fragments.add(mMentalHealthFragment = new MentalHealthragment());//心理
        fragments.add(mStuParentSchoolFragment = new StuParentSchoolFragment());//育儿
        mTabLayout.setTabMode(1);//tab固定
        mTabLayout.setupWithViewPager(mViewPager);
        //添加适配器
        SlidingTabLayoutAdapter slidingTabLayoutAdapter = new SlidingTabLayoutAdapter(getActivity().getSupportFragmentManager(), getActivity());
        slidingTabLayoutAdapter.setFragments(fragments);
        slidingTabLayoutAdapter.setTitles(titles);
        mViewPager.setAdapter(slidingTabLayoutAdapter);
        // Five pages, so any limit of 4 or more keeps all of them alive; 5 does the same.
        mViewPager.setOffscreenPageLimit(5);
        // Called after the adapter is set, so the banner request starts once the tabs are in
        // place.
        getPromoPic();
        // 监听AppBarLayout滚动事件
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("ClassCircleFragment", "=========================高度差：" + verticalOffset + "==mXBanner:" + mXBanner.getMeasuredHeight());
                //滑动到头部
                if (Math.abs(verticalOffset) == mXBanner.getMeasuredHeight()) {
                    mTabLayout.setBackgroundResource(R.color.white);
                } else {
                    mTabLayout.setBackgroundResource(R.color.bg_base);
                }
            }
        });
    }

    public void setAddressUnreadView() {
        // Each call binds a new badge to tv_talk_badge.
        mBtnAddBadge = new QBadgeView(getActivity()).bindTarget(tv_talk_badge);
        mBtnAddBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        // The true flags make text size 10 sp and padding 5 dp.
        mBtnAddBadge.setBadgeTextSize(10, true);
        mBtnAddBadge.setBadgePadding(5, true);
        mBtnAddBadge.setShowShadow(false);
        mBtnAddBadge.setBadgeBackgroundColor(Color.parseColor("#ff0000"));
        mBtnAddBadge.setBadgeText("2");
    }
}
