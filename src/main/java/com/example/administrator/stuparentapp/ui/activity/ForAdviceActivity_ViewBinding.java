/*
 * Binds ForAdviceActivity's layout views to the activity's fields and wires six clickable views to
 * its handler methods, then undoes all of it on unbind. The two-argument constructor does the
 * work. Each field is looked up by id under the given root view and cast to its declared type.
 * Every clickable view is also kept in a private field of this object. unbind relies on those kept
 * references to remove the listeners, and it may run only once after construction.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;

public class ForAdviceActivity_ViewBinding implements Unbinder {
  private ForAdviceActivity target;

  /**
   * Views that received a click listener are held here so unbind can detach each one. The
   * anonymous listeners capture target, so leaving them attached would keep the activity reachable
   * from its views.
   */
  private View aboveStepView;

  private View nextView;

  private View stuParentPhoneNumImgView;

  private View backView;

  private View pushForAdviceView;

  private View goToSignView;

  public ForAdviceActivity_ViewBinding(ForAdviceActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ForAdviceActivity_ViewBinding(final ForAdviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // not of the given class. A layout change that drops or retypes one of these views therefore
    // breaks construction instead of leaving a null field.
    target.mAllLinearLayout = Utils.findRequiredViewAsType(source, R.id.all_ll, "field 'mAllLinearLayout'", LinearLayout.class);
    target.mPayTitle = Utils.findRequiredViewAsType(source, R.id.pay_title, "field 'mPayTitle'", TextView.class);
    target.mStuMsgTitle = Utils.findRequiredViewAsType(source, R.id.stu_msg_title, "field 'mStuMsgTitle'", TextView.class);
    target.mPayItemTitle = Utils.findRequiredViewAsType(source, R.id.pay_item_title, "field 'mPayItemTitle'", TextView.class);
    target.mSignTitle = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'mSignTitle'", TextView.class);
    // above_step both fills mAboveStep and triggers onBackClick. It is found once and then cast,
    // and the description names both uses so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.above_step, "field 'mAboveStep' and method 'onBackClick'");
    target.mAboveStep = Utils.castView(view, R.id.above_step, "field 'mAboveStep'", TextView.class);
    aboveStepView = view;
    // Debouncing is shared by every such listener. After one click, further clicks on any bound
    // view are ignored until a reset posted to the main thread runs, so a quick double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onNextClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mStuMsgLL = Utils.findRequiredViewAsType(source, R.id.stu_msg_ll, "field 'mStuMsgLL'", LinearLayout.class);
    target.mEtClassName = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'mEtClassName'", EditText.class);
    target.mEtStuName = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'mEtStuName'", EditText.class);
    target.mEtStuParentPhoneNum = Utils.findRequiredViewAsType(source, R.id.stu_parent_phone_num, "field 'mEtStuParentPhoneNum'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mScrollViewClothes = Utils.findRequiredViewAsType(source, R.id.scroll_school_clothes, "field 'mScrollViewClothes'", ScrollView.class);
    target.mRecyclerViewClothes = Utils.findRequiredViewAsType(source, R.id.recyclerView_clothes, "field 'mRecyclerViewClothes'", RecyclerView.class);
    target.mEDStuHigh = Utils.findRequiredViewAsType(source, R.id.stu_hight_et, "field 'mEDStuHigh'", EditText.class);
    target.mLlContinue = Utils.findRequiredViewAsType(source, R.id.ll_continue_choose_clothes, "field 'mLlContinue'", LinearLayout.class);
    target.mRgChooseClothes = Utils.findRequiredViewAsType(source, R.id.rg_choose_clothes, "field 'mRgChooseClothes'", RadioGroup.class);
    target.mLlInputClothesDetail = Utils.findRequiredViewAsType(source, R.id.ll_input_clothes_detail, "field 'mLlInputClothesDetail'", LinearLayout.class);
    target.mSignLL = Utils.findRequiredViewAsType(source, R.id.sign_ll, "field 'mSignLL'", ScrollView.class);
    target.mSignImg = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'mSignImg'", ImageView.class);
    // These four views are bound only for clicks and have no matching activity field. left_ic
    // calls the same onBackClick as above_step, so both act as back controls.
    view = Utils.findRequiredView(source, R.id.stu_parent_phone_num_img, "method 'onStuParentPhoneNumClick'");
    stuParentPhoneNumImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStuParentPhoneNumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_ic, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.push_for_advice, "method 'onPushForAdviceClick'");
    pushForAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushForAdviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_to_btn, "method 'onGoToSignClick'");
    goToSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSignClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second call fail with
    // IllegalStateException instead of clearing an already released activity again.
    ForAdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllLinearLayout = null;
    target.mPayTitle = null;
    target.mStuMsgTitle = null;
    target.mPayItemTitle = null;
    target.mSignTitle = null;
    target.mAboveStep = null;
    target.mNext = null;
    target.mStuMsgLL = null;
    target.mEtClassName = null;
    target.mEtStuName = null;
    target.mEtStuParentPhoneNum = null;
    target.mRecyclerView = null;
    target.mTvTips = null;
    target.mScrollViewClothes = null;
    target.mRecyclerViewClothes = null;
    target.mEDStuHigh = null;
    target.mLlContinue = null;
    target.mRgChooseClothes = null;
    target.mLlInputClothesDetail = null;
    target.mSignLL = null;
    target.mSignImg = null;

    // Listeners are removed through the views saved at bind time. The activity fields for two of
    // them were just nulled, and the other four were never stored on the activity.
    aboveStepView.setOnClickListener(null);
    aboveStepView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    stuParentPhoneNumImgView.setOnClickListener(null);
    stuParentPhoneNumImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    pushForAdviceView.setOnClickListener(null);
    pushForAdviceView = null;
    goToSignView.setOnClickListener(null);
    goToSignView = null;
  }
}
