package com.zhy.http.okhttp;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmezo.empty.EmptyLayout;
import com.belmezo.logistics.R;
import com.belmezo.logistics.StubServerRule;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.JsonCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.GetRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The helpers against a local server: what it received, and the callbacks in order on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    private HttpServer server;
    private String method, uri, contentType, body;
    private int status = 200;
    private String reply = "ok";
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            uri = ex.getRequestURI().toString();
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void formFieldsThenMultipartWithFile() throws Exception {
        OkHttpUtils.post().url(url("/form")).addParams("name", "张三").addParams("count", "2").build().execute(strings());
        finish("before", "response ok", "after");
        assertEquals("POST", method);
        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals(Arrays.asList("count=2", "name=%E5%BC%A0%E4%B8%89"), sorted(body.split("&")));

        File file = File.createTempFile("waybill", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "hello file".getBytes(StandardCharsets.UTF_8));
        OkHttpUtils.post().url(url("/upload")).addParams("note", "n1").addFile("pic", "a.txt", file).build().execute(strings());
        finish("before", "response ok", "after");
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        assertTrue(body, body.contains("form-data; name=\"note\"") && body.contains("\r\n\r\nn1\r\n"));
        assertTrue(body, body.contains("name=\"pic\"; filename=\"a.txt\"\r\nContent-Type: text/plain"));
        assertTrue(body, body.contains("\r\n\r\nhello file\r\n"));
    }

    @Test
    public void stringPostWithMediaTypeThenGet() {
        OkHttpUtils.postString().url(url("/text")).content("{\"a\":1}")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(strings());
        finish("before", "response ok", "after");
        assertEquals("POST", method);
        assertEquals("application/json; charset=utf-8", contentType);
        assertEquals("{\"a\":1}", body);

        reply = "1.2";
        new GetRequest(url("/version?v=1"), null, null, null).build().execute(strings());
        finish("before", "response 1.2", "after");
        assertEquals("GET", method);
        assertEquals("/version?v=1", uri);
    }

    @Test
    public void jsonExecuteSendsFormAndParsesReply() {
        reply = "{\"resultCode\":1,\"resultMsg\":\"好\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("openId", "o1");
        JsonOkHttpUtils.getInstance().post(url("/login"), params).execute(json(null));
        finish("before", "response 1 好", "after");
        assertEquals("openId=o1", body);
    }

    @Test
    public void executeJsonSendsJsonBodyAndDrivesEmptyLayout() {
        EmptyLayout layout = new EmptyLayout(RuntimeEnvironment.getApplication());
        reply = "{\"resultCode\":1,\"resultMsg\":\"x\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", "7");
        params.put("page", 2);
        JsonOkHttpUtils.getInstance().post(url("/history"), params).addEmptyLayout(layout).executeJson(json(layout));
        finish("before loading", "response 1 x", "after");
        assertEquals(JSON.parseObject("{\"user_id\":\"7\",\"page\":2}"), JSON.parseObject(body));

        status = 500;
        JsonOkHttpUtils.getInstance().post(url("/history"), params).addEmptyLayout(layout).executeJson(json(layout));
        String failed = RuntimeEnvironment.getApplication().getString(R.string.empty_error);
        finish("before loading", "error " + failed, "after");
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void finish(String... expected) {
        StubServerRule.waitFor(() -> events.size() >= expected.length);
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    /** Records one callback; off the main thread it is marked. */
    private void on(String event) {
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "OFF MAIN " + event);
    }

    private StringCallback strings() {
        return new StringCallback() {
            public void onBefore(Request request) { on("before"); }
            public void onResponse(String s) { on("response " + s); }
            public void onError(Request request, Exception e) { on("error " + e); }
            public void onAfter() { on("after"); }
        };
    }

    /** With a layout: what it shows when each callback runs. */
    private JsonCallBack json(EmptyLayout layout) {
        return new JsonCallBack() {
            public void onBefore(Request request) {
                on(layout == null ? "before" : "before " + shown(layout));
            }
            public void onResponse(JSONObject o) { on("response " + o.getIntValue("resultCode") + " " + o.getString("resultMsg")); }
            public void onError(Request request, Exception e) {
                on("error " + shown(layout));
            }
            public void onAfter() { on(layout != null && shown(layout).equals("loading") ? "after, still loading" : "after"); }
        };
    }

    /** The layout's state: its loading dots (child 0) or its message (child 1), or nothing. */
    private static String shown(EmptyLayout layout) {
        if (layout.getVisibility() != View.VISIBLE) {
            return "nothing";
        }
        TextView message = (TextView) layout.getChildAt(1);
        return layout.getChildAt(0).getVisibility() == View.VISIBLE ? "loading"
                : message.getVisibility() == View.VISIBLE ? message.getText().toString() : "nothing";
    }

    private static List<String> sorted(String[] a) {
        Arrays.sort(a);
        return Arrays.asList(a);
    }
}
