// Stand-in for the search SDK's route search listener: one a(result, code) per route kind, 0 = ok.
package com.amap.api.services.route;

public interface b_2 {
    void a(BusRouteResult result, int rCode);

    void a(DriveRouteResult result, int rCode);

    void a(WalkRouteResult result, int rCode);
}
