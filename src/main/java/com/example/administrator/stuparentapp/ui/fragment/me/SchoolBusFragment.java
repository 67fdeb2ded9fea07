/*
 * Shows a school bus route on an AMap map for the current student and follows the bus along it.
 * Once coarse location is granted, the student's route is loaded, a websocket login message
 * carrying the bus id is sent, and the stations are drawn as driving routes with numbered markers.
 * A timer then polls the bus position every three seconds. Each poll redraws the part of the route
 * the bus still has to cover and animates a car icon along it. The student's own station
 * (mMyStation, mStuSiteIndex) decides which part is drawn. Unread counts held in shared
 * preferences appear as badges on two icons.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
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
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.BusStationSite;
import com.example.administrator.stuparentapp.chat.DemoApplication;
import com.example.administrator.stuparentapp.chat.dialog.LoadingDialog;
import com.example.administrator.stuparentapp.chat.utils.DataUtil;
import com.example.administrator.stuparentapp.ui.activity.RouteStationDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.StuBusMsgErrorActivity;
import com.example.administrator.stuparentapp.ui.activity.StuSignInRecordActivity;
import com.example.administrator.stuparentapp.ui.fragment.BaseFragment;
import com.example.administrator.stuparentapp.utils.Constants;
import com.example.administrator.stuparentapp.utils.DateTimeUtil;
import com.example.administrator.stuparentapp.utils.JsonUtil;
import com.example.administrator.stuparentapp.utils.JsonXmlChangeUtil;
import com.example.administrator.stuparentapp.utils.RequestUtils;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.example.administrator.stuparentapp.websocket.WsManager;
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
 * 校车
 */
