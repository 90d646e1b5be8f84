/*
 * Runs a two-level category picker and returns the chosen category to the caller. initView asks
 * the presenter for the categories, and getCommodityType fills the root list with them. Tapping a
 * root row records that row's id and name, shows the sub panel and builds a new sub adapter over
 * the row's children. The sub adapter calls onWork when a child's button is pressed. onWork sends
 * back the string "root-child" and the child id with RESULT_OK, then closes the screen. A root tap
 * depends on typeEntity, which getCommodityType sets, so the reply must arrive before any tap.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.modle.entity.CommodityTypeBean;
import com.sydavan.yunkufang.ui.adapter.CommodityTypeRootAdapter;
import com.sydavan.yunkufang.ui.adapter.CommodityTypeSubAdapter;
import com.sydavan.yunkufang.ui.contract.CommodityTypeContract;
import com.sydavan.yunkufang.ui.presenter.CommodityTypePstImpl;

import java.util.List;

public class CXCommodityTypeActivity extends BaseActivity<CommodityTypePstImpl> implements CommodityTypeContract.CommodityTypeView, View.OnClickListener, CommodityTypeSubAdapter.OnItemBtnClickListener {
    ListView subListView;
    FrameLayout subLayout;
    ListView rootListView;
    ImageView img_back;
    LinearLayout linear;
    /**
     * Root categories from the last reply with flag 0; it stays null until that reply arrives.
     */
    private List<CommodityTypeBean.DataBean> typeEntity;
    CommodityTypeSubAdapter subAdapter;
    CommodityTypeRootAdapter rootAdapter;
    String commodityType = ""; //一级分类名字
    String commodityChildType = ""; //二级分类名字
    String category_id; //分类ID
    private int selectedPosition; //选中的位置
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_commodity_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Moves the header down by the status bar height so it is not drawn under the bar; the
        // cast requires linear's parent to be a LinearLayout.
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams)linear.getLayoutParams();
        rl.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(rl);
        rootAdapter = new CommodityTypeRootAdapter(this,null);
        rootListView.setAdapter(rootAdapter);
        mPresenter.reqCommodityType();
    }

    @Override
    protected void doAfterInitView() {
        // The sub panel stays hidden until the first root row is tapped.
        subLayout.setVisibility(View.GONE);
        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subListView.setBackgroundColor(getResources().getColor(R.color.line_color));
                subLayout.setVisibility(View.VISIBLE);
                rootAdapter.setSelectedPosition(position);
                rootAdapter.notifyDataSetInvalidated();
                selectedPosition = position;
                // Each tap builds a fresh adapter over the tapped root's children, passing the
                // root position and this activity as the button listener, so onWork only hears
                // from the current root's children.
                subAdapter = new CommodityTypeSubAdapter(CXCommodityTypeActivity.this,typeEntity.get(position).get_child(),position, CXCommodityTypeActivity.this);
                subListView.setAdapter(subAdapter);
                category_id = typeEntity.get(position).getId();
                commodityType = typeEntity.get(position).getCat_name();
                // Uses the first child's name as a default. With no children the name is cleared,
                // so a name from the previous root does not carry over. Example: root A with
                // children [B, C] gives commodityChildType "B".
                if(typeEntity.get(position).get_child() !=null && typeEntity.get(position).get_child().size()>0){
                commodityChildType = typeEntity.get(position).get_child().get(0).getCat_name();
                } else {
                   commodityChildType = "";
                }
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected CommodityTypePstImpl createPresenter() {
        return new CommodityTypePstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getCommodityType(int flag, List<CommodityTypeBean.DataBean> typeEntity) {
        // Only flag 0 replaces the list; any other flag keeps whatever was shown before.
        if(flag==0){
            this.typeEntity = typeEntity;
            rootAdapter.clear();
            rootAdapter.setItems(typeEntity);
        }
    }

    @Override
    public void onWork(CommodityTypeBean.DataBean.ChildBean childBean, ImageView ibtn) {
        subAdapter.notifyDataSetChanged();
        // The child's id overwrites the root id stored on tap. commodityType still holds the
        // tapped root's name, so root "Food" with child "Fruit" returns TYPE "Food-Fruit" and ID
        // equal to the child's id.
        commodityChildType = childBean.getCat_name();
        category_id = childBean.getId();
        String type = commodityType+"-"+commodityChildType;
        Intent intent = new Intent();
        intent.putExtra("TYPE",type);
        intent.putExtra("ID",category_id);
        setResult(RESULT_OK,intent);
        finish();
    }
}
