/*
 * Shows the order's delivery addresses and lets the user switch the order to one of them. initView
 * reads the order id, sets up the list and asks the presenter for addresses. The presenter answers
 * through getAddrList, which fills the adapter or shows the empty text. Tapping a row calls
 * onOperate, which keeps one row selected and remembers it in item. Submit sends that address with
 * the order id through reqEditAddr, and getEditAddr closes the screen on success; adding a new
 * address opens another screen and reloads the list when it returns OK.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.AddrEntity;
import com.sydavan.yunkufang.modle.entity.AddrEntityInfo;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.adapter.ChangeddrAdapter;
import com.sydavan.yunkufang.ui.contract.ChangeAddrContract;
import com.sydavan.yunkufang.ui.presenter.ChangeAddrPstImpl;
import com.sydavan.yunkufang.ui.weiget.SwipeItemLayout;
import com.sydavan.yunkufang.view.OffsetLinearLayoutManager;

import java.util.ArrayList;
import java.util.Map;

public class ChangeAddrActivity extends BaseActivity<ChangeAddrPstImpl> implements ChangeAddrContract.ChangeAddrView, ChangeddrAdapter.OnStateClickListener, View.OnClickListener {
    /**
     * Request code for the new-address screen; onActivityResult reloads the list only when a
     * result comes back with this code.
     */
    private static final int EDIT_CODE = 0x00c9;

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.rv_thqz)
    RecyclerView rvCoolAsk;

    @Bind(R.id.bl_Refresh)
    BGARefreshLayout blRefresh;

    @Bind(R.id.tv_NoData)
    TextView tvNoData;

    @Bind(R.id.tv_content)
    TextView tv_content;

    @Bind(R.id.linear1)
    RelativeLayout linear;

    private LinearLayoutManager manager;

    private View mLoadMoreFooterView;
    private BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    private ChangeddrAdapter adapter;

    /**
     * Read from the ORDERID extra; stays null when the extra is absent and is then passed as null
     * to both presenter requests.
     */
    private String orderId;
    /**
     * Row chosen in onOperate; null until the first tap, and the submit button refuses to send
     * while it is null.
     */
    private AddrEntity item;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_changeaddr);
        ButterKnife.bind(this);

        // ButterKnife.bind must run first, since linear is only set by binding; a top margin equal
        // to the status bar height keeps the header out from under the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
    }

    @Override
    protected void initView() {
        if(getIntent().hasExtra("ORDERID")){
            orderId = getIntent().getStringExtra("ORDERID");
        }

        // Html.fromHtml turns the br tags into line breaks and the font tags into coloured spans
        // for the second and third rules.
        String secondInfo = "1、更换收货地址会影响物流时效；<br/><font color=\"#EF552B\">2、只有待支付和待发货订单可更换收货地址；</font><br/><font " +
                "color=\"#EF552B\">3、只能在保持原运费价格的基础上更换一次收货地址；</font><br/>4、若因商品换仓、已发货、运费变更等原因导致修改失败，请您谅解";
        tv_content.setText(Html.fromHtml(secondInfo));
        manager = new LinearLayoutManager(App.getMContext());
        manager.setOrientation(OrientationHelper.VERTICAL);

        adapter = new ChangeddrAdapter(this, this);
        rvCoolAsk.setLayoutManager(new OffsetLinearLayoutManager(App.getMContext()));

        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.release_k_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        // 设置正在刷新时的动画资源
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mLoadMoreFooterView = meiTuanRefreshViewHolder.getLoadMoreFooterView();
        meiTuanRefreshViewHolder.setLoadingMoreText("加载更多数据");

        blRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);

        rvCoolAsk.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        rvCoolAsk.setAdapter(adapter);

        // Requested last, after the adapter is attached, so getAddrList can hand the rows to an
        // adapter already on the list.
        mPresenter.reqAddrList(orderId);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ChangeAddrPstImpl createPresenter() {
        return new ChangeAddrPstImpl();
    }

    @Override
    public void onOperate(AddrEntity item, Map<String, LinearLayout> linMap, int position) {
        this.item = item;
        // choiceMap holds the single selected address id under the key ID; if one is stored, its
        // row is deselected in both the view and isSel before the new one is marked. Example:
        // tapping A then B leaves only B selected, and tapping A twice deselects then reselects A.
        if (!StringUtil.isNullOrEmpty(adapter.choiceMap.get("ID"))) {
            linMap.get(adapter.choiceMap.get("ID")).setSelected(false);
            adapter.isSel.put(adapter.choiceMap.get("ID"), false);
        }

        adapter.choiceMap.put("ID", item.address_id);
        adapter.isSel.put(item.address_id, true);
        linMap.get(adapter.choiceMap.get("ID")).setSelected(true);
    }

    @Override
    public void getAddrList(int flag, AddrEntityInfo entity) {
        // Both views are reset first, so only flag 0 leaves the list visible, and only flag 0
        // changes the adapter's rows.
        blRefresh.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        switch (flag) {
            case 0:
                // Flag 0 replaces the adapter's rows; entity.list must be an ArrayList for the
                // cast to succeed.
                adapter.setDatas((ArrayList<AddrEntity>) entity.list);
                break;
            case 1:
            case 2://无数据
                blRefresh.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void getEditAddr(int flag, FindPwdEntity entity) {
        // Only flag 0 closes the screen; any other flag keeps it open with the current selection.
        switch (flag) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_newadd:
                Intent intent = new Intent(this, CreateAddrGLActivity.class);
                startActivityForResult(intent, EDIT_CODE);
                break;
            case R.id.tv_submit:
                // item is set only by onOperate, so submitting before tapping a row shows a prompt
                // instead of sending.
                if(item != null){
                    mPresenter.reqEditAddr(orderId,item.address_id);
                }else{
                    new ToastUtil(this,"请选择要更换的地址").show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled new-address screen, or one that returns any result other than OK, leaves the
        // list as it is.
        if(requestCode == EDIT_CODE && resultCode == RESULT_OK){
            mPresenter.reqAddrList(orderId);
        }
    }
}
