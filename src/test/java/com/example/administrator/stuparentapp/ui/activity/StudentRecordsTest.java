/*
 * Checks the class record screens. The list helper starts each screen and waits for a minimum
 * number of rows, and the flattened row texts are compared. The first test covers the class
 * prizes, student praise and class photo lists; tapping a prize or photo opens the image viewer,
 * whose index viewerIndex reads before dismissing it. It goes on to the civilised-class week list
 * and the class style page. The second test checks the excellent works list. The third checks that
 * the praise list loads in pages of ten and shows no "null" text.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.widget.ShowImagesDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudentRecordsTest {

    private final AppHost host = new AppHost();

    @Test
    public void theClassRecordsListTheStandInsItemsAndAPictureOpensTheViewer() throws Exception {
        host.loginPaid();
        // The class prize list waits for at least two rows.
        RecyclerView honours = list(ClassPrizeActivity.class, R.id.recycler_view, 2);
        assertEquals(List.of("卫生先进班级", "运动会团体第一名"), AppHost.texts(honours));
        // Tapping the second prize opens the image viewer on its picture, so the index reads
        // "2/2", position and total.
        honours.getChildAt(1).performClick();
        assertEquals("2/2", viewerIndex());

        assertEquals(List.of("王小明 • 三好学生", "李华 • 优秀班干部"), AppHost.texts(list(StudentPraiseActivity.class, R.id.recycler_view, 2)));
        // The photo album uses a different recycler id from the other lists.
        RecyclerView album = list(ClassPhotosActivity.class, R.id.class_photo_recycler_view, 2);
        assertEquals(List.of("春游", "运动会"), AppHost.texts(album));
        album.getChildAt(1).performClick();
        assertEquals("2/2", viewerIndex());

        // the civilised classes of the newest week, then of the week picked
        Activity week = host.start(new Intent(AppHost.app(), CivilizationListWeekActivity.class));
        RecyclerView stages = week.findViewById(R.id.recycler_view);
        host.waitFor(() -> stages.getChildCount() == 2, 10);
        assertEquals("第十二周", ((TextView) week.findViewById(R.id.tv_week)).getText().toString());
        // The first row flattens to the grade, then pairs of class and award.
        assertEquals(List.of("三年级", "三年级(1)班", "文明班一等奖", "三年级(2)班", "文明班二等奖"), AppHost.texts(stages.getChildAt(0)));
        // Tapping the week label opens the week chooser, and position 1 is picked in it.
        week.findViewById(R.id.tv_week).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 0);
        // The week picked has one grade row with a single class.
        host.waitFor(() -> stages.getChildCount() == 1, 10);
        assertEquals(List.of("三年级", "三年级(2)班", "文明班一等奖"), AppHost.texts(stages.getChildAt(0)));

        Activity style = host.start(new Intent(AppHost.app(), ClassFaceActivity.class));
        TextView slogan = style.findViewById(R.id.s_class_face_slogan);
        // The test waits for the slogan to be both shown and filled before reading the texts.
        host.waitFor(() -> slogan.isShown() && slogan.length() > 0, 10);
        // The texts alternate between a label and its value.
        assertEquals(List.of("班级口号", "团结奋进，勇争第一", "班级目标", "做文明守纪的好少年", "好孩子的话", "今天的努力是明天的收获"),
                AppHost.texts(style.findViewById(R.id.s_class_face_content_ll)));
    }

    @Test
    public void excellentWorksAreOnlyThoseOfTheStudentsClass() throws Exception {
        host.loginPaid();
        RecyclerView works = list(GoodWorksActivity.class, R.id.recycler_view, 2);
        assertEquals(List.of("作者：王小明", "作者：李华"), AppHost.texts(works));
    }

    @Test
    public void praiseListPagesByTenAndShowsMissingFieldsAsBlank() throws Exception {
        host.loginPaid();
        // The helper is asked for only one row; the adapter's item count is what proves the page
        // size.
        RecyclerView praises = list(PraiseListActivity.class, R.id.recycler_view, 1);
        host.waitFor(() -> praises.getAdapter().getItemCount() == 10, 10);
        // Scrolling far past the end loads the next page: 10 + 2 = 12 items.
        praises.scrollBy(0, 100000);
        host.waitFor(() -> praises.getAdapter().getItemCount() == 12, 10);
        praises.scrollBy(0, 100000);
        // After a second scroll the test waits for an item whose text starts with four tabs.
        host.waitFor(() -> praises.getChildCount() > 0 && AppHost.texts(praises).contains("\t\t\t\t在升旗仪式上精神饱满"), 10);
        for (String text : AppHost.texts(praises)) {
            // No text may contain "null", which shows missing fields appear blank.
            assertFalse(text, text.contains("null"));
        }
    }

    private RecyclerView list(Class<? extends Activity> screen, int id, int rows) throws Exception {
        Activity activity = host.start(new Intent(AppHost.app(), screen));
        // findViewById can return null until the layout is set, so the null check comes before the
        // cast.
        host.waitFor(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getChildCount() >= rows, 10);
        return activity.findViewById(id);
    }

    private String viewerIndex() throws Exception {
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer must be a ShowImagesDialog that is showing.
        assertTrue(viewer instanceof ShowImagesDialog && viewer.isShowing());
        String index = ((TextView) viewer.findViewById(R.id.tv_image_index)).getText().toString();
        // The viewer is dismissed so that the next check finds a new dialog.
        viewer.dismiss();
        return index;
    }
}
