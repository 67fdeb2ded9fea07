/*
 * Checks the week's homework under the second main tab: the grouping by day, the text of each
 * entry, the picture grid and its viewer, and the detail screen built from one homework item. A
 * second test counts the server's week-homework requests. It shows that posting a HomeworkEvent
 * after going back to main makes the list load again. requests filters the server log by that
 * endpoint's path.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.bean.eventbean.HomeworkEvent;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;
import com.example.administrator.stuparentapp.ui.activity.HomeworkDetailActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    private final AppHost host = new AppHost();

    @Test
    public void weekHomeworkByDayWithPicturesAndItsDetail() throws Exception {
        NewMainActivity main = host.loginPaid();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).view.performClick();
        host.step();
        // main_tab_2 is the fragment behind the tab clicked above, and its homework list loads
        // once the tab is shown.
        BigNotifyFragment bigNotify = (BigNotifyFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        HomeworkFragment homework = bigNotify.mHomeworkFragment;
        // class 301 has homework on Monday (语文, 数学) and Wednesday (英语) of this week
        host.waitFor(() -> homework.mList.size() == 2 && homework.mRecyclerView.getChildCount() > 0, 10);
        // Each list entry is one day with homework: weekNum 1 then 3, with no entry for the day
        // between.
        assertEquals(Arrays.asList(1, 3), Arrays.asList(homework.mList.get(0).getWeekNum(), homework.mList.get(1).getWeekNum()));
        List<String> texts = AppHost.texts(homework.mRecyclerView);
        // A day heading joins the study date and the weekday with a tab, and the 预习 line carries
        // its label and a tab.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(homework.mList.get(0).getStudyDate() + "\t星期一",
                "语文", "背诵古诗《静夜思》", "预习：\t预习第五课", "数学", "练习册第12页")));

        // the 语文 homework's two pictures; a tap opens the viewer
        GridView pictures = homework.mRecyclerView.getChildAt(0).findViewById(R.id.can_do_gridview);
        // The grid fills after the row is laid out, so the test waits for its two picture cells
        // before clicking.
        host.waitFor(() -> pictures.getChildCount() == 2, 5);
        // Clicking the second picture opens the ShowImagesDialog viewer.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowImagesDialog);

        // The detail screen gets the first homework of Monday's entry through the HOMEWORK_DETAIL
        // extra.
        HomeworkDetailActivity detail = (HomeworkDetailActivity) host.start(new Intent(main, HomeworkDetailActivity.class)
                .putExtra(HomeworkDetailActivity.HOMEWORK_DETAIL, homework.mList.get(0).getHomeList().get(0)));
        assertTrue(AppHost.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
                "语文", homework.mList.get(0).getStudyDate(), "背诵古诗《静夜思》", "预习：\t预习第五课")));
        // There are two question pictures, and the answer section is shown with one answer
        // picture.
        assertEquals(2, ((android.widget.GridLayout) detail.findViewById(R.id.ll_old_pic)).getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_answer).getVisibility());
        assertEquals(1, ((android.widget.GridLayout) detail.findViewById(R.id.gl_answer_pic)).getChildCount());
    }

    @Test
    public void homeworkEventStillReloadsAfterTheAppWasLeft() throws Exception {
        long before = requests();
        NewMainActivity main = host.loginPaid();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).view.performClick();
        host.step();
        // Opening the tab makes exactly one request beyond the count taken before login.
        host.waitFor(() -> requests() == before + 1, 10);
        host.backTo(main);
        EventBus.getDefault().post(new HomeworkEvent());
        // After backTo, the posted event alone must bring the count to two more than before login.
        host.waitFor(() -> requests() == before + 2, 10);
    }

    private static long requests() {
        return AppHost.server.logLines().stream().filter(line -> line.startsWith("/mt/card/homework/findByWeek")).count();
    }
}
