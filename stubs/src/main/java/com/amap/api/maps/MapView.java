// Stand-in for AMap's SDK: the map view. The real one renders with a native 3D engine that cannot
// load in the JVM; this one draws its AMap's lines and markers plainly on a light background, placed by
// the camera (Web Mercator, 256-pixel world at zoom 0).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the AMap SDK's map view, which pans, zooms and rotates with touch gestures, this one
 * handles no touch input, so the picture changes only when code moves the camera or changes the
 * lines and markers.
 */
public class MapView extends View {
    static final double TILE_SIZE = 256;
    private static final int BACKGROUND = Color.rgb(0xF2, 0xEF, 0xE9);
    private static final int MARKER_COLOR = Color.rgb(0xE5, 0x39, 0x35);

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    // Lifecycle calls the real view needs for its renderer; the stand-in has nothing to do.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the layout pass that follows attaching.
        post(map::onViewReady);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        for (Polyline line : map.getPolylines()) {
            drawLine(canvas, line.getOptions());
        }
        // A copy, since an info window adapter may add markers while drawing.
        for (Marker marker : new ArrayList<>(map.getMarkers())) {
            if (marker.getPosition() != null) {
                drawMarker(canvas, marker);
            }
        }
    }

    private void drawLine(Canvas canvas, PolylineOptions line) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(line.getWidth());
        List<LatLng> points = line.getPoints();
        for (int i = 1; i < points.size(); i++) {
            canvas.drawLine(screenX(points.get(i - 1)), screenY(points.get(i - 1)), screenX(points.get(i)), screenY(points.get(i)), paint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker) {
        float x = screenX(marker.getPosition());
        float y = screenY(marker.getPosition());
        MarkerOptions options = marker.getOptions();
        BitmapDescriptor icon = options.getIcon();
        Bitmap bitmap = icon.getBitmap();
        Drawable drawable = null;
        if (bitmap == null && icon.getResourceId() != 0) {
            try {
                drawable = getContext().getDrawable(icon.getResourceId());
            } catch (RuntimeException e) {
                drawable = null;
            }
        }
        float top;
        if (bitmap != null) {
            float left = x - bitmap.getWidth() * options.getAnchorU();
            top = y - bitmap.getHeight() * options.getAnchorV();
            canvas.drawBitmap(bitmap, left, top, null);
        } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int left = Math.round(x - width * options.getAnchorU());
            top = Math.round(y - height * options.getAnchorV());
            drawable.setBounds(left, (int) top, left + width, (int) top + height);
            drawable.draw(canvas);
        } else {
            float radius = 8 * getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(MARKER_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 4);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, radius, paint);
            top = y - radius;
        }
        if (marker.isInfoWindowShown()) {
            drawInfoWindow(canvas, marker, x, top);
        }
    }

    /** The adapter's view (or the marker's title) above the marker. */
    private void drawInfoWindow(Canvas canvas, Marker marker, float x, float bottom) {
        View window = null;
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null) {
            window = adapter.getInfoWindow(marker);
            if (window == null) {
                window = adapter.getInfoContents(marker);
            }
        }
        if (window != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate(x - window.getMeasuredWidth() / 2f, bottom - window.getMeasuredHeight());
            window.draw(canvas);
            canvas.restore();
        } else if (marker.getTitle() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            float width = paint.measureText(marker.getTitle());
            float pad = paint.getTextSize() / 2;
            float height = paint.getTextSize() + 2 * pad;
            paint.setColor(Color.WHITE);
            canvas.drawRect(x - width / 2 - pad, bottom - height, x + width / 2 + pad, bottom, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(marker.getTitle(), x - width / 2, bottom - pad - paint.descent(), paint);
        }
    }

    private float screenX(LatLng point) {
        CameraPosition camera = map.getCamera();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        return (float) (getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * scale);
    }

    private float screenY(LatLng point) {
        CameraPosition camera = map.getCamera();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        return (float) (getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * scale);
    }

    /** Longitude as a fraction of the world's width, 0 at 180°W. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
