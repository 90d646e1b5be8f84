/*
 * Drives a keyword search screen: typed keywords are saved to a local history store of up to six
 * entries, shown as tappable tags, and sent to the presenter, which reports results back through
 * czSearchFXData. A search can start from the keyboard's search action, the search button, a
 * history tag, pull-to-refresh, load-more or a result for EDIT_CODE. Each one sets or reuses page
 * and calls getSearchFXData with count. The fields page, isMoreComp, mIsLoadingMore and
 * mIsShowLoadingMoreView are shared between the load-more callback and the result handler to track
 * paging and the footer. View fields are filled by the generated binder in doBeforeInitView, which
 * must run before initView touches them.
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
import com.sydavan.yunkufang.framwork.database.cxsc.HistoryCxscDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.cxsc.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXEntity;
import com.sydavan.yunkufang.ui.adapter.XMZZAdapter;
import com.sydavan.yunkufang.ui.contract.SearchCXSCContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.presenter.SearchCXSCPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchCXSCActivity extends BaseActivity<SearchCXSCPstImpl> implements SearchCXSCContract.SearchCXSCView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * View fields have no access modifier so the generated binder in the same package can assign
     * them directly.
     */
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    private XMZZAdapter adapter;
    /**
     * One-based page number: reset to 1 for every fresh search and incremented once per load-more
     * request.
     */
    private int page = 1;
    /**
     * Page size passed to the presenter on every request.
     */
    private int count = 20;
    TextView tv_tj;
    TagFlowLayout tagFlowLayout;
    TagFlowLayout tag_fx;
    ImageView img_back;
    ImageView img_del;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_no_result;
    TextView tv_search;
    LinearLayout linear;
    private String keyword;
    /**
     * History store; every use calls queryEntit again instead of keeping a copy, so reads always
     * reflect the latest deletions and additions.
     */
    public HistoryCxscDataBaseInfo historyDataBaseInfo;
    /**
     * Keyword history is recorded only while this is false; both search paths check it.
     */
    private boolean isclickFx;
    /**
     * True when the footer was shown for the pending load-more, so endLoadingMore knows whether to
     * hide it.
     */
    private boolean mIsShowLoadingMoreView;
    View mLoadMoreFooterView;
    /**
     * True while a load-more request is pending; cleared by endLoadingMore or when its page
     * arrives.
     */
    private boolean mIsLoadingMore;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    SharePrefHelper mSh;
    CurrencyDialog setdialog;
    /**
     * Request code whose activity result re-runs the current search.
     */
    private static final int EDIT_CODE = 14;
    private ImageView checkBox;
    /**
     * Results currently shown: replaced by a fresh search, appended to by load-more.
     */
    List<CXEntity.Item> list = new ArrayList();
    private String entityid;
    private int tjposition;


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_search);
        // Binding has to follow setContentView, because the binder looks each id up in the
        // inflated layout and a missing view fails the bind.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height; the cast assumes linear sits inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)linear.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);

        et_search_key.setHint("请输入搜索内容");
        historyDataBaseInfo = HistoryCxscDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new XMZZAdapter(this);
        recycler.setLayoutManager(managerrl);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // Footer kept so showLoadingMoreView and endLoadingMore can toggle its visibility
        // directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        // Tapping a result opens its detail page in the web view activity, with the user token and
        // the item's id as query parameters.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                String url = "";
                CXEntity.Item listBean = (CXEntity.Item) data;
                url = "https://m.app.example/projectDetail?token=" + mSh.getUserToken() +"&project_id="+ listBean.id;
                Log.i("CoolAskWebView", "project_id=" + listBean.id);
                X5WebViewActivity.startMyPj(SearchCXSCActivity.this, false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        // The presenter loads the saved history and hands it back through czSearchHistoryData,
        // which draws the tags.
        mPresenter.getSearchHistoryData(this);

    }

    @Override
    protected void doAfterInitView() {
        //虚拟键盘的搜索键触发操作
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(et_search_key);
                    keyword = et_search_key.getText().toString();
                    // Empty input shows a toast and sends no request.
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        new ToastUtil(SearchCXSCActivity.this, "请输入要搜索的项目").show();
                    } else {
                        if (!isclickFx) {
                            //点击软键盘的搜索键也同样执行选择点击顶部搜索的的操作
                            if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                                //最多保留6条搜索历史，不重复存入
                                List<HistoryEntity> content = new ArrayList<>();
                                List<String> strs = new ArrayList<>();
                                // At six or more entries, position 0 is deleted only when a new
                                // keyword is added. With six entries, a new keyword leaves six
                                // after it is added, while a repeated keyword leaves history as is.
                                for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                    content.add(historyDataBaseInfo.queryEntit().get(i));
                                    strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                                }
                                if (!strs.contains(et_search_key.getText().toString())) {
                                    if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                        historyDataBaseInfo.dele2Position(0);
                                    }
                                    // The current size is passed as the position, so the new entry
                                    // goes after all existing ones.
                                    historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                                }

                            } else {
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                            isclickFx = false;
                        }
                        // A submitted keyword always restarts at page 1 with isLoadMore false, so
                        // its results replace the list.
                        page = 1;
                        mPresenter.getSearchFXData(page, count, keyword, false);


                    }
                    return true;
                }
                return false;

            }
        });
        //搜索框输入监听
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit clears shown results. Non-empty text shows the result list and hides
                // the history panel; empty text shows the history and hides the no-result message.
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
    protected void initListener() {
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    protected SearchCXSCPstImpl createPresenter() {
        return new SearchCXSCPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }

    public void showHis(List<HistoryEntity> info) {
        //标签流式布局
        final TagAdapter<HistoryEntity> tagAdapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView inflate_tag = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag,
                        parent, false);
                inflate_tag.setText(o.content);
                return inflate_tag;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // setText also fires the text watcher, which clears results and switches panels
                // before the request below. The text is read from the tag adapter by position, so
                // it matches the tag shown.
                et_search_key.setText(tagAdapter.getItem(position).content);
                keyword = tagAdapter.getItem(position).content;
                page = 1;
                // A tag search does not touch history, because its keyword already came from
                // there.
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
        // The first tag starts out selected.
        tagAdapter.setSelectedList(0);
    }

    @Override
    public void czSearchFXData(int flag, CXEntity entity, boolean isLOadMore) {
        // Flag 0 delivers data. Flag 1 clears the adapter and Flag 2 clears both list and adapter,
        // each only for a fresh search. Any other flag is ignored.
        switch (flag) {
            case 0:
                if (isLOadMore) {
                    // A page shorter than 20 is taken as the last one and sets isMoreComp. For
                    // example, 35 results arrive as 20 and then 15, and the 15-item page sets it.
                    if (entity.list.size() < 20) {
                        isMoreComp = true;
                    }
                    endLoadingMore();
                    // Items are appended to both list and adapter so the two stay in step.
                    list.addAll(entity.list);
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList) entity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A fresh search clears isMoreComp first, so a new keyword can page again
                    // after an earlier one ran out.
                    isMoreComp = false;
                    tv_no_result.setVisibility(View.GONE);
                    if (entity.list.size() < 20) {
                        isMoreComp = true;
                        endLoadingMore();
                        if (entity.list.size() == 0) {
                            tv_no_result.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_result.setVisibility(View.GONE);
                        }
                    }
                    // The old list object is emptied before the field is pointed at the
                    // presenter's list.
                    list.clear();
                    list = entity.list;
                    adapter.setDatas((ArrayList) entity.list);
                    //延迟结束下拉刷新
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);

                }

                break;
            case 1:
                //查询空数据，显示没有结果文字
                // The adapter is cleared and the no-result message shown only for a fresh search,
                // never on load-more, whose page is stepped back instead.
                if (!isLOadMore) {
                    adapter.clear();
                    tv_no_result.setVisibility(View.VISIBLE);
                } else {
                    page--;
                }
                endLoadingMore();
                mSwipeRefreshLayout.endLoadingMore();
                mSwipeRefreshLayout.endRefreshing();
                break;
            case 2:
                if (!isLOadMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                    // list is reassigned from entity.list on fresh results, so it is null-checked
                    // before clearing.
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    adapter.clear();
                } else {
                    isMoreComp = true;
                }
                endLoadingMore();
                mSwipeRefreshLayout.endLoadingMore();
                mSwipeRefreshLayout.endRefreshing();
                break;
            default:

                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back, delete and search views are wired to this listener by the binder.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                showSetDialog();
                break;
            case R.id.tv_search:

                // Same flow as the keyboard search action; only the empty-input toast text
                // differs.
                keyword = et_search_key.getText().toString();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(this, "请输入要搜索的内容").show();
                } else {
                    if (!isclickFx) {
                        if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                            //最多保留6条搜索历史，不重复存入
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            if (!strs.contains(et_search_key.getText().toString())) {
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

    public void showSetDialog() {
        // setdialog holds the result of showDialog; both buttons dismiss through it. Delete also
        // clears the store and redraws the tags from the now-empty query.
        setdialog = new CurrencyDialog.Builder(this)
                .setContentView(R.layout.location_dialog)
                .setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空数据库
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
        // The result code is not checked. The request restarts at page 1 with the current keyword
        // and isLoadMore false, so its results replace the list.
        if (requestCode == EDIT_CODE) {
            page = 1;
            mPresenter.getSearchFXData(page, count, keyword, false);

        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down closes a pending load-more's footer and clears both load-more flags before
        // requesting page 1.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getSearchFXData(page, count, keyword, false);

    }

    /**
     * True once a page shorter than 20 has arrived, until the next fresh search resets it.
     */
    private boolean isMoreComp = false;

    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);

        // Scrolls to the bottom so the newly shown footer is in view.
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束上拉加载更多
     */
    public void endLoadingMore() {
        // Has an effect only while a load is pending, and hides the footer only if it was shown
        // for that load.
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
        // The footer appears only while more pages may exist; otherwise a toast is shown instead.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            // page advances and a request is sent only while more pages may exist, with
            // isLoadMore true so its items are appended.
            page++;
            mPresenter.getSearchFXData(page, count, keyword, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        return false;
    }
}
