/*
 * Tests the place picker. After the map loads, the list fills with places near its centre. A
 * keyword search narrows the list, and picking a result re-centres the map on it. The send button
 * returns the picked place's latitude, longitude and address as the activity result. The tests
 * read the activity's package-visible fields arrayList, map_fl, listView and mTvSend directly. Two
 * other cases are covered: cancelling search before the map is on screen, and opening with a place
 * already given, where only that place is shown.
 */
package com.example.administrator.stuparentapp.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void pickingAPlaceFoundByKeywordReturnsItsPosition() throws Exception {
        host.loginPaid();
        // The picker is started after login, as an ordinary intent on the host.
        MapActivity map = (MapActivity) host.start(new Intent(AppHost.app(), MapActivity.class));
        ListView list = map.findViewById(R.id.listView);
        // the map's centre is looked up once the map has loaded: the places near it, the nearest first
        host.waitFor(() -> list.getCount() > 0, 10);
        assertEquals("明德小学校车站", map.arrayList.get(0).getTitle());

        // Opening search and setting the text is enough to run the search; the wait expects
        // exactly one hit.
        host.tap(map.findViewById(R.id.search_tv_rl));
        ((EditText) map.findViewById(R.id.search_input)).setText("书店");
        host.waitFor(() -> list.getCount() == 1 && "长安书店".equals(map.arrayList.get(0).getTitle()), 10);
        // Clicks the first row at position 0 through the list's own item-click path.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // the map moves there; the places around it follow, the picked one first and ticked
        host.waitFor(() -> list.getCount() > 1 && map.map_fl.getVisibility() == View.VISIBLE, 10);
        assertEquals("长安书店", map.arrayList.get(0).getTitle());

        host.tap(map.findViewById(R.id.sendAddress));
        // The result read from the shadow is what the activity passed to setResult before
        // finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        // Coordinates are compared with a tolerance of 1e-6 degrees.
        assertEquals(39.9072, result.getDoubleExtra(MapActivity.MAP_LATITUDE, 0), 1e-6);
        assertEquals(116.3840, result.getDoubleExtra(MapActivity.MAP_LONGITUDE, 0), 1e-6);
        assertEquals("长安书店", result.getStringExtra(MapActivity.MAP_ADDRESS));
    }

    @Test
    public void searchCancelledBeforeTheMapHasShownLeavesTheScreenUsable() throws Exception {
        // resumed, but not yet on screen: the map has not loaded, so its camera has not stopped yet
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).create().start().postCreate(null).resume();
        MapActivity map = controller.get();
        // The click goes straight to the view, since this activity was built by its own
        // controller.
        map.findViewById(R.id.search_tv_rl).performClick();
        host.tap(map.findViewById(R.id.cancelTextBtn));
        // Cancelling restores the map frame even though the map has never loaded.
        assertEquals(View.VISIBLE, map.map_fl.getVisibility());
        // Only once the window is made visible does the map load, and after that the nearby list
        // fills.
        controller.visible();
        host.waitFor(() -> map.listView.getCount() > 0, 10);
        // The test built this activity itself, so it also takes it through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void withAPlaceGivenItOnlyShowsIt() throws Exception {
        // Passing latitude, longitude and address opens the screen in view-only mode for that
        // place.
        Intent intent = new Intent(AppHost.app(), MapActivity.class)
                .putExtra(MapActivity.MAP_LATITUDE, 39.9135).putExtra(MapActivity.MAP_LONGITUDE, 116.4020)
                .putExtra(MapActivity.MAP_ADDRESS, "北京市东城区东华门大街12号");
        MapActivity map = (MapActivity) host.start(intent);
        List<String> texts = AppHost.texts(map.getWindow().getDecorView());
        assertTrue(texts.contains("北京市东城区东华门大街12号"));
        // In that mode both the places list and the send button are GONE.
        assertEquals(View.GONE, map.listView.getVisibility());
        assertEquals(View.GONE, map.mTvSend.getVisibility());
    }
}
