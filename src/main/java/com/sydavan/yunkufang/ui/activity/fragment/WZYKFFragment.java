/*
 * Shows a paged, pull-to-refresh list of entries under a header of counters, a video thumbnail and
 * info tiles, and lets a signed-in user cast an invitation vote on an entry. Data comes from the
 * GXPstImpl presenter through the GXContract.GXView callbacks: reqGxComList answers in
 * getGxComList, which replaces or appends adapter rows, and reqDJNUM answers in getDJHYNum, which
 * fills the header. The load-more flags mIsLoadingMore, mIsShowLoadingMoreView and isMoreComp are
 * shared by the refresh delegate callbacks, getGxComList and endLoadingMore. A vote started in yq
 * stores the tapped row's views and id in fields that getGxVoteCode reads later, so each vote
 * reply must follow its own yq call. The view binder must have set linear, recycler,
 * mSwipeRefreshLayout and img_back before initView and doAfterInitView run.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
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
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.modle.entity.WZEntity;
import com.sydavan.yunkufang.ui.activity.TJActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.activity.YKFRegisterActivity;
import com.sydavan.yunkufang.ui.adapter.WZYKFAdapter;
import com.sydavan.yunkufang.ui.contract.GXContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.GXPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the adapter's invite listener, the banner listener, the refresh
 * layout delegate and the one-key login listener; createPresenter supplies the presenter and
 * provideContentViewId supplies the layout.
 */
public class WZYKFFragment extends BaseFragment<GXPstImpl> implements GXContract.GXView , WZYKFAdapter.OnYQClickListener, OnBannerListener, BGARefreshLayout.BGARefreshLayoutDelegate, OneLogUi.OnOneLogListener{

    RecyclerView recycler;

    /**
     * Created in doAfterInitView; the handler and the list and vote callbacks dereference it, so
     * they rely on that method having run first.
     */
    private WZYKFAdapter adapter;
    /**
     * Next page number sent to the presenter as a string; reset to 1 on pull-down refresh and
     * incremented before every load-more request.
     */
    private int page=1;
    BGARefreshLayout mSwipeRefreshLayout;

    /**
     * Guards showTipPop so that one tip popup is open at a time; the popup's dismiss listener
     * clears it.
     */
    private boolean isShowPopup=false;
    private PopupWindow tipPopup;

