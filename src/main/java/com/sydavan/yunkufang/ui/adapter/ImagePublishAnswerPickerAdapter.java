/*
 * The photo grid of an answer to a forum question: chosen photos plus an add tile while fewer than
 * the cap are chosen, taps reported with the position or IMAGE_ITEM_ADD (-1). It is
 * ImagePickerAdapter under the name this screen uses.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import java.util.List;

public class ImagePublishAnswerPickerAdapter extends ImagePickerAdapter {

    public ImagePublishAnswerPickerAdapter(Context context, List<String> data, int maxImgCount) {
        super(context, data, maxImgCount);
    }
}
