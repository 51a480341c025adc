/*
 * Stand-in for the app's API server: the calls of the "me" tab, messages, profile and nearby map
 * (about/dao AboutDao, SysDao except getMynotice, near/dao NearDao, BindPhone's weixin_bind and the
 * avatar upload of User_pic_activity).
 *
 * Data keys: development (DevelopmentBean row), sysnotices [{title, content, createDate}],
 * tucao (seed posts, TuCaoBean rows with ReplyMessage).
 * State: "tucao" = the tucao posts (seeded from data; the tucao routes add to it),
 * "feedback" = the feedback messages FeedBackActivity sends (MyMessageBean rows, by memberId),
 * "noticeRead" (see StartRoutes).
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AboutRoutes {

    static final double NEAR_METERS = 1000;

    static void register(final StubServer s) {
        // stations within NEAR_METERS of the point, nearest first, with the lines that stop there
        s.route("/API/bus/stationGPS.aspx", "getNearStration", c -> {
            double lat = Double.parseDouble(c.p("Latitude"));
            double lon = Double.parseDouble(c.p("Longitude"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : s.arr("stations")) {
                JsonObject st = e.getAsJsonObject();
                double d = meters(lat, lon, st.get("lat").getAsDouble(), st.get("lng").getAsDouble());
                List<String> lines = linesAt(s, st.get("id").getAsString());
                if (d > NEAR_METERS || lines.isEmpty()) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("distance", Math.round(d));
                m.put("strstation", st.get("name").getAsString());
                m.put("Latitude", st.get("lat").getAsString());
                m.put("Longitude", st.get("lng").getAsString());
                m.put("lineno", String.join(",", lines));
                rows.add(m);
            }
            rows.sort((a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
            return rows.isEmpty() ? StubServer.fail("附近暂无站点") : StubServer.ok(rows);
        });

        s.route("/API/bus/development.aspx", "getDevelopment", c -> StubServer.ok(StubServer.list(
                s.resolve(s.arr("development")).getAsJsonArray())));

        // system notices, newest first, paged (raw or encoded, as the request came)
        s.route("/API/bus/busnotice.aspx", "getBusHeadLines", c -> {
            List<JsonElement> all = StubServer.list(s.arr("sysnotices"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                JsonObject n = all.get(i).getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ROWID", i + 1);
                m.put("title", n.get("title").getAsString());
                m.put("content", n.get("content").getAsString());
                m.put("createDate", n.get("createDate").getAsString());
                rows.add(m);
            }
            return page(rows, c, 20);
        });

        s.route("/API/bus/busnotice.aspx", "readMynotice", c -> {
            String member = c.p("memberId") == null ? "" : c.p("memberId");
            s.<String>set("noticeRead").addAll(StartRoutes.noticeItems(s, member, String.valueOf(c.p("notice_type"))));
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : s.arr("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("notice_type").getAsString().equals(c.p("notice_type"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("notice_type", c.p("notice_type"));
                    row.put("flag", "0");
                    row.put("content", n.get("content").getAsString());
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });

        // the tucao wall, newest first
        s.route("/API/bus/userMassage.aspx", "getAdvicelist", c -> {
            List<Map<String, Object>> posts = new ArrayList<>(tucaos(s));
            Collections.reverse(posts);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                Map<String, Object> m = new LinkedHashMap<>(p);
                m.put("ROWID", rows.size() + 1);
                m.remove("ReplyMessage");
                m.remove("pic");
                Object last = lastReply(p);
                m.put("Replyuser", last == null ? "" : ((Map<?, ?>) last).get("createuser"));
                m.put("Replydate", last == null ? "" : ((Map<?, ?>) last).get("createdate"));
                rows.add(m);
            }
            return page(rows, c, 20);
        });

        // one post with its replies (TuCaoDetialsBean / TuCaoBean: pic + ReplyMessage)
        s.route("/API/bus/userMassage.aspx", "getAdvicelistdetail", c -> {
            for (Map<String, Object> p : tucaos(s)) {
                if (String.valueOf(p.get("message_Id")).equals(c.p("message_Id"))) {
                    Map<String, Object> m = new LinkedHashMap<>(p);
                    m.put("pic", p.get("user_pic"));
                    return StubServer.ok(Collections.singletonList(m));
                }
            }
            return StubServer.fail("该吐槽不存在");
        });

        // the member's own feedback messages, newest first
        s.route("/API/bus/userMassage.aspx", "userMassagelist", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> f : feedback(s)) {
                if (String.valueOf(f.get("memberId")).equals(c.p("memberId"))) {
                    rows.add(0, f);
                }
            }
            return StubServer.ok(rows);
        });

        // profile change: only the field named by "type" changes (the avatar comes as a multipart upload)
        s.route("/API/member/member_person.aspx", "member_person_info", c -> personInfo(s, c.params));

        // WeChat sign-in without a bound phone: the SMS code binds the openid to the phone's member
        s.route("/API/member/member_weixin_sign.aspx", "weixin_bind", c -> {
            String phone = c.p("mobile");
            String kept = phone == null ? null : s.lastSmsCode(phone);
            if (kept == null || !kept.equals(c.p("code"))) {
                return StubServer.fail("验证码错误");
            }
            Map<String, Object> m = s.member(phone);
            m.put("weixin_openId", c.p("openid"));
            m.put("user_name", c.p("nickname"));
            m.put("user_sex", c.p("sex"));
            m.put("user_pic", c.p("headimgurl"));
            m.put("user_area", c.p("area"));
            m.put("member_platform", c.p("platform"));
            m.put("member_regist", c.p("member_regist"));
            return StubServer.ok(Collections.singletonList(m));
        });
    }

    private static Map<String, Object> personInfo(StubServer s, Map<String, String> p) {
        Map<String, Object> m = s.memberById(p.get("memberId"));
        if (m == null) {
            return StubServer.fail("用户不存在");
        }
        String type = p.get("type");
        if ("user_pic".equals(type)) {
            // the picture just uploaded (User_pic_activity saves it as user_icon.jpg), under a name of its own
            String name = "user_" + m.get("member_id") + "_" + (s.<String>set("avatars").size() + 1) + ".jpg";
            s.<String>set("avatars").add(name);
            byte[] uploaded = s.uploads.get("user_icon.jpg");
            if (uploaded != null) {
                s.uploads.put(name, uploaded);
            }
            m.put("user_pic", s.url() + "/img/" + name);
        } else if ("user_name".equals(type) || "user_sex".equals(type) || "user_area".equals(type)) {
            m.put(type, p.get(type));
        } else {
            return StubServer.fail("参数错误");
        }
        return StubServer.ok(Collections.singletonList(m));
    }

    /** PageIndex / PageSize (default 1 / defaultSize) over rows, with the paging fields of the list beans */
    static Map<String, Object> page(List<Map<String, Object>> rows, StubServer.Call c, int defaultSize) {
        int index = c.p("PageIndex") == null ? 1 : Integer.parseInt(c.p("PageIndex"));
        int size = c.p("PageSize") == null ? defaultSize : Integer.parseInt(c.p("PageSize"));
        int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
        Map<String, Object> m = from >= rows.size() && index > 1 ? StubServer.fail("暂无更多")
                : StubServer.ok(rows.subList(from, Math.min(rows.size(), from + size)));
        m.put("pageSize", size);
        m.put("currentpageIndex", index);
        m.put("totalNumber", rows.size());
        m.put("maxpagenumber", (rows.size() + size - 1) / size);
        return m;
    }

    /** the tucao posts kept in state "tucao", seeded from the data file on first use */
    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> tucaos(StubServer s) {
        Object v = s.state.get("tucao");
        if (v == null) {
            List<Map<String, Object>> posts = Collections.synchronizedList(new ArrayList<>());
            for (JsonElement e : s.arr("tucao")) {
                posts.add(StubServer.GSON.fromJson(e, LinkedHashMap.class));
            }
            for (Map<String, Object> p : posts) {
                p.put("message_Id", ((Number) p.get("message_Id")).intValue());
            }
            s.state.put("tucao", posts);
            v = posts;
        }
        return (List<Map<String, Object>>) v;
    }

    /** the feedback messages kept in state "feedback" */
    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> feedback(StubServer s) {
        Object v = s.state.get("feedback");
        if (v == null) {
            v = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            s.state.put("feedback", v);
        }
        return (List<Map<String, Object>>) v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    private static Object lastReply(Map<String, Object> post) {
        Object r = post.get("ReplyMessage");
        return r instanceof List && !((List<?>) r).isEmpty() ? ((List<?>) r).get(((List<?>) r).size() - 1) : null;
    }

    private static List<String> linesAt(StubServer s, String stationId) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : s.arr("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (s.stops(l, "S").contains(stationId) || s.stops(l, "X").contains(stationId)) {
                names.add(l.get("name").getAsString());
            }
        }
        return names;
    }

    /** great-circle distance in metres */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
