/*
 * The photo grid of the review screens (shop or project) and of the store photo albums, where the
 * cap is the number of photos still allowed: chosen photos plus an add tile while fewer than the
 * cap are chosen, taps reported with the position or IMAGE_ITEM_ADD (-1). It is
 * ImagePickerAdapter under the name these screens use.
 */
package com.sydavan.yunkufang.ui.adapter;

import android.content.Context;

import java.util.List;

public class ImagePJPickerAdapter extends ImagePickerAdapter {

    public ImagePJPickerAdapter(Context context, List<String> data, int maxImgCount) {
        super(context, data, maxImgCount);
    }
}
