/*
 * Two static helpers: one sets the login window background, and the other sends a form POST off
 * the main thread and reports the outcome. HttpPost builds the body, opens and configures the
 * connection, writes the body, then reads the reply. It turns the result into one message string
 * and posts it to a main-looper Handler, which shows it as a toast. Callers get no return value or
 * callback; the toast is the only result.
 */
package com.symetra.xiaomouglasses;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class BackgroundFunction {

    // 登录界面背景
    public static void LoginBackground(Activity activity) {
        activity.getWindow().setBackgroundDrawableResource(R.drawable.login_background);
    }

    /**
     * Posts params form-encoded (UTF-8) to url on a background thread and toasts the server's
     * reply, or the failure, on the main thread.
     */
    public static void HttpPost(final String url, final Map<String, String> headers,
                                final Map<String, String> params, final Context context) {
        // The network work runs on its own new thread because Android refuses network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    StringBuilder body = new StringBuilder();
                    // Joins pairs as key=value with & between them, URL-encoding both sides. A
                    // value such as a&b goes out as a%26b and stays one field. Pairs follow the
                    // map's iteration order, and an empty map sends an empty body.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // A connect or read that takes longer than 5 seconds throws, and the catch
                    // turns it into a failure toast.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // The caller's headers are set after this line, so a Content-Type entry in the
                    // headers map replaces this one.
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    // Status 400 and above reads the error stream, which may be null; the null
                    // check in the loop then leaves the reply empty.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    // read returns -1 at end of stream, which ends the loop.
                    while (in != null && (n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    connection.disconnect();
                    // On success the toast shows the raw reply text. On an error status the body
                    // is dropped and only the code is shown, so 500 gives 上传失败：500.
                    reply = code < 400 ? bytes.toString("UTF-8") : "上传失败：" + code;
                } catch (Exception e) {
                    // Any exception, from encoding through reading, becomes 上传失败： followed by its
                    // message.
                    reply = "上传失败：" + e.getMessage();
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final String text = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
