/*
 * Lists the messages of one category in a pull-to-refresh list with paging, and marks a message
 * read when it is opened. initView reads the category from the ID extra, sets the title and asks
 * for the first page. After that, the refresh and load-more callbacks drive page and the isMore
 * flag sent to the presenter. getMsgList replaces or appends rows depending on isMore and switches
 * between the list and the empty-data text. A row tap stores the row and its two TextViews, asks
 * the presenter to mark it read and routes by the message url, and getReadMsg later restyles those
 * stored views.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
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
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.MsgEntity;
import com.sydavan.yunkufang.ui.adapter.MsgListAdapter;
import com.sydavan.yunkufang.ui.contract.MsgListContract;
import com.sydavan.yunkufang.ui.presenter.MsgListPstImpl;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseActivity<MsgListPstImpl> implements MsgListContract.MsgListView
        , View.OnClickListener, MsgListAdapter.OnItemListener
        ,BGARefreshLayout.BGARefreshLayoutDelegate
{



    LinearLayout linear_tj;

    RecyclerView recycler_tj;


    TextView tv_nosj;


    BGARefreshLayout mRefreshLayout;



    ImageView img_back;              //返回

    TextView tv_title;



    LinearLayout linear;

    MsgListAdapter adapter;
    /**
     * Message of the last tapped row; getReadMsg uses its id as the key in the adapter's read map.
     */
    MsgEntity.Msg msg;
    /**
     * Source for item taps by position; it must hold the same rows, in the same order, as the
     * adapter.
     */
    List<MsgEntity.Msg> list;

    String store_id;
    boolean status;
    /**
     * Current page number, reset to 1 on refresh and raised by one on each load-more; every
     * request asks for 10 rows.
     */
    private int page = 1;
    /**
     * Title and status views of the last tapped row, kept so the read response can restyle that
     * row.
     */
    private TextView textView;
    private TextView tvbz;

    SharePrefHelper mSh=SharePrefHelper.getInstance();

    public static int READ_MSG_CODE = 3;



    //1，系统公告；2，账户通知；3，互动消息；4，奖励提醒。

    private String type;

    @Override
    protected void doBeforeInitView() {

        this.setContentView(R.layout.activity_msglist1);
        ButterKnife.bind(this);



    }



    @Override
    protected void initView() {
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(this), 0, 0); // 需要设置Margins才会生效  
        linear.setLayoutParams(linearParams);

        if(this.getIntent().hasExtra("SOTREID")){
            store_id=this.getIntent().getStringExtra("SOTREID");
        }


        if(this.getIntent().hasExtra("STORESTATUS")){

            status=this.getIntent().getBooleanExtra("STORESTATUS",false);
        }

        list=new ArrayList<MsgEntity.Msg>();

        if (getIntent().hasExtra("ID")) {
            type = this.getIntent().getStringExtra("ID");

        }

        // Expects ID to be an integer string; a value outside 1 to 4 leaves the title as the
        // layout set it. For example, "2" shows the account-notice title.
        switch (Integer.parseInt(type)) {
            case 1:
                tv_title.setText("系统公告");
                break;
            case 2:
                tv_title.setText("账户通知");
                break;
            case 3:
                tv_title.setText("互动消息");
                break;
            case 4:
                tv_title.setText("奖励提醒");
                break;
        }



        LinearLayoutManager layoutManager=new LinearLayoutManager(App.getMContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //创建适配器对象
        adapter =new MsgListAdapter(MsgListActivity.this,MsgListActivity.this);
        //设置布局管理器到列表
        recycler_tj.setLayoutManager(layoutManager);
        // The pull-down header uses the MeiTuan-style view holder with the app's own pull image
        // and animations.
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
        //为列表设置适配器
        recycler_tj.setAdapter(adapter);

        // Requests the first page of 10 rows with isMore false, so the result replaces the list.
        mPresenter.reqMsgList(type, "1", "10", false);

    }



    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

        // Sends pull-down and load-more gestures to the two BGA callbacks at the end of this
        // class.
        mRefreshLayout.setDelegate(this);
    }

    @Override
    protected MsgListPstImpl createPresenter() {
        return new MsgListPstImpl();
    }



    @Override
    public void getMsgList(int flag, MsgEntity msg, boolean isMore) {

        if(flag==0){


            List<MsgEntity.Msg> listEntity=msg.list;

            // A single row with a null message_id means this page brought no messages. The empty
            // text shows only when the adapter holds nothing, so an empty later page keeps the
            // rows already loaded visible.
            if(listEntity.size()==1&&listEntity.get(0).message_id==null){


                if (adapter.getItemCount() == 0) {
                    recycler_tj.setVisibility(View.GONE);
                    tv_nosj.setVisibility(View.VISIBLE);
                }
                if (isMore) {
                    page--;
                    mRefreshLayout.endLoadingMore();
                }


                // The refresh header is closed 800 ms later through a Handler instead of at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.endRefreshing();
                    }
                }, 800);



            }else{

                // On load-more, rows are added to both the list and the adapter, and the footer is
                // closed. For example, a second page of 10 rows makes a 20-row list.
                if (isMore) {
                    list.addAll(msg.list);
                    adapter.addDatas((ArrayList<MsgEntity.Msg>) listEntity);
                    mRefreshLayout.endLoadingMore();
                } else {

                    if (msg.list.size() == 0) {
                        recycler_tj.setVisibility(View.GONE);
                        tv_nosj.setVisibility(View.VISIBLE);

                    } else {
                        recycler_tj.setVisibility(View.VISIBLE);
                        tv_nosj.setVisibility(View.GONE);
                    }

                    // On refresh, list is replaced by the new page's list, the same object that is
                    // handed to the adapter.
                    list.clear();


                    list=msg.list;

                    adapter.setDatas((ArrayList<MsgEntity.Msg>) listEntity);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshLayout.endRefreshing();
                        }
                    }, 800);
                }
            }

        }else if(flag==1){

            // Flag 1 shows the empty text only when the adapter holds no rows, and closes the
            // refresh header as on success.
            if (adapter.getItemCount() == 0) {
                recycler_tj.setVisibility(View.GONE);
                tv_nosj.setVisibility(View.VISIBLE);
            } else {
                recycler_tj.setVisibility(View.VISIBLE);
                tv_nosj.setVisibility(View.GONE);
            }
            if (isMore) {
                page--;
                mRefreshLayout.endLoadingMore();
            }




            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.endRefreshing();
                }
            }, 800);


        }
    }

    @Override
    public void getReadMsg(int flag, FindPwdEntity entity) {

        // Once the read is confirmed, the message id is recorded as read in the adapter's map and
        // the stored row is greyed, with new badge text and background. This relies on onItemClick
        // having set msg, textView and tvbz beforehand.
        if (flag == 0) {
            adapter.map.put(msg.id, true);
            textView.setTextColor(getResources().getColor(R.color.mainfont80));
            tvbz.setText("已读");
            tvbz.setBackgroundResource(R.drawable.msg_alreadyread_shaper);


            Integer.parseInt(entity.status);

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onItemClick(int position, MsgEntity.Msg msg, TextView tv, TextView tvbz) {

        // Inside this method, msg is the parameter; the field is set from list by position, and
        // that field is what getReadMsg uses.
        this.msg=list.get(position);

        textView=tv;
        this.tvbz=tvbz;



        // The read request is sent before navigation, for every route below.
        mPresenter.reqReadMsg(list.get(position).id);

        // An empty url opens the message detail page in the web view, built from the row's
        // message_id and the category type.
        if (StringUtil.isNullOrEmpty(msg.url)) {

            X5WebViewActivity.startMsg(MsgListActivity.this,
                    true,
                    "https://m.shop.example/news_detail?message_id=" + list.get(position).message_id + "&type=" + type);
            return;
        }



        else if(msg.url.equals("1")){
            // A url of "1" opens MYZDActivity only when a network is available; otherwise a toast
            // asks the user to check the network.
            if(Tools.isNetWork(this)){
                Intent mDocIntent = new Intent(this, MYZDActivity.class);
                startActivity(mDocIntent);
            }else {
                new ToastUtil(this, "呃，网络信号不佳，请检查网络设置").show();
            }

        }else if(msg.url.equals("2")){

            if(Tools.isNetWork(this)){
                // A url of "2" opens JYJLActivity and passes on the store id and status extras
                // this screen received.
                Intent mDocIntent = new Intent(this, JYJLActivity.class);
                mDocIntent.putExtra("SOTREID",store_id);
                mDocIntent.putExtra("STORESTATUS",status);

                startActivity(mDocIntent);
            }else {
                new ToastUtil(this, "呃，网络信号不佳，请检查网络设置").show();
            }



        }else {
            // Any other url is appended to the site base with the user token joined by "&". The
            // token becomes a separate query parameter only when url already contains a "?".
            X5WebViewActivity.startMsg(MsgListActivity.this,
                    true,
                    "https://m.shop.example/"+ msg.url+"&token="+mSh.getUserToken());

        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh always starts again from page 1 with isMore false, so the result replaces the
        // list.
        page = 1;

        mPresenter.reqMsgList(type, page + "", "10", false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is raised before the request, so after a refresh the first load-more asks for
        // page 2 and the next for page 3.
        page++;

        mPresenter.reqMsgList(type, page + "", "10", true);
        return true;
    }
}
