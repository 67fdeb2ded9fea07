/*
 * Checks the school bus screen drawn on AMap. It covers the station markers and line, the
 * student's own station chosen by siteId, the badges, the websocket UserLogin request, and a bus
 * marker that follows polled positions. The tests also cover a rider whose station is missing from
 * the line, a badge set off by an event, and the station detail screen. Every test but one starts
 * through openBus, which waits until at least five markers are drawn. What the map holds is read
 * by reflection through call.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.StuErrorMsgEvent;
import com.example.administrator.stuparentapp.ui.activity.RouteStationDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.SchoolBusActivity;
import com.example.administrator.stuparentapp.utils.SharedPreferencesUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolBusTest {

    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.closeAll();
    }

    /** The bus screen after login, with its stations loaded and drawn. */
    private SchoolBusFragment openBus() throws Exception {
        host.loginPaid();
        SchoolBusActivity activity = (SchoolBusActivity) host.start(new Intent(AppHost.app(), SchoolBusActivity.class));
        SchoolBusFragment bus = (SchoolBusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_school_bus);
        // At least five titles, since the bus's untitled marker can be in the list as well as the
        // five stations.
        host.waitFor(() -> markerTitles(bus).size() >= 5, 10);
        return bus;
    }

    @Test
    public void busLineIsDrawnWithTheStudentsOwnStationAndTheSocketLogin() throws Exception {
        // The unread counts are stored before the screen opens, so both badges are attached when
        // it is built.
        SharedPreferencesUtil.setDataToSP(AppHost.app(), "SIGN_IN_RECORD_UNREAD_COUNT_SP", "SIGN_IN_RECORD_UNREAD_COUNT", 2, SharedPreferencesUtil.SP_INT);
        SharedPreferencesUtil.setDataToSP(AppHost.app(), "STU_ERROR_MSG_SP", "STU_ERROR_MSG_COUNT", 1, SharedPreferencesUtil.SP_INT);
        // the stations load only after the location grant reaches the fragment
        SchoolBusFragment bus = openBus();

        assertEquals("3号线\t前门大街站→明德小学站", bus.mTvStationName.getText().toString());
        assertTrue(markerTitles(bus).containsAll(List.of("前门大街站", "西长安街站", "文津街站", "景山前街站", "明德小学站")));
        // A non-empty polyline list shows that the route was drawn between the stations.
        assertFalse(((List<?>) call(bus.mAMap, "getPolylines")).isEmpty());
        // the answer's siteId (14), not the third station, is the student's own
        assertEquals("景山前街站", bus.mMyStation.getSiteName());
        // The third station in the list is not the student's, even though the own station is
        // looked up by siteId 14.
        assertFalse(bus.listBeans.get(2).isMyStation());
        assertNotNull(((View) SchoolBusFragment.mLeaveBusBadge).getParent());
        assertNotNull(((View) SchoolBusFragment.mStuErrorMsgBadge).getParent());

        // The login goes out as an XML message over the websocket, and the server logs it with the
        // user and bus ids.
        host.waitFor(() -> AppHost.server.logLines().stream().anyMatch(line -> line.startsWith("websocket ")
                && line.contains("<Request>UserLogin</Request>") && line.contains("<UserId>101</UserId>")
                && line.contains("<BusId>7</BusId>")), 10);
    }

    @Test
    public void theBusIsPolledOnceTheLineIsLoadedAndItsMarkerFollowsIt() throws Exception {
        SchoolBusFragment bus = openBus();
        // The bus's first position is awaited within 100 m before it is moved.
        host.waitFor(() -> distanceToBus(bus, 39.9248, 116.3882) < 100, 10);
        // the bus drives on: the server has it at 西长安街站, and the next poll moves its marker there
        JSONObject position = AppHost.server.find("buses", "busId", 7).getJSONObject("position");
        // The change is made on the object that find returns, which is what the next poll reads.
        position.putAll(Map.of("lat", 39.9074, "lng", 116.3842, "siteId", 12));
        host.waitFor(() -> distanceToBus(bus, 39.9074, 116.3842) < 100, 10);
    }

    @Test
    public void aRiderWhoseStationIsNoLongerOnTheLineStillSeesTheBus() throws Exception {
        // siteId 19 is not among the line's five stations, and the bus marker must still appear.
        AppHost.server.find("busRiders", "studentId", 101).put("siteId", 19);
        SchoolBusFragment bus = openBus();
        host.waitFor(() -> distanceToBus(bus, 39.9248, 116.3882) < 100, 10);
    }

    /** Metres from the bus's marker (the one without a title) to the point, or infinity while none shows. */
    private static double distanceToBus(SchoolBusFragment bus, double lat, double lng) {
        // Station markers all have titles, so the first marker without one is taken to be the bus.
        for (Object marker : (List<?>) call(bus.mAMap, "getMarkers")) {
            if (((Marker) marker).getTitle() == null) {
                return AMapUtils.calculateLineDistance(((Marker) marker).getPosition(), new LatLng(lat, lng));
            }
        }
        // Infinity keeps every < 100 check false until a bus marker exists.
        return Double.POSITIVE_INFINITY;
    }

    @Test
    public void aBusMessageShowsItsBadgeOnTheOpenBusPage() throws Exception {
        host.mePage(host.loginPaid(), SchoolBusFragment.class);
        // The static badge may not exist yet, or may be detached from any view.
        assertTrue(SchoolBusFragment.mStuErrorMsgBadge == null || ((View) SchoolBusFragment.mStuErrorMsgBadge).getParent() == null);
        EventBus.getDefault().post(new StuErrorMsgEvent());
        // Checked right after the post, with no wait, so the subscriber has to attach the badge
        // while the post is delivered.
        assertNotNull(((View) SchoolBusFragment.mStuErrorMsgBadge).getParent());
    }

    @Test
    public void stationDetailShowsBusDriverEscortsAndMarksOwnStation() throws Exception {
        SchoolBusFragment bus = openBus();
        host.tap(bus.getView().findViewById(R.id.tv_station_detail));
        RouteStationDetailActivity detail = host.waitForActivity(RouteStationDetailActivity.class, 10);

        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("3号线\t前门大街站→明德小学站", "车牌号码：京B·36521",
                "司机：张建国", "跟车老师：李老师、赵老师")));
        RecyclerView stations = detail.findViewById(R.id.recyclerView);
        assertEquals(5, stations.getAdapter().getItemCount());
        // The own station is told apart by its text colour.
        int marked = detail.getResources().getColor(R.color.main_top_bg);
        List<String> own = new ArrayList<>();
        // Only the rows laid out are checked; all five have to be on screen for the one marked row
        // to be found.
        for (int i = 0; i < stations.getChildCount(); i++) {
            TextView name = stations.getChildAt(i).findViewById(R.id.tv_station_name);
            if (name.getCurrentTextColor() == marked) {
                own.add(name.getText().toString());
            }
        }
        assertEquals(List.of("景山前街站"), own);
    }

    static List<String> markerTitles(SchoolBusFragment bus) {
        List<String> titles = new ArrayList<>();
        // An empty list comes back while the fragment has no map yet, so waits that use it keep
        // polling.
        if (bus.mAMap != null) {
            for (Object marker : (List<?>) call(bus.mAMap, "getMarkers")) {
                titles.add(((Marker) marker).getTitle());
            }
        }
        return titles;
    }

    /** The map stand-in keeps what it draws in package-private lists. */
    private static Object call(AMap map, String name) {
        try {
            // The method is looked up with no parameters and made accessible because it is
            // package-private; any reflection failure is rethrown unchecked.
            Method method = AMap.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(map);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
