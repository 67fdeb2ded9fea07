/*
 * Binds LandscapeActivity's three buttons and its LinePathView drawing area to the activity's
 * fields. Each one is looked up by id under the decor view or a given root, and construction fails
 * if one is missing or of another type. No click listeners are attached here, so unbind only
 * clears the four fields and rejects a second call with IllegalStateException.
 */
package com.example.administrator.stuparentapp.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.example.administrator.stuparentapp.widget.LinePathView;

public class LandscapeActivity_ViewBinding implements Unbinder {
  private LandscapeActivity target;

  public LandscapeActivity_ViewBinding(LandscapeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandscapeActivity_ViewBinding(LandscapeActivity target, View source) {
    this.target = target;

    target.mClear = Utils.findRequiredViewAsType(source, R.id.clear1, "field 'mClear'", Button.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.save1, "field 'mSave'", Button.class);
    target.cAndel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cAndel'", Button.class);
    target.pathView = Utils.findRequiredViewAsType(source, R.id.view, "field 'pathView'", LinePathView.class);
  }

  @Override
  public void unbind() {
    LandscapeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClear = null;
    target.mSave = null;
    target.cAndel = null;
    target.pathView = null;
  }
}
