// Stand-in for AMap's SDK: place search over the stand-in's small place file instead of AMap's
// servers. With a bound it is a nearby search (places within the radius, nearest first), without
// one a keyword search (name or address contains the keyword, in the query's city if one is
// given). Answers come later on the main thread, so a listener set after the call still hears.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public final class PoiSearch {
    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static final class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * city is a city code (such as "010") or a name found in the addresses (such as "北京");
         * null or empty searches every place. The stand-in has no categories.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is read as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static final class SearchBound {
        final LatLonPoint center;
        final int radius;

        /** radius in metres. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        handler.post(() -> {
            PoiResult result = new PoiResult(page(find()));
            if (listener != null) {
                listener.onPoiSearched(result, SUCCESS);
            }
        });
    }

    private List<Places.Place> find() {
        List<Places.Place> candidates = bound != null ? Places.near(bound.center, bound.radius) : Places.all();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String city = query.city == null ? "" : query.city.trim();
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : candidates) {
            boolean keywordMatches = keyword.isEmpty()
                    || place.name.contains(keyword) || place.address.contains(keyword);
            // A nearby search is bounded by its circle, not by the city.
            boolean cityMatches = bound != null || city.isEmpty()
                    || city.equals(place.cityCode) || place.address.contains(city);
            if (keywordMatches && cityMatches) {
                found.add(place);
            }
        }
        return found;
    }

    private ArrayList<PoiItem> page(List<Places.Place> found) {
        int size = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * size;
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            items.add(found.get(i).toPoiItem());
        }
        return items;
    }
}
