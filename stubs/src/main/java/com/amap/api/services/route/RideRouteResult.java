// Stand-in for AMap's SDK: the answer to a ride route query. The app asks none, so this is only
// the type that OnRouteSearchListener names.
package com.amap.api.services.route;

public final class RideRouteResult {
    private RideRouteResult() {
    }
}
