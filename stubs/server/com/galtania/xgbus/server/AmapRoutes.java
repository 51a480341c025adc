/*
 * Stand-in for AMap's search service (which the app's AMap search stand-ins ask instead): GET, plain JSON,
 * computed from the network in the data file (stations, lines). The made-up network lies in 湖北省孝感市孝南区.
 *   /amap/inputtips?keywords=&city=&citylimit=  -> {"tips":[{name, district, address (lines through it, "1路;2路"),
 *                                                  point:{latitude, longitude}}]}   stations whose name holds the keywords
 *   /amap/regeocode?lat=&lon=&radius=            -> {formatAddress, province, city, district,
 *                                                  stations:[{name, distance (m), latitude, longitude}]}
 *                                                  the stations within radius (at least the nearest, at most 5);
 *                                                  formatAddress = province + city + district + nearest name + "附近"
 *   /amap/busline?name=&city=                    -> {"buslines":[{busLineName, directionsCoordinates:[{latitude, longitude}],
 *                                                  busStations:[{busStationName, latLonPoint:{latitude, longitude}}]}]}
 *                                                  the line by number ("1" or "1路"), up direction then down
 * A city other than this one gives no tips (with citylimit=true) and no lines. Missing lat/lon: HTTP 404.
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AmapRoutes {
    private static final String PROVINCE = "湖北省";
    private static final String CITY = "孝感市";
    private static final String DISTRICT = "孝南区";

    static void register(final StubServer s) {
        s.route("/amap/inputtips", null, c -> {
            List<Map<String, Object>> tips = new ArrayList<>();
            String keywords = c.p("keywords") == null ? "" : c.p("keywords").trim();
            boolean elsewhere = "true".equals(c.p("citylimit")) && !inCity(c.p("city"));
            for (JsonElement e : s.arr("stations")) {
                JsonObject st = e.getAsJsonObject();
                // Only bus stations of the data file can match here, by plain substring of their
                // names, whereas AMap's input tips also suggests other kinds of places such as
                // streets, buildings and shops.
                if (!keywords.isEmpty() && !elsewhere && st.get("name").getAsString().contains(keywords)) {
                    Map<String, Object> tip = new LinkedHashMap<>();
                    tip.put("name", st.get("name").getAsString());
                    tip.put("district", PROVINCE + CITY + DISTRICT);
                    tip.put("address", String.join(";", linesThrough(s, st.get("id").getAsString())));
                    tip.put("point", point(st));
                    tips.add(tip);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tips", tips);
            return m;
        });

        s.route("/amap/regeocode", null, c -> {
            if (c.p("lat") == null || c.p("lon") == null) {
                return null;
            }
            double lat = Double.parseDouble(c.p("lat"));
            double lon = Double.parseDouble(c.p("lon"));
            double radius = c.p("radius") == null ? 1000 : Double.parseDouble(c.p("radius"));
            List<JsonObject> byDistance = new ArrayList<>();
            for (JsonElement e : s.arr("stations")) {
                byDistance.add(e.getAsJsonObject());
            }
            byDistance.sort(Comparator.comparingDouble(st -> distance(lat, lon, st)));
            List<Map<String, Object>> near = new ArrayList<>();
            for (JsonObject st : byDistance) {
                double d = distance(lat, lon, st);
                if (near.size() == 5 || (!near.isEmpty() && d > radius)) {
                    break;
                }
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("name", st.get("name").getAsString());
                n.put("distance", Math.round(d));
                n.putAll(point(st));
                near.add(n);
            }
            // Any point, however far from this district, gets these fixed province, city and
            // district names, unlike AMap's reverse geocoding, which names the region the point
            // actually lies in.
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("formatAddress", PROVINCE + CITY + DISTRICT + (near.isEmpty() ? "" : near.get(0).get("name") + "附近"));
            m.put("province", PROVINCE);
            m.put("city", CITY);
            m.put("district", DISTRICT);
            m.put("stations", near);
            return m;
        });

        s.route("/amap/busline", null, c -> {
            List<Map<String, Object>> items = new ArrayList<>();
            String name = c.p("name") == null ? "" : c.p("name").trim().replaceFirst("路$", "");
            JsonObject line = inCity(c.p("city")) ? s.line(name) : null;
            if (line != null) {
                for (String dir : new String[]{"S", "X"}) {
                    List<String> ids = s.stops(line, dir);
                    List<Map<String, Object>> coords = new ArrayList<>();
                    List<Map<String, Object>> stations = new ArrayList<>();
                    for (String id : ids) {
                        JsonObject st = s.station(id);
                        coords.add(point(st));
                        Map<String, Object> bs = new LinkedHashMap<>();
                        bs.put("busStationName", st.get("name").getAsString());
                        bs.put("latLonPoint", point(st));
                        stations.add(bs);
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("busLineName", line.get("name").getAsString() + "路(" + stations.get(0).get("busStationName")
                            + "--" + stations.get(stations.size() - 1).get("busStationName") + ")");
                    item.put("directionsCoordinates", coords);
                    item.put("busStations", stations);
                    items.add(item);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("buslines", items);
            return m;
        });
    }

    /** no city given, or this one ("孝感" or "孝感市") */
    private static boolean inCity(String city) {
        return city == null || city.isEmpty() || CITY.startsWith(city) || city.startsWith(CITY);
    }

    private static List<String> linesThrough(StubServer s, String stationId) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : s.arr("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (s.stops(l, "S").contains(stationId) || s.stops(l, "X").contains(stationId)) {
                names.add(l.get("name").getAsString() + "路");
            }
        }
        return names;
    }

    private static Map<String, Object> point(JsonObject st) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("latitude", st.get("lat").getAsDouble());
        p.put("longitude", st.get("lng").getAsDouble());
        return p;
    }

    /** great-circle distance in metres */
    private static double distance(double lat, double lon, JsonObject st) {
        double f1 = Math.toRadians(lat);
        double f2 = Math.toRadians(st.get("lat").getAsDouble());
        double dl = Math.toRadians(st.get("lng").getAsDouble() - lon);
        double h = Math.pow(Math.sin((f2 - f1) / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }
}
