/*
 * Stand-in for the app's API server: the calls of trip planning and error reports (station/dao StationDao
 * and the direct getBusstrstation copies, error/dao ErrorDao, LineDao.getLineStationsOffGps).
 *
 * getBusstrstation: stations whose name holds the text ("" = all). searchBusOnWay: plans computed from the
 * network: a named end is the station of that name, else the first whose name holds it; an end sent without a
 * name is the stations within WALK_METERS of its coordinates; direct plans come back with returncode 0 (NonoBean), else
 * plans with one change at a shared stop with returncode 1 (ChangeBean), else returncode 2.
 * addAdvice (shared by ErrorDao and TucaoDao): "纠错" reports are kept in state "errorReports" (the
 * ErrorClassifyListBean row plus memberId); any other firstclass becomes a post of the tucao wall
 * (AboutRoutes.tucaos). getErrorClassify / getErrorList: a member's reports by category.
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StationRoutes {

    static final double WALK_METERS = 800;
    static final int MAX_PLANS = 5;
    static final String[] ERROR_CLASSES = {"线路信息错误", "发现漏车", "发现幽灵车", "车辆到站不准确", "站点标识错误"};

    static void register(final StubServer s) {
        s.route("/API/bus/stationGPS.aspx", "getBusstrstation", c -> {
            String key = c.p("BournStrstation") == null ? "" : c.p("BournStrstation").trim();
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : s.arr("stations")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("name").getAsString().contains(key)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("Station_Name", st.get("name").getAsString());
                    m.put("Latitude", st.get("lat").getAsString());
                    m.put("Longitude", st.get("lng").getAsString());
                    rows.add(m);
                }
            }
            return rows.isEmpty() ? StubServer.fail("暂无该站点信息") : StubServer.ok(rows);
        });

        s.route("/API/bus/buslist.aspx", "searchBusOnWay", c -> {
            List<String> from = ends(s, c.p("myStrstation"), c.p("Latitude"), c.p("Longitude"));
            List<String> to = ends(s, c.p("BournStrstation"), c.p("endLatitude"), c.p("endLongitude"));
            if (from.isEmpty() || to.isEmpty()) {
                return noPlan(from.isEmpty() ? "未找到起点附近的站点" : "未找到终点附近的站点");
            }
            List<Map<String, Object>> direct = direct(s, from, to);
            if (!direct.isEmpty()) {
                return StubServer.ok(direct);
            }
            List<Map<String, Object>> change = change(s, from, to);
            if (change.isEmpty()) {
                return noPlan("暂无合适的乘车方案");
            }
            Map<String, Object> m = StubServer.ok(change);
            m.put("returncode", 1);
            return m;
        });

        s.route("/API/bus/stationGPS.aspx", "buslineNoGps", c -> {
            JsonObject l = c.p("LineNo") == null ? null : s.line(c.p("LineNo"));
            if (l == null) {
                return StubServer.fail("暂无该线路信息");
            }
            List<Object> rows = new ArrayList<>();
            for (String id : s.stops(l, c.p("Linedirection"))) {
                JsonObject st = s.station(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Line_No", Integer.parseInt(l.get("name").getAsString()));
                m.put("Station_Name", st.get("name").getAsString());
                m.put("Longitude", st.get("lng").getAsDouble());
                m.put("Latitude", st.get("lat").getAsDouble());
                m.put("station_Index", rows.size() + 1);
                rows.add(m);
            }
            return StubServer.ok(rows);
        });

        s.route("/API/bus/userMassage.aspx", "addAdvice", c -> {
            if (c.p("content") == null || c.p("content").trim().isEmpty()) {
                return StubServer.fail("请填写内容");
            }
            if (!"纠错".equals(c.p("firstclass"))) {
                List<Map<String, Object>> posts = AboutRoutes.tucaos(s);
                Map<String, Object> p = new LinkedHashMap<>();
                int id = 0;
                for (Map<String, Object> other : posts) {
                    id = Math.max(id, (Integer) other.get("message_Id"));
                }
                p.put("message_Id", id + 1);
                p.put("content", c.p("content"));
                p.put("createdate", AboutRoutes.now());
                p.put("createuser", c.p("name"));
                p.put("firstclass", c.p("firstclass"));
                p.put("memberId", c.p("memberId") == null ? "" : c.p("memberId"));
                p.put("user_pic", "default");
                p.put("ReplyMessage", new ArrayList<>());
                posts.add(p);
                return StubServer.ok(new ArrayList<>());
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("memberId", c.p("memberId") == null ? "" : c.p("memberId"));
            r.put("linemunber", c.p("linemunber"));
            r.put("secondclass", c.p("secondclass"));
            r.put("content", c.p("content"));
            r.put("createdate", AboutRoutes.now());
            r.put("remark", c.p("remark"));
            r.put("remarkdate", c.p("remarkdate"));
            r.put("replyuser", "");
            r.put("replydate", "");
            reports(s).add(r);
            s.log("error report: " + r);
            return StubServer.ok(new ArrayList<>());
        });

        // the member's reports counted by category, in the order of the report screen
        s.route("/API/bus/userMassage.aspx", "getErrorClassify", c -> {
            List<Object> rows = new ArrayList<>();
            for (String cls : ERROR_CLASSES) {
                int n = mine(s, c.p("memberId"), cls).size();
                if (n > 0) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("classcount", n);
                    m.put("secondclass", cls);
                    rows.add(m);
                }
            }
            return StubServer.ok(rows);
        });

        // the member's reports of one category, newest first, 10 a page
        s.route("/API/bus/userMassage.aspx", "getErrorList", c -> {
            List<Map<String, Object>> rows = mine(s, c.p("memberId"), c.p("secondclass"));
            Collections.reverse(rows);
            int page = c.p("page") == null ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
                Map<String, Object> m = new LinkedHashMap<>(rows.get(i));
                m.remove("memberId");
                out.add(m);
            }
            return StubServer.ok(out);
        });
    }

    private static Map<String, Object> noPlan(String message) {
        Map<String, Object> m = StubServer.fail(message);
        m.put("returncode", 2);
        return m;
    }

    /** the station ids one end of a trip stands for (see the top) */
    private static List<String> ends(StubServer s, String name, String lat, String lon) {
        List<String> ids = new ArrayList<>();
        String n = name == null || name.equals("null") ? "" : name.trim();
        for (boolean exact : new boolean[]{true, false}) {
            for (JsonElement e : s.arr("stations")) {
                String station = e.getAsJsonObject().get("name").getAsString();
                if (ids.isEmpty() && !n.isEmpty() && (exact ? station.equals(n) : station.contains(n))) {
                    ids.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        if (n.isEmpty() && lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty()) {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lon);
            for (JsonElement e : s.arr("stations")) {
                JsonObject st = e.getAsJsonObject();
                if (AboutRoutes.meters(la, lo, st.get("lat").getAsDouble(), st.get("lng").getAsDouble()) <= WALK_METERS) {
                    ids.add(st.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /** per line and direction, the shortest ride from a start stop to an end stop (NonoBean rows) */
    private static List<Map<String, Object>> direct(StubServer s, List<String> from, List<String> to) {
        List<Map<String, Object>> plans = new ArrayList<>();
        for (JsonElement e : s.arr("lines")) {
            JsonObject l = e.getAsJsonObject();
            for (String dir : new String[]{"S", "X"}) {
                List<String> stops = s.stops(l, dir);
                int[] best = ride(stops, from, to);
                if (best == null) {
                    continue;
                }
                JsonObject a = s.station(stops.get(best[0]));
                JsonObject b = s.station(stops.get(best[1]));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Line_No", l.get("name").getAsString());
                m.put("StartStop", a.get("name").getAsString());
                m.put("strstationCount", String.valueOf(best[1] - best[0]));
                m.put("Line_direction", terminal(s, stops));
                m.put("EndStop", b.get("name").getAsString());
                m.put("EndStoplat", b.get("lat").getAsString());
                m.put("EndStoplon", b.get("lng").getAsString());
                m.put("busprice", l.get("fare").getAsString());
                m.put("Sstoplat", a.get("lat").getAsString());
                m.put("Sstoplon", a.get("lng").getAsString());
                plans.add(m);
            }
        }
        plans.sort((x, y) -> Integer.parseInt((String) x.get("strstationCount")) - Integer.parseInt((String) y.get("strstationCount")));
        return plans.size() > MAX_PLANS ? plans.subList(0, MAX_PLANS) : plans;
    }

    /** one change at a stop both lines serve: per pair of line directions the fewest stops (ChangeBean rows) */
    private static List<Map<String, Object>> change(StubServer s, List<String> from, List<String> to) {
        List<Map<String, Object>> plans = new ArrayList<>();
        for (JsonElement e1 : s.arr("lines")) {
            JsonObject l1 = e1.getAsJsonObject();
            for (JsonElement e2 : s.arr("lines")) {
                JsonObject l2 = e2.getAsJsonObject();
                if (l1 == l2) {
                    continue;
                }
                for (String d1 : new String[]{"S", "X"}) {
                    for (String d2 : new String[]{"S", "X"}) {
                        List<String> s1 = s.stops(l1, d1);
                        List<String> s2 = s.stops(l2, d2);
                        int[] best = null;
                        for (int k = 0; k < s1.size(); k++) {
                            List<String> at = Collections.singletonList(s1.get(k));
                            int[] first = ride(s1, from, at);
                            int[] second = ride(s2, at, to);
                            if (first != null && second != null && (best == null
                                    || first[1] - first[0] + second[1] - second[0] < best[1] - best[0] + best[3] - best[2])) {
                                best = new int[]{first[0], first[1], second[0], second[1]};
                            }
                        }
                        if (best != null) {
                            plans.add(changeRow(s, l1, s1, l2, s2, best));
                        }
                    }
                }
            }
        }
        plans.sort((x, y) -> Integer.parseInt((String) x.get("SstopCount")) - Integer.parseInt((String) y.get("SstopCount")));
        return plans.size() > MAX_PLANS ? plans.subList(0, MAX_PLANS) : plans;
    }

    private static Map<String, Object> changeRow(StubServer s, JsonObject l1, List<String> s1, JsonObject l2,
                                                 List<String> s2, int[] b) {
        JsonObject a = s.station(s1.get(b[0]));
        JsonObject c = s.station(s1.get(b[1]));
        JsonObject z = s.station(s2.get(b[3]));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("StartStop", a.get("name").getAsString());
        m.put("Sstoplon", a.get("lng").getAsString());
        m.put("Sstoplat", a.get("lat").getAsString());
        m.put("SLine_No", l1.get("name").getAsString());
        m.put("S_Linedirection", terminal(s, s1));
        m.put("busprice_one", l1.get("fare").getAsString());
        m.put("SstopCount", String.valueOf(b[1] - b[0] + b[3] - b[2]));
        m.put("Cstop", c.get("name").getAsString());
        m.put("Cstoplon", c.get("lng").getAsString());
        m.put("Cstoplat", c.get("lat").getAsString());
        m.put("CLine_No", l2.get("name").getAsString());
        m.put("EndStop", z.get("name").getAsString());
        m.put("EndStoplon", z.get("lng").getAsString());
        m.put("EndStoplat", z.get("lat").getAsString());
        m.put("E_Linedirection", terminal(s, s2));
        m.put("busprice_two", l2.get("fare").getAsString());
        m.put("StopCount", String.valueOf(b[3] - b[2]));
        return m;
    }

    /** {board index, alight index} of the shortest ride along stops from one of from to one of to, or null */
    private static int[] ride(List<String> stops, List<String> from, List<String> to) {
        int[] best = null;
        for (int i = 0; i < stops.size(); i++) {
            for (int j = i + 1; j < stops.size(); j++) {
                if (from.contains(stops.get(i)) && to.contains(stops.get(j)) && (best == null || j - i < best[1] - best[0])) {
                    best = new int[]{i, j};
                }
            }
        }
        return best;
    }

    private static String terminal(StubServer s, List<String> stops) {
        return s.station(stops.get(stops.size() - 1)).get("name").getAsString();
    }

    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> reports(StubServer s) {
        Object v = s.state.get("errorReports");
        if (v == null) {
            v = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            s.state.put("errorReports", v);
        }
        return (List<Map<String, Object>>) v;
    }

    private static List<Map<String, Object>> mine(StubServer s, String memberId, String secondclass) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(reports(s))) {
            if (String.valueOf(memberId).equals(r.get("memberId")) && String.valueOf(r.get("secondclass")).equals(secondclass)) {
                out.add(r);
            }
        }
        return out;
    }
}
