/*
 * Binds the web view, failure text and title of StuParentSchoolDetailActivity from a root view.
 * Clicks on the failure text and on the back button both go to the activity's single onClick, each
 * through a debouncing listener. The one-argument constructor binds against the window's decor
 * view. unbind clears the fields and detaches both listeners, and calling it twice throws
 * IllegalStateException.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class StuParentSchoolDetailActivity_ViewBinding implements Unbinder {
  private StuParentSchoolDetailActivity target;

  /**
   * Kept, like the back view below, so that unbind can remove its click listener.
   */
  private View view7f090275;

  private View view7f0900a5;

  public StuParentSchoolDetailActivity_ViewBinding(StuParentSchoolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StuParentSchoolDetailActivity_ViewBinding(final StuParentSchoolDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'mWebView'", WebView.class);
    // The failure text is both a bound field and a click target. The same view is cast to TextView
    // for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.loading_fail, "field 'loading_fail' and method 'onClick'");
    target.loading_fail = Utils.castView(view, R.id.loading_fail, "field 'loading_fail'", TextView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StuParentSchoolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.loading_fail = null;
    target.mTitle = null;

    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
