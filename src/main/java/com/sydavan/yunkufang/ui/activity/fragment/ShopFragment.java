/*
 * Runs a shop screen: a pull-to-refresh RecyclerView whose first row is an inflated header, and a
 * sticky copy of the header's three-tab row (the "sy" views) that appears once the list has
 * scrolled past the header. initView builds the header and wires its clicks and a scroll listener.
 * Each scroll event posts the computed scroll distance to mHandler, which compares it with the
 * header height measured after layout. A tab tap in either row sets the same selection in both
 * rows. Paging state (page, isMoreComp, mIsLoadingMore, mIsShowLoadingMoreView) is shared by the
 * refresh and load-more callbacks and the main-row tab taps.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.ui.activity.DJActivity;
import com.sydavan.yunkufang.ui.activity.SearchMainActivity;
import com.sydavan.yunkufang.ui.activity.ShopDetailActivity;
import com.sydavan.yunkufang.ui.adapter.ShopFragmentAdapter;
import com.sydavan.yunkufang.ui.contract.ShopFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.ShopFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

public class ShopFragment extends BaseFragment<ShopFragmentPstImpl> implements ShopFragmentContract.ShopFragmentView, OneLogUi.OnOneLogListener, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private ShopFragmentAdapter adapter;
    private LinearLayoutManager manager;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * One-based page index: set back to 1 on pull-to-refresh and on main-row tab taps, and
     * incremented on every load-more request.
     */
    private int page = 1;
    private int count = 20;
    /**
     * When true, a load-more request only shows a toast instead of the footer. Main-row tab taps
     * set it back to false.
     */
    private boolean isMoreComp = false;

    /**
     * Sticky tab bar, bound by the ViewBinder. mHandler toggles it between VISIBLE and GONE on
     * every scroll.
     */
    RelativeLayout rela_type_sy;
    RelativeLayout relative_search1;
    RelativeLayout relative_title1;

    /**
     * Sticky-row tab views. Each one mirrors a header-row view without the "sy" suffix, and
     * onClick keeps both copies in the same selected state.
     */
    LinearLayout linear_ytjsy;
    TextView textView_tjsy;
    ImageView view_tjsy;
    LinearLayout linear_yrlsy;
    TextView textView_rlsy;
    ImageView view_rlsy;
    LinearLayout linear_lsdsy;
    TextView textView_lsdsy;
    ImageView view_lsdsy;
    TextView tv_alltypesy;

    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    /**
     * Shared preferences helper. Its token and user id are read to decide whether a tap needs
     * one-key registration first.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Both flags are set in onBGARefreshLayoutBeginLoadingMore and cleared on refresh or tab
     * change. endLoadingMore hides the footer only when both are true.
     */
    private boolean mIsLoadingMore;
    private View mLoadMoreFooterView;
    private boolean mIsShowLoadingMoreView;
    /**
     * Header-row views come from the inflated header in initView, not from the ViewBinder, so
     * unbind never clears them.
     */
    View header;
    LinearLayout linear_ytj;
    TextView textView_tj;
    ImageView view_tj;
    LinearLayout linear_yrl;
    TextView textView_rl;
    ImageView view_rl;
    LinearLayout linear_lsd;
    TextView textView_lsd;
    ImageView view_lsd;
    TextView tv_alltype;


    @Override
    protected void doBeforeInitView() {

    }

    /**
     * Uses rvCoolAsk and blRefresh, which the ViewBinder must already have set. getDistance casts
     * the list's layout manager to LinearLayoutManager, so the manager installed here has to stay
     * of that type.
     */
    @Override
    protected void initView(View rootView) {
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new ShopFragmentAdapter(getActivity());
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // Inflated with the list as parent so it gets suitable layout params, but not attached.
        // The adapter receives it through setHeader below.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.shop_header, rvCoolAsk, false);
        // The header has no height until laid out, so the read is deferred. Until it runs, height
        // is 0 and mHandler shows the sticky bar as soon as the distance reaches 100.
        header.post(new Runnable() {
            @Override
            public void run() {
                height = header.getHeight();
            }
        });

        tv_alltype = (TextView) header.findViewById(R.id.tv_alltype);
        tv_alltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same network check as the sticky tv_alltypesy branch in onClick. When offline, a
                // toast asks the user to check the network instead of opening the detail screen.
                if (Tools.isNetWork(getActivity())) {
                    Intent intentheader = new Intent(getActivity(), ShopDetailActivity.class);
                    getActivity().startActivity(intentheader);
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
            }
        });
        ImageView img_dprl = (ImageView) header.findViewById(R.id.img_dprl);
        img_dprl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DJActivity.class);
                getActivity().startActivity(intent);
            }
        });
        ImageView img_djhy = (ImageView) header.findViewById(R.id.img_djhy);
        img_djhy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isNetWork(getActivity())) {
                    // Registration runs only when both token and user id are empty; if either is
                    // present, the presenter requests the user's info. The "please wait" dialog
                    // shown here is closed by onSucCallBack with type 1.
                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(ShopFragment.this).onekeyRegistConfig(getActivity());
                    } else {
                        mPresenter.reqMyInfo();
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
            }
        });
        linear_ytj = (LinearLayout) header.findViewById(R.id.linear_ytj);
        linear_ytj.setOnClickListener(this);
        textView_tj = (TextView) header.findViewById(R.id.textView_tj);
        view_tj = (ImageView) header.findViewById(R.id.view_tj);
        linear_yrl = (LinearLayout) header.findViewById(R.id.linear_yrl);
        linear_yrl.setOnClickListener(this);
        textView_rl = (TextView) header.findViewById(R.id.textView_rl);
        view_rl = (ImageView) header.findViewById(R.id.view_rl);
        linear_lsd = (LinearLayout) header.findViewById(R.id.linear_lsd);
        linear_lsd.setOnClickListener(this);
        textView_lsd = (TextView) header.findViewById(R.id.textView_lsd);
        view_lsd = (ImageView) header.findViewById(R.id.view_lsd);

        adapter.setHeader(header);
        // The second argument enables the load-more footer. Its view is kept in
        // mLoadMoreFooterView so this class can show and hide it itself.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Lets list rows that use SwipeItemLayout be swiped open by touch.
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {

            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // Each scroll creates a new Message carrying the distance in arg1. mHandler then decides
        // whether the sticky tab bar should show.
        rvCoolAsk.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Message msg = new Message();
                msg.arg1 = getDistance();
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * Switches the holder into its loading animation, makes the footer visible, and scrolls the
     * list to the bottom so the footer is on screen.
     */
    private void showLoadingMoreView() {

        meiTuanRefreshViewHolder.changeToLoadingMore();

        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Acts only while a load-more is in progress. The footer is hidden only if showLoadingMoreView
     * made it visible; otherwise just the flag is cleared.
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
//                mLoadMoreFooterView就是之前在onBGARefreshLayoutBeginLoadingMore方法中开始“加载更多”时显示的视图
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);

            } else {
                mIsLoadingMore = false;
            }
        }
    }

    /**
     * Header height in pixels, set by the Runnable posted in initView; 0 until then.
     */
    int height;
    /**
     * Shows the sticky bar once the scroll distance minus 100 reaches the header height. Example:
     * height 600 gives distance 650 → h 550 → GONE, and distance 700 → h 600 → VISIBLE.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int h = msg.arg1 - 100;
            if (h >= height) {
                rela_type_sy.setVisibility(View.VISIBLE);
            } else {
                rela_type_sy.setVisibility(View.GONE);
            }

            return true;
        }
    });

    /**
     * Gives the title bar a top margin equal to getStatusBarHeight's value, then registers this
     * fragment as the refresh delegate so the refresh callbacks reach it.
     */
    @Override
    protected void doAfterInitView() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relative_title1.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(getActivity()), 0, 0);
        relative_title1.setLayoutParams(lp);

        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ShopFragmentPstImpl createPresenter() {
        return new ShopFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void updataShopList(int flag, ShopEntity shopEntity, boolean isMore) {

    }

    private int headerHeight;

    /**
     * Estimates how far the list has scrolled from the first visible row's position and top
     * offset, assuming every row has that row's height. headerHeight is cached whenever position 0
     * is first visible and reused after it scrolls away. Example: header 600, first visible
     * position 3, row height 200, top −50 → 2·200 + 50 + 600 = 1050.
     */
    private int getDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvCoolAsk.getLayoutManager();
        int iResult;
        int position = layoutManager.findFirstVisibleItemPosition();
        if (0 == position) {
            View headerView = layoutManager.findViewByPosition(0);
            headerHeight = headerView.getHeight();
        }
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        if (0 == position) {
            // With the header first, position is 0, so the result is just how far the header's top
            // has moved above the list top.
            iResult = (position) * itemHeight - firstVisiableChildView.getTop();
        } else {
            iResult = (position - 1) * itemHeight - firstVisiableChildView.getTop() + headerHeight;
        }
        return iResult;
    }

    //刷新方法相关
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // Pull-to-refresh clears both load-more flags and restarts paging at page 1.
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;

    }

    /**
     * The footer is driven by showLoadingMoreView and endLoadingMore rather than by the layout's
     * own load-more state. The page advances in both branches.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();

        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }

        page++;
        return false;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Type 1 closes the progress dialog opened before one-key registration starts.
     */
    @Override
    public void onSucCallBack(int type) {
        if (type == 1) {
            CustomProgress.closePD(getActivity());
        }
    }

    @Override
    public void getMyInfo(int flag, StatusEntity statusEntity) {

    }

    /**
     * Handles the header tabs (wired in initView) and the sticky tabs, the sticky all-types text
     * and the search bar (wired by the ViewBinder). Main-row tab cases reset paging state and
     * update both rows. Sticky-row cases only update the selection display.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_ytj://选项体验卡
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_tj.setVisibility(View.VISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_rl.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_lsd.setVisibility(View.INVISIBLE);
                //同步更新吸顶布局
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_tjsy.setVisibility(View.VISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_rlsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_lsdsy.setVisibility(View.INVISIBLE);
                //刷新数据
                page = 1;
                break;
            // Unlike the other sticky cases, this one also resizes the labels: 18 for the selected
            // tab and 14 for the others, in both rows.
            case R.id.linear_ytjsy://选项体验卡置顶
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.blue));
                textView_tjsy.setTextSize(18);
                view_tjsy.setVisibility(View.VISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_rlsy.setTextSize(14);
                view_rlsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_lsdsy.setTextSize(14);
                view_lsdsy.setVisibility(View.INVISIBLE);
                //同步更新非置顶布局
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.blue));
                textView_tj.setTextSize(18);
                view_tj.setVisibility(View.VISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_rl.setTextSize(14);
                view_rl.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                textView_lsd.setTextSize(14);
                view_lsd.setVisibility(View.INVISIBLE);
                break;
            case R.id.linear_yrl://选项已认领
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tj.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_lsd.setVisibility(View.INVISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_rl.setVisibility(View.VISIBLE);
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_lsdsy.setVisibility(View.INVISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_rlsy.setVisibility(View.VISIBLE);
                //刷新数据
                page = 1;
                break;
            case R.id.linear_yrlsy://选项已认领置顶
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_lsdsy.setVisibility(View.INVISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_rlsy.setVisibility(View.VISIBLE);
                //同步更新非置顶布局
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tj.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_lsd.setVisibility(View.INVISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_rl.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_lsd://选项来三店
                page = 1;
                isMoreComp = false;
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tj.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_lsd.setVisibility(View.VISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_rl.setVisibility(View.INVISIBLE);
                //同步更新置顶
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_lsdsy.setVisibility(View.VISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_rlsy.setVisibility(View.INVISIBLE);
                break;
            case R.id.linear_lsdsy://选项来三店置顶
                textView_tjsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tjsy.setVisibility(View.INVISIBLE);
                textView_lsdsy.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_lsdsy.setVisibility(View.VISIBLE);
                textView_rlsy.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_rlsy.setVisibility(View.INVISIBLE);
                //同步更新非置顶布局
                textView_tj.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_tj.setVisibility(View.INVISIBLE);
                textView_lsd.setTextColor(getActivity().getResources().getColor(R.color.blue));
                view_lsd.setVisibility(View.VISIBLE);
                textView_rl.setTextColor(getActivity().getResources().getColor(R.color.text_color_light_black));
                view_rl.setVisibility(View.INVISIBLE);
                break;
            // Same behaviour as the header's tv_alltype listener in initView.
            case R.id.tv_alltypesy:
                if (Tools.isNetWork(getActivity())) {
                    Intent intentheader = new Intent(getActivity(), ShopDetailActivity.class);
                    getActivity().startActivity(intentheader);
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            // Needs network access and a stored token or user id before opening search. Otherwise
            // it shows the progress dialog and starts one-key registration, as the header's
            // img_djhy does.
            case R.id.relative_search1:
                if (Tools.isNetWork(getActivity())) {
                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(ShopFragment.this).onekeyRegistConfig(getActivity());
                    } else {
                        Intent perIntent = new Intent(getActivity(), SearchMainActivity.class);
                        getActivity().startActivity(perIntent);
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            default:
                break;
        }
    }

}
