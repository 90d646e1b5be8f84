/*
 * Lists the help centre's questions (HelpEntity.HelpItem): the question as the title and the
 * first line of its answer below it. A tap goes through the base adapter's onItemClickListener;
 * the help centre opens the question's web page from there.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import com.sydavan.yunkufang.modle.entity.HelpEntity;

public class HelpAdapter extends TextRowAdapter<HelpEntity.HelpItem> {

    public HelpAdapter(Context context) {
        super(context);
    }

    @Override
    protected String title(HelpEntity.HelpItem item) {
        return item.question;
    }

    @Override
    protected String subtitle(HelpEntity.HelpItem item) {
        return item.answer;
    }
}
