/*
 * Drives a search screen: typed keywords go into a capped local history shown as clickable tags,
 * and each search asks the presenter for one page of results, which come back through
 * czSearchFXData. Every text change empties the result adapter and switches between the history
 * panel and the result list. The paging state (page, count, isMoreComp, mIsLoadingMore,
 * mIsShowLoadingMoreView) is shared by the refresh and load-more callbacks and the result handler.
 * A search, a history tag or pull-to-refresh sets page back to 1, load-more adds one, and a page
 * shorter than count marks the list complete. Tapping a result opens a web page for that item.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.database.jysc.HistoryEntity;
import com.sydavan.yunkufang.framwork.database.jysc.HistoryjyscDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.JYSCEntity;
import com.sydavan.yunkufang.ui.adapter.JYSCAdapter;
import com.sydavan.yunkufang.ui.contract.SearchJYSCContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.presenter.SearchJYSCPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as the presenter's view, as the click handler that the binder attaches to the back,
 * delete and search controls, and as the delegate for the refresh layout's refresh and load-more
 * gestures.
 */
public class SearchJYSCActivity extends BaseActivity<SearchJYSCPstImpl> implements SearchJYSCContract.SearchJYSCView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;

    TagFlowLayout tagFlowLayout;

    TagFlowLayout tag_fx;
    ImageView img_back;
    ImageView img_del;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_no_result;
    TextView tv_search;
    LinearLayout linear;

    private JYSCAdapter adapter;
    private int tjposition;
    private String entityid;
    /**
     * Page number sent to the presenter; starts at 1, is set back to 1 by a keyboard search or a
     * refresh, and goes up by one on each load-more.
     */
    private int page = 1;
    /**
     * Page size; a response with fewer items than this is treated as the last page.
     */
    private int count = 20;
    private String keyword;
    /**
     * History is written only while this is false.
     */
    private boolean isclickFx;
    CurrencyDialog setdialog;
    private ImageView checkBox;

    /**
     * Request code that, when it comes back to onActivityResult, re-runs the current search.
     */
    private static final int EDIT_CODE = 14;
    /**
     * True while a load-more request is pending; endLoadingMore clears it.
     */
    private boolean mIsLoadingMore;
    /**
     * True when the load-more footer was shown for the pending request, so endLoadingMore knows to
     * hide it.
     */
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    SharePrefHelper mSh;
    /**
     * Mirrors the loaded results: replaced by a first-page response, appended to by load-more
     * responses.
     */
    List<JYSCEntity.Item> list = new ArrayList<>();
    /**
     * Set once a page comes back shorter than count; load-more then shows a toast instead of the
     * footer.
     */
    private boolean isMoreComp = false;

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, or the binder finds no views.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header down by the status bar height; the cast requires the parent of linear
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);
        et_search_key.setHint("请输入搜索内容");
        historyDataBaseInfo = HistoryjyscDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new JYSCAdapter(this);
        recycler.setLayoutManager(managerrl);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                JYSCEntity.Item item = (JYSCEntity.Item) data;
                // The detail address carries the user's token and the tapped item's id.
                String url = "https://m.shop.example/voucherDetail?token="+mSh.getUserToken()+"&sale_voucher_id="+item.id;
                X5WebViewActivity.startTHQ(SearchJYSCActivity.this, false,
                        url,item);
            }
            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        // The presenter answers through czSearchHistoryData, which fills the history tags.
        mPresenter.getSearchHistoryData(SearchJYSCActivity.this);
    }

    @Override
    protected void doAfterInitView() {
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action is handled; any other action returns false
                    // so the editor's default handling runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideKeyboard(et_search_key);
                        keyword = et_search_key.getText().toString().trim();
                        if (StringUtil.isNullOrEmpty(keyword)) {
                            new ToastUtil(SearchJYSCActivity.this, "请输入要搜索的店铺").show();
                        } else {
                            if (!isclickFx) {
                                // When history already has entries and no equal entry exists, the
                                // oldest one (position 0) is deleted first if six or more are
                                // stored, and the keyword is then appended at the end. Example: with
                                // entries a to f and new keyword g, a is removed and g is added at
                                // index 5, leaving six.
                                if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                                    List<HistoryEntity> content = new ArrayList<>();
                                    List<String> strs = new ArrayList<>();
                                    for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                        content.add(historyDataBaseInfo.queryEntit().get(i));
                                        strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                                    }
                                    if (!strs.contains(keyword)) {
                                        if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                            historyDataBaseInfo.dele2Position(0);
                                        }
                                        historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                                    }
                                } else {
                                    historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                                }
                                isclickFx = false;
                            }
                            // A new keyword always starts from the first page.
                            page = 1;
                            mPresenter.getSearchFXData(page, count, keyword, false);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing on every change means results for older text never stay on screen.
                adapter.clear();
                // Non-empty text shows the result area; empty text shows history again and hides
                // the no-result label.
                if (!StringUtil.isNullOrEmpty(charSequence.toString())) {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    linear_search.setVisibility(View.GONE);
                } else {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    linear_search.setVisibility(View.VISIBLE);
                    tv_no_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initListener() {
        // Without this delegate the refresh and load-more callbacks below are never called.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SearchJYSCPstImpl createPresenter() {
        return new SearchJYSCPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }

    /**
     * Builds a new tag adapter every time it is called, so calling it again after history changes
     * redraws the tags.
     */
    public void showHis(List<HistoryEntity> info) {
        TagAdapter adapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView tv = (TextView) LayoutInflater.from(App.getMContext())
                        .inflate(R.layout.item_tag, parent, false);
                tv.setText(o.content);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // The clicked tag's text is read by position from the list the tags were built from.
                et_search_key.setText(info.get(position).content);
                keyword = info.get(position).content;
                page = 1;
                mPresenter.getSearchFXData(page, count, keyword, false);
                return false;
            }
        });

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        // Marks the first tag as selected.
        adapter.setSelectedList(0);
    }

    @Override
    public void czSearchFXData(int flag, JYSCEntity entity, boolean isMore) {
        switch (flag) {
            case 0:
                if (isMore) { //上拉加载更多
                    // Example: with count 20, a load-more page of 12 items sets isMoreComp, so
                    // later pulls only show the toast.
                    if (entity.list.size() < count) {
                        isMoreComp = true;
                    }
                    // Hides the footer if it was shown for this request.
                    endLoadingMore();
                    list.addAll(entity.list);
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) entity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A first-page response clears completion first, so a new search can page
                    // again.
                    isMoreComp = false;
                    tv_no_result.setVisibility(View.GONE);
                    // Example: with count 20, a response of 0 items shows the no-result label and
                    // 7 items hide it; both mark the list complete.
                    if (entity.list.size() < count) {
                        isMoreComp = true;
                        endLoadingMore();
                        if (entity.list.size() == 0) {
                            tv_no_result.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_result.setVisibility(View.GONE);
                        }
                    }
                    list.clear();
                    // list now refers to the response's own list rather than a copy.
                    list = entity.list;
                    adapter.setDatas((ArrayList) entity.list);
                    // The refresh indicator is ended 800 ms later through a Handler created on the
                    // calling thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 1:
                if (!isMore) {
                    adapter.clear();
                    tv_no_result.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
                break;
            case 2:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    adapter.clear();
                } else {
                    isMoreComp = true;
                }
                break;
        }
        // A failed or empty answer ends the footer and the refresh header; a load-more keeps the
        // rows already shown, and a failed one steps its page back.
        if (flag != 0) {
            endLoadingMore();
            mSwipeRefreshLayout.endLoadingMore();
            mSwipeRefreshLayout.endRefreshing();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                showSetDialog();
                break;
            case R.id.tv_search:
                // Same history update as the keyboard search, then a search from the first page.
                keyword = et_search_key.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(this, "请输入要搜索的内容").show();
                } else {
                    if (!isclickFx) {
                        if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            if (!strs.contains(keyword)) {
                                if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                    historyDataBaseInfo.dele2Position(0);
                                }
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                        } else {
                            historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                        }
                        isclickFx = false;
                    }
                    page = 1;
                    mPresenter.getSearchFXData(page, count, keyword, false);
                }
                break;
        }
    }

    public HistoryjyscDataBaseInfo historyDataBaseInfo;

    /**
     * The dialog's delete button wipes history and its cancel button only closes the dialog.
     */
    public void showSetDialog() {
        setdialog = new CurrencyDialog.Builder(this)
                .setContentView(R.layout.location_dialog)
                .setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        historyDataBaseInfo.clearDataBase();
                        // Redraws the tags from the now-empty database.
                        showHis(historyDataBaseInfo.queryEntit());
                        setdialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setdialog.dismiss();
                    }
                })
                .showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_CODE) {
            mPresenter.getSearchFXData(page, count, keyword, false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down clears any pending load-more state and reloads from page 1 with the current
        // keyword.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getSearchFXData(page, count, keyword, false);
    }

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        // Scrolls the list to the bottom so the footer can be seen.
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    public void endLoadingMore() {
        // Does nothing unless a load-more is pending; the footer is hidden only if it was shown
        // for that request.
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

    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // If more pages may exist, the footer is shown, page is increased and a load-more request
        // is sent; otherwise a toast appears.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getSearchFXData(page, count, keyword, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        // Returning false means the layout does not enter its own loading-more state; the footer
        // is managed here instead.
        return false;


    }


}
