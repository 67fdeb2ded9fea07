/*
 * Binds AllPowerCardFragment's recycler view and balance text, and routes clicks on the recharge
 * row and the month-query text to its onClick. unbind nulls those fields and detaches both
 * listeners, and it may run only once per binding.
 */
package com.example.administrator.stuparentapp.ui.fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.stuparentapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AllPowerCardFragment_ViewBinding implements Unbinder {
    private AllPowerCardFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f090267;
    private View view7f0904a3;

    public AllPowerCardFragment_ViewBinding(final AllPowerCardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.XRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_banlance, "field 'mTvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
        view7f090267 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month_query, "method 'onClick'");
        view7f0904a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        AllPowerCardFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvBalance = null;

        // Removing the listeners drops the anonymous classes that still reference the fragment.
        view7f090267.setOnClickListener(null);
        view7f090267 = null;
        view7f0904a3.setOnClickListener(null);
        view7f0904a3 = null;

    }
}
