/*
 * Lets the user pick a place on an AMap map and return it, or shows a place passed in by the
 * caller. onCreate chooses the mode. If the intent carries latitude, longitude and address, the
 * map shows one fixed marker and the address, with no search. Otherwise the first location fix
 * starts a nearby POI search, each camera stop reverse-geocodes the map centre, and typing runs
 * keyword POI searches. Both result callbacks rebuild arrayList and post message 1 to MyHandler,
 * which refreshes the list. The send button returns the selected item to the caller through
 * setResult.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.MapPoiItem;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

	/**
	 * Intent extra keys, used both to open the screen in display mode and to return the chosen
	 * point to the caller.
	 */
	public static final String MAP_LATITUDE = "latitude";
	public static final String MAP_LONGITUDE = "longitude";
	public static final String MAP_ADDRESS = "address";

	@BindView(R.id.map)
	MapView mMapView;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.sendAddress)
	TextView mTvSend;
	@BindView(R.id.search_input)
	EditText mEdInput;
	@BindView(R.id.clearTextBtn)
	ImageView mClearText;
	@BindView(R.id.search_ed_ll)
	LinearLayout mSearchLl;
	@BindView(R.id.search_tv_rl)
	RelativeLayout mSearchRl;
	@BindView(R.id.top_bar)
	RelativeLayout mTopBarRl;
	@BindView(R.id.map_fl)
	FrameLayout map_fl;
	private PoiSearch poiSearch;
	private PoiSearch.Query query;
	/**
	 * Rows drawn by MyAdpter; each non-empty search or reverse-geocode result replaces its whole
	 * contents.
	 */
	ArrayList<MapPoiItem> arrayList;
	MyAdpter adapter;
	/**
	 * Set by searchPoi; it stops the location listener from starting another nearby search after
	 * the first one.
	 */
	boolean isPoiSearched = false;
	/**
	 * True while the search panel is open; it changes what a row tap does, what the back key does
	 * and whether check marks are drawn.
	 */
	boolean onSearch = false;
	/**
	 * Key/value pairs parsed from the last location fix; only "cityCode" is read. Before the first
	 * fix it is empty, so keyword searches get a null city code.
	 */
	Map<String, String> currentInfo = new HashMap<>();
	private AMap aMap;
	private MyLocationStyle myLocationStyle;
	private double mCurrentLng;
	private double mCurrentLat;
	Marker marker;
	int selectIndex = -1;
	double mSelectLatitude;
	double mSelectLongitude;
	String mSelectAddress;
	View mSelectView;
	/**
	 * The item the send button returns; it is set by row taps and also by getView whenever it
	 * draws a selected row.
	 */
	MapPoiItem mSelectPoItem;
	/**
	 * Holds at most one item picked from keyword results, so that the next result list can put it
	 * first; MyHandler empties it after each refresh.
	 */
	ArrayList<MapPoiItem> mPoiItemList = new ArrayList<MapPoiItem>();
	/**
	 * Index of the checked row; reset to 0 on every new result because the first row starts out
	 * checked.
	 */
	int mChoosePos = 0;
	@BindView(R.id.tv_address)
	TextView mTvAddress;
	@BindView(R.id.ll_address)
	LinearLayout mLlAddress;
	/**
	 * Last camera position at which the map stopped, used by onCancelClick to refresh the nearby
	 * list.
	 */
	CameraPosition mCurrentCameraPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewAndStatusBar(this, R.layout.activity_map);
		setStatusBarTextColorBlack(this);
		// Display mode needs all three extras; -1 is the default when a coordinate is absent, so a
		// coordinate equal to -1 also counts as absent.
		if (getIntent().getDoubleExtra(MAP_LATITUDE, -1) != -1 && getIntent().getDoubleExtra(MAP_LONGITUDE, -1) != -1 && getIntent().getStringExtra(MAP_ADDRESS) != null) {
			mSelectLatitude = getIntent().getDoubleExtra(MAP_LATITUDE, -1);
			mSelectLongitude = getIntent().getDoubleExtra(MAP_LONGITUDE, -1);
			mSelectAddress = getIntent().getStringExtra(MAP_ADDRESS);
			// The MapView must receive onCreate before initAMap calls getMap on it.
			mMapView.onCreate(savedInstanceState);
			initAMap(true);
			listView.setVisibility(View.GONE);
			mSearchLl.setVisibility(View.GONE);
			mSearchRl.setVisibility(View.GONE);
			mTvSend.setVisibility(View.GONE);
			mLlAddress.setVisibility(View.VISIBLE);
			mTvAddress.setText(mSelectAddress);
			// Returning here skips initData and initListener, so in display mode the list, adapter
			// and handler are never created and no search runs.
			return;
		} else {
			mLlAddress.setVisibility(View.GONE);
		}
		// initData runs before initAMap because the map callbacks write to arrayList and post to
		// myHandler.
		initData();
		initListener();
		mMapView.onCreate(savedInstanceState);
		initAMap(false);
	}

	void initData() {
		arrayList = new ArrayList<>();
		adapter = new MyAdpter();
		listView.setAdapter(adapter);
		myHandler = new MyHandler();
	}

	@OnClick(R.id.search_tv_rl)
	public void onSearchTextClick() {
		mSearchRl.setVisibility(View.GONE);
		mSearchLl.setVisibility(View.VISIBLE);
		// The top bar is hidden in search mode, so 24dp of top padding keeps the search row clear
		// of the status bar.
		mSearchLl.setPadding(0, dp2Px(this, 24), 0, 0);
		map_fl.setVisibility(View.GONE);
		mTopBarRl.setVisibility(View.GONE);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_base), 0);
		onSearch = true;
	}

	@OnClick(R.id.cancelTextBtn)
	public void onCancelClick() {
		showTitle();
		// mCurrentCameraPosition is only set in onCameraChangeFinish, so the list is only refreshed
		// once at least one camera stop has happened.
		if (mCurrentCameraPosition != null) {
			latSearchList(mCurrentCameraPosition.target.latitude, mCurrentCameraPosition.target.longitude);
		}
	}
	@OnClick(R.id.finish_iv)
	public void onBackClick() {
		finish();
	}

	@OnClick(R.id.clearTextBtn)
	public void onClearTextClick() {
		mEdInput.setText("");
		mClearText.setVisibility(View.GONE);
	}

	@OnClick(R.id.sendAddress)
	public void onSendMapAddressClick() {
		if (mSelectPoItem != null) {
			// The launching intent is reused as the result, and the POI title is returned as the
			// address. If nothing is selected, the tap does nothing.
			Intent intent = getIntent();
			intent.putExtra(MAP_LATITUDE, mSelectPoItem.getLatitude());
			intent.putExtra(MAP_LONGITUDE, mSelectPoItem.getLongitude());
			intent.putExtra(MAP_ADDRESS, mSelectPoItem.getTitle());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public void initListener() {
		mEdInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every edit, including one that clears the field, starts a new keyword search
				// across the whole city, page 0, with no distance bound.
				if (s.length() > 0) {
					mClearText.setVisibility(View.VISIBLE);
				} else {
					mClearText.setVisibility(View.GONE);
				}
				//按字搜索
				searchPoi(s.toString(),0,currentInfo.get("cityCode"),false);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// In search mode a tap keeps only the tapped item in mPoiItemList, marks it and
				// moves the camera there. When that camera move finishes, onCameraChangeFinish
				// clears the map and reverse-geocodes the spot, and that result puts the tapped
				// item first.
				if (onSearch) {
					MapPoiItem mapPoiItem = arrayList.get(i);
					mPoiItemList = new ArrayList<>();
					mPoiItemList.add(mapPoiItem);
					MarkerOptions markerOptions = new MarkerOptions();//创建图标设置类
					markerOptions.icon(BitmapDescriptorFactory.defaultMarker());//设置层的定位图标
					markerOptions.title(mapPoiItem.getTitle());//设置标题
					LatLng latLng = new LatLng(mapPoiItem.getLatitude(), mapPoiItem.getLongitude());
					markerOptions.position(latLng);
					aMap.clear(true);
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
					aMap.addMarker(markerOptions);
					aMap.moveCamera(cameraUpdate);
					showTitle();
				} else {
					// Outside search mode the check mark moves: the row at mChoosePos is cleared,
					// row i is set, and it becomes the item to send.
					arrayList.get(mChoosePos).setSelect(false);
					arrayList.get(i).setSelect(true);
					mSelectPoItem = (arrayList.get(i));
					adapter.notifyDataSetChanged();
					mChoosePos = i;
				}
			}
		});
	}

	/**
	 * 初始化AMap对象
	 */
	void initAMap(boolean select) {
		// getMap is called only once, and the same AMap is reused on later calls.
		if (aMap == null) {
			aMap = mMapView.getMap();
		}
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				aMap.setMyLocationEnabled(true);
				// Zoom 18 is also the maximum zoom set below, so the map opens fully zoomed in.
				aMap.animateCamera(CameraUpdateFactory.zoomTo(18));
			}
		});
		// 自定义定位蓝点图标
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
		myLocationStyle.radiusFillColor(Color.parseColor("#332B6FD5"));
		myLocationStyle.strokeColor(Color.parseColor("#2B6FD5"));// 设置圆形的边框颜色
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);

		aMap.setMaxZoomLevel(18);//设置地图最大缩放级别

		if (!select) {

			// Each fix re-centres the camera at zoom 17. Only fixes before the first searchPoi
			// call store the coordinates, parse the location and start the nearby search. A
			// keyword typed before the first fix also blocks that search.
			aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
				@Override
				public void onMyLocationChange(Location location) {
					Log.d(TAG, "===========================:");
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17);
					aMap.moveCamera(cameraUpdate);
					if (!isPoiSearched) {
						Log.e(TAG, location.toString());
						Log.e(TAG, location.getProvider());
						Log.e(TAG, location.getLatitude() + ":" + location.getLongitude());
						mCurrentLat = location.getLatitude();
						mCurrentLng = location.getLongitude();
						// The location string is split on "#" and each piece on "=". For example,
						// the piece "a=b" stores a→b, a piece without "=" is skipped, and in
						// "a=b=c" only a→b is kept.
						String[] fragments = location.toString().split("#");
						for (String fragment : fragments) {
							String[] keyValue = fragment.split("=");
							if (keyValue.length >= 2) {
								currentInfo.put(keyValue[0], keyValue[1]);
							}
						}
						searchPoi("",0, currentInfo.get("cityCode"),true);
					}
				}
			});

			// Each time the camera stops, a marker is placed at the map centre, the position is
			// remembered and the surrounding places are looked up.
			aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition cameraPosition) {

				}

				@Override
				public void onCameraChangeFinish(CameraPosition cameraPosition) {
					aMap.getUiSettings().setGestureScaleByMapCenter(true);
					MarkerOptions markerOptions = new MarkerOptions();//创建图标设置类
					markerOptions.icon(BitmapDescriptorFactory.defaultMarker());//设置层的定位图标
					LatLng latLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
					markerOptions.position(latLng);
					// Passing true keeps the my-location overlay and removes earlier markers,
					// including any titled marker left by a search pick.
					aMap.clear(true);
					aMap.addMarker(markerOptions);
					mCurrentCameraPosition = cameraPosition;
					latSearchList(cameraPosition.target.latitude, cameraPosition.target.longitude);
				}
			});
		} else {
			// Display mode adds one fixed marker at the passed coordinates and registers no
			// listeners, so moving the map refreshes nothing.
			MarkerOptions markerOptions = new MarkerOptions();//创建图标设置类
			markerOptions.icon(BitmapDescriptorFactory.defaultMarker());//设置层的定位图标
			LatLng latLng = new LatLng(mSelectLatitude, mSelectLongitude);
			markerOptions.position(latLng);

			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
			aMap.moveCamera(cameraUpdate);
			aMap.addMarker(markerOptions);
		}
	}

	private void latSearchList(double latitude, double longitude) {
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		// Looks up POIs within a 1500-metre radius of the given point; the results arrive later in
		// onRegeocodeSearched.
		RegeocodeQuery query =
				new RegeocodeQuery(new LatLonPoint(latitude, longitude), 1500,
						"autonavi");
		geocoderSearch.getFromLocationAsyn(query);
		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
				// Results are used only when the code is 1000 and a formatted address is present;
				// any other result leaves the list unchanged.
				if (rCode == 1000) {
					if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
							&& regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {

						// 合并列表
						List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
						mChoosePos = 0;
						List<MapPoiItem> mapPoiItems = getMapPoiItems(pois);
						// An empty POI list leaves the current rows and selection as they are.
						if (mapPoiItems.size() > 0) {
							arrayList.clear();
							selectIndex = -1;
							// A pick carried over from the search panel goes to the top and is
							// checked; otherwise the first nearby POI is checked. The same item is
							// then sent if the user does not tap another row.
							if (mPoiItemList.size() > 0) {
								mPoiItemList.get(0).setSelect(true);
								mapPoiItems.add(0,mPoiItemList.get(0));
							}else{
								mapPoiItems.get(0).setSelect(true);
							}
							arrayList.addAll(mapPoiItems);
							// The adapter refresh goes through the handler, which also empties
							// mPoiItemList, so a search pick is carried into one refresh only.
							myHandler.sendEmptyMessage(1);
						}
					}
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		});
	}

	/*key---返回键判断

 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// In search mode the back key closes the search panel instead of leaving the
				// screen.
				if (onSearch) {
					showTitle();
					return true;
				} else {
					return super.onKeyDown(keyCode, event);
				}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @param key      关键字
	 * @param position 第几页
	 * @param cityCode 城市编码
	 * @param isNearBy 附近搜索
	 *                 <p>
	 *                 高德地图
	 */
	void searchPoi(String key, int position, String cityCode, boolean isNearBy) {//搜索参数
		Log.e(TAG, key);
		// Setting this flag here means any search, keyword or nearby, stops the location listener
		// from starting new nearby searches.
		isPoiSearched = true;
		query = new PoiSearch.Query(key, "", cityCode);
		// Up to 100 items per page; callers always request page 0.
		query.setPageSize(100);// 设置每页最多返回多少条poiitem
		query.setPageNum(position);//设置查询页码
		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		// Nearby searches are bounded to 1500 metres around mCurrentLat/mCurrentLng, the
		// coordinates stored by the first location fix.
		if (isNearBy) {
			//当前位置获取 附近列表
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mCurrentLat, mCurrentLng), 1500));
		}
		poiSearch.searchPOIAsyn();
	}


	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public void onPoiSearched(PoiResult poiResult, int i) {
		// A null result or POI list is ignored; the result code in i is not checked.
		if (poiResult == null || poiResult.getPois() == null) {
			return;
		}
		ArrayList<PoiItem> pois = poiResult.getPois();
		mChoosePos = 0;
		List<MapPoiItem> mapPoiItems = getMapPoiItems(pois);
		// Merges results the same way as onRegeocodeSearched: a carried pick goes first and is
		// checked, otherwise the first result is checked.
		if (mapPoiItems.size() > 0) {
			arrayList.clear();
			selectIndex = -1;
			if (mPoiItemList.size() > 0) {
				mPoiItemList.get(0).setSelect(true);
				mapPoiItems.add(0,mPoiItemList.get(0));
			}else{
				mapPoiItems.get(0).setSelect(true);
			}
			arrayList.addAll(mapPoiItems);
			myHandler.sendEmptyMessage(1);
		}
	}

	MyHandler myHandler;

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 1 is handled: redraw the rows, scroll to the top, and drop the carried
			// search pick.
			if (msg.what == 1) {
				adapter.notifyDataSetChanged();
				listView.setSelection(0);
				mPoiItemList.clear();
			}
		}
	}

	class MyAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return arrayList.size();
		}

		@Override
		public Object getItem(int i) {
			return arrayList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A new row view is inflated on every call; the recycled view passed in is not reused.
			view = LayoutInflater.from(MapActivity.this).inflate(R.layout.item_map_address, null);

			TextView name = (TextView) view.findViewById(R.id.name);
			TextView sub = (TextView) view.findViewById(R.id.sub);
			ImageView yes = (ImageView) view.findViewById(R.id.yes);

			name.setText(arrayList.get(i).getTitle());
			sub.setText(arrayList.get(i).getSnippet());
			// Search results never show a check mark. On the map list, drawing the checked row
			// also makes it mSelectPoItem, so the first checked row becomes the default item to
			// send.
			if (onSearch) {
				yes.setVisibility(View.INVISIBLE);
			} else {
				if (arrayList.get(i).isSelect()) {
					yes.setVisibility(View.VISIBLE);
					mSelectView = view;
					mSelectPoItem = arrayList.get(i);
				} else {
					yes.setVisibility(View.INVISIBLE);
				}
			}
			return view;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView lifecycle calls are forwarded so the map matches the activity's state.
		mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	/**
	 * Reverses onSearchTextClick: it shows the map and top bar again, restores the white status
	 * bar, leaves search mode and hides the keyboard.
	 */
	void showTitle() {
		mSearchRl.setVisibility(View.VISIBLE);
		mSearchLl.setVisibility(View.GONE);
		map_fl.setVisibility(View.VISIBLE);
		mTopBarRl.setVisibility(View.VISIBLE);
		StatusBarUtil.setColor(MapActivity.this, getResources().getColor(R.color.white), 0);
		onSearch = false;
		closeKeyboard(this);
	}
	public void closeKeyboard(Context mContext) {
		InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (in.isActive())//isActive若返回true，则表示输入法打开
		{
			in.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void getMapShot() {
		aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
			@Override
			public void onMapScreenShot(Bitmap bitmap) {

			}

			@Override
			public void onMapScreenShot(Bitmap bitmap, int status) {
				// Screenshots are named "test_" followed by the capture time to the second, so two
				// captures in the same second write to the same file.
				SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

				if (null == bitmap) {
					return;
				}
				try {

					// The /yct/ folder under external storage must already exist, otherwise this
					// throws FileNotFoundException and a failure toast is shown.
					FileOutputStream fos = new FileOutputStream(
							Environment.getExternalStorageDirectory() + "/yct/" + "test_"
									+ format.format(new Date()) + ".png");
					// The quality value 50 has no effect for PNG, which is lossless; saved reports
					// whether compress succeeded.
					boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
					// 关闭文件输出
					try {
						fos.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					StringBuffer buffer = new StringBuffer();
					if (saved)
						buffer.append("截屏成功 ");
					else {
						buffer.append("截屏失败 ");
					}
					// The toast reports the map as fully rendered when status is nonzero and as
					// not fully rendered when status is 0.
					if (status != 0)
						buffer.append("地图渲染完成，截屏无网格");
					else {
						buffer.append("地图未渲染完成，截屏有网格");
					}
					ToastUtil.toShortToast(getApplicationContext(),
							buffer.toString());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					ToastUtil.toShortToast(getApplicationContext(), "截屏失败 ");
				}
			}
		});
	}

	/**
	 * transform poi
	 */
	public List<MapPoiItem> getMapPoiItems(List<PoiItem> poiListList) {
		ArrayList<MapPoiItem> mapPoiItems = new ArrayList<>();
		// Copies position, title and snippet from each PoiItem, with every item unselected; an
		// empty input gives an empty list.
		for (int i = 0; i < poiListList.size(); i++) {
			MapPoiItem mapPoiItem = new MapPoiItem();
			mapPoiItem.setLatitude(poiListList.get(i).getLatLonPoint().getLatitude());
			mapPoiItem.setLongitude(poiListList.get(i).getLatLonPoint().getLongitude());
			mapPoiItem.setTitle(poiListList.get(i).getTitle());
			mapPoiItem.setSnippet(poiListList.get(i).getSnippet());
			mapPoiItem.setSelect(false);
			mapPoiItems.add(mapPoiItem);
		}
		return mapPoiItems;
	}
}
