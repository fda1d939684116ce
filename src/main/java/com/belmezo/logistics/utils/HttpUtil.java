/*
 * Starts a new thread for each call. The thread does a GET, reads the whole body as UTF-8 and
 * passes it to onFinish on that same thread. Any exception goes to onError instead, including a
 * bad URL, a timeout or an error status that makes getInputStream throw. A null listener simply
 * drops the outcome.
 */
package com.belmezo.logistics.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在子线程里发一个GET请求，把响应正文交给监听器。
 */
public class HttpUtil {
    public static void sendHttpRequest(final String address, final HttpCallbackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("GET");
                    // Each phase is limited to 8 seconds, and exceeding either limit throws
                    // SocketTimeoutException into onError.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so "a\nb" arrives as "ab".
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    if (listener != null) {
                        // onFinish runs inside the try, so an exception it throws is also reported
                        // through onError.
                        listener.onFinish(response.toString());
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                } finally {
                    // connection is still null only if building the URL or opening it failed.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
