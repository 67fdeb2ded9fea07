/*
 * Checks the parent discussion thread. The first test posts text with a face, a picture through a
 * played picker result, and a voice clip recorded with a held button. It finds the three new
 * comments in the server's discussions, then reopens the thread to check how they show, and
 * rebinds the picture row's view to other positions to check that no grid is left showing. The
 * second test checks the deadline header, one like, a reply and the next plain comment, and that
 * only one's own comment can be deleted. row() scrolls a position to the top before returning its
 * view, and longPress calls the list's long-click listener directly.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.chat.utils.AudioRecoderUtils;
import com.example.administrator.stuparentapp.ui.fragment.ClassCircleTest;
import com.example.administrator.stuparentapp.utils.Constants;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StuParentTalkActivityTest {

    /**
     * TALK is the discussion's row text in the class circle list; it is the discussion opened with
     * RESEARCH_ID 201 further down.
     */
    private static final String TALK = "怎样帮孩子养成按时完成作业的习惯？欢迎各位家长分享经验。";

    private final AppHost host = new AppHost();

    @Test
    public void postsTextPicturesAndVoiceThatShowOnReload() throws Exception {
        ClassCircleTest.tapRow(ClassCircleTest.open(host).getView(), TALK);
        StuParentTalkActivity talk = host.waitForActivity(StuParentTalkActivity.class, 10);
        // The thread starts with three comments.
        host.waitFor(() -> talk.mList != null && talk.mList.size() == 3, 10);

        // text with an expression from the faces page
        talk.mEditTextContent.setText("我们也试试番茄钟");
        // This button shows the faces pager, and the first face on its first page is clicked.
        talk.iv_emoticons_normal.performClick();
        host.waitFor(() -> talk.viewPager.getChildCount() > 0, 10);
        AdapterView<?> faces = ((ViewGroup) talk.viewPager.getChildAt(0)).findViewById(R.id.gridview);
        // The face is sent as its code in the text, and the server content ends with that code.
        faces.performItemClick(null, 0, 0);
        talk.btn_send.performClick();
        host.waitFor(() -> talk.mList.size() == 4, 10);

        // + then 图片: the picker opens, where the user picks a picture (the test plays the picker)
        while (shadowOf(talk).getNextStartedActivityForResult() != null) {
        }
        // The loop above empties the activities already recorded as started, so the next one read
        // is the picker.
        talk.btn_more.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in quick succession
        talk.findViewById(R.id.rl_picture).performClick();
        Intent picker = shadowOf(talk).getNextStartedActivityForResult().intent;
        // The picker's intent is also the application's next started activity.
        assertEquals(picker, shadowOf(AppHost.app()).getNextStartedActivity());
        File picture = new File(talk.getCacheDir(), "pick.png");
        // A PNG from the test resources is copied into the cache to be the picked file.
        Files.write(picture.toPath(), AppHost.class.getResourceAsStream("/stubs/server/circle.png").readAllBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // PictureSelector.putIntentResult builds the result intent from the media list, and it is
        // delivered with RESULT_OK.
        shadowOf(talk).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        host.waitFor(() -> talk.mList.size() == 5, 10);

        // 语音: hold 按住说话 for a second and let go (the microphone's sound is written to the recorder's file)
        talk.btn_set_mode_voice.performClick();
        // Pressing down starts the recording. The recorder's private filePath is read by
        // reflection so that bytes can be put into the file it records to.
        touch(talk.ll_press_to_speak, MotionEvent.ACTION_DOWN);
        Field recording = AudioRecoderUtils.class.getDeclaredField("filePath");
        recording.setAccessible(true);
        // ISO-8859-1 writes each character as one byte.
        Files.write(new File((String) recording.get(talk.mAudioRecoderUtils)).toPath(), "#!AMR\n-voice-".getBytes("ISO-8859-1"));
        // Advancing the main looper 1.1 s makes the hold last over a second, which the server
        // later stores as fileLength 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        touch(talk.ll_press_to_speak, MotionEvent.ACTION_UP);
        // Letting go sends the clip as the sixth comment.
        host.waitFor(() -> talk.mList.size() == 6, 10);

        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject d : AppHost.server.list("discussions")) {
            // Only comments in discussion 201 by user 101 with discussId above 3 are kept, in the
            // server's order: text, picture, voice.
            if (d.getIntValue("researchId") == 201 && d.getIntValue("discussUserId") == 101 && d.getIntValue("discussId") > 3) {
                mine.add(d);
            }
        }
        assertEquals("我们也试试番茄钟[ee_1]", mine.get(0).getString("content"));
        assertEquals("png", mine.get(1).getJSONArray("appendixList").getJSONObject(0).getString("suffix"));
        JSONObject voice = mine.get(2).getJSONArray("appendixList").getJSONObject(0);
        assertEquals("amr", voice.getString("suffix"));
        assertEquals(1, voice.getIntValue("fileLength"));

        // opened again, the thread shows them: the voice clip with its length, the picture in a grid
        StuParentTalkActivity again = (StuParentTalkActivity) host.start(
                new Intent(AppHost.app(), StuParentTalkActivity.class).putExtra(Constants.RESEARCH_ID, 201));
        // Opened again, the thread loads all six comments from the server.
        host.waitFor(() -> again.mList != null && again.mList.size() == 6, 10);
        Spanned text = (Spanned) withText(row(again.mListrView, 3), "我们也试试番茄钟[ee_1]").getText();
        // The face code is drawn as one ImageSpan in the text.
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
        assertEquals(View.VISIBLE, row(again.mListrView, 4).findViewById(R.id.can_do_gridview).getVisibility());
        // The voice row shows its length, one second.
        assertNotNull(withText(row(again.mListrView, 5).findViewById(R.id.rl_voice), "1\""));

        // a row's view is bound to another comment when the list scrolls: the text's and the voice clip's show no grid
        View pictureRow = row(again.mListrView, 4);
        for (int position : new int[] {3, 5}) {
            // getView reuses the picture row's view for positions 3 and 5. Its grid must be GONE
            // there, or the stale picture grid would stay visible.
            View reused = again.mAdapter.getView(position, pictureRow, again.mListrView);
            assertEquals(View.GONE, reused.findViewById(R.id.can_do_gridview).getVisibility());
        }
    }

    @Test
    public void deadlineLikeReplyAndDeletingOnlyOnesOwnComment() throws Exception {
        host.loginPaid();
        StuParentTalkActivity talk = (StuParentTalkActivity) host.start(
                new Intent(AppHost.app(), StuParentTalkActivity.class).putExtra(Constants.RESEARCH_ID, 201));
        // The thread is started directly with RESEARCH_ID 201.
        host.waitFor(() -> talk.mList != null && talk.mList.size() == 3, 10);
        // the deadline is the discussion's end time, not its creation date
        assertEquals("讨论截止时间：2026-12-31 18:00", talk.mHeaderTvTime.getText().toString());

        // like 李华家长's tip: once
        row(talk.mListrView, 2).findViewById(R.id.good_ll).performClick();
        // A discussLabel of 1 marks the comment as liked.
        host.waitFor(() -> talk.mList.get(2).getDiscussLabel() == 1, 10);
        assertEquals("1", ((android.widget.TextView) row(talk.mListrView, 2).findViewById(R.id.good_count)).getText().toString());
        assertEquals("[101]", AppHost.server.find("discussions", "discussId", 3).getString("praise"));

        // reply to the first comment
        row(talk.mListrView, 0).findViewById(R.id.comment).performClick();
        // The hint names the author of the comment being replied to.
        assertEquals("回复李华家长的评论", talk.mComment_Et.getHint().toString());
        talk.mComment_Et.setText("谢谢分享");
        talk.findViewById(R.id.comment_send).performClick();
        host.waitFor(() -> talk.mList.size() == 4 && withText(talk.mListrView, "回复李华家长：谢谢分享") != null, 10);
        // After sending, the reply box is hidden.
        assertEquals(View.GONE, talk.mCommentRl.getVisibility());
        // what the bottom bar sends next is a comment on the discussion again
        talk.mEditTextContent.setText("明天再试");
        // The bottom bar sends a plain comment.
        talk.btn_send.performClick();
        host.waitFor(() -> talk.mList.size() == 5, 10);
        // A replyId of 0 marks the new record as a top-level comment.
        assertEquals(0, AppHost.server.find("discussions", "content", "明天再试").getIntValue("replyId"));

        // another's comment offers no delete; one's own does, and deleting it tells so once
        Dialog dialog = longPress(talk, 0);
        // Row 0 is another parent's comment, so delete is GONE in its dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_delete).getVisibility());
        dialog.dismiss();
        dialog = longPress(talk, 1);
        // The toast count is taken before the delete so that exactly one new toast can be checked.
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.tv_delete).performClick();
        host.waitFor(() -> talk.mList.size() == 4, 10);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Discussion 2 is gone from the server and its text from the list.
        assertNull(AppHost.server.find("discussions", "discussId", 2));
        assertNull(withText(talk.mListrView, "我家孩子总是拖到很晚。"));
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // A single event at (20, 20) with equal down and event times, enough for the button to see
        // a press or a release.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, 20, 0));
    }

    /** The row of the list at the position, scrolled to. */
    private View row(ListView list, int position) throws Exception {
        list.setSelection(position);
        host.waitFor(() -> list.getFirstVisiblePosition() == position, 10);
        // Once the position is the first visible one, child 0 is its row.
        return list.getChildAt(0);
    }

    /** Long-presses a comment and returns the dialog that offers copy and delete. */
    private Dialog longPress(StuParentTalkActivity talk, int position) throws Exception {
        ListView list = talk.mListrView;
        // The listener is called with the row's view and the position, which is passed again as
        // the id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        return ShadowDialog.getLatestDialog();
    }
}
