/*
 * One row of an indexed list as IndexableLayout shows it: either a group title (the letter's
 * title, or a header section's title) or a content row carrying the entity, its pinyin, its
 * letter and its position in the list the screen handed over (-1 for rows of a header section).
 */
package com.sydavan.yunkufang.view.weight;

public class EntityWrapper<T> {

    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final int itemType;
    private final String index;
    private final String indexTitle;
    private final String pinyin;
    private final T data;
    private final int originalPosition;
    /**
     * The header section the row belongs to, or null for rows of the main list.
     */
    private final IndexableHeaderAdapter<?> header;

    EntityWrapper(int itemType, String index, String indexTitle, String pinyin, T data,
                  int originalPosition, IndexableHeaderAdapter<?> header) {
        this.itemType = itemType;
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
        this.header = header;
    }

    public boolean isTitle() {
        return itemType == TYPE_TITLE;
    }

    /**
     * The letter (or header mark) shown in the side index for this row's group.
     */
    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public String getPinyin() {
        return pinyin;
    }

    public T getData() {
        return data;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }

    int getItemType() {
        return itemType;
    }

    IndexableHeaderAdapter<?> getHeader() {
        return header;
    }
}
