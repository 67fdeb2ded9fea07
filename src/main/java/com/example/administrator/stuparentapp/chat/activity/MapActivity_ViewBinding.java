/*
 * Connects a MapActivity to its layout. The constructor looks up each required view under a root
 * view, stores it into the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods. unbind reverses all of this. The five View fields keep the clicked
 * views so that unbind can detach their listeners. unbind must come after construction and may run
 * only once.
 */
package com.example.administrator.stuparentapp.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.stuparentapp.R;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private MapActivity target;

  /**
   * This field and the four View fields below keep the clickable views, so unbind can remove their
   * listeners even after the activity's own fields are nulled.
   */
  private View view2131296923;

  private View view2131296470;

  private View view2131296425;

  private View view2131296863;

  private View view2131296411;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // One view serves as both field and click target: it is found once, cast to RelativeLayout for
    // mSearchRl, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.search_tv_rl, "field 'mSearchRl' and method 'onSearchTextClick'");
    target.mSearchRl = Utils.castView(view, R.id.search_tv_rl, "field 'mSearchRl'", RelativeLayout.class);
    view2131296923 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a second click that arrives
    // before the first is handled, and then call onSearchTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTextClick();
      }
    });
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.search_ed_ll, "field 'mSearchLl'", LinearLayout.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mEdInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearTextBtn, "field 'mClearText' and method 'onClearTextClick'");
    target.mClearText = Utils.castView(view, R.id.clearTextBtn, "field 'mClearText'", ImageView.class);
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearTextClick();
      }
    });
    target.map_fl = Utils.findRequiredViewAsType(source, R.id.map_fl, "field 'map_fl'", FrameLayout.class);
    target.mTopBarRl = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBarRl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sendAddress, "field 'mTvSend' and method 'onSendMapAddressClick'");
    target.mTvSend = Utils.castView(view, R.id.sendAddress, "field 'mTvSend'", TextView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMapAddressClick();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    // cancelTextBtn and finish_iv are bound only for clicks; the activity keeps no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.cancelTextBtn, "method 'onCancelClick'");
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_iv, "method 'onBackClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind call fails here, before it could dereference the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound at once.
    this.target = null;

    target.mMapView = null;
    target.mSearchRl = null;
    target.mSearchLl = null;
    target.mEdInput = null;
    target.mClearText = null;
    target.map_fl = null;
    target.mTopBarRl = null;
    target.listView = null;
    target.mTvSend = null;
    target.mTvAddress = null;
    target.mLlAddress = null;

    // Removing each listener drops the anonymous listener's hold on target; after that, the view
    // reference itself is cleared.
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
