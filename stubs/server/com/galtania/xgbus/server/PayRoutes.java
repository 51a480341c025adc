/*
 * Stand-in for the app's API server: the calls of order/, pay/ and coupon/ (tourism/dao OrderPayDao's
 * order calls, pay/dao PayDao, coupon/dao CouponDao), WeChat's prepay id, and a plain stand-in of the
 * bus-card service /api/sl/* (tokens, accounts, verify codes, records it keeps; it never credits a top-up,
 * and nothing is ever paid: WeChat is not rebuilt).
 *
 * Data: "tour_orders" = the sample tourism orders every member starts with (priced from "tourism" like
 * TourismRoutes: rent base + kilometre x bus rate, twice for a "往返" plan; a custom line's trip_price per
 * seat); "card_service" = appkey/secret of the signature, CompanyCode, card_ad, cards already opened
 * (phone, Balance, records: type "1" top-up of amount / "2" ride on a line at its fare); "weixin" = appid,
 * partnerid, key of the prepay sign; "coupon_activities" = activities with their coupons.
 * State: "tourOrders" (orders(s): every member's OrderListBean rows), "rideOrders" (recharge orders),
 * "slUsers" (phone -> card user), "slAccounts" (AccountNO -> account), "slTokens" (token -> UID),
 * "slVerifyCodes" (phone -> code sent), "vouchers" (coupons members took).
 * A paid order is checked by the bus terminal (not in the app): it sets order_check_date and the order is
 * then "交易成功"; scan_QRcode_callback reports it.
 *
 * parameter_signature answers the body to post to /api/sl: {"AppKey","Timestamp","Data" (the payload text
 * as the app wrote it),"Sign" = md5(appkey + Timestamp + url path + Data + secret)}; each /api/sl call
 * checks it and reads Data (lenient: a JSON string literal, or the PostTxnQuery text with unescaped quotes).
 */
package com.galtania.xgbus.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Registers tourism-order, WeChat-prepay, recharge, card-service and coupon handlers on the given
 * StubServer. Their data lives as lists and maps in the server's shared state, each created on
 * first use under the class lock. The preset cards from card_service are opened once, before any
 * route is installed. Tourism orders are always reached through orders(), which seeds each newly
 * seen member with the sample orders, so order lookups, listings and voucher states all include
 * them. A recharge order is accepted only for a top-up that PostAccountTopup recorded on the
 * caller's account. Each /api/sl handler goes through sl(); for calls that need a user, it maps
 * the bearer token to a card user before the handler reads fields from the raw Data text.
 */
final class PayRoutes {

    private static final String ORDER = "/API/Tourism/member_order/";
    private static final String SIGN = "/API/sanlian/sanlian_signature.aspx";
    private static final String RIDE = "/API/member/member_ride_order.aspx";
    private static final String COUPON = "/API/Tourism/member_coupon/";
    private static final String SL = "/api/sl/";
    private static final String ORDER_DATE = "yyyy/M/d H:mm:ss";
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Random RANDOM = new Random();

