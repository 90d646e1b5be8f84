// Stand-in for EasyPhotos (not served by any registry): only what the app calls.
// createAlbum(...).setCount(n).start(requestCode) opens EasyPhotosActivity, which lets the user
// pick up to n images in the system picker and returns them to the caller's onActivityResult as an
// ArrayList<Photo> under RESULT_PHOTOS. isShowCamera, useWidth and imageEngine are accepted and not
// used (the system picker has no camera cell and draws its own thumbnails; sizes are not read).
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public final class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static final class AlbumBuilder {
        private final Activity mActivity;
        private int mCount = 1;

        private AlbumBuilder(Activity activity) {
            mActivity = activity;
        }

        /** At most this many photos are returned. */
        public AlbumBuilder setCount(int count) {
            mCount = count;
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(mActivity, EasyPhotosActivity.class);
            intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, mCount);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
