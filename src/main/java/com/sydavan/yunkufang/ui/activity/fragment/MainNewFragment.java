/*
 * Shows a shop list in a sticky-header recycler inside a pull-to-refresh layout, fed by the
 * presenter's getDataInfo requests for page 1 or later pages of 15 items. updataShopList receives
 * every list result. Flag 0 appends a load-more page, or replaces the list, caches it by type and
 * then asks for banners and counters. Flags 1 and 2 fall back to the list cached for the current
 * type. The banner and counter results arrive in updataInfo and getTJCount and fill the adapter's
 * banner holder. Paging state lives in page, isMoreComp, mIsLoadingMore and
 * mIsShowLoadingMoreView, and a refresh or a tab switch resets it. A consent popup is shown
 * through a main-looper handler while the stored show code is 0.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.BannerEntity;
import com.sydavan.yunkufang.modle.entity.CityIdEntity;
import com.sydavan.yunkufang.modle.entity.HBEntity;
import com.sydavan.yunkufang.modle.entity.ImgEntity;
import com.sydavan.yunkufang.modle.entity.MsgStateEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.TJEntity;
import com.sydavan.yunkufang.modle.entity.TwoCodeEntity;
import com.sydavan.yunkufang.ui.activity.TJActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.MainNewAdapter;
import com.sydavan.yunkufang.ui.contract.DemoFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.DemoFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.ui.weiget.pinRecycler.PinnedHeaderItemDecoration;
import com.sydavan.yunkufang.ui.weiget.pinRecycler.StickyRecyclerView;
import com.sydavan.yunkufang.view.MyClickableSpan;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh layout's delegate, the adapter's tab callback and the
 * banner click listener. Several presenter callbacks are left empty.
 */
