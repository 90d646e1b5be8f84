/*
 * Shows the user's orders in three tabbed pages (待支付, 已支付, 已取消), each a separate fragment in a
 * ViewPager connected to a TabLayout. initView builds parallel title and fragment lists, gives
 * each tab a custom view, and styles the tab chosen by the FLAG extra as active. initListener then
 * restyles tabs as they are selected or unselected. The back and tv_pzwl clicks arrive in
 * onViewClicked through the view binder.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.ui.activity.fragment.CXOrderQFragment;
import com.sydavan.yunkufang.ui.activity.fragment.CXOrderWFragment;
import com.sydavan.yunkufang.ui.activity.fragment.CXOrderYFragment;
import com.sydavan.yunkufang.ui.contract.MyCXOrderContract;
import com.sydavan.yunkufang.ui.presenter.MyCXOrderPstImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCXOrderActivity extends BaseActivity<MyCXOrderPstImpl> implements
        MyCXOrderContract.MyCXOrderView {
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    TextView tv_pzwl;
    RelativeLayout linear;
    TextView tv_title;

    /**
     * Fragments
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CXOrderWFragment cxOrderWFragment;
    private CXOrderYFragment cxOrderYFragment;
    private CXOrderQFragment cxOrderQFragment;

    /**
     * fragment标题
     */
    private List<String> tabList = new ArrayList<>();
    /**
     * 默认选中fragment索引
     */
    private int index;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_mycxorder);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // The same status-bar top margin used on the address screen; it runs after binding because
        // linear is set by the binder.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);
        if (getIntent().hasExtra("FLAG")) {
            index = getIntent().getIntExtra("FLAG", 0);
        }
        //初始化
        cxOrderWFragment=new CXOrderWFragment();
        cxOrderYFragment = new CXOrderYFragment();
        cxOrderQFragment = new CXOrderQFragment();
        // Titles and fragments are matched by position through getPageTitle and getItem, so both
        // lists must keep the same order and length.
        tabList.add("待支付");
        tabList.add("已支付");
        tabList.add("已取消");

        fragmentList.add(cxOrderWFragment);
        fragmentList.add(cxOrderYFragment);
        fragmentList.add(cxOrderQFragment);

        // viewPager加载adapter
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
        // TabLayout 加载viewPager
        tlCoolTab.setupWithViewPager(vpCoolPager);

        // setupWithViewPager creates one tab per page, and each tab then gets the tab_item layout
        // with its own title copied into tv_tab_item.
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlCoolTab.getTabAt(i);

            if (tab != null) {
                tab.setCustomView(R.layout.tab_item);
                View view = tab.getCustomView();
                TextView tv_Tab_item = view.findViewById(R.id.tv_tab_item);
                tv_Tab_item.setText(tab.getText());
            }
        }
        // The starting tab gets the active style directly (visible indicator, dark bold text, size
        // 14), because the selection listener is only added in initListener.
        View view = tlCoolTab.getTabAt(index).getCustomView();
        if (view != null) {
            TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
            View VIndicator = view.findViewById(R.id.v_Indicator);
            VIndicator.setVisibility(View.VISIBLE);
            tvTabItem.setText(tlCoolTab.getTabAt(index).getText());
            tvTabItem.setTextSize(14);
            tvTabItem.setTextColor(Color.parseColor("#333333"));
            TextPaint tp = tvTabItem.getPaint();
            tp.setFakeBoldText(true);
        }
        // A limit of 2 around the current page keeps all three fragments in memory, so switching
        // tabs does not recreate them.
        vpCoolPager.setOffscreenPageLimit(2);
        // When FLAG is present, the tab at index, the one styled above, is selected.
        if (getIntent().hasExtra("FLAG")) {
            tlCoolTab.getTabAt(index).select();
        }

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        // Selected tabs get a visible indicator with bold #333333 text at size 13; unselected tabs
        // hide the indicator and use normal #999999 text, so exactly one tab looks active after
        // each change.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                    View VIndicator = view.findViewById(R.id.v_Indicator);
                    VIndicator.setVisibility(View.VISIBLE);
                    tvTabItem.setText(tab.getText());
                    tvTabItem.setTextSize(13);
                    tvTabItem.setTextColor(Color.parseColor("#333333"));
                    TextPaint tp = tvTabItem.getPaint();
                    tp.setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                    View VIndicator = view.findViewById(R.id.v_Indicator);
                    VIndicator.setVisibility(View.INVISIBLE);
                    tvTabItem.setText(tab.getText());
                    tvTabItem.setTextSize(13);
                    tvTabItem.setTextColor(Color.parseColor("#999999"));
                    TextPaint tp = tvTabItem.getPaint();
                    tp.setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected MyCXOrderPstImpl createPresenter() {
        return new MyCXOrderPstImpl();
    }




    /**
     * Called by the view binder's debounced listeners for the back button and tv_pzwl; any other
     * id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tv_pzwl:
                Intent intent = new Intent(this, PZWLActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
