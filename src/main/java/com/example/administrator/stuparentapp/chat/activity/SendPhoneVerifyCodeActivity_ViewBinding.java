/*
 * Connects SendPhoneVerifyCodeActivity to its layout with ButterKnife: the constructor looks up
 * the phone label, code input and resend link into the activity's fields. It routes clicks on
 * resend and back to the activity's onClick through debouncing listeners, which ignore rapid
 * repeat taps. The two click views are kept in fields so unbind can detach their listeners and
 * clear every reference, and unbind works only once.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public class SendPhoneVerifyCodeActivity_ViewBinding implements Unbinder {
  private SendPhoneVerifyCodeActivity target;

  private View view7f090348;

  private View view7f0900a5;

  public SendPhoneVerifyCodeActivity_ViewBinding(SendPhoneVerifyCodeActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SendPhoneVerifyCodeActivity_ViewBinding(final SendPhoneVerifyCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field or method that needed it.
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mInput'", VerificationCodeInputView.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'mReSend' and method 'onClick'");
    target.mReSend = Utils.castView(view, R.id.resend, "field 'mReSend'", TextView.class);
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendPhoneVerifyCodeActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhoneNum = null;
    target.mInput = null;
    target.mReSend = null;

    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
