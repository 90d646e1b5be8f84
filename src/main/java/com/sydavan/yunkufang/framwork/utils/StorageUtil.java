/*
 * Where the app keeps the pictures it makes (camera shots, crops): the app's own picture folder
 * on external storage, or a "Pictures" folder in its private files when there is none (both are
 * shared through the app's FileProvider).
 */
package com.sydavan.yunkufang.framwork.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    private StorageUtil() {
    }

    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
