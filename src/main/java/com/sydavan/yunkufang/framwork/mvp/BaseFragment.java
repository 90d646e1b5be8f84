/*
 * Base class of the app's fragments (tabs and pages). onCreate hands the arguments to setBundle,
 * asks the subclass for its presenter and attaches this fragment to it. The first onCreateView
 * runs doBeforeInitView, inflates provideContentViewId and binds the views; onViewCreated then
 * runs initView with that root view, doAfterInitView and initListener. The root view is kept, so
 * when a pager or a host destroys and re-creates the fragment's view, the same view comes back
 * (bound again) with its list and state, and the hooks do not run a second time. onDestroy
 * detaches the presenter. The MvpView calls are answered as in BaseActivity.
 */
package com.sydavan.yunkufang.framwork.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.event.MessageEvent;
import com.sydavan.yunkufang.ui.dialog.AlertMessageDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements MvpView {

    /**
     * The presenter from createPresenter, attached to this fragment; null when there is none.
     */
    protected P mPresenter;

    /**
     * The inflated layout, kept across view re-creation.
     */
    private View mRootView;

    /**
     * Set when onCreateView has just inflated mRootView, so that onViewCreated runs the hooks.
     */
    private boolean mNeedInit;

    private AlertMessageDialog mAlertDialog;

    private boolean mIsReceiveScanResult = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBundle(getArguments());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            doBeforeInitView();
            mRootView = inflater.inflate(provideContentViewId(), container, false);
            mNeedInit = true;
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mNeedInit) {
            mNeedInit = false;
            initView(view);
            doAfterInitView();
            initListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Receives the fragment's arguments (null when none were set) before the presenter exists.
     */
    public abstract void setBundle(Bundle bundle);

    /**
     * Runs before the layout is inflated; the fragment is attached and its presenter exists.
     */
    protected abstract void doBeforeInitView();

    protected abstract int provideContentViewId();

    /**
     * Runs once, with the inflated and bound root view.
     */
    protected abstract void initView(View rootView);

    protected abstract void doAfterInitView();

    protected abstract void initListener();

    /**
     * The fragment's presenter, or null for a fragment without one.
     */
    protected abstract P createPresenter();

    /**
     * Height of the system status bar in pixels, or 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        return BaseActivity.getStatusBarHeight(context);
    }

    /**
     * Receives the scan-gun results that ScanService posts, while this fragment is resumed and
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(MessageEvent event) {
        if (event.type == MessageEvent.EVENT_SCAN_RESULT && mIsReceiveScanResult && !isHidden()
                && mPresenter != null) {
            mPresenter.dealScanResult(event.msgContent);
        }
    }

    @Override
    public void showToast(String msg) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(int resId) {
        if (getContext() != null) {
            showToast(getString(resId));
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (getActivity() != null) {
            CustomProgress.showNoBack(getActivity(), msg, null);
        }
    }

    @Override
    public void showLoadingDialog(int resId) {
        if (getContext() != null) {
            showLoadingDialog(getString(resId));
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() != null) {
            CustomProgress.closePD(getActivity());
        }
    }

    @Override
    public void showAlertDialog(String msg, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener,
                                AlertMessageDialog.OnCancelListener onCancelListener) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        if (manager.isStateSaved()) {
            return;
        }
        dismissAlertDialog();
        mAlertDialog = new AlertMessageDialog();
        mAlertDialog.setAlertMsg(msg, isShowCancel);
        mAlertDialog.setOnEnterListener(onEnterListener);
        mAlertDialog.setOnCancelListener(onCancelListener);
        mAlertDialog.show(manager, "AlertMessageDialog");
    }

    @Override
    public void showAlertDialog(int resId, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener,
                                AlertMessageDialog.OnCancelListener onCancelListener) {
        if (getContext() != null) {
            showAlertDialog(getString(resId), isShowCancel, onEnterListener, onCancelListener);
        }
    }

    @Override
    public void dismissAlertDialog() {
        if (mAlertDialog != null) {
            if (mAlertDialog.isAdded()) {
                mAlertDialog.dismissAllowingStateLoss();
            }
            mAlertDialog = null;
        }
    }

    @Override
    public void setIsReceiveScanResult(boolean val) {
        mIsReceiveScanResult = val;
    }
}
