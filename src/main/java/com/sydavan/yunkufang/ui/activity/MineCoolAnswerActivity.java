/*
 * Shows a screen with three pages, each a fragment, in a CustomViewPager under a TabLayout. The
 * fragments and titles are kept in two parallel lists whose indexes must line up, because the
 * adapter reads both by position. doBeforeInitView inflates the layout, binds the views and
 * records the display size as a "width*height" string. initView and the tab listener later compare
 * that string against fixed values to pick the tab text size. initView builds the pages and the
 * custom tab views and styles the first tab as selected, and initListener restyles tabs as the
 * selection changes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.ui.activity.fragment.cool.MineCoolAnswerFragment;
import com.sydavan.yunkufang.ui.activity.fragment.cool.MineCoolAskFragment;
import com.sydavan.yunkufang.ui.activity.fragment.cool.MineCoolRecordFragment;
import com.sydavan.yunkufang.ui.presenter.MineCoolAnswerImpl;
import com.sydavan.yunkufang.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MineCoolAnswerActivity extends BaseActivity<BasePresenter> {

    /**
     * Set by ButterKnife.bind(this) through this class's binder, so these are null until
     * doBeforeInitView has run.
     */
    LinearLayout linear;
    TabLayout tlCoolTab;
    CustomViewPager vpCoolPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private MineCoolAskFragment mineCoolAskFragment;
    private MineCoolAnswerFragment mineCoolAnswerFragment;
    private MineCoolRecordFragment mineCoolRecordFragment;

    /**
     * Built once from the display metrics: a 1080 by 1920 px display gives "1080*1920". It is read
     * in initView and in both tab callbacks.
     */
    String screenSize;
    @Override
    protected void doBeforeInitView() {
        // The content view must be set before bind, because the binder looks up required ids in it
        // and throws if one is missing.
        setContentView(R.layout.activity_mine_cool_answer);
        ButterKnife.bind(this);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        screenSize =screenWidth+"*"+screenHeight;
    }

    @Override
    protected void initView() {
        //防止覆盖状态栏
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // The cast requires linear's parent to be a RelativeLayout. Only the top margin is set, to
        // the inherited getStatusBarHeight value, and the other sides are zeroed.
        lp.setMargins(0, getStatusBarHeight(MineCoolAnswerActivity.this), 0, 0);
        linear.setLayoutParams(lp);

        vpCoolPager.setScanScroll(false);
        mineCoolAskFragment = new MineCoolAskFragment();
        mineCoolAnswerFragment = new MineCoolAnswerFragment();
        mineCoolRecordFragment = new MineCoolRecordFragment();

        // Titles are added in the same order as the fragments below, so getPageTitle(i) pairs
        // tabList.get(i) with fragmentList.get(i).
        tabList.add("提问");
        tabList.add("回答");
        tabList.add("浏览记录");

        fragmentList.add(mineCoolAskFragment);
        fragmentList.add(mineCoolAnswerFragment);
        fragmentList.add(mineCoolRecordFragment);

        // Pages come straight from fragmentList. getCount is 3 here, so getItem and getPageTitle
        // only ever see positions 0 to 2.
        vpCoolPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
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
        // setupWithViewPager recreates the tabs from the adapter titles, so the custom views have
        // to be applied after it, in the loop below.
        tlCoolTab.setupWithViewPager(vpCoolPager);
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlCoolTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                View customView = tab.getCustomView();
                TextView tvTabItem = customView.findViewById(R.id.tv_tab_item);
                tvTabItem.setText(tab.getText());
            }
        }

        // The first tab gets the selected look directly here, because the selection listener is
        // only attached later, in initListener.
        View customView = tlCoolTab.getTabAt(0).getCustomView();
        if (customView != null) {
            TextView tvTabItem = (TextView) customView.findViewById(R.id.tv_tab_item);
            View vIndicator = customView.findViewById(R.id.v_Indicator);
            vIndicator.setVisibility(View.VISIBLE);
            tvTabItem.setText(tlCoolTab.getTabAt(0).getText());

            // This is an exact string match. A 1080*1920 display gets 12, a 1080*1794 display gets
            // 7, and any other size, including the same numbers in landscape order, falls to 10.
            if(screenSize.equals("1080*1794")){
                tvTabItem.setTextSize(7);
            }else if(screenSize.equals("1080*1920")){
                tvTabItem.setTextSize(12);
            }else if(screenSize.equals("1080*2030")){
                tvTabItem.setTextSize(12);
            }else if(screenSize.equals("1080*2135")){
                tvTabItem.setTextSize(12);
            }else if(screenSize.equals("1080*2340")){
                tvTabItem.setTextSize(12);
            }else{
                tvTabItem.setTextSize(10);
            }

            tvTabItem.setTextColor(Color.parseColor("#333333"));
            tvTabItem.getPaint().setFakeBoldText(true);
        }

        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not recreate them.
        vpCoolPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        // Selected and unselected tabs use the same size rules; they differ only in indicator
        // visibility, text colour and fake bold.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTabItem = (TextView) customView.findViewById(R.id.tv_tab_item);
                    View vIndicator = customView.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.VISIBLE);
                    tvTabItem.setText(tab.getText());

                    if(screenSize.equals("1080*1794")){
                        tvTabItem.setTextSize(7);
                    }else if(screenSize.equals("1080*1920")){
                        tvTabItem.setTextSize(12);
                    }else if(screenSize.equals("1080*2030")){
                        tvTabItem.setTextSize(12);
                    }else if(screenSize.equals("1080*2135")){
                        tvTabItem.setTextSize(12);
                    }else if(screenSize.equals("1080*2340")){
                        tvTabItem.setTextSize(12);
                    }else{
                        tvTabItem.setTextSize(10);
                    }

                    tvTabItem.setTextColor(Color.parseColor("#333333"));
                    tvTabItem.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTabItem = (TextView) customView.findViewById(R.id.tv_tab_item);
                    View vIndicator = customView.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.GONE);
                    tvTabItem.setText(tab.getText());

                    if(screenSize.equals("1080*1794")){
                        tvTabItem.setTextSize(7);
                    }else if(screenSize.equals("1080*1920")){
                        tvTabItem.setTextSize(12);
                    }else if(screenSize.equals("1080*2030")){
                        tvTabItem.setTextSize(12);
                    }else if(screenSize.equals("1080*2135")){
                        tvTabItem.setTextSize(12);
                    }else if(screenSize.equals("1080*2340")){
                        tvTabItem.setTextSize(12);
                    }else{
                        tvTabItem.setTextSize(10);
                    }

                    tvTabItem.setTextColor(Color.parseColor("#999999"));
                    tvTabItem.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The return type narrows BasePresenter, so MineCoolAnswerImpl must be a BasePresenter subtype
     * for this to compile.
     */
    @Override
    protected MineCoolAnswerImpl createPresenter() {
        return new MineCoolAnswerImpl();
    }

    /**
     * The binder wires this to iv_Back, so a click there closes this activity.
     */
    public void onViewClicked() {
        finish();
    }
}