    static void register(final StubServer s) throws Exception {
        JsonObject cs = s.data.getAsJsonObject("card_service");
        for (JsonElement e : cs.getAsJsonArray("cards")) {
            openCard(s, e.getAsJsonObject());
        }

        // ---- tourism orders (OrderPayDao) ----

        s.route(ORDER + "member_order_list.aspx", "member_order_list", c -> {
            if (s.memberById(c.p("member_id")) == null) {
                return StubServer.fail("请先登录");
            }
            int size = Integer.parseInt(c.p("pageSize"));
            int index = Integer.parseInt(c.p("pageIndex"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : mine(s, c.p("member_id"))) {
                if (o.get("order_status").equals(c.p("order_status"))) {
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> date((String) b.get("order_create_date"), ORDER_DATE)
                    .compareTo(date((String) a.get("order_create_date"), ORDER_DATE)));
            List<Object> page = new ArrayList<>();
            for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
                Map<String, Object> row = new LinkedHashMap<>(rows.get(i));
                row.put("ROWID", String.valueOf(i + 1));
                page.add(row);
            }
            Map<String, Object> m = StubServer.ok(page);
            m.put("pageSize", size);
            m.put("currentpageIndex", index);
            m.put("totalNumber", rows.size());
            m.put("maxpagenumber", (rows.size() + size - 1) / size);
            return m;
        });

        // a new unpaid order from the params (fen); old_orderId = the unpaid order it replaces (re-pay)
        s.route(ORDER + "member_create_order.aspx", "member_create_order", c -> {
            Map<String, Object> member = s.memberById(c.p("member_id"));
            if (member == null) {
                return StubServer.fail("请先登录");
            }
            if (!c.p("order_pay_momey").matches("[1-9]\\d*")) {
                return StubServer.fail("订单金额错误");
            }
            Map<String, Object> old = order(s, c.p("old_orderId"));
            JsonObject t = s.data.getAsJsonObject("tourism");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("order_bus_momey", c.p("order_bus_momey"));
            o.put("order_bus_number", c.p("order_bus_number"));
            o.put("order_coupon_momey", c.p("order_coupon_momey"));
            o.put("order_pay_momey", c.p("order_pay_momey"));
            o.put("order_pay_method", c.p("order_pay_method"));
            o.put("member_name", c.p("member_name"));
            o.put("member_phone", c.p("member_phone"));
            o.put("member_tripDate", c.p("member_tripDate"));
            o.put("member_remark", c.p("member_remark"));
            o.put("voucher_Id", c.p("voucher_Id"));
            o.put("order_agency_account", c.p("agency_phone"));
            boolean rent = "行程包车".equals(c.p("order_type"));
            JsonObject trip = find(t, rent ? "rents" : "lines", rent ? "rent_Id" : "line_Id", c.p("travel_id"));
            List<Object> info = old != null ? (List<Object>) old.get("travel_info")
                    : trip == null ? new ArrayList<>() : Collections.singletonList(trip(t, trip, null));
            fill(o, s, member, c.p("order_type"), c.p("bus_id"), rent ? c.p("travel_id") : "", rent ? "" : c.p("travel_id"),
                    info, "待支付", new SimpleDateFormat(ORDER_DATE).format(new Date()));
            if (old != null && old.get("member_id").equals(member.get("member_id")) && "待支付".equals(old.get("order_status"))) {
                old.put("isdelete", "1");
            }
            orders(s).add(o);
            return StubServer.ok(Collections.singletonList(o));
        });

        s.route(ORDER + "member_order_refund.aspx", "refund_member_order", c -> {
            Map<String, Object> o = order(s, c.p("order_id"));
            if (o == null || !o.get("member_id").equals(c.p("member_id")) || !"已支付".equals(o.get("order_status"))) {
                return StubServer.fail("该订单不能退款");
            }
            if (!o.get("order_pay_momey").equals(c.p("refund_momey"))) {
                return StubServer.fail("退款金额错误");
            }
            o.put("order_status", "退款中");
            o.put("isrefund", "1");
            o.put("refund_remark", c.p("refund_remark"));
            o.put("order_refund_date", new SimpleDateFormat(ORDER_DATE).format(new Date()));
            return StubServer.ok(Collections.singletonList(o));
        });

        // the member's refunds still under way (WeChat's refund is not rebuilt, so they stay so)
        s.route(ORDER + "member_order_refundquery.aspx", "refundquery_member_order", c -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : mine(s, c.p("member_id"))) {
                if ("退款中".equals(o.get("order_status"))) {
                    rows.add(o);
                }
            }
            return StubServer.ok(rows);
        });

        s.route(ORDER + "member_order_delete.aspx", "delete_member_order", c -> {
            Map<String, Object> o = order(s, c.p("order_id"));
            if (o == null || !"交易关闭".equals(o.get("order_status"))) {
                return StubServer.fail("该订单不能删除");
            }
            o.put("isdelete", "1");
            return StubServer.ok(new ArrayList<>());
        });

        s.route(ORDER + "member_order_verification.aspx", "scan_QRcode_callback", c -> {
            Map<String, Object> o = order(s, c.p("QRcode"));
            if (o == null || !o.get("member_id").equals(c.p("member_id"))) {
                return StubServer.fail("订单不存在");
            }
            boolean checked = !"".equals(o.get("order_check_date")) && "交易成功".equals(o.get("order_status"));
            if (!checked && !"已支付".equals(o.get("order_status"))) {
                return StubServer.fail("该订单不能核销");
            }
            Map<String, Object> m = StubServer.ok(Collections.singletonList(o));
            m.put("returnmessage", checked ? "核销成功" : "等待核销");
            return m;
        });

