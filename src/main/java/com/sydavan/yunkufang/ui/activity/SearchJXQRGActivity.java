/*
 * Runs a search screen for RGEntity items: the user submits a keyword or taps a saved history tag,
 * the presenter is asked for page 1, and the results come back through czSearchFXData, which fills
 * the adapter and a mirror list. Search history is kept in HistoryJxqrgDataBaseInfo; the presenter
 * loads it once at the end of initView, and showHis draws it as tags. The paging state (page,
 * count, isMoreComp) and the two loading flags are shared between the refresh-layout callbacks and
 * the result callback, so every fresh search resets page to 1 before it calls the presenter.
 * ButterKnife injects the views in doBeforeInitView, which must run after setContentView and
 * before initView uses any view.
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
import com.sydavan.yunkufang.framwork.database.jxqrg.HistoryEntity;
import com.sydavan.yunkufang.framwork.database.jxqrg.HistoryJxqrgDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.RGEntity;
import com.sydavan.yunkufang.ui.adapter.JXQRGAdapter;
import com.sydavan.yunkufang.ui.contract.SearchJXQRGContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.presenter.SearchJXQRGPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Serves as the view for SearchJXQRGPstImpl and as its own refresh delegate; the generated binder
 * routes its click handling to onClick.
 */
public class SearchJXQRGActivity extends BaseActivity<SearchJXQRGPstImpl> implements SearchJXQRGContract.SearchJXQRGView, View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Fields with no access modifier are assigned by the generated view binder, which reaches them
     * through package access.
     */
    RecyclerView recycler;

    private JXQRGAdapter adapter;
    SharePrefHelper mSh;
    BGARefreshLayout mSwipeRefreshLayout;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    View mLoadMoreFooterView;

    /**
     * True while a load-more request is pending; endLoadingMore clears it.
     */
    private boolean mIsLoadingMore;
    /**
     * Records whether the load-more footer was shown, so endLoadingMore knows whether to hide it.
     */
    private boolean mIsShowLoadingMoreView;
    private String keyword;
    TagFlowLayout tagFlowLayout;
    TagFlowLayout tag_fx;
    ImageView img_back;
    ImageView img_del;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_no_result;
    TextView tv_search;
    TextView tv_tj;
    /**
     * One-based page sent to the presenter; every new search, refresh and result request sets it
     * to 1, and each pull-up increments it.
     */
    private int page = 1;
    /**
     * Page size passed to the presenter; the end-of-data checks in czSearchFXData compare against
     * the literal 20, which matches this value.
     */
    private int count = 20;

    /**
     * Mirrors the rows shown: a first page replaces it and later pages append to it.
     */
    List<RGEntity.Item> list = new ArrayList<>();

    /**
     * Set once a page returns fewer than 20 items; after that a pull-up shows a toast instead of
     * the loading footer.
     */
    private boolean isMoreComp = false;

    public HistoryJxqrgDataBaseInfo historyDataBaseInfo;
    private ImageView checkBox;
    private String entityid;
    private int tjposition;
    /**
     * While false, a submitted keyword is saved to history; it is set back to false after each
     * save.
     */
    private boolean isclickFx;
    CurrencyDialog setdialog;
    /**
     * Request code that onActivityResult matches to rerun the current search.
     */
    private static final int EDIT_CODE = 0x0000e;
    LinearLayout linear;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //动态获取状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the top container below the status bar; the cast assumes linear sits inside a
        // RelativeLayout.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        et_search_key.setHint("请输入搜索内容");
        historyDataBaseInfo = HistoryJxqrgDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new JXQRGAdapter(this);
        recycler.setLayoutManager(managerrl);

        // Sets up the pull-down and load-more visuals; the footer view is kept so that
        // showLoadingMoreView and endLoadingMore can toggle it.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // Opens the tapped item in X5WebViewActivity with a URL built from the stored user token
        // and the item id; is_me goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                RGEntity.Item item = (RGEntity.Item) data;
                String url = "https://m.app.example/projectDetail?token=" + mSh.getUserToken() + "&project_id=" + item.id;
                Log.i("CoolAskWebView", "project_id=" + item.id);
                X5WebViewActivity.startJXQRG(SearchJXQRGActivity.this, false, url, Integer.parseInt(item.is_me));
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });

        // The presenter answers through czSearchHistoryData, which draws the history tags.
        mPresenter.getSearchHistoryData(this);
    }

    @Override
    protected void doAfterInitView() {
        // The keyboard search key repeats the search button's logic, except that this path never
        // trims history to six entries.
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(et_search_key);
                    keyword = et_search_key.getText().toString();
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        new ToastUtil(SearchJXQRGActivity.this, "请输入要搜索的店铺").show();
                    } else {
                        if (!isclickFx) {
                            // With an empty history the keyword is stored at index 0, which is the
                            // current size.
                            if (historyDataBaseInfo.queryEntit() == null || historyDataBaseInfo.queryEntit().size() <= 0) {
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            } else {
                                // Collects the saved keywords so a repeat is not stored twice; a
                                // new keyword is appended at index size, so after three entries it
                                // goes to index 3.
                                List<HistoryEntity> content = new ArrayList<>();
                                List<String> strs = new ArrayList<>();
                                historyDataBaseInfo.queryEntit().size();
                                for (int o = 0; o < historyDataBaseInfo.queryEntit().size(); o++) {
                                    content.add(historyDataBaseInfo.queryEntit().get(o));
                                    strs.add(historyDataBaseInfo.queryEntit().get(o).content);
                                }
                                if (!strs.contains(et_search_key.getText().toString())) {
                                    historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                                }
                            }
                            isclickFx = false;
                        }
                        // A new search starts from page 1, and isMore false makes the result
                        // replace the list.
                        page = 1;
                        mPresenter.getSearchFXData(page, count, keyword, false);
                    }
                    // Returning true consumes the search action so it is not handled again.
                    return true;
                }
                return false;
            }
        });
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Any edit clears the old rows; non-empty text shows the results area, and empty
                // text shows the history area and hides the no-result message.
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
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SearchJXQRGPstImpl createPresenter() {
        return new SearchJXQRGPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }

    /**
     * Rebuilds the history tag cloud from info; tag clicks read entries back from info by
     * position, so the keyword matches the tag that was drawn.
     */
    public void showHis(final List<HistoryEntity> info) {
        TagAdapter<HistoryEntity> tagAdapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView textView = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag, parent, false);
                textView.setText(o.content);
                return textView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(final View view, int position, final FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // Setting the text fires onTextChanged, which switches to the results area; the
                // search then runs page 1 without touching history.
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
        // Marks the first tag as selected, which the select listener only logs.
        tagAdapter.setSelectedList(0);
    }


    /**
     * Result callback from the presenter. flag 0 carries data; flags 1 and 2 clear the rows and
     * show the no-result text, but only for a first-page request, so a failed load-more keeps the
     * existing rows and asks for the same page next time. Either way the footer or the refresh
     * header is ended.
     */
    @Override
    public void czSearchFXData(int flag, RGEntity entity, boolean isMore) {
        if (flag == 0) {
            if (isMore) {
                // An appended page with fewer than 20 items was the last one.
                if (entity.list.size() < 20) {
                    isMoreComp = true;
                }
                // Closes the footer before the rows are added, then resets both loading flags.
                endLoadingMore();
                list.addAll(entity.list);

                mIsLoadingMore = false;
                mIsShowLoadingMoreView = false;
                adapter.addDatas((ArrayList) entity.list);
                mSwipeRefreshLayout.endLoadingMore();
            } else {
                isMoreComp = false;
                tv_no_result.setVisibility(View.GONE);
                // A short first page is also the last page: 0 items shows the no-result text, and
                // any other count hides it.
                if (entity.list.size() < 20) {
                    isMoreComp = true;
                    endLoadingMore();
                    if (entity.list.size() == 0) {
                        tv_no_result.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_result.setVisibility(View.GONE);
                    }
                }
                // The old list is emptied, and the field then refers to entity.list itself.
                list.clear();
                list = entity.list;
                adapter.setDatas((ArrayList) entity.list);
                // Closes the pull-down refresh header 800 ms after the rows are set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.endRefreshing();
                    }
                }, 800);

            }

        } else if (flag == 2) {
            if (!isMore) {
                tv_no_result.setVisibility(View.VISIBLE);
                if (list != null) {
                    if (list.size() > 0) {
                        list.clear();
                    }
                }
                adapter.clear();
            } else {
                isMoreComp = true;
            }
        } else if (flag == 1) {
            if (!isMore) {
                tv_no_result.setVisibility(View.VISIBLE);
                adapter.clear();
            }
        }
        if (flag != 0 && isMore) {
            endLoadingMore();
            mIsShowLoadingMoreView = false;
            mSwipeRefreshLayout.endLoadingMore();
            page--;
        } else if (flag != 0) {
            mSwipeRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onClick(View v) {
        // The generated binder delivers clicks from the search, back and delete views to this
        // method.
        switch (v.getId()) {
            case R.id.tv_search:
                keyword = et_search_key.getText().toString();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(this, "请输入要搜索的内容").show();
                } else {
                    if (!isclickFx) {
                        if (historyDataBaseInfo.queryEntit() == null || historyDataBaseInfo.queryEntit().size() <= 0) {
                            historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                        } else {
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int o = 0; o < historyDataBaseInfo.queryEntit().size(); o++) {
                                content.add(historyDataBaseInfo.queryEntit().get(o));
                                strs.add(historyDataBaseInfo.queryEntit().get(o).content);
                            }
                            if (!strs.contains(et_search_key.getText().toString())) {
                                // History is capped: with six or more entries, position 0 is
                                // deleted before a new keyword is appended, so six entries become
                                // five and then six again; a repeated keyword changes nothing.
                                if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                    historyDataBaseInfo.dele2Position(0);
                                }
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                        }
                        isclickFx = false;
                    }
                    page = 1;
                    mPresenter.getSearchFXData(page, count, keyword, false);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                showSetDialog();
                break;
        }
    }


    /**
     * Shows a confirm dialog; confirming empties the history database and redraws the tags from
     * the now-empty query.
     */
    public void showSetDialog() {
        setdialog = new CurrencyDialog.Builder(this)
                .setContentView(R.layout.location_dialog)
                .setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reruns the last keyword from page 1 as a replace, not an append.
        if (requestCode == EDIT_CODE) {
            page = 1;
            mPresenter.getSearchFXData(page, count, keyword, false);
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getSearchFXData(page, count, keyword, false);
    }

    /**
     * Puts the footer into its loading state, shows it and scrolls to the bottom so it is visible.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束加载更多，关闭加载更多动画
     */
    public void endLoadingMore() {
        // Acts only while a load is pending, and hides the footer only if it was shown.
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
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getSearchFXData(page, count, keyword, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        return false;
    }

}
