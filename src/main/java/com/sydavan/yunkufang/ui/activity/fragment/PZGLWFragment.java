/*
 * Shows a paged, pull-to-refresh list of MyThpzEntity.Item rows and runs the actions offered on
 * each row. Pages are requested through the presenter with page, count and an isMore flag, and
 * getPzglList either replaces or appends the adapter data. A row action arrives in onOperate,
 * which stores the row in item; the later callbacks (addresses, password status, token, give
 * result) all read that field, so onOperate must run before them. The give flow runs in this
 * order: getZfPwdRes, the quantity/phone popup, the keyboard dialog, getToken, then getTokenInfo
 * submits with the stored pwd and getZYRes opens the success screen.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.AppConst;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MyThpzEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.activity.CXZYActivity;
import com.sydavan.yunkufang.ui.activity.CreateAddrActivity;
import com.sydavan.yunkufang.ui.activity.ForgetPwdActivity;
import com.sydavan.yunkufang.ui.activity.GSTHQActivity;
import com.sydavan.yunkufang.ui.activity.PZChoiceAddrActivity;
import com.sydavan.yunkufang.ui.activity.PZZYSucActivity;
import com.sydavan.yunkufang.ui.activity.ZFPWDActivity;
import com.sydavan.yunkufang.ui.adapter.PZGLWAdapter;
import com.sydavan.yunkufang.ui.contract.PZGLFragmentContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.PZGLFragmentPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.sydavan.yunkufang.view.weight.LastInputEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/***************************************************************
 * Description:凭证管理-已领取
 ***************************************************************/

