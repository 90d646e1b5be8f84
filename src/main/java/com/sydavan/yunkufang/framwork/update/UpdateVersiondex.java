/*
 * Offers a code patch rather than a full APK, using the same dialog layout as the APK updater.
 * Accepting records a history row in HotAppBaseInfo, swaps the buttons for the progress bar and
 * runs DownloadApk on a new thread. That thread writes the body to "patch.dex" in internal storage
 * and reports progress through the handler. On success installApk marks the version's state in the
 * database, relaunches the app and kills the current process. On failure the partial file is
 * deleted and the buttons are restored on the handler's thread so the user can try again.
 */
package com.sydavan.yunkufang.framwork.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.hotFix.HotAppBaseInfo;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AppEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateVersiondex {
    private static final String TAG = "下载 ";
    private static final int REQUEST_CODE = 10086;
    private TextView mVersion_code;
    private TextView mVersion_describe;
    private TextView mVersion_refuse;
    private TextView mVersion_update;
    private View mVersion_line;
    private Dialog alertDailog;
    private LinearLayout mVersion_btLayout;
    /**
     * An instance field here, unlike the static bar in UpdateVersion.
     */
    private NumberProgressBar mVersion_numberbar;


    /**
     * Bound to the Looper of the constructing thread. It receives progress fractions and also runs
     * the posted failure-recovery Runnable, so both view updates happen on that thread.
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
     * Resolved once at construction from the application context, then shared by the click handler
     * and installApk.
     */
    HotAppBaseInfo hotAppBaseInfo = HotAppBaseInfo.getInstance(App.getMContext());

    //下载dex文件
    public void downLoad(Context context, String uodate_type, String msg, String down_url, String latest_version, AppEntity appEntity) {


        // The context must be an Activity, or the cast throws ClassCastException.
        showUpdateDialog((Activity) context, uodate_type, msg, down_url, latest_version, appEntity);

    }


    private void showUpdateDialog(Activity context, String uodate_type, String msg, String down_url, String latest_version, AppEntity appEntity) {
        View view = context.getLayoutInflater().inflate(R.layout.update_dialog_layout, null);

        alertDailog = new Dialog(context, R.style.MyDialog);
        alertDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDailog.setContentView(view);

        mVersion_code = (TextView) alertDailog.findViewById(R.id.mVersion_code);
        mVersion_describe = (TextView) alertDailog.findViewById(R.id.mVersion_describe);
        mVersion_refuse = (TextView) alertDailog.findViewById(R.id.mVersion_refuse);
        mVersion_update = (TextView) alertDailog.findViewById(R.id.mVersion_update);
        mVersion_btLayout = (LinearLayout) alertDailog.findViewById(R.id.mVersion_btLayout);
        mVersion_numberbar = (NumberProgressBar) alertDailog.findViewById(R.id.mVersion_numberbar);
        mVersion_code.setText(latest_version);
        mVersion_describe.setText(msg);
        // Here refuse simply cancels, but under type "1" the button is hidden, leaving no way to
        // close the non-cancelable dialog except updating.
        mVersion_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDailog.cancel();
            }
        });
        // Hiding the buttons stops a second download from starting until the failure path shows
        // them again.
        mVersion_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mVersion_line is never bound to a view
                if (mVersion_line != null) {
                    mVersion_line.setVisibility(View.GONE);
                }
                mVersion_btLayout.setVisibility(View.GONE);
                mVersion_numberbar.setVisibility(View.VISIBLE);
                // The history row is written before the download begins, so it exists even if the
                // download later fails. appEntity must be non-null here.
                hotAppBaseInfo.addHistoryName(appEntity.serial_num, Tools.getASVersionName(), appEntity.intro, appEntity.down_url, appEntity.isforce, 0);
                new Thread(new DownloadApk(context, down_url, latest_version)).start();
            }
        });
        // "0" shows the refuse button and "1" hides it; both types block back press and outside
        // touch.
        switch (uodate_type) {
            case "0":
                mVersion_refuse.setVisibility(View.VISIBLE);
                alertDailog.setCancelable(false);
                alertDailog.setCanceledOnTouchOutside(false);

                break;
            case "1":
                mVersion_refuse.setVisibility(View.GONE);
                alertDailog.setCancelable(false);
                alertDailog.setCanceledOnTouchOutside(false);
                break;
        }
        alertDailog.show();
    }


    private class DownloadApk implements Runnable {
        String url;
        Context context;
        String version;

        public DownloadApk(Context context, String url, String version) {
            this.url = url;
            this.version = version;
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
                    // A fixed name in the app's private files directory, so each download
                    // truncates and overwrites the previous patch.
                    file = new File(context.getFilesDir(), "patch.dex");
                    fos = new FileOutputStream(file);
                    //获取到输入流
                    is = response.body().byteStream();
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
                            Message msg = new Message();
                            msg.obj = s;
                            msg.what = 1;
                            // Progress is posted only when the length is known and positive.
                            // Otherwise the bar stays put; e.g. 512 of 2048 bytes posts 0.25,
                            // which shows as 25.
                            if (contentLength > 0) handler.sendMessage(msg);
                        } catch (InterruptedException e) {
                            Log.e(TAG, "catch   " + e.toString());
                        }

                    }
                    // Runs only after the whole body has been written and flushed.
                    installApk(context, version);

                } else {
                    // An unsuccessful status is turned into an IOException such as "HTTP 404", so
                    // it takes the same recovery path as a network error.
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }

            } catch (IOException e) {

                Log.e(TAG, "catch2   " + e.toString());
                // A non-null stream means the file was already created, so the partial patch is
                // deleted by path.
                if (fos != null) {
                    new File(context.getFilesDir(), "patch.dex").delete();
                }
                // Views may only be changed on the UI thread, so the buttons are restored through
                // the handler instead of from this worker.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVersion_numberbar.setVisibility(View.GONE);
                        mVersion_btLayout.setVisibility(View.VISIBLE);
                    }
                });

            } finally {
                // Stream-closing errors are printed and swallowed; the fields are then nulled.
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


    /**
     * Dismisses the dialog, then sets the version's state to 0 in the database. It relaunches the
     * launcher activity with CLEAR_TOP and a "REBOOT" extra, then ends the current process so the
     * app restarts in a fresh one.
     */
    private void installApk(Context context, String version) {
        if (alertDailog != null) {
            alertDailog.dismiss();
        }
        hotAppBaseInfo.update_state(version, 0);
        // 直接重新启动app
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REBOOT", "reboot");
        context.startActivity(intent);
        // Runs after startActivity has handed the launch request to the system; the code after
        // this line is never reached.
        Process.killProcess(Process.myPid());

    }

}
