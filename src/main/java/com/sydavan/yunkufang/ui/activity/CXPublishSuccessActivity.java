/*
 * Result screen after an innovation project was published or resubmitted: it names the project
 * (extra projectName) and says it waits for review. "查看我的项目" opens the project records
 * (XMJLActivity); that button, "完成" and back all answer RESULT_OK, which the resubmit screen
 * waits for to close itself.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;

public class CXPublishSuccessActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout linear;
    TextView tv_back;
    TextView tv_title;
    TextView tv_result;
    TextView tv_tips;
    TextView tv_first;
    TextView tv_second;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_result_page);
        linear = findViewById(R.id.linear);
        tv_back = findViewById(R.id.tv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_result = findViewById(R.id.tv_result);
        tv_tips = findViewById(R.id.tv_tips);
        tv_first = findViewById(R.id.tv_first);
        tv_second = findViewById(R.id.tv_second);
    }

    @Override
    protected void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(lp);
        String name = getIntent().getStringExtra("projectName");
        tv_title.setText("发布项目");
        tv_result.setText("提交成功");
        tv_tips.setText((StringUtil.isNullOrEmpty(name) ? "您的项目" : "项目《" + name + "》")
                + "已提交，请等待审核");
        tv_first.setText("查看我的项目");
        tv_second.setText("完成");
        tv_second.setVisibility(View.VISIBLE);
        setResult(RESULT_OK);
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
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_first) {
            startActivity(new Intent(this, XMJLActivity.class));
        }
        finish();
    }
}
