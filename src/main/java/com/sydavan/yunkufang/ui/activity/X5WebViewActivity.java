/*
 * Shows one web page in a Tencent X5 WebView and lets that page drive the app through a JavaScript
 * bridge. The static start methods keep the launch context (token, store_id, store entity, flag)
 * in static fields and pass only the URL in the intent. After each page from the launch URL's
 * origin finishes loading, the user token is written into the page's localStorage, along with
 * longitude and latitude when flag is set. Bridge calls open other screens with the stored
 * store_id or entity, dial a number, or post to the handler, which raises a popup that shares a
 * store link through the UMeng share API.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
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

public class X5WebViewActivity extends BaseActivity<WebPstImpl> implements WebContract.WebView{

    /**
     * Source of the user token, longitude and latitude that onPageFinished writes into the page's
     * localStorage.
     */
    SharePrefHelper sharePrefHelper=SharePrefHelper.getInstance();
    /**
     * wv and pg1 are package-private because the generated ViewBinder assigns them directly; both
     * stay null until ButterKnife.bind runs in doBeforeInitView.
     */
    WebView wv;
    ProgressBar pg1;
    /**
     * The launch URL from the "url" extra; onPageFinished compares the origin of each finished
     * page with it, and the share buttons pass it to share.
     */
    String url;
    private static String token;
    private static boolean isFlag;
    /**
     * The static fields are shared by every instance of this screen and hold whatever the last
     * start call stored, so the bridge methods and share read the values of the most recent launch
     * at the moment they run; startMyPj, startMsgIntent and startToken set store_id to null.
     */
    private static String store_id;
    private static ShopEntity.ShopItemEntity entity;
    /**
     * When true, onPageFinished writes lng and lat as well as the token; start leaves it at the
     * value from the previous launch, and startToken sets it to false.
     */
    private static boolean flag;

    /**
     * Stores token, store_id and entity and leaves flag as the previous launch set it.
     */
    public static void start(Context context, String url, String token, String store_id,
                             ShopEntity.ShopItemEntity entity){
        X5WebViewActivity.token=token;
        X5WebViewActivity.store_id=store_id;
        X5WebViewActivity.entity=entity;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Same as start, but also sets flag.
     */
    public static void startMain(Context context, String url, String token, String store_id,
                             ShopEntity.ShopItemEntity entity,boolean flag){
        X5WebViewActivity.token=token;
        X5WebViewActivity.store_id=store_id;
        X5WebViewActivity.entity=entity;
        X5WebViewActivity.flag=flag;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Clears entity, so share falls back to store_id for the link, and buythq sends store_id as ID
     * with no name or distance.
     */
    public static void startMyShop(Context context, String url, String token, boolean flag,
                               String store_id){
        X5WebViewActivity.token=token;
        X5WebViewActivity.flag=flag;
        X5WebViewActivity.store_id=store_id;
        X5WebViewActivity.entity=null;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity. It clears
     * store_id and entity but leaves token and isFlag as earlier calls set them; most launchers
     * further down route through here.
     */
    public static void startMyPj(Context context, boolean flag, String url) {
        X5WebViewActivity.flag = flag;
        X5WebViewActivity.store_id = null;
        X5WebViewActivity.entity = null;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Sets flag to false so that only the token is written into the page, and clears store_id and
     * entity.
     */
    public static void startToken(Context context, String url, String token,boolean isFlag){
        X5WebViewActivity.token=token;
        X5WebViewActivity.isFlag=isFlag;
        X5WebViewActivity.flag=false;
        X5WebViewActivity.store_id=null;
        X5WebViewActivity.entity=null;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void startMyShop(Context context, String url, boolean flag, String store_id){
        X5WebViewActivity.flag=flag;
        X5WebViewActivity.store_id=store_id;
        X5WebViewActivity.entity=null;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public static void startMyShopEdit(Context context, String url, boolean flag, String store_id,
                                       int bans_status){
        startMyShop(context,url,flag,store_id);
    }

    /**
     * Copies an SCItem's id, _id, name, avatar_url and distance into a new ShopItemEntity so that
     * share and buythq treat it like an entity from startMain; the inner class needs an outer
     * ShopEntity instance to be created. A null item gives a null entity.
     */
    public static void startSCMain(Context context, String url, String token, String store_id,
                                   SCEntity.SCItem item, boolean flag){
        ShopEntity.ShopItemEntity entity=null;
        if(item!=null){
            entity=new ShopEntity().new ShopItemEntity();
            entity.id=item.id;
            entity._id=item._id;
            entity.name=item.name;
            entity.avatar_url=item.avatar_url;
            entity.distance=item.distance;
        }
        startMain(context,url,token,store_id,entity,flag);
    }

    /**
     * Sets the static fields when the intent is built, not when it is started, and returns the
     * same intent that startMyPj would start; startMsg starts it directly.
     */
    public static Intent startMsgIntent(Context context, boolean flag, String url) {
        X5WebViewActivity.flag = flag;
        X5WebViewActivity.store_id = null;
        X5WebViewActivity.entity = null;
        Intent intent=new Intent(context,X5WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        return intent;
    }

    public static void startMsg(Context context, boolean flag, String url) {
        context.startActivity(startMsgIntent(context,flag,url));
    }

    /**
     * From here to artShare, each launcher opens the URL exactly as startMyPj does, using the
     * given flag, or false for yqhtml, hyShare and artShare.
     */
    public static void startReciverMsg(Context context, boolean flag, String url) {
        startMyPj(context,flag,url);
    }

    public static void startOrderBack(Context context, boolean flag, String url, String title) {
        startMyPj(context,flag,url);
    }

    public static void startPAYFP(Context context, boolean flag, String url) {
        startMyPj(context,flag,url);
    }

    public static void startSQFP(Context context, boolean flag, String url) {
        startMyPj(context,flag,url);
    }

    public static void startMyYY(Context context, boolean flag, String url) {
        startMyPj(context,flag,url);
    }

    public static void startMyPTEntry(Context context, boolean flag, String url, int entry) {
        startMyPj(context,flag,url);
    }

    public static void startJXQRG(Context context, boolean flag, String url, int is_me) {
        startMyPj(context,flag,url);
    }

    public static void startJXQRGCX(Context context, boolean flag, String url, int is_me) {
        startMyPj(context,flag,url);
    }

    public static void startTHQ(Context context, boolean flag, String url, JYSCEntity.Item item) {
        startMyPj(context,flag,url);
    }

    public static void startHelp(Context context, boolean flag, String url, HelpEntity.HelpItem item) {
        startMyPj(context,flag,url);
    }

    public static void startCoolAskCoolAnswer(Context context, String url, String id, String title,
                                              boolean flag) {
        startMyPj(context,flag,url);
    }

    public static void startVideo(Context context, String url, boolean flag) {
        startMyPj(context,flag,url);
    }

    public static void startZDXQ(Context context, String url, boolean flag) {
        startMyPj(context,flag,url);
    }

    public static void yqhtml(Context context, String code, String url) {
        startMyPj(context,false,url);
    }

    public static void hyShare(Context context, String my_num, String phone, String url) {
        startMyPj(context,false,url);
    }

    public static void artShare(Context context, String secret_id, String id, String url,
                                String title, String desc) {
        startMyPj(context,false,url);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        url=getIntent().getStringExtra("url");
        // clearCache(true) also drops disk-cached files, so each opening fetches the page's
        // resources again.
        wv.clearCache(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setDisplayZoomControls(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it and sets its progress, so a later
                // navigation that restarts loading makes it reappear.
                if (newProgress == 100){
                    pg1.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    pg1.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pg1.setProgress(newProgress);//设置进度值
                }
            }
        });
        // Exposes AndroidInterface to page script under the name AndroidWebView, so the page
        // calls, for example, AndroidWebView.share(); only methods marked with
        // @JavascriptInterface can be called.
        wv.addJavascriptInterface(new AndroidInterface(this),"AndroidWebView");
        //WebViewClient，处理各种通知，请求事件
        wv.setWebViewClient(new WebViewClient() {
            // Every link the page follows is loaded in this same view and reported as handled, so
            // navigation never leaves the screen.
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                //加载点击的链接，返回true表示已自行处理
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                //页面加载完毕
                super.onPageFinished(view, url);
                // Only pages from the launch URL's origin receive the stored values: scheme, host
                // and port must all match. Uri.getPort returns -1 when no port is written, so a
                // launch URL whose host carries ":443" and a page on the same host without a port
                // count as different.
                if (!isSameOrigin(X5WebViewActivity.this.url, url)) {
                    return;
                }
                // With flag true, three keys are written (token, lng, lat); with flag false, only
                // token.
                if(flag) {
                    String key="token";

                    String val=sharePrefHelper.getUserToken();
                    String key1="lng";
                    String val1=sharePrefHelper.getLng();
                    String key2="lat";
                    String val2=sharePrefHelper.getLat();
                    //api>=19，通过evaluateJavascript方法处理；
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // evaluateJavascript exists from API 19 (KITKAT); older versions run the
                        // same script as a javascript: URL through loadUrl.
                        wv.evaluateJavascript("localStorage.setItem('"+key+"','"+val+"');", null);
                        wv.evaluateJavascript("localStorage.setItem('"+key1+"','"+val1+"');", null);
                        wv.evaluateJavascript("localStorage.setItem('"+key2+"','"+val2+"');", null);
                    } else {
                        //api<19，通过loadUrl方法获取
                        wv.loadUrl("javascript:localStorage.setItem('" + key + "','" + val + "');");
                        wv.loadUrl("javascript:localStorage.setItem('" + key1 + "','" + val1 + "');");
                        wv.loadUrl("javascript:localStorage.setItem('" + key2 + "','" + val2 + "');");
                    }
                }else{
                    String key="token";

                    String val=sharePrefHelper.getUserToken();
                    //api>=19，通过evaluateJavascript方法处理；
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        wv.evaluateJavascript("localStorage.setItem('"+key+"','"+val+"');", null);
                    } else {
                        //api<19，通过loadUrl方法获取
                        wv.loadUrl("javascript:localStorage.setItem('" + key + "','" + val + "');");
                    }
                }
            }
        });
        // A null or empty URL loads nothing and leaves the view blank.
        if(!StringUtil.isNullOrEmpty(url)) {
            wv.loadUrl(url);
        }
    }

    /**
     * Returns false when either URL is null or when the expected one has no scheme. Schemes and
     * hosts are compared without regard to case, and two null hosts count as equal.
     */
    private static boolean isSameOrigin(String expected, String actual) {
        if (expected == null || actual == null) {
            return false;
        }
        Uri a = Uri.parse(expected);
        Uri b = Uri.parse(actual);
        String schemeA = a.getScheme();
        String hostA = a.getHost();
        String hostB = b.getHost();
        return schemeA != null && schemeA.equalsIgnoreCase(b.getScheme())
                && (hostA == null ? hostB == null : hostA.equalsIgnoreCase(hostB))
                && a.getPort() == b.getPort();
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected WebPstImpl createPresenter() {
        return new WebPstImpl();
    }

    @Override
    protected void doBeforeInitView() {
        // Binding right after setContentView fills wv and pg1 through the generated ViewBinder;
        // initView dereferences both, so it must run after this.
        setContentView(R.layout.activity_wb);
        ButterKnife.bind(this);
    }

    /**
     * The bridge's share posts here, so showPopueWindow runs on the looper of the thread that
     * created the activity rather than on the thread that delivered the JavaScript call; every
     * message shows the popup, whatever its what.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showPopueWindow();
        }
    };


    private void showPopueWindow() {
        View popView=View.inflate(this,R.layout.share_pop,null);
        TextView img_wx=popView.findViewById(R.id.img_wx);
        TextView img_friend=popView.findViewById(R.id.img_friend);
        TextView img_qq=popView.findViewById(R.id.img_qq);
        TextView img_wb=popView.findViewById(R.id.img_wb);
        int weight= getResources().getDisplayMetrics().widthPixels;
        // The height is computed in integers: a screen 2340 px tall gives 780 px, and one 1000 px
        // tall gives 333.
        int height=getResources().getDisplayMetrics().heightPixels*1/3;
        PopupWindow popupWindow=new PopupWindow(popView,weight,height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The buttons map to platform numbers 1 to 4 in the order img_wx, img_friend, img_qq,
        // img_wb; each one dismisses the popup after starting its share.
        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1,url);
                popupWindow.dismiss();

            }
        });
        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(2,url);
                popupWindow.dismiss();
            }
        });
        img_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(3,url);
                popupWindow.dismiss();
            }
        });
        img_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(4,url);
                popupWindow.dismiss();
            }
        });
        // Restores full window opacity however the popup closes, whether by a button or by a touch
        // outside it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=getWindow().getAttributes();
                lp.alpha=1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the activity's window to half opacity while the popup is open; the popup sits 50 px
        // above the bottom edge.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popView,Gravity.BOTTOM,0,50);
    }

    /**
     * The link's store_id is the entity's _id when an entity is stored, else the static store_id;
     * for example, with no entity and store_id "25", the link ends in "?store_id=25". playform
     * values 1 to 4 pick SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE, QQ or SINA; any other value shares
     * nothing.
     */
    public void share(int playform,String url) {
        // a page opened without a store entity (my store, from the home list) shares its store_id
        UMWeb web = new UMWeb("http://10.207.13.116:8080/share"+"?"+"store_id="+(entity != null ? entity._id : store_id));
        // Title, thumbnail and description come only from the entity; without one, the link is
        // shared with none of them set here.
        if (entity != null) {
            web.setTitle(entity.name);
            web.setThumb(new UMImage(this, entity.avatar_url));  //缩略图
            web.setDescription(entity.distance);
        }
        switch (playform) {
            case 1:
                //微信好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 2:
                //微信朋友圈

                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 3:
                //QQ
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
            case 4:
                //新浪微博
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)//传入平台
                        .withMedia(web)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .share();
                break;
        }
    }

    /**
     * Only a successful share shows a toast; start, cancel and errors are only logged under the
     * tag "aaaa", and String.valueOf keeps a null error message from being passed to Log.e.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("aaaa", "开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("aaaa", "chenggong");
            Toast.makeText(X5WebViewActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("aaaa", String.valueOf(throwable.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("aaaa", "quxiao");
        }
    };


    //通过OnActivityResult返回执行
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK receives what the platform screens it started
        // return; without this, umShareListener may get no result for those shares.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Its methods run when page script calls them and read store_id and entity at that moment;
     * mContext is the activity passed in initView.
     */
    public class AndroidInterface{
        Context mContext;
        public AndroidInterface(Context context) {
            this.mContext=context;
        }

        @JavascriptInterface
        public void back(){
            X5WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void rl(){
            // rl here and evaluate below each open a screen with the stored store_id as SHOPID:
            // RLSubActivity and PJActivity.
            Intent intent=new Intent(mContext,RLSubActivity.class);
            intent.putExtra("SHOPID", store_id);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void evaluate(){
            Intent intent = new Intent(mContext, PJActivity.class);
            intent.putExtra("SHOPID", store_id);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void buythq(String sythq){
            // ID is entity.id when an entity is stored, else store_id; NAME and DISTANCE are null
            // without an entity.
            Intent intent = new Intent(mContext, GMTHQActivity.class);
            intent.putExtra("THQ",sythq);
            intent.putExtra("NAME",entity != null ? entity.name : null);
            intent.putExtra("DISTANCE",entity != null ? entity.distance : null);
            intent.putExtra("ID",entity != null ? entity.id : store_id);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void call(String seller_phone){
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + seller_phone);
            intent.setData(data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void share(){
            // Posts to handler instead of building the popup here.
            handler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void more(){
            Log.e("aaaa","===");
        }

        @JavascriptInterface
        public void more_dp(){
            Log.e("aaaa","===");
        }

        @JavascriptInterface
        public void sell(String use_thq){
            //卖出
            Intent gsIntent=new Intent(mContext,THQActivity.class);
            gsIntent.putExtra("STOREID",store_id);
            gsIntent.putExtra("TYPE","1");
            gsIntent.putExtra("THQ",use_thq);
            mContext.startActivity(gsIntent);
        }

        @JavascriptInterface
        public void recharge(){
            //充值
            Intent gsIntent=new Intent(mContext,THQActivity.class);
            gsIntent.putExtra("STOREID",store_id);
            gsIntent.putExtra("TYPE","2");
            mContext.startActivity(gsIntent);
        }

        @JavascriptInterface
        public void extract_thq(String use_thq){
            Intent gsIntent=new Intent(mContext,THQActivity.class);
            gsIntent.putExtra("STOREID",store_id);
            gsIntent.putExtra("TYPE","3");
            gsIntent.putExtra("THQ",use_thq);
            mContext.startActivity(gsIntent);
        }

        @JavascriptInterface
        public void extract_rmb(String get_rmb) {
            Intent gsIntent=new Intent(mContext,THQActivity.class);
            gsIntent.putExtra("STOREID",store_id);
            gsIntent.putExtra("TYPE","4");
            gsIntent.putExtra("THQ",get_rmb);
            mContext.startActivity(gsIntent);
        }

        @JavascriptInterface
        public void extract_stock(String get_stock) {
            Log.e("aaaa",get_stock);
            Intent gsIntent=new Intent(mContext,THQActivity.class);
            gsIntent.putExtra("STOREID",store_id);
            gsIntent.putExtra("TYPE","5");
            gsIntent.putExtra("THQ",get_stock);
            mContext.startActivity(gsIntent);
        }

        @JavascriptInterface
        public void code(String code) {
            // Opens ShopCodeActivity with the page's code and the stored store_id.
            Intent codeIntent=new Intent(mContext,ShopCodeActivity.class);
            codeIntent.putExtra("CODE",code);
            codeIntent.putExtra("STOREID", store_id);
            mContext.startActivity(codeIntent);
        }

        @JavascriptInterface
        public void record(String store_id) {

            Log.e("aaaa","===");
        }
    }


    /**
     * The WebContract.WebView callbacks from here on have empty bodies, so presenter results
     * change nothing on this screen.
     */
    @Override
    public void loadFinish() {

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void getPayTokenInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void getCallRes(int flag, ArtCallEntity result) {

    }

    @Override
    public void getIsYJ(int flag, WebStatusEntity res) {

    }

    @Override
    public void getShareRes(int flag, ShareEntity res) {

    }

    @Override
    public void getYQM(int flag, YQMEntity yqmEntity) {

    }

    @Override
    public void getZfMoneyRes(MoneyEntity result) {

    }

    @Override
    public void getZfPwdRes(int code, FindPwdEntity result, int pos) {

    }

    @Override
    public void getIsZfPwdRes(int code, FindPwdEntity result, String res, int pos) {

    }

    @Override
    public void getZfAnswerRes(int code, RewardEntity result) {

    }

    @Override
    public void getShareCode(int code, RewardCodeEntity result) {

    }

    @Override
    public void getShareHDCode(int code, RewardCodeEntity result) {

    }

    @Override
    public void getShareHBCode(int code, RewardCodeEntity result) {

    }

    @Override
    public void getCXTokenInfo(TokenEntity tokenEntity) {

    }

    @Override
    public void getZZQY(int code, FindPwdEntity result) {

    }

    @Override
    public void getRL(StatusNameEntity result) {

    }

    @Override
    public void getActList(int code, ArrayList<ActItem> res) {

    }

    @Override
    public void getLQState(int code, FindPwdEntity res, int pos) {

    }

    @Override
    public void getLQStateJL(int code, FindPwdEntity res, int pos, TextView textView, RelativeLayout rela) {

    }

    @Override
    public void getComTask(int code, FindPwdEntity res) {

    }

    @Override
    public void getFBAccount(int code, FBEntity result) {

    }

    @Override
    public void getSureSh(int code, StatusEntity res) {

    }

    @Override
    public void getSqCe(int code, FindPwdEntity res) {

    }

    @Override
    public void getOrderGJ(int code, FindPwdEntity res, int pos) {

    }

    @Override
    public void getTaskComp(int code, StatusEntity result) {

    }

    @Override
    public void getErrorRes(int code, StatusEntity res) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when no history is
        // left; every key, back included, returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
//返回键退回  
            if (wv.canGoBack()) {
//这里有一个判断 能否后退 这里决定继续在webview中后退还是退出当前的activity
                wv.goBack();//返回上一页面  
            } else {
                finish();//退出当前的activity
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the X5 view and turns JavaScript on each time the screen comes to the front;
        // JavaScript is switched on here, not in initView.
        wv.onResume();
        wv.getSettings().setJavaScriptEnabled(true);//支持js
    }
}
