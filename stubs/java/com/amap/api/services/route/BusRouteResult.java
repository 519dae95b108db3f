// Stand-in for the search SDK's bus route result (only named by a listener method nothing calls here).
package com.amap.api.services.route;

public class BusRouteResult {
}
