/*
 * Drives a shop search screen. A keyword typed in the edit field, or taken from a history tag or a
 * suggestion tag, goes to the presenter through getDataInfo; results come back through
 * updataShopList and fill a RecyclerView. Submitted keywords are kept in a history table of at
 * most six entries, unless they came from a suggestion tag. Pull-to-refresh asks for page 1 again,
 * and load-more asks for the next page. Like votes keep the tapped row's views in fields until
 * voteCallback reports the outcome. Views must be bound in doBeforeInitView before initView uses
 * them.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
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

public class SearchMainActivity extends BaseActivity<SearchPstImpl> implements SearchContract.SearchView, View.OnClickListener ,
        DemoAdapter.OnEditClickListener,DemoAdapter.OnZanClickListener,DemoAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * Bound by the generated ViewBinder from the layout ids, and set back to null by its unbind.
     */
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

    /**
     * Assigned in initView, then queried again and again to read, append, trim and clear the
     * stored search history.
     */
    public HistoryDataBaseInfo historyDataBaseInfo;
    SharePrefHelper mSh;

    /**
     * Current result page. It is reset to 1 by every fresh result list and incremented before
     * every load-more request.
     */
    private int page = 1;

    /**
     * Last submitted search text, reused by refresh, load-more and the re-search after returning
     * from EditTJActivity.
     */
    private String keyword;

    /**
     * Set true once a result list is null, empty or shorter than the 10 items a page asks for.
     * Load-more then shows a toast instead of the footer.
     */
    private boolean isMoreComp =false;


    /**
     * Entities in display order, used by onItemClick and onWork to map an adapter position to a
     * shop. A fresh search replaces it with the response list, and load-more appends to it.
     */
    List<ShopEntity.ShopItemEntity> list = new ArrayList<>();



    /**
     * Request code for EditTJActivity. onActivityResult matches it to re-run the current search.
     */
    private static final int EDIT_CODE = 14;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    CurrencyDialog setdialog;
    /**
     * Footer taken from the refresh view holder. It is made visible while a load-more page is
     * pending.
     */
    View mLoadMoreFooterView;
    /**
     * 底部加载更多视图是否可见
     */
    private boolean mIsShowLoadingMoreView;
    /**
     * 是否正在加载更多
     */
    private boolean mIsLoadingMore;

    private DemoAdapter adapter;
    List<ShopEntity.ShopItemEntity> entities = new ArrayList<>();
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * Set when a suggestion tag is tapped. The next submitted keyword is not written to history,
     * and the submission clears it.
     */
    private boolean isclickFx;


    @Override
    protected void doBeforeInitView() {
        // The layout has to be inflated before ButterKnife.bind, because the binder looks up every
        // required view by id.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);


    }


    @Override
    protected void initView() {

        // Moves the header container down by the status bar height through its top margin.
        RelativeLayout.LayoutParams relay = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        relay.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(relay);


        et_search_key.setHint("搜索附近店铺");

        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();

        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());

        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        // The activity itself is passed for each of the adapter's constructor arguments.
        adapter = new DemoAdapter(SearchMainActivity.this,SearchMainActivity.this, SearchMainActivity.this);
        recycler.setLayoutManager(managerrl);

        // The refresh header and the load-more footer both come from this holder, so it is
        // configured before it is handed to the refresh layout.
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);


        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);

        recycler.setAdapter(adapter);

        // Loads the history tags and the suggestion tags when the screen opens. Each presenter
        // answers through czSearchHistoryData and czSearchFXData.
        mPresenter.getSearchHistoryData(this);
        mPresenter.getSearchFXData("");

    }

    /**
     * Switches the holder into its loading state, shows the footer and scrolls to the bottom so
     * the footer is on screen.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }
    /**
     * Does nothing unless a load-more is in progress. The footer is hidden only if
     * showLoadingMoreView displayed it, but the loading flag is cleared in both cases.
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
    protected void doAfterInitView() {

        // Only the IME search action is consumed, by returning true. Other actions return false so
        // the default handling still runs.
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideKeyboard(et_search_key);
                        keyword = et_search_key.getText().toString();

                        // An empty keyword only shows a toast, so no request is sent.
                        if (StringUtil.isNullOrEmpty(keyword)){
                             new ToastUtil(SearchMainActivity.this,"请输入要搜索的店铺").show();
                        }else {
                            if (!isclickFx) {
                                if (null != historyDataBaseInfo.queryEntit() && historyDataBaseInfo.queryEntit().size() > 0) {

                                    List<HistoryEntity> content = new ArrayList<>();
                                    List<String> strs = new ArrayList<>();
                                    for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                        content.add(historyDataBaseInfo.queryEntit().get(i));
                                        strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                                    }
                                    // Duplicates are found by exact string match against the
                                    // stored contents.
                                    if (!strs.contains(et_search_key.getText().toString())) {
                                        // Caps the history at six. With six entries, index 0 is
                                        // deleted first, leaving five, and the new keyword is then
                                        // added to make six again.
                                        if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                            historyDataBaseInfo.dele2Position(0);
                                        }

                                        // Passing the current size as the position appends the
                                        // keyword at the end.
                                        historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);

                                    }
                                } else {
                                    historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                                }
                            }
                            isclickFx = false;

                            // Always asks for page 1 with 10 items. isMore is false, so
                            // updataShopList replaces the list instead of appending.
                            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, 1, 10,false);
                        }


                        return true;
                    default:
                        return false;
                }

            }
        });

        // Each text change clears the shown results, including the change made when a tag fills
        // the field. Non-empty text shows the result area. Empty text goes back to the history
        // panel and hides the no-result label.
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // Must run after initView, because the adapter is created there.
        mSwipeRefreshLayout.setDelegate(this);
        adapter.setOnItemClickListener(this);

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
     * Builds a new tag adapter on each call, so it also serves to refresh the tags after the
     * history is cleared.
     */
    public void showHis(final List<HistoryEntity> info) {

        TagAdapter<HistoryEntity> adapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {

                TextView inflate = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag, parent, false);
                inflate.setText(o.content);
                return inflate;
            }
        };
        tagFlowLayout.setAdapter(adapter);

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                KeyboardUtils.hideKeyboard(et_search_key);

                // The text is read at the tapped position from the list the tags were built from.
                // Setting the text fires the TextWatcher, which clears the old results first.
                et_search_key.setText(info.get(position).content);
                keyword = info.get(position).content;

                // Searches directly and does not touch history, because the keyword is already
                // stored.
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, 1, 10,false);

                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Only logs the selected positions.
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        //设置默认选中
        adapter.setSelectedList(0);

    }

    /**
     * Suggestion tags. info is final so the tap listener can read the tapped title from it.
     */
    @Override
    public void czSearchFXData(int flag,final List<FXEntity> info) {


        TagAdapter<FXEntity> adapter = new TagAdapter<FXEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, FXEntity o) {

                TextView inflate = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag, parent, false);
                inflate.setText(o.title);
                return inflate;
            }
        };
        tag_fx.setAdapter(adapter);

        tag_fx.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Flags the next typed submission so it skips the history write. The tap itself
                // never writes history.
                isclickFx = true;
                KeyboardUtils.hideKeyboard(et_search_key);
                et_search_key.setText(info.get(position).title);
                keyword = info.get(position).title;

                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, 1, 10,false);

                return false;
            }
        });
        tag_fx.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        //设置默认选中
        adapter.setSelectedList(0);


    }

    /**
     * flag 0 is a successful response, and isMore tells an appended page from a replacement list.
     * Example: a fresh search returning 7 items sets isMoreComp, hides the no-result label, swaps
     * the adapter data and ends the refresh spinner 800 ms later. flags 1 and 2 clear the adapter
     * and end a pending refresh, on a first-page request only.
     */
    @Override
    public void updataShopList(int flag, ShopEntity entity, boolean isMore) {
        switch (flag) {
            case 0:
                if (isMore) {
                    //获取更多
                    if (entity.list.size() < 10) {
                        // A page shorter than the 10 items asked for is treated as the last one.
                        isMoreComp = true;

                    }
                    endLoadingMore();
                    list.addAll(entity.list);
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    // The adapter and the list field are both grown, so positions stay in step for
                    // onItemClick.
                    adapter.addDatas((ArrayList) entity.list);
                    mSwipeRefreshLayout.endLoadingMore();

                } else {
                    isMoreComp =false;
                    page = 1;
                    if (entity.list.size() < 10) {
                        isMoreComp = true;
                        endLoadingMore();
                        if(entity.list.size() == 0){
                            tv_no_result.setVisibility(View.VISIBLE);
                        }else {
                            tv_no_result.setVisibility(View.GONE);
                        }

                    }
                    list.clear();
                    list = entity.list;

                    adapter.setDatas((ArrayList) entity.list);

                    // The end of the refresh animation is delayed by 800 ms after the data swap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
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

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }

                break;
        }

        // A null response or a null or empty list also marks the results complete and closes any
        // pending load-more.
        if (null != entity) {
            if (null != entity.list) {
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

        // The final visibility depends only on what the adapter holds, so it overrides the
        // visibility set inside the switch.
        if (adapter.getDatas().size() == 0) {
            tv_no_result.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        } else {
            tv_no_result.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        }


    }
    /**
     * State for the one vote in flight, filled by zan_tj and read by voteCallback. A second tap
     * before the callback arrives overwrites it.
     */
    private  String entityid;
    private  ImageView checkBox;
    private  int tjposition;
    TextView  tv_tj;
    /**
     * flag 0 parses the shown count, adds one, and records both the count and the liked state in
     * the adapter maps under the entity id, so rebound rows keep them. flag 1 marks the entity as
     * not liked and re-enables the icon.
     */
    @Override
    public void voteCallback(int flag) {
        switch (flag) {
            case 0:
                int num = Integer.parseInt(tv_tj.getText().toString());
                num += 1;
                tv_tj.setText(num+"");
                adapter.numMap.put(entityid,num+"");
                adapter.zanMap.put(entityid, true);
                checkBox.setImageResource(R.drawable.zan_select);
                new ToastUtil(SearchMainActivity.this,"点赞成功").show();
                break;
            case 1:
                new ToastUtil(SearchMainActivity.this,"点赞失败").show();
                checkBox.setEnabled(true);
                adapter.zanMap.put(entityid, false);
                break;
        }
    }

    /**
     * Wired by the ViewBinder. The search button repeats the IME search path: empty check, history
     * write unless a suggestion was tapped just before, then a request for page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                keyword = et_search_key.getText().toString();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(SearchMainActivity.this, "请输入要搜索的内容").show();
                } else {
                    if (!isclickFx) {
                        if (null != historyDataBaseInfo.queryEntit() && historyDataBaseInfo.queryEntit().size() > 0) {

                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int i = 0; i < historyDataBaseInfo.queryEntit().size(); i++) {
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            if (!strs.contains(et_search_key.getText().toString())) {
                                // Same six-entry cap as the IME search path: the entry at index 0
                                // is dropped before the append.
                                if (historyDataBaseInfo.queryEntit().size() >= 6) {
                                    historyDataBaseInfo.dele2Position(0);
                                }
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);

                            }
                        } else {
                            historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                        }
                    }
                    isclickFx = false;


                    mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, 1, 10,false);
                }


                break;
            case R.id.img_back:
                finish();
                break;
            // The delete icon asks for confirmation before the history is cleared.
            case R.id.img_del:
                showSetDialog();
                break;
        }

    }

    /**
     * Confirming wipes the history table and rebuilds the tags from the now empty query. Both
     * buttons dismiss the dialog held in setdialog.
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
    /**
     * Edit callback from the adapter. It copies the shop's fields for the position into extras and
     * waits for the result under EDIT_CODE.
     */
    @Override
    public void onWork(int position) {



        ShopEntity.ShopItemEntity itemEntity = list.get(position);

            Intent intent = new Intent(SearchMainActivity.this,EditTJActivity.class);
            intent.putExtra("NAME",itemEntity.name);
            intent.putExtra("CITY",itemEntity.city);
            intent.putExtra("LOCA",itemEntity.area);
            intent.putExtra("HEAD",itemEntity.avatar_url);
            intent.putExtra("LON",itemEntity.longitude);
            intent.putExtra("LAT",itemEntity.latitude);
            intent.putExtra("SHOPID",itemEntity.id);
            startActivityForResult(intent,EDIT_CODE);


    }

    /**
     * Stores the tapped row's id, icon, count view and position, then sends the vote with "1". The
     * outcome arrives in voteCallback.
     */
    @Override
    public void zan_tj(String id, ImageView checkBoxx, TextView tv, int position) {
        checkBox = checkBoxx;
        entityid = id;
        tjposition = position;
        tv_tj = tv;
        mPresenter.vote(id, "1");
    }
    /**
     * Any return from EditTJActivity, whatever resultCode it carries, reloads page 1 of the
     * current keyword.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case EDIT_CODE:
                mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, 1, 10,false);
                break;
        }
    }

    /**
     * is_auth is parsed as an int. 0 opens a page through startMyShop and 1 through startMain,
     * each built from the store id, coordinates and user token. Any other value opens nothing.
     */
    @Override
    public void onItemClick(int position) {
        ShopEntity.ShopItemEntity itemEntity = list.get(position);
        switch (Integer.parseInt(itemEntity .is_auth)){
            case 0://未认证
                String s = "https://m.storefront.example/dp_rl?store_id=" + itemEntity.id + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng()+"&token="+mSh.getUserToken();
                X5WebViewActivity.startMyShop(this, s, false, itemEntity.id);
                break;
            case 1://已认证
                String s1="https://m.storefront.example/new_dp_detail?store_id="+itemEntity.id+"&city="+mSh.getCity()+"&token="+mSh.getUserToken()+"&lat="+mSh.getLat()+"&lng="+mSh.getLng();
                X5WebViewActivity.startMain(this,s1 , mSh.getUserToken(), itemEntity.id, itemEntity, false);
                break;
        }

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Closes a pending load-more's footer and clears the load-more state.
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        // Refresh always starts again from page 1, with isMore false so the list is replaced.
        page = 1;
        mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, page, 10,false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // While more pages are expected, the footer is shown and the next page is requested, with
        // isMore true so the result is appended. Once isMoreComp is set, only a toast appears.
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            page++;
            mPresenter.getDataInfo(mSh.getUserToken(), mSh.getLng(), mSh.getLat(), 6, null, mSh.getCity(), keyword, page, 10,true);
        } else {
            new ToastUtil(SearchMainActivity.this, "加载完成").show();
        }

        return false;
    }
    /**
     * Clears the adapter's isFlush flag when it receives a message whose what is 1.
     */
    Handler  handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                adapter.isFlush = false;
            }
        }
    };

}
