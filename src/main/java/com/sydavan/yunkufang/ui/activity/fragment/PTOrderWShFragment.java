/*
 * Shows a paged, pull-to-refresh list of the orders requested with status argument "2", opens an
 * order's detail or shipment page in a web view, copies text, and takes a six-digit password
 * through a custom keyboard dialog. Refresh and load-more gestures call the presenter's
 * reqOrderList with page and count, and the presenter answers through getOrderList, which replaces
 * or extends the adapter data and ends the refresh or load-more state. The fields page,
 * isMoreComp, mIsLoadingMore and mIsShowLoadingMoreView carry paging state between these
 * callbacks. initView reads rvCoolAsk, blRefresh and tvNoData directly, so the view binder must
 * have set them before it runs.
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

/**
 * Serves at once as the presenter's view, the refresh layout's delegate, the adapter's operation
 * listener and the keyboard's key listener, so every one of these callbacks lands on this single
 * instance.
 */
public class PTOrderWShFragment extends BaseFragment<PTOrderPstImpl>
        implements PTOrderContract.PTOrderView, BGARefreshLayout.BGARefreshLayoutDelegate, OrderAllAdapter.OnStateClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;

    TextView tvNoData;
    PTOrderActivity ptOrderActivity;
    private CommonDialog.Builder builder;
    private EditText et_pwd;
    private ImageView img_del;
    private CustomerKeyboard mCustomerKeyboard;
    private TextView tv_ts;
    private String pwd;

    @Override
    protected PTOrderPstImpl createPresenter() {
        return new PTOrderPstImpl();
    }

    @Override
    protected void doBeforeInitView() {

    }

    /**
     * Set whenever a web page is opened from this list, so that the next onResume schedules a
     * refresh and the list shows any change made on that page.
     */
    private boolean isPush;

    @Override
    protected void initView(View rootView) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new OrderAllAdapter(getActivity(), this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Lets the rows open and close by swiping, as SwipeItemLayout rows.
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        ptOrderActivity = (PTOrderActivity) getActivity();
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                PTOrderEntity.Item entity = (PTOrderEntity.Item) data;
                isPush = true;
                // The detail address carries the user's token and the tapped order's id as query
                // parameters.
                String url = "https://m.shop.example/goods_order_detail?" + "token=" + mSh.getUserToken() + "&order_id=" + entity.order_id;
                X5WebViewActivity.startMyPj(getActivity(),false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        tvNoData.setText("暂无待收货订单");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (blRefresh != null)
                blRefresh.beginRefreshing();
            if (ptOrderActivity != null)
                ptOrderActivity.pushNum(1);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the refresh runs once per return from a web page. A
        // one-shot Handler on the main looper then refreshes after 500 ms.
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
    protected void doAfterInitView() {
        // Registers this fragment so that beginRefreshing reaches
        // onBGARefreshLayoutBeginRefreshing and load-more gestures reach
        // onBGARefreshLayoutBeginLoadingMore.
        blRefresh.setDelegate(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_payq;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }


    // 加载更多的 item 视图控件
    private View mLoadMoreFooterView;
    // 是否在加载更多的状态中
    private boolean mIsLoadingMore;
    // 是否显示正在加载更多的布局
    private boolean mIsShowLoadingMoreView;
    private SharePrefHelper mSh;
    private LinearLayoutManager manager;
    /**
     * One-based page number sent to the presenter. It goes back to 1 on every refresh and after a
     * confirmed receipt.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int count = 20;
    private OrderAllAdapter adapter;
    /**
     * True once a reply held an empty or null list. While it is true, load-more shows a toast
     * instead of the loading footer.
     */
    private boolean isMoreComp = false;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    @Override
    public void getOrderList(int flag, PTOrderEntity freeEntity, boolean isMore) {
        if (null != freeEntity) {
            List<PTOrderEntity.Item> list = freeEntity.list != null ? freeEntity.list : new ArrayList<PTOrderEntity.Item>();
            if (flag == 0) {
                if (isMore) {
                    // An empty page on load-more means no pages remain. For example, with 40
                    // orders and a count of 20, pages 1 and 2 are full and page 3 comes back
                    // empty.
                    if (list.size() == 0) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // The cast needs the entity's list to be an ArrayList at runtime.
                    adapter.addDatas((ArrayList<PTOrderEntity.Item>) list);
                    blRefresh.endLoadingMore();
                } else {
                    // A refresh clears the completion flag, so paging can start again after
                    // earlier pages had run out.
                    isMoreComp = false;
                    if (list.size() == 0) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    adapter.setDatas((ArrayList<PTOrderEntity.Item>) list);
                    blRefresh.endRefreshing();
                }
            } else if (flag == 1) {
                adapter.clear();
                if (!isMore) {
                    rvCoolAsk.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
            } else if (flag == 2) {
                if (!isMore) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvCoolAsk.setVisibility(View.GONE);
                    adapter.clear();
                    blRefresh.endRefreshing();
                }
            }
            if (freeEntity != null) {
                // A missing list also marks paging as complete.
                if (freeEntity.list != null) {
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
        if (adapter.getDatas().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderNum(int flag, TipNumEntity freeEntity, int status, int tabIndex) {

    }

    @Override
    public void getFBAccount(int flag, FBEntity freeEntity) {

    }

    @Override
    public void getCancleOrder(int flag, String freeEntity) {

    }

    @Override
    public void getSureSh(int flag, FindPwdEntity freeEntity) {
        if (flag == 0) {
            mIsShowLoadingMoreView = false;
            mIsLoadingMore = false;
            page = 1;
            PTOrderActivity fo = (PTOrderActivity) getActivity();
            mPresenter.reqOrderList(page + "", "" + count, "2", false);
            fo.pushNum(1);
        }
    }

    /**
     * 显示加载更多功能对应的方法
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolls to the end so the footer that was just made visible is on screen.
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * 结束正在加载更多的状态
     */
    public void endLoadingMore() {
        // Does nothing unless a load-more is in progress. The holder and footer are reset only
        // when showLoadingMoreView displayed them, which mIsShowLoadingMoreView records.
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        ptOrderActivity.pushNum(1);
        page = 1;
        mPresenter.reqOrderList(page + "", "" + count, "2", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqOrderList(page + "", "" + count, "2", true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    @Override
    public void onOperate(int position, PTOrderEntity.Item item, String content) {
        switch (position) {
            case 1:
                if (content.equals("取消")) {

                } else if (content.equals("查看物流")) {
                    String url = "https://m.shop.example/goods_express_detail?" + "token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(), false,url);
                }
                break;
            case 2:
                if (content.equals("付款")) {

                } else if (content.equals("确认收货")) {
                    // Confirming receipt opens the order detail page and sets isPush, so the list
                    // refreshes when the user comes back.
                    isPush = true;
                    String url = "https://m.shop.example/goods_order_detail?" + "token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(getActivity(),false, url);
                } else if (content.equals("退差额")) {

                } else if (content.equals("重新下单")) {

                }
                break;
            case 3:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip gets a null label and the plain content text.
                ClipData clipData = ClipData.newPlainText(null, content);
                cmb.setPrimaryClip(clipData);
                new ToastUtil(getActivity(), "复制成功").show();
                break;
        }
    }

    /**
     * Builds a full-width dialog that opens from the bottom, where the password can be typed only
     * on the custom keyboard, whose keys reach click and delete on this fragment. On confirm, a
     * non-empty password goes to reqSureSh with the item's order id, and the reply arrives in
     * getSureSh. click and delete use et_pwd and img_del, so this dialog must be built before any
     * key is pressed.
     */
    private void pwdDialog(PTOrderEntity.Item item) {
        builder = new CommonDialog.Builder(getActivity());
        builder
                .setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        et_pwd = builder.getView(R.id.et_pwd);
        // Must come after et_pwd is assigned, because it works on that field.
        disableShowSoftInput();
        TextView tv_sure = builder.getView(R.id.tv_sure);
        img_del = builder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_pwd.setText("");
                // Clearing the field also hides the clear button, which click shows again only
                // when the field holds six characters.
                img_del.setVisibility(View.GONE);
            }
        });
        tv_ts = builder.getView(R.id.tv_ts);
        ImageView delete_dialog = builder.getView(R.id.delete_dialog);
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
                    mPresenter.reqSureSh(item.order_id, pwd);
                }
            }
        });
        TextView tv_forget_pwd = builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                Intent foIntent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });
        mCustomerKeyboard = builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }

    /**
     * Keeps the system keyboard from opening when the field gains focus. API level 10 and below
     * uses TYPE_NULL input; later levels call setShowSoftInputOnFocus(false) by reflection. Any
     * reflection failure is swallowed, and in that case the system keyboard may still appear.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void click(String number) {
        String oldPsw = et_pwd.getText().toString().trim();
        if (oldPsw.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        if (oldPsw.length() >= 6) {
            return;
        }
        oldPsw = oldPsw + number;
        et_pwd.setText(oldPsw);
    }

    @Override
    public void delete() {
        String oldPsw = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            return;
        }
        oldPsw = oldPsw.substring(0, oldPsw.length() - 1);
        et_pwd.setText(oldPsw);
    }
}
