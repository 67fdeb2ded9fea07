// Stand-in for AMap's SDK, not part of its API: the search services cannot reach AMap's servers,
// so they search the few places in the file com/amap/api/services/places.json instead.
package com.amap.api.services.core;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static final String FILE = "/com/amap/api/services/places.json";
    private static List<Place> all;

    private Places() {
    }

    /** One line of the place file. */
    public static final class Place {
        public String name;
        public String address;
        public double lat;
        public double lng;
        public String cityCode;

        public PoiItem toPoiItem() {
            return new PoiItem(new LatLonPoint(lat, lng), name, address);
        }

        public float distanceTo(LatLonPoint point) {
            return AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                    new LatLng(point.getLatitude(), point.getLongitude()));
        }
    }

    /** Every place, in the file's order. */
    public static synchronized List<Place> all() {
        if (all == null) {
            try (InputStream in = Places.class.getResourceAsStream(FILE)) {
                if (in == null) {
                    throw new IllegalStateException("missing " + FILE);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                all = JSON.parseArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8), Place.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new ArrayList<>(all);
    }

    /** The places within radius metres of the point, nearest first. */
    public static List<Place> near(LatLonPoint point, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : all()) {
            if (place.distanceTo(point) <= radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> place.distanceTo(point)));
        return found;
    }

    /** The place nearest to the point, or null when there are none. */
    public static Place nearest(LatLonPoint point) {
        Place best = null;
        for (Place place : all()) {
            if (best == null || place.distanceTo(point) < best.distanceTo(point)) {
                best = place;
            }
        }
        return best;
    }
}
