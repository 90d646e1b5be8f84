/*
 * Lets the user write an answer to a thread, attach up to nine images from the camera, the gallery
 * picker or a preview screen, and submit it. Typing updates the character counter and the save
 * button colour, and picked images live in selImageList, the same list the adapter shows.
 * doAfterInitView asks the presenter for STS credentials and a token, which come back through
 * stsInfo and getTokenInfo. Saving with images needs entity to be set first, because the upload
 * thread reads its fields. Uploaded URLs collect in listPath, the handler joins them with commas
 * into imgs and calls reqPublishAnswer, and getPublishAnswerRes then closes the screen or resets
 * imgs and listPath.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.ImagePublishAnswerPickerAdapter;
import com.sydavan.yunkufang.ui.contract.PublishAnswerContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.PublishAnswerPstImpl;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PublishAnswerActivity extends BaseActivity<PublishAnswerPstImpl> implements PublishAnswerContract.PublishAnswerView, UploadHelper.OnUploadListener, ImagePublishAnswerPickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position the adapter reports for the add-image cell; onItemClick compares against it to
     * choose between opening the camera/gallery menu and opening the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 打开预览
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * 打开相册
     */
    public static final int REQUEST_CODE_SELECT = 100;

    //返回
    ImageView imgBack;
    //保存
    TextView tvSave;
    //回答框顶部
    TextView tvAnswerTip;
    //标题
    TextView tvTitle;

    //已选图片
    RecyclerView rvImg;
    //已输入字数
    TextView tvCount;
    //回答输入框
    EditText etAskDetail;
    //更多
    LinearLayout llMore;
    /**
     * Root layout whose top margin initView sets to the status bar height.
     */
    RelativeLayout linear;
    //最大图片选择次数，int类型，默认9
    private int maxImgCount = 9;

    private ImagePublishAnswerPickerAdapter adapter;
    /**
     * This same list instance is handed to the adapter; onActivityResult mutates it and then
     * pushes it back with setImages.
     */
    private ArrayList<String> selImageList; //当前选择的所有图片

    /**
     * Created only on the first camera choice, so onActivityResult case 1 can read it only after
     * the camera was launched through it.
     */
    private ImageCaptureManager captureManager; // 相机拍照处理类

    /**
     * Kept in a field so the back-key, cancel and dismiss listeners created in showPopueWindow can
     * reach the popup.
     */
    private PopupWindow exitPopup;

    /**
     * Taken from the "thread_id" extra and sent with every publish request.
     */
    private String threadId;
    private TokenEntity tokenEntity;
    /**
     * Set by stsInfo only when flag is 0; the upload thread reads its SecurityToken, Expiration,
     * AccessKeyId and AccessKeySecret.
     */
    private StsEntity entity;
    /**
     * Filled with uploaded URLs on the background thread, then read on the main thread by the
     * handler; cleared before each upload and after a flag-1 publish result.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    //最终求助回答上传的图片
    String imgs = "";

    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because the binder looks the views up in
        // it and initView uses the bound fields.
        setContentView(R.layout.activity_publish_answer);
        ButterKnife.bind(this);
    }



    @Override
    protected void initView() {
        //沉浸式布局
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the content down by the status bar height so it is not drawn under the bar in the
        // immersive layout.
        Params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(Params);
        // The tip string resource holds HTML markup, so Html.fromHtml is used to render it.
        tvAnswerTip.setText(Html.fromHtml(getResources().getString(R.string.cool_answer_tip)));
        // Both extras are null when the caller did not supply them.
        threadId = getIntent().getStringExtra("thread_id");
        String askTitle = getIntent().getStringExtra("title");
        tvTitle.setText(askTitle);
        selImageList = new ArrayList<>();
        // The adapter receives the same selImageList and the limit, so it can decide whether to
        // show the add cell.
        adapter = new ImagePublishAnswerPickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Shows images in a three-column grid.
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvImg.setHasFixedSize(true);
        rvImg.setAdapter(adapter);
    }

    @Override
    protected void doAfterInitView() {
        // While the text can scroll, the listener stops the parent from intercepting the touch so
        // a drag scrolls the text, not the page; on ACTION_UP it releases the parent again.
        // Returning false lets the EditText still handle the event for cursor and focus.
        etAskDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.et_askDetail)) {
                    if (canVerticalScroll(etAskDetail)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Masking with ACTION_MASK strips the pointer-index bits, so a multi-touch up
                    // event still compares equal.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Both results arrive later through the view callbacks stsInfo and getTokenInfo.
        mPresenter.getSTSInfo();
        //获取Token
        mPresenter.getToken();
    }

    /**
     * Returns whether the text is taller than its visible area and can be scrolled. Example:
     * layout height 500, visible height 300, difference 200; at scrollY 0 it returns 0 < 199,
     * true. If the text is shorter (difference -100), at scrollY 0 it returns 0 < -101, false.
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of zero means the text exactly fills the visible area, so there is nothing
        // to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    protected void initListener() {
        // Only afterTextChanged does any work; the other two callbacks are empty.
        etAskDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is the raw length, so spaces and line breaks count too.
                tvCount.setText("" + etAskDetail.getText().length());
                // The colour is only a visual hint; onViewClicked checks the empty length again on
                // its own.
                if (etAskDetail.getText().length() == 0) {
                    tvSave.setTextColor(Color.parseColor("#803F7BFF"));
                } else {
                    tvSave.setTextColor(getResources().getColor(R.color.mainback));
                }

            }
        });
    }

    @Override
    protected PublishAnswerPstImpl createPresenter() {
        return new PublishAnswerPstImpl();
    }

    //上传图片成功
    @Override
    public void onSuccess() {
        // Acts only when the number of URLs held by UploadHelper equals the number of selected
        // images, then shows a prompt if the trimmed answer text is empty.
        if (UploadHelper.getUrls().size() == adapter.getImages().size()) {
            String content = etAskDetail.getText().toString().trim();
            listToString(UploadHelper.getUrls());
            if (StringUtil.isNullOrEmpty(content)) {
                new ToastUtil(PublishAnswerActivity.this, "请输入回答内容").show();
                return;
            }
        }
    }


    @Override
    public void getPublishAnswerRes(int flag) {
        // The progress dialog shown in onViewClicked is closed first, whatever the flag.
        CustomProgress.closePD(this);
        switch (flag) {
            case 0:
                RxKeyboardTool.hideSoftInput(this);
                finish();
                new ToastUtil(PublishAnswerActivity.this, "回答成功").show();
                break;
            // Clearing imgs and listPath matters because the handler appends to imgs; without the
            // reset, a retry would add the new URLs after the old ones.
            case 1:
                imgs = "";
                listPath.clear();
                break;
        }
    }

    @Override
    public void stsInfo(int flag, StsEntity entity) {
        // For any other flag, entity keeps its earlier value, which is null if no call has
        // succeeded yet.
        if (flag == 0) {
            this.entity = entity;
        }
    }

    /**
     * 接收Token
     */
    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
    }

    /**
     * Appends every element followed by a comma, then cuts off the last character; ["a", "b"]
     * gives "a,b," and then "a,b".
     */
    public String listToString(List list) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
        }

        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        //点击事件处理
        if (position != IMAGE_ITEM_ADD) {
            PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
            intent.setCurrentItem(position);
            intent.setPhotoPaths((ArrayList<String>) adapter.getImages());
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);

        } else {
            // The first menu entry opens the camera and the second opens the gallery picker.
            IosBottomMenuUtil.showIosBottomPop(this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
                @Override
                public void onBottomFirst() {
                    try {
                        if (captureManager == null) {
                            captureManager = new ImageCaptureManager(PublishAnswerActivity.this);
                        }
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        // Request code 1 is matched by case 1 in onActivityResult.
                        startActivityForResult(intent, 1);

                    } catch (IOException e) {
                        // dispatchTakePictureIntent reports failure with an IOException, which is
                        // shown as a no-camera message.
                        Toast.makeText(PublishAnswerActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBottomSecond() {
                    //打开选择,本次允许选择的数量
                    PhotoPickerIntent intent = new PhotoPickerIntent(PublishAnswerActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    // Only the remaining slots can be picked; with 3 already selected that is 9 -
                    // 3 = 6.
                    intent.setMaxTotal(maxImgCount - selImageList.size());   // 最多选择照片数量
                    // The current selection is passed so the picker can show those images as
                    // checked.
                    intent.setSelectedPaths(selImageList); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            });


        }
    }

    /**
     * Holds the last list returned by the picker or the preview.
     */
    ArrayList<String> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 相机拍照
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();
                        String imagePaht = captureManager.getCurrentPhotoPath();
                        selImageList.add(imagePaht);
                        adapter.setImages(selImageList);
                    }
                    break;

                case REQUEST_CODE_SELECT:
                    // 选择照片
                    images = data.getStringArrayListExtra("select_result");
                    if (images != null) {

                        // Picker results are appended to the existing selection.
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;

                case REQUEST_CODE_PREVIEW:
                    //预览照片
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        // A preview result replaces the whole list, so images removed in the
                        // preview also leave the selection.
                        selImageList.clear();
                        selImageList.addAll(images);
                        adapter.setImages(selImageList);
                    }
                    break;

                default:
                    break;
            }
        } else if (resultCode == 1005) {
            switch (requestCode) {
                case REQUEST_CODE_PREVIEW:
                    if (data != null) {
                        //预览照片
                        images = data.getStringArrayListExtra("preview_result");
                        if (images != null) {

                            selImageList.clear();
                            selImageList.addAll(images);
                            adapter.setImages(selImageList);

                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a full-screen confirm popup from the given layout, which must contain tv_Submit and
     * tv_Cancel. Submit finishes the activity, while cancel or back only dismisses the popup. The
     * window is dimmed to alpha 0.5 while the popup is shown and set back to 1 on dismiss.
     */
    private void showPopueWindow(int layout) {

        View payView = View.inflate(this, layout, null);

        TextView tv_Submit = (TextView) payView.findViewById(R.id.tv_Submit);

        TextView tv_Cancel = (TextView) payView.findViewById(R.id.tv_Cancel);

        exitPopup = new PopupWindow(payView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The popup must be focusable to receive the back key.
        exitPopup.setFocusable(true);
        // 设置点击窗口外边窗口消失
        exitPopup.setOutsideTouchable(true);
        exitPopup.setBackgroundDrawable(null);

        // The content view must be focusable in touch mode, or the key listener below never gets
        // the back key.
        exitPopup.getContentView().setFocusable(true);
        exitPopup.getContentView().setFocusableInTouchMode(true);
        //返回键退出
        exitPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    exitPopup.dismiss();

                    // Consuming the back key keeps it from reaching the activity, which would
                    // otherwise open the popup again through onBackPressed.
                    return true;


                } else {
                    return false;
                }

            }
        });

        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitPopup.dismiss();
            }
        });

        tv_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishAnswerActivity.this.finish();

            }
        });

        exitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Runs on every way of closing the popup, so the dimming is always undone.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;


                PublishAnswerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                PublishAnswerActivity.this.getWindow().setAttributes(params);
            }
        });

        // The dimming is applied before showAtLocation so the popup appears over the darkened
        // window.
        WindowManager.LayoutParams params = PublishAnswerActivity.this.getWindow().getAttributes();
        params.alpha = 0.5f;

        PublishAnswerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        PublishAnswerActivity.this.getWindow().setAttributes(params);
        exitPopup.showAtLocation(payView, Gravity.CENTER, 0, 0);


    }

    //返回键退出
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen directly; only the
        // popup's submit button does.
        RxKeyboardTool.hideSoftInput(PublishAnswerActivity.this);
        showPopueWindow(R.layout.exit_tip);
    }

    /**
     * Wired by the binder to img_back and tv_save.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Copies the adapter's images into a new final list so the upload thread works on
                // a snapshot.
                final List<String> pathList = new ArrayList<>();
                List<String> items = adapter.getImages();
                for (int i = 0; i < items.size(); i++) {
                    pathList.add(items.get(i));
                }
                //输入框为空时提示
                if (etAskDetail.getText().length() == 0) {
                    new ToastUtil(this, "请输入您的回答").show();
                    return;
                }
                // With images and no upload credentials yet, ask for them again; with credentials,
                // show a progress dialog, clear UploadHelper's URL list and listPath, then upload
                // off the main thread.
                if (pathList.size() > 0 && entity == null) {
                    mPresenter.getSTSInfo();
                    new ToastUtil(this, "请稍后").show();
                } else if (pathList.size() > 0) {
                    CustomProgress.showNoBack(this, "请稍后", null);
                    if (UploadHelper.getUrls() != null && UploadHelper.getUrls().size() > 0) {
                        UploadHelper.getUrls().clear();
                    }
                    listPath.clear();
                    //子线程加载存放url
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < pathList.size(); i++) {
                                // Each image is uploaded with entity's credential fields; a null
                                // result stops the uploads and tells the handler to report it.
                                String url = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, "page", "viewpage.action", entity.AccessKeyId, entity.AccessKeySecret, pathList.get(i));
                                if (url != null) {
                                    listPath.add(url);
                                } else {
                                    handler.sendEmptyMessage(1);
                                    return;
                                }
                            }
                            // Hands control back to the handler on the main thread once every
                            // upload has succeeded.
                            handler.sendEmptyMessage(0);
                        }
                    }).start();


                } else {
                    // This local imgs hides the field and joins whatever listPath currently holds;
                    // on a screen with no earlier upload it stays empty.
                    String imgs = "";
                    for (int i = 0; i < listPath.size(); i++) {
                        if (i == 0) {
                            imgs += listPath.get(i);
                        } else {
                            imgs = imgs + "," + listPath.get(i);
                        }
                    }
                    mPresenter.reqPublishAnswer(etAskDetail.getText().toString().trim(), threadId, imgs);
                }
                break;
        }
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity; the
     * presenter is called and etAskDetail read there. With imgs empty and listPath [u1, u2], imgs
     * becomes "u1,u2".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CustomProgress.closePD(PublishAnswerActivity.this);
                new ToastUtil(PublishAnswerActivity.this, "图片上传失败").show();
                return;
            }
            for (int i = 0; i < listPath.size(); i++) {
                if (i == 0) {
                    imgs += listPath.get(i);
                } else {
                    imgs = imgs + "," + listPath.get(i);
                }
            }
            mPresenter.reqPublishAnswer(etAskDetail.getText().toString().trim(), threadId, imgs);
        }
    };
}
