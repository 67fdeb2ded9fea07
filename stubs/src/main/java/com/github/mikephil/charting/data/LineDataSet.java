// Stand-in for MPAndroidChart: a series drawn as a polyline with a dot on each point.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private float lineWidth = 1.5f;
    private float circleRadius = 3f;
    private Integer circleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Radius of the dot on each point, in dp; 0 draws no dots. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** The dot colour given, or the line's colour. */
    public int getCircleColor() {
        return circleColor != null ? circleColor : getColor();
    }
}
