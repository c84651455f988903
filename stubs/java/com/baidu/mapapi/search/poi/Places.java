// Part of the Baidu search stand-in (not SDK API): the places that PoiSearch and GeoCoder answer from, read from places.json beside this class.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static List<PoiInfo> all;

    /**
     * Places in city (any city when empty; "北京" matches "北京市") whose name or address holds
     * keyword (any when empty). When near is given, only those within radius metres, nearest first.
     */
    public static synchronized List<PoiInfo> find(String city, String keyword, final LatLng near, int radius) {
        if (all == null) {
            all = load();
        }
        String c = city == null ? "" : city.replace("市", "");
        String k = keyword == null ? "" : keyword.trim();
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo p : all) {
            if (p.city.replace("市", "").startsWith(c) && (p.name.contains(k) || p.address.contains(k))
                    && (near == null || distance(near, p.location) <= radius)) {
                found.add(p);
            }
        }
        if (near != null) {
            Collections.sort(found, Comparator.comparingDouble(p -> distance(near, p.location)));
        }
        return found;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiInfo> load() {
        List<PoiInfo> places = new ArrayList<>();
        try (Reader reader = new InputStreamReader(Places.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject o = element.getAsJsonObject();
                PoiInfo p = new PoiInfo();
                p.uid = o.get("uid").getAsString();
                p.name = o.get("name").getAsString();
                p.address = o.get("address").getAsString();
                p.city = o.get("city").getAsString();
                p.province = o.get("province").getAsString();
                p.location = new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
                places.add(p);
            }
        } catch (IOException e) {
            throw new IllegalStateException("places.json unreadable", e);
        }
        return places;
    }
}
