// Stand-in for the transport of AMap's search SDK: AMap's search servers can't be reached here, so each
// search asks the stand-in API server (Java property "xgbus.server") with a GET on its /amap/... path,
// on a background thread, reads the JSON reply with Gson and hands it on on the main thread with
// AMap's result code: 1000 success, 1804 no server set, 1806 connection failed, 1900 bad reply.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class SearchServer {

    public interface Reply<T> {
        void done(T result, int rCode);
    }

    private SearchServer() {
    }

    public static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> void get(final String pathAndQuery, final Class<T> type, final Reply<T> reply) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                int code;
                String base = System.getProperty("xgbus.server");
                if (base == null || base.isEmpty()) {
                    code = 1804;
                } else {
                    try {
                        result = new Gson().fromJson(fetch(base + pathAndQuery), type);
                        code = result != null ? 1000 : 1900;
                    } catch (IOException e) {
                        code = 1806;
                    } catch (RuntimeException e) {
                        code = 1900;
                    }
                }
                final T r = code == 1000 ? result : null;
                final int c = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        reply.done(r, c);
                    }
                });
            }
        }, "AMapSearch").start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try {
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
