/*
 * Connects each view field of an InteractionListAdapter.ViewHolder to its view inside a list row,
 * and later clears those fields again. The constructor looks up all ten views by id in the given
 * row view and stores them on the holder. unbind sets the same fields back to null. It may run
 * only once per binding, because a second call finds the stored target already cleared and throws.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

public class InteractionListAdapter$ViewHolder_ViewBinding implements Unbinder {

  private InteractionListAdapter.ViewHolder target;

  public InteractionListAdapter$ViewHolder_ViewBinding(InteractionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view is not of the stated class, so the layout and the holder's field types must agree.
    target.tv_teac_name = Utils.findRequiredViewAsType(source, R.id.tv_teac_name, "field 'tv_teac_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.can_do_gridview = Utils.findRequiredViewAsType(source, R.id.can_do_gridview, "field 'can_do_gridview'", CanDoBlankGridView.class);
    target.img_teac_pic = Utils.findRequiredViewAsType(source, R.id.img_teac_pic, "field 'img_teac_pic'", ImageView.class);
    target.new_msg_count = Utils.findRequiredViewAsType(source, R.id.new_msg_count, "field 'new_msg_count'", TextView.class);
    target.item_talk_list_rl = Utils.findRequiredViewAsType(source, R.id.item_talk_list_rl, "field 'item_talk_list_rl'", RelativeLayout.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    target.tv_states = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tv_states'", TextView.class);
    target.ll_comment_count = Utils.findRequiredViewAsType(source, R.id.ll_comment_count, "field 'll_comment_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InteractionListAdapter.ViewHolder target = this.target;
    // A null target marks a finished unbind, so calling unbind again is an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_teac_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.can_do_gridview = null;
    target.img_teac_pic = null;
    target.new_msg_count = null;
    target.item_talk_list_rl = null;
    target.comment_count = null;
    target.tv_states = null;
    target.ll_comment_count = null;
  }
}
