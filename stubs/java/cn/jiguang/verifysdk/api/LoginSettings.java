// Stand-in for JVerification (not served by any registry): options of one loginAuth call.
// loginAuth answers at once that one-click login is unavailable and opens no page, so the options
// are accepted and not kept.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    /** Whether the authorization page closes by itself once the login is answered. */
    public void setAutoFinish(boolean autoFinish) {
    }

    /** Milliseconds the login may take. */
    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
    }
}
