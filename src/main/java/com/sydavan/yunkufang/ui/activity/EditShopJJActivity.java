/*
 * Edits the store introduction. initView reads STORE_ID and the current text from the JJ extra,
 * attaches a watcher that shows the character count out of 500, and then prefills the field. Save
 * rejects empty text, asks the presenter for a token, and getTokenInfo sends reqSetYY with type
 * "5" and the text. getSetInfo hides the keyboard and closes with RESULT_OK when the result flag
 * is 0.
 */
package com.sydavan.yunkufang.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.sydavan.yunkufang.ui.contract.EditShopJJContract;
import com.sydavan.yunkufang.ui.presenter.EditShopJJPstImpl;

//编辑店铺简介
public class EditShopJJActivity extends BaseActivity<EditShopJJPstImpl> implements EditShopJJContract.EditShopJJView,View.OnClickListener {
    ImageView img_back;
    TextView tv_save;
    EditText edit_content;
    TextView tv_font_num;
    RelativeLayout linear;
    String store_id;
    String content;
    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_editjj);
        ButterKnife.bind(this);
    }

    @Override
    protected EditShopJJPstImpl createPresenter() {
        return new EditShopJJPstImpl();
    }

    @Override
    protected void initView() {
        // Moves the top bar below the status bar by adding its height as a top margin.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        if(getIntent().hasExtra("STORE_ID")){
            store_id=getIntent().getStringExtra("STORE_ID");
        }
        if(getIntent().hasExtra("JJ")){
            content=getIntent().getStringExtra("JJ");
        }
        // Added before setText so the counter also reflects the prefilled text, e.g. 120
        // characters show "120/500".
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_font_num.setText(s.toString().length()+"/500");
            }
        });
        // With no JJ extra, content is null, the field is empty and the watcher shows "0/500".
        edit_content.setText(content);
    }

    @Override
    protected void doAfterInitView() {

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
                // Re-reads the field so the token callback sends the text as it was when save was
                // tapped.
                content=edit_content.getText().toString();
                if(StringUtil.isNullOrEmpty(content)){
                    new ToastUtil(this, "内容不能为空").show();
                    return;
                }
                mPresenter.getToken();
                break;
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        if(tokenEntity!=null){
            // Type "5" selects the introduction on the same reqSetYY call that
            // EditShopInfoActivity uses with "4".
            mPresenter.reqSetYY(store_id, "5", tokenEntity.operate_token,content);
        }
    }

    @Override
    public void getSetInfo(int flag, String res) {
        // Only result 0 closes the screen; other results leave it open with nothing shown here.
        if(flag==0){
            RxKeyboardTool.hideSoftInput(this);
            new ToastUtil(EditShopJJActivity.this, res).show();
            setResult(RESULT_OK);
            finish();
        }
    }

}
