/*
 * Shows a store's uploaded pictures in a three-column grid and lets the user add more by camera or
 * album, then hands the chosen paths to EnvironImgActivity. The picture kind (1 or 2) comes from
 * SharePrefHelper, and doAfterInitView asks the presenter for that kind's pictures. getShopImgs
 * then fills selImageList and selImageIds, shows either the grid or the empty panel, and
 * recomputes the counts that limit later picks. Picks come back through onActivityResult, which
 * either forwards them on or reloads the list from the presenter. The recomputed remaining counts
 * are written back to SharePrefHelper, so the next opening starts from them.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class EnvironShowImgActivity extends BaseActivity<EnvironImgPstImpl> implements EnvironImgContract.EnvironImgView, ImagePJPickerAdapter.OnRecyclerViewItemClickListener,View.OnClickListener {
    private static final int MAX_LENGTH = 240;
    /**
     * Upper bound on total pictures. getShopImgs resets it to 9 or 10, and album picks are limited
     * to maxImgCount minus alreadyImgs.
     */
    private int maxImgCount = 9;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    private List<String> imgs = new ArrayList<>();
    private ImagePJPickerAdapter adapter;
    /**
     * Grid paths and the matching server ids are kept index-aligned, so a preview at position n
     * refers to id n.
     */
    private ArrayList<String> selImageList;
    private ArrayList<String> selImageIds;
    /**
     * Position the adapter reports for the add tile. It opens the camera/album menu instead of a
     * preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ImageCaptureManager captureManager;
    RecyclerView recyclerView;
    ImageView img_back;
    LinearLayout linear_nophoto;
    TextView tv_goupload;
    TextView tv_title;
    RelativeLayout linear;
    private String storeId;
    /**
     * Pictures already stored. It is seeded from the PICNUM extra at start and overwritten by
     * getShopImgs with back_num plus goods_num.
     */
    private int alreadyImgs;
    /**
     * Remaining slot count given to the adapter. It is read from preferences for the current kind
     * and then recomputed in getShopImgs.
     */
    private int picSYNum;
    private int type;
    private StsEntity entity;
    public static final int UPLOAD_IMG = 333;
    private boolean issub;
    /**
     * Joins listPath with '|' and requests an upload of kind 1. With listPath null or empty it
     * sends an empty string, which also keeps listToString from ever receiving an empty list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String pics = "";
            if (listPath != null && listPath.size() > 0) {
                pics = listToString(listPath);
            }
            Log.e("aaaa", pics);
            mPresenter.reqUploadImgs(1, pics);
        }
    };

    SharePrefHelper mSh = SharePrefHelper.getInstance();
    List<String> listPath;
    private int picgoodSyNum;

    /**
     * 在此处setContentView
     */
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_showenvionimg);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the header below the status bar with a top margin equal to the status bar height.
        // linear must already be bound, which doBeforeInitView ensures.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        // PICNUM only seeds alreadyImgs until the server reply replaces it.
        if (getIntent().hasExtra("PICNUM")) {
            alreadyImgs = getIntent().getIntExtra("PICNUM", 0);
        }
        type = mSh.getImgType();
        // A type other than 1 or 2 leaves the title unset and picSYNum at its current value (0 on
        // first creation).
        switch (type) {
            case 1:
                tv_title.setText("环境相册");
                picSYNum = mSh.getSyImgs();
                break;
            case 2:
                tv_title.setText("商品相册");
                picSYNum = mSh.getSygoodImgs();
                break;
        }
        storeId = mSh.getShopId();
        selImageList = new ArrayList<String>();
        selImageIds = new ArrayList<String>();
        // The adapter receives selImageList itself, so clearing and refilling that list later
        // changes what the grid shows once setImages is called.
        adapter = new ImagePJPickerAdapter(this, selImageList, picSYNum);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void doAfterInitView() {
        // Loads the list for the current kind; the reply arrives in getShopImgs.
        mPresenter.reqShopImgs(type + "", storeId);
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
        // Tapping a picture opens the preview with all paths and the ids in the same order. The
        // result returns under REQUEST_CODE_PREVIEW.
        if (position != IMAGE_ITEM_ADD) {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setCurrentItem(position);
            intent.setPhotoPaths((ArrayList<String>) adapter.getImages());
            intent.setPhotoIds(selImageIds);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            IosBottomMenuUtil.showIosBottomPop(EnvironShowImgActivity.this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
                @Override
                public void onBottomFirst() {
                    checkPremission();
                }

                @Override
                public void onBottomSecond() {
                    selecAlbum();
                }
            });
        }
    }

    /**
     * Asks for the camera and storage permission groups, each with its reason text. Only when they
     * are granted does it create the ImageCaptureManager (once) and start the camera for request
     * code 1. An IOException while preparing the capture shows the no-camera toast instead.
     */
    private void checkPremission() {
        Map<String, String> map = new HashMap<>();
        map.put("MDroidS.permission-group.CAMERA", "需要获取您的拍照权限");
        map.put("MDroidS.permission-group.STORAGE", "需要获取您的存储权限。");
        PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(EnvironShowImgActivity.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    Toast.makeText(EnvironShowImgActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {

            }
        }, "MDroidS.permission-group.CAMERA", "MDroidS.permission-group.STORAGE");
    }

    /**
     * Opens the EasyPhotos album for REQUEST_CODE_SELECT, limited to maxImgCount - alreadyImgs. For
     * example, a limit of 10 with 5 already stored allows at most 5 picks.
     */
    public void selecAlbum() {
        EasyPhotos.createAlbum(EnvironShowImgActivity.this, false, false, GlideEngine.getInstance())
                .setCount(maxImgCount - alreadyImgs)
                .start(REQUEST_CODE_SELECT);
    }

    /**
     * Appends '|' after every item and then cuts the last character, so [a, b] gives "a|b". The
     * list must be non-empty: an empty builder would make substring end at -1 and throw.
     */
    public String listToString(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append("|");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    ArrayList<String> images = null;
    ArrayList<String> imageIds = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK switches on the request code. Result 1005 is handled only for previews,
        // and RESULT_CANCELED from any screen reloads the list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Camera result: the shot is added to the gallery and becomes the only
                    // selected path. It is then forwarded to EnvironImgActivity with the remaining
                    // count and the kind.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht = captureManager.getCurrentPhotoPath();
                        selImageList.clear();
                        selImageList.add(imagePaht);
                        Intent intent = new Intent(EnvironShowImgActivity.this, EnvironImgActivity.class);
                        intent.putExtra("MAXNUM", maxImgCount - alreadyImgs);
                        intent.putExtra("TYPE", type);
                        intent.putStringArrayListExtra("select_result", selImageList);
                        startActivity(intent);
                    }
                    break;
                case REQUEST_CODE_SELECT:
                    // 返回结果存放在resultPhotos中，在这里使用。
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    // Collects the album paths in pick order, shows them in the grid, then
                    // forwards them to EnvironImgActivity for request 110. RESULT_CANCELED from
                    // there comes back through the last branch and reloads.
                    images = new ArrayList<>();
                    for (Photo item : resultPhotos) {
                        images.add(item.path);
                    }
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    Intent intentAlbum = new Intent(EnvironShowImgActivity.this, EnvironImgActivity.class);
                    intentAlbum.putExtra("MAXNUM", maxImgCount - alreadyImgs);
                    intentAlbum.putExtra("TYPE", type);
                    intentAlbum.putStringArrayListExtra("select_result", selImageList);
                    startActivityForResult(intentAlbum, 110);
                    break;
                case REQUEST_CODE_PREVIEW:
                    // After a preview closes with RESULT_OK, the grid is reloaded from the server
                    // rather than taken from the returned lists, so it shows the server's current
                    // state.
                    images = data.getStringArrayListExtra("preview_result");
                    imageIds = data.getStringArrayListExtra("preview_resultids");
                    if (images != null) {
                        mPresenter.reqShopImgs(type + "", storeId);
                    }
                    break;
            }
        } else if (resultCode == 1005) {
            // Result 1005 from the preview replaces the grid paths locally without a server call,
            // and replaces selImageIds with the returned ids when present.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = data.getStringArrayListExtra("preview_result");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
                imageIds = data.getStringArrayListExtra("preview_resultids");
                if (imageIds != null) {
                    selImageIds.clear();
                    selImageIds.addAll(imageIds);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            mPresenter.reqShopImgs(type + "", storeId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_goupload:
                // Upload limit is 10 minus the stored count when some exist, else 9. For example,
                // 4 stored gives 6.
                int imgnum = 0;
                if (alreadyImgs > 0) {
                    imgnum = 10 - alreadyImgs;
                } else {
                    imgnum = 9;
                }
                Intent intent = new Intent(EnvironShowImgActivity.this, EnvironImgActivity.class);
                intent.putExtra("MAXNUM", imgnum);
                // A RESULT_OK under UPLOAD_IMG matches no case in onActivityResult; only
                // RESULT_CANCELED triggers a reload.
                startActivityForResult(intent, UPLOAD_IMG);
                break;
        }
    }

    @Override
    public void getShopImgs(int flag, ShopImgEntity entity) {
        // Only flag 0 updates anything; any other flag leaves the screen and the counts unchanged.
        if (flag == 0) {
            if (entity.list != null && entity.list.size() > 0) {
                linear_nophoto.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                selImageList.clear();
                selImageIds.clear();
                // images and imageIds are reused when they already hold entries, otherwise
                // recreated. They are then filled in server order, so paths and ids stay
                // index-aligned.
                if (images != null && images.size() > 0 && imageIds != null) {
                    images.clear();
                    imageIds.clear();
                } else {
                    images = new ArrayList<>();
                    imageIds = new ArrayList<>();
                }
                for (int i = 0; i < entity.list.size(); i++) {
                    images.add(entity.list.get(i).url);
                    imageIds.add(entity.list.get(i).id + "");
                }
                selImageList.addAll(images);
                selImageIds.addAll(imageIds);
                adapter.setImages(selImageList);
            } else {
                linear_nophoto.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (entity != null) {
                // maxImgCount is 9 if either count is zero, else 10. Example with back_num 3 and
                // goods_num 2: maxImgCount 10, alreadyImgs 5, picSYNum 10-2 = 8, picgoodSyNum 10-3
                // = 7.
                maxImgCount = (entity.back_num == 0 || entity.goods_num == 0) ? 9 : 10;
                alreadyImgs = entity.back_num + entity.goods_num;
                if (entity.goods_num > 0) {
                    picSYNum = 10 - entity.goods_num;
                } else {
                    picSYNum = 9;
                }
                if (entity.back_num > 0) {
                    picgoodSyNum = 10 - entity.back_num;
                } else {
                    picgoodSyNum = 9;
                }
                // Stored so that initView reads them on the next opening: getSyImgs for kind 1 and
                // getSygoodImgs for kind 2.
                mSh.setSyImgs(picSYNum);
                mSh.setSygoodImgs(picgoodSyNum);
            }
        }
    }

    @Override
    public void stsInfo(int flag, StsEntity entity) {
        if (flag == 0) {
            // Keeps the STS data only on success; other flags leave the previous value in place.
            this.entity = entity;
        }
    }

    @Override
    public void getUploadImgs(int flag, LicenseEntity entity) {
        // The progress dialog is closed whatever the flag; only flag 0 shows the success toast.
        CustomProgress.closePD(EnvironShowImgActivity.this);
        if (flag == 0) {
            new ToastUtil(this, "上传成功").show();
        }
    }
}
