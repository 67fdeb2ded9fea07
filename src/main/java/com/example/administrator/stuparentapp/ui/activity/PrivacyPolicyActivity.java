/*
 * Shows the page at UrlManager.PRIVACY_POLICY_URL in a web view, and the top bar's back button
 * closes the screen.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.utils.UrlManager;

/**
 * 隐私保护政策：the school's privacy policy page in a web view.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.news_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAndStatusBar(this, R.layout.activity_privacy_policy, R.color.top_bar_bg);
        // With a plain WebViewClient set, links followed from the page open in this web view and
        // not in a separate browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(UrlManager.PRIVACY_POLICY_URL);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}
