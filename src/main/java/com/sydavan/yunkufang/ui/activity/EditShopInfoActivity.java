/*
 * Edits one store text value. initView reads the FLAG, STORE_ID and PHONE extras and uses FLAG to
 * set the title. For FLAG 1 it also limits input to a phone keyboard, caps it at 11 characters and
 * prefills the current number. Save checks that the field is not empty, asks the presenter for a
 * token, and getTokenInfo then sends reqSetYY with type "4" and the field text. getSetInfo closes
 * with RESULT_OK when the result flag is 0. The clear icon shows only while the field has focus.
 */
package com.sydavan.yunkufang.ui.activity;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.RxKeyboardTool;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.EditShopInfoContract;
import com.sydavan.yunkufang.ui.presenter.EditShopInfoPstImpl;

//编辑店铺信息
public class EditShopInfoActivity extends BaseActivity<EditShopInfoPstImpl> implements EditShopInfoContract.EditShopInfoView,View.OnClickListener {
    TextView tv_title;
    TextView tv_save;
    EditText edit_content;
    ImageView img_close;

    ImageView img_back;
    RelativeLayout linear;

    private String store_id;//编码
    private String content;//输入值
    /**
     * Stays -1 when the extra is absent, so neither switch case runs and the title keeps its
     * layout text.
     */
    private int flag=-1;//区分编辑【店铺地址、联系方式】
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_editshopinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected EditShopInfoPstImpl createPresenter() {
        return new EditShopInfoPstImpl();
    }

    @Override
    protected void initView() {
        // Moves the top bar below the status bar by adding its height as a top margin.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        if(getIntent().hasExtra("FLAG")){
            flag=getIntent().getIntExtra("FLAG",-1);
        }
        if(getIntent().hasExtra("STORE_ID")){
            store_id=getIntent().getStringExtra("STORE_ID");
        }
        if(getIntent().hasExtra("PHONE")){
            content=getIntent().getStringExtra("PHONE");
        }
        // Case 0 only changes the title; the field starts empty, with no length cap and the
        // layout's input type.
        switch (flag){
            case 0:
                tv_title.setText("变更店铺地址");
                break;
            case 1:
                tv_title.setText("修改店铺电话");
                // The filter stops input after 11 characters, whether typed or pasted.
                edit_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                edit_content.setInputType(EditorInfo.TYPE_CLASS_PHONE);
                edit_content.setText(content);
                break;
        }
    }

    @Override
    protected void doAfterInitView() {
        // Registered here because doBeforeInitView has bound edit_content and img_close by then.
        edit_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    img_close.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }





    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                RxKeyboardTool.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_save:
                // Re-reads the field so the token callback sends exactly what is shown, not the
                // value from the PHONE extra.
                content=edit_content.getText().toString();
                if(StringUtil.isNullOrEmpty(content)){
                    new ToastUtil(this, "请输入要修改的手机号").show();
                    return;
                }
                mPresenter.getToken();
                break;
            case R.id.img_close:
                // Clearing keeps focus on the field, so the clear icon stays visible.
                edit_content.setText("");
                break;
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        if(tokenEntity!=null){
            // The type "4" is sent for every FLAG value; content holds the text taken at the
            // moment save was tapped.
            mPresenter.reqSetYY(store_id, "4", tokenEntity.operate_token,content);
        }
    }

    @Override
    public void getSetInfo(int flag,String res) {
        // This parameter hides the flag field; it is the presenter's result code, with 0 meaning
        // success.
        if(flag==0){
            RxKeyboardTool.hideSoftInput(this);
            new ToastUtil(EditShopInfoActivity.this, res).show();
            setResult(RESULT_OK);
            finish();
        }
    }
}
