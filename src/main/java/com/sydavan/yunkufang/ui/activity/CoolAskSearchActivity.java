/*
 * Runs a search screen for ask-and-answer threads. A query is entered in the EditText and
 * submitted either with the keyboard's search action or the search button. Each submitted query is
 * saved to a local history store that holds at most six entries. The query is then sent to the
 * presenter as a page number and a page size. Results come back through getCoolAskList and fill a
 * RecyclerView inside a BGARefreshLayout, whose pull-down and pull-up callbacks send the same
 * request again with a reset or advanced page. The saved history is shown as tags, and tapping a
 * tag runs that search again. keyword, page, isMoreComp and the two loading flags are shared
 * between the request paths and the result handler.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.os.Message;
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
import com.sydavan.yunkufang.framwork.database.cool.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.cool.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CoolAskEntity;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.ui.adapter.StudyCoolAskCoolAnswerAdapter;
import com.sydavan.yunkufang.ui.contract.StudyCoolAskCoolAnswerContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.presenter.StudyCoolAskCoolAnswerImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CoolAskSearchActivity extends BaseActivity<StudyCoolAskCoolAnswerImpl> implements StudyCoolAskCoolAnswerContract.StudyView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Result list adapter. It is created in initView and emptied by the text watcher on every edit
     * of the query text.
     */
    private StudyCoolAskCoolAnswerAdapter adapter;
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TagFlowLayout tagFlowLayout;
    TagFlowLayout tag_fx;
    View mLoadMoreFooterView;
    ImageView img_back;
    ImageView img_del;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_no_result;
    TextView tv_search;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Page number sent to the presenter. Pull-down refresh resets it to 1 and load-more increments
     * it. When it is 1, results replace the adapter contents; otherwise they are appended.
     */
    private int page = 1;
    /**
     * Set once a short, empty or missing page arrives. While it is true, pull-up shows a "done"
     * toast instead of the footer.
     */
    private boolean isMoreComp = false;
    CurrencyDialog setdialog;
    public HistoryDataBaseInfo historyDataBaseInfo;//数据库
    /**
     * Gates history saving: a search is recorded only while this is false. Both search paths set
     * it back to false after saving.
     */
    private boolean isclickFx;
    /**
     * Last submitted query. Pull-down refresh and load-more reuse it, so they always repeat the
     * most recent search.
     */
    private String keyword;
    /**
     * 是否正在加载更多
     */
    private boolean mIsLoadingMore;
    /**
     * 是否要显示 LoadingMoreView
     */
    private boolean mIsShowLoadingMoreView;
    SharePrefHelper mSh;
    List<ShopEntity.ShopItemEntity> list = new ArrayList<>();
    LinearLayout linear;

    /**
     * Uses the no-argument constructor, so it is tied to the looper of the thread that builds the
     * activity. A message whose what is 1 clears the adapter's isFlush flag; any other what does
     * nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                adapter.isFlush = false;
            }
        }
    };

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because binding finds each view by id in
        // the content view. initView then dereferences the bound fields.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Adds a top margin equal to the status bar height. The cast requires linear's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(linearParams);
        et_search_key.setHint("请输入搜索内容");
        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(managerrl);
        adapter = new StudyCoolAskCoolAnswerAdapter(this);
        // The second argument enables the load-more footer. Its view is captured below so the
        // loading methods can show and hide it.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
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
                // Builds the detail URL from the clicked row's id plus the user token, then opens
                // it in the web view activity together with the row's title.
                ArrayList<CoolAskEntity.ListBean> datas = adapter.getDatas();
                String id = datas.get(position).getId();
                String url = "https://h5.example/answerList?token=" + mSh.getUserToken() + "&threadId=" + id;
                Log.i("CoolAskWebView", "threadId=" + id);
                X5WebViewActivity.startCoolAskCoolAnswer(CoolAskSearchActivity.this, url, id, datas.get(position).getTitle(), false);

            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        // Requests the saved history. It arrives through czSearchHistoryData, which draws the tag
        // list.
        mPresenter.getSearchHistoryData(this);

    }


    /**
     * Switches the footer to its loading state, makes it visible, and scrolls the list to the
     * bottom so the footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束加载更多
     */
    public void endLoadingMore() {
        // Does nothing unless a load-more is active. The footer is reset and hidden only when
        // showLoadingMoreView made it visible; otherwise just the flag is cleared.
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
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //处理事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard before validating, so it closes even when the input is
                    // empty.
                    KeyboardUtils.hideKeyboard(et_search_key);
                    keyword = et_search_key.getText().toString();
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        new ToastUtil(CoolAskSearchActivity.this, "请输入搜索内容").show();
                    } else {
                        // 搜索内容已存在于搜索历史中则不重复添加
                        if (!isclickFx) {
                            // 保存搜索内容
                            if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                                // content is filled but never read afterwards; only strs takes
                                // part in the duplicate check.
                                List<HistoryEntity> content = new ArrayList<>();
                                List<String> strs = new ArrayList<>();
                                for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                    content.add(historyDataBaseInfo.queryEntit().get(i));
                                    strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                                }
                                // Exact text match. A repeated query is not added again and
                                // leaves the history as it is.
                                if (!strs.contains(et_search_key.getText().toString())) {
                                    // 历史记录满6条时删除最早的一条
                                    if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                        // Trims before adding so the store never exceeds six. For
                                        // example, with six saved, index 0 is removed, five
                                        // remain, and a new keyword is written at index 5.
                                        historyDataBaseInfo.dele2Position(0);
                                    }
                                    historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                                }
                            } else {
                                // Covers an empty or null history result by appending at the
                                // current size.
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                            isclickFx = false;
                        }
                        // A new search starts again at page 1, with a page size of "10".
                        // Returning true below consumes the search action.
                        mPresenter.getSearchList(keyword, "" + (page = 1), "10", false);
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
                // 文本变化时就将接口返回信息清空
                adapter.clear();
                // Non-empty text shows the result area and hides the history panel. Clearing the
                // text reverses this and also hides the no-result label.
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
    protected StudyCoolAskCoolAnswerImpl createPresenter() {
        return new StudyCoolAskCoolAnswerImpl();
    }

    /**
     * flag 0 delivers data. For flags 1 and 2 outside load-more, the adapter is cleared and the
     * no-result label is shown; a failed load-more keeps the rows. The shared checks after the
     * switch then settle the completion flag and list visibility.
     */
    @Override
    public void getCoolAskList(int flag, CoolAskEntity entity, boolean isMore) {
        switch (flag) {
            case 0:
                List<CoolAskEntity.ListBean> items = entity != null && entity.getList() != null ? entity.getList() : new ArrayList<CoolAskEntity.ListBean>();
                if (isMore) {
                    // A load-more page with fewer than 10 items marks the list complete. For
                    // example, 7 items sets isMoreComp, so the next pull-up only shows the toast.
                    if (items.size() < 10) {
                        isMoreComp = true;
                    }
                    // endLoadingMore hides the footer while the flags still say it is showing. The
                    // flags are then cleared unconditionally, and the layout's own loading state
                    // is ended after the append.
                    endLoadingMore();
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<CoolAskEntity.ListBean>) items);
                    mSwipeRefreshLayout.endLoadingMore();
                } else {
                    // A fresh result first clears completion, then sets it again if this page
                    // holds fewer than 10 items.
                    isMoreComp = false;
                    if (items.size() < 10) {
                        isMoreComp = true;
                        endLoadingMore();
                        if (items.size() == 0) {

                            tv_no_result.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_result.setVisibility(View.GONE);
                        }
                    }
                    // Page 1 replaces the list so an earlier query's rows disappear; later pages
                    // append.
                    if (page == 1) {
                        adapter.setDatas((ArrayList<CoolAskEntity.ListBean>) items);
                    } else {
                        adapter.addDatas((ArrayList<CoolAskEntity.ListBean>) items);

                    }
                    // Ends the refresh animation after 800 ms rather than immediately.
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
                    // Outside load-more, the refresh animation is ended with the same 800 ms
                    // delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //结束刷新
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
        }
        // A null entity, a null list or an empty list all mark the list complete and end any
        // pending load-more.
        if (entity != null) {
            if (entity.getList() != null) {
                if (entity.getList().size() == 0) {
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
        // Final visibility follows the adapter's total row count, so it overrides the per-flag
        // choices made above.
        if (adapter.getDatas().size() == 0) {
            tv_no_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_no_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }


    /**
     * Builds a new TagAdapter on every call, so each redraw fully replaces the tags shown.
     */
    public void showHis(List<HistoryEntity> info) {
        //绑定的适配器
        final TagAdapter<HistoryEntity> adapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView tv = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag, parent, false);
                tv.setText(o.content);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // The tapped position is looked up in the tags' own adapter, so the keyword is the
                // one the tag shows.
                et_search_key.setText(adapter.getItem(position).content);
                keyword = adapter.getItem(position).content;
                // A tag's search starts again at page 1, as a typed search does.
                mPresenter.getSearchList(keyword, "" + (page = 1), "10", false);
                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        // Marks the first tag as selected each time the tags are redrawn.
        adapter.setSelectedList(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                // 弹出删除弹窗
                showSetDialog();
                break;
            case R.id.tv_search:
                // 查询结果
                keyword = et_search_key.getText().toString();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(CoolAskSearchActivity.this, "请输入要搜索的内容").show();
                } else {
                    if (!isclickFx) {
                        // 保存搜索内容
                        if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            if (!strs.contains(et_search_key.getText().toString())) {
                                // 历史记录满6条时删除最早的一条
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
                    mPresenter.getSearchList(keyword, "" + (page = 1), "10", false);
                }
                break;
        }
    }

    /**
     * Confirming wipes the history store and redraws the tags from the now-empty query. Cancel
     * only closes the dialog.
     */
    public void showSetDialog() {
        setdialog = new CurrencyDialog.Builder(this).setContentView(R.layout.location_dialog).setOnClickListener(R.id.tv_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                historyDataBaseInfo.clearDataBase();
                showHis(historyDataBaseInfo.queryEntit());
                setdialog.dismiss();
            }
        }).setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setdialog.dismiss();
            }
        }).showDialog();
    }

    //BGARefreshLayoutDelegate
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clears both loading flags and restarts from page 1 with the last keyword.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getSearchList(keyword, "" + page, "10", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The footer is shown only while more pages are expected.
        if (!isMoreComp) {
            //显示LoadMoreview
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            //上拉加载更多
            mPresenter.getSearchList(keyword, "" + page, "10", true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        return false;
    }

}
