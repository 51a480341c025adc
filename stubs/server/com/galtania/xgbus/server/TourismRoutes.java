/*
 * Stand-in for the app's API server: the calls of the tourism module, the tucao wall and the reviews
 * (tourism/dao IntroduceDao, OrderPayDao.WXPayQuery; tucao/dao TucaoDao replyAdvice, getmyAdvicelist,
 * delmessage_tucao; evaluate/dao TEvaluateDao). The tucao wall itself (getAdvicelist, getAdvicelistdetail,
 * addAdvice) is answered by AboutRoutes and StationRoutes over the same posts (state "tucao"); orders
 * (PayRoutes.orders), coupons and the coupon activities of the tourism banner by PayRoutes.
 *
 * Data key "tourism": buses (+ rate: fen per km), plans, places, agencies, rents (charter trips: price
 * in fen = base + kilometre x bus rate, twice that for a round-trip plan "往返"), lines (custom lines,
 * running on the listed weekdays, 1 = Monday), cases, reviews (reviews already on the buses).
 * State: "lineAdvice" = the custom-line advice members send; "tourismComments" = the reviews members
 * publish, by order_id (TEvaluateBean rows without order_main).
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the tourism, custom-line, case, WeChat pay-status, tucao reply/own-post/delete and
 * order-review routes on the server. Every handler takes fresh copies of the "tourism" data rows
 * through list, so it can remove or add keys such as base, weekdays and photos without changing
 * the loaded data. What members send is kept in the server's state map ("lineAdvice",
 * "tourismComments") or written into the posts of AboutRoutes.tucaos and the order maps of
 * PayRoutes.orders. A review can be published only once, only for the member's own order in status
 * 交易成功, and its photos can be uploaded only after it is published.
 */
final class TourismRoutes {

    private static final String BUS = "/API/Tourism/bus_info/";
    private static final String RENT = "/API/Tourism/rent_bus/rent_bus_index.aspx";
    private static final String LINE = "/API/Tourism/line_bus/line_bus_index.aspx";
    private static final String TUCAO = "/API/bus/userMassage.aspx";
    private static final String COMMENT = "/API/Tourism/member_order/member_order_comment.aspx";

    static void register(final StubServer s) {
        s.route(BUS + "travel_bus_list.aspx", "travel_bus_list", c -> StubServer.ok(list(s, "buses")));

        // one bus with its photo and the reviews of the orders made with it
        s.route(BUS + "travel_bus_view.aspx", "travel_bus_view", c -> {
            Map<String, Object> bus = find(list(s, "buses"), "bus_Id", c.p("bus_Id"));
            if (bus == null) {
                return StubServer.fail("该车辆不存在");
            }
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("ResourcesId", "1");
            photo.put("ResourcesName", bus.get("bus_name"));
            photo.put("ResourcesURL", bus.get("cover_photo"));
            photo.put("ResourcesFormat", "png");
            photo.put("ResourcesType", "1");
            photo.put("createdate", bus.get("createdate"));
            photo.put("isdelete", "0");
            photo.put("bus_Id", bus.get("bus_Id"));
            bus.put("bus_focus_photo", Collections.singletonList(photo));
            bus.put("bus_remark_photo", new ArrayList<>());
            bus.put("order_comment", busReviews(s, (String) bus.get("bus_Id")));
            return StubServer.ok(Collections.singletonList(bus));
        });

        s.route(RENT, "travel_rent_bus_init", c -> {
            List<Map<String, Object>> rents = list(s, "rents");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("travel_plan", list(s, "plans"));
            m.put("travel_bus", list(s, "buses"));
            m.put("travel_startplace", places(s, rents, "strat_placeId"));
            m.put("travel_endplace", places(s, rents, "end_placeId"));
            m.put("travel_person", list(s, "agencies"));
            return StubServer.ok(Collections.singletonList(m));
        });

        // the charter trip between the two places, priced for the bus and the plan
        s.route(RENT, "travel_rent_bus_query", c -> {
            Map<String, Object> bus = find(list(s, "buses"), "bus_Id", c.p("bus_Id"));
            Map<String, Object> plan = find(list(s, "plans"), "plan_Id", c.p("plan_Id"));
            if (bus == null || plan == null || c.p("trip_date") == null || c.p("trip_date").isEmpty()) {
                return StubServer.fail("参数错误");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> r : list(s, "rents")) {
                if (r.get("strat_placeId").equals(c.p("strat_placeId")) && r.get("end_placeId").equals(c.p("end_placeId"))) {
                    long price = Long.parseLong((String) r.remove("base"))
                            + Long.parseLong((String) r.get("trip_kilometre")) * Long.parseLong((String) bus.get("rate"));
                    if (((String) plan.get("plan_method")).contains("往返")) {
                        price *= 2;
                    }
                    r.put("plan_Id", plan.get("plan_Id"));
                    r.put("bus_Id", bus.get("bus_Id"));
                    r.put("trip_price", String.valueOf(price));
                    r.put("createdate", plan.get("createdate"));
                    r.put("isdelete", "0");
                    rows.add(r);
                }
            }
            return StubServer.ok(rows);
        });

        s.route(LINE, "travel_line_bus_init", c -> {
            List<Map<String, Object>> lines = list(s, "lines");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("travel_startplace", places(s, lines, "strat_placeId"));
            m.put("travel_endplace", places(s, lines, "end_placeId"));
            return StubServer.ok(Collections.singletonList(m));
        });

        // the custom lines between the two places that run on the weekday of trip_date (yyyy-MM-dd)
        s.route(LINE, "travel_line_bus_query", c -> {
            String[] date = c.p("trip_date") == null ? new String[0] : c.p("trip_date").split("-");
            if (date.length != 3) {
                return StubServer.fail("请选择出行日期");
            }
            Calendar cal = Calendar.getInstance();
            cal.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            int weekday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> l : list(s, "lines")) {
                if (l.get("strat_placeId").equals(c.p("strat_placeId")) && l.get("end_placeId").equals(c.p("end_placeId"))
                        && ((String) l.remove("weekdays")).contains(String.valueOf(weekday))) {
                    rows.add(l);
                }
            }
            return StubServer.ok(rows);
        });

