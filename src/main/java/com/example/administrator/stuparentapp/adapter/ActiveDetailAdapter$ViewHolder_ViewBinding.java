/*
 * Looks up each view of one ActiveDetailAdapter row by its id and stores it in the matching field
 * of an ActiveDetailAdapter.ViewHolder, then clears those fields again in unbind. All lookups
 * happen at once in the constructor, so the inflated layout must contain every id listed here.
 * unbind may be called only once; after it, this object no longer refers to the holder.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ActiveDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ActiveDetailAdapter.ViewHolder target;

  public ActiveDetailAdapter$ViewHolder_ViewBinding(ActiveDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view is not of the given
    // class, and the quoted field name appears in that error message.
    target.content_ll = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'content_ll'", LinearLayout.class);
    target.iv_headPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'iv_headPortrait'", ImageView.class);
    target.tv_create_name = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tv_create_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name and the id differ here: iv_good is bound to R.id.good, and the same goes for
    // the comment, comment_count and good_count lookups below.
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.good, "field 'iv_good'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'iv_comment'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_good_count = Utils.findRequiredViewAsType(source, R.id.good_count, "field 'tv_good_count'", TextView.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'comment_ll'", LinearLayout.class);
    target.good_ll = Utils.findRequiredViewAsType(source, R.id.good_ll, "field 'good_ll'", LinearLayout.class);
    target.rl_choosed_voice = Utils.findRequiredViewAsType(source, R.id.rl_choosed_voice, "field 'rl_choosed_voice'", RelativeLayout.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are nulled, so a later call takes the
    // exception path above.
    this.target = null;

    // Nulling every field stops the holder from keeping the row's views reachable after unbind.
    target.content_ll = null;
    target.iv_headPortrait = null;
    target.tv_create_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.recyclerView = null;
    target.iv_good = null;
    target.iv_comment = null;
    target.iv_pic = null;
    target.tv_comment_count = null;
    target.tv_good_count = null;
    target.comment_ll = null;
    target.good_ll = null;
    target.rl_choosed_voice = null;
    target.iv_voice = null;
    target.tv_length = null;
    target.tv_delete = null;
  }
}
