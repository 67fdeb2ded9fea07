// Stand-in for AMap's SDK: the answer to a reverse geocoding query, made from the stand-in's small
// place file instead of AMap's servers.
package com.amap.api.services.geocoder;

public final class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
