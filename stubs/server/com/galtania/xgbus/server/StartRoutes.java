/*
 * Stand-in for the app's API server: the calls of the app's start and SMS sign-in (LoadDao.upData,
 * loadADList, SendMessage, sms_loading, wxLogin; SysDao.getMynotice; LineDao.getLineListNew/getLineList).
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartRoutes {

    static void register(final StubServer s) {
        s.route("/API/bus/appVersion.aspx", "appVersion", c -> StubServer.ok(StubServer.list(
                s.resolve(s.arr("update")).getAsJsonArray())));

        // resourcesId = the start ad the app showed last ("-1" none): counted in its totalCount
        s.route("/API/galtania/open_screen_ad.aspx", "open_screen_ad", c -> {
            Map<String, Integer> shown = s.state.containsKey("adShown") ? adShown(s) : new LinkedHashMap<>();
            s.state.put("adShown", shown);
            String id = c.p("resourcesId");
            if (id != null && !id.equals("-1")) {
                shown.merge(id, 1, Integer::sum);
            }
            JsonObject ads = s.resolve(s.data.getAsJsonObject("ads")).getAsJsonObject();
            for (JsonElement e : ads.getAsJsonArray("start_ad")) {
                JsonObject ad = e.getAsJsonObject();
                ad.addProperty("totalCount", String.valueOf(shown.getOrDefault(ad.get("resourcesId").getAsString(), 0)));
            }
            Map<String, Object> m = StubServer.ok(null);
            m.remove("jsondata");
            for (Map.Entry<String, JsonElement> e : ads.entrySet()) {
                m.put(e.getKey(), e.getValue());
            }
            return m;
        });

        s.route("/API/member/sendCode.aspx", "sendCode", c -> {
            String phone = c.p("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.fail("手机号码格式不正确");
            }
            s.newSmsCode(phone);
            return StubServer.ok(new ArrayList<>());
        });

        s.route("/API/member/member_mobile_sign.aspx", "mobile_sign", c -> {
            String phone = c.p("mobile");
            String kept = phone == null ? null : s.lastSmsCode(phone);
            if (kept == null) {
                return StubServer.fail("请先获取验证码");
            }
            if (!kept.equals(c.p("code"))) {
                return StubServer.fail("验证码错误");
            }
            List<Object> rows = new ArrayList<>();
            rows.add(s.member(phone));
            return StubServer.ok(rows);
        });

        // a member bound to that WeChat openid, or an empty jsondata (then the app binds a phone)
        s.route("/API/member/member_weixin_sign.aspx", "weixin_login", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> m : s.members()) {
                if (c.p("openid") != null && c.p("openid").equals(m.get("weixin_openId"))) {
                    rows.add(m);
                }
            }
            return StubServer.ok(rows);
        });

        // three rows in the order MessageActivity shows them; flag = the member's unread items of that type
        s.route("/API/bus/busnotice.aspx", "getMynotice", c -> {
            String member = c.p("memberId") == null ? "" : c.p("memberId");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : s.arr("notices")) {
                JsonObject n = e.getAsJsonObject();
                String type = n.get("notice_type").getAsString();
                int unread = 0;
                for (String item : noticeItems(s, member, type)) {
                    unread += s.<String>set("noticeRead").contains(item) ? 0 : 1;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("notice_type", type);
                row.put("flag", String.valueOf(unread));
                row.put("content", n.get("content").getAsString());
                rows.add(row);
            }
            return StubServer.ok(rows);
        });

        // LineNo "" = every line, else the lines whose number holds the typed text (exact match first);
        // both directions, S before X. Fewer than 100 rows: the app takes it as the last page.
        s.route("/API/bus/buslist.aspx", "getBusline", c -> {
            String no = c.p("LineNo") == null ? "" : c.p("LineNo").trim();
            List<Object> exact = new ArrayList<>();
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : s.arr("lines")) {
                JsonObject l = e.getAsJsonObject();
                String name = l.get("name").getAsString();
                if (name.contains(no)) {
                    List<Object> into = name.equals(no) ? exact : rows;
                    into.add(lineRow(l, "S", s));
                    into.add(lineRow(l, "X", s));
                }
            }
            exact.addAll(rows);
            return StubServer.ok(exact);
        });
    }

    @SuppressWarnings("unchecked")
    /**
     * What the member has to read under a notice type, a key each ("noticeRead" holds the keys read):
     * others' replies to the member's own tucaos, the member's own feedback, the system notices.
     */
    static List<String> noticeItems(StubServer s, String member, String type) {
        List<String> items = new ArrayList<>();
        if (type.equals("system_notice")) {
            for (JsonElement e : s.arr("sysnotices")) {
                items.add(member + "|" + type + "|" + e.getAsJsonObject().get("title").getAsString());
            }
        } else if (type.equals("evaluate_notice") && !member.isEmpty()) {
            for (Map<String, Object> p : AboutRoutes.tucaos(s)) {
                if (!member.equals(p.get("memberId"))) {
                    continue;
                }
                for (Object r : (List<?>) p.get("ReplyMessage")) {
                    if (!member.equals(((Map<?, ?>) r).get("memberId"))) {
                        items.add(member + "|" + type + "|" + p.get("message_Id") + "/" + ((Map<?, ?>) r).get("Id"));
                    }
                }
            }
        } else if (type.equals("feedback_notice") && !member.isEmpty()) {
            for (Map<String, Object> f : AboutRoutes.feedback(s)) {
                if (member.equals(f.get("memberId"))) {
                    items.add(member + "|" + type + "|" + f.get("Id"));
                }
            }
        }
        return items;
    }

    private static Map<String, Integer> adShown(StubServer s) {
        return (Map<String, Integer>) s.state.get("adShown");
    }

    /** one line in one direction, as LineListBeanNew / LineListBean read it */
    static Map<String, Object> lineRow(JsonObject l, String dir, StubServer s) {
        List<String> stops = s.stops(l, dir);
        JsonObject summer = l.getAsJsonObject("summer");
        JsonObject winter = l.getAsJsonObject("winter");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(l.get("id").getAsInt() * 2 - ("S".equals(dir) ? 1 : 0)));
        m.put("Line_No", l.get("name").getAsString());
        m.put("startStation_Name", s.station(stops.get(0)).get("name").getAsString());
        m.put("endStation_Name", s.station(stops.get(stops.size() - 1)).get("name").getAsString());
        m.put("firstTime", summer.get("first").getAsString());
        m.put("lastTime", summer.get("last").getAsString());
        m.put("firstTime_winter", winter.get("first").getAsString());
        m.put("lastTime_winter", winter.get("last").getAsString());
        m.put("Line_direction", dir);
        m.put("Line_GSP", l.get("gps").getAsBoolean() ? "1" : "0");
        m.put("stationCount", String.valueOf(stops.size()));
        m.put("busprice", l.get("fare").getAsString());
        m.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return m;
    }
}
