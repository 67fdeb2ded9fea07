/*
 * Binds StuParentSchoolFragment's mRecyclerView to the layout's XRecyclerView view, failing if
 * that view is absent or of another type. unbind nulls the field and target, and throws
 * IllegalStateException if it is called a second time.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StuParentSchoolFragment_ViewBinding implements Unbinder {
  private StuParentSchoolFragment target;

  public StuParentSchoolFragment_ViewBinding(StuParentSchoolFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    StuParentSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
