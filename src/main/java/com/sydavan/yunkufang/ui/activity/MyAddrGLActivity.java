/*
 * Shows the user's saved addresses in a swipeable list and lets them pick one, edit one or add a
 * new one, with an optional notice banner that opens a popup. The presenter's reqAddrList result
 * comes back through getAddrList, which fills the adapter or shows the empty-list text. Row taps
 * reach onOperate: selecting an address returns it to the caller, and editing opens another
 * screen. Creating and editing both use EDIT_CODE, and onActivityResult reloads the list when that
 * request ends with RESULT_OK. The FLAG extra decides the title and whether a tapped address is
 * returned.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.sydavan.yunkufang.ui.adapter.MyTHPZAddrAdapter;
import com.sydavan.yunkufang.ui.contract.AddrGLContract;
import com.sydavan.yunkufang.ui.presenter.AddrGLPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.sydavan.yunkufang.view.weight.MarqueeTextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 我的地址
 */
public class MyAddrGLActivity extends BaseActivity<AddrGLPstImpl> implements AddrGLContract.AddrGLView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, MyTHPZAddrAdapter.OnStateClickListener {
    private MyTHPZAddrAdapter adapter;
    //RecyclerView控件
    RecyclerView rvCoolAsk;
    //刷新控件
    BGARefreshLayout blRefresh;
    //列表为空布局
    TextView tvNoData;
    //标题
    TextView tvTitle;
    //返回按钮
    ImageView img_back;
    //美团刷新
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    //美团刷新尾部
    private View mLoadMoreFooterView;
    //是否加载更多
    private boolean mIsLoadingMore;
    //是否展示加载更多
    private boolean mIsShowLoadingMoreView;
    /**
     * Page state for load-more: reset to 1 on pull-to-refresh and raised by one on each load-more
     * attempt; the shown reqAddrList call takes no page argument.
     */
    private int page = 1;
    private int count = 20;
    //线性布局管理器
    private LinearLayoutManager manager;
    private SharePrefHelper mSh;
    /**
     * When true, load-more only shows a "加载完成" toast instead of the loading footer.
     */
    private boolean isMoreComp = false;
    /**
     * Taken from the "FLAG" extra and 0 if absent: 1 sets the title "选择地址" and lets a tapped
     * address be returned; 2 sets the title "地址管理".
     */
    private int flag;
    /**
     * Set by getAddrList (true for case 0, false for case 2) and sent back as "ISHASADDR" when the
     * back button closes the screen.
     */
    private boolean isHasAddr;
    MarqueeTextView tv_gg;
    RelativeLayout rela_gd;
    private String title;
    private String content;
    View popViewYu;
    PopupWindow popYu;
    TextView tv_title;
    TextView tv_content;
    AddrEntity item;
    /**
     * Shared by the create and edit requests, so finishing either screen with RESULT_OK triggers
     * the same reload.
     */
    private static final int EDIT_CODE = 201;
    RelativeLayout linear;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_gladdr);
        // Binding must come before the next line, because linear is only set by the view binder.
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Top margin equal to the status bar height keeps the header below the status bar.
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);
    }

    @Override
    protected void initView() {
        if (getIntent().hasExtra("FLAG")) {
            flag = getIntent().getIntExtra("FLAG", 0);
        }
        //设置标题
        if (flag == 1) {
            tvTitle.setText("选择地址");
        } else if (flag == 2) {
            tvTitle.setText("地址管理");
        }
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new MyTHPZAddrAdapter(this, this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        // 设置美团风格刷新样式
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Kept so the load-more methods can show and hide this footer directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        // Lets rows be swiped open inside the RecyclerView.
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rvCoolAsk.setAdapter(adapter);
        blRefresh.setDelegate(this);
        // The first load starts here; the result arrives asynchronously in getAddrList.
        mPresenter.reqAddrList();
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected AddrGLPstImpl createPresenter() {
        return new AddrGLPstImpl();
    }

    //显示加载更多动画
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    //停止加载更多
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
    public void getAddrList(int flag, AddrEntityInfo list) {
        blRefresh.endRefreshing();
        endLoadingMore();
        // the answer is the whole list: scrolling to its end loads no more
        isMoreComp = true;
        blRefresh.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        switch (flag) {
            case 0:
                // 为数据适配器设置数据
                if (list.info != null) {
                    rela_gd.setVisibility(View.VISIBLE);
                    title = list.info.title;
                    content = list.info.content;
                    // This overrides the line above, so the banner is shown only when the notice
                    // content is non-empty. For example, a non-null info with content "" hides it.
                    rela_gd.setVisibility(!StringUtil.isNullOrEmpty(list.info.content) ? View.VISIBLE : View.GONE);
                    tv_gg.setText(list.info.content);
                } else {
                    rela_gd.setVisibility(View.GONE);
                }
                isHasAddr = true;
                // Case 0 expects list.list to hold at least one address. The first entry becomes
                // the current item.
                item = list.list.get(0);
                adapter.setDatas((ArrayList) list.list);
                break;
            case 1:
                break;
            case 2:
                //无地址数据，显示空列表提示
                isHasAddr = false;
                blRefresh.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }



    /**
     * 点击事件处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                Intent intent = new Intent();
                intent.putExtra("ISHASADDR", isHasAddr);
                // Result code 20022 plus the ISHASADDR extra lets the caller learn whether any
                // address exists, even though nothing was selected.
                setResult(20022, intent);
                finish();
                break;
            case R.id.rela_gd:
                showPopueWindowYu();
                break;
            case R.id.tv_newadd:
                Intent intent2 = new Intent(this, CreateAddrGLActivity.class);
                this.startActivityForResult(intent2, EDIT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqAddrList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // page is raised whether or not more data is expected, and false is always returned to the
        // refresh layout.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        page++;

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新地址列表
        if (requestCode == EDIT_CODE && resultCode == Activity.RESULT_OK) {
            // The row map is emptied before the reload so the adapter can rebuild it from the new
            // list; onOperate looks up rows by address id in this map.
            adapter.linMap.clear();
            mPresenter.reqAddrList();
        }
    }

    @Override
    public void onOperate(AddrEntity item, Map<String, LinearLayout> linMap, int position, int operation) {
        this.item = item;
        //操作类型（1、选择地址 2、编辑地址）
        switch (operation){
            case 0:
                break;
            case 1:
                if (flag == 1) {
                    // Clears the previous choice first. For example, if choiceMap holds "5" and
                    // the user taps id "8", row 5 is deselected and isSel[5] becomes false, then
                    // choiceMap gets "8" and isSel[8] becomes true before the screen finishes.
                    if (!StringUtil.isNullOrEmpty(adapter.choiceMap.get("ID"))) {
                        linMap.get(adapter.choiceMap.get("ID")).setSelected(false);
                        adapter.isSel.put(adapter.choiceMap.get("ID"), false);
                    }
                    adapter.choiceMap.put("ID", item.address_id);
                    adapter.isSel.put(item.address_id, true);
                    linMap.get(adapter.choiceMap.get("ID")).setSelected(true);
                    Intent intent1 = new Intent();
                    // The whole AddrEntity goes back under "ADDR" with RESULT_OK, so it must be
                    // Parcelable or Serializable for putExtra.
                    intent1.putExtra("ADDR", item);
                    setResult(Activity.RESULT_OK, intent1);
                    finish();
                }
                break;
            case 2:
                Intent intent = new Intent(this,EditAddrActivity.class);
                intent.putExtra("ADDRID",item.address_id);
                startActivityForResult(intent,EDIT_CODE);
                break;
        }

    }

    /**
     * 显示公告弹窗
     */
    private void showPopueWindowYu() {
        // A new popup view is inflated on every call. Its text comes from the content field saved
        // by the last case-0 getAddrList.
        popViewYu = View.inflate(this, R.layout.pop_gg, null);
        TextView tv_know = popViewYu.findViewById(R.id.tv_know);
        tv_title = popViewYu.findViewById(R.id.tv_title);
        tv_content = popViewYu.findViewById(R.id.tv_content);
        tv_title.setText("温馨提示");
        tv_content.setText(content);
        //设置参数
        popYu = new PopupWindow(popViewYu, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        //设置焦点
        popYu.setFocusable(true);
        //设置范围外可触摸，可以自动消失
        popYu.setOutsideTouchable(true);
        //设置监听
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popYu.dismiss();
            }
        });
        // 关闭时恢复背景亮度
        popYu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener above undoes this.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popYu.showAtLocation(popViewYu, Gravity.CENTER, 0, 0);
    }
}
