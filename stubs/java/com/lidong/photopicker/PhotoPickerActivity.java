// Stand-in for lidong's PhotoPicker (not served by any registry): only what the app calls.
// The picker screen: it opens the system's image picker (several at once in MULTI mode), copies each
// chosen image into the app's cache so that it has a readable file (the steps are
// stubs.picker.SystemImagePicker's), and finishes with RESULT_OK and the new files' paths under
// EXTRA_RESULT ("select_result"): at most the count asked for (9 if not given, 1 in SINGLE mode),
// leaving out images the caller already had. Backing out: RESULT_CANCELED.
// The system picker has no camera cell, so show_camera is not used.
package com.lidong.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import stubs.picker.SystemImagePicker;

public class PhotoPickerActivity extends Activity {

    private static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (maxCount() <= 0 || !SystemImagePicker.open(this, maxCount() > 1, PICK)) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private int maxCount() {
        if (getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE) {
            return 1;
        }
        return getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> had = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        ArrayList<String> picked = new ArrayList<>();
        for (Uri uri : SystemImagePicker.chosen(data)) {
            if (picked.size() >= maxCount()) {
                break;
            }
            if ("file".equals(uri.getScheme()) && had != null && had.contains(uri.getPath())) {
                continue;
            }
            String path = SystemImagePicker.toFile(this, uri, "photopicker");
            if (path != null) {
                picked.add(path);
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, picked));
        finish();
    }
}
