/*
 * Draws one row of root_listview_item for the left column of the two-column pickers (shop
 * category, district, commodity category): the text, and the selected look, which is the
 * highlight text colour on the sub-list's grey background; unselected rows are dark text on
 * white. The tick image is shown only on the selected row.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sydavan.yunkufang.R;

final class RootRows {
    private RootRows() {
    }

    static void bind(Context context, View row, String text, boolean selected) {
        TextView tv = row.findViewById(R.id.item_name_text);
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(selected ? R.color.mainback : R.color.text_color_light_black));
        row.setBackgroundColor(selected ? context.getResources().getColor(R.color.line_color) : 0xFFFFFFFF);
        View tick = row.findViewById(R.id.img_is_choice);
        if (tick != null) {
            tick.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
