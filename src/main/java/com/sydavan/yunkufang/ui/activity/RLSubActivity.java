/*
 * Drives the merchant registration form. Shop fields, legal-person fields, the chosen address and
 * four uploaded images (storefront, business licence, ID card front and back) are gathered and
 * submitted through RLSubPstImpl. The presenter calls back into the RLSubView methods here, and
 * each step of the flow starts the next: reqRLType → getRLTypeInfo fills or blocks the identity
 * section; submit → reqCheckLicense → getCheckRes → confirmation popup → getToken → getTokenInfo →
 * subRlInfo → subRlRes. Image picking runs getSTSInfo → stsInfo → camera permission → chooser
 * popup → camera, album or crop results in onActivityResult → background upload → handler. The
 * shared fields flag, img, fname, sname, upload, imageUri and mCurrentPhotoPath hold the image
 * currently being processed, so only one image should be in progress at a time.
 */
package com.sydavan.yunkufang.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.filter.EditTextWatchUtil;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.BitmapUtils;
import com.sydavan.yunkufang.framwork.utils.ImageUtils;
import com.sydavan.yunkufang.framwork.utils.KeyboardUtils;
import com.sydavan.yunkufang.framwork.utils.RotateTransformation;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StorageUtil;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.sanxing.SXImageUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.LicenseEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.RLEntity;
import com.sydavan.yunkufang.modle.entity.ShopDetailEntity;
import com.sydavan.yunkufang.modle.entity.ShopTypeEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.RootListViewAdapter;
import com.sydavan.yunkufang.ui.adapter.SubListViewAdapter;
import com.sydavan.yunkufang.ui.contract.RLSubContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.RLSubPstImpl;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;
import com.sydavan.yunkufang.ui.weiget.SoftHideKeyBoardUtil;
import com.sydavan.yunkufang.view.MyClickableSpan;
import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Also serves as the OneLogUi listener, the click listener for every bound view, and the callback
 * for buttons in the sub-category list.
 */
public class RLSubActivity extends BaseActivity<RLSubPstImpl> implements RLSubContract.RLSubView, OneLogUi.OnOneLogListener, View.OnClickListener, SubListViewAdapter.OnItemBtnClickListener {
    EditText et_shopname;
    TextView tv_shoptype;
    TextView et_frname;
    EditText et_phone;
    EditText et_dpphone;
    ImageView img_dw;
    TextView tv_loca;
    EditText et_xxlocation;
    ImageView img_head;
    ImageView img_yy;
    ImageView img_card_z;
    ImageView img_card_f;
    TextView tv_submit;
    ImageView img_back;
    TextView et_cardnum;
    TextView tv_tszz;
    TextView tv_tsfm;
    TextView tv_tszm;
    TextView tv_head;
    EditText et_zzbm;
    RelativeLayout linear;
    TextView tv_xy;
    ImageView tv_logo;

    /**
     * Request codes for onActivityResult. TAKE_PHOTO and LOCAL_CROP both lead to the crop screen,
     * which returns under CROP_PHOTO. The codes must stay distinct from TYPE_CODE and from each
     * other.
     */
    private static final int TAKE_PHOTO = 11;//拍照
    private static final int CROP_PHOTO = 12;//裁切后
    private static final int LOCAL_CROP = 13;//相册选取
    private static final int CHOICE_IMG = 14;//门头图片页面返回
    private static final int TYPE_CODE = 30;

    /**
     * Address chosen on the map screen, reloaded from preferences in every onResume; it supplies
     * lng/lat and the province, city and district sent on submit.
     */
    PoiItem item;
    String legal_name, store_id;

    private String nickname, phone;

    /**
     * sub_items is read only by the sub-list click toast, indexed first by the selected root row
     * and then by the tapped sub row.
     */
    private String[] roots = {"附近", "排序", "筛选"};
    private String[][] sub_items = {{"海淀区", "西城区", "石景山区", "东城区", "朝阳区"},
            {"离我最近", "人气最高", "评价最好", "人均最低", "人均最高"},
            {"全部类型", "优惠券商户", "闪惠商户", "预约服务", "上门服务"}};


/**
 * Values sent to subRlInfo; most are copied from the form inside the tv_submit branch just before
 * validation, and idcard_num comes from getRLTypeInfo.
 */
String title,address,logo,lng,lat,category_id,mobile,tel,licence,idcard_front,idcart_back,idcard_num,licence_code,provice,city,town;
    String shoptype;
    RootListViewAdapter adapter;
    SubListViewAdapter subAdapter;
    private FrameLayout subLayout;
    private RelativeLayout popupLayout;
    private ListView rootListView, subListView;
    private PopupWindow mPopupWindow,mTSPopupWindow,mSurePopupWindow;
    /**
     * First-level shop categories, each with its own second-level list; filled by getShopType and
     * read by the cascade menu.
     */
    List<ShopTypeEntity.CategoryOneArrayBean> typeEntities;
    private int selectedPosition;
    /**
     * Uploaded image URLs keyed "head", "yy", "cardz" and "cardf"; submit requires all four to be
     * non-empty.
     */
    Map<String,String> imgMap;


