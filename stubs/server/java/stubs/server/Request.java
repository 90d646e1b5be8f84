/*
 * Server replacement for tests and the start command: one incoming request. The query string and a
 * form-encoded (UTF-8) body are parsed together into params; headers and the raw body stay
 * available for the parts that need them (uploads).
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Store store;

    Request(HttpExchange exchange, String path, Store store) throws IOException {
        this.method = exchange.getRequestMethod();
        this.headers = exchange.getRequestHeaders();
        this.host = headers.getFirst("Host");
        this.path = path;
        this.store = store;
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        parse(exchange.getRequestURI().getRawQuery());
        String type = headers.getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded"))) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The parameter's value, or "" when it is missing. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The user of the "token" parameter; fails with TOKEN_EXPIRED when it is missing or unknown. */
    public JsonObject user() {
        JsonObject user = store.userForToken(param("token"));
        if (user == null) {
            throw new StubServer.Fail(StubServer.TOKEN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }
}
