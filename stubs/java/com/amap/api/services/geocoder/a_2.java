// Stand-in for the search SDK's geocode result (only named by a listener method nothing calls here).
package com.amap.api.services.geocoder;

public class a_2 {
}
