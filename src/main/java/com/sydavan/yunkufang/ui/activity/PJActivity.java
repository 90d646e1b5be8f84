/*
 * Screen for writing a rating: the user picks a 1–5 star score, types text and adds up to nine
 * photos, and the result is sent through the presenter. Star taps set score and switch the good,
 * average and poor icons. Photos come from the camera or the album into selImageList, which the
 * grid adapter shows. On save, the input is checked and each photo is uploaded on a worker thread
 * with the credentials delivered to stsInfo. The handler then joins the returned paths and calls
 * reqPJ with the token delivered to getTokenInfo, and getPJRes either closes the screen or allows
 * another submit.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.photopicker.ImageCaptureManager;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.ImagePJPickerAdapter;
import com.sydavan.yunkufang.ui.contract.PJContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.PJPstImpl;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view (getPJRes, stsInfo, getTokenInfo), the click target for every bound
 * view, the upload listener (onSuccess) and the photo grid's item listener.
 */
public class PJActivity extends BaseActivity<PJPstImpl> implements PJContract.PJView, View.OnClickListener, UploadHelper.OnUploadListener,ImagePJPickerAdapter.OnRecyclerViewItemClickListener {

    // Views are bound by PJActivity$$ViewBinder
    RecyclerView recyclerView;
    ImageView img_back;
    TextView tv_save;
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img_hp;
    ImageView img_yb;
    ImageView img_cp;
    EditText et_content;
    TextView tv_num;
    /**
     * Read from the "ID" extra in initView and sent as the first argument of reqPJ. It stays null
     * when the extra is absent.
     */
    private String id;
    RelativeLayout linear;


    private ImagePJPickerAdapter adapter;
    private ArrayList<String> selImageList;//当前选择的所有图片
    /**
     * One cap shared by the adapter and by the album picker, which may only add the slots still
     * free.
     */
    private int maxImgCount=9;                  //允许选择图片最大数
    private static final int MAX_LENGTH = 240;

    public static final int REQUEST_CODE_SELECT = 100;  //请求相册
    public static final int REQUEST_CODE_PREVIEW = 101; //请求预览
    /**
     * Position value that onItemClick treats as the add-photo tile rather than a real image.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private List<String> imgs = new ArrayList<>();

    private ImageCaptureManager captureManager; // 相机拍照处理类

    /**
     * Read from the "SHOPID" extra and passed to reqPJ.
     */
    String store_id;

    /**
     * Upload credentials. They are set only when stsInfo reports flag 0 and are read by the upload
     * thread in onClick.
     */
    private StsEntity entity;

    /**
     * True from the moment a submit starts until getPJRes answers, so a second tap on save only
     * shows a toast.
     */
    private boolean issub;


    /**
     * Any star tap sets all five to true together; of them, only isLone is read, as the "a star
     * was chosen" test before submit.
     */
    boolean isLone,isLtwo,isLthree,isLfour,isLfine;

    private TokenEntity tokenEntity;

