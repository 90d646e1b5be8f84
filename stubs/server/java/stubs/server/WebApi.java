/*
 * Server replacement for tests and the start command: the app update's download. The down_url of
 * each entry of "app_versions" (StartApi) answers the package file of that version: bytes made
 * from the version's text, 64 KiB long, so that a download moves its progress bar in steps.
 */
package stubs.server;

import com.google.gson.JsonElement;

import java.net.URI;
import java.nio.charset.StandardCharsets;

import static stubs.server.StubServer.raw;
import static stubs.server.Store.str;

public final class WebApi {
    private WebApi() {
    }

    public static void register(StubServer server) {
        server.routePrefix("/app/yunkufang-", WebApi::apk);
    }

    static Object apk(Request r) {
        for (JsonElement e : r.store.list("app_versions")) {
            if (URI.create(str(e.getAsJsonObject(), "down_url")).getPath().equals(r.path)) {
                return raw(200, "application/vnd.android.package-archive", apk(str(e.getAsJsonObject(), "version")));
            }
        }
        return raw(404, "text/plain", new byte[0]);
    }

    /** The package file served for a version. */
    public static byte[] apk(String version) {
        byte[] text = ("package of version " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = text[i % text.length];
        }
        return body;
    }
}
