/*
 * Holds helpers that other tests use to reach the class circle tab and act on its lists, plus a
 * test of the banner, the tab strip and the first-run guide. open logs in, finds the fragment by
 * the tag main_tab_1 and waits until two texts from different lists are shown. tapRow climbs from
 * a text to its list row and clicks it. pullDown sends one synthetic downward drag.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassCircleTest {

    private static final String GUIDE = "点这里切换讨论、调查、活动、心理和育儿\n点任意处关闭";

    private final AppHost host = new AppHost();

    /** From the start to the main screen's 班级动态 tab, its lists loaded. */
    public static ClassCircleFragment open(AppHost host) throws Exception {
        NewMainActivity main = host.loginPaid();
        ClassCircleFragment circle = (ClassCircleFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        host.waitFor(() -> withText(circle.getView(), "培养孩子的阅读习惯") != null && withText(circle.getView(), "秋游去哪里？") != null, 10);
        return circle;
    }

    /** Taps the list row that shows the text. */
    public static void tapRow(View root, String text) {
        View row = withText(root, text);
        // The walk stops at the view whose parent is the RecyclerView, so the click goes to the
        // row and not to an inner text view. withText must find the text, or getParent throws
        // NullPointerException.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Pulls the list down from its top, as a user does to reload it. */
    public static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        // All three events share downTime now. The down is at y 10, the move comes 390 px lower
        // 100 ms later, and the up comes at the same spot at 200 ms, all at x 100.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void bannerFiveTabsAndTheFirstRunGuide() throws Exception {
        ClassCircleFragment circle = open(host);
        View decor = circle.getActivity().getWindow().getDecorView();

        // the parent app's two banner pictures, one page each
        ViewPager banner = (ViewPager) circle.mXBanner.getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(Arrays.asList("讨论", "调查", "活动", "心理", "育儿"), AppHost.texts(circle.mTabLayout));

        ((ViewGroup) circle.mTabLayout.getChildAt(0)).getChildAt(3).performClick();
        // Child 0 of the tab layout is the strip of tab views, so clicking its fourth child, 心理,
        // moves the pager to index 3.
        assertEquals(3, circle.mViewPager.getCurrentItem());

        // the first-run guide covers the screen until tapped
        View guide = withText(decor, GUIDE);
        assertNotNull(guide);
        ((View) guide.getParent().getParent()).performClick();
        // The click went to the guide text's grandparent, the covering layer, and afterwards the
        // text is gone from the window.
        assertNull(withText(decor, GUIDE));
        // The log line records the banner request's path followed by its parameter names in
        // brackets.
        assertTrue(AppHost.server.logLines().contains("/mt/push/advert/findByType [appType, loginUserId]"));
    }
}
