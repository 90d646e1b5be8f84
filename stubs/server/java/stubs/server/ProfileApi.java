/*
 * Server replacement for tests and the start command: the account screens beyond login (section
 * "users", as AccountApi keeps it): sign-up by SMS code, one-click sign-up and login with a carrier
 * login token, the login-password reset by SMS code and its change, the profile writes, the job
 * list and the user's own QR code. Sections: "jobs" (id, name: the choices of the profile's job)
 * and "jverify_tokens" (loginToken, mobile: the numbers the carrier has vouched for; the
 * JVerification stand-in hands out no token, so it starts empty). SMS codes are the store's, the
 * operate token is AccountApi's.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import static stubs.server.StubServer.fail;
import static stubs.server.StubServer.ok;
import static stubs.server.Store.str;

public final class ProfileApi {
    /** The profile fields /app/user/updateinfo/ may change, as the app names them. */
    private static final String[] PROFILE_FIELDS = {"nickname", "signature", "sex", "birthday", "job", "address"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private ProfileApi() {
    }

    public static void register(StubServer server) {
        server.route("/app/user/send-reg-msg", ProfileApi::sendRegMsg);
        server.route("/app/user/register", ProfileApi::register);
        server.route("/app/user/jg-login", ProfileApi::jgLogin);
        server.route("/app/user/jg-register", ProfileApi::jgRegister);
        server.route("/app/user/resetpasswd", ProfileApi::resetPasswd);
        server.route("/app/user/modifypasswd", ProfileApi::modifyPasswd);
        server.route("/app/user/joblist", ProfileApi::jobList);
        server.route("/app/user/updateinfo", ProfileApi::updateInfo);
        server.route("/app/share/usertrade", ProfileApi::userTrade);
    }

    /** mobile -> CodeEntity {type: "0" text message}; only for a number not yet registered. */
    static Object sendRegMsg(Request r) {
        String mobile = r.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("4002", "请输入正确的手机号");
        }
        if (r.store.userByMobile(mobile) != null) {
            return fail("4033", "该手机号已注册，请直接登录");
        }
        String code = r.store.newSmsCode(mobile);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("type", "0");
        return ok(data);
    }

    /** mobile, password, code -> UserEntity of the new user, logged in; the code is used up. */
    static Object register(Request r) {
        String mobile = r.param("mobile");
        if (r.store.userByMobile(mobile) != null) {
            return fail("4033", "该手机号已注册，请直接登录");
        }
        if (!r.store.takeSmsCode(mobile, r.param("code"))) {
            return fail("4004", "验证码错误或已失效");
        }
        Object refused = checkPassword(r.param("password"));
        if (refused != null) {
            return refused;
        }
        JsonObject user = newUser(r.store, mobile, r.param("password"));
        return AccountApi.userEntity(user, r.store.login(user));
    }

    /** loginToken -> UserEntity of the user whose number the carrier vouched for. */
    static Object jgLogin(Request r) {
        String mobile = carrierMobile(r);
        JsonObject user = mobile == null ? null : r.store.userByMobile(mobile);
        if (user == null) {
            return fail("4034", mobile == null ? "一键登录失败，请使用其他方式登录" : "该手机号未注册，请先注册");
        }
        return AccountApi.userEntity(user, r.store.login(user));
    }

    /** loginToken, password -> UserEntity of the new user with the vouched-for number, logged in. */
    static Object jgRegister(Request r) {
        String mobile = carrierMobile(r);
        if (mobile == null) {
            return fail("4034", "一键登录失败，请使用其他方式登录");
        }
        if (r.store.userByMobile(mobile) != null) {
            return fail("4033", "该手机号已注册，请直接登录");
        }
        Object refused = checkPassword(r.param("password"));
        if (refused != null) {
            return refused;
        }
        JsonObject user = newUser(r.store, mobile, r.param("password"));
        return AccountApi.userEntity(user, r.store.login(user));
    }

    /** mobile, password, code (sent by /app/user/send-to-msg) -> FindPwdEntity; sets the login password. */
    static Object resetPasswd(Request r) {
        String mobile = r.param("mobile");
        JsonObject user = r.store.userByMobile(mobile);
        if (user == null) {
            return fail("4003", "该手机号未注册，请先注册");
        }
        if (!r.store.takeSmsCode(mobile, r.param("code"))) {
            return fail("4004", "验证码错误或已失效");
        }
        Object refused = checkPassword(r.param("password"));
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", r.param("password"));
        return ok(status());
    }

    /**
     * token, operate_token, old_passwd, password -> FindPwdEntity; the old password must be right.
     * The user's sessions stay; the app logs in again itself.
     */
    static Object modifyPasswd(Request r) {
        JsonObject user = r.user();
        AccountApi.takeOperateToken(r, user);
        if (!str(user, "password").equals(r.param("old_passwd"))) {
            return fail("4030", "原密码错误");
        }
        Object refused = checkPassword(r.param("password"));
        if (refused != null) {
            return refused;
        }
        user.addProperty("password", r.param("password"));
        return ok(status());
    }

    /** {} -> List<ZYEntity{id, name}>: every job. */
    static Object jobList(Request r) {
        return ok(r.store.list("jobs").deepCopy());
    }

    /** token and any of nickname, signature, sex, birthday, job, address -> "": the sent fields change. */
    static Object updateInfo(Request r) {
        JsonObject user = r.user();
        if (r.params.containsKey("nickname") && r.param("nickname").trim().isEmpty()) {
            return fail("4031", "昵称不能为空");
        }
        for (String field : PROFILE_FIELDS) {
            if (r.params.containsKey(field)) {
                user.addProperty(field, r.param(field));
            }
        }
        return ok("");
    }

    /** token -> PerCode{qrcode}: the text of the user's code, "user_id$$2", as the app's scanner reads it. */
    static Object userTrade(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("qrcode", str(r.user(), "user_id") + "$$2");
        return ok(data);
    }

    /** The mobile the carrier vouched for with this loginToken, or null. */
    private static String carrierMobile(Request r) {
        JsonObject entry = r.store.find("jverify_tokens", "loginToken", r.param("loginToken"));
        return entry == null ? null : str(entry, "mobile");
    }

    /** A refusal for a login password the app should not have let through, or null. */
    private static Object checkPassword(String password) {
        return password.length() < 6 || password.length() > 20 ? fail("4032", "密码长度为6-20位") : null;
    }

    private static JsonObject newUser(Store store, String mobile, String password) {
        String id = store.nextId("users", "user_id");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("pay_password", "");
        user.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
        user.addProperty("avatar_url", "");
        user.addProperty("signature", "");
        user.addProperty("code", "YKF" + id);
        byte[] key = new byte[8];
        RANDOM.nextBytes(key);
        StringBuilder signKey = new StringBuilder();
        for (byte b : key) {
            signKey.append(String.format("%02x", b));
        }
        user.addProperty("sign_key", signKey.toString());
        user.addProperty("money", "0.00");
        user.addProperty("create_ts", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        user.addProperty("last_sign_date", "");
        user.addProperty("my_num", 0);
        user.addProperty("push_token", "");
        store.list("users").add(user);
        return user;
    }

    private static JsonObject status() {
        JsonObject data = new JsonObject();
        data.addProperty("status", "true");
        return data;
    }
}
