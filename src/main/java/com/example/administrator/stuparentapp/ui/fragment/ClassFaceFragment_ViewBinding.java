/*
 * Binds the five views that a ClassFaceFragment uses from its inflated layout into the fragment's
 * fields, and clears them again. The constructor looks up each view by id in the source view and
 * casts it to the field's type. unbind sets the same fields back to null. A binding can be unbound
 * once; a second call finds the target already cleared and throws.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ClassFaceFragment_ViewBinding implements Unbinder {
  private ClassFaceFragment target;

  public ClassFaceFragment_ViewBinding(ClassFaceFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing, or the view is of another class, the lookup
    // throws, and the quoted field name in the message identifies which one failed.
    target.mClass_photo = Utils.findRequiredViewAsType(source, R.id.s_class_face_appearance, "field 'mClass_photo'", ImageView.class);
    target.mClass_slogan = Utils.findRequiredViewAsType(source, R.id.s_class_face_slogan, "field 'mClass_slogan'", TextView.class);
    target.mClass_goal = Utils.findRequiredViewAsType(source, R.id.s_class_face_goal, "field 'mClass_goal'", TextView.class);
    target.mClass_to_be_good_word = Utils.findRequiredViewAsType(source, R.id.s_class_face_to_be_good_word, "field 'mClass_to_be_good_word'", TextView.class);
    target.mLl_content = Utils.findRequiredViewAsType(source, R.id.s_class_face_content_ll, "field 'mLl_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassFaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call fails the null
    // check above instead of nulling the fields twice.
    this.target = null;

    target.mClass_photo = null;
    target.mClass_slogan = null;
    target.mClass_goal = null;
    target.mClass_to_be_good_word = null;
    target.mLl_content = null;
  }
}
