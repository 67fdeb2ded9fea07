/*
 * Shows the student's school bus route on an AMap map and keeps unread badges for the ride-record
 * and exception screens. Creating the view binds the widgets, sizes the map and configures it,
 * then getBusStation loads the route JSON, keeps the stations that have coordinates and passes
 * them to setDataToMap. That method plans driving routes in chunks of up to 18 stations and puts a
 * numbered marker on each station. Once a bus number is known, startTime polls getBusLocation
 * every 3 seconds. Each poll picks the stations still ahead of the bus and hands them to the
 * second setRouteToMap, which slides a car marker along the planned path. The stations, their
 * points, the student's station and its index, and the car marker are fields shared by all of
 * these steps.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.BusStationSite;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.ui.activity.RouteStationDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.StuBusMsgErrorActivity;
import com.example.administrator.stuparentapp.ui.activity.StuSignInRecordActivity;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.JsonUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.widget.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * checkPermission, requestPermission, getStudentId and handleException are not declared here, so
 * they come from BaseFragment.
 */
public class SchoolBusFragment extends BaseFragment {
    /**
     * Fetched once from the MapView in initAMap. Every marker, route and camera move in this class
     * goes through it.
     */
    AMap mAMap;

    /**
     * Holds the most recent successful drive result from either setRouteToMap overload. Each
     * callback overwrites it before reading its first path.
     */
    DriveRouteResult mDriveRouteResult;

    /**
     * startTime replaces this task on each call. getBusLocation cancels it at the terminal stop,
     * and onDestroy cancels it with the timer.
     */
    TimerTask mTimerTask;
    Timer mTimer;

