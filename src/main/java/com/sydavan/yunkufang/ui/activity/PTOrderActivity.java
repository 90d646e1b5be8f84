/*
 * Shows the user's orders in five tabbed pages and keeps a count badge on four of the tabs.
 * doBeforeInitView inflates the layout, binds views and records the screen size in s. initView
 * builds the fragments and tab titles, then asks the presenter for counts with index 0. The
 * presenter answers through getOrderNum: the index 0 reply with flag 0 creates the pager adapter,
 * links the TabLayout and styles every tab, while an index 1 reply, requested through pushNum,
 * only refreshes the badges on tabs 1 to 4. The tab listener restyles tabs as they are selected,
 * and onViewClicked handles search and back.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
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
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.modle.entity.TipNumEntity;
import com.sydavan.yunkufang.ui.activity.fragment.PTOrderAllFragment;
import com.sydavan.yunkufang.ui.activity.fragment.PTOrderTCFragment;
import com.sydavan.yunkufang.ui.activity.fragment.PTOrderWFhFragment;
import com.sydavan.yunkufang.ui.activity.fragment.PTOrderWPayFragment;
import com.sydavan.yunkufang.ui.activity.fragment.PTOrderWShFragment;
import com.sydavan.yunkufang.ui.contract.PTOrderContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.PTOrderPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so the contract callbacks below receive the request results, and
 * is also passed as the listener to OneLogUi's one-key login setup.
 */
public class PTOrderActivity extends BaseActivity<PTOrderPstImpl> implements PTOrderContract.PTOrderView, OneLogUi.OnOneLogListener {
    /**
     * Filled in by PTOrderActivity$$ViewBinder during ButterKnife.bind and set back to null by its
     * unbind.
     */
    TabLayout tlCoolTab;
    ViewPager vpCoolPager;
    ImageView img_search;
    RelativeLayout linear;
    /**
     * Read from the STATE extra and left at 0 when the extra is absent; onViewClicked uses it to
     * choose what the back button does.
     */
    private int state;
    /**
     * fragmentList and tabList must keep the same length and order, because the pager adapter
     * reads both by the same position and getOrderNum reaches tabs 1 to 4 by fixed index.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private PTOrderAllFragment ptOrderAllFragment;
    private PTOrderWPayFragment ptOrderWPayFragment;
    private PTOrderWFhFragment ptOrderWFhFragment;
    private PTOrderWShFragment ptOrderWShFragment;
    private PTOrderTCFragment ptOrderTCFragment;
    private List<String> tabList = new ArrayList<>();
    private int index;
    /**
     * Screen width and height in pixels joined by "*", compared against fixed strings to choose
     * the tab text size.
     */
    String s;
    /**
     * Cleared when a count request returns successCode 5010.
     */
    SharePrefHelper mSh;

    @Override
    protected void doBeforeInitView() {
        // The layout must be inflated before ButterKnife.bind, because the binder looks each view
        // up in it and throws if a required view is missing.
        setContentView(R.layout.activity_ptorder);
        ButterKnife.bind(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a display 1080 pixels wide and 1920 tall gives "1080*1920".
        s = dm.widthPixels + "*" + dm.heightPixels;
        mSh = SharePrefHelper.getInstance();

    }

    @Override
    protected void initView() {
        // Moves the header down by the status bar height so it is not drawn under the status bar;
        // the cast requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        if (getIntent().hasExtra("STATE")) {
            state = getIntent().getIntExtra("STATE", 0);
        }
        // Each fragment is created once here and reused by position, so the order of the adds
        // below decides which page each tab shows.
        ptOrderAllFragment = new PTOrderAllFragment();
        ptOrderWPayFragment = new PTOrderWPayFragment();
        ptOrderWFhFragment = new PTOrderWFhFragment();
        ptOrderWShFragment = new PTOrderWShFragment();
        ptOrderTCFragment = new PTOrderTCFragment();
        tabList.add("全部");
        tabList.add("待支付");
        tabList.add("待发货");
        tabList.add("待收货");
        tabList.add("待退差");

        fragmentList.add(ptOrderAllFragment);
        fragmentList.add(ptOrderWPayFragment);
        fragmentList.add(ptOrderWFhFragment);
        fragmentList.add(ptOrderWShFragment);
        fragmentList.add(ptOrderTCFragment);

        // Until this request returns with flag 0, the pager has no adapter and the tabs have no
        // custom views.
        mPresenter.reqOrdreNum(0);

    }

