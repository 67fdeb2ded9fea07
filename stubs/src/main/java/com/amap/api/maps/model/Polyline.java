// Stand-in for AMap's SDK: a line on the map; AMap.addPolyline makes it, the map view draws it.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;
    private final Runnable onChange;
    private boolean removed;

    /** onChange is run after every change, so the map can redraw. */
    public Polyline(PolylineOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    /** Takes the line off the map. */
    public void remove() {
        removed = true;
        onChange.run();
    }

    public boolean isRemoved() {
        return removed;
    }
}
