/*
 * A Glide transformation that turns a loaded picture by a number of degrees (clockwise for a
 * positive angle), used to show portrait shop photos lying on their side.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RotateTransformation extends BitmapTransformation {

    /**
     * The ID string feeds both hashCode and the disk cache key, so Glide can tell this
     * transformation's cached results apart from those of other transformations.
     */
    private static final String ID = "com.sydavan.yunkufang.framwork.utils.RotateTransformation";

    private final float rotateRotationAngle;

    public RotateTransformation(float rotateRotationAngle) {
        this.rotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateRotationAngle);
        // The matrix rotates about the origin, and createBitmap sizes the result to the rotated
        // bounds, so a 400x300 source turned by 90 gives a 300x400 bitmap; passing true smooths
        // the edges at angles that are not multiples of 90.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hashCode and updateDiskCacheKey all depend only on the angle, so Glide reuses
        // a cached result only when the angle matches.
        return o instanceof RotateTransformation
                && ((RotateTransformation) o).rotateRotationAngle == rotateRotationAngle;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(rotateRotationAngle);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the float's string form; for an angle of 90 that is ID +
        // "90.0".
        messageDigest.update((ID + rotateRotationAngle).getBytes(Charset.forName("UTF-8")));
    }
}
