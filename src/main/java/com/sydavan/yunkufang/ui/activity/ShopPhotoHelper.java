/*
 * The photo steps shared by the store picture screens (HeaderActivity, TJActivity): a new file for
 * a photo, the camera intent that writes into it (shared through the app's FileProvider), copying
 * an album pick into such a file, and the square crop frame handed to ImageCropActivity (48 px
 * from the screen's sides, centred vertically, as the other store screens frame theirs).
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class ShopPhotoHelper {
    private ShopPhotoHelper() {
    }

    static File newPhotoFile(Context context) {
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "image");
        }
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    static Intent cameraIntent(Context context, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    static Intent albumIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * Copies a picked picture into file; false when it cannot be read.
     */
    static boolean copy(Context context, Uri from, File file) {
        if (from == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static String cropArea(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int left = 48;
        int right = dm.widthPixels - left;
        int top = (dm.heightPixels - right - left) / 2;
        int bottom = top + right - left;
        return left + ", " + top + ", " + right + ", " + bottom;
    }
}
