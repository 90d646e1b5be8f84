/*
 * Shows a paged, pull-to-refresh list of pickup records. Each request goes through the presenter's
 * reqPzjlList, and the answer returns through getPzjlList, which replaces or appends rows and
 * switches between the list and the empty-state text. The fields page, mIsLoadingMore,
 * mIsShowLoadingMoreView and isMoreComp are shared by the refresh callbacks, the load-more footer
 * and the response handler. Row actions arrive through onOperate. The confirm action opens a
 * bottom dialog with an in-app numeric keyboard whose click and delete callbacks edit the password
 * field, and a successful confirmation reloads the list from page 1.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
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
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.activity.CXPJActivity;
import com.sydavan.yunkufang.ui.activity.ForgetPwdActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.adapter.THPZYAdapter;
import com.sydavan.yunkufang.ui.contract.THPZFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.THPZFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class THPZYFragment extends BaseFragment<THPZFragmentPstImpl> implements THPZFragmentContract.THPZFragmentView,
        BGARefreshLayout.BGARefreshLayoutDelegate,THPZYAdapter.OnStateClickListener, CustomerKeyboard.CustomerKeyboardClickListener {
    /**
     * Page number sent to reqPzjlList; it is reset to 1 on every full reload and incremented on
     * each load-more.
     */
    private int page = 1;
    /**
     * Page size passed with every list request; getPzjlList treats a page with fewer than 20 rows
     * as the last one.
     */
    private int count = 20;
    private THPZYAdapter adapter;
    private LinearLayoutManager manager;
    private SharePrefHelper mSh;

    //以下视图由 THPZYFragment$$ViewBinder 绑定
    RecyclerView rvCoolAsk;

    BGARefreshLayout blRefresh;

    TextView tvNoData;

    /**
     * True while a load-more request is outstanding; endLoadingMore does nothing unless this is
     * set.
     */
    private boolean mIsLoadingMore;
    /**
     * Set when the footer was made visible for the current load-more, so endLoadingMore knows it
     * must hide it again.
     */
    private boolean mIsShowLoadingMoreView;
    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Becomes true once a page arrives short or empty, after which load-more shows a toast instead
     * of the footer; every successful full reload first resets it to false.
     */
    private boolean isMoreComp = false;

    @Override
    protected void doBeforeInitView() {
    }

    @Override
    protected void initView(View view) {
        mSh = SharePrefHelper.getInstance();

        // This manager is configured here, but the RecyclerView is given a separate
        // OffsetLinearLayoutManager below.
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new THPZYAdapter(getActivity(), this);
        tvNoData.setText("暂无提货记录");

        //配置recycleview
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        /**设置refreshlayout*/
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer view is kept so showLoadingMoreView and endLoadingMore can toggle its
        // visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);


        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {

            @Override
            public void onItemClick(int position, Object o) {
            }

            @Override
            public void onItemLongClick(int position, Object o) {

            }
        });

        //请求提货记录
        mPresenter.reqPzjlList(page, count, 2, false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only logs the row count when the list is empty; it changes no state.
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量=" + adapter.getItemCount());
        }
    }

    /**
     * 滚动到显示加载更多
     */
    private void showLoadingMoreView() {
        // Puts the holder into its loading-more state, shows the footer and scrolls to the bottom
        // so the footer is in view.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * 结束滚动中
     */
    public void endLoadingMore() {
        // The footer is hidden only when showLoadingMoreView made it visible; otherwise just the
        // loading flag is cleared.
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
        // The refresh and load-more callbacks below can fire only after this delegate is
        // registered.
        blRefresh.setDelegate(this);
    }

    /**
     * 当开始下拉刷新时回自动调用这个方法，开始做刷新事件
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Drops the load-more flags and restarts at page 1; the false argument makes getPzjlList
        // replace rows rather than append them.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        // !!! 放在这里刷新请求数据
        mPresenter.reqPzjlList(page, count, 2, false);
    }

    /**
     * 开始加载更多的时候回调这个方法，在这里做事件
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last page has already arrived, only a toast is shown and no request is sent.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            // !!! 放在这里去加载数据
            mPresenter.reqPzjlList(page, count, 2, true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }

    /**
     * Holds the row last acted on in onOperate; the password dialog's confirm handler reads its
     * operate_id.
     */
    MyThpzEntity.Item item;

    @Override
    protected THPZFragmentPstImpl createPresenter() {
        return new THPZFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_thqzw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void getThpzList(int flag, PZEntity res, boolean isMore) {
    }

    /**
     * flag 0 is success, 1 failure and 2 no data; isMore says whether the reply answers a
     * load-more, which appends, or a full reload, which replaces.
     */
    @Override
    public void getPzjlList(int flag, MyThpzEntity res, boolean isMore) {
        if (res != null) {
            List<MyThpzEntity.Item> list = res.list != null ? res.list : new ArrayList<MyThpzEntity.Item>();
            switch (flag) {
                case 0://请求成功
                    if (isMore) {
                        // A short load-more page marks the end; for example, 13 rows sets
                        // isMoreComp, so the next pull only shows a toast.
                        if (list.size() < 20) {
                            isMoreComp = true;
                        }
                        endLoadingMore();
                        mIsLoadingMore = false;
                        mIsShowLoadingMoreView = false;
                        // Appends to the existing rows; the cast requires res.list to be an
                        // ArrayList.
                        adapter.addDatas((ArrayList<MyThpzEntity.Item>) list);
                        blRefresh.endLoadingMore();
                    } else {
                        // A full reload re-enables load-more before replacing all rows.
                        isMoreComp = false;
                        if (list.size() < 20) {
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<MyThpzEntity.Item>) list);
                        blRefresh.endRefreshing();
                    }
                    break;
                case 1://请求失败
                    // A failed load-more keeps the current rows; only a failed reload clears them.
                    if (!isMore) {
                        tvNoData.setVisibility(View.VISIBLE);
                        adapter.clear();
                    }
                    break;
                case 2://暂无数据
                    if (!isMore) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvCoolAsk.setVisibility(View.GONE);
                        adapter.clear();
                        blRefresh.endRefreshing();
                    }
                    break;
            }

            // Whatever the flag, an empty or absent list also marks the end and closes any
            // load-more in progress.
            if (res != null) {
                if (res.list != null) {
                    if ((list.size() == 0)) {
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

        // Final visibility depends only on the adapter's row count, so it overrides what the flag
        // branches set; for example, a failed load-more with rows already shown keeps the list
        // visible.
        if (adapter.getDatas().size() == 0) {

            tvNoData.setVisibility(View.VISIBLE);
            rvCoolAsk.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            rvCoolAsk.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getTokenInfo(TokenEntity res) {

    }

    @Override
    public void getZYRes(int flag, FindPwdEntity res) {

    }

    @Override
    public void getAddrList(int flag, List<AddrEntity> res) {

    }

    @Override
    public void getSureRes(int flag, FindPwdEntity res) {
        // A successful pickup confirmation reloads from page 1 so the row's new state appears; a
        // failure leaves the list as it is.
        switch (flag) {
            case 0://请求成功
                mIsShowLoadingMoreView = false;
                mIsLoadingMore = false;
                page = 1;
                mPresenter.reqPzjlList(page, count, 2, false);
                break;
            case 1://请求失败
                break;
        }
    }

    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {

    }


    @Override
    public void onOperate(int flag, MyThpzEntity.Item item) {

        // Stored so the delayed confirm request in pwdDialog can still read its operate_id after
        // the dialog has closed.
        this.item = item;
        switch (flag) {
            case 1://提货详情
                // The detail page opens in the in-app web view, with the user token and operate_id
                // passed as query parameters.
                String url = "https://m.store.example/exchangeDetail?token=" + mSh.getUserToken() + "&operate_id=" + item.operate_id;
                X5WebViewActivity.startMyPj(getActivity(), false, url);
                break;
            case 2://输入密码确认提货
                pwdDialog();
                break;
            case 3://去评价
                Intent intent = new Intent(getActivity(), CXPJActivity.class);
                intent.putExtra("OPERATEID", item.operate_id);
                intent.putExtra("FLAG", 1);
                // PJCODE lets onActivityResult reload the list when the review screen returns.
                startActivityForResult(intent, PJCODE);
                break;
            case 4:
                // The review detail page also takes review_id and project_id along with the token.
                String urlpj = "https://m.store.example/evaluate_detail?type=pro&id=" + item.review_id + "&token=" + mSh.getUserToken() + "&project_id=" + item.project_id;
                X5WebViewActivity.startMyPj(getActivity(), false, urlpj);
                break;
        }
    }

    private static final int PJCODE = 23;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code of this request, including a cancelled return.
        if (requestCode == PJCODE) {
            mIsShowLoadingMoreView = false;
            mIsLoadingMore = false;
            page = 1;
            mPresenter.reqPzjlList(page, count, 2, false);
        }
    }

    /**
     * The fields below belong to the current password dialog and are replaced each time pwdDialog
     * runs.
     */
    private CommonDialog.Builder builder;

    private EditText et_pwd;
    private ImageView img_del;
    private String pwd;
    private TextView tv_ts;
    private CustomerKeyboard mCustomerKeyboard;


    /**
     * Builds a new dialog on every call; its views are fetched after create().show(), from the
     * dialog just built.
     */
    public void pwdDialog() {
        builder = new CommonDialog.Builder(getActivity());
        builder.setView(R.layout.dialog_customer_keyboard)

                .fromBottom()
                .fullWidth().create()
                .show();
        et_pwd = (EditText) builder.getView(R.id.et_pwd);
        // Keeps the system keyboard from appearing, so digits come only from the custom keyboard
        // wired at the end.
        disableShowSoftInput();
        TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
        img_del = (ImageView) builder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_pwd.setText("");
                img_del.setVisibility(View.GONE);
            }
        });
        tv_ts = (TextView) builder.getView(R.id.tv_ts);
        ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
        delete_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    // The confirm request is posted one second later on the main thread while the
                    // dialog closes at once; the handler reads the item and pwd fields at that
                    // later moment.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            mPresenter.reqSure(item.operate_id, pwd);
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                    builder.dismiss();
                }
            }
        });
        TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the typed password before opening the reset screen; the dialog itself
                // stays open.
                et_pwd.setText("");
                Intent foIntent = new Intent(getActivity(), ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });

        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        // Routes key presses to click and delete below.
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }


    //禁止弹出系统软键盘
    public void disableShowSoftInput() {
        // On API 10 and below the input type is set to none; on newer versions
        // setShowSoftInputOnFocus(false) is called by reflection, and any exception is ignored.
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
     * 点击键盘txt
     *
     * @param number 按下的数字
     */
    @Override
    public void click(String number) {
        // Appends a digit up to six characters: with 5 digits the sixth is added, and with 6 the
        // key is ignored. The delete icon shows once this press fills the sixth character.
        String s = et_pwd.getText().toString().trim();
        if (s.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }
        if (s.length() >= 6) {

            return;

        } else {
            s = s + number;

            et_pwd.setText(s);
        }

    }

    /**
     * 点击删除图标
     */
    @Override
    public void delete() {
        // Removes the last character; an empty field is left unchanged.
        String s = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        s = s.substring(0, s.length() - 1);
        et_pwd.setText(s);

    }
}
