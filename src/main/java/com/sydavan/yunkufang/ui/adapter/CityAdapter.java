/*
 * Rows of the indexed city list (IndexableLayout): a grey title row per letter and one row per
 * city with its name. Sorting and grouping by the pinyin of the name is done by IndexableAdapter;
 * the city pickers attach their tap listeners to it.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.modle.CityEntity;
import com.sydavan.yunkufang.view.weight.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityEntity.CityListEntity> {
    private final LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextHolder(mInflater.inflate(R.layout.item_index_title, parent, false), R.id.tv_index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(mInflater.inflate(R.layout.item_text_row, parent, false), R.id.tv_item_title);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity.CityListEntity entity) {
        ((TextHolder) holder).tv.setText(entity == null ? "" : entity.getName());
    }

    private static class TextHolder extends RecyclerView.ViewHolder {
        private final TextView tv;

        private TextHolder(View itemView, int textId) {
            super(itemView);
            tv = itemView.findViewById(textId);
        }
    }
}
