/*
 * Server replacement for tests and the start command: what the personal-centre tab (MyFragment)
 * asks beyond the account itself (my-home and index are AccountApi's; the version check is
 * StartApi's). Section "messages" (id, user_id, type, title, content, is_read, create_ts), read by
 * AccountApi's my-home too. Needs a valid token.
 */
package stubs.server;

import com.google.gson.JsonObject;

import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class MyApi {
    private MyApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/message/tips", MyApi::tips);
    }

    /** token -> MsgStateEntity{number: the user's unread messages, is_tips: "1" when there are any}. */
    static Object tips(Request r) {
        JsonObject user = r.user();
        int unread = 0;
        for (JsonObject m : r.store.objects("messages")) {
            if (str(m, "user_id").equals(str(user, "user_id")) && num(m, "is_read") == 0) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("number", String.valueOf(unread));
        data.addProperty("is_tips", unread > 0 ? "1" : "0");
        return ok(data);
    }
}
