/*
 * Base class for presenters that hold their view only weakly. attachView stores the view, and
 * getView and isViewAttached read it. detachView cancels every OkGo request tagged with this
 * presenter, then clears the reference.
 */
package com.sydavan.yunkufang.framwork.mvp;

import com.sydavan.yunkufang.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public abstract class BasePresenter<V extends MvpView> {

    protected Reference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Throws if called before attachView or after detachView, and returns null once the view is
     * collected; isViewAttached checks both cases.
     */
    protected V getView() {
        return mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        OkGo.getInstance().cancelTag(this);
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public void dealScanResult(String content) {
    }

    public void dealNetRequestError(Response response) {
        response.code();
        if (response.getException() instanceof SocketException) {
            getView().showAlertDialog(R.string.connect_server_error, false, null, null);
        }
        if (response.getException() instanceof SocketTimeoutException) {
            getView().showAlertDialog(R.string.connect_server_error, false, null, null);
        }
    }

}
