/*
 * Stand-in for the app's backend server, which can't be had here: a small in-memory server on
 * loopback. HTTP on port 80 and HTTPS on 443 answer the paths the app calls (one module per part of
 * the app installs its paths), and a socket.io server on 9092 pushes live order events. The host
 * names the app uses are pointed at this machine by stubs/hosts. Replies have the shape the app's
 * response classes read: {"returnCode": 0, "returnMsg": "...", "resultObject": ...}.
 */
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** The host whose address (from the hosts file) the servers bind to. */
    public static final String HOST = "p.carpool.example";
    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 443;
    public static final int PUSH_PORT = 9092;

    public static final int OK = 0;
    public static final int ERROR = 1;
    /** The login token is unknown or stale: the app clears its local data. */
    public static final int TOKEN_INVALID = 1003;
    /** The request needs a logged-in user. */
    public static final int NOT_LOGGED_IN = 1004;

    /** A path's handler: returns the reply's resultObject, a {@link Raw} body, or throws {@link Fail}. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A refused request: the reply carries this code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(ERROR, message);
        }
    }

    /** A reply body that is not JSON (a picture, a page). */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this(200, contentType, body);
        }

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Raw html(String title, String body) {
            String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1>" + body + "</body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        public static Raw png(BufferedImage image) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Raw("image/png", out.toByteArray());
        }
    }

    /** One client session, kept by the JSESSIONID cookie. */
    public static class Session {
        public final String id;
        public Store.User user;
        public String imgCode;

        Session(String id) {
            this.id = id;
        }
    }

    private static Backend instance;

    public final Store store = new Store();
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<Pattern, Route> patternRoutes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The paths asked for over plain HTTP, where anyone on the way can read the request. */
    private final Set<String> plainPaths = ConcurrentHashMap.newKeySet();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;
    private HttpsServer https;
    private SocketIOServer push;

    private Backend() {
        AccountApi.install(this);
        HomeApi.install(this);
        KuaicheApi.install(this);
        LineApi.install(this);
        TailWindApi.install(this);
        TravelApi.install(this);
        OrderApi.install(this);
    }

    /** Starts the servers once; later calls return the running instance. */
    public static synchronized Backend start() throws Exception {
        if (instance == null) {
            Backend backend = new Backend();
            backend.listen();
            instance = backend;
        }
        return instance;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path with parts in it, e.g. "common/notice/message/count/(\\d+)\\.json"; groups reach the route. */
    public void routePattern(String regex, Route route) {
        patternRoutes.put(Pattern.compile(regex), route);
    }

    /** Writes a line to the stand-in's log (SMS texts and picture codes go here). */
    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Whether the path was ever asked for over plain HTTP. */
    public boolean askedInClear(String path) {
        return plainPaths.contains(path);
    }

    /** Sends a live event to every client of the push socket. */
    public void push(String event, Map<String, Object> data) {
        push.getBroadcastOperations().sendEvent(event, data);
    }

    private void listen() throws Exception {
        // Replies go out at once: with Nagle's delay, each TLS handshake waited on loopback's delayed ACKs.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        InetAddress address = InetAddress.getByName(HOST);
        HttpHandler handler = this::serve;
        http = HttpServer.create(new InetSocketAddress(address, HTTP_PORT), 50);
        http.createContext("/", handler);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/backend.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(address, HTTPS_PORT), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();

        Configuration config = new Configuration();
        config.setHostname(address.getHostAddress());
        config.setPort(PUSH_PORT);
        // Closed push connections linger on the server's side; the next run must still bind the port.
        config.getSocketConfig().setReuseAddress(true);
        push = new SocketIOServer(config);
        push.start();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Session session = session(exchange);
        // The raw request target: getPath() would read "//author/..." as a host and a path.
        String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^/+", "").replaceAll("//+", "/");
        if (!(exchange instanceof HttpsExchange)) {
            plainPaths.add(path);
        }
        Object result;
        int code = OK;
        String message = "成功";
        try {
            Call call = new Call(this, exchange, session);
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<Pattern, Route> entry : patternRoutes.entrySet()) {
                    Matcher matcher = entry.getKey().matcher(path);
                    if (matcher.matches()) {
                        call.match = matcher;
                        route = entry.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                reply(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            result = route.handle(call);
        } catch (Fail fail) {
            result = null;
            code = fail.code;
            message = fail.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
            code = ERROR;
            message = "服务器错误";
        }
        if (result instanceof Raw) {
            reply(exchange, ((Raw) result).status, ((Raw) result).contentType, ((Raw) result).body);
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", code);
        body.put("returnMsg", message);
        body.put("resultObject", result);
        reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Session session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            Matcher matcher = Pattern.compile("JSESSIONID=([^;\\s]+)").matcher(cookie);
            if (matcher.find() && sessions.containsKey(matcher.group(1))) {
                return sessions.get(matcher.group(1));
            }
        }
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/");
        return session;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
