// Stand-in for JVerification (not served by any registry): events of the authorization page (opened, closed, ...).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
