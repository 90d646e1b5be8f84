// Stand-in for EasyPhotos (not served by any registry): only what the app calls.
// How the album would draw its thumbnails (the app's GlideEngine implements it). The stand-in's
// album is the system picker, which draws its own, so EasyPhotos only keeps the engine.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
