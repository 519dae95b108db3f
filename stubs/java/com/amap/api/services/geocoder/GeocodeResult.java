// Stand-in for the search SDK's geocode result (GeocodeResult, only named by a listener method nothing calls here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
