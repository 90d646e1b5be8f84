// Stand-in for JVerification (not served by any registry): the answer to a request such as closing the authorization page.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T content);
}
