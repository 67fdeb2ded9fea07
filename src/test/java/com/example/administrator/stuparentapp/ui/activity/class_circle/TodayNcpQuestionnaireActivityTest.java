/*
 * Drives the questionnaire screen as a logged-in paid user. It waits for today's questionnaire and
 * a two-entry picker list, then switches to the earlier questionnaire and back through the picker
 * dialog, checking which buttons each one shows. Finally it answers, submits and looks for the
 * stored answer on the test server. pick opens the dialog from tv_examine_list, clicks a row and
 * waits for the dialog to close.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TodayNcpQuestionnaireActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void todaysQuestionnaireAnEarlierOneFromThePickerAndAnswering() throws Exception {
        host.loginPaid();
        TodayNcpQuestionnaireActivity ncp = (TodayNcpQuestionnaireActivity) host.start(
                new Intent(AppHost.app(), TodayNcpQuestionnaireActivity.class));
        View screen = ncp.findViewById(android.R.id.content);
        // Both conditions are needed because pick later clicks rows 0 and 1 of the dialog, so
        // mChooseItemList must hold both entries before the picker is opened.
        host.waitFor(() -> withText(screen, "12月16日学生健康情况调查") != null && ncp.mChooseItemList.size() == 2, 10);

        // 往期: yesterday's, ended, is shown without the submit button
        pick(ncp, 1);
        host.waitFor(() -> withText(screen, "12月15日学生健康情况调查") != null, 10);
        assertEquals(View.VISIBLE, ncp.tv_finish.getVisibility());
        assertEquals(View.GONE, ncp.tv_push_examine.getVisibility());

        // back to today's, answered and submitted
        pick(ncp, 0);
        host.waitFor(() -> withText(screen, "12月16日学生健康情况调查") != null, 10);
        assertEquals(View.VISIBLE, ncp.tv_push_examine.getVisibility());
        withText(screen, "正常（低于37.3℃）").performClick();
        ncp.tv_push_examine.performClick();
        // Submitting closes the screen, so the test waits for that before querying the server for
        // the answer record.
        host.waitFor(ncp::isFinishing, 10);
        assertNotNull(AppHost.server.find("examineAnswers", "answer", "90111"));
    }

    private void pick(TodayNcpQuestionnaireActivity ncp, int row) throws Exception {
        ncp.findViewById(R.id.tv_examine_list).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.getListView();
        // The row must already be laid out in the dialog's ListView, since getChildAt returns null
        // for a row that is not a child; position and id are both passed as row.
        rows.performItemClick(rows.getChildAt(row), row, row);
        // Waiting for the dialog to close lets the next check see the questionnaire loaded by the
        // click.
        host.waitFor(() -> !dialog.isShowing(), 10);
    }
}
