package com.elrirel.luxury.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in shop server: answers the app's Retrofit and Volley calls from an in-memory store
 * seeded from stubs/server/data/seed.json. Listens on 127.0.0.1 only. Requests run one at a time
 * against the store, so what one request changes, the next one sees.
 * <p>
 * POST (or GET) a path of the table in {@link Routes}; a GET of another path serves an uploaded
 * file or a row of table "pages" {path, title, body} as HTML.
 */
public final class ShopServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Routes routes;
    private volatile boolean verbose;

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.routes = new Routes(store);
        this.pool = Executors.newFixedThreadPool(4);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the store seeded from seed.json. */
    public static ShopServer start(int port) {
        return start(port, Store.load());
    }

    /** Starts on 127.0.0.1:port over the given store. */
    public static ShopServer start(int port, Store store) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final ShopServer server = new ShopServer(http, store);
            http.createContext("/", exchange -> server.serve(exchange));
            http.setExecutor(server.pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ — the value for BaseValue.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** baseUrl + "shopapi/" — the value for BaseValue.apiUrl. */
    public String apiUrl() {
        return baseUrl() + Routes.API;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Port from args[0] (default 8080); prints the two URLs and runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        ShopServer server = start(port);
        server.verbose = true;
        System.out.println("baseUrl=" + server.baseUrl());
        System.out.println("apiUrl=" + server.apiUrl());
        System.out.flush();
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path == null ? "" : path.replaceFirst("^/+", "").trim();
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> headers = Req.headers(exchange.getRequestHeaders());

            Routes.Handler handler = routes.get(path);
            if (handler == null) {
                if ("GET".equals(method) && serveStatic(exchange, path)) {
                    return;
                }
                send(exchange, Reply.error(404, "未知接口: " + path), method, path);
                return;
            }
            Reply reply;
            try {
                synchronized (store) {
                    Req req = Req.parse(method, path, exchange.getRequestURI().getRawQuery(), headers, body, store);
                    reply = handler.handle(req);
                }
            } catch (Reply.Abort abort) {
                reply = abort.reply;
            } catch (JsonParseException e) {
                reply = Reply.fail("请求内容格式错误");
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error(500, "服务器异常：" + e);
            }
            send(exchange, reply, method, path);
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, Reply reply, String method, String path) throws IOException {
        if (verbose) {
            System.out.println("[shop-server] " + method + " " + path + " -> " + reply.status + " " + reply.body);
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An uploaded file, or an HTML page from table "pages"; false when neither exists. */
    private boolean serveStatic(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = store.file(path);
        String type = contentType(path);
        if (bytes == null) {
            JsonObject page = store.find("pages", "path", path);
            if (page == null) {
                return false;
            }
            String title = escape(Store.text(page, "title"));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3>" + Store.text(page, "body") + "</body></html>";
            bytes = html.getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".html") || p.endsWith(".htm")) {
            return "text/html;charset=UTF-8";
        }
        return "application/octet-stream";
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