    @Override
    protected void doAfterInitView() {

    }


    /**
     * Index 1 makes getOrderNum refresh only the badges; index 0 would run the full pager setup
     * again.
     */
    public void pushNum(int index) {
        mPresenter.reqOrdreNum(index);
    }

    @Override
    protected void initListener() {
        // Both callbacks act only on tabs that already have a custom view, and those views are set
        // in getOrderNum, so before that reply the listener changes nothing.
        tlCoolTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_tab_item = view.findViewById(R.id.tv_tab_item);
                    View v_Indicator = view.findViewById(R.id.v_Indicator);

                    v_Indicator.setVisibility(View.VISIBLE);
                    tv_tab_item.setText(tab.getText());
                    // Size choice: "1080*1794" gets 7, the four other listed sizes get 12, and
                    // anything else gets 10, so a "1440*2560" screen gets 10. The same chain is
                    // repeated in onTabUnselected and twice in getOrderNum, and all four copies
                    // must stay in step.
                    if (s.equals("1080*1794")) {
                        tv_tab_item.setTextSize(7);
                    } else if (s.equals("1080*1920")) {
                        tv_tab_item.setTextSize(12);
                    } else if (s.equals("1080*2030")) {
                        tv_tab_item.setTextSize(12);
                    } else if (s.equals("1080*2135")) {
                        tv_tab_item.setTextSize(12);
                    } else if (s.equals("1080*2340")) {
                        tv_tab_item.setTextSize(12);
                    } else {
                        tv_tab_item.setTextSize(10);
                    }
                    // Selected tabs use dark bold text and a visible indicator; onTabUnselected
                    // reverses this with grey plain text and an invisible indicator.
                    tv_tab_item.setTextColor(Color.parseColor("#333333"));
                    tv_tab_item.getPaint().setFakeBoldText(true);

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_tab_item = view.findViewById(R.id.tv_tab_item);
                    View v_Indicator = view.findViewById(R.id.v_Indicator);
                    v_Indicator.setVisibility(View.INVISIBLE);
                    tv_tab_item.setText(tab.getText());
                    if (s.equals("1080*1794")) {
                        tv_tab_item.setTextSize(7);
                    } else if (s.equals("1080*1920")) {
                        tv_tab_item.setTextSize(12);
                    } else if (s.equals("1080*2030")) {
                        tv_tab_item.setTextSize(12);
                    } else if (s.equals("1080*2135")) {
                        tv_tab_item.setTextSize(12);
                    } else if (s.equals("1080*2340")) {
                        tv_tab_item.setTextSize(12);
                    } else {
                        tv_tab_item.setTextSize(10);
                    }
                    tv_tab_item.setTextColor(Color.parseColor("#999999"));
                    tv_tab_item.getPaint().setFakeBoldText(false);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected PTOrderPstImpl createPresenter() {
        return new PTOrderPstImpl();
    }

    @Override
    public void onSucCallBack(int flag) {

        // Only flag 1 closes the progress dialog; any other flag leaves it as it is.
        if (flag == 1) {
            CustomProgress.closePD(PTOrderActivity.this);
        }

    }

    /**
     * Wired by the ViewBinder to the search icon and the back icon, with debounced clicks.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_search:
                intent = new Intent(this, SearchPTActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_Back:
                // With state 0, MainActivity is started with CLEAR_TOP and STATE 3 and this screen
                // finishes. With state 1, RESULT_OK goes back to the caller before finishing. Any
                // other state leaves the back button doing nothing.
                switch (state) {
                    case 0:
                        Intent intent1 = new Intent(this, MainActivity.class);
                        //设置Activity的启动模式
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.putExtra("STATE", 3);
                        startActivity(intent1);
                        finish();
                        break;
                    case 1:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * index chooses the mode (0 for first load, 1 for badge refresh) and flag chooses the branch
     * inside it; successCode 5010 starts the re-login path in both flag branches of index 0.
     */
    @Override
    public void getOrderNum(int flag, TipNumEntity entity, int successCode, int index) {
        switch (index) {
            case 0:
                switch (flag) {
                    case 0:
                        // On 5010 the stored preferences are cleared, the first-update mark is
                        // set, a progress dialog that cannot be dismissed with back is shown and
                        // one-key login is configured; a Handler on the main looper then closes
                        // the dialog and finishes this screen after 1000 ms.
                        if (successCode == 5010) {
                            //  开启一键登录
                            //清除登录数据
                            mSh.clear();
                            //记录第一次登录的标记
                            mSh.setFirstUpdateInto(1);
                            CustomProgress.showNoBack(this, "请稍后", null);
                            OneLogUi.getInstance(this).onekeyRegistConfig(this);
                            new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    CustomProgress.closePD(PTOrderActivity.this);
                                    finish();
                                }
                            }.sendEmptyMessageDelayed(0, 1000);
                        }
                        // getItem hands out the prebuilt fragments rather than new ones, and
                        // getPageTitle supplies the text that setupWithViewPager copies into each
                        // tab.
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
                        //在ViewPager设置完Adapter之后再关联TabLayout
                        tlCoolTab.setupWithViewPager(vpCoolPager);

                        // Swaps each tab's view for the tab_item layout, copying its title and
                        // applying the size chain; from now on the tab listener finds non-null
                        // custom views.
                        for (int i = 0; i < tlCoolTab.getTabCount(); i++) {
                            TabLayout.Tab tab = tlCoolTab.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(R.layout.tab_item);
                                View view = tab.getCustomView();
                                TextView tv_tab_item = view.findViewById(R.id.tv_tab_item);
                                tv_tab_item.setText(tab.getText());
                                if (s.equals("1080*1794")) {
                                    tv_tab_item.setTextSize(7);
                                } else if (s.equals("1080*1920")) {
                                    tv_tab_item.setTextSize(12);
                                } else if (s.equals("1080*2030")) {
                                    tv_tab_item.setTextSize(12);
                                } else if (s.equals("1080*2135")) {
                                    tv_tab_item.setTextSize(12);
                                } else if (s.equals("1080*2340")) {
                                    tv_tab_item.setTextSize(12);
                                } else {
                                    tv_tab_item.setTextSize(10);
                                }
                            }
                        }
                        // The first tab is styled as selected by hand, because it was selected
                        // before its custom view existed, so onTabSelected never styled it.
                        View view = tlCoolTab.getTabAt(index).getCustomView();
                        if (view != null) {
                            TextView tv_tab_item = view.findViewById(R.id.tv_tab_item);
                            View v_Indicator = view.findViewById(R.id.v_Indicator);
                            TextView textView = view.findViewById(R.id.tv_msgnum);
                            if (entity.tip_num.all_num > 0) {
                                textView.setVisibility(View.INVISIBLE);
                                textView.setText(entity.tip_num.all_num < 99 ? "" + entity.tip_num.all_num : "99+");
                            } else {
                                textView.setVisibility(View.INVISIBLE);

                            }
                            v_Indicator.setVisibility(View.VISIBLE);
                            tv_tab_item.setText(tlCoolTab.getTabAt(index).getText());
                            if (s.equals("1080*1794")) {
                                tv_tab_item.setTextSize(7);
                            } else if (s.equals("1080*1920")) {
                                tv_tab_item.setTextSize(12);
                            } else if (s.equals("1080*2030")) {
                                tv_tab_item.setTextSize(12);
                            } else if (s.equals("1080*2135")) {
                                tv_tab_item.setTextSize(12);
                            } else if (s.equals("1080*2340")) {
                                tv_tab_item.setTextSize(12);
                            } else {
                                tv_tab_item.setTextSize(10);
                            }
                            tv_tab_item.setTextColor(Color.parseColor("#333333"));
                            tv_tab_item.getPaint().setFakeBoldText(true);
                        }
                        // Tabs 1 to 4 show no_pay_num, no_send_num, no_receive_sum and
                        // no_repay_num. A count of zero or less hides the badge with GONE, so it
                        // takes no space.
                        View view1 = tlCoolTab.getTabAt(1).getCustomView();
                        if (view1 != null) {
                            TextView textView = view1.findViewById(R.id.tv_msgnum);
                            if (entity.tip_num.no_pay_num > 0) {
                                textView.setVisibility(View.VISIBLE);
                                // Counts below 99 are shown as they are and larger ones are
                                // capped: 42 shows "42", while 99 and 150 both show "99+".
                                textView.setText(entity.tip_num.no_pay_num < 99 ? "" + entity.tip_num.no_pay_num : "99+");
                            } else {
                                textView.setVisibility(View.GONE);

                            }
                        }
                        View view2 = tlCoolTab.getTabAt(2).getCustomView();
                        if (view2 != null) {
                            TextView textView = view2.findViewById(R.id.tv_msgnum);
                            if (entity.tip_num.no_send_num > 0) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(entity.tip_num.no_send_num < 99 ? "" + entity.tip_num.no_send_num : "99+");
                            } else {
                                textView.setVisibility(View.GONE);

                            }
                        }
                        View view3 = tlCoolTab.getTabAt(3).getCustomView();
                        if (view3 != null) {
                            TextView textView = view3.findViewById(R.id.tv_msgnum);
                            if (entity.tip_num.no_receive_sum > 0) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(entity.tip_num.no_receive_sum < 99 ? "" + entity.tip_num.no_receive_sum : "99+");
                            } else {
                                textView.setVisibility(View.GONE);

                            }
                        }
                        View view4 = tlCoolTab.getTabAt(4).getCustomView();
                        if (view4 != null) {
                            TextView textView = view4.findViewById(R.id.tv_msgnum);
                            if (entity.tip_num.no_repay_num > 0) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(entity.tip_num.no_repay_num < 99 ? "" + entity.tip_num.no_repay_num : "99+");
                            } else {
                                textView.setVisibility(View.GONE);

                            }
                        }

                        // With five pages, a limit of 4 keeps every other page alive from any
                        // position, so no fragment is destroyed while switching tabs.
                        vpCoolPager.setOffscreenPageLimit(4);//Viewpager预加载个数
                        break;
                    // A flag 1 reply only handles successCode 5010; tabs and badges are left
                    // untouched.
                    case 1:
                        if (successCode == 5010) {
                            //  开启一键登录
                            //清除登录数据
                            mSh.clear();
                            //记录第一次登录的标记
                            mSh.setFirstUpdateInto(1);
                            CustomProgress.showNoBack(this, "请稍后", null);
                            OneLogUi.getInstance(this).onekeyRegistConfig(this);
                            new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    CustomProgress.closePD(PTOrderActivity.this);
                                    finish();
                                }
                            }.sendEmptyMessageDelayed(0, 1000);
                        }


                        break;
                }
                break;
            // This branch expects the index 0 reply with flag 0 to have built the tabs first;
            // before that getTabAt returns null and reading its custom view would throw.
            case 1:
                if (flag != 0) {
                    break;
                }
                View view = tlCoolTab.getTabAt(1).getCustomView();
                if (view != null) {
                    TextView textView = view.findViewById(R.id.tv_msgnum);
                    if (entity.tip_num.no_pay_num > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(entity.tip_num.no_pay_num < 99 ? "" + entity.tip_num.no_pay_num : "99+");
                    } else {
                        textView.setVisibility(View.GONE);

                    }
                }
                View view2 = tlCoolTab.getTabAt(2).getCustomView();
                if (view != null) {
                    TextView textView = view2.findViewById(R.id.tv_msgnum);
                    if (entity.tip_num.no_send_num > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(entity.tip_num.no_send_num < 99 ? "" + entity.tip_num.no_send_num : "99+");
                    } else {
                        textView.setVisibility(View.GONE);

                    }
                }
                View view3 = tlCoolTab.getTabAt(3).getCustomView();
                if (view != null) {
                    TextView textView = view3.findViewById(R.id.tv_msgnum);
                    if (entity.tip_num.no_receive_sum > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(entity.tip_num.no_receive_sum < 99 ? "" + entity.tip_num.no_receive_sum : "99+");
                    } else {
                        textView.setVisibility(View.GONE);

                    }
                }
                View view4 = tlCoolTab.getTabAt(4).getCustomView();
                if (view4 != null) {
                    TextView textView = view4.findViewById(R.id.tv_msgnum);
                    if (entity.tip_num.no_repay_num > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(entity.tip_num.no_repay_num < 99 ? "" + entity.tip_num.no_repay_num : "99+");
                    } else {
                        textView.setVisibility(View.GONE);

                    }
                }
                break;
        }

    }

    /**
     * These contract callbacks do nothing on this screen, which only uses getOrderNum.
     */
    @Override
    public void getOrderList(int flag, PTOrderEntity entity, boolean isLoadMore) {

    }

    @Override
    public void getFBAccount(int flag, FBEntity entity) {

    }

    @Override
    public void getCancleOrder(int flag, String entity) {

    }

    @Override
    public void getSureSh(int flag, FindPwdEntity entity) {

    }


}
