/*
 * Implements AdApi as a thin front end: global settings such as init, debug, HTTPS-only, user id
 * and privacy flags are forwarded to the SdkCore singleton, and each ad factory method builds a
 * fresh ad object from the given activity, ad id and listener. Nothing is cached here, so every
 * call yields a separate instance. The privacy setters swallow any Throwable, so a failure in
 * SdkCore or SdkSettings never reaches the caller. The reward-video factory is the only one that
 * picks an implementation at runtime, based on the style recorded in AdConfigManager.
 */
package com.zj.zjsdkplug;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdListener;
import com.zj.zjsdk.ad.ZjBannerAdListener;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.ad.ZjContentVideo;
import com.zj.zjsdk.ad.ZjFullScreenVideoAdListener;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjMiniListener;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjNewsListener;
import com.zj.zjsdk.ad.ZjNovelTraceListener;
import com.zj.zjsdk.ad.ZjRedAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.ad.ZjSearchAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;
import com.zj.zjsdk.ad.ZjTaskAdListener;
import com.zj.zjsdk.ad.ZjYwTaskListener;
import com.zj.zjsdk.ad.express.ZjExpressFeedFullVideoListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdListener;
import com.zj.zjsdk.ad.natives.ZjNativeMovieAdListener;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.api.i.IBanner;
import com.zj.zjsdk.api.i.IContent;
import com.zj.zjsdk.api.i.IContentV2;
import com.zj.zjsdk.api.i.IExpressFeedFullVideo;
import com.zj.zjsdk.api.i.IFullScreenVideo;
import com.zj.zjsdk.api.i.IH5;
import com.zj.zjsdk.api.i.IInterstitial;
import com.zj.zjsdk.api.i.IMiniProgram;
import com.zj.zjsdk.api.i.INative;
import com.zj.zjsdk.api.i.INativeExpress;
import com.zj.zjsdk.api.i.INativeMovie;
import com.zj.zjsdk.api.i.INews;
import com.zj.zjsdk.api.i.INovel;
import com.zj.zjsdk.api.i.IRed;
import com.zj.zjsdk.api.i.IRewardVideo;
import com.zj.zjsdk.api.i.ISplash;
import com.zj.zjsdk.api.i.ISuspend;
import com.zj.zjsdk.api.i.ITask;
import com.zj.zjsdk.api.i.IYw;
import com.zj.zjsdkplug.internal.core.SdkCore;
import com.zj.zjsdkplug.internal.config.AdConfigManager;
import com.zj.zjsdkplug.internal.reward.RewardVideoAdImpl;
import com.zj.zjsdkplug.internal.ad.BannerAd;
import com.zj.zjsdkplug.internal.ad.ContentAd;
import com.zj.zjsdkplug.internal.ad.ContentVideoAd;
import com.zj.zjsdkplug.internal.ad.ExpressFeedFullVideoAd;
import com.zj.zjsdkplug.internal.ad.H5ContentAd;
import com.zj.zjsdkplug.internal.ad.FullScreenAd;
import com.zj.zjsdkplug.internal.ad.NativeAd;
import com.zj.zjsdkplug.internal.ad.NativeExpressAd;
import com.zj.zjsdkplug.internal.ad.NativeMovieAd;
import com.zj.zjsdkplug.internal.ad.NewsAd;
import com.zj.zjsdkplug.internal.ad.NovelAd;
import com.zj.zjsdkplug.internal.ad.RewardVideoAd;
import com.zj.zjsdkplug.internal.ad.SearchAd;
import com.zj.zjsdkplug.internal.ad.SplashAd2;
import com.zj.zjsdkplug.internal.ad.SuspendAd;
import com.zj.zjsdkplug.internal.ad.RedAd;
import com.zj.zjsdkplug.internal.ad.MiniProgramAd;
import com.zj.zjsdkplug.internal.ad.YwTaskAd;
import com.zj.zjsdkplug.internal.ad.TaskAd;
import com.zj.zjsdkplug.internal.jsbridge.JsBridge;

public class Api implements AdApi {

	@Override
	public void init(Context context, String appId, ZjSdk.ZjSdkInitListener initListener) {
		// A second init call after SdkCore has marked itself initialized is ignored there, so the
		// listener passed on that call is never notified.
		SdkCore.getInstance().init(context, appId, initListener);
	}

	@Override
	public IRewardVideo rewardVideo(Activity activity, String adId, boolean landscape, ZjRewardVideoAdListener listener) {
		// The style lookup passes the ad id and 1. A result of exactly 2 selects
		// RewardVideoAdImpl; any other value, such as 0 or 1, falls back to RewardVideoAd. Both
		// receive the same arguments, including the trailing 1.
		if(AdConfigManager.SingletonHolder.getInstance().getAdStyle(adId, 1) == 2){
			return new RewardVideoAdImpl(activity, adId, landscape, listener, 1);
		}
		else{
			return new RewardVideoAd(activity, adId, landscape, listener, 1);
		}
	}

	@Override
	public void isDebug(boolean debug) {
		SdkCore.getInstance().setDebug(debug);
	}

	@Override
	public void isHttpsOnly(boolean httpsOnly) {
		SdkCore.getInstance().setHttpsOnly(httpsOnly);
	}

	@Override
	public void setAge(int age) {
		// Any Throwable from SdkCore is discarded, so the caller gets no signal that the age was
		// not stored.
		try{
			SdkCore.getInstance().setAge(age);
		}catch (Throwable throwable){}
	}

