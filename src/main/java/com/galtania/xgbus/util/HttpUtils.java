/*
 * Sends a JSON body by POST through a new HTTP client on each call and returns the whole reply as
 * UTF-8 text.
 */
package com.galtania.xgbus.util;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.util.EntityUtils;

public class HttpUtils {

    /**
     * POST 一段 JSON，返回回复正文
     */
    public static String sendHttpPost(String url, String json) throws Exception {
        CloseableHttpClient httpClient = HttpClients.createDefault();
        CloseableHttpResponse response = null;
        try {
            HttpPost httpPost = new HttpPost(ServerUrl.of(url));
            httpPost.addHeader("content-type", "application/json");
            httpPost.setEntity(new StringEntity(json, "UTF-8"));
            response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            // The call blocks until the entire body has been read.
            return EntityUtils.toString(entity, "UTF-8");
        } finally {
            // The finally block closes the response, if there is one, and then the client, even if
            // execute or reading throws; the exception still reaches the caller.
            if (response != null) {
                response.close();
            }
            httpClient.close();
        }
    }
}
