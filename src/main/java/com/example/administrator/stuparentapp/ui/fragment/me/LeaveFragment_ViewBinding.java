/*
 * Connects LeaveFragment to its layout. It looks up the recycler view into mRecyclerView and
 * routes clicks on the create view to target.onClick through a debouncing listener. unbind clears
 * both the field and the listener.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  private View view7f090124;

  /**
   * Both lookups are required, so a layout without either id fails here while the fragment is
   * binding.
   */
  public LeaveFragment_ViewBinding(final LeaveFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ask_leave_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.create, "method 'onClick'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
