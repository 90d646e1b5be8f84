/*
 * Preview of the storefront photo already uploaded in the store claim form (opened with its
 * address, HEAD_URL). "重新上传" gives the photo up: the screen answers RESULT_OK with an empty
 * HEADIMG, which clears the form's photo so a new one can be taken. "保存" keeps it (RESULT_OK
 * with the same address in HEADIMG); back changes nothing.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;

public class RLHeaderActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_title;
    private ImageView img_head;
    private TextView tv_change;
    private TextView tv_save;

    private String headUrl;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_header);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        img_head = findViewById(R.id.img_head);
        tv_change = findViewById(R.id.tv_change);
        tv_save = findViewById(R.id.tv_save);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        tv_title.setText("门头照片");
        tv_change.setText("重新上传");
        headUrl = getIntent().getStringExtra("HEAD_URL");
        if (!StringUtil.isNullOrEmpty(headUrl)) {
            Glide.with(this).load(headUrl).into(img_head);
        }
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change || id == R.id.tv_save) {
            Intent data = new Intent();
            data.putExtra("HEADIMG", id == R.id.tv_change ? "" : headUrl);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