        s.route("/API/Tourism/line_bus/line_bus_advice.aspx", "submit_travel_line_advice", c -> {
            if (c.p("advice_content") == null || c.p("advice_content").trim().isEmpty()) {
                return StubServer.fail("请填写建议内容");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("member_id", c.p("member_id"));
            a.put("advice_content", c.p("advice_content"));
            a.put("createdate", AboutRoutes.now());
            rows(s, "lineAdvice").add(a);
            s.log("line advice: " + a);
            return StubServer.ok(new ArrayList<>());
        });

        // the newest list_number cases, with the bus's name and photo
        s.route("/API/Tourism/travel_case/travel_case_list.aspx", "travel_case_list", c -> {
            List<Map<String, Object>> cases = list(s, "cases");
            cases.sort((a, b) -> ((String) b.get("case_date")).compareTo((String) a.get("case_date")));
            int n = c.p("list_number") == null ? cases.size() : Integer.parseInt(c.p("list_number"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> k : cases.subList(0, Math.min(n, cases.size()))) {
                Map<String, Object> bus = find(list(s, "buses"), "bus_Id", (String) k.get("case_busId"));
                k.put("bus_name", bus == null ? "" : bus.get("bus_name"));
                k.put("bus_pic", bus == null ? "" : bus.get("cover_photo"));
                rows.add(k);
            }
            return StubServer.ok(rows);
        });

        // the order as WeChat left it: returncode 0 once paid, 9999 while unpaid (nothing is ever paid here)
        s.route("/API/Tourism/member_order/member_order_pay.aspx", "weixin_pay_query", c -> {
            Map<String, Object> o = order(s, c.p("order_id"));
            if (o == null) {
                return StubServer.fail("订单不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>(o);
            row.put("member_travel_order_wexin", "");
            Map<String, Object> m = StubServer.ok(Collections.singletonList(row));
            if ("待支付".equals(o.get("order_status"))) {
                m.put("returncode", 9999);
                m.put("returnmessage", "未支付");
            }
            return m;
        });

        // ---- tucao: replies, my posts, delete ----

        // reply_content comes \\uXXXX-escaped (MyUtils.gbEncoding) and is kept so
        s.route(TUCAO, "replyAdvice", c -> {
            Map<String, Object> post = post(s, c.p("message_Id"));
            if (post == null) {
                return StubServer.fail("该吐槽不存在");
            }
            if (c.p("reply_content") == null || c.p("reply_content").isEmpty()) {
                return StubServer.fail("请输入评论内容");
            }
            Map<String, Object> member = c.p("memberId") == null ? null : s.memberById(c.p("memberId"));
            @SuppressWarnings("unchecked")
            List<Object> replies = (List<Object>) post.get("ReplyMessage");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("Id", replies.size() + 1);
            r.put("content", c.p("reply_content"));
            r.put("createdate", AboutRoutes.now());
            r.put("createuser", c.p("reply_name") == null || c.p("reply_name").isEmpty() ? "匿名" : c.p("reply_name"));
            r.put("memberId", c.p("memberId"));
            r.put("msg_Id", post.get("message_Id"));
            r.put("isdelete", 0);
            r.put("systemReply", 0);
            r.put("pic", member == null ? "default" : member.get("user_pic"));
            replies.add(r);
            return StubServer.ok(new ArrayList<>());
        });

        // the member's own posts, newest first, PageIndex / PageSize
        s.route(TUCAO, "getmyAdvicelist", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> posts = new ArrayList<>(AboutRoutes.tucaos(s));
            Collections.reverse(posts);
            for (Map<String, Object> p : posts) {
                if (c.p("memberId") != null && c.p("memberId").equals(p.get("memberId"))) {
                    List<?> replies = (List<?>) p.get("ReplyMessage");
                    Map<String, Object> m = new LinkedHashMap<>(p);
                    m.remove("ReplyMessage");
                    Object last = replies.isEmpty() ? null : replies.get(replies.size() - 1);
                    m.put("ROWID", rows.size() + 1);
                    m.put("Replyuser", last == null ? "" : ((Map<?, ?>) last).get("createuser"));
                    m.put("Replydate", last == null ? "" : ((Map<?, ?>) last).get("createdate"));
                    m.put("evaluate_count", replies.size());
                    rows.add(m);
                }
            }
            return AboutRoutes.page(rows, c, 10);
        });

        // only the poster may delete; Column1 = the rows deleted
        s.route(TUCAO, "delmessage_tucao", c -> {
            Map<String, Object> post = post(s, c.p("message_Id"));
            if (post == null || c.p("memberId") == null || !c.p("memberId").equals(post.get("memberId"))) {
                return StubServer.fail("删除失败");
            }
            AboutRoutes.tucaos(s).remove(post);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("Column1", 1);
            return StubServer.ok(Collections.singletonList(n));
        });

        // ---- reviews of the member's tourism orders ----

        // the member's finished orders ("交易成功"), each with its review (blank until written)
        s.route(COMMENT, "member_order_comment_list", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : PayRoutes.orders(s)) {
                if (String.valueOf(o.get("member_id")).equals(c.p("member_id")) && "交易成功".equals(o.get("order_status"))
                        && "0".equals(o.get("isdelete"))) {
                    rows.add(0, review(s, o));
                }
            }
            return StubServer.ok(rows);
        });

        s.route(COMMENT, "member_order_comment_view", c -> {
            Map<String, Object> o = order(s, c.p("order_id"));
            if (o == null || !comments(s).containsKey(c.p("order_id"))) {
                return StubServer.fail("暂无评价");
            }
            return StubServer.ok(Collections.singletonList(review(s, o)));
        });

        s.route(COMMENT, "member_order_comment_publish", c -> {
            Map<String, Object> o = order(s, c.p("order_id"));
            if (o == null || !String.valueOf(o.get("member_id")).equals(c.p("member_id"))
                    || !"交易成功".equals(o.get("order_status"))) {
                return StubServer.fail("订单不存在");
            }
            if (comments(s).containsKey(c.p("order_id"))) {
                return StubServer.fail("该订单已评价");
            }
            int score = c.p("total_score") == null ? 0 : Integer.parseInt(c.p("total_score"));
            if (score < 1 || score > 5 || c.p("comment_word") == null || c.p("comment_word").trim().isEmpty()) {
                return StubServer.fail("请填写评价");
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("order_id", c.p("order_id"));
            r.put("total_score", String.valueOf(score));
            r.put("comment_word", c.p("comment_word"));
            r.put("photo_count", c.p("photo_count"));
            r.put("createdate", AboutRoutes.now());
            r.put("isdelete", "0");
            r.put("member_id", c.p("member_id"));
            r.put("comment_resources", Collections.synchronizedList(new ArrayList<>()));
            comments(s).put(c.p("order_id"), r);
            o.put("iscomment", "1");
            return StubServer.ok(new ArrayList<>());
        });

        // multipart: the photos of a published review (file parts, kept by the server under /img/)
        s.route(COMMENT, "member_order_comment_uploadphoto", c -> {
            Map<String, Object> r = comments(s).get(c.p("order_id"));
            if (r == null) {
                return StubServer.fail("请先发表评价");
            }
            @SuppressWarnings("unchecked")
            List<Object> res = (List<Object>) r.get("comment_resources");
            Matcher file = Pattern.compile("filename=\"([^\"]+)\"").matcher(c.body);
            while (file.find()) {
                String name = file.group(1);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("ResourcesId", String.valueOf(res.size() + 1));
                p.put("ResourcesName", name);
                p.put("ResourcesURL", s.url() + "/img/" + name);
                p.put("ResourcesFormat", name.substring(name.lastIndexOf('.') + 1));
                p.put("createdate", AboutRoutes.now());
                p.put("isdelete", "0");
                p.put("order_id", c.p("order_id"));
                res.add(p);
            }
            r.put("photo_count", String.valueOf(res.size()));
            return StubServer.ok(new ArrayList<>());
        });
    }

    // ---- helpers ----

    /** copies of the rows of data "tourism".key, image paths made absolute */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(StubServer s, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject t = s.data.getAsJsonObject("tourism");
        for (JsonElement e : t.getAsJsonArray(key)) {
            out.add(StubServer.GSON.fromJson(s.resolve(e), LinkedHashMap.class));
        }
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        for (Map<String, Object> r : rows) {
            if (String.valueOf(r.get(key)).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** the places that the trips start (or end) at, in data order */
    private static List<Map<String, Object>> places(StubServer s, List<Map<String, Object>> trips, String key) {
        Set<Object> ids = new LinkedHashSet<>();
        for (Map<String, Object> t : trips) {
            ids.add(t.get(key));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list(s, "places")) {
            if (ids.contains(p.get("place_Id"))) {
                out.add(p);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> rows(StubServer s, String key) {
        return (List<Map<String, Object>>) s.state.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Map<String, Object>> comments(StubServer s) {
        return (Map<String, Map<String, Object>>) s.state.computeIfAbsent("tourismComments", k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private static Map<String, Object> post(StubServer s, String messageId) {
        for (Map<String, Object> p : AboutRoutes.tucaos(s)) {
            if (String.valueOf(p.get("message_Id")).equals(messageId)) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> order(StubServer s, String orderId) {
        for (Map<String, Object> o : PayRoutes.orders(s)) {
            if (String.valueOf(o.get("order_id")).equals(orderId) && "0".equals(o.get("isdelete"))) {
                return o;
            }
        }
        return null;
    }

    /** a TEvaluateBean row: the order's review (blank fields until written) and the order (with its plan) as order_main */
    private static Map<String, Object> review(StubServer s, Map<String, Object> o) {
        Map<String, Object> r = comments(s).get(String.valueOf(o.get("order_id")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_id", o.get("order_id"));
        row.put("total_score", r == null ? "" : r.get("total_score"));
        row.put("comment_word", r == null ? "" : r.get("comment_word"));
        row.put("photo_count", r == null ? "0" : r.get("photo_count"));
        row.put("createdate", r == null ? "" : r.get("createdate"));
        row.put("isdelete", "0");
        row.put("member_id", o.get("member_id"));
        row.put("comment_resources", r == null ? new ArrayList<>() : new ArrayList<>((List<?>) r.get("comment_resources")));
        Map<String, Object> main = new LinkedHashMap<>(o);
        List<?> info = (List<?>) o.get("travel_info");
        main.put("plan_method", info == null || info.isEmpty() ? null : ((Map<?, ?>) info.get(0)).get("plan_method"));
        main.remove("travel_info");
        row.put("order_main", Collections.singletonList(main));
        return row;
    }

    /** the reviews on a bus: those in the data, then those of members' orders made with it */
    private static List<Object> busReviews(StubServer s, String busId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : list(s, "reviews")) {
            if (!busId.equals(v.get("bus_Id"))) {
                continue;
            }
            List<Object> res = new ArrayList<>();
            for (Object url : (List<?>) v.remove("photos")) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("ResourcesId", String.valueOf(res.size() + 1));
                p.put("ResourcesURL", url);
                p.put("order_id", v.get("order_id"));
                res.add(p);
            }
            v.remove("bus_Id");
            v.put("photo_count", String.valueOf(res.size()));
            v.put("comment_resources", res);
            out.add(v);
        }
        synchronized (comments(s)) {
            for (Map<String, Object> r : comments(s).values()) {
                Map<String, Object> o = order(s, (String) r.get("order_id"));
                if (o == null || !busId.equals(String.valueOf(o.get("bus_id")))) {
                    continue;
                }
                Map<String, Object> m = s.memberById(String.valueOf(r.get("member_id")));
                Map<String, Object> v = new LinkedHashMap<>(r);
                v.put("comment_resources", new ArrayList<>((List<?>) r.get("comment_resources")));
                v.put("user_name", m == null ? "null" : m.get("user_name"));
                v.put("user_pic", m == null ? "default" : m.get("user_pic"));
                out.add(v);
            }
        }
        return out;
    }
}
