/*
 * Search screen for orders (PTOrderEntity items). A keyword is typed or picked from a history tag
 * cloud. Typed keywords are saved to a local history store kept at about six entries. The
 * presenter is then asked for a page of matching orders. Results come back through czSearchFXData,
 * which either replaces the rows (first page or pull-to-refresh) or appends them (load more), so
 * page, isMoreComp and the two loading flags are shared state across these callbacks. Row buttons
 * arrive in onOperate, and the custom keyboard callbacks click and delete edit the password field
 * built by pwdDialog.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.sydavan.yunkufang.framwork.adapter.base.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.database.ptorder.HistoryEntity;
import com.sydavan.yunkufang.framwork.database.ptorder.HistoryPtDataBaseInfo;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.PTOrderEntity;
import com.sydavan.yunkufang.ui.adapter.OrderAllAdapter;
import com.sydavan.yunkufang.ui.contract.SearchPTContract;
import com.sydavan.yunkufang.ui.dialog.CommonDialog;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.dialog.zf.CustomerKeyboard;
import com.sydavan.yunkufang.ui.presenter.SearchPTPstImpl;
import com.sydavan.yunkufang.view.weight.BGARefreshScrollingUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * Acts as the presenter's view, the row button listener, the click target for bound views, the
 * refresh/load-more delegate and the custom keyboard listener, so all these callbacks share the
 * fields below.
 */
public class SearchPTActivity extends BaseActivity<SearchPTPstImpl> implements SearchPTContract.SearchPTView, OrderAllAdapter.OnStateClickListener, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, CustomerKeyboard.CustomerKeyboardClickListener {

    /**
     * Package-private view fields are filled by SearchPTActivity$$ViewBinder during
     * ButterKnife.bind in doBeforeInitView; they are null before that and after unbind.
     */
    RecyclerView recycler;
    BGARefreshLayout mSwipeRefreshLayout;
    TagFlowLayout tagFlowLayout;
    TagFlowLayout tag_fx;
    ImageView img_back;
    EditText et_search_key;
    LinearLayout linear_search;
    TextView tv_no_result;
    TextView tv_search;
    LinearLayout linear;
    /**
     * One-based page number sent to the presenter as a string; set to 1 for every new search and
     * for pull-to-refresh, raised by one for each load-more and lowered again when one fails.
     */
    private int page = 1;
    /**
     * Page size sent with every request; the last-page check in czSearchFXData compares against a
     * literal 20, so changing this alone does not move that check.
     */
    private int count = 20;
    private OrderAllAdapter adapter;
    BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;
    /**
     * This flag and mIsLoadingMore are set together when a load-more starts, and are cleared by
     * endLoadingMore or when appended results arrive.
     */
    private boolean mIsShowLoadingMoreView;
    private boolean mIsLoadingMore;
    View mLoadMoreFooterView;
    /**
     * Mirrors the rows shown: replaced by a first page, appended by load-more, emptied on flag 2.
     */
    List<PTOrderEntity.Item> list = new ArrayList<>();
    public HistoryPtDataBaseInfo historyDataBaseInfo;
    CurrencyDialog setdialog;
    private ImageView img_del;
    private String keyword;
    private String pwd;
    private TextView tv_ts;
    private EditText et_pwd;
    private CommonDialog.Builder builder;
    private CustomerKeyboard mCustomerKeyboard;
    private String entityid;
    private PopupWindow mTSPopupWindow;
    private ImageView checkBox;
    private int tjposition;
    /**
     * One-shot marker set before opening a confirm-receipt or refund page, so that onResume
     * triggers an automatic refresh when the user comes back.
     */
    private boolean isPush;
    /**
     * True once a page with fewer than 20 rows has arrived; load-more then shows a toast instead
     * of the footer.
     */
    private boolean isMoreComp = false;
    /**
     * While false, a typed search is recorded into the history store before the request is sent.
     */
    private boolean isclickFx;
    private PTOrderEntity.Item item;
    SharePrefHelper mSh;
    /**
     * Request code checked in onActivityResult; any result carrying it repeats the current search.
     */
    private static final int EDIT_CODE = 14;

    /**
     * The layout must be set before ButterKnife.bind so that the binder can find the ids, and
     * binding must come before initView, which uses linear, recycler and the other bound views.
     */
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // 设置margin
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the top bar down by the status bar height, so it is not drawn under the status
        // bar.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        et_search_key.setHint("请输入商品名称");
        // Local history store, used below for reading, appending, trimming and clearing saved
        // keywords.
        historyDataBaseInfo = HistoryPtDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();

