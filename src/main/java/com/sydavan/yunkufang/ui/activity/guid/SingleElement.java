/*
 * One line of text on a guide page: the text and its size in sp. A page lists its elements top to
 * bottom.
 */
package com.sydavan.yunkufang.ui.activity.guid;

public class SingleElement {
    public final String text;
    public final float textSizeSp;

    public SingleElement(String text, float textSizeSp) {
        this.text = text;
        this.textSizeSp = textSizeSp;
    }
}
