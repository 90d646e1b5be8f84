/*
 * Shows a list of JYCenterEntity items under a header row that holds three amounts, with
 * SwipeRefreshLayout pull-to-refresh and paging when scrolling stops at the end, 10 items per
 * request through the presenter's reqCenter. page is sent as a string. The isMore flag tells
 * getCenterList whether to append to or replace the adapter's data. A centred popup over a dimmed
 * window is shown right after the views are set up and again whenever the header's linear1 is
 * tapped.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.modle.entity.JYCenterEntity;
import com.sydavan.yunkufang.ui.adapter.JYCenterAdapter;
import com.sydavan.yunkufang.ui.contract.JYCenterContract;
import com.sydavan.yunkufang.ui.presenter.JYCenterPstImpl;

import java.util.ArrayList;

public class JYCenterFragment extends BaseFragment<JYCenterPstImpl> implements JYCenterContract.JYCenterView{
    LinearLayout linear_tj;
    RecyclerView recycler_tj;
    SwipeRefreshLayout mSwipeRefreshLayout;
    JYCenterAdapter adapter;
    TextView tv_fwmoney, tv_fwthq, tv_total_money;
    private int page = 1;
    private boolean isLoading;
    private boolean noMore;
    private PopupWindow mPopupWindow;
    JYCenterEntity jyCenterEntity;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        LinearLayoutManager manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new JYCenterAdapter(getActivity());
        recycler_tj.setLayoutManager(manager);

        // The header is inflated against recycler_tj for its layout params but not attached;
        // adapter.setHeader places it as a row, and its three TextViews are kept for
        // getCenterList.
        View tjHeader = LayoutInflater.from(getActivity()).inflate(R.layout.jycenter_header, recycler_tj, false);
        tv_fwmoney = tjHeader.findViewById(R.id.tv_fwmoney);
        tv_fwthq = tjHeader.findViewById(R.id.tv_fwthq);
        tv_total_money = tjHeader.findViewById(R.id.tv_total_money);
        LinearLayout linear1 = tjHeader.findViewById(R.id.linear1);
        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopBtn();
            }
        });

        adapter.setHeader(tjHeader);
        recycler_tj.setAdapter(adapter);
        // First page; isMore false makes getCenterList clear the list and set it anew.
        mPresenter.reqCenter(page + "", "10", false);
    }

    @Override
    protected void doAfterInitView() {
        showPopBtn();
    }

    @Override
    protected void initListener() {
        initPullRefresh();
        initLoadMoreListener();
    }

    @Override
    protected JYCenterPstImpl createPresenter() {
        return new JYCenterPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_jycenter;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 50 ms this goes back to page 1 and stops the spinner as soon as the
                // request is issued, not when the result arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        noMore = false;
                        mPresenter.reqCenter(page + "", "10", false);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 50);
            }
        });
    }

    private void initLoadMoreListener() {
        recycler_tj.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll in onScrolled and read when scrolling stops.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped on the adapter's last
                // position, e.g. getItemCount 11 with last visible position 10, while no page is
                // loading and the last load-more was not empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isLoading && !noMore) {
                    isLoading = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            mPresenter.reqCenter(page + "", "10", true);
                        }
                    }, 50);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroyView();
    }

    private void showPopBtn() {
        // Each call inflates a new popup and replaces mPopupWindow; the last argument true makes
        // the popup focusable.
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jycenter_layout, null, false);
        mPopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView tv_know = popupLayout.findViewById(R.id.tv_know);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // With a background drawable set, touches outside the popup and the back key can dismiss
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Puts the window alpha back to 1 when the popup closes, undoing the 0.5 dim set below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // Dims the activity window to half opacity while the popup is shown.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void getCenterList(int flag, JYCenterEntity entity, boolean isMore) {
        // Only flag 0 is handled; any other flag leaves the header and list unchanged. A load-more
        // that fails or brings no rows gives its page back, and an empty one marks the end.
        if (isMore) {
            isLoading = false;
            if (flag != 0 || entity == null || entity.list.isEmpty()
                    || (entity.list.size() == 1 && entity.list.get(0).id == null)) {
                noMore = flag == 0;
                page--;
            }
        }
        switch (flag) {
            case 0:
                // The header amounts come from pub_money, cred_money and invest_money.
                jyCenterEntity = entity;
                if (entity != null) {
                    tv_fwmoney.setText(entity.pub_money);
                    tv_fwthq.setText(jyCenterEntity.cred_money);
                    tv_total_money.setText(jyCenterEntity.invest_money);
                }
                if (entity == null || (entity.list.size() == 1 && entity.list.get(0).id == null)) {
                    // a single item without id carries no list data
                } else {
                    // Load-more appends the page; a first page clears the adapter and then sets
                    // the new items.
                    if (isMore) {
                        adapter.addDatas((ArrayList<JYCenterEntity.EntityItem>) entity.list);
                    } else {
                        adapter.clear();
                        adapter.setDatas((ArrayList<JYCenterEntity.EntityItem>) entity.list);
                    }
                }
                break;
        }
    }
}
