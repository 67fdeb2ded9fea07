/*
 * Binds the twelve views of one comment row to the fields of a TeacherTalkAdapter.ViewHolder and
 * clears them again on request. The constructor looks up each view by id inside the row's root
 * view and stores it in the matching holder field. unbind drops the holder reference and sets
 * every one of those fields back to null.
 */
package com.example.administrator.stuparentapp.ui.activity.class_circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.CanDoBlankGridView;

public class StuParentTalkActivity$TeacherTalkAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private StuParentTalkActivity.TeacherTalkAdapter.ViewHolder target;

  @UiThread
  public StuParentTalkActivity$TeacherTalkAdapter$ViewHolder_ViewBinding(
      StuParentTalkActivity.TeacherTalkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from the row layout, or the view there has a
    // different class, construction fails with an exception that names the field. No field is left
    // silently null.
    target.tv_teac_name = Utils.findRequiredViewAsType(source, R.id.tv_teac_name, "field 'tv_teac_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.good_count = Utils.findRequiredViewAsType(source, R.id.good_count, "field 'good_count'", TextView.class);
    target.good_ll = Utils.findRequiredViewAsType(source, R.id.good_ll, "field 'good_ll'", LinearLayout.class);
    target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", ImageView.class);
    target.img_teac_pic = Utils.findRequiredViewAsType(source, R.id.img_teac_pic, "field 'img_teac_pic'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.can_do_gridview = Utils.findRequiredViewAsType(source, R.id.can_do_gridview, "field 'can_do_gridview'", CanDoBlankGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuParentTalkActivity.TeacherTalkAdapter.ViewHolder target = this.target;
    // unbind may run only once per instance. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops holding the holder even though
    // the fields are nulled through the local copy.
    this.target = null;

    target.tv_teac_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.good_count = null;
    target.good_ll = null;
    target.good = null;
    target.img_teac_pic = null;
    target.comment = null;
    target.iv_voice = null;
    target.tv_length = null;
    target.rl_voice = null;
    target.can_do_gridview = null;
  }
}
