/*
 * Lets the user gather photos from the camera or the album into a three-column grid, preview or
 * prune them, and upload them. The gathered paths live in selImageList, which is the same list the
 * adapter shows, so every change is followed by adapter.setImages. Tapping save shows a progress
 * dialog and asks the presenter for STS credentials. The stsInfo callback then uploads each path
 * one by one on a worker thread and sends an empty message to handler. The handler joins the
 * returned paths with "|" and passes them to reqUploadImgs, and getUploadImgs moves on to
 * EnvironShowImgActivity once the upload succeeds.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.permission.PermissionManager;
import com.sydavan.yunkufang.framwork.utils.GlideEngine;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.photopicker.ImageCaptureManager;
import com.sydavan.yunkufang.framwork.utils.photopicker.intent.PhotoPreviewIntent;
import com.sydavan.yunkufang.modle.entity.LicenseEntity;
import com.sydavan.yunkufang.modle.entity.ShopImgEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.ImagePJPickerAdapter;
import com.sydavan.yunkufang.ui.contract.EnvironImgContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.EnvironImgPstImpl;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view through the contract callbacks, as the grid's item-click listener,
 * and as the click target for the back and save views.
 */
public class EnvironImgActivity extends BaseActivity<EnvironImgPstImpl> implements EnvironImgContract.EnvironImgView, ImagePJPickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    // views are bound by EnvironImgActivity$$ViewBinder
    RecyclerView recyclerView;
    ImageView img_back;
    TextView tv_save;
    TextView tv_title;
    TextView tv_type;

    RelativeLayout linear;
    public static final int REQUEST_CODE_SELECT = 100;  //请求选择照片
    public static final int REQUEST_CODE_PREVIEW = 101; //请求预览照片
    /**
     * onItemClick treats this position as the add tile rather than a photo, and opens the
     * camera-or-album menu for it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ArrayList<String> selImageList;  // 当前选择的所有图片
    private ImagePJPickerAdapter adapter;  // 自定义的显示选择图片的Adapter
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Read from the "MAXNUM" extra and left at 0 when the extra is absent. The adapter receives
     * it, and selecAlbum uses it as the overall cap, so with 9 here and 3 already chosen the album
     * allows 6 more.
     */
    private int alreadyImgs;
    private static final int MAX_LENGTH = 240;
    /**
     * Read from SharePrefHelper in initView; 1 and 2 pick the album title. The value is sent with
     * the upload request and passed on as the "TYPE" extra.
     */
    private int type;
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Set to true once an upload begins and back to false when it fails; while it is true, further
     * save taps only show a toast.
     */
    private boolean issub;
    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because binding looks up the views
        // inside that content.
        setContentView(R.layout.activity_envionimg);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header down by the status bar height so it is not drawn under the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("MAXNUM")) {
            alreadyImgs = getIntent().getIntExtra("MAXNUM", 0);
        }
        type = mSh.getImgType();
        // Any type other than 1 or 2 leaves both titles as the layout defines them.
        switch (type) {
            case 1: {
                tv_title.setText("环境相册");
                tv_type.setText("环境相册");
                picSYNum = mSh.getSyImgs();
                break;
            }
            case 2: {
                tv_title.setText("商品相册");
                tv_type.setText("商品相册");
                picSYNum = mSh.getSygoodImgs();
                break;

            }
        }

        picSYNum = mSh.getSyImgs();
        selImageList = new ArrayList<>();
        adapter = new ImagePJPickerAdapter(this, selImageList, alreadyImgs);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Seeds the grid from the "select_result" extra, replacing the empty starting list.
        images = getIntent().getStringArrayListExtra("select_result");
        if (images != null) {
            selImageList.clear();
            selImageList.addAll(images);
            adapter.setImages(selImageList);

        }
    }


    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected EnvironImgPstImpl createPresenter() {
        return new EnvironImgPstImpl();
    }

    @Override
    public void onItemClick(View view, int position) {

        switch (position) {
            case IMAGE_ITEM_ADD:
                IosBottomMenuUtil.showIosBottomPop(this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
                    @Override
                    public void onBottomFirst() {
                        checkPremission();
                    }

                    @Override
                    public void onBottomSecond() {
                        selecAlbum();
                    }
                });
                break;
            default:
                //打开预览
                PhotoPreviewIntent intent = new PhotoPreviewIntent(EnvironImgActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths((ArrayList<String>) adapter.getImages());
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                break;
        }

    }

    /**
     * 拍照选择检查权限
     */
    private void checkPremission() {
        Map<String, String> map = new HashMap<>();
        map.put("MDroidS.permission-group.CAMERA", "需要获取您的拍照权限");
        map.put("MDroidS.permission-group.STORAGE", "需要获取您的存储权限。");
        // The camera starts only after both the camera and storage groups are granted.
        PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                try {
                    // Created lazily and then kept, because onActivityResult reads the photo path
                    // back from this same instance.
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(EnvironImgActivity.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // Request code 1 matches the camera branch of onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    Toast.makeText(EnvironImgActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {

            }
        }, "MDroidS.permission-group.CAMERA", "MDroidS.permission-group.STORAGE");
    }

    /**
     * 选择相册
     */
    public void selecAlbum() {
        // The count passed here is the cap minus what is already chosen, so the whole selection
        // cannot grow past alreadyImgs.
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setCount(alreadyImgs - selImageList.size()).start(REQUEST_CODE_SELECT);
    }

    /**
     * Joins the items with "|" and then removes the final separator, so ["a","b"] becomes "a|b".
     * The handler only calls it with a non-empty list.
     */
    public String listToString(List list) {
        StringBuilder sb = new StringBuilder();  //创建StringBuilder对象
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append("|");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    ArrayList<String> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, a camera photo or album picks are appended to the list, while a preview
        // result replaces the whole list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //相机拍照返回
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht = captureManager.getCurrentPhotoPath();
                        selImageList.add(imagePaht);
                        adapter.setImages(selImageList);
                    }
                    break;
                case REQUEST_CODE_SELECT:
                    //多图选择返回
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    images = new ArrayList<String>();
                    for (Photo ph : resultPhotos) {
                        images.add(ph.path);
                    }
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
                case REQUEST_CODE_PREVIEW:
                    //预览返回
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
            }

        } else if (resultCode == 1005) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_PREVIEW: {

                        images = data.getStringArrayListExtra("preview_result");
                        if (images != null) {
                            selImageList.clear();
                            selImageList.addAll(images);
                            adapter.setImages(selImageList);
                        }
                        break;
                    }
                }
            }
        }
    }

    private int picSYNum;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                // Leaving with back reports RESULT_CANCELED and uploads nothing.
                setResult(RESULT_CANCELED);
                finish();
                break;
            }

            case R.id.tv_save: {
                if (!issub) {
                    // At least one image is required. The progress dialog stays open until
                    // stsInfo or getUploadImgs closes it.
                    if (adapter.getImages().size() > 0) {
                        CustomProgress.showNoBack(this, "请稍后", null);
                        mPresenter.getSTSInfo();
                        issub = true;
                    } else {
                        new ToastUtil(this, "请选择图片").show();
                    }

                } else {
                    new ToastUtil(this, "正在提交").show();
                }
                break;
            }
        }
    }

    @Override
    public void getShopImgs(int flag, ShopImgEntity entity) {

    }

    @Override
    public void stsInfo(int flag, StsEntity entity) {
        // Only flag 0 starts the upload. The paths are copied first, so the worker thread reads a
        // fixed snapshot of the adapter's list.
        if (flag == 0) {
            List<String> pathList = new ArrayList<>();
            List<String> items = adapter.getImages();
            for (int i = 0; i < items.size(); i++) {
                pathList.add(items.get(i));
            }
            // Clears the URLs left in UploadHelper from an earlier upload.
            if (UploadHelper.getUrls() != null && UploadHelper.getUrls().size() > 0) {
                UploadHelper.getUrls().clear();
            }
            listPath = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Uploads run one after another under the "pj"/"img" names using the STS
                    // token, expiry and keys. The returned paths are added to listPath in the same
                    // order as the images.
                    for (int i = 0; i < pathList.size(); i++) {
                        String path = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, "pj",
                                "img", entity.AccessKeyId, entity.AccessKeySecret, pathList.get(i));
                        listPath.add(path);
                    }
                    // Hands control back to the main thread once every upload has returned.
                    handler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            CustomProgress.closePD(this);
            issub = false;
        }
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates it. That is the
     * thread building the activity, so handleMessage runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When no paths came back, an empty string is sent for pics.
            String pics = "";
            if (listPath != null && listPath.size() > 0) {
                pics = listToString(listPath);
            }
            mPresenter.reqUploadImgs(type, pics);
        }
    };

    List<String> listPath;

    @Override
    public void getUploadImgs(int flag, LicenseEntity entity) {
        // The progress dialog closes whatever the flag is. Only flag 0 shows success and opens the
        // album view with CLEAR_TOP, then finishes this screen.
        CustomProgress.closePD(this);
        if (flag == 0) {
            new ToastUtil(this, "上传成功").show();
            Intent intent = new Intent(this, EnvironShowImgActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("TYPE", type);
            startActivity(intent);
            finish();
        } else {
            issub = false;
        }
    }

}
