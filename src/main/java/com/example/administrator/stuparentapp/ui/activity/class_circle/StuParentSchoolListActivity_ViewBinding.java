/*
 * Attaches a debouncing click listener to the back view of StuParentSchoolListActivity that calls
 * its onClick. No fields are bound. The one-argument constructor uses the window's decor view as
 * the root. unbind detaches the listener and drops the references, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class StuParentSchoolListActivity_ViewBinding implements Unbinder {
  private StuParentSchoolListActivity target;

  /**
   * Held only so that unbind can remove the back view's listener.
   */
  private View view7f0900a5;

  public StuParentSchoolListActivity_ViewBinding(StuParentSchoolListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StuParentSchoolListActivity_ViewBinding(final StuParentSchoolListActivity target,
      View source) {
    this.target = target;

    View view;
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
    StuParentSchoolListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
