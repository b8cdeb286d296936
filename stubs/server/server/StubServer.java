package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the app calls (its backend, the voice SDK's, the content API, ad
 * tracking, login): one HTTP server on 127.0.0.1, run in-process by the tests and the start. Each
 * area registers its routes; state lives in memory per user token. {@link #start()} points the
 * app at it through the system property {@code api.host}.
 */
public final class StubServer {

    /** A route: computes the answer from the request and the server's state. */
    public interface Route {
        /** The body to send: a String as it is, any other object as JSON. */
        Object handle(Request request) throws Exception;
    }

    /** One request: method, path, the query and form parameters together, headers, raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new ConcurrentHashMap<>();
        public final Map<String, String> headers = new ConcurrentHashMap<>();
        public byte[] body;
        public int status = 200;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int orElse) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return orElse;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public boolean isPost() {
            return "POST".equals(method);
        }
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private HttpServer http;

    /** A server with every area's routes. */
    public StubServer() {
        ContentRoutes.register(this);
        HostRoutes.register(this);
        JdRoutes.register(this);
        LoginRoutes.register(this);
        AdRoutes.register(this);
        VoiceRoutes.register(this);
        ReadingRoutes.register(this);
        ExperienceRoutes.register(this);
        LiveRoutes.register(this);
        TaskRoutes.register(this);
        RewardRoutes.register(this);
        HomeRoutes.register(this);
        NewsRoutes.register(this);
        IntroRoutes.register(this);
        MallRoutes.register(this);
    }

    /** Answers requests to this path (exact, without the query) with the route. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The state kept for one user, made on first use. */
    public Map<String, Object> user(String token) {
        return users.computeIfAbsent(token == null ? "" : token, t -> new ConcurrentHashMap<>());
    }

    /** Every user's state, for routes that read across users (invitees, leader boards). */
    public java.util.Collection<Map<String, Object>> users() {
        return users.values();
    }

    /** Starts on a free port of 127.0.0.1 and sets {@code api.host} to it. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("api.host", baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("api.host");
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = read(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        Route route = routes.get(request.path);
        Object answer;
        if (route == null) {
            request.status = 404;
            answer = "no route " + request.path;
        } else {
            try {
                answer = route.handle(request);
            } catch (Exception e) {
                request.status = 500;
                answer = String.valueOf(e);
            }
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String || answer instanceof byte[] ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(request.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) {
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
