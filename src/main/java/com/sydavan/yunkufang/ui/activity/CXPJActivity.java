/*
 * Collects an evaluation: a 1–5 star score, required text, and up to nine photos taken with the
 * camera or picked from the album. Submission runs in stages. The save button validates and asks
 * the presenter for STS credentials. stsInfo then uploads each photo on a worker thread, and the
 * handler posts the comma-joined paths back to the main thread. There it calls reqPJ or
 * reqOrderPJ, depending on the FLAG extra. The getPJRes or getOrderPJRes callback closes the
 * progress dialog, clears the in-flight flag and, on success, finishes with RESULT_OK.
 * selImageList is the single photo list shared with the grid adapter. Every picker, camera and
 * preview result mutates it and then pushes it back through setImages.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.GlideEngine;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.photopicker.ImageCaptureManager;
import com.sydavan.yunkufang.framwork.utils.photopicker.SelectModel;
import com.sydavan.yunkufang.framwork.utils.photopicker.intent.PhotoPickerIntent;
import com.sydavan.yunkufang.framwork.utils.photopicker.intent.PhotoPreviewIntent;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.ImagePJPickerAdapter;
import com.sydavan.yunkufang.ui.contract.CXPJContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CXPJPstImpl;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the click target for the bound star, save and back views, the
 * upload listener, and the photo grid's item listener.
 */
public class CXPJActivity extends BaseActivity<CXPJPstImpl> implements CXPJContract.CXPJView, View.OnClickListener, UploadHelper.OnUploadListener, ImagePJPickerAdapter.OnRecyclerViewItemClickListener {
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * The position the adapter passes to onItemClick for its "add" tile, as opposed to the index
     * of an existing photo.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Caps the total photo count. It is passed to the adapter and also used to work out how many
     * more the album picker may return, e.g. 9 - 4 selected = 5.
     */
    private int maxImgCount = 9;
    RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter. Every change here must be followed by
     * adapter.setImages so the grid redraws.
     */
    private ArrayList<String> selImageList;
    private ImagePJPickerAdapter adapter;
    private List<String> imgs = new ArrayList<>();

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
    TextView tv_cp;
    TextView tv_yb;
    TextView tv_hp;
    RelativeLayout rela;

    String operate_id;
    private TokenEntity tokenEntity;
    private StsEntity entity;
    /**
     * Remembers which bottom-menu choice started the permission check, so the permission callback
     * can resume the same action.
     */
    private int type;//1.拍照 2.相册

    /**
     * Chooses the submit call: 1 calls reqPJ, 2 calls reqOrderPJ. Any other value, including the
     * default 0 when the extra is absent, submits nothing.
     */
    private int flag;
    /**
     * Every star tap sets all five to true. Only isLone is ever read, as the "a star was chosen"
     * check before saving.
     */
    boolean isLone,isLtwo ,isLthree ,isLfour ,isLfine ;//判断选择哪个星
  /**
   * Stays 0 until a star is tapped, then holds 1–5. It is sent to the presenter as a string.
   */
  int  score=0;

    private static final int MAX_LENGTH = 240;
    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because the generated binder looks each
        // field's view up by id in the content view.
        setContentView(R.layout.activity_pj);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Without the extra, operate_id stays null and is passed to the presenter as null.
        if (getIntent().hasExtra("OPERATEID")) {
            operate_id = getIntent().getStringExtra("OPERATEID");
        }
        if (getIntent().hasExtra("FLAG")) {
            flag = getIntent().getIntExtra("FLAG", 0);
        }
        // Pushes the header layout down by the status-bar height, so content clears the status
        // bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rela.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);

