/*
 * Drives the home tab of the main screen: a RecyclerView of shops under an inflated header that
 * holds banners, category shortcuts, a marquee of counts and three list tabs, plus a copy of those
 * tabs that appears at the top once the header scrolls away. Clicks and pull gestures call the
 * DemoFragmentPstImpl presenter, which answers through the DemoFragmentView callbacks (updataInfo,
 * updataShopList, getHB, voteCallback and others) that update views and the fields they share.
 * Paging state lives in page, type, isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView, and
 * every list request uses a page size of 15. Login state is read from SharePrefHelper, and
 * logged-out users are sent to one-key login before protected actions. initView must run before
 * any callback, because it inflates the header and builds the adapter and refresh holder that the
 * callbacks use.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SDFileHelper;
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
import com.sydavan.yunkufang.twocode.android.CaptureActivity;
import com.sydavan.yunkufang.twocode.bean.ZxingConfig;
import com.sydavan.yunkufang.ui.adapter.DemoAdapter;
import com.sydavan.yunkufang.ui.contract.DemoFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.DemoFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.FloatButton;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.view.MyClickableSpan;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.VerticalSwitchTextView;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the presenter and also as the click, banner, adapter, refresh-layout and
 * one-key-login listener, so all user input and all presenter results meet in this one class and
 * share its fields.
 */
public class MainFragment extends BaseFragment<DemoFragmentPstImpl> implements DemoFragmentContract.DemoFragmentView, OnBannerListener, View.OnClickListener, DemoAdapter.OnEditClickListener, DemoAdapter.OnZanClickListener, DemoAdapter.OnItemClickListener , BGARefreshLayout.BGARefreshLayoutDelegate, OneLogUi.OnOneLogListener {


    /**
     * Request code for the city picker; onActivityResult acts on it only when resultCode is
     * Activity.RESULT_OK and the result carries a CITY extra.
     */
    public static final int REQUEST_CODE=1;
    /**
     * Request code for the QR scanner started from img_sm or img_smsy; its result is parsed in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN=11;
    /**
     * Set in initView by casting the host activity, so hosting this fragment in any other activity
     * throws ClassCastException there; img_kfcx clicks call cxMethod on it.
     */
    MainActivity activity;
    @BindView(R.id.img_message)
    ImageView img_message;
    @BindView(R.id.img_sm)
    ImageView img_sm;
    @BindView(R.id.view_tj)
    ImageView view_tj;
    @BindView(R.id.view_lsd)
    ImageView view_lsd;
    @BindView(R.id.view_rl)
    ImageView view_rl;
//顶部切换功能
    @BindView(R.id.rela_type_sy)
    RelativeLayout rela_type_sy;
    /**
     * Views whose ids end in sy make up the sticky tab bar inside rela_type_sy; onClick restyles
     * them together with the header tabs so both bars always show the same selected tab.
     */
    @BindView(R.id.linear_messagesy)
    LinearLayout relative_sy;
    @BindView(R.id.img_messagesy)
    ImageView img_messagesy;
    @BindView(R.id.img_smsy)
    ImageView img_smsy;
    @BindView(R.id.linear_ytjsy)
    LinearLayout linear_ytjsy;
    @BindView(R.id.linear_lsdsy)
    LinearLayout linear_lsdsy;
    @BindView(R.id.linear_yrlsy)
    LinearLayout linear_yrlsy;
    @BindView(R.id.textView_tjsy)
    TextView textView_tjsy;
    @BindView(R.id.textView_lsdsy)
    TextView textView_lsdsy;
    @BindView(R.id.textView_rlsy)
    TextView textView_rlsy;
    @BindView(R.id.view_tjsy)
    ImageView view_tjsy;
    @BindView(R.id.view_lsdsy)
    ImageView view_lsdsy;
    @BindView(R.id.view_rlsy)
    ImageView view_rlsy;
//    底部浮动功能
    @BindView(R.id.floatButton)
    FloatButton floatButton;
    @BindView(R.id.img_mytwoma)
    ImageView img_mytwoma;
    @BindView(R.id.img_mytwomasy)
    ImageView img_mytwomasy;
    @BindView(R.id.relative_search1)
    RelativeLayout relative_search1;
    @BindView(R.id.relative_city)
    RelativeLayout relative_city;
    RelativeLayout relative_normal;
    /**
     * Inflated once in initView and handed to the adapter as its header row; header widgets, the
     * marquee and the VerticalSwitchTextViews in showTj are all found through it.
     */
    View header;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created in initView, while the recycler is given its own OffsetLinearLayoutManager;
     * updataShopList scrolls through the recycler's own layout manager instead.
     */
    LinearLayoutManager manager;
    @BindView(R.id.relative_title1)
    RelativeLayout relative_title1;
    @BindView(R.id.linear_ytj)
    LinearLayout linear_ytj;
    @BindView(R.id.linear_yrl)
    LinearLayout linear_yrl;
    @BindView(R.id.linear_lsd)
    LinearLayout linear_lsd;
    @BindView(R.id.textView_tj)
    TextView textView_tj;
    @BindView(R.id.textView_lsd)
    TextView textView_lsd;
    @BindView(R.id.textView_rl)
    TextView textView_rl;
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Header height in pixels, filled by header.post after the first layout; until then it is 0,
     * so any scroll distance of 100 or more counts as past the header in mHandler.
     */
    int height;
    DemoAdapter adapter;
    /**
     * Marquee inside the header; getTJCount adds one view per count item and setUserVisibleHint
     * starts or stops flipping.
     */
    ViewFlipper vf;
    TextView tv_all,tv_meishi,tv_gouwu,tv_meifa,tv_xiuxian,tv_NoData;
    Banner banner,hd_banner;
    ImageView img_gif;
    /**
     * True only between a load-more start with pages remaining and the next endLoadingMore;
     * endLoadingMore uses it to decide whether the footer must be hidden.
     */
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;
    /**
     * 刷新控件
     */
    @BindView(R.id.mSwipeRefreshLayout)
    BGARefreshLayout mSwipeRefreshLayout;
    /**
     * 刷新控件样式
     */
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;//刷新样式
    /**
     * One-based page index: reset to 1 on pull-to-refresh, tab switch and city change, and
     * incremented once per load-more gesture that requests; every request asks for 15 rows per page.
     */
    private int page=1;//当前页
    SharePrefHelper mSh=SharePrefHelper.getInstance();
    CityIdEntity cityIdEntity;
    /**
     * Shop QR data from getShopCode flag 0; img_mytwomasy is made visible only when its qrcode is
     * non-empty, so that button is reachable only after this is set.
     */
    private TwoCodeEntity skcode;
    /**
     * Current city name, taken from SharePrefHelper in setCity or from the city picker result, and
     * sent with every list request.
     */
    private String city;
    /**
     * List category sent to getDataInfo and mirrored into adapter.itemType: 13 at start, and the
     * tabs set 1, 13 or 11; onItemClick, onActivityResult and flushTjList also test for 7, which
     * none of the tabs here assign.
     */
    private int      type=13;
    /**
     * Coordinates parsed in setCity and used only in the shop detail URL for types 1, 11 and 13;
     * other requests read lat and lng straight from SharePrefHelper.
     */
    private double lat;
    private double lon;
    /**
     * entityid, tjposition, checkBox and tv_tj hold the row of the vote now in flight; zan_tj
     * stores them and voteCallback updates that row, so a second tap before the answer replaces
     * the first row's references.
     */
    private String entityid;
    private int tjposition;
    private ImageView checkBox;
    TextView tv_tj;
    /**
     * Records whether the last tab tap came from the sticky bar; when true, updataShopList asks
     * for a scroll to position 3 after new data arrives.
     */
    private boolean isSy;
    /**
     * mTSPopupWindow is the red packet popup built by showHB and mSurePopupWindow is the consent
     * popup built by showSurePopBtn; each is rebuilt on every show.
     */
    private PopupWindow mTSPopupWindow;
    private PopupWindow mSurePopupWindow;
    /**
     * Last measured header height, cached by getDistance while the header is the first visible row
     * and reused after it scrolls out.
     */
    private int headerHeight;

