/*
 * Edits and resubmits a previously published project. The three presenter requests issued after
 * view setup come back through the contract callbacks. getProjectDetail fills every field and
 * image grid, getCommodityType supplies the qualification labels, and stsInfo stores upload
 * credentials. Text watchers, picker results and popup choices set per-field completeness flags,
 * and isSelected folds those flags into the publish button's selected state plus the tip
 * explaining what is missing. IMAGE_FLAG records which of six image sections a camera, picker or
 * preview round-trip belongs to. Worker threads upload images into the shared listPath, and the
 * handler merges that list into the chosen section on the main thread.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.filter.EditTextWatchUtil;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.IosBottomMenuUtil;
import com.sydavan.yunkufang.framwork.utils.StackLabel;
import com.sydavan.yunkufang.framwork.utils.interfaces.OnLabelClickListener;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.CXCommodityTypeBean;
import com.sydavan.yunkufang.modle.entity.CXProjectDetailEntity;
import com.sydavan.yunkufang.modle.entity.StsEntity;
import com.sydavan.yunkufang.network.UploadHelper;
import com.sydavan.yunkufang.ui.adapter.CXPublishAddressAdapter;
import com.sydavan.yunkufang.ui.adapter.CXPublishProjectIntroAdapter;
import com.sydavan.yunkufang.ui.contract.CXAuditFailDetailContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CXAuditFailDetailImpl;
import com.sydavan.yunkufang.view.MyClickableSpan;
import com.lidong.photopicker.ImageCaptureManager;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Besides the view contract callbacks, it is also the click listener for views inside the address
 * and delete-confirmation popups, which are wired by hand in getChildView rather than through
 * onViewClicked.
 */
public class CXAuditFailDetailActivity extends BaseActivity<CXAuditFailDetailImpl> implements CXAuditFailDetailContract.CXAuditFailDetailView, View.OnClickListener {
    ImageView ivBack;
    /**
     * rela gets a top margin equal to the status bar height in initView, so its layout params must
     * be LinearLayout.LayoutParams.
     */
    RelativeLayout rela;
    TextView tvPublishProject;

    EditText etProjectName;
    TextView tvProjectAddress;
    ImageView ivProjectUnitPriceReduce;
    EditText etProjectUnitPrice;
    ImageView ivProjectUnitPriceAdd;
    EditText etProjectDistributionCount;
    TextView tvProjectDocumentCount;
    TextView tvProjectTotalPrice;
    EditText etProjectVoucherContains;
    EditText et_ProjectGoods;
    EditText etProjectIntroduce;
    RecyclerView rvProjectIntroImg;
    ImageView ivProjectIntroduceSelect;
    TextView tvProjectIntroduceCount;
    LinearLayout llProjectIntroduce;

    EditText etCommodityName;
    TextView tvCommodityType;
    TextView tvCommodityQualifyNor;
    TextView tvCommodityQualifySel;
    StackLabel labelCommodityQualify;
    LinearLayout llCommodityQualify;
    RecyclerView rvCommodityQualifyImg;
    EditText etCommodityProduct;
    RecyclerView rvCommodityProductImg;
    TextView tvCommodityProductCount;
    ImageView ivCommodityProductSelect;
    LinearLayout llCommodityProduct;
    EditText etCommodityPacking;
    RecyclerView rvCommodityPackingImg;
    TextView tvCommodityPackingCount;
    ImageView ivCommodityPackingSelect;
    LinearLayout llCommodityPacking;
    EditText etCommodityAfterSale;
    RecyclerView rvCommodityAfterSaleImg;
    TextView tvCommodityAfterSaleCount;
    ImageView ivCommodityAfterSaleSelect;
    LinearLayout llCommodityAfterSale;

    EditText etCommodityTime;
    EditText etIssueName;
    EditText etIssueMobile;
    EditText etIssueIntro;
    RecyclerView rvIssueIntroImg;
    TextView tvIssueIntroCount;
    ImageView ivIssueIntroSelect;
    LinearLayout llIssueIntro;

    TextView tv_PZYXQNor;
    TextView tv_PZYXQSel;
    ImageView ivCheckAgree;
    TextView tvReadAndAgree;
    LinearLayout llpzyxq;
    /**
     * Holds the reason shown as a toast when publish is tapped while disabled; isSelected
     * overwrites it with the first missing item. Being static, the last value outlives this
     * activity instance.
     */
    private static String tip = "请完善项目资料";
    private CXPublishAddressAdapter addressAdapter;

    /**
     * Current step of the address popup: 16641 lists provinces, 16642 lists cities of the chosen
     * province, 16643 lists districts of the chosen city. Each item click advances it, the tab
     * clicks in onClick move it back, and getChildView resets it to 16641.
     */
    private int addressFlag = 16641;
    /**
     * The three names start as the placeholder "请选择" and are reset to it whenever the address
     * popup is rebuilt; onItemClick compares them with the tapped name to tell whether the choice
     * changed.
     */
    private String province = "请选择";
    private String municipality = "请选择";
    private String district = "请选择";
    /**
     * Sentinel appended as the last entry of every image list so the grid shows an add tile.
     * Tapping it opens the photo menu, and it is removed before previews, uploads and submission.
     */
    private String defaultImage = "选择图片";
    /**
     * Full province, city and district tree from getAddressData. The two fields below hold the
     * province and the city currently drilled into, so later steps can look up child lists and ids
     * by position.
     */
    private List<CXAddressBean.DataBean> addressData;
    private CXAddressBean.DataBean addressBean;
    private CXAddressBean.DataBean.ChildBeanX listBeanX;
    private TextView tvProvinces;
    private TextView tvMunicipalities;
    private TextView tvDistricts;
    private ArrayList<String> provincesList;
    private ArrayList<String> municipalitiesList;
    private ArrayList<String> districtsList;
    /**
     * Positions of the last tapped province, city and district in their lists; they index into
     * addressData and its child lists to fetch ids and to rebuild lists when a tab is tapped.
     */
    private int provincePosition;
    private int municipalityPosition;
    private int districtPosition;
    private String projectId;
    private String projectName;
    private String projectAddress;
    /**
     * Region ids sent with the update. They start from the loaded project and are replaced as the
     * user picks in the address popup.
     */
    private String provinceId;
    private String municipalityId;
    private String districtId;
    /**
     * Kept in step with etProjectUnitPrice by its watcher, focus listener and the plus/minus
     * buttons, and sent as text in publishProject.
     */
    private int unitPrice;
    private String projectDistributeCount;
    private String projectVoucherContains;
    private String projectIntroduce;
    private String commodityName;
    private String commodityTypeId;
    private String commodityType;
    private String commodityProduct;
    private String commodityPacking;
    private String commodityAfterSale;
    private String commodityTime;
    private String issueName;
    private String issueMobile;
    private String issueIntro;
    private CXPublishProjectIntroAdapter projectIntroAdapter;
    /**
     * Identifiers of the six image sections. IMAGE_FLAG is set in the grid click listener before
     * any picker or preview is launched, then read in onActivityResult and in the handler to route
     * results back to the right list and adapter.
     */
    private final int PROJECT_INTRO_FLAG = 0x4001;
    private final int COMMODITY_QUALIFY_FLAG = 0x4002;
    private final int COMMODITY_PRODUCT_FLAG = 0x4003;
    private final int COMMODITY_PACKING_FLAG = 0x4004;
    private final int COMMODITY_AFTER_SALE_FLAG = 0x4005;
    private final int ISSUE_INTRO_FLAG = 0x4006;
    private int IMAGE_FLAG = PROJECT_INTRO_FLAG;