        rela.setLayoutParams(layoutParams);
        selImageList = new ArrayList<>();
        // The adapter shares selImageList and is told the cap, so it can decide whether to show
        // the add tile.
        adapter = new ImagePJPickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Lays the photo grid out in three columns.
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
            public void afterTextChanged(Editable editable) {
                // Shows the current character count of the trimmed-nothing raw text after every
                // edit.
                String  curNum=editable.toString().length()+"";
                tv_num.setText(curNum+"/500");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CXPJPstImpl createPresenter() {
        return new CXPJPstImpl();
    }


    @Override
    public void getPJRes(int flag) {
        // Both result callbacks follow the same rule: close the dialog and reset issub so save can
        // be pressed again. Only flag 0 reports success and closes the screen.
        CustomProgress.closePD(this);
        switch (flag) {
            case 0:
                issub=false;
                new ToastUtil(CXPJActivity.this, "评价成功").show();
                // Lets the caller's onActivityResult see that an evaluation was stored.
                setResult(RESULT_OK);
                CXPJActivity.this.finish();
                break;
            case 1:
                issub=false;
                new ToastUtil(CXPJActivity.this, "评价失败").show();
                break;
        }
    }


    @Override
    public void getOrderPJRes(int flag) {
        CustomProgress.closePD(this);
        switch (flag) {
            case 0:
                issub=false;
                new ToastUtil(CXPJActivity.this, "评价成功").show();
                setResult(RESULT_OK);
                CXPJActivity.this.finish();
                break;
            case 1:
                issub=false;
                new ToastUtil(CXPJActivity.this, "评价失败").show();
                break;
        }
    }

    /**
     * Created in a field initializer on the main thread, so it is bound to the main Looper. The
     * upload worker uses it to get back onto the UI thread before touching views or the presenter.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The text is re-read here rather than captured at click time, so edits made during
            // the upload are what gets sent.
            String content=et_content.getText().toString().trim();
            String pics="";
            // The worker sends the message only after its loop ends, so listPath is complete when
            // read. The size check also avoids passing an empty list to listToString.
            if(listPath!=null&&listPath.size()>0){
                pics=listToString(listPath);
            }
            Log.e("aaaa",pics);
            // The content is checked again because it may have been cleared while uploading. When
            // flag is neither 1 nor 2, nothing is sent and the dialog stays open.
            if (!StringUtil.isNullOrEmpty(content)) {
            if(flag==1){
                mPresenter.reqPJ(score+"",content,pics,operate_id);
            }
            else if(flag==2){
                mPresenter.reqOrderPJ(score+"",content,pics,operate_id);
            }
            } else {
                new ToastUtil(CXPJActivity.this, "请输入内容").show();
            }
        }
    };
    /**
     * Holds the latest path list from a picker or preview result before it is merged into
     * selImageList.
     */
    ArrayList<String> images = null;
    /**
     * Filled by the upload worker and read by the handler. It is replaced with a new list on each
     * submission.
     */
    List<String> listPath;
    @Override
    public void stsInfo(int flag, StsEntity entity) {
        switch (flag) {
            case 0:
                this.entity = entity;
                // Copies the adapter's paths so the worker iterates a fixed snapshot, even if the
                // grid changes meanwhile.
                final List<String> pathList = new ArrayList<>();
                List<String> images = adapter.getImages();
                for (int i = 0; i < images.size(); i++) {
                    pathList.add(images.get(i));
                }
                // UploadHelper keeps its URL list statically. Clearing it stops URLs from a
                // previous submission from being counted in onSuccess.
                if (UploadHelper.getUrls() != null && UploadHelper.getUrls().size() > 0) {
                    UploadHelper.getUrls().clear();
                }
                listPath = new ArrayList<String>();
                CustomProgress.showNoBack(this, "请稍后", null);
                // The network uploads run off the main thread. Each call blocks until its file is
                // done, so the paths in listPath follow the photo order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < pathList.size(); i++) {
                            // Uploads with the temporary STS credentials under the "pj" / "img"
                            // arguments. The value returned is what gets submitted as the photo
                            // reference.
                            String path = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, "pj", "img", entity.AccessKeyId, entity.AccessKeySecret, pathList.get(i));
                            listPath.add(path);
                        }
                        // The message's what-value is ignored. Any message triggers the submit
                        // step.
                        handler.sendEmptyMessage(0);

                    }
                }).start();
                break;
            case 1:
                CustomProgress.closePD(this);
                issub = false;
                break;
        }
    }

    /**
     * Joins the items with commas and drops the trailing comma, e.g. [a, b] → "a,b". The list must
     * be non-empty, because substring(0, -1) throws on an empty one.
     */
    public String listToString(List list) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            result.append(list.get(i));
            result.append(",");
        }
        return result.toString().substring(0,result.toString().length()-1);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                CXPJActivity.this.finish();
                break;
            case R.id.tv_save:
                // issub blocks a second submission while the STS request, upload and submit are in
                // flight. It is set only after validation passes.
                if(!issub){
                    String content=et_content.getText().toString().trim();
                    // A star must be tapped first. isLone is the only flag checked.
                    if(!isLone){
                        new ToastUtil(this, "请选择评论星级").show();
                        return;
                    }

                    if(!StringUtil.isNotNull(content)){
                        new ToastUtil(this, "请输入评论内容").show();
                        return;
                    }

                    // The dialog opened here stays up through the upload. getPJRes, getOrderPJRes
                    // or stsInfo flag 1 closes it.
                    CustomProgress.showNoBack(this, "请稍后", null);
                    mPresenter.getSTSInfo();
                    issub=true;

                }else{
                    new ToastUtil(this, "正在提交").show();
                }
                break;
            case R.id.img1://差评
            // Each star case sets the score and fills that many stars. It then highlights one of
            // the three category labels: 1 picks the bad label, 2–3 the neutral label, 4–5 the
            // good label.
            isLone=true;
            this.score=1;
            if(isLone){

                isLtwo=true;isLthree=true;isLfour=true;isLfine=true;

                img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                img2.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img3.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img4.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);


            }
            // score was just set to 1, so this branch always runs.
            if (score==1||score==0) {

                img_hp.setImageResource(R.drawable.haoping);
                img_yb.setImageResource(R.drawable.yiban);
                img_cp.setImageResource(R.drawable.chaping_select);
                tv_cp.setTextColor(getResources().getColor(R.color.text_777777));

                tv_yb.setTextColor(getResources().getColor(R.color.text_color_b));
                tv_hp.setTextColor(getResources().getColor(R.color.text_color_b));
            }
            break;

            case R.id.img2://中评
                isLone=true;
                this.score=2;

                if(isLone) {

                    isLtwo = true;
                    isLthree = true;
                    isLfour = true;
                    isLfine = true;


                    img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img3.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                    img4.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                    img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                }

                // score is always 2 here, so the else branch is never reached.
                if ((score==2)) {

                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_ff9b4e));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_color_b));
                }
               else if ((score==1)) {
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping_select);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_777777));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_color_b));
                }

            break;

            case R.id.img3://中评
                isLone=true;
                this.score=3;

                if(isLone) {
                    isLtwo = true;
                    isLthree = true;
                    isLfour = true;
                    isLfine = true;

                    img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img3.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img4.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                    img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                }
                // score is always 3 here, so only the second branch runs. It gives the same
                // neutral highlight as score 2.
                if ((score==2))
                {
                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_ff9b4e));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_color_b));
                }
                else if((score==3))
                {

                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_ff9b4e));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_color_b));
                }

                break;
            case R.id.img4://好评
                isLone=true;
                this.score=4;

                if(isLone) {
                    isLtwo = true;
                    isLthree = true;
                    isLfour = true;
                    isLfine = true;


                    img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img3.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img4.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img5.setImageResource(R.drawable.wujiaoxing_pj_nochoice);
                }
                // score is always 4 here, giving the good-label highlight.
                if (score==4) {
                    img_hp.setImageResource(R.drawable.haoping_select);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_ff723c));
                }
                else if ((score==3)) {

                    img_hp.setImageResource(R.drawable.haoping);
                    img_yb.setImageResource(R.drawable.yiban_select);
                    img_cp.setImageResource(R.drawable.chaping);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_ff9b4e));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_color_b));
                }


                break;
            case R.id.img5:
                isLone=true;
                this.score=5;

                if(isLone) {
                    isLtwo = true;
                    isLthree = true;
                    isLfour = true;
                    isLfine = true;

                    img1.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img2.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img3.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img4.setImageResource(R.drawable.wujiaoxing_pj_choice);
                    img5.setImageResource(R.drawable.wujiaoxing_pj_choice);
                }
                // score is always 5 here, so the good label is highlighted.
                if ((score==5||score==4)) {
                    img_hp.setImageResource(R.drawable.haoping_select);
                    img_yb.setImageResource(R.drawable.yiban);
                    img_cp.setImageResource(R.drawable.chaping);
                    tv_cp.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_yb.setTextColor(getResources().getColor(R.color.text_color_b));
                    tv_hp.setTextColor(getResources().getColor(R.color.text_ff723c));
                }

                break;
        }
    }

    /**
     * Set by a successful save click and cleared only in the presenter result callbacks.
     */
    private boolean issub;//是否提交了
    @Override
    public void onSuccess() {
        if (UploadHelper.getUrls().size() == adapter.getImages().size()) {
            //请求提交接口
            String content = et_content.getText().toString().trim();
            String join = listToString(UploadHelper.getUrls());
            if (!StringUtil.isNullOrEmpty(content)) {
                if (flag == 1) {
                    mPresenter.reqPJ(score + "", content, join, operate_id);
                } else if (flag == 2) {
                    mPresenter.reqOrderPJ(score + "", content, join, operate_id);
                }
            } else {
                new ToastUtil(CXPJActivity.this, "请输入内容").show();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens a camera/album choice. Any other position opens the previewer at that
        // photo, over the full path list.
        if (position == IMAGE_ITEM_ADD) {
            IosBottomMenuUtil.showIosBottomPop(this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
                @Override
                public void onBottomFirst() {
                    type = 1;
                    checkAndRequestPermission();
                }

                @Override
                public void onBottomSecond() {
                    type = 2;
                    checkAndRequestPermission();
                }
            });
        } else {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setCurrentItem(position);
            // The cast assumes the adapter returns an ArrayList.
            intent.setPhotoPaths((ArrayList<String>) adapter.getImages());
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Only the CAMERA permission is checked, for both the camera and the album choice. If it is
     * missing, the action resumes in onRequestPermissionsResult, using the saved type.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }
        // 权限都已经有了，那么直接调用选择图片
        if (lackedPermission.size() == 0) {
            switch (type) {
                case 1:
                    try {
                        // The capture manager is created lazily and kept. The result branch for
                        // request code 1 reads its current photo path.
                        if (captureManager == null) {
                            captureManager = new ImageCaptureManager(this);
                        }
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        // Request code 1 is the camera. onActivityResult case 1 adds the captured
                        // file.
                        startActivityForResult(intent, 1);

                    } catch (IOException e) {
                        Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    selecAlbum();
                    break;
                default:

                    break;
            }

        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            //这个触发下面onRequestPermissionsResult这个回调
            requestPermissions(requestPermissions, 1024);
        }
    }

    public void selecAlbum() {
        // The album may return at most the remaining slots. For example, 2 photos already chosen
        // allows 7 more.
        EasyPhotos.createAlbum(this, false,false, GlideEngine.getInstance())
                .setCount(maxImgCount - selImageList.size())//参数说明：最大可选择图片数量
                .start(REQUEST_CODE_SELECT);
    }

    private ImageCaptureManager captureManager; // 相机拍照处理类

    /**
     * Treats -1 (PERMISSION_DENIED) as failure. An empty result array counts as not granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == -1) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    //申请权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant, the saved type picks the same action as in checkAndRequestPermission. The
        // album path here uses PhotoPickerIntent, with the current selection preselected and the
        // remaining count as its limit.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            switch (type) {
                case 1:
                    try {
                        if (captureManager == null) {
                            captureManager = new ImageCaptureManager(this);
                        }
                        Intent captureIntent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(captureIntent, 1);
                    } catch (IOException e) {
                        Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    PhotoPickerIntent intent = new PhotoPickerIntent(this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(maxImgCount - selImageList.size()); // 最多选择照片数量
                    intent.setSelectedPaths(selImageList); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
                default:

                    break;


            }
        } else {
            // On denial, or any other request code, it sends the user to this app's system
            // settings page and closes the screen.
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results add or replace photos. The one exception is the preview branch
        // below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT://多选
                    // The album adds its picks to the existing selection. The camera adds one
                    // file. The preview replaces the whole list with what the user kept.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    // The album opened after the permission prompt is the photopicker, which hands back paths.
                    images = resultPhotos == null ? data.getStringArrayListExtra("select_result") : new ArrayList<String>();
                    for (Photo photo : resultPhotos == null ? new ArrayList<Photo>() : resultPhotos) {
                        images.add(photo.path);
                    }
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
                case 1:
                    // Nothing is added if there is no capture manager or it has no current path.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht = captureManager.getCurrentPhotoPath();
                        selImageList.add(imagePaht);
                        adapter.setImages(selImageList);
                    }
                    break;
                case REQUEST_CODE_PREVIEW:
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;
            }
        } else {
            // The previewer may also return result code 1005 with data. Its list then replaces the
            // selection, just as with RESULT_OK.
            if (resultCode == 1005 && data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_PREVIEW:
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
    }
}
