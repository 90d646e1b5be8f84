/*
 * Keeps the category page's group title in step with its grid: as the grid scrolls, the title of
 * the group of the first visible row is written into the title bar above the grid, the bar is
 * hidden over the leading group (tag "0", which has no title), and the next group's header row
 * pushes the bar up as it reaches it. When the group changes, the CheckListener is told the
 * group's index so the category column beside can select it. A tap on the extra view given, if
 * any, reports the current group title.
 */
package com.sydavan.yunkufang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.modle.entity.sortdetailentity.RightBean;
import com.sydavan.yunkufang.ui.listener.CheckListener;

import java.util.List;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private static final String LEADING_TAG = "0";

    private List<RightBean> mDatas;
    private final TextView titleView;
    private final LinearLayout titleBar;
    private CheckListener checkListener;
    private String currentTag;
    private String currentTitle;

    public ItemHeaderDecoration(Context context, List<RightBean> datas, TextView titleView,
                                LinearLayout titleBar, View view, final OnXFClickListener listener) {
        this.mDatas = datas;
        this.titleView = titleView;
        this.titleBar = titleBar;
        if (view != null && listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTitle != null) {
                        listener.onXFItemClick(currentTitle);
                    }
                }
            });
        }
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setData(List<RightBean> datas) {
        this.mDatas = datas;
        currentTag = null;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDatas == null || mDatas.isEmpty() || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        if (first < 0 || first >= mDatas.size()) {
            return;
        }
        RightBean bean = mDatas.get(first);
        String tag = bean.getTag();
        currentTitle = bean.getTitleName();

        if (titleBar != null) {
            titleBar.setVisibility(LEADING_TAG.equals(tag) ? View.GONE : View.VISIBLE);
            // The first header of the next group pushes the bar up as it arrives under it.
            float translation = 0;
            int barHeight = titleBar.getHeight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position > first && position < mDatas.size() && mDatas.get(position).isTitle()) {
                    if (child.getTop() < barHeight) {
                        translation = child.getTop() - barHeight;
                    }
                    break;
                }
            }
            titleBar.setTranslationY(translation);
        }
        if (titleView != null && currentTitle != null && !currentTitle.contentEquals(titleView.getText())) {
            titleView.setText(currentTitle);
        }
        if (tag != null && !tag.equals(currentTag)) {
            currentTag = tag;
            if (checkListener != null) {
                try {
                    checkListener.check(Integer.parseInt(tag), false);
                } catch (NumberFormatException ignored) {
                    // Rows with a tag that is not a group index select nothing.
                }
            }
        }
    }

    public interface OnXFClickListener {
        void onXFItemClick(String str);
    }
}
