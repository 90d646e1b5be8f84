/*
 * Lets the user change a store's address. The current area and street arrive as intent extras and
 * fill the two fields. Tapping the locate icon opens TJAddressActivity; the PoiItem chosen there
 * is read back from SharePrefHelper in onResume and copied by setAddress into the coordinate and
 * region fields. Saving is a two-step exchange with the presenter: onClick asks for an operate
 * token, getTokenInfo sends the edit request with that token, and getEditRes closes the screen
 * with RESULT_OK when the result flag is 0.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.EditShopAddrContract;
import com.sydavan.yunkufang.ui.presenter.EditShopAddrPstImpl;

//编辑店铺地址
public class EditAddrShopActivity extends BaseActivity<EditShopAddrPstImpl> implements EditShopAddrContract.EditShopAddrView,View.OnClickListener {
    /**
     * Views are assigned by EditAddrShopActivity$$ViewBinder, which writes these fields directly,
     * so they must stay visible within the package.
     */
    TextView et_location;
    ImageView img_dw;
    EditText et_xxlocation;
    ImageView img_back;
    TextView tv_save;
    RelativeLayout linear;

    /**
     * Filled only from intent extras and used only to prefill the two fields in initView.
     */
    String area;
    String street;
    private String store_id;//店铺编码

    private String lng;//经度
    private String lat;//纬度
    private String provice;//省
    private String city;//市
    private String town;//县/区
    private String address;//地址

    /**
     * Same helper instance that holds the address chosen on the picker screen and read back in
     * onResume.
     */
    SharePrefHelper mSh= SharePrefHelper.getInstance();
    PoiItem item;//地址
    /**
     * Set once the locate icon is tapped and never reset; a save skips the detail field only when
     * a place was also read back.
     */
    boolean isDw;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_editaddr);
        ButterKnife.bind(this);
    }

    @Override
    protected EditShopAddrPstImpl createPresenter() {
        return new EditShopAddrPstImpl();
    }

    @Override
    protected void initView() {
        // Moves the top bar down by the status bar height, so it sits below the system bar.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        // Each extra is read only when present; a missing one stays null, and setText(null) leaves
        // the field empty.
        if(getIntent().hasExtra("AREA")){
            area=getIntent().getStringExtra("AREA");
        }
        if(getIntent().hasExtra("STREET")){
            street=getIntent().getStringExtra("STREET");
        }
        if(getIntent().hasExtra("STORE_ID")){
            store_id=getIntent().getStringExtra("STORE_ID");
        }
        et_location.setText(area);
        et_xxlocation.setText(street);
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {

    }






    //初始化 POI 地址
    public void setAddress(PoiItem tip) {
        // Coordinates become strings by concatenation, e.g. longitude 120.15 gives "120.15";
        // address takes the POI title, which is what save sends when a location was picked.
        item=tip;
        lng = tip.getLatLonPoint().getLongitude()+ "";//经度
        lat = tip.getLatLonPoint().getLatitude()+ ""; //纬度
        provice = tip.getProvinceName(); //省
        city = tip.getCityName(); //市
        town = tip.getAdName();//县/区
        address = tip.getTitle();//地址

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again on return from the picker; when no address is stored, the
        // fields keep the intent values.
        item= mSh.getChoiceAddr();
        if(item!=null) {
            setAddress(item);
            // City and district are joined with no separator, e.g. "A市" and "B区" give "A市B区".
            et_location.setText(item.getCityName()+item.getAdName());
            // Strips the city and district names so the detail field shows only the rest, e.g.
            // title "A市B区C路1号" becomes "C路1号".
            String title=item.getTitle();
            if(title.contains(city)){
                title = title.replace(city,"");
            }
            if(title.contains(town)){
                title = title.replace(town,"");
            }
            // If stripping leaves nothing (the title was only "A市"), the full title is shown
            // instead.
            if(StringUtil.isNullOrEmpty(title)){
                title=item.getTitle();
            }
            et_xxlocation.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                RxKeyboardTool.hideSoftInput(this);
                finish();
                break;
            case R.id.img_dw:
                // The flag is set before navigation, and FLAG_SET 0 tells TJAddressActivity which
                // mode to open in.
                isDw=true;
                Intent intent2=new Intent(this, TJAddressActivity.class);
                intent2.putExtra("FLAG_SET",0);
                startActivity(intent2);
                break;
            case R.id.tv_save:
                // With a picked location the detail field is not read and address keeps the POI
                // title; otherwise the typed text is used and must be non-empty.
                if(isDw && item!=null) {
                    mPresenter.getToken();
                }else{
                    address=et_xxlocation.getText().toString();
                    if(StringUtil.isNullOrEmpty(address)){
                        new ToastUtil(this, "详细地址不能为空").show();
                        return;
                    }
                    mPresenter.getToken();
                }
                break;
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // A null token sends nothing and shows no message.
        if(tokenEntity!=null){
            // Argument order is store id, address, province, city, district, longitude, latitude,
            // then token.
            mPresenter.reqEditAddr(store_id,address,provice,city,town,lng,lat, tokenEntity.operate_token);
        }
    }

    @Override
    public void getEditRes(int flag,String res) {
        // Only flag 0 is handled, so any other result leaves the screen open with no feedback
        // here.
        if(flag==0){
            RxKeyboardTool.hideSoftInput(this);
            new ToastUtil(EditAddrShopActivity.this, res).show();
            setResult(RESULT_OK);
            finish();
        }
    }
}
