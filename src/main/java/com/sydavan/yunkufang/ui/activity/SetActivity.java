/*
 * Settings screen that shows the cache size and update status, and sends row clicks to other
 * screens, cache clearing or logout. Views are bound in doBeforeInitView, and initView and
 * doAfterInitView then read them. The presenter replies through the SetView callbacks:
 * getAppUpdateInfo fills the version row, and zxMethod wipes preferences after logout. Cache
 * clearing runs in the dialog callback and reports through handler messages, which update tv_nc
 * and dismiss the dialog.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.tool.DataCleanManager;
import com.sydavan.yunkufang.framwork.utils.tool.FinalUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.ui.contract.SetContract;
import com.sydavan.yunkufang.ui.dialog.CustomDialog;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.SetPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

import java.io.File;

public class SetActivity extends BaseActivity<SetPstImpl> implements SetContract.SetView, View.OnClickListener, OneLogUi.OnOneLogListener {

    TextView tv_outLog;
    ImageView img_back;
    RelativeLayout relative1;
    RelativeLayout relative2;
    RelativeLayout relative3;
    RelativeLayout relative4;
    RelativeLayout relative5;
    TextView tv_nc;
    LinearLayout linear;
    TextView tv_version_update;
    ImageView img_red;

    /**
     * Created anew on every relative2 click and dismissed either by onCancelClick or by handler,
     * so handler only works once a dialog exists.
     */
    private CustomDialog dialog;
    SharePrefHelper mSh;
    /**
     * Keeps the last non-null entity passed to getAppUpdateInfo.
     */
    AppEntity appEntity;


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_setting);
        // linear and the other view fields stay null until this binding runs, and initView reads
        // linear straight away.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // Moves linear down by the status bar height so content starts below it; the cast only
        // works if linear's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp=( RelativeLayout.LayoutParams)linear.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);

        mSh = SharePrefHelper.getInstance();
    }

    @Override
    protected void doAfterInitView() {
        // Only the app's internal cache directory is measured; if measuring throws, tv_nc keeps
        // the text from the layout.
        File file = new File(getCacheDir().getPath());
        try {
            tv_nc.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The answer comes back in getAppUpdateInfo.
        mPresenter.reqAppUpdate("2");
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected SetPstImpl createPresenter() {
        return new SetPstImpl();
    }

    @Override
    public void onSucCallBack(int flag) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relative1:
                intent = new Intent(this, ZHGLActivity.class);
                // This request code is checked in onActivityResult, which closes this screen
                // whatever result comes back.
                startActivityForResult(intent, 16452);
                break;
            case R.id.relative2:
                dialog = new CustomDialog(this, R.style.MyDialog, R.layout.customdialog, getString(R.string.title_str), getString(R.string.clearcache_notify_Str));
                dialog.showChooseDialog(new CustomDialog.OnBtnClickListener() {
                    @Override
                    public void onOkClick() {
                        // Clearing runs on the thread that calls onOkClick; the outcome goes
                        // through handler so the view changes happen in handleMessage.
                        Message msg = new Message();
                        try {
                            DataCleanManager.clearAllCache(getApplicationContext());
                            msg.what = FinalUtil.FASTHANDLER_CLEAR_SUCCESS;
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = FinalUtil.FASTHANDLER_CLEAR_ERROR;
                        }
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.relative3:
                intent = new Intent(this, WTFKActivity.class);
                startActivity(intent);
                break;
            case R.id.relative4:
                intent = new Intent(this, GYActivity.class);
                startActivity(intent);
                break;
            case R.id.relative5:
                // The outcome arrives in zxMethod.
                mPresenter.outLog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request, including a cancel, finishes this screen too.
        if (requestCode == 16452) {
            finish();
        }
    }

    private Handler handler = new Handler() {
        // Both outcomes dismiss the dialog; on success the size label is reset without measuring
        // the cache again.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FinalUtil.FASTHANDLER_CLEAR_SUCCESS:
                    tv_nc.setText("0.0KB");
                    dialog.dismiss();
                    break;
                case FinalUtil.FASTHANDLER_CLEAR_ERROR:
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void zxMethod(int flag) {
        if (flag == 0) {
            //清除本地数据
            String city = mSh.getCity();
            String data = mSh.getZS();
            mSh.clear();
            mSh.setZS(data);
            mSh.setCity(city);
            mSh.setShowCode(1);
            mSh.setFirstUpdateInto(1);
            // The progress view cannot be dismissed with back; the main-looper handler closes it
            // and finishes the screen after 1000 ms, whatever onekeyRegistConfig did.
            CustomProgress.showNoBack(this, "请稍后", null);
            OneLogUi.getInstance(this).onekeyRegistConfig(this);
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    CustomProgress.closePD(SetActivity.this);
                    finish();
                }
            }.sendEmptyMessageDelayed(0, 1000);

        }

    }

    @Override
    public void getAppUpdateInfo(int flag, AppEntity appEntity) {
        if (flag == 0) {
            if (appEntity != null) {
                this.appEntity = appEntity;
            }

            // The versions are compared part by part (Tools.versionDigits), e.g. server "1.2.4"
            // is above local "1.2.3", so the red dot shows with "可更新至 v1.2.4"; any non-digit
            // part makes Long.parseLong throw NumberFormatException.
            String serVersion = Tools.versionDigits(appEntity.version);
            String locVersion = Tools.versionDigits(Tools.getASVersionName());
            long serVer = Long.parseLong(serVersion);
            long locVer = Long.parseLong(locVersion);
            if (serVer <= locVer) {
                img_red.setVisibility(View.GONE);
                tv_version_update.setText("版本号 v" + Tools.getASVersionName());
            } else {
                img_red.setVisibility(View.VISIBLE);
                tv_version_update.setText("可更新至 v" + appEntity.version);
            }
        }
    }


}
