/*
 * Takes a photo with the device's camera app: dispatchTakePictureIntent makes an empty JPEG file
 * in the app's picture folder and returns the camera intent that writes into it (shared through
 * the app's FileProvider); after the camera returns, getCurrentPhotoPath gives that file and
 * galleryAddPic tells the media scanner about it so the photo shows in the gallery.
 */
package com.sydavan.yunkufang.framwork.utils.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {

    private static final String AUTHORITY = "com.sydavan.yunkufang.provider";

    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File image = new File(dir, name);
        if (!image.exists() && !image.createNewFile()) {
            throw new IOException("cannot create " + image);
        }
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Throws IOException when no camera app is there or the file cannot be made; the callers then
     * tell the user there is no camera.
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new IOException("no camera app");
        }
        File photoFile = createImageFile();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void galleryAddPic() {
        if (currentPhotoPath == null) {
            return;
        }
        File f = new File(currentPhotoPath);
        if (!f.exists()) {
            return;
        }
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(f));
        context.sendBroadcast(scan);
    }
}
