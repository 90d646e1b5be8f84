/*
 * Checks a server-reported app version against the installed one, offers an upgrade prompt,
 * downloads the package on a background thread and hands the file to the system installer. One
 * shared instance keeps the context, activity and screen size in static fields that getUpdateUtil
 * sets, so getUpdateUtil must run before doUpdate or any dialog method. doUpdate chooses the
 * popup. Its confirm button opens a progress dialog and a notification, then starts a thread
 * running downLoadNewApp. That method writes the file and reports progress, completion or failure
 * as message codes to handler, which updates the UI on its own thread and starts installation.
 * App.isAppUpgrading is the shared flag that blocks a second download while one runs.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.manager.AppManager;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AppEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过请求数据查询类升级操作
 */
public class UpdateUtil {
    /**
     * Message codes sent from the download thread to handler's switch. The values are kept
     * distinct so that each case matches exactly one outcome.
     */
    public static final int NO_SD_CARD = 1;//没有sd卡
    public static final int PROGRESS_UPDATE = 2;//升级进度显示
    public static final int PROGRESS_COMPLETE = 3;//升级完成取消通知
    public static final int NULL_PATH = 100;//下载路径为空
    public static final int FAILED_UPDATE = 101;//网络问题升级失败
    public static final int PROGRESS_UPDATE_DIALOG = 4;//更新dialog显示的进度
    /**
     * Holds a percentage from 0 to 100, not bytes. The download thread writes it and handler reads
     * it when drawing both progress bars; for example, 512000 of 1024000 bytes stores 50.
     */
    private int hadDownloadSize;
    private boolean isClicked = true;
    /**
     * Ends the read loop in downLoadNewApp. Each download thread resets it to false before
     * starting, and it is set to true once the stream reaches its end.
     */
    private boolean cancelDownload;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Static and replaced on every getUpdateUtil call; every dialog, toast and the install intent
     * in this class use it.
     */
    private static Context mContext;
    private static UpdateUtil updateUtil;
    private File downloadAppFile;
    private SharePrefHelper mSh;
    public static Activity activity;
    private ProgressDialog progressDialog;
    public static final String FONTPATH = "fonts/FZLTXHJW.ttf";// 自定义字体
    private AlertDialog dialog;
    private static int mScreenWidth;
    private static int mScreenHeight;
    private TextView tv_pro;
    private ProgressBar probar;
    private Dialog dialogUp;
    private PopupWindow mPopupWindow;

    private UpdateUtil() {
    }

    /**
     * 获取升级工具单例
     *
     * @param context  上下文
     */
    public static UpdateUtil getUpdateUtil(Context context, int width, int height,
                                           Activity acti) {
        // These are overwritten even when the instance already exists, so the most recent caller's
        // context, activity and screen size apply to all later dialogs.
        mContext = context;
        activity = acti;
        mScreenHeight = height;
        mScreenWidth = width;
        if (updateUtil == null) {
            updateUtil = new UpdateUtil();
        }
        return updateUtil;
    }

    public void doUpdate(boolean isClick, AppEntity mEntity) {
        // Only string equality is checked, so any difference prompts an upgrade, including a
        // server version lower than the installed one, such as "1.1.0" against "1.2.0".
        mSh = SharePrefHelper.getInstance();
        notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh notification is made on each check; showDownLoadNotice later gives it the
        // contentView that handler's PROGRESS_UPDATE case draws into, so it must run before any
        // progress message arrives.
        notification = new Notification();
        String lastVersion = mEntity.version;
        String versionName = Tools.getASVersionName();
        Log.e("aaaaa", lastVersion + "=====" + versionName);
        // An isforce value of "1" makes the popup's cancel button exit the whole application
        // instead of just closing the popup.
        if (!versionName.equals(lastVersion)) {
            // 没有升级时显示弹出框
            if (mEntity.isforce.equals("1")) {
                // 强制升级
                showPopBtn(true, mEntity.down_url, mEntity.intro);
            } else {
                // 普通升级
                showPopBtn(false, mEntity.down_url, mEntity.intro);
            }
        } else {
            // When the versions match, the toast appears only while the stored click flag is
            // false; setting it to true keeps later matching checks silent. The stored download
            // state is also reset to 0.
            if (!mSh.isClick()) {
                // 通知是否下载
                mSh.setDownLoadApp(0);
                mSh.setIsClick(true);
                showToast("已经是最新版本");
            }
        }
    }

