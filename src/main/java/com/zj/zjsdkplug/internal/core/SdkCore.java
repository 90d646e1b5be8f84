/*
 * Process-wide singleton that holds the app id, user id, application context and the debug and
 * HTTPS-only flags. It drives start-up: init checks its input, stores this state, runs the setup
 * steps in a fixed order and then opens a data session. onInitSuccess and onInitFailed report the
 * outcome to the stored listener once and then clear it; success also starts an update check. The
 * privacy setters forward to the SdkSettings singleton, turning int states into booleans.
 */
package com.zj.zjsdkplug.internal.core;

import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdkplug.internal.registry.SdkRegistry;
import com.zj.zjsdkplug.internal.settings.SdkSettings;
import com.zj.zjsdkplug.internal.config.AdConfigManager;
import com.zj.zjsdkplug.internal.info.InfoProvider;
import com.zj.zjsdkplug.internal.executor.TaskExecutor;
import com.zj.zjsdkplug.internal.update.UpdateRequest;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.StringUtils;
import com.zj.zjsdkplug.internal.stats.StatsInitializer;
import com.zj.zjsdkplug.internal.jsbridge.JsBridge;

public class SdkCore {

    public String appId;
    public String userId;
    public Context context;
    /**
     * Debug defaults to true. setupLogging reads it during init, so setDebug must be called before
     * init for Logger2 to see the new value.
     */
    public boolean debug = true;
    public boolean httpsOnly = false;

    public ZjSdk.ZjSdkInitListener initListener;
    /**
     * This method never sets the flag; only onInitSuccess does. It is volatile so that a write
     * from another thread becomes visible to the check in init.
     */
    public volatile boolean initialized = false;


    public static final String TAG = "ZJSdk";
    public static final int VERSION_CODE = 2041302;

    public static SdkCore getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setAge(int age) {
        SdkSettings.SingletonHolder.getInstance().setAge(age);
    }

    public void setCoppa(int isChild) {
        SdkSettings.SingletonHolder.getInstance().setCoppa(isChild);
    }

    public void setGdpr(boolean gdpr) {
        SdkSettings.SingletonHolder.getInstance().setGdpr(gdpr);
    }

    public void setProgrammaticState(int state) {
        // Only 1 maps to false; every other value maps to true. For example, 1 gives false, while
        // 0 or 2 give true.
        SdkSettings.SingletonHolder.getInstance().setProgrammaticState(state != 1);
    }

    public final void startDataSession() {
        AdConfigManager.SingletonHolder.getInstance().startSession();
    }

    public final void initInfoProvider() {
        JsBridge.infoProvider = InfoProvider.SingletonHolder.getInstance();
    }

    public final void startTracking() {
        SdkRegistry.SingletonHolder.getInstance().detectSdks();
    }

    public final void initAdConfig() {
        SdkSettings.SingletonHolder.getInstance().init(context);
    }

    public void setPersonalizedState(int state) {
        // Uses the same mapping as setProgrammaticState: 1 gives false, and any other state gives
        // true.
        SdkSettings.SingletonHolder.getInstance().setPersonalizedState(state != 1);
    }

    public final Context toApplicationContext(Context ctx) {
        Context appCtx = ctx.getApplicationContext();
        // Falls back to the context passed in when no application context is available. Callers in
        // this class have already checked that ctx is not null.
        return appCtx != null ? appCtx : ctx;
    }

    public void onInitFailed(int errorCode, String message) {
        ZjSdk.ZjSdkInitListener listener = this.initListener;
        if (listener != null) {
            try {
                listener.initFail(errorCode, message);
                // The listener is cleared only after a normal initFail call, so a later success or
                // failure report does not reach it again.
                initListener = null;
            } catch (Throwable e1) {
                // This path runs only when the two-argument initFail throws. The listener is not
                // cleared here, and any error from the fallback is only logged.
                try {
                    // 反射调用无参数的 initFail
                    initListener.getClass().getMethod("initFail").invoke(initListener);
                } catch (Throwable e2) {
                    Logger2.logError(e2);
                }
            }
        }
    }

    /**
     * Synchronized, so concurrent calls run one at a time. Until onInitSuccess sets initialized, a
     * repeated call runs every step again and replaces the stored listener.
     */
    public synchronized void init(Context context, String appId, ZjSdk.ZjSdkInitListener initListener) {
        if (initialized) {
            return;
        }
        try {
            // A null context or an empty app id makes init return quietly: nothing is stored and
            // no listener is called.
            if (context != null && StringUtils.isNotEmpty(appId)) {
                Logger2.info(TAG, "init [" + appId + "]");
                this.context = toApplicationContext(context);
                this.appId = appId;
                this.initListener = initListener;
                runInitSteps();
                startDataSession();
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "init error", e);
            // Only reports when a listener was passed in. onInitFailed reads the listener from the
            // field, which is set only after the context conversion has succeeded.
            if (initListener != null) {
                onInitFailed(990001, Log.getStackTraceString(e));
            }
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Context getContext() {
        return context;
    }

    public void setHttpsOnly(boolean httpsOnly) {
        this.httpsOnly = httpsOnly;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public final void runInitSteps() {
        // The order matters: logging and stats come first, and initAdConfig needs the context
        // stored by init, so runInitSteps must not run before that assignment.
        setupLogging();
        setupStats();
        startTracking();
        initAdConfig();
        initInfoProvider();
    }

    public final void setupLogging() {
        Logger2.init(context, debug);
    }

    public final void setupStats() {
        StatsInitializer.init();
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isHttpsOnly() {
        return httpsOnly;
    }

    public void onInitSuccess() {
        // The flag is set before the listener runs. If initSuccess throws, the listener is not
        // cleared and checkUpdate is skipped, but init is already marked done.
        initialized = true;
        ZjSdk.ZjSdkInitListener listener = this.initListener;
        if (listener != null) {
            listener.initSuccess();
            initListener = null;
        }
        checkUpdate();
    }

    public final void checkUpdate() {
        AdConfigManager adCfg = AdConfigManager.SingletonHolder.getInstance();
        // The update request runs only when AdConfigManager reports an update is needed. The
        // request then goes to the shared TaskExecutor rather than running on the calling thread.
        if (adCfg.isUpdateNeeded()) {
            TaskExecutor e = TaskExecutor.SingletonHolder.getInstance();
            UpdateRequest req = new UpdateRequest(new TaskExecutor.ResultCallback<Boolean>(){
                @Override
                public void onSuccess(Boolean result) {
                    // The Boolean result is not inspected, so any successful callback, even one
                    // carrying false, applies the update.
                    AdConfigManager.SingletonHolder.getInstance().applyUpdate();
                }
                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Logger2.warn(TAG, "update failed: " + code + " | " + msg);
                }
            });
            e.execute(req);
        }
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, so every getInstance call returns
         * this single instance.
         */
        public static final SdkCore INSTANCE = new SdkCore();

        public static SdkCore getInstance() {
            return INSTANCE;
        }
    }

}
