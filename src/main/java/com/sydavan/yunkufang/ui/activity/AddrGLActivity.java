/*
 * Shows the user's addresses in a pull-to-refresh list and lets the user add, edit or pick one.
 * The presenter is asked for the list when the view is built, and again whenever the new-address
 * or edit screen returns RESULT_OK; the answer arrives in getAddrList, which fills the adapter or
 * shows the empty view. The FLAG extra picks the mode: in mode 1, tapping a row marks it selected
 * in the adapter's maps and hands that address back to the caller. The notice text saved from the
 * last list response is what the popup opened from the notice bar shows.
 */
package com.sydavan.yunkufang.ui.activity;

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
import com.sydavan.yunkufang.ui.contract.AddrGLContract;
import com.sydavan.yunkufang.ui.presenter.AddrGLPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.sydavan.yunkufang.view.weight.MarqueeTextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * onClick is wired by the generated ViewBinder to the back icon, the notice bar and the
 * new-address button. The refresh delegate and adapter callbacks are registered in initView.
 */
public class AddrGLActivity extends BaseActivity<AddrGLPstImpl> implements AddrGLContract.AddrGLView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, THPZAddrAdapter.OnStateClickListener {
    RelativeLayout linear;
    ImageView img_back;
    RelativeLayout rela_gd;
    MarqueeTextView tv_gg;
    RecyclerView rvCoolAsk;
    BGARefreshLayout blRefresh;
    TextView tvNoData;
    TextView tvTitle;
    private THPZAddrAdapter adapter;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    //是否正在加载更多
    private boolean mIsLoadingMore;
    //是否显示加载更多面板
    private boolean mIsShowLoadingMoreView;
    /**
     * Starts at 1, goes back to 1 on pull-down refresh, and grows by one on every load-more
     * attempt, whether or not loading is complete.
     */
    private int page = 1;
    private int count = 20;
    //加载更多面板
    private View mLoadMoreFooterView;
    private LinearLayoutManager manager;
    private SharePrefHelper mSh;
    private String title;
    private String content;
    PopupWindow popYu;
    View popViewYu;
    TextView tv_title, tv_content;
    /**
     * Holds the first address of the latest list until a row operation replaces it with the tapped
     * address.
     */
    AddrEntity item;
    private boolean isHasAddr;
    private int flag;
    /**
     * Shared by the new-address and edit screens, so a RESULT_OK from either one reaches the same
     * reload branch in onActivityResult.
     */
    private static final int EDIT_CODE = 201;
    private boolean isMoreComp = false;

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because bind looks views up by id. The header
        // field linear is used right after.
        setContentView(R.layout.activity_gladdr);
        ButterKnife.bind(this);
        // 将顶部布局下移到状态栏之下
        RelativeLayout.LayoutParams LinearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // A top margin equal to the status bar height moves the header below the status bar.
        LinearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(LinearParams);
    }

    @Override
    protected void initView() {
        // Without the extra, flag stays 0. The title then keeps its layout text, and row taps
        // select nothing.
        if (getIntent().hasExtra("FLAG")) {
            flag = getIntent().getIntExtra("FLAG", 0);
        }
        switch (flag) {
            case 1:
                tvTitle.setText("选择地址");
                break;
            case 2:
                tvTitle.setText("地址管理");
                break;
            default:
                break;
        }
        mSh = SharePrefHelper.getInstance();
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new THPZAddrAdapter(this, this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer is kept so load-more can show and hide it directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        rvCoolAsk.setAdapter(adapter);
        blRefresh.setDelegate(this);
        // First load. The result comes back through getAddrList.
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

    /**
     * 显示加载更多面板
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(rvCoolAsk);
    }

    /**
     * Does nothing unless a load-more is in progress. When the footer was shown, it also tells the
     * holder to end and hides the footer; otherwise it only clears the flag.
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
    public void getAddrList(int status, AddrEntityInfo entity) {
        blRefresh.endRefreshing();
        // the answer is the whole list: scrolling to its end loads no more
        isMoreComp = true;
        // The list is made visible before the status is checked. A status other than 0 or 2
        // therefore leaves the list shown with its previous data.
        blRefresh.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        switch (status) {
            case 0:
                // The notice bar appears only when info exists and its content is non-empty. For
                // example, info whose content is "" hides the bar but still saves title and
                // content.
                if (entity.info != null) {
                    rela_gd.setVisibility(View.VISIBLE);
                    title = entity.info.title;
                    content = entity.info.content;
                    rela_gd.setVisibility(StringUtil.isNullOrEmpty(entity.info.content) ? View.GONE : View.VISIBLE);
                    tv_gg.setText(entity.info.content);
                } else {
                    rela_gd.setVisibility(View.GONE);
                }
                isHasAddr = true;
                // Status 0 expects at least one entry, since the first one is read into item. The
                // cast below also requires the list to be an ArrayList at runtime.
                item = entity.list.get(0);
                adapter.setDatas((ArrayList<AddrEntity>) entity.list);
                break;
            case 2:
                // Status 2 means no addresses: the refresh layout is hidden and the no-data text
                // shown.
                isHasAddr = false;
                blRefresh.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids match the listeners set by the ViewBinder.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rela_gd:
                showPopueWindowYu();
                break;
            case R.id.tv_newadd:
                intent = new Intent(this, CreateAddrGLActivity.class);
                // The new screen's RESULT_OK is handled in onActivityResult under EDIT_CODE.
                startActivityForResult(intent, EDIT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets both load-more flags and the page back to 1.
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.reqAddrList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When loading is not complete, both flags are set and the footer is shown and scrolled
        // into view; otherwise a toast appears. The page rises either way, for example 1 to 2 to 3
        // over three pulls, and false is returned from every call.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
        } else {
            new ToastUtil(AddrGLActivity.this, "加载完成").show();
        }
        page += 1;
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_CODE:
                if (resultCode == RESULT_OK) {
                    // The adapter's row-view map is cleared before the reload, so entries keyed by
                    // ids from the old list are dropped.
                    adapter.linMap.clear();
                    mPresenter.reqAddrList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOperate(AddrEntity item, Map<String, LinearLayout> linMap, int position, int operateFlag) {
        this.item = item;
        Intent intent;
        switch (operateFlag) {
            case 1:
                if (flag == 1) {
                    // choiceMap's "ID" key holds the id of the currently chosen address. That row
                    // is unselected and marked false in isSel, then the new id is stored and its
                    // row selected. linMap must hold a row view for both ids.
                    if (!StringUtil.isNullOrEmpty(adapter.choiceMap.get("ID"))) {
                        linMap.get(adapter.choiceMap.get("ID")).setSelected(false);
                        adapter.isSel.put(adapter.choiceMap.get("ID"), false);
                    }
                    adapter.choiceMap.put("ID", item.address_id);
                    adapter.isSel.put(item.address_id, true);
                    linMap.get(adapter.choiceMap.get("ID")).setSelected(true);
                    intent = new Intent();
                    intent.putExtra("ADDR", item);
                    // The chosen AddrEntity travels back as the ADDR extra, and the activity
                    // closes at once.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 2:
                intent = new Intent(AddrGLActivity.this, EditAddrActivity.class);
                // The edit screen receives only the address id. Its RESULT_OK triggers the same
                // reload as a new address.
                intent.putExtra("ADDRID", item.address_id);
                startActivityForResult(intent, EDIT_CODE);
                break;
            default:
                break;
        }
    }

    private void showPopueWindowYu() {
        // The popup is inflated anew on every tap and shows the saved content under a fixed
        // heading.
        popViewYu = View.inflate(this, R.layout.pop_gg, null);
        TextView tv_know = (TextView) popViewYu.findViewById(R.id.tv_know);
        tv_title = (TextView) popViewYu.findViewById(R.id.tv_title);
        tv_content = (TextView) popViewYu.findViewById(R.id.tv_content);
        tv_title.setText("温馨提示");
        tv_content.setText(content);
        popYu = new PopupWindow(popViewYu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
        // it as well as the button.
        popYu.setFocusable(true);
        popYu.setOutsideTouchable(true);
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popYu.dismiss();
            }
        });
        // Every dismissal path, including the button, runs this listener, which restores full
        // window opacity.
        popYu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the popup is up.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popYu.showAtLocation(popViewYu, Gravity.CENTER, 0, 0);
    }
}