    //列表滚过头部后显示顶部切换栏
    Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Example: with height 900, a scroll distance of 1050 gives h = 950, which is at least
            // 900, so the sticky bar shows; a distance of 950 gives 850 and hides it. The 100
            // pixel offset makes the bar appear only after the header has scrolled 100 pixels
            // beyond its own height.
            int h=message.arg1-100;
            if(h>=height){
                rela_type_sy.setVisibility(View.VISIBLE);
            }else{
                rela_type_sy.setVisibility(View.GONE);
            }
            return true;
        }
    });
    /**
     * Clears the loading flag, ends the holder's loading animation and hides the footer in one
     * step; it changes views, so it has to run on the main thread.
     */
    private Runnable mDelayHiddenLoadingMoreViewTask=new Runnable() {
        @Override
        public void run() {
            mIsLoadingMore = false;
            meiTuanRefreshViewHolder.onEndLoadingMore();
            mLoadMoreFooterView.setVisibility(View.GONE);
        }
    };
    /**
     * Bound to the main looper, so any message, whatever its what field or sending thread, opens
     * the consent popup on the UI thread.
     */
    private Handler HandlerPop=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showSurePopBtn();
        }
    };

    /**
     * Takes no arguments; setBundle does nothing, so all state comes from later calls such as
     * setCity.
     */
    public static MainFragment getInstance(){
        MainFragment mainFragment=new MainFragment();
        return mainFragment;
    }

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        activity= (MainActivity) getActivity();
        // Gives FloatButton the full display size in pixels, which it needs before the user can
        // move it.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        floatButton.setScreenHeight(dm.heightPixels);
        floatButton.setScreenWidth(dm.widthPixels);
        // Vertical layout manager built on the application context; the recycler below gets an
        // OffsetLinearLayoutManager instead.
        manager=new LinearLayoutManager(App.getMContext(), LinearLayoutManager.VERTICAL,false);
        adapter=new DemoAdapter(getActivity(),this,this);
        recycler.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // Passing recycler as parent with attachToRoot false gives the header RecyclerView-style
        // layout params without adding it, because the adapter adds it as its header row.
        header=LayoutInflater.from(getActivity()).inflate(R.layout.main_header, recycler, false);
        // getHeight is 0 before layout, so the height is read in a posted runnable that runs after
        // the header has been measured.
        header.post(new Runnable() {
            @Override
            public void run() {
                height = header.getHeight();
            }
        });
        vf = header.findViewById(R.id.marquee_view);
        // These lookups replace the ButterKnife-bound references with the matching views inside
        // the inflated header, so the later restyling in onClick changes the header's copies of
        // the tabs.
        linear_ytj= (LinearLayout) header.findViewById(R.id.linear_ytj);
        linear_ytj.setOnClickListener(this);
        textView_tj= (TextView) header.findViewById(R.id.textView_tj);
        view_tj= (ImageView) header.findViewById(R.id.view_tj);
        linear_yrl= (LinearLayout) header.findViewById(R.id.linear_yrl);
        linear_yrl.setOnClickListener(this);
        textView_rl= (TextView) header.findViewById(R.id.textView_rl);
        view_rl= (ImageView) header.findViewById(R.id.view_rl);
        linear_lsd= (LinearLayout) header.findViewById(R.id.linear_lsd);
        linear_lsd.setOnClickListener(this);
        textView_lsd= (TextView) header.findViewById(R.id.textView_lsd);
        tv_NoData= (TextView) header.findViewById(R.id.tv_NoData);
        view_lsd= (ImageView) header.findViewById(R.id.view_lsd);
        ImageView img_yq= (ImageView) header.findViewById(R.id.img_yq);
        ImageView img_dprl= (ImageView) header.findViewById(R.id.img_dprl);
        img_dprl.setOnClickListener(this);
        ImageView img_kfcx= (ImageView) header.findViewById(R.id.img_kfcx);
        img_kfcx.setOnClickListener(this);
        ImageView img_djhy= (ImageView) header.findViewById(R.id.img_djhy);
        img_djhy.setOnClickListener(this);
        img_yq.setOnClickListener(this);
        TextView tv_gouwu_header= (TextView) header.findViewById(R.id.tv_gouwu_header);
        tv_gouwu_header.setOnClickListener(this);
        TextView tv_meishi_header= (TextView) header.findViewById(R.id.tv_meishi_header);
        tv_meishi_header.setOnClickListener(this);
        TextView tv_xiuxian_header= (TextView) header.findViewById(R.id.tv_xiuxian_header);
        tv_xiuxian_header.setOnClickListener(this);
        TextView tv_meifa_header= (TextView) header.findViewById(R.id.tv_meifa_header);
        tv_meifa_header.setOnClickListener(this);
        TextView tv_all_header= (TextView) header.findViewById(R.id.tv_all_header);
        tv_all_header.setOnClickListener(this);
        RelativeLayout relative_search= (RelativeLayout) header.findViewById(R.id.relative_search);
        relative_search.setOnClickListener(this);
        banner = header.findViewById(R.id.banner);
        hd_banner = header.findViewById(R.id.hd_banner);
        // Hidden at start; updataInfo shows it only when the banner response has market entries.
        hd_banner.setVisibility(View.GONE);
        // The header is given to the adapter before setAdapter, so the first bind already includes
        // it.
        adapter.setHeader(header);
        // The second constructor argument turns on loading-more, which is what makes
        // BGARefreshLayout call onBGARefreshLayoutBeginLoadingMore.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer view is kept so showLoadingMoreView and endLoadingMore can switch its
        // visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // Banner images are requested here only when a non-zero show code is stored; the consent
        // popup stores 1 on agree and then makes the same request itself.
        if(mSh.getShowCode()!=0){
            mPresenter.getImgInfo();
        }

        // Asks for the counts that getTJCount turns into marquee pages.
        mPresenter.reqMainTJ();
        // Each scroll event sends a fresh Message with the current distance to mHandler, which
        // shows or hides the sticky tab bar; mHandler runs on the looper of the thread that
        // created the fragment.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //设置判断初始化位置的算法
                Message msg =new Message();
                msg.arg1=getDistance();
                mHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Returns the scroll offset in pixels from the top of the list. It assumes every non-header
     * row is as tall as the first visible one: at position 0 with top -250 the result is 250; at
     * position 2 with rows 300 tall, top -50 and headerHeight 800 it is 1*300 + 50 + 800 = 1150.
     */
    private int getDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        //拿到当前显示的所有item中的第一个
        int position = layoutManager.findFirstVisibleItemPosition();

        // headerHeight is refreshed only while the header is on screen; later calls reuse the
        // cached value.
        if (position == 0) {
            View headerView = layoutManager.findViewByPosition(0);
            headerHeight = headerView.getHeight();
        }
        // Relies on onScrolled calling this only when at least one child is laid out, so the first
        // visible position has a view.
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int iResult;
        if (position == 0)
            iResult = (position) * itemHeight - firstVisiableChildView.getTop();
        else {
            iResult = (position - 1) * itemHeight - firstVisiableChildView.getTop() + headerHeight;
        }

        return iResult;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (vf != null) {
            if (isVisibleToUser) {
                if (!vf.isFlipping()) {
                    vf.startFlipping();
                }
            } else if (vf.isFlipping()) {
                vf.stopFlipping();
            }
        }
    }

    /**
     * 显示加载中的更多布局
     */
    private void showLoadingMoreView() {
        // Switches the holder to its loading animation, shows the footer and scrolls the list to
        // its end so the footer is in view while the next page loads.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 当加载完成后终止掉加载中的更多布局的显示
     */
    public void endLoadingMore() {
        // Only acts while a load is flagged; the footer is hidden only when showLoadingMoreView
        // actually displayed it, otherwise the flag is simply cleared.
        if (mIsLoadingMore) {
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
    protected void doAfterInitView() {
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)relative_title1.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(getActivity()), 0, 0);
        relative_title1.setLayoutParams(lp);
        // The img_gif background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable= (AnimationDrawable) img_gif.getBackground();
        animationDrawable.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, the shop QR state and unread-message state are
        // requested anew; their answers come back through getShopCode and showData.
        super.onHiddenChanged(hidden);
        if(!hidden) {
            mPresenter.reqShopCode();
            mPresenter.isNoReadMsg();
        }
    }

    @Override
    protected void initListener() {
        // Listeners are set after initView has built the adapter and refresh layout, so neither
        // reference is null here.
        adapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setDelegate(this);
    }

    /**
     * The city label and field always come from SharePrefHelper; the city argument only decides
     * whether the label is updated. lon is parsed whenever lat is non-empty, so both must be
     * numeric strings, or parseDouble throws NumberFormatException.
     */
    public void setCity(String city,String lat,String lon){
        if(city!=null){
            tv_location.setText(mSh.getCity());
        }
        this.city=mSh.getCity();
        if(!StringUtil.isNullOrEmpty(lat)){
            this.lat=Double.parseDouble(lat);
            this.lon=Double.parseDouble(lon);
        }
    }

    /**
     * Requests page 1 of the current type with a page size of 15 as a fresh load; the page field
     * is left as it is.
     */
    public void loadInfo() {
        mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
    }
    @Override
    protected DemoFragmentPstImpl createPresenter() {
        return new DemoFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_main;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }
    AnimationDrawable animationDrawable;
    @Override
    public void updataInfo(int flag, BannerEntity entity) {
        // Only flag 0 is handled; entity.rotate becomes banList, the list OnBannerClick indexes
        // into, so a banner's position equals its index in the response.
        if(flag==0){
            banList.clear();
            banList=entity.rotate;
            List<String> images=new ArrayList<>();
            List<String> images_hd=new ArrayList<>();
            if(entity!=null){
                if(entity.red_package!=null&&entity.red_package.size()>0){
                    // Only the first red packet entry counts: status 0 hides the red packet icon
                    // and status 1 shows it.
                    switch (entity.red_package.get(0).status){
                        case 0:
                            img_gif.setVisibility(View.GONE);
                            break;
                        case 1:
                            // A stored value of 0 means the popup was never closed or opened, so
                            // the packet is fetched automatically; close and open both store 1.
                            if(mSh.getIsShowHB()==0){
                                //领取红包
                                reqHDMethod();

                            }
                            img_gif.setVisibility(View.VISIBLE);

                            break;
                    }
                }
                // Image URLs are collected in the same order as banList so positions line up.
                for(int i=0;i<entity.rotate.size();i++){
                    images.add(entity.rotate.get(i).pic);
                }
                setBannerImages(banner, images);
                banner.setOnBannerListener(this);

                // An empty or missing market list keeps the second banner hidden.
                if(entity.market!=null&&entity.market.size()>0){
                    hd_banner.setVisibility(View.VISIBLE);
                    for(int i=0;i<entity.market.size();i++){
                        images_hd.add(entity.market.get(i).pic);
                    }
                    setBannerImages(hd_banner, images_hd);
                }else{
                    hd_banner.setVisibility(View.GONE);
                }
            }
        }

    }
    private void setBannerImages(Banner target, List<String> images) {
        target.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView).load(data).into(holder.imageView);
            }
        });
    }
    //请求红包
    public void reqHDMethod() {
        // State 0 marks an automatic request: getHB then only shows the popup and never opens the
        // packet page directly.
        mPresenter.reqHB(0);
    }
    @Override
    public void OnBannerClick(Object data, int position) {
        // entity.type is parsed with Integer.parseInt, so a non-numeric type throws; values other
        // than 0 to 8 do nothing.
        ImgEntity entity = banList.get(position);
        switch (Integer.parseInt(entity.type)) {
            case 0://0App下载
                // Type 0 opens a fixed app if it is installed and otherwise opens its store page.
                if (Tools.isApkInstalled(getActivity(), "com.cloudLedger")) {
                    Tools.startActivityForApp(getActivity(), "com.cloudLedger");
                } else {
                    Tools.openAppMarket(getActivity(), "com.cloudLedger");
                }
                break;
            case 1:
                if (Tools.isNetWork(getActivity())) {
                    // Counts as logged out only when both token and user id are empty; the user is
                    // then sent to one-key login behind a progress dialog.
                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                    } else {
                        Intent intent = new Intent(getActivity(), TJActivity.class);
                        startActivityForResult(intent, TJSHOP_CODE);
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case 2:
                X5WebViewActivity.startMyPj(getActivity(), false, entity.url);
                break;
            case 3:
                if (Tools.isNetWork(getActivity())) {
                    // Here an empty user id or an empty token each counts as logged out, which is
                    // stricter than the other banner types.
                    if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                    } else {
                        String url1 = "https://m.store-app.example/activity1/index?unbind=1&inviteCode=" + mSh.getHbYqm();
                        X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url1);
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case 4:
                // Types 4 and 5 start the query string with a question mark, so their URL must not
                // already have a query; types 7 and 8 append with an ampersand and so expect one.
                String url = entity.url + "?token=" + mSh.getUserToken();
                X5WebViewActivity.startMyPj(getActivity(), false, url);
                break;
            case 5:
                String urlfp = entity.url + "?code=" + mSh.getHbYqm();
                X5WebViewActivity.startMyPj(getActivity(), false, urlfp);
                break;
            case 6:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    String urlYx = entity.url + "?code=" + mSh.getHbYqm();
                    X5WebViewActivity.startMyPj(getActivity(), false, urlYx);
                }
                break;
            case 7:
                String url7 = entity.url + "&token=" + mSh.getUserToken();
                X5WebViewActivity.startMyPj(getActivity(), false, url7);
                break;
            case 8:
                String url8 = entity.url + "&code=" + mSh.getHbYqm();
                X5WebViewActivity.startMyPj(getActivity(), false, url8);
                break;
        }
    }

    List<ShopEntity.ShopItemEntity> list;
    @Override
    public void onItemClick(int position) {
        // Looks up the row in entities, which updataShopList keeps in the same order as the
        // adapter data.
        ShopEntity.ShopItemEntity entity=entities.get(position);
        if(entity!=null){
            switch (type){
                // Types 1, 11 and 13 open the shop detail page with store id, city, token and the
                // coordinates from setCity; any other type except 7 does nothing.
                case 1:case 11:case 13:
                String url1="https://m.store-app.example/new_dp_detail?store_id="+entity.id+"&city="+mSh.getCity()+"&token="+mSh.getUserToken()+"&lat="+lat+"&lng="+lon;
                X5WebViewActivity.startMain(getActivity(),url1, mSh.getUserToken(), entity.id, entity,false);
                break;
                case 7:
                    // Type 7 opens a different page and uses the stored lat and lng instead of the
                    // fields.
                    String url="https://m.store-app.example/dp_rl?store_id="+entity.id+"&lat="+mSh.getLat()+"&lng="+mSh.getLng()+"&token="+mSh.getUserToken();
                    X5WebViewActivity.startMyShop(getActivity(),url,false,entity.id);
                    break;
            }

        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches every click handled here; ids not listed are ignored.
        switch (v.getId()){
            case R.id.floatButton:
                // Only the logged-out case does anything; a tap while logged in has no effect.
                if(StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())){//未登录
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.img_djhy://低价活源
                {
                    String url = "https://m.store-app.example/groupBooking/goods?token=" + mSh.getUserToken();
                    X5WebViewActivity.startSQFP(getActivity(), true, url);
                }
                break;
            case R.id.img_dprl://店铺入住
                // When logged in, the store's state is fetched first; getMyInfo then decides
                // between a notice and the application screen.
                if(Tools.isNetWork(getActivity())){
                    if(StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())){//未登录
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    }else{//登录
                        mPresenter.reqMyInfo();
                    }
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }

                break;
            case R.id.img_gif:
                if(Tools.isNetWork(getActivity())) {
                    // State 1 marks a user tap, so getHB opens the packet page at once when the
                    // packet is already open.
                    mPresenter.reqHB(1);
                }else{
                    new ToastUtil(getActivity(),      "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.img_kfcx:
                // Passed on to the host activity.
                activity.cxMethod();
                break;
            case R.id.img_message:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    Intent perIntent = new Intent(getActivity(), SearchMainActivity.class);
                    getActivity().startActivity(perIntent);
                }

                break;
            case R.id.img_messagesy:
                // The sticky bar's icon opens the message list, while img_message opens search.
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    Intent msgIntent = new Intent(getActivity(), MsgActivity.class);
                    getActivity().startActivity(msgIntent);
                }
                break;
            case R.id.img_mytwoma:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), PersonCodeActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.img_mytwomasy:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    // skcode is non-null here because this button becomes visible only after
                    // getShopCode flag 0 stores it.
                    Intent intent = new Intent(getActivity(), ShopCodeActivity.class);
                    intent.putExtra("CODE", skcode.qrcode);
                    intent.putExtra("STOREID", skcode.store_id);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.img_sm:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    // The scanner hides its bottom bar, album and flashlight but beeps and
                    // vibrates; the decoded text returns through onActivityResult under
                    // REQUEST_CODE_SCAN.
                    Intent zfIntent = new Intent(getActivity(), CaptureActivity.class);
                    /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，是否播放提示音  震动等动能*/
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(false);//底部布局（包括闪光灯和相册）
                    config.setPlayBeep(true);//是否播放提示音
                    config.setShake(true);//是否震动
                    config.setShowAlbum(false);//是否显示相册
                    config.setShowFlashLight(false);//是否显示闪光灯
                    zfIntent.putExtra("zxingConfig", config);
                    startActivityForResult(zfIntent, REQUEST_CODE_SCAN);
                }
                break;
            case R.id.img_smsy:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    Intent zfIntent = new Intent(getActivity(), CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShowbottomLayout(false);
                    config.setPlayBeep(true);
                    config.setShake(true);
                    config.setShowAlbum(false);
                    config.setShowFlashLight(false);
                    zfIntent.putExtra("zxingConfig", config);
                    startActivityForResult(zfIntent, REQUEST_CODE_SCAN);
                }
                break;
            case R.id.linear_ytjsy:
                // Every tab case follows one pattern: set isSy by which bar was tapped, set type
                // and adapter.itemType, clear the paging flags, make the chosen tab black at 18 in
                // both bars and the others grey at 14, then request page 1.
                isSy=true;
                type=1;
                page=1;
                isMoreComp=false;
                 mIsShowLoadingMoreView = false;
                 mIsLoadingMore = false;
                adapter.itemType=1;
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_rlsy.setTextSize(14);
                view_rlsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsdsy.setTextSize(14);
                view_lsdsy.setVisibility(View.INVISIBLE);
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_tjsy.setTextSize(18);
                view_tjsy.setVisibility(View.VISIBLE);
                //顶部
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_tj.setTextSize(18);
                view_tj.setVisibility(View.VISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_rl.setTextSize(14);
                view_rl.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsd.setTextSize(14);
                view_lsd.setVisibility(View.INVISIBLE);
                page=1;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
                break;
            // Header copy of the first tab; it matches the sticky case except that isSy is false,
            // so no scroll follows the reload.
            case R.id.linear_ytj:
                isSy=false;
                type=1;
                isMoreComp=false;
                 mIsShowLoadingMoreView = false;
                 mIsLoadingMore = false;
                adapter.itemType=1;
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_rl.setTextSize(14);
                view_rl.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsd.setTextSize(14);
                view_lsd.setVisibility(View.INVISIBLE);
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_tj.setTextSize(18);
                view_tj.setVisibility(View.VISIBLE);
                //底部
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_tjsy.setTextSize(18);
                view_tjsy.setVisibility(View.VISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_rlsy.setTextSize(14);
                view_rlsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsdsy.setTextSize(14);
                view_lsdsy.setVisibility(View.INVISIBLE);
                page=1;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
                break;
            case R.id.linear_yrlsy:
                isSy=true;
                type=13;
                page=1;
                isMoreComp=false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                adapter.itemType=13;
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tjsy.setTextSize(14);
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsdsy.setTextSize(14);
                view_lsdsy.setVisibility(View.INVISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_rlsy.setTextSize(18);
                view_rlsy.setVisibility(View.VISIBLE);
                //顶部
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tj.setTextSize(14);
                view_tj.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsd.setTextSize(14);
                view_lsd.setVisibility(View.INVISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_rl.setTextSize(18);
                view_rl.setVisibility(View.VISIBLE);
                page=1;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
                break;
            case R.id.linear_yrl:
                isSy=false;
                type=13;
                page=1;
                isMoreComp=false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                adapter.itemType=13;
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tj.setTextSize(14);
                view_tj.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsd.setTextSize(14);
                view_lsd.setVisibility(View.INVISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_rl.setTextSize(18);
                view_rl.setVisibility(View.VISIBLE);
                //底部
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tjsy.setTextSize(14);
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_lsdsy.setTextSize(14);
                view_lsdsy.setVisibility(View.INVISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_rlsy.setTextSize(18);
                view_rlsy.setVisibility(View.VISIBLE);
                page=1;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
                break;
            case R.id.linear_lsdsy:
                isSy=true;
                type=11;
                page=1;
                isMoreComp=false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                adapter.itemType=11;
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tjsy.setTextSize(14);
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_rlsy.setTextSize(14);
                view_rlsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_lsdsy.setTextSize(18);
                view_lsdsy.setVisibility(View.VISIBLE);
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tj.setTextSize(14);
                view_tj.setVisibility(View.INVISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_rl.setTextSize(14);
                view_rl.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_lsd.setTextSize(18);
                view_lsd.setVisibility(View.VISIBLE);
                page=1;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
                break;
            case R.id.linear_lsd:
                isSy=false;
                type=11;
                page=1;
                isMoreComp=false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                adapter.itemType=11;
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tj.setTextSize(14);
                view_tj.setVisibility(View.INVISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.gry));
                view_rl.setVisibility(View.INVISIBLE);
                textView_rl.setTextSize(14);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_lsd.setTextSize(18);
                view_lsd.setVisibility(View.VISIBLE);
                //底部
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                textView_tjsy.setTextSize(14);
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_lsdsy.setTextSize(18);
                view_lsdsy.setVisibility(View.VISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.gry));
                view_rlsy.setVisibility(View.INVISIBLE);
                textView_rlsy.setTextSize(14);
                page=1;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
                break;
            // Opens the city picker only when online; the chosen city comes back in
            // onActivityResult.
            case R.id.relative_city:
                if(Tools.isNetWork(getActivity())){
                    Intent intentcity = new Intent(getActivity(), CityActivity.class);
                    startActivityForResult(intentcity, REQUEST_CODE);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.relative_search1:
                if(Tools.isNetWork(getActivity())){
                    if(StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())){//未登录
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    }else{//登录
                        Intent perIntent = new Intent(getActivity(), SearchMainActivity.class);
                        getActivity().startActivity(perIntent);
                    }
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            // The header search box needs only network, while the title bar search and the
            // img_message icon also need a login.
            case R.id.relative_search:
                if(Tools.isNetWork(getActivity())){
                    Intent intent1 = new Intent(getActivity(), SearchMainActivity.class);
                    getActivity().startActivity(intent1);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;

            case R.id.tv_all:
                if(Tools.isNetWork(getActivity())){
                    Intent intentheader = new Intent(getActivity(), ShopDetailActivity.class);
                    getActivity().startActivity(intentheader);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_all_header:
                if(Tools.isNetWork(getActivity())){
                    Intent intentheader = new Intent(getActivity(), ShopDetailActivity.class);
                    getActivity().startActivity(intentheader);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            // Category shortcuts all pass TYPE "10" plus a search keyword; the header shortcuts
            // for beauty and leisure pass different keywords from their non-header twins.
            case R.id.tv_gouwu:
                if(Tools.isNetWork(getActivity())){
                    Intent intent = new Intent(getActivity(), ShopTypeActivity.class);
                    intent.putExtra("TYPE","10");
                    intent.putExtra("SEARCH","购物");
                    getActivity().startActivity(intent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_gouwu_header:
                if(Tools.isNetWork(getActivity())){
                    Intent headerintent = new Intent(getActivity(), ShopTypeActivity.class);
                    headerintent.putExtra("TYPE","10");
                    headerintent.putExtra("SEARCH","购物");
                    getActivity().startActivity(headerintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_meifa:
                if(Tools.isNetWork(getActivity())){
                    Intent mfintent = new Intent(getActivity(), ShopTypeActivity.class);
                    mfintent.putExtra("TYPE","10");
                    mfintent.putExtra("SEARCH","美发");
                    getActivity().startActivity(mfintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_meifa_header:
                if(Tools.isNetWork(getActivity())){
                    Intent headermfintent = new Intent(getActivity(), ShopTypeActivity.class);
                    headermfintent.putExtra("TYPE","10");
                    headermfintent.putExtra("SEARCH","丽人美发");
                    getActivity().startActivity(headermfintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_meishi:
                if(Tools.isNetWork(getActivity())){
                    Intent msintent = new Intent(getActivity(), ShopTypeActivity.class);
                    msintent.putExtra("TYPE","10");
                    msintent.putExtra("SEARCH","美食");
                    getActivity().startActivity(msintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_meishi_header:
                if(Tools.isNetWork(getActivity())){
                    Intent headermsintent = new Intent(getActivity(), ShopTypeActivity.class);
                    headermsintent.putExtra("TYPE","10");
                    headermsintent.putExtra("SEARCH","美食");
                    getActivity().startActivity(headermsintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_xiuxian:
                if(Tools.isNetWork(getActivity())){
                    Intent xxintent = new Intent(getActivity(), ShopTypeActivity.class);
                    xxintent.putExtra("TYPE","10");
                    xxintent.putExtra("SEARCH","休闲");
                    getActivity().startActivity(xxintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_xiuxian_header:
                if(Tools.isNetWork(getActivity())){
                    Intent headerxxintent = new Intent(getActivity(), ShopTypeActivity.class);
                    headerxxintent.putExtra("TYPE","10");
                    headerxxintent.putExtra("SEARCH","休闲娱乐");
                    getActivity().startActivity(headerxxintent);
                }else{
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
        }
    }
    private boolean isLoadBan=true;
    /*
    点击编辑
     */
    @Override
    public void onWork(int position) {
        // Sends the shop's name, city, area, avatar, coordinates and id to the edit screen;
        // onActivityResult reloads the list for EDIT_CODE only when type is 7.
        if (Tools.isNetWork(getActivity())) {
            ShopEntity.ShopItemEntity entity = entities.get(position);
            Intent intent=new Intent(getActivity(), EditTJActivity.class);
            intent.putExtra("NAME",  entity.name);
            intent.putExtra("CITY",entity.city);
            intent.putExtra("LOCA",entity.area);
            intent.putExtra("HEAD",entity.avatar_url);
            intent.putExtra("LON",entity.longitude);
            intent.putExtra("LAT",entity.latitude);
            intent.putExtra("SHOPID",entity.id);
            startActivityForResult(intent,EDIT_CODE);
        } else {
            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
        }
    }
    @Override
    public void zan_tj(String id, ImageView checkBox,TextView tv,int position) {
        // Stores the row's widgets and id before the request so voteCallback knows which row to
        // update; value "1" is sent as the vote argument.
        if (Tools.isNetWork(getActivity())) {
            this.checkBox=checkBox;
            this.entityid=id;
            this.tjposition=position;
            this.tv_tj=tv;
            mPresenter.vote(id,"1");
        } else {
            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
        }
    }
    /**
     * Set once a page with fewer than 15 rows arrives; while true, load-more shows a notice
     * instead of the footer.
     */
    private boolean isMoreComp=false;//加载是否完成
    private boolean mIsLoadingMore;//是否处于上拉加载更多状态中
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page=1;
        mPresenter.getImgInfo();
        mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With pages left, the footer is shown and both flags set; updataShopList clears them when
        // the page arrives.
        if(!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, true);
        }else{
            new ToastUtil(getActivity(),"加载完成").show();
        }
       // The footer is run by this class's own flags and showLoadingMoreView, and this always
       // returns false to the refresh layout.
       return false;
    }

    @Override
    public void onSucCallBack(int flag) {
        // Flag 1 closes the progress dialog opened before one-key login; other flags are ignored.
        if(flag==1){
            CustomProgress.closePD(getActivity());
        }

    }

    public void copy(String filename, byte[] bytes,ImageView imageView) {
        try {
            Log.e("hhhhh",filename);
            // The bytes are written only when external storage is mounted; IOException is caught
            // and printed, so callers get no error.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileOutputStream fos = new FileOutputStream(filename);
                try {
                    fos.write(bytes);
                } finally {
                    fos.close();
                }
            } else {
                Log.i("hhhhh", "copy:fail, " + filename);
            }
            // Glide loads the path whether or not the write happened, so an unmounted card leaves
            // whatever file is already at that path.
            Glide.with(getActivity()).asBitmap().load(filename).into(imageView);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, which
        // becomes 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Kept in the same order as the adapter data so click callbacks can look rows up by position;
     * every add or clear on the adapter has a matching change here.
     */
    List<ShopEntity.ShopItemEntity> entities=new ArrayList<>();
    SDFileHelper helper=new SDFileHelper(getActivity());
    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {
        // Flag 0 carries rows, flag 1 and flag 2 are empty or failed results; isMore tells a
        // load-more page from a fresh load.
        switch (flag){
            case 0:
                list=shopEntity.list;
                // A load-more page is appended to both entities and the adapter, then both the
                // fragment's footer and the layout's loading state are ended.
                if(isMore){
                    if(shopEntity.list.size()<15){
                        isMoreComp=true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                     mIsShowLoadingMoreView = false;
                    entities.addAll(shopEntity.list);
                    // The cast needs the list to be an ArrayList; Gson creates ArrayList for
                    // fields declared as List.
                    adapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                }else{
                    // A fresh load replaces both copies of the rows and hides the no-data text.
                    isMoreComp=false;
                    if(shopEntity.list.size()<15){
                        isMoreComp=true;
                        endLoadingMore();
                    }
                    tv_NoData.setVisibility(View.GONE);
                    adapter.isFlush=true;
                    entities.clear();
                    entities.addAll(shopEntity.list);
                    adapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                    // The adapter's isFlush flag stays true for about one second and is then
                    // cleared by handler message 1.
                    handler.sendEmptyMessageDelayed(1, 1000);
                    // Refreshing ends about 800 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                // After a tab tap in the sticky bar, the list is asked to jump to position 3 so
                // that new rows start in view.
                if(isSy){
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(3,0);
                }
                break;
            case 1:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);

                // An empty result on a load-more page keeps the rows already shown; only a fresh
                // load clears them and shows the no-data text.
                if(!isMore){
                    adapter.clear();
                    entities.clear();
                    tv_NoData.setVisibility(View.VISIBLE);
                    adapter.isFlush=true;
                }

                break;
            case 2:
                if(!isMore){
                    // Flag 2 also empties the last page list and, like a fresh flag 0 load, sets
                    // isFlush for a second.
                    if(list!=null){
                        if(list.size()>0){
                            list.clear();
                        }
                    }
                    adapter.clear();
                    entities.clear();
                    adapter.isFlush=true;
                    tv_NoData.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessageDelayed(1, 1000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }
        // Runs for every flag: a missing result, a missing list or fewer than 15 rows marks the
        // end. For example 12 rows set isMoreComp, while exactly 15 leave it for the next
        // load-more to find out.
        if(shopEntity!=null){
            if(shopEntity.list!=null){
                if(shopEntity.list.size()<15){
                    isMoreComp=true;
                    endLoadingMore();
                }
            }else{
                isMoreComp=true;
                endLoadingMore();
            }



        }else{
            isMoreComp=true;
            endLoadingMore();
        }
    }
    /**
     * Message 1 is sent with a one second delay after each fresh load and clears isFlush.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    adapter.isFlush=false;
                    break;
            }
        }
    };

    @Override
    public void getCityList(int flag, CityIdEntity entity) {
        switch (flag){
            case 0:
                cityIdEntity=entity;
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
                break;
            case 1:
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
                break;
        }
    }

    @Override
    public void getShopCode(int flag, TwoCodeEntity url) {
        switch (flag){
            case 0:
                skcode=url;
                if (StringUtil.isNullOrEmpty(url.qrcode)) {
                    img_mytwoma.setVisibility(View.VISIBLE);
                    img_mytwomasy.setVisibility(View.GONE);
                } else {
                    img_mytwoma.setVisibility(View.VISIBLE);
                    img_mytwomasy.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                img_mytwoma.setVisibility(View.VISIBLE);
                img_mytwomasy.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showData(int flag, MsgStateEntity stateEntity,int status) {
        switch (flag){
            case 0:
                // is_tips is parsed as an int, so a null or non-numeric value throws; values other
                // than 0 and 1 leave the icons unchanged.
                switch (Integer.parseInt(stateEntity.is_tips)){
                    case 0://没消息
                                img_message.setImageResource(R.drawable.search);
                                img_messagesy.setImageResource(R.drawable.search);
                        break;
                    case 1://有消息
                        img_message.setImageResource(R.drawable.search);
                        img_messagesy.setImageResource(R.drawable.search);
                        break;
                }
                break;
        }


    }

    @Override
    public void voteCallback(int flag) {
        switch (flag){
            case 0:
                // The count on screen must be numeric: "7" becomes "8". The new count and liked
                // state go into the adapter's maps keyed by id, so a rebound row shows them too.
                int num= Integer.parseInt(tv_tj.getText().toString());
                ++num;
                tv_tj.setText(""+num);
                adapter.numMap.put(entityid,""+num);
                adapter.zanMap.put(entityid,true);
                checkBox.setImageResource(R.drawable.zan_select);
                new ToastUtil(getActivity(), "点赞成功").show();
                break;
            case 1:
                new ToastUtil(getActivity(), "点赞失败").show();
                // On failure the icon is enabled again and the row is marked not liked.
                checkBox.setEnabled(true);
                adapter.zanMap.put(entityid,false);
                break;
        }
    }

    @Override
    public void getTJCount(int flag, TJEntity tjEntity) {
        switch (flag){
            case 0:
                for (TJEntity.TJItem item:tjEntity.list) {
                    // One view per item is added, and the flipper is not cleared first, so each
                    // successful response adds to what it already shows.
                    View view = View.inflate(getActivity(), R.layout.notifice_layout, null);
                    TextView text1 = (TextView) view.findViewById(R.id.text1);
                    TextView text2 = (TextView) view.findViewById(R.id.text2);
                    text1.setText(item.title);
                    text2.setText(item.count);
                    vf.addView(view);
                }
                break;
        }
    }

    /**
     * Banner entries from the last flag 0 updataInfo; OnBannerClick reads from it by position.
     */
    List<ImgEntity> banList=new ArrayList<>();

    //领取红包并显示dialog
    @Override
    public void getHB(int flag, HBEntity entity,int state) {
        // The packet code is saved before anything else because the banner, popup and packet URLs
        // all read it back. With status 1, an unopened packet (is_red_packet 0) shows the popup,
        // while an opened one opens its page only for a user-started request (state 1).
        switch (flag){
            case 0:
                if (entity.red_package!=null) {
                    mSh.setHbYqm(entity.red_package.code);
                    if(entity.red_package.status==1){
                        switch (entity.red_package.is_red_packet) {
                            case 0:
                                showHB();
                                break;
                            case 1:
                                if (state == 1) {
                                    String url = "https://m.store-app.example/shortActivity/redPacket?&code=" + mSh.getHbYqm();
                                    X5WebViewActivity.startMyPj(getActivity(), false, url);
                                }
                                break;
                        }
                    }

                }
                break;
        }
    }
//拆红包
    @Override
    public void getChaiHB(int flag) {
        // Needs showHB to have run, because it stops the animation and dismisses the popup that
        // showHB created; storing 1 stops the automatic request in updataInfo.
        switch (flag) {
            case 0:
                mSh.setIsShowHB(1);
                animationDrawable.stop();
                mTSPopupWindow.dismiss();
                String url="https://m.store-app.example/shortActivity/redPacket?&code="+mSh.getHbYqm();
                X5WebViewActivity.startMyPj(getActivity(),false,url);
                break;
        }
    }
    //申请入驻
    @Override
    public void getMyInfo(int flag, MyInfoEntity myInfoEntity) {
        switch (flag){
            case 0:
                // A store with an id shows a notice that depends on is_auth or, for 2, the
                // application screen; other values, such as 4, do nothing. A user without a store
                // goes straight to the application screen.
                if(myInfoEntity!=null) {
                    if (myInfoEntity.store != null && myInfoEntity.store.store_id != null) {
                            //审核状态 0：审请中，1：已审核,2:已清空，3,问题用户，4审核未通过
                            switch (myInfoEntity.store.is_auth) {
                                case 0:
                                    new ToastUtil(getActivity(), "您已提交了入驻申请，请耐心等待审核结果").show();
                                    break;
                                case 1:
                                    new ToastUtil(getActivity(), "您已成功入驻，请勿重复操作").show();
                                    break;
                                case 2:
                                    Intent intent = new Intent(getActivity(), RLSubActivity.class);
                                    getActivity().startActivity(intent);
                                    break;
                                case 3:
                                    new ToastUtil(getActivity(), "由于您的入驻是问题用户，请联系客服处理").show();
                                    break;
                                case 5:
                                    new ToastUtil(getActivity(), "由于您主动退出星仓，无法再次入驻").show();
                                    break;
                            }
                    }else{
                        Intent intent = new Intent(getActivity(), RLSubActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
                break;
        }
    }

    private List<String> oneList=new ArrayList<>();
    private List<String> twoList=new ArrayList<>();
    public void setzsList(List<String>onList,List<String>twList){
        // The lists are copied, so later changes to the caller's lists do not reach these fields.
        oneList.clear();
        twoList.clear();
        oneList.addAll(onList);
        twoList.addAll(twList);
    }

    public void showTj(List<String>onList,List<String>twoList){
        // Both switch views get no-op callbacks and take the given lists directly; header must
        // already be inflated.
        VerticalSwitchTextView verticalSwitchTextView1 = (VerticalSwitchTextView) header.findViewById(R.id.text1);
        verticalSwitchTextView1.setCbInterface(new VerticalSwitchTextView.VerticalSwitchTextViewCbInterface() {
            @Override
            public void showNext(int position) {
            }
            @Override
            public void onItemClick(int position) {
            }
        });
        verticalSwitchTextView1.setTextContent(onList);

        VerticalSwitchTextView verticalSwitchTextView2 = (VerticalSwitchTextView) header.findViewById(R.id.text2);
        verticalSwitchTextView2.setCbInterface(new VerticalSwitchTextView.VerticalSwitchTextViewCbInterface() {
            @Override
            public void showNext(int position) {
            }
            @Override
            public void onItemClick(int position) {
            }
        });
        verticalSwitchTextView2.setTextContent(twoList);
    }

    /**
     * Request codes for the edit and recommend screens; both reload the list only when type is 7.
     */
    private static final int EDIT_CODE=14;//编辑
    private static final int TJSHOP_CODE=4;//推荐
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked city is saved, shown and used to reload page 1 of the current type.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK ) {
            if (data.hasExtra("CITY")) {
                page=1;
                city = data.getStringExtra("CITY");
                mSh.setCity(city);
                tv_location.setText(city);
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, page, 15, false);
            }
        }
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // This local type hides the field of the same name inside this block; the later
                // type == 7 checks read the field again.
                String type="";
                if(content.contains("$$")){
                    // The split regex matches the literal "$$": "abc$$2" becomes ["abc", "2"],
                    // giving type 2 and ZFPerTHQActivity; type 1 opens ZFTHQActivity and the whole
                    // content is passed on.
                    String[] split = content.split("[$][$]");
                    if(split.length>1){
                        type=split[1];
                    }
                }
                Log.e("TAG---AAA", "扫描结果为：" + content);
                if (!StringUtil.isNullOrEmpty(type) && type.matches("\\d{1,9}")){
                    switch (Integer.parseInt(type)){
                        case 1:
                            Intent intent1 = new Intent(getActivity(), ZFTHQActivity.class);
                            intent1.putExtra("CODE", content);
                            getActivity().startActivity(intent1);
                            break;
                        case 2:
                            Intent intent = new Intent(getActivity(), ZFPerTHQActivity.class);
                            intent.putExtra("CODE", content);
                            getActivity().startActivity(intent);
                            break;
                    }
                }
            }
        }
        // These reloads run whatever the result code was, but only for type 7.
        if(requestCode==TJSHOP_CODE){
            if(type==7){
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
            }
        }
        if(requestCode==EDIT_CODE){
            if(type==7){
                mPresenter.getDataInfo(mSh.getUserToken(),mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
            }
        }
    }
    /**
     * 刷新店铺信息用
     */
    public void flushTjList() {
        // Callers outside this class can ask for a reload, which happens only while type is 7.
        if (type == 7) {
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, city, null, 1, 15, false);
        }
    }

    /**
     * 初始化文字提示内容
     */
    private void initTip(TextView view) {
        // Builds plain text followed by two clickable titles, each span covering its whole string.
        String content1 = "点击查看";
        String tip1 = "《云库房隐私政策》";
        String tip2 = "《用户协议》";
        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        SpannableString spanTip2 = new SpannableString(tip2);
        ClickableSpan clickableSpan2 = new MyClickableSpan(getActivity(), tip1);
        ClickableSpan clickableSpan4 = new MyClickableSpan(getActivity(), tip2);

        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTip2.setSpan(clickableSpan4, 0, tip2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.append(spanContent1);
        view.append(spanTip1);
        view.append(spanTip2);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
    private void showSurePopBtn() {
        // A full-screen consent popup; agreeing stores show code 1 and loads the banners,
        // cancelling stores 0 and finishes the host activity.
        final View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_ysxy, null, false);
        TextView tv_click=(TextView)popupLayout.findViewById(R.id.tv_click);
        initTip(tv_click);
        TextView tv_cancle=(TextView)popupLayout.findViewById(R.id.tv_cancle);
        TextView tv_agree=(TextView)popupLayout.findViewById(R.id.tv_agree);
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSh.setShowCode(1);
                mSurePopupWindow.dismiss();
                mPresenter.getImgInfo();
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
        // The window is built focusable and then set not focusable, and outside touches do not
        // dismiss it, so it closes only through its own buttons.
        mSurePopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {   //设置背景颜色变化
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //设置背景颜色变化
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // The host window is dimmed to half opacity while the popup shows; the dismiss listener
        // restores full opacity.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mSurePopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();//更新popupWindow的状态
    }
    private void showHB() {
        // The popup's image background must be an AnimationDrawable; it is started here and
        // stopped on close or on a successful open in getChaiHB.
        final View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.activity_hbpop, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        ImageView img_close=(ImageView)popupLayout.findViewById(R.id.img_close);
        ImageView img=(ImageView)popupLayout.findViewById(R.id.img);
        //开启动画
        animationDrawable =( AnimationDrawable)img.getBackground();
        animationDrawable.start();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stores 1, so updataInfo stops requesting the packet automatically.
                mSh.setIsShowHB(1);
                animationDrawable.stop();
                mTSPopupWindow.dismiss();
            }
        });
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap goes to one-key login; a logged-in tap asks to open the packet
                // with the saved code, and getChaiHB gets the answer.
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(MainFragment.this).onekeyRegistConfig(getActivity());
                } else {
                    mPresenter.reqChaiHB(mSh.getHbYqm());
                }
            }
        });
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {   //设置背景颜色变化
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //设置背景颜色变化
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();//更新popupWindow的状态
    }
}
