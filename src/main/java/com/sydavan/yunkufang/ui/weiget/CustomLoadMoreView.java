/*
 * The footer of the store lists that load more on scrolling (BRVAH 3 load-more module). It is one
 * row holding four states, of which the module shows one at a time: loading (a spinner and
 * "正在加载..."), complete (empty, the next page can be asked), end ("没有更多了") and failed
 * ("加载失败，点击重试"; a tap on the row makes the module try again).
 */
package com.sydavan.yunkufang.ui.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CustomLoadMoreView extends BaseLoadMoreView {

    /**
     * The tags link the views built in getRootView to the four getters below, which find them with
     * findViewWithTag on the row. Each tag must therefore be unique within the row; if two views
     * shared one, the first found would be returned.
     */
    private static final String TAG_LOADING = "load_more_loading";
    private static final String TAG_COMPLETE = "load_more_complete";
    private static final String TAG_END = "load_more_end";
    private static final String TAG_FAIL = "load_more_fail";

    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        // Density turns dp into pixels. At density 3 the row is 144 px tall, the spinner 60 px
        // square and the text margin 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        // The FrameLayout stacks the four state views in the same space, each at full size, so
        // whichever is visible fills the row.
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * density)));

        // The loading state is a horizontal row that centres the spinner and its text together.
        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        loading.setTag(TAG_LOADING);
        ProgressBar bar = new ProgressBar(context);
        int barSize = (int) (20 * density);
        loading.addView(bar, new LinearLayout.LayoutParams(barSize, barSize));
        TextView loadingText = label(context, "正在加载...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        loading.addView(loadingText, textParams);
        root.addView(loading, matchParent());

        // The complete state is an empty plain View, so in that state the footer shows as a blank
        // row of the same height.
        View complete = new View(context);
        complete.setTag(TAG_COMPLETE);
        root.addView(complete, matchParent());

        TextView end = label(context, "没有更多了");
        end.setTag(TAG_END);
        root.addView(end, matchParent());

        TextView fail = label(context, "加载失败，点击重试");
        fail.setTag(TAG_FAIL);
        root.addView(fail, matchParent());
        return root;
    }

    /**
     * Builds a new params object on each call, so every child gets its own instance.
     */
    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds the grey 13sp centred text used by the loading, end and fail states.
     */
    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return tv;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // holder.itemView is the root built in getRootView. If no view carries the tag,
        // findViewWithTag returns null.
        return holder.itemView.findViewWithTag(TAG_LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_FAIL);
    }
}
