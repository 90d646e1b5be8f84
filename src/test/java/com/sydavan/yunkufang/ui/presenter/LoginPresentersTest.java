/*
 * Runs LogPstImpl and YZMLogPstImpl against a fresh test server, using views that write the
 * callback's code and user into shared one-element arrays. Each test calls a presenter method,
 * waits with Net.await until the result slot is filled, then checks the code (0 for success, 1 for
 * failure), the token saved in SharePrefHelper and the server's own records. The view is kept in a
 * field so that the presenter's weak reference still reaches it when the callback arrives.
 */
package com.sydavan.yunkufang.ui.presenter;

import com.google.gson.JsonObject;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.UserEntity;
import com.sydavan.yunkufang.support.Net;
import com.sydavan.yunkufang.support.ViewStub;
import com.sydavan.yunkufang.ui.contract.LogContract;
import com.sydavan.yunkufang.ui.contract.YZMLogContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Store;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password and SMS-code login: presenter → RequestMaker → OkGo → server replacement → view. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresentersTest {

    private Store server;
    /**
     * One-element arrays let the inner view classes report back; result stays null until a
     * callback fires, which is what every Net.await waits on.
     */
    private final Integer[] result = new Integer[1];
    private final UserEntity[] user = new UserEntity[1];
    /** Presenters hold their view weakly: the test keeps it. */
    private Object view;

    @Before
    public void setUp() {
        // Each test gets a new server from Net.freshServer, so stopping it in one test does not
        // affect the others.
        server = Net.freshServer();
    }

    private class LogView extends ViewStub implements LogContract.LogView {
        @Override public void getOneClickRegister(int code) { }
        @Override public void getCode(int code, String msg) { }
        @Override public void logCallBack(int type, UserEntity entity) { result[0] = type; user[0] = entity; }
        @Override public void regCallBack(int code) { }
        @Override public void getPushRes(int code, FindPwdEntity findPwdEntity) { }
    }

    private LogPstImpl logPresenter() {
        LogPstImpl presenter = new LogPstImpl();
        LogView logView = new LogView();
        view = logView;
        presenter.attachView(logView);
        return presenter;
    }

    @Test
    public void rightPasswordLogsInAndStoresTheToken() {
        logPresenter().login("13800000001", "abc12345");
        Net.await(() -> result[0] != null);

        assertEquals(0, (int) result[0]);
        SharePrefHelper prefs = SharePrefHelper.getInstance();
        // The token handed to the view must equal the one saved; the server maps that token to
        // user 10001, and the saved user id must match.
        assertEquals(user[0].token, prefs.getUserToken());
        JsonObject account = server.userForToken(prefs.getUserToken());
        assertEquals("10001", Store.str(account, "user_id"));
        assertEquals("10001", prefs.getUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        logPresenter().login("13800000001", "wrong-password");
        Net.await(() -> result[0] != null);

        assertEquals(1, (int) result[0]);
        assertNull(user[0]);
        // The failure toast shows the server's own message text, and no token is saved (either
        // null or empty).
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(SharePrefHelper.getInstance().getUserToken() == null
                || SharePrefHelper.getInstance().getUserToken().isEmpty());
    }

    @Test
    public void anUnreachableServerEndsTheLoginAsFailed() {
        // With the server stopped, the login still ends through logCallBack with type 1 and no
        // user, so the await does not hang.
        StubServer.stop();
        logPresenter().login("13800000001", "abc12345");
        Net.await(() -> result[0] != null);

        assertEquals(1, (int) result[0]);
        assertNull(user[0]);
    }

    @Test
    public void smsCodeLoginTakesTheCodeTheServerSent() {
        String[] sent = new String[1];
        YZMLogPstImpl presenter = new YZMLogPstImpl();
        ViewStubYzm yzmView = new ViewStubYzm(sent);
        view = yzmView;
        presenter.attachView(yzmView);

        presenter.getYZCode("13800000001");
        Net.await(() -> sent[0] != null);
        // getCode reports code 0 once the server has issued the code.
        assertEquals("0", sent[0]);

        presenter.reqCodeLog("13800000001", "wrong");
        Net.await(() -> result[0] != null);
        assertEquals(1, (int) result[0]);

        // result is cleared so that the next await waits for the second login rather than seeing
        // the first failure.
        result[0] = null;
        // server.smsCode returns the code the server issued for this number, so this login must
        // succeed with code 0 and save the returned token.
        presenter.reqCodeLog("13800000001", server.smsCode("13800000001"));
        Net.await(() -> result[0] != null);
        assertEquals(0, (int) result[0]);
        assertEquals(user[0].token, SharePrefHelper.getInstance().getUserToken());
    }

    private class ViewStubYzm extends ViewStub implements YZMLogContract.YZMLogView {
        private final String[] sent;
        ViewStubYzm(String[] sent) { this.sent = sent; }
        @Override public void getCode(int code, String mess) { sent[0] = String.valueOf(code); }
        @Override public void getLogRes(int code, UserEntity userEntity) { result[0] = code; user[0] = userEntity; }
        @Override public void getPushRes(int code, FindPwdEntity findPwdEntity) { }
    }
}
