/*
 * Binds the XRecyclerView of a FaceRecordFragment from its inflated layout and clears it again on
 * unbind. The lookup is required and typed. Calling unbind a second time throws, because the
 * target reference is nulled on the first call.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FaceRecordFragment_ViewBinding implements Unbinder {
  private FaceRecordFragment target;

  public FaceRecordFragment_ViewBinding(FaceRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FaceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
