/*
 * Opens a survey from the class circle and checks the required-question rule on submit. It answers
 * a single-choice, a multiple-choice and a text question, then reads the stored answers from the
 * fake server. Finally it reopens the same survey by id to check that the saved answers are shown
 * again. The tap helper scrolls the RecyclerView before each lookup because rows that are off
 * screen have no views to find.
 */
package com.example.administrator.stuparentapp.ui.activity;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.ClassCircleTest;
import com.example.administrator.stuparentapp.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamineDetailActivityTest {

    private static final String Q1 = "1.孩子每天完成作业大约需要多长时间？（单选） *";
    private static final String Q3 = "3.您对家庭作业有什么建议？ *";

    private final AppHost host = new AppHost();

    @Test
    public void requiredQuestionsLeftEmptyAreRefusedThenTheAnswersAreSubmitted() throws Exception {
        ClassCircleTest.tapRow(ClassCircleTest.open(host).getView(), "家庭作业情况调查");
        ExamineDetailActivity examine = host.waitForActivity(ExamineDetailActivity.class, 10);
        View screen = examine.findViewById(android.R.id.content);
        host.waitFor(() -> withText(screen, Q1) != null, 10);
        assertNotNull(withText(screen, "匿名调查"));
        assertNotNull(withText(screen, "调查结束时间：2026-12-20 18:00:00"));

        // Submitting with nothing answered names item 1, so the check goes in question order and
        // reports only the first gap.
        examine.tv_push_examine.performClick();
        assertEquals("第1项为必答题，请回答完再提交。", ShadowToast.getTextOfLatestToast());
        tap(examine, 1, "半小时以内");
        tap(examine, 1, "半小时到一小时"); // one choice only: the later one
        tap(examine, 2, "阅读");
        tap(examine, 2, "运动");
        // Questions 1 and 2 are answered now, so the refusal moves on to item 3, the text
        // question.
        examine.tv_push_examine.performClick();
        assertEquals("第3项为必答题，请回答完再提交。", ShadowToast.getTextOfLatestToast());

        // The question's title TextView sits in the same row as its answer field, so its parent is
        // searched for et_answer.
        View q3 = (View) tap(examine, 3, Q3).getParent();
        ((EditText) q3.findViewById(R.id.et_answer)).setText("希望周末少留一些书面作业");
        examine.tv_push_examine.performClick();
        // The screen finishes only after a successful submit, so isFinishing marks the point when
        // the server rows exist.
        host.waitFor(examine::isFinishing, 10);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Map<Integer, String> answers = new HashMap<>();
        // Each stored row is keyed by examineId, the question's id, and must belong to user 101.
        for (JSONObject row : AppHost.server.list("examineAnswers")) {
            assertEquals(101, row.getIntValue("userId"));
            answers.put(row.getIntValue("examineId"), row.getString("answer"));
        }
        // A single choice stores one option id, here the second option's 22112. A multiple choice
        // joins the ids and keeps a trailing comma, so two picks give "22121,22122,".
        assertEquals("22112", answers.get(2211));
        assertEquals("22121,22122,", answers.get(2212));
        assertEquals("希望周末少留一些书面作业", answers.get(2213));

        // opened again, the answers are there
        ExamineDetailActivity again = (ExamineDetailActivity) host.start(
                new Intent(AppHost.app(), ExamineDetailActivity.class).putExtra(Constants.RESEARCH_ID, 221));
        // mList holds the three questions with any saved answers, so option index 1 of the first
        // question being chosen shows that the single-choice answer was restored.
        host.waitFor(() -> again.mList.size() == 3, 10);
        assertTrue(again.mList.get(0).getOptionList().get(1).isChoose());
        assertEquals("希望周末少留一些书面作业", again.mList.get(2).getAnswer());
    }

    /** Scrolls the list to the item (1 is the first question) and taps its text. */
    private TextView tap(ExamineDetailActivity examine, int position, String text) throws Exception {
        View screen = examine.findViewById(android.R.id.content);
        // Position 0 is not a question, so position n scrolls to question n.
        examine.mRecyclerView.scrollToPosition(position);
        host.waitFor(() -> withText(screen, text) != null, 10);
        TextView view = withText(screen, text);
        view.performClick();
        return view;
    }
}
