/*
 * Shows two tabbed pages, "可使用" and "失效券", each backed by its own fragment in a ViewPager linked
 * to a TabLayout. doBeforeInitView records the display size as a "width*height" string, which
 * initView and the tab listener compare against a fixed set of strings to pick a tab text size.
 * initView builds the pages and the custom tab views and styles the tab at index as selected.
 * initListener then keeps the selected tab dark, bold and with a visible indicator, and every
 * other tab grey and plain.
 */
package com.sydavan.yunkufang.ui.activity;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.activity.fragment.JBNoUserFragment;
import com.sydavan.yunkufang.ui.activity.fragment.JBUserFragment;
import com.sydavan.yunkufang.ui.contract.MyJBContract;
import com.sydavan.yunkufang.ui.presenter.MyJBPstImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyJBActivity extends BaseActivity<MyJBPstImpl> implements MyJBContract.MyJBView {
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    RelativeLayout linear;
    TextView tv_title;
    private JBUserFragment jbUserFragment;
    private JBNoUserFragment jbNoUserFragment;
    /**
     * fragmentList and tabList are parallel: position i in one matches position i in the other,
     * and the adapter reads both, so they must be filled together and in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    /**
     * index is never assigned here, so it stays 0 and the first tab starts out styled as selected.
     */
    private int index;
    /**
     * Set in doBeforeInitView as widthPixels + "*" + heightPixels, for example "1080*1920"; it is
     * null before that call.
     */
    String screenSize;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myjb);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size in pixels; the resulting string is
        // later matched exactly, so a display that differs by a single pixel falls through to the
        // default text size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenSize = dm.widthPixels + "*" + dm.heightPixels;
    }

    @Override
    protected void initView() {
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params1.setMargins(0,
                getStatusBarHeight(this),
                0, 0);  //   0代表 leftMargin 0代表rightMargin
        linear.setLayoutParams(params1);
        // Each fragment is created once here and held in fragmentList, so the adapter always hands
        // out the same two instances.
        jbUserFragment = new JBUserFragment();
        jbNoUserFragment = new JBNoUserFragment();
        tabList.add("可使用");
        tabList.add("失效券");
        fragmentList.add(jbUserFragment);
        fragmentList.add(jbNoUserFragment);
        // getCount and getPageTitle read the two lists, so the pager has exactly two pages, and
        // setupWithViewPager gives the tabs these titles.
        vpCoolPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        tlCoolTab.setupWithViewPager(vpCoolPager);
        // Replaces each tab's default view with tab_item and copies the tab title into its text
        // view. The size rule is: "1080*1794" gives 7, the five other listed 1080-wide sizes give
        // 12, and anything else gives 10, all passed to setTextSize in sp.
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlCoolTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                View view =tab.getCustomView();
                TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                tvTabItem.setText(tab.getText());
                if (screenSize.equals("1080*1794")) {
                    tvTabItem.setTextSize(7);
                } else if (screenSize.equals("1080*1920")) {
                    tvTabItem.setTextSize(12);
                } else if (screenSize.equals("1080*2030")) {
                    tvTabItem.setTextSize(12);
                } else if (screenSize.equals("1080*2135")) {
                    tvTabItem.setTextSize(12);
                } else if (screenSize.equals("1080*2340")) {
                    tvTabItem.setTextSize(12);
                } else if (screenSize.equals("1080*2316")) {
                    tvTabItem.setTextSize(12);
                } else {
                    tvTabItem.setTextSize(10);
                }
            }
        }

        // Styles the tab at index by hand with the same rules onTabSelected uses, so the starting
        // tab appears highlighted when the screen first opens.
        View view = tlCoolTab.getTabAt(index).getCustomView();
        if (view != null) {
            TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
            View vIndicator = view.findViewById(R.id.v_Indicator);
            vIndicator.setVisibility(View.VISIBLE);
            tvTabItem.setText(tlCoolTab.getTabAt(index).getText());
            if (screenSize.equals("1080*1794")) {
                tvTabItem.setTextSize(7);
            } else if (screenSize.equals("1080*1920")) {
                tvTabItem.setTextSize(12);
            } else if (screenSize.equals("1080*2030")) {
                tvTabItem.setTextSize(12);
            } else if (screenSize.equals("1080*2135")) {
                tvTabItem.setTextSize(12);
            } else if (screenSize.equals("1080*2340")) {
                tvTabItem.setTextSize(12);
            } else if (screenSize.equals("1080*2316")) {
                tvTabItem.setTextSize(12);
            } else {
                tvTabItem.setTextSize(10);
            }
            tvTabItem.setTextColor(Color.parseColor("#333333"));
            tvTabItem.getPaint().setFakeBoldText(true);
        }
        // With only two pages, an offscreen limit of 1 keeps the other page's fragment alive while
        // one page is showing.
        vpCoolPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        // A selected tab gets the visible indicator, dark #333333 text and fake bold. An
        // unselected tab gets the indicator set to INVISIBLE, which keeps its space, plus grey
        // #999999 text and normal weight. Text size follows the same screenSize rule as in
        // initView.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                    View vIndicator = view.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.VISIBLE);
                    tvTabItem.setText(tab.getText());
                    if (screenSize.equals("1080*1794")) {
                        tvTabItem.setTextSize(7);
                    } else if (screenSize.equals("1080*1920")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2030")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2135")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2340")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2316")) {
                        tvTabItem.setTextSize(12);
                    } else {
                        tvTabItem.setTextSize(10);
                    }
                    tvTabItem.setTextColor(Color.parseColor("#333333"));
                    tvTabItem.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                    View vIndicator = view.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.INVISIBLE);
                    tvTabItem.setText(tab.getText());
                    if (screenSize.equals("1080*1794")) {
                        tvTabItem.setTextSize(7);
                    } else if (screenSize.equals("1080*1920")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2030")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2135")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2340")) {
                        tvTabItem.setTextSize(12);
                    } else if (screenSize.equals("1080*2316")) {
                        tvTabItem.setTextSize(12);
                    } else {
                        tvTabItem.setTextSize(10);
                    }
                    tvTabItem.setTextColor(Color.parseColor("#999999"));
                    tvTabItem.getPaint().setFakeBoldText(false);
                }
            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected MyJBPstImpl createPresenter() {
        return new MyJBPstImpl();
    }

    /**
     * Wired to iv_Back by the generated binder; a click from any other view id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_Back) {
            finish();
        }
    }

}
