/*
 * Runs a nearby-shop search screen: the user types a keyword, the keyword is saved into a local
 * search history, and the presenter's results fill a list in which each shop can be opened or
 * voted on. initView sets up the result list and asks the presenter for history and FX tags, which
 * come back through czSearchHistoryData and czSearchFXData. A keyboard search or a history-tag tap
 * sends reqSearchRl, and the results return through getSearchData. A vote works in two steps: zan
 * saves the tapped row's views and id in fields, then voteCallback updates that row. Typing
 * switches the screen between the history panel and the result area.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.database.rl.HistoryDataBaseInfo;
import com.sydavan.yunkufang.framwork.database.rl.HistoryEntity;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopEntity;
import com.sydavan.yunkufang.ui.adapter.MyRLAdapter;
import com.sydavan.yunkufang.ui.contract.SearchRLContract;
import com.sydavan.yunkufang.ui.dialog.CurrencyDialog;
import com.sydavan.yunkufang.ui.dialog.CustomDialog;
import com.sydavan.yunkufang.ui.presenter.SearchRLPstImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchRLActivity extends BaseActivity<SearchRLPstImpl>  implements SearchRLContract.SearchRLView , MyRLAdapter.OnZanClickListener, View.OnClickListener {

    /**
     * The view fields up to linear are filled by the view binder during ButterKnife.bind in
     * doBeforeInitView, and are null before that call and after unbind.
     */
    RecyclerView recycler;

    SwipeRefreshLayout mSwipeRefreshLayout;

    TagFlowLayout tagFlowLayout;

    TagFlowLayout tag_fx;

    ImageView img_back;

    ImageView img_del;

    EditText et_search_key;

    LinearLayout linear_search;

    TextView tv_no_result;

    LinearLayout linear;

    /**
     * Assigned in showSetDialog and read by that dialog's own button listeners to close it.
     */
    CurrencyDialog setdialog;

    /**
     * Holds the text of the last keyboard-submitted search.
     */
    private String keyword;

    private MyRLAdapter rlAdapter;
    public List<HistoryEntity> showEntities;
    public  HistoryDataBaseInfo historyDataBaseInfo;   //数据库管理
    SharePrefHelper mSh;
    private CustomDialog dialog;

    /**
     * The fields from here to tjposition are set by zan for the row that was tapped last, and
     * voteCallback reads them when the vote result arrives.
     */
    private ImageView checkBox;
    private String entityid;
    TextView tv_rl,tv_tj;
    private int tjposition;

    private int page;
    //商店列表
    List<ShopEntity.ShopItemEntity> shopList;



    /**预处理，在初始化界面之前的时候调用**/
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_rl_search);
        // Must follow setContentView so the views exist when their fields are bound.
        ButterKnife.bind(this);
    }
    /**初始化界面**/
    @Override
    protected void initView() {
        // Adds a top margin equal to the status bar height so the header row sits below the status
        // bar; the cast needs linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

        historyDataBaseInfo = HistoryDataBaseInfo.getInstance(this);
        mSh = SharePrefHelper.getInstance();
        LinearLayoutManager managerrl = new LinearLayoutManager(App.getMContext());
        managerrl.setOrientation(LinearLayoutManager.VERTICAL);
        rlAdapter = new MyRLAdapter(this,this);
        recycler.setLayoutManager(managerrl);
        recycler.setAdapter(rlAdapter);
        rlAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object thisData) {
                // pos indexes shopList, which getSearchData fills from the same list it hands to
                // the adapter, so list rows and positions match; before the first successful
                // search shopList is null.
                ShopEntity.ShopItemEntity entity = shopList.get(pos);
                Intent intent = new Intent(SearchRLActivity.this,MyWebViewActivity.class);
                String url = "";
                // Builds the page address from the shop's id, longitude and latitude and the saved
                // user token, passed as query parameters.
                url = "https://m.shop-search.example/dp_rl?store_id="+entity.id+"&lng="+entity.longitude+"&lat="+entity.latitude+"&token="+mSh.getUserToken();
                intent.putExtra("URL",url);
                startActivity(intent);
            }
        });
        // Both requests answer through the view callbacks czSearchHistoryData and czSearchFXData,
        // which build the tag layouts.
        mPresenter.getSearchHistoryData(this);
        mPresenter.getSearchFXData();
    }

    /**初始化后期内容**/
    @Override
    protected void doAfterInitView() {
        et_search_key.setHint("所搜附近店铺");
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key of the keyboard is handled. Returning true consumes it, and
                // every other action returns false so the system handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = et_search_key.getText().toString();
                    // Empty input only shows a toast and sends no request.
                    if (StringUtil.isNullOrEmpty(keyword)) {
                        ToastUtil util = new ToastUtil(SearchRLActivity.this, "请输入要搜索的店铺");
                        util.show();
                    } else {
                        // The history is read again with queryEntit at each step, so the add sees
                        // the database after the delete before it.
                        if (historyDataBaseInfo.queryEntit()!=null && historyDataBaseInfo.queryEntit().size()>0){
                            List<HistoryEntity> content = new ArrayList<>();
                            List<String> strs = new ArrayList<>();
                            for (int i=0;i<historyDataBaseInfo.queryEntit().size();i++){
                                content.add(historyDataBaseInfo.queryEntit().get(i));
                                strs.add(historyDataBaseInfo.queryEntit().get(i).content);
                            }
                            // The duplicate check is an exact string match against the stored
                            // contents. A new keyword goes in at a position equal to the current
                            // entry count, which is the end of the list.
                            if (!strs.contains(et_search_key.getText().toString())){   //如果不包括当前输入的值就在数据库添加当前输入数据
                                // With six stored entries the oldest, at position 0, is removed first,
                                // leaving five. Adding the new keyword brings the count back to six.
                                if (historyDataBaseInfo.queryEntit().size()>=6){   //如果大于等于6条就去掉第一条数据
                                    historyDataBaseInfo.dele2Position(0);
                                }
                                historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(),keyword);
                            }
                        }else {
                            // With no stored history the keyword becomes the first entry.
                            historyDataBaseInfo.addHistoryName(historyDataBaseInfo.queryEntit().size(),keyword);
                        }
                        // Asks for page 1 with 10 rows. Because isMore is false, getSearchData
                        // replaces the list instead of appending.
                        mPresenter.reqSearchRl(mSh.getUserToken(),mSh.getLng(),mSh.getLat(),9,null,mSh.getCity(), keyword,1,10,false);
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
                // Every edit clears the shown results. Non-empty text shows the result area, and
                // empty text brings back the history panel and hides the no-result label.
                rlAdapter.clear();
                if (!StringUtil.isNullOrEmpty(s.toString())){
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    linear_search.setVisibility(View.GONE);
                }else {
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

    }

    @Override
    protected SearchRLPstImpl createPresenter() {
        return new SearchRLPstImpl();
    }

    @Override
    public void czSearchHistoryData(List<HistoryEntity> info) {
        showHis(info);
    }

    public void showHis(List<HistoryEntity> info){
        // Each history entry is shown as an inflated item_tag TextView holding its content.
        TagAdapter adapter = new TagAdapter<HistoryEntity>(info) {
            @Override
            public View getView(FlowLayout parent, int position, HistoryEntity o) {
                TextView view = (TextView) LayoutInflater.from(App.getMContext())
                        .inflate(R.layout.item_tag, parent, false);
                view.setText(o.content);
                return view;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's text is read by position from the list the tags were built from, so it
                // matches the shown tag. setText runs first and fires onTextChanged,
                // which clears the old results and shows the result area before the request goes
                // out.
                et_search_key.setText(info.get(position).content);
                mPresenter.reqSearchRl(mSh.getUserToken(),mSh.getLng(),mSh.getLat(),9,null,mSh.getCity(), info.get(position).content,1,10,false);
                return false;
            }
        });
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("aaaa", "选中了tag:" + selectPosSet);
            }
        });
        // Marks the first tag as selected when the layout is built.
        adapter.setSelectedList(0);
    }

    @Override
    public void czSearchFXData(List<String> info) {
        // FX tags are built the same way from plain strings; tapping or selecting one only writes
        // a log line.
        TagAdapter adapter = new TagAdapter<String>(info) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView view = (TextView) LayoutInflater.from(App.getMContext())
                        .inflate(R.layout.item_tag, parent, false);
                view.setText(o);
                return view;
            }
        };
        tag_fx.setAdapter(adapter);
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
        adapter.setSelectedList(0);
    }

    @Override
    public void getSearchData(int flag,ShopEntity shopEntity,boolean isMore) {
        // Flag 0 brings shop data and flag 1 brings none. The ArrayList casts need the returned
        // list to be an ArrayList at runtime.
        switch (flag){
            case 0:
                // A further page is appended to both shopList and the adapter; a first page
                // replaces both, so positions stay aligned for onItemClick.
                if (isMore){
                    shopList.addAll(shopEntity.list);
                    rlAdapter.addDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                }else {
                    shopList = shopEntity.list;
                    rlAdapter.setDatas((ArrayList<ShopEntity.ShopItemEntity>) shopEntity.list);
                }
                tv_no_result.setVisibility(View.GONE);
                break;
            case 1:
                // An empty further page keeps the current results; only an empty first page shows
                // the no-result label.
                if(!isMore){
                    tv_no_result.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void voteCallback(int flag) {
        switch (flag){
            case 0:
                // Raises the count shown in the tapped row by one, for example from "12" to "13".
                // parseInt throws if the label is not a plain integer. Writing the count and voted
                // state into the adapter maps keyed by entityid lets the row show them again after
                // it is redrawn.
                int num = Integer.parseInt(tv_rl.getText().toString());
                num++;
                tv_rl.setText(num+"");
                rlAdapter.numMap.put(entityid,num+"");
                rlAdapter.zanMap.put(entityid,true);

                checkBox.setImageResource(R.drawable.zan_select);
                new  ToastUtil(SearchRLActivity.this,"点赞成功").show();
                break;
            case 1:
                new  ToastUtil(SearchRLActivity.this,"点赞失败").show();
                // After a failed vote the row's icon is enabled again and its entry is marked not
                // voted.
                checkBox.setEnabled(true);
                rlAdapter.zanMap.put(entityid,false);
                break;
        }
    }

    @Override
    public void zan(String id, ImageView checkBox , TextView tv, int position) {
        // A second tap before the first callback arrives overwrites these fields, so the result is
        // applied to the newer row.
        this.checkBox = checkBox;
        this.entityid = id;
        this.tjposition = position;
        this.tv_rl = tv;

        mPresenter.vote(id,"1");
    }

    @Override
    public void onClick(View v) {
        // The ids come from the click listeners that the view binder attaches to img_back and
        // img_del.
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.img_del:
                showSetDialog();
                break;
        }
    }

    public void showSetDialog() {
        // Builds the delete-history confirmation dialog; setdialog is assigned once showDialog
        // returns, before any button can be pressed.
        setdialog = new CurrencyDialog.Builder(this)
                .setContentView(R.layout.location_dialog)
                .setOnClickListener(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the database and then rebuilds the history tags from the query
                        // that follows, so the panel empties.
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
