/*
 * Connects NotifyFragment to its inflated layout with ButterKnife. The constructor assigns the
 * recycler view field and routes clicks on the search-type row to the fragment's onClick. unbind
 * clears the field and the listener again.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  private View view7f09035e;

  public NotifyFragment_ViewBinding(final NotifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    view7f09035e = Utils.findRequiredView(source, R.id.rl_notify_search_type, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view7f09035e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    // Unbinding is one-shot: the target is cleared here, so a second call throws instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
