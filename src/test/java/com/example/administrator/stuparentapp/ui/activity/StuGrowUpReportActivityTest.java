/*
 * Checks the growth report screen: header, subject curve, grade pie, honours and teacher comment.
 * After login the report is started directly. The test waits for the header text, then reads the
 * first line data set of the combined chart and the pie labels through two helpers. Picking
 * spinner position 0 switches both charts to that subject. The honour list, the hidden "no honour"
 * text and the comment are checked last.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StuGrowUpReportActivityTest {

    private final AppHost host = new AppHost();

    /**
     * The qualifiers give a 360x800dp screen, on which part of the honour list fits below the
     * charts.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void growthReportShowsTheSubjectsScoresStagesHonoursAndComment() throws Exception {
        host.loginPaid();
        StuGrowUpReportActivity report = (StuGrowUpReportActivity) host.start(new Intent(AppHost.app(), StuGrowUpReportActivity.class));
        TextView header = report.findViewById(R.id.tv_class_stu_name);
        // The header fills in after the data loads, so the test waits for it to be non-empty.
        host.waitFor(() -> header.length() > 0, 10);
        assertEquals("2023-2024学年第一学期\t\t\t\t\t三年级(1)班\t王小明", header.getText().toString());
        // The spinner offers three subjects.
        assertEquals(3, ((MaterialSpinner) report.findViewById(R.id.spinner_linechart_lesson)).getItems().size());
        assertEquals("[88.0, 92.0, 79.0, 96.0]", lineOf(report).toString());
        // Each label counts scores in one grade band. 1+2+1+0 = 4 matches the four points of the
        // curve, and for the second subject 2+1+0+1 = 4 does too.
        assertEquals("[特优1次, 优秀2次, 良好1次, 不及格0次]", pieOf(report).toString());

        // 数学 from the spinner: its curve and its stages
        MaterialSpinner spinner = report.findViewById(R.id.spinner_linechart_lesson);
        // Expanding the spinner creates its drop-down list, which the next line clicks into.
        spinner.expand();
        spinner.getListView().performItemClick(null, 0, 0);
        assertEquals("[95.0, 98.0, 55.0, 86.0]", lineOf(report).toString());
        assertEquals("[特优2次, 优秀1次, 良好0次, 不及格1次]", pieOf(report).toString());

        RecyclerView honours = report.findViewById(R.id.recycler_view);
        // the whole list shows, below the charts (on a screen where part of it fits)
        host.waitFor(() -> honours.getChildCount() == 3, 5);
        // The texts of the whole list, flattened, include the honour titles and their counts.
        assertTrue(AppHost.texts(honours).containsAll(List.of("三好学生", "1", "优秀班干部", "2", "阅读之星")));
        // With honours present, the "no honour" placeholder is GONE.
        assertEquals(View.GONE, report.findViewById(R.id.tv_no_honour).getVisibility());
        assertEquals("你是一个懂事的孩子，上课专心，作业认真，希望继续保持。",
                ((TextView) report.findViewById(R.id.tv_teac_comment)).getText().toString());
    }

    private static List<Float> lineOf(StuGrowUpReportActivity report) {
        List<Float> values = new ArrayList<>();
        CombinedChart chart = report.findViewById(R.id.combineChart);
        // Only the first line data set is read, in entry order, and each entry's Y value is a
        // score.
        for (Entry e : chart.getData().getLineData().getDataSets().get(0).getValues()) {
            values.add(e.getY());
        }
        return values;
    }

    private static List<String> pieOf(StuGrowUpReportActivity report) {
        List<String> labels = new ArrayList<>();
        // The pie labels are collected in data set order.
        for (PieEntry e : ((PieChart) report.findViewById(R.id.pieChart)).getData().getDataSet().getValues()) {
            labels.add(e.getLabel());
        }
        return labels;
    }
}