    String fname,sname;
    /**
     * Chooses which local file the CROP_PHOTO upload sends: jqpath (crop output) after an album
     * pick, mCurrentPhotoPath after the camera.
     */
    private boolean isAlbum=false;
    private TokenEntity tokenEntity;
    /**
     * Temporary upload credentials from stsInfo, read by the upload threads; it must be set before
     * any CROP_PHOTO upload runs.
     */
    private StsEntity entity;
    /**
     * Result URL of the latest upload, written on worker threads and read by the handler when it
     * loads the preview.
     */
    String upload;
    /**
     * Image tile that receives the preview of the current upload; set by onClick and read later by
     * the handler.
     */
    ImageView img;
    /**
     * 0 = storefront, 1 = business licence, 2 = ID front, 3 = ID back; it picks the camera route,
     * the imgMap key and the hint label shown after upload.
     */
    int flag;
    SharePrefHelper  mSh;
    private int isMy;
    /**
     * Passed to ImageCropActivity; false requests a rectangular crop area.
     */
    private boolean cropCircle = false;//是否为圆形
    /**
     * Path of the file created by createJQ; the crop screen writes album picks here, and the album
     * upload sends it.
     */
    String jqpath;
    /**
     * Second-level category title appended after shoptype with a dash; an empty value means only
     * the first-level title is shown.
     */
    String twoType="";
    private PopupWindow mExitPopupWindow;

    @Override
    protected void doBeforeInitView() {
        // The layout has to be set before ButterKnife.bind, because binding looks up every
        // required view in it.
        setContentView(com.sydavan.yunkufang.R.layout.activity_rlsub);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(RLSubActivity.this);
    }


    @Override
    protected void initView() {
        // Pushes the top container down by the status-bar height so the header is not drawn under
        // the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)linear.getLayoutParams();
        lp.setMargins(0,getStatusBarHeight(RLSubActivity.this),0,0);
        linear.setLayoutParams(lp);

        // Store id from the launching screen; it is sent on submit and passed on to RLSucActivity.
        if(getIntent().hasExtra("SHOPID")){
            store_id = getIntent().getStringExtra("SHOPID");
        }

        // isMy defaults to 0 when FLAG is absent.
        if(getIntent().hasExtra("FLAG")){
            isMy = getIntent().getIntExtra("FLAG",0);
        }

        // Builds the agreement line whose selected state works as the consent checkbox.
        initTip(tv_xy);
        et_shopname.addTextChangedListener(new EditTextWatchUtil(et_shopname));
        et_xxlocation.addTextChangedListener(new EditTextWatchUtil(et_xxlocation));

        typeEntities = new ArrayList<>();
        mSh = SharePrefHelper.getInstance();
        imgMap = new HashMap<>();


        // The root adapter starts with no items; getShopType fills it once reqRLType's flow
        // returns categories.
        adapter = new RootListViewAdapter(this, null);
        // Pre-fills the legal-person phone with the logged-in phone number kept in preferences.
        et_phone.setText(mSh.getPhone());

        // Starts the real-name status check; its answer in getRLTypeInfo decides whether the form
        // can be used.
        mPresenter.reqRLType();
    }

    @Override
    protected RLSubPstImpl createPresenter() {
        return new RLSubPstImpl();
    }