        // WeChat's prepay id for an unpaid tourism or recharge order (order_pay_momey in yuan); a paid or
        // closed order gets an empty prepayid, as WeChat answers for an out_trade_no it already has
        s.route("/API/weixin/weixin_prepayId.aspx", "create_weixin_prepay_id", c -> {
            Map<String, Object> o = order(s, c.p("order_id"));
            if (o == null) {
                o = rideOrder(s, c.p("order_id"));
            }
            if (o == null) {
                return StubServer.fail("订单不存在");
            }
            if (Math.round(Double.parseDouble(c.p("order_pay_momey")) * 100) != Long.parseLong((String) o.get("order_pay_momey"))) {
                return StubServer.fail("订单金额不符");
            }
            JsonObject wx = s.data.getAsJsonObject("weixin");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("appid", wx.get("appid").getAsString());
            p.put("partnerid", wx.get("partnerid").getAsString());
            p.put("prepayid", "待支付".equals(o.get("order_status"))
                    ? o.computeIfAbsent("prepay_id", k -> "wx" + System.currentTimeMillis() + hex(8)) : "");
            p.put("noncestr", hex(16));
            p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            p.put("sign", StubServer.md5("appid=" + p.get("appid") + "&noncestr=" + p.get("noncestr")
                    + "&package=Sign=WXPay&partnerid=" + p.get("partnerid") + "&prepayid=" + p.get("prepayid")
                    + "&timestamp=" + p.get("timestamp") + "&key=" + wx.get("key").getAsString()).toUpperCase());
            return StubServer.ok(Collections.singletonList(p));
        });

        // ---- bus card: signature, account info, recharge orders, card ad ----

        s.route(SIGN, "parameter_signature", c -> {
            String ts = String.valueOf(System.currentTimeMillis());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("AppKey", cs.get("appkey").getAsString());
            body.put("Timestamp", ts);
            body.put("Data", c.p("Data"));
            body.put("Sign", sign(cs, ts, new URI(c.p("Url")).getPath(), c.p("Data")));
            return body;
        });

        s.route(SIGN, "save_AccountInfo", c -> {
            Map<String, Object> member = s.memberById(c.p("member_id"));
            Map<String, Object> a = accounts(s).get(String.valueOf(c.p("AccountNO")));
            if (member == null || a == null || !a.get("MobilePhone").equals(c.p("MobilePhone"))
                    || ((Double) a.get("UID")).intValue() != Integer.parseInt(c.p("UID"))) {
                return StubServer.fail("账户信息不符");
            }
            member.put("UID", c.p("UID"));
            member.put("AccountNO", c.p("AccountNO"));
            member.put("phone_type", c.p("phone_type"));
            member.put("phone_OS", c.p("phone_OS"));
            member.put("app_version", c.p("app_version"));
            return StubServer.ok(new ArrayList<>());
        });

        s.route("/API/galtania/card_ad.aspx", "card_AD", c -> {
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("card_url", s.url() + cs.get("card_ad").getAsString());
            return StubServer.ok(Collections.singletonList(ad));
        });

