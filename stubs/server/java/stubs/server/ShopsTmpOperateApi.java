/* TEMPORARY (shops branch only, until the shared operate tokens land on main): one-time operate tokens. */
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class ShopsTmpOperateApi {
    private static final Map<String, String> TOKENS = new HashMap<>();

    private ShopsTmpOperateApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/user/operatetoken", r -> {
            JsonObject user = r.user();
            String t = UUID.randomUUID().toString();
            synchronized (TOKENS) {
                TOKENS.put(t, Store.str(user, "user_id"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("operate_token", t);
            return StubServer.ok(data);
        });
    }

    static void takeOperateToken(Request r, JsonObject user) {
        synchronized (TOKENS) {
            if (!Store.str(user, "user_id").equals(TOKENS.remove(r.param("operate_token")))) {
                throw new StubServer.Fail("4005", "操作令牌无效");
            }
        }
    }
}
