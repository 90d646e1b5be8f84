/*
 * Server replacement for tests and the start command: the account part (section "users").
 * Password and SMS-code login hand out tokens; my-home, index and pushtoken need a valid token
 * (else status 5010, which the app reads as "log in again"); signout drops the token.
 * my-home reads two more sections if other parts fill them: "stores" (the entry whose user_id is
 * the user's: store_id, is_auth, bans_status) and "messages" (entries with user_id and is_read).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

public final class AccountApi {
    private AccountApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/user/login", AccountApi::login);
        server.route("/app/user/send-login-msg", AccountApi::sendLoginMsg);
        server.route("/app/user/login-by-code", AccountApi::loginByCode);
        server.route("/app/user/my-home", AccountApi::myHome);
        server.route("/app/user/index", AccountApi::index);
        server.route("/app/user/pushtoken", AccountApi::pushToken);
        server.route("/app/user/signout", AccountApi::signout);
    }

    /** mobile, password -> UserEntity. */
    static Object login(Request r) {
        JsonObject user = r.store.userByMobile(r.param("mobile"));
        if (user == null || !str(user, "password").equals(r.param("password"))) {
            return fail("4001", "账号或密码错误");
        }
        return userEntity(user, r.store.login(user));
    }

    /** mobile -> CodeEntity {type: "0" text message}; the code is printed and kept in the store. */
    static Object sendLoginMsg(Request r) {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("4002", "请输入正确的手机号");
        }
        if (r.store.userByMobile(mobile) == null) {
            return fail("4003", "该手机号未注册，请先注册");
        }
        String code = r.store.newSmsCode(mobile);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("type", "0");
        return ok(data);
    }

    /** mobile, code -> UserEntity; the code is used up. */
    static Object loginByCode(Request r) {
        String mobile = r.param("mobile");
        JsonObject user = r.store.userByMobile(mobile);
        if (user == null) {
            return fail("4003", "该手机号未注册，请先注册");
        }
        if (!r.store.takeSmsCode(mobile, r.param("code"))) {
            return fail("4004", "验证码错误或已失效");
        }
        return userEntity(user, r.store.login(user));
    }

    /**
     * token (empty for a visitor) -> one object read both as MainEntity (flat user_id ... money) and as MyInfoEntity
     * (user, store, centre), since presenters parse this path into either bean.
     */
    static Object myHome(Request r) {
        if (r.param("token").isEmpty()) {
            // a visitor: no user, so the My tab shows its login hint
            JsonObject centre = new JsonObject();
            centre.addProperty("number", 0);
            centre.addProperty("is_tips", 0);
            centre.addProperty("my_num", 0);
            JsonObject data = new JsonObject();
            data.add("centre", centre);
            return ok(data);
        }
        JsonObject user = r.user();
        JsonObject store = r.store.find("stores", "user_id", str(user, "user_id"));
        int unread = 0;
        for (JsonElement e : r.store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "user_id").equals(str(user, "user_id")) && num(m, "is_read") == 0) {
                unread++;
            }
        }

        JsonObject data = new JsonObject();
        copy(user, data, "user_id", "nickname", "avatar_url", "mobile");
        data.addProperty("store_id", str(store, "store_id"));
        data.addProperty("is_auth", store == null ? "" : str(store, "is_auth"));
        data.addProperty("money", str(user, "money"));

        JsonObject u = new JsonObject();
        copy(user, u, "user_id", "nickname", "avatar_url", "mobile");
        u.addProperty("is_sign", LocalDate.now().toString().equals(str(user, "last_sign_date")) ? 1 : 0);
        data.add("user", u);
        if (store != null) {
            JsonObject s = new JsonObject();
            s.addProperty("store_id", str(store, "store_id"));
            s.addProperty("is_auth", num(store, "is_auth"));
            s.addProperty("bans_status", num(store, "bans_status"));
            data.add("store", s);
        }
        JsonObject centre = new JsonObject();
        centre.addProperty("number", unread);
        centre.addProperty("is_tips", unread > 0 ? 1 : 0);
        centre.addProperty("my_num", num(user, "my_num"));
        data.add("centre", centre);
        return ok(data);
    }

    /** token -> UserInfoEntity. */
    static Object index(Request r) {
        JsonObject data = new JsonObject();
        copy(r.user(), data, "nickname", "avatar_url", "sex", "signature", "create_ts", "realname", "idcard",
                "address", "job", "birthday", "city_shop", "mobile");
        return ok(data);
    }

    /** token, push_token -> FindPwdEntity; the push token is kept on the user. */
    static Object pushToken(Request r) {
        r.user().addProperty("push_token", r.param("push_token"));
        JsonObject data = new JsonObject();
        data.addProperty("status", "true");
        return ok(data);
    }

    /** token -> FindPwdEntity; an already unknown token also counts as signed out. */
    static Object signout(Request r) {
        r.store.logout(r.param("token"));
        JsonObject data = new JsonObject();
        data.addProperty("status", "true");
        return ok(data);
    }

    static JsonObject userEntity(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        copy(user, data, "user_id", "nickname", "avatar_url", "signature", "mobile", "sign_key", "code");
        data.addProperty("token", token);
        return data;
    }

    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            to.addProperty(f, str(from, f));
        }
    }
}
