/*
 * Server replacement for tests and the start command: one in-process HTTP (127.0.0.1:80) and HTTPS
 * (127.0.0.1:443) server per JVM. Routes go by path only, whatever the host. Every class of this
 * package whose name ends in "Api" is one part of the app and must have
 * `public static void register(StubServer server)`; start() finds and calls them all, so parts are
 * added side by side without touching this file. A path with no route of its own goes to the
 * handler of the longest prefix registered with routePrefix (e.g. "/img/" for generated images),
 * if any. A handler returns ok(...), fail(...), raw(...) or any other object (taken as
 * ok(object)); throwing Fail has the same effect as returning it.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;

public final class StubServer {

    /** The status the app treats as "token expired, log in again". */
    public static final String TOKEN_EXPIRED = "5010";

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The JSON answer {"status":..,"message":..,"data":..} that BaseResponse reads. */
    public static final class Reply {
        public final String status;
        public final String message;
        public final Object data;

        Reply(String status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }
    }

    /** A non-JSON answer (images, object store). */
    public static final class Raw {
        final int code;
        final String contentType;
        final byte[] body;

        Raw(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Thrown by a handler (or Request.user()) to answer with a failure. */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String status;

        public Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static StubServer instance;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixRoutes = new ConcurrentHashMap<>();
    private final Store store;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService executor;

    private StubServer(Store store) {
        this.store = store;
    }

    /** Starts the server once per JVM (class loader) and returns it; later calls return the same one. */
    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        StubServer server = new StubServer(new Store(Paths.get(System.getProperty("stub.server.data", "stubs/server/data.json"))));
        try {
            server.registerParts();
            server.listen();
        } catch (Exception e) {
            server.close();
            throw new IllegalStateException("[stub-server] cannot start: " + e, e);
        }
        instance = server;
        return server;
    }

    /** Stops the running server, if any. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    /** The state of the running server (starting it if needed). */
    public static Store store() {
        return start().store;
    }

    public static Reply ok(Object data) {
        return new Reply("200", "成功", data);
    }

    public static Reply ok() {
        return ok(null);
    }

    public static Reply fail(String status, String message) {
        return new Reply(status, message, null);
    }

    public static Raw raw(int code, String contentType, byte[] body) {
        return new Raw(code, contentType, body);
    }

    /** Registers a handler for a path (GET or POST); a trailing slash does not matter. */
    public void route(String path, Handler handler) {
        if (routes.put(normalize(path), handler) != null) {
            System.err.println("[stub-server] route registered twice: " + path);
        }
    }

    /** Registers a handler for every path under prefix (e.g. "/img/") that has no route of its own. */
    public void routePrefix(String prefix, Handler handler) {
        if (prefixRoutes.put(prefix, handler) != null) {
            System.err.println("[stub-server] prefix registered twice: " + prefix);
        }
    }

    /** The handler for a path: its own route, else the longest matching prefix route, else null. */
    private Handler handlerFor(String path) {
        Handler handler = routes.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : prefixRoutes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : prefixRoutes.get(best);
    }

    public Store state() {
        return store;
    }

    static String normalize(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void registerParts() throws Exception {
        List<String> names = new ArrayList<>();
        URL self = StubServer.class.getResource("StubServer.class");
        if ("jar".equals(self.getProtocol())) {
            JarURLConnection connection = (JarURLConnection) self.openConnection();
            connection.setUseCaches(false);
            Enumeration<JarEntry> entries = connection.getJarFile().entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("stubs/server/") && name.indexOf('/', "stubs/server/".length()) < 0) {
                    names.add(name.substring("stubs/server/".length()));
                }
            }
        } else {
            String[] files = new File(self.toURI()).getParentFile().list();
            Collections.addAll(names, files == null ? new String[0] : files);
        }
        Collections.sort(names);
        for (String name : names) {
            if (name.matches("[A-Za-z0-9]+Api\\.class")) {
                Class<?> part = Class.forName("stubs.server." + name.substring(0, name.length() - 6), true, StubServer.class.getClassLoader());
                part.getMethod("register", StubServer.class).invoke(null, this);
            }
        }
    }

    private void listen() throws Exception {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);

        String keyStorePath = System.getProperty("stub.server.keystore", "target/stub-server.jks");
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        } catch (IOException e) {
            throw new IOException("no key store at " + keyStorePath + " (run stubs/server/make-cert.sh target)", e);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::exchange);
        https.setExecutor(executor);

        http.start();
        https.start();
        System.out.println("[stub-server] listening on 127.0.0.1:80 and :443, " + routes.size() + " routes");
    }

    private void close() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getRawPath());
        String line = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path;
        int code = 200;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        try {
            Handler handler = handlerFor(path);
            Object result;
            if (handler == null) {
                System.err.println("[stub-server] no route: " + path);
                code = 404;
                result = fail("404", "no route: " + path);
            } else {
                Request request = new Request(exchange, path, store);
                synchronized (store) {
                    try {
                        result = handler.handle(request);
                    } catch (Fail f) {
                        result = fail(f.status, f.getMessage());
                    }
                }
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                code = raw.code;
                contentType = raw.contentType;
                body = raw.body;
            } else {
                Reply reply = result instanceof Reply ? (Reply) result : ok(result);
                JsonObject json = new JsonObject();
                json.addProperty("status", reply.status);
                json.addProperty("message", reply.message);
                if (reply.data != null) {
                    json.add("data", GSON.toJsonTree(reply.data));
                }
                body = json.toString().getBytes(StandardCharsets.UTF_8);
                line += " -> " + reply.status;
            }
        } catch (Exception e) {
            System.err.println("[stub-server] error in " + path + ": " + e);
            e.printStackTrace();
            code = 500;
            JsonObject json = new JsonObject();
            json.addProperty("status", "500");
            json.addProperty("message", String.valueOf(e));
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stub-server] " + line + " (" + code + ")");
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
