/*
 * Lets the user write a question with optional detail text and up to six attached images, then
 * publishes it through the presenter. Images come from the camera, a multi-select picker or a
 * preview screen through onActivityResult, and each result rewrites selImageList and hands it back
 * to the grid adapter. On start the presenter fetches upload credentials into entity and a token
 * into tokenEntity. Pressing save uploads each image on a background thread with those
 * credentials, collects the returned paths in listPath, and messages handler, which joins them
 * with commas and calls reqIssue, or reports a failed upload. getIssueRes closes the progress
 * dialog and either finishes or resets the collected paths for another try.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.ImageIssuePickerAdapter;
import com.sydavan.yunkufang.ui.contract.IssueContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.IssuePstImpl;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IssueActivity extends BaseActivity<IssuePstImpl> implements IssueContract.IssueView, UploadHelper.OnUploadListener, ImageIssuePickerAdapter.OnRecyclerViewItemClickListener {


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the camera
     * uses the literal 1 instead. IMAGE_ITEM_ADD is the position that marks the add tile in
     * onItemClick, as opposed to a real image index.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int IMAGE_ITEM_ADD = -1;
    ImageView imgBack;
    TextView tvSave;
    TextView tvAskTip;
    TextView tvAdd;
    RecyclerView rvImg;
    TextView tvShouqi;
    EditText etAsk;
    TextView tvCount;
    EditText etAskDetail;
    LinearLayout llMore;
    RelativeLayout linear;
    /**
     * Upper bound on selected images, given to the adapter and used to limit how many more the
     * picker may return.
     */
    private int maxImgCount = 6;               //允许选择图片最大数
    private ImageIssuePickerAdapter adapter;
    /**
     * Local file paths currently shown; the adapter is built over this same list and is given it
     * again after every change.
     */
    private ArrayList<String> selImageList; //当前选择的所有图片
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Upload credentials from stsInfo; stays null until the presenter reports flag 0, and the
     * upload thread reads its fields directly.
     */
    private StsEntity entity;
    private TokenEntity tokenEntity;
    /**
     * Remote paths from each upload, in selection order; filled on the upload thread and read by
     * handler after its message.
     */
    private ArrayList<String> listPath=new ArrayList<>();
    /**
     * Comma-joined upload paths sent with the question; reset to empty before each join and when
     * publishing fails with a message.
     */
    String imgs="";
    // 图片上传结束后拼接地址并发布问题
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomProgress.closePD(IssueActivity.this);
                new ToastUtil(IssueActivity.this, "图片上传失败").show();
                return;
            }
            // Joins paths with commas, e.g. [a, b, c] gives "a,b,c", starting from an empty imgs
            // each time.
            imgs="";
            for (int i=0;i<listPath.size();i++){
                if(i==0)
                    imgs=imgs+listPath.get(i);
                else
                    imgs=imgs+","+listPath.get(i);

            }
            // Runs on the main thread, since handler was created there with the activity, and only
            // after the upload loop has finished adding to listPath.
            mPresenter.reqIssue(etAskDetail.getText().toString().trim(),etAsk.getText().toString().trim(),imgs);
        };
    };


    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because the binder requires every view
        // it looks up to exist.
        setContentView(R.layout.activity_ask);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Shifts the top container down by the status bar height so its content starts below the
        // bar.
        RelativeLayout.LayoutParams params2=(RelativeLayout.LayoutParams) linear.getLayoutParams();
        params2.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params2);
        tvAskTip.setText(Html.fromHtml(getResources().getString(R.string.cool_ask_cool_answer_tip)));
        selImageList = new ArrayList<>();
        // The adapter works on selImageList and the maximum count; its clicks come back to
        // onItemClick.
        adapter = new ImageIssuePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.setHasFixedSize(true);
        rvImg.setAdapter(adapter);
    }

    @Override
    protected void doAfterInitView() {
        // Both requests go out together and answer later in stsInfo and getTokenInfo; a save with
        // images while entity is still missing asks for it again instead of uploading.
        mPresenter.getSTSInfo();
        mPresenter.getToken();
    }

    @Override
    protected void initListener() {
        etAsk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 30, e.g. "12/30"; the save text uses the dimmed
                // color while the question is empty and the main color once anything is typed.
                tvCount.setText(etAsk.getText().length()+"/30");
                if(etAsk.getText().length()==0){
                    tvSave.setTextColor(Color.parseColor("#803F7BFF"));
                }else{
                    tvSave.setTextColor(getResources().getColor(R.color.mainback));
                }
            }
        });
    }

    @Override
    protected IssuePstImpl createPresenter() {
        return new IssuePstImpl();
    }

    @Override
    public void onSuccess() {
        // Acts only when UploadHelper holds as many URLs as the adapter has images; publishing
        // itself goes through handler, not through this callback.
        if(UploadHelper.getUrls().size()==adapter.getImages().size()){
            String question=etAsk.getText().toString().trim();
            listToString(UploadHelper.getUrls()) ;
            if(StringUtil.isNullOrEmpty(question)){
                new ToastUtil(this,"请输入内容").show();
                return;
            }
        }
    }

    @Override
    public void getIssueRes(int flag,String Msg) {
        // The progress dialog opened by save is closed for every result flag.
        CustomProgress.closePD(this);
        switch (flag){
            // Flag 0 means published, so the screen closes.
            case 0:
                finish();
                new ToastUtil(this,"发布成功").show();
                break;
            // Flag 1 is a failure: with a message, imgs and listPath are reset so the next save
            // rebuilds them; without one it returns early and leaves them as they are.
            case 1:
                if(StringUtil.isNullOrEmpty(Msg))
                    return;
                new ToastUtil(this,Msg).show();
                imgs="";
                listPath.clear();
                break;
        }

    }

    @Override
    public void stsInfo(int flag, StsEntity entity) {
        // Only flag 0 stores the credentials; any other flag leaves entity unchanged, possibly
        // still null.
        switch (flag){
            case 0:
                this.entity=entity;
                break;
        }

    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity=tokenEntity;
    }

    /**
     * Appends a comma after every item and cuts the last one, e.g. [a, b] builds "a,b," and
     * returns "a,b"; an empty list returns "".
     */
    public  String listToString(List<String> list){
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<list.size(); i++){
            sb.append(list.get(i)).append(",");
        }
        String str = sb.toString();
        if (str.length() == 0) {
            return str;
        }
        return str.substring(0,str.toString().length()-1);

    }

    @Override
    public void onItemClick(View view, int position) {
        // 单击图片处理事件
        if (position == IMAGE_ITEM_ADD) {
            IosBottomMenuUtil.showIosBottomPop(this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
                @Override
                public void onBottomFirst() {
                    try {
                        // Created once and kept, because the camera case in onActivityResult reads
                        // its current photo path.
                        if (captureManager == null)
                            captureManager = new ImageCaptureManager(IssueActivity.this);
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        // Request code 1 matches the camera case in onActivityResult.
                        startActivityForResult(intent, 1);
                    } catch (IOException e) {
                        Toast.makeText(IssueActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBottomSecond() {
                    PhotoPickerIntent intent = new PhotoPickerIntent(IssueActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    // The picker may only fill the remaining slots, e.g. with 2 selected of 6 it
                    // allows 4 more; the current paths are passed so they show as already chosen.
                    intent.setMaxTotal(maxImgCount - selImageList.size());
                    intent.setSelectedPaths(selImageList);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            });
        } else {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setCurrentItem(position);
            intent.setPhotoPaths((ArrayList<String>) adapter.getImages());
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Last list returned by a preview or picker result; it is only read inside onActivityResult.
     */
    ArrayList<String> images=null;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Preview returns the whole remaining list, so it replaces the selection, which
                // also applies deletions made there.
                case REQUEST_CODE_PREVIEW: //大图预览返回
                     images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);

                    }
                    break;
                // The picker returns only the new picks, which are appended to the selection.
                case REQUEST_CODE_SELECT: //选择图片返回
                     images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);

                    }
                    break;
                // The taken photo is added to the gallery, then its path is appended to the
                // selection.
                case 1:  //拍照返回
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht=captureManager.getCurrentPhotoPath();
                        selImageList.add(imagePaht);
                        adapter.setImages(selImageList);

                    }
                    break;
            }
        }else if (resultCode==1005 ){
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_PREVIEW: //大图预览返回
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



    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Expands the extra section and swaps the add label for the collapse label; the next
            // case does the reverse.
            case R.id.tv_Add:
                llMore.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                tvShouqi.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_Shouqi:
                llMore.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);
                tvShouqi.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                // Copies the adapter's images so the upload thread works from a snapshot that
                // later selection changes cannot alter.
                final List<String> pathList=new ArrayList<>();
                List<String> items = adapter.getImages();
                for (int i=0;i<items.size();i++){
                    pathList.add(items.get(i));
                }
                if(etAsk.getText().length()==0){
                    new ToastUtil(this,"请输入您要发布的问题").show();
                }else {
                    if (pathList.size() > 0 && entity == null) {
                        mPresenter.getSTSInfo();
                        new ToastUtil(this, "请稍后").show();
                    } else if (pathList.size() > 0) {
                        CustomProgress.showNoBack(this, "请稍后", null);
                        // Empties UploadHelper's shared URL list and listPath so this save counts
                        // only its own uploads.
                        if (UploadHelper.getUrls() != null) {
                            if (UploadHelper.getUrls().size() > 0)
                                UploadHelper.getUrls().clear();
                        }
                        listPath.clear();
                        // Uploads run one after another off the main thread; each call returns a
                        // path or null. A null stops the uploads and tells handler to report it;
                        // else one message afterwards hands control to handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < pathList.size(); i++) {
                                    // Uses entity's token, expiration and key fields; "page" and
                                    // "viewpage.action" are passed as given.
                                    String path = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, "page", "viewpage.action", entity.AccessKeyId, entity.AccessKeySecret, pathList.get(i));
                                    if (path != null) {
                                        listPath.add(path);
                                    } else {
                                        handler.sendEmptyMessage(1);
                                        return;
                                    }
                                }
                                handler.sendEmptyMessage(0);

                            }
                        }).start();
                    } else {
                        // Without images it publishes at once; listPath is emptied first, so the
                        // join into a local imgs that shadows the field gives an empty string.
                        listPath.clear();
                        String imgs="";
                        for (int i=0;i<listPath.size();i++){
                            if(i==0)
                                imgs=imgs+listPath.get(i);
                            else
                                imgs=imgs+","+listPath.get(i);

                        }
                        mPresenter.reqIssue(etAskDetail.getText().toString().trim(),etAsk.getText().toString().trim(),imgs);

                    }
                }
                break;

        }
    }
}
