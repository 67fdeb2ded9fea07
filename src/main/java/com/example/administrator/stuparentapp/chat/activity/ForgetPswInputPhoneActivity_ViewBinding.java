/*
 * Binds ForgetPswInputPhoneActivity's annotated fields to views in its layout and routes two
 * clicks to their handlers. The send button calls onBtnSendClick and the back view calls
 * onBackClick, both through debounced listeners. The other views, resend included, are only looked
 * up and stored. The two listener views are kept in fields so unbind can detach them, and unbind
 * nulls the activity's view fields and throws if called twice.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.example.administrator.stuparentapp.R;

public class ForgetPswInputPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPswInputPhoneActivity target;

  private View view2131297194;

  private View view2131296421;

  public ForgetPswInputPhoneActivity_ViewBinding(ForgetPswInputPhoneActivity target) {
    // Searches the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswInputPhoneActivity_ViewBinding(final ForgetPswInputPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.input_phone_num_ll, "field 'mInputPhoneNum'", LinearLayout.class);
    // Cast to EditText to match the field's declared type; a view of another type under this id
    // makes the lookup throw.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_authenticode, "field 'mBtnSendCode' and method 'onBtnSendClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.send_authenticode, "field 'mBtnSendCode'", Button.class);
    view2131297194 = view;
    // Debounced so that a rapid double tap runs onBtnSendClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSendClick();
      }
    });
    target.mInputAuthenticode = Utils.findRequiredViewAsType(source, R.id.input_authenticode_ll, "field 'mInputAuthenticode'", LinearLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mInput'", VerificationCodeInput.class);
    target.mReSend = Utils.findRequiredViewAsType(source, R.id.resend, "field 'mReSend'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswInputPhoneActivity target = this.target;
    // target is cleared before anything else, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhoneNum = null;
    target.mEtPhoneNum = null;
    target.mBtnSendCode = null;
    target.mInputAuthenticode = null;
    target.mTvPhoneNum = null;
    target.mInput = null;
    target.mReSend = null;
    target.mTitle = null;

    // Detaching the listeners drops the views' hold on the activity through the anonymous
    // listeners.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
