/*
 * Shows a splash ad in this screen and closes it when the ad ends, fails or is left and returned
 * to. onCreate binds the views and calls isShowAD, which picks full-screen or split layout from a
 * stored flag, sizes the ad container in pixels, then starts a thread that calls fetchAd with that
 * height. SDK callbacks and the onPause/onResume hooks share the isClicked, isAdDismiss and
 * isLeftActivity flags, so finish() happens only while the screen is in front.
 * calculateOptimalHeightWithPX divides the height below the status bar between the ad container
 * and a bottom logo area.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.utils.DimenUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.adspace.ReaperSplashAdSpace;
import com.norrinix.loader.listener.SplashViewListener;

import org.json.JSONObject;

public class HotLoadingActivity extends AppCompatActivity {
    ImageView mLoading;
    TextView tv_tiaoguo;
    ViewGroup container;
    ViewGroup logo;
    private SharePrefHelper mSh;
    private int state;
    private static final String TAG = "下载 ";
    private boolean isFullScreen;
    private boolean fullScreen;
    private static final int MAX_HEIGHT_LOGO = 200;
    private static final int MIN_HEIGHT_LOGO = 80;
    private static final float CONTAINER_WIDTH_HEIGHT_RATE = 0.6666667f;
    private static final float MIN_HEIGHT_RATE = 0.75f;
    private static final long TIMEOUT = 5000;
    private static final int SKIP_SECOND = 5;
    private int m = 3;
    private static final String SP_DEMO_CONFIG = "sp_demo_config";
    private static final String KEY_SCREEN_FLAG = "key_screen_flag";
    private static final int FLAG_HALF_SCREEN = 0;
    private static final int FLAG_FULL_SCREEN = 1;
    private static final boolean IS_SHOW_STATUS_BAR = true;

    private boolean isClicked = false;
    /**
     * Set true in onPause and cleared in onResume, so it is true only while another screen or app
     * covers this one.
     */
    private boolean isLeftActivity = false;
    private boolean isAdDismiss = false;
    /**
     * The pixel height given to the ad space; isShowAD must set it before fetchAd reads it.
     */
    private int optimalHeightWithPX;


    boolean adTz = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotloading_activity);
        mLoading = findViewById(R.id.loading_img);
        tv_tiaoguo = findViewById(R.id.tv_tiaoguo);
        container = findViewById(R.id.id_splash_container);
        logo = findViewById(R.id.id_bottom_area);
        isShowAD();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause. 开屏界面跳转落地页或者拉起应用");
        isLeftActivity = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a dismiss callback that was ignored while the screen was away: the flag stayed
        // set, so returning closes the screen here instead.
        if (isClicked || isAdDismiss) {
            Log.i(TAG, "onResume. 返回到开屏界面. 跳转到应用主界面");
            // 如果从落地页返回、或者倒计时到了时，跳转到app主界面
            finish();
        }
        isLeftActivity = false;
    }

    public void isShowAD() {
        // 是否全屏
        fullScreen = isFullScreen();
        if (fullScreen) {
            // Full-screen mode gives the ad the whole height below the status bar and drops the
            // logo strip.
            optimalHeightWithPX = getActivityHeight();
            logo.setVisibility(View.GONE);
        } else {
            resetLayoutSize();
        }

        // The thread starts only after the height branch above, so fetchAd sees the final
        // optimalHeightWithPX.
        new Thread() {
            @Override
            public void run() {
                fetchAd();
            }
        }.start();
    }

    void fetchAd() {
        String posId = "2494";
        ReaperAdSDK.getLoadManager().reportPV(posId);
        ReaperSplashAdSpace adSpace = new ReaperSplashAdSpace(posId);
        // Width is the full screen width and height is the value computed in isShowAD, so the ad
        // space matches the container layout.
        adSpace.setAdViewHeight(optimalHeightWithPX);
        adSpace.setAdViewWidth(DimenUtils.getScreenWidth(this));
        adSpace.setSkipTime(SKIP_SECOND);
        adSpace.setTimeout(TIMEOUT);
        ReaperAdSDK.getLoadManager().loadSplashAd(adSpace, this, container, new SplashViewListener() {
            @Override
            public void onSplashAdClick() {
                Log.i(TAG, "onSplashAdClick. 点击广告");
                // Closing is left to onResume, which runs when the user comes back from whatever
                // the click opened.
                isClicked = true;
            }

            @Override
            public void onJumpClicked() {
                Log.i(TAG, "onJumpClicked");
            }

            @Override
            public void onSplashAdDismiss() {
                Log.i(TAG, "onSplashAdDismiss. 点击跳过或展示时间到. 跳转到应用主界面");
                // Set before the check so that, if the screen is covered, onResume still closes it
                // later.
                isAdDismiss = true;
                if (isLeftActivity) {
                    Log.i(TAG, "onSplashAdDismiss. 广告被点击跳转到其它界面或按HOME键压入后台时，忽略此回调");
                } else {
                    finish();
                }
            }

            @Override
            public void onSplashAdFailed(String reason) {
                Log.i(TAG, "onSplashAdFailed. 广告请求失败. 跳转到应用主界面. reason:" + reason);
                // A failed load closes the screen at once, with no check of isLeftActivity.
                finish();
            }

            @Override
            public void onSplashAdPresent() {
                Log.i(TAG, "onSplashAdPresent. 广告成功展示");
            }

            @Override
            public void onSplashAdShow() {
                Log.i(TAG, "onSplashAdShow. 广告在界面曝光");
            }

            @Override
            public void onAdInfo(JSONObject adInfo) {
                Log.i(TAG, "onAdInfo. adInfo: " + adInfo);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 防止用户点击系统返回键和HOME键跳过广告
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key, so the default back handling that would close the
            // screen never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private int getActivityHeight() {
        // The height is the whole screen minus the status bar, since the status bar stays shown.
        int statusBarHeight = getStatusBarHeight(this);
        int activityHeight = DimenUtils.getScreenHeight(this);
        // 减去状态栏高度
        activityHeight -= statusBarHeight;
        Log.e(TAG, "resetLayoutSize statusBarHeight:" + statusBarHeight + ", activityHeight:" + activityHeight);

        return activityHeight;
    }

    private void resetLayoutSize() {
        int activityHeight = getActivityHeight();

        optimalHeightWithPX = calculateOptimalHeightWithPX(this, activityHeight);

        Log.e(TAG, "resetLayoutSize optimalHeightWithPX:" + optimalHeightWithPX);

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Only the height is changed; the new params are applied at the end, after the logo area
        // is set.
        layoutParams.height = optimalHeightWithPX;

        // Equal heights mean calculateOptimalHeightWithPX chose no logo area, so it is hidden
        // instead of being given zero height.
        if (optimalHeightWithPX == activityHeight) {
            logo.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams logoParams = logo.getLayoutParams();
            logoParams.height = activityHeight - optimalHeightWithPX;
            logo.setLayoutParams(logoParams);
        }

        container.setLayoutParams(layoutParams);
    }

    private static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        Resources resources = context.getResources();
        // Reads the platform's own status-bar dimension; if the name is not found the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    private static int calculateOptimalHeightWithPX(Context context, int activityHeight) {
        Log.i(TAG, "calculateOptimalHeightWithPX. 开始计算开屏容器尺寸，给出最优尺寸");

        int screenWidthPX = DimenUtils.getScreenWidth(context);
        int screenHeightPX = DimenUtils.getScreenHeight(context);
        int mainLayoutHeightPX = activityHeight;

        // Starts from a 2:3 width-to-height box; a 1080px-wide screen gives 1620px.
        int optimalHeight = (int) (screenWidthPX / CONTAINER_WIDTH_HEIGHT_RATE);
        int finalContainerHeightPX = optimalHeight;

        // The container never goes below three quarters of the full screen height, status bar
        // included.
        int minHeightPX = (int) (screenHeightPX * MIN_HEIGHT_RATE);
        int finalLogoHeightPX = mainLayoutHeightPX - optimalHeight;
        int logoHeightPX = finalLogoHeightPX;

        int MIN_HEIGHT_LOGO_PX = DimenUtils.dp2px(context, (float) MIN_HEIGHT_LOGO);
        int MAX_HEIGHT_LOGO_PX = DimenUtils.dp2px(context, (float) MAX_HEIGHT_LOGO);

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("calculateOptimalHeightWithPX. ");
        stringBuilder.append("screenWidthPX:" + screenWidthPX + "px");
        stringBuilder.append(", screenHeightPX:" + screenHeightPX + "px");
        stringBuilder.append(", mainLayoutHeightPX:" + mainLayoutHeightPX + "px");
        stringBuilder.append(", optimalHeight:" + optimalHeight + "px");
        stringBuilder.append(", minHeightPX:" + minHeightPX + "px");
        stringBuilder.append(", MIN_HEIGHT_LOGO_PX:" + MIN_HEIGHT_LOGO_PX + "px");
        stringBuilder.append(", MAX_HEIGHT_LOGO_PX:" + MAX_HEIGHT_LOGO_PX + "px");

        // When the 2:3 height is tall enough, only the logo strip is clamped into its min..max
        // range. Example: 1080x1920 screen, 63px status bar, activityHeight 1857; logo
        // 1857-1620=237. If dp2px gives 240 and 600, 237<240, so container becomes 1617, still at
        // least 1440, and the logo is 240.
        if (optimalHeight >= minHeightPX) {
            if (logoHeightPX < MIN_HEIGHT_LOGO_PX) {
                finalContainerHeightPX = mainLayoutHeightPX - MIN_HEIGHT_LOGO_PX;
                // If keeping the minimum logo would push the container under the minimum height,
                // the logo is dropped and the container takes the whole height.
                if (finalContainerHeightPX < minHeightPX) {
                    finalContainerHeightPX = mainLayoutHeightPX;
                    finalLogoHeightPX = 0;
                } else {
                    finalLogoHeightPX = MIN_HEIGHT_LOGO_PX;
                }
            } else if (logoHeightPX > MAX_HEIGHT_LOGO_PX) {
                finalContainerHeightPX = mainLayoutHeightPX - MAX_HEIGHT_LOGO_PX;
                finalLogoHeightPX = MAX_HEIGHT_LOGO_PX;
            }
        } else {
            // Otherwise the container is raised to the minimum height, and the leftover logo space
            // is clamped the same way.
            finalContainerHeightPX = minHeightPX;

            logoHeightPX = mainLayoutHeightPX - finalContainerHeightPX;
            if (logoHeightPX < MIN_HEIGHT_LOGO_PX) {
                finalContainerHeightPX = mainLayoutHeightPX;
                finalLogoHeightPX = 0;
            } else if (logoHeightPX > MAX_HEIGHT_LOGO_PX) {
                finalLogoHeightPX = MAX_HEIGHT_LOGO_PX;
                finalContainerHeightPX = mainLayoutHeightPX - finalLogoHeightPX;
            }
        }
        stringBuilder.append(", finalContainerHeightPX:" + finalContainerHeightPX + "px");
        stringBuilder.append(", finalLogoHeightPX:" + finalLogoHeightPX + "px");

        // A zero logo height always yields the full activity height, which is what makes the
        // equality check in resetLayoutSize work.
        finalContainerHeightPX = finalLogoHeightPX == 0 ? activityHeight : finalContainerHeightPX;

        Log.i(TAG, stringBuilder.toString());

        return finalContainerHeightPX;
    }

    private void updateFullScreenFlag() {
        // Stores the opposite of the mode just read, so each call of isFullScreen switches the
        // mode used on the next launch.
        int flag = isFullScreen ? FLAG_HALF_SCREEN : FLAG_FULL_SCREEN;
        SharedPreferences sp = getSharedPreferences(SP_DEMO_CONFIG, Context.MODE_PRIVATE);
        // commit() writes synchronously, which is why the call runs on its own thread.
        sp.edit().putInt(KEY_SCREEN_FLAG, flag).commit();
    }

    private boolean isFullScreen() {
        SharedPreferences sp = getSharedPreferences(SP_DEMO_CONFIG, Context.MODE_PRIVATE);
        // With nothing stored, the default is half screen, so the first launch uses the split
        // layout.
        int flag = sp.getInt(KEY_SCREEN_FLAG, FLAG_HALF_SCREEN);
        isFullScreen = FLAG_FULL_SCREEN == flag;

        // The toggle is written on a separate thread and does not change the value returned below.
        new Thread() {
            @Override
            public void run() {
                updateFullScreenFlag();
            }
        }.start();

        return isFullScreen;
    }
}
