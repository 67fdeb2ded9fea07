// Stand-in for AMap's SDK: a reverse geocoding query (which places are around a point). It
// searches the stand-in's small place file instead of AMap's servers.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public final class RegeocodeQuery {
    final LatLonPoint point;
    /** Metres around the point in which places are listed. */
    final float radius;
    /** The coordinate system of the point; the stand-in reads every point as AMap's own. */
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
