/*
 * Screen for editing or deleting one saved delivery address. initView asks the presenter for the
 * address named by the ADDRID extra, and doAfterInitView asks for the full province, city and
 * district tree. The getAddrDetail and getAddressData callbacks fill the form and cache the tree.
 * Tapping the region row opens a bottom popup that walks the tree in three stages, tracked by
 * addressFlag, and stores the chosen ids in province_id, city_id and area_id. Saving validates the
 * fields and calls reqEditAddr; deleting goes through a confirmation popup and reqDelAddr, and
 * both result callbacks close the screen with RESULT_OK only when the status parses to 1.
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
import com.sydavan.yunkufang.modle.entity.EditAddrEntity;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.ui.adapter.CXPublishAddressAdapter;
import com.sydavan.yunkufang.ui.contract.EditAddrContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.EditAddrPstImpl;

import java.util.ArrayList;
import java.util.List;

public class EditAddrActivity extends BaseActivity<EditAddrPstImpl> implements EditAddrContract.EditAddrView, View.OnClickListener {


    ImageView img_back;
    TextView tv_newadd;
    EditText et_name;
    EditText et_phone;
    RelativeLayout rela_addr;
    TextView tv_addr;
    TextView et_xxaddr;
    Switch switchNoTip;
    TextView tv_del;
    RelativeLayout linear;
    private PopupWindow popupWindow;

    /**
     * Region tree from the presenter. It is null until getAddressData runs, and the region popup
     * will not open while it is null or empty.
     */
    private List<CXAddressBean.DataBean> addressData;
    /**
     * The province picked in the popup. Its children feed the city list, and its city entries are
     * read again when a city or the district tab is picked.
     */
    private CXAddressBean.DataBean addressBean;
    private CXPublishAddressAdapter addressAdapter;
    private ArrayList<String> provincesList;
    private ArrayList<String> municipalitiesList;
    private ArrayList<String> districtsList;
    /**
     * Popup stage: 0x4101 lists provinces, 0x4102 cities and 0x4103 districts. An item click is
     * handled by the current stage, and the stage then advances.
     */
    private int addressFlag = 0x4101;
    /**
     * Index of the pick within the list shown at the time. These also index addressData and its
     * child lists, because the shown lists are built from those lists in the same order.
     */
    private int provincePosition;
    private int municipalityPosition;
    private int districtPosition;
    /**
     * Ids sent with the save request. They are filled from the loaded detail and replaced, all
     * three at once, when a popup pick reaches a district; saving is refused while any of them is
     * null or empty.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * Names of the current picks, reset to the placeholder each time the region popup is built.
     * They are passed to setSelectCity so the adapter can mark the current choice, and they are
     * compared with new picks to decide whether lower tabs must be reset.
     */
    private String province = "请选择";
    private String municipality = "请选择";
    private String district = "请选择";
    private TextView tvProvinces;
    private TextView tvMunicipalities;
    private CXAddressBean.DataBean.ChildBeanX listBeanX;
    private TextView tvDistricts;
    /**
     * Paints of the three tab labels. Toggling fake bold on them marks the active stage without
     * rebuilding the views.
     */
    private TextPaint textPaint1;
    private TextPaint textPaint2;
    private TextPaint textPaint3;
    private String address;
    private String name;
    private String mobile;
    /**
     * 1 while the switch is on and 0 otherwise; it is sent as a string on save.
     */
    private int is_set;
    /**
     * Id from the ADDRID extra. It stays null if the extra is absent and is then passed as is to
     * the detail, edit and delete requests.
     */
    private String addrId;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myeditaddr);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Pushes the top bar down by the status bar height. The cast requires linear's parent to
        // be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);     // left, top, right, bottom
        linear.setLayoutParams(lp);
        if (getIntent().hasExtra("ADDRID")) {
            addrId = getIntent().getStringExtra("ADDRID");
        }
        // The reply to this request arrives in getAddrDetail.
        mPresenter.reqAddrDetail(addrId);
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqAddressData();
    }

    @Override
    protected void initListener() {
        // Keeps is_set in step with the switch. The listener also fires when getAddrDetail changes
        // the switch from code, and then writes back the same value.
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
    protected EditAddrPstImpl createPresenter() {
        return new EditAddrPstImpl();
    }

    @Override
    public void getAddressData(int flag, List<CXAddressBean.DataBean> dataBean) {
        // Stores the tree whatever the flag is. It is read when the region popup is built and when
        // its tabs or items are clicked.
        addressData = dataBean;
    }

    @Override
    public void getAddrDetail(int flag, EditAddrEntity entity) {
        // Only flag 0 fills the form. The ids are kept so that saving without reopening the popup
        // still sends the stored region. Integer.parseInt throws if is_set is not a number.
        if (flag == 0) {
            name = entity.consignee;
            province_id = entity.province_id;
            city_id = entity.city_id;
            area_id = entity.area_id;
            address = entity.address;
            mobile = entity.mobile;
            is_set = Integer.parseInt(entity.is_set);
            et_name.setText(entity.consignee);
            et_phone.setText(entity.mobile);
            tv_addr.setText(entity.address_region);
            et_xxaddr.setText(entity.address);
            switchNoTip.setChecked(is_set == 0 ? false : true);
        }
    }

    @Override
    public void getEditRes(int flag, FindPwdEntity entity) {
        // Closes the progress dialog whatever the outcome. Only flag 0 with status 1 returns
        // RESULT_OK; any other result leaves the screen open.
        CustomProgress.closePD(this);
        if (flag == 0) {
            if (Integer.parseInt(entity.status) == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void getDelRes(int flag, FindPwdEntity entity) {
        CustomProgress.closePD(this);
        if (flag == 0) {
            if (Integer.parseInt(entity.status) == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_newadd:
                // Copies the current inputs into the fields that getAddrDetail filled. The checks
                // then run in order, and the first failure shows a toast and stops the save.
                name = et_name.getText().toString();
                address = et_xxaddr.getText().toString();
                mobile = et_phone.getText().toString();
                if (StringUtil.isNullOrEmpty(name)) {
                    new ToastUtil(this, "姓名不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(mobile)) {
                    new ToastUtil(this, "手机号不能为空").show();
                    return;
                }
                // Only a minimum length is checked, so a 10-character number is rejected and a
                // 12-character one passes.
                if (mobile.length() < 11) {
                    new ToastUtil(this, "手机号格式不正确").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(address)) {
                    new ToastUtil(this, "详细地址不能为空").show();
                    return;
                }
                if (StringUtil.isNullOrEmpty(province_id) || StringUtil.isNullOrEmpty(city_id) || StringUtil.isNullOrEmpty(area_id)) {
                    new ToastUtil(this, "地区不能为空").show();
                    return;
                }
                // The progress dialog cannot be closed with back; getEditRes closes it.
                CustomProgress.showNoBack(this, "请稍后", null);
                mPresenter.reqEditAddr(name, addrId, province_id, city_id, area_id, address, is_set + "",mobile);
                break;
            case R.id.rela_addr:
                // The popup needs the tree, because initAddressRecycler iterates over addressData
                // when it is built.
                if (addressData != null && addressData.size() > 0) {
                    showPopupWindow(R.layout.popup_cx_publish_address, Gravity.BOTTOM);
                } else {
                    new ToastUtil(this, "正在获取地址").show();
                    return;
                }
                break;
            case R.id.iv_PopupClose:
                popupWindow.dismiss();
                break;
            // Going back to a tab does not clear later picks. The province list is rebuilt from
            // addressData and marked with the stored province name.
            case R.id.tv_Provinces:
                addressFlag = 0x4101;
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
            // Rebuilds the city list from the stored provincePosition. This repeats the stage-two
            // setup that a province pick performs.
            case R.id.tv_Municipalities:
                addressFlag = 0x4102;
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
            // Needs addressBean, which is set by a province pick or a city tab click, and uses the
            // stored municipalityPosition to rebuild the district list.
            case R.id.tv_Districts:
                addressFlag = 0x4103;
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
            case R.id.tv_del:
                showPopBtn();
                break;
        }
    }

    /**
     * Looks up the popup's views and points their clicks at this activity's onClick, so popup
     * clicks share its switch. For the region layout, each build restarts at the province stage
     * with placeholder names, while the stored ids stay until new picks replace them.
     */
    private void getChildView(View popupLayout, int layoutId) {
        switch (layoutId) {
            case R.layout.popup_cx_publish_address:
                addressFlag = 0x4101;
                ImageView ivPopupClose = popupLayout.findViewById(R.id.iv_PopupClose);
                tvProvinces = popupLayout.findViewById(R.id.tv_Provinces);
                tvMunicipalities = popupLayout.findViewById(R.id.tv_Municipalities);
                tvDistricts = popupLayout.findViewById(R.id.tv_Districts);
                textPaint1 = tvProvinces.getPaint();
                textPaint2 = tvMunicipalities.getPaint();
                textPaint3 = tvDistricts.getPaint();
                RecyclerView rvPopupCityList = popupLayout.findViewById(R.id.rv_PopupCityList);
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
            case R.layout.exit_tip:
                TextView tvPopupContent = popupLayout.findViewById(R.id.tv_PopupContent);
                TextView tvPopupConfirm = popupLayout.findViewById(R.id.tv_Submit);
                TextView tvPopupCancel = popupLayout.findViewById(R.id.tv_Cancel);
                tvPopupContent.setText("是否确认退出项目发布？\n退出后已输入的项目信息将清空。");
                tvPopupConfirm.setText("确定");
                tvPopupConfirm.setOnClickListener(this);
                tvPopupCancel.setOnClickListener(this);
                break;
        }
    }

    /**
     * getChildView must run before the window is created, because it prepares the views and the
     * adapter. The parameter named Gravity hides the Gravity class inside this method.
     */
    private void showPopupWindow(int layoutId, int Gravity) {
        View popupLayout = LayoutInflater.from(this).inflate(layoutId, null, false);
        getChildView(popupLayout, layoutId);
        // setFocusable(false) on the next line overrides the constructor's true before the popup
        // is shown, and outside touches do not dismiss it.
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // Dims the activity window to half opacity while the popup is shown and restores full
        // opacity on any dismissal.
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
        popupWindow.showAtLocation(popupLayout, Gravity, 0, 0);
        popupWindow.update();
    }

    /**
     * Creates the adapter and the three name lists once per popup build. It fills the province
     * list in addressData order so that list positions match tree indexes, and installs the click
     * handler that drives the stages.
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
                if (addressFlag == 0x4101) {
                    provincePosition = position;
                    addressFlag = 0x4102;
                    // Picking a different province hides the district tab and resets the city
                    // label and name to the placeholder; picking the same province keeps them.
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
                    addressAdapter.setSelectCity(municipality);

                } else if (addressFlag == 0x4102) {
                    municipalityPosition = position;
                    // A different city resets the district label before the district stage is
                    // shown.
                    if (!municipality.equals(data)) {
                        tvDistricts.setText("请选择");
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
                    for (int i = 0; i < listBeanX.get_child().size(); i++) {
                        CXAddressBean.DataBean.ChildBeanX.ChildBean cityListBean = listBeanX.get_child().get(i);
                        districtsList.add(cityListBean.getName());
                    }
                    addressAdapter.setDatas(districtsList);
                    addressAdapter.setSelectCity(district);
                } else if (addressFlag == 0x4103) {
                    districtPosition = position;
                    district = data;
                    province_id = addressBean.getId();
                    city_id = listBeanX.getId();
                    area_id = listBeanX.get_child().get(districtPosition).getId();
                    // Drops the province from the label when the city name already contains it.
                    // For example, province "Beijing" and city "Beijing City" give "Beijing City"
                    // plus the district, not all three names.
                    if (municipality.contains(province)) {
                        tv_addr.setText(municipality + district);
                    } else {
                        tv_addr.setText(province + municipality + district);
                    }
                    // Dismissing runs the listener from showPopupWindow, which restores window
                    // opacity.
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Delete confirmation popup, kept in a field so its click handlers can dismiss it.
     */
    private PopupWindow mTSPopupWindow;

    /**
     * Shows a full-screen confirmation in the centre. Cancel only dismisses it. Confirm dismisses
     * it, shows the progress dialog and calls reqDelAddr, whose reply arrives in getDelRes. The
     * window is dimmed and restored the same way as in showPopupWindow.
     */
    private void showPopBtn() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.deladdr_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tv_jx = (TextView) popupLayout.findViewById(R.id.tv_jx);
        TextView tv_cancle = (TextView) popupLayout.findViewById(R.id.tv_cancle);
        TextView jmac_trade_tv = (TextView) popupLayout.findViewById(R.id.tv);
        jmac_trade_tv.setText("确定要删除该地址吗？  ");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
            }
        });
        tv_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTSPopupWindow.dismiss();
                CustomProgress.showNoBack(EditAddrActivity.this, "请稍后", null);
                mPresenter.reqDelAddr(addrId);
            }
        });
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
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);

        mTSPopupWindow.update();
    }
}
