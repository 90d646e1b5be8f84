/*
 * Lets the user enter a contact name, an 11-character phone number, a detailed address and a
 * province, city and district, then asks the presenter to create the address. doAfterInitView
 * requests the region tree, and getAddressData stores it. Until it arrives, the region picker
 * refuses to open. The picker is a bottom PopupWindow whose single RecyclerView is refilled level
 * by level: addressFlag records which level is showing, and the item-click listener records the
 * chosen names and ids. Submitting validates the fields and shows a non-cancellable progress
 * dialog; getCreateAddrRes closes it and, on flag 0, returns RESULT_OK to the caller.
 */
package com.sydavan.yunkufang.ui.activity;

import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.adapter.BaseRecyclerAdapter;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.CXAddressBean;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.adapter.CXPublishAddressAdapter;
import com.sydavan.yunkufang.ui.contract.CreateAddrContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.CreateAddrPstImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新建地址编辑页面
 */
public class CreateAddrGLActivity extends BaseActivity<CreateAddrPstImpl> implements CreateAddrContract.CreateAddrView, View.OnClickListener {


    /**
     * These package-private views are assigned by CreateAddrGLActivity$$ViewBinder when
     * ButterKnife.bind runs, and are set back to null by its unbind.
     */
    ImageView img_back;

    TextView tv_newadd;
    EditText et_name;
    EditText et_phone;
    RelativeLayout rela_addr;
    TextView tv_addr;
    TextView et_xxaddr;
    Switch switchNoTip;
    RelativeLayout linear;
    private PopupWindow popupWindow;
    /**
     * Picker level: 0x00004101 shows provinces, 0x00004102 cities and 0x00004103 districts, as the
     * item-click branches treat them. getChildView and the three tab clicks in onClick set it
     * back.
     */
    private int addressFlag = 0x00004101;
    private TextView tvProvinces, tvMunicipalities, tvDistricts;
    private TextPaint textPaint1, textPaint2, textPaint3;
    private ArrayList<String> provincesList, municipalitiesList, districtsList;
    /**
     * Currently chosen names. They are passed to the adapter's setSelectCity, compared with a
     * newly clicked item to decide whether lower tabs are reset, and joined into tv_addr when the
     * picker closes.
     */
    private String province = "请选择", municipality = "请选择", district = "请选择";
    /**
     * Indices into addressData and its child lists; municipalityPosition only makes sense for the
     * province currently held in addressBean.
     */
    private int provincePosition, municipalityPosition, districtPosition;
    private CXPublishAddressAdapter addressAdapter;
    private List<CXAddressBean.DataBean> addressData;
    /**
     * Kept after a province or city click so that the city and district tabs can rebuild their
     * lists without searching addressData again.
     */
    private CXAddressBean.DataBean addressBean;//省
    private CXAddressBean.DataBean.ChildBeanX listBeanX;//市

    /**
     * Region ids sent with the request; they stay null until picked, and submitting refuses to
     * proceed while any of them is empty.
     */
    private String province_id;
    private String city_id;
    private String area_id;

    private String name;//姓名
    private String mobile;//电话
    private String address;//详细地址

