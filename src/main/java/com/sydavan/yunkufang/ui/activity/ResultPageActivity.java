/*
 * Base of the result screens drawn in activity_result_page (a title bar with back, the result, a
 * line of tips, a first button and a second one that stays hidden unless given a text). The
 * subclass fills the page with show in initView; any button, and back, closes the screen after
 * onButton has run with the tapped view's id.
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;

public abstract class ResultPageActivity<P extends BasePresenter> extends BaseActivity<P> implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_title;
    private TextView tv_result;
    private TextView tv_tips;
    private TextView tv_first;
    private TextView tv_second;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_result_page);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_result = findViewById(R.id.tv_result);
        tv_tips = findViewById(R.id.tv_tips);
        tv_first = findViewById(R.id.tv_first);
        tv_second = findViewById(R.id.tv_second);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
    }

    /**
     * Fills the page; a null second leaves the second button hidden.
     */
    protected void show(String title, String result, String tips, String first, String second) {
        tv_title.setText(title);
        tv_result.setText(result);
        tv_tips.setText(tips);
        tv_first.setText(first);
        if (second != null) {
            tv_second.setText(second);
            tv_second.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_first.setOnClickListener(this);
        tv_second.setOnClickListener(this);
    }

    @Override
    protected P createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        onButton(v.getId());
        finish();
    }

    /**
     * Runs before the screen closes, with the id of the tapped view (tv_back, tv_first or
     * tv_second).
     */
    protected void onButton(int id) {
    }
}
