/*
 * Base class of the app's screens. onCreate lays the window out behind a transparent status bar
 * (every screen then pushes its top bar down by getStatusBarHeight), creates the speech engine
 * that MyReceiver uses for payment announcements, asks the subclass for its presenter and attaches
 * this screen to it, and then runs the four hooks in order: doBeforeInitView (set the content
 * view and bind the views), initView, doAfterInitView and initListener. onDestroy detaches the
 * presenter, which also cancels its pending requests. The MvpView calls are answered with a
 * toast, the CustomProgress dialog and an AlertMessageDialog. While the screen is in front and
 * scan results are wanted, scan-gun results posted on the EventBus go to the presenter. Every
 * screen can hand itself to OneLogUi as its listener (the token-expired path does so): by default
 * flag 1 or 2 from the one-key login closes the screen's "please wait" dialog.
 */
package com.sydavan.yunkufang.framwork.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.sydavan.yunkufang.event.MessageEvent;
import com.sydavan.yunkufang.ui.dialog.AlertMessageDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements MvpView,
        OneLogUi.OnOneLogListener {

    /**
     * Shared speech engine, created by the first screen and kept for the life of the process.
     * MyReceiver speaks received payments through it; it is null until a screen has been created.
     */
    public static TextToSpeech tts;

    /**
     * The presenter from createPresenter, attached to this screen; null when the screen has none.
     */
    protected P mPresenter;

    /**
     * The state handed to onCreate: null on a fresh start, the saved state after a re-creation.
     */
    private Bundle mBundle;

    private AlertMessageDialog mAlertDialog;

    /**
     * Whether scan-gun results are passed to the presenter while this screen is in front.
     */
    private boolean mIsReceiveScanResult = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = savedInstanceState;
        initStatusBar();
        initTts(getApplicationContext());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        doBeforeInitView();
        initView();
        doAfterInitView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        CustomProgress.closePD(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Sets the content view and binds the views; runs after the presenter is attached.
     */
    protected abstract void doBeforeInitView();

    protected abstract void initView();

    protected abstract void doAfterInitView();

    protected abstract void initListener();

    /**
     * The screen's presenter, or null for a screen without one.
     */
    protected abstract P createPresenter();

    /**
     * The saved state given to onCreate, or null when the screen was started afresh.
     */
    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * Switches the status bar icons to dark, for screens whose top bar is light.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Height of the system status bar in pixels, or 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Leaves room for the status bar above top, the screen's top bar (its parent's layout params
     * must carry margins).
     */
    protected void fitStatusBar(View top) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) top.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        top.setLayoutParams(lp);
    }

    /**
     * Draws the content under a transparent status bar; the screens leave room for it themselves.
     */
    private void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void initTts(Context appContext) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && tts != null) {
                    tts.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    /**
     * Receives the scan-gun results that ScanService posts (type EVENT_SCAN_RESULT).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(MessageEvent event) {
        if (event.type == MessageEvent.EVENT_SCAN_RESULT && mIsReceiveScanResult && mPresenter != null) {
            mPresenter.dealScanResult(event.msgContent);
        }
    }

    /**
     * The one-key login page has closed (flag 1) or failed (flag 2): the "please wait" dialog
     * opened before it goes away. Screens with more to do override this.
     */
    @Override
    public void onSucCallBack(int flag) {
        if (flag == 1 || flag == 2) {
            CustomProgress.closePD(this);
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void showLoadingDialog(String msg) {
        CustomProgress.showNoBack(this, msg, null);
    }

    @Override
    public void showLoadingDialog(int resId) {
        showLoadingDialog(getString(resId));
    }

    @Override
    public void dismissLoading() {
        CustomProgress.closePD(this);
    }

    @Override
    public void showAlertDialog(String msg, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener,
                                AlertMessageDialog.OnCancelListener onCancelListener) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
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
        showAlertDialog(getString(resId), isShowCancel, onEnterListener, onCancelListener);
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
