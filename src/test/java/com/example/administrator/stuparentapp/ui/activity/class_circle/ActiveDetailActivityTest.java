/*
 * Checks class-circle activity entries and their reply screens. The first test opens the activity
 * from the class circle list and checks that the entries are newest first and that only one's own
 * has a delete button. It opens another entry's replies, then replies, likes, and deletes one's
 * own reply by long press, checking both the list and the server records. The second test
 * registers the voice clip with Robolectric's media player and checks that the voice button plays
 * that URL. The third test likes an entry twice and counts insertPraise requests in the server
 * log. entry() climbs from a text view to its row.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.fragment.ClassCircleTest;
import com.example.administrator.stuparentapp.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActiveDetailActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void entriesOpenTheirRepliesWhereReplyLikeAndDeleteWork() throws Exception {
        // ClassCircleTest.open returns the class circle fragment, and tapRow taps the row that has
        // this activity title.
        ClassCircleTest.tapRow(ClassCircleTest.open(host).getView(), "亲子阅读打卡：上传孩子读书的照片或朗读录音");
        ActiveDetailActivity active = host.waitForActivity(ActiveDetailActivity.class, 10);
        // The activity has two entries; a reply to an entry does not count as one.
        host.waitFor(() -> active.mList.size() == 2, 10);
        // the entries, newest first (a reply to an entry is not one); only one's own can be deleted
        assertEquals("打卡第一天", active.mList.get(0).getContent());
        assertEquals(View.VISIBLE, entry(active, "打卡第一天").findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, entry(active, "今天读了《小王子》").findViewById(R.id.tv_delete).getVisibility());

        ClassCircleTest.tapRow(active.mRecyclerView, "今天读了《小王子》");
        ActiveCommentDetailActivity detail = host.waitForActivity(ActiveCommentDetailActivity.class, 10);
        host.waitFor(() -> withText(detail.mRecyclerView, "王小明家长：读得真好！") != null, 10);
        // The voice clip's length is shown in seconds with a double-quote mark.
        assertEquals("12\"", detail.tv_length.getText().toString());

        detail.mComment_Et.setText("一起加油");
        detail.findViewById(R.id.comment_send).performClick();
        // A reply is shown as the sender's name followed by a colon and the text.
        host.waitFor(() -> withText(detail.mRecyclerView, "王小明家长：一起加油") != null, 10);
        detail.good_ll.performClick();
        host.waitFor(() -> "1".contentEquals(detail.tv_good_count.getText()), 10);
        // After the like, discussion 11's praise list on the server holds 101.
        assertEquals("[101]", AppHost.server.find("discussions", "discussId", 11).getString("praise"));

        // one's own reply: long press, confirm
        View reply = withText(detail.mRecyclerView, "王小明家长：读得真好！");
        // A long press on one's own reply opens the confirm dialog, which yesBtn accepts.
        reply.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        host.waitFor(() -> withText(detail.mRecyclerView, "王小明家长：读得真好！") == null, 10);
        // The deleted reply is gone from both the list and the server, and the other reply stays.
        assertNull(AppHost.server.find("discussions", "discussId", 13));
        assertNotNull(withText(detail.mRecyclerView, "王小明家长：一起加油"));
    }

    @Test
    public void anEntrysVoiceButtonPlaysItsVoiceClipNotItsPicture() throws Exception {
        host.loginPaid();
        ActiveDetailActivity active = (ActiveDetailActivity) host.start(
                new Intent(AppHost.app(), ActiveDetailActivity.class).putExtra(Constants.RESEARCH_ID, 211));
        host.waitFor(() -> active.mList.size() == 2, 10);
        DataSource voice = DataSource.toDataSource(AppHost.server.address() + "/circle/entry11.amr");
        // Robolectric's MediaPlayer needs media info registered for a source before it can use it;
        // here the info gives a 12000 ms clip.
        ShadowMediaPlayer.addMediaInfo(voice, new ShadowMediaPlayer.MediaInfo(12000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from now on is recorded, so the one the click creates can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        View entry = entry(active, "今天读了《小王子》");
        assertEquals("12\"", ((TextView) entry.findViewById(R.id.tv_length)).getText().toString());
        entry.findViewById(R.id.rl_choosed_voice).performClick();
        // The first player created is set to the entry's voice URL, not to its picture.
        assertEquals(voice, players.get(0).getDataSource());
    }

    @Test
    public void aLikedEntryTakesNoSecondLike() throws Exception {
        ClassCircleTest.tapRow(ClassCircleTest.open(host).getView(), "亲子阅读打卡：上传孩子读书的照片或朗读录音");
        ActiveDetailActivity active = host.waitForActivity(ActiveDetailActivity.class, 10);
        host.waitFor(() -> active.mList.size() == 2, 10);
        host.tap(entry(active, "今天读了《小王子》").findViewById(R.id.good_ll));
        // The like count reaching 1 shows the first like was stored.
        host.waitFor(() -> "1".contentEquals(((TextView) entry(active, "今天读了《小王子》").findViewById(R.id.good_count)).getText()), 10);

        host.tap(entry(active, "今天读了《小王子》").findViewById(R.id.good_ll));
        // closeAll runs before the server log is read.
        host.closeAll();
        // Exactly one insertPraise request was logged, so the second tap sent nothing.
        assertEquals(1, AppHost.server.logLines().stream().filter(line -> line.startsWith("/mt/task/research/praise/insertPraise")).count());
    }

    /** The entry's row in the list. */
    private static View entry(ActiveDetailActivity active, String content) {
        // withText returns the text view; the loop climbs its parents until it reaches the
        // recycler view's direct child, which is the row.
        View row = withText(active.mRecyclerView, content);
        while (row.getParent() != active.mRecyclerView) {
            row = (View) row.getParent();
        }
        return row;
    }
}
