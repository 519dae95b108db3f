// Stand-in for the search SDK's POI detail (only named by a listener method nothing calls here).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
