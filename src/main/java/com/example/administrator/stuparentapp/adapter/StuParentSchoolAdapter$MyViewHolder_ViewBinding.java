/*
 * Fills the four view fields of a StuParentSchoolAdapter.MyViewHolder from an inflated row and
 * clears them again in unbind. The constructor looks up each id under the given root view and
 * casts the view to the field's type. unbind works only once, because it drops its reference to
 * the holder before nulling the fields.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class StuParentSchoolAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StuParentSchoolAdapter.MyViewHolder target;

  public StuParentSchoolAdapter$MyViewHolder_ViewBinding(StuParentSchoolAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not under source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StuParentSchoolAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tv_time = null;
    target.ll_item = null;
  }
}
