/*
 * Result screen after an innovation project was published or resubmitted: it names the project
 * (extra projectName) and says it waits for review. "查看我的项目" opens the project records
 * (XMJLActivity); that button, "完成" and back all answer RESULT_OK, which the resubmit screen
 * waits for to close itself.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.StringUtil;

public class CXPublishSuccessActivity extends ResultPageActivity<BasePresenter> {

    @Override
    protected void initView() {
        super.initView();
        String name = getIntent().getStringExtra("projectName");
        show("发布项目", "提交成功",
                (StringUtil.isNullOrEmpty(name) ? "您的项目" : "项目《" + name + "》") + "已提交，请等待审核",
                "查看我的项目", "完成");
        setResult(RESULT_OK);
    }

    @Override
    protected void onButton(int id) {
        if (id == R.id.tv_first) {
            startActivity(new Intent(this, XMJLActivity.class));
        }
    }
}