    /**
     * Indexed by banner position in OnBannerClick and cleared at the start of every list reply.
     */
    List<WZEntity.Banner> banList=new ArrayList<>();
    RelativeLayout linear;
    ImageView img_back;
    ImageView img_type;
    /**
     * Message 1 arrives 1000 ms after a full list replacement and clears adapter.isFlush, which
     * getGxComList set just before setDatas.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                adapter.isFlush=false;
            }
        }
    };

    /**
     * True while a load-more request is running; endLoadingMore resets it.
     */
    private boolean mIsLoadingMore;
    /**
     * Records whether the footer was actually shown, so endLoadingMore knows whether it has to
     * hide it again.
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * 加载更多视图
     */
    View mLoadMoreFooterView;
    /**
     * Set once a reply brings fewer than 20 rows, marking the last page; while it is true,
     * load-more shows a toast instead of the footer.
     */
    private boolean isMoreComp=false;
    /**
     * 构造 MeiTuanRefreshViewHolder
     */
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The stored user id and token decide between going on with an action and starting one-key
     * login.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Amount submitted with the operate token in getTokenInfo; cleared after a successful
     * getNumDJHY.
     */
    String num;
    EditText et_fs;
    /**
     * imageView and textView hold the voted row's button and count label, captured in yq and
     * restyled in getGxVoteCode.
     */
    TextView tv_btn_dj,imageView,textView;
    private ImageView ivVideo;
    private String my_num;
    /**当前数量*/
    private int curNum;
    private String phone;
    private Handler handlerlater = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Filled by getDJHYNum; stays null until that reply succeeds, and the play button passes it on
     * unchanged.
     */
    private String videoUrl;
    private TextView tvRPCount,tvRPCountTip,tvRMCount,tvRMCountTip;
    /**
     * vote_num and entityid hold the voted row's current count and id from yq, so getGxVoteCode
     * can update the right adapter entry.
     */
    int vote_num;
    private String entityid;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View view) {
        // Gives the top bar a top margin equal to the status bar height so its content starts
        // below the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linear.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(getActivity()),0,0);
        linear.setLayoutParams(layoutParams);
        // The screen size in pixels is read only to be logged, for example as 1080*1920.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        //获取当前屏幕的宽高值，单位是px
        display.getMetrics(dm);
        int screenWidth=dm.widthPixels;
        int screenHeight=dm.heightPixels;
        String format = "屏幕的分辨率为："+screenWidth+"*"+screenHeight;
        Log.e("aaaa",format);
    }

    @Override
    protected void doAfterInitView() {
        // Builds the adapter and header, wires the header clicks, configures the refresh look, and
        // finally requests the first page and the counters.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new WZYKFAdapter(getActivity(),this);
        recycler.setLayoutManager(mLinearLayoutManager);
        // Inflated with the recycler as parent but not attached, so it gets layout params from the
        // recycler and is handed to the adapter through setHeader.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.dj_header, recycler, false);
        ImageView iv_CXZ = headerView.findViewById(R.id.iv_cxz);
        ImageView iv_SH = headerView.findViewById(R.id.iv_sh);
        ImageView iv_XFZ = headerView.findViewById(R.id.iv_xfz);
        ImageView iv_QY = headerView.findViewById(R.id.iv_qy);
        TextView tvToRegister = headerView.findViewById(R.id.tv_toRegister);
        TextView tvOne = headerView.findViewById(R.id.tv_one);
        TextView tvTwo = headerView.findViewById(R.id.tv_two);
        TextView tvThree = headerView.findViewById(R.id.tv_three);
        ImageView ivPlay = headerView.findViewById(R.id.iv_Play);
        // These header views are kept in fields because getDJHYNum fills them after its reply
        // arrives.
        ivVideo = headerView.findViewById(R.id.iv_Video);
        tvRPCount = headerView.findViewById(R.id.tv_RPCount);
        tvRPCountTip = headerView.findViewById(R.id.tv_RPCountTip);
        tvRMCount = headerView.findViewById(R.id.tv_RMCount);
        tvRMCountTip = headerView.findViewById(R.id.tv_RMCountTip);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Plays videoUrl, which is still null if getDJHYNum has not succeeded yet.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.startVideo(getActivity(), videoUrl, false);
            }
        });

        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a network; with either a user id or a token present it opens registration,
                // otherwise it shows a non-cancelable progress and starts one-key login, whose
                // onSucCallBack(1) closes the progress.
                if (Tools.isNetWork(getActivity())){
                    if (!StringUtil.isNullOrEmpty(mSh.getUserId()) || !StringUtil.isNullOrEmpty(mSh.getUserToken())){
                        Intent intent = new Intent(getActivity(), YKFRegisterActivity.class);
                        startActivity(intent);
                    }else {
                        CustomProgress.showNoBack(getActivity(),"请稍后",null);
                        OneLogUi.getInstance(WZYKFFragment.this).onekeyRegistConfig(getActivity());
                    }
                }else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置")
                            .show();
                }
            }
        });
        // Each role tile opens the tip popup with its own target from 1 to 4, which picks the
        // image and text.
        iv_CXZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipPop(1);
            }
        });
        iv_SH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipPop(2);
            }
        });
        iv_XFZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipPop(3);
            }
        });
        iv_QY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipPop(4);
            }
        });
        // The three text links open fixed web pages in X5WebViewActivity.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.startMyPj(getActivity(), false, "https://m.appsite.example/why");
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.startMyPj(getActivity(), false, "https://m.appsite.example/how");
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                X5WebViewActivity.startMyPj(getActivity(), false, "https://m.appsite.example/value");
            }
        });

        // The header is handed to the adapter before the adapter is attached to the recycler.
        adapter.setHeader(headerView);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        //设置下拉刷新时的箭头图案
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        //设置松开刷新时的箭头图案
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        //设置正在刷新时的动画图案
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        //在初始化之后调用，获取默认的加载更多的尾部，作为自定义加载更多的尾部加入到刷新加载控件中
        //加载更多尾部控件，使用MeiTuanRefreshViewHolder需要调用本方法
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        //设置正在加载更多时的文本
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        //为刷新控件设置指定的刷新与加载更多的样式
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);

        // First load: page "1", size "20", empty filter and isMore false, so the reply replaces
        // the rows; the counters are requested at the same time.
        mPresenter.reqGxComList("1","20", "",false);
        mPresenter.reqDJNUM();
    }

    /**
     * Switches the holder into its loading state, shows the footer and scrolls the recycler to the
     * bottom so the footer comes into view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            mPresenter.reqDJNUM();
        }
    }

    @Override
    protected void initListener() {
        // Makes this fragment receive the layout's refresh and load-more callbacks.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected GXPstImpl createPresenter() {
        return new GXPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.wzykf_fragment;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    /**
     * Does nothing when no load is running; otherwise it clears mIsLoadingMore and, only if the
     * footer was shown, ends the holder's loading state and hides the footer.
     */
    public void endLoadingMore() {
        if (mIsLoadingMore) {
            if (mIsShowLoadingMoreView) {
                mIsLoadingMore = false;
                meiTuanRefreshViewHolder.onEndLoadingMore();
                mLoadMoreFooterView.setVisibility(View.GONE);
            } else {
                mIsLoadingMore = false;
                //加载更多控件在隐藏状态，不用处理，直接将加载更多是否正在加载的状态重置为false
            }
        }
    }

    @Override
    public void getGxComList(int page, WZEntity wzEntity, boolean isMore, int status) {
        // Banners are cleared on every reply and not refilled here.
        banList.clear();
        if (page == 0 && wzEntity.list != null){
            if (isMore){
                // A short page means no more data: 20 rows keep paging open, while 19 rows mark
                // the last page.
                if (wzEntity.list.size()<20){
                    isMoreComp=true;
                }
                endLoadingMore();
                mIsLoadingMore = false;
                mIsShowLoadingMoreView = false;
                adapter.addDatas((ArrayList<WZEntity.WZList>) wzEntity.list);
                mSwipeRefreshLayout.endLoadingMore();
            }else {
                isMoreComp=false;
                if (wzEntity.list.size()<20){
                    isMoreComp=true;
                    endLoadingMore();
                }
                // isFlush stays true for about 1000 ms after the replacement, until handler
                // message 1 clears it.
                adapter.isFlush=true;
                adapter.setDatas((ArrayList<WZEntity.WZList>) wzEntity.list);
                handler.sendEmptyMessageDelayed(1,1000);
                // The refresh spinner closes after 800 ms; the null check matters because unbind
                // clears mSwipeRefreshLayout if the view goes away first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout!=null){
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }
                },800);
            }
        }

        // Runs for every reply whatever the page: a null entity, a null list or fewer than 20 rows
        // marks the last page and ends any running load-more.
        if (wzEntity != null ){
            if (wzEntity.list != null){
                if (wzEntity.list.size() < 20){
                    isMoreComp=true;
                    endLoadingMore();
                }
            }else {
                isMoreComp=true;
                endLoadingMore();
            }
        }else {
            isMoreComp=true;
            endLoadingMore();
        }
    }

    /**
     * Converts dp to px by multiplying by the screen density and rounding half up; at density 1.5,
     * 3 dp gives 4.5 + 0.5, so 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Looks the banner up by position in banList and switches on its numeric type: 0 opens a fixed
     * external app or its market page, 1 opens TJActivity after the login check, 2 opens the
     * banner url; any other number does nothing, and a non-numeric type makes parseInt throw.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        WZEntity.Banner banner = banList.get(position);
        switch (Integer.parseInt(banner.type)){
            case 0:
                if (Tools.isApkInstalled(getActivity(),"com.cloudwallet")) {
                    Tools.startActivityForApp(getActivity(),"com.cloudwallet");
                }else {
                    Tools.openAppMarket(getActivity(), "com.cloudwallet");
                }
                break;
            case 1:
                if (Tools.isNetWork(getActivity())){
                    if (!StringUtil.isNullOrEmpty(mSh.getUserToken()) || !StringUtil.isNullOrEmpty(mSh.getUserId())){
                        Intent intent = new Intent(getActivity(), TJActivity.class);
                        startActivityForResult(intent,TJSHOP_CODE);
                    }else {
                        CustomProgress.showNoBack(getActivity(),"请稍后",null);
                        OneLogUi.getInstance(WZYKFFragment.this).onekeyRegistConfig(getActivity());
                    }
                }else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置")
                            .show();
                }
                break;
            case 2:
                X5WebViewActivity.startMyPj(getActivity(), false, banner.url);
                break;

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page=1;
        mPresenter.reqGxComList(page + "","20", "",false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp){
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.reqGxComList(page + "","20", "",true);
        }else {
            new ToastUtil(getActivity(),"加载完成").show();
        }
        return false;
    }

    @Override
    public void onSucCallBack(int type) {
        if (type == 1){
            CustomProgress.closePD(getActivity());
        }
    }

    @Override
    public void getGxVoteCode(int code) {
        if (code == 0){
            vote_num++;
            imageView.setBackgroundResource(R.drawable.yyq_shaper);
            imageView.setTextColor(getActivity().getResources().getColor(R.color.cfont));
            textView.setText(vote_num+"人已邀请");
            adapter.numMap.put(entityid,""+vote_num);
            adapter.zanMap.put(entityid,true);
            new ToastUtil(getActivity(),"邀请成功").show();
        }
    }

    @Override
    public void getDJHYNum(int code, DJNUMEntity djnumEntity) {
        if (code == 0){
            if (djnumEntity.yqb_person.contains("万亿")){
                String replace = djnumEntity.yqb_person.replace("万亿", "");
                tvRPCount.setText(replace);
                tvRPCountTip.setText("万亿人");
            }else if (djnumEntity.yqb_person.contains("亿")){
                String replace = djnumEntity.yqb_person.replace("亿", "");
                tvRPCount.setText(replace);
                tvRPCountTip.setText("亿人");
            }else if (djnumEntity.yqb_person.contains("万")){
                String replace = djnumEntity.yqb_person.replace("万", "");
                tvRPCount.setText(replace);
                tvRPCountTip.setText("万人");
            }else {
                String person = djnumEntity.yqb_person;
                tvRPCount.setText(person);
                tvRPCountTip.setText("人");
            }


            // Same split for the money total, with the currency word after the unit.
            if (djnumEntity.yqb_money.contains("万亿")){
                String replace = djnumEntity.yqb_money.replace("万亿", "");
                tvRMCount.setText(replace);
                tvRMCountTip.setText("万亿元");
            }else if (djnumEntity.yqb_money.contains("亿")){
                String replace = djnumEntity.yqb_money.replace("亿", "");
                tvRMCount.setText(replace);
                tvRMCountTip.setText("亿元");
            }else if (djnumEntity.yqb_money.contains("万")){
                String replace = djnumEntity.yqb_money.replace("万", "");
                tvRMCount.setText(replace);
                tvRMCountTip.setText("万元");
            }else {
                String money = djnumEntity.yqb_money;
                tvRMCount.setText(money);
                tvRMCountTip.setText("元");
            }

            // Loads the thumbnail with Glide and keeps the video url for the play button.
            Glide.with(getActivity())
                    .load(djnumEntity.video_pic)
                    .into(ivVideo);

            videoUrl = djnumEntity.video_url;
        }
    }

    @Override
    public void getNumDJHY(int code, DJHYEntity djhyEntity) {
        CustomProgress.closePD(getActivity());
        if (code == 0){
            if (StringUtil.isNullOrEmpty(et_fs.getText().toString().trim())){
                curNum = 0;
            }else {
                curNum = Integer.parseInt(et_fs.getText().toString().trim());
            }

            et_fs.setText("");
            num = "";
            my_num = djhyEntity.num;
            mPresenter.reqDJNUM();
            mPresenter.reqDia();
        }
        handlerlater.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public void getTokenInfo(int code, TokenEntity tokenEntity) {
        tv_btn_dj.setEnabled(true);
        if (code == 0){
            mPresenter.reqDJHY(tokenEntity.operate_token,num);
        }
    }

    @Override
    public void getSum(int code, DiaEntity diaEntity) {

    }

    @Override
    public void getUserInfo(int code, MainEntity mainEntity) {
        // The phone is kept only when the call succeeded with a non-null entity.
        if (code == 0 && mainEntity != null){
            phone = mainEntity.mobile;
        }
    }

    @Override
    public void yq(WZEntity.WZList wzList, TextView tv_ywq, TextView wzy_yq) {
        if (Tools.isNetWork(getActivity())){
            if (Integer.parseInt(wzList.is_vote) == 0){
                if (!StringUtil.isNullOrEmpty(mSh.getUserToken()) || !StringUtil.isNullOrEmpty(mSh.getUserId())){
                    entityid = wzList.id;
                    textView = tv_ywq;
                    imageView = wzy_yq;
                    vote_num = Integer.parseInt(wzList.votes_num);
                    mPresenter.reqGxVote(wzList.id, "2");
                }else {
                    mSh.setFlag("2");
                    CustomProgress.showNoBack(getActivity(),"请稍后",null);
                    OneLogUi.getInstance(WZYKFFragment.this).onekeyRegistConfig(getActivity());
                }
            }
        }else {
            new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置")
                    .show();
        }
    }


    private void showTipPop(int target) {
        // Returns at once if a tip is already open; otherwise it shows a full-screen popup for the
        // given role, dims the window and clears the guard on dismiss.
        if (isShowPopup) {
            return;
        }
        isShowPopup = true;

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_study_tip, null, false);

        tipPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        ImageView iv_TipImg = view.findViewById(R.id.iv_TipImg);
        TextView tv_TipTitle = view.findViewById(R.id.tv_TipTitle);
        TextView tv_TipContent = view.findViewById(R.id.tv_TipContent);
        ImageView iv_Close = view.findViewById(R.id.iv_Close);

        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipPopup.dismiss();
            }
        });
        // Targets 1 to 4 choose the role image, title and text; any other value leaves the
        // layout's defaults.
        switch (target){
            case 1:
                iv_TipImg.setImageResource(R.mipmap.chuang_icon);
                tv_TipTitle.setText("创新者");
                tv_TipContent.setText("获得\t创新资金");
                break;
            case 2:
                iv_TipImg.setImageResource(R.mipmap.shang_icon);
                tv_TipTitle.setText("商户");
                tv_TipContent.setText("获得\t学分\t并主导云库房");
                break;
            case 3:
                iv_TipImg.setImageResource(R.mipmap.xiao_icon);
                tv_TipTitle.setText("消费者");
                tv_TipContent.setText("既获得\t货&服务\t又主导云库房");
                break;
            case 4:
                iv_TipImg.setImageResource(R.mipmap.qiye_icon);
                tv_TipTitle.setText("企业");
                tv_TipContent.setText("通过消费者履约实现分销\t并主导云库房");
                break;
        }
        // With focus and outside touches turned off, the close icon is the way the popup is
        // dismissed.
        tipPopup.setFocusable(false);
        tipPopup.setOutsideTouchable(false);
        // Dismissal reopens showTipPop and restores full window opacity.
        tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowPopup = false;
                {
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().setAttributes(lp);
                }
            }
        });

        // Dims the window to half opacity while the popup is shown.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        tipPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        tipPopup.update();
    }

    /**
     * Request code used when starting TJActivity from a type 1 banner.
     */
    private static final int TJSHOP_CODE = 4;
}
