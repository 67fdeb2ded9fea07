/*
 * Opens the exam-score chart, picks a subject from the list dialog the screen shows, and checks
 * the combined line and bar chart, its title and its x-axis labels. A subject without scores then
 * hides the chart and shows a toast. The pick helper waits for the dialog before clicking an item
 * in it.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.github.mikephil.charting.charts.CombinedChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamScoreLineChartActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void pickedSubjectShowsItsCurveAndOneWithoutScoresHidesTheChart() throws Exception {
        host.loginPaid();
        ExamScoreLineChartActivity exam = (ExamScoreLineChartActivity) host.start(new Intent(AppHost.app(), ExamScoreLineChartActivity.class));
        // Position 1 is the math subject in the loaded list, and the chart data is set only after
        // that subject's scores arrive.
        pick(1);
        CombinedChart chart = exam.findViewById(R.id.combineChart);
        host.waitFor(() -> chart.getData() != null, 10);
        assertEquals("数学成绩曲线图", ((TextView) exam.findViewById(R.id.title)).getText().toString());
        assertEquals(4, chart.getData().getLineData().getEntryCount());
        assertEquals(4, chart.getData().getBarData().getEntryCount());
        // Index 2 is the third exam. Line and bar share the same four x positions, so the x-axis
        // formatter turns 1f into the second exam's name.
        assertEquals(55f, chart.getData().getLineData().getDataSets().get(0).getValues().get(2).getY(), 0f);
        assertEquals("期中考试", chart.getXAxis().getValueFormatter().getFormattedValue(1f));

        exam.findViewById(R.id.tv_change_subject).performClick();
        // Position 3 has no scores, so the chart's visibility becomes GONE instead of its data
        // being replaced.
        pick(3);
        host.waitFor(() -> chart.getVisibility() == View.GONE, 10);
        assertEquals("科学成绩曲线图", ((TextView) exam.findViewById(R.id.title)).getText().toString());
        assertEquals("暂无成绩折线图", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the subject list and taps the subject at the position. */
    private void pick(int position) throws Exception {
        // Checks both the dialog's type and isShowing, so the item click goes to a visible list
        // dialog.
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, 0);
    }
}
