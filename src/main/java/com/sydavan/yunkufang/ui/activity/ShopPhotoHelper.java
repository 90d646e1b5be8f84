/*
 * The store picture steps shared by HeaderActivity and TJActivity. choose offers the camera or the
 * album; the photo lands in a new file (the camera writes into it through the app's FileProvider,
 * an album pick is copied into it) and is cropped square in ImageCropActivity (48 px from the
 * screen's sides, centred vertically, as the other store screens frame theirs). The screen hands
 * its activity results to onResult, which answers true once the crop is done and the "uploading"
 * dialog shows; the screen then fetches upload credentials and passes them to upload, which sends
 * the file off the main thread into the store pictures folder. Back on the main thread the dialog
 * closes, the screen hears the picture's address (null when the upload failed, after which a toast
 * says so) and, on success, the picture is shown in the screen's image view. The three request
 * codes are the screen's first one and the two after it.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.util.ProviderUtil;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class ShopPhotoHelper {

    interface OnUploaded {
        /**
         * The uploaded picture's address, or null when the upload failed.
         */
        void onUploaded(String url);
    }

    private final Activity activity;
    private final int takeCode;
    private final int pickCode;
    private final int cropCode;
    private final ImageView target;
    private final Handler main = new Handler(Looper.getMainLooper());
    private File photoFile;
    private boolean uploading;

    ShopPhotoHelper(Activity activity, int firstRequestCode, ImageView target) {
        this.activity = activity;
        this.takeCode = firstRequestCode;
        this.pickCode = firstRequestCode + 1;
        this.cropCode = firstRequestCode + 2;
        this.target = target;
    }

    boolean isUploading() {
        return uploading;
    }

    /**
     * Offers the camera or the album.
     */
    void choose() {
        IosBottomMenuUtil.showIosBottomPop(activity, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
            @Override
            public void onBottomFirst() {
                photoFile = newPhotoFile(activity);
                activity.startActivityForResult(cameraIntent(activity, photoFile), takeCode);
            }

            @Override
            public void onBottomSecond() {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickCode);
            }
        });
    }

    /**
     * Takes an activity result that came back RESULT_OK. True when it was the crop: the upload
     * is then under way and the screen fetches the upload credentials.
     */
    boolean onResult(int requestCode, Intent data) {
        if (requestCode == takeCode) {
            crop();
        } else if (requestCode == pickCode && data != null) {
            photoFile = newPhotoFile(activity);
            if (copy(activity, data.getData(), photoFile)) {
                crop();
            } else {
                new ToastUtil(activity, "图片读取失败").show();
            }
        } else if (requestCode == cropCode) {
            uploading = true;
            CustomProgress.showNoBack(activity, "正在上传，请稍后", null);
            return true;
        }
        return false;
    }

    /**
     * Uploads the cropped photo with the credentials the screen fetched (code 0 and sts when it
     * got them; otherwise the upload is given up).
     */
    void upload(int code, final StsEntity sts, final OnUploaded listener) {
        if (code != 0 || sts == null) {
            uploading = false;
            CustomProgress.closePD(activity);
            return;
        }
        final String path = photoFile.getAbsolutePath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String url = UploadHelper.uploadPortrait(sts.SecurityToken, sts.Expiration, "shop", "header",
                        sts.AccessKeyId, sts.AccessKeySecret, path);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        uploading = false;
                        CustomProgress.closePD(activity);
                        if (StringUtil.isNullOrEmpty(url)) {
                            listener.onUploaded(null);
                            new ToastUtil(activity, "图片上传失败，请重新上传").show();
                        } else {
                            listener.onUploaded(url);
                            Glide.with(activity).load(path).into(target);
                        }
                    }
                });
            }
        }).start();
    }

    private void crop() {
        String path = photoFile.getAbsolutePath();
        activity.startActivityForResult(ImageCropActivity.createIntent(activity, path, path, cropArea(activity), false),
                cropCode);
    }

    private static File newPhotoFile(Context context) {
        File dir = context.getExternalFilesDir("image");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "image");
        }
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    private static Intent cameraIntent(Context context, File file) {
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

    /**
     * Copies a picked picture into file; false when it cannot be read.
     */
    private static boolean copy(Context context, Uri from, File file) {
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

    private static String cropArea(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int left = 48;
        int right = dm.widthPixels - left;
        int top = (dm.heightPixels - (right - left)) / 2;
        int bottom = top + right - left;
        return left + ", " + top + ", " + right + ", " + bottom;
    }
}
