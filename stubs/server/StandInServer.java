// Stand-in for the app's backend (not served): one small HTTP server on this machine's loopback,
// in-memory data, real logic. Routes:
//   portal/api/...   the current API (UserApi, CommonApi, ...): reply ApiResult {code, message, data}
//   portal/...       PortalService: reply ApiResponse {code, message, <fields of the reply>}
//   media/...        uploaded media (GET) and the Aliyun OSS SDK's object PUTs (path style: /<bucket>/<key>)
//   carrier/...      the stand-in carrier's one-key login tokens
//   protocol/...     the agreement pages (HTML)
//   api/...          the older version's netif actions (raw JSON)
//   push/pull        the push cloud: a phone pulls the pushes waiting for its alias (PushGateway)
// Each API group registers its endpoints in its own class (AccountEndpoints, CommonEndpoints, ...);
// a new group is one more entry in GROUPS.
// Run alone: see stubs/server/README.md. Tests: StandInServer.start(port) / stop().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** The API groups; each registers its own endpoints. */
    static final List<Consumer<Router>> GROUPS = Arrays.asList(
            AccountEndpoints::register,
            CommonEndpoints::register,
            PortalEndpoints::register,
            MediaEndpoints::register,
            ActEndpoints::register,
            ProfileEndpoints::register,
            RegEndpoints::register,
            SocialEndpoints::register,
            MessageEndpoints::register,
            PushGateway::register,
            NetifEndpoints::register,
            DorsariaEndpoints::register,
            DorsariaVideoEndpoints::register,
            DorsariaProfileEndpoints::register,
            DorsariaMemberEndpoints::register,
            CarrierGateway::register
    );

    public static final Gson GSON = new GsonBuilder().create();

    private static HttpServer http;
    private static ExecutorService executor;
    private static Store store;
    private static int port;

    private StandInServer() {
    }

    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    public interface ByteHandler {
        Reply handle(Call call) throws ApiError;
    }

    /** A reply given as bytes (media). */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** The route table the groups fill. */
    public static final class Router {
        private final Map<String, Handler> api = new HashMap<>();
        private final Map<String, Handler> portal = new HashMap<>();
        private final Map<String, Handler> raw = new HashMap<>();
        private final Map<String, ByteHandler> prefixes = new LinkedHashMap<>();

        /** A portal/api/... endpoint; the handler's result is the ApiResult's data. */
        public void api(String path, Handler handler) {
            put(api, path, handler);
        }

        /** A PortalService endpoint; the handler's result (a JSON object) holds the reply's fields. */
        public void portal(String path, Handler handler) {
            put(portal, path, handler);
        }

        /** An endpoint whose result is the whole reply (old netif actions, outside-service stand-ins). */
        public void raw(String path, Handler handler) {
            put(raw, path, handler);
        }

        /** Every path under a prefix, replied as bytes. */
        public void prefix(String prefix, ByteHandler handler) {
            prefixes.put(prefix, handler);
        }

        private static void put(Map<String, Handler> map, String path, Handler handler) {
            if (map.put(path, handler) != null) {
                throw new IllegalStateException("endpoint registered twice: " + path);
            }
        }
    }

    private static Router router;

    /** Starts the server on the loopback address with fresh data. */
    public static synchronized void start(int port) throws IOException {
        if (http != null) {
            stop();
        }
        store = new Store();
        SmsGateway.clear();
        CarrierGateway.clear();
        router = new Router();
        for (Consumer<Router> group : GROUPS) {
            group.accept(router);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", StandInServer::serve);
        http.start();
        StandInServer.port = http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            executor = null;
        }
    }

    public static int port() {
        return port;
    }

    /** The server's data, for a test to read back what was stored. */
    public static Store store() {
        return store;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, envelope(500, "服务器错误: " + e, null));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(k, v);
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), query, body, store);

        Handler handler;
        synchronized (store) {
            try {
                if ((handler = router.api.get(path)) != null) {
                    return json(200, envelope(0, "成功", handler.handle(call)));
                }
                if ((handler = router.portal.get(path)) != null) {
                    JsonObject reply = envelope(0, "成功", null);
                    Object fields = handler.handle(call);
                    if (fields != null) {
                        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(fields).getAsJsonObject().entrySet()) {
                            reply.add(e.getKey(), e.getValue());
                        }
                    }
                    return json(200, reply);
                }
                if ((handler = router.raw.get(path)) != null) {
                    return json(200, GSON.toJsonTree(handler.handle(call)));
                }
                for (Map.Entry<String, ByteHandler> p : router.prefixes.entrySet()) {
                    if (path.startsWith(p.getKey())) {
                        return p.getValue().handle(call);
                    }
                }
            } catch (ApiError e) {
                return json(200, envelope(e.code, e.getMessage(), null));
            }
        }
        return json(404, envelope(404, "没有这个接口: " + path, null));
    }

    static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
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

    /** The port of the app's setting (res/values/net.xml server_url), read from the source tree. */
    static int portFromSetting(Path projectDir) throws IOException {
        String xml = new String(Files.readAllBytes(projectDir.resolve("src/main/res/values/net.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"server_url\"[^>]*>\\s*https?://[^:/<]+:(\\d+)").matcher(xml);
        if (!m.find()) {
            throw new IOException("no port in server_url of net.xml");
        }
        return Integer.parseInt(m.group(1));
    }

    /** Runs the server alone: java ... server.StandInServer [port]; the port defaults to the app's setting. */
    public static void main(String[] args) throws IOException {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : portFromSetting(Paths.get(""));
        start(p);
        System.out.println("stand-in server on http://127.0.0.1:" + port() + "/ (Ctrl-C stops it)");
    }
}