    /**
     * Request codes for the multi-picker and the preview screen. The camera uses code 1, the
     * category screen REQUEST_COMMODITY_TYPE, and the success screen EDIT_CODE.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final int EDIT_CODE = 0X00CA;
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Maximum images per section. Each is passed to that section's adapter and used by
     * showPhotoMenu to size the picker's limit.
     */
    private int projectIntroImgMaxNum = 2;
    private int commodityQualifyImgMaxNum = 3;
    private int commodityProductImgMaxNum = 6;
    private int commodityPackingImgMaxNum = 2;
    private int commodityAfterSaleImgMaxNum = 2;
    private int issueIntroImgMaxNum = 2;

    /**
     * Image paths per section, each ending in defaultImage while on screen. The same list object
     * is handed to the adapter through setDatas every time it changes.
     */
    private ArrayList<String> projectIntroImgArray = new ArrayList<>();
    private ArrayList<String> commodityQualifyImgArray = new ArrayList<>();
    private ArrayList<String> commodityProductImgArray = new ArrayList<>();
    private ArrayList<String> commodityPackingImgArray = new ArrayList<>();
    private ArrayList<String> commodityAfterSaleImgArray = new ArrayList<>();
    private ArrayList<String> issueIntroImgArray = new ArrayList<>();

    /**
     * Comma-joined forms of the image lists and qualification ids, built only in publishProject
     * for the update request.
     */
    private String projectIntroImgArrayStr = "";
    private String commodityQualifyImgArrayStr = "";
    private String commodityQualifyLabelArrayStr = "";
    private String commodityProductImgArrayStr = "";
    private String commodityPackingImgArrayStr = "";
    private String commodityAfterSaleImgArrayStr = "";
    private String issueIntroImgArrayStr = "";

    /**
     * Created lazily on the first camera choice; onActivityResult reads the photo path from it for
     * request code 1.
     */
    private ImageCaptureManager captureManager;
    /**
     * Temporary upload credentials from stsInfo. While it is null, a picked image waits in
     * pendingImgPaths and a new credential request is issued instead.
     */
    private StsEntity entity;
    private List<String> pendingImgPaths;
    private static final int REQUEST_COMMODITY_TYPE = 201;
    private CXPublishProjectIntroAdapter commodityQualifyAdapter;
    /**
     * Qualification mode. It is -1 until detail loads (isSelected keeps publish disabled), 0 when
     * none is required, and 1 when labels and images are required. It is sent as text with the
     * update.
     */
    private int commodityQualify = -1;
    private CXPublishProjectIntroAdapter commodityProductAdapter;
    private CXPublishProjectIntroAdapter commodityPackingAdapter;
    private CXPublishProjectIntroAdapter commodityAfterSaleAdapter;
    private CXPublishProjectIntroAdapter issueIntroAdapter;
    /**
     * Category list from getCommodityType. Its order matches the labels shown, so publishProject
     * maps selected label indices back to category ids through it.
     */
    private List<CXCommodityTypeBean.DataBean> commodityQualifyBean;
    /**
     * Shared by the address popup and the delete confirmation; each showPopupWindow call replaces
     * it. The custom-month popup uses its own local window instead.
     */
    private PopupWindow popupWindow;
    /**
     * Completeness flags. Text watchers set them from field length, and picker, preview and
     * callback results set the image, type and address ones. isSelected combines all of them.
     */
    private boolean isProjectName = false;
    private boolean isProjectAddress = false;
    private boolean isProjectDistributionCount = false;
    private boolean isProjectVoucherContains = false;
    private boolean isProjectIntroText = false;
    private boolean isProjectIntroImage = false;
    private boolean isCommodityName = false;
    private boolean isCommodityType = false;
    private boolean isCommodityQualifyType = false;
    private boolean isCommodityQualifyImage = false;
    private boolean isCommodityProductIntro = false;
    private boolean isCommodityProductImage = false;
    private boolean isCommodityPacking = false;
    private boolean isCommodityAfterSale = false;
    private boolean isCommodityTime = false;
    private boolean isIssueName = false;
    private boolean isIssueMobile = false;
    private boolean isIssueIntro = false;
    private boolean isReadAndAgree = false;
    /**
     * is_validity is 0 or 1, set from the loaded project or the two validity toggles; month holds
     * the chosen validity length from the chips or the custom-month popup.
     */
    private int is_validity;
    private int month;
    /**
     * Paints of the three address tab labels; toggling fake bold on one of them marks the active
     * step.
     */
    private TextPaint textPaint1;
    private TextPaint textPaint2;
    private TextPaint textPaint3;
    /**
     * Paths returned by the latest upload batch. It is cleared on the calling thread before a
     * worker starts, filled by that worker, and read by the handler after the worker's message
     * arrives.
     */
    private List<String> listPath = new ArrayList<>();
    /**
     * Created during field initialisation without a Looper argument, so it binds to the thread
     * constructing the activity and runs on the main thread. The message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Routing uses IMAGE_FLAG as it stands when the message is handled, so the upload
            // results land in the section tapped most recently.
            switch (IMAGE_FLAG) {
                case PROJECT_INTRO_FLAG:
                    notifyAdapter(projectIntroImgArray, projectIntroAdapter);
                    isProjectIntroImage = projectIntroImgArray.size() > 1;
                    break;
                case COMMODITY_QUALIFY_FLAG:
                    notifyAdapter(commodityQualifyImgArray, commodityQualifyAdapter);
                    isCommodityQualifyImage = commodityQualifyImgArray.size() > 1;
                    break;
                case COMMODITY_PRODUCT_FLAG:
                    notifyAdapter(commodityProductImgArray, commodityProductAdapter);
                    isCommodityProductImage = commodityProductImgArray.size() > 1;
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
            }
            isSelected();
            // Closes the progress dialog opened in onActivityResult before the upload, for every
            // section.
            CustomProgress.closePD(CXAuditFailDetailActivity.this);
        }
    };
    /**
     * Validity-length chips for 3, 6 and 12 months plus a custom chip (tv_zdy), and the notice
     * tv_wxts shown with them.
     */
    TextView tv_sixmon;
    TextView tv_trwmon;
    TextView tv_zdy;
    TextView tv_threemon;
    TextView tv_wxts;

