// Stand-in for JVerification (not served by any registry): the answer to a one-click login request.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    /** code 6000 carries the login token in content; 6002 is a user cancel; any other code is a failure. */
    void onResult(int code, String content, String operator);
}