    MyLocationStyle myLocationStyle;
    /**
     * The car marker is created the first time the animating setRouteToMap succeeds. The same
     * marker and smoothMarker are then reused for every later poll, so there is only one car.
     */
    private Marker marker;
    private MovingPointOverlay smoothMarker;

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.img_amplify)
    ImageView mImgAmplify;

    @BindView(R.id.map_fl)
    FrameLayout mMapFl;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Both badges are static, so they are shared by every instance of this fragment. A new badge
     * view is created each time the count is positive, and any earlier one is hidden first.
     */
    static Badge mLeaveBusBadge;
    static Badge mStuErrorMsgBadge;

    @BindView(R.id.tv_station_name)
    TextView mTvStationName;

    @BindView(R.id.iv_bus)
    ImageView mIvBus;

    @BindView(R.id.iv_exception)
    ImageView mIvException;

    /**
     * This is the station whose siteId matches the route's siteId. It centres the camera,
     * highlights its marker and is the target of the bus animation.
     */
    BusStationSite mMyStation;

    /**
     * These stations are in server order and exclude any with a zero latitude or longitude.
     * Indexes into this list are the ones that getBusLocation and mStuSiteIndex use.
     */
    List<BusStationSite> listBeans;
    /**
     * Normally holds one point per entry of listBeans. getBusLocation rebuilds it at the start of
     * each poll because the branch for the student's station cuts it down to two points in place.
     */
    List<LatLonPoint> mCurrentLatLonList;
    /**
     * This is the position of the student's station in listBeans, not in the server's siteList.
     */
    int mStuSiteIndex;
    int mStuSiteId;

    /**
     * The bus position from the previous poll. A new position within 3 metres of it does not
     * replan the route.
     */
    LatLng mCurrentLatLng;

    LoadingDialog mLoadingDialog;

    /**
     * The raw JSON of the first route. It is passed on to RouteStationDetailActivity when the
     * station detail is opened.
     */
    String mStationDetail;

    /**
     * A value of -1 means no route has loaded yet. The polling task skips its request until
     * getBusStation sets a real bus number.
     */
    int mCurrentBusNo;

    /**
     * These views are built lazily by getInfoWindowView. The move listener rewrites title and
     * snippet only after they exist.
     */
    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_school_bus, container, false);
        ButterKnife.bind(this, view);
        if (!checkPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) ){
            requestPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, Constants.REQUEST_CODE_ACCESS_COARSE_LOCATION);
        }
        // This must come after ButterKnife.bind, because initView uses the bound mMapView.
        initView(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        setLeaveBusBadge();
        setStuErrorMsgBadge();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Makes the map half as tall as the screen is wide; for example, a 1080 px wide display gives
     * a 540 px tall map. The same formula restores the size when the map leaves full screen in
     * onClick.
     */
    private void initView(Bundle savedInstanceState) {
        // Polling is disabled until a route supplies a bus number.
        mCurrentBusNo = -1;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dm.widthPixels / 2);
        mMapView.setLayoutParams(params);
        mMapView.invalidate();
        // MapView.onCreate has to run before initAMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        initAMap();
    }

    /**
     * 设置首页 保存乘车通知的未读消息
     */
    public void setLeaveBusUnreadView() {
        mLeaveBusBadge = new QBadgeView(getContext()).bindTarget(mIvBus);
        mLeaveBusBadge.setBadgeGravity(Gravity.END | Gravity.TOP); // 显示的位置
        mLeaveBusBadge.setBadgeTextSize(10f, true);// 文字大小sp
        mLeaveBusBadge.setBadgePadding(2f, true);// padding值
        mLeaveBusBadge.setShowShadow(false);// 阴影
        mLeaveBusBadge.setBadgeBackgroundColor(Color.parseColor("#ff0000"));// 气泡背景色
    }

    /**
     * 设置学生异常消息的未读角标
     */
    public void setStuErrorMsgUnreadView() {
        mStuErrorMsgBadge = new QBadgeView(getContext()).bindTarget(mIvException);
        mStuErrorMsgBadge.setBadgeGravity(Gravity.END | Gravity.TOP); // 显示的位置
        mStuErrorMsgBadge.setBadgeTextSize(10f, true);// 文字大小sp
        mStuErrorMsgBadge.setBadgePadding(2f, true);// padding值
        mStuErrorMsgBadge.setShowShadow(false);// 阴影
        mStuErrorMsgBadge.setBadgeBackgroundColor(Color.parseColor("#ff0000"));// 气泡背景色
    }

    /**
     * Hides any existing badge first, so a count of zero or less leaves nothing visible. A count
     * of 3, for example, creates a new badge showing "3".
     */
    public void setLeaveBusBadge() {
        int unreadNum = SharedPreferencesUtil.getIntDataFromSP(getContext(), "SIGN_IN_RECORD_UNREAD_COUNT_SP", "SIGN_IN_RECORD_UNREAD_COUNT");
        if (mLeaveBusBadge != null) {
            mLeaveBusBadge.hide(false);
        }
        if (unreadNum > 0) {
            setLeaveBusUnreadView();
            mLeaveBusBadge.setBadgeText(unreadNum + "");
        }
    }

    /**
     * Works the same way as setLeaveBusBadge, using the exception-message count stored under its
     * own preference file and key.
     */
    public void setStuErrorMsgBadge() {
        int unreadNum = SharedPreferencesUtil.getIntDataFromSP(getContext(), "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT");
        if (mStuErrorMsgBadge != null) {
            mStuErrorMsgBadge.hide(false);
        }
        if (unreadNum > 0) {
            setStuErrorMsgUnreadView();
            mStuErrorMsgBadge.setBadgeText(unreadNum + "");
        }
    }

    /**
     * 初始化AMap对象
     */
    void initAMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // When the map finishes loading, the camera zooms to level 16. setDataToMap later moves it
        // to zoom 17 on the student's station.
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mAMap.setMyLocationEnabled(true);
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(16));
                Log.d("BaseFragment", "--------------------------:");
            }
        });

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#332B6FD5"));
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.parseColor("#2B6FD5"));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
        mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位。
        // Zoom is capped at 18, so the level-17 station view in setDataToMap stays within range.
        mAMap.setMaxZoomLevel(18);// 最大级别
        mAMap.getUiSettings().setZoomControlsEnabled(false);//默认地图放大缩小 按钮

        // This is called last so the route is drawn on a map that is already configured.
        getBusStation();
    }

    @OnClick({R.id.img_amplify, R.id.rl_bus_msg, R.id.rl_exception_msg, R.id.tv_station_detail, 2131231528})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_amplify:
                if (mScrollView.getVisibility() == View.VISIBLE) {
                    mScrollView.setVisibility(View.GONE);
                    mImgAmplify.setImageResource(R.drawable.ic_reduce);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    mMapView.setLayoutParams(params);
                    mMapView.invalidate();
                } else {
                    mScrollView.setVisibility(View.VISIBLE);
                    mImgAmplify.setImageResource(R.drawable.ic_amplify);
                    DisplayMetrics dm = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dm.widthPixels / 2);
                    mMapView.setLayoutParams(params);
                    mMapView.invalidate();
                }
                break;
            case R.id.rl_bus_msg:
                startActivity(new Intent(getActivity(), StuSignInRecordActivity.class));
                break;
            case R.id.rl_exception_msg:
                startActivity(new Intent(getActivity(), StuBusMsgErrorActivity.class));
                break;
            case R.id.tv_station_detail:
                Intent intent = new Intent(getActivity(), RouteStationDetailActivity.class);
                // If the route has not loaded, the detail activity starts without the
                // STATION_DETAIL extra.
                if(mStationDetail != null){
                    intent.putExtra("STATION_DETAIL",mStationDetail);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取路线站点
     */
    public void getBusStation() {
        mLoadingDialog = new LoadingDialog(getContext(), "正在加载中...");
        mLoadingDialog.show();
        if( mCurrentLatLonList == null){
            mCurrentLatLonList = new ArrayList<>();
        }else {
            mCurrentLatLonList.clear();
        }
        RequestUtils.getInstance().getBusRouteStationList(getStudentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getBusRouteStationList=======result:" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    // A statusCode of 1 means success. Only the first element of data is used as
                    // the route, and for any other status the server's statusHint is shown as a
                    // toast.
                    if (statusCode == 1) {
                        if (!object.isNull("data")) {
                            JSONArray array = object.getJSONArray("data");
                            JSONObject route = array.getJSONObject(0);
                            mStationDetail = route.toString();
                            // The busNo field is cast straight to Integer and also becomes the
                            // title. For example, bus 5 with a given direction shows as "5号线", a
                            // tab, then that direction.
                            mCurrentBusNo = (Integer) JsonUtil.getJsonObjectIsNull(route,"busNo");
                            String routeName = JsonUtil.getJsonObjectIsNull(route,"busNo") + "号线" + "\t" + JsonUtil.getJsonObjectIsNull(route,"direction");
                            mTvStationName.setText(routeName);
                            JSONArray siteList = (JSONArray) JsonUtil.getJsonObjectIsNull(route,"siteList");
                            listBeans = new ArrayList<>();
                            // siteId on the route identifies the student's own station. The loop
                            // below matches it against each site.
                            mStuSiteId = (Integer) JsonUtil.getJsonObjectIsNull(route,"siteId");
                            if (siteList != null) {
                                BusStationSite site ;
                                for (int i = 0; i < siteList.length(); i++) {
                                    site = com.alibaba.fastjson.JSONObject.parseObject(siteList.getJSONObject(i).toString(), BusStationSite.class);
                                    // Sites with a zero latitude or longitude are dropped, so they
                                    // are neither drawn nor counted in listBeans indexes.
                                    if(site.getSiteLat() != 0 && site.getSiteLng() != 0 ){
                                        listBeans.add(site);
                                    }
                                    // size() - 1 gives the index of the site just added. For
                                    // example, if it is the third kept site, mStuSiteIndex becomes
                                    // 2.
                                    if (site.getSiteId() == mStuSiteId) {
                                        site.setMyStation(true);
                                        mMyStation = site;
                                        mStuSiteIndex = listBeans.size() - 1;
                                    }
                                }
                                // The point list is rebuilt from the filtered stations, so its
                                // indexes line up with listBeans.
                                mCurrentLatLonList = getPointList(listBeans);
                                setDataToMap(listBeans);
                            }
                        } else {
                            ToastUtil.toShortToast(getContext(), "暂无校车路线");
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ToastDataException(getContext());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getBusRouteStationList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("BaseFragment", "getBusRouteStationList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getBusRouteStationList-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 把所有站点展示到地图上
     *
     * @param list
     */
    public void setDataToMap(List<BusStationSite> list) {
        mAMap.clear();
        if (list.size() == 0) {
            ToastUtil.ToastDataException(getContext());
        } else if (list.size() > 0 && list.size() <= 18) {
            setRouteToMap(list, getPointList(list), true, true, 0);
        } else {
            for (int start = 0; start < list.size(); start += 18) {
                int end = Math.min(start + 18, list.size());
                // Passing start as startCount keeps the marker numbers running across chunks, so
                // the second chunk's first marker is labelled (19).
                setRouteToMap(list.subList(start, end), getPointList(list.subList(start, end)), start == 0, end == list.size(), start);
            }
        }
        // After 500 ms on the main thread, the camera jumps to the student's station at zoom 17.
        // If no station matched the route's siteId, the camera is left alone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if( mMyStation != null){
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mMyStation.getSiteLat(),mMyStation.getSiteLng()),17);
                    mAMap.moveCamera(cameraUpdate);
                }
            }
        },500);
    }

    /**
     * Plans a driving route from the first point to the last, with every point as a waypoint. When
     * the result arrives, it draws the route and one labelled marker per station. The listBeans
     * parameter hides the field, and its index i matches passedByPoints index i because the points
     * were built from the same list.
     */
    private void setRouteToMap(final List<BusStationSite> listBeans, final List<LatLonPoint> passedByPoints
            , final boolean isShowStartMark, final boolean isShowEndMark, final int startCount) {
        RouteSearch routeSearch = new RouteSearch(getContext());
        RouteSearch.FromAndTo val = new RouteSearch.FromAndTo(passedByPoints.get(0), passedByPoints.get(passedByPoints.size() - 1));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(val, 13, passedByPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                // 1000 is the success code of the route search. Any other code, or a result with
                // no path list, only shows a data error toast.
                if (code == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getContext(), mAMap, drivePath, mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            // The overlay's own start, end and node icons are switched off because
                            // the station markers drawn below take their place.
                            drivingRouteOverlay.setShowStartMarker(false);
                            drivingRouteOverlay.setShowEndMarker(false);
                            drivingRouteOverlay.setNodeIconVisibility(false);
                            drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            // Each chunk's callback zooms the camera to its own route, and
                            // setDataToMap's delayed move to the student's station can follow.
                            drivingRouteOverlay.zoomToSpan();

                            for (int i = 0; i < passedByPoints.size(); i++) {
                                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_map_marker, null);
                                TextView tvStationName = (TextView) view.findViewById(R.id.tv_station_name);
                                ImageView ivStationNormal = (ImageView) view.findViewById(R.id.iv_station_normal);
                                ImageView ivStationStart = (ImageView) view.findViewById(R.id.iv_station_start_end);
                                // Station icons: the start icon appears only on the first point of
                                // the first chunk. The end icon check comes after, so for a
                                // single-point last chunk the end icon wins.
                                if (i == 0 && isShowStartMark) {
                                    ivStationNormal.setVisibility(View.GONE);
                                    ivStationStart.setVisibility(View.VISIBLE);
                                    ivStationStart.setImageResource(R.drawable.ic_start);
                                }
                                if (i == passedByPoints.size() - 1 && isShowEndMark) {
                                    ivStationNormal.setVisibility(View.GONE);
                                    ivStationStart.setVisibility(View.VISIBLE);
                                    ivStationStart.setImageResource(R.drawable.ic_end);
                                }
                                // The student's station is found by siteId and shown with a filled
                                // label and white text.
                                if(mMyStation != null){
                                    if(mMyStation.getSiteId() == listBeans.get(i).getSiteId()){
                                        tvStationName.setBackground(getResources().getDrawable(R.drawable.bg_main_color_r5));
                                        tvStationName.setTextColor(getResources().getColor(R.color.white));
                                    }
                                }
                                tvStationName.setText("(" + (startCount + i + 1) +")"+ DataUtil.stringIsNull(listBeans.get(i).getSiteName()));
                                // The inflated view becomes the marker bitmap. The info window is
                                // turned off, so tapping a station shows no popup.
                                mAMap.addMarker(new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromView(view))
                                        .position(new LatLng(passedByPoints.get(i).getLatitude(), passedByPoints.get(i).getLongitude()))
                                        .title(DataUtil.stringIsNull(listBeans.get(i).getSiteName()))
                                        .draggable(true).infoWindowEnable(false)).hideInfoWindow();
                            }
                        } else if (result != null) {
                            result.getPaths();
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), "站点数据异常。");
                    }
                } else {
                    ToastUtil.toShortToast(getContext(), "站点数据异常。");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });

    }

    /**
     * Returns one LatLonPoint per station, in the same order, using site latitude then longitude.
     * An empty list gives an empty result.
     */
    private List<LatLonPoint> getPointList(List<BusStationSite> list) {
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            points.add(new LatLonPoint(list.get(i).getSiteLat(), list.get(i).getSiteLng()));
        }
        return points;
    }

    /**
     * Cancels any earlier timer, so two polls never run side by side. The first tick comes after 3
     * seconds and then one every 3 seconds. The timer thread hands each request to the UI thread,
     * and it skips the request if the fragment is detached or no bus number is known.
     */
    public void startTime() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if( mCurrentBusNo != -1){
                                getBusLocation(mCurrentBusNo);
                            }
                        }
                    });
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 3000, 3000);
    }

    /**
     * 获取校车实时位置
     *
     * @param busNo
     */
    public void getBusLocation(final int busNo) {
        mCurrentLatLonList = getPointList(listBeans);
        RequestUtils.getInstance().getBusLocation(String.valueOf(busNo), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getBusLocation=======result:" + result.toString());
                try {
                    JSONObject object = new JSONObject(result);
                    int statusCode = object.getInt("statusCode");
                    String statusHint = object.getString("statusHint");
                    if (statusCode == 1) {
                        String[] location = statusHint.split(",");
                        // At the terminal stop, polling stops and the car is animated from its
                        // reported spot to the last station. It uses a fixed total duration of 1
                        // second and no info window.
                        if ("已到达终点站".equals(location[2])) {
                            mTimerTask.cancel();
                            List<LatLonPoint> list = new ArrayList<>();
                            list.add(new LatLonPoint(Double.valueOf(location[0]), Double.valueOf(location[1])));
                            list.add(mCurrentLatLonList.get(mCurrentLatLonList.size() - 1));
                            setRouteToMap(list, false, true, 1);
                            ToastUtil.toLongToast(getContext(),"已到达终点站");
                            if(marker != null ){
                                marker.setInfoWindowEnable(false);
                            }
                        } else {
                            LatLng latLng = new LatLng(Double.valueOf(location[0]), Double.valueOf(location[1]));
                            float distance = AMapUtils.calculateLineDistance(mCurrentLatLng, latLng);
                            // The route is replanned only if the bus moved more than 3 metres
                            // since the last poll, or on the first fix. Otherwise any running car
                            // animation is stopped.
                            if (distance > 3 || mCurrentLatLng == null) {
                                int siteId = Integer.parseInt(location[2]);
                                // If the reported site id matches no station, the index stays 0
                                // and the route is planned from the first station.
                                int currentSiteIndex = 0;
                                for (int i = 0; i < listBeans.size(); i++) {
                                    if (listBeans.get(i).getSiteId() == siteId) {
                                        currentSiteIndex = i;
                                        break;
                                    }
                                }

                                // When the bus is at the student's station, the route is just bus
                                // position to station. Within 5 metres, a "please board" toast is
                                // shown and the info window is hidden; otherwise the info window
                                // stays on.
                                if (mMyStation != null && siteId == mMyStation.getSiteId()) {
                                    LatLng srcLatLng = new LatLng(Double.valueOf(location[0]), Double.valueOf(location[1]));
                                    LatLng dstLatLng = new LatLng(mMyStation.getSiteLat(), mMyStation.getSiteLng());

                                    mCurrentLatLonList.clear();
                                    mCurrentLatLonList.add(0, new LatLonPoint(Double.valueOf(location[0]), Double.valueOf(location[1])));
                                    mCurrentLatLonList.add(1, new LatLonPoint(mMyStation.getSiteLat(), mMyStation.getSiteLng()));

                                    if (AMapUtils.calculateLineDistance(srcLatLng, dstLatLng) < 5) {
                                        ToastUtil.toShortToast(getContext(),"校车已到站，请准备上车");
                                        if(marker != null ){
                                            marker.hideInfoWindow();
                                        }
                                        setRouteToMap(mCurrentLatLonList, false, false, 0);
                                    } else {
                                        setRouteToMap(mCurrentLatLonList, true, false, 0);
                                    }
                                } else if (currentSiteIndex < mStuSiteIndex) {
                                    List<LatLonPoint> list = new ArrayList<>();
                                    for (int i = 0; i < mCurrentLatLonList.size(); i++) {
                                        if (i >= currentSiteIndex && i <= mStuSiteIndex) {
                                            list.add(mCurrentLatLonList.get(i));
                                        }
                                    }
                                    list.add(0, new LatLonPoint(Double.valueOf(location[0]), Double.valueOf(location[1])));
                                    setRouteToMap(list, true, false, 0);
                                } else {
                                    List<LatLonPoint> list = new ArrayList<>();
                                    for (int i = 0; i < mCurrentLatLonList.size(); i++) {
                                        if (i >= currentSiteIndex) {
                                            list.add(mCurrentLatLonList.get(i));
                                        }
                                    }
                                    list.add(0, new LatLonPoint(Double.valueOf(location[0]), Double.valueOf(location[1])));
                                    setRouteToMap(list, false, false, 0);
                                }
                            } else {
                                if (smoothMarker != null) {
                                    smoothMarker.stopMove();
                                }
                            }
                            // The position is stored even when no replan happened, so the 3-metre
                            // test always compares against the latest poll.
                            mCurrentLatLng = latLng;
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), statusHint);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("BaseFragment", "getBusLocation-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("BaseFragment", "getBusLocation-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getBusLocation-onFinished===========");
            }
        });
    }

    /**
     * Splits a "lat,lng" string and builds a LatLng from the first two fields, ignoring any extra
     * ones. A string with fewer than two fields throws ArrayIndexOutOfBoundsException, and a
     * non-numeric field throws NumberFormatException.
     */
    public LatLng getLatLngFromStr(String str) {
        String[] result = str.split(",");
        return new LatLng(Double.valueOf(result[0]), Double.valueOf(result[1]));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Plans a driving route through the given points and animates the single car marker along it.
     * isSetTips turns on the distance info window. isSetTime uses time as the total duration;
     * otherwise the route's estimated duration is used.
     */
    private void setRouteToMap(final List<LatLonPoint> passedByPoints, final boolean isSetTips, final boolean isSetTime, final int time) {
        RouteSearch routeSearch = new RouteSearch(getContext());
        RouteSearch.FromAndTo val = new RouteSearch.FromAndTo(passedByPoints.get(0), passedByPoints.get(passedByPoints.size() - 1));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(val, 13, passedByPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                if (code == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            final DrivePath driverPath = mDriveRouteResult.getPaths().get(0);
                            List<LatLng> latLngList = new ArrayList<>();
                            // All step polylines are joined into one ordered list of LatLng
                            // points, which the car will follow.
                            for (int i = 0; i < driverPath.getSteps().size(); i++) {
                                for (int j = 0; j < driverPath.getSteps().get(i).getPolyline().size(); j++) {
                                    LatLonPoint latLonPointTemp = driverPath.getSteps().get(i).getPolyline().get(j);
                                    latLngList.add(new LatLng(latLonPointTemp.getLatitude(), latLonPointTemp.getLongitude()));
                                }
                            }
                            //获取范围做为可视区域
                            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                            // The visible area is built only from the path's first and last
                            // points, with 100 px of padding.
                            boundsBuilder.include(latLngList.get(0));
                            boundsBuilder.include(latLngList.get(latLngList.size() - 1));

                            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100));

                            // The car marker and its MovingPointOverlay are created once and then
                            // reused for every later route.
                            if( smoothMarker == null ){
                                marker = mAMap.addMarker(new MarkerOptions().
                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).anchor(0.5f, 0.5f));
                                smoothMarker = new MovingPointOverlay(mAMap, marker);
                            }
                            LatLng latLng = latLngList.get(0);
                            // Finds where the path's first point lies on the path, writes that
                            // point into the entry found, and drops the entries before it so the
                            // car starts from there.
                            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, latLng);
                            latLngList.set(pair.first, latLng);
                            latLngList = latLngList.subList(pair.first, latLngList.size());

                            // 设置滑动的轨迹坐标点
                            smoothMarker.setPoints(latLngList);
                            // 设置滑动的总时间
                            if(isSetTime){
                                // MovingPointOverlay takes the total duration in seconds, so the
                                // terminal-stop call with time 1 finishes in one second.
                                smoothMarker.setTotalDuration(time );
                            }else {
                                smoothMarker.setTotalDuration((int) driverPath.getDuration());
                            }

                            if( isSetTips ) {
                                // 设置自定义信息窗口
                                mAMap.setInfoWindowAdapter(infoWindowAdapter);
                                marker.showInfoWindow();

                                // 设置移动的监听事件
                                smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
                                    @Override
                                    public void move(final double v) {
                                        final Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if( infoWindowLayout != null && title != null) {
                                                    title.setText("距离" +mMyStation.getSiteName() + "站");
                                                    snippet.setText("大约" + DateTimeUtil.getFriendlyTime((int) driverPath.getDuration()));
                                                }
                                            }
                                        });
                                    }
                                });

                            }
                            // Starting the move after the points, duration and listener are set
                            // makes the car run along the new path from its first point.
                            smoothMarker.startSmoothMove();

                        } else if (result != null) {
                            result.getPaths();
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), "站点数据异常。");
                    }
                } else {
                    ToastUtil.toShortToast(getContext(), "站点数据异常。");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    /**
     * Returns the same custom view for both the whole window and the contents, so the styled panel
     * replaces the default frame.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    /**
     * Builds the panel once: a vertical LinearLayout with centred white title and snippet text on
     * the main-colour background. Later calls return the cached view, so the move listener's text
     * updates show in it.
     */
    private View getInfoWindowView(Marker marker) {
        if (infoWindowLayout == null) {
            /**
             * 自定义infow window样例
             */
            infoWindowLayout = new LinearLayout(getContext());
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            infoWindowLayout.setPadding(10, 15, 10, 15);
            title = new TextView(getContext());
            snippet = new TextView(getContext());

            title.setGravity(Gravity.CENTER_HORIZONTAL);
            infoWindowLayout.setGravity(Gravity.CENTER);
            snippet.setGravity(Gravity.CENTER_HORIZONTAL);

            title.setTextColor(Color.WHITE);
            snippet.setTextColor(Color.WHITE);


            infoWindowLayout.setBackgroundResource(R.drawable.bg_main_color_r5);

            infoWindowLayout.addView(title);
            infoWindowLayout.addView(snippet);
        }
        return infoWindowLayout;
    }
}
