/*
 * Shows the right-hand pane of a two-level category screen as a three-column grid, where group
 * header rows span the full width and sub-category cells take one column each. The rows are built
 * once from the "right" and "ENTITY" fragment arguments while the presenter is created, and the
 * same list is shared by the adapter and the sticky-header decoration. Taps on cells, headers or
 * the pinned title open a search activity with the chosen name. A host can call setData to jump
 * the grid to a row, and header changes are forwarded through the CheckListener given to
 * setListener.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.basesort.BaseFragment;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeHotEntity;
import com.sydavan.yunkufang.modle.entity.sortdetailentity.RightBean;
import com.sydavan.yunkufang.ui.activity.ShopMovieActivity;
import com.sydavan.yunkufang.ui.activity.ShopTypeActivity;
import com.sydavan.yunkufang.ui.adapter.detailadapter.ClassifyDetailAdapter;
import com.sydavan.yunkufang.ui.contract.SortDetailContract;
import com.sydavan.yunkufang.ui.dialog.AlertMessageDialog;
import com.sydavan.yunkufang.ui.listener.CheckListener;
import com.sydavan.yunkufang.ui.listener.RvListener;
import com.sydavan.yunkufang.ui.presenter.SortDetailPstImpl;
import com.sydavan.yunkufang.view.FlexibleLayout;
import com.sydavan.yunkufang.view.ItemHeaderDecoration;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class SortDetailFragment extends BaseFragment<SortDetailPstImpl>
        implements SortDetailContract.SortDetailView,CheckListener,ClassifyDetailAdapter.OnGvItemClickListener,ItemHeaderDecoration.OnXFClickListener {

    private RecyclerView mRv;
    private LinearLayout linear_root;
    private ClassifyDetailAdapter mAdapter;
    /**
     * Flat row list shared by reference with the adapter and the decoration; its indexes are the
     * adapter positions used by the span lookup, the click handler and setData.
     */
    private List<RightBean> mDatas = new ArrayList<>();


    private GridLayoutManager mManager;
    private ItemHeaderDecoration mDecoration;
    private CheckListener checkListener;
    protected FlexibleLayout mFlexibleLayout;

    /**
     * Set when smoothMoveToPosition jumped to a row below the visible range; the scroll listener
     * clears it after one more alignment step toward mIndex.
     */
    private boolean move = false;
    /**
     * Target adapter position of the latest setData call, read again once the jump's scroll
     * completes.
     */
    private int mIndex = 0;
    private View view;
    private LinearLayout root;
    private TextView textView,tv_title;
    private String typeStr = "测试";
    ShopTypeHotEntity entity;

    /**
     * The stored view is handed to the ItemHeaderDecoration when the presenter is built, so it
     * must be set before that point to reach the decoration.
     */
    public void getTopView(View view, LinearLayout linearLayout, TextView textdata){
        this.view = view;
        this.root = linearLayout;
        this.textView = textdata;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_detail;
    }

    @Override
    protected void initCustomView(View contentView) {
        mRv =  contentView.findViewById(R.id.rv);
        linear_root =  contentView.findViewById(R.id.linear_root);
        tv_title =  contentView.findViewById(R.id.tv_title);

        // Opens the type search with whatever text tv_title holds at the moment of the tap.
        linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopTypeActivity.class);
                intent.putExtra("TYPE", "10");
                intent.putExtra("SEARCH", tv_title.getText().toString());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initListener() {
        mRv.addOnScrollListener(new RecyclerViewListener());
    }

    /**
     * Does all grid wiring; it relies on mRv, tv_title and linear_root already being found and on
     * the fragment arguments holding the lists read by initData.
     */
    @Override
    protected SortDetailPstImpl initPresenter() {
        showRightPage(1);
        mManager = new GridLayoutManager(mContext,3);
        // With 3 columns, a title row fills a whole line and others take one cell; rows title, a,
        // b, c, d, title lay out as [title], [a b c], [d], [title].
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mDatas.get(position).isTitle()? 3 : 1;
            }
        });
        mRv.setLayoutManager(mManager);
        mAdapter  = new ClassifyDetailAdapter(mContext,mDatas,new RvListener(){

            @Override
            public void onItemClick(int flag, int position) {
                // Maps the clicked view id to a code: R.id.content gives 2, R.id.root gives 1,
                // anything else 0, and code 0 adds no TYPE extra, so only SEARCH is sent.
                flag = R.id.content == flag?2:R.id.root == flag?1:0;
                Snackbar snackbar = Snackbar.make(mRv, "当前点击的是" + flag + ":" + mDatas.get(position).getName(), Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                view.setBackgroundColor(Color.BLUE);
                TextView mes = (TextView) view.findViewById(R.id.snackbar_text);
                mes.setTextColor(Color.WHITE);
                mes.setTextSize(25);
                Intent intent = new Intent(getActivity(), ShopTypeActivity.class);
                switch (flag) {
                    case 1:
                        intent.putExtra("TYPE", "10");
                        break;
                    case 2:
                        intent.putExtra("TYPE", "3");
                        break;
                }
                intent.putExtra("SEARCH", mDatas.get(position).getName());
                getActivity().startActivity(intent);
            }
        },this);
        mRv.setAdapter(mAdapter);
        // Gets the same mDatas list plus the title views and this fragment, so header clicks come
        // back through onXFItemClick.
        mDecoration = new ItemHeaderDecoration(mContext,mDatas,tv_title,linear_root,this.view,this);
        mRv.addItemDecoration(mDecoration);
        // Passes whatever setListener stored before this point; if it has not been called yet, the
        // decoration receives null.
        mDecoration.setCheckListener(checkListener);
        // Must run after the adapter and decoration exist, because it calls mAdapter.setEntity and
        // mDecoration.setData.
        initData();
        return new SortDetailPstImpl();
    }

    private void initData() {


        // The arguments must exist and carry a non-null "right" list, or the loop below throws.
        ArrayList<ShopTypeHotEntity.CategoryOneArrayBean> rightList = this.getArguments().getParcelableArrayList("right");
        entity = this.getArguments().getParcelable("ENTITY");

        // A header row tagged "0" always leads the list; the loop never adds group 0's own header
        // or children. Groups G0, G1 with two subs and G2 with one sub yield six rows: header "0",
        // header G1, sub, sub, header G2, sub, tagged 0, 1, 1, 1, 2, 2.
        RightBean rightBean = new RightBean("0");
        rightBean.setTag("0");
        rightBean.setTitle(true);
        rightBean.setTitleName("0");
        mDatas.add(rightBean);

        for (int i = 0; i < rightList.size(); i++) {
            RightBean r = new RightBean(rightList.get(i).getTitle());
            if(0 != i){
                r.setTitle(true);
                r.setTitleName(rightList.get(i).getTitle());
                r.setTag(String.valueOf(i));
                mDatas.add(r);
            }

            if(0 != i){
                List<ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean> rl = rightList.get(i).getSub();
                // A null or empty sub list leaves the group with only its header row.
                if(null != rl && rl.size() > 0){
                    for (int j = 0; j < rl.size(); j++) {
                        RightBean r_body = new RightBean(rl.get(j).getTitle());
                        // Children carry their group index as tag and the group title as
                        // titleName, matching their header row.
                        r_body.setTag(String.valueOf(i));
                        String tt = rightList.get(i).getTitle();
                        r_body.setTitleName(tt);
                        r_body.setImgsrc(rl.get(j).getIcon());
                        mDatas.add(r_body);
                    }
                }
            }
            //第0个不添加这行
        }
        // Rows were added straight into the list the adapter holds, so a full refresh is needed
        // for them to appear.
        mAdapter.setEntity(entity);
        mAdapter.notifyDataSetChanged();
        mDecoration.setData(mDatas);
    }

    public void setData(int index){
        mIndex = index;
        // Stops any fling first so the visible-range reads in smoothMoveToPosition are not
        // overtaken by ongoing motion.
        mRv.stopScroll();
        smoothMoveToPosition(index);
    }

    public void setListener(CheckListener checkListener){
        this.checkListener = checkListener;
    }

    /**
     * A row at or above the first visible one is brought to the top by scrollToPosition. A visible
     * row is scrolled up by its child's top offset, e.g. first=4, n=6 uses child 2, and a top of
     * 300 scrolls 300px. A row below the range only becomes visible at the bottom, so move asks
     * the listener to lift it to the top.
     */
    private void smoothMoveToPosition(int n) {
        int firstItem = mManager.findFirstVisibleItemPosition();
        int lastItem = mManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstItem));
        Log.d("last--->", String.valueOf(lastItem));
        if(n <= firstItem){
            mRv.scrollToPosition(n);
        }else if(n <= lastItem){
            Log.e("pos---->", String.valueOf(n) + "VS" + firstItem);
            int top = mRv.getChildAt(n - firstItem).getTop();
            Log.e("top---->", String.valueOf(top));
            mRv.scrollBy(0, top);
        }else{
            mRv.scrollToPosition(n);
            move = true;
        }
    }

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // After a flagged jump comes to rest, smooth-scrolls by the target child's top offset
            // so it lines up with the top edge.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                // The target may still lie outside the laid-out children, in which case no
                // adjustment is made.
                if (n >= 0 && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    mRv.smoothScrollBy(0, top);
                }
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Either callback can consume the flag; whichever runs first after the jump clears it
            // and does the single alignment.
            if(move){
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                if(n >= 0 && n < mRv.getChildCount()){
                    int top = mRv.getChildAt(n).getTop();
                    mRv.scrollBy(0, top);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showToast(String msg) {
    }
    @Override
    public void showToast(int resId) {
    }
    @Override
    public void showLoadingDialog(String msg) {
    }
    @Override
    public void showLoadingDialog(int resId) {
    }
    @Override
    public void dismissLoading() {
    }
    @Override
    public void showAlertDialog(String msg, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener, AlertMessageDialog.OnCancelListener onCancelListener) {
    }
    @Override
    public void showAlertDialog(int resId, boolean isShowCancel, AlertMessageDialog.OnEnterListener onEnterListener, AlertMessageDialog.OnCancelListener onCancelListener) {
    }
    @Override
    public void dismissAlertDialog() {
    }
    @Override
    public void setIsReceiveScanResult(boolean val) {
    }

    @Override
    public void check(int pos, boolean isScrossFragment) {
        // Requires setListener to have been called, otherwise this dereferences null.
        checkListener.check(pos,isScrossFragment);
    }

    @Override
    public void getData(int newState, List<ShopTypeEntity> shopTypeArray) {

    }

    @Override
    public void itemClick(ShopTypeHotEntity.CategoryOneArrayBean.CategoryTwoArrayBean entityItem, int flag) {

        // The id must be numeric or parseInt throws; id 4 goes to ShopMovieActivity and any other
        // to ShopTypeActivity, both with TYPE "10".
        if (Integer.parseInt(entityItem.getId()) == 4) {
            Intent intent = new Intent(getActivity(), ShopMovieActivity.class);
            intent.putExtra("TYPE", "10");
            intent.putExtra("SEARCH", entityItem.getTitle());
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ShopTypeActivity.class);
            intent.putExtra("TYPE", "10");
            intent.putExtra("SEARCH", entityItem.getTitle());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onXFItemClick(String str) {
        Log.e("aaaa",str);
        Intent intent = new Intent(getActivity(), ShopTypeActivity.class);
        intent.putExtra("TYPE", "10");
        intent.putExtra("SEARCH", str);
        getActivity().startActivity(intent);
    }
}
