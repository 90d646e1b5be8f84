// Stand-in for EasyPhotos (not served by any registry): only what the app calls.
// The album screen: it opens the system's image picker (several at once when more than one may be
// chosen), copies each chosen image into the app's cache so that it has a readable file (the steps
// are stubs.picker.SystemImagePicker's), and finishes with RESULT_OK and the photos (at most the
// count asked for) under EasyPhotos.RESULT_PHOTOS; backing out finishes with RESULT_CANCELED.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import stubs.picker.SystemImagePicker;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        if (count <= 0 || !SystemImagePicker.open(this, count > 1, PICK)) {
            setResult(RESULT_CANCELED);
            finish();
        }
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
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<Photo> photos = new ArrayList<>();
        for (Uri uri : SystemImagePicker.chosen(data)) {
            if (photos.size() >= count) {
                break;
            }
            String path = SystemImagePicker.toFile(this, uri, "easyphotos");
            if (path != null) {
                photos.add(new Photo(uri, path));
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }
}
