/*
 * Edits an existing shop: it loads the shop's details by the id passed in the intent, lets the
 * user pick a new location, category and storefront photo, then submits everything through the
 * presenter. The presenter answers through the view callbacks getShopDetail, getTokenInfo, stsInfo
 * and getLoadResult, which fill the shared fields name, address, logo and the coordinates that
 * onClick later checks and sends. A new photo goes from the camera to ImageCropActivity for cropping,
 * then to an STS credential request, then to a background upload whose outcome returns to the UI
 * thread through logoHandler. The chosen address travels through SharePrefHelper under
 * ADDR_CHOICE: onResume reads it, and back, a successful submit and doAfterInitView clear it.
 */
package com.sydavan.yunkufang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.FileUtil;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.contract.EditTJContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.EditTJPstImpl;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class EditTJActivity extends BaseActivity<EditTJPstImpl> implements EditTJContract.EditTJView, View.OnClickListener {

    /**
     * Request codes that onActivityResult switches on; TAKE_PHOTO and LOCAL_CROP both continue
     * into CROP_PHOTO, and TYPE_CODE carries back the category picker's choice.
     */
    private static final int TAKE_PHOTO = 11;
    private static final int CROP_PHOTO = 12;
    private static final int LOCAL_CROP = 13;
    private static final int TYPE_CODE = 30;

    EditText et_shopname;

    TextView et_location;

    ImageView img_dw;

    TextView et_xxlocation;

    ImageView img_head;

    TextView tv_head;

    TextView tv_shoptype;

    RelativeLayout rela;

    TextView tv_tjbtn;

    /**
     * Shop id from the SHOPID extra; it stays null if the extra is absent, and it is still passed
     * to reqShopDetail and loadInfo.
     */
    String store_id;

    /**
     * Set once the location picker is opened; at submit it makes province required and sends
     * province, city and district instead of empty strings.
     */
    boolean isDw;


    PoiItem item;
    private TokenEntity tokenEntity;
    private StsEntity entity;
    /**
     * Values sent on submit. The coordinates start as the LON and LAT extras; setAddress fills the
     * location ones from a PoiItem, getShopDetail
     * resets province, city and district to empty and takes the street and avatar url, and logo is
     * non-empty only after a loaded shop or a successful upload.
     */
    String name, lon, lat, city, provice, town, address, logo;
    String loca;
    /**
     * Absolute path of the camera output file, set by createImageFile; it is also the source and
     * destination path handed to ImageCropActivity and the file uploaded in stsInfo.
     */
    String mCurrentPhotoPath;

    /**
     * Uri handed to the camera as EXTRA_OUTPUT; the CROP_PHOTO branch requests STS credentials
     * only when it is non-null.
     */
    private Uri imageUri;
    /**
     * Passed to ImageCropActivity.createIntent; nothing in this class ever sets it to true.
     */
    private boolean cropCircle = false;
    /**
     * Category id: the loaded store's, or the one picked in TypeActivity.
     */
    private String category_id;

    SharePrefHelper mSh;


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_edittjshop);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        // Pushes the top bar below the status bar by giving it a top margin equal to the status
        // bar height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rela.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        rela.setLayoutParams(lp);

        mSh = SharePrefHelper.getInstance();

        if (getIntent().hasExtra("SHOPID")) {
            store_id = getIntent().getStringExtra("SHOPID");
        }
        lon = getIntent().getStringExtra("LON");
        lat = getIntent().getStringExtra("LAT");

        // The details arrive later through getShopDetail.
        mPresenter.reqShopDetail(store_id);
    }

    /**
     * Copies the coordinates and administrative names of the chosen place into the fields used at
     * submit; coordinates become strings by concatenation, so 116.4 becomes "116.4".
     */
    public void setAddress(PoiItem tip) {
        item = tip;
        lon = tip.getLatLonPoint().getLongitude() + "";
        lat = tip.getLatLonPoint().getLatitude() + "";
        provice = tip.getProvinceName();
        city = tip.getCityName();
        town = tip.getAdName();
        address = tip.getTitle();
    }

    @Override
    protected void doAfterInitView() {
        // The operate token is needed at submit, and tokenEntity stays null until getTokenInfo
        // runs. Clearing ADDR_CHOICE here keeps onResume from applying a choice left from an
        // earlier visit.
        mPresenter.getToken();
        mSh.clear("ADDR_CHOICE");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected EditTJPstImpl createPresenter() {
        return new EditTJPstImpl();
    }

    @Override
    public void getImgCode(int codeImg) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return from TJAddressActivity; a stored choice
        // overwrites the location fields each time.
        item = mSh.getChoiceAddr();
        if (item != null) {
            setAddress(item);
            et_location.setText(item.getCityName() + item.getAdName());
            // Strips the city and district names from the place title to leave the detail part.
            // For example, city Hangzhou, district Xihu and title HangzhouXihuLakeRoad leave
            // LakeRoad; if stripping empties the title, the full title is shown instead.
            String detailAddress = item.getTitle();
            if (detailAddress.contains(city)) {
                detailAddress = detailAddress.replace(city, "");
            }
            if (detailAddress.contains(town)) {
                detailAddress = detailAddress.replace(town, "");
            }
            if (StringUtil.isNullOrEmpty(detailAddress)){
                detailAddress = item.getTitle();
            }
            et_xxlocation.setText(detailAddress);

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler logoHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_head.setVisibility(View.VISIBLE);
                    Glide.with(EditTJActivity.this).load(mCurrentPhotoPath).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            img_head.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                    break;
                case 1:
                    // An empty logo makes the storefront image check in onClick stop the submit.
                    logo = "";
                    tv_head.setVisibility(View.GONE);
                    new ToastUtil(EditTJActivity.this, "图片上传失败，请重新上传").show();
                    break;
            }
            CustomProgress.closePD(EditTJActivity.this);
        }
    };

    /**
     * Result of loadInfo: 0 clears the stored address, reports RESULT_OK to the caller and closes
     * the screen; 1 only shows an edit-failure toast and leaves the form as it is.
     */
    @Override
    public void getLoadResult(int i) {
        switch (i) {
            case 0:
                mSh.clear("ADDR_CHOICE");
                setResult(RESULT_OK);
                finish();
                break;
            case 1:
                new ToastUtil(App.getMContext(), "编辑失败").show();
                break;
        }
    }


    /**
     * Called with STS credentials after a camera crop. When i is 0 it shows a progress dialog that
     * cannot be dismissed with back and uploads mCurrentPhotoPath on a new thread, keeping the
     * upload call off the UI thread; any other i shows no dialog and starts no upload.
     */
    @Override
    public void stsInfo(int i, final StsEntity entity) {
        if (i == 0) {
            this.entity = entity;
            CustomProgress.showNoBack(this, "正在上传，请稍后", null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The returned value becomes the logo sent at submit; a null or empty result
                    // counts as failure and posts message 1.
                    logo = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, "shop", "header", entity.AccessKeyId, entity.AccessKeySecret, mCurrentPhotoPath);
                    if (!StringUtil.isNullOrEmpty(logo)) {
                        logoHandler.sendEmptyMessage(0);
                    } else {
                        logoHandler.sendEmptyMessage(1);
                    }
                }

            }).start();
        }
    }


    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
    }

    /**
     * With flag 0 the form is filled from the loaded shop. Province, city and district are reset
     * to empty, so unless a location is picked again, submit sends empty strings for them.
     */
    @Override
    public void getShopDetail(int flag, ShopDetailEntity data) {
        if (flag == 0) {
            name = data.name;
            city = "";
            provice = "";
            town = "";
            address = data.street;
            logo = data.avatar_url;
            category_id = data.category_id;

            et_shopname.setText(name);
            tv_shoptype.setText(data.category_name);
            et_location.setText(data.area);
            et_xxlocation.setText(address);
            Glide.with(this).load(logo).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    img_head.setBackground(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Bottom sheet for choosing the photo source, full screen width and one third of the screen
     * height, raised 50 px from the bottom. The album button is hidden, so only camera and cancel
     * can be reached. The window dims to 50% alpha while the sheet shows, and the dismiss listener
     * restores full opacity however it closes.
     */
    private void showPopueWindow() {
        View popView = View.inflate(this, R.layout.popupwindow_camera_need, null);

        Button bt_album = (Button) popView.findViewById(R.id.btn_pop_album);
        Button bt_camera = (Button) popView.findViewById(R.id.btn_pop_camera);
        Button bt_cancle = (Button) popView.findViewById(R.id.btn_pop_cancel);
        bt_album.setVisibility(View.GONE);
        //获取屏幕的宽高
        int weight = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;

        final PopupWindow popupWindow = new PopupWindow(popView, weight, height);
        // Focus plus outside touch lets a tap outside the sheet dismiss it, which also runs the
        // dismiss listener.
        popupWindow.setFocusable(true);// 取得焦点
        popupWindow.setOutsideTouchable(true);

        //设置按钮监听
        bt_album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, LOCAL_CROP);
                popupWindow.dismiss();
            }
        });
        bt_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takeCamera(TAKE_PHOTO);
                popupWindow.dismiss();
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        //设置窗口显示的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;//0.0-1.0
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 50);
    }

    /**
     * Starts the camera with an output file. Up to Android M a plain file Uri is used; later
     * versions get a FileProvider content Uri, and every camera app that can handle the intent is
     * granted read and write permission on it.
     */
    private void takeCamera(int takePhoto) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(App.getMContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(photoFile);
            } else {
                imageUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), photoFile);
                // grant the camera apps access to the output uri
                List<ResolveInfo> resInfoList = getPackageManager()
                        .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, takePhoto);
        }
    }

    private File createImageFile() {
        // Names the file after the current time in milliseconds under the external storage image
        // folder, giving a name such as 1234567890123.jpg.
        File temp = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = temp.getAbsolutePath();
        return temp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Crops the camera file in place, using the same path as source and
                    // destination and the rectangle from getCropAreaStr.
                    Intent intent = ImageCropActivity.createIntent(EditTJActivity.this,
                            mCurrentPhotoPath,
                            mCurrentPhotoPath,
                            getCropAreaStr(), cropCircle);
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case CROP_PHOTO:
                // imageUri is set after any camera run, so a camera crop leads to getSTSInfo,
                // whose answer in stsInfo starts the upload. Opening and decoding the file at half
                // resolution in RGB_565 must succeed first, because an exception skips getSTSInfo
                // and is only printed.
                if (resultCode == RESULT_OK) {
                    try {
                        //图片解析成Bitmap对象
                        if (imageUri != null) {

                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inSampleSize = 2;
                            option.inPreferredConfig = Bitmap.Config.RGB_565;
                            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                                BitmapFactory.decodeStream(in, null, option);
                            }
                            mPresenter.getSTSInfo();

                        }
                        // A bitmap under the data extra, as asked for by return-data in the
                        // LOCAL_CROP branch, is shown directly in img_head.
                        if (data != null) {
                            Bitmap bitmap = data.getExtras().getParcelable("data");
                            img_head.setImageBitmap(bitmap);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case LOCAL_CROP:
                if (resultCode == RESULT_OK) {
                    // Album picks go to the system crop activity, which is asked for a 300 by 300
                    // image returned inline.
                    Intent intent = new Intent("com.android.camera.action.CROP"); //打开系统自带的裁剪图片的intent
                    Uri uri = data.getData();

                    intent.setDataAndType(uri, "image/*");
                    //输出图片大小
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, CROP_PHOTO);
                }
                break;
            case TYPE_CODE:
                if (resultCode == RESULT_OK) {
                    // Keeps the id sent at submit and the label that the submit checks for
                    // emptiness.
                    category_id = data.getStringExtra("ID");
                    tv_shoptype.setText(data.getStringExtra("TYPE"));
                }
                break;
        }
    }

    /**
     * Builds a crop box string "left, top, right, bottom" with a 48 px side margin and equal width
     * and height. On a 1080 x 1920 screen: right = 1032, top = (1920 - 1032 - 48) / 2 = 420,
     * bottom = 420 + 1032 - 48 = 1404, giving "48, 420, 1032, 1404", a 984 px square.
     */
    private String getCropAreaStr() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int left = 48;
        int right = screenWidth - left;
        int top = (screenHeight - right - left) / 2;
        int bottom = top + right - left;
        return left + ", " + top + ", " + right + ", " + bottom;
    }


    @Override
    public void onClick(View v) {
        // Handles the clicks routed here by the view binder, keyed by view id.
        switch (v.getId()) {
            case R.id.img_back:
                mSh.clear("ADDR_CHOICE");
                finish();
                break;
            case R.id.img_dw:
                // TJAddressActivity is started without asking for a result; its choice comes back
                // through SharePrefHelper and is read in onResume.
                isDw = true;
                Intent dwIntent = new Intent(EditTJActivity.this, TJAddressActivity.class);
                dwIntent.putExtra("FLAG", 0);
                startActivity(dwIntent);
                break;
            case R.id.img_head:
                showPopueWindow();
                break;
            case R.id.tv_shoptype:
                Intent intent = new Intent(EditTJActivity.this, TypeActivity.class);
                startActivityForResult(intent, TYPE_CODE);
                break;
            case R.id.tv_tjbtn:

                // Checks run in order and stop at the first failure with a toast: province (only
                // after a location pick), name, detail address, category label, then logo.
                String name = et_shopname.getText().toString();

                if (isDw) {
                    if (StringUtil.isNullOrEmpty(provice)) {
                        new ToastUtil(EditTJActivity.this, "地址不能为空").show();
                        return;
                    }
                }

                if (StringUtil.isNullOrEmpty(name)) {
                    new ToastUtil(EditTJActivity.this, "店铺名称不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(address)) {
                    new ToastUtil(EditTJActivity.this, "详细地址不能为空").show();
                    return;
                }
                String type = tv_shoptype.getText().toString();
                if (StringUtil.isNullOrEmpty(type)) {
                    new ToastUtil(EditTJActivity.this, "请选择店铺类别").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(logo)) {
                    new ToastUtil(EditTJActivity.this, "店铺门头图片不能为空").show();
                    return;
                }
                // Without a token from getTokenInfo yet, a new one is asked for and the submit
                // stops. Without a new location pick, province, city and district are sent as
                // empty strings.
                if (tokenEntity == null) {
                    mPresenter.getToken();
                    new ToastUtil(EditTJActivity.this, "请稍后重试").show();
                    return;
                }
                if (isDw) {
                    mPresenter.loadInfo(store_id, provice, city, town, name, address, logo, lon + "", lat + "", tokenEntity.operate_token, category_id);
                } else {
                    mPresenter.loadInfo(store_id, "", "", "", name, address, logo, lon + "", lat + "", tokenEntity.operate_token, category_id);
                }


                break;

        }
    }

}
