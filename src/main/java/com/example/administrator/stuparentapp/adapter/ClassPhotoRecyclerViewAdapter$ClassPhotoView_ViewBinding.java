/*
 * Finds the photo image and its caption label of one class-photo item in the given root view and
 * assigns them to the holder; unbind clears both fields.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ClassPhotoRecyclerViewAdapter$ClassPhotoView_ViewBinding implements Unbinder {
  private ClassPhotoRecyclerViewAdapter.ClassPhotoView target;

  public ClassPhotoRecyclerViewAdapter$ClassPhotoView_ViewBinding(
      ClassPhotoRecyclerViewAdapter.ClassPhotoView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.s_class_photo_item_img, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.s_class_photo_item_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassPhotoRecyclerViewAdapter.ClassPhotoView target = this.target;
    // The first unbind nulls the target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