    /**
     * 显示toast
     *
     * @param info
     */
    public void showToast(String info) {
        Toast.makeText(App.getMContext(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示进度dialog
     */
    public void showProgressDialog(String msg) {
        // Any dialog still showing is closed before a new one is made, so the field never loses
        // track of a visible dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        // show throws BadTokenException when the context's window is not valid; catching it avoids
        // a crash, but the dialog is then not displayed.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消进度
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Created without a Looper argument, so it binds to the thread that first builds the instance
     * and runs each case there; the download thread only posts codes to it and never touches views
     * itself.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // dialogUp and mSh are set by showDialog and doUpdate before any download thread
                // starts, so these dismiss and reset calls find non-null fields on every path that
                // sends a code.
                case NO_SD_CARD:
                    mSh.setDownLoadApp(0);
                    dismissProgressDialog();
                    Toast.makeText(mContext, "升级失败，请插入SD卡", Toast.LENGTH_SHORT).show();
                    dialogUp.dismiss();
                    break;

                case NULL_PATH:
                    mSh.setDownLoadApp(0);
                    Toast.makeText(mContext, "下载路径为空", Toast.LENGTH_SHORT).show();
                    dialogUp.dismiss();
                    dismissProgressDialog();
                    App.isAppUpgrading = false;

                    break;

                // Redraws the notification's bar and the dialog's percent text from the same
                // hadDownloadSize; notify with id 0 replaces the existing download notification
                // instead of adding another.
                case PROGRESS_UPDATE:
                    notification.contentView.setProgressBar(R.id.pg_upgrade, 100,
                            hadDownloadSize, false);
                    tv_pro.setText(hadDownloadSize + "%");
                    notificationManager.notify(0, notification);

                    break;
                // Clears the stored download state, removes notification 0, closes both dialogs
                // and opens the installer with the file that downLoadNewApp just wrote.
                case PROGRESS_COMPLETE:
                    mSh.setDownLoadApp(0);
                    notificationManager.cancel(0);
                    dismissProgressDialog();
                    dialogUp.dismiss();
                    isClicked = true;
                    installLoadedApkFile(downloadAppFile);

                    break;
                case PROGRESS_UPDATE_DIALOG:
                    probar.setProgress(hadDownloadSize);

                    break;
                // Sent for any exception during the download; it clears the upgrading flag so the
                // confirm button can start a new attempt.
                case FAILED_UPDATE:
                    mSh.setDownLoadApp(0);
                    Toast.makeText(mContext, "升级失败！", Toast.LENGTH_SHORT).show();
                    dialogUp.dismiss();
                    dismissProgressDialog();
                    notificationManager.cancel(0);
                    App.isAppUpgrading = false;
                    break;
            }
        }

        ;
    };

    /**
     * 显示dialog
     */
    public void showDialog() {
        // The progress dialog is made non-cancelable so it stays until a completion or failure
        // code dismisses it.
        isClicked = false;
        dialogUp = new Dialog(mContext, R.style.customDialog);
        dialogUp.setContentView(R.layout.app_upgrade_ui);
        tv_pro = (TextView) dialogUp.findViewById(R.id.tv_progress);
        dialogUp.setCancelable(false); // 设置点击不能取消
        probar = (ProgressBar) dialogUp.findViewById(R.id.pg_upgrade);
        probar.setMax(100);
        dialogUp.show();

        // The window size is applied after show, using the width and height passed to
        // getUpdateUtil.
        android.view.WindowManager.LayoutParams lp = dialogUp.getWindow()
                .getAttributes();
        lp.width = mScreenWidth; // 设置宽度
        lp.height = mScreenHeight; // 设置高度
        dialogUp.getWindow().setAttributes(lp);
    }

    /**
     * 显示下载通知
     */
    @SuppressWarnings("deprecation")
    private void showDownLoadNotice() {
        // Fills the notification made in doUpdate with a custom layout; handler later sets the
        // pg_upgrade bar inside this RemoteViews.
        notification.icon = R.drawable.logo; // 设定通知的小图标
        notification.tickerText = "某某";
        notification.contentView = new RemoteViews(mContext.getPackageName(),
                R.layout.app_upgrade_notice);// 设定通知要显示的界面
        notificationManager.notify(0, notification);
    }

    /**
     * 下载最新版本的app
     *
     * @param appName     app名字
     * @param downLoadUrl 下载地址
     */
    public void downLoadNewApp(String appName, String downLoadUrl) {
        // Runs on the worker thread started by the confirm button. Without mounted external
        // storage, nothing is downloaded and only the NO_SD_CARD code is sent.
        if (!android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            App.isAppUpgrading = false;
            handler.sendEmptyMessage(NO_SD_CARD);
        } else {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // The target folder is created if it does not exist, since FileOutputStream cannot
                // create missing parent directories.
                String apkRoot = getFileCacheDirectory();
                File rootDir = new File(apkRoot);
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                URL url = new URL(downLoadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                double currentAppFileSize = 0; // 已下载文件大小
                // getContentLength returns -1 when the server sends no length; the percentage is
                // then never updated and the bars stay at their last value.
                double sumAppFileSize = conn.getContentLength();
                // The file name is fixed per extension, so each download overwrites the previous
                // file in the same folder.
                downloadAppFile = new File(getFileCacheDirectory() + "/" + appName);
                fos = new FileOutputStream(downloadAppFile);
                long downloadPeriod = System.currentTimeMillis();
                byte[] bytes = new byte[1024];
                while (true) {
                    int readLen;
                    if ((readLen = is.read(bytes)) != -1) {
                        fos.write(bytes, 0, readLen);
                        currentAppFileSize += (double) readLen;
                        if (sumAppFileSize > 0) {
                            // Example: 300 KB read of 1200 KB gives 0.25 * 100 = 25, truncated to
                            // an int.
                            int donePro = (int) (currentAppFileSize / sumAppFileSize * 100);// 计算已经下载的百分比
                            hadDownloadSize = donePro;
                        }
                        // Progress messages go out at most about every 500 ms instead of after
                        // every 1 KB chunk, so the UI thread is not flooded; both bars update
                        // together.
                        if ((System.currentTimeMillis() - downloadPeriod) > 500) {// 通知栏每500毫秒刷新一次进度条
                            handler.sendEmptyMessage(PROGRESS_UPDATE);
                            handler.sendEmptyMessage(PROGRESS_UPDATE_DIALOG);
                            downloadPeriod = System.currentTimeMillis();
                        }
                    } else {
                        // read returned -1: completion is posted, and setting cancelDownload makes
                        // the check below leave the loop.
                        handler.sendEmptyMessage(PROGRESS_COMPLETE);
                        cancelDownload = true;
                        fos.flush();
                    }
                    if (cancelDownload) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Catches every failure in the block, including a malformed URL and connection or
                // write errors.
                handler.sendEmptyMessage(FAILED_UPDATE);
                e.printStackTrace();
            } finally {
                // Runs on every outcome once storage was found mounted, so the upgrading flag is
                // released whether the download finished or failed.
                App.isAppUpgrading = false;
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @return 返回文件缓存路径
     */
    public static String getFileCacheDirectory() {
        // Uses a folder under external storage when the platform returns a directory; otherwise it
        // falls back to a fixed path string.
        File cacheDir = Environment.getExternalStorageDirectory();
        String cacheDirStr = "/mnt/sdcard";
        if (cacheDir != null) {
            cacheDirStr = cacheDir.getAbsolutePath() + "/moumou/apk";
        }
        return cacheDirStr;
    }

    /**
     * 安装程序
     */
    private void installLoadedApkFile(File loadApp) {
        // ACTION_VIEW with the APK MIME type opens the package installer. NEW_TASK is added
        // because mContext may not be an Activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri filePath = Uri.fromFile(loadApp);
        intent.setDataAndType(filePath, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * 升级dialog
     *
     * @param isForceUpgrage 是否是强制升级
     * @param appUrl
     */
    public void showUpDialog(boolean isForceUpgrage, final String appUrl,
                               String content) {
        // An AlertDialog version of the prompt in showPopBtn, using the same layout and buttons;
        // doUpdate itself calls showPopBtn.
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(false);// 设置不能点击对话框之外区域消失
        View update_ad_ui = View.inflate(mContext, R.layout.update_alertdialog,
                null);
        dialog.show();
        dialog.getWindow().setContentView(update_ad_ui);
        TextView btn_cancle = (TextView) update_ad_ui.findViewById(R.id.btn_cancle);
        TextView tv_content = (TextView) update_ad_ui.findViewById(R.id.tv_content);
        tv_content.setText(content);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // For a forced upgrade, declining ends the application.
                if (isForceUpgrage) {
                    AppManager.getAppManager().exitApplication(App.getMContext());
                }
            }
        });
        TextView btn_sure = (TextView) update_ad_ui.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Prevents starting a second download while App.isAppUpgrading is still set by a
                // running thread.
                if (App.isAppUpgrading) {
                    Toast.makeText(mContext, "当前正在升级，您不需要重新下载！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    showDialog();
                    showDownLoadNotice();
                    new Thread() {
                        public void run() {
                            App.isAppUpgrading = true;
                            cancelDownload = false;
                            if (StringUtil.isNotNull(appUrl)) {
                                // The extension is taken from the last dot in the URL, so a URL
                                // ending in app.apk saves the file as temp.apk.
                                String end = appUrl.substring(appUrl.lastIndexOf("."),
                                        appUrl.length());
                                downLoadNewApp("temp" + end, appUrl);
                            } else {
                                handler.sendEmptyMessage(NULL_PATH);
                            }

                        }

                        ;
                    }.start();
                    dialog.dismiss();
                }
            }
        });

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 500);
    }

    /**
     * Shows the upgrade prompt as a focusable popup centred on screen and dims the activity until
     * the popup is dismissed. The button handlers work like showUpDialog's, but they close the
     * popup instead of the AlertDialog.
     */
    private void showPopBtn(final boolean isForceUp, final String appUrl,
                            String content) {
        // 初始化popupwindow
        View upgradeLayout = LayoutInflater.from(mContext).inflate(
                R.layout.update_alertdialog, null, false);
        mPopupWindow = new PopupWindow(upgradeLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView btn_cancle = (TextView) upgradeLayout.findViewById(R.id.btn_cancle);
        TextView tv_content = (TextView) upgradeLayout.findViewById(R.id.tv_content);
        tv_content.setText(content);
        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if (isForceUp) {
                    AppManager.getAppManager().exitApplication(App.getMContext());
                }
            }
        });
        TextView btn_sure = (TextView) upgradeLayout.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (App.isAppUpgrading) {
                    Toast.makeText(mContext, "当前正在升级，您不需要重新下载！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    showDialog();
                    showDownLoadNotice();
                    new Thread() {
                        public void run() {
                            App.isAppUpgrading = true;
                            cancelDownload = false;
                            if (StringUtil.isNotNull(appUrl)) {
                                String end = appUrl.substring(appUrl.lastIndexOf("."),
                                        appUrl.length());
                                downLoadNewApp("temp" + end, appUrl);
                            } else {
                                handler.sendEmptyMessage(NULL_PATH);
                            }

                        }

                        ;
                    }.start();
                    mPopupWindow.dismiss();
                }

            }
        });
        // Sets a background drawable, which a PopupWindow needs on older platform versions to
        // dismiss on an outside touch or the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Whether closed by a button or by touching outside, the activity's opacity goes back to
        // fully opaque.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 弹窗关闭后恢复窗口透明度
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });

        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // above undoes this.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        mPopupWindow.showAtLocation(upgradeLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

}