public class MainNewFragment extends BaseFragment<DemoFragmentPstImpl> implements DemoFragmentContract.DemoFragmentView,BGARefreshLayout.BGARefreshLayoutDelegate
        ,MainNewAdapter.myItemOclick, OnBannerListener, OneLogUi.OnOneLogListener {


    /**
     * The generated view binder assigns this and the next field from the layout, so they are
     * package-private and become null after unbind.
     */
    StickyRecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;

    LinearLayoutManager manager;
    MainNewAdapter adapter;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Set only by a load-more that really started. endLoadingMore hides the footer only when this
     * and mIsLoadingMore are both true.
     */
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    View mLoadMoreFooterView;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * setCity parses these, but every request here reads its coordinates from mSh.
     */
    private double lat, lon;
    private String city;
    /**
     * Selects the list to request and the cache slot updataShopList writes or restores. It starts
     * at 13, the same value tab id 0 sets.
     */
    private int type = 13;

    /**
     * Request code passed with the TJActivity intent from a banner tap.
     */
    private static final int TJSHOP_CODE = 4;

    /**
     * A second preference store (instance 1) that keeps the last first page per type, the banner
     * list and the counter list, so initCacheData can fill the screen before any response.
     */
    SharePrefHelper cacheSh = SharePrefHelper.getInstance(1);

    /**
     * Bound to the main looper so showSurePopBtn runs on the UI thread. The message's contents are
     * ignored.
     */
    private Handler HandlerPop = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSurePopBtn();
        }
    };
    private PopupWindow mSurePopupWindow;
    /**
     * Filled only by setzsList.
     */
    private List<String> oneList = new ArrayList<>();
    private List<String> twoList = new ArrayList<>();


    /**
     * Message 1 clears adapter.isFlush. Tab switches that show a list already in memory set
     * isFlush and send this one second later.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.isFlush = false;
            }
        }
    };

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void initView(View rootView) {
        manager = new LinearLayoutManager(App.getMContext(), LinearLayoutManager.VERTICAL, false);
        // Starts with no data. initCacheData or the first response fills it through setData.
        adapter = new MainNewAdapter(null, getActivity());

        recycler.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        //  2.设置下拉刷新和上啦加载更多的风格    参数1：应用程序上下文，参数2：是否具有上啦加载更多功能
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        //  设置下拉头部和加载更多的样式
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        // Kept so showLoadingMoreView and endLoadingMore can toggle the footer's visibility
        // directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        // The holder must be fully configured here, since the layout takes its header and footer
        // views from it.
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new PinnedHeaderItemDecoration());
        // Tab taps in the adapter's title row come back to myItemOnclick.
        adapter.SetItemOnclick(this);

        // Runs after setAdapter because it pushes data into the adapter.
        initCacheData();
    }

    /**
     * The list from the last flag-0 result. Flag 2 empties it when not loading more.
     */
    List<ShopEntity.ShopItemEntity> list;
    /**
     * Set once a page has fewer than 15 items or no list. After that, load-more shows a toast and
     * makes no request until a refresh or tab switch clears the flag.
     */
    private boolean isMoreComp = false;
    private int page = 1;
    /**
     * Rotating banner entries. OnBannerClick indexes this list by the tapped position.
     */
    List<ImgEntity> banList = new ArrayList<>();

    /**
     * Mirrors what the adapter currently shows. The next three lists keep per-type copies: tjList
     * for 7, rlList for 13 and lsdList for 11.
     */
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();
    List<ShopEntity.ShopItemEntity> tjList = new ArrayList<>();
    List<ShopEntity.ShopItemEntity> rlList = new ArrayList<>();
    List<ShopEntity.ShopItemEntity> lsdList = new ArrayList<>();

    @Override
    protected void initListener() {
        // Routes pull-to-refresh and load-more to the two onBGARefreshLayout callbacks below.
        mSwipeRefreshLayout.setDelegate(this);

    }

    /**
     * Shows the type-13 list saved earlier before any request is made, and does nothing when the
     * cache has no list. The cast needs the cache to return an ArrayList. endRefreshing is posted
     * 800 ms later.
     */
    private void initCacheData() {
        if (cacheSh.getRLList() != null) {
            rlList = cacheSh.getRLList();
            adapter.isFlush = true;
            entities.clear();
            entities.addAll(rlList);
            adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) rlList);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.endRefreshing();
                }
            }, 800);
        }
    }

    /**
     * Agreeing stores code 1, so once agreed this shows nothing. Cancelling stores 0, so the next
     * call shows the popup again.
     */
    public void showYs() {
        int code = mSh.getShowCode();
        if (code == 0) {
            HandlerPop.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * Appends a lead-in and two tips, each wrapped whole in a MyClickableSpan built from its own
     * text. Because the text is appended, calling this twice on one view doubles it.
     */
    private void initTip(TextView view) {
        String content1 = "点击查看";
        String tip1 = "《云库房隐私政策》";
        String tip2 = "《用户协议》";

        SpannableString spanContent1 = new SpannableString(content1);

        SpannableString spanTip1 = new SpannableString(tip1);

        SpannableString spanTip2 = new SpannableString(tip2);


        ClickableSpan clickableSpan2 = new MyClickableSpan(getActivity(), tip1);

        ClickableSpan clickableSpan4 = new MyClickableSpan(getActivity(), tip2);


        // Spanning 0 to length covers the whole tip. INCLUSIVE_EXCLUSIVE means text inserted later
        // at the start would join the link.
        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spanTip2.setSpan(clickableSpan4, 0, tip2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        view.append(spanContent1);

        view.append(spanTip1);

        view.append(spanTip2);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Inflates the consent layout into a full-screen popup and dims the host window to half alpha
     * while it shows. Agree stores show code 1 and dismisses. Cancel stores 0, dismisses and
     * finishes the host activity. Either way the dismiss listener restores alpha 1.
     */
    private void showSurePopBtn() {
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_ysxy, null, false);
        TextView tv_click = (TextView) popupLayout.findViewById(R.id.tv_click);
        initTip(tv_click);
        TextView tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);
        TextView tv_agree = (TextView) popupLayout.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setShowCode(1);
                mSurePopupWindow.dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setShowCode(0);
                mSurePopupWindow.dismiss();
                getActivity().finish();
            }
        });
        // The constructor's focusable flag is overridden on the next line. With outside touches
        // also off, the two button listeners are the dismiss path set up here.
        mSurePopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Dims the window only after the dismiss listener is in place, so every dismissal restores
        // full alpha.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mSurePopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }

    /**
     * Re-requests page 1 only when type is 7. Any other type leaves the list as it is.
     */
    public void flushTjList() {
        if (type == 7) {
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
        }
    }

    /**
     * Copies the elements, so later changes to the caller's lists do not reach these. A null
     * argument throws.
     */
    public void setzsList(List<String> onList, List<String> twList) {
        oneList.clear();
        twoList.clear();
        oneList.addAll(onList);
        twoList.addAll(twList);
    }

    @Override
    protected void doBeforeInitView() {
    }

    @Override
    protected void doAfterInitView() {

    }

    /**
     * Requests page 1 with isMore false, so the result takes updataShopList's replace-and-cache
     * path. The page field is not reset here.
     */
    public void loadInfo() {
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
    }


    @Override
    protected DemoFragmentPstImpl createPresenter() {
        return new DemoFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * The city argument only acts as a non-null check. The stored value comes from mSh.getCity().
     * Coordinates are parsed only when lat is non-empty. A non-numeric lat or lon then throws
     * NumberFormatException, and a null lon throws NullPointerException.
     */
    public void setCity(String city, String lat, String lon) {
        if (city != null) {
            this.city = mSh.getCity();
        }
        if (!StringUtil.isNullOrEmpty(lat)) {
            this.lat = Double.parseDouble(lat);
            this.lon = Double.parseDouble(lon);
        }

    }

    /**
     * Only flag 0 is handled. It keeps the rotating entries for click lookup, caches them, and
     * shows or hides the activity banner in the adapter's banner holder depending on whether
     * entity.market has items.
     */
    @Override
    public void updataInfo(int flag, BannerEntity entity) {

        switch (flag) {
            case 0:
                banList.clear();
                banList = entity.rotate;
                // The adapter must have bound its banner holder before this response arrives.
                MainNewAdapter.BannerHolder bh = adapter.bannerHolder;
                cacheSh.putBannerList(entity.rotate);
                List<String> images = new ArrayList<>();
                List<String> images_hd = new ArrayList<>();
                if (entity != null) {
                    for (int i = 0; i < entity.rotate.size(); i++) {
                        images.add(entity.rotate.get(i).pic);
                    }
                    if (entity.market != null && entity.market.size() > 0) {
                        bh.hd_banner.setVisibility(View.VISIBLE);
                        for (int i = 0; i < entity.market.size(); i++) {
                            images_hd.add(entity.market.get(i).pic);
                        }
                    } else {
                        bh.hd_banner.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * position indexes banList, so the banner's order must match entity.rotate. The entry's type
     * string is parsed as an int, and a non-numeric type throws. 0 opens or installs an app by a
     * fixed package name. 1 and 3 need login. 2 opens the url. 4 opens it with the token. Any
     * other number does nothing.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        ImgEntity entity = banList.get(position);
        switch (Integer.parseInt(entity.type)) {
            case 0:
                if (Tools.isApkInstalled(getActivity(), "com.cloudwallet")){
                    Tools.startActivityForApp(getActivity(), "com.cloudwallet");
                }else {
                    Tools.openAppMarket(getActivity(), "com.cloudwallet");
                }
                break;
            case 1:
                // Prompts one-key login only when both token and user id are empty, while case 3
                // prompts when either is empty. onSucCallBack with flag 1 closes the progress
                // dialog shown here.
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    Intent intent2 = new Intent(getActivity(), TJActivity.class);
                    startActivityForResult(intent2, TJSHOP_CODE);
                }
                break;
            case 2:
                X5WebViewActivity.startMyPj(getActivity(), false, entity.url);
                break;
            case 4:
                // The token is attached by plain concatenation as the url's only query parameter.
                String url = entity.url + "?token=" + mSh.getUserToken();
                X5WebViewActivity.startMyPj(getActivity(), false, url);
                break;
            case 3:
                if (StringUtil.isNullOrEmpty(mSh.getUserId())||StringUtil.isNullOrEmpty(mSh.getUserToken())){
                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }else {
                    // Appends the stored invite code as the last parameter, then passes both the
                    // code and the address to yqhtml.
                    String url1 = "https://m.store-app.example/activity1/index?unbind=1&inviteCode=" + mSh.getHbYqm();
                    X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url1);
                }

                break;
        }

    }


    @Override
    public void onSucCallBack(int flag) {
        if (flag == 1) {
            CustomProgress.closePD(getActivity());
        }
    }


    /**
     * Every list result comes here. Flag 0 appends (isMore) or replaces, caches and fetches
     * banners and counters. Flags 1 and 2 without isMore clear the adapter and show the cached
     * list for type, and with isMore they change nothing in the switch. The end check after the
     * switch runs for every flag.
     */
    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
        switch (flag) {
            case 0:
                // Flag 0 dereferences shopEntity, so it needs a non-null entity and list.
                list = shopEntity.list;
                if (isMore){
                    // A full page of 15 keeps load-more open. For example, pages of 15, 15 and 12
                    // stop after the third.
                    if (shopEntity.list.size() < 15) {
                        isMoreComp = true;
                    }
                    // Called while mIsLoadingMore is still true, so the footer is really hidden
                    // before the flags are cleared.
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    entities.addAll(shopEntity.list);
                    adapter.addDatas(shopEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                }else {
                    // Clears any earlier end-of-list mark first, since a fresh first page starts
                    // paging over.
                    isMoreComp = false;
                    if (shopEntity.list.size() < 15) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    // Only types 13, 11 and 7 are cached. Any other type still shows the result
                    // but keeps no copy.
                    switch (type) {

                        case 13:
                            cacheSh.putRLList(shopEntity.list);
                            rlList.clear();
                            rlList.addAll(shopEntity.list);
                            break;
                        case 11:
                            cacheSh.putLSList(shopEntity.list);
                            lsdList.clear();
                            lsdList.addAll(shopEntity.list);
                            break;
                        case 7:
                            cacheSh.putTZList(shopEntity.list);
                            tjList.clear();
                            tjList.addAll(shopEntity.list);
                            break;
                    }
                    // isFlush is set before setData so the adapter sees it during this refill. The
                    // cast needs the response list to be an ArrayList.
                    adapter.isFlush = true;
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    mSwipeRefreshLayout.endRefreshing();

                    //首刷拿到列表请求其他
                    mPresenter.getImgInfo();
                    mPresenter.reqMainTJ();
                }

                break;
            case 1:
                // Ends the refresh animation after 800 ms, and also right away below when not
                // loading more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                    }
                }, 800);
                if (!isMore) {
                    adapter.clear();
                    switch (type) {

                        case 13:
                            // Each known type swaps its in-memory copy for the cached one. Any
                            // other type shows an empty list.
                            rlList = cacheSh.getRLList();
                            entities.clear();
                            entities.addAll(rlList);
                            break;
                        case 11:
                            lsdList = cacheSh.getLSList();
                            entities.clear();
                            entities.addAll(lsdList);
                            break;
                        case 7:
                            tjList = cacheSh.getTZList();
                            entities.clear();
                            entities.addAll(tjList);
                            break;
                        default:
                            entities.clear();
                            break;
                    }
                    adapter.isFlush = true;
                    adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) entities);
                    mSwipeRefreshLayout.endRefreshing();
            }
                break;

            // Restores the cached list like flag 1 but without the delayed endRefreshing, and also
            // empties the last flag-0 page.
            case 2:
                if (!isMore) {
                    if (list != null&&list.size()>0) {
                        list.clear();
                    }
                    adapter.clear();
                    switch (type) {

                        case 13:
                            rlList = cacheSh.getRLList();
                            entities.clear();
                            entities.addAll(rlList);
                            adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) entities);
                            break;
                        case 11:
                            lsdList = cacheSh.getLSList();
                            entities.clear();
                            entities.addAll(lsdList);
                            adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) entities);
                            break;
                        case 7:
                            tjList = cacheSh.getTZList();
                            entities.clear();
                            entities.addAll(tjList);
                            adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) entities);
                            break;
                        default:
                            entities.clear();
                            break;
                    }
                    adapter.isFlush = true;
                    adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) entities);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;

        }
        // No list, or fewer than 15 items, marks the end. For example, a 7-item refill sets
        // isMoreComp, so the next load-more only shows a toast.
        if (shopEntity != null && shopEntity.list != null) {
            if (shopEntity.list.size() < 15) {
                isMoreComp = true;
                endLoadingMore();
            }
        } else {
            isMoreComp = true;
            endLoadingMore();
        }
    }

    @Override
    public void getCityList(int flag, CityIdEntity entity) {

    }

    @Override
    public void getShopCode(int flag, TwoCodeEntity twoCodeEntity) {

    }

    @Override
    public void showData(int flag, MsgStateEntity stateEntity, int status) {

    }

    @Override
    public void voteCallback(int flag) {

    }

    @Override
    public void getTJCount(int flag, TJEntity tjEntity) {

        // Only flag 0 is handled. It caches the counters and rebuilds the banner holder's vf
        // children: removeAllViews stops repeated responses from stacking, then one
        // notifice_layout view is added per item with its title and count.
        switch (flag) {
            case 0:
                MainNewAdapter.BannerHolder bh = adapter.bannerHolder;
                cacheSh.putVPList(tjEntity.list);
                bh.vf.removeAllViews();
                for (TJEntity.TJItem entity : tjEntity.list) {
                    View view = View.inflate(getActivity(), R.layout.notifice_layout, null);
                    TextView text1 = (TextView) view.findViewById(R.id.text1);
                    TextView text2 = (TextView) view.findViewById(R.id.text2);
                    text1.setText(entity.title);
                    text2.setText(entity.count);
                    bh.vf.addView(view);

                }
                break;
        }
    }

    @Override
    public void getHB(int flag, HBEntity entity, int state) {

    }

    @Override
    public void getChaiHB(int flag) {

    }

    @Override
    public void getMyInfo(int flag, MyInfoEntity myInfoEntity) {

    }


    /**
     * 显示加载更多视图
     */
    private void showLoadingMoreView() {
        // Switches the holder to its loading state, shows the footer and scrolls to the bottom so
        // the footer is in view.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {//如果是真正加载更多
            // The footer is hidden only if showLoadingMoreView revealed it, otherwise only the
            // flag is cleared. When no load-more is running this does nothing, so updataShopList
            // can call it after every result.
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets paging before asking for page 1. The result reaches updataShopList with isMore
        // false.
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With isMoreComp set, this shows a toast and returns without a request, so page stays
        // put. Otherwise it shows the footer, increments page and requests that page with isMore
        // true. Both branches return false.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
            return false;
        }
        page++;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, true);

        return false;
    }

    @Override
    public void myItemOnclick(View view, int id, int scrollpositon) {

        // The adapter must have bound its title holder before a tab tap.
        MainNewAdapter.TitleHolder title = adapter.titleHolder;

        // Ids 0, 1 and 2 set type to 13, 1 and 11 and reset paging. The chosen title becomes 18sp
        // dark with its underline shown, and the others become 14sp grey with their underlines
        // invisible. If the tab's list in memory (rlList, tjList, lsdList) has items it is shown
        // at once and isFlush is cleared a second later. Otherwise page 1 is requested.
        switch (id) {
            case 0://rqhd
                type = 13;
                page = 1;
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                title.textView_fjdp.setTextColor(getActivity().getResources().getColor(R.color.gry));
                title.textView_fjdp.setTextSize(14);
                title.view_fjdp.setVisibility(View.INVISIBLE);

                title.textView_ppls.setTextColor(getActivity().getResources().getColor(R.color.gry));
                title.textView_ppls.setTextSize(14);
                title.view_ppls.setVisibility(View.INVISIBLE);

                title.textView_rqhd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                title.view_rqhd.setVisibility(View.VISIBLE);
                title.textView_rqhd.setTextSize(18);
                if (rlList.size() > 0) {
                    adapter.isFlush = true;
                    entities.clear();
                    entities.addAll(rlList);
                    adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) rlList);
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
                }
                break;
            case 1://fjdp
                type = 1;
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                title.textView_fjdp.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                title.textView_fjdp.setTextSize(18);
                title.view_fjdp.setVisibility(View.VISIBLE);

                title.textView_ppls.setTextColor(getActivity().getResources().getColor(R.color.gry));
                title.textView_ppls.setTextSize(14);
                title.view_ppls.setVisibility(View.INVISIBLE);

                title.textView_rqhd.setTextColor(getActivity().getResources().getColor(R.color.gry));
                title.view_rqhd.setVisibility(View.INVISIBLE);
                title.textView_rqhd.setTextSize(14);
                page = 1;
                if (tjList.size() > 0) {
                    adapter.isFlush = true;
                    entities.clear();
                    entities.addAll(tjList);
                    adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) tjList);
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
                }
                break;
            case 2://ppls
                type = 11;
                page = 1;
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                title.textView_fjdp.setTextColor(getActivity().getResources().getColor(R.color.gry));
                title.textView_fjdp.setTextSize(14);
                title.view_fjdp.setVisibility(View.INVISIBLE);

                title.textView_ppls.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                title.textView_ppls.setTextSize(18);
                title.view_ppls.setVisibility(View.VISIBLE);

                title.textView_rqhd.setTextColor(getActivity().getResources().getColor(R.color.gry));
                title.view_rqhd.setVisibility(View.INVISIBLE);
                title.textView_rqhd.setTextSize(14);
                if (lsdList.size() > 0) {
                    adapter.isFlush = true;
                    entities.clear();
                    entities.addAll(lsdList);
                    adapter.setData((ArrayList<ShopEntity.ShopItemEntity>) lsdList);
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
                }
                break;
        }
    }
}
