/*
 * Shows a paged, pull-to-refresh list of the user's orders and turns taps on an order's buttons
 * into web pages, a payment screen, a cancel confirmation popup or a clipboard copy. The refresh
 * layout's delegate callbacks ask the presenter for a page of orders, and the presenter answers
 * through getOrderList, which fills or extends the adapter and switches between the list and the
 * empty view. The fields page, isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView carry the
 * paging state between request and response. Screens opened for an order set isPush, so onResume
 * refreshes the list when the user comes back.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FBEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.modle.entity.TipNumEntity;
import com.sydavan.yunkufang.ui.activity.ForgetPwdActivity;
import com.sydavan.yunkufang.ui.activity.PTOrderActivity;
import com.sydavan.yunkufang.ui.activity.PTSureOrderActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.OrderAllAdapter;
import com.sydavan.yunkufang.ui.contract.PTOrderContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.PTOrderPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh layout's delegate, the adapter's listener for order
 * buttons and the custom keyboard's listener, so most entry points are callbacks rather than
 * direct calls.
 */
public class PTOrderAllFragment extends BaseFragment<PTOrderPstImpl> implements PTOrderContract.PTOrderView,
        BGARefreshLayout.BGARefreshLayoutDelegate, OrderAllAdapter.OnStateClickListener,CustomerKeyboard.CustomerKeyboardClickListener {

    // bound in PTOrderAllFragment$$ViewBinder
    RecyclerView rvCoolAsk;

    /**
     * Filled by the view binder before initView runs, and null before that, which is why
     * setUserVisibleHint checks it.
     */
    BGARefreshLayout blRefresh;
    /**
     * Shown in place of the list whenever the adapter holds no orders after a response.
     */
    TextView tvNoData;

    private OrderAllAdapter adapter;

    private LinearLayoutManager manager;

    /**
     * Footer from the refresh holder, made visible only while a load-more request that showed it
     * is running.
     */
    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    /**
     * True from the start of a load-more until endLoadingMore or a load-more response clears it.
     */
    private boolean mIsLoadingMore;

    private boolean mIsShowLoadingMoreView;
    private SharePrefHelper mSh;
    /**
     * One-based page index, sent as a string with count (page size 20); a refresh resets it to 1
     * and every load-more raises it by one.
     */
    private   int page = 1;
    private int count = 20;
    /**
     * Set before opening a screen that may change an order, so that the next onResume triggers a
     * refresh.
     */
    private boolean isPush;
    /**
     * Becomes true once a response brings an empty or null list; it is set back to false only by a
     * flag-0 response to a fresh load.
     */
    private boolean isMoreComp = false;

    /**
     * Cast of the host activity, assigned in initView, so it is null until the view is built.
     */
    PTOrderActivity ptOrderActivity;

    private CustomerKeyboard mCustomerKeyboard; // 自定义键盘
    /**
     * Last order passed to onOperate; getFBAccount reads it, so it depends on onOperate having run
     * first.
     */
    private PTOrderEntity.Item item;
    private ImageView img_del;
    private EditText et_pwd;
    private String pwd;
    private CommonDialog.Builder builder;
    private TextView tv_ts;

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
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));

        rvCoolAsk.setAdapter(adapter);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        ptOrderActivity = (PTOrderActivity) getActivity();
       adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                //goods_order_detail?token={token}&order_id={order_id}
                isPush = true;
                PTOrderEntity.Item item= (PTOrderEntity.Item) data;
                String url = "https://m.shop.example/goods_order_detail?token="+mSh.getUserToken()+"&order_id="+item.order_id;
                Log.i("CoolAskWebView","goods_order_detail order_id="+item.order_id);
                X5WebViewActivity.startMyPj(getActivity(), false ,url);


            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        tvNoData.setText("暂无订单");
        // First load of page "1" with page size "20", an empty third argument and isMore false, so
        // the response replaces the adapter contents.
        mPresenter.reqOrderList(page+"",count+"",  "", false);
    }

    /**
     * Time of the last accepted cancel tap, compared against MIN_CLICK_DELAY_TIME in onOperate.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * On returning from an order screen, clears isPush and starts a refresh 500 ms later on the
     * main thread, so the refresh begins after the fragment is back on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPush){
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

    /**
     * Each time the fragment becomes the visible tab it refreshes the list and calls pushNum(1) on
     * the host. Both targets are null-checked because this can be called before initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (blRefresh!=null){
                blRefresh.beginRefreshing();

            }
            if (ptOrderActivity!=null){
                ptOrderActivity.pushNum(1);
            }
        }

    }
    /**
     * Switches the holder to its loading-more state, shows the footer and scrolls the list to the
     * bottom so the footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Does nothing unless a load-more is in progress. The footer is hidden only if
     * showLoadingMoreView displayed it, and the loading flag is cleared either way.
     */
    public void endLoadingMore() {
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
    protected void doAfterInitView() {
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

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
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void getOrderNum(int flag, TipNumEntity entity, int status, int tabIndex) {

    }

    /**
     * Handles a page of orders. Flag 0 either appends (isMore) or replaces; flags 1 and 2 clear
     * the list. For example, a refresh that returns 20 orders keeps isMoreComp false, replaces the
     * adapter data and ends the refresh; a later load-more that returns 0 orders sets isMoreComp
     * true and appends nothing, so the next load-more only shows a toast.
     */
    @Override
    public void getOrderList(int flag, PTOrderEntity entity, boolean isMore) {

      if (entity!=null){
          List<PTOrderEntity.Item> list =entity.list != null ? entity.list : new ArrayList<PTOrderEntity.Item>();
          switch (flag) {
              case 0:
                  // Appends: ends the load-more state both in this fragment and in the refresh
                  // layout.
                  if (isMore) {
                      if (list.size()==0){
                          isMoreComp=true;

                      }
                      endLoadingMore();
                      mIsLoadingMore = false;
                      mIsShowLoadingMoreView = false;
                       adapter.addDatas((ArrayList)list);
                          blRefresh.endLoadingMore();
                  } else {
                      // A fresh load reopens paging unless the first page itself is empty.
                      isMoreComp = false;
                      if (list.size()==0){
                          isMoreComp = true;
                          endLoadingMore();
                      }
                       adapter.setDatas((ArrayList)list);
                          blRefresh.endRefreshing();

                  }
                  break;
              case 1:
                  // Flag 1 clears the adapter even for a load-more response; only a fresh load
                  // also ends the refresh and shows the empty view.
                  adapter.clear();
                  if (!isMore){
                      rvCoolAsk.setVisibility(View.GONE);
                      tvNoData.setVisibility(View.VISIBLE);
                      adapter.clear();
                      blRefresh.endRefreshing();
                  }

                  break;
              // Flag 2 changes nothing for a load-more response; for a fresh load it clears the
              // list and shows the empty view.
              case 2:
                  if (!isMore){
                      tvNoData.setVisibility(View.VISIBLE);
                      rvCoolAsk.setVisibility(View.GONE);
                      adapter.clear();
                      blRefresh.endRefreshing();

                  }


                  break;
          }
          // Whatever the flag, an empty or null list marks paging as complete and ends any
          // load-more in progress.
          if (entity!=null){
              if (entity.list!=null){
                  if (list.size()==0){
                      isMoreComp = true;
                      endLoadingMore();

                  }
              }else {
                  isMoreComp = true;
                  endLoadingMore();
              }
          }else {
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

      // Picks list or empty view from the adapter's contents, so this also runs when entity is
      // null.
      if ( adapter.getDatas().size()==0){
          tvNoData.setVisibility(View.VISIBLE);
          rvCoolAsk.setVisibility(View.GONE);
      }else {
          tvNoData.setVisibility(View.GONE);
          rvCoolAsk.setVisibility(View.VISIBLE);
      }
    }

    /**
     * On flag 0, opens the payment screen using the balance from the response and the order saved
     * in item. Commas are stripped before parsing, so a balance of "1,200.50" and a price of
     * "99.00" compare as 1200.5 ≥ 99.0 and give ISUSE 1. A value that is still not a number after
     * removing commas makes parseDouble throw.
     */
    @Override
    public void getFBAccount(int flag, FBEntity entity) {
        if (flag==0){
            Intent intent = new Intent(getActivity(), PTSureOrderActivity.class);
            intent.putExtra("TIME", item.remain_time);
            intent.putExtra("USERMONEY",entity.total_num);
            intent.putExtra("TOTALMONEY", item.real_money);
            double userFB = Double.parseDouble(entity.total_num.replace(",",""));
            double itemFB = Double.parseDouble(item.real_money.replace(",", ""));

            intent.putExtra("ISUSE", (userFB >=itemFB) ? 1: 0);
            intent.putExtra("GOODID", item.order_id);
            intent.putExtra("STATE",2);

            startActivity(intent);
        }
    }

    /**
     * After a successful cancel (flag 0), starts a refresh 500 ms later so the list reflects the
     * cancelled order.
     */
    @Override
    public void getCancleOrder(int flag, String entity) {
        if (flag==0){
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
    public void getSureSh(int flag, FindPwdEntity entity) {

    }

    /**
     * Starts a refresh: clears both load-more flags, calls pushNum(1) on the host, resets to page
     * 1 and requests a replacing load. Relies on ptOrderActivity having been set in initView.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;

          ptOrderActivity.pushNum(1);
          page = 1;
          mPresenter.reqOrderList(page+"",count+"",  "", false);

    }

    /**
     * Shows the custom footer only while more pages may exist; otherwise it shows a toast.
     * Returning false tells BGARefreshLayout not to enter its own loading-more state, so the
     * footer is driven here.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page ++;
            mPresenter.reqOrderList(page+"",count+"", "", true);
        }else {
            new ToastUtil(getActivity(),"加载完成").show();

        }

        return false;
    }

    /**
     * Flags 1 and 2 choose the action by the button's title text, and flag 3 copies title to the
     * clipboard. The order is stored in item first, so that later callbacks can use it.
     */
    @Override
    public void onOperate(int flag, PTOrderEntity.Item item, String title) {
         this.item = item;
        switch (flag){
            case 1:
                if (title.equals("查看物流")){
                    //goods_express_detail?token={token}&order_id={id}
                    String url = "https://m.shop.example/goods_express_detail?token="+mSh.getUserToken()+"&order_id="+item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false ,url);

                }else if(title.equals("取消")){
                    // Ignores a cancel tap that comes within 1000 ms of the last accepted one. For
                    // example, taps at 5000 ms and 5600 ms open only one popup, while a tap at
                    // 6100 ms would open another.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        showPopBtn(item.order_id);
                    }
                }
                break;
            case 2:
                if (title.equals("确认收货")){
                    // The receipt is confirmed on the detail page, so a refresh on return picks up
                    // the new order state.
                    isPush=true;
                   //goods_order_detail?token={token}&order_id={id}
                    String url = "https://m.shop.example/goods_order_detail?token="+mSh.getUserToken()+"&order_id="+item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false ,url);

                }else if (title.equals("退差额")){
                    isPush = true;
                    String url = "https://m.shop.example/goods_moneyback?token="+mSh.getUserToken()+"&order_id="+item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false ,url);
                }else if (title.equals("重新下单")){
                    // Opens the product page for a new order and then finishes the host activity.
                    String url = "https://m.shop.example/groupBooking/goodsDetail?token="+mSh.getUserToken()+"&id="+item.goods_id;
                    X5WebViewActivity.startMyPj(getActivity(), false ,url);
                    getActivity().finish();
                }else if (title.equals("付款")){
                    // Unlike getFBAccount, takes the balance and the ISUSE choice straight from
                    // the order item rather than from a fresh balance response.
                    Intent intent = new Intent(getActivity(), PTSureOrderActivity.class);
                    intent.putExtra("TIME", item.remain_time);
                    intent.putExtra("USERMONEY",item.user_money);
                    intent.putExtra("TOTALMONEY", item.real_money);
                    intent.putExtra("ISUSE", item.is_balance);
                    intent.putExtra("GOODID", item.order_id);
                    intent.putExtra("STATE",2);

                    startActivity(intent);
                }

                break;
            case 3:
                // A null label is passed and title carries the text to copy.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, title);
                cmb.setPrimaryClip(clipData);
                new ToastUtil(getActivity(),"复制成功").show();
                break;
        }
    }

    private PopupWindow mTSPopupWindow;
    /**
     * Shows a full-screen confirmation popup for cancelling order_id and dims the window to half
     * alpha until it is dismissed. The confirm button sends reqCancleOrder, whose answer arrives
     * in getCancleOrder.
     */
    private void showPopBtn(String order_id) {
        final View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.order_pt_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx=popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle=popupLayout.findViewById(R.id.tv_cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();

            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
                mPresenter.reqCancleOrder(order_id);
            }
        });

        // Overrides the focusable value passed to the constructor; with outside touch also off,
        // the popup closes only through its two buttons.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        // Restores full window alpha on any dismissal, undoing the dimming applied below.
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);

            }
        });
        // dim the window while the popup is showing
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);

        // Applies the focus and touch settings changed above to the popup now on screen.
        mTSPopupWindow.update();

    }


    private void pwdDialog(PTOrderEntity.Item item) {
        builder = new CommonDialog.Builder(getActivity());
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        et_pwd = (EditText) builder.getView(R.id.et_pwd);
        disableShowSoftInput();
        TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
        img_del = (ImageView) builder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                img_del.setVisibility(View.GONE);
            }
        });
        tv_ts = (TextView) builder.getView(R.id.tv_ts);
        ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
        delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pwd = et_pwd.getText().toString();

                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(getActivity(), "密码不能为空").show();
                } else {
                    builder.dismiss();
                    mPresenter.reqSureSh(item.order_id,pwd);
                }
            }
        });
        TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                Intent foIntent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

    }
    /**
     * Stops the system keyboard from opening when et_pwd gets focus. Up to API 10 it sets
     * TYPE_NULL input; on later versions it calls setShowSoftInputOnFocus(false) by reflection and
     * ignores any failure. et_pwd must already be set.
     */
    public void disableShowSoftInput() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }
    /**
     * Appends a keyboard digit until the field holds 6 characters. With "12345", tapping 6 gives
     * "123456" and shows the delete icon; a further tap adds nothing.
     */
    @Override
    public void click(String number) {
        String password = et_pwd.getText().toString().trim();
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        }else {
            img_del.setVisibility(View.GONE);
        }
        if (password.length() >= 6) {
            return;
        }
        password = password + number;
        et_pwd.setText(password);
    }

    /**
     * Removes the last character of the trimmed text and does nothing when the field is empty.
     */
    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }

        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }
}
