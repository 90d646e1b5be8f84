/*
 * Shows a paged, pull-to-refresh list of orders requested from the presenter with a fixed status
 * argument, and opens order pages in a web view when items or action buttons are tapped. Every
 * refresh resets page to 1 and asks for the first page. Each pull-up increments page and asks for
 * more. The presenter answers through getOrderList, which replaces or appends adapter data, ends
 * the refresh or load-more animation and switches between the list and the empty-text view. The
 * load-more flags and isMoreComp are shared by these callbacks to track the footer and the end of
 * data. A bottom dialog with a six-digit keypad sends a confirm request whose answer arrives in
 * getSureSh.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;

public class PTOrderTCFragment extends BaseFragment<PTOrderPstImpl> implements PTOrderContract.PTOrderView, BGARefreshLayout.BGARefreshLayoutDelegate, OrderAllAdapter.OnStateClickListener, CustomerKeyboard.CustomerKeyboardClickListener {
    /**
     * Set by the generated view binder before initView uses them, and set back to null on unbind.
     */
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * 上拉加载更多是否添加了加载更多View
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * True while a load-more request is pending; endLoadingMore and every refresh set it back to
     * false.
     */
    private boolean mIsLoadingMore;
    /**
     * 上拉加载更多View
     */
    private View mLoadMoreFooterView;

    private LinearLayoutManager manager;
    /**
     * Page number sent to the presenter, starting at 1; a refresh resets it to 1 and each pull-up
     * that requests adds one.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int count = 20;
    /**
     * Marks that a response brought an empty or missing list, so pull-up shows a toast instead of
     * the footer; each first-page response clears it before checking its list again.
     */
    private boolean isMoreComp = false;
    private OrderAllAdapter adapter;
    /**
     * Set when an order web page is opened, so the next onResume refreshes the list once.
     */
    private boolean isPush;
    private CustomerKeyboard mCustomerKeyboard;
    /**
     * Dialog views and the last entered password exist only after pwdDialog has run; click and
     * delete read et_pwd and img_del.
     */
    private EditText et_pwd;
    private ImageView img_del;
    private CommonDialog.Builder builder;
    private String pwd;
    private TextView tv_ts;
    private SharePrefHelper mSh;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new OrderAllAdapter(getActivity(), this);
        // The recycler view uses its own OffsetLinearLayoutManager instance.
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);

        // The footer is kept so that showLoadingMoreView and endLoadingMore can show and hide it
        // directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        // This cast requires the host to be a PTOrderActivity; the refresh callback calls
        // pushNum(1) on it.
        ptOrderActivity = (PTOrderActivity) getActivity();

        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                PTOrderEntity.Item item = (PTOrderEntity.Item) data;
                // Marks the list to be refreshed when the user comes back from the detail page.
                isPush = true;
                String url = "https://m.shop.example/goods_order_detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                X5WebViewActivity.startMyPj(getActivity(), false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        tvNoData.setText("暂无待退差订单");

    }

    @Override
    protected void doAfterInitView() {
        // The delegate is attached after the views are set up, so refresh and load-more callbacks
        // reach this fragment only once it is ready.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    PTOrderActivity ptOrderActivity;

    @Override
    protected PTOrderPstImpl createPresenter() {
        return new PTOrderPstImpl();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_payq;
    }

    @Override
    public void setBundle(Bundle mBundle) {
    }

    /**
     * Each time the page becomes visible it starts a refresh, which leads to
     * onBGARefreshLayoutBeginRefreshing; the null checks skip both calls if this runs before
     * initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
    public void onResume() {
        super.onResume();
        // After coming back from an order web page, the refresh waits 500 ms on the main looper
        // instead of starting at once; the flag is cleared first, so this happens once per opened
        // page.
        if (isPush) {
            isPush = false;
            Handler mHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    blRefresh.beginRefreshing();

                }
            };
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    /**
     * 显示加载更多的 View
     */
    private void showLoadingMoreView() {
        // Switches the holder to its loading state, shows the footer and scrolls to the bottom so
        // the footer can be seen.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    public void endLoadingMore() {
        // Does nothing unless a load is pending; the footer is hidden only if showLoadingMoreView
        // displayed it for this load.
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
    public void getOrderNum(int flag, TipNumEntity entity, int status, int tabIndex) {

    }


    @Override
    public void getOrderList(int flag, PTOrderEntity entity, boolean isMore) {
        // A null entity (a failed request) skips all list handling and only ends the refresh or
        // load-more, whose page is stepped back; the visibility check at the end still runs.
        if (entity != null) {
            List<PTOrderEntity.Item> list = entity.list != null ? entity.list : new ArrayList<PTOrderEntity.Item>();
            switch (flag) {
                case 0:
                    // Flag 0 is a successful response: a load-more response appends to the
                    // adapter, and a first-page response replaces its data.
                    if (isMore) {

                        // For example, if page 3 returns 0 items, isMoreComp becomes true, nothing
                        // is appended and later pull-ups only show the toast.
                        if (list.size() == 0) {
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        // The casts require the entity's list to be an ArrayList.
                        adapter.addDatas((ArrayList<PTOrderEntity.Item>) list);
                        blRefresh.endLoadingMore();
                    } else {
                        isMoreComp = false;
                        if (list.size() == 0) {
                            isMoreComp = true;
                            endLoadingMore();
                        }

                        adapter.setDatas((ArrayList<PTOrderEntity.Item>) list);
                        blRefresh.endRefreshing();

                    }
                    break;
                case 1:
                    // Flags 1 and 2 empty the adapter. For a first-page request they also show the
                    // empty text and end the refresh animation.
                    adapter.clear();
                    if (isMore) {

                    } else {
                        rvCoolAsk.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
                case 2:
                    if (isMore) {

                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;

            }

            // Whatever the flag, an empty or missing list marks the end of data and ends any
            // pending load-more.
            if (entity != null) {
                if (entity.list != null) {
                    if (list.size() == 0) {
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
        // Visibility is chosen from what the adapter holds, so an empty load-more response leaves
        // earlier rows shown.
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void getFBAccount(int flag, FBEntity entity) {

    }

    @Override
    public void getCancleOrder(int flag, String entity) {

    }

    @Override
    public void getSureSh(int flag, FindPwdEntity entity) {
        // On flag 0 it resets paging and requests the first page again, as a refresh does but
        // without the pull-down animation, and calls pushNum(1) on the host.
        switch (flag) {
            case 0:
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                page = 1;
                PTOrderActivity ptOrderActivity = (PTOrderActivity) getActivity();
                mPresenter.reqOrderList(page + "", count + "", "4", false);
                ptOrderActivity.pushNum(1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Closes a pending load-more's footer and clears the load-more state, then asks for page 1
        // with a first-page flag.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        ptOrderActivity.pushNum(1);
        page = 1;
        mPresenter.reqOrderList("" + page, "" + count, "4", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // The footer is shown only while more pages may exist.
        if (!isMoreComp) {

            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqOrderList(page + "", count + "", "4", true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        // The fragment shows and hides its own footer through showLoadingMoreView and
        // endLoadingMore.
        return false;
    }

    @Override
    public void onOperate(int flag, PTOrderEntity.Item item, String title) {
        // Flags 1 and 2 choose the action by the button title; flag 3 copies the title text itself
        // to the clipboard.
        switch (flag) {
            case 1:
                if (title.equals("取消")) {

                } else if (title.equals("查看物流")) {//查看物流
                    String url = "https://m.shop.example/goods_express_detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false, url);
                }
                break;
            case 2:
                if (title.equals("付款")) {
                } else if (title.equals("确认收货")) {
                    // Both web actions set isPush, so the list reloads when the user returns.
                    isPush = true;
                    String url = "https://m.shop.example/goods_order_detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false, url);
                } else if (title.equals("退差额")) {
                    isPush = true;
                    String url = "https://m.shop.example/goods_moneyback?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false, url);
                } else if (title.equals("重新下单")) {

                }
                break;
            case 3:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, title);
                cmb.setPrimaryClip(clipData);
                new ToastUtil(getActivity(), "复制成功").show();
                break;
        }
    }

    /**
     * Builds the bottom dialog and stores its views in fields that the keypad callbacks use.
     * Confirm with a non-empty password dismisses the dialog and calls reqSureSh, whose result
     * comes back through getSureSh.
     */
    private void pwdDialog(final PTOrderEntity.Item item) {
        //加载dialog组件
        builder = new CommonDialog.Builder(getActivity());
        //设置dialog布局
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();

        et_pwd = builder.getView(R.id.et_pwd);
        // Stops the system keyboard from opening, so digits come only from the custom keypad.
        disableShowSoftInput();

        TextView tv_sure = builder.getView(R.id.tv_sure);
        img_del = builder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field also hides the delete icon until six digits are entered
                // again.
                et_pwd.setText("");
                img_del.setVisibility(View.GONE);
            }
        });
        tv_ts = builder.getView(R.id.tv_ts);
        ImageView delete_dialog = builder.getView(R.id.delete_dialog);
        delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });

        //“确认”的点击事件
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(getActivity(), "密码不能为空").show();
                } else {
                    builder.dismiss();
                    mPresenter.reqSureSh(item.order_id, pwd);
                }
            }
        });
        TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //忘记支付密码
                et_pwd.setText("");
                Intent foIntent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });
        mCustomerKeyboard = builder.getView(R.id.custom_key_board);
        // Keypad taps reach click and delete on this fragment.
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }

    /**
     * On API level 10 or lower it clears the input type. Otherwise it calls
     * setShowSoftInputOnFocus(false) through reflection and ignores any failure, in which case the
     * field keeps its default behaviour.
     */
    public void disableShowSoftInput() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void click(String number) {
        // The delete icon shows once this tap fills the sixth digit, and stays while six are there.
        String password = et_pwd.getText().toString().trim();
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        if (password.length() >= 6) {
            return;
        }
        // Input stops at six characters, because longer text returns above.
        password += number;
        et_pwd.setText(password);
    }

    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        // An empty field is left alone, so substring never gets a negative end index.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }
}
