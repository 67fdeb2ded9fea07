// Stand-in for AMap's SDK: one step of a driving route. The stand-in's steps are straight legs.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public final class DriveStep {
    private final List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    /** The points the step drives through: here the leg's two ends. */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
