/*
 * Shows an update-offer dialog and, when the user accepts, starts DownAPKService with the download
 * URL and the fixed file name "home.apk". The refuse button opens the web link in a browser
 * chooser instead. The update type string "0" or "1" decides which controls show and what the
 * update button does to the dialog. The class also holds a Runnable that downloads an APK with
 * OkHttp into external storage, reports progress through the handler, and then hands the file to
 * the package installer via installApk. The static progress bar is rebound each time a dialog is
 * built.
 */
package com.sydavan.yunkufang.framwork.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.hotFix.HotAppBaseInfo;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.service.DownAPKService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateVersion {
    private static final String TAG = "下载 ";
    private static final int REQUEST_CODE = 10086;
    /**
     * Static, so it is shared by every UpdateVersion instance and points at the bar of the most
     * recently built dialog.
     */
    public static NumberProgressBar mVersion_numberbar;
    private TextView mVersion_code;
    private TextView mVersion_describe;
    private TextView mVersion_refuse;
    private TextView mVersion_update;
    private Dialog alertDailog;
    private LinearLayout mVersion_btLayout;
    private ImageView img_close;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs UpdateVersion, so
     * the progress bar is updated on that thread. A what == 1 message carries a Double fraction
     * that is scaled and truncated, e.g. 0.457 becomes 45.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.e(TAG + "handler ", (int) (((double) msg.obj) * 100) + "");

                mVersion_numberbar.setProgress((int) (((double) msg.obj) * 100));
            }
        }
    };

    /**
     * The context must really be an Activity, or the cast throws ClassCastException; every other
     * argument is forwarded unchanged.
     */
    public void downLoad(Context context, String uodate_type, String msg, String down_url, String web_link, String latest_version) {


        showUpdateDialog((Activity) context, uodate_type, msg, down_url, web_link, latest_version);

    }


    /**
     * Preferences helper that the close icon uses to record the dismissed version.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();


    private void showUpdateDialog(Activity context, String uodate_type, String msg, String down_url, String web_link, String latest_version) {
        View view = context.getLayoutInflater().inflate(R.layout.update_dialog_layout, null);

        alertDailog = new Dialog(context, R.style.MyDialog);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        alertDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDailog.setContentView(view);

        // Views are looked up through the dialog, which works only after setContentView has
        // attached the inflated layout.
        mVersion_code = (TextView) alertDailog.findViewById(R.id.mVersion_code);
        mVersion_describe = (TextView) alertDailog.findViewById(R.id.mVersion_describe);

        mVersion_refuse = (TextView) alertDailog.findViewById(R.id.mVersion_refuse);
        img_close = (ImageView) alertDailog.findViewById(R.id.img_close);
        mVersion_update = (TextView) alertDailog.findViewById(R.id.mVersion_update);
        mVersion_btLayout = (LinearLayout) alertDailog.findViewById(R.id.mVersion_btLayout);
        mVersion_numberbar = (NumberProgressBar) alertDailog.findViewById(R.id.mVersion_numberbar);
        mVersion_code.setText(latest_version);
        mVersion_describe.setText(msg);
        // The close icon stores the flag 1 and the offered version in preferences before
        // cancelling, so the dismissal outlives this dialog.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setFirstUpdateInto(1);
                mSh.setFirstVersion(latest_version);
                alertDailog.cancel();
                if (context.getLocalClassName().contains("MainActivity")) {
                }
            }
        });
        // Despite its name, the refuse button does not close the dialog; it only opens web_link in
        // a browser.
        mVersion_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(context, web_link);
            }
        });
        // Type "0" dismisses the dialog and type "1" swaps the buttons for the progress bar. Any
        // other value leaves the dialog as it is, and a null type throws NullPointerException in
        // the switch. In every case the download service is then started.
        mVersion_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (uodate_type) {
                    case "0":
                        alertDailog.dismiss();
                        break;
                    case "1":
                        mVersion_btLayout.setVisibility(View.GONE);
                        mVersion_numberbar.setVisibility(View.VISIBLE);
                        break;
                }

                // The service is addressed explicitly by class, and its extras carry the URL and
                // the target file name.
                Intent intent = new Intent();
                intent.putExtra("apk_url", down_url);
                intent.putExtra("apk_name", "home.apk");
                intent.setClass(context, DownAPKService.class);
                context.startService(intent);


            }
        });
        // Both known types block closing by back press or outside touch. "0" shows the refuse
        // button and keeps the close icon, while "1" hides the close icon and leaves the refuse
        // button at its layout default. Any other value keeps the dialog's default cancel
        // behaviour.
        switch (uodate_type) {
            case "0":
                mVersion_refuse.setVisibility(View.VISIBLE);
                alertDailog.setCancelable(false);
                alertDailog.setCanceledOnTouchOutside(false);

                break;
            case "1":
                img_close.setVisibility(View.GONE);
                alertDailog.setCancelable(false);
                alertDailog.setCanceledOnTouchOutside(false);
                break;
        }
        alertDailog.show();
    }


    /**
     * Builds an ACTION_VIEW intent for the link and starts a chooser only when some activity can
     * handle it, so no ActivityNotFoundException is raised when none can.
     */
    public void openBrowser(Context context, String web_link) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(web_link);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    /**
     * Performs a blocking OkHttp call, so it must run off the main thread. The streams are fields
     * so that the finally block can reach and close them.
     */
    private class DownloadApk implements Runnable {
        String url;
        Context context;

        public DownloadApk(Context context, String url) {
            this.url = url;
            this.context = context;

            Log.e(TAG, "下载地址  " + url);
        }

        InputStream is;
        FileOutputStream fos;

        @Override
        public void run() {
            OkHttpClient client = new OkHttpClient().newBuilder().build();

            Request request = new Request.Builder().get().url(url).build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    Log.e(TAG, "开始下载apk");
                    //拿到总大小
                    long contentLength = response.body().contentLength();
                    File file;
                    // The current time in milliseconds prefixes the name, so successive downloads
                    // get distinct files.
                    file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "cloudwallet.apk");
                    fos = new FileOutputStream(file);
                    //获取到输入流
                    is = response.body().byteStream();
                    // Copies in 1024-byte chunks and flushes each one. The running total over
                    // contentLength gives the fraction, e.g. 3072 of 10240 bytes is 0.3, which the
                    // bar shows as 30.
                    int len = 0;
                    byte[] bys = new byte[1024];
                    int progress = 0;
                    while ((len = is.read(bys)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(bys, 0, len);
                            fos.flush();
                            progress += len;
                            Log.e(TAG, "progress  " + progress);
                            //计算百分比
                            double s = progress / (double) contentLength;
                            // A new Message is built for each chunk, and sendMessage queues it to
                            // the handler's thread, so this worker never touches the view.
                            Message msg = new Message();
                            msg.obj = s;
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } catch (InterruptedException e) {
                            Log.e(TAG, "catch   " + e.toString());
                        }

                    }
                    // Reached only after read returns -1. Each chunk was already flushed, so the
                    // file is complete on disk even though the stream is closed later, in finally.
                    installApk(context, file);

                }

            } catch (IOException e) {

                // A network or file error is only logged, and an unsuccessful response skips the
                // body entirely; the dialog is left as it was.
                Log.e(TAG, "catch2   " + e.toString());

            } finally {
                // Closing errors are printed and swallowed, and the fields are nulled so the
                // Runnable holds no stale streams.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }

                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }

            }


        }
    }


    private void installApk(Context context, File file) {
        HotAppBaseInfo.getInstance(context).clearDataBase();
        if (alertDailog != null) {
            alertDailog.dismiss();
        }

        Log.e(TAG + "安装的路径 ", file.getAbsolutePath().toString() + "----------");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces every flag, so the read grant must be added after it with
            // addFlags, or it would be wiped out.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.sydavan.yunkufang.FileProvider", file);
            Log.e(TAG + "安装的路径 contentUri", contentUri.toString() + "----------");
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);

    }

}
