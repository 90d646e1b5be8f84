/*
 * Shows the user's usable vouchers in a pull-to-refresh RecyclerView and sends each row's actions
 * to other screens or to a giving flow. The presenter loads pages through reqThpzList and answers
 * through getThpzList, which fills, appends to or clears the adapter and switches between the list
 * and the empty-state text. page, isMoreComp and the two loading flags are shared by the refresh,
 * load-more and activity-result callbacks. onOperate stores the tapped row in item, which later
 * callbacks read. Giving runs popup, then password dialog with a custom keyboard, then getToken,
 * getTokenInfo, reqZY and getZYRes; address actions run through reqAddrList and getAddrList.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.PZEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.activity.CXZYActivity;
import com.sydavan.yunkufang.ui.activity.CreateAddrActivity;
import com.sydavan.yunkufang.ui.activity.ForgetPwdActivity;
import com.sydavan.yunkufang.ui.activity.PZChoiceAddrActivity;
import com.sydavan.yunkufang.ui.activity.PZZYSucActivity;
import com.sydavan.yunkufang.ui.activity.SPTKActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.activity.ZFPWDActivity;
import com.sydavan.yunkufang.ui.activity.ZHActivity;
import com.sydavan.yunkufang.ui.adapter.THPZWAdapter;
import com.sydavan.yunkufang.ui.contract.THPZFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.THPZFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class THPZWFragment extends BaseFragment<THPZFragmentPstImpl> implements THPZFragmentContract.THPZFragmentView,
        BGARefreshLayout.BGARefreshLayoutDelegate, THPZWAdapter.OnStateClickListener, CustomerKeyboard.CustomerKeyboardClickListener {

    /**
     * These three views are injected by the generated ViewBinder, so they are only usable after
     * binding, before initView runs.
     */
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    /**
     * True only while the fragment's own load-more footer is shown; endLoadingMore hides the
     * footer only when this is set.
     */
    private boolean mIsShowLoadingMoreView; // 是否显示加载更多视图
    /**
     * True from the start of a load-more request until endLoadingMore or a page-0 response clears
     * it.
     */
    private boolean mIsLoadingMore; // 是否加载更多
    private SharePrefHelper mSh;
    private THPZWAdapter adapter;
    /**
     * One-based page index sent with each list request; reset to 1 on refresh and after any
     * activity result.
     */
    private int page = 1;
    /**
     * Page size sent with every list request, so the first load asks for items 1 to 20.
     */
    private int count = 20;
    private LinearLayoutManager manager;
    /**
     * Set once a response carries an empty or null list; while true, load-more shows a toast
     * instead of the footer. Only a non-more page-0 response resets it to false.
     */
    private boolean isMoreComp = false;
    private CustomerKeyboard mCustomerKeyboard;

    private static final int ZYSUC_CODE = 0x65;
    PopupWindow buyPopup;
    EditText et_zyphone;
    LastInputEditText tv_num;
    private String pwd;
    /**
     * Row last passed to onOperate; the give popup, token callback, address callback and success
     * screen all read it, so it must be set before those run.
     */
    PZEntity.Item item;
    private EditText et_pwd;
    private ImageView img_del;
    private TextView tv_ts;
    private CommonDialog.Builder builder;
    private PopupWindow mPopupWindow;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View rootView) {
        // Builds the list and refresh header, then asks for the first page with isMore false, so
        // the answer replaces the adapter contents.
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new THPZWAdapter(getActivity(),this);
        tvNoData.setText("暂无可使用凭证");
        // The list is laid out by OffsetLinearLayoutManager, not by the manager field built above.
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // 使用自定义的加载更多布局
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Lets rows that use SwipeItemLayout be swiped open by touch.
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rvCoolAsk.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // Sets off the first load: page 1, 20 items, not a load-more request.
        mPresenter.reqThpzList(page, count, 1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs when the list is empty; it does not reload.
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>", "条目数量="+adapter.getItemCount()+"");
        }
    }
    /**
     * Switches the refresh holder to its loading-more state, shows the footer and scrolls to the
     * bottom so the footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }
    /**
     * Does nothing unless a load-more is under way; clears mIsLoadingMore and hides the footer
     * only if it was shown.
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
        // Registers this fragment for refresh and load-more callbacks; it must run after blRefresh
        // is bound.
        blRefresh.setDelegate(this);

    }

    @Override
    protected void initListener() {

    }
    //这是刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh drops any load-more state and starts again at page 1, so the response replaces
        // the list.
        endLoadingMore();
        mIsShowLoadingMoreView = false; mIsLoadingMore = false;
        page = 1;
        mPresenter.reqThpzList(page, count, 1, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the end has already been reached, only a toast is shown and nothing is requested.
        // For example, after page 2 came back empty, a later scroll asks for no page 3.
        if(!isMoreComp){
            mIsShowLoadingMoreView = true; mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqThpzList(page, count, 1, true);
        }else {
            new ToastUtil(getActivity(),"加载完成").show();
        }
        // Returns false; the footer is driven by showLoadingMoreView and endLoadingMore instead of
        // by the layout.
        return false;
    }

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
    public void getThpzList(int flag, PZEntity entity, boolean isMore) {
        // flag 0 carries data, flag 1 clears the adapter, and flag 2 clears it and ends the
        // refresh; the isMore branches for flags 1 and 2 change nothing.
        if (entity != null){
            List<PZEntity.Item> list = entity.list != null ? entity.list : new ArrayList<PZEntity.Item>();
            switch (flag) {
                case 1:
                    adapter.clear();
                    if(isMore){

                    }else{
                        rvCoolAsk.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    // A load-more appends the page; an empty page marks the end so later scrolls
                    // only toast.
                    if(isMore){
                        if(list.size() == 0){
                            isMoreComp = true;
                        }
                        //加载更多
                        endLoadingMore();
                        mIsLoadingMore = false; mIsShowLoadingMoreView = false;
                        adapter.addDatas((ArrayList<PZEntity.Item>) list);
                        blRefresh.endLoadingMore();
                    }else{
                        // A first-page response replaces the adapter and re-enables paging unless
                        // it came back empty.
                        isMoreComp = false;
                        if(list.size() == 0){
                            isMoreComp = true;
                            endLoadingMore();
                        }
                        adapter.setDatas((ArrayList<PZEntity.Item>) list);
                        blRefresh.endRefreshing();
                    }
                    break;
               case 2:
                   if(isMore){

                   }else{
                       tvNoData.setVisibility(View.VISIBLE);
                       rvCoolAsk.setVisibility(View.GONE);
                       adapter.clear();
                       blRefresh.endRefreshing();
                   }
                   break;
            }
            // Any response with an empty or null list marks the end and closes the footer,
            // whatever its flag. This check reads entity.list, so a null list is handled here even
            // though the switch above reads list.size() first.
            if (entity != null){
                if (entity.list != null){
                    if(list.size() == 0){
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
        // The list and the empty text are always made to agree with the adapter's final item
        // count, whatever branch ran above.
        if (adapter.getDatas().size() == 0) {
            rvCoolAsk.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            rvCoolAsk.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPzjlList(int flag, MyThpzEntity entity, boolean isMore) {

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // Runs after tv_sure asked for a token. A phone shorter than 11 characters stops the gift;
        // otherwise reqZY gets the row's project id, the quantity text, the typed phone, the token
        // and the password captured by tv_sure.
        if(tokenEntity != null){
            if(et_zyphone.getText().toString().length() < 11){
                new ToastUtil(getActivity(),"手机号格式不正确").show();
            }else {
                mPresenter.reqZY(item.project_id,tv_num.getText().toString(),1,et_zyphone.getText().toString().trim(),tokenEntity.operate_token,pwd);
            }

        }
    }

    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {
        // Only flag 0 opens the success screen, passing the row's number and the trimmed phone;
        // other flags do nothing.
        if(flag == 0){
            Intent intent = new Intent(getActivity(), PZZYSucActivity.class);
            intent.putExtra("STATE", 1);
            intent.putExtra("FLAG", 1);
            intent.putExtra("PZNUM", item.project_sn);
            intent.putExtra("PHONE", et_zyphone.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public void getAddrList(int flag, List<AddrEntity> list) {
        // Flag 0 opens address choice and flag 2 opens address creation, both for the current row.
        // Other flags do nothing.
        switch (flag){
            case 0:
                Intent intent = new Intent(getActivity(), PZChoiceAddrActivity.class);
                intent.putExtra("ID",item.project_id);
                intent.putExtra("STATE",1);
                getActivity().startActivity(intent);
                break;
            case 2:
                Intent intentcreate = new Intent(getActivity(), CreateAddrActivity.class);
                intentcreate.putExtra("ID",item.project_id);
                intentcreate.putExtra("STATE",1);
                getActivity().startActivity(intentcreate);
                break;
        }

    }

    @Override
    public void getSureRes(int flag, FindPwdEntity entity) {

    }

    @Override
    public void getZfPwdRes(int flag,FindPwdEntity res) {
        // Only flag 0 is handled. A status that parses as true goes on to the address list;
        // anything else, including a null status, which parses as false, asks the user to set a
        // payment password first.
        switch (flag){
            case 0:
                if(!Boolean.parseBoolean(res.status)){
                    showPopSetPwd();
                }else{
                    mPresenter.reqAddrList();
                }
                break;
        }
    }

    /**
     * Full-screen focusable popup that dims the activity window to half opacity while shown and
     * restores full opacity on dismiss.
     */
    private void showPopSetPwd() {
        //设置contentView
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_nor_pwd, null, false);
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_update = contentView.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZFPWDActivity.class);
                // Request code 256; onActivityResult reloads the list for any request and result
                // code, so returning here always refreshes page 1.
                startActivityForResult(intent,256);
                mPopupWindow.dismiss();
            }
        });
        // A non-null background lets the focusable popup be dismissed by outside touches and the
        // back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow()
                        .getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
    }

    @Override
    public void onOperate(int flag, PZEntity.Item item) {
        // Stores the row first, because the address and give callbacks that follow read item.
        // Flags outside 1 to 5 only store it.
        this.item = item;
        switch (flag){
            case 1:
                Intent zyintent = new Intent(getActivity(), CXZYActivity.class);
                zyintent.putExtra("ID",item.project_id);
                zyintent.putExtra("CANGIVE",item.count);
                zyintent.putExtra("PROJECTSN",item.project_sn);
                zyintent.putExtra("GOODPIC",item.goods_avatar_url);
                zyintent.putExtra("NAME",item.goods_name);
                zyintent.putExtra("DES",item.voucher_desc);
                zyintent.putExtra("STATE",1);
                getActivity().startActivity(zyintent);
                break;
            case 2:
                // Address action: the answer comes back in getAddrList, which decides between
                // choosing and creating an address.
                mPresenter.reqAddrList();
                break;
            case 3:
                Intent zhIntent = new Intent(getActivity(), ZHActivity.class);
                zhIntent.putExtra("PROJECTID",item.project_id);
                getActivity().startActivity(zhIntent);
                break;
            case 4:
                if (item != null) {
                    // The detail page URL carries the user's token and the row's project id as
                    // query parameters.
                    String serviceurl = "https://m.voucher.example/voucherDetail?token="+mSh.getUserToken()+"&project_id="+item.project_id;
                    Log.i("CoolAskWebView", "project_id=" + item.project_id);
                    X5WebViewActivity.startMyPj(getActivity(), false, serviceurl);
                }
                break;
            case 5:
                Intent intent = new Intent(getActivity(), SPTKActivity.class);
                intent.putExtra("ID",item.project_id);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever its codes, and reloads from page 1 the same way a
        // pull-to-refresh does.
        mIsShowLoadingMoreView = false; mIsLoadingMore = false;
        page = 1;
        mPresenter.reqThpzList(page, count, 1, false);
    }

    /**
     * Popup for choosing how many of the current item's units to give and to which phone.
     * Confirming opens the password dialog; the quantity is kept between 1 and item.count.
     */
    private void showBuyPopueWindow() {
        //加载弹出框的布局
        View popViewBuy = View.inflate(getActivity(), R.layout.popup_zy, null);
        buyPopup = new PopupWindow(popViewBuy,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        et_zyphone = popViewBuy.findViewById(R.id.et_zyphone);
        final ImageView img_jian = popViewBuy.findViewById(R.id.img_jian);
        //输入框变化监听
        tv_num =  popViewBuy.findViewById(R.id.tv_num);
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // matches tests the whole string, so only a field holding exactly "0" is replaced
                // by "1"; "05" is left as it is.
                if (s.toString().matches("^0")) {
                    tv_num.setText("1");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {
                // Clamps typed values to item.count. With count 3, typing 5 sets the text to "3";
                // the watcher runs again on that change but stops because 3 is not above 3.
                if(!StringUtil.isNullOrEmpty(s.toString())){
                    int inputNum;
                    try {
                        inputNum = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        inputNum = Integer.MAX_VALUE;
                    }
                    if(inputNum > item.count){
                        tv_num.setText(item.count+"");
                    }
                }

            }
        });
        //数量减一
        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    new ToastUtil(getActivity(),"最少选择1").show();
                    return;
                }
                int num = Integer.parseInt(tv_num.getText().toString());
                // Going from 2 to 1 greys the minus icon before the decrement; at 1 it only
                // toasts.
                if (num == 2) {
                    img_jian.setImageResource(R.drawable.fu_hui);
                }
                if(num == 1){
                    new ToastUtil(getActivity(),"最小数量为1").show();
                    return;
                }
                num = num - 1;
                tv_num.setText(num + "");
            }
        });
        //商品数量加一
        ImageView img_jia = popViewBuy.findViewById(R.id.img_jia);
        img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = 0;
                // An empty field counts as 0, so plus gives 1. At item.count it toasts and stops;
                // the minus icon is always reset to active first.
                if(StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    num = 0;
                }else {
                    num = Integer.parseInt(tv_num.getText().toString());
                }
                img_jian.setImageResource(R.drawable.circle_jian);
                if (num == item.count) {
                    new ToastUtil(getActivity(),"不能超过最大数量").show();
                    return;
                }
                num = num + 1;
                tv_num.setText(num + "");
            }
        });
        TextView tv_cancel =popViewBuy.findViewById(R.id.tv_cancel);
        TextView tv_update =popViewBuy.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity must be present and at least 1 before the password dialog opens.
                if(StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    new ToastUtil(getActivity(),"赠予数量不能为空").show();
                    return;
                }
                if(Integer.parseInt(tv_num.getText().toString()) < 1){
                    new ToastUtil(getActivity(),"赠予数量不能为0").show();
                    return;
                }
                builder = new CommonDialog.Builder(getActivity());
                builder.setView(R.layout.dialog_customer_keyboard)
                        .fromBottom()
                        .fullWidth()
                        .create()
                        .show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);
                // Stops the system keyboard for the password field, since digits come from the
                // CustomerKeyboard wired up below.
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
                final ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
                delete_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Keeps the typed password in pwd for getTokenInfo, then asks for a token;
                        // an empty password only toasts.
                        pwd = et_pwd.getText().toString();
                        if(StringUtil.isNullOrEmpty(pwd)){
                            new ToastUtil(getActivity(),"密码不能为空").show();
                        }else {
                            mPresenter.getToken();
                            builder.dismiss();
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
                // Key presses on the dialog keyboard arrive at click and delete on this fragment.
                mCustomerKeyboard.setOnCustomerKeyboardClickListener(THPZWFragment.this);
            }
        });
        buyPopup.setFocusable(true);
        buyPopup.setOutsideTouchable(true);
        // With a null background the popup does not handle back itself, so the focusable content
        // view's key listener below dismisses it on back.
        buyPopup.setBackgroundDrawable(null);
        buyPopup.getContentView().setFocusable(true);
        buyPopup.getContentView().setFocusableInTouchMode(true);
        buyPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //监听到返回按钮点击事件
                    buyPopup.dismiss();// 这里写明模拟返回按钮的动作
                    return true;
                }
                return false;
            }
        });
        buyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow()
                        .getAttributes();
                layoutParams.alpha = 1f;
                getActivity().getWindow().addFlags(WindowManager
                        .LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(layoutParams);
            }

        });
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        // Shown anchored to its own inflated content view while the activity window is dimmed to
        // half opacity; dismissal restores full opacity.
        buyPopup.showAsDropDown(popViewBuy);
    }

    /**
     * Up to API 10 the field's input type is cleared. Later versions call
     * setShowSoftInputOnFocus(false) by reflection, and any exception is swallowed, leaving the
     * default keyboard behaviour.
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
        // Appends one digit, up to six. The clear icon shows as soon as the sixth digit is added.
        String passWord = et_pwd.getText().toString().trim();
        if(passWord.length() >= 5){
            img_del.setVisibility(View.VISIBLE);
        }else{
            img_del.setVisibility(View.GONE);

        }
        if (passWord.length() >= 6) {
            return;
        }
        passWord = passWord + number;
        et_pwd.setText(passWord);
    }

    @Override
    public void delete() {
        // Removes the last character; an empty field is left as is and the clear icon is not
        // updated.
        String passWord = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            return;
        }
        passWord = passWord.substring(0, passWord.length() - 1);
        et_pwd.setText(passWord);
    }

}
