/*
 * Android screen that collects a contact name, an 11-character phone number, a detailed address
 * and a province, city and district region, then asks the presenter to create the address. On
 * start the presenter's reqAddressData call delivers the region tree to getAddressData, which
 * stores it in addressData. Tapping the region row opens a bottom popup whose one RecyclerView is
 * reused for all three levels: addressFlag tracks which level is shown, and item clicks step from
 * province to city to district while recording names, positions and ids. Submitting validates the
 * fields and shows a blocking progress dialog; getCreateAddrRes closes it and, on code 0, opens
 * PZChoiceAddrActivity with the ID and STATE extras received at launch.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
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

import androidx.annotation.LayoutRes;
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
import java.util.List;

/**
 * 新增地址
 */

public class CreateAddrActivity extends BaseActivity<CreateAddrPstImpl> implements CreateAddrContract.CreateAddrView, View.OnClickListener {

    /**
     * Assigned by CreateAddrActivity$$ViewBinder from the activity_createaddr views. They are
     * package-private so the binder can set them directly, and it nulls them again in unbind.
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

    /**
     * A new PopupWindow is built on every showPopupWindow call. It is dismissed by the close icon,
     * by a final region pick, by a city with no districts, or when the screen is destroyed.
     */
    private PopupWindow popupWindow;
    /**
     * Tab labels in the popup, one per level. They show the chosen name and let the user jump back
     * to that level's list.
     */
    private TextView tvProvinces;
    private TextView tvMunicipalities;
    private TextView tvDistricts;
    private CXPublishAddressAdapter addressAdapter;
    private int addressFlag=0x4101;//表示省级列表。0x4102表示市级列表。0x4103表示区县级列表
    /**
     * Index into addressData of the chosen province; the city and district lists are rebuilt from
     * it.
     */
    private int provincePosition;
    /**
     * Index into the chosen province's children; the district list is rebuilt from it.
     */
    private int municipalityPosition;
    private int districtPosition;
    /**
     * Paints of the three tab labels. Fake-bold marks the level whose list is currently shown.
     */
    private TextPaint textPaint1;
    private TextPaint textPaint2;
    private TextPaint textPaint3;
    /**
     * Display names of the current picks. getChildView resets them to the placeholder each time
     * the popup opens.
     */
    private String province = "请选择";//省
    private String municipality = "请选择";//市
    private String district = "请选择";//区
    private String address;
    /**
     * operate_id and state are read from the launch intent and only passed on to
     * PZChoiceAddrActivity after a successful create.
     */
    private String operate_id;
    private String name;
    private String mobile;//电话
    /**
     * Ids sent to the presenter. They are set only by item clicks in the popup, and submission
     * requires all three to be non-empty.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private int is_set;//默认地址 1是  0不是
    private int state;
    /**
     * Backing lists for the adapter, created in initAddressRecycler. The tab-click cases in
     * onClick reuse and refill them.
     */
    private ArrayList<String> provincesList;
    private ArrayList<String> municipalitiesList;
    private ArrayList<String> districtsList;
    /**
     * Stays null until getAddressData runs. rela_addr refuses to open the popup while it is null
     * or empty.
     */
    private List<CXAddressBean.DataBean> addressData;//地址数据
    private CXAddressBean.DataBean addressBean;//所选省份
    private CXAddressBean.DataBean.ChildBeanX listBeanX;//所选城市


    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, or the binder would find no views to
        // assign.
        setContentView(R.layout.activity_createaddr);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Both extras are optional. Without them operate_id stays null and state stays 0, and
        // those values are forwarded unchanged.
        if (getIntent().hasExtra("ID")){
            operate_id = getIntent().getStringExtra("ID");
        }
        if (getIntent().hasExtra("STATE")){
            state = getIntent().getIntExtra("STATE",0);
        }
        // Pushes the linear container down by the status bar height so its content starts below
        // the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);
    }

    @Override
    protected void doAfterInitView() {
        // Asynchronous request; until it answers, tapping the region row only shows a "loading"
        // toast.
        mPresenter.reqAddressData();
    }

    @Override
    protected void initListener() {
        // is_set starts at 0, so the address is sent as non-default unless the switch is turned
        // on.
        switchNoTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {// 开
                    is_set = 1;
                } else {// 关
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
        switch (v.getId()){
            case R.id.img_back://返回
                finish();
                break;
            case R.id.iv_PopupClose://关闭弹窗
                popupWindow.dismiss();
                break;
            // These tab cases are reachable only after the popup exists, because getChildView
            // attaches the listeners and initAddressRecycler creates the lists and paints.
            case R.id.tv_Provinces://省列表
                addressFlag = 0x4101;
                textPaint1.setFakeBoldText(true);
                textPaint2.setFakeBoldText(false);
                textPaint3.setFakeBoldText(false);
                provincesList.clear();
                // Rebuilds the province names from addressData in order, so list position i
                // matches addressData index i.
                for (int i = 0; i < addressData.size(); i++) {
                    CXAddressBean.DataBean addressBean = addressData.get(i);
                    provincesList.add(addressBean.getName());
                }
                addressAdapter.setDatas(provincesList);
                addressAdapter.setSelectCity(province);
                break;
            case R.id.tv_Municipalities://市列表
                addressFlag = 0x4102;
                tvProvinces.setText(province);
                tvMunicipalities.setText(municipality);
                tvMunicipalities.setVisibility(View.VISIBLE);
                textPaint1.setFakeBoldText(false);
                textPaint2.setFakeBoldText(true);
                textPaint3.setFakeBoldText(false);
                // Reuses provincePosition from the last province pick to rebuild that province's
                // cities.
                addressBean = addressData.get(provincePosition);
                municipalitiesList.clear();
                for (int i = 0; i < addressBean.get_child().size(); i++) {
                    CXAddressBean.DataBean.ChildBeanX cityListBeanX = addressBean.get_child().get(i);
                    municipalitiesList.add(cityListBeanX.getName());
                }
                addressAdapter.setDatas(municipalitiesList);
                addressAdapter.setSelectCity(municipality);
                break;
            case R.id.tv_Districts://区县列表
                addressFlag = 0x4103;
                tvMunicipalities.setText(municipality);
                tvDistricts.setText(district);
                tvDistricts.setVisibility(View.VISIBLE);
                textPaint1.setFakeBoldText(false);
                textPaint2.setFakeBoldText(false);
                textPaint3.setFakeBoldText(true);
                // Relies on addressBean and municipalityPosition having been set by an earlier
                // city pick.
                listBeanX = addressBean.get_child().get(municipalityPosition);
                districtsList.clear();
                for (int i = 0; i < listBeanX.get_child().size(); i++) {
                    CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                    districtsList.add(cityListBean.getName());
                }
                addressAdapter.setDatas(districtsList);
                addressAdapter.setSelectCity(district);
                break;
            case R.id.rela_addr://地址
                // The popup needs addressData, because initAddressRecycler iterates it to fill the
                // first list.
                if (addressData != null && addressData.size() > 0) {
                    if (popupWindow == null || !popupWindow.isShowing()) {
                        showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                    }
                } else {
                    new ToastUtil(this, "正在获取地址").show();
                }
                break;
            case R.id.tv_newadd://新建地址
                // Checks run in order, and the first failure shows its toast and returns before
                // any request is made.
                name = et_name.getText().toString();
                address = et_xxaddr.getText().toString();
                mobile = et_phone.getText().toString();
                if (StringUtil.isNullOrEmpty(name)){
                    new ToastUtil(this, "姓名不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(mobile)){
                    new ToastUtil(this, "手机号不能为空").show();
                    return;
                }
                // Only the character count is checked. For example, a 10-character "1380013800" is
                // rejected, while any 11 characters pass.
                if (mobile.length() != 11) {
                    new ToastUtil(this, "手机号格式不正确").show();
                    return;
                }
                if (mobile.length() < 11) {
                    new ToastUtil(this, "手机号格式不正确").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(address)){
                    new ToastUtil(this, "详细地址不能为空").show();
                    return;
                }
                // Catches the case where the popup was never used or was closed before reaching
                // the district level.
                if (StringUtil.isNullOrEmpty(province_id) || StringUtil.isNullOrEmpty(city_id) || StringUtil.isNullOrEmpty(area_id)){
                    new ToastUtil(this, "地区不能为空").show();
                    return;
                }
                // The progress dialog cannot be dismissed with back; getCreateAddrRes closes it.
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.reqCreateAddrRes(name,province_id,city_id,area_id,address,is_set,mobile);
                break;
        }
    }

    /**
     * 初始化弹窗内容
     */
    private void getChildView(View view, int layoutResId) {
        // Wires the inflated popup view according to which layout was inflated.
        switch (layoutResId) {
            case R.layout.popup_cx_publish_address:
                // Each new popup starts at the province level with the first tab bold.
                addressFlag = 0x4101;
                ImageView ivPopupClose = view.findViewById(R.id.iv_PopupClose);
                tvProvinces = view.findViewById(R.id.tv_Provinces);
                tvMunicipalities = view.findViewById(R.id.tv_Municipalities);
                tvDistricts = view.findViewById(R.id.tv_Districts);
                textPaint1 = tvProvinces.getPaint();
                textPaint2 = tvMunicipalities.getPaint();
                textPaint3 = tvDistricts.getPaint();
                RecyclerView rvPopupCityList = view.findViewById(R.id.rv_PopupCityList);

                ivPopupClose.setOnClickListener(this);
                tvProvinces.setOnClickListener(this);
                tvMunicipalities.setOnClickListener(this);
                tvDistricts.setOnClickListener(this);
                // Clearing the names means no list item is highlighted when the new popup first
                // shows.
                province = "请选择";
                municipality = "请选择";
                district = "请选择";
                textPaint1.setFakeBoldText(true);
                initAddressRecycler(rvPopupCityList);
                break;
            case R.layout.exit_tip:
                TextView tv_PopupContent = view.findViewById(R.id.tv_PopupContent);
                TextView tv_Popupcomfirm = view.findViewById(R.id.tv_Submit);
                TextView tv_Popupcancel = view.findViewById(R.id.tv_Cancel);
                tv_PopupContent.setText("是否确认退出项目发布？\n退出后已输入的项目信息将清空。");
                tv_Popupcomfirm.setText("确定");
                tv_Popupcomfirm.setOnClickListener(this);
                tv_Popupcancel.setOnClickListener(this);
                break;
        }
    }

    /**
     * 展示PopupWindow
     */
    private void showPopupWindow(@LayoutRes int layoutResId, int gravity) {
        // The view is inflated with no parent. It is wired by getChildView before the PopupWindow
        // wraps it, so the tab fields exist before any click.
        View popupView = LayoutInflater.from(this).inflate(layoutResId, null, false);
        getChildView(popupView, layoutResId);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Overrides the focusable true passed to the constructor. Combined with no outside touch,
        // the popup closes only through its own controls.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Every way of dismissing the popup runs this listener, so the dimming set below is always
        // undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
//                恢复背景亮度
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
//        弹出背景变暗
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Halves the activity window's alpha while the popup is showing.
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        popupWindow.showAtLocation(popupView, gravity, 0, 0);
        popupWindow.update();
    }

    @Override
    public void getAddressData(int code, List<CXAddressBean.DataBean> dataBean) {
        // The list is stored as given. The code argument is not examined, so a failed load can
        // still leave addressData null.
        this.addressData = dataBean;
    }

    @Override
    public void getCreateAddrRes(int code, FindPwdEntity addressEntity) {
        // The progress dialog closes whatever the result. Only code 0 navigates away; any other
        // code leaves the user on the form.
        CustomProgress.closePD(this);
        if (code == 0){
            Intent intent = new Intent(this,PZChoiceAddrActivity.class);
            intent.putExtra("ID",operate_id);
            intent.putExtra("STATE",state);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called on every popup open, so the adapter and all three lists are rebuilt from addressData
     * each time.
     */
    private void initAddressRecycler(RecyclerView rvPopupCityList){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvPopupCityList.setLayoutManager(layoutManager);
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
                // Province level. Picking a different province than before hides the district tab
                // and resets the city label, because the old city no longer applies.
                if (addressFlag == 0x4101) {
                    provincePosition = position;
                    addressFlag = 0x4102;
                    if (!province.equals(data)) {
                        tvDistricts.setVisibility(View.GONE);
                        tvMunicipalities.setText("请选择");
                        municipality = "请选择";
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
                        municipalitiesList.add(cityListBeanX.getName());
                    }
                    addressAdapter.setDatas(municipalitiesList);
                    // Highlights the chosen city again when the same province is picked.
                    addressAdapter.setSelectCity(municipality);
                } else if (addressFlag == 0x4102) {
                    // City level. Picking a different city resets the district label before it is
                    // set below.
                    municipalityPosition = position;
                    if (!municipality.equals(data)) {
                        district = "请选择";
                    }
                    municipality = data;
                    addressFlag = 0x4103;
                    tvMunicipalities.setText(municipality);
                    tvDistricts.setText(district);
                    tvDistricts.setVisibility(View.VISIBLE);
                    textPaint1.setFakeBoldText(false);
                    textPaint2.setFakeBoldText(false);
                    textPaint3.setFakeBoldText(true);
                    listBeanX = addressBean.get_child().get(municipalityPosition);
                    districtsList.clear();
                    // A city with no district children ends the selection here, with the city's id
                    // as area_id. The region text becomes province plus city, and the popup closes.
                    if (listBeanX != null && listBeanX.get_child() != null && !listBeanX.get_child().isEmpty()){
                        for (int i = 0; i < listBeanX.get_child().size(); i++) {
                            CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                            districtsList.add(cityListBean.getName());
                        }
                        addressAdapter.setDatas(districtsList);
                        addressAdapter.setSelectCity(district);
                    }else {
                        province_id = addressBean.getId();
                        city_id = listBeanX.getId();
                        area_id = city_id;
                        tv_addr.setText(province + municipality);
                        popupWindow.dismiss();
                    }

                } else if (addressFlag == 0x4103) {
                    // District level; this is the normal end of the selection.
                    districtPosition = position;
                    district = data;
                    province_id = addressBean.getId();
                    city_id = listBeanX.getId();
                    if (listBeanX != null & listBeanX.get_child() != null){
                        area_id = listBeanX.get_child().get(districtPosition).getId();
                    }
                    // Avoids showing the province twice when the city name already contains it.
                    // For example, province "北京市" with city "北京市" and district "朝阳区" shows
                    // "北京市朝阳区".
                    if (municipality.contains(province)){
                        tv_addr.setText(municipality + district);
                    }else {
                        tv_addr.setText(province + municipality + district);
                    }
                    popupWindow.dismiss();
                }
            }
        });

    }
}