public class SchoolBusFragment extends BaseFragment {


    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.map_fl)
    FrameLayout mMapFl;
    @BindView(R.id.img_amplify)
    ImageView mImgAmplify;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_station_name)
    TextView mTvStationName;
    @BindView(R.id.iv_bus)
    ImageView mIvBus;
    @BindView(R.id.iv_exception)
    ImageView mIvException;

    /**
     * Map controller taken from mMapView in initAMap; every overlay, marker and camera move in
     * this class goes through it.
     */
    AMap mAMap;
    /**
     * Animates the car marker. It is created on the first successful bus route result and reused
     * by every later poll; initView resets it to null so a new view gets a new one.
     */
    private MovingPointOverlay smoothMarker;
    /**
     * Car icon marker driven by smoothMarker; its info window shows the distance text when the bus
     * is heading to the student's station.
     */
    private Marker marker;
    /**
     * Stations with nonzero coordinates, in server order. getBusLocation looks up site ids here
     * and rebuilds its point list from it on every poll.
     */
    List<BusStationSite> listBeans;
    LoadingDialog mLoadingDialog;
    /**
     * Bus position from the previous poll, null before the first one; compared with each new
     * position to skip redraws for small moves.
     */
    LatLng mCurrentLatLng;
    /**
     * Station points used by getBusLocation; rebuilt from listBeans at the start of each poll
     * because the own-station branch replaces it with just two points.
     */
    List<LatLonPoint> mCurrentLatLonList;
    /**
     * These three views are built once by getInfoWindowView, and the move listener writes into
     * title and snippet.
     */
    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;
    /**
     * Bus number from the first route entry, passed to getBusLocation on every timer tick.
     */
    String mCurrentBusNo;
    /**
     * Bus id from the first route entry, sent in the websocket login message.
     */
    int mCurrentBusId;
    /**
     * Latest result from whichever setRouteToMap overload finished last.
     */
    DriveRouteResult mDriveRouteResult;
    MyLocationStyle myLocationStyle;

    /**
     * startTime replaces both on each call, and getBusLocation cancels the task once the bus
     * reaches the terminal.
     */
    TimerTask mTimerTask;
    Timer mTimer;
    /**
     * Site id of the student's own station, from the route entry's siteId field.
     */
    int mStuSiteId;
    /**
     * Index of the student's station in listBeans. getBusLocation compares the bus's station index
     * with it to pick which segment to draw.
     */
    int mStuSiteIndex;
    /**
     * Set when a site id matches mStuSiteId; null if the route has no such station, in which case
     * no station is highlighted and the camera does not move to it.
     */
    BusStationSite mMyStation;
    /**
     * Raw JSON of the first route entry, handed to the station detail screen.
     */
    String mStationDetail;

    /**
     * Static, so both badges outlive a single fragment instance; setLeaveBusBadge and
     * setStuErrorMsgBadge hide the old badge before binding a new one.
     */
    static Badge mLeaveBusBadge;//学生签到
    static Badge mStuErrorMsgBadge;//反馈提醒
    Marker busMarker;
    long timeOld;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_school_bus, container, false);
        // Binding must come before the next calls because they write to the bound views.
        ButterKnife.bind(this, view);
        setTextOtherColor();
        setLeaveBusBadge();
        setStuErrorMsgBadge();
        // Paired with setSocketNeed(false) in onDestroyView.
        DemoApplication.getInstance().setSocketNeed(true);
        // initView sets up mAMap, which getBusStation's drawing code relies on, so it has to run
        // first.
        initView(savedInstanceState);
        // Without the permission, stations load only later, from onRequestPermissionsResult.
        if (!checkPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Constants.REQUEST_CODE_ACCESS_COARSE_LOCATION);
        } else {
            getBusStation();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DemoApplication.getInstance().setSocketNeed(false);
        // Stops the polling so no further location requests run after the view is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The MapView lifecycle calls in this class mirror the fragment's own onResume, onPause
        // and onDestroyView.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Constants.REQUEST_CODE_ACCESS_COARSE_LOCATION matches the coarse location request in
     * onCreateView. Stations load only when that permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_CODE_ACCESS_COARSE_LOCATION:
                // An empty result array means the request was interrupted, so nothing is loaded.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getBusStation();
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getBusStation();
                }
                break;
        }
    }

    private void initView(Bundle savedInstanceState) {
        mCurrentBusNo = null;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The map is made as tall as half the screen width; for example, a 1080 px wide display
        // gives a 540 px tall map.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dm.widthPixels / 2);
        mMapView.setLayoutParams(params);
        mMapView.invalidate();// 刷新地图
        // The MapView must get onCreate before initAMap calls getMap.
        mMapView.onCreate(savedInstanceState);
        // Clearing these makes initAMap fetch the map again and makes the first route result
        // create a new car marker for this view.
        mAMap = null;
        smoothMarker = null;
        initAMap();
    }

    public void setLeaveBusUnreadView() {
        // Each call binds a new badge to mIvBus and stores it in the static field, replacing the
        // previous reference.
        mLeaveBusBadge = new QBadgeView(getContext()).bindTarget(mIvBus);
        mLeaveBusBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        mLeaveBusBadge.setBadgeTextSize(10, true);
        mLeaveBusBadge.setBadgePadding(2, true);
        mLeaveBusBadge.setShowShadow(false);
        mLeaveBusBadge.setBadgeBackgroundColor(Color.parseColor("#ff0000"));
    }

    public void setStuErrorMsgUnreadView() {
        // Same setup as setLeaveBusUnreadView, bound to the exception icon instead.
        mStuErrorMsgBadge = new QBadgeView(getContext()).bindTarget(mIvException);
        mStuErrorMsgBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        mStuErrorMsgBadge.setBadgeTextSize(10, true);
        mStuErrorMsgBadge.setBadgePadding(2, true);
        mStuErrorMsgBadge.setShowShadow(false);
        mStuErrorMsgBadge.setBadgeBackgroundColor(Color.parseColor("#ff0000"));
    }

    public void setLeaveBusBadge() {
        // Unread sign-in count kept in shared preferences by other code.
        int count = SharedPreferencesUtil.getIntDataFromSP(getContext(), "SIGN_IN_RECORD_UNREAD_COUNT_SP", "SIGN_IN_RECORD_UNREAD_COUNT");
        // The old badge is hidden first, so a count of zero leaves no badge showing.
        if (mLeaveBusBadge != null) {
            mLeaveBusBadge.hide(false);
        }
        // Only a positive count creates a badge; for example, 3 shows "3".
        if (count > 0) {
            setLeaveBusUnreadView();
            mLeaveBusBadge.setBadgeText("" + count);
        }
    }

    public void setStuErrorMsgBadge() {
        // Unread feedback count kept in shared preferences.
        int count = SharedPreferencesUtil.getIntDataFromSP(getContext(), "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT");
        if (mStuErrorMsgBadge != null) {
            mStuErrorMsgBadge.hide(false);
        }
        // A badge is shown only for a positive count; otherwise the badge hidden above stays
        // hidden.
        if (count > 0) {
            setStuErrorMsgUnreadView();
            mStuErrorMsgBadge.setBadgeText("" + count);
        }
    }

    private void setTextOtherColor() {
        SpannableStringBuilder builder = new SpannableStringBuilder("\u82e5\u5730\u56fe\u5f02\u5e38\uff0c\u8bf7\u67e5\u770b\u5b9a\u4f4d\u6743\u9650\u662f\u5426\u5f00\u542f\u3002");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the system settings page for this app so the user can grant the
                    // location permission.
                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置颜色
                ds.setColor(getContext().getResources().getColor(R.color.main_top_bg));
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Characters 9 to 12 of the tip text (end index 13 is exclusive) get both the click span
        // and the underline span.
        builder.setSpan(clickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(underlineSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTips.setText(builder);
        // A fully transparent highlight hides the press colour on the link.
        mTvTips.setHighlightColor(Color.parseColor("#00000000"));
    }

    void initAMap() {
        // The existing map object is kept if one is already set.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        // Once the map has loaded, location display is enabled again and the camera zooms to level
        // 14.
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mAMap.setMyLocationEnabled(true);
                mAMap.animateCamera(CameraUpdateFactory.zoomTo(14));
                Log.d("BaseFragment", "--------------------------:");
            }
        });

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        // The fill is the stroke blue with a 0x33 alpha, which makes the accuracy circle
        // translucent.
        myLocationStyle.radiusFillColor(Color.parseColor("#332B6FD5"));
        myLocationStyle.strokeColor(Color.parseColor("#2B6FD5"));
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        mAMap.setMyLocationEnabled(true);
        mAMap.setMaxZoomLevel(18);
        mAMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放按钮
    }

    /**
     * Only the three named ids have a case in the switch below; a tap on any other bound view does
     * nothing.
     */
    @OnClick({R.id.rl_bus_msg, R.id.rl_exception_msg, R.id.tv_station_detail, 2131297126})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bus_msg:
                startActivity(new Intent(getActivity(), StuSignInRecordActivity.class));
                break;
            case R.id.rl_exception_msg:
                startActivity(new Intent(getActivity(), StuBusMsgErrorActivity.class));
                break;
            case R.id.tv_station_detail:
                Intent intent = new Intent(getActivity(), RouteStationDetailActivity.class);
                // The extra is added only after getBusStation has stored the route JSON.
                if (mStationDetail != null) {
                    intent.putExtra("STATION_DETAIL", mStationDetail);
                }
                startActivity(intent);
                break;
        }
    }

    public void getBusStation() {
        // The dialog is closed in onFinished, which runs after success, error or cancel alike.
        mLoadingDialog = new LoadingDialog(getContext(), "\u6b63\u5728\u52a0\u8f7d\u4e2d...");
        mLoadingDialog.show();
        // Points from a previous load are dropped before the new request.
        if (mCurrentLatLonList == null) {
            mCurrentLatLonList = new ArrayList<>();
        } else {
            mCurrentLatLonList.clear();
        }
        RequestUtils.getInstance().getBusRouteStationList(getStudentId(), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getBusRouteStationList=======result:" + result.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(result);
                    int statusCode = jsonObjectData.getInt("statusCode");
                    String statusHint = jsonObjectData.getString("statusHint");
                    if (statusCode == 1) {
                        if (!jsonObjectData.isNull("data")) {
                            JSONArray jsonArrayData = jsonObjectData.getJSONArray("data");
                            // Only the first route entry is used. An empty array throws
                            // JSONException, which is caught below, so nothing is drawn.
                            JSONObject jsonObject = jsonArrayData.getJSONObject(0);
                            mStationDetail = jsonObject.toString();
                            mCurrentBusNo = (String) JsonUtil.getJsonObjectIsNull(jsonObject, "busNo");
                            mCurrentBusId = (int) JsonUtil.getJsonObjectIsNull(jsonObject, "busId");
                            // The websocket login for this bus is sent before any drawing starts.
                            WsManager.getInstance().sendMsg(getLoginRequestData(mCurrentBusId));
                            // The station title joins the bus number, a fixed suffix, a tab and
                            // the direction field.
                            String busStationName = JsonUtil.getJsonObjectIsNull(jsonObject, "busNo") + "\u53f7\u7ebf" + "\t" + JsonUtil.getJsonObjectIsNull(jsonObject, "direction");
                            mTvStationName.setText(busStationName);
                            JSONArray siteList = (JSONArray) JsonUtil.getJsonObjectIsNull(jsonObject, "siteList");
                            listBeans = new ArrayList<>();
                            mStuSiteId = (int) JsonUtil.getJsonObjectIsNull(jsonObject, "siteId");
                            if (siteList != null) {
                                for (int i = 0; i < siteList.length(); i++) {
                                    BusStationSite busStationSite = com.alibaba.fastjson.JSONObject.parseObject(siteList.getJSONObject(i).toString(), BusStationSite.class);
                                    // A station with a zero latitude or a zero longitude is left
                                    // out of the drawn list, though the own-station check below
                                    // still runs for it.
                                    if (busStationSite.getSiteLat() != 0.0 && busStationSite.getSiteLng() != 0.0) {
                                        listBeans.add(busStationSite);
                                    }
                                    if (busStationSite.getSiteId() == mStuSiteId) {//本站
                                        busStationSite.setMyStation(true);
                                        mMyStation = busStationSite;
                                        // Index in the filtered list; for example, if the
                                        // student's station is the third one kept, this is 2.
                                        mStuSiteIndex = listBeans.size() - 1;
                                    }
                                }
                                // Order matters: the points must be in place before polling
                                // starts, and polling reads listBeans, which is set here.
                                mCurrentLatLonList = getPointList(listBeans);
                                setDataToMap(listBeans);
                                // Polling starts only when a site list exists; without one nothing
                                // is drawn and the bus is not tracked.
                                startTime();
                            }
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
                Log.d("BaseFragment", "getBusRouteStationList-onError===========" + ex.toString());
                handleException(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getBusRouteStationList-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getBusRouteStationList-onFinished===========");
                mLoadingDialog.dismiss();
            }
        });
    }

    public String getLoginRequestData(int busId) {
        // Builds {"Message":{"Request":"UserLogin","UserId":…,"BusId":…}} and returns it converted
        // by JsonXmlChangeUtil, ready for the websocket.
        JSONObject jsonObjectData1 = new JSONObject();
        JSONObject jsonObjectMessage = new JSONObject();
        try {
            jsonObjectData1.put("Request", "UserLogin");
            jsonObjectData1.put("UserId", getStudentId());
            jsonObjectData1.put("BusId", busId);
            jsonObjectMessage.put("Message", jsonObjectData1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonXmlChangeUtil.json2xml(jsonObjectMessage.toString());
    }

    public String getLocationData(int busId) {
        // Same envelope as getLoginRequestData, with the request type SchoolBusGet.
        JSONObject jsonObjectData1 = new JSONObject();
        JSONObject jsonObjectMessage = new JSONObject();
        try {
            jsonObjectData1.put("Request", "SchoolBusGet");
            jsonObjectData1.put("UserId", getStudentId());
            jsonObjectData1.put("BusId", busId);
            jsonObjectMessage.put("Message", jsonObjectData1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JsonXmlChangeUtil.json2xml(jsonObjectMessage.toString());
    }

    public void setDataToMap(final List<BusStationSite> listBeans) {
        // Clears every overlay and marker, including an earlier car marker, before the stations
        // are drawn again.
        mAMap.clear();
        if (listBeans.size() == 0) {
            ToastUtil.ToastDataException(getContext());
        } else if (listBeans.size() > 0 && listBeans.size() <= 18) {
            setRouteToMap(listBeans, getPointList(listBeans), true, true, 0);
        } else {
            // Longer lists go in chunks of 18. For example, 40 stations give the ranges [0,18),
            // [18,36) and [36,40). Only the first chunk gets the start icon, only the last gets
            // the end icon, and start is passed as the number offset so labels continue at "(19)".
            for (int start = 0; start < listBeans.size(); start += 18) {
                int end = Math.min(start + 18, listBeans.size());
                setRouteToMap(listBeans.subList(start, end), getPointList(listBeans.subList(start, end)), start == 0, end == listBeans.size(), start);
            }
        }
        //地图移动至自己站点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMyStation != null) {
                    CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(new LatLng(mMyStation.getSiteLat(), mMyStation
                            .getSiteLng()), 17);
                    mAMap.moveCamera(cameraupdate);
                }
            }
        }, 500);
    }

    /**
     * Draws one driving route through the given stations plus a marker per station. listBeans and
     * listLatLngs must have the same length and order, because marker i takes its position from
     * one and its name from the other. numberOffset is the number of stations in earlier chunks
     * and offsets the visible numbering.
     */
    private void setRouteToMap(final List<BusStationSite> listBeans, List<LatLonPoint> listLatLngs, boolean isShowStartPoint, boolean isShowEndPoint, int numberOffset) {
        // Each call makes its own RouteSearch, so chunks are searched independently and can finish
        // in any order.
        RouteSearch mRouteSearch = new RouteSearch(getContext());
        //构造DriveRouteQuery类，传入起终途地点，及起终地对应的城市。
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(listLatLngs.get(0),
                listLatLngs.get(listLatLngs.size() - 1));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 13,
                listLatLngs, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                // Any other error code, or a null result or path list, shows a toast and draws
                // nothing.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            // Only the first path found is drawn.
                            mDriveRouteResult = result;
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    getContext(), mAMap, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            // The overlay's own start and end markers are turned off because
                            // station markers with start and end icons are added below.
                            drivingRouteOverlay.setShowStartMarker(false);// 不显示起点标记
                            drivingRouteOverlay.setShowEndMarker(false);// 不显示终点标记
                            drivingRouteOverlay.setNodeIconVisibility(false);
                            drivingRouteOverlay.setIsColorfulline(true);// 是否用颜色展示交通拥堵情况
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            // Zooms the camera to this chunk's route; with several chunks, the
                            // last result to arrive decides the final view.
                            drivingRouteOverlay.zoomToSpan();
                            for (int i = 0; i < listLatLngs.size(); i++) {
                                View markerView = LayoutInflater.from(getContext()).inflate(R.layout.view_map_marker, null);
                                TextView tv_station_name = (TextView) markerView.findViewById(R.id.tv_station_name);
                                ImageView iv_station_normal = (ImageView) markerView.findViewById(R.id.iv_station_normal);
                                ImageView iv_station_start_end = (ImageView) markerView.findViewById(R.id.iv_station_start_end);
                                // The end check runs after the start check, so a one-station list
                                // with both flags set shows the end icon.
                                if (i == 0 && isShowStartPoint) {
                                    iv_station_normal.setVisibility(View.GONE);
                                    iv_station_start_end.setVisibility(View.VISIBLE);
                                    iv_station_start_end.setImageResource(R.drawable.ic_start);
                                }
                                if (i == listLatLngs.size() - 1 && isShowEndPoint) {
                                    iv_station_normal.setVisibility(View.GONE);
                                    iv_station_start_end.setVisibility(View.VISIBLE);
                                    iv_station_start_end.setImageResource(R.drawable.ic_end);
                                }
                                // The student's station label gets the main-colour background and
                                // white text.
                                if (mMyStation != null && mMyStation.getSiteId()==listBeans.get(i).getSiteId()) {
                                    tv_station_name.setBackground(getResources().getDrawable(R.drawable.bg_main_color_r5));
                                    tv_station_name.setTextColor(getResources().getColor(R.color.white));
                                }
                                // The label number is numberOffset + i + 1; for example, offset 18
                                // and i = 0 give "(19)".
                                tv_station_name.setText("(" + (numberOffset + i +1) + ")" + DataUtil.stringIsNull(listBeans.get(i).getSiteName()));
                                // Each marker is a bitmap of the inflated view, with its info
                                // window disabled, so tapping a station shows no popup.
                                mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerView)).position(new LatLng(listLatLngs.get(i).getLatitude(),
                                        listLatLngs.get(i).getLongitude())).title(DataUtil.stringIsNull(listBeans.get(i).getSiteName())).draggable(
                                        true).infoWindowEnable(false)).hideInfoWindow();
                            }
                        } else if (result != null) {
                            result.getPaths();
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), "\u7ad9\u70b9\u6570\u636e\u5f02\u5e38\u3002");
                    }
                } else {
                    ToastUtil.toShortToast(getContext(), "\u7ad9\u70b9\u6570\u636e\u5f02\u5e38\u3002");
                }
            }
        });
    }

    private List<LatLonPoint> getPointList(List<BusStationSite> busStationSites) {
        // The output keeps the input's length and order, which both setRouteToMap overloads rely
        // on when they pair points with stations.
        List<LatLonPoint> list = new ArrayList<>();
        for (int i = 0; i < busStationSites.size(); i++) {
            LatLonPoint latLonPoint = new LatLonPoint(busStationSites.get(i).getSiteLat(), busStationSites.get(i).getSiteLng());
            list.add(latLonPoint);
        }
        return list;
    }

    public void getBusLocation(String busNo) {
        // The full station list is restored at each poll, because the own-station branch below
        // cuts it down to two points.
        mCurrentLatLonList = getPointList(listBeans);
        RequestUtils.getInstance().getBusLocation(busNo, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.d("BaseFragment", "getBusLocation=======result:" + result.toString());
                try {
                    JSONObject jsonObjectData = new JSONObject(result);
                    int statusCode = jsonObjectData.getInt("statusCode");
                    String statusHint = jsonObjectData.getString("statusHint");
                    if (statusCode == 1) {
                        // The hint holds comma-separated fields: latitude, longitude and a third
                        // field. The third field is either the fixed text checked on the next line
                        // or a numeric site id.
                        String[] strings = statusHint.split(",");
                        if ("\u5df2\u5230\u8fbe\u7ec8\u70b9\u7ad9".equals(strings[2])) {
                            // Stopping the task ends polling. The last leg, from the bus to the
                            // final station, is drawn with a one-second move and no info window.
                            mTimerTask.cancel();

                            List<LatLonPoint> list = new ArrayList<>();
                            list.add(new LatLonPoint(Double.valueOf(strings[0]), Double.valueOf(strings[1])));
                            list.add(mCurrentLatLonList.get(mCurrentLatLonList.size() - 1));
                            setRouteToMap(list, false, true, 1);
                            ToastUtil.toLongToast(getContext(), "\u5df2\u5230\u8fbe\u7ec8\u70b9\u7ad9");
                            if (marker != null) {
                                marker.setInfoWindowEnable(false);
                            }
                        } else {
                            LatLng newLatLng = new LatLng(Double.valueOf(strings[0]), Double.valueOf(strings[1]));
                            // A redraw happens only when the bus has moved more than 3 metres
                            // since the last poll; otherwise any running animation is stopped.
                            if (AMapUtils.calculateLineDistance(mCurrentLatLng, newLatLng) > 3 || mCurrentLatLng == null) {
                                //查找校车所在站点的序号
                                int siteId = Integer.parseInt(strings[2]);
                                int index = 0;
                                // If the site id is not in listBeans, index stays 0.
                                for (int i = 0; i < listBeans.size(); i++) {
                                    if (listBeans.get(i).getSiteId() == siteId) {
                                        index = i;
                                        break;
                                    }
                                }
                                // The bus is at the student's station: the route becomes just the
                                // bus position and the station.
                                if (mMyStation != null && siteId == mMyStation.getSiteId()) {
                                    LatLng latLng1 = new LatLng(Double.valueOf(strings[0]), Double.valueOf(strings[1]));
                                    LatLng latLng2 = new LatLng(mMyStation.getSiteLat(), mMyStation.getSiteLng());
                                    mCurrentLatLonList.clear();
                                    mCurrentLatLonList.add(0, new LatLonPoint(Double.valueOf(strings[0]), Double.valueOf(strings[1])));
                                    mCurrentLatLonList.add(1, new LatLonPoint(mMyStation.getSiteLat(), mMyStation.getSiteLng()));
                                    // Within 5 metres of the station, the user is told the bus has
                                    // arrived, and the route is drawn without the info window.
                                    if (AMapUtils.calculateLineDistance(latLng1, latLng2) < 5) {
                                        ToastUtil.toShortToast(getContext(), "\u6821\u8f66\u5df2\u5230\u7ad9\uff0c\u8bf7\u51c6\u5907\u4e0a\u8f66");
                                        if (marker != null) {
                                            marker.hideInfoWindow();
                                        }
                                        setRouteToMap(mCurrentLatLonList, false, false, 0);
                                    } else {
                                        setRouteToMap(mCurrentLatLonList, true, false, 0);
                                    }
                                } else if (index < mStuSiteIndex) {
                                    List<LatLonPoint> listNew = new ArrayList<>();
                                    for (int i = 0; i < mCurrentLatLonList.size(); i++) {
                                        if (i >= index && i <= mStuSiteIndex) {
                                            listNew.add(mCurrentLatLonList.get(i));
                                        }
                                    }
                                    listNew.add(0, new LatLonPoint(Double.valueOf(strings[0]), Double.valueOf(strings[1])));
                                    setRouteToMap(listNew, true, false, 0);
                                } else {
                                    List<LatLonPoint> listOld = new ArrayList<>();
                                    for (int i = 0; i < mCurrentLatLonList.size(); i++) {
                                        if (i >= index) {
                                            listOld.add(mCurrentLatLonList.get(i));
                                        }
                                    }
                                    listOld.add(0, new LatLonPoint(Double.valueOf(strings[0]), Double.valueOf(strings[1])));
                                    setRouteToMap(listOld, false, false, 0);
                                }
                            } else {
                                if (smoothMarker != null) {
                                    smoothMarker.stopMove();
                                }
                            }
                            // Updated after every non-terminal poll, including polls that did not
                            // redraw.
                            mCurrentLatLng = newLatLng;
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
            public void onCancelled(CancelledException cex) {
                Log.d("BaseFragment", "getBusLocation-onCancelled===========" + cex.toString());
            }

            @Override
            public void onFinished() {
                Log.d("BaseFragment", "getBusLocation-onFinished===========");
            }
        });
    }

    /** Polls the bus's position every 3 seconds, on the UI thread, until the terminal, onDestroyView or onDestroy. */
    public void startTime() {
        // The previous timer is cancelled so only one poll loop runs at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks that fire after the fragment is detached do nothing.
                if (getActivity() != null) {
                    // TimerTask runs on the Timer thread; the request and the map updates are
                    // moved to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBusLocation(mCurrentBusNo);
                        }
                    });
                }
            }
        };
        mTimer = new Timer();
        // The first poll runs after 3000 ms, then one runs every 3000 ms.
        mTimer.schedule(mTimerTask, 3000, 3000);
    }

    public LatLng getLatLngFromStr(String strLatLng) {
        // Expects "lat,lng"; for example, "30.5,114.3" gives LatLng(30.5, 114.3). A non-numeric
        // part throws NumberFormatException.
        String[] split = strLatLng.split(",");
        return new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the task even if the view was already torn down.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * Draws the route the bus still has to drive and animates the bus icon along it. listLatLngs
     * needs at least two points: the first is the bus position and the last is the target. With
     * useGivenDuration the move takes durationSeconds seconds; otherwise it takes the route's own
     * duration.
     */
    private void setRouteToMap(List<LatLonPoint> listLatLngs, boolean isShowInfo, boolean useGivenDuration, int durationSeconds) {
        // As in the station overload, each call starts its own asynchronous search.
        RouteSearch mRouteSearch = new RouteSearch(getContext());
        //构造DriveRouteQuery类，传入起终途地点，及起终地对应的城市。
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(listLatLngs.get(0),
                listLatLngs.get(listLatLngs.size() - 1));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 13,
                listLatLngs, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);

                            // Every step's polyline is flattened, in order, into one list of map
                            // points.
                            List<LatLng> latLonPoints = new ArrayList<>();
                            for (int i = 0; i < drivePath.getSteps().size(); i++) {
                                for (int j = 0; j < drivePath.getSteps().get(i).getPolyline().size(); j++) {
                                    LatLonPoint latLonPoint = drivePath.getSteps().get(i).getPolyline().get(j);
                                    LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                    latLonPoints.add(latLng);
                                }
                            }

                            //包含必经点
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            // The camera bounds cover the first and the last flattened point. The
                            // 100 is padding in pixels.
                            builder.include(latLonPoints.get(0));
                            builder.include(latLonPoints.get(latLonPoints.size() - 1));

                            LatLngBounds bounds = builder.build();
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));  //缩放的范围，单位像素

                            // The car marker and its overlay are created once and then reused, so
                            // later calls only give it new points.
                            if (smoothMarker == null) {
                                marker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_car)).anchor(
                                        0.5f, 0.5f));
                                smoothMarker = new MovingPointOverlay(mAMap, marker);
                            }

                            LatLng drivePoint = latLonPoints.get(0);
                            // pair.first is the index of the route point nearest the bus position.
                            // That point is replaced by the bus position, and the animation runs
                            // from there to the end.
                            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLonPoints, drivePoint);
                            latLonPoints.set(pair.first, drivePoint);
                            List<LatLng> subList = latLonPoints.subList(pair.first, latLonPoints.size());

                            // 设置滑动的图标
                            smoothMarker.setPoints(subList);
                            // The terminal case passes true with 1, so the car jumps to the end in
                            // one second. Otherwise the route's own duration, cast to int, is
                            // used.
                            if (useGivenDuration) {
                                smoothMarker.setTotalDuration(durationSeconds);
                            } else {
                                smoothMarker.setTotalDuration((int) drivePath.getDuration());
                            }
                            // Callers pass true only after a student station has been found, which
                            // the text below needs because it reads mMyStation.
                            if (isShowInfo) {
                                mAMap.setInfoWindowAdapter(infoWindowAdapter);
                                // 显示 infowindow
                                marker.showInfoWindow();

                                // 设置移动的监听事件
                                smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
                                    @Override
                                    public void move(final double v) {
                                        // The listener can fire after the fragment is detached; in
                                        // that case it stops here.
                                        final Activity activity = getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (infoWindowLayout != null && title != null) {
                                                    title.setText("\u8ddd\u79bb" + mMyStation.getSiteName() + "\u7ad9");
                                                    // The time shown is the whole path's duration, not
                                                    // the time still remaining.
                                                    snippet.setText("\u5927\u7ea6" + DateTimeUtil.getFriendlyTime((int) drivePath.getDuration()));
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                            // 启动移动
                            smoothMarker.startSmoothMove();
                        } else if (result != null) {
                            result.getPaths();
                        }
                    } else {
                        ToastUtil.toShortToast(getContext(), "\u7ad9\u70b9\u6570\u636e\u5f02\u5e38\u3002");
                    }
                } else {
                    ToastUtil.toShortToast(getContext(), "\u7ad9\u70b9\u6570\u636e\u5f02\u5e38\u3002");
                }
            }
        });
    }

    /**
     * Both callbacks return the same custom view.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        // 这个方法主要是更改infowindow窗口的样式，
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);
        }

        // 这个方法主要是更改infowindow中的信息内容，
        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    private View getInfoWindowView(Marker marker) {
        // Built only once and then reused, so the title and snippet fields keep pointing at the
        // shown views; the marker argument is not read.
        if (infoWindowLayout == null) {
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