public class PZGLWFragment extends BaseFragment<PZGLFragmentPstImpl> implements PZGLFragmentContract.PZGLFragmentView,
        BGARefreshLayout.BGARefreshLayoutDelegate, PZGLWAdapter.OnStateClickListener,CustomerKeyboard.CustomerKeyboardClickListener {
    /**
     * Request code for GSTHQActivity; onActivityResult ignores the code, so any returning screen
     * triggers the same reload.
     */
    private static final int ZYSUC_CODE=101;
    RecyclerView rvCoolAsk; // 滚动列表
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    private PZGLWAdapter adapter;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private View mLoadMoreFooterView;
    /**
     * Set together when a load-more starts and cleared by a refresh or endLoadingMore; the footer
     * is hidden only when both are true.
     */
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    /**
     * 1-based page number: reset to 1 on refresh and activity results, and incremented once per
     * load-more request.
     */
    private int page=1;
    private int count=20;
    /**
     * Set when a response carries an empty or null list; load-more then shows a toast instead of
     * the footer and sends no request.
     */
    private boolean isMoreComp = false;
    private LinearLayoutManager manager;
    PopupWindow buyPopup; //转赠
    private SharePrefHelper mSh;
    EditText et_zyphone;
    /**
     * Quantity field of the give popup; getTokenInfo reads it, so it holds a value only after
     * showBuyPopueWindow has run.
     */
    LastInputEditText tv_num;
    private PopupWindow mPopupWindow;//提示设置支付密码的弹窗
    /**
     * Row from the last onOperate call; address, token, result and quantity-bound code reads it
     * without a null check.
     */
    MyThpzEntity.Item item;
    private CommonDialog.Builder builder;
    private EditText et_pwd;
    private ImageView img_del;
    private TextView tv_ts;
    /**
     * Password captured when the keyboard dialog's confirm is tapped, then sent together with the
     * token in getTokenInfo.
     */
    private String pwd;//支付密码
    private CustomerKeyboard mCustomerKeyboard;



    @Override
    protected void doBeforeInitView() {

    }

    public void setProject_id(String project_id) {

    }

    /**
     * Dereferences rvCoolAsk and blRefresh, so the view binder must have assigned them before this
     * runs.
     */
    @Override
    protected void initView(View v) {
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        //设置布局管理器
        manager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new PZGLWAdapter(getActivity(),this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Kept so that showLoadingMoreView and endLoadingMore can toggle the footer directly,
        // without going through the refresh layout.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        //上拉加载时，自动显示
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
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

        // First load: page 1, 20 rows, isMore false, so getPzglList replaces the adapter data.
        mPresenter.reqPzglList(page,count,1,AppConst.PROJECTID,false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the adapter is empty, using the current page; if page is 3 after two
        // load-mores, page 3 is requested with isMore false.
        if (adapter != null && adapter.getItemCount() == 0) {
            Log.e("StudyShareFragment--->>","条目数量="+adapter.getItemCount());
           mPresenter.reqPzglList(page,count,1,AppConst.PROJECTID,false);
        }
    }


    /**
     * Switches the holder to its loading-more state, shows the footer and scrolls to the bottom so
     * the footer is on screen.
     */
    private void showLoadingMoreView() {
        //上拉加载时，自动显示
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Does nothing unless a load-more is in progress; the footer is hidden only when it was shown
     * by showLoadingMoreView.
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

    /**
     * isMoreComp is not reset here; the non-more branch of getPzglList sets it back to false when
     * the response arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page=1;
        mPresenter.reqPzglList(page,count,1,AppConst.PROJECTID,false);
    }

    /**
     * The page advances and a request is sent only while isMoreComp is unset, so from page 1 each
     * pull asks for page 2, 3 and so on. Returning false keeps BGARefreshLayout out of its own
     * loading-more state, leaving the footer to this fragment.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqPzglList(page,count,1,AppConst.PROJECTID,true);
        } else {
            new ToastUtil(getActivity(), "加载完成").show();
        }
        return false;
    }



    @Override
    protected void initListener() {


    }

    @Override
    protected PZGLFragmentPstImpl createPresenter() {
        return new PZGLFragmentPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine_thqzw;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Flag 0 carries data: isMore appends and ends the layout's loading-more, otherwise the data
     * is replaced and refreshing ends. Flag 2 is handled only for non-more requests. Whatever the
     * flag, the closing block sets the empty view from the adapter's contents.
     */
    @Override
    public void getPzglList(int flag, MyThpzEntity entity,boolean isMore) {
       if(entity !=null){
           List<MyThpzEntity.Item> list =entity.list != null ? entity.list : new ArrayList<MyThpzEntity.Item>();
           switch (flag) {
               case 0:
                   if (isMore) {
                       // An empty appended page marks the end, so later load-mores show the toast
                       // instead of the footer.
                       if(list.size()==0){
                           isMoreComp = true;

                       }
                       endLoadingMore();
                       mIsLoadingMore = false;
                       mIsShowLoadingMoreView = false;
                       adapter.addDatas((ArrayList<MyThpzEntity.Item>) list);
                       blRefresh.endLoadingMore();
                   } else {
                       isMoreComp = false;
                       if(list.size()==0){
                           isMoreComp = true;
                           endLoadingMore();
                       }
                       adapter.setDatas((ArrayList<MyThpzEntity.Item>) list);
                       blRefresh.endRefreshing();
                   }
                       // Re-checks the response after the update: a null or empty list marks the
                       // end and closes any load-more still open.
                       if(entity!=null){
                           if(entity.list !=null){
                               if(list.size()==0){
                                   isMoreComp = true;
                                   endLoadingMore();
                               }
                           }else{
                               isMoreComp = true;
                               endLoadingMore();
                           }
                       }else{
                           isMoreComp = true;
                           endLoadingMore();
                       }

                   break;

               // Empty result on a first page or refresh: clears rows and shows the empty text;
               // refreshing ends 800 ms later via a Handler on the calling thread's looper.
               case 2:
                   if (!isMore) {
                       tvNoData.setVisibility(View.VISIBLE);
                       rvCoolAsk.setVisibility(View.GONE);
                       adapter.clear();
                       new Handler().postDelayed(new Runnable() {
                           public void run() {
                              blRefresh.endRefreshing();
                           }
                       }, 800);
                   }
                   break;

           }
       } else {
           if (isMore) {
               page--;
           }
           endLoadingMore();
           blRefresh.endRefreshing();
       }
       // Runs even when entity is null, so a null response keeps whatever rows are already shown.
       if(adapter.getDatas().size()==0){
           tvNoData.setVisibility(View.VISIBLE);
           rvCoolAsk.setVisibility(View.GONE);
       }else{
           tvNoData.setVisibility(View.GONE);
           rvCoolAsk.setVisibility(View.VISIBLE);
       }
       

    }

    /**
     * Second step of giving: once a token arrives, submits item.project_id, the quantity text, 1,
     * the trimmed phone, the token and pwd. A null token is dropped without any message.
     */
    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
       //token返回后去转赠
        if(null !=tokenEntity){
           mPresenter.reqZY(item.project_id,tv_num.getText().toString(),1,et_zyphone.getText().toString().trim(),
                   tokenEntity.operate_token,pwd);
        }
    }

    /**
     * Only flag 0 is handled; the success screen gets the item's project_sn, FLAG 1, STATE 2 and
     * the phone typed in the popup.
     */
    @Override
    public void getZYRes(int flag, FindPwdEntity entity) {
       if(flag==0){
           //转赠成功，跳转给成功页
           Intent intent=new Intent(getActivity(), PZZYSucActivity.class);
           intent.putExtra("PZNUM",item.project_sn);
           intent.putExtra("FLAG",1);
           intent.putExtra("STATE",2);//标记已领取
           intent.putExtra("PHONE",et_zyphone.getText().toString().trim());
           startActivity(intent);
       }
    }

    /**
     * Answers reqAddrList from onOperate case 2: flag 0 opens the chooser, flag 2 opens address
     * creation, and both pass item.sale_voucher_id. Other flags are ignored.
     */
    @Override
    public void getAddrList(int flag,List<AddrEntity> addrList) {
        switch (flag){
            case 0:
                //有地址，跳转选择地址页
                Intent intent=new Intent(getActivity(), PZChoiceAddrActivity.class);
                intent.putExtra("ID",item.sale_voucher_id);
                intent.putExtra("STATE",2);//从已领取页面过来，跟待领取页区分一下
                getActivity().startActivity(intent);
                break;
            case 2:
                //没有地址。跳转新建地址页面
                Intent intentcreate=new Intent(getActivity(), CreateAddrActivity.class);
                intentcreate.putExtra("ID",item.sale_voucher_id);
                intentcreate.putExtra("STATE",2);//从已领取页面过来，跟待领取页区分一下
                getActivity().startActivity(intentcreate);
                break;
        }
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case, so "false", "1" or null all lead
     * to the set-password prompt.
     */
    @Override
    public void getZfPwdRes(int flag, FindPwdEntity res) {
        switch (flag){
            case 0:
               if(!Boolean.parseBoolean(res.status)){//如果未设置支付密码
                   //给用户提示是否去设置支付密码
                   showPopSetPwd();
               }else{
                   //跳转转赠界面
                   showBuyPopueWindow();
               }
                break;
        }
    }

    /**
     * Full-screen focusable prompt: the window is dimmed to 0.5 while it shows and restored to 1
     * on dismiss. Choosing update starts ZFPWDActivity with request code 256, and onActivityResult
     * then reloads the list.
     */
    private void showPopSetPwd(){
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.popup_nor_pwd,null,false);
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_cancel=(TextView)v.findViewById(R.id.tv_cancel);
        TextView tv_update=(TextView)v.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               mPopupWindow.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              //我们跳转设置支付密码
                Intent zfIntent=new Intent(getActivity(), ZFPWDActivity.class);
                startActivityForResult(zfIntent,256);
                mPopupWindow.dismiss();
            }
        });
        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // The dim is applied before showing; the dismiss listener above undoes it whichever button
        // closes the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        mPopupWindow.update();

    }

    /**
     * Any result, whatever the request or result code, resets paging and reloads page 1; this
     * covers both 256 and ZYSUC_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page=1;
        mPresenter.reqPzglList(page,count,1,AppConst.PROJECTID,false);
    }

    /**
     * Stores item first because the address callback reads it later. Flag 1 opens CXZYActivity
     * with the row's details and STATE 2, flag 2 requests the address list, and flag 3 opens
     * GSTHQActivity for a result.
     */
    @Override
    public void onOperate(int flag, MyThpzEntity.Item item) {
       this.item=item;
       switch (flag){
           case 1:
               //转赠
               Intent zyintent=new Intent(getActivity(), CXZYActivity.class);
               zyintent.putExtra("ID",item.project_id);
               zyintent.putExtra("CANGIVE",item.can_give);
               zyintent.putExtra("PROJECTSN",item.project_sn);
               zyintent.putExtra("GOODPIC",item.goods_avatar_url);
               zyintent.putExtra("NAME",item.goods_name);
               zyintent.putExtra("DES",item.voucher_desc);
               zyintent.putExtra("STATE",2);//标记是已领取界面的
               getActivity().startActivity(zyintent);
               break;
           case 2:
               //地址：
              mPresenter.reqAddrList();
               break;
           case 3:
               //购买
               Intent intent=new Intent(getActivity(), GSTHQActivity.class);
               intent.putExtra("PRO_ID",AppConst.PROJECTID);
               // can_sale is sent as a string extra, not an int.
               intent.putExtra("COUNT",item.can_sale+"");
               startActivityForResult(intent,ZYSUC_CODE);
               break;
       }
    }

    /**
     * Builds the phone and quantity popup; the quantity is kept between 1 and item.can_give by the
     * buttons and the watcher. Confirming opens the payment-password dialog whose keyboard feeds
     * click and delete.
     */
    private void showBuyPopueWindow() {
        View popViewBuy = View.inflate(getActivity(), R.layout.popup_zy, null);
        buyPopup = new PopupWindow(popViewBuy, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        et_zyphone = (EditText) popViewBuy.findViewById(R.id.et_zyphone);
        ImageView img_jian = (ImageView) popViewBuy.findViewById(R.id.img_jian);
        tv_num=(LastInputEditText)popViewBuy.findViewById(R.id.tv_num);
        tv_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // matches tests the whole string, so only the text "0" itself is cleared; "05"
                // stays and afterTextChanged reads it as 5.
                if(s.toString().matches("^0")){
                    tv_num.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
               if(!StringUtil.isNullOrEmpty(s.toString())){
                   int inputNum;
                   try {
                       inputNum = Integer.parseInt(s.toString());
                   } catch (NumberFormatException e) {
                       inputNum = Integer.MAX_VALUE;
                   }
                   // With can_give 10, typing 15 resets the field to "10"; that setText fires the
                   // watcher again, but 10 is not above 10, so it stops.
                   if(inputNum>item.can_give){
                       tv_num.setText(item.can_give+"");
                   }
               }
            }
        });
        // An empty field gives a toast. At 2 the icon changes to fu_hui before dropping to 1, and
        // at 1 the decrement is refused.
        img_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StringUtil.isNullOrEmpty(tv_num.getText().toString())){
                    new ToastUtil(getActivity(), "最少选择1").show();
                    return;
                }
                int num = Integer.parseInt(tv_num.getText().toString());
                if (num == 2) {
                    img_jian.setImageResource(R.drawable.fu_hui);

                }
                if (num == 1) {
                    new ToastUtil(getActivity(), "最小数量为1").show();
                    return;
                }
                num--;
                tv_num.setText(num + "");

            }
        });
        ImageView img_jia = (ImageView) popViewBuy.findViewById(R.id.img_jia);
        // An empty field counts as 0, so the first tap gives 1; the minus icon is restored, and
        // can_give is the upper stop.
        img_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num;
                if (StringUtil.isNullOrEmpty(tv_num.getText().toString())) {
                    num = 0;
                } else {
                    num = Integer.parseInt(tv_num.getText().toString());
                }
                img_jian.setImageResource(R.drawable.circle_jian);
                if (num == item.can_give) {
                    new ToastUtil(getActivity(), "不能超过最大数量").show();
                    return;
                }
                num++;
                tv_num.setText(num + "");
            }
        });
        TextView tv_cancel = (TextView) popViewBuy.findViewById(R.id.tv_cancel);
        TextView tv_update = (TextView) popViewBuy.findViewById(R.id.tv_update);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });
        // Quantities below 1 are rejected before the password dialog is built; the popup stays
        // open underneath.
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Integer.parseInt(tv_num.getText().toString())<1){
                    new ToastUtil(getActivity(), "赠予数量不能为0").show();
                    return;
                }
                //弹出支付密码输入框
                builder = new CommonDialog.Builder(getActivity());
                builder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
                et_pwd = (EditText) builder.getView(R.id.et_pwd);

                disableShowSoftInput();
                TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
                img_del=(ImageView) builder.getView(R.id.img_del);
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
                // Only stores pwd and asks for a token; the actual give request is sent later from
                // getTokenInfo.
                tv_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pwd = et_pwd.getText().toString();
                        if(StringUtil.isNullOrEmpty(pwd)){
                            new ToastUtil(getActivity(), "密码不能为空").show();
                            return;
                        }
                        mPresenter.getToken();
                        builder.dismiss();

                    }
                });
                TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
                tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears any partly entered password before leaving for ForgetPwdActivity.
                        et_pwd.setText("");
                        Intent foIntent = new Intent(getActivity(), ForgetPwdActivity.class);
                        startActivity(foIntent);
                    }
                });
                 // Key presses on this keyboard call click and delete on this fragment, which edit
                 // et_pwd.
                 mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
                 mCustomerKeyboard.setOnCustomerKeyboardClickListener(PZGLWFragment.this);
            }
        });
        // Focus and the key listener on the content view let the back key dismiss the popup.
        buyPopup.setFocusable(true);
        buyPopup.setOutsideTouchable(true);
        buyPopup.setBackgroundDrawable(null);
        buyPopup.getContentView().setFocusable(true);
        buyPopup.getContentView().setFocusableInTouchMode(true);
        buyPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    buyPopup.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        buyPopup.setOnDismissListener(new poponDismissListener());
        // Dims the window to 0.5; poponDismissListener restores it when the popup closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        buyPopup.showAtLocation(popViewBuy, Gravity.CENTER, 0, 0);
    }


    //添加pop窗口关闭事件
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Restores full window alpha and adds FLAG_DIM_BEHIND when the give popup closes.
         */
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1.0f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * At API 10 or lower the input type is set to TYPE_NULL. Above that, the public
     * setShowSoftInputOnFocus(false) is called by reflection. Any reflection failure is swallowed,
     * and the field keeps its default keyboard behaviour.
     */
    public void disableShowSoftInput() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            //如果SDK版本不大于10，不显示键盘
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            //否则的话利用反射，调用方法不显示键盘
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            try {
                setSoftInputShownOnFocus = cls.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * At 5 digits a press appends the sixth digit and shows img_del; at 6 a press appends nothing.
     */
    @Override
    public void click(String number) {
        String password = et_pwd.getText().toString().trim();
        if(password.length()>=5){
            //密码是六位的时候，显示清除按钮
            img_del.setVisibility(View.VISIBLE);
        }else {
            img_del.setVisibility(View.GONE);
        }
       if(password.length()>=6){
           //密码是六位的时候不能继续添加
           return;
       }
        password = password + number;
        et_pwd.setText(password);
    }

    /**
     * Removes the last character, and does nothing when the field is empty; img_del visibility is
     * not updated here.
     */
    @Override
    public void delete() {
        String password = et_pwd.getText().toString().trim();
        if(TextUtils.isEmpty(password)){
            return;
        }
        password = password.substring(0,password.length()-1);
        et_pwd.setText(password);
    }
}
