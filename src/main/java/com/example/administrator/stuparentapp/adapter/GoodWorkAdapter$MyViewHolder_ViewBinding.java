/*
 * Connects the good-work row's image and author caption to its holder by resource ID, and releases
 * them on unbind. The image field is named imageView but is bound to good_work_item_img. A missing
 * or mistyped view makes the constructor throw.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class GoodWorkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoodWorkAdapter.MyViewHolder target;

  @UiThread
  public GoodWorkAdapter$MyViewHolder_ViewBinding(GoodWorkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.good_work_item_img, "field 'imageView'", ImageView.class);
    target.good_work_stu_name = Utils.findRequiredViewAsType(source, R.id.good_work_stu_name, "field 'good_work_stu_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodWorkAdapter.MyViewHolder target = this.target;
    // Clearing is allowed once; a repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.good_work_stu_name = null;
  }
}
