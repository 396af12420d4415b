package com.jalrevel.ysyy.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one can't be had): plain JDK HTTP server on 127.0.0.1
 * and a free port, state in memory seeded from seed.json beside this class.
 * <p>
 * Routes are keyed by the path exactly as BaseApi writes it (e.g. "ysapp/User/ysLogin"); each
 * endpoint is one handler over {@link State}, registered by a *Api class (see {@link AccountApi}).
 * Requests are JSON bodies (query parameters are merged in); every answer is the envelope
 * {code, msg, data}:
 * <ul>
 * <li>{@link #OK} 1: success;</li>
 * <li>{@link #FAIL} 0: refused (wrong password, wrong code, ...), msg says why;</li>
 * <li>{@link #NOT_LOGGED_IN} -1: access_token missing, unknown or no longer valid.</li>
 * </ul>
 * An unknown path answers HTTP 404.
 */
public class StandInServer {

    public static final int OK = 1;
    public static final int FAIL = 0;
    public static final int NOT_LOGGED_IN = -1;

    public interface Handler {
        JsonObject handle(Req req);
    }

    /** A handler for a body that is not JSON (a multipart upload). */
    public interface RawHandler {
        JsonObject handle(String contentType, byte[] body);
    }

    /** A handler for a logged-in user: the user is found by the request's access_token. */
    public interface UserHandler {
        JsonObject handle(Req req, JsonObject user);
    }

    public static final Gson GSON = new Gson();
    static final String FILES = "files/";

    public final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, RawHandler> rawRoutes = new HashMap<>();
    /** Order types by their number as text (see CommonApi). */
    final Map<String, CommonApi.OrderType> orderTypes = new HashMap<>();
    private HttpServer server;
    private final ExecutorService uploads = Executors.newCachedThreadPool();

    public StandInServer() {
        AccountApi.register(this);
        HomeApi.register(this);
        CommonApi.register(this);
        CourseApi.register(this);
        WebApi.register(this);
        BookApi.register(this);
        StartApi.register(this);
        ExamApi.register(this);
        MineApi.register(this);
        ShopApi.register(this);
        MatchApi.register(this);
        TeacherApi.register(this);
        TeacherSelfApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void rawRoute(String path, RawHandler handler) {
        rawRoutes.put(path, handler);
    }

    public void orderType(int type, CommonApi.OrderType orderType) {
        orderTypes.put(String.valueOf(type), orderType);
    }

    public void userRoute(String path, UserHandler handler) {
        route(path, req -> {
            JsonObject user = state.userByToken(req.str("access_token"));
            return user == null ? reply(NOT_LOGGED_IN, "请先登录", null) : handler.handle(req, user);
        });
    }

    /** Starts on 127.0.0.1 and a free port; returns the base URL, e.g. http://127.0.0.1:41234/ */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (rawRoutes.containsKey(exchange.getRequestURI().getPath().substring(1))) {
                // 上传各在一个线程里收发，如真的后台：同时发来的上传，先收完的先答
                uploads.execute(() -> {
                    try {
                        handle(exchange);
                    } catch (IOException e) {
                        exchange.close();
                    }
                });
            } else {
                handle(exchange);
            }
        });
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        uploads.shutdown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith(FILES)) {
            serveFile(exchange, path);
            return;
        }
        Handler handler = routes.get(path);
        RawHandler rawHandler = rawRoutes.get(path);
        byte[] out;
        int status = 200;
        if (rawHandler != null) {
            JsonObject answer;
            byte[] body = read(exchange.getRequestBody());
            synchronized (state) {
                answer = rawHandler.handle(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            }
            out = GSON.toJson(answer).replace("\"" + FILES, "\"" + url() + FILES).getBytes(StandardCharsets.UTF_8);
        } else if (handler == null) {
            System.err.println("[stand-in server] no route: " + path);
            status = 404;
            out = GSON.toJson(reply(FAIL, "no route: " + path, null)).getBytes(StandardCharsets.UTF_8);
        } else {
            Req req = new Req(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), exchange.getRequestURI().getRawQuery());
            JsonObject answer;
            synchronized (state) {
                answer = handler.handle(req);
            }
            // 数据里的相对路径 files/... 指向本服务器；null 为空响应
            out = answer == null ? new byte[0] : GSON.toJson(answer).replace("\"" + FILES, "\"" + url() + FILES).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Files under files/: the seed's images beside this class. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        InputStream in = path.startsWith(FILES + "uploads/")
                ? uploadedFile(path.substring((FILES + "uploads/").length()))
                : StandInServer.class.getResourceAsStream(path);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] out;
        try (InputStream file = in) {
            out = read(file);
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static InputStream uploadedFile(String name) throws IOException {
        File file = new File(CommonApi.UPLOADS, name);
        return file.isFile() && !name.contains("/") ? new FileInputStream(file) : null;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    public static JsonObject reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject ok(String msg, Object data) {
        return reply(OK, msg, data);
    }

    public static JsonObject fail(String msg) {
        return reply(FAIL, msg, null);
    }

    /** The request's parameters: its JSON body with the query parameters merged in. */
    public static class Req {
        public final JsonObject params;

        Req(String body, String query) throws IOException {
            JsonElement json = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            params = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        /** The parameter as text, or "" when absent. */
        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new StandInServer().start());
    }
}
