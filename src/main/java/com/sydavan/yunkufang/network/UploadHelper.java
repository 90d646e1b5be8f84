/*
 * Uploads images to the object store (https://images.example) with the temporary STS
 * credentials that the server hands out (StsEntity: AccessKeyId, AccessKeySecret, SecurityToken,
 * Expiration). Each file goes up in one PUT to
 * https://images.example/oss/<dir>/<name>/<uuid>.<ext>, signed the OSS way: the header
 * Authorization is "OSS <AccessKeyId>:<signature>", where the signature is the Base64 HMAC-SHA1,
 * keyed with AccessKeySecret, of
 * "PUT\n<Content-MD5>\n<Content-Type>\n<Date>\nx-oss-security-token:<SecurityToken>\n/<key>",
 * and the token travels in the header x-oss-security-token. The address of the stored object is
 * its image URL. Uploads block, so callers run them off the main thread. uploadPortrait returns
 * the URL of one file (null on failure); initOss uploads a list, collects the URLs in the shared
 * list that getUrls returns and calls the listener's onSuccess after each stored file, on the
 * calling thread.
 */
package com.sydavan.yunkufang.network;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadHelper {

    private static final String TAG = "UploadHelper";

    /**
     * The object store's address; an object's URL is this followed by "/" and its key.
     */
    private static final String OBJECT_STORE = "https://images.example";

    /**
     * First part of every key, keeping uploads apart from the store's other paths.
     */
    private static final String KEY_PREFIX = "oss/";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * URLs collected by initOss, in upload order; callers clear it before a new batch.
     */
    private static final List<String> URLS = Collections.synchronizedList(new ArrayList<String>());

    private UploadHelper() {
    }

    public static List<String> getUrls() {
        return URLS;
    }

    /**
     * Uploads every file of paths (or only firstPath when paths is empty) under dir/name, adds
     * each stored file's URL to getUrls and calls listener.onSuccess after each one. A file that
     * fails is left out and gets no callback.
     */
    public static void initOss(String dir, String name, String firstPath, List<String> paths,
                               String accessKeyId, String accessKeySecret, String securityToken,
                               String expiration, OnUploadListener listener) {
        List<String> files = new ArrayList<>();
        if (paths != null && !paths.isEmpty()) {
            files.addAll(paths);
        } else if (firstPath != null) {
            files.add(firstPath);
        }
        for (String path : files) {
            String url = uploadPortrait(securityToken, expiration, dir, name, accessKeyId, accessKeySecret, path);
            if (url != null) {
                URLS.add(url);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }
    }

    /**
     * Uploads the file at path under dir/name and returns its URL, or null when the file cannot
     * be read, the credentials have expired or the store refuses it.
     */
    public static String uploadPortrait(String securityToken, String expiration, String dir, String name,
                                        String accessKeyId, String accessKeySecret, String path) {
        if (path == null || accessKeyId == null || accessKeySecret == null || securityToken == null) {
            return null;
        }
        if (isExpired(expiration)) {
            Log.e(TAG, "STS credentials expired at " + expiration);
            return null;
        }
        File file = new File(path);
        byte[] body;
        try {
            body = readFile(file);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + path, e);
            return null;
        }
        String key = KEY_PREFIX + join(dir) + join(name) + UUID.randomUUID().toString().replace("-", "") + extension(file.getName());
        String contentType = contentType(file.getName());
        String date = httpDate(new Date());
        try {
            String contentMd5 = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(body), Base64.NO_WRAP);
            String stringToSign = "PUT\n" + contentMd5 + "\n" + contentType + "\n" + date + "\n"
                    + "x-oss-security-token:" + securityToken + "\n" + "/" + key;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP);
            String url = OBJECT_STORE + "/" + key;
            Request request = new Request.Builder()
                    .url(url)
                    .header("Date", date)
                    .header("Content-MD5", contentMd5)
                    .header("x-oss-security-token", securityToken)
                    .header("Authorization", "OSS " + accessKeyId + ":" + signature)
                    .put(RequestBody.create(body, MediaType.get(contentType)))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return url;
                }
                Log.e(TAG, "upload of " + path + " refused: " + response.code());
                return null;
            }
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "upload of " + path + " failed", e);
            return null;
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * "a" gives "a/"; an empty or null part gives "". Slashes at either end are dropped.
     */
    private static String join(String part) {
        if (part == null) {
            return "";
        }
        String trimmed = part.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? "" : trimmed + "/";
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return ".jpg";
        }
        return fileName.substring(dot).toLowerCase(Locale.ROOT);
    }

    private static String contentType(String fileName) {
        switch (extension(fileName)) {
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".webp":
                return "image/webp";
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            default:
                return "application/octet-stream";
        }
    }

    private static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    /**
     * True when expiration, an ISO-8601 UTC time such as 2024-05-01T08:30:00Z, lies in the past;
     * a value that does not parse counts as not expired and is left to the store to judge.
     */
    private static boolean isExpired(String expiration) {
        if (expiration == null) {
            return false;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(expiration).getTime() < System.currentTimeMillis();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return false;
    }

    public interface OnUploadListener {
        /**
         * One more file has been stored; its URL is the newest entry of getUrls.
         */
        void onSuccess();
    }
}
