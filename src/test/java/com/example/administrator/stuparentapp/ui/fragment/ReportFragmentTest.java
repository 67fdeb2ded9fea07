/*
 * Opens the report tab and checks its combined chart of one subject's exam scores. It then
 * switches the subject with the spinner, toggles between the exam and sport panels, and opens the
 * four record screens from their buttons. The chart's values are read from the first line data set
 * by values, and the bar data is checked to hold the same count of entries. opens finishes each
 * record screen and waits until it is destroyed, so every tap lands on the main screen.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.ClassPrizeActivity;
import com.example.administrator.stuparentapp.ui.activity.PraiseListActivity;
import com.example.administrator.stuparentapp.ui.activity.StuGrowUpReportActivity;
import com.example.administrator.stuparentapp.ui.activity.StudentHandbookActivity;
import com.example.administrator.stuparentapp.ui.new_main.NewMainActivity;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    private final AppHost host = new AppHost();

    @Test
    public void reportTabChartsTheSubjectsScoresShowsTheSportPanelAndOpensTheRecords() throws Exception {
        NewMainActivity main = host.loginPaid();
        host.tap((View) AppHost.withText(main.getWindow().getDecorView(), "成绩报告").getParent());
        View report = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();
        CombinedChart chart = report.findViewById(R.id.combineChart);
        // isShown makes sure the tab has really switched, and non-null data means the scores have
        // arrived.
        host.waitFor(() -> report.isShown() && chart.getData() != null, 10);
        assertEquals("[88.0, 92.0, 79.0, 96.0]", values(chart).toString());
        // The x-axis formatter turns index 0 into the first exam's name.
        assertEquals("第一次月考", chart.getXAxis().getValueFormatter().getFormattedValue(0f));
        assertEquals(4, chart.getData().getBarData().getEntryCount());

        // 英语 from the subject spinner (the list leaves out the subject shown)
        MaterialSpinner spinner = report.findViewById(R.id.spinner_linechart_lesson);
        spinner.expand();
        // A null view is passed; the spinner picks its item by the position given.
        spinner.getListView().performItemClick(null, 1, 1);
        assertEquals("英语", spinner.getText().toString());
        // The new subject's two scores are read at once, with no wait, so the chart is redrawn
        // within the item click.
        assertEquals("[72.0, 81.0]", values(chart).toString());

        host.tap(report.findViewById(R.id.tv_sport));
        assertEquals(View.GONE, report.findViewById(R.id.ll_exam).getVisibility());
        // The sport items load after the tap, so the test waits until all four labels are present.
        host.waitFor(() -> AppHost.texts(report.findViewById(R.id.rl_sport)).size() == 4, 5);
        assertEquals(List.of("50米", "坐位体前屈", "一分钟跳绳", "肺活量"), AppHost.texts(report.findViewById(R.id.rl_sport)));
        host.tap(report.findViewById(R.id.tv_exam));
        assertEquals(View.VISIBLE, chart.getVisibility());

        opens(report, R.id.tv_handbook, StudentHandbookActivity.class);
        opens(report, R.id.tv_praise, PraiseListActivity.class);
        opens(report, R.id.tv_report, StuGrowUpReportActivity.class);
        opens(report, R.id.tv_honour, ClassPrizeActivity.class);
    }

    private void opens(View report, int button, Class<? extends Activity> screen) throws Exception {
        host.tap(report.findViewById(button));
        Activity opened = host.waitForActivity(screen, 10);
        opened.finish();
        // Waiting for destruction brings the main screen back to the front before the next button
        // is tapped.
        host.waitFor(opened::isDestroyed, 10);
    }

    /**
     * Y values of the first line data set, in the order they are drawn.
     */
    private static List<Float> values(CombinedChart chart) {
        List<Float> values = new ArrayList<>();
        for (Entry e : chart.getData().getLineData().getDataSets().get(0).getValues()) {
            values.add(e.getY());
        }
        return values;
    }
}