        // a recharge order (order_pay_momey in yuan, answered in fen) for a top-up the card service issued
        s.route(RIDE, "create_member_order", c -> {
            Map<String, Object> a = accounts(s).get(String.valueOf(c.p("AccountNO")));
            Object uid = map(s, "slTokens").get(String.valueOf(c.p("token")));
            Map<String, Object> topup = null;
            for (Map<String, Object> t : a == null ? new ArrayList<Map<String, Object>>() : topups(a)) {
                if (t.get("OrderNo").equals(c.p("OrderNO")) && t.get("Key").equals(c.p("OrderKey"))) {
                    topup = t;
                }
            }
            if (s.memberById(c.p("member_id")) == null || topup == null || !a.get("UID").equals(uid)
                    || Double.parseDouble(c.p("order_pay_momey")) != (double) topup.get("Amount")) {
                return StubServer.fail("充值订单无效");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("order_id", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + SEQ.incrementAndGet());
            o.put("order_pay_momey", String.valueOf(Math.round(Double.parseDouble(c.p("order_pay_momey")) * 100)));
            o.put("order_pay_method", c.p("order_pay_method"));
            o.put("order_platform", c.p("oder_platform"));
            o.put("order_create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.put("order_pay_date", "");
            o.put("order_status", "待支付");
            o.put("member_id", c.p("member_id"));
            o.put("AccountNO", c.p("AccountNO"));
            o.put("UID", c.p("UID"));
            o.put("OrderNO", c.p("OrderNO"));
            o.put("OrderKey", c.p("OrderKey"));
            o.put("isdelete", "0");
            rows(s, "rideOrders").add(o);
            return StubServer.ok(Collections.singletonList(o));
        });

        // the recharge order's state after WeChat; callback_count = the app's tries: after 3 unpaid
        // answers the payment is taken as not made
        s.route(RIDE, "sanlian_callback", c -> {
            Map<String, Object> o = rideOrder(s, c.p("order_id"));
            if (o == null) {
                return StubServer.fail("订单不存在");
            }
            if (!"已支付".equals(o.get("order_status")) && Integer.parseInt(c.p("callback_count")) >= 3) {
                return StubServer.fail("订单未支付");
            }
            return StubServer.ok(Collections.singletonList(o));
        });

        // ---- /api/sl/* (JSON bodies from parameter_signature) ----

        s.route(SL + "PostUserReg", null, c -> sl(s, c, false, (data, user) -> {
            String phone = field(data, "MobilePhone");
            if (users(s).containsKey(phone)) {
                return reply(2002, "用户已注册", null);
            }
            Map<String, Object> u = user(s, phone, field(data, "Password"));
            return reply(0, "注册成功", u.get("UID"));
        }));

        s.route(SL + "GetToken", null, c -> sl(s, c, false, (data, user) -> {
            String name = field(data, "UserName");
            Map<String, Object> u = name == null ? null : users(s).get(name.replace("MOBILE.", ""));
            if (u == null || !u.get("Password").equals(field(data, "Password"))) {
                return reply(1, "用户名或密码错误", null);
            }
            String token = hex(32);
            map(s, "slTokens").put(token, u.get("UID"));
            Calendar exp = Calendar.getInstance();
            exp.add(Calendar.HOUR, 2);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("Token", token);
            d.put("ExpireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(exp.getTime()));
            d.put("UID", u.get("UID"));
            d.put("CompanyCode", cs.get("CompanyCode").getAsString());
            d.put("UserType", u.get("UserType"));
            return reply(0, "成功", d);
        }));

        s.route(SL + "SendVerifyCode", null, c -> sl(s, c, true, (data, user) -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            map(s, "slVerifyCodes").put((String) user.get("MobilePhone"), code);
            s.log("card service verify code for " + user.get("MobilePhone") + ": " + code);
            return reply(0, "发送成功", null);
        }));

        // a code sent by SendVerifyCode must be given back; without one the operator (OPCode) opens it
        s.route(SL + "PostAccountApply", null, c -> sl(s, c, true, (data, user) -> {
            if (!account(s, user).isEmpty()) {
                return reply(2001, "该用户已开通账户", null);
            }
            Object sent = map(s, "slVerifyCodes").remove(user.get("MobilePhone"));
            if (sent != null && !sent.equals(field(data, "VerifyCode"))) {
                return reply(1, "验证码错误", null);
            }
            return reply(0, "开通成功", newAccount(s, user, 0).get("AccountNO"));
        }));

        s.route(SL + "GetAccountList", null, c -> sl(s, c, true, (data, user) -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : account(s, user)) {
                rows.add(info(a));
            }
            return reply(0, "成功", rows);
        }));

        s.route(SL + "GetAccountInfo", null, c -> sl(s, c, true, (data, user) -> {
            Map<String, Object> a = owned(s, user, data.replace("\"", ""));
            return a == null ? reply(1, "账户不存在", null) : reply(0, "成功", info(a));
        }));

        // the dynamic ride QR (a PNG); a card without balance gets none
        s.route(SL + "PostAccountDebit", null, c -> sl(s, c, true, (data, user) -> {
            Map<String, Object> a = owned(s, user, field(data, "AccountNO"));
            if (a == null) {
                return reply(1, "账户不存在", null);
            }
            if ((double) a.get("Balance") <= 0) {
                return reply(1, "余额不足，请先充值", null);
            }
            String text = a.get("AccountNO") + "|" + a.get("UID") + "|" + System.currentTimeMillis();
            return reply(0, "成功", "data:image/png;base64," + qr(text + "|" + StubServer.md5(text).substring(0, 8)));
        }));

