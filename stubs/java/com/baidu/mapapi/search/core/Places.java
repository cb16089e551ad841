// Part of the stand-in for the Baidu map search SDK (not an SDK class): the places that POI search and
// geocoding answer from, read once from the class-path resource baidu-places.json, and delivery of
// results on the main thread, where the SDK hands them over.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {

    private static List<PoiInfo> places;

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            List<PoiInfo> list = new ArrayList<>();
            try (InputStream in = Places.class.getClassLoader().getResourceAsStream("baidu-places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo info = new PoiInfo();
                    info.city = o.getString("city");
                    info.name = o.getString("name");
                    info.address = o.getString("address");
                    info.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    info.type = PoiInfo.POITYPE.valueOf(o.optString("type", "POINT"));
                    list.add(info);
                }
            } catch (Exception e) {
                throw new IllegalStateException("baidu-places.json not readable from the class path", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** City names match with or without the trailing 市 ("成都" and "成都市"). */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && strip(a).equals(strip(b)) && !strip(a).isEmpty();
    }

    private static String strip(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