    /**
     * Starts at 0, so an untouched switch submits 0; the switch listener sets 1 or 0.
     */
    private int is_set;//是否设置为默认地址
    //-------------防重复点击
    public static final int MIN_CLICK_DELAY_TIME = 3000;  //两次点击按钮之间的点击间隔不能少于3000毫秒
    /**
     * Time of the last click that actually opened the picker; starting at 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;


    @Override
    protected void doBeforeInitView() {
        // The layout must be set before binding, because the binder looks up every view by id in
        // it.
        setContentView(R.layout.activity_createaddr);//设置界面的layout
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        //顶部预留状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // The top margin equals the status bar height so the content sits below it.
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);

    }

    @Override
    protected void doAfterInitView() {
        // The reply comes back through getAddressData, which fills addressData for the picker.
        mPresenter.reqAddressData();
    }

    @Override
    protected void initListener() {

        // Keeps is_set in step with the switch, so the value read on submit is always the latest
        // toggle.
        switchNoTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    is_set = 1;
                } else {
                    is_set = 0;
                }
            }
        });

    }

    @Override
    protected CreateAddrPstImpl createPresenter() {
        return new CreateAddrPstImpl();
    }

    @Override
    protected void onDestroy() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the bound activity views and also from the popup views that
        // getChildView registers with this listener.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rela_addr:
                // addressData is null until getAddressData runs, so the picker cannot open before
                // the region tree exists.
                if (addressData == null || addressData.size() <= 0) {
                    new ToastUtil(CreateAddrGLActivity.this, "正在获取地址").show();
                } else {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // With a 3000 ms gap: an open at 10000 makes a click at 12500 (difference
                    // 2500) do nothing, while one at 13100 (difference 3100) opens the picker
                    // again once the first one is closed.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME && (popupWindow == null || !popupWindow.isShowing())) {
                        lastClickTime = currentTime;
                        showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                    }


                }

                break;
            case R.id.tv_newadd:
                name = et_name.getText().toString();
                address = et_xxaddr.getText().toString();
                mobile = et_phone.getText().toString();

                // Checks run in order and the first one that fails shows its toast and returns, so
                // only one message appears per tap.
                if (StringUtil.isNullOrEmpty(name)) {
                    new ToastUtil(CreateAddrGLActivity.this, "姓名不能为空").show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(mobile)) {
                    new ToastUtil(CreateAddrGLActivity.this, "手机号不能为空").show();
                    return;
                }

                // Only exactly 11 characters pass; for example, 10 or 12 digits are rejected here.
                if (mobile.length() != 11) {
                    new ToastUtil(CreateAddrGLActivity.this, "手机号格式不正确").show();
                    return;
                }
                if (mobile.length() < 11) {
                    new ToastUtil(CreateAddrGLActivity.this, "手机号格式不正确").show();
                    return;
                }

                if (StringUtil.isNullOrEmpty(address)) {
                    new ToastUtil(CreateAddrGLActivity.this, "详细地址不能为空").show();
                    return;
                }

                // All three ids must be set by the picker's item clicks before the request is
                // sent.
                if (StringUtil.isNullOrEmpty(province_id) || StringUtil.isNullOrEmpty(city_id) || StringUtil.isNullOrEmpty(area_id)) {
                    new ToastUtil(CreateAddrGLActivity.this, "地区不能为空").show();
                    return;
                }

                // The dialog stays up until getCreateAddrRes calls closePD.
                CustomProgress.showNoBack(CreateAddrGLActivity.this, "请稍后", null);
                mPresenter.reqCreateAddrRes(name, province_id, city_id, area_id, address, is_set, mobile);


                break;
            case R.id.iv_PopupClose:
                popupWindow.dismiss();
                break;
            case R.id.tv_Provinces:
                // Province tab: switches back to the province level and relists every name from
                // addressData, in the same order, so a click position still indexes addressData.
                addressFlag = 0x00004101;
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
                addressFlag = 0x00004102;
                tvProvinces.setText(province);
                tvMunicipalities.setText(municipality);
                tvMunicipalities.setVisibility(View.VISIBLE);
                textPaint1.setFakeBoldText(false);
                textPaint2.setFakeBoldText(true);
                textPaint3.setFakeBoldText(false);

                // Rebuilds the city list from the province at provincePosition, which the province
                // branch of the item listener recorded.
                addressBean = addressData.get(provincePosition);
                municipalitiesList.clear();

                for (int i = 0; i < addressBean.get_child().size(); i++) {
                    CXAddressBean.DataBean.ChildBeanX cityListBeanX = addressBean.get_child().get(i);
                    municipalitiesList.add(cityListBeanX.getName()); //存放市数据
                }


                addressAdapter.setDatas(municipalitiesList);
                addressAdapter.setSelectCity(municipality);
                break;
            case R.id.tv_Districts:
                addressFlag = 0x00004103;
                tvMunicipalities.setText(municipality);
                tvDistricts.setText(district);
                tvDistricts.setVisibility(View.VISIBLE);
                textPaint1.setFakeBoldText(false);
                textPaint2.setFakeBoldText(false);
                textPaint3.setFakeBoldText(true);


                // Uses the province kept in addressBean and the last municipalityPosition to pick
                // the city whose districts are listed.
                listBeanX = addressBean.get_child().get(municipalityPosition);

                districtsList.clear();

                for (int i = 0; i < listBeanX.get_child().size(); i++) {
                    CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                    districtsList.add(cityListBean.getName()); //存放区数据
                }


                addressAdapter.setDatas(districtsList);
                addressAdapter.setSelectCity(district);
                break;
        }
    }


    /**
     * 实例化弹窗布局控件
     */
    private void getChildView(View popupLayout, int layoutId) {
        TextView tvPopupContent, tvPopupConfirm, tvPopupCancel;
        ImageView ivPopupClose;
        RecyclerView rvPopupCityList;

        switch (layoutId) {
            // Fills the text of the confirmation layout and sends both its buttons to onClick.
            case R.layout.exit_tip:
                tvPopupContent = popupLayout.findViewById(R.id.tv_PopupContent);
                tvPopupConfirm = popupLayout.findViewById(R.id.tv_Submit);
                tvPopupCancel = popupLayout.findViewById(R.id.tv_Cancel);

                tvPopupContent.setText("是否确认退出项目发布？\n退出后已输入的项目信息将清空。");
                tvPopupConfirm.setText("确定");
                tvPopupConfirm.setOnClickListener(this);
                tvPopupCancel.setOnClickListener(this);
                break;
            case R.layout.popup_cx_publish_address:
                // Opening the picker always starts at the province level with all three names back
                // at the placeholder. The paints are kept so the active tab can be shown in fake
                // bold.
                addressFlag = 0x00004101;
                ivPopupClose = popupLayout.findViewById(R.id.iv_PopupClose);
                tvProvinces = popupLayout.findViewById(R.id.tv_Provinces);
                tvMunicipalities = popupLayout.findViewById(R.id.tv_Municipalities);
                tvDistricts = popupLayout.findViewById(R.id.tv_Districts);
                textPaint1 = tvProvinces.getPaint();
                textPaint2 = tvMunicipalities.getPaint();
                textPaint3 = tvDistricts.getPaint();
                rvPopupCityList = popupLayout.findViewById(R.id.rv_PopupCityList);

                ivPopupClose.setOnClickListener(this);
                tvProvinces.setOnClickListener(this);
                tvMunicipalities.setOnClickListener(this);
                tvDistricts.setOnClickListener(this);

                province = "请选择";
                municipality = "请选择";
                district = "请选择";
                textPaint1.setFakeBoldText(true);


                // Builds a fresh adapter and fresh lists each time the picker opens.
                initAddressRecycler(rvPopupCityList);
                break;
        }
    }

