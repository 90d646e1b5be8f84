/*
 * Runs the app's launch screen. On the first launch it shows a consent popup with clickable policy
 * titles. Only after the user agrees, which is stored through SharePrefHelper.setShowCode, does
 * agreeLateWork initialise the crash, analytics, share, push, verification, map-privacy and ad
 * SDKs. It then turns push extras into state, checks permissions, sizes the splash container for
 * the screen and asks the server whether to show a splash ad. The reply picks a ReaperAdSDK
 * splash, a ZjSplashAd splash or none, and every path ends in one routing rule: the guide screen
 * on the first start, otherwise MainActivity, both carrying state as STATE. The ad callbacks,
 * onPause/onResume and the flags isClicked, isLeftActivity and isAdDismiss decide together when to
 * leave.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.SPStaticUtils;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.permission.PermissionManager;
import com.sydavan.yunkufang.framwork.utils.DimenUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.IsShowEntity;
import com.sydavan.yunkufang.network.BaseResponse;
import com.sydavan.yunkufang.network.JsonCallback;
import com.sydavan.yunkufang.network.RequestMaker;
import com.sydavan.yunkufang.view.MyClickableSpan;
import com.norrinix.loader.ExtendParamSetter;
import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.adspace.ReaperSplashAdSpace;
import com.norrinix.loader.listener.SplashViewListener;
import com.lzy.okgo.model.Response;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoadingActivity extends AppCompatActivity implements ZjSplashAdListener {

    /**
     * Passed with RELEASE_APP_KEY to ReaperAdSDK.init in initSDK; fetchAd only loads an ad once
     * that SDK reports it is initialised.
     */
    public static final String RELEASE_APP_ID = "YOUR_REAPER_APP_ID";//app id
    public static final String RELEASE_APP_KEY = "YOUR_REAPER_APP_KEY";//app key
    public static final int MIN_CLICK_DELAY_TIME = 30000;
    private static final String TAG = "下载 ";
    /**
     * Width-to-height ratio of the splash container: dividing the screen width by 2/3 gives a
     * height of 1.5 times the width, e.g. 1080 px wide gives 1620 px.
     */
    private static final float CONTAINER_WIDTH_HEIGHT_RATE = (float)2 / (float)3;
    /**
     * Lower and upper bounds, in dp, for the bottom logo area; calculateOptimalHeightWithPX
     * converts both to px with DimenUtils.dp2px before comparing.
     */
    private static final int MIN_HEIGHT_LOGO = 80;
    private static final int MAX_HEIGHT_LOGO = 200;
    /**
     * The splash container must be at least this fraction of the full screen height, e.g. 0.75 ×
     * 1920 = 1440 px.
     */
    private static final float MIN_HEIGHT_RATE = (float)3 / (float)4;
    /**
     * Milliseconds, handed to ReaperSplashAdSpace.setTimeout in fetchAd.
     */
    private static final long TIMEOUT = 5000;//广告请求超时时间
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    private static final int SKIP_SECOND = 5;
    /**
     * Set by onSplashAdClick; onResume reads it to go to MainActivity when the user comes back
     * from the ad's landing page.
     */
    private boolean isClicked = false;//是否点击（落地）标识
    /**
     * True between onPause and onResume; onSplashAdDismiss checks it so that a dismissal while the
     * activity is in the background leaves navigation to onResume.
     */
    private boolean isLeftActivity = false;// 是否离开当前页面标识
    private boolean isAdDismiss = false;// 开屏是否已经消失
    /**
     * Target code taken from the launch intent in agreeLateWork (0, 1, 5 or 6) and forwarded as
     * the STATE extra to whichever screen opens next; stays 0 when there are no extras or no
     * "data" value.
     */
    private int state;

    private static final boolean IS_SHOW_STATUS_BAR = true;
    /**
     * Values stored under KEY_SCREEN_FLAG in the SP_DEMO_CONFIG preferences; isFullScreen treats
     * anything but FLAG_FULL_SCREEN as half screen.
     */
    private static final int FLAG_FULL_SCREEN = 1;
    private static final int FLAG_HALF_SCREEN = 0;
    private static final String KEY_SCREEN_FLAG = "key_screen_flag";
    private static final String SP_DEMO_CONFIG = "sp_demo_config";

    private ViewGroup splash_container;

    ImageView mLoading;
    TextView tv_tiaoguo;
    RelativeLayout rela_one;
    LinearLayout linear;

    /**
     * Countdown for handler; each tick lowers it by one and redraws the skip label.
     */
    private int skipCountdown = 3;

    private SharePrefHelper mSh;

    ViewGroup container;
    ViewGroup logo;

    /**
     * Splash height in px, set by isShowAD or resetLayoutSize and read by fetchAd for the ad
     * space, so it must be set before fetchAd runs.
     */
    private int optimalHeightWithPX;

    private PopupWindow mSurePopupWindow;
    /**
     * Shows the consent popup from a main-thread message, so onCreate can post it with a delay
     * instead of calling it directly.
     */
    private Handler HandlerPop = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSurePopBtn();
        }
    };

    /**
     * Each message either decrements skipCountdown and re-posts itself one second later, or, once
     * the count is down to 1, routes away. Starting from 3, the label reads "2跳过", then "1跳过", and
     * the third message navigates.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (skipCountdown > 1) {

                skipCountdown--;
                tv_tiaoguo.setText(skipCountdown + "跳过");

                handler.sendEmptyMessageDelayed(0, 1000);

            } else {
                // Routing rule repeated throughout: a stored first-start value of 0 or less means
                // first start, so the flag is set to 1 before the guide opens; later starts go to
                // MainActivity. finish() keeps this screen out of the back stack.
                if (mSh.getFirstStartInto() <= 0) {
                    mSh.setFirstStartInto(1);
                    Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                    intent.putExtra("STATE", state);
                    startActivity(intent);
                    finish();
                } else {
                    gotoMain();
                }


            }
        }
    };

    private long lastClickTime = 0L;
    /**
     * Stays true unless the ad-config request returns status "200"; the request's onFinish uses it
     * to route away when no usable answer arrived.
     */
    boolean adTz = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_activity);
        mSh = SharePrefHelper.getInstance();
        // A show code of 0 means the privacy terms are not yet accepted, so all setup in
        // agreeLateWork waits for them. The one-second delay gives the activity window time to
        // attach, which PopupWindow.showAtLocation needs.
        if (mSh.getShowCode() == 0) {
            HandlerPop.sendEmptyMessageDelayed(0, 1000);
        } else {
            agreeLateWork();
        }

    }

    /**
     * Builds "点击查看" followed by two bracketed titles; each title is its own SpannableString
     * wrapped in its own MyClickableSpan, while the plain prefix carries no span.
     */
    private void initTip(TextView tv_click) {
        String content1 = "点击查看";
        String tip1 = "《云库房隐私政策》";
        String tip2 = "《用户协议》";

        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        SpannableString spanTip2 = new SpannableString(tip2);

        ClickableSpan clickableSpan2 = new MyClickableSpan(LoadingActivity.this, tip1);
        ClickableSpan clickableSpan4 = new MyClickableSpan(LoadingActivity.this, tip2);

        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTip2.setSpan(clickableSpan4, 0, tip2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_click.append(spanContent1);
        tv_click.append(spanTip1);
        tv_click.append(spanTip2);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans, so
        // the titles would not react to taps.
        tv_click.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showSurePopBtn() {
        final View popupLayout = LayoutInflater.from(LoadingActivity.this).inflate(R.layout.pop_main_ysxy, null, false);

        TextView tv_click = popupLayout.findViewById(R.id.tv_click);
        initTip(tv_click);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);
        TextView tv_agree = popupLayout.findViewById(R.id.tv_agree);
        // Accepting stores show code 1, so later launches skip the popup in onCreate, then runs
        // the deferred setup.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSh.setShowCode(1);
                mSurePopupWindow.dismiss();
                agreeLateWork();
            }
        });
        // Declining withdraws collection consent through JCollectionAuth, keeps show code 0 so the
        // popup comes back next launch, and closes the activity without initialising anything
        // else.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JCollectionAuth.setAuth(LoadingActivity.this,false);
                mSh.setShowCode(0);
                mSurePopupWindow.dismiss();
                LoadingActivity.this.finish();
            }
        });


        // Full-screen popup; focus is switched off right after construction and outside touches
        // are ignored, so only its two buttons close it.
        mSurePopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);
        // Restores the window alpha that is lowered to 0.5 just below; every way of dismissing the
        // popup passes through here.
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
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

    //友盟初始化
    public void initUm() {
        // Registers the analytics key and channel for phones, then the share-platform credentials;
        // setWXFileProvider names the FileProvider authority used when sharing files.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        String appID = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        //微信 appid appsecret
        PlatformConfig.setWeixin(appID, appSecret);
        PlatformConfig.setWXFileProvider("com.sydavan.yunkufang.provider");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Runs only after consent, whether stored earlier or just given. SDKs are initialised first,
     * then the intent is parsed, views are bound and permissions checked, and isShowAD finally
     * decides what to display.
     */
    public void agreeLateWork(){

        initSDK();
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);

        //友盟初始化
        initUm();

        //极光认证
        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(this);

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //极光推送设置个人信息保护弹窗
        JCollectionAuth.setAuth(this, true);

        // Tells the map services library that its privacy notice was shown and accepted, which it
        // requires before its services are used.
        ServiceSettings.updatePrivacyShow(App.getMContext(),true,true);
        ServiceSettings.updatePrivacyAgree(App.getMContext(),true);

        // Push payload handling: "data" selects the state code, and for "ykfActivityPage" the
        // "anyValue" URL is saved with setH5Flag, as an empty string when absent. An unrecognised
        // "data" value sets state to 0.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String type = bundle.getString("data");
            String h5Url=bundle.getString("anyValue");
            if (type != null) {
                if (type.equals("CXSC")) {
                    state = 1;
                } else if (type.equals("ykfCouponList")) {
                    state = 5;
                } else if (type.equals("ykfActivityPage")) {
                    state = 6;
                    mSh.setH5Flag(StringUtil.isNullOrEmpty(h5Url) ?"" : h5Url);
                } else {
                    state = 0;
                }
            }
        }


        // Views must be looked up here, before isShowAD, because isShowAD and resetLayoutSize
        // change logo and container.
        mLoading = (ImageView) findViewById(R.id.loading_img);
        tv_tiaoguo = (TextView) findViewById(R.id.tv_tiaoguo);
        rela_one = (RelativeLayout) findViewById(R.id.rela_one);
        splash_container = (ViewGroup) findViewById(R.id.splash_container);
        linear = (LinearLayout) findViewById(R.id.linear);
        container = (ViewGroup) findViewById(R.id.id_splash_container);
        logo = (ViewGroup) findViewById(R.id.id_bottom_area);
        // Resets per-launch preference flags before any later screen reads them.
        mSh.setFirstGoLoading(1);
        mSh.setIsShowHB(0);
        mSh.setIsShowAct(0);
        mSh.setADIsShowAct(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On API 23 and up, a full grant goes straight on. Otherwise ISREFUSEPERMISSION
            // decides: 0 means never refused, so the user is asked; 1 means an earlier refusal was
            // recorded, so the app proceeds without asking; any other stored value starts nothing.
            if (PermissionManager.isGranted("MDroidS.permission-group.STATE", "MDroidS.permission-group.LOCATION","MDroidS.permission-group.STORAGE")) {
                isShowAD();
            } else {
                int code = SPStaticUtils.getInt("ISREFUSEPERMISSION", 0);
                switch (code) {
                    case 0: {
                        checkPremission();
                    }
                    break;
                    case 1: {
                        isShowAD();
                    }
                    break;
                    default:
                        break;
                }

            }
        } else {
            isShowAD();
        }

    }


    private void checkPremission() {
        Map<String, String> map = new HashMap<>();
        map.put("MDroidS.permission-group.STATE", "用于获取电话识别码保护您的账号");
        map.put("MDroidS.permission-group.LOCATION", "以便根据您的位置来为您推荐最优店铺。");
        map.put("MDroidS.permission-group.STORAGE", "以便让您体验更优的视频播放效果。");
        // Both outcomes continue to isShowAD; a denial is also recorded as ISREFUSEPERMISSION = 1
        // so agreeLateWork will not ask again on later launches.
        PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {

                isShowAD();
            }

            @Override
            public void onDenied() {
                SPStaticUtils.put("ISREFUSEPERMISSION", 1);

                isShowAD();
            }
        }, "MDroidS.permission-group.STATE", "MDroidS.permission-group.LOCATION" ,"MDroidS.permission-group.STORAGE");

    }

    /**
     * Opens the system uninstall screen for packageName and returns true only when
     * checkApplication finds the package; otherwise nothing starts and false is returned.
     */
    public boolean uninstall(Context context, String packageName) {
        boolean succeed = checkApplication(context, packageName);
        Log.d(TAG, "Test:check:" + succeed);
        if (succeed) {
            Uri packageUri = Uri.parse("package:" + packageName);
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(packageUri);
            context.startActivity(intent);

            return true;
        }
        return false;
    }

    /**
     * Returns false for a null or empty name; otherwise asks PackageManager, where
     * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept.
     * NameNotFoundException becomes false.
     */
    private boolean checkApplication(Context context, String packageName) {
        Log.d(TAG, "Test,run");
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Test:" + e.toString());
            return false;
        }
    }

    /**
     * Marks the activity as left; with onResume this tells onSplashAdDismiss whether it may
     * navigate by itself.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause. 开屏界面跳转落地页或者拉起应用");
        isLeftActivity = true;// 进入后台，设置标识
    }

    @Override
    protected void onResume() {
        // Returning after an ad click, or after the ad closed while away, goes to MainActivity
        // directly, without the first-start guide check used elsewhere.
        super.onResume();
        // 点击过广告或广告已消失后返回，跳转到应用主界面
        if (isClicked || isAdDismiss) {
            Log.i(TAG, "onResume. 返回到开屏界面. 跳转到应用主界面");
            gotoMain();
        }
        isLeftActivity = false;// 回到当前页面，设置标识
    }


    /**
     * ReaperAdSDK gets the application context, so its lifetime is not tied to this activity;
     * ZjSdk gets the activity itself.
     */
    public void initSDK() {
        ExtendParamSetter.setChannelId("");
        ReaperAdSDK.init(getApplicationContext(), RELEASE_APP_ID, RELEASE_APP_KEY);
        ZjSdk.init(this, "YOUR_ZJ_APP_ID");
    }

    /**
     * Opens MainActivity with the state code; the transition is overridden right after
     * startActivity, and finish() keeps the launch screen out of the back stack.
     */
    void gotoMain() {
        // 切换到应用主界面
        Intent intent = new Intent(this, MainActivity.class).putExtra("STATE",state);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        finish();
    }

    /**
     * Collects every listed runtime permission not yet granted; with none missing it goes on to
     * isShowAD, otherwise it requests the missing ones under code 1024, whose result arrives in
     * onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            isShowAD();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Any PERMISSION_DENIED entry gives false; an empty array gives true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a 1024 result with every permission granted continues. A denial, or a result for
        // any other request code, shows a toast, opens this app's system settings page and closes
        // the launch screen.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            isShowAD();
        } else {

            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);

            finish();
        }
    }

    /**
     * 验证广告
     */
    public void isShowAD() {
        // Sizing comes first: in full-screen mode the splash takes the whole activity height and
        // the logo strip is hidden; otherwise resetLayoutSize computes a height and gives the rest
        // to the logo. Either way optimalHeightWithPX is set before any ad is requested.
        fullScreen = isFullScreen();
        if (fullScreen) {
            // 全面屏：开屏区域占满整个activity高度
            optimalHeightWithPX = getActivityHeight();

            logo.setVisibility(View.GONE);
        } else {
            // 重置开屏  container 大小
            resetLayoutSize();// 半面屏设备，才重置开屏区域尺寸
        }


        // Offline launches skip the ad request and route at once.
        if (!Tools.isNetWork(this)) {
            if (mSh.getFirstStartInto() <= 0) {
                mSh.setFirstStartInto(1);
                Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                intent.putExtra("STATE", state);
                startActivity(intent);
                finish();
            } else {
                gotoMain();
            }
        } else {

            Map<String, String> map = new HashMap<>();
            // Asks the server whether and how to show a splash ad; the map is empty, so no
            // parameters are posted. The reply's show_type, ad_provider and is_show are saved to
            // preferences before they are acted on.
            RequestMaker.doPost(map, "/app/ad/is-show", this, new JsonCallback<BaseResponse<IsShowEntity>>() {
                @Override
                public void onSuccess(Response<BaseResponse<IsShowEntity>> response) {
                    BaseResponse<IsShowEntity> body = response.body();
                    // Any answer clears adTz; a status other than "200" routes here and shows
                    // body.message when it is present.
                    if (body.getStatus().equals("200")) {
                        adTz = false;
                        IsShowEntity user = body.getData();
                        mSh.setADIsShow(user.show_type);
                        mSh.setADIsShowNew(user.ad_provider);
                        mSh.setShowOrNoAct(user.is_show);
                        // is_show 0 routes at once, and is_show 1 with show_type 1 also routes.
                        // is_show 1 with show_type 0 picks the source from ad_provider: 0 for
                        // ReaperAdSDK through fetchAd, 1 for ZjSplashAd in splash_container.
                        // Values outside these cases start nothing.
                        switch (user.is_show) {
                            case 0: {

                                if (mSh.getFirstStartInto() <= 0) {
                                    mSh.setFirstStartInto(1);
                                    Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                                    intent.putExtra("STATE",state);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    gotoMain();
                                }
                            }
                            break;
                            case 1: {
                                switch (user.show_type) {
                                    case 0: {
                                        switch (user.ad_provider) {
                                            case 0:
                                                new Thread() {
                                                    @Override
                                                    public void run() {
                                                        fetchAd();
                                                    }
                                                }.start();
                                                break;
                                            case 1: {
                                                splash_container.setVisibility(View.VISIBLE);
                                                showAd("J6080781661");
                                            }
                                            break;
                                        }
                                    }
                                    break;
                                    case 1:
                                        if (mSh.getFirstStartInto() <= 0) {
                                            mSh.setFirstStartInto(1);
                                            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                                            intent.putExtra("STATE",state);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            gotoMain();
                                        }
                                        break;
                                }

                            }
                            break;
                        }
                    } else {
                        // routed here, so onFinish must not route again
                        adTz = false;
                        if (mSh.getFirstStartInto() <= 0) {
                            mSh.setFirstStartInto(1);
                            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                            intent.putExtra("STATE",state);
                            startActivity(intent);
                            finish();
                        } else {
                            gotoMain();
                        }
                        if (!StringUtil.isNullOrEmpty(body.message)) {
                            ToastUtil tu = new ToastUtil(App.getMContext(), body.message);
                            tu.show();
                        }
                    }
                }

                // OkGo calls onFinish after onSuccess or onError. adTz is still true only after a
                // failed request; then this is what routes the user on, since onError only
                // delegates to the parent.
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (adTz) {
                        if (mSh.getFirstStartInto() <= 0) {
                            mSh.setFirstStartInto(1);
                            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                            intent.putExtra("STATE",state);
                            startActivity(intent);
                            finish();
                        } else {
                            gotoMain();
                        }
                    }
                }

                @Override
                public void onError(Response<BaseResponse<IsShowEntity>> response) {
                    super.onError(response);
                }
            });
        }
    }

    /********************************** 开屏广告代码 *****************************************/


    void fetchAd() {
        // Without initialisation no ad can load, so the user is routed on at once instead of
        // waiting.
        if (!ReaperAdSDK.isInited()) {
            Log.e(TAG, "ReaperAdSDK is not init");

            if (mSh.getFirstStartInto() <= 0) {
                mSh.setFirstStartInto(1);
                Intent intent = new Intent(this, ExampleGuideActivity.class);
                intent.putExtra("STATE",state);
                startActivity(intent);
                finish();
            } else {
                gotoMain();
            }
            return;
        }

        String posId = "2494";// 代码位ID

        // 上报此代码位ID的PV量
        ReaperAdSDK.getLoadManager().reportPV(posId);
        // The ad space is sized in px: height from optimalHeightWithPX, width the full screen
        // width, with a 5-second skip time and the TIMEOUT cap.
        ReaperSplashAdSpace adSpace = new ReaperSplashAdSpace(posId);

        // adSpace的宽高单位为px
        adSpace.setAdViewHeight(optimalHeightWithPX);
        adSpace.setAdViewWidth(DimenUtils.getScreenWidth(this));
        adSpace.setSkipTime(SKIP_SECOND);// 设置广告跳过时间
        adSpace.setTimeout(TIMEOUT);// 设置请求超时

        // The ad view goes into container. Dismiss, failure and jump callbacks route away, while a
        // click only sets isClicked so onResume can finish the job later.
        ReaperAdSDK.getLoadManager().loadSplashAd(adSpace, this, container, new SplashViewListener() {
            @Override
            public void onSplashAdPresent() {
                Log.i(TAG, "onSplashAdPresent. 广告成功展示");

                // Once the ad is present, the rela_one placeholder is hidden and linear is shown.
                rela_one.setVisibility(View.GONE);
                linear.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSplashAdDismiss() {
                Log.i(TAG, "onSplashAdDismiss. 点击跳过或展示时间到. 跳转到应用主界面");
                isAdDismiss = true;

                // If the ad was clicked or the app went to the background, routing now would
                // happen off screen; isAdDismiss is already set, so onResume routes when the user
                // returns.
                if (isLeftActivity) {
                    // 已离开当前页面时，跳转由onResume处理
                    Log.i(TAG, "onSplashAdDismiss. 广告被点击跳转到其它界面或按HOME键压入后台时，忽略此回调");
                } else {
                    // 切换到应用主界面
                    if (mSh.getFirstStartInto() <= 0) {
                        mSh.setFirstStartInto(1);
                        Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                        intent.putExtra("STATE",state);
                        startActivity(intent);
                        finish();
                    } else {
                        gotoMain();
                    }
                }
            }

            // A load failure routes the user on with the same first-start rule; the reason is only
            // logged.
            @Override
            public void onSplashAdFailed(String reason) {
                Log.i(TAG, "onSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + reason);
                // 切换到应用主界面
                if (mSh.getFirstStartInto() <= 0) {
                    mSh.setFirstStartInto(1);
                    Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                    intent.putExtra("STATE",state);
                    startActivity(intent);
                    finish();
                } else {
                    gotoMain();
                }
            }

            @Override
            public void onSplashAdClick() {
                Log.i(TAG, "onSplashAdClick. 点击广告");
                isClicked = true;
            }

            @Override
            public void onSplashAdShow() {
                Log.i(TAG, "onSplashAdShow. 广告在界面曝光");
            }

            @Override
            public void onJumpClicked() {
                Log.i(TAG, "onJumpClicked");
                // 切换到应用主界面
                if (mSh.getFirstStartInto() <= 0) {
                    mSh.setFirstStartInto(1);
                    Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
                    intent.putExtra("STATE",state);
                    startActivity(intent);
                    finish();
                } else {
                    gotoMain();
                }
            }

            @Override
            public void onAdInfo(JSONObject adInfo) {
                Log.i(TAG, "onAdInfo. adInfo: " + adInfo);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so BACK does not close the launch screen; other keys
        // keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;// 屏蔽返回键和HOME键
        }
        return super.onKeyDown(keyCode, event);
    }


    /******************** 开屏高度过高，适配代码 ********************/
    private int getActivityHeight() {
        // Activity height is screen height minus status bar, e.g. 1920 − 60 = 1860 px.
        int statusBarHeight = getStatusBarHeight(this);
        int screenHeight = DimenUtils.getScreenHeight(this);
        int activityHeight = screenHeight - statusBarHeight;
        Log.e(TAG, "resetLayoutSize statusBarHeight:" + statusBarHeight + ", activityHeight:" + activityHeight);

        return activityHeight;
    }

    /**
     * Sets container to the computed splash height and gives the remainder to logo; if the splash
     * takes the full activity height the logo is hidden instead. E.g. a 1860 px activity with a
     * 1620 px splash leaves a 240 px logo.
     */
    private void resetLayoutSize() {
        // 获取到当前activity的高度
        int activityHeight = getActivityHeight();
        // 计算合适的开屏高度
        optimalHeightWithPX = calculateOptimalHeightWithPX(this, activityHeight);

        Log.e(TAG, "resetLayoutSize optimalHeightWithPX:" + optimalHeightWithPX);

        // 重置开屏的高度
        ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();

        // 设置开屏广告的高度，单位为PX
        containerLayoutParams.height = optimalHeightWithPX;
        if (optimalHeightWithPX == activityHeight) {
            // 此时，将开屏的logo等内容隐藏
            logo.setVisibility(View.GONE);
        } else {
            // 否则重置logo高度
            ViewGroup.LayoutParams logoLayoutParams = logo.getLayoutParams();
            logoLayoutParams.height = activityHeight - optimalHeightWithPX;// 单位为PX
            logo.setLayoutParams(logoLayoutParams);
        }
        container.setLayoutParams(containerLayoutParams);
    }

    private static int getStatusBarHeight(Context context) { // 状态栏高度
        Resources resources = context.getResources();
        // Looks up the platform's own status_bar_height dimension by name and returns its size in
        // px.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);

        return statusBarHeight;
    }

    /**
     * 根据当前屏幕的尺寸， 计算合适的开屏容器的高度，单位为PX
     *
     * @param context  上下文
     * @param activityHeight 当前activity的高度
     * @return 开屏容器的高度，单位为PX
     */
    private static int calculateOptimalHeightWithPX(Context context, int activityHeight) {
        Log.i(TAG, "calculateOptimalHeightWithPX. 开始计算开屏容器尺寸，给出最优尺寸");
        int screenWidthPX = DimenUtils.getScreenWidth(context);
        int screenHeightPX = DimenUtils.getScreenHeight(context);
        int mainLayoutHeightPX = activityHeight;

        // Example on a 1080 × 1920 screen with a 60 px status bar and 3 px per dp: activity 1860,
        // ratio height 1620, minimum 1440, logo bounds 240 and 600 px. The logo remainder is 240,
        // within bounds, so 1620 is returned.
        int optimalHeight = (int) (screenWidthPX / CONTAINER_WIDTH_HEIGHT_RATE);// 开屏容器最优高度
        int minHeightPX = (int) (screenHeightPX * MIN_HEIGHT_RATE);
        int MIN_HEIGHT_LOGO_PX = DimenUtils.dp2px(context, MIN_HEIGHT_LOGO);
        int MAX_HEIGHT_LOGO_PX = DimenUtils.dp2px(context, MAX_HEIGHT_LOGO);
        StringBuilder sb = new StringBuilder();
        sb.append("calculateOptimalHeightWithPX. ");
        sb.append("screenWidthPX:" + screenWidthPX + "px");
        sb.append(", screenHeightPX:" + screenHeightPX + "px");
        sb.append(", mainLayoutHeightPX:" + mainLayoutHeightPX + "px");
        sb.append(", optimalHeight:" + optimalHeight + "px");
        sb.append(", minHeightPX:" + minHeightPX + "px");
        sb.append(", MIN_HEIGHT_LOGO_PX:" + MIN_HEIGHT_LOGO_PX + "px");
        sb.append(", MAX_HEIGHT_LOGO_PX:" + MAX_HEIGHT_LOGO_PX + "px");
        int finalContainerHeightPX = optimalHeight;
        int finalLogoHeightPX = mainLayoutHeightPX - optimalHeight;
        int logoHeightPX = finalLogoHeightPX;
        // When the ratio height is tall enough, only the logo bounds can change it. For a small
        // logo, e.g. activity 1740 on an 1800 px screen: minimum 1350, remainder 120 < 240, so the
        // splash becomes 1740 − 240 = 1500, still ≥ 1350. Had it fallen short, the splash would
        // fill the activity. A large logo is clamped to the maximum.
        if (optimalHeight >= minHeightPX) {

            if (logoHeightPX < MIN_HEIGHT_LOGO_PX) {
                // 最小logo高度要不足的情况下处理
                int containerHeight = mainLayoutHeightPX - MIN_HEIGHT_LOGO_PX;
                if (containerHeight >= minHeightPX) {// 减小logo的高度后此时开屏高度仍然满足条件，那么就让logo的高度等于最小值，开屏去填补那块空白
                    finalContainerHeightPX = containerHeight;
                    finalLogoHeightPX = MIN_HEIGHT_LOGO_PX;
                } else {
                    // 否则就只能占满全屏了
                    finalContainerHeightPX = mainLayoutHeightPX;
                    finalLogoHeightPX = 0;
                }
            }
            else if (logoHeightPX > MAX_HEIGHT_LOGO_PX) {
                // logo高度超过最大限制时，限制为最大高度
                finalContainerHeightPX = mainLayoutHeightPX - MAX_HEIGHT_LOGO_PX;
                finalLogoHeightPX = MAX_HEIGHT_LOGO_PX;
            }
        } else {
            // The ratio height is below the minimum, so the minimum is used and the logo gets the
            // rest. E.g. 1080 × 2340 with an 80 px status bar: activity 2260, minimum 1755, logo
            // 505, inside 240..600, so 1755 is returned.
            finalContainerHeightPX = minHeightPX;
            logoHeightPX = mainLayoutHeightPX - minHeightPX;
            if (logoHeightPX < MIN_HEIGHT_LOGO_PX) {
                // 否则就只能占满全屏了
                finalContainerHeightPX = mainLayoutHeightPX;
                finalLogoHeightPX = 0;

            } else if (logoHeightPX > MAX_HEIGHT_LOGO_PX) {
                // logo高度超过最大限制时，限制为最大高度
                finalLogoHeightPX = MAX_HEIGHT_LOGO_PX;
                finalContainerHeightPX = mainLayoutHeightPX - MAX_HEIGHT_LOGO_PX;
            }
        }
        sb.append(", finalContainerHeightPX:" + finalContainerHeightPX + "px");
        sb.append(", finalLogoHeightPX:" + finalLogoHeightPX + "px");

        // A zero logo means the splash fills the activity; resetLayoutSize recognises that case by
        // equality with activityHeight and hides the logo.
        if (finalLogoHeightPX == 0) {// logo高度为0，那么就让开屏等于activity高度
            finalContainerHeightPX = activityHeight;
        }

        Log.i(TAG, sb.toString());

        return finalContainerHeightPX;
    }

    /**
     * Stores the opposite of the mode just read: full screen stores half and half stores full, so
     * the next isFullScreen call reads the other mode. commit() writes synchronously, which is why
     * isFullScreen runs this on a separate thread.
     */
    private void updateFullScreenFlag() {
        int screenFlag = 0;
        if (isFullScreen) {
            screenFlag = FLAG_HALF_SCREEN;
        } else {
            screenFlag = FLAG_FULL_SCREEN;
        }
        SharedPreferences sp = getSharedPreferences(SP_DEMO_CONFIG, MODE_PRIVATE);
        sp.edit().putInt(KEY_SCREEN_FLAG, screenFlag).commit();
    }

    /**
     * fullScreen holds isShowAD's decision; isFullScreen is the value read from preferences, which
     * updateFullScreenFlag inverts.
     */
    private boolean fullScreen;
    private boolean isFullScreen;

    //全面屏
    private boolean isFullScreen() {
        // Defaults to half screen when nothing is stored; the returned value is the one just read,
        // while the write of the next value starts on its own thread.
        SharedPreferences sp = getSharedPreferences(SP_DEMO_CONFIG, MODE_PRIVATE);
        int flag = sp.getInt(KEY_SCREEN_FLAG, FLAG_HALF_SCREEN);
        isFullScreen = FLAG_FULL_SCREEN == flag;//true:开屏适配全面屏， false::则反之
        new Thread() {
            @Override
            public void run() {
                updateFullScreenFlag();
            }
        }.start();

        return isFullScreen;
    }



    /**
     * Builds a ZjSplashAd with this activity as both host and listener, so the onZjAd callbacks
     * below get its events, and loads it into splash_container.
     */
    private void showAd(String slotCode) {
        Log.e("llll",slotCode);
        ZjSplashAd splashAd = new ZjSplashAd(this,LoadingActivity.this, slotCode, 5);
        splashAd.fetchAndShowIn(splash_container);
    }

    @Override
    public void onZjAdLoaded() {
        Log.e("llll","posId");
    }

    /**
     * Timeout, countdown end, dismissal and error all route on with the same first-start rule, so
     * any outcome of this splash leaves the screen.
     */
    @Override
    public void onZjAdLoadTimeOut() {
        if (mSh.getFirstStartInto() <= 0) {
            mSh.setFirstStartInto(1);
            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
            intent.putExtra("STATE",state);
            startActivity(intent);
            finish();
        } else {
            gotoMain();
        }
    }

    /**
     * Showing the ad hides the rela_one placeholder and keeps splash_container visible.
     */
    @Override
    public void onZjAdShow() {
        Log.e("llllll","showSuc");
        rela_one.setVisibility(View.GONE);
        splash_container.setVisibility(View.VISIBLE);
    }

    /**
     * A click starts no navigation here.
     */
    @Override
    public void onZjAdClicked() {

    }

    @Override
    public void onZjAdTickOver() {
        if (mSh.getFirstStartInto() <= 0) {
            mSh.setFirstStartInto(1);
            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
            intent.putExtra("STATE",state);
            startActivity(intent);
            finish();
        } else {
            gotoMain();
        }
    }

    @Override
    public void onZjAdDismissed() {
        if (mSh.getFirstStartInto() <= 0) {
            mSh.setFirstStartInto(1);
            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
            intent.putExtra("STATE",state);
            startActivity(intent);
            finish();
        } else {
            gotoMain();
        }
    }

    @Override
    public void onZjAdError(ZjAdError zjAdError) {
        if (mSh.getFirstStartInto() <= 0) {
            mSh.setFirstStartInto(1);
            Intent intent = new Intent(LoadingActivity.this, ExampleGuideActivity.class);
            intent.putExtra("STATE",state);
            startActivity(intent);
            finish();
        } else {
            gotoMain();
        }
    }
}