    @Override
    public void subRlRes(int flag, FindPwdEntity entity) {
        // Closes the progress dialog opened when the confirm button was pressed, whatever the
        // outcome.
        CustomProgress.closePD(RLSubActivity.this);
        // Drops the stored map choice so a later visit starts with no address preselected.
        mSh.clear("ADDR_CHOICE");
        if (flag == 0) {
            // Integer.parseInt throws NumberFormatException for a non-numeric status; only status
            // 1 opens the success screen and closes this one.
            int status = Integer.parseInt(entity.status);
            if (status == 1) {
                Intent intent = new Intent(RLSubActivity.this,RLSucActivity.class);
                intent.putExtra("STORE_ID",store_id);
                intent.putExtra("SHOPNAME",title);
                startActivity(intent);
                finish();
            }
        }
    }


    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from the map picker too, so a freshly chosen address overwrites the
        // area label and the detail field each time.
        item = mSh.getChoiceAddr();
        if (item != null) {
            tv_loca.setText(item.getCityName() + item.getAdName());
            // Coordinates are kept as strings by concatenation, for example 116.3 becomes "116.3",
            // because subRlInfo takes them as strings.
            lng = item.getLatLonPoint().getLongitude()+"";
            lat = item.getLatLonPoint().getLatitude()+"";
            et_xxlocation.setText(item.getTitle());
        }

    }

    @Override
    public void stsInfo(int flag, StsEntity entity,int type) {
        // Credentials arrive only after getSTSInfo; the permission check, and then the chooser
        // popup, run only when they were fetched.
        if (flag==0){
            this.entity = entity;
            // Remembers which image type asked for credentials so the chooser can be shown again
            // after a permission prompt.
            tag =type ;
            checkAndRequestPermission();
        }
    }

    private int tag;

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // The operate token is needed for submission; without it the flow stops here and only the
        // progress dialog is closed.
        if (tokenEntity!=null){
            mPresenter.subRlInfo(provice,city,town,title, address, logo, lng, lat, store_id, category_id, legal_name, mobile, tel, licence, idcard_front, idcart_back, tokenEntity.operate_token, idcard_num, licence_code);
        }else {
            CustomProgress.closePD(RLSubActivity.this);
        }

    }

    @Override
    public void getShopType(int flag, ShopTypeEntity typeEntity) {
        if (flag==0){
            // Replaces the category list and refreshes the root adapter; a failed request keeps
            // the old list.
            typeEntities = typeEntity.getList();
            adapter.clear();
            adapter.setItems(typeEntities);
        }
    }


    @Override
    public void getShopDetail(int flag, ShopDetailEntity shopDetailEntity) {
        if (flag == 0) {
            this.shopDetailEntity = shopDetailEntity;
            et_shopname.setText(shopDetailEntity.name);
            tv_loca.setText(shopDetailEntity.area);
            tv_shoptype.setText(shopDetailEntity.category_name);
            et_xxlocation.setText(shopDetailEntity.street);
            tv_head.setVisibility(View.VISIBLE);
            // Pre-fills the category id so submit passes its category check without opening the
            // type picker.
            category_id = shopDetailEntity.category_id;
            // Putting the existing avatar URL under "head" makes a later tap on img_head open
            // RLHeaderActivity instead of the chooser, and satisfies the storefront check on
            // submit.
            imgMap.put("head",shopDetailEntity.avatar_url);
            Glide.with(RLSubActivity.this).load(shopDetailEntity.avatar_url).into(new CustomTarget<Drawable>() {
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

    ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean type;
    ShopDetailEntity shopDetailEntity;

    @Override
    public void getUserInfo(int flag, MainEntity entity) {
        if (flag==0){
            // Stores account name and phone, then re-runs the real-name check.
            nickname = entity.nickname;
            phone = entity.mobile;
            mPresenter.reqRLType();
        }
    }

    @Override
    public void getRLTypeInfo(int flag, RLEntity entity) {
        if (flag == 0) {
            int status = Integer.parseInt(entity.status);
            // Status 0 blocks the form with a popup whose only button closes the screen; 2 fills
            // the verified identity; 3 shows the exit popup. Other values leave the form as is.
            switch (status) {
                case 0:
                    // 未实名认证 弹框提示
                    showPopBtn("您尚未进行实名认证，请前往云账本APP进行实名认证",0);
                    break;
                case 2:
                    // The full ID number is kept for submission while the field shows a masked
                    // copy: with code "123456789" the last four are replaced, giving "12345****".
                    // The code needs at least four characters.
                    idcard_num =entity.code;
                    StringBuilder sb = new StringBuilder(entity.code);
                    et_cardnum.setText(sb.replace(entity.code.length()-4, entity.code.length(), "****").toString());
                    et_frname.setText(entity.name);
                    et_cardnum.setEnabled(false);
                    et_frname.setEnabled(false);
                    // 已经实名认证
                    break;
                case 3:
                    showExitPopBtn();
                    break;
            }
            // Hides the keyboard whatever the status was.
            KeyboardUtils.hideKeyboard(et_cardnum);
        }
    }

    @Override
    public void getCheckRes(int flag, LicenseEntity licenseEntity) {
        // flag 0 with status true moves on to confirmation, and false shows the same refusal as
        // flag 1. flag 2 clears preferences and sets up one-key login before closing.
        switch (flag){
            case 0:
                if(licenseEntity.status){
                    showSurePopBtn(mSh.getPhone(),1);
                }else {
                    new ToastUtil(RLSubActivity.this,"该执照编码有主观退出云库房记录，故无法再次入驻").show();
                }
                break;
            case 1:
                new ToastUtil(RLSubActivity.this,"该执照编码有主观退出云库房记录，故无法再次入驻").show();
                break;
            case 2:
                // Every stored preference is cleared, which includes the saved phone and address,
                // before the one-key login setup starts.
                mSh.clear();
                mSh.setFirstUpdateInto(1);
                CustomProgress.showNoBack(RLSubActivity.this, "请稍后", null);
                OneLogUi.getInstance(RLSubActivity.this).onekeyRegistConfig(RLSubActivity.this);
                // The progress dialog is closed and the screen finished one second later, on the
                // main looper, giving the login setup time to start.
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        CustomProgress.closePD(RLSubActivity.this);
                        finish();
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // All listeners set in RLSubActivity$$ViewBinder route here; the view id picks the action.
        switch (v.getId()) {
            case com.sydavan.yunkufang.R.id.img_back:
                mSh.clear("ADDR_CHOICE");
                finish();
                break;
            case com.sydavan.yunkufang.R.id.img_dw:
                Intent dwIntent = new Intent(RLSubActivity.this, TJAddressActivity.class);
                dwIntent.putExtra("RL",0);
                startActivity(dwIntent);
                break;
            case com.sydavan.yunkufang.R.id.img_head:
                // Each image tile sets the same state (flag, upload folder and name, target view)
                // before asking for credentials; the later upload and preview steps read these
                // fields, so the order matters.
                flag = 0;
                fname = "shop";
                sname = "header";
                img = img_head;
                logo =imgMap.get("head");
                // With a storefront image already present, the preview screen is opened and its
                // answer comes back under CHOICE_IMG; otherwise credentials are fetched for a new
                // image.
                if(!StringUtil.isNullOrEmpty(logo)){
                    Intent intent_head = new Intent(RLSubActivity.this, RLHeaderActivity.class);
                    intent_head.putExtra("HEAD_URL",logo);
                    startActivityForResult(intent_head,CHOICE_IMG);
                }else {
                    mPresenter.getSTSInfo(0);
                }
                break;
            case com.sydavan.yunkufang.R.id.img_yy:
                flag = 1;
                fname = "shop";
                sname = "yingye";
                img = img_yy;
                mPresenter.getSTSInfo(1);
                break;
            case com.sydavan.yunkufang.R.id.img_card_z:
                flag = 2;
                fname = "shop";
                sname = "cardz";
                img = img_card_z;
                mPresenter.getSTSInfo(2);
                break;
            case com.sydavan.yunkufang.R.id.img_card_f:
                flag = 3;
                fname = "shop";
                sname = "cardf";
                img = img_card_f;
                mPresenter.getSTSInfo(3);
                break;
            case com.sydavan.yunkufang.R.id.tv_shoptype:
                RxKeyboardTool.hideSoftInput(RLSubActivity.this);
                // The type picker returns its choice under TYPE_CODE with "ID" and "TYPE" extras.
                Intent intent = new Intent(RLSubActivity.this,TypeActivity.class);
                startActivityForResult(intent,TYPE_CODE);
                break;
            case com.sydavan.yunkufang.R.id.tv_submit:
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast; each field is copied into its submission field just before its check.
                title = et_shopname.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(title)) {
                    new ToastUtil(RLSubActivity.this, "店铺名不能为空").show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(category_id)) {
                    new ToastUtil(RLSubActivity.this, "请选择店铺分类").show();
                    return;
                }

                licence_code = et_zzbm.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(licence_code)) {
                    new ToastUtil(RLSubActivity.this, "请输入您要入驻的店铺执照编码").show();
                    return;
                }
                // Licence codes shorter than 10 characters are refused; longer ones pass unchecked
                // here.
                if(licence_code.length()<10){
                    new ToastUtil(RLSubActivity.this, "您输入的执照编码数少于10个").show();
                    return;
                }

                legal_name = et_frname.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(legal_name)) {
                    new ToastUtil(RLSubActivity.this, "请填写法人姓名").show();
                    return;
                }
                address = et_xxlocation.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(address)) {
                    new ToastUtil(RLSubActivity.this, "详细地址不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(idcard_num)) {
                    new ToastUtil(RLSubActivity.this, "请填写身份证号").show();
                    return;
                }
                mobile = et_phone.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(mobile)) {
                    new ToastUtil(RLSubActivity.this, "请填写法人手机号").show();
                    return;
                }

                tel = et_dpphone.getText().toString().trim();
                // The shop phone must be 7 to 12 characters long: "1234567" passes, "123456" and a
                // 13-character number fail.
                if (StringUtil.isNullOrEmpty(tel) ||(tel.length()<7|| tel.length()>12)) {
                    new ToastUtil(RLSubActivity.this, "请填写店铺电话或手机号").show();
                    return;
                }


                // The province, city and district come from the place picked in the map screen;
                // with no place picked, the form asks for one.
                if (item!=null){
                    provice = item.getProvinceName();
                    if (StringUtil.isNullOrEmpty(provice)) {
                        new ToastUtil(RLSubActivity.this, "请选择地址").show();
                        return;
                    }
                    city = item.getCityName();

                    if (StringUtil.isNullOrEmpty(city)) {
                        new ToastUtil(RLSubActivity.this, "请选择地址").show();
                        return;
                    }

                    town = item.getAdName();

                    if (StringUtil.isNullOrEmpty(town)) {
                        new ToastUtil(RLSubActivity.this, "请选择地址").show();
                        return;
                    }

                } else {
                    new ToastUtil(RLSubActivity.this, "请选择地址").show();
                    return;
                }

                // The four image URLs are read from imgMap, so a tile whose upload failed or was
                // never done blocks submission.
                logo = imgMap.get("head");
                if (StringUtil.isNullOrEmpty(logo)) {
                    new ToastUtil(RLSubActivity.this, "请上传门头图片").show();
                    return;
                }
                idcard_front = imgMap.get("cardz");
                Log.e("aaaa","idcard_front:"+idcard_front);

                if (StringUtil.isNullOrEmpty(idcard_front)) {
                    new ToastUtil(RLSubActivity.this, "请上传身份证正面").show();
                    return;
                }
                idcart_back = imgMap.get("cardf");
                Log.e("aaaa","idcart_back:"+idcart_back);

                if (StringUtil.isNullOrEmpty(idcart_back)) {
                    new ToastUtil(RLSubActivity.this, "请上传身份证反面").show();
                    return;
                }
                licence = imgMap.get("yy");
                Log.e("aaaa","licence:"+licence);

                if (StringUtil.isNullOrEmpty(licence)) {
                    new ToastUtil(RLSubActivity.this, "请上传营业执照").show();
                    return;
                }
                // The agreement line's selected state acts as the consent checkbox.
                if(!tv_xy.isSelected()){
                    new ToastUtil(RLSubActivity.this, "请阅读商户入驻须知和商户入驻协议").show();
                    return;
                }
                // Submission continues in getCheckRes once the licence code has been checked.
                mPresenter.reqCheckLicense(licence_code);
                break;
            case com.sydavan.yunkufang.R.id.tv_xy:
                // Toggles consent and swaps the submit button background to match.
                if(tv_xy.isSelected()){
                    tv_xy.setSelected(false);
                    tv_submit.setBackgroundResource(com.sydavan.yunkufang.R.drawable.cz_btn_normal_shaper);
                }else {
                    tv_xy.setSelected(true);
                    tv_submit.setBackgroundResource(com.sydavan.yunkufang.R.drawable.cz_btn_select_shaper);
                }

                break;

        }
    }


    /**
     * 打开多级联动菜单
     * @param screenWidth
     * @param screenHeight
     */
    private void showPopBtn(int screenWidth, int screenHeight) {
        // Builds the two-level category dropdown: the root list shows first-level categories, and
        // the sub list shows the second-level entries of the selected root row.
        popupLayout = (RelativeLayout) LayoutInflater.from(this).inflate(com.sydavan.yunkufang.R.layout.popupwindow_layout, null, false);
        rootListView = popupLayout.findViewById(com.sydavan.yunkufang.R.id.root_listview);
        rootListView.setAdapter(adapter);
        TextView tvSubmit = popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_finish);
        TextView ivCancel = popupLayout.findViewById(com.sydavan.yunkufang.R.id.iv_cancel);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the chosen second-level id when one is selected; otherwise
                // category_id keeps the first-level id set when the root row was chosen.
                if(type!=null){
                    category_id = type.getId();
                    if(StringUtil.isNullOrEmpty(twoType)){
                        tv_shoptype.setText(shoptype);
                    }else {
                        tv_shoptype.setText(shoptype+"-"+twoType);
                    }

                }else {
                    tv_shoptype.setText(shoptype);
                }

                mPopupWindow.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        subLayout = popupLayout.findViewById(com.sydavan.yunkufang.R.id.sub_popupwindow);
        subListView = popupLayout.findViewById(com.sydavan.yunkufang.R.id.sub_listview);

        subLayout.setVisibility(View.INVISIBLE);
        // The popup is as wide as screenWidth and focusable; the background drawable lets touches
        // outside it dismiss it.
        mPopupWindow = new PopupWindow(popupLayout, screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dismissal restores full window opacity, undoing the dimming applied when the popup is
        // shown.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mPopupWindow.showAsDropDown(tv_shoptype, -5, 5);
        mPopupWindow.update();

        // Preselects the first root row and its first sub entry, so typeEntities and its first sub
        // list must not be empty here.
        subLayout.setVisibility(View.VISIBLE);//一级菜单点击后二三级菜单显示
        adapter.setSelectedPosition(0);
        adapter.notifyDataSetInvalidated();
        selectedPosition = 0;
        subAdapter = new SubListViewAdapter(this, typeEntities, 0,this);
        subListView.setAdapter(subAdapter);
        category_id = typeEntities.get(0).getId();
        shoptype = typeEntities.get(0).getTitle();
        type = typeEntities.get(0).getSub().get(0);
        if(type!=null){
            twoType=type.getTitle();
        }else {
            twoType = "";

        }

        rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Changing the root row rebuilds the sub adapter for that row, resets category_id
                // and shoptype, and defaults twoType to the first sub entry, or to empty when the
                // row has none.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetInvalidated();
                selectedPosition = position;
                subAdapter = new SubListViewAdapter(RLSubActivity.this, typeEntities, position,RLSubActivity.this);
                subListView.setAdapter(subAdapter);
                category_id = typeEntities.get(position).getId();
                shoptype = typeEntities.get(position).getTitle();

                // Note that type is not reset here, so confirm still uses the last sub entry
                // picked through onWork.
                if(typeEntities.get(position).getSub()!=null && typeEntities.get(position).getSub().size()>0){
                    twoType=typeEntities.get(position).getSub().get(0).getTitle();
                }else {
                    twoType = "";

                }
                // The sub-list item click hides the popup content and shows a toast from
                // sub_items.
                subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        popupLayout.setVisibility(View.GONE);
                        Toast.makeText(RLSubActivity.this, sub_items[selectedPosition][position], Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * popupwindow 弹出拍照和相册
     * @param tag
     */
    private void showPopueWindow(int tag) {
        // Shows the photo source chooser at the bottom of the screen.
        View popView = View.inflate(this, com.sydavan.yunkufang.R.layout.popupwindow_camera_need, null);
        Button bt_album = popView.findViewById(com.sydavan.yunkufang.R.id.btn_pop_album);
        Button bt_camera = popView.findViewById(com.sydavan.yunkufang.R.id.btn_pop_camera);
        Button bt_cancle = popView.findViewById(com.sydavan.yunkufang.R.id.btn_pop_cancel);
        // Only the storefront image (tag 0) may come from the album; the other three must be taken
        // with the camera.
        switch (tag){
            case 0:
                bt_album.setVisibility(View.VISIBLE);
                break;
            case 1:
                bt_album.setVisibility(View.GONE);
                break;
            case 2:
                bt_album.setVisibility(View.GONE);
                break;
            case 3:
                bt_album.setVisibility(View.GONE);
                break;
        }

        // Full screen width and one third of the screen height.
        int weight = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels * 1 / 3;
        PopupWindow popupWindow = new PopupWindow(popView,weight,height);
        //点击外部popueWindow消失
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //相册选择图片
        bt_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album picks go through LOCAL_CROP, which copies or resolves the file and then
                // crops it into jqpath.
                isAlbum =true;
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, LOCAL_CROP);
                popupWindow.dismiss();
            }
        });
        //拍照
        bt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlbum = false;
                // The storefront photo goes through TAKE_PHOTO and then the crop screen. The other
                // three use CROP_PHOTO as the camera request code, so the captured file is
                // uploaded directly without cropping.
                switch (flag){
                    case 0:
                        takeCamera(TAKE_PHOTO);
                        break;
                    case 1:
                        takeCamera(CROP_PHOTO);
                        break;
                    case 2:
                        takeCamera(CROP_PHOTO);
                        break;
                    case 3:
                        takeCamera(CROP_PHOTO);
                        break;
                }
                popupWindow.dismiss();
            }
        });
        //取消
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 50);
    }

    /**
     * Points the camera at a new file and launches it under the given request code;
     * mCurrentPhotoPath and imageUri then name that file for the result handlers.
     */
    private void takeCamera( int num) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(App.getMContext().getPackageManager()) != null) {
            File photoFile = null;
            photoFile = createImageFile();

            //6.0及以下直接使用文件Uri
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // Up to Android 6.0 a plain file Uri is handed to the camera.
                imageUri = Uri.fromFile(photoFile);
            } else {
                // Newer versions need a FileProvider content Uri, and every activity that can
                // handle the capture intent is granted read and write access to it.
                imageUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), photoFile);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, num);
        }
    }


    String mCurrentPhotoPath;

    private Uri imageUri;

    /**
     * The name is a numeric sum followed by ".jpg", because the long and the int are added before
     * the string is joined: time 1000 plus random -5 gives "995.jpg". Only the path is recorded;
     * no file is created on disk.
     */
    private File createImageFile() {
        // Create an image file name
        String imageFileName = System.currentTimeMillis() + new Random().nextInt()+".jpg";
        File image = new File(StorageUtil.getImageDir(this),imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;

    }

    /**
     * Creates an empty file named after the current time in milliseconds, records its path in
     * jqpath and returns it; a failed create is only logged.
     */
    public String createJQ() {
        String pathName = System.currentTimeMillis() + ".jpg";
        File file = new File(StorageUtil.getImageDir(this), pathName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String imagePath = file.getAbsolutePath();
        jqpath = imagePath;
        return imagePath;
    }
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TYPE_CODE is handled apart; every other request code goes through the image pipeline.
        if (requestCode == TYPE_CODE) {
            if (resultCode==RESULT_OK){
                category_id = data.getStringExtra("ID");
                tv_shoptype.setText(data.getStringExtra("TYPE"));
            }
        }else {
            switch (requestCode) {

                //拍照
                case TAKE_PHOTO:
                    if (resultCode == RESULT_OK) {

                        // The camera photo is cropped in place: source and output are the same
                        // path.
                        String picPath = mCurrentPhotoPath;
                        Intent intent = ImageCropActivity.createIntent(RLSubActivity.this,picPath,picPath,getCropAreaStr(),cropCircle);
                        startActivityForResult(intent,CROP_PHOTO);
                    }
                    break;
                //相册选取
                case LOCAL_CROP:
                    if (resultCode == RESULT_OK) {
                        // Below Android 10 the picked image's real path is used; from Android 10
                        // the image is decoded and saved into a new app-owned file first.
                        Uri src = data.getData();
                        imageUri =src;
                        //Android 10以下直接获取文件的真实路径
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            mCurrentPhotoPath = ImageUtils.getAbsoluteImagePath(RLSubActivity.this, src);
                        } else {
                            Bitmap oldBm = ImageUtils.decodeUriAsBitmap(RLSubActivity.this, imageUri);
                            String inPath = createImageFile().getAbsolutePath();
                            BitmapUtils.saveFile(inPath, oldBm);
                            mCurrentPhotoPath = inPath;
                        }

                        // The crop output goes to a fresh createJQ file, so jqpath names the
                        // cropped album image.
                        Intent intent = ImageCropActivity.createIntent(RLSubActivity.this,mCurrentPhotoPath,createJQ(),getCropAreaStr(),cropCircle);
                        startActivityForResult(intent,CROP_PHOTO);
                    }
                    break;
                case CROP_PHOTO:
                    if (resultCode == RESULT_OK) {
                        try {
                            //获取裁剪后的图片并上传
                            if (imageUri != null) {
                                // This branch runs when imageUri is set, which holds after both
                                // the camera and the album paths.
                                Bitmap bitmap = null;
                                BitmapFactory.Options option = new BitmapFactory.Options();
                                option.inSampleSize = 2;
                                option.inPreferredConfig = Bitmap.Config.RGB_565;
                                try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                                    bitmap = BitmapFactory.decodeStream(in, null, option);
                                }
                                //上传图片
                                CustomProgress.showNoBack(RLSubActivity.this, "正在上传，请稍后", null);
                                // The upload runs off the main thread; results come back to the UI
                                // only through the handler.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // isAlbum picks the crop output for album images and the
                                        // camera file for photos.
                                        if (isAlbum) {
                                            upload = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, fname, sname, entity.AccessKeyId, entity.AccessKeySecret, jqpath);

                                        } else {
                                            upload = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, fname, sname, entity.AccessKeyId, entity.AccessKeySecret, mCurrentPhotoPath);
                                        }

                                        // The storefront (flag 0) is previewed from its uploaded
                                        // URL through message 0, and a failed upload sends message
                                        // 2. The other three store their URL, then decode a
                                        // 500×500 center-cropped bitmap of imageUri on another
                                        // thread and send it as message 1.
                                        switch (flag) {
                                            case 0:
                                                if (!StringUtil.isNullOrEmpty(upload)) {
                                                    imgMap.put("head", upload);
                                                    handler.sendEmptyMessage(0);
                                                } else {
                                                    handler.sendEmptyMessage(2);
                                                }
                                                break;
                                            case 1:
                                                if (!StringUtil.isNullOrEmpty(upload)) {
                                                    imgMap.put("yy", upload);
                                                    // Glide's blocking get() must not run on the main
                                                    // thread, hence the extra thread. On failure the
                                                    // bitmap stays null and is still sent; the
                                                    // handler skips it.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Bitmap bm = null ;
                                                            try {
                                                                bm =  Glide.with(RLSubActivity.this).asBitmap().load(imageUri).centerCrop().into(500, 500).get();
                                                            } catch (Exception e) {
                                                                new ToastUtil(RLSubActivity.this, "上传失败，请重新上传").show();
                                                                CustomProgress.closePD(RLSubActivity.this);
                                                                e.printStackTrace();
                                                            }
                                                            Message msg = Message.obtain();
                                                            msg.obj = bm;
                                                            msg.what = 1;
                                                            handler.sendMessage(msg);
                                                        }
                                                    }).start();
                                                } else {
                                                    new ToastUtil(RLSubActivity.this, "上传失败，请重新传").show();
                                                }
                                                break;
                                            case 2:
                                                if (!StringUtil.isNullOrEmpty(upload)) {
                                                    imgMap.put("cardz", upload);
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Bitmap bm = null ;
                                                            try {
                                                                bm =  Glide.with(RLSubActivity.this).asBitmap().load(imageUri).centerCrop().into(500, 500).get();
                                                            } catch (Exception e) {
                                                                new ToastUtil(RLSubActivity.this, "上传失败，请重新上传").show();
                                                                CustomProgress.closePD(RLSubActivity.this);
                                                                e.printStackTrace();
                                                            }
                                                            Message msg = Message.obtain();
                                                            msg.obj = bm;
                                                            msg.what = 1;
                                                            handler.sendMessage(msg);
                                                        }
                                                    }).start();
                                                } else {
                                                    new ToastUtil(RLSubActivity.this, "上传失败，请重新传").show();
                                                }
                                                break;
                                            case 3:
                                                if (!StringUtil.isNullOrEmpty(upload)) {
                                                    imgMap.put("cardf", upload);
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Bitmap bm = null ;
                                                            try {
                                                                bm =  Glide.with(RLSubActivity.this).asBitmap().load(imageUri).centerCrop().into(500, 500).get();
                                                            } catch (Exception e) {
                                                                new ToastUtil(RLSubActivity.this, "上传失败，请重新上传").show();
                                                                CustomProgress.closePD(RLSubActivity.this);
                                                                e.printStackTrace();
                                                            }
                                                            Message msg = Message.obtain();
                                                            msg.obj = bm;
                                                            msg.what = 1;
                                                            handler.sendMessage(msg);
                                                        }
                                                    }).start();
                                                } else {
                                                    new ToastUtil(RLSubActivity.this, "上传失败，请重新传").show();
                                                }
                                                break;
                                        }
                                    }
                                }).start();
                            }

                            //返回数据中带有图片时上传
                            if (data != null && data.hasExtra("data")) {
                                // When the result carries a bitmap, a second upload sends a new
                                // empty file from createJQ, which also replaces jqpath; only flag
                                // 0 records its result.
                                CustomProgress.showNoBack(RLSubActivity.this, "正在上传，请稍后", null);
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upload = UploadHelper.uploadPortrait(entity.SecurityToken, entity.Expiration, fname, sname, entity.AccessKeyId, entity.AccessKeySecret, createJQ());
                                        if (flag == 0) {
                                            if (!StringUtil.isNullOrEmpty(upload)) {
                                                imgMap.put("head", upload);
                                                handler.sendEmptyMessage(0);
                                            } else {
                                                new ToastUtil(RLSubActivity.this, "上传失败，请重新传").show();
                                            }

                                        }
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case CHOICE_IMG:
                    if(resultCode==RESULT_OK){
                        // The preview screen returns the storefront URL; an empty one clears the
                        // stored storefront through message 2.
                        upload = data.getStringExtra("HEADIMG");
                        if(!StringUtil.isNullOrEmpty(upload)){
                            imgMap.put("head", upload);
                            handler.sendEmptyMessage(0);
                        }else {
                            handler.sendEmptyMessage(2);
                        }
                    }
                    break;

            }


        }

    }

    /**
     * @description 获取裁剪框的大小
     */
    private String getCropAreaStr() {
        // Builds a square crop area with 48-pixel side margins, centred vertically. On 1080×1920:
        // left 48, right 1032, top (1920−1032−48)/2 = 420, bottom 420+1032−48 = 1404, so the
        // string is "48, 420, 1032, 1404".
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int left = 48;
        int right = screenWidth - 48;
        int top = (screenHeight - right - left) / 2;
        int bottom = top + right - left;
        String result = left +  ", " + top + ", " + right + ", " + bottom;
        return result;
    }


    @Override
    public void onWork(ShopTypeEntity.CategoryOneArrayBean.CategoryTwoArrayBean entity,ImageView img) {
        // Called by SubListViewAdapter when a second-level entry is chosen: marks the entry, then
        // records it as the selection that confirm in the dropdown commits.
        subAdapter.notifyDataSetChanged();
       img.setVisibility(View.VISIBLE);
       type=entity;
       twoType= entity.getTitle();
    }


    /**
     * Created while the activity is constructed, so it runs on the main thread; upload threads
     * post here to touch views.
     */
    private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                // default shares case 0, so any what other than 1 and 2 is treated as a storefront
                // upload success.
                case 0:
                default:
                    tv_head.setVisibility(View.VISIBLE);
                    Glide.with(RLSubActivity.this).load(com.sydavan.yunkufang.R.drawable.yulan).into(tv_logo);
                    // Loads the uploaded URL into the tile saved in img and closes the progress
                    // dialog when the image is ready.
                    Glide.with(RLSubActivity.this).load(upload).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            img.setBackground(resource);
                            CustomProgress.closePD(RLSubActivity.this);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                    break;

                // Shows the hint label of the current card or licence tile, then displays the
                // decoded bitmap. A null bitmap comes from a failed load, whose thread has already
                // asked for a new upload and closed the progress dialog, so it is skipped.
                case 1:
                    if (msg.obj == null) {
                        break;
                    }
                    switch (flag){
                        case 0:
                            break;
                        case 1:
                            tv_tszz.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            tv_tszm.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            tv_tsfm.setVisibility(View.VISIBLE);
                            break;
                    }

                    Bitmap bm = (Bitmap) msg.obj;

                    // The EXIF rotation of mCurrentPhotoPath is undone first. A portrait result is
                    // then reloaded from imageUri, rotated by −90° when EXIF rotation was present
                    // and by +90° otherwise, so that tiles always show landscape.
                    int degree = SXImageUtil.readPictureDegree(mCurrentPhotoPath);
                    bm = SXImageUtil.toturn(bm, -degree);
                    if(degree != 0 && bm.getWidth()<bm.getHeight()){
                        Glide.with(RLSubActivity.this).load(imageUri).apply(new RequestOptions().optionalTransform(new RotateTransformation(-90f))).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                img.setBackground(resource);
                                CustomProgress.closePD(RLSubActivity.this);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                        return;
                    }else if(bm.getWidth()<bm.getHeight()){
                        Glide.with(RLSubActivity.this).load(imageUri).apply(new RequestOptions().optionalTransform(new RotateTransformation(90f))).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                img.setBackground(resource);
                                CustomProgress.closePD(RLSubActivity.this);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                        return;
                    }

                    // Only landscape bitmaps reach here and are shown as they are.
                    Drawable drawable = new BitmapDrawable(bm);

                    img.setBackground(drawable);
                    CustomProgress.closePD(RLSubActivity.this);
                    break;

                case 2:
                    // An empty "head" entry fails the storefront check on submit and makes the
                    // next tap on img_head open the chooser again.
                    imgMap.put("head","");
                    tv_head.setVisibility(View.GONE);
                    new ToastUtil(RLSubActivity.this, "图片上传失败，请重新上传").show();
                    CustomProgress.closePD(RLSubActivity.this);
                    break;


            }

        }


    };

    /**
     * 提示弹窗
     * @param content
     */
    private void showPopBtn(String content,int type) {
        // Shows a centred message popup; type 0 has only the confirm button, which closes the
        // screen, and type 1 adds cancel and confirm only dismisses.
        View popupLayout = LayoutInflater.from(this).inflate(com.sydavan.yunkufang.R.layout.rl_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout,  ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tv_jx = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_jx);
        TextView tv_cancle = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_cancle);
        TextView text2 = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.text2);
        switch (type){
            case 0:
                tv_cancle.setVisibility(View.GONE);
                break;
            case 1:
                tv_cancle.setVisibility(View.VISIBLE);
                break;
        }
        text2.setText(content);
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm re-enables both phone fields before acting on the type.
                et_phone.setEnabled(true);
                et_dpphone.setEnabled(true);
                switch (type){
                    case 0:
                        tv_cancle.setVisibility(View.GONE);
                        RLSubActivity.this.finish();
                        break;
                    case 1:
                        tv_cancle.setVisibility(View.VISIBLE);
                        mTSPopupWindow.dismiss();
                        break;
                }

            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RLSubActivity.this.finish();
            }
        });

        //点击外部不消失
        mTSPopupWindow.setFocusable(false);
        // Outside touches do not close this popup, so the user must pick a button.
        mTSPopupWindow.setOutsideTouchable(false);
        //关闭监听
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mTSPopupWindow.update();
    }

    /**
     * 提交前确认信息弹窗
     * @param content
     */
    private void showSurePopBtn(String content, int type) {
        // Full-screen confirmation that shows the login account, shop name and legal person before
        // submission.
        View popupLayout = LayoutInflater.from(this).inflate(com.sydavan.yunkufang.R.layout.rl_sure_layout, null, false);
        mSurePopupWindow = new PopupWindow(popupLayout,  ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_jx);
        TextView tv_cancle = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_cancle);
        TextView tv_log_zh = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_log_zh);
        TextView tv_fr = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_fr);
        TextView tv_shopname = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_shopname);
        tv_log_zh.setText("登录账号："+content);
        tv_shopname.setText(title);
        tv_fr.setText("法人代表："+legal_name);

        // Confirm opens a progress dialog and fetches the operate token, which leads to subRlInfo
        // in getTokenInfo; the popup stays open.
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View view) {
                CustomProgress.showNoBack(RLSubActivity.this, "请稍后", null);
                mPresenter.getToken();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSurePopupWindow.dismiss();
            }
        });

        //点击外部不消失
        mSurePopupWindow.setFocusable(false);
        mSurePopupWindow.setOutsideTouchable(false);
        //关闭监听
        mSurePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mSurePopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mSurePopupWindow.update();
    }

    /**
     * 退出提示弹窗
     */
    private void showExitPopBtn() {
        // Full-screen popup whose only button closes the screen, shown for real-name status 3.
        View popupLayout = LayoutInflater.from(this).inflate(com.sydavan.yunkufang.R.layout.rl_exit_layout, null, false);
        mExitPopupWindow = new PopupWindow(popupLayout,  ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_bank = (TextView) popupLayout.findViewById(com.sydavan.yunkufang.R.id.tv_bank);
        tv_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RLSubActivity.this.finish();
            }
        });

        //点击外部不消失
        mExitPopupWindow.setFocusable(false);
        mExitPopupWindow.setOutsideTouchable(false);
        //关闭监听
        mExitPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mExitPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        mExitPopupWindow.update();
    }




    private void initTip(TextView view){
        String content1="我已阅读并同意";
        String tip1="《商户入驻须知》";
        String content2="和";
        String tip2="《商户入驻协议》";
        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        SpannableString spanContent2 = new SpannableString(content2);
        SpannableString spanTip2 = new SpannableString(tip2);
        ClickableSpan clickableSpan2 = new MyClickableSpan(RLSubActivity.this,tip1);
        ClickableSpan clickableSpan4 = new MyClickableSpan(RLSubActivity.this,tip2);
        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanTip2.setSpan(clickableSpan4, 0, tip2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        view.append(spanContent1);
        view.append(spanTip1);
        view.append(spanContent2);
        view.append(spanTip2);
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onSucCallBack(int flag) {
        // Only flag 1 closes the progress dialog opened before the one-key login.
        if(flag==1){
            CustomProgress.closePD(RLSubActivity.this);
        }
    }


    private void checkAndRequestPermission() {
        // Only the camera permission is checked; when it is granted the chooser opens at once,
        // otherwise a system request with code 1024 is made.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }

        if (lackedPermission.size() == 0) {
            showPopueWindow(tag);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array (an interrupted request) counts as not granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any other result, including a denial, shows a toast, opens the app's system settings
        // page and closes this screen.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            showPopueWindow(tag);
        } else {
            Toast.makeText(RLSubActivity.this,"应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            // Opens the app's settings screen so the user can grant permissions
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" Uri makes the settings screen open on this app's page.
            intent.setData(Uri.parse("package:" + getPackageName())); // 根据包名打开对应的设置界面

            startActivity(intent);
            finish();
        }
    }
}
