/*
 * Shows a web page whose URL comes in the WEBVIEW_URL extra, with a loading dialog until the page
 * finishes. onCreate stops early with a toast when no network is connected, and shows "数据异常" when
 * the URL is null or empty. The WebView stays hidden until progress reaches 100. A 404 or 500 on
 * the main frame switches to a tappable failure text, and tapping it reloads the URL from the
 * intent.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.ui.activity.BaseActivity;
import com.example.administrator.stuparentapp.utils.CommonUtils;
import com.example.administrator.stuparentapp.utils.DialogHelper;
import com.example.administrator.stuparentapp.utils.ToastUtil;

public class StuParentSchoolDetailActivity extends BaseActivity {

    public static final String WEBVIEW_URL = "WEBVIEW_URL";

    @BindView(R.id.news_webview)
    WebView mWebView;
    @BindView(R.id.loading_fail)
    TextView loading_fail;
    @BindView(R.id.title)
    TextView mTitle;
    WebViewClient mWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_stu_parent_school_detail, R.color.top_bar_bg);

        if (!CommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        String mUrl = getIntent().getStringExtra(WEBVIEW_URL);
        // Any non-null, non-empty string is accepted as the URL.
        if (!"".equals(mUrl) && mUrl != null) {
            mWebView.loadUrl(mUrl);
            // The page stays hidden until the chrome client reports 100 percent progress.
            mWebView.setVisibility(View.GONE);
            loading_fail.setVisibility(View.GONE);
            DialogHelper.getInstance(this).showLoadingDialog();
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Only full progress reveals the page and hides the dialog. Lower values just
                    // pass through to the superclass.
                    if (newProgress == 100) {
                        mWebView.setVisibility(View.VISIBLE);
                        DialogHelper.getInstance(StuParentSchoolDetailActivity.this).hideLoadingDialog();
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    int statusCode = errorResponse.getStatusCode();
                    // Only a 404 or 500 counts as a failed page, and only for the main frame or a
                    // null request. Errors on sub-resources such as images leave the page as it
                    // is.
                    if ((request == null || request.isForMainFrame()) && (404 == statusCode || 500 == statusCode)) {
                        DialogHelper.getInstance(StuParentSchoolDetailActivity.this).hideLoadingDialog();
                        // Replaces the server's error page with a blank page before the retry text
                        // is shown.
                        view.loadUrl("about:blank");
                        mWebView.setVisibility(View.GONE);
                        loading_fail.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 设置缓存
            mWebView.getSettings().setAppCacheEnabled(true);
            // 允许javascript自动打开新窗口
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setUseWideViewPort(true);
            settings.setAllowFileAccess(false);
            settings.setSupportZoom(true);
            settings.setLoadWithOverviewMode(true);
            // Pages are fetched from the network every time instead of from the cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //android5.0后允许加载http和https混合URL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, http resources may load inside https pages. Older versions
                // have no such setting.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebView.getSettings().setUseWideViewPort(true);
        } else {
            ToastUtil.toShortToast(this, "数据异常");
        }
    }

    @OnClick({R.id.back, R.id.loading_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.loading_fail:
                // Retries with the URL from the launching intent. The view is still hidden from
                // the failure path, so it reappears only when progress reaches 100 again.
                mWebView.loadUrl(getIntent().getStringExtra(WEBVIEW_URL));
                loading_fail.setVisibility(View.GONE);
                DialogHelper.getInstance(this).showLoadingDialog();
                break;
        }
    }
}
