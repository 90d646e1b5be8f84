/*
 * Writes a bitmap to a file as a JPEG, as a copy of a picked picture the app can then read by
 * path.
 */
package com.sydavan.yunkufang.framwork.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * Overwrites the file at path; false (and nothing written) for a null bitmap or a write error.
     */
    public static boolean saveFile(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                Log.e(TAG, "cannot write " + path);
                file.delete();
                return false;
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + path, e);
            return false;
        }
    }
}
