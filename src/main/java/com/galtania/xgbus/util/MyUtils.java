/*
 * Groups request encoding with text escaping, number parsing, version comparison and display
 * helpers.
 */
package com.galtania.xgbus.util;

import android.content.Context;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Request encoding of the API: getMap sends "data" = Base64 of the JSON of the params and
 * "sign" = MD5 of that data; the reply to such a request comes back Base64 and is read with decode.
 */
public class MyUtils {
    private static Context context;

    /**
     * Keeps the application context, so the static field never holds an Activity.
     */
    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static HashMap<String, String> getMap(Map<String, String> params) {
        String json = new Gson().toJson(params);
        // NO_WRAP keeps the Base64 on one line, and sign is computed over that Base64 text rather
        // than the raw JSON, so both must use the same string.
        String data = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", data);
        map.put("sign", MD5(data));
        return map;
    }

    public static String decode(String s) {
        // DEFAULT decoding also accepts line breaks inside the input.
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * 中文转 \\uXXXX
     */
    public static String gbEncoding(String gbString) {
        StringBuilder sb = new StringBuilder();
        // Every UTF-16 char is escaped, ASCII included: 'a' is hex 61, padded to 0061; characters
        // outside the basic plane become two escapes.
        for (char c : gbString.toCharArray()) {
            String hex = Integer.toHexString(c);
            while (hex.length() < 4) {
                hex = "0" + hex;
            }
            sb.append("\\u").append(hex);
        }
        return sb.toString();
    }

    /**
     * \\uXXXX 转中文，其他文字原样保留
     */
    public static String decode2(String s) {
        if (s == null) {
            return null;
        }
        // Only backslash-u followed by exactly four hex digits is replaced; shorter sequences stay
        // as they are.
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement is needed because the decoded char may be a backslash or a dollar
            // sign, which appendReplacement would read as special.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each byte between 0 and 255, so each byte prints as two
                // lowercase hex digits and the result has 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits, where the first is 1 and the second is 3 to 9.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 版本比较：local 小于 server 返回 -1，相等 0，大于 1
     */
    public static int compareVersion(String local, String server) {
        String[] a = local.split("\\.");
        String[] b = server.split("\\.");
        // Missing parts count as 0, so 1.0 equals 1, and parts compare as numbers, so 1.10 is
        // greater than 1.9; a part that does not parse counts as 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? (int) convertToDouble(a[i], 0) : 0;
            int y = i < b.length ? (int) convertToDouble(b[i], 0) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public static double convertToDouble(String number, double defaultValue) {
        try {
            return Double.parseDouble(number.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 分转元，保留两位小数
     */
    public static String formatMoneyElement(String fen) {
        try {
            // Dividing by 100 always terminates, so no exception comes from the division; 1234
            // gives 12.34, and 12345.6 rounds half up to 123.46. Null or non-numeric input gives
            // 0.00.
            return new BigDecimal(fen.trim()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int dip2px(int dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * scale + 0.5f);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