    /**
     * 显示弹出窗口
     */
    private void showPopupWindow(int layoutId, int Gravity) {
        // Inflated with no parent; the PopupWindow below supplies its width and height.
        View popupLayout = LayoutInflater.from(this).inflate(layoutId, null, false);
        getChildView(popupLayout, layoutId);

        // Full width, content height, anchored at the bottom by the caller's gravity.
        popupWindow = new PopupWindow(popupLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Undoes the dimming below whenever the popup closes, whether by the close icon or by a
        // completed selection.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the picker is shown.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);


        // The gravity parameter shadows the Gravity class; onClick passes Gravity.BOTTOM.
        popupWindow.showAtLocation(popupLayout, Gravity, 0, 0);
        popupWindow.update();
    }

    @Override
    public void getAddressData(int flag, List<CXAddressBean.DataBean> dataBean) {

        // Only the reference is kept; every picker opening and tab click reads the list from here.
        addressData = dataBean;
    }

    @Override
    public void getCreateAddrRes(int flag, FindPwdEntity entity) {

        CustomProgress.closePD(this);

        // On any flag other than 0, only the progress dialog closes and the form stays open for
        // another try.
        if (flag == 0) {
            setResult(RESULT_OK);//与原页面回调联系的点
            finish();
        }

    }

    /**
     * 地址列表初始化设置
     *
     * @param rvPopupCityList
     */
    private void initAddressRecycler(RecyclerView rvPopupCityList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPopupCityList.setLayoutManager(manager);
        // The new adapter is also stored in the field, so the tab cases in onClick refill this
        // same list.
        rvPopupCityList.setAdapter(addressAdapter = new CXPublishAddressAdapter(this));

        provincesList = new ArrayList<>();
        municipalitiesList = new ArrayList<>();
        districtsList = new ArrayList<>();

        // Province names are added in addressData order, so a clicked position maps straight to
        // addressData.get(position).
        for (int i = 0; i < addressData.size(); i++) {
            CXAddressBean.DataBean addressBean = addressData.get(i);
            provincesList.add(addressBean.getName());
        }

        addressAdapter.setDatas(provincesList);
        addressAdapter.setSelectCity(province);
        addressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data) {
                // Province click: for example, position 3 stores provincePosition 3, moves to the
                // city level and lists the children of addressData.get(3).
                if (addressFlag == 0x00004101) {                //省
                    provincePosition = position;
                    addressFlag = 0x00004102;
                    // A different province hides the district tab and shows the placeholder on the
                    // city tab. Picking the same province again leaves them as they were.
                    if (!province.equals(data)) {
                        tvDistricts.setVisibility(View.GONE);
                        tvMunicipalities.setText("请选择");
                        municipality = "请选择";
                        district = "请选择";
                    }
                    tvMunicipalities.setVisibility(View.VISIBLE);
                    province = data;
                    tvProvinces.setText(province);
                    textPaint1.setFakeBoldText(false);
                    textPaint2.setFakeBoldText(true);
                    addressBean = addressData.get(provincePosition);
                    municipalitiesList.clear();


                    for (int i = 0; i < addressBean.get_child().size(); i++) {
                        CXAddressBean.DataBean.ChildBeanX cityListBeanX = addressBean.get_child().get(i);
                        municipalitiesList.add(cityListBeanX.getName()); //存放市数据
                    }

                    addressAdapter.setDatas(municipalitiesList);
                    addressAdapter.setSelectCity(municipality);
                } else if (addressFlag == 0x00004102) {         //市
                    // City click: records the index, moves to the district level and lists the
                    // chosen city's districts.
                    municipalityPosition = position;

                    if (!municipality.equals(data)) {
                        district = "请选择";
                    }
                    municipality = data;
                    addressFlag = 0x00004103;
                    tvMunicipalities.setText(municipality);
                    tvDistricts.setText(district);
                    tvDistricts.setVisibility(View.VISIBLE);
                    textPaint1.setFakeBoldText(false);
                    textPaint2.setFakeBoldText(false);
                    textPaint3.setFakeBoldText(true);
                    listBeanX = addressBean.get_child().get(municipalityPosition);

                    districtsList.clear();
                    // A city with districts goes on to the district level. Otherwise the pick ends
                    // here with the city's id as area_id, the header shows province plus city and
                    // the picker closes.
                    if (listBeanX != null && listBeanX.get_child() != null && !listBeanX.get_child().isEmpty()) {
                        for (int i = 0; i < listBeanX.get_child().size(); i++) {
                            CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                            districtsList.add(cityListBean.getName()); //存放区数据
                        }
                        addressAdapter.setDatas(districtsList);
                        addressAdapter.setSelectCity(district);
                    } else {
                        province_id = addressBean.getId();
                        city_id = listBeanX.getId();
                        area_id = city_id;
                        tv_addr.setText(province + municipality);

                        popupWindow.dismiss();//隐藏选择的区域
                    }


                } else if (addressFlag == 0x00004103) {         //区
                    // District click: sets the three ids (area_id from the chosen city's children)
                    // and writes the final text.
                    districtPosition = position;
                    district = data;
                    province_id = addressBean.getId();
                    city_id = listBeanX.getId();
                    if (listBeanX != null & listBeanX.get_child() != null) {
                        area_id = listBeanX.get_child().get(districtPosition).getId();
                    }

                    // This avoids repeating a name: for example, province "北京" with city "北京市"
                    // shows "北京市" plus the district, not "北京北京市" plus the district.
                    if (municipality.contains(province)) {
                        tv_addr.setText(municipality + district);
                    } else {
                        tv_addr.setText(province + municipality + district);
                    }


                    // Dismissing also runs the listener that restores full window opacity.
                    popupWindow.dismiss();
                }
            }
        });

    }

}
