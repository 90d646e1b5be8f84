/*
 * Shows the app's about screen: the installed version, whether a newer release exists, a remote
 * image, and rows that open web pages or start an update download. During initView the presenter
 * is asked for update info, and the reply comes back through getAppUpdateInfo. That method stores
 * the AppEntity and rewrites tv_version_update and the red dot. onClick later reads that label and
 * the stored AppEntity to decide whether to start UpdateVersion.downLoad, so the update row only
 * works once a reply has arrived. The view fields are filled by ButterKnife.bind in
 * doBeforeInitView, before initView touches them.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.update.UpdateVersion;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.ui.contract.GYContract;
import com.sydavan.yunkufang.ui.presenter.GYPstImpl;

public class GYActivity extends BaseActivity<GYPstImpl> implements GYContract.GYView,View.OnClickListener{
    RelativeLayout relative1;
    RelativeLayout relative2;
    RelativeLayout relative3;
    RelativeLayout relative_yszc;
    TextView tv_version;
    ImageView img_back;
    TextView tv_version_update;
    ImageView img_red;
    LinearLayout linear;
    ImageView img_twocode;
    /**
     * Single shared-preferences helper instance; it is only used to reset the first-update value
     * before a download starts.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_gy);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Adds a top margin equal to getStatusBarHeight so the header row sits below the status
        // bar; the cast assumes linear's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        layoutParams.setMargins(0,getStatusBarHeight(this),0,0);
        linear.setLayoutParams(layoutParams);
        // Concatenating with an empty string turns whatever getASVersionName returns into text,
        // including a null.
        tv_version.setText(""+ Tools.getASVersionName());
        // The result is delivered asynchronously to getAppUpdateInfo; until then appEntity stays
        // null.
        mPresenter.reqAppUpdate("2");
    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected void initListener() {
        Glide.with(this)
                .asBitmap()
                .load("https://cdn.shopapp.example/app/dowload.jpg")
                .into(img_twocode);
    }

    @Override
    protected GYPstImpl createPresenter() {
        return new GYPstImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative1:
                // getAppUpdateInfo sets this label to a text containing this substring only when
                // the server version is not newer, so this short-circuits the download.
                if (tv_version_update.getText().toString().contains("最新版")){
                    new ToastUtil(this,"当前是最新版本").show();
                    return;
                }
                if (appEntity == null) {
                    return;
                }
                if (updateVersion == null) {
                    updateVersion = new UpdateVersion();
                }
                mSh.setFirstUpdateInto(0);
                // Every argument comes from the AppEntity stored by getAppUpdateInfo, so this
                // branch depends on that reply having been received.
                updateVersion.downLoad(this,appEntity.isforce,appEntity.intro,
                        appEntity.down_url,appEntity.app_url,appEntity.version);
                break;
            case R.id.relative2:
                Intent intent = new Intent(this,MyWebViewActivity.class);
                intent.putExtra("URL","https://m.shopapp.example/service");
                startActivity(intent);
                break;
            case R.id.relative3:
                Intent intent1 = new Intent(this,MyWebViewActivity.class);
                intent1.putExtra("URL","https://m.shopapp.example/userAgree");
                startActivity(intent1);
                break;
            case R.id.relative4:
                Intent intent2 = new Intent(this,MyWebViewActivity.class);
                intent2.putExtra("URL","https://m.shopapp.example/about");
                startActivity(intent2);
                break;
            case R.id.relative_yszc:
               // The privacy page opens in X5WebViewActivity, while the other pages are passed to
               // MyWebViewActivity through the "URL" extra.
               X5WebViewActivity.startMyPj(this,false,"https://m.shopapp.example/privacy");
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Latest update info from the presenter, replaced only by a non-null flag-0 reply.
     */
    AppEntity appEntity;
    private UpdateVersion updateVersion;
    @Override
    public void getAppUpdateInfo(int flag,AppEntity appEntity) {
        // Only flag 0 changes the screen; any other flag leaves the label and red dot as they
        // were.
        switch (flag){
            case 0:
                if (appEntity==null){
                    break;
                }
                this.appEntity = appEntity;
                // versions are compared part by part (Tools.versionDigits)
                String serString = Tools.versionDigits(appEntity.version);
                String locString = Tools.versionDigits(Tools.getASVersionName());
                // Example: server "2.1.0" is above local "2.0.9", which shows the red dot and the
                // update text; equal versions hide the dot.
                long serLong = Long.parseLong(serString);
                long locLong = Long.parseLong(locString);
                if (serLong<=locLong){
                    img_red.setVisibility(View.GONE);
                    tv_version_update.setText("已是最新版本");
                }else {
                    img_red.setVisibility(View.VISIBLE);
                    tv_version_update.setText("更新至新版");
                }
                break;
        }
    }

}
