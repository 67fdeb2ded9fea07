/*
 * Shows one bus route from the JSON string in intent extra "STATION_DETAIL". It fills a title from
 * busNo and direction, optional plate, driver and escort-teacher lines, today's weekday, and a
 * vertical list of stations. Each station whose id equals the route's siteId is flagged as the
 * user's own. All of this runs once from onCreate; without the extra the layout keeps its
 * defaults.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.adapter.RouteStationAdapter;
import com.example.administrator.stuparentapp.bean.BusStationSite;
import com.example.administrator.stuparentapp.utils.DateUtil;
import com.example.administrator.stuparentapp.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 路线站点详情
 */
public class RouteStationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bus_code)
    TextView tv_bus_code;
    @BindView(R.id.tv_driver_name)
    TextView tv_driver_name;
    @BindView(R.id.tv_follow_teac)
    TextView tv_follow_teac;
    @BindView(R.id.tv_date_week)
    TextView tv_date_week;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this,R.layout.activity_route_station_detail,R.color.top_bar_bg);
        initView();
    }

    private void initView() {
        if(getIntent().getStringExtra("STATION_DETAIL")!=null){
            try {
                JSONObject busInfo=new JSONObject(getIntent().getStringExtra("STATION_DETAIL"));
                // With busNo 3 the title begins "3号线" followed by a tab and the direction.
                String title=JsonUtil.getJsonObjectIsNull(busInfo,"busNo")+"号线\t"+JsonUtil.getJsonObjectIsNull(busInfo,"direction");
                tv_title.setText(title);
                // The station list is walked only when this value is non-null.
                JSONArray list=(JSONArray)JsonUtil.getJsonObjectIsNull(busInfo,"siteList");
                // Each info line is set only when its key is present and non-null; otherwise the
                // layout's text stays.
                if (!busInfo.isNull("busCode")){
                    tv_bus_code.setText("车牌号码："+busInfo.getString("busCode")) ;
                }
                if (!busInfo.isNull("driverName")){
                    tv_driver_name.setText("司机："+busInfo.getString("driverName"));

                }
                if (!busInfo.isNull("followNames")){
                    tv_follow_teac.setText("跟车老师："+busInfo.getString("followNames"));

                }
                tv_date_week.setText(DateUtil.getWeekStr(DateUtil.getCurrentDate()));
                ArrayList<BusStationSite> infoList=new ArrayList<>();
                int stationId=(int)JsonUtil.getJsonObjectIsNull(busInfo,"siteId");
                if (list!=null){
                    for (int i=0;i<list.length();i++){
                        // Each element is turned back into a string and parsed again with fastjson
                        // into a BusStationSite.
                        BusStationSite busStationSite=com.alibaba.fastjson.JSONObject.parseObject(list.getJSONObject(i).toString(),BusStationSite.class);
                       // Every site whose id equals siteId is marked, so repeated ids would mark
                       // more than one row.
                       if (busStationSite.getSiteId()==stationId){
                           busStationSite.setMyStation(true);
                       }
                        infoList.add(busStationSite);
                    }
                    // An empty siteList leaves the RecyclerView with no layout manager or adapter.
                    if (infoList.size()>0){
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                        RouteStationAdapter adapter=new RouteStationAdapter();
                        adapter.setDatas(infoList);
                        mRecyclerView.setAdapter(adapter);
                    }

                }
            } catch (JSONException e) {
                // A JSONException stops filling at that point, and lines already set keep their
                // values.
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;

        }
    }
}
