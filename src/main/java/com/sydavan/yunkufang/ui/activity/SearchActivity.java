/*
 * Runs a shop search screen with a keyword box, a tag cloud of past searches kept in a local
 * history store, and a pull-to-refresh list of shop results filled by the presenter. A keyboard
 * search, the search button, a history tag, a pull to refresh and a load-more all make the same
 * presenter call. That call carries the current keyword and type plus the user's stored token,
 * coordinates and city. The presenter answers through updataShopList, whose flag decides whether
 * results are replaced, appended or cleared, and which then matches the empty-result label to the
 * adapter's contents. Typing switches between the history panel and the result list, and the
 * loading-more flags are shared between the refresh-layout callbacks and that result handler.
 */
package com.sydavan.yunkufang.ui.activity;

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
import com.sydavan.yunkufang.framwork.database.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FXEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.ui.adapter.DemoAdapter;
import com.sydavan.yunkufang.ui.contract.SearchContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.presenter.SearchPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseActivity<SearchPstImpl> implements SearchContract.SearchView, View.OnClickListener, DemoAdapter.OnEditClickListener, DemoAdapter.OnZanClickListener, DemoAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TagFlowLayout tagFlowLayout;
    TextView tv_fx;
    TagFlowLayout tag_fx;
    ImageView img_back;
    ImageView img_del;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_search;
    TextView tv_no_result;
    LinearLayout linear;
    private DemoAdapter adapter;
    /**
     * Mirrors the rows shown by the adapter so onItemClick can map a tapped position to a shop; it
     * is replaced on a fresh search and appended to on load-more.
     */
    List<ShopEntity.ShopItemEntity> list;
    /**
     * Read from the TYPE intent extra in initView and sent with every search; it stays 0 when the
     * extra is absent.
     */
    private int type;
    CurrencyDialog setdialog;
    SharePrefHelper mSh;
    private String keyword;// 最后一次点击搜索的值
    public HistoryDataBaseInfo historyDataBaseInfo;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    // 请求多少页
    private int page;
    private boolean isMoreComp = false;// 是否加载完成 true
    /**
     * True while a load-more request is pending; endLoadingMore only acts when it is set.
     */
    private boolean mIsLoadingMore;
    /**
     * Records whether the loading footer was shown for the pending load-more, so endLoadingMore
     * knows whether it must hide it again.
     */
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;

    public SearchActivity() {
        // Created here so the list is non-null before any presenter callback or item click can
        // reach it.
        list = new ArrayList<>();
    }

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because the binder looks up every field by id and
        // fails if a view is absent.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void doAfterInitView() {
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true;
                // other actions return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(et_search_key);
                    keyword = et_search_key.getText().toString();
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        new ToastUtil(SearchActivity.this, "请输入要搜索的店铺").show();
                    } else {
                        // History is capped at six entries. Unless an entry with the same text
                        // exists, the entry at position 0 is deleted first when six or more exist,
                        // and then the keyword is appended at an index equal to the current size.
                        // For example, with six stored entries the oldest is dropped, five
                        // remain, and a new keyword goes in at index 5. The deletion happens
                        // after the duplicate check.
                        if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            // The raw edit text equals keyword here, since keyword was read from
                            // the box just above.
                            if (!strs.contains(et_search_key.getText().toString())) {
                                if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                    historyDataBaseInfo.dele2Position(0);
                                }
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                        } else {
                            historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                        }
                        showHis(historyDataBaseInfo.queryEntit());
                        // A keyboard search always starts a fresh first-page request of size 10
                        // with the current type and location.
                        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), keyword, 1, 10, false);
                    }
                    return true;
                }
                return false;
            }
        });
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change drops the current results. Non-empty text shows the result area
                // and hides the history panel, while empty text brings the history back and hides
                // the no-result label.
                adapter.clear();
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    linear_search.setVisibility(View.GONE);
                } else {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    linear_search.setVisibility(View.VISIBLE);
                    tv_no_result.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height; the cast requires the parent of linear
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);

        // type keeps its earlier value unless the extra is present.
        if (getIntent().hasExtra("TYPE"))
        type = getIntent().getIntExtra("TYPE", 0);

        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(this);
        tv_fx.setVisibility(View.GONE);
        tag_fx.setVisibility(View.GONE);
        mSh = SharePrefHelper.getInstance();
        final LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new DemoAdapter(this, this, this);
        recycler.setLayoutManager(managerrl);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer view is kept so the loading-more helpers can show and hide it directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // Asks for the stored history, which returns through czSearchHistoryData, and for the FX
        // data, which czSearchFXData ignores while the FX views stay hidden.
        mPresenter.getSearchHistoryData(this);
        mPresenter.getSearchFXData("");
    }

    /**
     * 显示正在加载更多的状态
     */
    private void showLoadingMoreView() {
        // Switches the holder to its loading state, shows the footer and scrolls the list to the
        // bottom so the footer is on screen.
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * Does nothing unless a load-more is pending. It hides the footer only if the footer was
     * shown, and it always clears mIsLoadingMore, so a second call has no effect.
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
        // Item clicks are wired here; the edit and like listeners were handed to the adapter when
        // it was built.
        adapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SearchPstImpl createPresenter() {
        return new SearchPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }

    /**
     * Builds a new tag adapter over the given entries each time, so calling it again after the
     * store changes redraws the cloud from the new data.
     */
    public void showHis(List<HistoryEntity> info) {
        TagAdapter<HistoryEntity> tagAdapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity item) {
                TextView tv = (TextView) LayoutInflater.from(App.getMContext())
                        .inflate(R.layout.item_tag, parent, false);
                tv.setText(item.content);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // The tapped text is read again from the history store by position, so a tag maps
                // to the right keyword only while the store order matches the list drawn. Setting
                // the text fires the text watcher, which clears old results and shows the result
                // area before the request goes out.
                et_search_key.setText(historyDataBaseInfo.queryEntit().get(position).content);
                keyword = historyDataBaseInfo.queryEntit().get(position).content;
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), keyword, 1, 10, false);
                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        // 默认单选第一项
        tagAdapter.setSelectedList(new int[]{0});
    }

    @Override
    public void czSearchFXData(int flag, List<FXEntity> info) {
    }


    /**
     * Flag 0 carries data, and isMore chooses between appending a page and replacing the list. A
     * page with fewer than the 10 items asked for marks the end of data. For example, a fresh
     * result of 7 items sets isMoreComp and hides the label, while 0 items shows the no-result
     * label.
     */
    @Override
    public void updataShopList(int flag, ShopEntity entity, boolean isMore) {
        switch (flag) {
            case 0:
                tv_no_result.setVisibility(View.GONE);
                if (isMore) {
                    if (entity.list.size() < 10) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    // The page goes into both list and the adapter so positions stay aligned for
                    // onItemClick.
                    list.addAll(entity.list);
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) entity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    isMoreComp = false;
                    page = 1;
                    if (entity.list.size() < 10) {
                        isMoreComp = true;
                        endLoadingMore();
                        if (entity.list.size() == 0) {
                            tv_no_result.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_result.setVisibility(View.GONE);
                        }
                    }
                    list.clear();
                    // list now refers to the same list object handed to the adapter.
                    list = entity.list;
                    adapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) entity.list);
                    // The refresh indicator is closed 800 ms later on the handler of the calling
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //需要在主线程执行的代码
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            // Flags 1 and 2 clear the results only on a fresh search, where they hide the list,
            // show the no-result label and end the refresh indicator; a load-more keeps its rows.
            case 1:
                if (!isMore) {
                    adapter.clear();
                    recycler.setVisibility(View.GONE);
                    tv_no_result.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.endRefreshing();
                }
                break;
            case 2:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                    adapter.clear();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //需要在主线程执行的代码
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }
        // Whatever the flag, a null entity, a null list or an empty page marks the end of data and
        // closes any pending load-more.
        if (entity != null) {
            if (entity.list != null) {
                if (entity.list.size() == 0) {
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
        // The final visibility follows the adapter's contents and overrides whatever the branches
        // above set; an empty adapter always shows the label and hides the list.
        if (adapter.getDatas().size() == 0) {
            tv_no_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_no_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void voteCallback(int flag) {
    }

    @Override
    public void onClick(View v) {
        // These ids receive clicks through the listeners the view binder attaches.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                showSetDialog();
                break;
            case R.id.tv_search:
                // A search from the button runs the same request as the keyboard search but does
                // not record the keyword in history.
                keyword = et_search_key.getText().toString();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(this, "请输入要搜索的内容").show();
                } else {
                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), keyword, 1, 10, false);
                }
                break;
        }
    }

    @Override
    public void onWork(int position) {

    }

    @Override
    public void zan_tj(String id, ImageView img, TextView tv, int position) {
    }

    /**
     * Delete wipes the history store and redraws the tag cloud from the now empty query, then
     * closes the dialog; cancel only closes it.
     */
    public void showSetDialog() {
        setdialog = new CurrencyDialog.Builder(this)
                .setContentView(R.layout.location_dialog)
                .setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        historyDataBaseInfo.clearDataBase();
                        showHis(historyDataBaseInfo.queryEntit());
                        setdialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setdialog.dismiss();
                    }
                })
                .showDialog();
    }

    @Override
    public void onItemClick(int position) {
        // is_auth is parsed as an int, so a non-numeric value throws. Values other than 0 and 1 do
        // nothing. Value 0 opens a shop page with the store id, coordinates and token, and value 1
        // opens a detail page that also passes the city and the shop item.
        ShopEntity.ShopItemEntity shopItemEntity = list.get(position);
        switch (Integer.parseInt(shopItemEntity.is_auth)) {
            case 0:
                String url1 = "https://m.shop.example/" + "dp_rl?" + "store_id=" + shopItemEntity.id + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng() + "&token=" + mSh.getUserToken();
                X5WebViewActivity.startMyShop(SearchActivity.this, url1, false, shopItemEntity.id);
                break;
            case 1:
                String url = "https://m.shop.example/" + "new_dp_detail?" + "store_id=" + shopItemEntity.id + "&city=" + mSh.getCity() + "&token=" + mSh.getUserToken() + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng();
                X5WebViewActivity.startMain(SearchActivity.this, url, mSh.getUserToken(), shopItemEntity.id, shopItemEntity, false);
                break;
        }

    }

    /**
     * A pull to refresh clears both loading-more flags, resets page and reruns the current keyword
     * as a fresh search.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), keyword, 1, 10, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The footer is shown and the next page requested only while more data is expected; once
        // isMoreComp is set, a toast is shown instead.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), type, null, mSh.getCity(), keyword, page, 10, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        return false;
    }
}
