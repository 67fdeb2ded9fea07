/*
 * Draws one driving route on an AMap: addToMap joins the start point, every point of each step's
 * polyline in order and the end point into a single polyline, and adds markers for step starts,
 * pass-by points, start and end. The line and every marker are kept so that removeFromMap can take
 * them all off again, and zoomToSpan fits the camera to the same start, end and step points. The
 * show flags are read only while addToMap runs, so they must be set before it.
 */
package com.example.administrator.stuparentapp.widget;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.example.administrator.stuparentapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a driving path on the map as one line through its steps, with optional
 * start, end, step (node) and pass-by markers. The steps carry no traffic state, so the colourful
 * line shows every part as clear (green).
 */
public class DrivingRouteOverlay {

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStart;
    private final LatLonPoint mEnd;
    /**
     * Pass-by points only get markers; they are not added to the line, which follows the steps.
     * May be null.
     */
    private final List<LatLonPoint> mThroughPoints;
    private boolean mShowStartMarker = true;
    private boolean mShowEndMarker = true;
    private boolean mNodeIconVisible = true;
    private boolean mIsColorfulline = true;
    private Polyline mPolyline;
    /**
     * Every marker addToMap placed, in the order placed; removeFromMap removes each one and
     * empties the list.
     */
    private final List<Marker> mMarkers = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = amap;
        mDrivePath = path;
        mStart = start;
        mEnd = end;
        mThroughPoints = throughPoints;
    }

    public void setShowStartMarker(boolean show) {
        mShowStartMarker = show;
    }

    public void setShowEndMarker(boolean show) {
        mShowEndMarker = show;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean isColorfulline) {
        mIsColorfulline = isColorfulline;
    }

    /**
     * A path with two steps of three and two points gives a line of 1 + 3 + 2 + 1 = 7 points and,
     * with node icons on, two step markers.
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(mStart));
        for (DriveStep step : mDrivePath.getSteps()) {
            // A step with an empty polyline gets no marker and adds no points.
            if (mNodeIconVisible && !step.getPolyline().isEmpty()) {
                addMarker(step.getPolyline().get(0), BitmapDescriptorFactory.defaultMarker());
            }
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(toLatLng(mEnd));
        // Green when colourful, blue otherwise, 18 px wide; the returned Polyline is kept for
        // removeFromMap.
        mPolyline = mAMap.addPolyline(new PolylineOptions().addAll(points)
                .color(mIsColorfulline ? Color.parseColor("#1AAB3C") : Color.parseColor("#537EDC")).width(18));
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(point, BitmapDescriptorFactory.defaultMarker());
            }
        }
        if (mShowStartMarker) {
            addMarker(mStart, BitmapDescriptorFactory.fromResource(R.drawable.ic_start));
        }
        if (mShowEndMarker) {
            addMarker(mEnd, BitmapDescriptorFactory.fromResource(R.drawable.ic_end));
        }
    }

    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            // Nulling the field keeps a second call from removing the same line again.
            mPolyline = null;
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /** Moves the camera so the whole path shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(toLatLng(mStart));
        builder.include(toLatLng(mEnd));
        for (DriveStep step : mDrivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                builder.include(toLatLng(point));
            }
        }
        // 50 is the padding in pixels between the bounds and the map's edges; pass-by points are
        // not part of the bounds.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private void addMarker(LatLonPoint point, BitmapDescriptor icon) {
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point)).icon(icon)));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
