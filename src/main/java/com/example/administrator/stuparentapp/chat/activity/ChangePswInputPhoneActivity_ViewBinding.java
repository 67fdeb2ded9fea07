/*
 * Wires ChangePswInputPhoneActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it in
 * the activity. The send, resend and back views get debounced listeners that all call the
 * activity's onClick with the clicked view, which then switches on its id. Each of those three
 * views is also kept in a field so unbind can detach its listener. unbind clears the activity's
 * view fields and listeners and may only succeed once.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.example.administrator.stuparentapp.R;

public class ChangePswInputPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChangePswInputPhoneActivity target;

  /**
   * Views that carry listeners, kept only so unbind can detach them.
   */
  private View view2131297194;

  private View view2131297096;

  private View view2131296421;

  public ChangePswInputPhoneActivity_ViewBinding(ChangePswInputPhoneActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswInputPhoneActivity_ViewBinding(final ChangePswInputPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type,
    // naming the field in the message.
    target.mInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.input_phone_num_ll, "field 'mInputPhoneNum'", LinearLayout.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_authenticode, "field 'mBtnSendCode' and method 'onClick'");
    target.mBtnSendCode = Utils.castView(view, R.id.send_authenticode, "field 'mBtnSendCode'", Button.class);
    view2131297194 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one's handling
    // is reset, so a double tap gives a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputAuthenticode = Utils.findRequiredViewAsType(source, R.id.input_authenticode_ll, "field 'mInputAuthenticode'", LinearLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mInput'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'mReSend' and method 'onClick'");
    target.mReSend = Utils.castView(view, R.id.resend, "field 'mReSend'", TextView.class);
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswInputPhoneActivity target = this.target;
    // target was nulled by the first call, so a repeat call fails here.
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

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
