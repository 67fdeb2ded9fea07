/*
 * Connects SchoolBusFragment to its layout. The constructor looks up seven views into the
 * fragment's fields and attaches click handlers to four more. All four handlers forward to the
 * fragment's single onClick, which must tell them apart by the view passed in. unbind reverses
 * both steps, nulling the fields and detaching each listener, and works only once per binding.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.stuparentapp.R;

public class SchoolBusFragment_ViewBinding implements Unbinder {
    private SchoolBusFragment target;

    /**
     * Kept only so unbind can remove the listener set on it; the same holds for the three view
     * fields below.
     */
    private View view7f090353;

    private View view7f0904d8;

    private View view7f090357;

    private View view7f090366;

    public SchoolBusFragment_ViewBinding(final SchoolBusFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field from the
        // description string, when the id is missing under source or the view has a different
        // type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mMapFl = Utils.findRequiredViewAsType(source, R.id.map_fl, "field 'mMapFl'", FrameLayout.class);
        target.mImgAmplify = Utils.findRequiredViewAsType(source, R.id.img_amplify, "field 'mImgAmplify'", ImageView.class);
        target.mIvBus = Utils.findRequiredViewAsType(source, R.id.iv_bus, "field 'mIvBus'", ImageView.class);
        target.mIvException = Utils.findRequiredViewAsType(source, R.id.iv_exception, "field 'mIvException'", ImageView.class);
        target.mTvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'mTvStationName'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        // A plain View is enough here because this view is used only for its click listener.
        view7f090353 = Utils.findRequiredView(source, R.id.rl_bus_msg, "method 'onClick'");
        // ButterKnife's debouncing listener ignores a click on any debounced view that arrives
        // before the re-enable it posted to the main thread has run, so a quick double tap calls
        // onClick once.
        view7f090353.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f0904d8 = Utils.findRequiredView(source, R.id.tv_station_detail, "method 'onClick'");
        view7f0904d8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090357 = Utils.findRequiredView(source, R.id.rl_exception_msg, "method 'onClick'");
        view7f090357.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090366 = Utils.findRequiredView(source, R.id.rl_school_msg, "method 'onClick'");
        view7f090366.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolBusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view fields means a repeat unbind fails at the check above
        // without touching any view.
        this.target = null;

        target.mMapView = null;
        target.mMapFl = null;
        target.mImgAmplify = null;
        target.mIvBus = null;
        target.mIvException = null;
        target.mTvStationName = null;
        target.mTvTips = null;

        // Removing the listener drops the reference to the fragment that the view held through the
        // anonymous handler.
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f0904d8.setOnClickListener(null);
        view7f0904d8 = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090366.setOnClickListener(null);
        view7f090366 = null;
    }
}
