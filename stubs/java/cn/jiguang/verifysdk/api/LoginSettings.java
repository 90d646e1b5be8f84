// Stand-in for JVerification (not served by any registry): options of one loginAuth call.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    private boolean autoFinish = true;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    /** Whether the authorization page closes by itself once the login is answered. */
    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    /** Milliseconds the login may take. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
        this.authPageEventListener = authPageEventListener;
    }

    boolean isAutoFinish() {
        return autoFinish;
    }

    int getTimeout() {
        return timeout;
    }

    AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
