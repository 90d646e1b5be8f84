/*
 * The main part of an indexed list (IndexableLayout): the screen's adapter says how title rows
 * (one per letter) and content rows look, and hands over its entities with setDatas. They are
 * sorted by the pinyin (TinyPinyin) of the text they are indexed by and grouped under its first
 * letter, A to Z, with "#" last for anything that does not start with a letter. Taps on rows go to
 * the listeners.
 */
package com.sydavan.yunkufang.view.weight;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    private final List<EntityWrapper<T>> wrappers = new ArrayList<>();
    private List<T> datas;
    private int compareMode = IndexableLayout.MODE_FAST;
    private IndexableLayout layout;
    private OnItemTitleClickListener onItemTitleClickListener;
    private OnItemContentClickListener<T> onItemContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Sorts and groups the entities, shows them, then reports the rows built to the callback.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas;
        buildWrappers();
        if (layout != null) {
            layout.rebuild();
        }
        if (callback != null) {
            callback.onFinished(new ArrayList<>(wrappers));
        }
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.onItemTitleClickListener = listener;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.onItemContentClickListener = listener;
    }

    void attach(IndexableLayout layout, int compareMode) {
        this.layout = layout;
        if (this.compareMode != compareMode) {
            this.compareMode = compareMode;
            buildWrappers();
        }
    }

    List<EntityWrapper<T>> getWrappers() {
        return wrappers;
    }

    OnItemTitleClickListener getOnItemTitleClickListener() {
        return onItemTitleClickListener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return onItemContentClickListener;
    }

    private void buildWrappers() {
        wrappers.clear();
        if (datas == null) {
            return;
        }
        final List<EntityWrapper<T>> contents = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String field = entity == null ? null : entity.getFieldIndexBy();
            String pinyin = toPinyin(field);
            String index = pinyin.isEmpty() || pinyin.charAt(0) < 'A' || pinyin.charAt(0) > 'Z'
                    ? "#" : pinyin.substring(0, 1);
            contents.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, index, index, pinyin, entity, i, null));
        }
        // The sort is stable: in fast mode rows of one letter keep the order they were given in.
        Collections.sort(contents, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                int byIndex = compareIndex(a.getIndex(), b.getIndex());
                if (byIndex != 0 || compareMode != IndexableLayout.MODE_ALL_LETTERS) {
                    return byIndex;
                }
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        String current = null;
        for (EntityWrapper<T> row : contents) {
            if (!row.getIndex().equals(current)) {
                current = row.getIndex();
                wrappers.add(new EntityWrapper<T>(EntityWrapper.TYPE_TITLE, current, current, current, null, -1, null));
            }
            wrappers.add(row);
        }
    }

    private static int compareIndex(String a, String b) {
        if (a.equals(b)) {
            return 0;
        }
        if ("#".equals(a)) {
            return 1;
        }
        if ("#".equals(b)) {
            return -1;
        }
        return a.compareTo(b);
    }

    /**
     * "北京" gives "BEIJING", read by TinyPinyin with the lexicons the screen gave Pinyin.init
     * (the city pickers give the city one, so "长沙" reads "CHANGSHA").
     */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String pinyin = Pinyin.toPinyin(text.trim(), "");
        return pinyin == null ? "" : pinyin.toUpperCase(Locale.US);
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    public interface OnItemContentClickListener<T> {
        /**
         * originalPosition is the position in the list given to setDatas, or -1 for a row of a
         * header section.
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
