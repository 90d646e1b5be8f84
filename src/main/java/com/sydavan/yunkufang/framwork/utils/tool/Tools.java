/*
 * Static helpers used across the app: device and version facts for the request headers
 * (getSystemVersion, getASVersionName, getASVersionCode, getid), the network check, installed-app
 * checks and launches (by package name), date and countdown formatting, two-decimal amounts, a
 * short toast from a string resource, and getSignKey, which signs a request's sorted
 * "key=value&..." text with the user's sign key.
 */
package com.sydavan.yunkufang.framwork.utils.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.sydavan.yunkufang.App;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {

    // ---- device and version ----

    /** The Android release, e.g. "10". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** This app's versionName, or "" if it cannot be read. */
    public static String getASVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * A dotted version as digits that compare as numbers part by part: each of the first four
     * parts zero-padded to four digits, so "2.0" (0002000000000000) is above "1.9.9".
     */
    public static String versionDigits(String version) {
        String[] parts = version.split("\\.");
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            String part = i < parts.length ? parts[i] : "0";
            for (int pad = part.length(); pad < 4; pad++) {
                digits.append('0');
            }
            digits.append(part);
        }
        return digits.toString();
    }

    /** This app's versionCode, or 0 if it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getASVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = App.getMContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The device's ANDROID_ID, sent as the mobile-unid header. */
    public static String getid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** True when the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---- other apps ----

    /** True when an app with this package name is installed. */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Same test as isApkInstalled. */
    public static boolean isInstallApp(Context context, String packageName) {
        return isApkInstalled(context, packageName);
    }

    public static boolean isWeChatAppInstalled(Context context) {
        return isApkInstalled(context, "com.tencent.mm");
    }

    public static boolean checkAliPayInstalled(Context context) {
        return isApkInstalled(context, "com.eg.android.AlipayGphone");
    }

    /** Opens the launcher screen of the app with this package name; nothing if it has none. */
    public static void startActivityForApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent);
        }
    }

    /** Opens the app-store page of this package; a toast says so when no store is installed. */
    public static void openAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- text ----

    /**
     * True when s holds text (not null, not empty). IosBottomMenuUtil shows its second button when
     * this returns true, and all its callers pass a second label ("相册") and handle that button.
     */
    public static boolean isNotEmptyString(String s) {
        return s != null && s.length() > 0;
    }

    /** A short toast with the string resource resId. */
    public static void showInfo(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** The number rounded half-up to two decimals, e.g. 5.5 gives "5.50". */
    public static String twoDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The signature sent as "sign": the lower-case hex SHA-256 of content + "&key=" + signKey,
     * where content is the sorted "key=value&..." text of the signed fields.
     */
    public static String getSignKey(String content, String signKey) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest((content + "&key=" + signKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- dates and countdowns ----

    /** A Unix time in seconds, given as text, formatted with pattern; "" if it is not a number. */
    public static String TimeStamp2Date(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        try {
            return TimeStamp2Date(Long.parseLong(seconds.trim()), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** A Unix time in seconds formatted with pattern. */
    private static String TimeStamp2Date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String stampToDateHHH(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Time left in milliseconds as "mm:ss", or "H:mm:ss" from one hour; whole seconds round up. */
    public static String secToTime2(long millis) {
        long s = (millis + 999) / 1000;
        long h = s / 3600, m = s % 3600 / 60, sec = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%02d:%02d", m, sec);
    }

    /** Time left in milliseconds as "mm分ss秒", or "H小时mm分ss秒" from one hour. */
    public static String secToTime3(long millis) {
        long s = (millis + 999) / 1000;
        long h = s / 3600, m = s % 3600 / 60, sec = s % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d小时%02d分%02d秒", h, m, sec);
        }
        return String.format(Locale.US, "%02d分%02d秒", m, sec);
    }
}
