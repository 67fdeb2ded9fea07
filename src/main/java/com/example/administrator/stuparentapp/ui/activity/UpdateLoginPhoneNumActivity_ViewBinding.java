/*
 * Connects the activity's annotated fields and click handlers to its layout. The constructor looks
 * up each id in the source view, casts the view to the field's type and assigns it. For next,
 * resend, back and cover it attaches a DebouncingOnClickListener that calls the matching handler
 * method. Those four views are kept here so unbind can detach their listeners; unbind then clears
 * every field and may run only once.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.example.administrator.stuparentapp.R;

public class UpdateLoginPhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null value to detect a second
   * call.
   */
  private UpdateLoginPhoneNumActivity target;

  private View mNextView;
  private View mResendView;
  private View mBackView;
  private View mCoverView;

  public UpdateLoginPhoneNumActivity_ViewBinding(UpdateLoginPhoneNumActivity target) {
    // Uses the window's decor view as the lookup root, so binding only finds views once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateLoginPhoneNumActivity_ViewBinding(final UpdateLoginPhoneNumActivity target,
      View source) {
    this.target = target;

    View view;
    target.mInputPhoneNum = Utils.findRequiredViewAsType(source, R.id.input_phone_num_ll, "field 'mInputPhoneNum'", LinearLayout.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'mEtPhoneNum'", EditText.class);
    // next is both a field and a click target, so it is found once as a plain View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'mTvNext' and method 'onNextClick'");
    target.mTvNext = Utils.castView(view, R.id.next, "field 'mTvNext'", TextView.class);
    mNextView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a quick
    // double tap on Next runs onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mTvOldPhoneNum = Utils.findRequiredViewAsType(source, R.id.old_phone_num, "field 'mTvOldPhoneNum'", TextView.class);
    target.mInputAuthenticode = Utils.findRequiredViewAsType(source, R.id.input_authenticode_ll, "field 'mInputAuthenticode'", LinearLayout.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'mInput'", VerificationCodeInput.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'mReSend' and method 'onReSendClick'");
    target.mReSend = Utils.castView(view, R.id.resend, "field 'mReSend'", TextView.class);
    mResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReSendClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // back and cover are click targets only, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cover, "method 'onTestClick'");
    mCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateLoginPhoneNumActivity target = this.target;
    // A second unbind finds target null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputPhoneNum = null;
    target.mEtPhoneNum = null;
    target.mTvNext = null;
    target.mTvOldPhoneNum = null;
    target.mInputAuthenticode = null;
    target.mTvPhoneNum = null;
    target.mInput = null;
    target.mReSend = null;
    target.mTitle = null;

    // Detaching the listeners stops the retained views from keeping the activity reachable through
    // their anonymous listeners.
    mNextView.setOnClickListener(null);
    mNextView = null;
    mResendView.setOnClickListener(null);
    mResendView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mCoverView.setOnClickListener(null);
    mCoverView = null;
  }
}
