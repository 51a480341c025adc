package com.galtania.xgbus.util;

/**
 * Points API requests at the server named by the Java system property "xgbus.server"
 * (e.g. http://127.0.0.1:18080): scheme, host and port of the URL are replaced by it, path and
 * query are kept. Without the property the URL goes out as written.
 */
public class ServerUrl {

    public static String of(String url) {
        String server = System.getProperty("xgbus.server");
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        int query = url.indexOf('?', scheme + 3);
        if (path < 0 || (query >= 0 && query < path)) {
            path = query;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return path < 0 ? server : server + url.substring(path);
    }
}
