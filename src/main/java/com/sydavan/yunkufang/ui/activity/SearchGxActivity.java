/*
 * Search screen that shows GxComEntity results in a paged RecyclerView and keeps a tag list of
 * earlier search words. Typing a word or tapping a history tag sets keyword. Every list request
 * goes through mPresenter.reqGxComList with the page, a page size of "10", the keyword and an
 * isMore flag. The presenter answers through getGxComList, which replaces or appends the adapter
 * data. History words are stored in historyDataBaseInfo and redrawn by showHis whenever the
 * presenter returns them. An item's invite tap goes through yq, which keeps that row's views and
 * count so getGxVoteCode can update them when the vote reply comes back.
 */
package com.sydavan.yunkufang.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.Html;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.database.gx.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.gx.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.GxComEntity;
import com.sydavan.yunkufang.ui.adapter.GXAdapter;
import com.sydavan.yunkufang.ui.contract.SearchGxContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.presenter.SearchGxPstImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索公用页面
 */

public class SearchGxActivity extends BaseActivity<SearchGxPstImpl> implements SearchGxContract.SearchGxView, View.OnClickListener, GXAdapter.OnYQClickListener {
    RecyclerView recycler;

    SwipeRefreshLayout mSwipeRefreshLayout;
    TagFlowLayout tagFlowLayout;
    TagFlowLayout tag_fx;
    ImageView img_back;
    ImageView img_del;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_fx;
    TextView tv_no_result;
    LinearLayout linear;
    /**
     * Holds the stored search words; the history tags and the duplicate check both read it through
     * queryEntit.
     */
    public HistoryDataBaseInfo historyDataBaseInfo;
    /**
     * Page number sent as a string to reqGxComList. Pull-to-refresh, searches and tag taps reset it
     * to 1 and load-more increments it.
     */
    private int page = 1;
    /**
     * Set when a load-more is scheduled and cleared by its reply, so one page loads at a time.
     */
    private boolean loadPending;
    private GXAdapter adapter;
    /**
     * Last searched word, set by the keyboard search action or a history tag tap; refresh and
     * load-more reuse it. The first request in initView sends an empty string instead.
     */
    private String keyword;
    CurrencyDialog setdialog;
    /**
     * textView, imageView and vote_num describe the row whose invite was last sent from yq;
     * getGxVoteCode writes into them, so they hold meaningful values only after yq has run.
     */
    TextView textView;
    ImageView imageView;
    int vote_num;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_search_gx);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the top bar below the status bar by using the status bar height as its top
        // margin; the cast needs linear to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(layoutParams);
        tv_fx.setVisibility(View.GONE);
        tag_fx.setVisibility(View.GONE);

        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(this);
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new GXAdapter(this, this);
        recycler.setLayoutManager(managerrl);
        recycler.setAdapter(adapter);
        // Loads page 1 with an empty keyword so the list has content before any search, then
        // requests the history words and the tag_fx words, which arrive through
        // czSearchHistoryData and czSearchFXData.
        mPresenter.reqGxComList(page + "", "10", "", false);
        mPresenter.getSearchHistoryData(this);
        mPresenter.getSearchFXData();
    }

    @Override
    protected void doAfterInitView() {
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(et_search_key);
                    keyword = et_search_key.getText().toString();
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        new ToastUtil(SearchGxActivity.this, "请输入要搜索的店铺").show();
                    } else {
                        if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            // Collects the stored words so the typed text can be checked for a
                            // duplicate before it is saved.
                            for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            if (!strs.contains(et_search_key.getText().toString())) {
                                // Caps the history: when six or more words are stored, the one at
                                // position 0 is deleted first, so six stored words drop to five
                                // before the new word is added.
                                if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                    historyDataBaseInfo.dele2Position(0);
                                }
                                // Uses the current count as the position, so the new word goes
                                // after the existing entries; a word already in the history is not
                                // stored twice.
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                        } else {
                            historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                        }
                        page = 1;
                        mPresenter.reqGxComList(page + "", "10", keyword, false);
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
                // Every edit empties the results and reloads the history. Non-empty text shows the
                // result area and hides the history panel; empty text shows the history panel
                // again and hides the no-result message.
                adapter.clear();
                mPresenter.getSearchHistoryData(SearchGxActivity.this);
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
        initPullRefresh();
        initLoadMoreListener();
    }

    @Override
    protected SearchGxPstImpl createPresenter() {
        return new SearchGxPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }

    public void showHis(List<HistoryEntity> info) {
        // Builds one item_tag TextView per stored word, in the order of info.
        TagAdapter tagAdapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView tv = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag, parent, false);
                tv.setText(o.content);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // Takes the word from the database at the tapped position rather than from info,
                // so it depends on the stored order matching the order the tags were built in.
                et_search_key.setText(historyDataBaseInfo.queryEntit().get(position).content);
                keyword = historyDataBaseInfo.queryEntit().get(position).content;
                page = 1;
                mPresenter.reqGxComList(page + "", "10", keyword, false);
                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        // Marks the first tag as selected; the select listener only logs the chosen positions.
        tagAdapter.setSelectedList(0);
    }

    @Override
    public void czSearchFXData(List<String> info) {
        // Fills tag_fx with the given words, although initView hides it; taps and selections there
        // are only logged.
        TagAdapter tagAdapter = new TagAdapter<String>(info) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag, parent, false);
                tv.setText(o);
                return tv;
            }
        };
        tag_fx.setAdapter(tagAdapter);
        tag_fx.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Log.e("aaaa", "点击了tag:" + position);
                return false;
            }
        });
        tag_fx.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        tagAdapter.setSelectedList(0);
    }

    @Override
    public void getGxComList(int flag, List<GxComEntity> entity, boolean isMore) {
        // flag 0 means results arrived: with isMore false they replace the list (a new search or
        // refresh), with isMore true they are appended as the next page. flag 1 shows the
        // no-result text only for a first page, so an empty or failed load-more keeps the current
        // list and gives its page back. The casts need the presenter to pass ArrayLists.
        if (isMore) {
            loadPending = false;
            if (flag != 0) {
                page--;
            }
        }
        switch (flag) {
            case 0:
                tv_no_result.setVisibility(View.GONE);
                if (!isMore) {
                    adapter.setDatas((ArrayList<GxComEntity>) entity);
                } else {
                    adapter.addDatas((ArrayList<GxComEntity>) entity);
                }
                break;
            case 1:
                if (!isMore) {
                    tv_no_result.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void getGxVoteCode(int flag) {
        // flag 0 counts the vote on screen. With votes_num 4 the row shows a highlighted 5
        // followed by the invited label and switches to the already-invited icon. flag 1 only
        // shows a toast. Both cases depend on the views and count stored by yq.
        switch (flag) {
            case 0:
                vote_num = vote_num + 1;
                imageView.setImageResource(R.drawable.yq_btn_icon_already);
                textView.setText(Html.fromHtml("<font color=" + "#FF9B4E" + ">" + vote_num + "</font>" + "已邀请"));
                new ToastUtil(SearchGxActivity.this, "邀请成功").show();
                break;
            case 1:
                new ToastUtil(SearchGxActivity.this, "已邀请过").show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Reached through the click listeners set when the views are bound: back closes the
        // screen, and img_del opens the dialog that clears the history.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                showSetDialog();
                break;
        }
    }

    /**
     * 设置监听器进行下拉处理
     */
    private void initPullRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Waits three seconds, then resets to page 1, reloads with the current keyword and
                // stops the spinner. The Handler is created on the main thread, so the runnable
                // runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mPresenter.reqGxComList(page + "", "10", keyword, false);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    private void initLoadMoreListener() {
        recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //lastVisibleItem获得RecyclerView滑动时最后一个可见的item的position判断最后一个出现的时候加载更多
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前状态为停止滑动状态SCROLL_STATE_IDLE时
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !loadPending) {
                    loadPending = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            page++;
                            mPresenter.reqGxComList(page + "", "10", keyword, true);
                        }
                    }, 3000);
                }
            }

            /**
             *
             * 滑动时调用
             *
             * @param recyclerView
             * @param dx 水平移动距离
             * @param dy 垂直移动距离
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Records the last visible position on every scroll so onScrollStateChanged can
                // compare it when motion stops; the cast needs the LinearLayoutManager set in
                // initView.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void yq(GxComEntity entity, TextView textView, ImageView imageView) {
        // Only rows whose is_vote parses to 0 send a vote. The row's views and votes_num are
        // stored before the request because getGxVoteCode updates them later. parseInt throws if
        // is_vote or votes_num is not a number.
        if (Integer.parseInt(entity.is_vote) == 0) {
            this.textView = textView;
            this.imageView = imageView;
            vote_num = Integer.parseInt(entity.votes_num);
            mPresenter.reqGxVote(entity.id, "2");
        }
    }

    public void showSetDialog() {
        setdialog = new CurrencyDialog.Builder(this)
                .setContentView(R.layout.location_dialog)
                .setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empties the database, then redraws the history tags from the now empty
                        // query before closing the dialog.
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
}
