/*
 * Stand-in for the app's HTTP back end (the server behind ApiConfig's $BASE_URL/superman/... paths), which can't be
 * had here. A plain HTTP server on 127.0.0.1 at a free port: each request to a path is answered with the envelope
 * that OkHttpUtil reads, {"state", "errorCode", "message", "data"}, its data taken from the file
 * <data folder>/<path>.json; a path without a file answers state false with errorCode "404" and a message, so the
 * app shows its own error. Every request (path and body) is kept for the caller to read.
 * ApiConfig fixes its addresses once a process, so the start and the tests share one server (shared()) and only
 * point it at their own data folder.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BackendStandIn {

    /** One request as the server received it. */
    public static class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    private static BackendStandIn shared;

    private volatile File dataDir;
    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public BackendStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            requests.add(new Request(path, body));
            byte[] answer = answer(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    /** The one server of this process, started on first use, answering from dataDir and with no requests kept. */
    public static synchronized BackendStandIn shared(File dataDir) throws IOException {
        if (shared == null) {
            shared = new BackendStandIn(dataDir).start();
        }
        shared.dataDir = dataDir;
        shared.requests.clear();
        return shared;
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to write into the app's base-URL setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        return requests;
    }

    private String answer(String path) throws IOException {
        File file = new File(dataDir, path + ".json");
        String answer;
        try {
            if (file.isFile()) {
                answer = new JSONObject()
                        .put("state", true)
                        .put("errorCode", "")
                        .put("message", "")
                        .put("data", new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)))
                        .toString();
            } else {
                answer = new JSONObject()
                        .put("state", false)
                        .put("errorCode", "404")
                        .put("message", "no answer for " + path)
                        .toString();
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
