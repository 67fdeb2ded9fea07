/*
 * Follows the 心理 and 育儿 article lists from the class circle to the article page. It checks the
 * list order, the URL the WebView loads, the page the server returns, the retry view after an HTTP
 * error, and the 育儿 list on its own screen. ClassCircleTest.open and tapRow do the login and the
 * row tap.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import static com.example.administrator.stuparentapp.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.example.administrator.stuparentapp.AppHost;
import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentSchoolDetailActivity;
import com.example.administrator.stuparentapp.ui.activity.class_circle.StuParentSchoolListActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private final AppHost host = new AppHost();

    @Test
    public void articleListsOpenTheArticlesPageInTheWebView() throws Exception {
        ClassCircleFragment circle = ClassCircleTest.open(host);
        // 心理: newest first
        host.waitFor(() -> !circle.mMentalHealthFragment.mList.isEmpty(), 10);
        assertEquals("如何帮助孩子面对考试焦虑", circle.mMentalHealthFragment.mList.get(0).getTitle());
        ClassCircleTest.tapRow(circle.mMentalHealthFragment.getView(), "倾听：亲子沟通的第一步");
        StuParentSchoolDetailActivity page = host.waitForActivity(StuParentSchoolDetailActivity.class, 10);
        WebView web = page.findViewById(R.id.news_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the test server's address followed by the article's page path.
        assertEquals(AppHost.server.address() + "/circle/news/2.html", url);
        // Fetching the URL directly checks what the server returns for it; try-with-resources
        // closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("放下手机，看着孩子的眼睛"));
        }

        // a page the server can't give shows the retry view; a tap loads it again
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, null,
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", new HashMap<>(), new ByteArrayInputStream(new byte[0])));
        // The 404 response passed to the WebView's client above, with a null request, must make
        // this view visible.
        View retry = page.findViewById(R.id.loading_fail);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // The click hides the retry view at once, with no wait in between.
        assertEquals(View.GONE, retry.getVisibility());

        // 育儿, also as its own screen (家长学校)
        assertNotNull(withText(circle.mStuParentSchoolFragment.getView(), "培养孩子的阅读习惯"));
        // The standalone screen is checked for the same 育儿 article inside its fl_stu_parent_school
        // container.
        StuParentSchoolListActivity school = (StuParentSchoolListActivity) host.start(new Intent(AppHost.app(), StuParentSchoolListActivity.class));
        host.waitFor(() -> withText(school.findViewById(R.id.fl_stu_parent_school), "培养孩子的阅读习惯") != null, 10);
    }
}
