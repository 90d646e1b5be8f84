/*
 * Shows a pull-to-refresh, load-more list of orders and routes each row's buttons to cancel, pay
 * or copy actions. A refresh resets page to 1 and asks PTOrderPstImpl for count rows with the
 * fixed type "0". The presenter answers through getOrderList, where flag and isMore decide whether
 * rows replace or extend the list and when paging ends. Paying stores the row in item and requests
 * the balance, which getFBAccount compares with the order amount before opening
 * PTSureOrderActivity. Opening a row's web page, or a successful cancel, leads to a delayed
 * refresh.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.modle.entity.TipNumEntity;
import com.sydavan.yunkufang.ui.activity.PTOrderActivity;
import com.sydavan.yunkufang.ui.activity.PTSureOrderActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.OrderAllAdapter;
import com.sydavan.yunkufang.ui.contract.PTOrderContract;
import com.sydavan.yunkufang.ui.presenter.PTOrderPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PTOrderWPayFragment extends BaseFragment<PTOrderPstImpl> implements PTOrderContract.PTOrderView,
		BGARefreshLayout.BGARefreshLayoutDelegate, OrderAllAdapter.OnStateClickListener {
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    private View mLoadMoreFooterView;
    /**
     * True while a load-more request is outstanding; together with mIsShowLoadingMoreView it tells
     * endLoadingMore whether the footer must be hidden.
     */
    private boolean mIsLoadingMore;
    private boolean mIsShowLoadingMoreView;

    /**
     * Starts at 1. A refresh resets it to 1 and each load-more increments it before requesting, so
     * the first load-more asks for "2".
     */
    private int page = 1;
    private int count = 20;
    /**
     * Set once a response brings an empty or missing list; while true, load-more shows a toast
     * instead of the footer.
     */
    private boolean isMoreComp = false;

    private OrderAllAdapter adapter;
    private LinearLayoutManager manager;

    private SharePrefHelper mSh;

    private PopupWindow mTSPopupWindow;

    /**
     * The row whose button was last pressed; getFBAccount reads its remain_time, real_money and
     * order_id, so it must be set before reqFBAccount is sent.
     */
    private PTOrderEntity.Item item;

    /**
     * Set when a row opens its web page, so that the next onResume refreshes exactly once.
     */
    private boolean isPush;

	@Override
	protected void doBeforeInitView() {

	}

	@Override
	protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new OrderAllAdapter(getActivity(),this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer is kept so that showLoadingMoreView and endLoadingMore can toggle its
        // visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        // The host must be a PTOrderActivity or this cast throws; refresh and visibility changes
        // call pushNum on it.
        ptOrderActivity = (PTOrderActivity) getActivity();
        rvCoolAsk.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // Set before leaving so that onResume, on return, reloads the list in case the
                // order changed.
                isPush = true;
                PTOrderEntity.Item item = (PTOrderEntity.Item) o;
                // The detail page receives the user token and the order id as query parameters.
                String url = "https://m.shop.example/goods_order_detail" + "?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                // The URL carries the user token, so only the order id is logged
                Log.i("CoolAskWebView", "order_id=" + item.order_id);
                X5WebViewActivity.startMyPj(getActivity(), false, url);
            }

            @Override
            public void onItemLongClick(int position, Object o) {

            }
        });
        tvNoData.setText("暂无待支付订单");
	}

	@Override
	public void setBundle(Bundle bundle) {

	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void doAfterInitView() {

        // The refresh and load-more callbacks below only fire once this delegate is set.
        blRefresh.setDelegate(this);

	}

	@Override
	protected PTOrderPstImpl createPresenter() {
		return new PTOrderPstImpl();
	}

	@Override
	protected int provideContentViewId() {
        return R.layout.fragment_mine_payq;
	}

    @Override
    public void getOrderNum(int flag, TipNumEntity data, int ptPostion, int nextPosition) {

    }

    PTOrderActivity ptOrderActivity;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the refresh runs once per return. The refresh is posted 500
        // ms later on the main looper instead of running inside onResume.
        if (isPush) {
            isPush = false;
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    blRefresh.beginRefreshing();
                }
            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible it reloads and asks the host to update its
        // count. blRefresh can still be null here if this runs before the views are bound.
        if (isVisibleToUser) {
            if (blRefresh != null) {
                blRefresh.beginRefreshing();
            }
            if (ptOrderActivity != null) {
                ptOrderActivity.pushNum(1);
            }
        }
    }

    @Override
    public void getOrderList(int flag, PTOrderEntity data, boolean isMore) {
        if (data != null) {
        List<PTOrderEntity.Item> list = data.list != null ? data.list : new ArrayList<PTOrderEntity.Item>();
        switch (flag) {
            case 0:
                if (isMore) {
                    if (list.size()==0) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // Appends after the load-more flags are cleared, so the next scroll to the
                    // bottom can start another page.
                    adapter.addDatas((ArrayList<PTOrderEntity.Item>) list);
                    blRefresh.endLoadingMore();
                } else {
                    isMoreComp = false;
                    if (list.size()==0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<PTOrderEntity.Item>) list);
                    blRefresh.endRefreshing();

                }
                break;
            case 1:
                adapter.clear();
                if (!isMore) {
                    rvCoolAsk.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
                break;
            case 2:
                if (!isMore) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolAsk.setVisibility(View.GONE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
                break;
        }
        // Whatever the flag, a missing or empty list ends paging and closes any open load-more
        // footer.
        if (data != null) {
            if (data.list != null) {
                if (list.size()==0) {
                    isMoreComp = true;
                    endLoadingMore();
                }
            } else {
                isMoreComp = true;
                endLoadingMore();
            }
        } else {
            isMoreComp = true;
            endLoadingMore();
        }
        } else {
            if (isMore) {
                page--;
            }
            endLoadingMore();
            blRefresh.endRefreshing();
        }
        // Visibility follows what the adapter holds, not the latest response, so a failed
        // load-more keeps the rows already shown.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getFBAccount(int flag, FBEntity data) {
        switch (flag) {
            case 0:
                // Flag 0 carries the balance; the order details come from item, stored by
                // onOperate.
                Intent intent = new Intent(getActivity(), PTSureOrderActivity.class);
                intent.putExtra("TIME", item.remain_time);
                intent.putExtra("USERMONEY", data.total_num);
                intent.putExtra("TOTALMONEY", item.real_money);
                // ISUSE is 1 when the balance covers the order amount once thousands commas are
                // removed. For example, "1,200.50" against "980" compares 1200.5 with 980 and
                // gives 1. Both strings must parse as numbers.
                intent.putExtra("ISUSE", Double.parseDouble(data.total_num.replace(",", "")) >= Double.parseDouble(item.real_money.replace(",", "")) ? 1 : 0);
                intent.putExtra("GOODID", item.order_id);
                intent.putExtra("STATE", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getCancleOrder(int flag, String data) {
        switch (flag) {
            case 0:
                // A successful cancel reloads the list after 500 ms so the cancelled order leaves
                // this list.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        blRefresh.beginRefreshing();
                    }
                }.sendEmptyMessageDelayed(0, 500);
                break;
        }
    }

    @Override
    public void getSureSh(int flag, FindPwdEntity data) {

    }

    /**
     * 显示加载更多的View
     */
    private void showLoadingMoreView() {
        // Puts the holder into its loading state, shows the footer and scrolls to the bottom so
        // the footer is on screen.
        meiTuanRefreshViewHolder.changeToLoadingMore();

        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // Does nothing unless a load is in progress. The footer is hidden only if it was shown,
        // and repeated calls are no-ops once mIsLoadingMore is cleared.
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
            }
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Clears any load-more state, updates the host's count, then requests page 1 with isMore
        // false so the result replaces the list.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;

        ptOrderActivity.pushNum(1);


        page = 1;
        mPresenter.reqOrderList(page + "", count + "", type_filter(), false);


    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When paging is done only a toast appears and nothing is requested. Otherwise, after a
        // refresh for example, page goes from 1 to 2 and "2" is sent with isMore true.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqOrderList(page + "", count + "", type_filter(), true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        // Returning false stops BGARefreshLayout from entering its own load-more state; this
        // fragment drives the footer itself.
        return false;
    }

    /**
     * Always "0"; it is passed as the list type on every request.
     */
    private String type_filter() {
        return "0";
    }

    @Override
    public void onOperate(int position, PTOrderEntity.Item item, String opeTxt) {
        // Stored before the switch so the async getFBAccount callback can read this row.
        this.item = item;
        // Here position selects the action group rather than a row: 1 handles cancel, 2 handles
        // pay, and 3 copies the text.
        switch (position) {
            case 1: {
                if (opeTxt.equals("取消")) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Cancel taps within MIN_CLICK_DELAY_TIME of the last accepted one are
                    // ignored, so a double tap opens only one popup.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        showPopBtn(item.order_id);
                    }
                } else if (opeTxt.equals("查看物流")) {

                }
            }
            break;
            case 2: {
                if (opeTxt.equals("付款")) {
                    mPresenter.reqFBAccount(item.order_id);
                } else if (opeTxt.equals("确认收货")) {

                } else if (opeTxt.equals("退差额")) {

                } else if (opeTxt.equals("重新下单")) {

                }

            }
            break;
            case 3:
                // Copies opeTxt itself, the text handed over by the adapter, to the clipboard.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, opeTxt);
                cmb.setPrimaryClip(clipData);
                new ToastUtil(getActivity(), "复制成功").show();
                break;
        }
    }

    /**
     * Builds a full-screen confirmation popup for one order. Confirm dismisses it and asks the
     * presenter to cancel; the cancel button only dismisses it.
     */
    private void showPopBtn(String ordreId) {
        View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.order_pt_layout, null, false);
        //创建PopupWindow对象，width,height,focusable
        mTSPopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the request, so the dim is lifted even if the
                // request fails.
                mTSPopupWindow.dismiss();
                mPresenter.reqCancleOrder(ordreId);
            }
        });

        // Not focusable and not outside-touchable, so its own buttons are the only way to close
        // it.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        //关闭事件
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every dismissal path runs this listener, which restores the host window's full
                // opacity.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //设置背景半透明
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the host window to half opacity until the popup is dismissed.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);

        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }

    /**
     * Milliseconds that must pass between two accepted cancel taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
}
