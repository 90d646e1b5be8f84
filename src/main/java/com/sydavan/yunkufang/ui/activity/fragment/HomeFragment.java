/*
 * Home screen fragment that shows a pull-to-refresh list of stores. The list's header holds a
 * promo banner, a four-column grid of entrance shortcuts, a three-column group-buy strip and a
 * second banner. initView fills every adapter with preset items from doBeforeInitView and asks the
 * presenter for store page 1 and the banner data. The replies come back through getShopList,
 * getBanner, getHB, getChaiHB, getMyInfo and getChanlRes. Paging state is shared by the refresh
 * callbacks and getShopList, and SharePrefHelper flags decide whether the ads and popups appear.
 * Many tap paths pick a target by a numeric type, append the stored token or invite code to a
 * server-supplied URL and open it in X5WebViewActivity, or start one-key login when no user is
 * signed in.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.HBEntity;
import com.sydavan.yunkufang.modle.entity.NewBannerEntity;
import com.sydavan.yunkufang.modle.entity.NewShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.ui.activity.CXNewActivity;
import com.sydavan.yunkufang.ui.activity.CXPublishProjectActivity;
import com.sydavan.yunkufang.ui.activity.CityActivity;
import com.sydavan.yunkufang.ui.activity.MainActivity;
import com.sydavan.yunkufang.ui.activity.MyZSActivity;
import com.sydavan.yunkufang.ui.activity.RLSubActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.EntryAdapter;
import com.sydavan.yunkufang.ui.adapter.ImageTitleNumAdapter;
import com.sydavan.yunkufang.ui.adapter.PTAdapter;
import com.sydavan.yunkufang.ui.adapter.ShopAdapter;
import com.sydavan.yunkufang.ui.contract.HomeFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.HomeFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.FloatButton;
import com.sydavan.yunkufang.ui.weiget.NumIndicator;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.norrinix.loader.ReaperAdSDK;
import com.norrinix.loader.adspace.ReaperAdSpace;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import me.samlss.broccoli.Broccoli;

public class HomeFragment extends BaseFragment<HomeFragmentPstImpl> implements View.OnClickListener,HomeFragmentContract.HomeFragmentView,BGARefreshLayout.BGARefreshLayoutDelegate,
        OneLogUi.OnOneLogListener {

    /**
     * Becomes true when a store page comes back empty or missing, or when a load-more fails. While
     * it is true, pulling up only shows a toast. Only a non-paged response in getShopList sets it
     * back to false.
     */
    private boolean isMoreComp = false;
    /**
     * Minimum gap in milliseconds between accepted taps. It is compared against lastClickTime,
     * which several listeners share, so a guarded tap within 1000 ms of any other accepted guarded
     * tap is ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Request code for the city picker; onActivityResult only handles results carrying this code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * 1-based page index sent to reqShopList with a page size of count (20). A refresh resets it
     * to 1, and load-more increments it before requesting, so the first pull-up asks for page 2.
     */
    private int page = 1;
    private int count = 20;
    TextView tv_location;
    TextView tv_nosj;
    RelativeLayout relative_title1;
    RecyclerView ptrecycler;
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    View mLoadMoreFooterView;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Set true together with mIsShowLoadingMoreView when a load-more starts. endLoadingMore clears
     * both but hides the footer only when mIsShowLoadingMoreView was also true.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    ShopAdapter adapter;
    PTAdapter ptAdapter;
    /**
     * Mirror of the stored city. setCity and the city picker result update it.
     */
    private String city;
    LinearLayoutManager manager;
    GridLayoutManager entryLayoutManager;
    StaggeredGridLayoutManager ptLayoutManager;
    Banner banner;
    Banner hdbanner;
    ImageView img_gif;
    FloatButton img_hd;
    NumIndicator indicator;
    AnimationDrawable animationDrawable;
    TextView tv_kk;
    TextView tv_gg;
    /**
     * Parsed from strings in setCity and left at 0.0 until then. Both go into the store detail URL
     * built on item taps.
     */
    private double lat,lon;
    /**
     * Screen size text built in doAfterInitView as width, an asterisk and height; a 1080 by 2340
     * display gives "1080*2340".
     */
    private String s;
    /**
     * Kept in a field so the load callback can call showAd on the same instance.
     */
    private ZjInterstitialAd zjInterstitialAd;
    /**
     * First ad of the last Reaper load. onRenderSuccess shows it and destoryAd releases it.
     */
    private InteractionExpressAdCallBack expressAdCallBack;
    private String TAG = "MyZSActivity";

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    protected HomeFragmentPstImpl createPresenter() {
        return new HomeFragmentPstImpl();
    }

    /**
     * Shared preference helper singleton. It is the source of the token, user id, city and invite
     * code, and of the ad and popup flags read on every start.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Red-packet popup, kept so getChaiHB can dismiss it after a successful open; mHDPopupWindow
     * below holds the activity popup.
     */
    private PopupWindow mTSPopupWindow;
    private PopupWindow mHDPopupWindow;

    @Override
    protected void doBeforeInitView() {
        for (int i = 0; i < 3; i++) {
            // Item is an inner, non-static class, so each instance needs fresh enclosing
            // NewShopEntity and GoodEntity objects created just for it.
            NewShopEntity.GoodEntity.Item ptItem = new NewShopEntity().new GoodEntity().new Item();
            ptItem.name = "纯天然应季野…";
            shopPTList.add(ptItem);
        }
        for (int i = 0; i < 5; i++) {
            NewShopEntity.StoreEntity.Item shopItem = new NewShopEntity().new StoreEntity().new Item();
            shopItem.score = "1";
            shopItem.name = "望京SOHO苹果官方自营旗舰店";
            shopList.add(shopItem);
        }
        NewBannerEntity.BannerItem banItem = new NewBannerEntity().new BannerItem();
        bannerItemList.add(banItem);
        NewBannerEntity.BannerItem banItem1 = new NewBannerEntity().new BannerItem();
        bannerHDList.add(banItem1);
        NewBannerEntity.EntranceItem entItem1 = new NewBannerEntity().new EntranceItem();
        entItem1.title = "水底乐园";
        entranceItemArrayList.add(entItem1);
        NewBannerEntity.EntranceItem entItem2 = new NewBannerEntity().new EntranceItem();
        entItem2.title = "邀请活动";
        entranceItemArrayList.add(entItem2);
        NewBannerEntity.EntranceItem entItem3 = new NewBannerEntity().new EntranceItem();
        entItem3.title = "签到";
        entranceItemArrayList.add(entItem3);
        NewBannerEntity.EntranceItem entItem4 = new NewBannerEntity().new EntranceItem();
        entItem4.title = "答题奖学金";
        entranceItemArrayList.add(entItem4);
        NewBannerEntity.EntranceItem entItem5 = new NewBannerEntity().new EntranceItem();
        entItem5.title = "库房拼团";
        entranceItemArrayList.add(entItem5);
        NewBannerEntity.EntranceItem entItem6 = new NewBannerEntity().new EntranceItem();
        entItem6.title = "创新项目";
        entranceItemArrayList.add(entItem6);
        NewBannerEntity.EntranceItem entItem7 = new NewBannerEntity().new EntranceItem();
        entItem7.title = "商户入驻";
        entranceItemArrayList.add(entItem7);
        NewBannerEntity.EntranceItem entItem8 = new NewBannerEntity().new EntranceItem();
        entItem8.title = "项目发布";
        entranceItemArrayList.add(entItem8);
    }
    /**
     * Time of the last accepted guarded tap, shared by the title buttons, store items and several
     * entrance cases.
     */
    private long lastClickTime=0;
    /**
     * Runs in two stages: it first decides on an interstitial ad, then builds the list. The ad
     * loads only from the second start on, and only when ADIsShowAct is 0, ShowOrNoAct is 1 and
     * ADIsShow is 1. The provider number stored by getBanner then picks the Reaper template ad (0)
     * or the Zj interstitial (1). Because getBanner writes those flags, a change sent by the
     * server takes effect on the next start, not the current one.
     */
    @Override
    protected void initView(View rootView) {
        // FirstADStartInto is 0 only before the first run; the else branch sets it to 1 and shows
        // no ad that time.
        if(mSh.getFirstADStartInto()>0){
            Log.e("lllllll",mSh.getADIsShowAct()+"=="+mSh.getShowOrNoAct()+"==="+mSh.getADIsShow()+"==="+mSh.getADIsShowNew());
            if(mSh.getADIsShowAct()==0&&mSh.getShowOrNoAct()==1){
                if(mSh.getADIsShow()==1){
                    // Any provider value other than 0 or 1 shows no ad.
                    switch (mSh.getADIsShowNew()){
                        case 0:
                            requestInteractTemplateAD();
                            break;
                        case 1:
                            // zjInterstitialAd is assigned before loadAd is called, so
                            // onZjAdLoaded can use the field to show the ad as soon as it has
                            // loaded.
                            zjInterstitialAd = new ZjInterstitialAd(getActivity(), "YOUR_ZJ_INTERSTITIAL_ID", new ZjInterstitialAdListener() {
                                //广告成功加载回调
                                @Override
                                public void onZjAdLoaded() {
                                    Log.d("ZjInterstitialAd", "onZjAdLoaded");
                                    zjInterstitialAd.showAd();

                                }

                                //广告展示回调
                                @Override
                                public void onZjAdShow() {
                                    Log.d("ZjInterstitialAd", "onZjAdShow");

                                }

                                //广告点击回调
                                @Override
                                public void onZjAdClicked() {
                                    Log.d("ZjInterstitialAd", "onZjAdClicked");
                                }

                                //广告加载失败回调
                                @Override
                                public void onZjAdError(ZjAdError error) {
                                    Log.d("ZjInterstitialAd", "onZjAdError...code = " + error.getErrorCode() + " & msg = " + error.getErrorMsg());
                                }

                                //广告关闭回调
                                @Override
                                public void onZjAdClosed() {
                                    Log.d("ZjInterstitialAd", "onZjAdClosed");
                                }
                            });
                            // Muting is set before loadAd so it applies to this load.
                            zjInterstitialAd.setAutoPlayMuted(true);
                            //广告加载接口调用
                            zjInterstitialAd.loadAd();
                    }
                }

            }

        }else{
            mSh.setFirstADStartInto(1);
        }

        // The host must be a MainActivity, or this cast throws; the tv_kk tap relies on
        // activity.djMethod.
        activity = (MainActivity) getActivity();
        manager = new LinearLayoutManager(App.getMContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new ShopAdapter(getActivity());
        recycler.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // The header is inflated with recycler only to get layout params (attach is false), then
        // handed to ShopAdapter.setHeader. Every header child below is looked up from it, so this
        // must run first.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, recycler, false);
        banner = (Banner) header.findViewById(R.id.banner);
        typerecycler = (RecyclerView) header.findViewById(R.id.typerecycler);
        hdbanner = (Banner) header.findViewById(R.id.hdbanner);
        tv_gg = (TextView) header.findViewById(R.id.tv_gg);
        tv_kk = (TextView) header.findViewById(R.id.tv_kk);
        indicator = (NumIndicator) header.findViewById(R.id.indicator);
        // Tap guard: with lastClickTime at 5000, a tap at 5800 gives 800, which is not more than
        // 1000, so it is ignored. A tap at 6001 is accepted and becomes the new lastClickTime. The
        // group-buy list page is opened with the stored token appended.
        tv_gg.setOnClickListener((v)->{
            long curClickTime=Calendar.getInstance().getTimeInMillis();
            if((curClickTime-lastClickTime)>MIN_CLICK_DELAY_TIME){
                lastClickTime=curClickTime;
                String urljg = "https://m.store.example/groupBooking/goods?token="+mSh.getUserToken();
                X5WebViewActivity.startMyPTEntry(getActivity(), false, urljg,3);
            }
        });
        tv_kk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long curClickTime=Calendar.getInstance().getTimeInMillis();
                if((curClickTime-lastClickTime)>MIN_CLICK_DELAY_TIME){
                    lastClickTime=curClickTime;
                    activity.djMethod();
                }
            }
        });
        ptrecycler = (RecyclerView) header.findViewById(R.id.ptrecycler);
        adapter.setHeader(header);
        // The true argument enables the load-more footer, which showLoadingMoreView and
        // endLoadingMore show and hide through mLoadMoreFooterView.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // A store tap builds the detail URL from the store id, the stored city, the token and the
        // current lat and lon. lat and lon are 0.0 if setCity has not parsed any yet.
        adapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewShopEntity.StoreEntity.Item entity) {
                long curClickTime=Calendar.getInstance().getTimeInMillis();
                if((curClickTime-lastClickTime)>MIN_CLICK_DELAY_TIME){
                    lastClickTime=curClickTime;
                    String url1 = "https://m.store.example/new_dp_detail?store_id="+entity.id+"&city="+mSh.getCity()+"&token="+mSh.getUserToken()+"&lat="+lat+"&lng="+lon;
                    X5WebViewActivity.startMain(getActivity(), url1,mSh.getUserToken(),entity.id,null, false);
                }
            }
        });

        // Switches on the server-given entrance id. Ids 1, 3, 4 and 7 start login only when both
        // the token and the user id are empty, while id 8 starts it when either one is empty. The
        // login branch shows a progress dialog that cannot be cancelled and starts one-key
        // registration with this fragment as listener; onSucCallBack closes the dialog.
        entryAdapter = new EntryAdapter(getActivity(), new EntryAdapter.OnItemClickListener() {
            @Override
            public void onEntry(NewBannerEntity.EntranceItem item) {
                switch (item.id) {
                    case 1:
                        if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                        } else {
                            // Appends the stored invite code as a new query with "?", so item.url
                            // must carry no query of its own. Case 2 appends with "&" instead and
                            // needs a URL that already has one.
                            String urlYx = item.url+"?code="+mSh.getHbYqm();
                            X5WebViewActivity.startMyYY(getActivity(), false, urlYx);
                        }
                        break;
                    case 2:
                        String urlYx1 = item.url + "&inviteCode=" + mSh.getHbYqm();
                        X5WebViewActivity.startMyPj(getActivity(), false, urlYx1);
                        break;
                    case 3:
                        if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                        } else {
                            // The sign-in page (MyZSActivity) opens only if the shared tap guard
                            // accepts the tap.
                            long curClickTime=Calendar.getInstance().getTimeInMillis();
                            if((curClickTime-lastClickTime)>MIN_CLICK_DELAY_TIME){
                                lastClickTime=curClickTime;
                                Intent qdIntent = new Intent(getActivity(), MyZSActivity.class);
                                getActivity().startActivity(qdIntent);
                            }
                        }
                        break;
                    case 4:
                        if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                        } else {
                            String urlYx = item.url+"?code="+mSh.getHbYqm();
                            X5WebViewActivity.startMyPj(getActivity(), false, urlYx);
                        }
                        break;
                    case 5:
                        String urlfp = item.url+"?token="+mSh.getUserToken();
                        X5WebViewActivity.startMyPj(getActivity(), false, urlfp);
                        break;
                    case 6:
                        long curClickTime=Calendar.getInstance().getTimeInMillis();
                        if((curClickTime-lastClickTime)>MIN_CLICK_DELAY_TIME){
                            lastClickTime=curClickTime;
                            Intent intent = new Intent(getActivity(), CXNewActivity.class);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case 7:
                        // The network is checked before login. reqMyInfo's reply arrives in
                        // getMyInfo, whose flag 0 opens RLSubActivity.
                        if (Tools.isNetWork(getActivity())) {
                            if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                            } else {
                                mPresenter.reqMyInfo();
                            }
                        } else {
                            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                        }
                        break;
                    case 8:
                        if (StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                        }else{
                            Intent publishIntent = new Intent(getActivity(),CXPublishProjectActivity.class);
                            startActivity(publishIntent);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, s);
        // Four columns, so the eight entrance items fill two rows.
        entryLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
        typerecycler.setLayoutManager(entryLayoutManager);
        typerecycler.setAdapter(entryAdapter);
        ptAdapter = new PTAdapter(getActivity(), new PTAdapter.OnItemClickListener() {
            @Override
            public void onEntry(NewShopEntity.GoodEntity.Item item) {
                String urljg = "https://m.store.example/groupBooking/goodsDetail?token=" + mSh.getUserToken() + "&id=" + item.id;
                Log.i("CoolAskWebView", "goodsDetail id=" + item.id);
                X5WebViewActivity.startMyPTEntry(getActivity(), false, urljg,1);
            }
        });
        ptLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        ptrecycler.setLayoutManager(ptLayoutManager);
        ptrecycler.setAdapter(ptAdapter);
        // Hands the preset lists to the adapters and banner. getBanner later replaces the entrance
        // and banner data, and getShopList replaces the group-buy and store data.
        entryAdapter.setDatas(entranceItemArrayList);
        banner.setAdapter(new ImageTitleNumAdapter(bannerItemList));
        banner.setIndicator(indicator, false);
        ptAdapter.setDatas(shopPTList);
        adapter.setDatas(shopList);

        // Initial load: page 1 as a non-paged request (isMore false), plus the banner data;
        // replies come in through getShopList and getBanner.
        mPresenter.reqShopList(page, count,false);
        mPresenter.reqBanner();
    }

    RecyclerView typerecycler;
    EntryAdapter entryAdapter;
    List<NewBannerEntity.BannerItem> bannerItemList = new ArrayList<>();
    List<NewBannerEntity.BannerItem> bannerHDList = new ArrayList<>();
    View header;
    ArrayList<NewBannerEntity.EntranceItem> entranceItemArrayList = new ArrayList<>();
    ArrayList<NewShopEntity.GoodEntity.Item> shopPTList = new ArrayList<>();
    ArrayList<NewShopEntity.StoreEntity.Item> shopList = new ArrayList<>();
    MainActivity activity;

    /**
     * The label always shows the stored city rather than the city argument, which only decides
     * whether the label is updated. lat and lon are parsed only when lat is non-empty, and lon
     * must then be numeric too, since Double.parseDouble throws on null or malformed text.
     */
    public void setCity(String city, String lat, String lon) {
        if(city!=null){
            tv_location.setText(mSh.getCity());
        }
        this.city = mSh.getCity();
        if (!StringUtil.isNullOrEmpty(lat)) {
            this.lat = Double.parseDouble(lat);
            this.lon = Double.parseDouble(lon);
        }
    }

    /**
     * Switches the refresh holder to its loading state, shows the footer and scrolls the recycler
     * to the end so the footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Does nothing unless a load-more is in progress. The footer is hidden only if
     * showLoadingMoreView displayed it; otherwise only the flag is cleared.
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {
            // 如果组件范围内显示了加载更多尾部
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
            }
        }
    }


    /**
     * Runs after the views exist. It records the screen size, pushes the title bar down by the
     * status bar height so it sits below the status bar, and passes the screen size to the float
     * button. The local animationDrawable shadows the field, which stays reserved for the
     * red-packet popup.
     */
    @Override
    protected void doAfterInitView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        s=dm.widthPixels+"*"+dm.heightPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)relative_title1.getLayoutParams();
        int statusBarHeight = getStatusBarHeight(getActivity());
        lp.setMargins(0, statusBarHeight, 0, 0);
        relative_title1.setLayoutParams(lp);
        img_hd.setScreenHeight(dm.heightPixels);
        img_hd.setScreenWidth(dm.widthPixels);
        // img_gif's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) img_gif.getBackground();
        animationDrawable.start();//开始动画

    }

    @Override
    protected void initListener() {
        // Routes refresh and load-more events to the two delegate methods below.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqShopList(page, count,false);
        mPresenter.reqBanner();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if(!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
           showLoadingMoreView();
            page++;
            mPresenter.reqShopList(page, count,true);
        }else{
            new ToastUtil(getActivity(),"加载完成").show();
        }
        return false;
    }

    /**
     * Popup configuration from the last getBanner reply. The float-button tap and showActivity's
     * image tap read it, and it is null until a reply carries a bounced entry.
     */
    NewBannerEntity.Bounce bounEntity;

    /**
     * Handles only flag 0 with a non-null entity. It saves the ad flags for the next start and
     * chooses between the full activity popup and the small float button. It also replaces the
     * entrance grid, may request the red packet and rebuilds both banners.
     */
    @Override
    public void getBanner(int flag, NewBannerEntity entity) {
        switch (flag) {
            case 0:
                if (entity != null) {
                    if(entity.ad!=null){
                        // Maps the server fields to the flags initView reads on the next start:
                        // ad_provider becomes ADIsShowNew, is_show becomes ShowOrNoAct and
                        // show_type becomes ADIsShow.
                        mSh.setADIsShowNew(entity.ad.ad_provider);
                        mSh.setIsADRes(entity.ad.is_tab);
                        mSh.setShowOrNoAct(entity.ad.is_show);
                        mSh.setADIsShow(entity.ad.show_type);
                    }

                    if (entity.bounced != null) {
                        bounEntity = entity.bounced;

                        switch (entity.bounced.status) {
                            case 0:
                                img_hd.setVisibility(View.GONE);
                                break;
                            case 1:
                                // IsShowAct turns 1 once the popup is closed or tapped, so the
                                // full popup appears until then and the float button with min_pic
                                // appears after.
                                if (mSh.getIsShowAct() == 0) {
                                    showActivity(entity.bounced);
                                } else {
                                    img_hd.setVisibility(View.VISIBLE);
                                    Glide.with(App.getMContext()).asBitmap().load(entity.bounced.min_pic).fitCenter().into(img_hd);
                                }
                                break;
                        }

                    }else{
                        img_hd.setVisibility(View.GONE);
                    }
                    // entity.entrance must be an ArrayList at runtime for this cast to succeed.
                    entryAdapter.setDatas((ArrayList<NewBannerEntity.EntranceItem>) entity.entrance);
                    if(entity.red_package!=null&&entity.red_package.size()>0){
                        switch (entity.red_package.get(0).status) {
                            case 0:
                                img_gif.setVisibility(View.GONE);
                                break;
                            case 1:
                                // IsShowHB turns 1 once the red-packet popup is closed or opened,
                                // so only until then does a banner reply call reqHB(0).
                                if (mSh.getIsShowHB() == 0) {
                                    reqHDMethod();
                                }
                                img_gif.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    List<String> images = new ArrayList<>();//定义一个列表，注意容器是列表，对象是图片地址
                    List<String> images_hd = new ArrayList<>();
                    // entity.rotate must be non-null here.
                    for (int i = 0; i < entity.rotate.size(); i++) {
                        images.add(entity.rotate.get(i).pic);
                    }
                    banner.setAdapter(new ImageTitleNumAdapter(entity.rotate));
                    banner.setIndicator(indicator, false);
                    banner.setIndicatorSelectedColorRes(R.color.blue);
                    banner.setIndicatorNormalColorRes(R.color.fontcolor6);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, final int position) {
                            // position indexes entity.rotate from this reply, the same list given
                            // to the adapter above.
                            NewBannerEntity.BannerItem entity1 = entity.rotate.get(position);
                            switch (entity1.type) {
                                case 0:
                                    if (Tools.isApkInstalled(getActivity(), "com.cloudwallet")) {
                                        Tools.startActivityForApp(getActivity(), "com.cloudwallet");
                                    } else {
                                        Tools.openAppMarket(getActivity(), "com.cloudwallet");
                                    }
                                    break;
                                case 4:
                                    String url4 = entity1.url + "?token=" + mSh.getUserToken();
                                    X5WebViewActivity.startMyPj(getActivity(), false, url4);
                                    break;
                                case 5:
                                    String urlfp = entity1.url + "?code=" + mSh.getHbYqm();
                                    X5WebViewActivity.startMyPj(getActivity(), false, urlfp);
                                    break;

                                case 6:
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                        OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                                    } else {
                                        String urlYx = entity1.url + "?code=" + mSh.getHbYqm();
                                        if(entity1.url.contains("water")){
                                            X5WebViewActivity.startMyYY(getActivity(), false, urlYx);
                                        }else{
                                            X5WebViewActivity.startMyPj(getActivity(), false, urlYx);
                                        }
                                    }
                                    break;
                                case 7:
                                    String url7 = entity1.url+"&token="+mSh.getUserToken();
                                    X5WebViewActivity.startMyPj(getActivity(), false, url7);
                                    break;
                                case 8:
                                    String url8 = entity1.url+"&code="+mSh.getHbYqm();
                                    X5WebViewActivity.startMyPj(getActivity(), false, url8);
                                    break;
                                case 9:
                                    if (Tools.isNetWork(getActivity())) {
                                        if (StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                                        } else {
                                            String url1 = "https://m.store.example/activity1/index?unbind=1&code=" + mSh.getHbYqm();
                                            X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url1);
                                        }
                                    } else {
                                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                                    }
                                    break;
                                case 10:
                                    break;
                                default:
                                    X5WebViewActivity.startMyPj(getActivity(), false, entity1.url);
                                    break;
                            }
                        }
                    }).start();

                    // The second banner is shown only when market is non-empty and is hidden
                    // otherwise.
                    if (entity.market != null && entity.market.size() > 0) {
                        hdbanner.setVisibility(View.VISIBLE);
                        for (int i = 0; i < entity.market.size(); i++) {
                            images_hd.add(entity.market.get(i).pic);
                        }
                        hdbanner.setAdapter(new BannerImageAdapter<NewBannerEntity.BannerItem>(entity.market) {
                            @Override
                            public void onBindView(BannerImageHolder holder, NewBannerEntity.BannerItem data, int position, int size) {
                                // Each image shows the loading drawable as a thumbnail until it
                                // loads, and is cropped with 30-pixel rounded corners.
                                Glide.with(holder.itemView)
                                        .load(data.pic)
                                        .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                        .into(holder.imageView);
                            }
                        }).addBannerLifecycleObserver(this)//添加生命周期观察者
                                .setIndicator(new CircleIndicator(getActivity()))
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {
                                        NewBannerEntity.BannerItem entity1 = entity.market.get(position);

                                        // A non-empty channel is reported before navigating;
                                        // getChanlRes ignores the reply.
                                        if(!StringUtil.isNullOrEmpty(entity1.channel)){
                                            mPresenter.reqChanl(entity1.channel);
                                        }
                                        // Same mapping as the main banner, except that type 6
                                        // always opens with startMyPj.
                                        switch (entity1.type) {
                                            case 0:
                                                if (Tools.isApkInstalled(getActivity(), "com.cloudwallet")) {
                                                    Tools.startActivityForApp(getActivity(), "com.cloudwallet");
                                                } else {
                                                    Tools.openAppMarket(getActivity(), "com.cloudwallet");
                                                }
                                                break;
                                            case 4:
                                                String url4 = entity1.url + "?token=" + mSh.getUserToken();
                                                X5WebViewActivity.startMyPj(getActivity(), false, url4);
                                                break;
                                            case 5:
                                                String urlfp = entity1.url + "?code=" + mSh.getHbYqm();
                                                X5WebViewActivity.startMyPj(getActivity(), false, urlfp);
                                                break;

                                            case 6:
                                                if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                                    OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                                                } else {
                                                    String urlYx = entity1.url + "?code=" + mSh.getHbYqm();
                                                    X5WebViewActivity.startMyPj(getActivity(), false, urlYx);
                                                }
                                                break;
                                            case 7:
                                                String url7 = entity1.url+"&token="+mSh.getUserToken();
                                                X5WebViewActivity.startMyPj(getActivity(), false, url7);
                                                break;
                                            case 8:
                                                String url8 = entity1.url+"&code="+mSh.getHbYqm();
                                                X5WebViewActivity.startMyPj(getActivity(), false, url8);
                                                break;
                                            case 9:
                                                if (Tools.isNetWork(getActivity())) {
                                                    if (StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                                                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                                        OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                                                    } else {
                                                        String url1 = "https://m.store.example/activity1/index?unbind=1&code=" + mSh.getHbYqm();
                                                        X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url1);
                                                    }
                                                } else {
                                                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                                                }
                                                break;
                                            case 10:
                                                break;
                                            default:
                                            X5WebViewActivity.startMyPj(getActivity(), false, entity1.url);
                                            break;
                                        }
                                    }
                                }).start();
                    } else {
                        hdbanner.setVisibility(View.GONE);
                    }


                }
                break;
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating so the result rounds to nearest. For
     * example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void getShopList(int falg, NewShopEntity shopEntity, boolean isMore) {
        if (shopEntity != null || falg == 1) {
            switch (falg) {
                case 0:
                    ptAdapter.setDatas((ArrayList<NewShopEntity.GoodEntity.Item>) shopEntity.goods_data.list);
                    if (isMore) {
                        if(shopEntity.store_data==null||shopEntity.store_data.list==null||shopEntity.store_data.list.size()==0){
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        if(shopEntity.store_data!=null&&shopEntity.store_data.list!=null){
                            adapter.addDatas(shopEntity.store_data.list);
                        }
                        mSwipeRefreshLayout.endLoadingMore();
                    } else {
                        isMoreComp = false;
                        if(shopEntity.store_data==null||shopEntity.store_data.list==null||shopEntity.store_data.list.size()==0){
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        if(shopEntity.store_data!=null&&shopEntity.store_data.list!=null){
                            adapter.setDatas(shopEntity.store_data.list);
                        }else{
                            adapter.clear();
                        }
                        mSwipeRefreshLayout.endRefreshing();
                    }


                    break;
                case 1:
                    // A failed paged load leaves the current list as it is, but the block below
                    // still sets isMoreComp, which stops further paging.
                    if (!isMore) {
                        recycler.setVisibility(View.GONE);
                        tv_nosj.setVisibility(View.VISIBLE);
                        adapter.clear();
                        mSwipeRefreshLayout.endRefreshing();
                    }
                    break;
            }
            // Runs for both flags: a null entity, a missing store_data or list, or an empty list
            // marks paging complete and ends any load-more.
            if(shopEntity!=null&&shopEntity.store_data!=null){
                if(shopEntity.store_data.list!=null){
                    if(shopEntity.store_data.list.size()==0){
                        isMoreComp = true;
                        endLoadingMore();
                    }
                }else{
                    isMoreComp = true;
                    endLoadingMore();
                }
            }else{
                isMoreComp = true;
                endLoadingMore();
            }
        }
        // The empty label or the list is chosen from the adapter's item count after all the
        // updates above, so earlier pages stay visible after an empty page.
        if (adapter.getDatas().size() == 0) {
            tv_nosj.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_nosj.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_gif:
                if (Tools.isNetWork(getActivity())) {
                    mPresenter.reqHB(1);
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.img_hd:
                if(!StringUtil.isNullOrEmpty(bounEntity.channel)){
                    mPresenter.reqChanl(bounEntity.channel);
                }
                switch (bounEntity.type) {
                    case 0:
                        if (Tools.isApkInstalled(getActivity(), "com.cloudwallet")) {
                            Tools.startActivityForApp(getActivity(), "com.cloudwallet");
                        } else {
                            Tools.openAppMarket(getActivity(), "com.cloudwallet");
                        }
                        break;
                    case 4:
                        String url4 = bounEntity.url + "?token=" + mSh.getUserToken();
                        X5WebViewActivity.startMyPj(getActivity(), false, url4);
                        break;
                    case 5:
                        String urlfp = bounEntity.url + "?code=" + mSh.getHbYqm();
                        X5WebViewActivity.startMyPj(getActivity(), false, urlfp);
                        break;

                    case 6:
                        if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                        } else {
                            String urlYx = bounEntity.url + "?code=" + mSh.getHbYqm();
                            X5WebViewActivity.startMyPj(getActivity(), false, urlYx);
                        }
                        break;
                    case 7:
                        String url7 = bounEntity.url+"&token="+mSh.getUserToken();
                        X5WebViewActivity.startMyPj(getActivity(), false, url7);
                        break;
                    case 8:
                        String url8 = bounEntity.url+"&code="+mSh.getHbYqm();
                        X5WebViewActivity.startMyPj(getActivity(), false, url8);
                        break;
                    case 9:
                        if (Tools.isNetWork(getActivity())) {
                            if (StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                            } else {
                                String url1 = "https://m.store.example/activity1/index?unbind=1&code=" + mSh.getHbYqm();
                                X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url1);
                            }
                        } else {
                            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                        }
                        break;
                    case 10:
                        break;
                    default:
                        X5WebViewActivity.startMyPj(getActivity(), false, bounEntity.url);
                        break;
                }
                break;
            case R.id.relative_city:
                if (Tools.isNetWork(getActivity())) {
                    Intent intentcity = new Intent(getActivity(), CityActivity.class);
                    startActivityForResult(intentcity, REQUEST_CODE);
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }

                break;

        }
    }

    /**
     * Calls reqHB with 0, so getHB may show the popup but never opens the red-packet page for an
     * already opened packet.
     */
    public void reqHDMethod() {
        mPresenter.reqHB(0);
    }

    @Override
    public void getHB(int falg, HBEntity entity, int isHB) {
        if (falg == 0) {
            if(entity.red_package!=null){
                mSh.setHbYqm(entity.red_package.code);
                switch (entity.red_package.status) {
                    case 0:
                        break;
                    case 1:
                        switch (entity.red_package.is_red_packet) {
                            case 0:
                                showHB();
                                break;
                            case 1:
                                if (isHB == 1) {
                                    String url = "https://m.store.example/shortActivity/redPacket?&code=" + mSh.getHbYqm();
                                    X5WebViewActivity.startMyPj(getActivity(), false, url);
                                }
                                break;
                        }
                        break;
                }
            }

        }
    }

    @Override
    public void getChanlRes(int flag, StatusEntity entity) {
        switch (flag){
            case 0:
                break;
        }
    }

    //显示红包弹框
    private void showHB() {
        // Shows a full-screen red-packet popup with an animated image and dims the window to half
        // opacity until it is dismissed. Focus and outside touches are turned off after
        // construction, so only the close button or a successful open in getChaiHB dismisses it.
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_hbpop, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        ImageView img_close = (ImageView) popupLayout.findViewById(R.id.img_close);
        ImageView img = (ImageView) popupLayout.findViewById(R.id.img);
        // Stored in the field, not a local, so the close button and getChaiHB can stop the same
        // animation.
        animationDrawable = (AnimationDrawable) img.getBackground();
        animationDrawable.start();//开始动画
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the popup as seen so later getBanner replies stop requesting it.
                mSh.setIsShowHB(1);
                animationDrawable.stop();
                mTSPopupWindow.dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    // Opens the packet with the stored invite code; the reply arrives in
                    // getChaiHB.
                    mPresenter.reqChaiHB(mSh.getHbYqm());
                }
            }
        });
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Restores full window opacity whichever way the popup was closed.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }

    @Override
    public void getChaiHB(int flag) {
        if (flag == 0) {
            mSh.setIsShowHB(1);
            animationDrawable.stop();
            mTSPopupWindow.dismiss();
            String url = "https://m.store.example/shortActivity/redPacket?&code=" + mSh.getHbYqm();
            X5WebViewActivity.startMyPj(getActivity(), false, url);
        }
    }

    @Override
    public void getMyInfo(int flag, StatusEntity statusEntity) {
        switch (flag) {
            case 0:
            Intent intent = new Intent(getActivity(), RLSubActivity.class);
            getActivity().startActivity(intent);
            break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("CITY")) {
                    city = data.getStringExtra("CITY");
                    mSh.setCity(city);
                    tv_location.setText(city);
                }
            }
        }
    }






    //显示活动弹框
    private void showActivity(NewBannerEntity.Bounce entity) {
        // Shows the full-screen activity popup with entity.pic and dims the window. A close or an
        // image tap sets IsShowAct to 1, so later banner replies show the float button instead.
        // getBanner sets bounEntity to this same object just before calling, so the tap's URLs and
        // its type refer to the same data. Dismissing the popup reveals the float button with
        // min_pic.
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_hdpop, null, false);
        mHDPopupWindow = new PopupWindow(popupLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        ImageView img_close = (ImageView) popupLayout.findViewById(R.id.img_close);
        ImageView img = (ImageView) popupLayout.findViewById(R.id.img);
        Glide.with(App.getMContext()).asBitmap().load(entity.pic).fitCenter().into(img);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setIsShowAct(1);
                mHDPopupWindow.dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setIsShowAct(1);
                mHDPopupWindow.dismiss();
                // The channel is reported before the type decides where to go.
                if(!StringUtil.isNullOrEmpty(entity.channel)){
                    mPresenter.reqChanl(entity.channel);
                }
                switch (entity.type) {
                    case 0:
                        if (Tools.isApkInstalled(getActivity(), "com.cloudwallet")) {
                            Tools.startActivityForApp(getActivity(), "com.cloudwallet");
                        } else {
                            Tools.openAppMarket(getActivity(), "com.cloudwallet");
                        }
                        break;
                    case 4:
                        String url4 = bounEntity.url + "?token=" + mSh.getUserToken();
                        X5WebViewActivity.startMyPj(getActivity(), false, url4);
                        break;
                    case 5:
                        String urlfp = bounEntity.url + "?code=" + mSh.getHbYqm();
                        X5WebViewActivity.startMyPj(getActivity(), false, urlfp);
                        break;
                    case 6:
                        if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())) {
                            CustomProgress.showNoBack(getActivity(), "请稍后", null);
                            OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                        } else {
                            String urlYx = bounEntity.url + "?code=" + mSh.getHbYqm();
                            X5WebViewActivity.startMyPj(getActivity(), false, urlYx);
                        }
                        break;
                    case 7:
                        String url7 = bounEntity.url+"&token="+mSh.getUserToken();
                        X5WebViewActivity.startMyPj(getActivity(), false, url7);
                        break;
                    case 8:
                        String url8 = bounEntity.url+"&code="+mSh.getHbYqm();
                        X5WebViewActivity.startMyPj(getActivity(), false, url8);
                        break;
                    case 9:
                        if (Tools.isNetWork(getActivity())) {
                            if (StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                                OneLogUi.getInstance(HomeFragment.this).onekeyRegistConfig(getActivity());
                            } else {
                                String url1 = "https://m.store.example/activity1/index?unbind=1&code=" + mSh.getHbYqm();
                                X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url1);
                            }
                        } else {
                            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                        }
                        break;
                    case 10:
                        break;
                    default:
                        X5WebViewActivity.startMyPj(getActivity(), false, bounEntity.url);
                        break;
                }
            }
        });
        mHDPopupWindow.setFocusable(false);
        mHDPopupWindow.setOutsideTouchable(false);
        mHDPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                img_hd.setVisibility(View.VISIBLE);
                Glide.with(App.getMContext()).asBitmap().load(entity.min_pic).fitCenter().into(img_hd);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        // The animation style must be set before showAtLocation to apply to this showing.
        mHDPopupWindow.setAnimationStyle(R.style.popupwindow_menu_anim_style);
        mHDPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mHDPopupWindow.update();
    }


    @Override
    public void onSucCallBack(int ftag) {
        if (ftag == 1) {
            CustomProgress.closePD(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Collection<Broccoli> collection = adapter.mViewPlaceholderManager.values();
        for (Broccoli broccoli : collection) {
            broccoli.removeAllPlaceholders();
        }
        Collection<Broccoli> collections = ptAdapter.mViewPlaceholderManager.values();
        for (Broccoli broccoli : collections) {
            broccoli.removeAllPlaceholders();
        }
        adapter.mViewPlaceholderManager.clear();
        ptAdapter.mViewPlaceholderManager.clear();
        if(mSh.getADIsShowNew()==0){
            destoryAd();
        }
    }

    private void requestInteractTemplateAD() {
        // The SDK must already be initialized elsewhere; otherwise this only logs and returns.
        if (!ReaperAdSDK.isInited()) {
            Log.e(TAG, "ReaperAdSDK is not init");
            return;
        }
        String posid = "YOUR_REAPER_POS_ID";
        // A page view for the position is reported before the load, then the listener below
        // receives the load and render events.
        ReaperAdSDK.getLoadManager().reportPV(posid);
        ReaperAdSpace adSpace = new ReaperAdSpace(posid);
        ReaperAdSDK.getLoadManager().loadInteractionAd(adSpace, createInteractionExpressAdListener());
    }
    /**
     * 插屏广告请求回调与处理
     */
    private InteractionExpressAdListener createInteractionExpressAdListener() {
        // Keeps the first loaded ad and shows it once rendering succeeds. Closing it sets
        // ADIsShowAct to 1, and initView shows neither provider while that flag stays 1. A render
        // failure destroys only the ad passed to that callback.
        return new InteractionExpressAdListener() {
            @Override
            public void onInteractionExpressAdLoaded(List<InteractionExpressAdCallBack> list) {
                Log.i(TAG, "onInteractionExpressAdLoaded");
                if (list != null && list.size() > 0) {
                    expressAdCallBack = list.get(0);
                }
            }

            @Override
            public void onAdClosed(InteractionExpressAdCallBack interactionExpressAdCallBack) {
                Log.i(TAG, "onAdClosed");
                // This flag blocks every later interstitial in initView.
                mSh.setADIsShowAct(1);
            }

            @Override
            public void onAdClicked(InteractionExpressAdCallBack interactionExpressAdCallBack) {
                Log.i(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow(InteractionExpressAdCallBack interactionExpressAdCallBack) {
                Log.i(TAG, "onAdShow");
            }

            @Override
            public void onRenderFail(InteractionExpressAdCallBack interactionExpressAdCallBack, String reason, int code) {
                Log.i(TAG, "onRenderFail msg: " + reason + " , code: " + code);
                interactionExpressAdCallBack.destroy();
            }

            @Override
            public void onRenderSuccess(InteractionExpressAdCallBack interactionExpressAdCallBack) {
                Log.i(TAG, "onRenderSuccess");
                // The stored first ad is the one shown, whichever callback object reported
                // success.
                if(expressAdCallBack!=null) {
                    expressAdCallBack.showInteractionExpressAd(getActivity());
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.e(TAG, "onFailed, requestId: " + code + ", errMsg: " + message);
            }
        };
    }

    /**
     * 广告销毁
     */
    private void destoryAd() {
        // Releases the held ad if one was loaded; onDestroy calls this only for provider 0.
        Log.i(TAG, "destoryAd");
        if (expressAdCallBack != null) {
            expressAdCallBack.destroy();
        }
    }

}
