/*
 * Lists the user's delivery addresses in a pull-to-refresh list, lets one be picked or edited, and
 * passes the chosen address id on to DHPZActivity. The presenter loads the list in initView and
 * reports back through getAddrList, which fills the adapter and an optional notice banner, while
 * THPZAddrAdapter reports row taps through onOperate. The chosen AddrEntity is kept in item and
 * shared between getAddrList, onOperate and the confirm button. The ID and STATE extras received
 * here are forwarded unchanged to the next screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.ui.adapter.THPZAddrAdapter;
import com.sydavan.yunkufang.ui.contract.PZChoiceAddrContract;
import com.sydavan.yunkufang.ui.presenter.PZChoiceAddrPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;

import java.util.ArrayList;
import java.util.Map;

public class PZChoiceAddrActivity extends BaseActivity<PZChoiceAddrPstImpl> implements PZChoiceAddrContract.PZChoiceAddrView, BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener, THPZAddrAdapter.OnStateClickListener {
    /***
     * 编辑地址
     */
    private static final int EDIT_CODE = 201;
    ImageView img_back;
    TextView tv_newadd;
    RecyclerView rvCoolAsk;
    /**
     * 下拉刷新容器
     */
    BGARefreshLayout blRefresh;
    /***
     * 无数据
     */
    TextView tvNoData;
    TextView tv_sure;

    RelativeLayout linear;
    TextView tv_gg;

    /**
     * Received as the ID extra and forwarded as ID to both CreateAddrActivity and DHPZActivity.
     */
    private String operate_id;

    private int state;

    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    private THPZAddrAdapter adapter;

    private LinearLayoutManager manager;

    /**
     * page is reset to 1 on pull-down and incremented on each load-more; count is fixed at 20.
     */
    private int page = 1;
    private int count = 20;

    //是否显示加载更多的View
    private boolean mIsShowLoadingMoreView;
    //是否加载更多的状态标记
    private boolean mIsLoadingMore;
    //加载更多时显示的View
    private View mLoadMoreFooterView;
    //加载更多完成
    private boolean isMoreComp = false;


    /**
     * 缓存
     */
    private SharePrefHelper mSh;

    /**
     * Notice title and content from the last flag 0 response; content is what the popup shows.
     */
    private String title;
    private String content;

    /**
     * 点击弹框
     */
    PopupWindow popYu;
    View popViewYu;
    TextView tv_title;
    TextView tv_content;

    RelativeLayout rela_gd;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_pzaddr);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // The top bar's top margin is set to the status bar height so it starts below the status
        // bar; the cast requires linear to sit in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();

        lp.setMargins(0, getStatusBarHeight(PZChoiceAddrActivity.this), 0, 0);

        linear.setLayoutParams(lp);

        if (getIntent().hasExtra("ID")) {
            operate_id = getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("STATE")) {
            state = getIntent().getIntExtra("STATE", 0);
        }
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        // The activity is passed twice, as context and as the listener that receives row taps in
        // onOperate.
        adapter = new THPZAddrAdapter(this,this);

        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer is kept so showLoadingMoreView and endLoadingMore can toggle its visibility.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        //加载更多文字的修改
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rvCoolAsk.setAdapter(adapter);

        // The first load starts only after the adapter is attached, so getAddrList can fill it.
        mPresenter.reqAddrList();
    }
    /**
     * Switches the holder to its loading look, shows the footer and scrolls the list to the bottom
     * so the footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }
    /**
     * Acts only while a load-more is in progress; the footer is hidden only if it was shown, and
     * the flag is cleared either way.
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
    protected void initListener() {

    }

    @Override
    protected void doAfterInitView() {
        blRefresh.setDelegate(this);
    }

    @Override
    protected PZChoiceAddrPstImpl createPresenter() {
        return new PZChoiceAddrPstImpl();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down resets the load-more flags and starts paging again from page 1.
        mIsShowLoadingMoreView = false;
        //是否加载更多的状态标记
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqAddrList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        // page is incremented in both branches, including after the completion toast.
        page ++;
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_newadd:
                Intent intent = new Intent(PZChoiceAddrActivity.this,CreateAddrActivity.class);
                intent.putExtra("ID", operate_id);
                intent.putExtra("STATE", state);
                startActivity(intent);
                // This screen is finished when creating an address, so backing out of
                // CreateAddrActivity does not return here.
                finish();
                break;
            case R.id.tv_sure:
                // item stays null until getAddrList or onOperate sets it, so confirming before any
                // address is known shows a toast and stops.
                if(item == null){
                    new ToastUtil(this, "请选择收货地址").show();
                    return;
                }
                Intent intentaddr = new Intent(PZChoiceAddrActivity.this,DHPZActivity.class);
                intentaddr.putExtra("ID", operate_id);
                intentaddr.putExtra("ADDRID", item.address_id);
                intentaddr.putExtra("STATE", state);
                startActivity(intentaddr);
                // Unlike the new-address branch, this screen stays on the back stack after moving
                // to DHPZActivity.
                break;
            case R.id.rela_gd:
                showPopueWindowYu();
                break;
        }
    }

    @Override
    public void getAddrList(int flag,AddrEntityInfo list) {
        // Every call first shows the list and hides the empty text; flag 2 reverses that, and
        // other flags leave only this change.
        blRefresh.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        blRefresh.endRefreshing();
        // the answer is the whole list: scrolling to its end loads no more
        isMoreComp = true;
        switch (flag){
            // Flag 0 carries data: the banner is filled from info when present, and the chosen
            // address, or else the first one, is taken as the choice before the adapter gets the
            // list.
            case 0:
                if(list.info != null){
                    rela_gd.setVisibility(View.VISIBLE);
                    title = list.info.title;
                    content = list.info.content;
                    // Overrides the VISIBLE set two lines above, hiding the banner when content is
                    // null or empty.
                    rela_gd.setVisibility(StringUtil.isNullOrEmpty(list.info.content) ? View.GONE : View.VISIBLE);
                    tv_gg.setText(list.info.content);
                } else {
                    rela_gd.setVisibility(View.GONE);
                }
                item = list.list.get(0);
                String selId = adapter.choiceMap.get("ID");
                for (AddrEntity e : list.list) {
                    if (selId != null && selId.equals(e.address_id)) {
                        item = e;
                    }
                }
                // The cast requires list.list to be an ArrayList at runtime.
                adapter.setDatas((ArrayList<AddrEntity>) list.list);
                break;
            case 2:
                blRefresh.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                break;

        }

    }

    /**
     * Currently chosen address: the chosen row, or else the first entry, after a load, then
     * whichever row was tapped in onOperate; read by the confirm button.
     */
    AddrEntity item;

    @Override
    public void onOperate(final AddrEntity item , Map<String, LinearLayout> linMap, final int position, int flag) {
        this.item = item;
        switch (flag){
            // Flag 1 keeps a single selection: the row whose id is stored under key ID in
            // choiceMap is deselected in linMap and isSel, then the tapped id replaces it.
            // Example: with A selected and B tapped, A turns false, choiceMap ID becomes B and B's
            // row is marked selected.
            case 1:
                if(!StringUtil.isNullOrEmpty(adapter.choiceMap.get("ID"))){
                    linMap.get(adapter.choiceMap.get("ID")).setSelected(false);
                    adapter.isSel.put(adapter.choiceMap.get("ID"),false);
                }
                adapter.choiceMap.put("ID",item.address_id);
                adapter.isSel.put(item.address_id,true);
                linMap.get(adapter.choiceMap.get("ID")).setSelected(true);
                break;
            // Flag 2 opens the editor for this address and waits for its result under EDIT_CODE.
            case 2:
                Intent intentEdit = new Intent(PZChoiceAddrActivity.this,EditAddrActivity.class);
                intentEdit.putExtra("ADDRID",item.address_id);
                startActivityForResult(intentEdit,EDIT_CODE);
                break;

        }
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case EDIT_CODE:
                // Only a RESULT_OK edit reloads; linMap is emptied first so it refills from the
                // new list.
                if(resultCode == Activity.RESULT_OK){
                    adapter.linMap.clear();
                    mPresenter.reqAddrList();
                }
        }
    }

    /**
     * 显示公告弹框
     */
    private void showPopueWindowYu() {
        // Each call inflates a new layout and a new PopupWindow, replacing popViewYu, tv_title,
        // tv_content and popYu.
        popViewYu = View.inflate(this, R.layout.pop_gg, null);

        /**
         * 获取控件
         */
        TextView tv_know = popViewYu.findViewById(R.id.tv_know);
        tv_title = popViewYu.findViewById(R.id.tv_title);
        tv_content = popViewYu.findViewById(R.id.tv_content);

        tv_title.setText("温馨提示");
        // content is whatever the last flag 0 response held.
        tv_content.setText(content);

        //创建弹框
        popYu = new PopupWindow(popViewYu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹框可获取焦点
        popYu.setFocusable(true);
        // Focus lets the popup take the back key; every way of closing it runs the dismiss
        // listener that restores the window alpha.
        popYu.setOutsideTouchable(true);

        //关闭弹框
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popYu.dismiss();
            }
        });
        //弹出框关闭事件
        popYu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //界面透明度修改
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The whole activity window is dimmed here and restored to 1.0 only in the dismiss
        // listener, so the two must stay paired.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        //显示弹框
        popYu.showAtLocation(popViewYu, Gravity.CENTER, 0, 0);
    }


}
