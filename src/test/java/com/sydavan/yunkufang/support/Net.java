/*
 * Test support: starts the server replacement with its seed state, and runs the main looper until
 * the answers of the app's requests (OkHttp threads, delivered on the main thread) have arrived.
 */
package com.sydavan.yunkufang.support;

import android.os.Looper;

import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;

import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

import stubs.server.StubServer;
import stubs.server.Store;

import static org.robolectric.Shadows.shadowOf;

public final class Net {

    private Net() {
    }

    /**
     * The server replacement, running, with its state back at the seed. The calls that an earlier
     * test left undelivered are cancelled first, so that their answers reach no screen of this test.
     */
    public static Store freshServer() {
        for (Call call : pending()) {
            call.cancel();
        }
        StubServer.start();
        StubServer.store().reset();
        return StubServer.store();
    }

    /** The app's calls that the OkGo stand-in has not delivered yet (a live set). */
    @SuppressWarnings("unchecked")
    public static Set<Call> pending() {
        try {
            Field pending = OkGo.class.getDeclaredField("pending");
            pending.setAccessible(true);
            return (Set<Call>) pending.get(OkGo.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The server replacement at its seed, and the app logged in as the user of this mobile (consent given). */
    public static Store loggedIn(String mobile) {
        Store server = freshServer();
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        prefs.setUserToken(server.loginAs(mobile));
        prefs.setUserId(Store.str(server.userByMobile(mobile), "user_id"));
        prefs.setShowCode(1);
        return server;
    }

    /**
     * Runs the main looper, moving the app's clock on (so delayed messages such as the ad
     * stand-ins' run too), until done holds (10 s at most, then fails).
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app's request");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
