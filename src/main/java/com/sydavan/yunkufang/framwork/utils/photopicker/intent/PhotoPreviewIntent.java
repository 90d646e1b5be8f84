/*
 * Builds the Intent that opens PhotoPreviewActivity on a list of picked photos, at a given one.
 * Each setter stores one option as an extra; the preview answers with the list that is left
 * (extras "preview_result" and, when ids were given, "preview_resultids").
 */
package com.sydavan.yunkufang.framwork.utils.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.sydavan.yunkufang.framwork.utils.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    /**
     * The photos to show, as paths or URLs.
     */
    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /**
     * The server ids of the photos, in the same order as the paths.
     */
    public void setPhotoIds(ArrayList<String> ids) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTO_IDS, ids);
    }

    /**
     * The position of the photo shown first.
     */
    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }
}
