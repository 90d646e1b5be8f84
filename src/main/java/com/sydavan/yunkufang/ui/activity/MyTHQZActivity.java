/*
 * Shows a four-page pager of voucher lists under a tab strip whose tabs use custom views with
 * badge counts and text sizes that depend on the screen. doBeforeInitView inflates and binds the
 * layout and records the screen size string. initView fills the page and title lists in matching
 * order and asks the presenter for counts. getPZNum then builds the pager, styles every tab and
 * sets the first two badges from the reply, and the tab listener restyles tabs as the selection
 * changes, using the same size string. When the reply carries status 5010, stored preferences are
 * cleared, the one-key login setup starts and the screen closes one second later.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.PZNUMEntity;
import com.sydavan.yunkufang.ui.activity.fragment.THPZTKFragment;
import com.sydavan.yunkufang.ui.activity.fragment.THPZWFragment;
import com.sydavan.yunkufang.ui.activity.fragment.THPZYFragment;
import com.sydavan.yunkufang.ui.activity.fragment.THPZZYFragment;
import com.sydavan.yunkufang.ui.contract.MyTHQZContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.MyTHQZPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view through getPZNum and as the login listener through onSucCallBack.
 * The four view fields are set by the matching ViewBinder, so they stay null until
 * ButterKnife.bind runs.
 */
public class MyTHQZActivity extends BaseActivity<MyTHQZPstImpl> implements MyTHQZContract.MyTHQZView, OneLogUi.OnOneLogListener {
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    TextView tv_pzwl;
    RelativeLayout linear;
    /**
     * Page i of the pager shows fragmentList entry i under title tabList entry i. Both lists must
     * therefore be filled in the same order and to the same length, because getPageTitle indexes
     * tabList with the fragment position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//Fragment集合
    private List<String> tabList = new ArrayList<>();//tab集合
    //声明创建Fragment对象
    private THPZWFragment thpzwFragment;
    private THPZYFragment thpzyFragment;
    private THPZTKFragment thpztkFragment;
    private THPZZYFragment thpzzyFragment;
    /**
     * Screen size as "width*height" in pixels, for example "1080*1920". Every tab styling branch
     * compares against it to pick a text size.
     */
    String s;
    SharePrefHelper mSh;

