// Stand-in for the search SDK's place (PoiItem): getAdName() district, getTitle() name, getSnippet()
// address, getLatLonPoint() point, toString() the name; places() reads them from stubs/resources/amap/places.txt.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiItem {
    private static List<PoiItem> places;
    private final String name, address, district;
    public final String township;
    private final LatLonPoint point;

    private PoiItem(String[] f) {
        name = f[0];
        address = f[1];
        district = f[2];
        township = f[3];
        point = new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]));
    }

    /**
     * The real PoiItem keeps no such list and only holds what a search returns; this stub parses
     * /amap/places.txt once (name|address|district|township|lat|lng, skipping blank and # lines)
     * for its searches.
     */
    public static synchronized List<PoiItem> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(PoiItem.class.getResourceAsStream("/amap/places.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) places.add(new PoiItem(line.split("\\|")));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    public String getAdName() {
        return district;
    }

    public String getTitle() {
        return name;
    }

    public String getSnippet() {
        return address;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    @Override
    public String toString() {
        return name;
    }
}
