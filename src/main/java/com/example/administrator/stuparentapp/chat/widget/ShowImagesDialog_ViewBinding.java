/*
 * Binds ShowImagesDialog's three annotated views and routes clicks on the download frame to its
 * onClick. unbind nulls those fields and removes the click listener, and may be called only once.
 */
package com.example.administrator.stuparentapp.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ShowImagesDialog_ViewBinding implements Unbinder {
  private ShowImagesDialog target;

  private View viewFlDownload;

  public ShowImagesDialog_ViewBinding(ShowImagesDialog target) {
    // Uses the dialog window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImagesDialog_ViewBinding(final ShowImagesDialog target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'mViewPager'", ShowImagesViewPager.class);
    target.mIndexText = Utils.findRequiredViewAsType(source, R.id.tv_image_index, "field 'mIndexText'", TextView.class);
    // One lookup serves both the field and the click handler; the view is kept in viewFlDownload
    // so unbind can remove the listener later.
    View view = Utils.findRequiredView(source, R.id.fl_download, "field 'fl_download' and method 'onClick'");
    target.fl_download = Utils.castView(view, R.id.fl_download, "field 'fl_download'", FrameLayout.class);
    viewFlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards every accepted click to the dialog's onClick, which switches on the view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowImagesDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndexText = null;
    target.fl_download = null;

    viewFlDownload.setOnClickListener(null);
    viewFlDownload = null;
  }
}
