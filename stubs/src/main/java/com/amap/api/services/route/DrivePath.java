// Stand-in for AMap's SDK: one driving route, made of steps.
package com.amap.api.services.route;

import java.util.List;

public final class DrivePath {
    private final List<DriveStep> steps;
    private final long duration;

    DrivePath(List<DriveStep> steps, long duration) {
        this.steps = steps;
        this.duration = duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** Driving time in seconds. */
    public long getDuration() {
        return duration;
    }
}
