/*
 * Hosts a three-page tabbed screen. initView reads an optional PROID extra and copies it into
 * AppConst.PROJECTID when it is non-empty. It then puts three fragments into a ViewPager, taking
 * page titles from the parallel tabList, and ties the TabLayout to that pager. Each tab gets a
 * tab_item custom view, and the first tab is styled as selected by hand, because the selection
 * listener is only attached later in initListener. From then on the listener toggles tabs between
 * a bold dark style with a visible indicator and a plain grey style with the indicator hidden.
 */
package com.sydavan.yunkufang.ui.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.AppConst;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.modle.entity.PZNUMEntity;
import com.sydavan.yunkufang.ui.activity.fragment.PZGLWFragment;
import com.sydavan.yunkufang.ui.activity.fragment.PZGLYFragment;
import com.sydavan.yunkufang.ui.activity.fragment.PZGLYSFragment;
import com.sydavan.yunkufang.ui.contract.MyTHQZContract;
import com.sydavan.yunkufang.ui.presenter.MyTHQZPstImpl;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PZGLActivity extends BaseActivity<MyTHQZPstImpl> implements MyTHQZContract.MyTHQZView {
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    private PZGLWFragment pzglwFragment;
    private PZGLYFragment pzglyFragment;
    private PZGLYSFragment pzglysFragment;

    /**
     * fragmentList and tabList are parallel: index i of each gives a page and its title. They must
     * be filled in the same order and stay the same length, since getPageTitle indexes tabList
     * with a pager position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    /**
     * Stays null unless the launching intent carries a PROID extra; when null or empty,
     * AppConst.PROJECTID keeps whatever value it already had.
     */
    private String project_id;

    TextView tv_title;
    TextView tv_pzwl;
    RelativeLayout linear;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_mythqz);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Gives the title container a top margin equal to the status bar height. The cast requires
        // linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("PROID")) {
            project_id = getIntent().getStringExtra("PROID");
        }
        tv_title.setText("凭证管理");
        // tv_pzwl is part of the shared layout but is hidden on this screen.
        tv_pzwl.setVisibility(View.GONE);
        pzglwFragment = new PZGLWFragment();
        pzglyFragment = new PZGLYFragment();
        pzglysFragment = new PZGLYSFragment();
        // 设置项目id
        if (!StringUtil.isNullOrEmpty(project_id))
            AppConst.PROJECTID = project_id;

        tabList.add("挂售");
        tabList.add("在售");
        tabList.add("已售");

        fragmentList.add(pzglwFragment);
        fragmentList.add(pzglyFragment);
        fragmentList.add(pzglysFragment);
        // The adapter hands back the same fragment instances built above rather than creating new
        // ones per position, and its count follows fragmentList.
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
        // setupWithViewPager builds one tab per adapter page with text from getPageTitle, so the
        // tabs only exist after the adapter is set.
        tlCoolTab.setupWithViewPager(vpCoolPager);
        // TabGrid子项自定义布局
        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
            TabLayout.Tab tabItem = tlCoolTab.getTabAt(i);
            if (tabItem != null) {
                // The custom view replaces the default tab look, so its text view must be filled
                // from the tab text by hand.
                tabItem.setCustomView(R.layout.tab_item);
                View itemView = tabItem.getCustomView();
                TextView textView = itemView.findViewById(R.id.tv_tab_item);
                textView.setText(tabItem.getText());

            }
        }

        // getTabAt(0) is non-null because three pages were added. No selection callback has fired
        // for the initially selected tab yet, so this block repeats onTabSelected's styling for
        // it.
        View itemView = tlCoolTab.getTabAt(0).getCustomView();
        if (itemView != null) {
            TextView textView = itemView.findViewById(R.id.tv_tab_item);
            View view = itemView.findViewById(R.id.v_Indicator);
            view.setVisibility(View.VISIBLE);
            textView.setText(tlCoolTab.getTabAt(0).getText());
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#333333"));
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
        }
        // With three pages, a limit of 2 keeps every fragment alive whichever page is shown, so
        // switching tabs never tears down their views.
        vpCoolPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        // Selected and unselected styles differ only in colour, bold paint and indicator
        // visibility. Both must be kept in step with the manual first-tab styling in initView.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View itemView = tab.getCustomView();
                if (itemView != null) {
                    TextView textView = itemView.findViewById(R.id.tv_tab_item);
                    View view = itemView.findViewById(R.id.v_Indicator);
                    view.setVisibility(View.VISIBLE);
                    textView.setText(tab.getText());
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#333333"));
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(true);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View itemView = tab.getCustomView();
                if (itemView != null) {
                    TextView textView = itemView.findViewById(R.id.tv_tab_item);
                    View view = itemView.findViewById(R.id.v_Indicator);
                    view.setVisibility(View.GONE);
                    textView.setText(tab.getText());
                    textView.setTextSize(14);
                    // Unselected tabs use the lighter grey and non-bold paint.
                    textView.setTextColor(Color.parseColor("#999999"));
                    TextPaint tp = textView.getPaint();
                    tp.setFakeBoldText(false);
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

    /**
     * The contract callback is implemented but does nothing on this screen.
     */
    @Override
    public void getPZNum(int flag, PZNUMEntity entity,int status) {
    }

    /**
     * Wired to the iv_Back view by the view binder; closing the activity is the only back action.
     */
    public void onViewClicked() {
        finish();
    }
}
