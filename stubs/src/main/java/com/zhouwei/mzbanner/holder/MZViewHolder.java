// Stand-in for MZBannerView: makes and fills the view of one banner page.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /** Makes the page's view. */
    View createView(Context context);

    /** Fills the page's view with the item at the given position. */
    void onBind(Context context, int position, T data);
}
