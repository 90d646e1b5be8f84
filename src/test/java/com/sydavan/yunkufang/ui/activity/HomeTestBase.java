package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.Screens;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the Home* tests share: a fresh server, a logged-in user, and finding and tapping what a screen shows. */
abstract class HomeTestBase {

    protected Store server;
    protected SharePrefHelper prefs;

    @Before
    public void freshServer() {
        server = Net.freshServer();
        prefs = SharePrefHelper.getInstance();
    }

    protected void logIn() {
        prefs.setUserToken(server.loginAs("13800000001"));
        prefs.setUserId("10001");
    }

    /** Waits until the activity shows the text. */
    protected static void awaitShows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 5000;
        Net.await(() -> Screens.texts(root).contains(text) || System.currentTimeMillis() > end);
        assertTrue(text + " in " + Screens.texts(root), Screens.texts(root).contains(text));
    }

    /** The last shown TextView with exactly this text (a list's row comes after the headers above it). */
    protected static TextView shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        TextView found = root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? (TextView) root : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView inner = shown(((ViewGroup) root).getChildAt(i), text);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    /** Taps the row or button that shows the text, as a finger on it would: the nearest view that takes clicks. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) {
        View view = shown(root, text);
        assertNotNull(text + " is not shown in " + Screens.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent;
        }
        view.performClick();
    }

    /** The next screen the app started, checked to be of the class. */
    protected static Intent started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