    @Override
    protected void doBeforeInitView() {
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and fails on any id that is missing.
        setContentView(R.layout.activity_mythqz);
        ButterKnife.bind(this);
        // The display metrics are read only here, so s keeps the size seen at startup for as long
        // as the activity lives.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        s = dm.widthPixels + "*" + dm.heightPixels;
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    protected void initView() {
        // Pushes the header container down by the value of getStatusBarHeight so its content
        // starts below the status bar. The cast requires the container's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(MyTHQZActivity.this), 0, 0);
        linear.setLayoutParams(lp);
        thpzwFragment = new THPZWFragment();
        thpzzyFragment = new THPZZYFragment();
        thpzyFragment = new THPZYFragment();
        thpztkFragment = new THPZTKFragment();
        // Titles are added in the same order as the fragments below, so the first title goes with
        // thpzwFragment and the fourth with thpztkFragment.
        tabList.add("自有凭证");
        tabList.add("受赠凭证");
        tabList.add("提货记录");
        tabList.add("退款记录");

        // The count request below is sent only after both lists are full, because its reply builds
        // the adapter over them.
        fragmentList.add(thpzwFragment);
        fragmentList.add(thpzzyFragment);
        fragmentList.add(thpzyFragment);
        fragmentList.add(thpztkFragment);
        //获取凭证数量
        mPresenter.reqPZNum();
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        // Custom tab views exist only after getPZNum has attached them. Before that, getCustomView
        // returns null and both callbacks do nothing.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选中tab
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets its indicator shown and dark #333333 fake-bold text. Its
                // size comes from s: 7 for 1080*1794, 12 for the four other listed sizes, and 10
                // for any other screen.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_tab_item);
                    View view1 = view.findViewById(R.id.v_Indicator);
                    view1.setVisibility(View.VISIBLE);
                    textView.setText(tab.getText());
                    // Example: a 1080 by 2340 display gives s = "1080*2340" and a size of 12,
                    // while a 1440 by 2560 display matches no branch and falls to 10.
                    if (s.equals("1080*1794")) {
                        textView.setTextSize(7);
                    } else if (s.equals("1080*1920")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2030")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2135")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2340")) {
                        textView.setTextSize(12);
                    } else {
                        textView.setTextSize(10);
                    }
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.getPaint().setFakeBoldText(true);
                }
            }

            //未被选中
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Mirrors onTabSelected, but it hides the indicator with INVISIBLE so the tab
                // keeps its layout space, and it switches to grey #999999 regular text. The size
                // rule is the same, so only color, weight and indicator change between states.
                View view = tab.getCustomView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_tab_item);
                    View view1 = view.findViewById(R.id.v_Indicator);
                    view1.setVisibility(View.INVISIBLE);
                    textView.setText(tab.getText());
                    if (s.equals("1080*1794")) {
                        textView.setTextSize(7);
                    } else if (s.equals("1080*1920")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2030")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2135")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2340")) {
                        textView.setTextSize(12);
                    } else {
                        textView.setTextSize(10);
                    }
                    textView.setTextColor(Color.parseColor("#999999"));
                    textView.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重复选中
            }
        });
    }

    @Override
    protected MyTHQZPstImpl createPresenter() {
        return new MyTHQZPstImpl();
    }

    /**
     * Receives clicks from both the back button and the logistics label, which the binder routes
     * here. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                finish();
                break;
            case R.id.tv_pzwl:
                //物流详情
                Intent intent = new Intent(MyTHQZActivity.this, PZWLActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getPZNum(int flag, PZNUMEntity datas, int status) {
        // Only flag 0 builds the pager, while flag 1 handles just the 5010 status. Any other
        // combination leaves the screen unchanged.
        if (flag == 0) {
            // With status 5010 the re-login flow starts, yet the pager setup below still runs
            // because this block has no else. The screen is closed later by the delayed message.
            if (status == 5010) {
                //清除token
                mSh.clear();
                mSh.setFirstUpdateInto(1);
                //重新登陆
                CustomProgress.showNoBack(MyTHQZActivity.this, "请稍后", null);
                // The wait dialog shown above is closed either by onSucCallBack reporting 1 or by
                // the delayed message, since both call closePD.
                OneLogUi.getInstance(MyTHQZActivity.this).onekeyRegistConfig(MyTHQZActivity.this);
                // A handler on the main looper runs handleMessage on the UI thread. The single
                // empty message, sent with a 1000 ms delay, closes the dialog and finishes the
                // activity.
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        CustomProgress.closePD(MyTHQZActivity.this);
                        finish();
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            //viewpage使用
            vpCoolPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                // The adapter only reads the two lists: its page count is fragmentList.size(),
                // four here, and each title comes from tabList at the same index.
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
            //新建TabLayout导航条
            tlCoolTab.setupWithViewPager(vpCoolPager);
            //设置样式
            for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
                // Custom views are attached only after setupWithViewPager, because that call
                // rebuilds the tabs from the adapter titles and would discard views set earlier.
                TabLayout.Tab tab = tlCoolTab.getTabAt(i);
                if (tab != null) {
                    // Each tab inflates its own tab_item, whose text starts as the adapter title
                    // sized by s. No color, weight or indicator is set at this point.
                    tab.setCustomView(R.layout.tab_item);
                    View view = tab.getCustomView();
                    TextView textView = (TextView) view.findViewById(R.id.tv_tab_item);

                    textView.setText(tab.getText());
                    if (s.equals("1080*1794")) {
                        textView.setTextSize(7);
                    } else if (s.equals("1080*1920")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2030")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2135")) {
                        textView.setTextSize(12);
                    } else if (s.equals("1080*2340")) {
                        textView.setTextSize(12);
                    } else {
                        textView.setTextSize(10);
                    }
                }
            }
            // The first tab is given the selected style here directly. getTabAt(0) and getTabAt(1)
            // assume at least two tabs, which the four pages provide.
            View view = tlCoolTab.getTabAt(0).getCustomView();
            if (view != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_item);
                View view2 = view.findViewById(R.id.v_Indicator);
                TextView tvmsgnum = (TextView) view.findViewById(R.id.tv_msgnum);
                // Badge text is capped: have_count 5 shows "5", 98 shows "98", and 99 or more
                // shows "99+". Zero or a negative count hides the badge with INVISIBLE, which
                // keeps its space.
                if (datas.have_count > 0) {
                    tvmsgnum.setVisibility(View.VISIBLE);
                    tvmsgnum.setText(datas.have_count < 99 ? "" + datas.have_count : "99+");
                } else {
                    tvmsgnum.setVisibility(View.INVISIBLE);
                }
                view2.setVisibility(View.VISIBLE);
                textView.setText(tlCoolTab.getTabAt(0).getText());
                if (s.equals("1080*1794")) {
                    textView.setTextSize(7);
                } else if (s.equals("1080*1920")) {
                    textView.setTextSize(12);
                } else if (s.equals("1080*2030")) {
                    textView.setTextSize(12);
                } else if (s.equals("1080*2135")) {
                    textView.setTextSize(12);
                } else if (s.equals("1080*2340")) {
                    textView.setTextSize(12);
                } else {
                    textView.setTextSize(10);
                }
                textView.setTextColor(Color.parseColor("#333333"));
                textView.getPaint().setFakeBoldText(true);
            }
            View view1 = tlCoolTab.getTabAt(1).getCustomView();
            if (view1 != null) {
                TextView tvmsgnum1 = (TextView) view1.findViewById(R.id.tv_msgnum);
                // The second tab's badge uses give_count with the same cap, but it hides with
                // GONE, so an empty badge takes no space. The third and fourth tabs never get a
                // badge.
                if (datas.give_count > 0) {
                    tvmsgnum1.setVisibility(View.VISIBLE);
                    tvmsgnum1.setText(datas.give_count < 99 ? "" + datas.give_count : "99+");
                } else {
                    tvmsgnum1.setVisibility(View.GONE);
                }
            }

            //预先加载左右页面
            vpCoolPager.setOffscreenPageLimit(2);
        } else if (flag == 1 && status == 5010) {
            //清除token
            mSh.clear();
            // Repeats the re-login steps of the flag 0 case without building the pager.
            mSh.setFirstUpdateInto(1);
            //重新登陆
            CustomProgress.showNoBack(MyTHQZActivity.this, "请稍后", null);
            OneLogUi.getInstance(MyTHQZActivity.this).onekeyRegistConfig(MyTHQZActivity.this);
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    CustomProgress.closePD(MyTHQZActivity.this);
                    finish();
                }
            };
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onSucCallBack(int i) {
        // Only a value of 1 closes the wait dialog opened by the re-login flow; other values are
        // ignored.
        if (i == 1) {
            CustomProgress.closePD(MyTHQZActivity.this);
        }
    }
}
