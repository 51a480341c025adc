package com.galtania.xgbus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galtania.xgbus.server.StubServer;
import com.galtania.xgbus.util.SystemUtil;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers: the stand-in server and requests straight to it, running the paused main looper, a
 * logged-in member.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** the stand-in server (started once per JVM); points xgbus.server at it */
    public static StubServer server() {
        return StubServer.start();
    }

    /** runs main-looper tasks (what Volley, httpclient and Glide post) until cond holds */
    public static void idleUntil(BooleanSupplier cond, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) {
                break;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + ms + " ms");
            }
            Thread.sleep(10);
        }
    }

    /** runs the main looper for about ms of real and fake time */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** a form POST (name, value, name, value, ...) straight to the server, as an earlier use of the app sent it */
    public static String post(String path, String... form) throws java.io.IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(form[i]).append('=').append(java.net.URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** the server's member for that phone, stored in the preferences as LoginActivity stores it */
    public static Map<String, Object> login(String phone) {
        Map<String, Object> m = server().member(phone);
        String sex = "1".equals(m.get("user_sex")) || "男".equals(m.get("user_sex")) ? "男" : "女";
        SystemUtil.setSharedString("memberID", s(m, "member_id"));
        SystemUtil.setSharedString("account", s(m, "member_account"));
        SystemUtil.setSharedString("name", s(m, "user_name"));
        SystemUtil.setSharedString("icon", s(m, "user_pic"));
        SystemUtil.setSharedString("gender", sex);
        String[] same = {"user_area", "member_password", "member_status", "member_token", "member_platform",
                "member_regist", "createdate", "isdelete", "user_licenseplate", "weixin_openId", "MobilePhone",
                "Password", "UserType", "UID", "AccountNO"};
        for (String key : same) {
            SystemUtil.setSharedString(key, s(m, key));
        }
        return m;
    }

    private static String s(Map<String, Object> m, String key) {
        return m.get(key) == null ? null : String.valueOf(m.get(key));
    }
}
