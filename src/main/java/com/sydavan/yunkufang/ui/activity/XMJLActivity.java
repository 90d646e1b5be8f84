/*
 * Shows a project-records screen: a header pushed below the status bar, and a TabLayout tied to a
 * ViewPager that pages through four list fragments titled under review, review failed, not listed
 * and listed. The view fields are filled by the binding in doBeforeInitView. initView builds the
 * matching title and fragment lists, the adapter and the custom tab views. initListener restyles
 * those tab views whenever the selection moves. The publish button opens CXPublishProjectActivity
 * and the back icon closes the screen; the presenter is created, but its only callback does
 * nothing.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.PZNUMEntity;
import com.sydavan.yunkufang.ui.activity.fragment.XMJLSBFragment;
import com.sydavan.yunkufang.ui.activity.fragment.XMJLWFragment;
import com.sydavan.yunkufang.ui.activity.fragment.XMJLYFragment;
import com.sydavan.yunkufang.ui.activity.fragment.XMJLZFragment;
import com.sydavan.yunkufang.ui.contract.MyTHQZContract;
import com.sydavan.yunkufang.ui.presenter.MyTHQZPstImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class XMJLActivity extends BaseActivity<MyTHQZPstImpl> implements MyTHQZContract.MyTHQZView, View.OnClickListener {


    /**
     * Package-private so XMJLActivity$$ViewBinder can assign them; they are null before
     * ButterKnife.bind runs and again after unbind.
     */
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    TextView tv_title;
    TextView tv_xmpub;
    RelativeLayout linear;
    private XMJLZFragment xmjlzFragment;
    private XMJLYFragment xmjlyFragment;
    private XMJLWFragment xmjlwFragment;
    private XMJLSBFragment xmjlsbFragment;

    /**
     * Fragments and titles are matched by index: entry i of tabList is the title of the page
     * backed by entry i of fragmentList, so both lists must be filled in the same order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myxmjl);
        // Binding has to follow setContentView, because the binder looks each view up in the
        // inflated layout; until it runs, every view field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams)linear.getLayoutParams();
        // A top margin equal to the status bar height keeps the header from being drawn underneath
        // the status bar.
        l.setMargins(0, getStatusBarHeight(this),0,0);
        linear.setLayoutParams(l);

        tv_title.setText("项目记录");

        xmjlzFragment = new XMJLZFragment();
        xmjlsbFragment=new XMJLSBFragment();
        xmjlwFragment=new XMJLWFragment();
        xmjlyFragment=new XMJLYFragment();
        tabList.add("审核中");
        tabList.add("审核失败");
        tabList.add("未上架");
        tabList.add("已上架");

        fragmentList.add(xmjlzFragment);
        fragmentList.add(xmjlsbFragment);
        fragmentList.add(xmjlwFragment);
        fragmentList.add(xmjlyFragment);
        /**
         * 生成adapter添加进viewPager
         */
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instance every time; FragmentPagerAdapter only calls
                // getItem when it has no fragment stored for that position yet.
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
        };
        vpCoolPager.setAdapter(adapter);
        /**
         * 关联TabLayout和ViewPager,使TabLayout跟随ViewPager移动
         */
        tlCoolTab.setupWithViewPager(vpCoolPager);
        /**
         * 自定义Tab布局
         */
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlCoolTab.getTabAt(i);
            if (tab != null) {
                // setupWithViewPager names each tab from getPageTitle, but a custom view replaces
                // the default label, so the tab text has to be copied into tv_tab_item by hand.
                tab.setCustomView(R.layout.tab_item);
                View view = tab.getCustomView();
                TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                tvTabItem.setText(tab.getText());
            }

        }

//        默认选中第一个 ，修改选中效果
        View view = tlCoolTab.getTabAt(0).getCustomView();
        // The selection listener only reacts to changes, so the tab that is selected at start gets
        // the selected look here: visible indicator, 14sp, dark grey and fake bold, the same as in
        // onTabSelected.
        if (view != null) {
            TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
            View vIndicator = view.findViewById(R.id.v_Indicator);
            vIndicator.setVisibility(View.VISIBLE);
            tvTabItem.setText(tlCoolTab.getTabAt(0).getText());
//          选中显示内容
            tvTabItem.setTextSize(14);
            tvTabItem.setTextColor(Color.parseColor("#333333"));
//          加粗
            tvTabItem.getPaint().setFakeBoldText(true);
        }
        // Keeps up to two pages on each side of the current one alive: from tab 0, pages 1 and 2
        // stay built, and page 3 is created only when it is approached.
        vpCoolPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        // Selected and unselected styling must stay symmetric. onTabUnselected undoes each change
        // (hidden indicator, lighter grey, no bold), so a property set in only one of them would
        // stick on the tab.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tvTabItem = view.findViewById(R.id.tv_tab_item);
                    View vIndicator = view.findViewById(R.id.v_Indicator);
                    vIndicator.setVisibility(View.VISIBLE);
                    tvTabItem.setText(tab.getText());
                    tvTabItem.setTextSize(14);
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
                    tvTabItem.setTextSize(14);
                    tvTabItem.setTextColor(Color.parseColor("#999999"));
                    tvTabItem.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected MyTHQZPstImpl createPresenter() {
        return new MyTHQZPstImpl();
    }

    @Override
    public void getPZNum(int code, PZNUMEntity pznumEntity, int num) {

    }


    /**
     * The binder attaches this to the back icon iv_Back; it closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(this, CXPublishProjectActivity.class);
        startActivity(intent);
    }
}
