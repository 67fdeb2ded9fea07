/*
 * Connects MentalHealthragment to its layout: the constructor finds the view with id XRecyclerView
 * in the inflated source and stores it in the fragment's mRecyclerView, failing if that view is
 * missing or of another type. unbind clears that field and the stored target, so a second call
 * throws.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MentalHealthragment_ViewBinding implements Unbinder {
  private MentalHealthragment target;

  public MentalHealthragment_ViewBinding(MentalHealthragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MentalHealthragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
