/*
 * Builds a study screen with two swipeable tabbed pages and a bottom share popup that posts a web
 * link to one of four social platforms. The pager gets its pages from the parallel lists tabList
 * and fragmentList, and each tab shows a custom view that is restyled on selection.
 * doBeforeInitView must run before initView and the tab listener because both read screenSize. The
 * start tab comes from a stored preference value that is cleared once it has been read.
 * showPopueWindow hands a platform code from 1 to 4 to share, and share reports its result through
 * the shared umShareListener.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.modle.entity.VideoEntity;
import com.sydavan.yunkufang.ui.activity.fragment.study.StudyGoodTextShareFragment;
import com.sydavan.yunkufang.ui.activity.fragment.study.StudyNewClassRoomFragment;
import com.sydavan.yunkufang.ui.activity.fragment.study.StudyVideoExplanationFragment;
import com.sydavan.yunkufang.ui.presenter.StudyPstImpl;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment<StudyPstImpl> {

    /**
     * These fields are package-private because StudyFragment$$ViewBinder assigns them directly
     * from the inflated layout.
     */
    TabLayout tlStudyTab;
    ViewPager vpStudyPager;
    LinearLayout linear_p;

    /**
     * The child pages are kept in fields so that onHiddenChanged and onPause can reach them after
     * initView has created them.
     */
    private StudyNewClassRoomFragment newClassRoomFragment;
    private StudyGoodTextShareFragment goodTextShareFragment;
    private StudyVideoExplanationFragment videoExplanationFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    /**
     * Position of the tab to open first; a stored position with no tab opens the first tab.
     */
    private int index;
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Screen size in pixels as "width*height". For example, a 1080 by 1920 display gives
     * "1080*1920".
     */
    String screenSize;

    @Override
    protected void doBeforeInitView() {
        // 获取屏幕宽度和高度，单位为像素
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity() must be non-null here, so the fragment has to be attached before
        // doBeforeInitView runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 输出整型数
        int height = dm.heightPixels;
        screenSize = width + "*" + height;
    }

    @Override
    protected void initView(View root) {
        // Reads the start tab from getTask and then clears the "INDEXTASK" entry, so the stored
        // value affects only this one creation of the view.
        index = mSh.getTask();
        mSh.clear("INDEXTASK");
        // The cast requires the tab layout's parent to be a LinearLayout. The top margin moves the
        // tabs down by the height that getStatusBarHeight returns for the activity.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tlStudyTab.getLayoutParams();
        ll.setMargins(0, getStatusBarHeight(getActivity()), 0, 0);
        tlStudyTab.setLayoutParams(ll);
        newClassRoomFragment = new StudyNewClassRoomFragment();
        goodTextShareFragment = new StudyGoodTextShareFragment();
        videoExplanationFragment = new StudyVideoExplanationFragment();
        // Titles and pages pair up by position, so both lists must be appended in the same order:
        // 0 is "好文分享" with goodTextShareFragment and 1 is "新人课堂" with newClassRoomFragment.
        tabList.add("好文分享");
        tabList.add("新人课堂");
       fragmentList.add(goodTextShareFragment);
        fragmentList.add(newClassRoomFragment);
        // The adapter reads straight from the two lists. It uses the child fragment manager, so
        // the pages are nested under this fragment.
        vpStudyPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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

        // setupWithViewPager creates one tab per page from getPageTitle, so it must come after
        // setAdapter and before the loop that swaps in the custom views.
        tlStudyTab.setupWithViewPager(vpStudyPager);
        for (int i = 0; i < tlStudyTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlStudyTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_itemstudy);
                View view = tab.getCustomView();
                TextView tv_tab_item = (TextView) view.findViewById(R.id.tv_tab_item);
                // Every branch, including the fallback, sets 18, so all tabs start at size 18
                // whatever the screen size is. The unselected listener later shrinks tabs to 16.
                if (screenSize.equals("1080*1794")) {
                    tv_tab_item.setTextSize(18);
                } else if (screenSize.equals("1080*1920")) {
                    tv_tab_item.setTextSize(18);
                } else if (screenSize.equals("1080*2030")) {
                    tv_tab_item.setTextSize(18);
                } else if (screenSize.equals("1080*2135")) {
                    tv_tab_item.setTextSize(18);
                } else if (screenSize.equals("1080*2340")) {
                    tv_tab_item.setTextSize(18);
                } else {
                    tv_tab_item.setTextSize(18);
                }

                tv_tab_item.setText(tab.getText());
            }
        }
        // The start tab is styled by hand because select() below fires onTabSelected only when the
        // tab is not already selected. Index 0 is already selected after setupWithViewPager, so
        // the listener would not run for it.
        if (tlStudyTab.getTabAt(index) == null) index = 0;
        View view = tlStudyTab.getTabAt(index).getCustomView();
        if (view != null) {
            TextView tv_tab_item = (TextView) view.findViewById(R.id.tv_tab_item);
            View v_Indicator = view.findViewById(R.id.v_Indicator);
            v_Indicator.setVisibility(View.VISIBLE);
            tv_tab_item.setText(tlStudyTab.getTabAt(index).getText());
            // This applies the same selected look as onTabSelected: visible indicator, color
            // #333333 and fake bold.
            tv_tab_item.setTextColor(Color.parseColor("#333333"));
            tv_tab_item.getPaint().setFakeBoldText(true);
        }
        // The limit of 3 is larger than the two pages, so both pages stay created while the user
        // swipes between them.
        vpStudyPager.setOffscreenPageLimit(3);
        tlStudyTab.getTabAt(index).select();
    }

    @Override
    protected void initListener() {
        // Selection sets the indicator visible, size 18 and #333333 bold. Deselection hides the
        // indicator and sets size 16 and #999999 regular. Tabs without a custom view are ignored.
        tlStudyTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_tab_item = (TextView) view.findViewById(R.id.tv_tab_item);
                    View v_Indicator = view.findViewById(R.id.v_Indicator);
                    v_Indicator.setVisibility(View.VISIBLE);
                    tv_tab_item.setText(tab.getText());
                    if (screenSize.equals("1080*1794")) {
                        tv_tab_item.setTextSize(18);
                    } else if (screenSize.equals("1080*1920")) {
                        tv_tab_item.setTextSize(18);
                    } else if (screenSize.equals("1080*2030")) {
                        tv_tab_item.setTextSize(18);
                    } else if (screenSize.equals("1080*2135")) {
                        tv_tab_item.setTextSize(18);
                    } else if (screenSize.equals("1080*2340")) {
                        tv_tab_item.setTextSize(18);
                    } else {
                        tv_tab_item.setTextSize(18);
                    }
                    tv_tab_item.setTextColor(Color.parseColor("#333333"));
                    tv_tab_item.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tv_tab_item = (TextView) view.findViewById(R.id.tv_tab_item);
                    View v_Indicator = view.findViewById(R.id.v_Indicator);
                    v_Indicator.setVisibility(View.INVISIBLE);
                    tv_tab_item.setText(tab.getText());

                    // As with the selected branch, every screen size gets the same size here, 16.
                    if (screenSize.equals("1080*1794")) {
                        tv_tab_item.setTextSize(16);
                    } else if (screenSize.equals("1080*1920")) {
                        tv_tab_item.setTextSize(16);
                    } else if (screenSize.equals("1080*2030")) {
                        tv_tab_item.setTextSize(16);
                    } else if (screenSize.equals("1080*2135")) {
                        tv_tab_item.setTextSize(16);
                    } else if (screenSize.equals("1080*2340")) {
                        tv_tab_item.setTextSize(16);
                    } else {
                        tv_tab_item.setTextSize(16);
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
    protected StudyPstImpl createPresenter() {
        return new StudyPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_study;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hint is cleared only when the fragment is being hidden. Showing it again leaves the
        // child hints as they are.
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (newClassRoomFragment != null) {
                newClassRoomFragment.setUserVisibleHint(false);
            }
            if (videoExplanationFragment != null) {
                videoExplanationFragment.setUserVisibleHint(false);
            }
        }

    }

    // 暂停时通知子Fragment不可见
    @Override
    public void onPause() {
        super.onPause();
        // There is no null check, so this relies on initView having already assigned both fields.
        newClassRoomFragment.setUserVisibleHint(false);
        videoExplanationFragment.setUserVisibleHint(false);
    }

    /**
     * Returns the system navigation bar height in pixels, or -1 when the lookup fails.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = getSystemComponentDimen(context, "navigation_bar_height");
        return result;
    }

    public static int getSystemComponentDimen(Context context, String dimenName) {
        // -1 is returned unchanged if any step below throws.
        int statusHeight = -1;
        try {
            // Reflection loads the internal dimen class and reads the named field, whose value is
            // a resource id. toString and parseInt turn the boxed value into an int, and
            // getDimensionPixelSize converts the id to pixels. A missing class, field or resource
            // is caught and leaves -1.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String height = clazz.getField(dimenName).get(object).toString();
            int id = Integer.parseInt(height);
            statusHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 弹出Popupwindow
     */
    public void showPopueWindow(final String url,final VideoEntity.VideoItem item) {
        //PopupWindow浮出屏幕至底部
        View popView = View.inflate(getActivity(), R.layout.share_pop, null);
        TextView img_wx = popView.findViewById(R.id.img_wx);
        TextView img_friend = popView.findViewById(R.id.img_friend);
        TextView img_qq = popView.findViewById(R.id.img_qq);
        TextView img_wb = popView.findViewById(R.id.img_wb);

        // The window fills the screen in both directions, so a tap on the rela area outside the
        // buttons reaches its listener and dismisses the popup.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popView.findViewById(R.id.rela).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key closes the popup and is consumed. Other keys return false so they
                // pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The buttons map to share codes 1 to 4 in order: img_wx, img_friend, img_qq, img_wb. Each
        // one starts the share first and then closes the popup.
        img_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(1,url,item);
                popupWindow.dismiss();
            }
        });
        img_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(2, url,item);
                popupWindow.dismiss();
            }
        });
        img_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(3, url,item);
                popupWindow.dismiss();
            }
        });
        img_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(4, url,item);
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The popup is placed in linear_p's window at bottom gravity and raised 50 pixels.
        popupWindow.showAtLocation(linear_p, Gravity.BOTTOM, 0, 50);
    }

    /**
     * One listener serves every share call. Only a successful result shows a toast; start, error
     * and cancel only write to the log.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("StudyFragment---Share", "开始分享");

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("StudyFragment---Share", "成功");
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("StudyFragment---Share", String.valueOf(throwable.getMessage()));

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("StudyFragment---Share", "quxiao");

        }
    };


    /**
     * 第三方分享
     */
    public void share(int playform, String url,VideoEntity.VideoItem item) {
        // item must be non-null because its title is read. Code 1 shares to SHARE_MEDIA.WEIXIN, 2
        // to WEIXIN_CIRCLE, 3 to QQ and 4 to QZONE. Any other code builds the card but shares
        // nothing.
        UMImage thumb = new UMImage(getActivity(), R.drawable.share_logo);
        UMWeb web = new UMWeb(url);
        web.setTitle(item.title);
        web.setThumb(thumb);
        web.setDescription("视频");
        switch (playform) {
            case 1:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case 2:
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia
                            (web).setCallback(umShareListener).share();
                break;
            case 3:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia
                        (web).setCallback(umShareListener).share();
                break;
            case 4:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia
                        (web).setCallback(umShareListener).share();
                break;
        }
    }
}
