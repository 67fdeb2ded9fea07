/*
 * Looks up the image and title views of a StudentPrizeAdapter.ClassPhotoView under a row's root
 * view and assigns them to its fields, then nulls both fields in unbind. Unbind works once,
 * because the holder reference is cleared first and a repeated call throws.
 */
package com.example.administrator.stuparentapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class StudentPrizeAdapter$ClassPhotoView_ViewBinding implements Unbinder {
  private StudentPrizeAdapter.ClassPhotoView target;

  public StudentPrizeAdapter$ClassPhotoView_ViewBinding(StudentPrizeAdapter.ClassPhotoView target,
      View source) {
    this.target = target;

    // The ids item_img and item_title map to imageView and textView, and a missing or wrongly
    // typed view makes the lookup fail.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentPrizeAdapter.ClassPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
