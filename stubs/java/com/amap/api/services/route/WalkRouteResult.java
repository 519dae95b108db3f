// Stand-in for the search SDK's walking route result (only named by a listener method nothing calls here).
package com.amap.api.services.route;

public class WalkRouteResult {
}