    /**
     * Built on the main thread, so handleMessage runs there even though the upload thread sends
     * the message. It fires once all uploads in a submit are done.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = et_content.getText().toString().trim();
            String pics="";
            // listToString needs at least one element, so with no photos pics stays empty.
            if (listPath!=null && listPath.size()>0){
                pics=listToString(listPath);
            }
            Log.e("aaaa",pics);
            if (StringUtil.isNullOrEmpty(content)) {
                new ToastUtil(PJActivity.this, "请输入内容").show();
                return;
            }
            // score goes out as text, for example 4 becomes "4"; without a token from
            // getTokenInfo the submit ends here and the token is requested again.
            if (tokenEntity == null) {
                CustomProgress.closePD(PJActivity.this);
                issub = false;
                new ToastUtil(PJActivity.this, "请稍后重试").show();
                mPresenter.getToken();
                return;
            }
            mPresenter.reqPJ(id, score + "", content,pics,store_id,tokenEntity.operate_token);
        }
    };
    /**
     * A new list is made for each submit. The worker thread appends one path per photo, in photo
     * order, and the list is read only after the handler message arrives.
     */
    List<String> listPath;


    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.activity_pj);
        ButterKnife.bind(this);
    }

    /**
     * Stays 0 until a star is tapped, then holds 1 to 5.
     */
    int score;

    @Override
    protected void initView() {
        // Adds a top margin equal to the status bar height, so the top bar sits below it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("SHOPID")) {
            store_id = getIntent().getStringExtra("SHOPID");
        }
        if (getIntent().hasExtra("ID")) {
            id = getIntent().getStringExtra("ID");
        }
        selImageList = new ArrayList<>();
        // The adapter gets the same list object that camera, album and preview results later add
        // to, and setImages is called after each change.
        adapter = new ImagePJPickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void doAfterInitView() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the current length of the raw text, untrimmed, against 300; for example,
                // 12 typed characters show "12/300".
                tv_num.setText(s.toString().length()+"/300");
            }
        });
        // Both requests are sent at start-up so that the credentials and the token are in place
        // before the user taps save.
        mPresenter.getSTSInfo();
        mPresenter.getToken();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected PJPstImpl createPresenter() {
        return new PJPstImpl();
    }


    @Override
    public void getPJRes(int flag) {
        // Closes the progress dialog that showNoBack opened when the submit started.
        CustomProgress.closePD(PJActivity.this);
        switch (flag) {
            case 0:
                issub = false;
                setResult(RESULT_OK);
                PJActivity.this.finish();
                break;
            case 1:
                // On flag 1 the screen stays open and the user can submit again.
                issub = false;
                break;
        }
    }

    @Override
    public void stsInfo(int flag, StsEntity entity) {
        // Any other flag leaves entity as it was, which is null if no earlier call succeeded.
        if (flag==0){
            this.entity = entity;
        }
    }


    /**
     * Joins items with commas and then drops the trailing comma; for example, ["a","b"] gives
     * "a,b," and then "a,b". An empty list would call substring(0,-1) and throw, so callers pass
     * at least one element.
     */
    public String listToString(List strings){
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<strings.size();i++){
            stringBuilder.append(strings.get(i));
            stringBuilder.append(",");
        }
        return stringBuilder.toString().substring(0,stringBuilder.toString().length()-1);
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity=tokenEntity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Back also reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                PJActivity.this.finish();
                break;
            case R.id.img1:
                // Icon rule used by all five cases: 1 star highlights the poor icon, 2–3 the
                // average icon and 4–5 the good icon. Because score has just been assigned, the
                // first test in each case always holds.
                score = 1;
                isLone = true;
                isLtwo = true;
                isLthree = true;
                isLfour = true;
                isLfine = true;
                img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img2.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img3.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img4.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);

                if (score == 1 || score == 0) {
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping_select);
                }
                break;
            case R.id.img2:
                score = 2;
                isLone = true;
                isLtwo = true;
                isLthree = true;
                isLfour = true;
                isLfine = true;
                img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img3.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img4.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                if (score==2){
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                }else if (score==1){
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping_select);
                }
                break;
            case R.id.img3:
                score = 3;
                isLone = true;
                isLtwo = true;
                isLthree = true;
                isLfour = true;
                isLfine = true;
                img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img3.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img4.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                if (score == 2 || score == 3) {
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                }
                break;
            case R.id.img4:
                score = 4;
                isLone = true;
                isLtwo = true;
                isLthree = true;
                isLfour = true;
                isLfine = true;
                img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img3.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img4.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                if (score==4){
                    img_hp.setImageResource(R.drawable.haoping_select);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping);
                }else if (score==3){
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                }
                break;
            case R.id.img5:
                score = 5;
                isLone = true;
                isLtwo = true;
                isLthree = true;
                isLfour = true;
                isLfine = true;
                img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img3.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img4.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img5.setImageResource(R.drawable.wujiaoxing_pj_choice);
                if (score == 4 || score == 5) {
                    img_hp.setImageResource(R.drawable.haoping_select);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping);
                }
                break;
            case R.id.tv_save:
                // The paths are copied here so that the worker thread gets its own list, separate
                // from the adapter's.
                List<String> pathList = new ArrayList<>();
                List<String> items=adapter.getImages();
                for (int i=0;i<items.size();i++){
                    pathList.add(items.get(i));
                }

                if (issub) {
                    new ToastUtil(PJActivity.this, "正在提交").show();
                    return;
                }
                String content = et_content.getText().toString().trim();
                // isLone stays false until a star has been tapped.
                if (!isLone) {
                    new ToastUtil(PJActivity.this, "请选择评论星级").show();
                    return;
                }
                if (!StringUtil.isNotNull(content)) {
                    new ToastUtil(PJActivity.this, "请输入评论内容").show();
                    return;
                }
                if (entity == null && pathList.size() > 0) {
                    new ToastUtil(PJActivity.this, "请稍后重试").show();
                    mPresenter.getSTSInfo();
                    return;
                }

                // This dialog stays up until getPJRes closes it.
                CustomProgress.showNoBack(PJActivity.this, "请稍后", null);
                // Empties the shared URL list from an earlier submit, so that the count in
                // onSuccess starts from zero.
                if (UploadHelper.getUrls() != null && UploadHelper.getUrls().size() > 0) {
                    UploadHelper.getUrls().clear();
                }
                listPath=new ArrayList<>();
                // Upload the images off the main thread, then submit through the handler
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Uploads run one after another, in grid order. Each call returns a path
                        // that goes into listPath at the same index as its photo.
                        for (int i=0;i<pathList.size();i++){
                            String path= UploadHelper.uploadPortrait(entity.SecurityToken,entity.Expiration,"pj","img",entity.AccessKeyId,entity.AccessKeySecret,pathList.get(i));
                            listPath.add(path);
                        }
                        // Sent only after every upload has returned; with no photos it is sent at
                        // once.
                        handler.sendEmptyMessage(0);
                    }
                }).start();
                // Set after the thread starts; click handling runs on the main thread, so no
                // second save click can run before this line.
                issub = true;
                break;
        }
    }


    @Override
    public void onSuccess() {
        // Submits only once the shared URL list holds as many entries as there are photos in the
        // grid; for example, with 3 photos the first two callbacks do nothing.
        if (UploadHelper.getUrls().size() == adapter.getImages().size()) {
            String content = et_content.getText().toString().trim();
            String pics = listToString(UploadHelper.getUrls());
            if (StringUtil.isNullOrEmpty(content)) {
                new ToastUtil(PJActivity.this, "请输入内容").show();
                return;
            }
            mPresenter.reqPJ(id, score + "", content, pics,store_id,tokenEntity.operate_token);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // A real image opens the preview at the tapped index, with every current path; the add
        // tile instead offers camera or album.
        if (position != IMAGE_ITEM_ADD) {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setCurrentItem(position);
            intent.setPhotoPaths((ArrayList<String>) adapter.getImages()); // 所有已经添加的图片
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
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


        }
    }
    public void selecAlbum(){
        // Asks only for the free slots; for example, with 4 photos already chosen and a cap of 9,
        // up to 5 more.
        EasyPhotos.createAlbum(this, false, false,GlideEngine.getInstance())
                .setCount(maxImgCount-selImageList.size())
                .start(REQUEST_CODE_SELECT);
    }

    ArrayList<String> images=null;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera result started in checkPremission.
        if (resultCode == RESULT_OK) {   // 选择图片
            switch (requestCode) {
                case 1:  //调用照相机返回
                    // Nothing is added if there is no capture manager or it has no current path.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht = captureManager.getCurrentPhotoPath();
                        //加载到列表中显示
                        selImageList.add(imagePaht);
                        adapter.setImages(selImageList);
                    }
                    break;
                case REQUEST_CODE_SELECT: //调用相册返回
                    // Reads the picked photos from the album picker's result extra and keeps only
                    // their file paths.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    images = new ArrayList<>();
                    for (Photo resultPhoto : resultPhotos) {
                        images.add(resultPhoto.path);
                    }
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
                case REQUEST_CODE_PREVIEW:  // 预览
                    // The preview returns the full list that remains, so it replaces the selection
                    // instead of adding to it.
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
            }
        } else if (resultCode == 1005 && data != null) { //预览删除
            switch (requestCode) {
                case REQUEST_CODE_PREVIEW:
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        //更新选择图片列表
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
            }
        }
    }



    /**
     * 权限监测-检测拍照和存储的权限
     */
    private void checkPremission() {
        // Keys are the permission group names passed to PermissionManager below; each value is the
        // message shown when that permission is asked for.
        Map<String, String> map = new HashMap<>();
        map.put("MDroidS.permission-group.CAMERA", "需要获取您的拍照权限");
        map.put("MDroidS.permission-group.STORAGE", "需要获取您的存储权限。");
        PermissionManager.permission(PJActivity.this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                try {
                    // Made once and then reused, so that onActivityResult reads the path of the
                    // photo this intent created.
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(PJActivity.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // Request code 1 is matched by the camera case in onActivityResult.
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    // If the capture intent cannot be built, an IOException is caught here and a
                    // no-camera toast is shown.
                    Toast.makeText(PJActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {
            }
        }, "MDroidS.permission-group.CAMERA", "MDroidS.permission-group.STORAGE");
    }
}
