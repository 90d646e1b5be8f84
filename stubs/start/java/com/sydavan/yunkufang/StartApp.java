/*
 * The start command (see README): with the server replacement up, opens the manifest's launcher
 * activity under Robolectric as a user opening the app would, agrees to the consent popup on a
 * first start, lets the start run (permissions granted, ad check, splash ad stand-in), follows each
 * screen the app opens (skipping the guide of a first start) until it rests, then prints the screen reached (activity and visible texts)
 * and writes it as a PNG (target/start.png). Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.sydavan.yunkufang;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import com.sydavan.yunkufang.support.Screens;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        run(2000);
        PopupWindow consent = shadowOf(app).getLatestPopupWindow();
        if (consent != null && consent.isShowing()) {
            System.out.println("[start] consent: " + Screens.texts(consent.getContentView()));
            consent.getContentView().findViewById(R.id.tv_agree).performClick();
        }
        for (int hops = 0; hops < 5; hops++) {
            run(6000);
            Intent next = shadowOf(app).getNextStartedActivity();
            View skip = screen.findViewById(R.id.tv_skip);
            if (next == null && skip != null && skip.isShown()) {
                // the guide of a first start: the user skips it
                System.out.println("[start] " + screen.getClass().getSimpleName() + ": skip");
                skip.performClick();
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            System.out.println("[start] " + screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        run(3000);

        View root = screen.getWindow().getDecorView();
        System.out.println("[start] screen reached: " + screen.getClass().getName());
        System.out.println("[start] visible texts: " + Screens.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture: " + System.getProperty("start.png", "target/start.png"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper for the given time of the app's clock, letting network answers in. */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
