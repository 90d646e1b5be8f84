/*
 * Shows an order form for one project: it loads the project detail through the presenter, shows
 * price, reward and address, lets the user pick a quantity within the sale limit, and submits a
 * purchase. initView reads the project id, and doAfterInitView asks CXSCOrderPstImpl for the
 * detail. The presenter calls back getProDetail, which stores entity and fills the views; later
 * quantity edits recompute the totals through changeNum from tv_money and entity. An address
 * picked in AddrGLActivity comes back through onActivityResult, which updates addr_id and requests
 * the detail again. Submitting opens a confirmation popup whose confirm button calls reqJXQOrder,
 * and getTHQZOrder then opens a payment screen chosen by payment type.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.ProjectEntity;
import com.sydavan.yunkufang.modle.entity.THQZOrderEntity;
import com.sydavan.yunkufang.ui.contract.CXSCOrderContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CXSCOrderPstImpl;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

public class CXSCOrderActivity extends BaseActivity<CXSCOrderPstImpl> implements CXSCOrderContract.CXSCOrderView, View.OnClickListener {
    /**
     * These view fields are assigned by CXSCOrderActivity$$ViewBinder, so they stay
     * package-visible and are null until bind runs in doBeforeInitView.
     */
    TextView tv_xy, tv_xynr, tv_cxscsm;
    ImageView img_jian, img_jia;
    /**
     * Request code for the address picker; onActivityResult reads the ADDR extra only when the
     * result comes back with this code and RESULT_OK.
     */
    private static final int CHOICE_ADDR = 2202;
    private AddrEntity addrEntity;
    LastInputEditText tv_num;
    RelativeLayout rela_noaddr, rela_haswei;
    TextView tv_name, tv_phone, tv_addr;//有收货地址掉
    CustomRoundAngleImageView img_goodhead;//商品头像
    TextView tv_goodms;//商品描述
    TextView tv_money, tv_pronum, tv_pznum;//商品价格
    TextView tv_totalmoney;//合计
    TextView tv_account, tv_ygq, tv_jgqq;//付款账户
    TextView tv_submit;
    /**
     * Address id sent with both the detail request and the order request. It is set from the
     * server's address, a picked address or the 20022 refresh result, and submit stops while it is
     * empty.
     */
    private String addr_id;
    /**
     * Project id from the PROJECTID extra; it stays null if the extra is missing and is passed
     * unchanged to reqProDetail and reqJXQOrder.
     */
    private String id;
    TextView tv_jgqqyw, tv_ygqyw;
    RelativeLayout linear;
    /**
     * Latest detail from getProDetail. The quantity watcher and the plus button check it for null,
     * while changeNum and submit read it directly, so they depend on a completed detail load.
     */
    ProjectEntity entity;
    /**
     * Submit gate: cleared when a submit passes the address check and set again by mHandler two
     * seconds later, so taps in that window only show a warning.
     */
    private boolean isSub = true;
    private PopupWindow mTSPopupWindow,mOrderTSPopupWindow;

    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because the binder looks up every field
        // by id in the current content view.
        setContentView(R.layout.activity_cxscorder);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra("PROJECTID")) {
            id = getIntent().getStringExtra("PROJECTID");
        }
        // Sets linear's top margin to the height getStatusBarHeight returns, so the view's content
        // starts below the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void doAfterInitView() {
        tv_xynr.setText(Html.fromHtml("同意<font color=#3F7BFF>《示例商城创新项目服务协议》</font>"));
        // addr_id is still null at this point, so the first request carries no address id;
        // getProDetail then fills addr_id from the server's address if one exists.
        mPresenter.reqProDetail(id, addr_id);//项目详情
    }

    @Override
    protected void initListener() {
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches must match the whole text, so only a lone "0" is replaced with
                // "1"; input such as "05" passes through unchanged.
                if (s.toString().matches("^0")) {
                    tv_num.setText("1");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    int inputNum;
                    try {
                        inputNum = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        inputNum = Integer.MAX_VALUE;
                    }
                    if (entity != null && entity.goods != null) {
                        // Clamps the value to sale_num: typing 50 when sale_num is "20" rewrites
                        // the field to 20. setText re-enters this watcher, so the nested call
                        // recomputes with 20, and this call then runs changeNum again with the
                        // same value.
                        if (inputNum > Integer.parseInt(entity.goods.sale_num)) {
                            tv_num.setText("" + Integer.parseInt(entity.goods.sale_num));
                        }
                        changeNum();
                    }

                }
            }
        });
    }

    @Override
    protected CXSCOrderPstImpl createPresenter() {
        return new CXSCOrderPstImpl();
    }

    @Override
    public void onClick(View v) {
        // This local id hides the project id field; the switch dispatches on the clicked view's
        // resource id for every view the binder wired to onClick.
        int id = v.getId();
        int num = 0;
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ygqyw:
                String content = "学者在新零售生态系统各平台劳动贡献的价值体现。";
                showGetJL(content, "认购奖励说明");
                break;
            case R.id.tv_jgqqyw:
                String content1 = "1、金股：包含新零售生态系统在内，所有创新项目原始证书总和的50%，我国境内金股总量56亿，人均4金股。全球市场金股总量等于境外人口乘以4金股。\n2、认购奖励：系统根据您认购的经销权份数发放的奖励，须在完成提货凭证销售、提货、评价后可前往“示例账本”APP领取。\n3、奖励阶梯：\n0-100万金股：1份经销权奖励10金股\n100-800万金股：1份经销权奖励8金股\n800-5000万金股：1份经销权奖励5金股";
                showGetJL(content1, "认购奖励奖励说明");
                break;
            case R.id.img_jia:
                // An empty field counts as 0, so the first plus tap gives 1. The minus icon
                // switches to its active look before the limit check runs.
                if (entity == null || entity.goods == null) {
                    return;
                }
                num = !StringUtil.isNullOrEmpty(tv_num.getText().toString()) ? Integer.parseInt(tv_num.getText().toString()) : 0;
                img_jian.setImageResource(R.drawable.fu_select);

                // Reaching sale_num stops the increment: with sale_num "5" and the field at 5, the
                // tap only shows a toast.
                if (num == Integer.parseInt(entity.goods.sale_num)) {
                    new ToastUtil(this, "不能超过最大数量").show();
                    return;
                }
                num++;
                tv_num.setText("" + num);
                changeNum();
                break;
            case R.id.img_jian:
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString())) {
                    new ToastUtil(this, "最少选择1").show();
                    return;
                }
                num = Integer.parseInt(tv_num.getText().toString());
                // Going from 2 to 1 swaps the minus icon to jian_icon, because 1 is the lowest
                // allowed quantity; at 1 or below the tap only shows a toast and nothing changes.
                if (num == 2) {
                    img_jian.setImageResource(R.drawable.jian_icon);
                }
                if (num < 2) {
                    new ToastUtil(this, "最少选择1").show();
                    break;
                }
                num--;
                tv_num.setText("" + num);
                changeNum();
                break;
            // Both address panels open the same picker with FLAG 1; the choice comes back through
            // onActivityResult under CHOICE_ADDR.
            case R.id.rela_noaddr:
            case R.id.rela_haswei:
                Intent rmbIntent = new Intent(this, AddrGLActivity.class);
                rmbIntent.putExtra("FLAG", 1);
                startActivityForResult(rmbIntent, CHOICE_ADDR);
                break;
            case R.id.tv_xy:
                // The agreement state lives in tv_xy's selected flag; submit reads that flag, and
                // the submit background only mirrors it.
                if (tv_xy.isSelected()) {
                    tv_xy.setSelected(false);
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_nor);
                } else {
                    tv_xy.setSelected(true);
                    tv_submit.setBackgroundResource(R.drawable.shape_corner_login_bg_sel);
                }
                break;
            case R.id.tv_xynr:
                String url = "https://m.shop.example/proAgreement";//协议
                Log.i("CoolAskWebView", url);
                X5WebViewActivity.startMyPj(CXSCOrderActivity.this, false, url);
                break;
            case R.id.tv_cxscsm:
                String url_sm = "https://m.shop.example/explain";
                Log.i("CoolAskWebView", url_sm);
                X5WebViewActivity.startMyPj(CXSCOrderActivity.this, false, url_sm);

                break;
            case R.id.tv_submit:
                // Checks run in this order: gate, address, quantity, agreement. The address check
                // returns before the gate is closed, and an empty quantity reopens the gate at
                // once.
                if (!isSub) {
                    new ToastUtil(this, "请勿频繁操作").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(addr_id)) {
                    new ToastUtil(this, "请选择收货地址").show();
                    return;
                }
                isSub = false;
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString().trim())) {
                    isSub = true;
                    new ToastUtil(this, "数量不能为空").show();
                    return;
                }

                if (tv_xy.isSelected()) {
                    // Branches on the server flag: 0 asks for confirmation and can place the
                    // order, and 1 offers to open the order list instead. Any other value shows
                    // nothing.
                    switch (entity.is_no_pay_order) {
                        case 0:
                            //可以下单
                            showPopBtn();
                            break;
                        case 1:
                            //有未支付订单
                            showOrderPopBtn();
                            break;
                    }

                } else {
                    new ToastUtil(this, "请阅读协议").show();

                }
                // Queued whether or not a popup was shown, so the gate reopens two seconds after
                // any submit that got past the address check.
                mHandler.sendEmptyMessageDelayed(0, 2000);
                break;
        }
    }

    /**
     * Runs on the main looper; any message reopens the submit gate, and its what value is ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isSub = true;
        }
    };

    /**
     * 计算数量的变化
     */
    public void changeNum() {
        // Recomputes from the current text of tv_num and tv_money. Quantity 3 at price "12.5"
        // gives a total of 37.5, formatted by doubleToString; tv_ygq shows (int) 37.5 = 37, and
        // tv_jgqq shows 3 times entity.reward.gold followed by GS. Both fields must hold numbers,
        // and entity must be loaded.
        tv_totalmoney.setText(StringUtil.doubleToString(Integer.parseInt(tv_num.getText().toString()) * Double.parseDouble(tv_money.getText().toString())));
        tv_ygq.setText("" + (int) (Integer.parseInt(tv_num.getText().toString()) * Double.parseDouble(tv_money.getText().toString())));
        tv_jgqq.setText(Integer.parseInt(tv_num.getText().toString()) * entity.reward.gold + "GS");
    }

    @Override
    public void getProDetail(int flag, ProjectEntity entity) {
        // Only flag 0 changes anything; other flags leave the screen as it was. tv_money is set
        // before the totals because they are computed by parsing its text back.
        if (flag == 0) {
            //获取项目详情成功
            this.entity = entity;
            Glide.with(this).asBitmap().load(entity.goods.avatar_url).into(img_goodhead);
            tv_goodms.setText(entity.goods.name);//描述
            tv_money.setText(entity.goods.price);
            tv_pznum.setText(entity.goods.desc);
            // Computes the same totals as changeNum, but prefixes the total here with ¥.
            int num = StringUtil.isNullOrEmpty(tv_num.getText().toString()) ? 0 : Integer.parseInt(tv_num.getText().toString());
            tv_totalmoney.setText("¥" + StringUtil.doubleToString(num * Double.parseDouble(tv_money.getText().toString())));
            tv_pronum.setText("项目编号：" + entity.goods.project_sn);//编号
            tv_account.setText(StringUtil.phoneNum(entity.user.mobile));//账号
            tv_ygq.setText("" + (int) (num * Double.parseDouble(tv_money.getText().toString())));
            tv_jgqq.setText(num * entity.reward.gold + "GS");
            // A server address counts only when it has an address_id; that id becomes addr_id, so
            // submit can go ahead without opening the picker.
            if (entity.address != null && entity.address.address_id != null) {
                //有收货地址
                rela_haswei.setVisibility(View.VISIBLE);
                rela_noaddr.setVisibility(View.GONE);
                tv_name.setText(entity.address.consignee);
                tv_phone.setText(entity.address.deliver_mobile);
                tv_addr.setText(entity.address.address_area + entity.address.address);
                addr_id = entity.address.address_id;
            } else {
                //无收货地址
                rela_haswei.setVisibility(View.GONE);
                rela_noaddr.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code first and the request code second; results other than
        // RESULT_OK and 20022 are ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == CHOICE_ADDR) {
                    // A null ADDR extra leaves the current address and addr_id unchanged.
                    addrEntity = (AddrEntity) data.getSerializableExtra("ADDR");
                    if (addrEntity != null) {
                        //选择地址
                        rela_haswei.setVisibility(View.VISIBLE);
                        rela_noaddr.setVisibility(View.GONE);
                        tv_name.setText(addrEntity.name);
                        tv_phone.setText(addrEntity.mobile);
                        tv_addr.setText(addrEntity.address);
                        addr_id = addrEntity.address_id;//选择的地址id
                        // Requesting the detail again with the new id lets getProDetail refresh
                        // prices and the address panel from the server.
                        mPresenter.reqProDetail(id, addr_id);//重新获取项目详情
                    }
                }
                break;
            case 20022:
                //地址刷新
                boolean isHasAddr = data.getBooleanExtra("ISHASADDR", false);
                addr_id = data.getStringExtra("ADDRID");
                mPresenter.reqProDetail(id, isHasAddr ? addr_id : "");//地址状态变化刷新
                break;
        }
    }


    /***
     * 成功提交订单
     *
     * @param flag
     * @param orderEntity
     */
    @Override
    public void getTHQZOrder(int flag, THQZOrderEntity orderEntity) {
        // Closes the progress dialog opened by the confirm button in showPopBtn before checking
        // the flag.
        CustomProgress.closePD(this);
        if (flag == 0) {
            // payment_type 0 opens SurePayActivity and 8 opens PTSureOrderActivity, both with the
            // order id, total and project id; any other type opens nothing.
            switch (orderEntity.payment_type) {
                case 0:
                    Intent intent = new Intent(this, SurePayActivity.class);
                    intent.putExtra("ID", orderEntity.id);
                    intent.putExtra("STATE", 1);
                    intent.putExtra("NAME", entity.goods.name);
                    intent.putExtra("MONEY", orderEntity.total_money);
                    intent.putExtra("PROJECTID", this.id);
                    startActivity(intent);
                    break;
                case 8:

                    Intent intent1 = new Intent(this, PTSureOrderActivity.class);
                    intent1.putExtra("TIME", orderEntity.expire_ts);
                    intent1.putExtra("TOTALMONEY", orderEntity.total_money);
                    intent1.putExtra("ISUSE", 0);
                    intent1.putExtra("GOODID", orderEntity.id);
                    intent1.putExtra("PROJECTID", id);
                    intent1.putExtra("STATE", 1);
                    startActivity(intent1);
                    break;

            }

        }
    }

    /**
     * 奖励说明
     *
     * @param content
     * @param title
     */
    private void showGetJL(String content, String title) {

        View view = View.inflate(this, R.layout.pop_yiwen, null);
        ImageView img_close = view.findViewById(R.id.img_close);// 关闭
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_content = view.findViewById(R.id.tv_content);// 内容
        tv_content.setText(content);

        // Created as focusable, but setFocusable(false) and setOutsideTouchable(false) below
        // override that, so only img_close dismisses it.
        PopupWindow sucTs = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sucTs.dismiss();
            }
        });
        // 设置点击外部不会消失
        sucTs.setFocusable(false);
        sucTs.setOutsideTouchable(false);
        sucTs.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity to the activity window, which is dimmed to 0.5 before the
                // popup is shown.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 显示在屏幕中间
        sucTs.showAtLocation(view, Gravity.CENTER, 0, 0);
        sucTs.update();
    }

    /**
     * 提示-创新项目支付
     */
    private void showPopBtn() {
        // The popup is kept in a field so the cancel and confirm listeners can dismiss it; each
        // call builds a new one.
        View popupLayout = LayoutInflater.from(CXSCOrderActivity.this).inflate(R.layout.order_tss_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);
        TextView tv = popupLayout.findViewById(R.id.tv);
        tv.setText("确定提交认购经销权订单吗？");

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
                CustomProgress.showNoBack(CXSCOrderActivity.this, "请稍后", null);
                // The quantity is parsed from the field at confirm time and sent with id and
                // addr_id. The result arrives in getTHQZOrder, which closes the progress dialog.
                mPresenter.reqJXQOrder(id, Integer.parseInt(tv_num.getText().toString().trim()), addr_id);
            }
        });
        // 设置点击外部不会消失
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 显示在屏幕中间
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }


    /**
     * 提示-前往订单页
     */
    private void showOrderPopBtn() {
        // Builds a popup the same way as showPopBtn but with another layout; its confirm button
        // opens the order list page in X5WebViewActivity instead of placing an order.
        View popupLayout = LayoutInflater.from(CXSCOrderActivity.this).inflate(R.layout.order_twots_layout, null, false);
        mOrderTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderTSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderTSPopupWindow.dismiss();
                // The stored user token is appended as a query parameter, so the web page receives
                // the session.
                String token = mSh.getUserToken();
                String url ="https://m.shop.example/innovate/orderList?token="+token;//前往创新订单
                X5WebViewActivity.startOrderBack(CXSCOrderActivity.this, false,url,"创新订单");

            }
        });
        // 设置点击外部不会消失
        mOrderTSPopupWindow.setFocusable(false);
        mOrderTSPopupWindow.setOutsideTouchable(false);
        mOrderTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置背景半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // 显示在屏幕中间
        mOrderTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mOrderTSPopupWindow.update();
    }
}
