/*
 * Crops a photo before it is uploaded (store front, licence, ID card pictures). The caller gives
 * the source file, the file to write, the crop frame as "left, top, right, bottom" in screen
 * pixels and whether the crop is round; createIntent builds that intent. The photo is shown whole
 * (fitted to the screen) under the frame. "确定" cuts out the part of the photo that lies under
 * the frame, round when asked (corners transparent, saved as PNG, else JPEG), writes it to the
 * output file and returns RESULT_OK with the output path (extra OUTPUT_PATH); "取消" and back
 * return RESULT_CANCELED. An unreadable source or a failed write also ends with RESULT_CANCELED
 * and a toast.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ImageCropActivity extends BaseActivity implements View.OnClickListener {

    private static final String EXTRA_SOURCE = "SOURCE_PATH";
    private static final String EXTRA_OUTPUT = "OUTPUT_PATH";
    private static final String EXTRA_AREA = "CROP_AREA";
    private static final String EXTRA_CIRCLE = "CROP_CIRCLE";

    private ImageView img_crop;
    private CropFrameView view_frame;
    private TextView tv_cancel;
    private TextView tv_sure;

    private String sourcePath;
    private String outputPath;
    private boolean circle;
    private Bitmap bitmap;
    /**
     * The crop frame in screen pixels, from the caller's area string.
     */
    private Rect area;

    public static Intent createIntent(Context context, String sourcePath, String outputPath, String cropArea, boolean circle) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(EXTRA_SOURCE, sourcePath);
        intent.putExtra(EXTRA_OUTPUT, outputPath);
        intent.putExtra(EXTRA_AREA, cropArea);
        intent.putExtra(EXTRA_CIRCLE, circle);
        return intent;
    }

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_image_crop);
        img_crop = findViewById(R.id.img_crop);
        view_frame = findViewById(R.id.view_frame);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
    }

    @Override
    protected void initView() {
        sourcePath = getIntent().getStringExtra(EXTRA_SOURCE);
        outputPath = getIntent().getStringExtra(EXTRA_OUTPUT);
        circle = getIntent().getBooleanExtra(EXTRA_CIRCLE, false);
        area = parseArea(getIntent().getStringExtra(EXTRA_AREA));
        if (sourcePath != null) {
            bitmap = BitmapFactory.decodeFile(sourcePath);
        }
        if (bitmap == null) {
            new ToastUtil(this, "图片读取失败").show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        img_crop.setImageBitmap(bitmap);
        view_frame.setFrame(area, circle);
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_sure) {
            Bitmap cropped = crop();
            if (cropped != null && save(cropped)) {
                Intent data = new Intent();
                data.putExtra(EXTRA_OUTPUT, outputPath);
                setResult(RESULT_OK, data);
            } else {
                new ToastUtil(this, "图片裁剪失败").show();
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    /**
     * "l, t, r, b" to a rectangle; null when the text is missing or malformed.
     */
    private static Rect parseArea(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 4) {
            return null;
        }
        try {
            Rect r = new Rect(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
            return r.width() > 0 && r.height() > 0 ? r : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The part of the photo under the frame. The frame is mapped from the screen into the photo
     * through the picture's place in the view; before the view is laid out (or without a frame)
     * the largest centred square of the photo is taken.
     */
    private Bitmap crop() {
        Rect src = null;
        if (area != null && img_crop.getWidth() > 0 && img_crop.getHeight() > 0) {
            int[] loc = new int[2];
            img_crop.getLocationOnScreen(loc);
            RectF frame = new RectF(area.left - loc[0], area.top - loc[1], area.right - loc[0], area.bottom - loc[1]);
            Matrix inverse = new Matrix();
            if (img_crop.getImageMatrix().invert(inverse)) {
                inverse.mapRect(frame);
                src = new Rect(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right), Math.round(frame.bottom));
                if (!src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                    src = null;
                }
            }
        }
        if (src == null || src.width() <= 0 || src.height() <= 0) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int left = (bitmap.getWidth() - side) / 2;
            int top = (bitmap.getHeight() - side) / 2;
            src = new Rect(left, top, left + side, top + side);
        }
        Bitmap out = Bitmap.createBitmap(src.width(), src.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect dst = new Rect(0, 0, src.width(), src.height());
        if (circle) {
            canvas.drawOval(new RectF(dst), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmap, src, dst, paint);
        return out;
    }

    private boolean save(Bitmap cropped) {
        if (outputPath == null) {
            return false;
        }
        File file = new File(outputPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            return cropped.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        img_crop.setImageDrawable(null);
        super.onDestroy();
    }

    /**
     * Darkens the screen around the crop frame and outlines the frame (an oval for round crops).
     */
    public static class CropFrameView extends View {
        private final Paint shade = new Paint();
        private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Rect frame;
        private boolean round;

        public CropFrameView(Context context, AttributeSet attrs) {
            super(context, attrs);
            shade.setColor(0x99000000);
            line.setColor(Color.WHITE);
            line.setStyle(Paint.Style.STROKE);
            line.setStrokeWidth(3);
        }

        private void setFrame(Rect frame, boolean round) {
            this.frame = frame;
            this.round = round;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (frame == null) {
                return;
            }
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            RectF f = new RectF(frame.left - loc[0], frame.top - loc[1], frame.right - loc[0], frame.bottom - loc[1]);
            canvas.drawRect(0, 0, getWidth(), f.top, shade);
            canvas.drawRect(0, f.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, f.top, f.left, f.bottom, shade);
            canvas.drawRect(f.right, f.top, getWidth(), f.bottom, shade);
            if (round) {
                canvas.drawOval(f, line);
            } else {
                canvas.drawRect(f, line);
            }
        }
    }
}
