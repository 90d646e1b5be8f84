/*
 * A dropdown-style popup window that holds a two-column vertical grid RecyclerView for choosing an
 * OilNameBean. The constructor inflates the oil-name layout, binds the RecyclerView field through
 * ButterKnife, sizes the window to its content, and then sets up the grid. Callers show it below
 * an anchor with show(parent, view) and can register an OnSelectListener.
 */
package com.sydavan.yunkufang.ui.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.OilNameBean;

import java.util.List;

public class SelectOilNamePopWindow extends PopupWindow {
    private Context mContext;
    RecyclerView mDialogSelectOilGunRv;
    private OnSelectListener mOnSelectListener;

    public SelectOilNamePopWindow(final Context context) {
        super(context);
        mContext = context;
        LinearLayout mRlSpinnerListRoot = new LinearLayout(context);
        // With a LinearLayout as root, the returned view is that LinearLayout, which now contains
        // the layout's content.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_oil_name_layout, mRlSpinnerListRoot);
        this.setContentView(view);
        // Must run before initView, since the binder is what assigns mDialogSelectOilGunRv, and
        // initView dereferences it.
        ButterKnife.bind(this, view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.spinner_anim);
        // A transparent background lets the inflated layout define the popup's appearance.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        initView();
        initEvent();
    }

    private void initView() {
        //设置Recycle为网格布局，两列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // A span count of 2 gives two vertical columns of items.
        mDialogSelectOilGunRv.setLayoutManager(layoutManager);
    }

    private void initEvent() {
    }


    public void setNoSelected() {

    }

    public void show(View parent, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's top-left is set 10 px left of the anchor and flush with its bottom edge; for
        // example, anchor (200, 300) with height 40 gives (190, 340).
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - 10, location[1] + view.getHeight());
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onGiveUp();

        void onEnter(OilNameBean sexBean);
    }

    public void setOilNameList(List<OilNameBean> oilGunList) {
    }
}
