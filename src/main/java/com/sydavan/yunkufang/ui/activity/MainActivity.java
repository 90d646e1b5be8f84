/*
 * Hosts five bottom-bar tab fragments in one frame and handles the presenter's callbacks for
 * location, app update and patch checks. Setup is spread over the base activity hooks:
 * doBeforeInitView inflates, binds views and reuses fragments from the bundle, initView reads the
 * STATE extra and any launch URI, and doAfterInitView runs locationAndContactsTask, which builds
 * the tab bar, sends the presenter requests and applies STATE. On API 26 to 29 an update download
 * may first need the install-packages permission, obtained through EasyPermissions, a full-screen
 * popup, the system settings screen and onActivityResult.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.AppConst;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.hotFix.HotAppBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.update.UpdateVersion;
import com.sydavan.yunkufang.framwork.update.UpdateVersiondex;
import com.sydavan.yunkufang.framwork.utils.FragmentUtil;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.HtmlEntity;
import com.sydavan.yunkufang.modle.entity.SaveDisEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;
import com.sydavan.yunkufang.ui.activity.fragment.HomeFragment;
import com.sydavan.yunkufang.ui.activity.fragment.MyFragment;
import com.sydavan.yunkufang.ui.activity.fragment.ShopNewFragment;
import com.sydavan.yunkufang.ui.activity.fragment.StudyFragment;
import com.sydavan.yunkufang.ui.activity.fragment.YXFragment;
import com.sydavan.yunkufang.ui.contract.MainContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.MainPstImpl;
import com.sydavan.yunkufang.ui.weiget.FloatButton;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<MainPstImpl> implements MainContract.MainView,View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, OneLogUi.OnOneLogListener {
    public HomeFragment mainFragment = new HomeFragment();
    private MyFragment myFragment = new MyFragment();
    private YXFragment cxscFragment = new YXFragment();
    private ShopNewFragment wzykfFragment = new ShopNewFragment();
    private StudyFragment studyFragment = new StudyFragment();
    /**
     * Tab order shared by the restore keys in doBeforeInitView, the switch in initBottomBar and
     * initSelect: 0 HomeFragment, 1 ShopNewFragment, 2 YXFragment, 3 StudyFragment, 4 MyFragment;
     * changing one place means changing all of them.
     */
    Fragment[] fragments = {mainFragment, wzykfFragment,cxscFragment,studyFragment, myFragment};
    FrameLayout main_framlayout;
    FloatButton floatButton;
    RadioGroup main_bottom_rg;
    RadioButton but1;
    RadioButton but2;
    RadioButton but3;
    RadioButton but4;
    RadioButton but5;
    private FragmentUtil fragmentUtil;
    /**
     * Tab index to show first; stays 0 unless the bundle carries selectedindex.
     */
    int selectedindex = 0;
    SharePrefHelper mSh=SharePrefHelper.getInstance();
    private FragmentManager manager;
    HotAppBaseInfo hotAppBaseInfo = HotAppBaseInfo.getInstance(App.getMContext());
    private HomeFragment fragment0;
    private ShopNewFragment fragment1;
    private YXFragment fragment2;
    private StudyFragment fragment3;
    private MyFragment fragment4;
    /**
     * Chooses what the float button does in onClick: set to 1 when but1 is picked and 2 when but3
     * is picked; the other tabs leave it as it was.
     */
    private int flag =1;
    /**
     * Value of the STATE intent extra; 0 when absent, which matches no case in
     * locationAndContactsTask, so no tab is forced.
     */
    private int state;
    private int width;
    private int height;
    private PopupWindow mPopupWindow;
    private PopupWindow mSurePopupWindow;
    /**
     * Created in a field initializer on the thread building the activity, so messages are handled
     * on the main thread and may touch views. locationAndContactsTask sends message 0 only when a
     * city is already stored; the what value is not read.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A non-empty FLAG preference is a one-shot request to open tab but2; clearing it
            // first keeps it from firing again here or in getDataFragment.
            if(!StringUtil.isNullOrEmpty(mSh.getFlag())){
                mSh.clear("FLAG");
                floatButton.setVisibility(View.GONE);
                but2.setChecked(true);
            }
            if(StringUtil.isNullOrEmpty(mSh.getLat())){
                mainFragment.setCity(mSh.getCity(),"","");
            }else{
                mainFragment.setCity(mSh.getCity(),mSh.getLat(),mSh.getLng());
            }

        }
    };
    /**
     * Request code shared by the install-packages permission request, the settings screen launch
     * and the matching checks in onPermissionsDenied and onActivityResult.
     */
    private static final int REQUEST_CODE = 10086;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_main);
        setStatusBar();
        ButterKnife.bind(this);
        // When getBundle() returns a bundle, fragments stored under these keys replace the fresh
        // instances so the array and the fragment manager refer to the same objects; any key not
        // found keeps the new instance.
        if (this.getBundle() != null) {
            manager = getSupportFragmentManager();
            fragment0 = (HomeFragment) manager.getFragment(this.getBundle(), "MainOneFragment");
            fragment1 = (ShopNewFragment) manager.getFragment(this.getBundle(), "WZYKFFragment");
            fragment2 = (YXFragment) manager.getFragment(this.getBundle(), "CXSCFragment");
            fragment3 = (StudyFragment) manager.getFragment(this.getBundle(), "StudyFragment");
            fragment4 = (MyFragment) manager.getFragment(this.getBundle(), "MyFragment");
            if (fragment0 != null) {
                fragments[0] = fragment0;
            }
            if (fragment1 != null) {
                fragments[1] = fragment1;
            }
            if (fragment2 != null) {
                fragments[2] = fragment2;
            }
            if (fragment3 != null) {
                fragments[3] = fragment3;
            }
            if (fragment4 != null) {
                fragments[4] = fragment4;
            }
            // getInt returns 0 when the key is missing, so a bundle without selectedindex opens
            // the first tab.
            selectedindex = this.getBundle().getInt("selectedindex");
        }
    }

    @Override
    protected void initView() {
        if(getIntent().hasExtra("STATE")){
            state = getIntent().getIntExtra("STATE",0);
        }
        Intent intent = getIntent();
        Uri uri = intent.getData();

        // A launching URI may carry a url query parameter; when it is present the page opens in
        // X5WebViewActivity with the user token appended as one more parameter after &.
        if (uri != null) {
            String url = uri.getQueryParameter("url");
            if(!StringUtil.isNullOrEmpty(url)){
                X5WebViewActivity.startMsg(this,false,url+"&token="+ mSh.getUserToken());
            }
        }
    }
    /**
     * cxMethod and djMethod switch tabs for callers outside this class; checking the radio button
     * fires the listener from initBottomBar, which swaps the fragment.
     */
    public void cxMethod(){
        floatButton.setVisibility(View.GONE);
        but3.setChecked(true);
    }
    public void djMethod(){
        floatButton.setVisibility(View.GONE);
        but2.setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSh.getChoiceAddr();
    }

    @Override
    protected void doAfterInitView() {
        locationAndContactsTask();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        floatButton.setScreenHeight(dm.heightPixels);
        floatButton.setScreenWidth(dm.widthPixels);
        // The push registration ID may be empty; only a non-empty value is saved, so a stored ID
        // is never overwritten with an empty one.
        String rid = JPushInterface.getRegistrationID(App.getMContext());
        if(!StringUtil.isNullOrEmpty(rid)){
            mSh.setRegJpId(rid);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected MainPstImpl createPresenter() {
        return new MainPstImpl();
    }

    @Override
    public void getDataFragment(String pro, String city1 , String result, double lat, double lon) {
        if(!StringUtil.isNullOrEmpty(mSh.getFlag())){
            mSh.clear("FLAG");
            floatButton.setVisibility(View.GONE);
            but2.setChecked(true);
        }
        String city = mSh.getCity();
        if(!StringUtil.isNullOrEmpty(mSh.getUserToken())){
            mPresenter.reqSaveDis(pro,city1);
        }
        if (city.equals(result)|| city.equals("")){
            mSh.setLng(lon + "");
            mSh.setLat(lat + "");
            mSh.setCity(result );
            mainFragment.setCity(result ,lat + "",lon + "");
        }
    }
    /**
     * Popup offering to switch the stored city to the located one. The window is dimmed to half
     * alpha while it shows; dismissing it by either button restores full alpha and only then asks
     * the presenter for an app update check.
     */
    private void showPopUpdate(String result ,double lat, double lon) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.update_city, null, false);
        mPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_location = popupLayout.findViewById(R.id.tv_location);
        TextView tv_cancel = popupLayout.findViewById(R.id.tv_cancel);
        TextView tv_update = popupLayout.findViewById(R.id.tv_update);
        tv_location.setText("定位您在 " + result );
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setLng(lon + "");
                mSh.setLat(lat + "");
                mSh.setCity(result );
                mainFragment.setCity(result ,lat + "",lon + "");
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

                mPresenter.reqAppUpdate("2");
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }
    private UpdateVersion updateVersion;
    private UpdateVersiondex updateVersiondex;
    private AppEntity appEntity;
    @Override
    public void getAppUpdateInfo(int flag, AppEntity appEntity) {
        if(updateVersion==null)
            updateVersion= new UpdateVersion();
        if(flag == 0){
            this.appEntity = appEntity;
            String serVersion = Tools.versionDigits(appEntity.version);
            String locVersion = Tools.versionDigits(Tools.getASVersionName());
            Log.i("http----locVersion","：本地版本--"+locVersion+">>最新版本--"+serVersion);
            long serVer = Long.parseLong(serVersion);
            long locVer = Long.parseLong(locVersion);
            if(serVer<=locVer){
                return;
            }else{
                //本地版本小，在Android 26到29之间需要安装未知应用权限，如不允许提示弹窗同意
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O&&Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
                    // canRequestPackageInstalls exists from API 26, which the surrounding check
                    // guarantees; when it is false the permission request ends in
                    // onPermissionsDenied and the settings popup instead of a download.
                    boolean canInstall = getPackageManager().canRequestPackageInstalls();
                    if (canInstall) {
                        // isforce 1 always downloads; 0 downloads only when is_hidden is 1, unless
                        // getFirstUpdateInto() is above 0 and getFirstVersion() equals the server
                        // version; other numbers do nothing, an empty value skips the switch and a
                        // non-numeric one makes parseInt throw.
                        if (!StringUtil.isNullOrEmpty(appEntity.isforce)) {
                            switch (Integer.parseInt(appEntity.isforce)){
                                case 0:
                                    if(appEntity.is_hidden == 1){
                                        if(!(mSh.getFirstUpdateInto()>0&&mSh.getFirstVersion().equals(appEntity.version))){
                                            updateVersion.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.app_url, appEntity.version);
                                        }
                                    }
                                    break;
                                case 1:
                                    updateVersion.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.app_url, appEntity.version);
                                    break;
                            }
                        }
                    }else {
                        EasyPermissions.requestPermissions(this,"安装app需要您勾选允许安装未知应用权限",REQUEST_CODE,Manifest.permission.REQUEST_INSTALL_PACKAGES);
                    }
                }else{
                    // Outside API 26 to 29 the same isforce rules run without the
                    // install-permission check.
                    if (!StringUtil.isNullOrEmpty(appEntity.isforce)) {
                        switch (Integer.parseInt(appEntity.isforce)){
                            case 0:
                                if(appEntity.is_hidden == 1){
                                    if(!(mSh.getFirstUpdateInto()>0&&mSh.getFirstVersion().equals(appEntity.version))){
                                        updateVersion.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.app_url, appEntity.version);
                                    }
                                }
                                break;
                            case 1:
                                updateVersion.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.app_url, appEntity.version);
                                break;
                        }
                    }
                }

                return;
            }
        }
    }
    @Override
    public void getAppUpdateDexInfo(int flag, AppEntity appEntity) {
        if(updateVersiondex==null)
            updateVersiondex= new UpdateVersiondex();
        if(flag == 0){
            if(hotAppBaseInfo.queryEntit()!=null&&hotAppBaseInfo.queryEntit().size() > 0){
                String serVersion = appEntity.version.replace(".","");
                String locVersion = hotAppBaseInfo.queryEntit().get(0).version.replace(".","");
                String serCode = appEntity.serial_num;
                String locCode = hotAppBaseInfo.queryEntit().get(0).serial_num;
                long serVer = Long.parseLong(serVersion);
                long locVer = Long.parseLong(locVersion);
                if(serVer==locVer){
                    if(Integer.parseInt(serCode)>Integer.parseInt(locCode)){
                        Log.i("http----热更新",":-->>测试版热更新");
                        updateVersiondex.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.version, appEntity);
                    }

                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 底部导航栏
     */
    private void initBottomBar() {
        // FragmentUtil gets the same fragments array, so switchTo(i) shows fragments[i] in
        // main_framlayout.
        fragmentUtil = new FragmentUtil(fragments, getSupportFragmentManager(), R.id.main_framlayout);
        // The listener must be set before initSelect below: checking a button there fires it when
        // the checked state changes, which switches to the matching fragment.
        main_bottom_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                main_bottom_rg.setSelected(false);
                switch (i) {
                    // Every branch hides the float button; but1 and but3 also set flag and the
                    // button background, so a later click does the matching action, while but2,
                    // but4 and but5 keep the previous flag.
                    case R.id.but1:
                        flag=1;
                        floatButton.setVisibility(View.GONE);
                        floatButton.setBackgroundResource(R.drawable.tj_fc);
                        fragmentUtil.switchTo(0);
                        break;
                    case R.id.but2:
                        floatButton.setVisibility(View.GONE);
                        fragmentUtil.switchTo(1);
                        break;
                    case R.id.but3:
                        flag=2;
                        floatButton.setVisibility(View.GONE);
                        floatButton.setBackgroundResource(R.drawable.new_user);
                        fragmentUtil.switchTo(2);
                        break;
                    case R.id.but4:
                        floatButton.setVisibility(View.GONE);
                        fragmentUtil.switchTo(3);
                        break;
                    case R.id.but5:
                        floatButton.setVisibility(View.GONE);
                        fragmentUtil.switchTo(4);
                        break;
                }
            }
        });
        // Shows the start tab directly, then marks its radio button; an index outside 0 to 4
        // checks no button.
        fragmentUtil.switchTo(selectedindex);
        initSelect(selectedindex);
    }
    private void initSelect(int index) {
        switch (index) {
            case 0:
                but1.setChecked(true);
                break;
            case 1:
                but2.setChecked(true);
                break;
            case 2:
                but3.setChecked(true);
                break;
            case 3:
                but4.setChecked(true);
                break;
            case 4:
                but5.setChecked(true);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floatButton :
                switch(flag){
                    case 1:
                        if(Tools.isNetWork(this)){
                            if(StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())){
                                CustomProgress.showNoBack(this, "请稍后", null);
                                //一键登录
                                OneLogUi.getInstance(this).onekeyRegistConfig(this);
                            }else{
                                Intent intent2 = new Intent(this, TJActivity.class);
                                startActivityForResult(intent2,TJSHOP_CODE);
                            }
                        }else{
                            new ToastUtil(this,"呃，网络信号不佳，请检查网络设置").show();
                        }
                        break;
                    case 2:
                        String url = "https://m.shop.example/guide";
                        Log.i("CoolAskWebView", url);
                        X5WebViewActivity.startMyPj(this, false, url);
                        break;
                }
                break;
        }
    }
    private static final int RC_CAMERA_PERM=123;
    private static final int RC_LOCATION_CONTACTS_PERM=124;
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        // Seeds one row when the HotAppBaseInfo table is empty, so getAppUpdateDexInfo has a local
        // row to compare against.
        if(hotAppBaseInfo.queryEntit()==null||hotAppBaseInfo.queryEntit().size() <= 0){
            hotAppBaseInfo.addHistoryName(""+AppConst.HOT_CODE,Tools.getASVersionName(),"","","0",1);
        }
        initBottomBar();
        // Both branches request info; with a stored city the handler also shows it on the home tab
        // at once rather than waiting for the location result.
        if (StringUtil.isNullOrEmpty(mSh.getCity())){
            mPresenter.getinfo("0");
        }else{
            handler.sendEmptyMessage(0);
            mPresenter.getinfo("0");
        }
        //http版更
        mPresenter.reqAppUpdate("2");
        // STATE picks a start tab after the bar exists: 1 and 4 check but3 (1 also starts
        // CXNewActivity), 2 checks but4, 3 and 5 check but5 (5 also opens MyJBActivity or login),
        // and 6 resets the ad flag and may open a web page; checking a button switches the
        // fragment through the listener.
        switch(state){
            case 1:
                floatButton.setVisibility(View.GONE);
                but3.setChecked(true);
                Intent intent1 = new Intent(this,CXNewActivity.class);
                startActivity(intent1);
            break;
            case 2:
                floatButton.setVisibility(View.GONE);
                but4.setChecked(true);
            break;
            case 3:
                floatButton.setVisibility(View.GONE);
                but5.setChecked(true);
            break;
            case 4:
                floatButton.setVisibility(View.GONE);
                but3.setChecked(true);
                break;
            case 5:
                floatButton.setVisibility(View.GONE);
                but5.setChecked(true);
                // Here either an empty user id or an empty token counts as logged out, unlike the
                // float button, which needs both empty.
                if(StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())){
                    CustomProgress.showNoBack(this, "请稍后", null);
                    //一键登录
                    OneLogUi.getInstance(this).onekeyRegistConfig(this);
                }else{
                    if (Tools.isNetWork(this)) {
                        Intent intent = new Intent(this, MyJBActivity.class);
                        startActivity(intent);
                    } else {
                        new ToastUtil(this, "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case 6:
                mSh.setADIsShow(0);
                if(!StringUtil.isNullOrEmpty(mSh.getH5Flag())){
                    // The getH5Flag() value is the URL prefix and code= with the getHbYqm() value
                    // is appended directly, with no separator added.
                    X5WebViewActivity.startMsg(this,false,mSh.getH5Flag()+"code=" + mSh.getHbYqm());
                }
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
    /**
     * A denied install-packages request shows the custom popup that leads to the settings screen;
     * for other requests the app settings dialog appears only when some permission is permanently
     * denied, otherwise nothing happens.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if(requestCode == REQUEST_CODE){//通过这个判断是针对某个权限操作
            showSurePopBtn();
        }else{
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            }
        }
    }
    /**
     * Opens the system unknown-sources screen for this package under REQUEST_CODE, so
     * onActivityResult can recognize the return.
     */
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    public void onRationaleAccepted(int requestCode) {

    }
    @Override
    public void onRationaleDenied(int requestCode) {

    }
    private static final int TJSHOP_CODE = 4;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Do something after user returned from app settings screen
            String yes = getString(R.string.yes);
            String no = getString(R.string.no);
        }
        if(requestCode==REQUEST_CODE ){//从安装未知应用权限设置界面返回的
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {//允许了
                if (!StringUtil.isNullOrEmpty(appEntity.isforce)) {
                    switch (Integer.parseInt(appEntity.isforce)){
                        case 0:
                            if(appEntity.is_hidden == 1){
                                if(!(mSh.getFirstUpdateInto()>0&&mSh.getFirstVersion().equals(appEntity.version))){
                                    updateVersion.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.app_url, appEntity.version);
                                }
                            }
                            break;
                        case 1:
                            updateVersion.downLoad(this, appEntity.isforce, appEntity.intro, appEntity.down_url, appEntity.app_url, appEntity.version);
                            break;
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {//禁止了
                EasyPermissions.requestPermissions(this,"安装app需要您勾选允许安装未知应用权限",REQUEST_CODE,Manifest.permission.REQUEST_INSTALL_PACKAGES);
                //不行就一直循环，直到它同意为止
            }
        }

    }
    /**
     * Time in ms of the last Back press that showed the exit toast; it starts at 0, so the first
     * press always toasts.
     */
    private long exitTime;

    /**
     * Back closes the app only when pressed twice within two seconds; the first press says so.
     */
    private void exitBy2Click() {
        // Example: a toast at 10000 ms and a press at 11500 give 1500, not above 2000, so the
        // activity finishes; a press at 12500 would instead reset the timer and toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            exitTime = System.currentTimeMillis();
            new ToastUtil(this, "再按一次退出程序").show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so leaving is decided by exitBy2Click alone; other
        // keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void getTJCount(int flag, TJEntity tjEntity) {
        // Walks the list only for flag 0 and a non-null entity, filling two index-aligned lists:
        // position i holds item i's title and its count.
        if(flag ==0&&tjEntity!=null){
            List<TJEntity.TJItem> list = tjEntity.list;
            List<String> oneList = new ArrayList<>();
            List<String> twoList = new ArrayList<>();
            oneList.clear();
            twoList.clear();
            for (TJEntity.TJItem item : list) {
               oneList.add(item.title);
               twoList.add(item.count);
            }
        }
    }

    @Override
    public void getH5Url(int flag, HtmlEntity htmlEntity) {

    }

    @Override
    public void getSaveResult(int flag, SaveDisEntity entity) {
    }

    //一键登录OneLogUi接口
    @Override
    public void onSucCallBack(int flag) {
        // Closes the progress dialog shown before one-key login, on flag 1 only; other flags leave
        // it open.
        if (flag==1){
            CustomProgress.closePD(this);
        }
    }
    /**
     * Full-screen popup whose only dismiss call is in its submit button, which opens the
     * unknown-sources settings. It is built focusable, then made non-focusable, and its inner
     * layout consumes every key event it receives; the window stays at half alpha until dismissal
     * restores it.
     */
    private void showSurePopBtn() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.permission_dialog, null, false);
        popupLayout.setFocusable(true);
        TextView mPermission_8_submit = popupLayout.findViewById(R.id.mPermission_8_submit);
        LinearLayout linear = popupLayout.findViewById(R.id.linear);
        mPermission_8_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInstallPermissionSettingActivity();
                mSurePopupWindow.dismiss();
            }
        });
        mSurePopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(false);
        linear.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp =getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mSurePopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }
}
