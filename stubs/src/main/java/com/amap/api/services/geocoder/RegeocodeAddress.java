// Stand-in for AMap's SDK: what reverse geocoding says of a point. It comes from the stand-in's
// small place file instead of AMap's servers.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public final class RegeocodeAddress {
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    /** The address of the nearest place. */
    public String getFormatAddress() {
        return formatAddress;
    }

    /** The places within the query's radius, nearest first. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
