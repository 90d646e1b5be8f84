/*
 * Runs the checkout screen for a single goods item. It reads the goods id, attribute, quantity and
 * a state value from the launching Intent and asks the presenter for order info, which
 * getOrderInfo draws on screen. Choosing an address through AddrGLActivity, or choosing or
 * clearing a coupon in the bottom popup, stores addr_id or coupon_id and asks for order info
 * again, so the prices on screen always come from the latest reply. Submit needs an address and a
 * loaded ptGoodEntity. It opens a confirmation popup, and agreeing there calls reqSubOrder. Its
 * reply in getSubOrder opens PTSureOrderActivity. The coupon popup pages its list through getKa
 * and the refresh-layout callbacks, which share the page, type and isMoreComp fields.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.filter.EditTextWatchUtil;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.KaEntity;
import com.sydavan.yunkufang.modle.entity.PTGoodEntity;
import com.sydavan.yunkufang.modle.entity.PTSubOrderEntity;
import com.sydavan.yunkufang.ui.adapter.MyKaOrderAdapter;
import com.sydavan.yunkufang.ui.contract.PTSubOrderContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.PTSubOrderPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.CustomRoundAngleImageView;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PTSubOrderActivity extends BaseActivity<PTSubOrderPstImpl> implements PTSubOrderContract.PTSuborderView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Minimum gap in milliseconds between accepted submit taps. A tap less than 3000 ms after the
     * last accepted one does nothing.
     */
    public static final int MIN_CLICK_DELAY_TIME = 3000;

    RelativeLayout linear;
    RelativeLayout rela_noaddr,rela_haswei;
    TextView tv_name,tv_phone,tv_gg,tv_addr,sy_num,tv_title,tv_money,tv_order_money,tv_order_yhj;
    CustomRoundAngleImageView img_goodhead;
    TextView tv_order_yf,tv_jlxf,tv_money_js,tv_submit,tv_fhtime;
    private PTGoodEntity ptGoodEntity;
    /**
     * Starts at 0, so on any real clock the first tap's difference is far above 3000 and is
     * accepted.
     */
    private long lastClickTime = 0;
    EditText tv_bz;
    private String bzContent,orderPrice;
    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int CHOICE_ADDR = 2202;
    private PopupWindow mSurePopupWindow;
    /**
     * Coupon selection state set by the adapter callback. flagC stays 0 until the first tap,
     * becomes 1 when an item is selected and 2 when it is deselected. These fields outlive the
     * popup, so they carry over when it is opened again.
     */
    KaEntity.Item choiceItem;
    private boolean isCheckKa;
    private int flagC;

    /**
     * Request parameters shared by both presenter calls. addr_id and coupon_id start null and are
     * filled from the order reply, the address picker and the coupon popup.
     */
    private String good_id;
    private String attr_id;
    private String good_num;
    private String addr_id;
    private String coupon_id;

    /**
     * Only read from the Intent and passed on unchanged to PTSureOrderActivity.
     */
    private int ptState;

    private AddrEntity addrEntity;

    RecyclerView recyclerView;
    BGARefreshLayout bl_Refresh;
    private MyKaOrderAdapter adapter;
    /**
     * Replaced by each successful coupon page in getKa.
     */
    private List<KaEntity.Item> list = new ArrayList<>();
    /**
     * isMoreComp becomes true once a page shorter than count arrives. The other two flags decide
     * what endLoadingMore does to the footer.
     */
    private boolean isMoreComp = false,  mIsLoadingMore, mIsShowLoadingMoreView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    private LinearLayoutManager manager;
    /**
     * page is 1-based and count is the page size. type 0 asks for usable coupons and 1 for
     * unusable ones; it is sent as a string.
     */
    private int page = 1;
    private int count = 20;
    private int type;
    /**
     * Passed to the adapter and replaced by adapter.isChoice after every tap, so it lasts across
     * popup openings.
     */
    public HashMap<String, Boolean> ChoiceState = new HashMap<String, Boolean>();    // 单选

    /**
     * Popup views are looked up again each time the popup opens. getKa writes through these
     * fields, so it needs showPopueWindowYu to have run at least once.
     */
    PopupWindow popYu;
    View popViewYu;

    LinearLayout linear_sure;
    TextView tv_NoData;

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because the binder looks up views in the content
        // view.
        setContentView(R.layout.activity_ptsuborder);
        ButterKnife.bind(this);

        // Pan mode lets the keyboard for the remark field slide the window up without resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //获取根布局
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear
                .getLayoutParams();
        // Moves the root layout down by the status bar height so it starts below the status bar.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

    }

    @Override
    protected void initView() {
        // Each extra is optional. A missing one leaves its field null, or 0 for ptState.
        if (getIntent().hasExtra("GOODID")){
            good_id = getIntent().getStringExtra("GOODID");
        }
        if (getIntent().hasExtra("ATTR")){
            attr_id = getIntent().getStringExtra("ATTR");
        }
        if (getIntent().hasExtra("BUYNUM")){
            good_num = getIntent().getStringExtra("BUYNUM");
        }
        if (getIntent().hasExtra("PTSTATE")){
            ptState = getIntent().getIntExtra("PTSTATE",0);
        }

        tv_bz.addTextChangedListener(new EditTextWatchUtil(tv_bz));
    }

    @Override
    protected void doAfterInitView() {
        // First request. addr_id and coupon_id are still null here, and a default address in the
        // reply fills addr_id.
        mPresenter.reqOrderInfo(good_id,good_num,addr_id,coupon_id,attr_id);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PTSubOrderPstImpl createPresenter() {
        return new PTSubOrderPstImpl();
    }

    @Override
    public void onClick(View v) {
        // Clicks reach this method through the listeners set in the ViewBinder.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.rela_noaddr:
            case R.id.rela_haswei:
                // The picker's reply comes back in onActivityResult under CHOICE_ADDR.
                Intent rmbIntent = new Intent(PTSubOrderActivity.this, AddrGLActivity.class);
                rmbIntent.putExtra("FLAG",1);
                startActivityForResult(rmbIntent, CHOICE_ADDR);
                break;
            case R.id.rela_ka:
                // The keyboard is hidden first so it does not cover the bottom popup.
                RxKeyboardTool.hideSoftInput(PTSubOrderActivity.this);
                showPopueWindowYu(list);
                break;
            case R.id.tv_submit:
                // Without an address the tap only shows a toast and returns, before the debounce
                // time is updated.
                if (StringUtil.isNullOrEmpty(addr_id)){
                    new ToastUtil(PTSubOrderActivity.this,"请选择收货地址").show();
                    return;
                }
                if(Tools.isNetWork(PTSubOrderActivity.this)){
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Example: if a tap is accepted at 10000 ms, a tap at 12000 gives 2000, which
                    // is not above 3000, so it is ignored. A tap at 13001 gives 3001 and is
                    // accepted.
                    // Nothing is confirmed until a successful getOrderInfo has set ptGoodEntity.
                    if (ptGoodEntity != null && currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        // 默认地址来自订单信息时没有选中的地址对象，使用界面上显示的地址
                        String buyName = addrEntity != null ? addrEntity.name : tv_name.getText().toString();
                        String buyPhone = addrEntity != null ? addrEntity.mobile : tv_phone.getText().toString();
                        String buyAddr = addrEntity != null ? addrEntity.address : tv_addr.getText().toString();
                        showSureDialog(ptGoodEntity.avatar_url,ptGoodEntity.name,
                                ptGoodEntity.goods_num,buyName,buyPhone,buyAddr,ptGoodEntity.send_ts);
                    }
                }else{
                    new ToastUtil(PTSubOrderActivity.this,"呃，网络信号不佳，请检查网络设置").show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch checks resultCode. The 20022 branch runs for any requestCode and reads
        // the ISHASADDR and ADDRID extras.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode){
                    case CHOICE_ADDR:
                        // A null entity leaves the screen and addr_id unchanged and sends no new
                        // request.
                        addrEntity = (AddrEntity) data.getSerializableExtra("ADDR");
                        //地址
                        if (addrEntity!=null){
                            rela_haswei.setVisibility(View.VISIBLE);
                            rela_noaddr.setVisibility(View.GONE);
                            tv_name.setText(addrEntity.name);
                            tv_phone.setText(addrEntity.mobile);
                            tv_addr.setText(addrEntity.address);
                            // addr_id is set before the request so the reply is computed for the
                            // new address.
                            addr_id = addrEntity.address_id;
                            //从新查询
                            mPresenter.reqOrderInfo(good_id,good_num,addr_id,coupon_id,attr_id);
                        }
                        break;
                }
                break;
            case 20022:
                boolean isHasAddr = data.getBooleanExtra("ISHASADDR",false);
                addr_id = data.getStringExtra("ADDRID");
                //从新查询
                mPresenter.reqOrderInfo(good_id,good_num,isHasAddr?addr_id:"",coupon_id,attr_id);
                break;
        }
    }

    @Override
    public void getOrderInfo(int flag, PTGoodEntity ptGoodEntity) {
        // Flag 0 means success. Any other flag, or a null entity, leaves the previous display as
        // it was.
        if (flag==0&&ptGoodEntity!=null){
            // Kept for submit, the confirmation popup and getSubOrder.
            this.ptGoodEntity = ptGoodEntity;
            Glide.with(this).asBitmap().load(ptGoodEntity.avatar_url).into(img_goodhead);
            tv_title.setText(ptGoodEntity.name);
            tv_gg.setText(ptGoodEntity.attr_name);
            tv_money.setText(ptGoodEntity.price);
            sy_num.setText("x"+ptGoodEntity.goods_num);
            tv_order_money.setText("￥" +ptGoodEntity.goods_price_sum);
            tv_order_yf.setText("￥" + ptGoodEntity.freight);
            tv_jlxf.setText(ptGoodEntity.thq_money);
            tv_money_js.setText(ptGoodEntity.order_price);
            tv_fhtime.setText("预计"+ptGoodEntity.send_ts+"前发货");
            tv_fhtime.setVisibility(StringUtil.isNullOrEmpty(ptGoodEntity.send_ts)?View.GONE:View.VISIBLE);
            // Sent with every coupon request, so the coupon list is checked against the latest
            // order total.
            orderPrice = ptGoodEntity.goods_total_money;
            // Sets the coupon label from the available count first. A positive discount then
            // overrides it; for example, a discount_price of 5.00 shows as -￥5.00. parseDouble
            // throws on a null or non-numeric value.
            if(ptGoodEntity.coupon_num>0){
                tv_order_yhj.setTextColor(getResources().getColor(R.color.jhs));
                tv_order_yhj.setText("有可用");
            }else{
                tv_order_yhj.setTextColor(getResources().getColor(R.color.text_color_light_black));
                tv_order_yhj.setText("无可用");
            }
            if (Double.parseDouble(ptGoodEntity.discount_price)>0){
                tv_order_yhj.setTextColor(getResources().getColor(R.color.jhs));
                tv_order_yhj.setText("-￥"+ptGoodEntity.discount_price);
            }
            // An address in the reply replaces the shown address and addr_id. Without one, the
            // no-address row is shown, but addr_id keeps its old value.
            if (ptGoodEntity.address!=null&&ptGoodEntity.address.address_id!=null){
                rela_haswei.setVisibility(View.VISIBLE);
                rela_noaddr.setVisibility(View.GONE);
                tv_name.setText(ptGoodEntity.address.consignee);
                tv_phone.setText(ptGoodEntity.address.deliver_mobile);
                tv_addr.setText(ptGoodEntity.address.address_area+ptGoodEntity.address.address);
                addr_id = ptGoodEntity.address.address_id;
            }else{
                rela_haswei.setVisibility(View.GONE);
                rela_noaddr.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getSubOrder(int flag, PTSubOrderEntity ptSubOrderEntity) {

        // Closes the progress shown by the popup's agree button whatever the result.
        CustomProgress.closePD(PTSubOrderActivity.this);
        if (flag==0){
            // The created order's id goes under GOODID with STATE 2. is_balance must parse as an
            // int or this throws.
            Intent intent = new Intent(PTSubOrderActivity.this,PTSureOrderActivity.class);
            intent.putExtra("TIME",ptSubOrderEntity.expire_ts);
            intent.putExtra("USERMONEY",ptGoodEntity.user_money);
            intent.putExtra("TOTALMONEY",ptSubOrderEntity.total_money);
            intent.putExtra("ISUSE",Integer.parseInt(ptGoodEntity.is_balance));
            intent.putExtra("GOODID",ptSubOrderEntity.id);
            intent.putExtra("STATE",2);
            intent.putExtra("PTSTATE",ptState);
            startActivity(intent);
        }
    }

    @Override
    public void getKa(int flag, KaEntity kaEntity, boolean isMore) {
        // Flag 0 carries data. For a first page, flags 1 and 2 both show the empty state. For a
        // later page, flags 1 and 2 change nothing.
        switch (flag){
            case 0:
                // The confirm bar is shown only on the usable tab, where adapter.flag is 0.
                if (adapter.flag==0){
                    linear_sure.setVisibility(View.VISIBLE);
                }
                list = kaEntity.list;
                if (isMore) {
                    // A short page ends paging. For example, 7 items when count is 20 sets
                    // isMoreComp.
                    if (kaEntity.list.size() < count) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) kaEntity.list);
                    bl_Refresh.endLoadingMore();
                } else {
                    isMoreComp = false;
                    if (kaEntity.list.size() < count) {
                        isMoreComp = true;
                        endLoadingMore();
                    }
                    // A first page replaces the adapter data; a later page is appended above.
                    adapter.setDatas((ArrayList) kaEntity.list);
                    bl_Refresh.endRefreshing();
                }
                break;
            case 1:
                if (!isMore){
                    linear_sure.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    tv_NoData.setVisibility(View.VISIBLE);
                    adapter.clear();
                    bl_Refresh.endRefreshing();
                }
                break;
            case 2:
                if (!isMore){
                    linear_sure.setVisibility(View.GONE);
                    tv_NoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    adapter.clear();
                    bl_Refresh.endRefreshing();
                }
                break;
        }
        //判断加载大小及完成状态
        if (kaEntity!=null){
            if (kaEntity.list!=null){
                if (kaEntity.list.size()==0) {
                    isMoreComp = true;
                    endLoadingMore();
                }
            }else{
                isMoreComp = true;
                endLoadingMore();
            }
        }else {
            isMoreComp = true;
            endLoadingMore();
        }

        // The adapter's full contents finally decide the visibility, overriding whatever the
        // switch set.
        if (adapter.getDatas().size()==0){
            linear_sure.setVisibility(View.GONE);
            tv_NoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            tv_NoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 确认
     */
    private void showSureDialog(String img,String title,String num,String uname,String uphone,String uaddr,
                                String sendTime) {
        // The popup is built again on every call, so its views always show the current arguments.
        final View popupLayout = LayoutInflater.from(this).inflate(R.layout.pop_order_sure, null, false);
        CustomRoundAngleImageView img_head = popupLayout.findViewById(R.id.img_goodhead);
        TextView  tv_good_title = popupLayout.findViewById(R.id.tv_good_title),
                 tv_num = popupLayout.findViewById(R.id.tv_num);
        TextView tv_sendtime =   popupLayout.findViewById(R.id.tv_sendtime);
        tv_sendtime.setText("预计"+sendTime+"前发货");
        tv_sendtime.setVisibility(StringUtil.isNullOrEmpty(sendTime)?View.GONE:View.VISIBLE);
        TextView tv_buyname = popupLayout.findViewById(R.id.tv_buyname);
        TextView tv_buyphone = popupLayout.findViewById(R.id.tv_buyphone);
        TextView   tv_buyaddr = popupLayout.findViewById(R.id.tv_buyaddr);
        Glide.with(this).asBitmap().load(img).into(img_head);
        tv_good_title.setText(title);
        // The total comes from ptGoodEntity.order_price, not from a parameter.
        tv_num.setText("数量"+num+"，合计￥"+ptGoodEntity.order_price);
        tv_buyname.setText(uname);
        tv_buyphone.setText(uphone);
        tv_buyaddr.setText(uaddr);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);
        TextView tv_agree = popupLayout.findViewById(R.id.tv_agree);

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSurePopupWindow.dismiss();
                //下单
                CustomProgress.showNoBack(PTSubOrderActivity.this,"请稍后",null);

                // The remark is read when agree is tapped and trimmed of surrounding spaces, so a
                // remark of only spaces is sent as an empty string.
                bzContent = tv_bz.getText().toString().trim();
                mPresenter.reqSubOrder(good_id,good_num,addr_id,coupon_id,bzContent,attr_id);

            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSurePopupWindow.dismiss();
            }
        });

        // Full-screen popup. Because it is not focusable and not outside-touchable, only its own
        // buttons close it.
        mSurePopupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);

        // Puts the activity back to full opacity when the popup closes, undoing the dimming below.
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // Dims the activity to half opacity while the popup shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        mSurePopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }

    /**
     * 优惠券选择弹窗
     */
    private void showPopueWindowYu(List<KaEntity.Item> list) {
        // The popup, its list and its adapter are rebuilt on every opening. Only ChoiceState and
        // the selection fields carry over.
        popViewYu = View.inflate(this, R.layout.pop_ka, null);
        ImageView img_close = popViewYu.findViewById(R.id.img_close);
        recyclerView = popViewYu.findViewById(R.id.recyclerView);
        bl_Refresh = popViewYu.findViewById(R.id.bl_Refresh);
        tv_NoData = popViewYu.findViewById(R.id.tv_NoData);
        // Pull-to-refresh and load-more callbacks arrive at this activity's delegate methods.
        bl_Refresh.setDelegate(this);
        TextView tv_use = popViewYu.findViewById(R.id.tv_use);
        TextView tv_usesm = popViewYu.findViewById(R.id.tv_usesm);
        tv_usesm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://m.coupon-shop.example/groupBooking/couponInstructions";
                X5WebViewActivity.startMyPj(PTSubOrderActivity.this, false, url);
            }
        });
        TextView tv_sure = popViewYu.findViewById(R.id.tv_sure);
        TextView tv_NoData = popViewYu.findViewById(R.id.tv_NoData);

        View view_use = popViewYu.findViewById(R.id.view_use);
        TextView tv_nouse = popViewYu.findViewById(R.id.tv_nouse);
        View view_nouse = popViewYu.findViewById(R.id.view_nouse);
        LinearLayout linear_use = popViewYu.findViewById(R.id.linear_use);
        LinearLayout linear_nouse = popViewYu.findViewById(R.id.linear_nouse);
        linear_sure = popViewYu.findViewById(R.id.linear_sure);

        // With flagC 0 or 1, the coupon is applied only if one is checked. With flagC 2, coupon_id
        // is cleared and order info is requested without a coupon.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (flagC) {
                    case 0:
                    case 1:
                        if (isCheckKa) {
                            if (choiceItem != null) {
                                coupon_id = choiceItem.coupon_id;
                                popYu.dismiss();
                                mPresenter.reqOrderInfo(good_id,good_num,addr_id,coupon_id,attr_id);
                            }
                        }else{
                            new ToastUtil(PTSubOrderActivity.this,"尚未选择可用优惠券").show();
                        }
                        break;
                    case 2:
                        if (popYu.isShowing()) {
                            popYu.dismiss();
                        }
                        //不用优惠卡
                        coupon_id = "";
                        mPresenter.reqOrderInfo(good_id,good_num,addr_id,coupon_id,attr_id);
                        break;
                }
            }
        });

        // Switches to the usable tab and reloads from page 1.
        linear_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_NoData.setText("暂无可使用优惠券");
                tv_use.setTextColor(getResources().getColor(R.color.text_color_light_black));
                view_use.setVisibility(View.VISIBLE);
                tv_nouse.setTextColor(getResources().getColor(R.color.fontcolor9));
                view_nouse.setVisibility(View.GONE);
                adapter.flag = 0;
                page = 1;
                type = 0;
                mPresenter.reqKa(""+type,count,page, orderPrice,false);
            }
        });
        // Switches to the unusable tab, hides the confirm bar because nothing there can be
        // applied, and reloads from page 1.
        linear_nouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_NoData.setText("暂无不可用优惠券");
                tv_use.setTextColor(getResources().getColor(R.color.fontcolor9));
                view_use.setVisibility(View.GONE);
                tv_nouse.setTextColor(getResources().getColor(R.color.text_color_light_black));
                view_nouse.setVisibility(View.VISIBLE);
                linear_sure.setVisibility(View.GONE);
                adapter.flag = 1;
                type = 1;
                page = 1;
                mPresenter.reqKa(""+type,count,page, orderPrice, false);
            }
        });

        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        TextView finalTv_sure = tv_sure;
        // Single choice, tracked under the key ID in adapter.idMap. Tapping the checked item
        // unchecks it and sets flagC to 2. Tapping another item unchecks the previous one, checks
        // the new one, and sets flagC to 1 with choiceItem set.
        adapter = new MyKaOrderAdapter(this, ChoiceState, new MyKaOrderAdapter.OnStateClickListener() {
            @Override
            public void onOperate(int flag, KaEntity.Item bean) {
                // Expects imageViewMap to hold a view for this coupon_id, which means the adapter
                // must already have bound that row.
                if (adapter.imageViewMap.get(bean.coupon_id).isSelected()){
                    //取消选中
                    if (!StringUtil.isNullOrEmpty(adapter.idMap.get("ID"))){
                        adapter.imageViewMap.get(adapter.idMap.get("ID")).setSelected(false);
                        adapter.isChoice.put(adapter.idMap.get("ID"), false);
                    }
                    finalTv_sure.setBackgroundResource(R.drawable.pinkback_shaper);
                    isCheckKa = false;
                    flagC = 2;
                }else{
                    if (!StringUtil.isNullOrEmpty(adapter.idMap.get("ID"))){
                        adapter.imageViewMap.get(adapter.idMap.get("ID")).setSelected(false);
                        adapter.isChoice.put(adapter.idMap.get("ID"), false);
                    }
                    adapter.idMap.put("ID",bean.coupon_id);     //记住当前
                    adapter.isChoice.put(bean.coupon_id, true);
                    adapter.imageViewMap.get(bean.coupon_id).setSelected(true);
                    finalTv_sure.setBackgroundResource(R.drawable.pinkback_shaper);
                    isCheckKa = true;
                    flagC = 1;
                    choiceItem = bean;
                }
                ChoiceState = adapter.isChoice;
            }
        });
        recyclerView.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        bl_Refresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setAdapter(adapter);

        int hight = this.getResources().getDisplayMetrics().heightPixels;
        // The popup height is the screen height minus the navigation bar, for example 1920 − 126 =
        // 1794. If the bar lookup fails it returns −1, which makes the height one pixel taller.
        popYu = new PopupWindow(popViewYu, ViewGroup.LayoutParams.MATCH_PARENT, hight - getNavigationBarHeight(this));
        popYu.setFocusable(true);
        popYu.setOutsideTouchable(true);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches only dismiss the popup, so closing never changes coupon_id.
                if (isCheckKa) {
                    popYu.dismiss();
                } else {
                    popYu.dismiss();
                }
            }
        });
        popYu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        // Dims the activity while the coupon popup is open. The dismiss listener above restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popYu.showAtLocation(popViewYu, Gravity.BOTTOM, 0, 0);
        // The first load always asks for usable coupons ("0"), whatever the last tab was.
        page = 1;
        type = 0;
        mPresenter.reqKa("0",count,page,orderPrice,false);
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemComponentDimen(context, "navigation_bar_height");
    }
    /**
     * Looks up a platform dimension by field name through reflection on the internal R$dimen
     * class. Any failure along the way leaves the result at −1.
     */
    public static int getSystemComponentDimen(Context context, String dimenName) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            String heightStr = clazz.getField(dimenName).get(object).toString();
            int height = Integer.parseInt(heightStr);
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Shows the load-more footer and scrolls to it so the user sees the loading state.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recyclerView);
    }

    /**
     * Clears the loading flag. The footer is hidden only when showLoadingMoreView showed it.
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqKa(""+type, count,page, orderPrice,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqKa(""+type, count,page, orderPrice, true);
        } else {
            new ToastUtil(PTSubOrderActivity.this, "加载完成").show();
        }
        return false;
    }
}
