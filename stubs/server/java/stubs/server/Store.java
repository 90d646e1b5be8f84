/*
 * Server replacement for tests and the start command: the in-memory state. It is seeded from
 * data.json, an object of named sections (each part adds its own section, e.g. "users": [...]),
 * and reset() puts it back to that seed. Login tokens and SMS codes live here too. All methods
 * lock the store; the server runs every handler under the same lock.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final JsonObject seed;
    private JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();   // token -> user_id
    private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> code
    private final SecureRandom random = new SecureRandom();

    Store(Path file) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
        reset();
    }

    /** Back to the seed: data as in data.json, no tokens, no SMS codes. */
    public synchronized void reset() {
        data = seed.deepCopy();
        tokens.clear();
        smsCodes.clear();
    }

    /** A section holding an object (created empty if the seed has none). */
    public synchronized JsonObject section(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** A section holding a list (created empty if the seed has none). */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first object of list `name` whose `field` has the text `value`, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest numeric `field` in list `name` (1 for an empty list). */
    public synchronized String nextId(String name, String field) {
        long max = 0;
        for (JsonElement e : list(name)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** The objects of list `name`, live (changing one changes the store), in a new list. */
    public synchronized List<JsonObject> objects(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Page `page` (from 1) of `count` items, as the app's page/count parameters give them; a
     * missing or non-numeric page is 1 and count 20. A page past the end is empty.
     */
    public static <T> List<T> page(List<T> items, String page, String count) {
        int p = Math.max(1, parse(page, 1));
        int c = Math.max(1, parse(count, 20));
        long from = (long) (p - 1) * c;
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + c)));
    }

    /** The usual {"total","page","count"} page description, all as text. */
    public static JsonObject pageInfo(int total, String page, String count) {
        JsonObject info = new JsonObject();
        info.addProperty("total", String.valueOf(total));
        info.addProperty("page", String.valueOf(Math.max(1, parse(page, 1))));
        info.addProperty("count", String.valueOf(Math.max(1, parse(count, 20))));
        return info;
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public synchronized JsonObject user(String userId) {
        return find("users", "user_id", userId);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** Hands out a fresh token for the user. */
    public synchronized String login(JsonObject user) {
        String token = newToken();
        tokens.put(token, str(user, "user_id"));
        return token;
    }

    /** 32 random hex digits. */
    public synchronized String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    /** For tests: a valid token for the user with this mobile, without a password. */
    public synchronized String loginAs(String mobile) {
        JsonObject user = userByMobile(mobile);
        if (user == null) {
            throw new IllegalArgumentException("no user with mobile " + mobile);
        }
        return login(user);
    }

    /** The user a token belongs to, or null when the token is missing, unknown or signed out. */
    public synchronized JsonObject userForToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : user(userId);
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Makes and keeps a new 6-digit code for the mobile. */
    public synchronized String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The last code sent to the mobile and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Uses up the mobile's code: true when it matches. */
    public synchronized boolean takeSmsCode(String mobile, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** A field as text ("" when missing or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field as a whole number (0 when missing, null or not a number). */
    public static int num(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
