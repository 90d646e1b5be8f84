/*
 * Shows a tabbed screen whose three fragment pages sit under custom tab views, with a
 * pull-to-refresh container and two header counters. The presenter's reqCXCount reply reaches
 * getCXCount, which fills the counters. The index of the selected tab is kept in flag. The refresh
 * and load-more callbacks use flag to pick which fragment handles the gesture. refreshCom and
 * loadMoreCom stop the matching animation. Tab views are restyled by hand: once for tab 0 in
 * initView, then on every selection change in initListener. Header clicks arrive through onClick,
 * which chooses the action by view id.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.modle.entity.CountEntity;
import com.sydavan.yunkufang.modle.entity.FindTHPZEntity;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.ui.activity.fragment.cxprojec.AllFragment;
import com.sydavan.yunkufang.ui.activity.fragment.cxprojec.ZANFragment;
import com.sydavan.yunkufang.ui.activity.fragment.cxprojec.ZSFragment;
import com.sydavan.yunkufang.ui.contract.CXSCContract;
import com.sydavan.yunkufang.ui.presenter.CXSCPstImpl;
import com.sydavan.yunkufang.ui.weiget.FloatButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CXNewActivity extends BaseActivity<CXSCPstImpl> implements CXSCContract.CXSCView, View.OnClickListener {
    SmartRefreshLayout smartRefreshLayout;
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    RelativeLayout relative_title1;
    RelativeLayout relative_search1;
    TextView tv_jxsnum;
    TextView tv_sucnum;
    FloatButton floatButton;
    private AllFragment allFragment;
    private ZSFragment zsFragment;
    private ZANFragment zanFragment;
    /**
     * Index of the selected tab, from 0 to 2, in the same order as fragmentList. It starts at 0 to
     * match the tab shown first.
     */
    private int flag;
    /**
     * fragmentList and tabList are parallel lists: index i in both describes the same page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.fragment_cxnew);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) relative_title1.getLayoutParams();
        rl.setMargins(0, getStatusBarHeight(this), 0, 0);
        relative_title1.setLayoutParams(rl);

        //可滑动处理
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Gives floatButton the screen size in pixels.
        floatButton.setScreenHeight(dm.heightPixels);
        floatButton.setScreenWidth(dm.widthPixels);

        allFragment = new AllFragment();
        zsFragment = new ZSFragment();
        zanFragment = new ZANFragment();
        tabList.add("全部");
        tabList.add("在售项目");
        tabList.add("在赞项目");

        fragmentList.add(allFragment);
        fragmentList.add(zsFragment);
        fragmentList.add(zanFragment);

        // Pages come straight from fragmentList, so the fragments on screen are the same instances
        // the refresh listener calls into.
        vpCoolPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                return fragmentList.get(arg0);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                switch (position) {
                    case 0:
                        allFragment = (AllFragment) fragment;
                        break;
                    case 1:
                        zsFragment = (ZSFragment) fragment;
                        break;
                    case 2:
                        zanFragment = (ZANFragment) fragment;
                        break;
                }
                return fragment;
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
        // setupWithViewPager makes one tab per page, titled by getPageTitle. The loop then swaps
        // each tab's view for tab_cxitem and copies the title into that view, because a custom
        // view does not show the tab text by itself.
        tlCoolTab.setupWithViewPager(vpCoolPager);
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlCoolTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_cxitem);
                View view = tab.getCustomView();
                TextView tvTabItem = (TextView) view.findViewById(R.id.tv_tab_item);
                tvTabItem.setText(tab.getText());
            }
        }

        // The selection listener is only added later in initListener, so tab 0's selected look is
        // applied here by hand. getTabAt(0) assumes there is at least one tab.
        View inftabCur = tlCoolTab.getTabAt(0).getCustomView();
        if (inftabCur != null) {
            TextView text;
            ImageView indicator;
            text = inftabCur.findViewById(R.id.tv_tab_item);
            indicator = inftabCur.findViewById(R.id.v_Indicator);
            indicator.setVisibility(View.VISIBLE);
            text.setText(tlCoolTab.getTabAt(0).getText());
            text.setTextColor(Color.parseColor("#3F7BFF"));
            text.getPaint().setFakeBoldText(true);
        }

        // A limit of 2 with three pages keeps every fragment attached. Switching tabs therefore
        // never tears a fragment down, and the references held in allFragment, zsFragment and
        // zanFragment stay live.
        vpCoolPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqCXCount();
    }

    @Override
    protected void initListener() {
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // flag is updated before the view check, so routing follows the tab even when it
                // has no custom view.
                flag = tab.getPosition();
                if (view != null) {
                    TextView tvTabItem;
                    ImageView indicator;
                    tvTabItem = view.findViewById(R.id.tv_tab_item);
                    indicator = view.findViewById(R.id.v_Indicator);
                    indicator.setVisibility(View.VISIBLE);
                    tvTabItem.setText(tab.getText());
                    // Selected and unselected tabs both use size 14; only the colour, bold text
                    // and indicator visibility differ.
                    tvTabItem.setTextSize(14);
                    tvTabItem.setTextColor(Color.parseColor("#3F7BFF"));
                    tvTabItem.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTabItem;
                    ImageView indicator;
                    tvTabItem = view.findViewById(R.id.tv_tab_item);
                    indicator = view.findViewById(R.id.v_Indicator);
                    // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout
                    // does not shift when the selection changes.
                    indicator.setVisibility(View.INVISIBLE);
                    tvTabItem.setText(tab.getText());
                    tvTabItem.setTextSize(14);
                    tvTabItem.setTextColor(Color.parseColor("#333333"));
                    tvTabItem.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Load-more starts disabled here, so onLoadMore only runs once something enables it.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (flag) {
                    case 0:
                        // The toast only appears when this fragment's isMoreComp is true, but
                        // loadMore is called in either case.
                        if (allFragment.isMoreComp) {
                            new ToastUtil(CXNewActivity.this, "加载完成").show();
                        }
                        allFragment.loadMore();
                        break;
                    case 1:
                        if (zsFragment.isMoreComp) {
                            new ToastUtil(CXNewActivity.this, "加载完成").show();
                        }
                        zsFragment.loadMore();
                        break;
                    case 2:
                        if (zanFragment.isMoreComp) {
                            new ToastUtil(CXNewActivity.this, "加载完成").show();
                        }
                        zanFragment.loadMore();
                        break;
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes to the current tab's fragment. A flag outside 0 to 2 matches no
                // case, and the spinner keeps running until refreshCom is called.
                switch (flag) {
                    case 0:
                        allFragment.refreshCount();
                        break;
                    case 1:
                        zsFragment.refreshCount();
                        break;
                    case 2:
                        zanFragment.refreshCount();
                        break;
                }
            }
        });
    }

    @Override
    protected CXSCPstImpl createPresenter() {
        return new CXSCPstImpl();
    }

    /**
     * Stops the pull-refresh animation; this should be called when the routed refreshCount work is
     * done.
     */
    public void refreshCom() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Stops the load-more animation once the routed loadMore has finished.
     */
    public void loadMoreCom() {
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void getCXList(int flag, RGEntity rgEntity, boolean hasNext) {

    }

    @Override
    public void getCXCount(int flag, CountEntity countEntity) {
        // Only flag 0 updates the counters; a null entity leaves the previous values on screen.
        if (flag == 0) {
            if (countEntity != null) {
                tv_jxsnum.setText(countEntity.sale_num);
                tv_sucnum.setText(countEntity.success_num);
            }
        }
    }

    @Override
    public void getIsNum(int flag, FindTHPZEntity findTHPZEntity) {

    }

    @Override
    public void getCXZANList(int flag, CXEntity cxEntity, boolean hasNext) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_myorder:
                // Without a network connection a toast is shown and the method returns before the
                // order page opens.
                if (!Tools.isNetWork(this)) {
                    new ToastUtil(this, "呃，网络信号不佳，请检查网络设置").show();
                    return;
                }
                // The user token from SharePrefHelper is added to the query string of the order
                // page address.
                String url = "https://m.storeapp.example/innovate/orderList?token=" + mSh.getUserToken();
                X5WebViewActivity.startOrderBack(this, false, url, "创新订单");
                break;
            case R.id.img_newyd:
                // The guide page opens without the network check used for the order page.
                String url_jspt = "https://m.storeapp.example/guide";
                X5WebViewActivity.startMyPj(this, false, url_jspt);
                break;
            // The search row opens SearchJXQRGActivity as a separate screen; nothing is returned
            // to this activity.
            case R.id.relative_search1:
                Intent intent1 = new Intent(this, SearchJXQRGActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
