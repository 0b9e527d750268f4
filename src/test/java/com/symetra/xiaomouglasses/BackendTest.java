/*
 * Tests the two screens that post to the backend against a local HttpServer. Each test starts the
 * server on a free port and points the JVM's http proxy properties at it, so requests to any http
 * host arrive there. The handler records the request path and URL-decoded body, then replies 已收到
 * with the current status. awaitToast polls because the request and its reply toast go through
 * HttpPost's worker thread.
 */
package com.symetra.xiaomouglasses;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /**
     * Server threads add to the list while the test thread reads it, hence a concurrent list.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * volatile so a change made by the test is seen by the server's handler thread.
     */
    private volatile int status = 200;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // The whole body is decoded before it is stored, so an encoded & inside a value
            // appears raw here; the tests therefore check pieces with contains.
            got.add(x.getRequestURI().getPath() + " " + URLDecoder.decode(new String(x.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
            byte[] reply = "已收到".getBytes("UTF-8");
            x.sendResponseHeaders(status, reply.length);
            x.getResponseBody().write(reply);
            x.close();
        });
        server.start();
        // HttpURLConnection uses these properties as the proxy for http URLs. The request keeps
        // its real path, such as /fix/add, while the connection goes to this server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        // Cleared so later tests connect directly again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep, about 5 seconds. Each round runs the queued
        // main-looper work, which is where the toast is posted; the final assert reports the last
        // toast if none ever matched.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceTestShowsAndPostsDeviceData() throws Exception {
        Activity a = Robolectric.buildActivity(DeviceTest.class).setup().get();
        String data = ((TextView) a.findViewById(R.id.device_data)).getText().toString();
        // The sdk line is expected to read 35 under this test environment.
        assertTrue(data, data.contains("model: " + Build.MODEL + "\n") && data.contains("sdk: 35\n"));
        a.findViewById(R.id.device_net).performClick();
        awaitToast("已收到");
        assertEquals(1, got.size());
        // model is the first key the device data puts, so the body starts with it.
        assertTrue(got.get(0), got.get(0).startsWith("/deviceModel/add model=" + Build.MODEL + "&"));
        assertTrue(got.get(0), got.get(0).contains("&sdk=35&"));
    }

    @Test
    public void fixPostsNameAndContentAndRefusesEmpty() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE)
                .edit().putString("name", "alice").commit();
        Activity a = Robolectric.buildActivity(FixActivity.class).setup().get();
        EditText content = a.findViewById(R.id.fix_content);
        content.setText("  ");
        a.findViewById(R.id.fix_submit).performClick();
        // got stays empty here, which the later size check of 1 confirms.
        assertEquals(a.getString(R.string.fix_empty), ShadowToast.getTextOfLatestToast());
        content.setText("镜腿断了&松");
        a.findViewById(R.id.fix_submit).performClick();
        awaitToast("已收到");
        assertEquals(1, got.size());
        String sent = got.get(0);
        assertTrue(sent, sent.startsWith("/fix/add ") && sent.contains("name=alice") && sent.contains("content=镜腿断了&松"));
        // From here the server answers 500, which HttpPost reports as 上传失败：500.
        status = 500;
        a.findViewById(R.id.fix_submit).performClick();
        awaitToast("上传失败：500");
        a.findViewById(R.id.fix_back).performClick();
        assertTrue(a.isFinishing());
    }
}
