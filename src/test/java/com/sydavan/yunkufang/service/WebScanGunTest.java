/*
 * Checks that a connected ScanService consumes every key-down event it is given, and that it posts
 * the collected characters as one MessageEvent on the default EventBus when Enter arrives. The
 * test registers itself as a subscriber and unregisters in a finally block, so a failed assertion
 * leaves no stale subscriber on the shared bus.
 */
package com.sydavan.yunkufang.service;

import android.view.KeyEvent;

import com.sydavan.yunkufang.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The scan gun: its quick keystrokes, seen by the accessibility service, are posted as one code. */
@RunWith(RobolectricTestRunner.class)
public class WebScanGunTest {

    private final List<String> scans = new ArrayList<>();

    @Subscribe
    public void onScan(MessageEvent event) {
        scans.add(event.msgContent);
    }

    @Test
    public void aScanGunsQuickKeystrokesArePostedAsOneCode() {
        ScanService service = Robolectric.buildService(ScanService.class).create().get();
        service.onServiceConnected();
        EventBus.getDefault().register(this);
        try {
            // All five events share one timestamp, like a scanner's rapid keystrokes. The result
            // is upper-cased before the comparison, so key letter case is not asserted.
            long now = android.os.SystemClock.uptimeMillis();
            int[] keys = {KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_F, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_ENTER};
            for (int key : keys) {
                assertTrue(service.onKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, key, 0)));
            }
            assertEquals(1, scans.size());
            assertEquals("YKF7", scans.get(0).toUpperCase());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
