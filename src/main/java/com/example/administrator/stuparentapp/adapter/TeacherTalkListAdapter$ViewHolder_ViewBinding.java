/*
 * Binds the eight view fields of a TeacherTalkListAdapter.ViewHolder by id from a row's root view,
 * including the picture grid of type CanDoBlankGridView, and sets all eight back to null in
 * unbind. The holder reference is cleared before the fields, so calling unbind a second time
 * throws IllegalStateException instead of clearing again.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

public class TeacherTalkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherTalkListAdapter.ViewHolder target;

  public TeacherTalkListAdapter$ViewHolder_ViewBinding(TeacherTalkListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is not under source or the view is not of the listed class,
    // and it names the field in the message. A layout missing any of these ids therefore fails as
    // soon as the holder is created.
    target.tv_teac_name = Utils.findRequiredViewAsType(source, R.id.tv_teac_name, "field 'tv_teac_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.can_do_gridview = Utils.findRequiredViewAsType(source, R.id.can_do_gridview, "field 'can_do_gridview'", CanDoBlankGridView.class);
    target.img_teac_pic = Utils.findRequiredViewAsType(source, R.id.img_teac_pic, "field 'img_teac_pic'", ImageView.class);
    target.new_msg_count = Utils.findRequiredViewAsType(source, R.id.new_msg_count, "field 'new_msg_count'", TextView.class);
    target.item_talk_list_rl = Utils.findRequiredViewAsType(source, R.id.item_talk_list_rl, "field 'item_talk_list_rl'", RelativeLayout.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherTalkListAdapter.ViewHolder target = this.target;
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
  }
}
