// Stand-in for AMap's SDK: moves a marker along a line of points at an even speed over a given time,
// stepping on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long STEP_MILLIS = 100;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private List<LatLng> points = new ArrayList<>();
    /** Distance from the first point to each point, in metres. */
    private double[] distances = new double[0];
    private long totalMillis;
    private long startMillis;
    private MoveListener moveListener;

    public interface MoveListener {
        /** Called at each step with the distance in metres still to go. */
        void move(double remainingDistance);
    }

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    /** Stops any move and puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        distances = new double[this.points.size()];
        for (int i = 1; i < distances.length; i++) {
            distances[i] = distances[i - 1]
                    + AMapUtils.calculateLineDistance(this.points.get(i - 1), this.points.get(i));
        }
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    /** Duration of the whole move, in seconds. */
    public void setTotalDuration(int seconds) {
        totalMillis = Math.max(0, seconds) * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        stopMove();
        if (points.isEmpty()) {
            return;
        }
        startMillis = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    private void step() {
        double total = distances[distances.length - 1];
        long elapsed = SystemClock.uptimeMillis() - startMillis;
        double fraction = totalMillis <= 0 ? 1 : Math.min(1, (double) elapsed / totalMillis);
        double travelled = total * fraction;
        marker.setPosition(pointAt(travelled));
        if (moveListener != null) {
            moveListener.move(total - travelled);
        }
        if (fraction < 1) {
            handler.postDelayed(step, STEP_MILLIS);
        }
    }

    private LatLng pointAt(double travelled) {
        for (int i = 1; i < distances.length; i++) {
            if (travelled <= distances[i]) {
                double length = distances[i] - distances[i - 1];
                double t = length == 0 ? 1 : (travelled - distances[i - 1]) / length;
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return points.get(points.size() - 1);
    }
}