        // a top-up order to pay through WeChat; the balance changes only when it is paid (never here)
        s.route(SL + "PostAccountTopup", null, c -> sl(s, c, true, (data, user) -> {
            Map<String, Object> a = owned(s, user, field(data, "AccountNO"));
            String amount = field(data, "Amount");
            if (a == null || amount == null || !amount.matches("\\d+(\\.\\d+)?") || Double.parseDouble(amount) <= 0) {
                return reply(1, "充值参数错误", null);
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("OrderNo", "TP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + SEQ.incrementAndGet());
            t.put("Key", hex(16));
            t.put("Amount", Double.parseDouble(amount));
            t.put("PayResult", 0);
            topups(a).add(t);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("OrderNo", t.get("OrderNo"));
            d.put("Key", t.get("Key"));
            return reply(0, "成功", d);
        }));

        // TxnTypeCode "1" top-ups, "2" rides, newest first, between StartDate and EndDate, PageData paged
        s.route(SL + "PostTxnQuery", null, c -> sl(s, c, true, (data, user) -> {
            Map<String, Object> a = owned(s, user, field(data, "AccountNO"));
            if (a == null) {
                return reply(1, "账户不存在", null);
            }
            String type = "1".equals(field(data, "TxnTypeCode")) ? "充值" : "消费";
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : records(a)) {
                String day = ((String) r.get("TxnDateTime")).substring(0, 10);
                if (r.get("TxnType").equals(type) && day.compareTo(field(data, "StartDate")) >= 0
                        && day.compareTo(field(data, "EndDate")) <= 0) {
                    rows.add(r);
                }
            }
            int index = Integer.parseInt(field(data, "PageIndex"));
            int size = Integer.parseInt(field(data, "PageSize"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("RecordCount", rows.size());
            d.put("RecordList", rows.subList(Math.min(rows.size(), (index - 1) * size), Math.min(rows.size(), index * size)));
            return reply(0, "成功", d);
        }));

        // ---- coupons ----

        s.route(COUPON + "member_coupon_list.aspx", "get_newActivity", c -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : s.arr("coupon_activities")) {
                Map<String, Object> a = activity(s, e.getAsJsonObject(), null);
                a.remove("coupon_list");
                rows.add(a);
            }
            return StubServer.ok(rows);
        });

        s.route(COUPON + "member_coupon_activity.aspx", "activity_information", c -> {
            JsonObject a = find(s.data, "coupon_activities", "activity_id", c.p("activity_id"));
            return a == null ? StubServer.fail("活动不存在") : StubServer.ok(Collections.singletonList(activity(s, a, c.p("member_id"))));
        });

        s.route(COUPON + "member_coupon_activity.aspx", "get_coupon", c -> {
            JsonObject a = find(s.data, "coupon_activities", "activity_id", c.p("activity_id"));
            JsonObject coupon = a == null ? null : find(a, "coupons", "coupon_Id", c.p("coupon_Id"));
            if (s.memberById(c.p("member_id")) == null) {
                return StubServer.fail("请先登录");
            }
            if (coupon == null) {
                return StubServer.fail("优惠券不存在");
            }
            int taken = 0;
            for (Map<String, Object> v : rows(s, "vouchers")) {
                if (v.get("activity_id").equals(c.p("activity_id"))) {
                    taken++;
                    if (v.get("member_Id").equals(c.p("member_id")) && v.get("coupon_Id").equals(c.p("coupon_Id"))) {
                        return StubServer.fail("您已领取过该优惠券");
                    }
                }
            }
            if (taken >= a.get("coupon_total").getAsInt()) {
                return StubServer.fail("优惠券已领完");
            }
            Map<String, Object> v = StubServer.GSON.fromJson(s.resolve(coupon), LinkedHashMap.class);
            Calendar now = Calendar.getInstance();
            v.put("voucher_Id", "V" + SEQ.incrementAndGet());
            v.put("member_Id", c.p("member_id"));
            v.put("activity_id", c.p("activity_id"));
            v.put("createdate", new SimpleDateFormat(ORDER_DATE).format(now.getTime()));
            v.put("create_date", v.get("createdate"));
            now.add(Calendar.DAY_OF_MONTH, Integer.parseInt((String) v.get("coupon_days")));
            v.put("expire_date", new SimpleDateFormat(ORDER_DATE).format(now.getTime()));
            v.put("use_date", "");
            v.put("order_id", "");
            v.put("isdelete", "0");
            v.put("get_method", "1");
            rows(s, "vouchers").add(v);
            return StubServer.ok(Collections.singletonList(activity(s, a, c.p("member_id"))));
        });

        // one row per voucher in that state: 已使用 = on a paid order, 已过期 = past expire_date
        s.route(COUPON + "member_coupon_list.aspx", "memberCoupon_list", c -> {
            Map<String, List<Object>> by = new LinkedHashMap<>();
            for (String k : new String[]{"未使用", "已使用", "已过期"}) {
                by.put(k, new ArrayList<>());
            }
            for (Map<String, Object> v : rows(s, "vouchers")) {
                if (v.get("member_Id").equals(c.p("member_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>(v);
                    row.put("voucher_status", voucherStatus(s, v));
                    by.get(row.get("voucher_status")).add(row);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Object v : by.getOrDefault(c.p("voucher_status"), new ArrayList<>())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("voucher_wait_use", String.valueOf(by.get("未使用").size()));
                row.put("voucher_use", String.valueOf(by.get("已使用").size()));
                row.put("voucher_expire", String.valueOf(by.get("已过期").size()));
                row.put("member_coupon_list", Collections.singletonList(v));
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
    }

    // ---- tourism orders ----

    /** every tourism order (OrderListBean rows, deleted ones too); each member known gets the sample orders first */
    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> orders(StubServer s) {
        List<Map<String, Object>> all = rows(s, "tourOrders");
        Set<String> seeded = s.set("tourOrdersSeeded");
        JsonObject t = s.data.getAsJsonObject("tourism");
        for (Map<String, Object> m : s.members()) {
            if (seeded.add(String.valueOf(m.get("member_id")))) {
                for (JsonElement e : s.arr("tour_orders")) {
                    JsonObject x = e.getAsJsonObject();
                    boolean rent = "行程包车".equals(x.get("type").getAsString());
                    JsonObject trip = find(t, rent ? "rents" : "lines", rent ? "rent_Id" : "line_Id",
                            x.get(rent ? "rent" : "line").getAsString());
                    JsonObject plan = rent ? find(t, "plans", "plan_Id", x.get("plan").getAsString()) : null;
                    JsonObject bus = find(t, "buses", "bus_Id", x.get("bus").getAsString());
                    long number = x.has("number") ? x.get("number").getAsLong() : 1;
                    long price = rent ? (trip.get("base").getAsLong() + trip.get("trip_kilometre").getAsLong() * bus.get("rate").getAsLong())
                            * (plan.get("plan_method").getAsString().contains("往返") ? 2 : 1) : trip.get("trip_price").getAsLong();
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("order_bus_momey", String.valueOf(price));
                    o.put("order_bus_number", String.valueOf(number));
                    o.put("order_coupon_momey", "0");
                    o.put("order_pay_momey", String.valueOf(price * number));
                    o.put("order_pay_method", "微信支付");
                    o.put("member_name", m.get("user_name"));
                    o.put("member_phone", m.get("member_account"));
                    o.put("member_tripDate", x.get("trip").getAsString());
                    o.put("member_remark", "");
                    o.put("voucher_Id", "");
                    o.put("order_agency_account", find(t, "agencies", "agency_Id", "a1").get("agency_phone").getAsString());
                    fill(o, s, m, x.get("type").getAsString(), bus.get("bus_Id").getAsString(), rent ? trip.get("rent_Id").getAsString() : "",
                            rent ? "" : trip.get("line_Id").getAsString(), Collections.singletonList(trip(t, trip, plan)),
                            x.get("status").getAsString(), x.get("created").getAsString());
                    all.add(o);
                }
            }
        }
        return all;
    }

    private static void fill(Map<String, Object> o, StubServer s, Map<String, Object> member, String type, String busId,
                             String rentId, String lineId, List<Object> travelInfo, String status, String created) {
        JsonObject bus = find(s.data.getAsJsonObject("tourism"), "buses", "bus_Id", busId);
        boolean paid = !"待支付".equals(status) && !"交易关闭".equals(status);
        o.put("order_id", "T" + new SimpleDateFormat("yyyyMMdd").format(date(created, ORDER_DATE)) + String.format("%05d", SEQ.incrementAndGet()));
        o.put("order_coupon_rule", "");
        o.put("order_platform", "android");
        o.put("order_check_account", "交易成功".equals(status) ? "K001" : "");
        o.put("order_check_date", "交易成功".equals(status) ? created : "");
        o.put("order_create_date", created);
        o.put("order_pay_date", paid ? created : "");
        o.put("order_refund_date", "退款中".equals(status) ? created : "");
        o.put("order_end_date", "");
        o.put("order_status", status);
        o.put("order_type", type);
        o.put("iscomment", "0");
        o.put("isrefund", "退款中".equals(status) ? "1" : "0");
        o.put("isdelete", "0");
        o.put("member_id", String.valueOf(member.get("member_id")));
        o.put("rent_id", rentId);
        o.put("bus_id", busId);
        o.put("line_id", lineId);
        o.put("busname", bus == null ? "" : bus.get("bus_name").getAsString());
        o.put("travel_info", travelInfo);
    }

    /** a travel_info row: the charter trip (with its plan) or the custom line, with the place names */
    private static Map<String, Object> trip(JsonObject t, JsonObject trip, JsonObject plan) {
        @SuppressWarnings("unchecked")
        Map<String, Object> m = StubServer.GSON.fromJson(trip, LinkedHashMap.class);
        m.remove("base");
        m.remove("weekdays");
        m.put("plan_Id", plan == null ? "" : plan.get("plan_Id").getAsString());
        m.put("plan_method", plan == null ? null : plan.get("plan_method").getAsString());
        m.put("plan_detail", plan == null ? "" : plan.get("plan_detail").getAsString());
        m.put("strat_placename", find(t, "places", "place_Id", trip.get("strat_placeId").getAsString()).get("place_address").getAsString());
        m.put("end_placename", find(t, "places", "place_Id", trip.get("end_placeId").getAsString()).get("place_address").getAsString());
        return m;
    }

    private static List<Map<String, Object>> mine(StubServer s, String memberId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (PayRoutes.class) {
            for (Map<String, Object> o : orders(s)) {
                if (o.get("member_id").equals(memberId) && "0".equals(o.get("isdelete"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static Map<String, Object> order(StubServer s, String orderId) {
        synchronized (PayRoutes.class) {
            for (Map<String, Object> o : orders(s)) {
                if (o.get("order_id").equals(orderId) && "0".equals(o.get("isdelete"))) {
                    return o;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> rideOrder(StubServer s, String orderId) {
        for (Map<String, Object> o : rows(s, "rideOrders")) {
            if (o.get("order_id").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    // ---- card service ----

    interface SlCall {
        Map<String, Object> answer(String data, Map<String, Object> user) throws Exception;
    }

    /** checks the signature (and the bearer token where asked), then answers from the payload text Data */
    private static Object sl(StubServer s, StubServer.Call c, boolean token, SlCall call) throws Exception {
        JsonObject cs = s.data.getAsJsonObject("card_service");
        String data = c.p("Data");
        if (data == null || c.p("Sign") == null || !c.p("Sign").equals(sign(cs, c.p("Timestamp"), c.path, data))) {
            return reply(1, "签名错误", null);
        }
        Map<String, Object> user = null;
        if (token) {
            String auth = c.headers.getOrDefault("authorization", "");
            Object uid = map(s, "slTokens").get(auth.replaceFirst("(?i)^bearer ", ""));
            for (Map<String, Object> u : users(s).values()) {
                if (u.get("UID").equals(uid)) {
                    user = u;
                }
            }
            if (user == null) {
                return reply(1, "Token无效，请重新登录", null);
            }
        }
        return call.answer(data, user);
    }

    private static String sign(JsonObject cs, String ts, String path, String data) throws Exception {
        return StubServer.md5(cs.get("appkey").getAsString() + ts + path.toLowerCase() + data + cs.get("secret").getAsString());
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    /** a "name":"value" (or number) in the payload text; read leniently, since PostTxnQuery's is not valid JSON */
    private static String field(String data, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(data);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, Map<String, Object>> users(StubServer s) {
        return map(s, "slUsers");
    }

    private static Map<String, Map<String, Object>> accounts(StubServer s) {
        return map(s, "slAccounts");
    }

    private static synchronized Map<String, Object> user(StubServer s, String phone, String password) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("UID", (double) (20001 + users(s).size()));
        u.put("MobilePhone", phone);
        u.put("Password", password);
        u.put("UserType", "MOBILE");
        users(s).put(phone, u);
        return u;
    }

    private static synchronized Map<String, Object> newAccount(StubServer s, Map<String, Object> user, double balance) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("AccountNO", String.format("8801%08d", ((Double) user.get("UID")).intValue()));
        a.put("UID", user.get("UID"));
        a.put("MobilePhone", user.get("MobilePhone"));
        a.put("Balance", balance);
        a.put("FeeBalance", 0.0);
        a.put("records", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        a.put("topups", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        accounts(s).put((String) a.get("AccountNO"), a);
        return a;
    }

    /** a card opened before: its user, account, records (balance after each worked back from today's) and member */
    private static void openCard(StubServer s, JsonObject card) throws Exception {
        String phone = card.get("phone").getAsString();
        Map<String, Object> u = user(s, phone, StubServer.md5(phone.substring(phone.length() - 6)));
        Map<String, Object> a = newAccount(s, u, card.get("Balance").getAsDouble());
        List<JsonElement> recs = StubServer.list(card.getAsJsonArray("records"));
        Collections.reverse(recs);
        double balance = card.get("Balance").getAsDouble();
        int counter = recs.size();
        for (JsonElement e : recs) {
            JsonObject x = e.getAsJsonObject();
            boolean topup = "1".equals(x.get("type").getAsString());
            JsonObject line = topup ? null : s.line(x.get("line").getAsString());
            double amount = topup ? x.get("amount").getAsDouble() : line.get("fare").getAsDouble();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TxnType", topup ? "充值" : "消费");
            r.put("AccountNO", a.get("AccountNO"));
            r.put("Counter", counter--);
            r.put("TxnAmount", amount);
            r.put("TxnDateTime", x.get("time").getAsString());
            r.put("PayResult", 1);
            r.put("TerminalNO", topup ? "APP" : "T" + line.get("id").getAsString() + "01");
            r.put("LineNO", topup ? "" : line.get("name").getAsString());
            r.put("Balance", balance);
            r.put("IsRefund", 0);
            r.put("OrderNO", "");
            r.put("DebitFrom", topup ? "微信支付" : "乘车码");
            r.put("FreeAmount", 0);
            records(a).add(r);
            balance += topup ? -amount : amount;
        }
        Map<String, Object> m = s.member(phone);
        m.put("UID", String.valueOf(((Double) u.get("UID")).intValue()));
        m.put("AccountNO", a.get("AccountNO"));
    }

    private static List<Map<String, Object>> account(StubServer s, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : accounts(s).values()) {
            if (a.get("UID").equals(user.get("UID"))) {
                out.add(a);
            }
        }
        return out;
    }

    private static Map<String, Object> owned(StubServer s, Map<String, Object> user, String accountNo) {
        Map<String, Object> a = accountNo == null ? null : accounts(s).get(accountNo);
        return a != null && a.get("UID").equals(user.get("UID")) ? a : null;
    }

    private static Map<String, Object> info(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AccountNO", a.get("AccountNO"));
        m.put("UID", a.get("UID"));
        m.put("Balance", a.get("Balance"));
        m.put("FeeBalance", a.get("FeeBalance"));
        m.put("Status", "正常");
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Map<String, Object> a) {
        return (List<Map<String, Object>>) a.get("records");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> topups(Map<String, Object> a) {
        return (List<Map<String, Object>>) a.get("topups");
    }

    // ---- coupons ----

    /** a CouponActivityBean row; istake per coupon for that member ("0" not taken yet) */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> activity(StubServer s, JsonObject a, String memberId) {
        Map<String, Object> m = StubServer.GSON.fromJson(s.resolve(a), LinkedHashMap.class);
        List<Map<String, Object>> coupons = (List<Map<String, Object>>) m.remove("coupons");
        int taken = 0;
        int used = 0;
        for (Map<String, Object> v : rows(s, "vouchers")) {
            if (v.get("activity_id").equals(m.get("activity_id"))) {
                taken++;
                used += "已使用".equals(voucherStatus(s, v)) ? 1 : 0;
            }
        }
        for (Map<String, Object> c : coupons) {
            boolean mine = false;
            for (Map<String, Object> v : rows(s, "vouchers")) {
                mine |= v.get("member_Id").equals(memberId) && v.get("coupon_Id").equals(c.get("coupon_Id"));
            }
            c.put("istake", mine ? "1" : "0");
            c.put("activity_id", m.get("activity_id"));
            c.put("get_method", "1");
            c.put("coupon_product", "");
            c.put("isdelete", "0");
        }
        Calendar end = Calendar.getInstance();
        end.setTime(date((String) m.get("activity_startDate"), ORDER_DATE));
        end.add(Calendar.DAY_OF_MONTH, Integer.parseInt((String) m.get("activity_day")));
        m.put("activity_endDate", new SimpleDateFormat(ORDER_DATE).format(end.getTime()));
        m.put("get_number", String.valueOf(taken));
        m.put("use_number", String.valueOf(used));
        m.put("createdate", m.get("activity_startDate"));
        m.put("isdelete", "0");
        m.put("coupon_list", coupons);
        return m;
    }

    private static String voucherStatus(StubServer s, Map<String, Object> v) {
        synchronized (PayRoutes.class) {
            for (Map<String, Object> o : orders(s)) {
                if (v.get("voucher_Id").equals(o.get("voucher_Id"))
                        && ("已支付".equals(o.get("order_status")) || "交易成功".equals(o.get("order_status")))) {
                    return "已使用";
                }
            }
        }
        return date((String) v.get("expire_date"), ORDER_DATE).before(new Date()) ? "已过期" : "未使用";
    }

    // ---- helpers ----

    private static JsonObject find(JsonObject parent, String key, String idKey, String id) {
        for (JsonElement e : parent.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> rows(StubServer s, String key) {
        return (List<Map<String, Object>>) s.state.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    @SuppressWarnings("unchecked")
    private static synchronized <V> Map<String, V> map(StubServer s, String key) {
        return (Map<String, V>) s.state.computeIfAbsent(key, k -> new ConcurrentHashMap<String, V>());
    }

    private static Date date(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    private static String hex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    /** a PNG of the QR code of text, Base64 */
    private static String qr(String text) throws Exception {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) {
                img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
