// Stand-in for lidong's PhotoPicker (not served by any registry): only what the app calls.
// Opens PhotoPickerActivity; each setter stores one option as an extra.
package com.lidong.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.lidong.photopicker.PhotoPickerActivity;
import com.lidong.photopicker.SelectModel;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setShowCarema(boolean show) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, show);
    }

    /** How many images may be picked this time. */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    public void setSelectModel(SelectModel selectModel) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, selectModel == SelectModel.MULTI
                ? PhotoPickerActivity.MODE_MULTI : PhotoPickerActivity.MODE_SINGLE);
    }

    /** Images the caller already has; picking one of them again does not return it twice. */
    public void setSelectedPaths(ArrayList<String> imagePaths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, imagePaths);
    }
}
