/*
 * Adapts Glide to the image picker's ImageLoader, loading a path into an ImageView.
 */
package com.sydavan.yunkufang.view;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path,ImageView imageView, int width, int height) {
        // The width and height arguments are ignored, and the same default drawable shows while
        // loading and on error.
        Glide.with(activity).load(path)
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .into(imageView);
    }

    /**
     * Left empty, so clearing the memory cache does nothing here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
