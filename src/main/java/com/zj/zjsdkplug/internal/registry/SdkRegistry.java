/*
 * Builds the list of integer ids for the ad and helper SDKs found on the classpath and logs each
 * one's version. detectSdks fills supportedIds and the wap, smtt, Ym and sigmob flags. isSupported
 * then checks ids against that list, update narrows it to the ids in a server list, and the
 * getters expose the flags. The version helpers either read static fields by reflection or call
 * into the SDKs, and each catches its own failures. One shared instance is reached through
 * SingletonHolder.
 */
package com.zj.zjsdkplug.internal.registry;

import cn.sealh.wapsdk.network.base.utils.NetUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.beizi.fusion.BeiZis;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.MobileAds;
import com.iBookStar.utils.k;
import com.iBookStar.views.YmConfig;
import com.kwad.sdk.KsAdSDKImpl;
import com.qq.e.comm.managers.status.SDKStatus;
import com.sigmob.windad.WindAds;
import com.tencent.smtt.sdk.QbSdk;
import com.windmill.sdk.WindMillAd;
import com.xlx.speech.voicereadsdk.bean.req.AdStatusParams;
import com.zj.task.ZJTaskSDK;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdkplug.internal.core.SdkCore;
import com.zj.zjsdkplug.internal.util.Logger2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SdkRegistry {
    public static final String TAG = "SF";
    /**
     * Holds the default ids first, then detected ids in probe order. Callers of isSupported and
     * update rely on it.
     */
    public final ArrayList<Integer> supportedIds = new ArrayList<>();
    public final List<Integer> defaultIds = Arrays.asList(0, 9, 11);
    public boolean ymIBookStarFlag;
    public boolean wapAvailable;
    public boolean smttAvailable;
    /**
     * 3 or 4 depending on which Sigmob marker class was found, and left at 0 when neither was.
     */
    public int sigmobKind;

    /**
     * Appends to supportedIds without clearing it, so a second call adds every id again. Each
     * probe catches Throwable because touching a missing SDK's classes can raise
     * NoClassDefFoundError as well as ClassNotFoundException. A failed probe only logs and leaves
     * its id out.
     */
    public void detectSdks() {
        Logger2.info(TAG, "SDK-Version = " + ZjSdk.getSdkVersion(null));

        supportedIds.addAll(defaultIds);
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            supportedIds.add(1);
            String st;
            try {
                st = "ct";
            } catch (Throwable ee) {
                st = "ad";
            }
            Logger2.info(TAG, "KsAdSDK-" + st + ": " + KsAdSDKImpl.get().getSDKVersion());
        } catch (Throwable e) {
            Logger2.info(TAG, "KsAdSDK not exist");
        }

        try {
            // Either of the two GDT manager classes counts as present, and the second lookup runs
            // only when the first fails.
            try {
                Class.forName("com.qq.e.comm.managers.GDTADManager");
            } catch (Throwable ignored) {
                Class.forName("com.qq.e.comm.managers.GDTAdSdk");
            }
            supportedIds.add(2);
            Logger2.info(TAG, "GDTAdSdk: " + SDKStatus.getIntegrationSDKVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "GDTAdSdk not exist");
        }

        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            supportedIds.add(3);
            Logger2.info(TAG, "TTAdSdk: " + TTAdSdk.getAdManager().getSDKVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "TTAdSdk not exist");
        }

        try {
            Class.forName("com.baidu.mobads.sdk.api.BDAdConfig");
            supportedIds.add(4);
            Logger2.info(TAG, "BDAdConfig: " + AdSettings.getSDKVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "BDAdConfig not exist");
        }

        try {
            // Id 5 is added with no class check. getMBridgeVersion returns "error" instead of
            // throwing, so this catch is not reached when that class is missing.
            supportedIds.add(5);
            Logger2.info(TAG, "MBridgeSDK: " + getMBridgeVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "MBridgeSDK not exist");
        }

        try {
            try {
                Class.forName("com.sigmob.sdk.common.Constants");
                sigmobKind = 3;
            } catch (ClassNotFoundException e) {
                Class.forName("com.sigmob.sdk.Sigmob");
                sigmobKind = 4;
            }
            supportedIds.add(6);
            Logger2.info(TAG, "Sigmob: " + getSigmobVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "sigmob not exist");
        }

        try {
            Class.forName("com.xlx.speech.voicereadsdk.entrance.SpeechVoiceSdk");
            supportedIds.add(7);
            Logger2.info(TAG, "SpeechVoiceSdk: " + getSpeechVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "SpeechVoiceSdk not exist");
        }

        try {
            Class.forName("com.component.dly.xzzq_ywsdk.YwSDK");
            supportedIds.add(13);
            Logger2.info(TAG, "YwSDK: " + getYwVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "YwSDK not exist");
        }

        try {
            // Only sets the wap flag and adds no id. Just ClassNotFoundException is caught here.
            Class.forName("cn.sealh.wapsdk.WapManager");
            wapAvailable = true;
            Logger2.info(TAG, "WapManager: " + getWapVersion());
        } catch (ClassNotFoundException e) {
            Logger2.warn(TAG, "WapManage not exist");
        }

        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
            // The flag is set before initX5Environment, so it stays true even if that init throws.
            // The init needs SdkCore's context to be available.
            smttAvailable = true;
            QbSdk.initX5Environment(SdkCore.SingletonHolder.getInstance().getContext(), null);
        } catch (Throwable ignored) {
        }

        boolean ymFlag = false;
        try {
            // The hzcj variant is tried first. ymIBookStarFlag then decides which package
            // getYmConfigVersion reads from.
            Class.forName("com.hzcj.views.YmConfig");
            ymFlag = true;
            ymIBookStarFlag = false;
        } catch (ClassNotFoundException e) {
            try {
                Class.forName("com.iBookStar.views.YmConfig");
                ymFlag = true;
                ymIBookStarFlag = true;
            } catch (Throwable ignored) {
            }
        }
        // Id 8 needs both the X5 WebView and a YmConfig class. Otherwise each missing piece is
        // logged on its own.
        if (smttAvailable && ymFlag) {
            supportedIds.add(8);
            Logger2.info(TAG, "YmConfig: " + getYmConfigVersion());
        } else {
            if (!smttAvailable) {
                Logger2.info(TAG, "smtt.WebView not exist");
            }
            if (!ymFlag) {
                Logger2.info(TAG, "YmConfig not exist");
            }
        }

        try {
            Class.forName("com.zj.zjdsp.ZjDspSdk");
            supportedIds.add(10);
            Logger2.info(TAG, "ZjDspSdk: " + ZjDspSdk.getVer());
        } catch (Throwable e) {
            Logger2.warn(TAG, "ZjDspSdk not exist");
        }

        try {
            Class.forName("com.zj.task.ZJTaskSDK");
            supportedIds.add(12);
            Logger2.info(TAG, "ZJTaskSDK: " + ZJTaskSDK.getSDKVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "ZjTask not exist");
        }

        try {
            // Reads SDK_VERSION_NAME from the opensdk Build class for logging only, so no id is
            // added.
            Class<?> buildConfig = Class.forName("com.tencent.mm.opensdk.constants.Build");
            Field field = buildConfig.getDeclaredField("SDK_VERSION_NAME");
            Logger2.info(TAG, "mm.opensdk:  " + field.get(null));
        } catch (Throwable e) {
            Logger2.warn(TAG, "mm.opensdk not exist");
        }

        try {
            Class.forName("com.google.android.gms.ads.MobileAds");
            supportedIds.add(14);
            Logger2.info(TAG, "MobileAds: " + MobileAds.getVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "MobileAds not exist");
        }

        try {
            // Both BeiZi classes must load before id 15 is added.
            Class.forName("com.beizi.fusion.BeiZis");
            Class.forName("com.beizi.ad.BeiZi");
            supportedIds.add(15);
            Logger2.info(TAG, "BeiZis: " + BeiZis.getSdkVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "BeiZis not exist");
        }

        try {
            Class.forName("com.windmill.sdk.WindMillAd");
            supportedIds.add(16);
            Logger2.info(TAG, "WindMillAd: " + WindMillAd.getVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "WindMillAd not exist");
        }

        try {
            Class.forName("com.bytedance.msdk.api.v2.GMMediationAdSdk");
            supportedIds.add(17);
            Logger2.info(TAG, "GMMediationAdSdk: " + GMMediationAdSdk.getSdkVersion());
        } catch (Throwable e) {
            Logger2.warn(TAG, "GMMediationAdSdk not exist");
        }

        try {
            Class.forName("com.aggregate.searchlibrary.search.AggregateSearchActivity");
            supportedIds.add(18);
            Logger2.info(TAG, "SearchLibrary: exist");
        } catch (Throwable e) {
            Logger2.warn(TAG, "SearchLibrary not exist");
        }
    }

    /**
     * Logs an error for every id that is not in the list, including null.
     */
    public boolean isSupported(Integer sdkId) {
        try {
            if (supportedIds.contains(sdkId)) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        Logger2.error(TAG, sdkId + " not support");
        return false;
    }

    /**
     * Joins the SDK version, the static field b and the result of k.g() with "-" and "; ". If a
     * later step throws, the text built so far is kept, and it stays "unknown" if the first call
     * fails.
     */
    public final String getYmConfigVersion() {
        String res = "unknown";
        try {
            if (ymIBookStarFlag) {
                res = YmConfig.getSDKVersion();
                res = res + "-" + Class.forName("com.iBookStar.b.a").getField("b").get(null);
                res = res + "; " + k.g();
            } else {
                res = com.hzcj.views.YmConfig.getSDKVersion();
                res = res + "-" + Class.forName("com.hzcj.b.a").getField("b").get(null);
                res = res + "; " + com.hzcj.utils.k.g();
            }
        } catch (Throwable ignored) {
        }
        return res;
    }

    /**
     * Reads the static SDK_VERSION field by reflection, so a missing class gives "error" rather
     * than a link failure.
     */
    public final String getMBridgeVersion() {
        try {
            Class<?> clazz;
            clazz = Class.forName("com.mbridge.msdk.out.MBConfiguration");
            Field field = clazz.getDeclaredField("SDK_VERSION");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (Throwable e) {
            return "error";
        }
    }

    public int getSigmobKind() {
        return sigmobKind;
    }

    public final String getSigmobVersion() {
        try {
            return WindAds.getVersion();
        } catch (Throwable e) {
            return "error";
        }
    }

    public final String getSpeechVersion() {
        try {
            // Reads appVersion from an AdStatusParams built with empty and zero arguments.
            return new AdStatusParams("", "", "", "", "", 0, 0, 0, "", "", "").appVersion;
        } catch (Throwable e) {
            return "error";
        }
    }

    /**
     * NetUtils.a fills the map, and the "version" entry is returned. On failure the exception's
     * simple class name is returned instead of "error".
     */
    public final String getWapVersion() {
        try {
            HashMap map = new HashMap<>();
            NetUtils.a(map);
            return (String) map.get("version");
        } catch (Throwable e) {
            return e.getClass().getSimpleName();
        }
    }

    public final String getYwVersion() {
        try {
            Class<?> clazz;
            clazz = Class.forName("com.component.dly.xzzq_ywsdk.BuildConfig");
            Field field = clazz.getDeclaredField("VERSION_NAME");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (Throwable e) {
            return "error";
        }
    }

    public boolean isYmIBookStar() {
        return ymIBookStarFlag;
    }

    public boolean isWapAvailable() {
        return wapAvailable;
    }

    public boolean isSmttAvailable() {
        return smttAvailable;
    }

    /**
     * Keeps the detected ids that also appear in serverList, in local order, then appends the
     * defaults again. For example, supported [0,9,11,1,3] with server [3,9] becomes [9,3,0,9,11].
     * The defaults are always present after this, and ones the server also lists appear twice. A
     * null serverList throws only when supportedIds holds at least one element.
     */
    public void update(ArrayList<Integer> serverList) {
        ArrayList<Integer> resultList = new ArrayList<>();

        for (Integer vId : supportedIds) {
            if (vId != null && serverList.contains(vId)) {
                resultList.add(vId);
            }
        }

        resultList.addAll(defaultIds);

        supportedIds.clear();
        supportedIds.addAll(resultList);
    }

    public SdkRegistry() { }

    public static SdkRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * INSTANCE is created when the holder class initializes. The public constructor still allows
     * separate instances that do not share this state.
     */
    public static class SingletonHolder {
        public static final SdkRegistry INSTANCE = new SdkRegistry();
        public static SdkRegistry getInstance() {
            return INSTANCE;
        }
    }

}
