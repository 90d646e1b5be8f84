/*
 * Puts together what a keyboard-wedge barcode scanner types. A scanner sends its characters as
 * key presses in quick succession and ends with Enter: isMaybeScanning collects the character of
 * each key-down, starts over when more than the max key interval (setMaxKeysInterval, in ms) has
 * passed since the previous key, and on Enter hands the collected text to
 * ScanGunCallBack.onScanFinish (when there is any). Shift and other modifier keys add nothing.
 */
package com.sydavan.yunkufang.scan;

import android.os.SystemClock;
import android.view.KeyEvent;

public class ScanGun {

    private static int maxKeysInterval = 80;

    private final ScanGunCallBack callBack;
    private final StringBuilder buffer = new StringBuilder();
    private long lastKeyTime = 0;

    public interface ScanGunCallBack {
        void onScanFinish(String result);
    }

    public ScanGun(ScanGunCallBack callBack) {
        this.callBack = callBack;
    }

    public static void setMaxKeysInterval(int millis) {
        maxKeysInterval = millis;
    }

    /**
     * Takes one key-down. Returns true when the key was taken as part of a scan (a character or
     * the closing Enter), false for keys that add nothing.
     */
    public boolean isMaybeScanning(int keyCode, KeyEvent event) {
        long now = event != null ? event.getEventTime() : SystemClock.uptimeMillis();
        if (buffer.length() > 0 && now - lastKeyTime > maxKeysInterval) {
            buffer.setLength(0);
        }
        lastKeyTime = now;

        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            String result = buffer.toString();
            buffer.setLength(0);
            if (result.length() > 0 && callBack != null) {
                callBack.onScanFinish(result);
            }
            return true;
        }
        int ch = event != null ? event.getUnicodeChar(event.getMetaState()) : 0;
        if (ch <= 0) {
            return false;
        }
        buffer.append((char) ch);
        return true;
    }
}