        //初始化适配器
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new OrderAllAdapter(this, this);
        recycler.setLayoutManager(managerrl);
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_30);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        // The footer is kept so that showLoadingMoreView and endLoadingMore can toggle its
        // visibility directly.
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");
        mSwipeRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // A row tap opens the order detail web page, with the user's token and the row's
                // order_id passed as query parameters.
                PTOrderEntity.Item item = (PTOrderEntity.Item) data;
                String url = "https://m.store.example/goods_order_detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                Log.i("CoolAskWebView", url);
                X5WebViewActivity.startMyPj(SearchPTActivity.this, false, url);
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });
        /**获取搜索历史**/
        mPresenter.getSearchHistoryData(this);

    }

    @Override
    protected void doAfterInitView() {
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; any other action returns false, so the
                // editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//按下软键盘的搜索，事件处理写这里
                    KeyboardUtils.hideKeyboard(et_search_key);
                    keyword = et_search_key.getText().toString();
                    // An empty keyword only shows a toast and sends no request.
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        new ToastUtil(SearchPTActivity.this, "请输入要搜索的商品名称").show();
                    } else {
                        if (!isclickFx) {
                            //输入的时候
                            if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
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
                                // With an empty store, size() is 0, so the keyword goes in at
                                // index 0.
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(), keyword);
                            }
                            isclickFx = false;
                        }

                        // A new keyword starts from the first page; the final false marks it as
                        // not a load-more, so czSearchFXData replaces the rows instead of
                        // appending.
                        page = 1;
                        //搜索分销商品
                        mPresenter.getSearchFXData(page + "", count + "", "", keyword,false);
                    }
                    // Returning true consumes the search action.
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
                // Any edit clears the shown rows. Non-empty text shows the result list, and empty
                // text switches back to the history panel and hides the no-result message.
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
        // Makes this activity receive both pull-to-refresh and load-more callbacks.
        mSwipeRefreshLayout.setDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes isPush once. A 500 ms delay on the main looper then starts a refresh, which
        // runs onBGARefreshLayoutBeginRefreshing and reloads page 1.
        if (isPush) {
            isPush = false;
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    /**触发自动刷新**/
                    mSwipeRefreshLayout.beginRefreshing();
                }

            }.sendEmptyMessageDelayed(0, 500);
        }

    }

    @Override
    protected SearchPTPstImpl createPresenter() {
        return new SearchPTPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        // Presenter callback carrying the stored history entries.
        showHis(info);
    }


    /**
     * Builds the tag cloud from info. A tag click looks its entry up by position in info, the
     * list the tags were drawn from.
     */
    public void showHis(final List<HistoryEntity> info) {
        final TagAdapter<HistoryEntity> adapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView view = (TextView) LayoutInflater.from(App.getMContext()).inflate(R.layout.item_tag,
                        parent, false);
                view.setText(o.content);
                return view;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideKeyboard(et_search_key);
                // Putting the text in the field also fires the TextWatcher, which clears the rows
                // and shows the result list before the request goes out.
                et_search_key.setText(info.get(position).content);
                keyword = info.get(position).content;
                // A tag search starts from the first page with isMore false and does not touch
                // the history store.
                page = 1;
                mPresenter.getSearchFXData(page + "", count + "", "", keyword,false);
                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        // Marks the first tag as selected when the cloud is built.
        adapter.setSelectedList(0);

    }

    @Override
    public void czSearchFXData(int flag, PTOrderEntity entity,boolean isMore) {
        switch (flag) {
            case 0:
                if(isMore){
                    // A short page marks the end. Example: 20 rows leaves more pages possible,
                    // while 13 rows sets isMoreComp, so the next load-more shows a toast instead
                    // of the footer.
                    if (entity.list.size() < 20) {//服务器返回的item条数小于page
                        isMoreComp = true;
                    }
                    // Runs before the flags are reset below, because endLoadingMore acts only
                    // while mIsLoadingMore is still true.
                    endLoadingMore();
                    list.addAll(entity.list);
                    mIsLoadingMore = false;
                    mIsShowLoadingMoreView = false;
                    adapter.addDatas((ArrayList<PTOrderEntity.Item>) entity.list);
                    mSwipeRefreshLayout.endLoadingMore();
                }else {
                    // A fresh first page clears the end marker, so load-more works again unless
                    // this page is itself short.
                    isMoreComp = false;
                    if (entity.list.size() < 20) {//服务器返回的item条数小于page
                        isMoreComp = true;
                        endLoadingMore();
                        // An empty first page shows the no-result text. A full page of 20 rows
                        // leaves tv_no_result as it was.
                        if (entity.list.size() == 0) {
                            tv_no_result.setVisibility(View.VISIBLE);
                        } else {
                            tv_no_result.setVisibility(View.GONE);
                        }

                    }
                    list.clear();
                    // From here on, list is the response's own list object, so later load-more
                    // pages are added into it.
                    list = entity.list;
                    adapter.setDatas((ArrayList<PTOrderEntity.Item>) entity.list);
                    // The no-argument Handler posts to the looper of the calling thread; the
                    // refresh indicator is hidden 800 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
                break;
            case 1:
                // A failed load-more keeps the rows already shown.
                if(!isMore){
                    tv_no_result.setVisibility(View.VISIBLE);
                    adapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                } else {
                    endLoadingMore();
                    mIsShowLoadingMoreView = false;
                    mSwipeRefreshLayout.endLoadingMore();
                    page = page - 1;
                }
                break;
            case 2:
                if(!isMore){
                    tv_no_result.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    adapter.clear();
                    mSwipeRefreshLayout.endRefreshing();
                } else {
                    isMoreComp = true;
                    endLoadingMore();
                    mIsShowLoadingMoreView = false;
                    mSwipeRefreshLayout.endLoadingMore();
                    page = page - 1;
                }
                break;
        }
    }

    @Override
    public void getSureSh(int flag, FindPwdEntity entity) {

    }

    @Override
    public void getCancleOrder(int flag, String entity) {
        if (flag == 0) {
            /**触发自动刷新**/
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    /**触发自动刷新**/
                    mSwipeRefreshLayout.beginRefreshing();
                }

            }.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onClick(View v) {
        // Called for img_back, tv_search and img_del through the listeners attached by
        // SearchPTActivity$$ViewBinder.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                // This id is the history delete icon in the activity layout; it is bound only as a
                // click target, not to the img_del field.
                showSetDialog();
                break;
            case R.id.tv_search:
                keyword = et_search_key.getText().toString();
                if (StringUtil.isNullOrEmpty(keyword)) {
                    new ToastUtil(this, "请输入要搜索的内容").show();
                } else {
                    // Same history bookkeeping as the IME search path: duplicate text is not added
                    // again, and the oldest entry is trimmed at six before an add.
                    if (!isclickFx) {
                        //输入的时候
                        if (historyDataBaseInfo.queryEntit() != null && historyDataBaseInfo.queryEntit().size() > 0) {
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
                    mPresenter.getSearchFXData(page + "", count + "", "", keyword,false);
                }
                break;
        }
    }

    /**
     * Confirmation dialog. tv_del empties the history store and redraws the tags from the
     * now-empty store; tv_cancle only closes the dialog.
     */
    public void showSetDialog() {
        setdialog = new CurrencyDialog.Builder(this).setContentView(R.layout.location_dialog).setOnClickListener(R.id.tv_del,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code for EDIT_CODE reruns the current
        // keyword search.
        if (requestCode == EDIT_CODE) {
            mPresenter.getSearchFXData(page + "", count + "", "", keyword, false);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        endLoadingMore();
        mIsShowLoadingMoreView = false;
        mIsLoadingMore = false;
        page = 1;
        mPresenter.getSearchFXData(page + "", count + "", "", keyword,false);
    }


    /**
     * Switches the holder into its loading-more state, shows the footer and scrolls to the bottom
     * so the footer is in view.
     */
    private void showLoadingMoreView() {
        meiTuanRefreshViewHolder.changeToLoadingMore();
        mLoadMoreFooterView.setVisibility(View.VISIBLE);
        BGARefreshScrollingUtil.scrollToBottom(recycler);
    }

    /**
     * 结束正在加载更多控件的显示
     */
    public void endLoadingMore() {
        // Does nothing unless a load-more is running; the footer is hidden only when
        // showLoadingMoreView actually displayed it.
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
        //刷新加载更多
        if (!isMoreComp) {
            mIsShowLoadingMoreView = true;
            mIsLoadingMore = true;
            showLoadingMoreView();
            // Example: from page 1 this asks for page 2 with isMore true, so the rows are appended.
            page = page + 1;
            mPresenter.getSearchFXData(page + "", count + "", "", keyword, true);
        } else {
            new ToastUtil(this, "加载完成").show();
        }
        return false;
    }
    /**
     * Time of the last accepted cancel tap; with MIN_CLICK_DELAY_TIME, the cancel popup opens at
     * most once per 1000 ms.
     */
    private  long lastClickTime = 0L;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    @Override
    public void onOperate(int flag, PTOrderEntity.Item item, String title) {
        this.item = item;
        switch (flag) {
            case 1:
                if (title.equals("取消")) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        showPopBtn(item.order_id);
                    }
                } else if (title.equals("查看物流")) {
                    String url = "https://m.store.example/goods_express_detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(this, false, url);
                }
                break;
            case 2:
                if (title.equals("付款")) {
                    /**去付款**/
                    Intent intent = new Intent(this, PTSureOrderActivity.class);
                    intent.putExtra("TIME", item.remain_time);
                    intent.putExtra("USERMONEY", item.user_money);
                    intent.putExtra("TOTALMONEY", item.real_money);
                    intent.putExtra("ISUSE", item.is_balance);
                    intent.putExtra("GOODID", item.order_id);
                    intent.putExtra("STATE", 2);
                    startActivity(intent);
                } else if (title.equals("确认收货")) {
                    // Sets up an automatic refresh for when the user returns from the web page.
                    isPush = true;
                    String url = "https://m.store.example/goods_order_detail?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(this, false, url);
                } else if (title.equals("退差额")) {
                    isPush = true;
                    String url = "https://m.store.example/goods_moneyback?token=" + mSh.getUserToken() + "&order_id=" + item.order_id;
                    X5WebViewActivity.startMyPj(this, false, url);
                } else if (title.equals("重新下单")) {
                    String url = "https://m.store.example/groupBooking/goodsDetail?token=" + mSh.getUserToken() + "&id=" + item.goods_id;
                    X5WebViewActivity.startMyPj(this, false, url);
                    // Reorder opens the goods page and closes this search screen.
                    finish();
                }

                break;
            case 3:
                //复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and title as its plain text.
                ClipData clipData = ClipData.newPlainText(null, title);
                cmb.setPrimaryClip(clipData);
                new ToastUtil(this, "复制成功").show();
                break;
        }
    }


    /**
     * Full-screen confirmation popup. Confirm dismisses it and calls reqCancleOrder, whose outcome
     * comes back through getCancleOrder; cancel only dismisses it.
     */
    private void showPopBtn(String order_id) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.order_pt_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);
        //配置监听
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
                mPresenter.reqCancleOrder(order_id);
            }
        });
        //设置消失透明度
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        // Dismissal restores full window opacity, undoing the 0.5 dimming applied just before the
        // popup is shown.
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;//设置透明度
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();


    }

    /**
     * Bottom sheet with a password field fed by the custom keyboard. The system keyboard is
     * suppressed. Confirm passes the order id and the entered password to reqSureSh, whose answer
     * arrives in getSureSh.
     */
    private void pwdDialog(final PTOrderEntity.Item item) {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create().show();
        // Views are looked up only after create().show(), once the dialog content exists.
        et_pwd = (EditText) builder.getView(R.id.et_pwd);
        disableShowSoftInput();
        TextView tv_sure = (TextView) builder.getView(R.id.tv_sure);
        img_del = (ImageView) builder.getView(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                img_del.setVisibility(View.GONE);

            }
        });
        tv_ts = (TextView) builder.getView(R.id.tv_ts);
        ImageView delete_dialog = (ImageView) builder.getView(R.id.delete_dialog);
        //密码框关闭图标
        delete_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwd = et_pwd.getText().toString();
                if (StringUtil.isNullOrEmpty(pwd)) {
                    new ToastUtil(SearchPTActivity.this, "密码不能为空").show();
                } else {
                    builder.dismiss();
                    mPresenter.reqSureSh(item.order_id, pwd);
                }
            }
        });

        TextView tv_forget_pwd = (TextView) builder.getView(R.id.tv_forget_pwd);
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_pwd.setText("");
                Intent foIntent = new Intent(SearchPTActivity.this, ForgetPwdActivity.class);
                startActivity(foIntent);
            }
        });
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
    }

    /*
     * 禁止键盘弹出
     */
    public void disableShowSoftInput() {
        // On API 10 and lower, a null input type stops the system keyboard. Newer versions call
        // setShowSoftInputOnFocus(false) through reflection, and any failure is ignored, which
        // leaves the default behaviour in place.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            et_pwd.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et_pwd, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void click(String number) {
        // The delete icon shows once this press fills the sixth digit and stays shown while the
        // entry is full. Example: "12345" plus "6" sets "123456" with the icon shown.
        String password = et_pwd.getText().toString().trim();
        if (password.length() >= 5) {
            img_del.setVisibility(View.VISIBLE);
        } else {
            img_del.setVisibility(View.GONE);
        }

        // The password is capped at six characters.
        if (password.length() >= 6) {
            return;
        }
        password = password + number;
        et_pwd.setText(password);
    }

    @Override
    public void delete() {
        // An empty field is left alone; otherwise the last character is removed.
        String password = et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        password = password.substring(0, password.length() - 1);
        et_pwd.setText(password);
    }

}
