/*
 * Server replacement for tests and the start command: the pictures behind the image URLs that the
 * data hands out (https://images.example/img/..., /avatar/...). Any path under those prefixes
 * answers a small PNG (48 x 48) generated on the spot: one flat colour taken from the path, so
 * different pictures look different and the same picture always looks the same.
 * Uploads: /app/rest/ststoken hands a logged-in user temporary credentials (section "sts":
 * AccessKeyId -> secret, token, expiry), and the object store under /oss/ takes a PUT signed with
 * them as network/UploadHelper signs it (checked, with the body's Content-MD5), keeps the bytes
 * (section "oss_objects") and serves them back on a GET of the same URL.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubs.server.StubServer.ok;
import static stubs.server.StubServer.raw;
import static stubs.server.Store.str;

public final class ImageApi {
    private static final int SIZE = 48;

    private ImageApi() {
    }

    public static void register(StubServer server) {
        server.routePrefix("/img/", ImageApi::image);
        server.routePrefix("/avatar/", ImageApi::image);
        server.route("/app/rest/ststoken", ImageApi::stsToken);
        server.routePrefix("/oss/", ImageApi::object);
    }

    /** token -> StsEntity: credentials for the object store, valid for an hour. */
    static Object stsToken(Request r) {
        r.user();
        JsonObject credentials = new JsonObject();
        String id = "STS." + r.store.newToken().substring(0, 16);
        credentials.addProperty("secret", r.store.newToken());
        credentials.addProperty("token", r.store.newToken());
        credentials.addProperty("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        r.store.section("sts").add(id, credentials);
        JsonObject data = new JsonObject();
        data.addProperty("StatusCode", "200");
        data.addProperty("AccessKeyId", id);
        data.addProperty("AccessKeySecret", str(credentials, "secret"));
        data.addProperty("SecurityToken", str(credentials, "token"));
        data.addProperty("Expiration", str(credentials, "expiration"));
        return ok(data);
    }

    /** PUT: a signed upload is kept (200), anything else refused (403); GET: the kept bytes (or 404). */
    static Object object(Request r) throws Exception {
        JsonObject objects = r.store.section("oss_objects");
        String key = r.path.substring(1);
        if (!"PUT".equals(r.method)) {
            JsonObject kept = objects.getAsJsonObject(key);
            return kept == null ? raw(404, "text/plain", new byte[0])
                    : raw(200, str(kept, "type"), Base64.getDecoder().decode(str(kept, "bytes")));
        }
        String authorization = r.header("Authorization");
        String token = r.header("x-oss-security-token");
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(r.body));
        String id = authorization == null || !authorization.startsWith("OSS ") || !authorization.contains(":") ? ""
                : authorization.substring(4, authorization.lastIndexOf(':'));
        JsonObject credentials = r.store.section("sts").getAsJsonObject(id);
        if (credentials == null || !str(credentials, "token").equals(token) || !md5.equals(r.header("Content-MD5"))
                || Instant.parse(str(credentials, "expiration")).isBefore(Instant.now())) {
            return raw(403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
        }
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        String toSign = "PUT\n" + md5 + "\n" + type + "\n" + r.header("Date") + "\n"
                + "x-oss-security-token:" + token + "\n/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(str(credentials, "secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
        if (!authorization.equals("OSS " + id + ":" + signature)) {
            return raw(403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("type", type);
        kept.addProperty("bytes", Base64.getEncoder().encodeToString(r.body));
        objects.add(key, kept);
        return raw(200, "text/plain", new byte[0]);
    }

    static Object image(Request r) {
        return raw(200, "image/png", png(r.path));
    }

    /** A SIZE x SIZE opaque PNG in one colour made from the text's hash. */
    static byte[] png(String text) {
        int hash = text.hashCode();
        byte red = (byte) (0x40 | (hash & 0xBF));
        byte green = (byte) (0x40 | ((hash >> 8) & 0xBF));
        byte blue = (byte) (0x40 | ((hash >> 16) & 0xBF));
        byte[] pixels = new byte[SIZE * (1 + SIZE * 3)];
        for (int y = 0, i = 0; y < SIZE; y++) {
            pixels[i++] = 0; // filter: none
            for (int x = 0; x < SIZE; x++) {
                pixels[i++] = red;
                pixels[i++] = green;
                pixels[i++] = blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(pixels);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, SIZE);
        putInt(header, 4, SIZE);
        header[8] = 8; // bits per channel
        header[9] = 2; // colour type: RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.writeBytes(length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(name);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] to, int at, int value) {
        to[at] = (byte) (value >>> 24);
        to[at + 1] = (byte) (value >>> 16);
        to[at + 2] = (byte) (value >>> 8);
        to[at + 3] = (byte) value;
    }
}
