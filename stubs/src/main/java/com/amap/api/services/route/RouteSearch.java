// Stand-in for AMap's SDK: driving routes without AMap's servers. A route joins the start, each
// point to pass by and the end in straight legs, driven at a plain city speed. Answers come later
// on the main thread, so a listener set after the call still hears.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RouteSearch {
    private static final int SUCCESS = 1000;
    /** Any code other than 1000 is a failure; this one answers a query without both ends. */
    private static final int INVALID_QUERY = 1901;
    /** 30 km/h, in metres per second. */
    private static final double SPEED = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int resultCode);

        void onDriveRouteSearched(DriveRouteResult result, int resultCode);

        void onWalkRouteSearched(WalkRouteResult result, int resultCode);

        void onRideRouteSearched(RideRouteResult result, int resultCode);
    }

    public static final class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static final class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedByPoints;
        final List<List<LatLonPoint>> avoidPolygons;
        final String avoidRoad;

        /**
         * The stand-in drives straight legs, so mode, avoided areas and the avoided road change
         * nothing. The points to pass by are copied, so later changes to the list don't matter.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints == null
                    ? Collections.<LatLonPoint>emptyList() : new ArrayList<>(passedByPoints);
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            FromAndTo ends = query.fromAndTo;
            if (ends == null || ends.from == null || ends.to == null) {
                listener.onDriveRouteSearched(null, INVALID_QUERY);
                return;
            }
            listener.onDriveRouteSearched(new DriveRouteResult(
                    Collections.singletonList(drive(ends.from, query.passedByPoints, ends.to)),
                    ends.from, ends.to), SUCCESS);
        });
    }

    /**
     * One step per leg between consecutive distinct points (a point equal to the one before it adds
     * no leg); at least one step, from start to end, even when they are the same point.
     */
    private static DrivePath drive(LatLonPoint from, List<LatLonPoint> passedBy, LatLonPoint to) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(from);
        for (LatLonPoint point : passedBy) {
            if (point != null) {
                points.add(point);
            }
        }
        points.add(to);
        List<DriveStep> steps = new ArrayList<>();
        double metres = 0;
        LatLonPoint previous = from;
        for (LatLonPoint point : points) {
            double length = distance(previous, point);
            if (length > 0) {
                steps.add(new DriveStep(List.of(previous, point)));
                metres += length;
                previous = point;
            }
        }
        if (steps.isEmpty()) {
            steps.add(new DriveStep(List.of(from, to)));
        }
        return new DrivePath(steps, Math.round(metres / SPEED));
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
