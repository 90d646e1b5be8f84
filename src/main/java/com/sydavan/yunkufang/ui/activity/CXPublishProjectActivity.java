/*
 * Runs a long publish form whose text fields, price stepper, six image grids, region picker and
 * qualification labels each set a boolean completion flag; isSelected folds those flags into the
 * publish button's selected state and a tip message. A grid click stores IMAGE_FLAG, imgList and
 * maxNum. Then a camera or album pick asks the presenter for upload credentials. stsInfo starts a
 * background upload, and the handler adds the returned paths to the grid that IMAGE_FLAG names.
 * Those three fields must not change between the click and the handler. On publish, each grid list
 * drops its placeholder, is comma-joined and sent with all field text to the presenter, whose
 * results come back through the view callbacks.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.filter.EditTextWatchUtil;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.StackLabel;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.interfaces.OnLabelClickListener;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.CXCommodityTypeBean;
import com.sydavan.yunkufang.modle.entity.StatusNameEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.CXPublishAddressAdapter;
import com.sydavan.yunkufang.ui.adapter.CXPublishProjectIntroAdapter;
import com.sydavan.yunkufang.ui.contract.CXPublishProjectContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CXPublishProjectImpl;
import com.sydavan.yunkufang.view.MyClickableSpan;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CXPublishProjectActivity extends BaseActivity<CXPublishProjectImpl> implements CXPublishProjectContract.CXPublishProjectView, View.OnClickListener {

    /**
     * Request code for the album picker; onActivityResult reads the "select_result" extra under
     * this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen; its result carries the list left after the user removes
     * images while previewing.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The popup built by showPopBtn; its only button dismisses it and finishes the activity.
     */
    private PopupWindow mTSPopupWindow;

    /**
     * Set to 1 by tv_PZYXQSel and 0 by tv_PZYXQNor; it keeps its default 0 until one of them is
     * tapped.
     */
    private int is_validity;//品质有效期
    @BindView(R.id.iv_Back)
    ImageView ivBack;
    @BindView(R.id.tv_PublishProject)
    TextView tvPublishProject;
    @BindView(R.id.et_ProjectName)
    EditText etProjectName;
    @BindView(R.id.tv_ProjectAddress)
    TextView tvProjectAddress;
    @BindView(R.id.iv_ProjectIntroduceSelect)
    ImageView ivProjectIntroduceSelect;
    @BindView(R.id.et_ProjectDistributionCount)
    EditText etProjectDistributionCount;
    @BindView(R.id.et_ProjectUnitPrice)
    EditText etProjectUnitPrice;
    EditText etProjectVoucherContains;
    @BindView(R.id.iv_ProjectUnitPriceAdd)
    ImageView ivProjectUnitPriceAdd;
    @BindView(R.id.tv_ProjectDocumentCount)
    TextView tvProjectDocumentCount;
    @BindView(R.id.tv_ProjectTotalPrice)
    TextView tvProjectTotalPrice;
    @BindView(R.id.et_ProjectGoods)
    EditText et_ProjectGoods;
    @BindView(R.id.et_ProjectIntroduce)
    EditText etProjectIntroduce;
    @BindView(R.id.tv_ProjectIntroduceCount)
    TextView tvProjectIntroduceCount;
    @BindView(R.id.rv_ProjectIntroImg)
    RecyclerView rvProjectIntroImg;
    @BindView(R.id.ll_ProjectIntroduce)
    LinearLayout llProjectIntroduce;
    @BindView(R.id.et_CommodityName)
    EditText etCommodityName;
    @BindView(R.id.tv_CommodityType)
    TextView tvCommodityType;
    @BindView(R.id.tv_CommodityQualifySel)
    TextView tvCommodityQualifySel;
    @BindView(R.id.tv_CommodityQualifyNor)
    TextView tvCommodityQualifyNor;
    @BindView(R.id.rv_CommodityQualifyImg)
    RecyclerView rvCommodityQualifyImg;
    @BindView(R.id.ll_CommodityQualify)
    LinearLayout llCommodityQualify;
    @BindView(R.id.et_CommodityProduct)
    EditText etCommodityProduct;
    @BindView(R.id.tv_CommodityProductCount)
    TextView tvCommodityProductCount;
    @BindView(R.id.rv_CommodityProductImg)
    RecyclerView rvCommodityProductImg;
    @BindView(R.id.et_CommodityPacking)
    EditText etCommodityPacking;
    @BindView(R.id.tv_CommodityPackingCount)
    TextView tvCommodityPackingCount;
    @BindView(R.id.rv_CommodityPackingImg)
    RecyclerView rvCommodityPackingImg;
    @BindView(R.id.et_CommodityAfterSale)
    EditText etCommodityAfterSale;
    @BindView(R.id.tv_CommodityAfterSaleCount)
    TextView tvCommodityAfterSaleCount;
    @BindView(R.id.rv_CommodityAfterSaleImg)
    RecyclerView rvCommodityAfterSaleImg;
    @BindView(R.id.et_CommodityTime)
    EditText etCommodityTime;
    @BindView(R.id.et_IssueName)
    EditText etIssueName;
    @BindView(R.id.et_IssueMobile)
    EditText etIssueMobile;
    @BindView(R.id.et_IssueIntro)
    EditText etIssueIntro;
    @BindView(R.id.tv_IssueIntroCount)
    TextView tvIssueIntroCount;
    @BindView(R.id.rv_IssueIntroImg)
    RecyclerView rvIssueIntroImg;
    @BindView(R.id.iv_CheckAgree)
    ImageView ivCheckAgree;
    @BindView(R.id.tv_ReadAndAgree)
    TextView tvReadAndAgree;
    @BindView(R.id.ll_CommodityProduct)
    LinearLayout llCommodityProduct;
    @BindView(R.id.ll_CommodityPacking)
    LinearLayout llCommodityPacking;
    @BindView(R.id.ll_CommodityAfterSale)
    LinearLayout llCommodityAfterSale;
    @BindView(R.id.ll_IssueIntro)
    LinearLayout llIssueIntro;
    @BindView(R.id.iv_ProjectUnitPriceReduce)
    ImageView ivProjectUnitPriceReduce;
    @BindView(R.id.iv_CommodityProductSelect)
    ImageView ivCommodityProductSelect;
    @BindView(R.id.iv_CommodityPackingSelect)
    ImageView ivCommodityPackingSelect;
    @BindView(R.id.iv_CommodityAfterSaleSelect)
    ImageView ivCommodityAfterSaleSelect;
    @BindView(R.id.iv_IssueIntroSelect)
    ImageView ivIssueIntroSelect;
    @BindView(R.id.label_CommodityQualify)
    StackLabel labelCommodityQualify;
    @BindView(R.id.tv_PZYXQNor)
    TextView tv_PZYXQNor;//无有效期
    @BindView(R.id.tv_PZYXQSel)
    TextView tv_PZYXQSel; //有有效期
    @BindView(R.id.tv_threemon)
    TextView tv_threemon;
    @BindView(R.id.tv_sixmon)
    TextView tv_sixmon;
    @BindView(R.id.tv_trwmon)
    TextView tv_trwmon;
    @BindView(R.id.tv_zdy)
    TextView tv_zdy;
    @BindView(R.id.tv_wxts)
    TextView tv_wxts;
    @BindView(R.id.llpzyxq)
    LinearLayout llpzyxq;
    @BindView(R.id.rela)
    RelativeLayout rela;
    /**
     * State of the region picker: 16641 lists provinces, 16642 lists cities, 16643 lists
     * districts. initAddressRecycler's item handler moves it forward, and the tab clicks in
     * onClick move it back.
     */
    private int addressFlag = 16641;

    /**
     * Set to 3, 6 or 12 by the preset buttons, 4 to 11 by the custom popup, and 0 when tv_zdy is
     * tapped while it still shows its default label.
     */
    private int month;//选中的有效期月数

    /**
     * Region tree from the presenter, cached so later taps on tv_ProjectAddress open the picker
     * without another request; it stays null until getAddressData receives flag 0.
     */
    private List<CXAddressBean.DataBean> addressData;
    /**
     * The province picked at the first level. The city list and the city-tab click both read its
     * children, so it must be set before the city level runs.
     */
    private CXAddressBean.DataBean addressBean;
    /**
     * The city picked at the second level; its children fill the district list, and the district
     * click reads the id from it.
     */
    private CXAddressBean.DataBean.ChildBeanX listBeanX;
    private PopupWindow popupWindow;
    private TextView tvProvinces, tvMunicipalities, tvDistricts;
    private CXPublishAddressAdapter addressAdapter;
    private TextPaint textPaint1, textPaint2, textPaint3;
    /**
     * Names picked at each level, compared with the tapped name to decide whether lower tabs
     * reset. defaultImage is the placeholder entry kept at the end of every grid list; the
     * adapters and click handlers tell the add cell from real images by comparing with it.
     */
    private String province = "请选择", municipality = "请选择", district = "请选择",
            defaultImage = "选择图片";
    private ArrayList<String> provincesList, municipalitiesList, districtsList;
    /**
     * Indexes into addressData and its child lists. They stay valid only while the list shown at
     * that level is the one they were taken from.
     */
    private int provincePosition, municipalityPosition, districtPosition;

    /**
     * Server ids of the picked region, sent by publishProject. They are set only when a name is
     * picked, so reopening the picker does not clear them.
     */
    private String provinceId, municipalityId, districtId;

    /**
     * Last parsed unit price. It is overwritten by the text watcher, the focus check, the stepper
     * buttons and the distribution-count watcher, and publishProject sends whatever it holds.
     */
    private int unitPrice;

    /**
     * Distinct values naming the six image grids. IMAGE_FLAG takes one of them so that the picker
     * result and upload handler know which list and adapter to update.
     */
    private final int PROJECT_INTRO_FLAG = 16385;
    private final int COMMODITY_QUALIFY_FLAG = 16386;
    private final int COMMODITY_PRODUCT_FLAG = 16387;
    private final int COMMODITY_PACKING_FLAG = 16388;
    private final int COMMODITY_AFTER_SALE_FLAG = 16389;
    private final int ISSUE_INTRO_FLAG = 16390;
    /**
     * The grid that the current pick and upload belong to. It is set on each grid click, so the
     * handler uses the value of the most recent click.
     */
    private int IMAGE_FLAG = PROJECT_INTRO_FLAG;

    /**
     * Capacity of the grid that was clicked, copied from setImgRecyclerView so it survives the
     * asynchronous permission request.
     */
    private int maxNum;

    /**
     * Per-grid image limits, passed both to the adapters and to the album picker's remaining-count
     * formula.
     */
    private int projectIntroImgMaxNum = 2;
    private int commodityQualifyImgMaxNum = 3;
    private int commodityProductImgMaxNum = 6;
    private int commodityPackingImgMaxNum = 2;
    private int commodityAfterSaleImgMaxNum = 2;
    private int issueIntroImgMaxNum = 2;

    private CXPublishProjectIntroAdapter projectIntroAdapter,
            commodityQualifyAdapter,
            commodityProductAdapter,
            commodityPackingAdapter,
            commodityAfterSaleAdapter,
            issueIntroAdapter;
    /**
     * One list per grid. Each holds uploaded paths followed by one defaultImage entry, which
     * setImgRecyclerView adds and notifyAdapter and notifyAdapterData put back last.
     */
    private ArrayList<String> projectIntroImgArray = new ArrayList<>(),
            commodityQualifyImgArray = new ArrayList<>(),
            commodityProductImgArray = new ArrayList<>(),
            commodityPackingImgArray = new ArrayList<>(),
            commodityAfterSaleImgArray = new ArrayList<>(),
            issueIntroImgArray = new ArrayList<>();

    /**
     * Comma-joined values built in publishProject just before the request. They stay empty until
     * then.
     */
    private String projectIntroImgArrayStr = "",
            commodityQualifyImgArrayStr = "",
            commodityQualifyLabelArrayStr = "",
            commodityProductImgArrayStr = "",
            commodityPackingImgArrayStr = "",
            commodityAfterSaleImgArrayStr = "",
            issueIntroImgArrayStr = "";

    /**
     * Qualification choice: -1 until the user taps either option, 1 for "has qualification", 0 for
     * "none". isSelected enables publishing only for 0 or 1.
     */
    private int commodityQualify = -1;
    /**
     * Category list from getCommodityType. Its order must match the label order, because
     * publishProject maps selected label indexes back into it.
     */
    private List<CXCommodityTypeBean.DataBean> commodityQualifyBean;
    private String commodityTypeId;

    /**
     * One completion flag per required input. Text watchers, picker results and click handlers set
     * them, and isSelected reads all of them after each change.
     */
    private boolean isProjectName = false,
            isProjectAddress = false,
            isProjectDistributionCount = false,
            isProjectVoucherContains = false,
            isProjectIntroText = false,
            isProjectIntroImage = false,
            isCommodityName = false,
            isCommodityType = false,
            isCommodityQualifyType = false,
            isCommodityQualifyImage = false,
            isCommodityProductIntro = false,
            isCommodityProductImage = false,
            isCommodityPacking = false,
            isCommodityAfterSale = false,
            isCommodityTime = false,
            isIssueName = false,
            isIssueMobile = false,
            isIssueIntro = false,
            isReadAndAgree = false;
    private static final int REQUEST_COMMODITY_TYPE = 201;
    /**
     * Message shown when publish is tapped while disabled. isSelected rewrites it to name the
     * first missing field.
     */
    private static String tip = "请完善项目资料";
    /**
     * Created on the first camera tap and reused, so getCurrentPhotoPath in onActivityResult
     * refers to the photo that intent just took.
     */
    private ImageCaptureManager captureManager;
    /**
     * Path of the last camera photo. stsInfo state 2 uploads it.
     */
    String imagePath;
    /**
     * Upload credentials from the last stsInfo; both ossUpload threads read its token, expiry and
     * key fields.
     */
    private StsEntity entity;
    /**
     * Paths returned by the most recent upload. Each ossUpload clears it, its thread fills it, and
     * the handler reads it.
     */
    private List<String> listPath = new ArrayList<>();
    /**
     * Last picker or preview result list; stsInfo state 1 uploads it.
     */
    ArrayList<String> images;
    /**
     * Created on the main thread, so handleMessage runs there after an upload thread posts message
     * 0 and can touch adapters and dismiss the progress dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message content is ignored; IMAGE_FLAG alone chooses the grid, so it must still
            // name the clicked grid when the upload finishes.
            switch (IMAGE_FLAG) {
                case PROJECT_INTRO_FLAG:
                    notifyAdapter(projectIntroImgArray, projectIntroAdapter);
                    break;
                case COMMODITY_QUALIFY_FLAG:
                    notifyAdapter(commodityQualifyImgArray, commodityQualifyAdapter);
                    break;
                case COMMODITY_PRODUCT_FLAG:
                    notifyAdapter(commodityProductImgArray, commodityProductAdapter);
                    break;
                case COMMODITY_PACKING_FLAG:
                    notifyAdapter(commodityPackingImgArray, commodityPackingAdapter);
                    break;
                case COMMODITY_AFTER_SALE_FLAG:
                    notifyAdapter(commodityAfterSaleImgArray, commodityAfterSaleAdapter);
                    break;
                case ISSUE_INTRO_FLAG:
                    notifyAdapter(issueIntroImgArray, issueIntroAdapter);
                    break;
                default:
                    break;
            }
            refreshImageFlags();
            // Closes the dialog opened before getSTSInfo, whether or not the upload returned any
            // paths.
            CustomProgress.closePD(CXPublishProjectActivity.this);
        }

        // Takes the placeholder off the end, appends the uploaded paths and adds the placeholder
        // back, so it stays last. For example, [a, placeholder] plus uploads [b, c] becomes [a, b,
        // c, placeholder]. An empty listPath leaves the list alone and shows a network toast.
        private void notifyAdapter(ArrayList<String> imgArray, CXPublishProjectIntroAdapter adapter) {
            if (listPath != null && listPath.size() > 0) {
                imgArray.remove(defaultImage);
                for (int i = 0; i < listPath.size(); i++) {
                    imgArray.add(listPath.get(i));
                }
                imgArray.add(defaultImage);
                adapter.setDatas(imgArray);
            } else {
                new ToastUtil(CXPublishProjectActivity.this, "上传失败请检查网络之后，继续上传").show();
            }
        }
    };

    @Override
    protected void doBeforeInitView() {
        // Content must be set and bound before initView, which reads the bound views such as rela.
        setContentView(R.layout.activity_cx_publish_project);
        ButterKnife.bind(this);
        // Pan mode shifts the window so the focused field stays above the keyboard instead of the
        // layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initView() {
        // Pushes the title bar down by the status bar height so it is not drawn under it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rela.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        rela.setLayoutParams(lp);
        initTip();

        // The project intro section starts expanded. The iv_ProjectIntroduceSelect click toggles
        // between this and collapsed.
        ivProjectIntroduceSelect.setSelected(true);
        // Matches the stepper state of an empty price: add enabled, reduce disabled, the same as
        // the "<= 50" branch of the price watcher.
        ivProjectUnitPriceAdd.setSelected(true);
        ivProjectUnitPriceReduce.setSelected(false);
        initImgRecyclerView();
        // Runs once with every flag false, so the button starts unselected and tip names the first
        // missing field.
        isSelected();
    }

    @Override
    protected void doAfterInitView() {
        // Both replies arrive through getRL and getCommodityType. A false status from the first
        // shows a popup that can only close the screen.
        mPresenter.reqRL();
        mPresenter.reqCommodityType();
    }

    @Override
    protected CXPublishProjectImpl createPresenter() {
        return new CXPublishProjectImpl();
    }

    @Override
    protected void initListener() {
        // Fields passed a counter TextView get a live "length/limit" display. Those passed null
        // only update their completion flag.
        setEditTextListener(R.id.et_ProjectName, etProjectName, null);
        setEditTextListener(R.id.et_ProjectDistributionCount, etProjectDistributionCount, null);
        setEditTextListener(R.id.et_ProjectGoods, et_ProjectGoods, null);
        setEditTextListener(R.id.et_ProjectIntroduce, etProjectIntroduce, tvProjectIntroduceCount);
        setEditTextListener(R.id.et_CommodityName, etCommodityName, null);
        setEditTextListener(R.id.et_CommodityProduct, etCommodityProduct, tvCommodityProductCount);
        setEditTextListener(R.id.et_CommodityPacking, etCommodityPacking, tvCommodityPackingCount);
        setEditTextListener(R.id.et_CommodityAfterSale, etCommodityAfterSale, tvCommodityAfterSaleCount);
        setEditTextListener(R.id.et_CommodityTime, etCommodityTime, null);
        setEditTextListener(R.id.et_IssueName, etIssueName, null);
        setEditTextListener(R.id.et_IssueMobile, etIssueMobile, null);
        setEditTextListener(R.id.et_IssueIntro, etIssueIntro, tvIssueIntroCount);
        etProjectUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus, an entered price is clamped to 1..9999; for example 12000
                // becomes "9999" and 0 becomes "1". An empty field is left empty.
                if (!b) {//失去焦点
                    String unitPriceStr = etProjectUnitPrice.getText().toString();
                    if (StringUtil.isNullOrEmpty(unitPriceStr)) {
                        etProjectUnitPrice.setText("");
                    } else {
                        // Integer.valueOf throws on text it cannot parse as an int, so this relies
                        // on the field only ever holding digits.
                        unitPrice = Integer.valueOf(unitPriceStr);
                        if (unitPrice > 9999) {
                            etProjectUnitPrice.setText("9999");
                        } else if (unitPrice < 1) {
                            etProjectUnitPrice.setText("1");
                        }
                    }

                }

            }
        });
        etProjectUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String priceStr = etProjectUnitPrice.getText().toString();
                if (!StringUtil.isNullOrEmpty(priceStr)) {
                    unitPrice = Integer.valueOf(priceStr);
                    // Clearing the text here calls this watcher again with empty text, which skips
                    // the parse. unitPrice still holds 0 afterwards.
                    if (unitPrice == 0) {
                        etProjectUnitPrice.setText("");
                    }
                    // Stepper rule: at 100 or more only reduce is enabled, at 50 or less only add,
                    // and in between both. The buttons can therefore step a price up to 100 or
                    // down to 50 but not past those points.
                    if (unitPrice >= 100) {
                        ivProjectUnitPriceAdd.setSelected(false);
                        ivProjectUnitPriceReduce.setSelected(true);
                    } else if (unitPrice <= 50) {
                        ivProjectUnitPriceAdd.setSelected(true);
                        ivProjectUnitPriceReduce.setSelected(false);
                    } else {
                        ivProjectUnitPriceAdd.setSelected(true);
                        ivProjectUnitPriceReduce.setSelected(true);
                    }

                    // Recomputes the totals when a count exists. For example, count 20 at price
                    // 150 shows 20 documents and "3,000".
                    String countStr = etProjectDistributionCount.getText().toString();
                    if (!StringUtil.isNullOrEmpty(countStr)) {
                        int distributionCount = Integer.valueOf(countStr);
                        tvProjectDocumentCount.setText(1 * distributionCount + "");
                        tvProjectTotalPrice.setText(formatString2(1 * distributionCount * unitPrice));
                    }
                } else {
                    unitPrice = 0;
                }
                isSelected();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Adds two watchers to the field: EditTextWatchUtil, and one that trims a lone space,
     * refreshes the counter, updates the field's flag and calls isSelected.
     */
    private void setEditTextListener(final int viewId, final EditText et, final TextView tv) {
        et.addTextChangedListener(new EditTextWatchUtil(et));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = et.getText().toString();

                // Only text that is exactly one space is cleared; leading or trailing spaces in
                // longer text are kept.
                if (str.equals(" ")) {
                    str = str.replace(" ", "");
                    et.setText(str);
                }

                int length = et.getText().length();
                if (tv != null) {
                    // Keeps the limit part of the counter text. For example, "0/200" after five
                    // characters becomes "5/200". The counter must already contain a "/", or
                    // split[1] throws.
                    String[] split = tv.getText().toString().split("/");
                    tv.setText(length + "/" + split[1]);
                }
                switch (viewId) {
                    case R.id.et_ProjectName:
                        isProjectName = length > 0;
                        break;
                    case R.id.et_ProjectDistributionCount:
                        isProjectDistributionCount = length > 0;
                        // Typing a count also recomputes the totals, with an empty price counted
                        // as 0. For example, count 3 with no price shows 3 documents and "0".
                        if (isProjectDistributionCount) {
                            String countStr = et.getText().toString();
                            int count = Integer.valueOf(countStr);
                            String priceStr = etProjectUnitPrice.getText().toString();
                            unitPrice = Integer.valueOf(StringUtil.isNullOrEmpty(priceStr) ? "0" : priceStr);
                            tvProjectDocumentCount.setText(1 * count + "");
                            tvProjectTotalPrice.setText(formatString2(1 * count * unitPrice));
                        } else {
                            tvProjectDocumentCount.setText("");
                            tvProjectTotalPrice.setText("");
                        }
                        break;
                    case R.id.et_ProjectGoods:
                        isProjectVoucherContains = length > 0;
                        break;
                    case R.id.et_ProjectIntroduce:
                        isProjectIntroText = length > 0;
                        break;
                    case R.id.et_CommodityName:
                        isCommodityName = length > 0;
                        break;
                    case R.id.et_CommodityProduct:
                        isCommodityProductIntro = length > 0;
                        break;

                    case R.id.et_CommodityPacking:
                        isCommodityPacking = length > 0;
                        break;
                    case R.id.et_CommodityAfterSale:
                        isCommodityAfterSale = length > 0;
                        break;
                    case R.id.et_CommodityTime:
                        isCommodityTime = length > 0;
                        break;
                    case R.id.et_IssueName:
                        isIssueName = length > 0;
                        break;
                    case R.id.et_IssueMobile:
                        isIssueMobile = length > 0;
                        break;
                    case R.id.et_IssueIntro:
                        isIssueIntro = length > 0;
                        break;
                }
                // Runs on every edit, so the publish button and tip always reflect the latest
                // state of every flag.
                isSelected();
            }
        });
    }

    /**
     * Formats with thousands grouping and no decimals. For example, 1234567 becomes "1,234,567"
     * and 0 becomes "0".
     */
    private String formatString2(int data) {
        DecimalFormat df = new DecimalFormat("#,###");
        String format = df.format(data);
        return format;
    }

    /**
     * Appends plain text and then a span that is clickable over its whole length. The agreement
     * check itself is iv_CheckAgree, not this text.
     */
    private void initTip() {
        String content1 = "同意";
        String tip1 = "《云库房创新项目服务协议》";
        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        ClickableSpan clickableSpan1 = new MyClickableSpan(this, tip1);
        spanTip1.setSpan(clickableSpan1, 0, tip1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvReadAndAgree.append(spanContent1);
        tvReadAndAgree.append(spanTip1);
        // Without LinkMovementMethod, touches on the ClickableSpan would not be dispatched and the
        // link would do nothing.
        tvReadAndAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Each grid gets its own adapter, list and limit, and its flag constant is captured by that
     * grid's click listener.
     */
    private void initImgRecyclerView() {
        projectIntroAdapter = new CXPublishProjectIntroAdapter(this, projectIntroImgMaxNum);
        commodityQualifyAdapter = new CXPublishProjectIntroAdapter(this, commodityQualifyImgMaxNum);
        commodityProductAdapter = new CXPublishProjectIntroAdapter(this, commodityProductImgMaxNum);
        commodityPackingAdapter = new CXPublishProjectIntroAdapter(this, commodityPackingImgMaxNum);
        commodityAfterSaleAdapter = new CXPublishProjectIntroAdapter(this, commodityAfterSaleImgMaxNum);
        issueIntroAdapter = new CXPublishProjectIntroAdapter(this, issueIntroImgMaxNum);
        setImgRecyclerView(PROJECT_INTRO_FLAG, rvProjectIntroImg, projectIntroImgArray, projectIntroAdapter, projectIntroImgMaxNum);
        setImgRecyclerView(COMMODITY_QUALIFY_FLAG, rvCommodityQualifyImg, commodityQualifyImgArray, commodityQualifyAdapter, commodityQualifyImgMaxNum);
        setImgRecyclerView(COMMODITY_PRODUCT_FLAG, rvCommodityProductImg, commodityProductImgArray, commodityProductAdapter, commodityProductImgMaxNum);
        setImgRecyclerView(COMMODITY_PACKING_FLAG, rvCommodityPackingImg, commodityPackingImgArray, commodityPackingAdapter, commodityPackingImgMaxNum);
        setImgRecyclerView(COMMODITY_AFTER_SALE_FLAG, rvCommodityAfterSaleImg, commodityAfterSaleImgArray, commodityAfterSaleAdapter, commodityAfterSaleImgMaxNum);
        setImgRecyclerView(ISSUE_INTRO_FLAG, rvIssueIntroImg, issueIntroImgArray, issueIntroAdapter, issueIntroImgMaxNum);
    }

    private void setImgRecyclerView(final int flag, RecyclerView rv, final ArrayList<String> imgList, final CXPublishProjectIntroAdapter adapter, final int maxNum) {
        // Three columns per row, so a grid with a limit of 6 plus the add cell uses three rows.
        GridLayoutManager projectIntroManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(projectIntroManager);
        rv.setAdapter(adapter);
        // Starts each grid with only the placeholder, which shows as the add cell.
        imgList.add(defaultImage);
        adapter.setDatas(imgList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                // Stored before branching, so both the add path and the preview path know which
                // grid's result is coming back.
                IMAGE_FLAG = flag;
                if (data.equals(defaultImage)) {
                    // Copies the grid's list and limit into fields, because the permission
                    // callback that later opens the menu cannot get at these locals.
                    CXPublishProjectActivity.this.imgList = imgList;
                    CXPublishProjectActivity.this.maxNum = maxNum;
                    checkAndRequestPermission();
                } else {
                    //预览
                    previewImage(adapter.getDatas(), position);
                }
            }
        });
    }

    private ArrayList<String> imgList;

    //第一步先检查拍照权限
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }
        // 权限都已经有了，直接弹出选图菜单
        if (lackedPermission.size() == 0) {
            showPhotoMenu(imgList, maxNum);
        } else {
            // Request for camera permission.
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    // 检查是否所有权限均通过授权
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, any denial or an empty (interrupted) result takes the else
        // branch: a toast, the app's system settings page, and finish, which closes the form with
        // its entries.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            showPhotoMenu(imgList, maxNum);
        } else {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面手动授权
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 打开图片预览
     *
     * @param position
     */
    private void previewImage(final ArrayList<String> imgList, int position) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
        intent.setCurrentItem(position);

        ArrayList<String> list = new ArrayList<>();

        // With only the placeholder the copy stays empty. Otherwise the whole list is copied and
        // the placeholder removed on the next line.
        if (imgList.size() > 1) {
            list.addAll(imgList.subList(0, imgList.size()));
        }
        list.remove(defaultImage);
        intent.setPhotoPaths(list);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * Shows a bottom menu. The first choice takes a photo under request code 1, and the second
     * opens the album under REQUEST_CODE_SELECT.
     */
    private void showPhotoMenu(final ArrayList<String> imgList, final int maxNum) {
        IosBottomMenuUtil.showIosBottomPop(this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
            @Override
            public void onBottomFirst() {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(CXPublishProjectActivity.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    Toast.makeText(CXPublishProjectActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onBottomSecond() {
                PhotoPickerIntent intent = new PhotoPickerIntent(CXPublishProjectActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                //实际可供选择的图片数
                intent.setMaxTotal(maxNum - imgList.size() + 1);
                ArrayList<String> list = new ArrayList<>();
                // Drops the last entry, the placeholder, so only real images are passed as already
                // selected.
                if (imgList.size() > 1) {
                    list.addAll(imgList.subList(0, imgList.size() - 1));
                }

                intent.setSelectedPaths(list);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the flags and lists keep their previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 需要将拍摄的照片添加到相册
                    // Nothing happens if there is no capture manager, as after a recreation.
                    if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                        captureManager.galleryAddPic();

                        imagePath = captureManager.getCurrentPhotoPath();
                        // Only the three grids that isSelected checks have flags; picks for
                        // packing, after-sale and issuer grids go straight to upload.
                        switch (IMAGE_FLAG) {
                            case PROJECT_INTRO_FLAG:
                                isProjectIntroImage = true;
                                isSelected();
                                break;
                            case COMMODITY_QUALIFY_FLAG:
                                isCommodityQualifyImage = true;
                                isSelected();
                                break;
                            case COMMODITY_PRODUCT_FLAG:
                                isCommodityProductImage = true;
                                isSelected();
                                break;
                        }
                        CustomProgress.showNoBack(this, null, null);
                        // Argument 2 matches the stsInfo state that uploads the single imagePath.
                        mPresenter.getSTSInfo(2);
                    }
                    break;
                case REQUEST_CODE_SELECT:
                    images = data.getStringArrayListExtra("select_result");
                    if (images != null) {
                        switch (IMAGE_FLAG) {
                            case PROJECT_INTRO_FLAG:
                                isProjectIntroImage = true;
                                isSelected();
                                break;
                            case COMMODITY_QUALIFY_FLAG:
                                isCommodityQualifyImage = true;
                                isSelected();
                                break;
                            case COMMODITY_PRODUCT_FLAG:
                                isCommodityProductImage = true;
                                isSelected();
                                break;
                        }
                        CustomProgress.showNoBack(this, null, null);
                        // Argument 1 matches the stsInfo state that uploads the images list.
                        mPresenter.getSTSInfo(1);
                    }
                    break;
                case REQUEST_CODE_PREVIEW:
                    // The preview result replaces the whole grid list, so images removed in the
                    // preview disappear here without another upload.
                    images = data.getStringArrayListExtra("preview_result");
                    if (images != null) {
                        switch (IMAGE_FLAG) {
                            case PROJECT_INTRO_FLAG:
                                notifyAdapterData(projectIntroImgArray, projectIntroAdapter, images);
                                isProjectIntroImage = images.size() > 0;
                                isSelected();
                                break;
                            case COMMODITY_QUALIFY_FLAG:
                                notifyAdapterData(commodityQualifyImgArray, commodityQualifyAdapter, images);
                                isCommodityQualifyImage = images.size() > 0;
                                isSelected();
                                break;
                            case COMMODITY_PRODUCT_FLAG:
                                notifyAdapterData(commodityProductImgArray, commodityProductAdapter, images);
                                isCommodityProductImage = images.size() > 0;
                                isSelected();
                                break;
                            case COMMODITY_PACKING_FLAG:
                                notifyAdapterData(commodityPackingImgArray, commodityPackingAdapter, images);
                                break;
                            case COMMODITY_AFTER_SALE_FLAG:
                                notifyAdapterData(commodityAfterSaleImgArray, commodityAfterSaleAdapter, images);
                                break;
                            case ISSUE_INTRO_FLAG:
                                notifyAdapterData(issueIntroImgArray, issueIntroAdapter, images);
                                break;
                        }
                    } else {
                        // images is null on this branch, so each flag below is set to false.
                        switch (IMAGE_FLAG) {
                            case PROJECT_INTRO_FLAG:
                                isProjectIntroImage = images != null && images.size() > 0;
                                isSelected();
                                break;
                            case COMMODITY_QUALIFY_FLAG:
                                isCommodityQualifyImage = images != null && images.size() > 0;
                                isSelected();
                                break;
                            case COMMODITY_PRODUCT_FLAG:
                                isCommodityProductImage = images != null && images.size() > 0;
                                isSelected();
                                break;
                        }
                    }

                    break;
                case REQUEST_COMMODITY_TYPE:
                    // The category screen returns a display name and an id; only the id is sent by
                    // publishProject.
                    String type = data.getStringExtra("TYPE");
                    commodityTypeId = data.getStringExtra("ID");
                    tvCommodityType.setText(type);
                    isCommodityType = true;
                    isSelected();
                    break;
            }
        }
    }

    /**
     * Rebuilds the list in place rather than replacing it. The adapter and the imgList field may
     * hold this same object, and the placeholder goes back at the end.
     */
    private void notifyAdapterData(ArrayList<String> imgList, CXPublishProjectIntroAdapter adapter, ArrayList<String> images) {
        imgList.clear();
        imgList.addAll(images);
        imgList.add(defaultImage);
        adapter.setDatas(imgList);
    }

    /**
     * Uploads each path in turn on a new thread. Null results are skipped, so listPath can hold
     * fewer paths than were picked. Message 0 is posted once after the loop so the handler can
     * update the grid.
     */
    private void ossUpload(final List<String> imgPaths) {
        listPath.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgPaths.size(); i++) {
                    String path = UploadHelper.uploadPortrait(
                            entity.SecurityToken,
                            entity.Expiration,
                            "pages",
                            "viewpage.action",
                            entity.AccessKeyId,
                            entity.AccessKeySecret,
                            imgPaths.get(i));
                    if (path != null)
                        listPath.add(path);
                }
                // Posted whether or not any upload succeeded; the handler shows the failure toast
                // when listPath is empty.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Single-image form used after a camera capture. It uses the same credentials and posts the
     * same message as the list form.
     */
    private void ossUpload(final String imgPath) {
        listPath.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = UploadHelper.uploadPortrait(
                        entity.SecurityToken,
                        entity.Expiration,
                        "pages",
                        "viewpage.action",
                        entity.AccessKeyId,
                        entity.AccessKeySecret,
                        imgPath);
                if (path != null)
                    listPath.add(path);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Joins items with commas and trims the trailing one. For example, ["a","b"] gives "a,b" and
     * an empty list gives "".
     */
    public String listToString(List list) {
        if (list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i));
                sb.append(",");
            }
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return "";
    }

    @Override
    public void getAddressData(int flag, List<CXAddressBean.DataBean> dataBean) {
        // Flag 0 caches the tree and opens the picker unless one is already showing. Flag 1 only
        // shows a retry toast, leaving addressData null so the next tap requests again.
        switch (flag) {
            case 0:
                addressData = dataBean;
                if (popupWindow == null) {
                    showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                } else if (!popupWindow.isShowing()) {
                    showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                }
                break;
            case 1:
                Toast.makeText(this, "省市区数据初始化，请重试", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void getCommodityType(int flag, List<CXCommodityTypeBean.DataBean> dataBean) {
        switch (flag) {
            case 0:
                commodityQualifyBean = dataBean;
                List<String> commodityTypeNameList = new ArrayList<>();
                for (int i = 0; i < dataBean.size(); i++) {
                    commodityTypeNameList.add(dataBean.get(i).getCat_name());
                }
                // Labels select, at most three. The label order follows dataBean, which
                // publishProject relies on to map indexes back to ids.
                labelCommodityQualify.setSelectMode(true, null);
                labelCommodityQualify.setMaxSelectNum(3);
                labelCommodityQualify.setLabels(commodityTypeNameList);
                labelCommodityQualify.setOnLabelClickListener(new OnLabelClickListener() {
                    @Override
                    public void onClick(int index, View v, String data) {
                        // The flag tells whether a label is selected and is checked before
                        // publishing when commodityQualify is 1.
                        isCommodityQualifyType = labelCommodityQualify.getSelectIndexList().size() > 0;
                        isSelected();
                    }
                });
                break;
        }
    }

    @Override
    public void getPublishProject(int flag) {
        // The progress dialog opened by publishProject is closed before the flag is checked, so a
        // non-zero flag leaves the user on the form with no dialog.
        CustomProgress.closePD(this);
        switch (flag) {
            case 0:
                // On success the project name is passed to the success screen, and this form is
                // finished so back does not return to it.
                Intent intent = new Intent(this, CXPublishSuccessActivity.class);
                intent.putExtra("projectName", etProjectName.getText().toString());
                startActivity(intent);
                CustomProgress.closePD(this);
                finish();
                break;
            default:
                // A refused publish keeps the form: each grid gets its add tile back.
                notifyAdapterData(projectIntroImgArray, projectIntroAdapter, new ArrayList<>(projectIntroImgArray));
                notifyAdapterData(commodityQualifyImgArray, commodityQualifyAdapter, new ArrayList<>(commodityQualifyImgArray));
                notifyAdapterData(commodityProductImgArray, commodityProductAdapter, new ArrayList<>(commodityProductImgArray));
                notifyAdapterData(commodityPackingImgArray, commodityPackingAdapter, new ArrayList<>(commodityPackingImgArray));
                notifyAdapterData(commodityAfterSaleImgArray, commodityAfterSaleAdapter, new ArrayList<>(commodityAfterSaleImgArray));
                notifyAdapterData(issueIntroImgArray, issueIntroAdapter, new ArrayList<>(issueIntroImgArray));
                break;
        }
    }

    @Override
    public void stsInfo(int flag, StsEntity entity, int state) {
        switch (flag) {
            case 0:
                // Stores the credentials before the upload thread starts, because that thread
                // reads this field.
                this.entity = entity;

                switch (state) {
                    case 1:
                        ossUpload(images);
                        break;
                    case 2:
                        ossUpload(imagePath);
                        break;
                }
                break;
            default:
                CustomProgress.closePD(this);
                refreshImageFlags();
                break;
        }
    }

    private void refreshImageFlags() {
        isProjectIntroImage = projectIntroImgArray.size() > 1;
        isCommodityQualifyImage = commodityQualifyImgArray.size() > 1;
        isCommodityProductImage = commodityProductImgArray.size() > 1;
        isSelected();
    }

    @Override
    public void getRL(StatusNameEntity statusNameEntity) {
        // A false status blocks the form with a popup whose only action closes the screen.
        if (!statusNameEntity.status) {
            showPopBtn();
        }
    }

    //显示提示弹窗
    private void showPopBtn() {

        View popupLayout = LayoutInflater.from(this).inflate(R.layout.rz_ts_layout, null, false);
        //根据布局文件生成view
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = popupLayout.findViewById(R.id.tv_cancle);
        // Hides the cancel button so the only way out is the continue button, which finishes the
        // activity.
        tv_cancle.setVisibility(View.GONE);

        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
                finish();
            }
        });
        //设置popupwindow的属性
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // above restores full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //显示popupwindow在指定控件的位置，这是显示在中间
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        //响应更新属性修改（获取焦点事件，隐藏软键盘，显示软键盘等）
        mTSPopupWindow.update();
    }

    @OnClick({R.id.iv_Back, R.id.tv_PublishProject,
            R.id.tv_ProjectAddress, R.id.iv_ProjectIntroduceSelect,
            R.id.iv_CommodityProductSelect, R.id.iv_CommodityPackingSelect,
            R.id.iv_CommodityAfterSaleSelect, R.id.iv_IssueIntroSelect,
            R.id.iv_CheckAgree, R.id.iv_ProjectUnitPriceAdd,
            R.id.iv_ProjectUnitPriceReduce, R.id.tv_CommodityQualifySel,
            R.id.tv_CommodityQualifyNor, R.id.tv_CommodityType, R.id.tv_zdy, R.id.tv_trwmon, R.id.tv_sixmon, R.id.tv_threemon, R.id.tv_PZYXQSel,
            R.id.tv_PZYXQNor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                onBackPressed();
                break;
            case R.id.tv_PublishProject:
                // The button's selected state, set only by isSelected, is the gate; when it is
                // off, the current tip names the first missing field.
                if (tvPublishProject.isSelected()) {
                    publishProject();
                } else {
                    new ToastUtil(this, tip).show();
                }

                break;
            case R.id.iv_ProjectIntroduceSelect:
                if (!ivProjectIntroduceSelect.isSelected()) {
                    llProjectIntroduce.setVisibility(View.VISIBLE);
                    ivProjectIntroduceSelect.setSelected(true);
                } else {
                    llProjectIntroduce.setVisibility(View.GONE);
                    ivProjectIntroduceSelect.setSelected(false);
                }
                break;
            case R.id.tv_PZYXQSel:
                //品质有效期
                is_validity = 1;
                tv_PZYXQSel.setSelected(true);
                tv_PZYXQNor.setSelected(false);
                llpzyxq.setVisibility(View.VISIBLE);
                tv_wxts.setVisibility(View.GONE);
                RxKeyboardTool.hideSoftInput(this);
                break;
            case R.id.tv_PZYXQNor:
                //品质有效期
                is_validity = 0;
                tv_PZYXQNor.setSelected(true);
                tv_PZYXQSel.setSelected(false);
                llpzyxq.setVisibility(View.GONE);
                tv_wxts.setVisibility(View.GONE);
                RxKeyboardTool.hideSoftInput(this);
                break;
            case R.id.iv_CommodityProductSelect:
                if (!ivCommodityProductSelect.isSelected()) {
                    llCommodityProduct.setVisibility(View.VISIBLE);
                    ivCommodityProductSelect.setSelected(true);
                } else {
                    llCommodityProduct.setVisibility(View.GONE);
                    ivCommodityProductSelect.setSelected(false);
                }
                break;
            case R.id.iv_CommodityPackingSelect:
                if (!ivCommodityPackingSelect.isSelected()) {
                    llCommodityPacking.setVisibility(View.VISIBLE);
                    ivCommodityPackingSelect.setSelected(true);
                } else {
                    llCommodityPacking.setVisibility(View.GONE);
                    ivCommodityPackingSelect.setSelected(false);
                }
                break;
            case R.id.iv_CommodityAfterSaleSelect:
                if (!ivCommodityAfterSaleSelect.isSelected()) {
                    llCommodityAfterSale.setVisibility(View.VISIBLE);
                    ivCommodityAfterSaleSelect.setSelected(true);
                } else {
                    llCommodityAfterSale.setVisibility(View.GONE);
                    ivCommodityAfterSaleSelect.setSelected(false);
                }
                break;
            case R.id.iv_IssueIntroSelect:
                if (!ivIssueIntroSelect.isSelected()) {
                    llIssueIntro.setVisibility(View.VISIBLE);
                    ivIssueIntroSelect.setSelected(true);
                } else {
                    llIssueIntro.setVisibility(View.GONE);
                    ivIssueIntroSelect.setSelected(false);
                }
                break;
            case R.id.iv_CheckAgree:
                // This click only ever sets the agreement on, and no code here turns it off.
                ivCheckAgree.setSelected(true);
                isReadAndAgree = true;
                isSelected();
                break;
            case R.id.iv_ProjectUnitPriceAdd:
                // An empty field counts as 0, so the first add from empty gives "1". The change is
                // applied only while the add button is selected by the price watcher's rule.
                String unitPriceStr = etProjectUnitPrice.getText().toString();
                if (StringUtil.isNullOrEmpty(unitPriceStr)) {
                    unitPriceStr = "0";
                }
                unitPrice = Integer.valueOf(unitPriceStr);
                if (ivProjectUnitPriceAdd.isSelected()) {
                    etProjectUnitPrice.setText((unitPrice + 1) + "");
                }
                break;
            case R.id.iv_ProjectUnitPriceReduce:
                String reducePriceStr = etProjectUnitPrice.getText().toString();
                // Decrements only while reduce is selected, which the watcher allows for prices
                // above 50. For example, 51 becomes 50 and then reduce turns off.
                unitPrice = Integer.valueOf(StringUtil.isNullOrEmpty(reducePriceStr) ? "0" : reducePriceStr);
                if (ivProjectUnitPriceReduce.isSelected()) {
                    etProjectUnitPrice.setText((unitPrice - 1) + "");
                }
                break;
            case R.id.tv_CommodityQualifySel:
                tvCommodityQualifySel.setSelected(true);
                tvCommodityQualifyNor.setSelected(false);
                llCommodityQualify.setVisibility(View.VISIBLE);
                tv_wxts.setVisibility(View.GONE);
                // Setting 1 makes isSelected also require a label and a qualification image before
                // enabling publish.
                commodityQualify = 1;
                isSelected();
                break;
            case R.id.tv_CommodityQualifyNor:
                tvCommodityQualifyNor.setSelected(true);
                tvCommodityQualifySel.setSelected(false);
                llCommodityQualify.setVisibility(View.GONE);
                commodityQualify = 0;
                isSelected();
                break;
            case R.id.tv_CommodityType:
                Intent commodityTypeIntent = new Intent(this, CXCommodityTypeActivity.class);
                startActivityForResult(commodityTypeIntent, REQUEST_COMMODITY_TYPE);
                break;
            case R.id.tv_ProjectAddress:
                // The first tap fetches the tree, and the popup opens from getAddressData. Later
                // taps reuse the cache but never open a second picker over one that is showing.
                if (addressData == null) {
                    mPresenter.reqAddressData();
                } else {
                    if (popupWindow == null) {
                        showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                    } else if (!popupWindow.isShowing()) {
                        showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                    }
                }
                break;
            case R.id.tv_threemon:
                //三月
                month = 3;
                tv_threemon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_threemon.setTextColor(getResources().getColor(R.color.blue));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_zdy.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_zdy.setTextColor(getResources().getColor(R.color.fontcolor6));
                break;

            case R.id.tv_sixmon:
                month = 6;
                //六月
                tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.blue));
                tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_zdy.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_zdy.setTextColor(getResources().getColor(R.color.fontcolor6));
                break;
            case R.id.tv_trwmon:
                //十二月
                month = 12;
                tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_trwmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_trwmon.setTextColor(getResources().getColor(R.color.blue));
                tv_zdy.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_zdy.setTextColor(getResources().getColor(R.color.fontcolor6));
                break;
            case R.id.tv_zdy:
                //自定义
                if (tv_zdy.getText().toString().equals("自定义")) {
                    month = 0;
                }
                RxKeyboardTool.hideSoftInput(this);
                tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_zdy.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_zdy.setTextColor(getResources().getColor(R.color.blue));
                // Opens the month popup. Its options rewrite tv_zdy's label to the chosen one.
                showPopueWindow();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            showPopupWindow(R.layout.exit_tip, Gravity.CENTER);
        }
    }

    /**
     * Opens a non-cancellable dialog that getPublishProject closes. It then gathers all fields and
     * sends them in one presenter call.
     */
    private void publishProject() {
        CustomProgress.showNoBack(this, "发布中", null);
        String projectName = etProjectName.getText().toString();
        String projectDistributeCount = etProjectDistributionCount.getText().toString();
        String projectVoucherContains = et_ProjectGoods.getText().toString();
        String projectIntroduce = etProjectIntroduce.getText().toString();

        // The placeholder must go before joining, or it would be sent as an image path. The lists
        // keep no placeholder after this point, until a refused publish puts it back.
        projectIntroImgArray.remove(defaultImage);
        commodityQualifyImgArray.remove(defaultImage);
        commodityProductImgArray.remove(defaultImage);
        commodityPackingImgArray.remove(defaultImage);
        commodityAfterSaleImgArray.remove(defaultImage);
        issueIntroImgArray.remove(defaultImage);
        projectIntroImgArrayStr = listToString(projectIntroImgArray);
        commodityQualifyImgArrayStr = listToString(commodityQualifyImgArray);
        commodityProductImgArrayStr = listToString(commodityProductImgArray);
        commodityPackingImgArrayStr = listToString(commodityPackingImgArray);
        commodityAfterSaleImgArrayStr = listToString(commodityAfterSaleImgArray);
        issueIntroImgArrayStr = listToString(issueIntroImgArray);

        String commodityName = etCommodityName.getText().toString();
        // Label ids are built only when qualification is on. When it is 0,
        // commodityQualifyLabelArrayStr keeps its previous value, empty unless an earlier publish
        // set it.
        if (commodityQualify == 1) {
            List<Integer> selectIndexList = labelCommodityQualify.getSelectIndexList();
            List<String> idList = new ArrayList<>();
            for (int i = 0; i < selectIndexList.size(); i++) {
                // Maps each selected label index to the category at the same position, which
                // depends on labels being set in dataBean order.
                idList.add(commodityQualifyBean.get(selectIndexList.get(i)).getId());
            }

            commodityQualifyLabelArrayStr = listToString(idList);
        }

        String commodityProduct = etCommodityProduct.getText().toString();
        String commodityPacking = etCommodityPacking.getText().toString();
        String commodityAfterSale = etCommodityAfterSale.getText().toString();
        String commodityTime = etCommodityTime.getText().toString();
        String issueName = etIssueName.getText().toString();
        String issueMobile = etIssueMobile.getText().toString();
        String issueIntro = etIssueIntro.getText().toString();
        // The price comes from the unitPrice field rather than the EditText, so it is the last
        // value any price handler parsed.
        mPresenter.reqPublishProject(projectName, provinceId, municipalityId, districtId, unitPrice + "", projectDistributeCount, projectVoucherContains,
                projectIntroduce, projectIntroImgArrayStr,
                commodityName, commodityTypeId, commodityQualify + "", commodityQualifyLabelArrayStr, commodityQualifyImgArrayStr,
                commodityProduct, commodityProductImgArrayStr,
                commodityPacking, commodityPackingImgArrayStr,
                commodityAfterSale, commodityAfterSaleImgArrayStr,
                commodityTime,
                issueName, issueMobile, issueIntro, issueIntroImgArrayStr, is_validity + "", month + "");
    }

    /**
     * The int parameter named Gravity hides the android.view.Gravity class in this method, so
     * showAtLocation receives the caller's value. The new window replaces whatever popupWindow
     * held.
     */
    private void showPopupWindow(int layoutId, int Gravity) {
        View popupLayout = LayoutInflater.from(this).inflate(layoutId, null, false);
        //根据布局文件生成view
        getChildView(popupLayout, layoutId);
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置popupwindow的属性
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Half opacity while the popup shows; the dismiss listener above restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //按传入的位置显示popupwindow
        popupWindow.showAtLocation(popupLayout, Gravity, 0, 0);
        //响应更新属性修改（获取焦点事件，隐藏软键盘，显示软键盘等）
        popupWindow.update();

    }

    //获取popupWindow中的子view
    private void getChildView(View popupLayout, int layoutId) {
        switch (layoutId) {
            case R.layout.popup_cx_publish_address:
                // Every opening restarts at the province level with placeholder names, while the
                // ids from an earlier pick stay until replaced.
                addressFlag = 16641;
                ImageView ivPopupClose = (ImageView) popupLayout.findViewById(R.id.iv_PopupClose);
                tvProvinces = (TextView) popupLayout.findViewById(R.id.tv_Provinces);
                tvMunicipalities = (TextView) popupLayout.findViewById(R.id.tv_Municipalities);
                tvDistricts = (TextView) popupLayout.findViewById(R.id.tv_Districts);
                textPaint1 = tvProvinces.getPaint();
                textPaint2 = tvMunicipalities.getPaint();
                textPaint3 = tvDistricts.getPaint();
                RecyclerView rvPopupCityList = (RecyclerView) popupLayout.findViewById(R.id.rv_PopupCityList);
                ivPopupClose.setOnClickListener(this);
                tvProvinces.setOnClickListener(this);
                tvMunicipalities.setOnClickListener(this);
                tvDistricts.setOnClickListener(this);
                province = "请选择";
                municipality = "请选择";
                district = "请选择";
                // Bold marks the active tab: province now, then city, then district as the picker
                // advances.
                textPaint1.setFakeBoldText(true);
                initAddressRecycler(rvPopupCityList);
                break;
            case R.layout.exit_tip:
                TextView tvPopupContent = (TextView) popupLayout.findViewById(R.id.tv_PopupContent);
                TextView tvPopupConfirm = (TextView) popupLayout.findViewById(R.id.tv_Submit);
                TextView tvPopupCancel = (TextView) popupLayout.findViewById(R.id.tv_Cancel);
                tvPopupContent.setText("是否确认退出项目发布？\n退出后已输入的项目信息将清空。");
                tvPopupConfirm.setText("确定");
                tvPopupConfirm.setOnClickListener(this);
                tvPopupCancel.setOnClickListener(this);
                break;
        }
    }

    private void initAddressRecycler(RecyclerView rvPopupCityList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPopupCityList.setLayoutManager(manager);
        addressAdapter = new CXPublishAddressAdapter(this);
        rvPopupCityList.setAdapter(addressAdapter);
        provincesList = new ArrayList<>();
        municipalitiesList = new ArrayList<>();
        districtsList = new ArrayList<>();
        // Province names are listed in addressData order, so a clicked position indexes straight
        // back into addressData.
        for (int i = 0; i < addressData.size(); i++) {
            CXAddressBean.DataBean addressBean = addressData.get(i);
            provincesList.add(addressBean.getName());
        }
        addressAdapter.setDatas(provincesList);
        addressAdapter.setSelectCity(province);
        addressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                // Province level: records the pick, fills the list with its cities and moves the
                // state to the city level. Picking a different province hides the district tab and
                // resets the city tab text.
                if (addressFlag == 16641) {
                    provincePosition = position;
                    addressFlag = 16642;
                    if (!province.equals(data)) {
                        tvDistricts.setVisibility(View.GONE);
                        tvMunicipalities.setText("请选择");
                        municipality = "请选择";
                    }
                    tvMunicipalities.setVisibility(View.VISIBLE);
                    province = data;
                    provinceId = addressData.get(provincePosition).getId();
                    tvProvinces.setText(province);
                    textPaint1.setFakeBoldText(false);
                    textPaint2.setFakeBoldText(true);
                    addressBean = addressData.get(provincePosition);


                    municipalitiesList.clear();
                    for (int i = 0; i < addressBean.get_child().size(); i++) {
                        CXAddressBean.DataBean.ChildBeanX cityListBeanX = addressBean.get_child().get(i);
                        municipalitiesList.add(cityListBeanX.getName());
                    }
                    addressAdapter.setDatas(municipalitiesList);
                    addressAdapter.setSelectCity(municipality);
                } else if (addressFlag == 16642) {
                    municipalityPosition = position;
                    if (!municipality.equals(data)) {
                        district = "请选择";
                    }
                    municipality = data;
                    municipalityId = addressBean.get_child().get(municipalityPosition).getId();
                    addressFlag = 16643;
                    tvMunicipalities.setText(municipality);
                    tvDistricts.setText(district);
                    tvDistricts.setVisibility(View.VISIBLE);
                    textPaint1.setFakeBoldText(false);
                    textPaint2.setFakeBoldText(false);
                    textPaint3.setFakeBoldText(true);
                    listBeanX = addressBean.get_child().get(municipalityPosition);


                    districtsList.clear();
                    for (int i = 0; i < listBeanX.get_child().size(); i++) {
                        CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                        districtsList.add(cityListBean.getName());
                    }
                    addressAdapter.setDatas(districtsList);
                    addressAdapter.setSelectCity(district);
                } else if (addressFlag == 16643) {
                    districtPosition = position;
                    district = data;
                    districtId = listBeanX.get_child().get(districtPosition).getId();
                    // When the city name contains the province name, the province is left out so
                    // it is not shown twice. For example, province "A" and city "A City" give "A
                    // City" plus the district.
                    if (municipality.contains(province)) {//包含
                        tvProjectAddress.setText(municipality + district);
                    } else {
                        tvProjectAddress.setText(province + municipality + district);
                    }
                    isProjectAddress = true;
                    isSelected();
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Recomputes the publish gate from all flags. When something is missing, tip names the first
     * missing item in form order. With everything present, commodityQualify decides: 0 enables, 1
     * also needs a selected label and a qualification image, -1 keeps it off and tip asks for the choice.
     */
    private void isSelected() {
        if (isProjectName &&
                isProjectAddress &&
                isProjectDistributionCount &&
                unitPrice > 0 &&
                isProjectVoucherContains &&
                isProjectIntroText &&
                isProjectIntroImage &&
                isCommodityName &&
                isCommodityType &&
                isCommodityProductIntro &&
                isCommodityProductImage &&
                isCommodityPacking &&
                isCommodityAfterSale &&
                isCommodityTime &&
                isIssueName &&
                isIssueMobile &&
                isIssueIntro &&
                isReadAndAgree
        ) {
            if (commodityQualify == 1) {
                if (isCommodityQualifyType && isCommodityQualifyImage) {
                    tvPublishProject.setSelected(true);
                } else {
                    tvPublishProject.setSelected(false);
                    // The label check comes first, so when both are missing the tip names the
                    // labels.
                    if (!isCommodityQualifyType) {
                        tip = "商品资质未选择";
                    } else if (!isCommodityQualifyImage) {
                        tip = "商品资质图片未上传";
                    }
                }
            } else if (commodityQualify == 0) {
                tvPublishProject.setSelected(true);
            } else {
                tvPublishProject.setSelected(false);
                tip = "商品资质未选择";
            }

        } else {
            tvPublishProject.setSelected(false);
            if (!isProjectName) {
                tip = "项目名称未填写";
            } else if (!isProjectAddress) {
                tip = "所在地区未填写";
            } else if (!isProjectDistributionCount) {
                tip = "经销权份数未填写";
            } else if (unitPrice <= 0) {
                tip = "单价未填写";
            } else if (!isProjectVoucherContains) {
                tip = "包含商品未填写";
            } else if (!isProjectIntroText) {
                tip = "项目介绍未填写";
            } else if (!isProjectIntroImage) {
                tip = "项目介绍图片未上传";
            } else if (!isCommodityName) {
                tip = "商品名称未填写";
            } else if (!isCommodityType) {
                tip = "商品分类未填写";
            } else if (!isCommodityProductIntro) {
                tip = "商品说明未填写";
            } else if (!isCommodityProductImage) {
                tip = "商品说明图片未上传";
            } else if (!isCommodityPacking) {
                tip = "包装说明未填写";
            } else if (!isCommodityAfterSale) {
                tip = "售后说明未填写";
            } else if (!isCommodityTime) {
                tip = "发货时间未填写";
            } else if (!isIssueName) {
                tip = "发起人名称未填写";
            } else if (!isIssueMobile) {
                tip = "联系电话未填写";
            } else if (!isIssueIntro) {
                tip = "发起人简介未填写";
            } else if (!isReadAndAgree) {
                tip = "请阅读并同意创新项目服务协议";
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_PopupClose:
            case R.id.tv_Cancel:
                popupWindow.dismiss();
                break;
            case R.id.tv_Provinces:
                // Going back to the province tab lists all provinces and highlights the previous
                // pick, but lower picks are not cleared until a new province is chosen.
                addressFlag = 16641;
                textPaint1.setFakeBoldText(true);
                textPaint2.setFakeBoldText(false);
                textPaint3.setFakeBoldText(false);
                provincesList.clear();
                for (int i = 0; i < addressData.size(); i++) {
                    CXAddressBean.DataBean addressBean = addressData.get(i);
                    provincesList.add(addressBean.getName());
                }
                addressAdapter.setDatas(provincesList);
                addressAdapter.setSelectCity(province);
                break;
            case R.id.tv_Municipalities:
                addressFlag = 16642;
                tvProvinces.setText(province);
                tvMunicipalities.setText(municipality);
                tvMunicipalities.setVisibility(View.VISIBLE);
                textPaint1.setFakeBoldText(false);
                textPaint2.setFakeBoldText(true);
                textPaint3.setFakeBoldText(false);
                // Relies on provincePosition from an earlier province pick to rebuild the city
                // list.
                addressBean = addressData.get(provincePosition);


                municipalitiesList.clear();
                for (int i = 0; i < addressBean.get_child().size(); i++) {
                    CXAddressBean.DataBean.ChildBeanX cityListBeanX = addressBean.get_child().get(i);
                    municipalitiesList.add(cityListBeanX.getName());
                }
                addressAdapter.setDatas(municipalitiesList);
                addressAdapter.setSelectCity(municipality);

                break;
            case R.id.tv_Districts:
                addressFlag = 16643;
                tvMunicipalities.setText(municipality);
                tvDistricts.setText(district);
                tvDistricts.setVisibility(View.VISIBLE);
                textPaint1.setFakeBoldText(false);
                textPaint2.setFakeBoldText(false);
                textPaint3.setFakeBoldText(true);
                // Relies on addressBean and municipalityPosition set by earlier picks; tapping
                // this tab before choosing a city would index from stale or unset values.
                listBeanX = addressBean.get_child().get(municipalityPosition);


                districtsList.clear();
                for (int i = 0; i < listBeanX.get_child().size(); i++) {
                    CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                    districtsList.add(cityListBean.getName());
                }
                addressAdapter.setDatas(districtsList);
                addressAdapter.setSelectCity(district);

                break;
            case R.id.tv_Submit:
                // Confirming the exit prompt finishes the activity, and the entered data goes with
                // it.
                popupWindow.dismiss();
                finish();
                break;
        }
    }

    /**
     * Builds a fresh bottom popup for custom months 4 to 11. Each option sets month, copies its
     * label to tv_zdy and closes the popup. The local popupWindow hides the field, so back and
     * onClick never see this one.
     */
    private void showPopueWindow() {
        //设置contentView
        View popView = View.inflate(this, R.layout.popupwindow_zdytime, null);

        ImageView img_close = popView.findViewById(R.id.img_close);
        TextView tv_formon = popView.findViewById(R.id.tv_formon);
        TextView tv_fivemon = popView.findViewById(R.id.tv_fivemon);
        TextView tv_sixmon = popView.findViewById(R.id.tv_sixmon);
        TextView tv_sevmon = popView.findViewById(R.id.tv_sevmon);
        TextView tv_eightmon = popView.findViewById(R.id.tv_eightmon);
        TextView tv_ninemon = popView.findViewById(R.id.tv_ninemon);
        TextView tv_tenmon = popView.findViewById(R.id.tv_tenmon);
        TextView tv_elevmon = popView.findViewById(R.id.tv_elevmon);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int weight = dm.widthPixels;
        // Width is the full screen width and height a third of the screen; for example, a
        // 2400-pixel-high screen gives 800.
        int height = dm.heightPixels * 1 / 3;
        final PopupWindow popupWindow = new PopupWindow(popView, weight, height);
        //设置PopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        /**
         * 设置popwindow关闭触发的事件
         */
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


        /**
         * 选择四个月的
         */
        tv_formon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing first is harmless, because the views below stay attached to popView and
                // the highlight is rebuilt on the next inflate anyway.
                popupWindow.dismiss();
                month = 4;
                // Copying the label makes tv_zdy no longer show its default text, so a later
                // tv_zdy tap keeps month at 4.
                tv_zdy.setText(tv_formon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.blue));

                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));

            }
        });


        /**
         * 选择五个月
         */
        tv_fivemon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month = 5;
                tv_zdy.setText(tv_fivemon.getText().toString());

                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));

                tv_fivemon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.blue));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                popupWindow.dismiss();
            }
        });

        /**
         * 六个月的选择
         */
        tv_sixmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also 6, the same value the tv_sixmon preset on the form sets; this is the
                // popup's own view of the same id.
                month = 6;
                tv_zdy.setText(tv_sixmon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.blue));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                popupWindow.dismiss();
            }
        });

        /**
         * 七个月选择
         */
        tv_sevmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month = 7;
                tv_zdy.setText(tv_sevmon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.blue));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                popupWindow.dismiss();
            }
        });

        /**
         * 八个月选择
         */
        tv_eightmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month = 8;
                tv_zdy.setText(tv_eightmon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.blue));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                popupWindow.dismiss();

            }
        });

        /**
         * 九个月选择
         */
        tv_ninemon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month = 9;
                tv_zdy.setText(tv_ninemon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.blue));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                popupWindow.dismiss();
            }
        });

        /**
         * 十个月选择
         */
        tv_tenmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month = 10;
                tv_zdy.setText(tv_tenmon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.blue));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                popupWindow.dismiss();
            }
        });


        /**
         * 十一个月的选择
         */
        tv_elevmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month = 11;
                tv_zdy.setText(tv_elevmon.getText().toString());
                tv_formon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_formon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_fivemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_fivemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sevmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sevmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_eightmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_eightmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_ninemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_ninemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_tenmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_tenmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_elevmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_elevmon.setTextColor(getResources().getColor(R.color.blue));
                popupWindow.dismiss();
            }
        });

        // Restores full opacity on every close path: the close icon, an option, or an outside
        // touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dims the form while the popup shows, the same way the other popups do.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //设置PopupWindow显示在底部
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);


    }
}
