/*
 * Server replacement for tests and the start command: the account part (section "users").
 * Password and SMS-code login hand out tokens; my-home, index and pushtoken need a valid token
 * (else status 5010, which the app reads as "log in again"); signout drops the token.
 * my-home reads two more sections if other parts fill them: "stores" (the entry whose user_id is
 * the user's: store_id, is_auth, bans_status) and "messages" (entries with user_id and is_read).
 * Shared with every part: the payment password (the user's pay_password; set, changed, reset by
 * SMS code), one-time operate tokens (section "operate_tokens": token -> user_id) that the writes
 * taking operate_token use up, the request signature of the signed writes (Tools.getSignKey's
 * rule with the user's sign_key), and look-ups of a user or a store by mobile.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
        server.route("/app/user/pass", AccountApi::hasPayPass);
        server.route("/app/user/operatepass", AccountApi::operatePass);
        server.route("/app/user/send-to-msg", AccountApi::sendToMsg);
        server.route("/app/user/updatepass", AccountApi::updatePass);
        server.route("/app/user/operatetoken", AccountApi::operateToken);
        server.route("/shop/user/operate-token", AccountApi::operateToken);
        server.route("/answer/user/operate-token", AccountApi::operateToken);
        server.route("/app/user/sign", AccountApi::sign);
        server.route("/app/user/check-user-auth", AccountApi::checkUserAuth);
        server.route("/app/user/info-by-mobile", AccountApi::infoByMobile);
        server.route("/app/user/storeinfo", AccountApi::storeInfo);
        server.route("/app/rest/advice", AccountApi::advice);
    }

    /** token, type (1-3), content, tel, pic (image URLs, comma-joined), operate_token -> kept in "advice". */
    static Object advice(Request r) {
        JsonObject user = r.user();
        takeOperateToken(r, user);
        if (r.param("content").trim().isEmpty() || r.param("tel").trim().isEmpty()) {
            return fail("4023", "请填写反馈内容和联系方式");
        }
        JsonObject advice = new JsonObject();
        advice.addProperty("user_id", str(user, "user_id"));
        for (String field : new String[] {"type", "content", "tel", "pic"}) {
            advice.addProperty(field, r.param(field));
        }
        r.store.list("advice").add(advice);
        return ok("提交成功");
    }

    /** token -> FindPwdEntity{status "true" when a payment password is set}. */
    static Object hasPayPass(Request r) {
        return status(!str(r.user(), "pay_password").isEmpty());
    }

    /**
     * token, operate_type, password (the new payment password), operate_password (the old one) ->
     * FindPwdEntity. Type 1 sets one when none is set; type 2 changes it, given the old one.
     */
    static Object operatePass(Request r) {
        JsonObject user = r.user();
        String password = r.param("password");
        if (!password.matches("\\d{6}")) {
            return fail("4020", "请输入6位数字支付密码");
        }
        String current = str(user, "pay_password");
        if ("1".equals(r.param("operate_type"))) {
            if (!current.isEmpty()) {
                return fail("4021", "支付密码已设置");
            }
        } else if ("2".equals(r.param("operate_type"))) {
            if (current.isEmpty()) {
                return fail("4011", "请先设置支付密码");
            }
            if (!current.equals(r.param("operate_password"))) {
                return fail("4010", "原支付密码错误");
            }
        } else {
            return fail("4022", "操作类型错误");
        }
        user.addProperty("pay_password", password);
        return status(true);
    }

    /** mobile -> CodeEntity{type "0"}: an SMS code for a password reset, printed and kept. */
    static Object sendToMsg(Request r) {
        String mobile = r.param("mobile");
        if (r.store.userByMobile(mobile) == null) {
            return fail("4003", "该手机号未注册");
        }
        System.out.println("[stub-server] SMS code for " + mobile + ": " + r.store.newSmsCode(mobile));
        JsonObject data = new JsonObject();
        data.addProperty("type", "0");
        return ok(data);
    }

    /** token, password, code (sent to the user's mobile) -> FindPwdEntity: resets the payment password. */
    static Object updatePass(Request r) {
        JsonObject user = r.user();
        if (!r.param("password").matches("\\d{6}")) {
            return fail("4020", "请输入6位数字支付密码");
        }
        if (!r.store.takeSmsCode(str(user, "mobile"), r.param("code"))) {
            return fail("4004", "验证码错误或已失效");
        }
        user.addProperty("pay_password", r.param("password"));
        return status(true);
    }

    /** token -> TokenEntity: a fresh one-time operate token. */
    static Object operateToken(Request r) {
        JsonObject user = r.user();
        String token = r.store.newToken();
        r.store.section("operate_tokens").addProperty(token, str(user, "user_id"));
        JsonObject data = new JsonObject();
        data.addProperty("operate_token", token);
        return ok(data);
    }

    /** token, operate_token (still unused) -> SignEntity{sign: the timestamp the signed write sends}. */
    static Object sign(Request r) {
        JsonObject user = r.user();
        if (!str(user, "user_id").equals(str(r.store.section("operate_tokens"), r.param("operate_token")))) {
            return fail("4012", "操作已失效，请重试");
        }
        JsonObject data = new JsonObject();
        data.addProperty("sign", String.valueOf(System.currentTimeMillis() / 1000));
        return ok(data);
    }

    /** Uses up the request's operate_token, which must have been handed to this user. */
    static void takeOperateToken(Request r, JsonObject user) {
        JsonObject tokens = r.store.section("operate_tokens");
        String token = r.param("operate_token");
        if (!str(user, "user_id").equals(str(tokens, token))) {
            throw new StubServer.Fail("4012", "操作已失效，请重试");
        }
        tokens.remove(token);
    }

    /** The request's operate_pass must be the user's payment password. */
    static void checkPayPass(Request r, JsonObject user) {
        String pass = str(user, "pay_password");
        if (pass.isEmpty()) {
            throw new StubServer.Fail("4011", "请先设置支付密码");
        }
        if (!pass.equals(r.param("operate_pass"))) {
            throw new StubServer.Fail("4010", "支付密码错误");
        }
    }

    /**
     * The request's sign must be the lower-case hex SHA-256 of its other parameters as sorted
     * "key=value" pairs joined by '&', followed by "&key=" and the user's sign_key.
     */
    static void checkSign(Request r, JsonObject user) throws Exception {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                pairs.add(e.getKey() + "=" + e.getValue());
            }
        }
        Collections.sort(pairs);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                (String.join("&", pairs) + "&key=" + str(user, "sign_key")).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        if (!hex.toString().equals(r.param("sign"))) {
            throw new StubServer.Fail("4013", "签名错误");
        }
    }

    /** token -> StatusNameEntity{status: real-name verified, name}. */
    static Object checkUserAuth(Request r) {
        JsonObject user = r.user();
        JsonObject data = new JsonObject();
        data.addProperty("status", !str(user, "realname").isEmpty() && !str(user, "idcard").isEmpty());
        data.addProperty("name", str(user, "realname"));
        return ok(data);
    }

    /** token, mobile -> UserPhoneEntity of the user with that mobile. */
    static Object infoByMobile(Request r) {
        r.user();
        JsonObject other = r.store.userByMobile(r.param("mobile"));
        if (other == null) {
            return fail("4003", "该手机号未注册");
        }
        JsonObject data = new JsonObject();
        copy(other, data, "user_id", "nickname", "mobile");
        data.addProperty("head_icon", str(other, "avatar_url"));
        return ok(data);
    }

    /** token, mobile -> ShopInfoEntity of the store owned by the user with that mobile. */
    static Object storeInfo(Request r) {
        r.user();
        JsonObject owner = r.store.userByMobile(r.param("mobile"));
        JsonObject store = owner == null ? null : r.store.find("stores", "user_id", str(owner, "user_id"));
        if (store == null) {
            return fail("4005", "该手机号没有店铺");
        }
        JsonObject data = new JsonObject();
        copy(store, data, "store_id", "name", "avatar_url");
        return ok(data);
    }

    static JsonObject status(boolean value) {
        JsonObject data = new JsonObject();
        data.addProperty("status", String.valueOf(value));
        return data;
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
