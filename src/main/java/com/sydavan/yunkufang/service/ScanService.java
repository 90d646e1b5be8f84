/*
 * Forwards key-down events seen by this accessibility service to a ScanGun built on connect,
 * consuming them, and posts each finished scan string on the default EventBus.
 */
package com.sydavan.yunkufang.service;

import android.accessibilityservice.AccessibilityService;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.sydavan.yunkufang.event.MessageEvent;
import com.sydavan.yunkufang.framwork.utils.RxAppTool;
import com.sydavan.yunkufang.scan.ScanGun;

import org.greenrobot.eventbus.EventBus;

public class ScanService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        initScanGun();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        // Codes up to KEYCODE_ENDCALL (system keys such as home, back and call) always pass
        // through untouched.
        if (event.getKeyCode() <= KeyEvent.KEYCODE_ENDCALL) {
            return super.onKeyEvent(event);
        }
        // While RxAppTool reports the app in background, keys are left to the system.
        if (RxAppTool.isAppBackground(this)) {//在后台,不执行
            return super.onKeyEvent(event);
        }
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            mScanGun.isMaybeScanning(event.getKeyCode(), event);
            // Returning true consumes the key, so other apps never see scanner keystrokes; key-up
            // events fall through below.
            return true;
        }
        return super.onKeyEvent(event);
    }

    private ScanGun mScanGun;

    protected void initScanGun() {
        ScanGun.setMaxKeysInterval(50);

        mScanGun = new ScanGun(new ScanGun.ScanGunCallBack() {
            @Override
            public void onScanFinish(String result) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SCAN_RESULT, result));
                Log.d("ScanService", result);
            }
        });
    }
}
