// Stand-in for AMap's SDK: the answer to a bus route query. The app asks none, so this is only
// the type that OnRouteSearchListener names.
package com.amap.api.services.route;

public final class BusRouteResult {
    private BusRouteResult() {
    }
}
