/*
 * Walks through the student handbook. It starts the handbook, answers the term dialog with
 * position 1 and checks that no teacher seal shows. It reopens the chooser, picks position 0 and
 * checks the pages' fields and both seals' names. It swipes through the five pages, opens a
 * subject's score curve from the score list and comes back. Finally it sends a parent opinion
 * through its dialog and waits for the parent signature line with today's date. pickTerm waits for
 * the term dialog before clicking, and swipeLeft builds one horizontal drag from raw touch events.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.SealView;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StudentHandbookActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void pickedTermFillsThePagesOpensASubjectCurveAndSendsTheParentsOpinion() throws Exception {
        host.loginPaid();
        StudentHandbookActivity book = (StudentHandbookActivity) host.start(new Intent(AppHost.app(), StudentHandbookActivity.class));
        // The page counter reads "1/5" before any term is picked.
        assertEquals("1/5", text(book, R.id.tv_page_num));

        // 下学期 has no teacher's signature: no seal shows (none with a fixed name either)
        pickTerm(1);
        // Position 1 was picked in the term dialog shown on opening. A non-empty teacher summary
        // shows that term's data has loaded.
        host.waitFor(() -> text(book, R.id.tv_teacher_summary).length() > 0, 10);
        SealView seal = book.findViewById(R.id.seal_view);
        // For that term the seal is not visible and has no name.
        assertTrue(seal.getVisibility() != View.VISIBLE);
        assertNull(seal.getCurrentName());

        // Clicking iv_choose_term shows the term dialog again, and pickTerm(0) answers it.
        book.findViewById(R.id.iv_choose_term).performClick();
        pickTerm(0);
        // The honour record text is used as the sign that term 0's data has arrived.
        host.waitFor(() -> "2023年校运动会跳绳第一名".equals(text(book, R.id.tv_honour_record)), 10);
        assertEquals("三年级上学期评价", text(book, R.id.tv_title));
        assertEquals("王小明", text(book, R.id.tv_stu_name));
        assertEquals("浙江宁波", text(book, R.id.tv_born_place));
        assertEquals("2014年05月12日", text(book, R.id.tv_born_date));
        assertEquals("优", text(book, R.id.tv_politicalQuality));
        // contains is used because the sign-in summary holds other counts besides this one.
        assertTrue(text(book, R.id.tv_sign_in_summary).contains("迟到 1 节"));
        assertEquals("陈静", seal.getCurrentName());
        assertEquals(View.VISIBLE, seal.getVisibility());
        // The school seal carries its own name, separate from the teacher seal.
        assertEquals("刘建国", ((SealView) book.findViewById(R.id.seal_view_school)).getCurrentName());

        // the user turns the five pages, and the counter follows
        for (int page = 2; page <= 5; page++) {
            // Each swipe moves one page, and the test waits for the counter to read that page
            // number over 5 before the next swipe.
            swipeLeft(book.mViewPager);
            // The counter is built in a fresh local for each page so the lambda can capture it.
            String counter = page + "/5";
            host.waitFor(() -> counter.equals(text(book, R.id.tv_page_num)), 5);
        }

        // the 语文 row's score curve
        RecyclerView scores = book.findViewById(R.id.recyclerView);
        // The score list has four rows, and the row at index 1 is the 语文 row.
        host.waitFor(() -> scores.getChildCount() == 4, 5);
        assertTrue(AppHost.texts(scores.getChildAt(1)).containsAll(java.util.List.of("语文", "92", "96", "优")));
        // Clicking that row's normal score opens LineChartActivity for the subject.
        scores.getChildAt(1).findViewById(R.id.tv_normal_score).performClick();
        LineChartActivity curve = host.waitForActivity(LineChartActivity.class, 10);
        CombinedChart chart = curve.findViewById(R.id.combineChart);
        host.waitFor(() -> chart.getVisibility() == View.VISIBLE, 10);
        assertEquals("语文成绩曲线图", text(curve, R.id.title));
        // The curve has three points.
        assertEquals(3, chart.getData().getLineData().getEntryCount());
        curve.findViewById(R.id.back).performClick();
        // The test waits for the curve screen to be destroyed so the handbook is in front again
        // before the opinion steps.
        host.waitFor(curve::isDestroyed, 10);

        // the parent's opinion, sent and shown with the signature and its date
        book.findViewById(R.id.tv_suggestion_title).performClick();
        // The latest dialog is the opinion dialog opened by the title click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // nothing written yet: 确认 can't be tapped
        assertFalse(dialog.findViewById(R.id.tv_yes).isClickable());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("孩子在家很勤快，谢谢老师。");
        // With text entered, tv_yes sends the opinion.
        dialog.findViewById(R.id.tv_yes).performClick();
        // Today's date is formatted the same way as the signature line.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // The signature sits on the third page fragment's view, so it is looked up through that
        // fragment.
        TextView signature = book.mHandBookThirdPageFragment.getView().findViewById(R.id.tv_stu_parent_name);
        // The signature line is the parent's name, two tabs, then today's date.
        host.waitFor(() -> signature.getText().toString().equals("王建华\t\t" + today), 10);
        assertEquals("孩子在家很勤快，谢谢老师。", text(book, R.id.tv_stu_parent_summary));
    }

    /** A finger drawn from the right of the view to its left. */
    private static void swipeLeft(View view) {
        // All events share one down time taken from uptimeMillis, so the view treats them as a
        // single gesture.
        long start = SystemClock.uptimeMillis();
        // The drag runs along the vertical middle of the view.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            // For i = 1 to 8, x = 0.9 − 0.1·i of the width, at 20 ms steps: 0.8 at 20 ms down to
            // about 0.1 at 160 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, view.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        // The finger lifts at 0.1 of the width at 180 ms, 0.8 of the width left of where it went
        // down.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 180, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, y, 0));
    }

    private void pickTerm(int position) throws Exception {
        // The term dialog may not be up yet when this is called, so the test waits for a showing
        // AlertDialog before clicking its list.
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, 0);
    }

    private static String text(android.app.Activity activity, int id) {
        // The helper takes any Activity so that it serves both the handbook and the curve screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
