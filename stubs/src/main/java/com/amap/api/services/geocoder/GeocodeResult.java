// Stand-in for AMap's SDK: the answer to a forward geocoding query. The app asks none, so this is
// only the type that OnGeocodeSearchListener names.
package com.amap.api.services.geocoder;

public final class GeocodeResult {
    private GeocodeResult() {
    }
}