    @Override
    protected CXAuditFailDetailImpl createPresenter() {
        return new CXAuditFailDetailImpl();
    }

    @Override
    protected void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void doBeforeInitView() {
        // The layout is set and ButterKnife bound here, before initView touches any view.
        // Adjust-pan makes the window slide up with the soft keyboard instead of resizing.
        setContentView(R.layout.activity_cx_audit_fail_detail);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initView() {
        // Pushes the header below the status bar; the cast fails if rela's parent is not a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rela.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        rela.setLayoutParams(lp);
        Intent intent = getIntent();
        // projectId identifies the project in the detail, update and delete requests.
        projectId = intent.getStringExtra("projectId");
        initTip();
        // Starting state: the intro section is expanded, plus is enabled and minus disabled,
        // matching the watcher's rule for prices of 50 or less.
        ivProjectIntroduceSelect.setSelected(true);
        ivProjectUnitPriceAdd.setSelected(true);
        ivProjectUnitPriceReduce.setSelected(false);
        // The image grids and their adapters must exist before getProjectDetail arrives, because
        // that callback pushes data into them.
        initImgRecyclerView();
        labelCommodityQualify.setSelectMode(true, null);

        // With every flag still false, this leaves publish disabled and sets the tip to the first
        // missing field.
        isSelected();
    }

    @Override
    protected void doAfterInitView() {
        // The three requests answer through getCommodityType, stsInfo and getProjectDetail. Their
        // arrival order is not controlled, so each callback calls isSelected itself.
        mPresenter.reqCommodityType();
        mPresenter.getSTSInfo();
        mPresenter.reqProjectDetail(projectId);
    }

    @Override
    protected void initListener() {
        // Fields whose last argument is a TextView also keep a live "count/max" label; the rest
        // only track completeness.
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

        // On focus loss, the typed price is clamped to 1..9999. For example, "12000" becomes
        // "9999" and "0" becomes "1", and the text watcher then recomputes the buttons and total.
        etProjectUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    String unitPriceStr = etProjectUnitPrice.getText().toString();
                    if (StringUtil.isNullOrEmpty(unitPriceStr)) {
                        etProjectUnitPrice.setText("");
                    } else {
                        unitPrice = Integer.valueOf(unitPriceStr);
                        if (unitPrice > 9999){
                            etProjectUnitPrice.setText("9999");
                        } else if (unitPrice < 1){
                            etProjectUnitPrice.setText("1");
                        }
                    }
                }
            }
        });
        // The price watcher keeps unitPrice, the plus/minus icon states and the total in sync with
        // every edit.
        etProjectUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String priceStr = etProjectUnitPrice.getText().toString();
                if (!StringUtil.isNullOrEmpty(priceStr)) {
                    unitPrice = Integer.valueOf(priceStr);
                    // Clearing the field re-enters this watcher with empty text, which skips
                    // parsing, so a lone zero cannot stay.
                    if (unitPrice == 0)
                        etProjectUnitPrice.setText("");
                    // Icon rules: at 100 or more only minus is enabled, at 50 or less only plus,
                    // and between them both. For example, 75 enables both; 100 disables plus.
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
                    // The total is recomputed only when a distribution count exists. For example,
                    // count 20 and price 150 show document count "20" and total "3,000".
                    String countStr = etProjectDistributionCount.getText().toString();
                    if (!StringUtil.isNullOrEmpty(countStr)) {
                        int count = Integer.valueOf(countStr);
                        tvProjectDocumentCount.setText(count * 1 + "");
                        tvProjectTotalPrice.setText(formatString2(count * 1 * unitPrice));
                    }
                }
                isSelected();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Appends the latest upload results and moves the sentinel to the end. For example, [a,
     * sentinel] with listPath [b, c] becomes [a, b, c, sentinel]. With an empty listPath it only
     * moves the sentinel, which getProjectDetail relies on after adding server images behind it.
     */
    public void notifyAdapter(ArrayList<String> imgArray, CXPublishProjectIntroAdapter adapter) {
        // remove(Object) drops only the first occurrence, so each list must hold at most one
        // sentinel.
        imgArray.remove(defaultImage);
        for (int i= 0; i< listPath.size();i++){
            imgArray.add(listPath.get(i));
        }
        imgArray.add(defaultImage);
        adapter.setDatas(imgArray);
    }

    /**
     * Adds two watchers per field: EditTextWatchUtil, then one that trims a lone space, refreshes
     * the counter label, sets the field's completeness flag from its length by viewId, and
     * re-evaluates publish.
     */
    private void setEditTextListener(final int viewId, final EditText et, final TextView tv) {
        et.addTextChangedListener(new EditTextWatchUtil(et));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = et.getText().toString();
                // Only text that is exactly one space is cleared; spaces elsewhere stay and count
                // toward length.
                if (s.equals(" ")) {
                    et.setText((s.replace(" ", "")));
                }
                int length = et.getText().length();
                if (tv != null) {
                    // The label must already read "n/max", since only the part after "/" is kept.
                    // For example, "12/500" becomes "13/500" when the length reaches 13.
                    String[] split = tv.getText().toString().split("/");
                    tv.setText(length + "/" + split[1]);
                }
                switch (viewId) {
                    case R.id.et_ProjectName:
                        isProjectName = length > 0;
                        break;
                    case R.id.et_ProjectDistributionCount:
                        isProjectDistributionCount = length > 0;
                        // A count of "0" is cleared, which re-enters the watcher as empty.
                        // Otherwise, an empty price counts as 1. For example, count 30 with no
                        // price shows total "30".
                        if (isProjectDistributionCount){
                            String countStr = et.getText().toString();
                            if (countStr.equals("0")){
                                et.setText("");
                            } else {
                                int count = Integer.valueOf(countStr);
                                unitPrice = Integer.valueOf(StringUtil.isNullOrEmpty(etProjectUnitPrice.getText().toString()) ? "1" : etProjectUnitPrice.getText().toString());
                                tvProjectDocumentCount.setText(count * 1 + "");
                                tvProjectTotalPrice.setText(formatString2(count * 1 * unitPrice));
                            }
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
                // Runs after every edit so the button and tip always reflect the latest flags.
                isSelected();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Groups thousands with commas and no decimals. For example, 1234567 gives "1,234,567" and 0
     * gives "0".
     */
    private String formatString2(int data) {
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(data);
    }

    /**
     * 同意和协议
     */
    private void initTip() {
        String content1 = "同意";
        String tip1 = "《星仓创新项目服务协议》";

        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        ClickableSpan clickableSpan1 = new MyClickableSpan(this, tip1);
        spanTip1.setSpan(clickableSpan1, 0, tip1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvReadAndAgree.append(spanContent1);
        tvReadAndAgree.append(spanTip1);
        tvReadAndAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * One adapter per section, each built with that section's maximum; setImgRecyclerView then
     * attaches them and seeds each list with the sentinel.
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

    /**
     * Lays a section out as a three-column grid and attaches the adapter. The click listener
     * records the section in IMAGE_FLAG before acting, so the later result is routed to this
     * section's list.
     */
    private void setImgRecyclerView(final int flag, RecyclerView rv, final ArrayList<String> imgList, final CXPublishProjectIntroAdapter adapter, final int maxNum) {
        GridLayoutManager projectIntroManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(projectIntroManager);
        rv.setAdapter(adapter);
        // Seeding the sentinel here is what later remove/add calls in notifyAdapter and
        // getProjectDetail expect to find.
        imgList.add(defaultImage);
        adapter.setDatas(imgList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                IMAGE_FLAG = flag;
                if (data.equals(defaultImage)) {
                    showPhotoMenu(imgList, maxNum);
                } else {
                    previewImage(adapter.getDatas(), position);
                }
            }
        });
    }

    /**
     * Opens the preview on the tapped position with a copy of the list minus the sentinel. If only
     * the sentinel is present, the copy stays empty. The edited list returns under
     * REQUEST_CODE_PREVIEW.
     */
    private void previewImage(ArrayList<String> imgList, int position) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(this);
        intent.setCurrentItem(position);
        ArrayList<String> list = new ArrayList<>();
        if (imgList.size() > 1) {
            list.addAll(imgList.subList(0, imgList.size()));
        }
        list.remove(defaultImage);
        intent.setPhotoPaths(list);
        this.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    /**
     * 拍照或相册
     */
    private void showPhotoMenu(final ArrayList<String> imgList, final int maxNum) {
        IosBottomMenuUtil.showIosBottomPop(this, "拍照", "相册", new IosBottomMenuUtil.IosBottomMenuListener() {
            @Override
            public void onBottomFirst() {
                try {
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(CXAuditFailDetailActivity.this);
                    }
                    Intent intent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(intent, 1);
                } catch (IOException e) {
                    Toast.makeText(CXAuditFailDetailActivity.this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onBottomSecond() {
                PhotoPickerIntent intent = new PhotoPickerIntent(CXAuditFailDetailActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // The list size includes the sentinel, hence the +1. For example, maxNum 6 with
                // [a, b, sentinel] allows 6 - 3 + 1 = 4.
                intent.setMaxTotal(maxNum - imgList.size() + 1);
                ArrayList<String> list = new ArrayList<>();
                // Pre-selects the existing paths, dropping the last entry, which is the sentinel.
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
        // Every branch inside needs RESULT_OK; the EDIT_CODE check below runs whatever the result
        // code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The photo is registered with the gallery before its path is read for upload.
                // Nothing happens if there is no capture manager, as after a recreation.
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    String imagePath = captureManager.getCurrentPhotoPath();
                    // Only the three sections that gate publishing set a flag here; packing,
                    // after-sale and issuer images are optional.
                    switch (IMAGE_FLAG) {
                        case PROJECT_INTRO_FLAG:
                            isProjectIntroImage = projectIntroImgArray.size() > 1;
                            isSelected();
                            break;
                        case COMMODITY_QUALIFY_FLAG:
                            isCommodityQualifyImage = commodityQualifyImgArray.size() > 1;
                            isSelected();
                            break;
                        case COMMODITY_PRODUCT_FLAG:
                            isCommodityProductImage = commodityProductImgArray.size() > 1;
                            isSelected();
                            break;
                    }
                    // The progress dialog stays up until the handler or another closePD call
                    // dismisses it.
                    CustomProgress.showNoBack(this, null, null);
                    if (entity != null)
                        ossUpload(imagePath);
                    else {
                        pendingImgPaths = Arrays.asList(imagePath);
                        mPresenter.getSTSInfo();
                    }
                }
            } else if (requestCode == REQUEST_COMMODITY_TYPE) {
                // The category screen returns the display name under "TYPE" and the id under "ID";
                // the id is what publishProject sends.
                commodityType = data.getStringExtra("TYPE");
                commodityTypeId = data.getStringExtra("ID");
                tvCommodityType.setText(commodityType);
                isCommodityType = true;
                isSelected();
            } else if (requestCode == REQUEST_CODE_SELECT) {
                // Picked paths are uploaded as a batch, and the handler later appends the returned
                // paths to the current section.
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null) {
                    switch (IMAGE_FLAG) {
                        case PROJECT_INTRO_FLAG:
                            isProjectIntroImage = projectIntroImgArray.size() > 1;
                            isSelected();
                            break;
                        case COMMODITY_QUALIFY_FLAG:
                            isCommodityQualifyImage = commodityQualifyImgArray.size() > 1;
                            isSelected();
                            break;
                        case COMMODITY_PRODUCT_FLAG:
                            isCommodityProductImage = commodityProductImgArray.size() > 1;
                            isSelected();
                            break;
                    }
                    CustomProgress.showNoBack(this, null, null);
                    if (entity != null)
                        ossUpload(images);
                    else {
                        pendingImgPaths = images;
                        mPresenter.getSTSInfo();
                    }
                }
            } else if (requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the surviving paths, which replace the section's whole list;
                // the required sections' flags then follow whether any image remains.
                ArrayList<String> images = data.getStringArrayListExtra("preview_result");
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
                    switch (IMAGE_FLAG) {
                        case PROJECT_INTRO_FLAG:
                            isProjectIntroImage = projectIntroImgArray.size() > 1;
                            isSelected();
                            break;
                        case COMMODITY_QUALIFY_FLAG:
                            isCommodityQualifyImage = commodityQualifyImgArray.size() > 1;
                            isSelected();
                            break;
                        case COMMODITY_PRODUCT_FLAG:
                            isCommodityProductImage = commodityProductImgArray.size() > 1;
                            isSelected();
                            break;
                    }
                }
            }
        }
        // Returning from the success screen always ends this activity with RESULT_OK, whatever
        // that screen reported.
        if (requestCode == EDIT_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Replaces a section's contents with the returned paths plus the sentinel. For example, images
     * [a] gives [a, sentinel], and an empty result leaves only the add tile.
     */
    private void notifyAdapterData(ArrayList<String> imgList, CXPublishProjectIntroAdapter adapter, ArrayList<String> images) {
        imgList.clear();
        imgList.addAll(images);
        imgList.add(defaultImage);
        adapter.setDatas(imgList);
    }

    /**
     * Uploads each path in order on a new thread with the stored credential fields, keeps every
     * non-null result in listPath, then posts one empty message so the handler merges the results
     * on the main thread.
     */
    private void ossUpload(final List<String> imgPaths) {
        listPath.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < imgPaths.size(); i++) {
                    String path = UploadHelper.uploadPortrait(entity.SecurityToken,
                            entity.Expiration, "pages",
                            "viewpage.action", entity.AccessKeyId,
                            entity.AccessKeySecret, imgPaths.get(i));
                    if (path != null) listPath.add(path);
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Single-path variant used after a camera capture; the same clear, upload, message sequence
     * applies.
     */
    private void ossUpload(final String imgPath) {
        listPath.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = UploadHelper.uploadPortrait(entity.SecurityToken,
                        entity.Expiration, "pages",
                        "viewpage.action", entity.AccessKeyId,
                        entity.AccessKeySecret, imgPath);
                if (path != null) listPath.add(path);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Joins elements with commas and drops the trailing one. For example, [a, b] gives "a,b" and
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
    public void getProjectDetail(int flag, CXProjectDetailEntity projectDetail) {
        if (flag == 0) {
            int is_validity = projectDetail.getIs_validity();
            // A validity of 0 hides the length chips and notice. A validity of 1 shows them and
            // highlights 3, 6 or 12. Any other month highlights the custom chip and labels it with
            // that number followed by "个月".
            switch (is_validity) {
                case 0:
                    this.is_validity = 0;
                    tv_PZYXQNor.setSelected(true);
                    tv_PZYXQSel.setSelected(false);
                    llpzyxq.setVisibility(View.GONE);
                    tv_wxts.setVisibility(View.GONE);

                    break;
                case 1:
                    this.is_validity = 1;
                    tv_PZYXQSel.setSelected(true);
                    tv_PZYXQNor.setSelected(false);
                    llpzyxq.setVisibility(View.VISIBLE);
                    tv_wxts.setVisibility(View.VISIBLE);
                    month = projectDetail.getMonth();
                    switch (projectDetail.getMonth()) {
                        case 3:
                            tv_threemon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                            tv_threemon.setTextColor(getResources().getColor(R.color.blue));
                            tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_zdy.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_zdy.setTextColor(getResources().getColor(R.color.fontcolor6));
                            break;
                        case 6:
                            tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_sixmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                            tv_sixmon.setTextColor(getResources().getColor(R.color.blue));
                            tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_zdy.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_zdy.setTextColor(getResources().getColor(R.color.fontcolor6));
                            break;
                        case 12:
                            tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_trwmon.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                            tv_trwmon.setTextColor(getResources().getColor(R.color.blue));
                            tv_zdy.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_zdy.setTextColor(getResources().getColor(R.color.fontcolor6));
                            break;
                        default:
                            tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                            tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                            tv_zdy.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                            tv_zdy.setTextColor(getResources().getColor(R.color.blue));
                            tv_zdy.setText(projectDetail.getMonth() + "个月");
                            break;
                    }

                    break;
            }
            CXProjectDetailEntity.ProjectInfoBean projectInfo = projectDetail.getProject_info();
            CXProjectDetailEntity.GoodsInfoBean goodsInfo = projectDetail.getGoods_info();
            CXProjectDetailEntity.BrandInfoBean brandInfo = projectDetail.getBrand_info();
            projectName = projectDetail.getName();
            provinceId = projectDetail.getProvince_id();
            municipalityId = projectDetail.getCity_id();
            districtId = projectDetail.getArea_id();
            projectAddress = projectInfo.getArea();
            // The sale price text is parsed as a double and truncated. For example, "12.80" gives
            // 12.
            unitPrice = Double.valueOf(projectInfo.getSale_price()).intValue();
            projectDistributeCount = projectInfo.getSale_num();
            projectVoucherContains = projectInfo.getVoucher_desc();
            projectIntroduce = projectInfo.getProject_desc();
            // These addAll calls append behind the sentinel seeded in setImgRecyclerView; the
            // notifyAdapter calls below move it back to the end.
            projectIntroImgArray.addAll(projectInfo.getProject_img_list());

            commodityName = goodsInfo.getName();
            commodityTypeId = goodsInfo.getCategory_id();
            commodityType = goodsInfo.getCategory_name();

            // A non-empty aptitude string switches on qualification mode. Its whitespace-separated
            // labels are preselected, its images are loaded, and isCommodityQualifyImage counts
            // the adapter's items beyond the sentinel.
            commodityQualifyLabelArrayStr = goodsInfo.getAptitude();
            if (!StringUtil.isNullOrEmpty(commodityQualifyLabelArrayStr)) {
                tvCommodityQualifySel.setSelected(true);
                tvCommodityQualifyNor.setSelected(false);
                llCommodityQualify.setVisibility(View.VISIBLE);
                commodityQualify = 1;
                String[] labels = commodityQualifyLabelArrayStr.split("\\s+");
                List<String> asList1 = Arrays.asList(labels);
                labelCommodityQualify.setSelectMode(true, asList1);
                commodityQualifyImgArray.addAll(goodsInfo.getAptitude_img_info());
                notifyAdapter(commodityQualifyImgArray, commodityQualifyAdapter);
                isCommodityType = true;
                isCommodityQualifyImage = commodityQualifyAdapter.getItemCount() > 1;
            } else {
                commodityQualify = 0;
                tvCommodityQualifySel.setSelected(false);
                tvCommodityQualifyNor.setSelected(true);
                llCommodityQualify.setVisibility(View.GONE);
            }

            commodityProduct = goodsInfo.getGoods_desc();
            commodityProductImgArray.addAll(goodsInfo.getGoods_img_list());
            commodityPacking = goodsInfo.getPacking_desc();
            commodityPackingImgArray.addAll(goodsInfo.getPacking_img_list());
            commodityAfterSale = goodsInfo.getSale_after_desc();
            commodityAfterSaleImgArray.addAll(goodsInfo.getSale_after_img_list());
            commodityTime = goodsInfo.getDeliver_goods_time_desc();

            issueName = brandInfo.getBrand_name();
            issueMobile = brandInfo.getBrand_mobile();
            issueIntro = brandInfo.getBrand_desc();
            issueIntroImgArray.addAll(brandInfo.getBrand_img_list());

            // These setText calls fire the watchers from setEditTextListener and the price
            // watcher, so text completeness flags, counters and the total update on their own.
            // Only the address, type and image flags are set by hand.
            etProjectName.setText(projectName);
            if (!StringUtil.isNullOrEmpty(projectAddress)) {
                tvProjectAddress.setText(projectAddress);
                isProjectAddress = true;
            }
            etProjectUnitPrice.setText(unitPrice+"");
            etProjectDistributionCount.setText(projectDistributeCount);
            et_ProjectGoods.setText(projectVoucherContains);
            etProjectIntroduce.setText(projectIntroduce);

            etCommodityName.setText(commodityName);
            if (!StringUtil.isNullOrEmpty(commodityType)) {
                tvCommodityType.setText(commodityType);
                isCommodityType = true;
            }

            etCommodityProduct.setText(commodityProduct);
            etCommodityPacking.setText(commodityPacking);
            etCommodityAfterSale.setText(commodityAfterSale);
            etCommodityTime.setText(commodityTime);

            etIssueName.setText(issueName);
            etIssueMobile.setText(issueMobile);
            etIssueIntro.setText(issueIntro);
            notifyAdapter(projectIntroImgArray, projectIntroAdapter);
            notifyAdapter(commodityProductImgArray, commodityProductAdapter);
            notifyAdapter(commodityPackingImgArray, commodityPackingAdapter);
            notifyAdapter(commodityAfterSaleImgArray, commodityAfterSaleAdapter);
            notifyAdapter(issueIntroImgArray, issueIntroAdapter);

            // An item count above 1 is taken as at least one real image besides the sentinel.
            isProjectIntroImage = projectIntroAdapter.getItemCount() > 1;
            isCommodityProductImage = commodityProductAdapter.getItemCount() > 1;
            // The final re-evaluation covers the flags set by hand above.
            isSelected();
        } else if (flag == 1) {
            new ToastUtil(this, "项目获取失败，请重试").show();
            finish();
        }

    }

    @Override
    public void getAddressData(int flag, List<CXAddressBean.DataBean> addressData) {
        if (flag == 0) {
            this.addressData = addressData;
            if (popupWindow == null) {
                showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
            } else if (!popupWindow.isShowing()) {
                showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
            }
        } else if (flag == 1) {
            Toast.makeText(this, "省市区数据初始化，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCommodityType(int flag, List<CXCommodityTypeBean.DataBean> commodityType) {
        if (flag == 0) {
            commodityQualifyBean = commodityType;
            List<String> commodityTypeNameList = new ArrayList<>();
            for (int i = 0; i < commodityType.size(); i++) {
                commodityTypeNameList.add(commodityType.get(i).getCat_name());
            }
            labelCommodityQualify.setMaxSelectNum(3);
            labelCommodityQualify.setLabels(commodityTypeNameList);
            labelCommodityQualify.setOnLabelClickListener(new OnLabelClickListener() {
                @Override
                public void onClick(int index, View v, String data) {
                    isSelected();
                }
            });
            isSelected();
        }
    }

    @Override
    public void getUpdateProject(int flag) {
        if (flag == 0) {
            Intent intent = new Intent(this, CXPublishSuccessActivity.class);
            intent.putExtra("projectName", etProjectName.getText().toString());
            startActivityForResult(intent, EDIT_CODE);

        } else {
            // A refused resubmission keeps the form: each grid gets its add tile back.
            notifyAdapterData(projectIntroImgArray, projectIntroAdapter, new ArrayList<>(projectIntroImgArray));
            notifyAdapterData(commodityQualifyImgArray, commodityQualifyAdapter, new ArrayList<>(commodityQualifyImgArray));
            notifyAdapterData(commodityProductImgArray, commodityProductAdapter, new ArrayList<>(commodityProductImgArray));
            notifyAdapterData(commodityPackingImgArray, commodityPackingAdapter, new ArrayList<>(commodityPackingImgArray));
            notifyAdapterData(commodityAfterSaleImgArray, commodityAfterSaleAdapter, new ArrayList<>(commodityAfterSaleImgArray));
            notifyAdapterData(issueIntroImgArray, issueIntroAdapter, new ArrayList<>(issueIntroImgArray));
        }
        CustomProgress.closePD(this);
    }

    @Override
    public void stsInfo(int flag, StsEntity entity) {
        if (flag == 0) {
            this.entity = entity;
            if (pendingImgPaths != null) {
                ossUpload(pendingImgPaths);
                pendingImgPaths = null;
            }
        } else if (pendingImgPaths != null) {
            pendingImgPaths = null;
            CustomProgress.closePD(this);
        }
    }

    @Override
    public void getDeleteProject(int flag) {
        if (flag == 0) {
            new ToastUtil(this, "删除成功").show();
            finish();
        } else if (flag == 1) {
            new ToastUtil(this, "删除失败，请重试").show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Gathers the form into the update request. The progress dialog shown first is closed in
     * getUpdateProject.
     */
    private void publishProject() {
        CustomProgress.showNoBack(this, null, null);
        projectName = etProjectName.getText().toString();
        projectDistributeCount = etProjectDistributionCount.getText().toString();
        projectVoucherContains = et_ProjectGoods.getText().toString();
        projectIntroduce = etProjectIntroduce.getText().toString();

        // Sentinels are removed before joining, so the joined strings contain only image paths.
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

        commodityName = etCommodityName.getText().toString();
        // In qualification mode, the selected label indices are mapped to category ids through
        // commodityQualifyBean. For example, indices [0, 2] give the ids of the first and third
        // categories joined with a comma. Otherwise the field keeps the value set in
        // getProjectDetail.
        if (commodityQualify == 1) {
            List<Integer> selectIndexList = labelCommodityQualify.getSelectIndexList();
            List<String> idList = new ArrayList<>();
            for (int i = 0; i < selectIndexList.size(); i++) {
                idList.add(commodityQualifyBean.get(selectIndexList.get(i)).getId());
            }
            commodityQualifyLabelArrayStr = listToString(idList);
        }
        commodityProduct = etCommodityProduct.getText().toString();
        commodityPacking = etCommodityPacking.getText().toString();
        commodityAfterSale = etCommodityAfterSale.getText().toString();
        commodityTime = etCommodityTime.getText().toString();

        issueName = etIssueName.getText().toString();
        issueMobile = etIssueMobile.getText().toString();
        issueIntro = etIssueIntro.getText().toString();


        // unitPrice is the integer last parsed from the price field, and commodityQualify is sent
        // as "0", "1" or "-1".
        mPresenter.reqUpdateProject(projectId, projectName, provinceId, municipalityId, districtId, unitPrice + "", projectDistributeCount,
                projectVoucherContains, projectIntroduce, projectIntroImgArrayStr,
                commodityName, commodityTypeId, commodityQualify + "", commodityQualifyLabelArrayStr,
                commodityQualifyImgArrayStr, commodityProduct, commodityProductImgArrayStr,
                commodityPacking, commodityPackingImgArrayStr, commodityAfterSale, commodityAfterSaleImgArrayStr,
                commodityTime, issueName, issueMobile, issueIntro, issueIntroImgArrayStr, is_validity + "", month + "");
    }

    @OnClick({R.id.iv_Back, R.id.tv_PublishProject, R.id.tv_ProjectAddress,
            R.id.iv_ProjectUnitPriceReduce, R.id.iv_ProjectUnitPriceAdd,
            R.id.iv_ProjectIntroduceSelect, R.id.tv_DeleteProject,
            R.id.tv_CommodityQualifyNor, R.id.tv_CommodityQualifySel, R.id.tv_CommodityType,
            R.id.iv_CommodityProductSelect, R.id.iv_CommodityPackingSelect, R.id.iv_CommodityAfterSaleSelect,
            R.id.iv_IssueIntroSelect,
            R.id.iv_CheckAgree, R.id.tv_threemon, R.id.tv_sixmon, R.id.tv_trwmon, R.id.tv_zdy, R.id.tv_PZYXQNor, R.id.tv_PZYXQSel,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                onBackPressed();
                break;
            // The two validity toggles switch is_validity and show or hide the chip row.
            case R.id.tv_PZYXQNor:
                is_validity = 0;
                tv_PZYXQNor.setSelected(true);
                tv_PZYXQSel.setSelected(false);
                llpzyxq.setVisibility(View.GONE);
                tv_wxts.setVisibility(View.GONE);
                break;
            case R.id.tv_PZYXQSel:
                is_validity = 1;
                tv_PZYXQSel.setSelected(true);
                tv_PZYXQNor.setSelected(false);
                llpzyxq.setVisibility(View.VISIBLE);
                tv_wxts.setVisibility(View.VISIBLE);
                break;
            // Each fixed chip sets month and highlights itself, resetting the other three to the
            // unselected look.
            case R.id.tv_threemon:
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
            // The custom chip is highlighted at once, but month is set only when an option in the
            // popup is tapped.
            case R.id.tv_zdy:
                tv_threemon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_threemon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_sixmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_sixmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_trwmon.setBackgroundResource(R.drawable.pzyxqback_shaper);
                tv_trwmon.setTextColor(getResources().getColor(R.color.fontcolor6));
                tv_zdy.setBackgroundResource(R.drawable.pzyxqselect_shaper);
                tv_zdy.setTextColor(getResources().getColor(R.color.blue));
                showPopueWindow();
                break;
            case R.id.tv_PublishProject:
                // Publishing is gated on the button's selected state, which isSelected maintains;
                // otherwise the stored tip explains what is missing.
                if (tvPublishProject.isSelected())
                    publishProject();
                else
                    new ToastUtil(this, tip).show();

                break;

            case R.id.tv_ProjectAddress:
                // The region tree loads on the first tap; getAddressData opens the popup once it
                // arrives.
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

            case R.id.iv_ProjectUnitPriceReduce:
                // The price changes by one only while the matching icon is enabled, and the
                // watcher then updates the icons. For example, minus at 51 gives 50 and disables
                // minus; plus at 99 gives 100 and disables plus. The buttons therefore never cross
                // 50 or 100.
                unitPrice = Integer.valueOf(StringUtil.isNullOrEmpty(etProjectUnitPrice.getText().toString()) ? "1" : etProjectUnitPrice.getText().toString());
                if (ivProjectUnitPriceReduce.isSelected()) {
                    etProjectUnitPrice.setText((unitPrice - 1) + "");
                }
                break;

            case R.id.iv_ProjectUnitPriceAdd:
                unitPrice = Integer.valueOf(StringUtil.isNullOrEmpty(etProjectUnitPrice.getText().toString()) ? "1" : etProjectUnitPrice.getText().toString());
                if (ivProjectUnitPriceAdd.isSelected()) {
                    etProjectUnitPrice.setText((unitPrice + 1) + "");
                }
                break;

            case R.id.iv_ProjectIntroduceSelect:
                // Each arrow toggles its section between shown and hidden, using its own selected
                // state to remember which.
                if (!ivProjectIntroduceSelect.isSelected()) {
                    llProjectIntroduce.setVisibility(View.VISIBLE);
                    ivProjectIntroduceSelect.setSelected(true);
                } else {
                    llProjectIntroduce.setVisibility(View.GONE);
                    ivProjectIntroduceSelect.setSelected(false);
                }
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
            case R.id.tv_DeleteProject:
                // Confirmation is handled in onClick: tv_Submit requests deletion and tv_Cancel
                // dismisses.
                showPopupWindow(R.layout.exit_tip, Gravity.CENTER);
                break;
            // Switching qualification mode re-evaluates publish, because mode 1 also requires
            // labels and images.
            case R.id.tv_CommodityQualifyNor:
                tvCommodityQualifyNor.setSelected(true);
                tvCommodityQualifySel.setSelected(false);
                llCommodityQualify.setVisibility(View.GONE);
                commodityQualify = 0;
                isSelected();
                break;
            case R.id.tv_CommodityQualifySel:
                tvCommodityQualifySel.setSelected(true);
                tvCommodityQualifyNor.setSelected(false);
                llCommodityQualify.setVisibility(View.VISIBLE);
                commodityQualify = 1;
                isSelected();
                break;
            case R.id.tv_CommodityType:
                Intent commodityTypeIntent = new Intent(this, CXCommodityTypeActivity.class);
                startActivityForResult(commodityTypeIntent, REQUEST_COMMODITY_TYPE);
                break;

            case R.id.iv_CheckAgree:
                // This only ever sets agreement to true; no handler here clears it.
                ivCheckAgree.setSelected(true);
                isReadAndAgree = true;
                isSelected();
                break;
        }
    }

    /**
     * Inflates the layout, wires its children, and shows it full screen. It is not focusable and
     * ignores outside touches, so it closes only through its own buttons. The window is dimmed to
     * half alpha while open, and the dismiss listener restores full alpha.
     */
    private void showPopupWindow(int popupLayout, int gravity) {
        View popupView = LayoutInflater.from(this).inflate(popupLayout, null, false);
        getChildView(popupView, popupLayout);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popupView, gravity, 0, 0);
        popupWindow.update();
    }

    /**
     * Wires the popup's child views according to which layout was inflated. The address branch
     * resets the step, the three names and the bold tab, so each opening starts again from the
     * province list.
     */
    private void getChildView(View popupView, int popupLayout) {
        switch (popupLayout) {
            case R.layout.exit_tip:
                TextView tvPopupContent = (TextView) popupView.findViewById(R.id.tv_PopupContent);
                TextView tvPopupConfirm = (TextView) popupView.findViewById(R.id.tv_Submit);
                TextView tvPopupCancel = (TextView) popupView.findViewById(R.id.tv_Cancel);
                tvPopupContent.setText("确定要删除该项目吗？");
                tvPopupConfirm.setText("确定");
                tvPopupConfirm.setOnClickListener(this);
                tvPopupCancel.setOnClickListener(this);
                break;
            case R.layout.popup_cx_publish_address:
                addressFlag = 16641;
                ImageView ivPopupClose = (ImageView) popupView.findViewById(R.id.iv_PopupClose);

                tvProvinces = (TextView) popupView.findViewById(R.id.tv_Provinces);
                tvMunicipalities = (TextView) popupView.findViewById(R.id.tv_Municipalities);
                tvDistricts = (TextView) popupView.findViewById(R.id.tv_Districts);
                textPaint1 = tvProvinces.getPaint();
                textPaint2 = tvMunicipalities.getPaint();
                textPaint3 = tvDistricts.getPaint();
                RecyclerView rvPopupCityList = (RecyclerView) popupView.findViewById(R.id.rv_PopupCityList);

                ivPopupClose.setOnClickListener(this);
                tvProvinces.setOnClickListener(this);
                tvMunicipalities.setOnClickListener(this);
                tvDistricts.setOnClickListener(this);

                province = "请选择";
                municipality = "请选择";
                district = "请选择";
                textPaint1.setFakeBoldText(true);
                initAddressRecycler(rvPopupCityList);
                break;
        }
    }

    /**
     * Creates a fresh adapter and lists for the address popup and starts with province names. The
     * item listener advances through the steps according to addressFlag.
     */
    private void initAddressRecycler(RecyclerView rvPopupCityList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPopupCityList.setLayoutManager(manager);
        addressAdapter = new CXPublishAddressAdapter(this);
        rvPopupCityList.setAdapter(addressAdapter);
        provincesList = new ArrayList<>();
        municipalitiesList = new ArrayList<>();
        districtsList = new ArrayList<>();
        for (int i = 0; i < addressData.size(); i++) {
            CXAddressBean.DataBean addressBean = addressData.get(i);
            provincesList.add(addressBean.getName());
        }
        addressAdapter.setDatas(provincesList);
        addressAdapter.setSelectCity(province);

        addressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                if (addressFlag == 16641) {
                    provincePosition = position;
                    addressFlag = 16642;
                    // Choosing a different province hides the district tab and resets the city
                    // label, since the old city no longer applies.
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

                    // Loads the chosen province's cities into the same adapter and passes the
                    // current city name to setSelectCity.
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
                    // A changed city resets the district label before the district list for that
                    // city is loaded.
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
                    // The last step stores the district id and writes the address. If the city
                    // name contains the province name, only city plus district is shown, so a city
                    // named after its province is not repeated. It then dismisses the popup.
                    districtPosition = position;
                    district = data;
                    districtId = listBeanX.get_child().get(districtPosition).getId();
                    if (municipality.contains(province)) {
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
     * Publish is enabled only when every required flag is true and a price is entered.
     * Qualification mode 1 also needs a selected label and images, and mode -1 stays disabled. Otherwise the tip names the first
     * missing item in form order. For example, with only the name and address missing, the tip names the
     * name.
     */
    private void isSelected() {
        isCommodityQualifyType = labelCommodityQualify.getSelectIndexList().size() > 0;
        if (isProjectName && isProjectAddress && isProjectDistributionCount && !StringUtil.isNullOrEmpty(etProjectUnitPrice.getText().toString()) && isProjectVoucherContains && isProjectIntroText && isProjectIntroImage
                && isCommodityName && isCommodityType && isCommodityProductIntro && isCommodityProductImage && isCommodityPacking && isCommodityAfterSale && isCommodityTime
                && isIssueName && isIssueMobile && isIssueIntro && isReadAndAgree) {
            if (commodityQualify == 1) {
                if (isCommodityQualifyType && isCommodityQualifyImage) {
                    tvPublishProject.setSelected(true);
                } else {
                    tvPublishProject.setSelected(false);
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
            }
        } else {
            tvPublishProject.setSelected(false);
            if (!isProjectName) {
                tip = "项目名称未填写";
            } else if (!isProjectAddress) {
                tip = "所在地区未填写";
            } else if (!isProjectDistributionCount) {
                tip = "经销权份数未填写";
            } else if (StringUtil.isNullOrEmpty(etProjectUnitPrice.getText().toString())) {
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
                tip = "售后客服微信未填写";
            } else if (!isIssueIntro) {
                tip = "发起人简介未填写";
            } else if (!isReadAndAgree) {
                tip = "请阅读并同意创新项目服务协议";
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Handles the views inside the address and delete popups, which were registered with this
        // listener in getChildView.
        switch (view.getId()) {
            case R.id.iv_PopupClose:
            case R.id.tv_Cancel:
                popupWindow.dismiss();
                break;

            // Tapping a tab jumps back to that step and reloads its list from the stored
            // positions. The later tabs reuse addressBean, provincePosition and
            // municipalityPosition from earlier selections.
            case R.id.tv_Provinces:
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
                // The delete result arrives in getDeleteProject, which closes the screen on
                // success.
                mPresenter.reqDeleteProject(projectId);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Shows a bottom sheet of custom lengths from four to eleven months, one third of the screen
     * high. For example, a 1920-pixel-tall screen gives 640. The popup and its views are rebuilt
     * on every call, and the local popupWindow and tv_sixmon hide the fields of the same name.
     */
    private void showPopueWindow() {
        View popview = View.inflate(this, R.layout.popupwindow_zdytime, null);
        ImageView img_close = popview.findViewById(R.id.img_close);
        TextView tv_formon = popview.findViewById(R.id.tv_formon);
        TextView tv_fivemon = popview.findViewById(R.id.tv_fivemon);
        TextView tv_sixmon = popview.findViewById(R.id.tv_sixmon);
        TextView tv_sevmon = popview.findViewById(R.id.tv_sevmon);
        TextView tv_eightmon = popview.findViewById(R.id.tv_eightmon);
        TextView tv_ninemon = popview.findViewById(R.id.tv_ninemon);
        TextView tv_tenmon = popview.findViewById(R.id.tv_tenmon);
        TextView tv_elevmon = popview.findViewById(R.id.tv_elevmon);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = 1 * getResources().getDisplayMetrics().heightPixels / 3;
        PopupWindow popupWindow = new PopupWindow(popview, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each option sets month, copies its text into the custom chip, highlights itself among
        // the popup's options and dismisses the popup. The highlight is lost on the next opening
        // because the views are recreated.
        tv_formon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                month = 4;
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
        tv_fivemon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // This tv_sixmon is the popup's own option, not the activity's six-month chip.
        tv_sixmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_sevmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_eightmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_ninemon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_tenmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        tv_elevmon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Dims the window while open and restores full alpha on dismiss, like showPopupWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
    }
}
