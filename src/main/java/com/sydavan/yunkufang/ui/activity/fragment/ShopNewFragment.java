/*
 * Builds a shop home screen: three child list fragments sit in a ViewPager linked to a TabLayout,
 * under a title bar pushed below the status bar, with one pull-to-refresh layout that forwards its
 * events to whichever child is current. The package-visible view fields are filled by the
 * companion view binder, which also sends clicks to onClick. The selected tab index is kept in
 * flag, and the refresh and load-more listeners read it to pick the child to call; refreshCom and
 * loadMoreCom stop the spinners. Clicks on the search bar, header text and two icons open other
 * screens, most gated on network, a stored login and a one-second throttle; without a stored login
 * a one-key login flow starts, and onSucCallBack closes its progress dialog.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.modle.entity.StatusEntity;
import com.sydavan.yunkufang.ui.activity.DJActivity;
import com.sydavan.yunkufang.ui.activity.RLSubActivity;
import com.sydavan.yunkufang.ui.activity.SearchMainActivity;
import com.sydavan.yunkufang.ui.activity.ShopDetailActivity;
import com.sydavan.yunkufang.ui.contract.ShopFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.ShopFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShopNewFragment extends BaseFragment<ShopFragmentPstImpl> implements ShopFragmentContract.ShopFragmentView, OneLogUi.OnOneLogListener, View.OnClickListener {
    /**
     * fragmentList and tabList are parallel lists: entry i of each is the page and the title for
     * tab i, so they must be appended in the same order and stay the same length.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private MSFragment msFragment;
    private GWFragment gwFragment;
    private OtherFragment otherFragment;

    SmartRefreshLayout smartRefreshLayout;
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    RelativeLayout relative_title1;
    RelativeLayout relative_search1;
    ImageView img_djhy;
    ImageView img_dprl;
    TextView tv_alltypesy;
    /**
     * Width and height in pixels joined with "*", e.g. "1080*2340", set in doBeforeInitView.
     */
    String  screenSize;
    /**
     * Position of the selected tab. It starts at 0, which matches the first page shown, and is
     * updated only by onTabSelected.
     */
    private int flag;
    /**
     * One timestamp shared by every throttled branch, so a click on one view within 1000 ms of an
     * accepted click on another view is dropped too.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Handles clicks on the four views the binder wires to this method; any other id falls through
     * and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_search1:
                if (Tools.isNetWork(getActivity())) {
                    // A user counts as logged in when either the token or the user id is
                    // non-empty; otherwise a progress dialog with no back dismissal is shown and
                    // the one-key login flow starts, reporting back through onSucCallBack.
                    if (!StringUtil.isNullOrEmpty(mSh.getUserToken()) || !StringUtil.isNullOrEmpty(mSh.getUserId())) {
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        // Example: last accepted click at 5000 ms, new click at 5800 ms gives 800,
                        // not above 1000, so it is ignored; a click at 6001 ms passes and becomes
                        // the new lastClickTime.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                            Intent perIntent = new Intent(getActivity(), SearchMainActivity.class);
                            getActivity().startActivity(perIntent);
                        }
                    } else {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.tv_alltypesy:
                // Needs the network but no login, unlike the search branch.
                if (Tools.isNetWork(getActivity())) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        Intent intentheader = new Intent(getActivity(), ShopDetailActivity.class);
                        getActivity().startActivity(intentheader);
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.img_dprl:
                // This branch checks neither network nor login; only the throttle applies.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    Intent intent = new Intent(getActivity(), DJActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.img_djhy:
                if (Tools.isNetWork(getActivity())) {
                    if (!StringUtil.isNullOrEmpty(mSh.getUserToken()) || !StringUtil.isNullOrEmpty(mSh.getUserId())) {
                        // Starts no screen itself; the presenter's answer comes back through
                        // getMyInfo, which opens the next screen.
                        mPresenter.reqMyInfo();
                    } else {
                        CustomProgress.showNoBack(getActivity(), "请稍后", null);
                        OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    }
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
        }
    }

    @Override
    protected void doBeforeInitView() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);
        // Assigns screenSize inside the log call, so the field is set even though its only use
        // here is logging.
        Log.e("lllll", screenSize = dm.widthPixels + "*" + dm.heightPixels);
    }

    @Override
    protected void initView(View rootView) {
        // Adds a top margin equal to the status bar height so the title bar starts below it; the
        // existing layout params are edited and set back so the change is applied.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) relative_title1.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(getActivity()), 0, 0);
        relative_title1.setLayoutParams(lp);
        msFragment = new MSFragment();
        gwFragment = new GWFragment();
        otherFragment = new OtherFragment();
        // After a re-creation the child manager has restored the pages and the pager shows those,
        // so they are the ones kept, handed this fragment and called on refresh.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof MSFragment) {
                msFragment = (MSFragment) child;
            } else if (child instanceof GWFragment) {
                gwFragment = (GWFragment) child;
            } else if (child instanceof OtherFragment) {
                otherFragment = (OtherFragment) child;
            }
        }
        tabList.add("美食");
        tabList.add("购物");
        tabList.add("其他");
        fragmentList.add(msFragment);
        fragmentList.add(gwFragment);
        fragmentList.add(otherFragment);
        // Hands each child a reference to this fragment.
        msFragment.getFatherFragment(this);
        gwFragment.getFatherFragment(this);
        otherFragment.getFatherFragment(this);
        // The adapter reads straight from the two lists, so the page count and titles follow them;
        // with three entries there are three pages.
        vpCoolPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }
        });
        // setupWithViewPager creates one tab per page using getPageTitle, so the tab count equals
        // fragmentList's size; the loop then swaps each tab's view for the custom layout and
        // copies its title in.
        tlCoolTab.setupWithViewPager(vpCoolPager);
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlCoolTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_shopitem);
                View customView = tab.getCustomView();
                TextView tvTabItem = customView.findViewById(R.id.tv_tab_item);
                tvTabItem.setText(tab.getText());
            }
        }
        // Tab 0 starts selected without any selection event restyling it here, so its highlighted
        // look (indicator shown, highlight colour, bold text) is applied by hand.
        View customView = tlCoolTab.getTabAt(0).getCustomView();
        if (customView != null) {
            TextView tvTabItem = customView.findViewById(R.id.tv_tab_item);
            ImageView vIndicator = customView.findViewById(R.id.v_Indicator);
            vIndicator.setVisibility(View.VISIBLE);
            tvTabItem.setText(tlCoolTab.getTabAt(0).getText());
            tvTabItem.setTextColor(Color.parseColor("#3F7BFF"));
            tvTabItem.getPaint().setFakeBoldText(true);
        }
        // A limit of 2 keeps both neighbouring pages alive, so with three pages none is destroyed
        // when switching and each child keeps its loaded state.
        vpCoolPager.setOffscreenPageLimit(2);
    }


    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                View customView = tabs.getCustomView();
                // Recorded before the null check so refresh routing follows the selected tab even
                // when it has no custom view.
                flag = tabs.getPosition();
                if (customView != null) {
                    TextView tvTabItem = customView.findViewById(R.id.tv_tab_item);
                    ImageView vIndicator = customView.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.VISIBLE);
                    tvTabItem.setText(tabs.getText());
                    // Both selected and unselected states use size 14, so only colour, bold and
                    // indicator visibility differ between them.
                    tvTabItem.setTextSize(14);
                    tvTabItem.setTextColor(Color.parseColor("#3F7BFF"));
                    tvTabItem.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
                View customView = tabs.getCustomView();
                if (customView != null) {
                    TextView tvTabItem = customView.findViewById(R.id.tv_tab_item);
                    ImageView vIndicator = customView.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.INVISIBLE);
                    tvTabItem.setText(tabs.getText());
                    tvTabItem.setTextSize(14);
                    tvTabItem.setTextColor(Color.parseColor("#333333"));
                    tvTabItem.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabs) {

            }
        });
        // Load more is switched off here, so onLoadMore below runs only if it is enabled again
        // elsewhere.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only positions 0 to 2 are handled; any other value calls no child.
                switch (flag) {
                    case 0:
                        msFragment.refreshCount();
                        break;
                    case 1:
                        gwFragment.refreshCount();
                        break;
                    case 2:
                        otherFragment.refreshCount();
                        break;
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(
                new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        switch (flag) {
                            case 0:
                                // The toast is shown when the child's isMoreComp is set, and
                                // loadMore is called in either case.
                                if (msFragment.isMoreComp) {
                                    new ToastUtil(getActivity(), "加载完成").show();
                                }
                                msFragment.loadMore();
                                break;
                            case 1:
                                if (gwFragment.isMoreComp) {
                                    new ToastUtil(getActivity(), "加载完成").show();
                                }
                                gwFragment.loadMore();
                                break;
                            case 2:
                                if (otherFragment.isMoreComp) {
                                    new ToastUtil(getActivity(), "加载完成").show();
                                }
                                otherFragment.loadMore();
                                break;
                        }

                    }
                });
    }


    @Override
    protected ShopFragmentPstImpl createPresenter() {
        return new ShopFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_shopnew;
    }

    @Override
    public void setBundle(Bundle args) {

    }

    /**
     * Opens the next screen only when flag is 0; any other value and the entity are ignored.
     */
    @Override
    public void getMyInfo(int flag, StatusEntity statusEntity) {
        if (flag == 0) {
            Intent intent = new Intent(getActivity(), RLSubActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void updataShopList(int status, ShopEntity newsEntity, boolean isMore) {

    }

    /**
     * Ends the refresh animation on the shared layout; it is public so code outside this class can
     * end it.
     */
    public void refreshCom() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Ends the load-more animation on the shared layout, the counterpart of refreshCom.
     */
    public void loadMoreCom() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Closes the progress dialog opened before the one-key login flow, but only when flag is 1;
     * other values leave it shown.
     */
    @Override
    public void onSucCallBack(int flag) {
        if (flag == 1) {
            CustomProgress.closePD(getActivity());
        }
    }
}
