/*
 * Downloads a new version of the app and starts its installation. UpdateVersion starts it with
 * the extras apk_url (where to fetch) and apk_name (the file name, "home.apk"). The file is written
 * with OkHttp on a worker thread into the app's external files, folder Download (the internal
 * files folder when there is no external storage). While it downloads, the percentage is set on
 * UpdateVersion's progress bar, if the update dialog shows one. When the file is complete the
 * hot-fix records are cleared, as a full version replaces them, and the package installer is
 * opened on the file through the FileProvider authority com.sydavan.yunkufang.FileProvider. A
 * failed download is reported with a toast, and the update dialog shows its buttons again in place
 * of the progress bar, so the update can be tried again. The service stops itself when no download
 * is left.
 */
package com.sydavan.yunkufang.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.hotFix.HotAppBaseInfo;
import com.sydavan.yunkufang.framwork.update.UpdateVersion;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownAPKService extends Service {

    private static final String TAG = "DownAPKService";
    private static final String AUTHORITY = "com.sydavan.yunkufang.FileProvider";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private int running = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("apk_url");
        String name = intent == null ? null : intent.getStringExtra("apk_name");
        if (StringUtil.isNullOrEmpty(url)) {
            new ToastUtil(this, "下载地址为空").show();
            if (running == 0) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        final File file = new File(downloadDir(), StringUtil.isNullOrEmpty(name) ? "home.apk" : name);
        running++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        running--;
                        if (ok) {
                            install(file);
                        } else {
                            new ToastUtil(DownAPKService.this, "下载失败，请稍后重试").show();
                            NumberProgressBar bar = UpdateVersion.mVersion_numberbar;
                            if (bar != null) {
                                bar.setVisibility(View.GONE);
                                ((View) bar.getParent()).findViewById(R.id.mVersion_btLayout).setVisibility(View.VISIBLE);
                            }
                        }
                        if (running == 0) {
                            stopSelf();
                        }
                    }
                });
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    private File downloadDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot make " + dir);
        }
        return dir;
    }

    /** Fetches url into file, reporting progress; false on any failure (the partial file is removed). */
    private boolean download(String url, File file) {
        Request request = new Request.Builder().get().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.e(TAG, "download failed: HTTP " + response.code());
                return false;
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            showProgress(percent);
                        }
                    }
                }
            }
            showProgress(100);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download failed: " + e);
            file.delete();
            return false;
        }
    }

    private void showProgress(final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                NumberProgressBar bar = UpdateVersion.mVersion_numberbar;
                if (bar != null) {
                    bar.setProgress(percent);
                }
            }
        });
    }

    private void install(File file) {
        HotAppBaseInfo.getInstance(getApplicationContext()).clearDataBase();
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            // the manifest has no provider with this authority covering the download folder
            Log.e(TAG, "no FileProvider for " + file + ": " + e);
            new ToastUtil(this, "安装失败").show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
