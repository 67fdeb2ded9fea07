// Stand-in for AMap's SDK: reverse geocoding over the stand-in's small place file instead of AMap's
// servers. Answers come later on the main thread, so a listener set after the call still hears.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {
    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers with the nearest place's address and the places within the query's radius, nearest
     * first (code 1000).
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        handler.post(() -> {
            Places.Place nearest = Places.nearest(query.point);
            List<PoiItem> pois = new ArrayList<>();
            for (Places.Place place : Places.near(query.point, query.radius)) {
                pois.add(place.toPoiItem());
            }
            RegeocodeAddress address = new RegeocodeAddress(nearest != null ? nearest.address : null, pois);
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(address), SUCCESS);
            }
        });
    }
}