	@Override
	public void setCOPPA(int isChild) {
		try{
			SdkCore.getInstance().setCoppa(isChild);
		}catch (Throwable throwable){}
	}

	@Override
	public void setGDPR(boolean gdpr) {
		try{
			SdkCore.getInstance().setGdpr(gdpr);
		}catch (Throwable throwable){}
	}

	@Override
	public boolean setPersonalizedState(int state) {
		// The return value reports only whether the SdkCore call completed without throwing. It
		// says nothing about the state value itself.
		try{
			SdkCore.getInstance().setPersonalizedState(state);
			return true;
		}catch (Throwable t){
			return false;
		}
	}

	@Override
	public void setProgrammaticState(int state) {
		try{
			SdkCore.getInstance().setProgrammaticState(state);
		}catch (Throwable throwable){}
	}

	@Override
	public void setUserId(Context context, String userId) {
		// The context argument is not used; only the user id is stored on the SdkCore singleton.
		SdkCore.getInstance().setUserId(userId);
	}

	@Override
	public IBanner banner(Activity activity, String adId, ZjBannerAdListener listener) {
		return new BannerAd(activity, adId, listener);
	}

	@Override
	public IContent content(Activity activity, String adId, ZjContentAdListener listener) {
		return new ContentAd(activity, adId, listener);
	}

	@Override
	public IContentV2 contentV2(String adId, ZjContentVideo.LoadListener listener) {
		return new ContentVideoAd(adId, listener);
	}

	@Override
	public IExpressFeedFullVideo expressFeedFullVideo(Activity activity, String adId, ZjExpressFeedFullVideoListener listener) {
		return new ExpressFeedFullVideoAd(activity, adId, listener);
	}

	@Override
	public IFullScreenVideo fullScreenVideo(Activity activity, String adId, ZjFullScreenVideoAdListener listener) {
		// Full-screen video and interstitial share FullScreenAd; the final flag is false here and
		// true in interstitial, and it is the only difference between them.
		return new FullScreenAd(activity, adId, listener, false);
	}

	public IH5 h5(Activity activity, String adId, ZjUser zjUser, ZjH5ContentListener listener) {
		// The H5ContentAd is built for its constructor's side effects and is not kept. The
		// returned IH5 is a separate object whose onDestroy has an empty body.
		new H5ContentAd(activity, adId, zjUser, listener);
		return new IH5() {
			@Override
			public void onDestroy() {

			}
		};
	}

	@Override
	public void h5(Activity activity, String adId, ZjUser zjUser, Object obj) {
		// This overload takes an untyped listener object and returns nothing, so the caller gets
		// no handle to the ad.
		new H5ContentAd(activity, adId, zjUser, obj);
	}

	@Override
	public IInterstitial interstitial(Activity activity, String adId, ZjInterstitialAdListener listener) {
		return new FullScreenAd(activity, adId, listener, true);
	}

	@Override
	public IMiniProgram miniProgram(Activity activity, String userId, String path, ZjMiniListener listener) {
        return new MiniProgramAd(activity, userId, path, listener);
	}

	@Override
	public INative nativeAd(Activity activity, String adId, ZjNativeAdListener listener) {
		return new NativeAd(activity, adId, listener);
	}

	@Override
	public INativeExpress nativeExpress(Activity activity, String adId, ViewGroup container, ZjNativeExpressAdListener listener) {
		return new NativeExpressAd(activity, adId, container, listener);
	}

	@Override
	public INativeMovie nativeMovie(Activity activity, String adId, ViewGroup container, ZjNativeMovieAdListener listener) {
		return new NativeMovieAd(activity, adId, container, listener);
	}

	@Override
	public INews news(Activity activity, String adId, ZjNewsListener listener) {
		return new NewsAd(activity, adId, listener);
	}

	@Override
	public INovel novel(Activity activity, String adId, ZjNovelTraceListener listener) {
        return new NovelAd(activity,adId, listener);
	}

	@Override
	public IRed red(Activity activity, String adId, ZjRedAdListener listener) {
		return new RedAd(activity, adId, listener);
	}

	@Override
	public void registerJSBridge(Activity activity, Object webView) {
		JsBridge.register(activity, webView);
	}

	@Override
	public void search(String adId, String query, ZjSearchAd.LoadListener listener) {
		// Unlike the other factories, search triggers the load at once and returns no handle, so
		// results arrive only through the listener.
		new SearchAd(adId,query,listener).loadAd();
	}

	@Deprecated
	public ISplash splash(Activity activity, String adId, int fetchDelay, ZjSplashAdListener listener) {
		// fetchDelay is ignored; the call behaves exactly like the three-argument splash.
		return splash(activity, adId, listener);
	}

	@Override
	public ISplash splash(Activity activity, String adId, ZjSplashAdListener listener) {
		return new SplashAd2(activity, adId, listener);
	}

	@Override
	public ISuspend suspend(Activity activity, String adId, ViewGroup container, ZjUser user, ZjAdListener listener) {
		return new SuspendAd(activity, adId, container, user, listener);
	}

	@Override
	public ITask task(Activity activity, String adId, String adPositionId, ZjTaskAdListener listener) {
		return new TaskAd(activity, adId, adPositionId, listener);
	}

	@Override
	public void unregisterJSBridge(Object webView) {
		JsBridge.unregister(webView);
	}

	@Override
	public IYw yw(Activity activity, String adId, ZjYwTaskListener listener) {
		return new YwTaskAd(activity, adId, listener);
	}

}
