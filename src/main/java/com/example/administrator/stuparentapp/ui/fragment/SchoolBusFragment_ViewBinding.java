/*
 * Connects SchoolBusFragment's view fields to the views under a layout root, sends clicks on five
 * views to the fragment's onClick, and later undoes both. The constructor looks up each id in
 * source, casting it where the fragment holds a typed field. It keeps every clickable view so that
 * unbind can detach its listener. unbind may run once per instance; a second call throws.
 */
package com.example.administrator.stuparentapp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.stuparentapp.R;

public class SchoolBusFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null doubles as the flag that the bindings are already
   * cleared.
   */
  private SchoolBusFragment target;

  /**
   * These five clickable views are kept only so unbind can remove their listeners; most have no
   * matching field in the fragment.
   */
  private View imgAmplifyView;

  private View rlBusMsgView;

  private View tvStationDetailView;

  private View rlExceptionMsgView;

  private View rlSchoolMsgView;

  public SchoolBusFragment_ViewBinding(final SchoolBusFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mMapFl = Utils.findRequiredViewAsType(source, R.id.map_fl, "field 'mMapFl'", FrameLayout.class);
    // img_amplify is both a field and a click target, so it is found once and the same instance is
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.img_amplify, "field 'mImgAmplify' and method 'onClick'");
    target.mImgAmplify = Utils.castView(view, R.id.img_amplify, "field 'mImgAmplify'", ImageView.class);
    imgAmplifyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'mIvBus'", ImageView.class);
    target.mIvException = Utils.findRequiredViewAsType(source, R.id.iv_exception, "field 'mIvException'", ImageView.class);
    target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'mTvStationName'", TextView.class);
    // All five listeners call the same target.onClick, so that method must tell the sources apart
    // by v's id.
    view = Utils.findRequiredView(source, R.id.rl_bus_msg, "method 'onClick'");
    rlBusMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_station_detail, "method 'onClick'");
    tvStationDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exception_msg, "method 'onClick'");
    rlExceptionMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_msg, "method 'onClick'");
    rlSchoolMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolBusFragment target = this.target;
    // A second call fails here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mScrollView = null;
    target.mMapFl = null;
    target.mImgAmplify = null;
    target.mIvBus = null;
    target.mIvException = null;
    target.mTvStationName = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous classes that capture target.
    imgAmplifyView.setOnClickListener(null);
    imgAmplifyView = null;
    rlBusMsgView.setOnClickListener(null);
    rlBusMsgView = null;
    tvStationDetailView.setOnClickListener(null);
    tvStationDetailView = null;
    rlExceptionMsgView.setOnClickListener(null);
    rlExceptionMsgView = null;
    rlSchoolMsgView.setOnClickListener(null);
    rlSchoolMsgView = null;
  }
}
