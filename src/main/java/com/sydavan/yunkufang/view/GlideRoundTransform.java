/*
 * A Glide transformation that rounds the corners of a loaded picture by a radius in dp; a radius
 * as large as the picture (90 for the avatars) makes it round. The corners rounded are chosen by
 * CornerType.
 */
package com.sydavan.yunkufang.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Mixed into hashCode and the disk cache key, so the cached results of this transformation are
     * kept apart from those of other transformations.
     */
    private static final String ID = "com.sydavan.yunkufang.view.GlideRoundTransform";

    /**
     * transform never reads the corner type, so all four corners are rounded. The value only takes
     * part in equals, hashCode and the cache key.
     */
    public enum CornerType {
        /**
         * All four corners.
         */
        ALL
    }

    private final int radiusDp;
    private final CornerType cornerType;
    /**
     * The radius in pixels, taken from the system display density. For example, 90 dp at density 3
     * gives 270 px.
     */
    private final float radius;

    public GlideRoundTransform(int radiusDp, CornerType cornerType) {
        this.radiusDp = radiusDp;
        this.cornerType = cornerType;
        this.radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A missing config falls back to ARGB_8888, which can hold the transparent corners.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The result is the same size as the source; outWidth and outHeight are not used. Alpha is
        // turned on so the corners left undrawn stay transparent.
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With the bitmap shader, the round rect paints the source's pixels at their own
        // coordinates, and only inside the rounded outline.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is capped at half the shorter side. Example: 270 px on a 200 x 150 picture
        // becomes 75, so the short sides are fully rounded.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // Detaches the canvas so it no longer draws into the returned bitmap.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Two instances with the same radius and corner type count as equal, so Glide can share
        // their cached results.
        return other.radiusDp == radiusDp && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the UTF-8 text of the ID followed by the radius and the corner type's
        // name, for example the ID then "90ALL".
        messageDigest.update((ID + radiusDp + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
