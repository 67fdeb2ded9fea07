/*
 * Connects StuMsgPageFragment to its inflated layout. It finds each of the fragment's fourteen
 * annotated views by id, casts it to the field's type and assigns it to the fragment. No click
 * handlers are attached, so unbinding only has to clear the fields. Each instance binds one
 * fragment and may be unbound once.
 */
package com.example.administrator.stuparentapp.ui.fragment.stu_handbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class StuMsgPageFragment_ViewBinding implements Unbinder {
  private StuMsgPageFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws with the field name
   * in the message, so the layout must contain all fourteen views.
   */
  public StuMsgPageFragment_ViewBinding(StuMsgPageFragment target, View source) {
    this.target = target;

    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvStuSex = Utils.findRequiredViewAsType(source, R.id.tv_stu_sex, "field 'mTvStuSex'", TextView.class);
    target.mTvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'mTvStuNum'", TextView.class);
    target.mTvStuNation = Utils.findRequiredViewAsType(source, R.id.tv_stu_nation, "field 'mTvStuNation'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvStuNativePlace = Utils.findRequiredViewAsType(source, R.id.tv_native_place, "field 'mTvStuNativePlace'", TextView.class);
    target.mTvStuBornPlace = Utils.findRequiredViewAsType(source, R.id.tv_born_place, "field 'mTvStuBornPlace'", TextView.class);
    target.mTvBornDate = Utils.findRequiredViewAsType(source, R.id.tv_born_date, "field 'mTvBornDate'", TextView.class);
    target.mTvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'mTvHomeAddress'", TextView.class);
    target.mTvHomePhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_home_phone_num, "field 'mTvHomePhoneNum'", TextView.class);
    target.mTvStuParentName = Utils.findRequiredViewAsType(source, R.id.tv_stu_parent_name, "field 'mTvStuParentName'", TextView.class);
    target.mTvStartSchoolDate = Utils.findRequiredViewAsType(source, R.id.tv_start_school_date, "field 'mTvStartSchoolDate'", TextView.class);
    target.mTvStuHonourRecord = Utils.findRequiredViewAsType(source, R.id.tv_honour_record, "field 'mTvStuHonourRecord'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_headPortrait, "field 'mIvHeadPortrait'", ImageView.class);
  }

  @Override
  public void unbind() {
    StuMsgPageFragment target = this.target;
    // Guards against a second unbind, which throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment itself may live on.
    // setData and setHonourRecord must not run after this point.
    target.mTvStuName = null;
    target.mTvStuSex = null;
    target.mTvStuNum = null;
    target.mTvStuNation = null;
    target.mTvClassName = null;
    target.mTvStuNativePlace = null;
    target.mTvStuBornPlace = null;
    target.mTvBornDate = null;
    target.mTvHomeAddress = null;
    target.mTvHomePhoneNum = null;
    target.mTvStuParentName = null;
    target.mTvStartSchoolDate = null;
    target.mTvStuHonourRecord = null;
    target.mIvHeadPortrait = null;
  }
}
