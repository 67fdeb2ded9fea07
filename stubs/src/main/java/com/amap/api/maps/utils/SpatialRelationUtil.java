// Stand-in for AMap's SDK: the point of a polyline nearest to a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public final class SpatialRelationUtil {
    private SpatialRelationUtil() {
    }

    /**
     * The nearest point of the polyline to the given point: the index of the start of the segment
     * that holds it, and the point itself (the point's projection onto that segment). Segments are
     * treated as straight in a local flat frame around the point, which is close enough over a
     * city. A single point gives (0, that point); no points give null.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        // Degrees of longitude shrink with the cosine of the latitude.
        double lngScale = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        double bestDistance = Double.POSITIVE_INFINITY;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = (a.longitude - point.longitude) * lngScale;
            double ay = a.latitude - point.latitude;
            double bx = (b.longitude - point.longitude) * lngScale;
            double by = b.latitude - point.latitude;
            double dx = bx - ax;
            double dy = by - ay;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : -(ax * dx + ay * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            double px = ax + t * dx;
            double py = ay + t * dy;
            double distance = px * px + py * py;
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                bestPoint = new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}
