// Stand-in for the app's backend at device.example: run `java stubs/server/DeviceServer.java PORT`
// and start the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceServer {
    /** The forms posted to each path, in arrival order. */
    static final Map<String, List<Map<String, String>>> records = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", DeviceServer::handle);
        server.start();
        System.out.println("DeviceServer on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        String reply = "not found: " + path;
        if (exchange.getRequestMethod().equals("POST") && (path.equals("/deviceModel/add") || path.equals("/fix/add"))) {
            Map<String, String> form = new LinkedHashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            int count;
            synchronized (records) {
                List<Map<String, String>> list = records.computeIfAbsent(path, k -> new ArrayList<>());
                list.add(form);
                count = list.size();
            }
            System.out.println(path + " " + form);
            status = 200;
            reply = (path.equals("/fix/add") ? "已保存故障表单 " + form : "已保存设备型号 " + form.get("model"))
                    + "，共" + count + "条";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
