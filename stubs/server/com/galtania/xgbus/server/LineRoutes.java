/*
 * Stand-in for the app's API server: the line and favourite calls (line/dao LineDao except getBusline,
 * which StartRoutes answers, and getLineStationsOffGps, which StationRoutes answers; collection/dao
 * CollectionDao; LineMapActivity2's bus poll).
 *
 * Buses on the way come from StubServer.busesOn (they advance with the clock, 2 min a stop): station_no is
 * the index of the stop reached in the direction asked, on_station 0 while the bus is at that stop and 1
 * once it has left it for the next one; Latitude/Longitude lie between the two stops. The reminder of the
 * line detail screen polls the same getBusOnWay call.
 * State: "favourites" = the favourites AddbusCollection makes (CollectionBean rows; memberId kept),
 * "feedback" (AboutRoutes.feedback) gets what adduserMassage sends.
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LineRoutes {

    static void register(final StubServer s) {
        // the lines (both directions) that stop at the station of that name
        s.route("/API/bus/buslist.aspx", "getstoplinecount", c -> {
            List<Object> rows = new ArrayList<>();
            String id = stationId(s, c.p("stationName"));
            for (JsonElement e : s.arr("lines")) {
                JsonObject l = e.getAsJsonObject();
                for (String dir : new String[]{"S", "X"}) {
                    if (id != null && s.stops(l, dir).contains(id)) {
                        rows.add(StartRoutes.lineRow(l, dir, s));
                    }
                }
            }
            return rows.isEmpty() ? StubServer.fail("暂无经过该站点的线路") : StubServer.ok(rows);
        });

        s.route("/API/bus/buslist.aspx", "getBusLineByNum", c -> {
            JsonObject l = s.line(c.p("LineNo") == null ? "" : c.p("LineNo"));
            if (l == null) {
                return StubServer.fail("暂无该线路");
            }
            return StubServer.ok(Collections.singletonList(StartRoutes.lineRow(l, dir(c.p("Linedirection")), s)));
        });

        // the stops of a line in one direction; strstation = the stop nearest the given point
        s.route("/API/bus/stationGPS.aspx", "getBusStation", c -> stations(s, c));
        s.route("/V3/bus/buslinesearch.aspx", "busline", c -> stations(s, c));

        s.route("/API/bus/stationGPS.aspx", "getBusOnWay", c -> {
            JsonObject l = s.line(c.p("LineNo") == null ? "" : c.p("LineNo"));
            if (l == null || !l.get("gps").getAsBoolean()) {
                return StubServer.fail("暂无运行车辆信息");
            }
            String dir = dir(c.p("Linedirection"));
            List<String> stops = s.stops(l, dir);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : s.busesOn(l, dir)) {
                int i = (Integer) b.get("index");
                boolean left = (Boolean) b.get("arriving") && i < stops.size() - 1;
                JsonObject from = s.station(stops.get(i));
                JsonObject to = s.station(stops.get(left ? i + 1 : i));
                double part = left ? 0.5 : 0;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Latitude", coord(from, to, "lat", part));
                m.put("Longitude", coord(from, to, "lng", part));
                m.put("station_no", i);
                m.put("on_station", left ? 1 : 0);
                m.put("bus_index", b.get("no"));
                rows.add(m);
            }
            // the bus farthest along first
            rows.sort((a, b) -> (Integer) b.get("station_no") - (Integer) a.get("station_no"));
            return rows.isEmpty() ? StubServer.fail("暂无运行车辆信息") : StubServer.ok(rows);
        });

        s.route("/API/bus/busCollection.aspx", "AddbusCollection", c -> {
            String member = c.p("memberId");
            if (member == null || member.isEmpty() || s.memberById(member) == null) {
                return StubServer.fail("请先登录");
            }
            boolean line = "line".equals(c.p("className"));
            String no = line ? nz(c.p("Line_no")) : "";
            String station = line ? "" : nz(c.p("line_station"));
            if (line ? s.line(no) == null : stationId(s, station) == null) {
                return StubServer.fail(line ? "暂无该线路" : "暂无该站点");
            }
            synchronized (favourites(s)) {
                for (Map<String, Object> f : favourites(s)) {
                    if (member.equals(f.get("memberId")) && no.equals(f.get("Line_no")) && station.equals(f.get("line_station"))
                            && (!line || nz(c.p("Line_direction")).equals(f.get("Line_direction")))) {
                        return StubServer.fail("已收藏");
                    }
                }
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("Id", next(s));
                f.put("Line_no", no);
                f.put("Line_direction", line ? nz(c.p("Line_direction")) : "");
                f.put("class", line ? "line" : "station");
                f.put("createdate", AboutRoutes.now());
                f.put("memberId", member);
                f.put("isdelete", 0);
                f.put("line_station", station);
                favourites(s).add(f);
            }
            return StubServer.ok(new ArrayList<>());
        });

        s.route("/API/bus/busCollection.aspx", "getuserCollection", c -> {
            List<Object> rows = new ArrayList<>();
            synchronized (favourites(s)) {
                for (Map<String, Object> f : favourites(s)) {
                    if (f.get("memberId").equals(c.p("memberId"))) {
                        rows.add(f);
                    }
                }
            }
            return StubServer.ok(rows);
        });

        s.route("/API/bus/busCollection.aspx", "deleteuserCollection", c -> {
            synchronized (favourites(s)) {
                for (Map<String, Object> f : favourites(s)) {
                    if (String.valueOf(f.get("Id")).equals(c.p("Id"))) {
                        favourites(s).remove(f);
                        return StubServer.ok(new ArrayList<>());
                    }
                }
            }
            return StubServer.fail("该收藏不存在");
        });

        // a line error report / feedback: kept for the member's message list (AboutRoutes userMassagelist)
        s.route("/API/bus/userMassage.aspx", "adduserMassage", c -> {
            if (nz(c.p("content")).trim().isEmpty()) {
                return StubServer.fail("请填写反馈内容");
            }
            if (s.line(nz(c.p("linemunber"))) == null) {
                return StubServer.fail("暂无该线路");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", String.valueOf(AboutRoutes.feedback(s).size() + 1));
            m.put("content", c.p("content"));
            m.put("createdate", AboutRoutes.now());
            m.put("createuser", nz(c.p("name")));
            m.put("phone", nz(c.p("phone")));
            m.put("linemunber", c.p("linemunber"));
            m.put("firstclass", nz(c.p("firstclass")));
            m.put("secondclass", nz(c.p("secondclass")));
            m.put("remark", nz(c.p("remark")));
            m.put("remarkdate", nz(c.p("remarkdate")));
            m.put("Replyuser", "");
            m.put("Replydate", "");
            m.put("IsReply", "0");
            m.put("isdelete", "0");
            m.put("memberId", nz(c.p("memberId")));
            AboutRoutes.feedback(s).add(m);
            return StubServer.ok(new ArrayList<>());
        });
    }

    /** getBusStation (Station_Name_New_Bean), busline (Line_Station_Bean) */
    private static Object stations(StubServer s, StubServer.Call c) {
        JsonObject l = s.line(c.p("LineNo") == null ? "" : c.p("LineNo"));
        if (l == null) {
            return StubServer.fail("暂无该线路");
        }
        String dir = dir(c.p("Linedirection"));
        List<String> stops = s.stops(l, dir);
        double lat = number(c.p("Latitude"));
        double lon = number(c.p("Longitude"));
        String nearest = null;
        double best = Double.MAX_VALUE;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < stops.size(); i++) {
            JsonObject st = s.station(stops.get(i));
            double d = AboutRoutes.meters(lat, lon, st.get("lat").getAsDouble(), st.get("lng").getAsDouble());
            if (d < best) {
                best = d;
                nearest = st.get("name").getAsString();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", i + 1);
            m.put("Line_No", l.get("name").getAsString());
            m.put("Station_Name", st.get("name").getAsString());
            m.put("station_Index", String.valueOf(i + 1));
            m.put("Longitude", st.get("lng").getAsString());
            m.put("Latitude", st.get("lat").getAsString());
            m.put("Line_direction", dir);
            m.put("distance", String.valueOf(Math.round(d)));
            rows.add(m);
        }
        for (Map<String, Object> m : rows) {
            m.put("strstation", nearest);
        }
        return StubServer.ok(rows);
    }

    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> favourites(StubServer s) {
        Object v = s.state.get("favourites");
        if (v == null) {
            v = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            s.state.put("favourites", v);
        }
        return (List<Map<String, Object>>) v;
    }

    private static synchronized int next(StubServer s) {
        Integer n = (Integer) s.state.getOrDefault("favouriteId", 0);
        s.state.put("favouriteId", n + 1);
        return n + 1;
    }

    private static String stationId(StubServer s, String name) {
        for (JsonElement e : s.arr("stations")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    private static double coord(JsonObject from, JsonObject to, String key, double part) {
        double a = from.get(key).getAsDouble();
        return a + (to.get(key).getAsDouble() - a) * part;
    }

    private static String dir(String d) {
        return "X".equalsIgnoreCase(d) ? "X" : "S";
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }
}
