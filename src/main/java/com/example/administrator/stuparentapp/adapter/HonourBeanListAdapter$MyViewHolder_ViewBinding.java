/*
 * Wires the two text views of an honour row into a HonourBeanListAdapter.MyViewHolder and clears
 * them again in unbind. Each lookup throws if its id is missing from the row or is not a TextView.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class HonourBeanListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HonourBeanListAdapter.MyViewHolder target;

  public HonourBeanListAdapter$MyViewHolder_ViewBinding(HonourBeanListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_honour_name = Utils.findRequiredViewAsType(source, R.id.tv_honour_name, "field 'tv_honour_name'", TextView.class);
    target.tv_honour_count = Utils.findRequiredViewAsType(source, R.id.tv_honour_count, "field 'tv_honour_count'", TextView.class);
  }

  @Override
  public void unbind() {
    HonourBeanListAdapter.MyViewHolder target = this.target;
    // Clearing is allowed once; a repeated call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_honour_name = null;
    target.tv_honour_count = null;
  }
}
