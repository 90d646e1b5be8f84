/*
 * The app's web screen: opens one H5 page of the shop sites in a Tencent X5 WebView (which runs
 * on the system WebView when the X5 core is not installed) under a title bar with a back button,
 * a title and, for pages meant to be passed on, a share button. Every other screen opens it
 * through one of the static starters; each puts the page address and what the page is about into
 * the intent extras (no static state), and the KIND extra says which starter opened it. After a
 * page of the start address's site has loaded, the user token is written into the page's
 * localStorage, and the last known lng/lat too when the starter's flag is true. Links load in
 * place; tel: links open the dialer and other schemes are handed to the system.
 * The page talks to the app through window.AndroidWebView (AndroidInterface below): closing,
 * calling, sharing, and opening the native screens that pages lead to (buying vouchers,
 * subscribing to a project, ordering group-buy goods, answering a question, store settings...),
 * each with the extras those screens read. Requests made for the page go through WebPstImpl; each
 * answer is handed back to the page as window.appCallback(name, code, data), code 0 meaning
 * success and data the answer as JSON. When the user comes back from a screen the page opened,
 * the page is reloaded so it shows the new state.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ActItem;
import com.sydavan.yunkufang.modle.entity.ArtCallEntity;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.HelpEntity;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;
import com.sydavan.yunkufang.modle.entity.MoneyEntity;
import com.sydavan.yunkufang.modle.entity.RewardCodeEntity;
import com.sydavan.yunkufang.modle.entity.RewardEntity;
import com.sydavan.yunkufang.modle.entity.SCEntity;
import com.sydavan.yunkufang.modle.entity.ShareEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WebStatusEntity;
import com.sydavan.yunkufang.modle.entity.YQMEntity;
import com.sydavan.yunkufang.ui.contract.WebContract;
import com.sydavan.yunkufang.ui.presenter.WebPstImpl;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class X5WebViewActivity extends BaseActivity<WebPstImpl> implements WebContract.WebView {

    // Kinds of page, one per family of starters (extra KIND).
    public static final String KIND_PAGE = "page";
    public static final String KIND_SHOP = "shop";
    public static final String KIND_SHOP_EDIT = "shop_edit";
    public static final String KIND_ORDER = "order";
    public static final String KIND_PAY = "pay";
    public static final String KIND_ANSWER = "answer";
    public static final String KIND_HELP = "help";
    public static final String KIND_PROJECT = "project";
    public static final String KIND_MSG = "msg";
    public static final String KIND_GOODS = "goods";
    public static final String KIND_ACTIVITY = "activity";
    public static final String KIND_INVOICE = "invoice";
    public static final String KIND_VOUCHER = "voucher";
    public static final String KIND_VIDEO = "video";
    public static final String KIND_BILL = "bill";
    public static final String KIND_AGREEMENT = "agreement";
    public static final String KIND_ARTICLE = "article";
    public static final String KIND_INVITE = "invite";

    // Extras the starters put and this screen reads.
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FLAG = "flag";
    public static final String EXTRA_KIND = "KIND";
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_ID = "ID";
    public static final String EXTRA_STATE = "STATE";
    public static final String EXTRA_NAME = "NAME";
    public static final String EXTRA_DISTANCE = "DISTANCE";
    public static final String EXTRA_AVATAR = "AVATAR";
    public static final String EXTRA_SHARE_ID = "SHARE_ID";
    public static final String EXTRA_DESC = "DESC";
    public static final String EXTRA_MAX_NUM = "MAX_NUM";
    public static final String EXTRA_IS_ME = "IS_ME";
    public static final String EXTRA_CODE = "CODE";
    public static final String EXTRA_NUM = "NUM";
    public static final String EXTRA_PHONE = "PHONE";

    /**
     * Name under which the page reaches AndroidInterface.
     */
    public static final String JS_NAME = "AndroidWebView";

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    RelativeLayout rela_title;
    TextView tv_back;
    TextView tv_title;
    TextView tv_share;
    ProgressBar pg1;
    FrameLayout fl_web;
    WebView wv;

    String url;
    boolean flag;
    String kind;
    /**
     * Set when the page opened a native screen; the page is reloaded when the user comes back.
     */
    private boolean reloadOnReturn;

    // ---------------------------------------------------------------- starters

    private static Intent intent(Context context, String kind, String url, boolean flag) {
        Intent intent = new Intent(context, X5WebViewActivity.class);
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FLAG, flag);
        // Adapters and the push receiver start it from a context that is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void shopExtras(Intent intent, String id, String name, String distance, String avatar, String shareId) {
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_DISTANCE, distance);
        intent.putExtra(EXTRA_AVATAR, avatar);
        intent.putExtra(EXTRA_SHARE_ID, shareId);
    }

    /**
     * A plain page (agreements, guides, detail pages).
     */
    public static void startMyPj(Context context, boolean flag, String url) {
        context.startActivity(intent(context, KIND_PAGE, url, flag));
    }

    /**
     * A store's detail page. The token is already in the address; the store id and, when given,
     * the list row's name, distance and picture serve the page's buy and share calls.
     */
    public static void startMain(Context context, String url, String token, String id,
                                 ShopEntity.ShopItemEntity entity, boolean flag) {
        Intent intent = intent(context, KIND_SHOP, url, flag);
        if (entity != null) {
            shopExtras(intent, id, entity.name, entity.distance, entity.avatar_url, entity._id);
        } else {
            shopExtras(intent, id, null, null, null, id);
        }
        context.startActivity(intent);
    }

    /**
     * A favourite store's detail page, as startMain with the favourites row.
     */
    public static void startSCMain(Context context, String url, String token, String id,
                                   SCEntity.SCItem entity, boolean flag) {
        Intent intent = intent(context, KIND_SHOP, url, flag);
        if (entity != null) {
            shopExtras(intent, id, entity.name, entity.distance, entity.avatar_url, entity._id);
        } else {
            shopExtras(intent, id, null, null, null, id);
        }
        context.startActivity(intent);
    }

    /**
     * The page of a store not yet claimed (or its claim page).
     */
    public static void startMyShop(Context context, String url, boolean flag, String id) {
        Intent intent = intent(context, KIND_SHOP, url, flag);
        shopExtras(intent, id, null, null, null, id);
        context.startActivity(intent);
    }

    /**
     * The management page of the user's own store; bansStatus 1 means the store is blocked.
     */
    public static void startMyShopEdit(Context context, String url, boolean flag, String storeId, int bansStatus) {
        Intent intent = intent(context, KIND_SHOP_EDIT, url, flag);
        intent.putExtra(EXTRA_ID, storeId);
        intent.putExtra(EXTRA_STATE, bansStatus);
        context.startActivity(intent);
    }

    /**
     * An order list page, with its own title.
     */
    public static void startOrderBack(Context context, boolean flag, String url, String title) {
        Intent intent = intent(context, KIND_ORDER, url, flag);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * The page shown after a payment.
     */
    public static void startPAYFP(Context context, boolean flag, String url) {
        context.startActivity(intent(context, KIND_PAY, url, flag));
    }

    /**
     * The answers page of a forum question; the thread id and title go to the answer screen.
     */
    public static void startCoolAskCoolAnswer(Context context, String url, String threadId, String title, boolean flag) {
        Intent intent = intent(context, KIND_ANSWER, url, flag);
        intent.putExtra(EXTRA_ID, threadId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * The answer page of a help-centre question, titled with the question.
     */
    public static void startHelp(Context context, boolean flag, String url, HelpEntity.HelpItem item) {
        Intent intent = intent(context, KIND_HELP, url, flag);
        if (item != null) {
            intent.putExtra(EXTRA_ID, item.id);
            intent.putExtra(EXTRA_TITLE, item.question);
        }
        context.startActivity(intent);
    }

    /**
     * A voucher project's detail page; isMe is 1 when the project is the user's own.
     */
    public static void startJXQRG(Context context, boolean flag, String url, int isMe) {
        Intent intent = intent(context, KIND_PROJECT, url, flag);
        intent.putExtra(EXTRA_IS_ME, isMe);
        context.startActivity(intent);
    }

    /**
     * An innovation project's detail page; isMe is 1 when the project is the user's own.
     */
    public static void startJXQRGCX(Context context, boolean flag, String url, int isMe) {
        startJXQRG(context, flag, url, isMe);
    }

    /**
     * A message or news page.
     */
    public static void startMsg(Context context, boolean flag, String url) {
        context.startActivity(startMsgIntent(context, flag, url));
    }

    /**
     * The intent of a message page, for callers that stack it above another screen.
     */
    public static Intent startMsgIntent(Context context, boolean flag, String url) {
        return intent(context, KIND_MSG, url, flag);
    }

    /**
     * A message page opened from a push notification.
     */
    public static void startReciverMsg(Context context, boolean flag, String url) {
        Intent intent = intent(context, KIND_MSG, url, flag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The group-buy goods pages. entry tells where they were opened from (1 the home header,
     * 2 the picks tab, 3 the home goods strip); an order made from them carries it as PTSTATE, so
     * the paid screen leads back there.
     */
    public static void startMyPTEntry(Context context, boolean flag, String url, int entry) {
        Intent intent = intent(context, KIND_GOODS, url, flag);
        intent.putExtra(EXTRA_STATE, entry);
        context.startActivity(intent);
    }

    /**
     * An activity page of the invitation market (its address carries the invite code).
     */
    public static void startMyYY(Context context, boolean flag, String url) {
        context.startActivity(intent(context, KIND_ACTIVITY, url, flag));
    }

    /**
     * The invite page: the address with the user's invite code, shared as it is.
     */
    public static void yqhtml(Context context, String code, String url) {
        Intent intent = intent(context, KIND_INVITE, url, false);
        intent.putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
    }

    /**
     * An invoice or coupon-instructions page.
     */
    public static void startSQFP(Context context, boolean flag, String url) {
        context.startActivity(intent(context, KIND_INVOICE, url, flag));
    }

    /**
     * A voucher listing of the trading market; the page's buy call opens the order screen for
     * this listing (its id, the count left and the description).
     */
    public static void startTHQ(Context context, boolean flag, String url, JYSCEntity.Item item) {
        Intent intent = intent(context, KIND_VOUCHER, url, flag);
        if (item != null) {
            intent.putExtra(EXTRA_ID, item.id);
            intent.putExtra(EXTRA_MAX_NUM, String.valueOf(item.residue));
            intent.putExtra(EXTRA_DESC, item.voucher_desc);
            intent.putExtra(EXTRA_NAME, item.name);
            intent.putExtra(EXTRA_IS_ME, item.is_me);
        }
        context.startActivity(intent);
    }

    /**
     * A video page.
     */
    public static void startVideo(Context context, String url, boolean flag) {
        context.startActivity(intent(context, KIND_VIDEO, url, flag));
    }

    /**
     * The detail page of a bill entry.
     */
    public static void startZDXQ(Context context, String url, boolean flag) {
        context.startActivity(intent(context, KIND_BILL, url, flag));
    }

    /**
     * The user's registration agreement (shares count and phone in the address), shareable.
     */
    public static void hyShare(Context context, String num, String phone, String url) {
        Intent intent = intent(context, KIND_AGREEMENT, url, false);
        intent.putExtra(EXTRA_NUM, num);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    /**
     * An article, shareable; sharing it earns the reward the server grants for the article.
     */
    public static void artShare(Context context, String secretId, String id, String url, String title, String desc) {
        Intent intent = intent(context, KIND_ARTICLE, url, false);
        intent.putExtra(EXTRA_SHARE_ID, secretId);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESC, desc);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- screen

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_x5web);
        rela_title = findViewById(R.id.rela_title);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_share = findViewById(R.id.tv_share);
        pg1 = findViewById(R.id.pg1);
        fl_web = findViewById(R.id.fl_web);
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rela_title.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        rela_title.setLayoutParams(lp);
        Intent in = getIntent();
        url = in.getStringExtra(EXTRA_URL);
        flag = in.getBooleanExtra(EXTRA_FLAG, false);
        kind = in.getStringExtra(EXTRA_KIND);
        if (kind == null) {
            kind = KIND_PAGE;
        }
        String title = in.getStringExtra(EXTRA_TITLE);
        if (!StringUtil.isNullOrEmpty(title)) {
            tv_title.setText(title);
        }
        boolean shareable = KIND_AGREEMENT.equals(kind) || KIND_ARTICLE.equals(kind) || KIND_INVITE.equals(kind);
        tv_share.setVisibility(shareable ? View.VISIBLE : View.GONE);
        mPresenter.getContext(this);

        wv = new WebView(this);
        fl_web.addView(wv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDefaultTextEncodingName("utf-8");
        wv.addJavascriptInterface(new AndroidInterface(), JS_NAME);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given by the starter wins over the page's own.
                if (StringUtil.isNullOrEmpty(getIntent().getStringExtra(EXTRA_TITLE)) && title != null) {
                    tv_title.setText(title);
                }
            }
        });
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return openOutside(link);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                injectSession(pageUrl);
            }
        });
    }

    @Override
    protected void doAfterInitView() {
        if (!StringUtil.isNullOrEmpty(url)) {
            wv.loadUrl(url);
        } else {
            new ToastUtil(this, "页面地址为空").show();
        }
        // An article page learns at once whether its sharing reward is still to be had.
        if (KIND_ARTICLE.equals(kind)) {
            mPresenter.reqIsYJ(mSh.getUserToken(), getIntent().getStringExtra(EXTRA_ID));
        }
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop(url, shareTitle(), getIntent().getStringExtra(EXTRA_DESC), null);
            }
        });
    }

    @Override
    protected WebPstImpl createPresenter() {
        return new WebPstImpl();
    }

    /**
     * Links of the web load in place; tel: opens the dialer and other schemes (payment apps and
     * the like) go to the system, if anything there handles them.
     */
    boolean openOutside(String link) {
        if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = link.startsWith("tel:") ? new Intent(Intent.ACTION_DIAL, Uri.parse(link))
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("X5WebViewActivity", "no app for " + link);
        }
        return true;
    }

    /**
     * Writes the session into the page's localStorage, for pages of the start address's site
     * only: the token, and lng/lat when the starter's flag is set.
     */
    void injectSession(String pageUrl) {
        if (!isSameOrigin(url, pageUrl)) {
            return;
        }
        StringBuilder js = new StringBuilder();
        js.append(setItem("token", mSh.getUserToken()));
        if (flag) {
            js.append(setItem("lng", mSh.getLng()));
            js.append(setItem("lat", mSh.getLat()));
        }
        wv.evaluateJavascript(js.toString(), null);
    }

    private static String setItem(String key, String value) {
        return "localStorage.setItem('" + key + "'," + new Gson().toJson(value == null ? "" : value) + ");";
    }

    static boolean isSameOrigin(String expected, String actual) {
        if (expected == null || actual == null) {
            return false;
        }
        Uri a = Uri.parse(expected);
        Uri b = Uri.parse(actual);
        String hostA = a.getHost();
        String hostB = b.getHost();
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && (hostA == null ? hostB == null : hostA.equalsIgnoreCase(hostB))
                && a.getPort() == b.getPort();
    }

    /**
     * Hands an answer to the page: window.appCallback(name, code, data).
     */
    void toPage(String name, int code, Object data) {
        String json = data == null ? "null" : new Gson().toJson(data);
        String js = "window.appCallback&&window.appCallback(" + new Gson().toJson(name) + "," + code + "," + json + ");";
        if (wv != null) {
            wv.evaluateJavascript(js, null);
        }
    }

    private String shareTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return StringUtil.isNullOrEmpty(title) ? tv_title.getText().toString() : title;
    }

    /**
     * Opens a native screen for the page and remembers to reload the page on return.
     */
    void open(Intent intent) {
        reloadOnReturn = true;
        startActivity(intent);
    }

    void goBack() {
        if (wv != null && wv.canGoBack()) {
            wv.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (reloadOnReturn && wv != null) {
            reloadOnReturn = false;
            wv.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wv != null) {
            wv.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (wv != null) {
            wv.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
            fl_web.removeView(wv);
            wv.destroy();
            wv = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // ---------------------------------------------------------------- sharing

    /**
     * The share sheet (WeChat, Moments, QQ, Weibo) for a link with a title and description.
     */
    void showSharePop(final String link, final String title, final String desc, final String thumb) {
        View popView = View.inflate(this, R.layout.share_pop, null);
        final PopupWindow popupWindow = new PopupWindow(popView, getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels / 3);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        int[] ids = {R.id.img_wx, R.id.img_friend, R.id.img_qq, R.id.img_wb};
        final SHARE_MEDIA[] media = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        for (int i = 0; i < ids.length; i++) {
            final SHARE_MEDIA platform = media[i];
            popView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(platform, link, title, desc, thumb);
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(fl_web, Gravity.BOTTOM, 0, 0);
    }

    void share(SHARE_MEDIA platform, String link, String title, String desc, String thumb) {
        UMWeb web = new UMWeb(link);
        web.setTitle(StringUtil.isNullOrEmpty(title) ? getString(R.string.app_name) : title);
        web.setDescription(StringUtil.isNullOrEmpty(desc) ? (StringUtil.isNullOrEmpty(title) ? "" : title) : desc);
        web.setThumb(StringUtil.isNullOrEmpty(thumb) ? new UMImage(this, R.drawable.share_logo) : new UMImage(this, thumb));
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            new ToastUtil(X5WebViewActivity.this, "分享成功").show();
            toPage("share", 0, null);
            // A shared article earns its reward: an operate token first, then the claim.
            if (KIND_ARTICLE.equals(kind)) {
                mPresenter.getToken();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            new ToastUtil(X5WebViewActivity.this, "分享失败").show();
            toPage("share", 1, null);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toPage("share", 2, null);
        }
    };

    // ---------------------------------------------------------------- bridge

    /**
     * What the page can call as window.AndroidWebView.x(...). The calls arrive on a background
     * thread, so each one does its work on the main thread.
     */
    public class AndroidInterface {

        private String extra(String key) {
            return getIntent().getStringExtra(key);
        }

        private Intent to(Class<?> screen) {
            return new Intent(X5WebViewActivity.this, screen);
        }

        private void ui(Runnable r) {
            runOnUiThread(r);
        }

        @JavascriptInterface
        public void back() {
            ui(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        /**
         * Closes the web screen whatever the page history.
         */
        @JavascriptInterface
        public void close() {
            ui(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * Current page state the page may need: the starter's int (project is_me, or the
         * group-buy entry point, or a store's block status).
         */
        @JavascriptInterface
        public int getState() {
            return getIntent().getIntExtra(KIND_PROJECT.equals(kind) || KIND_VOUCHER.equals(kind) ? EXTRA_IS_ME : EXTRA_STATE, 0);
        }

        @JavascriptInterface
        public String getToken() {
            return mSh.getUserToken();
        }

        @JavascriptInterface
        public void call(final String phone) {
            ui(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            });
        }

        /**
         * The share sheet for this page: a store page shares the store, other pages themselves.
         */
        @JavascriptInterface
        public void share() {
            ui(new Runnable() {
                @Override
                public void run() {
                    if (KIND_SHOP.equals(kind) && !StringUtil.isNullOrEmpty(extra(EXTRA_NAME))) {
                        showSharePop(url, extra(EXTRA_NAME), extra(EXTRA_DISTANCE), extra(EXTRA_AVATAR));
                    } else {
                        showSharePop(url, shareTitle(), extra(EXTRA_DESC), null);
                    }
                }
            });
        }

        /**
         * The share sheet for a link the page gives.
         */
        @JavascriptInterface
        public void shareUrl(final String link, final String title, final String desc) {
            ui(new Runnable() {
                @Override
                public void run() {
                    showSharePop(link, title, desc, null);
                }
            });
        }

        /**
         * Store claim (settle) form.
         */
        @JavascriptInterface
        public void rl() {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(RLSubActivity.class);
                    if (!StringUtil.isNullOrEmpty(extra(EXTRA_ID))) {
                        intent.putExtra("SHOPID", extra(EXTRA_ID));
                    }
                    open(intent);
                }
            });
        }

        /**
         * Review form for this store.
         */
        @JavascriptInterface
        public void evaluate() {
            evaluate(null);
        }

        /**
         * Review form for this store and the given consumption (id).
         */
        @JavascriptInterface
        public void evaluate(final String id) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(PJActivity.class);
                    intent.putExtra("SHOPID", extra(EXTRA_ID));
                    if (id != null) {
                        intent.putExtra("ID", id);
                    }
                    open(intent);
                }
            });
        }

        /**
         * Buy this store's vouchers, sythq being the amount the store still offers.
         */
        @JavascriptInterface
        public void buythq(final String sythq) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(GMTHQActivity.class);
                    intent.putExtra("THQ", sythq);
                    intent.putExtra("NAME", extra(EXTRA_NAME));
                    intent.putExtra("DISTANCE", extra(EXTRA_DISTANCE));
                    intent.putExtra("ID", extra(EXTRA_ID));
                    open(intent);
                }
            });
        }

        private void storeOperation(final String type, final String amount) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(THQActivity.class);
                    intent.putExtra("STOREID", extra(EXTRA_ID));
                    intent.putExtra("TYPE", type);
                    if (amount != null) {
                        intent.putExtra("THQ", amount);
                    }
                    open(intent);
                }
            });
        }

        /**
         * Offer store credits for sale.
         */
        @JavascriptInterface
        public void sell(String use_thq) {
            storeOperation("1", use_thq);
        }

        /**
         * Move personal credits into the store.
         */
        @JavascriptInterface
        public void recharge() {
            storeOperation("2", null);
        }

        @JavascriptInterface
        public void extract_thq(String use_thq) {
            storeOperation("3", use_thq);
        }

        @JavascriptInterface
        public void extract_rmb(String get_rmb) {
            storeOperation("4", get_rmb);
        }

        @JavascriptInterface
        public void extract_stock(String get_stock) {
            storeOperation("5", get_stock);
        }

        /**
         * The store's payment QR code.
         */
        @JavascriptInterface
        public void code(final String code) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(ShopCodeActivity.class);
                    intent.putExtra("CODE", code);
                    intent.putExtra("STOREID", extra(EXTRA_ID));
                    open(intent);
                }
            });
        }

        /**
         * The store's settings (own store page).
         */
        @JavascriptInterface
        public void shopSet() {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(ShopSetActivity.class);
                    intent.putExtra("STORE_ID", extra(EXTRA_ID));
                    open(intent);
                }
            });
        }

        /**
         * The payments the store received (own store page).
         */
        @JavascriptInterface
        public void record(final String store_id) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(SKJLActivity.class);
                    intent.putExtra("SHOPID", StringUtil.isNullOrEmpty(store_id) ? extra(EXTRA_ID) : store_id);
                    open(intent);
                }
            });
        }

        /**
         * Answer the question of this answers page.
         */
        @JavascriptInterface
        public void answer() {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(PublishAnswerActivity.class);
                    intent.putExtra("thread_id", extra(EXTRA_ID));
                    intent.putExtra("title", extra(EXTRA_TITLE));
                    open(intent);
                }
            });
        }

        /**
         * Buy from this voucher listing (trading market).
         */
        @JavascriptInterface
        public void buyVoucher() {
            ui(new Runnable() {
                @Override
                public void run() {
                    if (getIntent().getIntExtra(EXTRA_IS_ME, 0) == 1) {
                        new ToastUtil(X5WebViewActivity.this, "不能购买自己挂售的凭证").show();
                        return;
                    }
                    Intent intent = to(THPZOrderActivity.class);
                    intent.putExtra("SALE_ID", extra(EXTRA_ID));
                    intent.putExtra("MAX_NUM", extra(EXTRA_MAX_NUM));
                    intent.putExtra("DES", extra(EXTRA_DESC));
                    open(intent);
                }
            });
        }

        /**
         * Subscribe to the distribution rights of a project.
         */
        @JavascriptInterface
        public void subscribe(final String project_id) {
            ui(new Runnable() {
                @Override
                public void run() {
                    if (getIntent().getIntExtra(EXTRA_IS_ME, 0) == 1) {
                        new ToastUtil(X5WebViewActivity.this, "不能认购自己的项目").show();
                        return;
                    }
                    Intent intent = to(CXSCOrderActivity.class);
                    intent.putExtra("PROJECTID", project_id);
                    open(intent);
                }
            });
        }

        /**
         * Order group-buy goods: goods id, chosen attribute (product) and count.
         */
        @JavascriptInterface
        public void buyGoods(final String goods_id, final String attr, final String num) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(PTSubOrderActivity.class);
                    intent.putExtra("GOODID", goods_id);
                    intent.putExtra("ATTR", attr);
                    intent.putExtra("BUYNUM", num);
                    intent.putExtra("PTSTATE", getIntent().getIntExtra(EXTRA_STATE, 0));
                    open(intent);
                }
            });
        }

        /**
         * Change the delivery address of an order.
         */
        @JavascriptInterface
        public void changeAddress(final String order_id) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(ChangeAddrActivity.class);
                    intent.putExtra("ORDERID", order_id);
                    open(intent);
                }
            });
        }

        /**
         * Shipping records of a voucher operation.
         */
        @JavascriptInterface
        public void logistics(final String operate_id) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(WLActivity.class);
                    intent.putExtra("operate_id", operate_id);
                    open(intent);
                }
            });
        }

        /**
         * Exchange credits for certificates: the credits held and the credits one certificate
         * costs.
         */
        @JavascriptInterface
        public void exchange(final String zsnum, final int stocknum) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(DHZSActivity.class);
                    intent.putExtra("ZSNUM", zsnum);
                    intent.putExtra("STOCKNUM", stocknum);
                    open(intent);
                }
            });
        }

        /**
         * Transfer credits to the store registered under a phone number.
         */
        @JavascriptInterface
        public void transfer(final String phone, final String total) {
            ui(new Runnable() {
                @Override
                public void run() {
                    Intent intent = to(DPZZActivity.class);
                    intent.putExtra("PHONE", phone);
                    intent.putExtra("TOTALTHQ", total);
                    open(intent);
                }
            });
        }

        /**
         * Top up the balance with Alipay.
         */
        @JavascriptInterface
        public void topUp() {
            ui(new Runnable() {
                @Override
                public void run() {
                    open(to(CZActivity.class));
                }
            });
        }

        // Requests made for the page; each answer comes back through window.appCallback.

        @JavascriptInterface
        public void checkRealName() {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqRL();
                }
            });
        }

        @JavascriptInterface
        public void inviteCode() {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqYQM();
                }
            });
        }

        @JavascriptInterface
        public void isShared() {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqIsShare();
                }
            });
        }

        /**
         * Poster links: 1 download, 2 draw, 3 spring red packet; the answer opens the share
         * sheet for the link.
         */
        @JavascriptInterface
        public void shareCode(final int which) {
            ui(new Runnable() {
                @Override
                public void run() {
                    if (which == 2) {
                        mPresenter.reqGetHDCode();
                    } else if (which == 3) {
                        mPresenter.reqGetHBCode();
                    } else {
                        mPresenter.reqGetCode();
                    }
                }
            });
        }

        @JavascriptInterface
        public void taskList(final String code) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqActList(code);
                }
            });
        }

        @JavascriptInterface
        public void claimTask(final String code, final int type) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqLQTask(code, type);
                }
            });
        }

        @JavascriptInterface
        public void taskComplete(final String code, final String type, final String entityId) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqTaskComp(code, type, entityId);
                }
            });
        }

        @JavascriptInterface
        public void finishTask(final String code) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqTask(code);
                }
            });
        }

        @JavascriptInterface
        public void balance(final String orderId) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqFBAccount(orderId);
                }
            });
        }

        @JavascriptInterface
        public void orderTrack(final String orderId, final int kindCode) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqOrderGJ(orderId, kindCode);
                }
            });
        }

        @JavascriptInterface
        public void hasPayPassword(final int jump) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqZfPwd(jump);
                }
            });
        }

        @JavascriptInterface
        public void rewardMoney() {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqZfMoney();
                }
            });
        }

        @JavascriptInterface
        public void reportError(final String pageUrl, final String postData, final String errorCode, final String errorMsg) {
            ui(new Runnable() {
                @Override
                public void run() {
                    mPresenter.reqSjError(pageUrl, postData, errorCode, errorMsg);
                }
            });
        }
    }

    // ---------------------------------------------------------------- presenter answers

    @Override
    public void loadFinish() {
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // Only the article reward asks for this token.
        if (tokenEntity != null && KIND_ARTICLE.equals(kind)) {
            mPresenter.reqArtSuc(tokenEntity.operate_token, getIntent().getStringExtra(EXTRA_ID));
        }
    }

    @Override
    public void getCallRes(int code, ArtCallEntity result) {
        if (code == 0 && result != null && !StringUtil.isNullOrEmpty(result.money)) {
            new ToastUtil(this, "分享奖励" + result.money).show();
        }
        toPage("artReward", code, result);
    }

    @Override
    public void getIsYJ(int code, WebStatusEntity res) {
        toPage("isRewarded", code, res);
    }

    @Override
    public void getShareRes(int code, ShareEntity res) {
        toPage("isShared", code, res);
    }

    @Override
    public void getYQM(int code, YQMEntity yqmEntity) {
        toPage("inviteCode", code, yqmEntity);
    }

    @Override
    public void getZfMoneyRes(MoneyEntity result) {
        toPage("rewardMoney", result != null ? 0 : 1, result);
    }

    @Override
    public void getZfPwdRes(int code, FindPwdEntity result, int jump) {
        toPage("hasPayPassword", code, result);
    }

    @Override
    public void getIsZfPwdRes(int code, FindPwdEntity result, String source, int jump) {
        toPage("hasPayPassword", code, result);
    }

    @Override
    public void getZfAnswerRes(int code, RewardEntity result) {
        toPage("rewardAnswer", code, result);
    }

    private void shareCodeAnswer(String name, int code, RewardCodeEntity result) {
        toPage(name, code, result);
        if (code == 0 && result != null && !StringUtil.isNullOrEmpty(result.url)) {
            showSharePop(result.url, shareTitle(), null, null);
        }
    }

    @Override
    public void getShareCode(int code, RewardCodeEntity result) {
        shareCodeAnswer("shareCode", code, result);
    }

    @Override
    public void getShareHDCode(int code, RewardCodeEntity result) {
        shareCodeAnswer("shareDrawCode", code, result);
    }

    @Override
    public void getShareHBCode(int code, RewardCodeEntity result) {
        shareCodeAnswer("shareRedCode", code, result);
    }

    @Override
    public void getCXTokenInfo(TokenEntity tokenEntity) {
        toPage("cxToken", tokenEntity != null ? 0 : 1, null);
    }

    @Override
    public void getPayTokenInfo(TokenEntity tokenEntity) {
        toPage("payToken", tokenEntity != null ? 0 : 1, null);
    }

    @Override
    public void getZZQY(int code, FindPwdEntity result) {
        toPage("support", code, result);
    }

    @Override
    public void getRL(StatusNameEntity result) {
        toPage("realName", result != null ? 0 : 1, result);
    }

    @Override
    public void getActList(int code, ArrayList<ActItem> res) {
        toPage("taskList", code, res);
    }

    @Override
    public void getLQState(int code, FindPwdEntity res, int pos) {
        toPage("claimTask", code, res);
    }

    @Override
    public void getLQStateJL(int code, FindPwdEntity res, int pos, TextView textView, RelativeLayout rela) {
        toPage("claimReward", code, res);
    }

    @Override
    public void getComTask(int code, FindPwdEntity res) {
        toPage("taskComplete", code, res);
    }

    @Override
    public void getFBAccount(int code, FBEntity result) {
        toPage("balance", code, result);
    }

    @Override
    public void getSureSh(int code, StatusEntity res) {
        toPage("confirmReceipt", code, res);
    }

    @Override
    public void getSqCe(int code, FindPwdEntity res) {
        toPage("refundDiff", code, res);
    }

    @Override
    public void getOrderGJ(int code, FindPwdEntity res, int kindCode) {
        toPage("orderTrack", code, res);
    }

    @Override
    public void getTaskComp(int code, StatusEntity result) {
        toPage("finishTask", code, result);
    }

    @Override
    public void getErrorRes(int code, StatusEntity res) {
        toPage("reportError", code, res);
    }
}
