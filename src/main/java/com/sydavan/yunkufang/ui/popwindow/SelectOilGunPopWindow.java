/*
 * A dropdown-style popup window that holds a three-column vertical grid RecyclerView for choosing
 * an OilGunBean. The constructor inflates the layout, binds the RecyclerView field through
 * ButterKnife, sizes the window to its content, and then configures the grid. Callers position it
 * under an anchor view with show(parent, view). A listener can be registered through
 * setOnSelectListener.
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
import com.sydavan.yunkufang.modle.OilGunBean;

import java.util.List;

public class SelectOilGunPopWindow extends PopupWindow {
    private Context mContext;
    RecyclerView mDialogSelectOilGunRv;
    private SelectOilGunPopWindow.OnSelectListener mOnSelectListener;

    public SelectOilGunPopWindow(final Context context) {
        super(context);
        mContext = context;
        LinearLayout mRlSpinnerListRoot = new LinearLayout(context);
        // Inflating with a LinearLayout as root attaches the layout to that root, so the returned
        // view is the new LinearLayout wrapping the layout's content.
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_oil_gun_layout, mRlSpinnerListRoot);
        this.setContentView(view);
        // Binding must come before initView, because mDialogSelectOilGunRv stays null until the
        // view binder fills it, and setLayoutManager would then throw.
        ButterKnife.bind(this, view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.spinner_anim);
        // A fully transparent background drawable is set so the popup's own layout supplies the
        // look.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        initView();
        initEvent();
    }

    private void initView() {
        //设置Recycle为网格布局，三列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // StaggeredGridLayoutManager with span count 3 lays items out in three vertical columns.
        mDialogSelectOilGunRv.setLayoutManager(layoutManager);
    }

    private void initEvent() {
    }


    public void setNoSelected() {

    }

    public void show(View parent, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup's top-left just below the anchor, shifted 10 px left; for example, an
        // anchor at screen (100, 400) with height 50 shows it at (90, 450).
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - 10, location[1] + view.getHeight());
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onGiveUp();

        void onEnter(OilGunBean sexBean);
    }

    public void setOilGunList(List<OilGunBean> oilGunList) {
    }
}
