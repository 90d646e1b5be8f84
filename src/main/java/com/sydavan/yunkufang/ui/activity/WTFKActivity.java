/*
 * Runs a feedback form where the user picks a category, types a message and a contact, and
 * attaches up to three images from the camera or the album. On start the presenter fetches STS
 * upload credentials and an operate token, which come back through stsInfo and getTokenInfo and
 * are stored for later. On submit the inputs are checked and a progress dialog is shown. If images
 * are attached, they are uploaded on a background thread with those credentials, and onSuccess
 * sends the feedback with the joined image URLs; otherwise the feedback is sent at once.
 * getQuestionCode closes the dialog and, on code 0, ends the screen.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.filter.EditTextWatchUtil;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.permission.PermissionManager;
import com.sydavan.yunkufang.framwork.utils.GlideEngine;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.ImagePickerAdapter;
import com.sydavan.yunkufang.ui.contract.WTFKContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.WTFKPstImpl;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WTFKActivity extends BaseActivity<WTFKPstImpl> implements WTFKContract.WTFKView, ImagePickerAdapter.OnRecyclerViewItemClickListener, View.OnClickListener,UploadHelper.OnUploadListener {
    RadioButton mFeedBackFuntion;
    RadioButton mFeedBackProduct;
    RadioButton mFeedBackOther;
    EditText mFeedBackContent;
    TextView mFeedBackContentNum;
    EditText mFeedBackContracts;
    TextView tv_submit;
    RecyclerView recyclerView;
    ImageView img_back;
    LinearLayout linear;
    private ImagePickerAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so after every change in onActivityResult
     * the adapter is told again through setImages.
     */
    private ArrayList<String> selImageList; //当前选择的所有图片
    /**
     * Used only for the remaining-characters counter, which this class does not enforce; e.g. 10
     * typed characters show 230.
     */
    private static final int MAX_LENGTH = 240;
    /**
     * Feedback category sent as a string: 1, 2 or 3, recomputed from the radio buttons on each
     * submit and left at its last value if none is checked.
     */
    private int type = 1;
    private int maxImgCount = 3;               //允许选择图片最大数
    /**
     * Position value that onItemClick treats as the add tile, opening the camera/album menu
     * instead of a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Filled asynchronously by stsInfo; the upload thread reads its key, secret, token and
     * expiration at submit time.
     */
    private StsEntity entity;
    private TokenEntity tokenEntity;
    /**
     * Captured at submit so that onSuccess, which runs after the upload, sends the same values.
     */
    String content,tel;

    /**
     * These two flags only drive the submit button's selected look; onClick validates the fields
     * again on its own.
     */
    boolean isContent=false;
    boolean isEmail=false;

    ArrayList<String> images=null;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_wtfk);
        // Binding must follow setContentView so the views exist; initView dereferences linear and
        // the edit texts right after.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Adds a top margin equal to the status bar height so the layout starts below it; the cast
        // requires linear's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(WTFKActivity.this), 0, 0); //setMargins的参数是左、上、右、下
        linear.setLayoutParams(lp);

        mFeedBackContracts.addTextChangedListener(new EditTextWatchUtil(mFeedBackContracts));
        mFeedBackContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key event is consumed so it does not trigger the editor action;
                // soft-keyboard actions arrive with a null event and fall through to false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//是否是回车键
                    return true;
                }
                return false;
            }
        });
        initWidget();
        // Both requests run asynchronously, so submit depends on their callbacks having arrived
        // first.
        mPresenter.getSTSInfo();//获取阿里云临时账号
        mPresenter.getToken();//获取token
    }


    private void initWidget() {
        // 最多选择maxImgCount张图片的效果
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four thumbnails per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void doAfterInitView() {
        mFeedBackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows characters left; e.g. "hello" gives 240 - 5 = 235.
                mFeedBackContentNum.setText("" + (MAX_LENGTH - s.toString().length()));
                if(!StringUtil.isNullOrEmpty(s.toString())){
                    isContent=true;
                }else{
                    isContent=false;
                }
                isSelect();
            }
        });
        mFeedBackContracts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!StringUtil.isNullOrEmpty(s.toString())){
                    isEmail=true;
                }else{
                    isEmail=false;
                }
                isSelect();
            }
        });
    }

    private void isSelect(){
        if (isContent&&isEmail){
            tv_submit.setSelected(true);
        }else{
            tv_submit.setSelected(false);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected WTFKPstImpl createPresenter() {
        return new WTFKPstImpl();
    }

    @Override
    public void getQuestionCode(int type) {
        // The dialog shown at submit is closed for every result code, but only code 0 shows the
        // success toast and closes the screen.
        CustomProgress.closePD(this);
        if (type==0) {
            new ToastUtil(WTFKActivity.this, "反馈成功").show();
            finish();
        }
    }

    @Override
    public void stsInfo(int type, StsEntity entity) {
        // A non-zero code keeps whatever credentials were stored before.
        if(type==0){
            this.entity=entity;
        }

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity=tokenEntity;

    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens a two-item menu: the first item goes through the permission request
        // to the camera, the second to the album.
        if (position == IMAGE_ITEM_ADD) {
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
        } else {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setCurrentItem(position);
            // The preview gets the current paths; its result, returned under REQUEST_CODE_PREVIEW,
            // replaces the whole selection.
            intent.setPhotoPaths((ArrayList<String>) adapter.getImages());
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    public void selecAlbum(){
        // Limits the album to the free slots; with one image already chosen, 3 - 1 = 2 more can be
        // picked.
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setCount(maxImgCount-selImageList.size())
                .start(REQUEST_CODE_SELECT);
    }

    private void checkPremission() {
        Map<String, String> permissionDesc = new HashMap<>();
        permissionDesc.put("MDroidS.permission-group.CAMERA", "需要获取您的拍照权限");
        permissionDesc.put("MDroidS.permission-group.STORAGE", "需要获取您的存储权限。");
        PermissionManager.permission(this, new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                try {
                    // Created once and kept, because onActivityResult reads the same manager's
                    // current photo path when the camera returns.
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(WTFKActivity.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    // The literal request code 1 is what the case 1 branch in onActivityResult
                    // matches.
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    Toast.makeText(WTFKActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {

            }
        }, "MDroidS.permission-group.CAMERA", "MDroidS.permission-group.STORAGE");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in order, so if more than one button reports checked, the later
                // one wins.
                if (mFeedBackFuntion.isChecked()) {
                    type = 1;
                }
                if (mFeedBackProduct.isChecked()) {
                    type = 2;
                }
                if (mFeedBackOther.isChecked()) {
                    type = 3;
                }
                // A separate copy of the adapter's paths is handed to the upload thread.
                List<String> pathList = new ArrayList<>();
                List<String> items= adapter.getImages();
                for (int i=0;i<items.size();i++){
                    pathList.add(items.get(i));
                }

                content = mFeedBackContent.getText().toString();
                tel = mFeedBackContracts.getText().toString();
                if (StringUtil.isNullOrEmpty(content)) {
                    new ToastUtil(this, "请输入反馈内容").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(tel)) {
                    new ToastUtil(this, "请输入联系方式").show();
                    return;
                }
                // Without the operate token, or the upload credentials when images are attached,
                // submit asks for both again and stops here.
                if (tokenEntity == null || pathList.size() > 0 && entity == null) {
                    mPresenter.getSTSInfo();
                    mPresenter.getToken();
                    new ToastUtil(this, "请稍后重试").show();
                    return;
                }
                // This dialog stays up until getQuestionCode closes it.
                CustomProgress.showNoBack(WTFKActivity.this,"请稍后",null);
                if (pathList.size()>0){
                    UploadHelper.getUrls().clear();
                    // The upload runs off the main thread; UploadHelper reports back through this
                    // activity's onSuccess, passing the first path separately from the full list.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UploadHelper.initOss("fk","img",pathList.get(0),pathList,entity.AccessKeyId,entity.AccessKeySecret,entity.SecurityToken,entity.Expiration,WTFKActivity.this);
                        }
                    }).start();
                }else{
                    mPresenter.reqQuestion("" + type, content, "", tel, tokenEntity.operate_token);
                }


             break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    // EasyPhotos returns Photo objects under this key; only their file paths are
                    // kept.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    images = new ArrayList<>();
                    for (Photo item:resultPhotos){
                        images.add(item.path);
                    }
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
                case 1:
                    // Only a captured photo with a known path is added to the system gallery and
                    // to the selection; nothing is added without a capture manager.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht=captureManager.getCurrentPhotoPath();
                        selImageList.add(imagePaht);
                        adapter.setImages(selImageList);
                    }
                    break;
                case REQUEST_CODE_PREVIEW:
                    // The preview returns the full list that is left, so images removed there drop
                    // out of the selection here.
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the items with commas and cuts the trailing one; e.g. ["a","b"] builds "a,b," and
     * returns "a,b".
     */
    public String listToString(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(",");
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void onSuccess() {
       // The request is sent only once UploadHelper's collected URLs match the attached image
       // count; with 3 images and 2 URLs nothing is sent.
       if (UploadHelper.getUrls().size()==adapter.getImages().size()){
           String pic = listToString(UploadHelper.getUrls());
           mPresenter.reqQuestion("" + type, content, pic, tel, tokenEntity.operate_token);

       }
    }
}
