/*
 * Shows a paged list of RGEntity.Item records in a RecyclerView with an inflated header,
 * requesting pages through CXSCPstImpl.reqCXList(page, count, order_type, type, isMore) and
 * receiving them in getCXList. A pull-down refresh resets page to 1 and replaces the adapter data.
 * A pull-up load increments page and appends, and isMoreComp, mIsLoadingMore and
 * mIsShowLoadingMoreView track the footer between request and response. Header tabs and their
 * pinned copies change type and request again. A Handler receives the scroll offset and shows the
 * pinned linear_head once the offset reaches the header's measured height, while cached items from
 * a second SharePrefHelper fill the list at start-up.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.modle.entity.CountEntity;
import com.sydavan.yunkufang.modle.entity.FindTHPZEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.ui.activity.CXPublishProjectActivity;
import com.sydavan.yunkufang.ui.activity.JYSCActivity;
import com.sydavan.yunkufang.ui.activity.MyTHQZActivity;
import com.sydavan.yunkufang.ui.activity.SearchJXQRGActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.activity.XMZZActivity;
import com.sydavan.yunkufang.ui.adapter.JXQRGAdapter;
import com.sydavan.yunkufang.ui.contract.CXSCContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CXSCPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.List;

public class CXSCFragment extends BaseFragment<CXSCPstImpl> implements
        CXSCContract.CXSCView, View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, OneLogUi.OnOneLogListener {

    /**
     * Holds the header as its first row plus the current items, and is also the source of truth
     * for the empty-state check at the end of getCXList.
     */
    private JXQRGAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    RecyclerView recycler;
    /**
     * 1-based page sent with every request: onBGARefreshLayoutBeginRefreshing and the tabs set it
     * to 1 and onBGARefreshLayoutBeginLoadingMore increments it before each append request.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter; getCXList's last-page test compares against a literal 20,
     * which matches this value.
     */
    private int count = 20;
    /**
     * List filter sent with each request: starts at 0 for the first load, and the tab handlers set
     * it to 1 or 2.
     */
    private int type = 0;
    /**
     * Sort value sent with each request; every assignment in this class sets it to 0.
     */
    private int order_type = 0;
    private TextView tv_pubxm, tv_zsxm, tv_jxsnum, tv_pzdh, tv_jysc;
    private TextView tv_xmfb, tv_rg, tv_zxfb, tv_zanmost, tv_zzmost, tv_pzdh2;
    /**
     * Becomes true once a response brings fewer than 20 items, an empty or null list, or a null
     * entity; a non-append success clears it first. While true, load-more shows a toast instead of
     * the footer and requests nothing.
     */
    private boolean isMoreComp = false;
    /**
     * Default preferences instance that supplies the user id and token for the login checks and
     * the detail URL.
     */
    private SharePrefHelper mSh = SharePrefHelper.getInstance();
    BGARefreshLayout mSwipeRefreshLayout;

    View mLoadMoreFooterView;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Set together with mIsShowLoadingMoreView when a load-more starts; endLoadingMore hides the
     * footer only while both are true.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;
    TextView tv_nosj;
    private RelativeLayout rela_search;
    /**
     * Receives a copy of zzList when the tv_zzmost tab shows cached items.
     */
    private List<RGEntity.Item> entities = new ArrayList<>();
    /**
     * Pinned copy of the header tabs, bound by the view binder and shown or hidden by mHandler
     * according to the scroll offset.
     */
    RelativeLayout linear_head;
    TextView tv_zxfbt;
    TextView tv_zanmostt;
    TextView tv_zzmostt;
    RelativeLayout rela_searcht;

    /**
     * zxList is refilled from cacheSh by loadCacheData; zzList is shown directly by the tv_zzmost
     * tab when it is not empty.
     */
    private List<RGEntity.Item> zxList = new ArrayList<>();
    private List<RGEntity.Item> dzList = new ArrayList<>();
    private List<RGEntity.Item> zzList = new ArrayList<>();


    /**
     * Puts the refresh holder into its loading-more state, shows its footer, and scrolls to the
     * bottom so the footer is on screen while the next page is requested.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Does nothing unless a load-more is in progress, and it always clears mIsLoadingMore. It
     * hides the footer only if showLoadingMoreView made it visible, so calling it repeatedly from
     * getCXList is harmless.
     */
    public void endLoadingMore() {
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
    protected void initView(View rootView) {

    }

    /**
     * Separate SharePrefHelper instance, obtained with getInstance(1), that loadCacheData reads
     * cached items from.
     */
    SharePrefHelper cacheSh = SharePrefHelper.getInstance(1);

    @Override
    protected void doBeforeInitView() {


    }

    /**
     * Replaces zxList with the cached list and hands it to the adapter; a null cache leaves both
     * untouched. The cast holds because zxList was created as an ArrayList. It runs after the
     * first reqCXList is issued, so the list shows whichever of cache and response reaches
     * setDatas last.
     */
    public void loadCacheData() {
        List<RGEntity.Item> aa = cacheSh.getZXList();
        if (aa != null) {
            zxList.clear();
            zxList.addAll(aa);
            adapter.setDatas((ArrayList<RGEntity.Item>) zxList);
        }

    }

    /**
     * Measured header height in pixels; it stays 0 until the posted runnable runs, so until then
     * any offset, 0 included, shows linear_head.
     */
    int height;

    /**
     * Uses the looper of the thread that constructs the fragment. Each message carries the list's
     * vertical scroll offset in arg1. With a 300 px header, an offset of 299 hides linear_head and
     * an offset of 300 shows it.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // 监听recyclerview的垂直高度
            int h = message.arg1;
            if (h >= height) {
                linear_head.setVisibility(View.VISIBLE);
            } else {
                linear_head.setVisibility(View.GONE);
            }
            return true;
        }
    });

    /**
     * Creates the adapter and header, wires the refresh holder, then attaches the adapter and
     * issues the first request for page 1 with type 0. Listeners and the cache load follow, and
     * the cache data may arrive before or after the response.
     */
    @Override
    protected void doAfterInitView() {


        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new JXQRGAdapter(getActivity());

        // 加载布局对象
        recycler.setLayoutManager(mLinearLayoutManager);
        //初始化 头部布局对象

        final View header = LayoutInflater.from(getActivity())
                .inflate(R.layout.cxsc_header, recycler, false);
//       获取头部的高度，当中部的高度超出这个高度的时候，切换头部
        header.post(new Runnable() {
                        @Override
                        public void run() {


                            height = header.getHeight();

                        }
                    });

        tv_pubxm = ((TextView) header.findViewById(R.id.tv_pubxm));
        tv_zsxm = ((TextView) header.findViewById(R.id.tv_zsxm));
        tv_jxsnum = ((TextView) header.findViewById(R.id.tv_jxsnum));
        tv_pzdh = ((TextView) header.findViewById(R.id.tv_pzdh));
        tv_xmfb = ((TextView) header.findViewById(R.id.tv_xmfb));
        tv_xmfb.setOnClickListener(this);
        tv_rg = ((TextView) header.findViewById(R.id.tv_rg));
        tv_rg.setOnClickListener(this);

        tv_jysc = ((TextView) header.findViewById(R.id.tv_jysc));
        // Hidden from the start; its click case still opens JYSCActivity if it is made visible.
        tv_jysc.setVisibility(View.GONE);
        tv_jysc.setOnClickListener(this);

        tv_pzdh2 = ((TextView) header.findViewById(R.id.tv_pzdh2));
        tv_pzdh2.setOnClickListener(this);
        tv_zxfb = ((TextView) header.findViewById(R.id.tv_zxfb));
        tv_zxfb.setOnClickListener(this);
        tv_zanmost = ((TextView) header.findViewById(R.id.tv_zanmost));

        tv_zanmost.setOnClickListener(this);
        tv_zzmost = ((TextView) header.findViewById(R.id.tv_zzmost));
        tv_zzmost.setOnClickListener(this);

        rela_search = header.findViewById(R.id.rela_search);
        rela_search.setOnClickListener(this);

        // The header becomes the adapter's first row, so the scroll offset counts from the top of
        // the header.
        adapter.setHeader(header);


        // 初始化刷新的效果
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Kept so showLoadingMoreView and endLoadingMore can toggle the footer's visibility
        // themselves instead of relying on the layout.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        // The holder must be set on the layout before refresh or load-more gestures can show its
        // views.
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        
        recycler.setAdapter(adapter);

        mPresenter.reqCXList(page, count, order_type, type, false);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The network is checked before opening the detail page; without a connection only
                // a toast is shown.
                if (Tools.isNetWork(getActivity())) {
                    RGEntity.Item temp = (RGEntity.Item) data;
                    if (temp != null) {
                        // item 点击后跳转的地址
                        String url = "https://m.projects.example/projectDetail?token=" +
                                mSh.getUserToken() + "&project_id=" + temp.id;
                        // is_me is parsed with Integer.parseInt, so a null or non-numeric value
                        // throws here.
                        X5WebViewActivity.startJXQRGCX(getActivity(), false, url, Integer.parseInt(temp.is_me));
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }

            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A new Message is sent for every scroll event; the offset is the total distance
                // scrolled from the top, not dy.
                Message msg = new Message();
                // 垂直距离
                msg.arg1 = recyclerView.computeVerticalScrollOffset();
                mHandler.sendMessage(msg);

            }
        });

        loadCacheData();

        // Default empty-state text, which matches the type-1 tab; the tab handlers change it as
        // they switch.
        tv_nosj.setText("暂无在售经销权");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    protected void initListener() {
        // Routes pull-to-refresh and load-more gestures to onBGARefreshLayoutBeginRefreshing and
        // onBGARefreshLayoutBeginLoadingMore.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected CXSCPstImpl createPresenter() {
        return new CXSCPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_cxsc;
    }


    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Every action, including local tab switches, requires a network connection; without one, only
     * a toast is shown.
     */
    @Override
    public void onClick(View v) {
        if (Tools.isNetWork(getActivity())) {
            switch (v.getId()) {
                case R.id.tv_xmfb:
                    // A missing user id or token opens the one-key registration flow behind a
                    // progress dialog without a back button, which onSucCallBack(1) closes.
                    // Otherwise the publish screen opens.
                    if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        // 一键注册
                        OneLogUi.getInstance(CXSCFragment.this).
                                onekeyRegistConfig(getActivity());

                    } else {
                        Intent tIntent = new Intent(getActivity(), CXPublishProjectActivity.class);
                        startActivity(tIntent);

                    }

                    break;
                case R.id.tv_rg:
                    Intent tIntent = new Intent(getActivity(), XMZZActivity.class);
                    getActivity().startActivity(tIntent);
                    break;

                case R.id.tv_jysc:

                    Intent intentjysc = new Intent(getActivity(), JYSCActivity.class);
                    getActivity().startActivity(intentjysc);

                    break;

                case R.id.tv_pzdh2:
                    // Only starts the login flow when the user is not logged in; a logged-in click
                    // has no effect in this branch.
                    if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        // 一键注册
                        OneLogUi.getInstance(CXSCFragment.this).
                                onekeyRegistConfig(getActivity());

                    }


                    break;
                // Switches to type 1, highlights this tab, resets the other two, and requests
                // again from page 1 as a replacement rather than an append.
                case R.id.tv_zxfb:
                    page = 1;

                    order_type = 0;
                    type = 1;
                    tv_nosj.setText("暂无在售经销权");
                    tv_zxfb.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zxfb.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zanmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zanmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zzmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zzmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));


                    mPresenter.reqCXList(page, count, order_type, type, false);


                    break;
                // Same pattern for type 2, with the other empty-state text.
                case R.id.tv_zanmost:
                    page = 1;

                    order_type = 0;
                    type = 2;
                    tv_nosj.setText("暂无售罄经销权");
                    tv_zxfb.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zxfb.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zanmost.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zanmost.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zzmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zzmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    mPresenter.reqCXList(page, count, order_type, type, false);

                    break;

                // Highlights this tab. When zzList holds items they are shown without a request;
                // otherwise it requests with the type already set.
                case R.id.tv_zzmost:
                    page = 1;

                    order_type = 0;
                    tv_zxfb.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zxfb.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zanmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zanmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zzmost.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zzmost.setTextColor(getActivity().getResources().getColor(R.color.blue));
                    if (zzList.size() > 0) {
                        entities.clear();
                        entities.addAll(zzList);
                        adapter.setDatas((ArrayList<RGEntity.Item>) zzList);

                    } else {

                        mPresenter.reqCXList(page, count, order_type, type, false);

                    }

                    break;

                case R.id.rela_search:
                    Intent intent2 = new Intent(getActivity(), SearchJXQRGActivity.class);
                    getActivity().startActivity(intent2);
                    break;
                case R.id.rela_searcht:
                    Intent intent1 = new Intent(getActivity(), SearchJXQRGActivity.class);
                    startActivity(intent1);
                    break;

                // Pinned-tab copy of tv_zxfb: it updates both the pinned and the header tab sets
                // so they show the same selection wherever the user scrolls.
                case R.id.tv_zxfbt:
                    page = 1;
                    order_type = 0;
                    type = 1;
                    tv_nosj.setText("暂无在售经销权");
                    tv_zxfbt.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zxfbt.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zanmostt.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zanmostt.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zzmostt.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zzmostt.setTextColor(getActivity().getResources().getColor(R.color.mainfont));


                    tv_zxfb.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zxfb.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zanmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zanmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zzmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zzmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    mPresenter.reqCXList(page, count, order_type, type, false);

                    break;

                // Pinned copy of the type-2 tab, mirrored onto the header tabs in the same way.
                case R.id.tv_zanmostt:
                    page = 1;
                    order_type = 0;
                    type = 2;
                    tv_nosj.setText("暂无售罄经销权");
                    tv_zxfbt.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zxfbt.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zanmostt.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zanmostt.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zzmostt.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zzmostt.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zxfb.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zxfb.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zanmost.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zanmost.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zzmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zzmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    mPresenter.reqCXList(page, count, order_type, type, false);

                    break;

                // Sets type 1 and highlights the third tab in both the pinned and header sets
                // before requesting.
                case R.id.tv_zzmostt:
                    page = 1;

                    order_type = 0;
                    type = 1;
                    tv_zxfbt.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zxfbt.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zanmostt.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zanmostt.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zzmostt.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zzmostt.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    tv_zxfb.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zxfb.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zanmost.setBackgroundResource(R.drawable.cxchoiceback_shaper);
                    tv_zanmost.setTextColor(getActivity().getResources().getColor(R.color.mainfont));

                    tv_zzmost.setBackgroundResource(R.drawable.cxchoiceselectback_shaper);
                    tv_zzmost.setTextColor(getActivity().getResources().getColor(R.color.blue));

                    mPresenter.reqCXList(page, count, order_type, type, false);

                    break;


                default:
                    break;
            }
        } else {

            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();

        }
    }

    /**
     * A pull-down always goes back to page 1 and replaces the data (isMore false).
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;

        mPresenter.reqCXList(page, count, order_type, type, false);
    }

    /**
     * Unless isMoreComp is set, page advances, for example from 3 to 4, and the request is sent as
     * an append. Returning false keeps the layout out of its own loading-more state, leaving the
     * footer to showLoadingMoreView and endLoadingMore.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (!isMoreComp) {

            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();

            page++;

            mPresenter.reqCXList(page, count, order_type, type, true);

        } else {

            new ToastUtil(getActivity(), "加载完成").show();

        }

        return false;
    }

    /**
     * flag 0 is a successful response; flags 1 and 2 clear the list only for non-append requests.
     * For example, a refresh returning 12 items sets isMoreComp, hides tv_nosj, replaces the data
     * and ends the spinner 800 ms later. An append returning 20 appends and leaves isMoreComp
     * unchanged.
     */
    @Override
    public void getCXList(int flag, RGEntity rgEntity, boolean isMore) {
        if (flag == 0) {

            if (isMore) {

                if (rgEntity.list.size() < 20) {
                    isMoreComp = true;
                }
                // The footer closes before the flags are cleared, because endLoadingMore reads
                // them to decide whether to hide it.
                endLoadingMore();
                mIsLoadingMore = false;
                mIsShowLoadingMoreView = false;

                adapter.addDatas((ArrayList<RGEntity.Item>) rgEntity.list);
                // Also tells the layout itself that loading more has ended, separately from the
                // holder footer handled just above.
                mSwipeRefreshLayout.endLoadingMore();

            } else {

                // A fresh first page may have more pages again, so the last-page marker is reset
                // before the size check.
                isMoreComp = false;

                if (rgEntity.list.size() < 20) {
                    isMoreComp = true;
                    endLoadingMore();

                    if (rgEntity.list.size() == 0) {
                        tv_nosj.setVisibility(View.VISIBLE);
                    } else {
                        tv_nosj.setVisibility(View.GONE);
                    }
                }
                adapter.setDatas((ArrayList<RGEntity.Item>) rgEntity.list);

                // The refresh indicator is ended 800 ms after the data is set rather than
                // immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                    }
                }, 800);
            }

        } else if (flag == 1) {
            // A failed append keeps the existing items; the null and empty checks below still
            // close its footer.
            if (!isMore) {
                adapter.clear();
                tv_nosj.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                    }
                }, 800);
            }

        } else if (flag == 2) {
            if (!isMore) {
                adapter.clear();
                tv_nosj.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                    }
                }, 800);
            }
        }

        // A null entity, a null list or an empty list all mark the last page and close any pending
        // footer, whatever the flag.
        if (rgEntity != null) {
            if (rgEntity.list != null) {
                if (rgEntity.list.size() == 0) {
                    isMoreComp = true;
                    endLoadingMore();
                }
            } else {
                isMoreComp = true;
                endLoadingMore();
            }
        } else {
            isMoreComp = true;
            endLoadingMore();
        }

        // Empty-state visibility follows what the adapter holds after this response, so a failed
        // append that keeps earlier items hides it.
        if (adapter.getDatas().size() == 0) {
            tv_nosj.setVisibility(View.VISIBLE);
        } else {
            tv_nosj.setVisibility(View.GONE);
        }


    }

    /**
     * On flag 0 with a non-null entity, fills the four header counters; any other flag or a null
     * entity leaves them unchanged.
     */
    @Override
    public void getCXCount(int flag, CountEntity entity) {
        if (flag == 0) {
            if (entity != null) {
                tv_pubxm.setText(entity.project_num);
                tv_zsxm.setText(entity.up_project_num);
                tv_jxsnum.setText(entity.sale_num);
                tv_pzdh.setText(entity.success_num);
            }


        }
    }

    @Override
    public void getCXZANList(int flag, CXEntity cxEntity, boolean isMore) {

    }

    /**
     * Flag 1 closes the progress dialog that the login branches in onClick opened.
     */
    @Override
    public void onSucCallBack(int flag) {
        if (flag == 1) {
            // 一键登录关闭弹窗
            CustomProgress.closePD(getActivity());
        }
    }

    /**
     * On flag 0, is_record 0 shows a toast and 1 opens MyTHQZActivity; any other value does
     * nothing.
     */
    @Override
    public void getIsNum(int flag, FindTHPZEntity entity) {
        if (flag == 0) {
           switch (entity.is_record){
               case 0:
                   new ToastUtil(getActivity(), "您尚未获得提货凭证").show();

                   break;
               case 1:

                   Intent answerIntent = new Intent(getActivity(), MyTHQZActivity.class);
                   getActivity().startActivity(answerIntent);

                   break;

           }


        }
    }
}
