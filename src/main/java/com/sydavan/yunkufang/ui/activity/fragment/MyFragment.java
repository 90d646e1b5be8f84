/*
 * Runs the personal-centre tab. It first fills the header from values cached in SharePrefHelper,
 * then replaces them with server data when the presenter calls the MyContract.MyView methods.
 * Lifecycle hooks send the presenter requests: doAfterInitView, onHiddenChanged, onResume and
 * onActivityResult. getMyInfo, getShopInfo and getAppUpdateInfo update the icons and the shared
 * fields store_id, shopStatus, bans_status, my_num, phone and entity. onClick reads those fields
 * when it builds intents, so what each screen receives depends on which callbacks have already
 * run. A status of 5010 in any callback wipes the prefs, starts the one-key login setup and
 * finishes the host activity one second later.
 */
package com.sydavan.yunkufang.ui.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseFragment;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.AppEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.MainEntity;
import com.sydavan.yunkufang.modle.entity.MineCXEntity;
import com.sydavan.yunkufang.modle.entity.MsgStateEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.MyShopEntity;
import com.sydavan.yunkufang.modle.entity.YQMEntity;
import com.sydavan.yunkufang.ui.activity.CXAccountActivity;
import com.sydavan.yunkufang.ui.activity.FBActivity;
import com.sydavan.yunkufang.ui.activity.HelpCenterActivity;
import com.sydavan.yunkufang.ui.activity.JXQActivity;
import com.sydavan.yunkufang.ui.activity.JYJLActivity;
import com.sydavan.yunkufang.ui.activity.MYZDActivity;
import com.sydavan.yunkufang.ui.activity.MineCoolAnswerActivity;
import com.sydavan.yunkufang.ui.activity.MsgActivity;
import com.sydavan.yunkufang.ui.activity.MyAddrGLActivity;
import com.sydavan.yunkufang.ui.activity.MyJBActivity;
import com.sydavan.yunkufang.ui.activity.MyGQActivity;
import com.sydavan.yunkufang.ui.activity.MyTHQActivity;
import com.sydavan.yunkufang.ui.activity.MyTHQZActivity;
import com.sydavan.yunkufang.ui.activity.MyTJActivity;
import com.sydavan.yunkufang.ui.activity.MyZSAActivity;
import com.sydavan.yunkufang.ui.activity.MyZSActivity;
import com.sydavan.yunkufang.ui.activity.PersionInfoActivity;
import com.sydavan.yunkufang.ui.activity.SCActivity;
import com.sydavan.yunkufang.ui.activity.SetActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.sydavan.yunkufang.ui.activity.XMJLActivity;
import com.sydavan.yunkufang.ui.activity.ZCGLActivity;
import com.sydavan.yunkufang.ui.activity.ZZPhoneActivity;
import com.sydavan.yunkufang.ui.contract.MyContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.MyPstImpl;
import com.sydavan.yunkufang.ui.weiget.MLImageView;
import com.sydavan.yunkufang.ui.weiget.OneLogUi;

import java.util.Calendar;
import java.util.List;

/**
 * Serves three roles: the presenter's view, the click listener for every bound tile, and the
 * listener that OneLogUi reports to through onSucCallBack.
 */
public class MyFragment extends BaseFragment<MyPstImpl> implements MyContract.MyView, View.OnClickListener, OneLogUi.OnOneLogListener {

    /**
     * Text form of entity.centre.my_num from the last successful getMyInfo. It is null until that
     * call succeeds.
     */
    private String my_num;
    /**
     * Mobile number from the last successful getMyInfo. It is sent with my_num to the page opened
     * by a rela_myhy tap.
     */
    private String phone;

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    protected void initView(View view) {
        // Moves linear down by the value getStatusBarHeight returns, so the header sits below the
        // status bar. The cast requires linear's parent to be a RelativeLayout; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        linearParams.setMargins(0, getStatusBarHeight(getActivity()), 0, 0);
        linear.setLayoutParams(linearParams);
        // Every other method reads mSh, so it must be assigned before any of them runs.
        mSh = SharePrefHelper.getInstance();
    }

    @Override
    protected void doAfterInitView() {
        // Fills the header from cached prefs before any network reply. If either the id or the
        // token is missing, the login hint shows; otherwise the stored avatar, name and phone fill
        // the header.
        if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
            tv_log_ts.setVisibility(View.VISIBLE);
            rela_log_info.setVisibility(View.GONE);
        } else {
            tv_log_ts.setVisibility(View.GONE);
            rela_log_info.setVisibility(View.VISIBLE);
            // With no stored avatar URL the bundled user_head drawable is shown; otherwise Glide
            // loads the URL as a bitmap into image.
            if (StringUtil.isNullOrEmpty(mSh.getUserUrl())) {
                image.setImageResource(R.drawable.user_head);

            } else {
                Glide.with(getActivity()).asBitmap().load(mSh.getUserUrl()).into(image);
            }
            tv_name.setText(mSh.getUserName());
            tv_phone.setText(mSh.getPhone());
        }
        mSh = SharePrefHelper.getInstance();
        // Starts the version check whose answer arrives in getAppUpdateInfo.
        mPresenter.reqAppUpdate("2");
    }

    RelativeLayout relativeLayout1;
    RelativeLayout relative61;
    RelativeLayout relativeLayout3;
    RelativeLayout relativeLayout4;
    RelativeLayout relativeLayout5;
    RelativeLayout relativeLayout6;
    RelativeLayout relativeLayout7;
    RelativeLayout relative8;
    RelativeLayout relative_dp_sk;
    RelativeLayout relative81;
    RelativeLayout rela_yqyj;
    RelativeLayout rela_wdkd;
    ImageView img_setting;
    MLImageView image;
    TextView tv_log_ts;
    ImageView img_news;
    RelativeLayout rela_log_info;
    TextView tv_name;
    TextView tv_phone;
    RelativeLayout rela_msg;
    RelativeLayout rela_zcgl;
    RelativeLayout rela_jyjl;
    RelativeLayout rela_myhy;
    LinearLayout ll_InnovationViewTwo;
    RelativeLayout rlInnovation;
    RelativeLayout rlInnovationProjectRecord;
    RelativeLayout rl_cxdd;
    RelativeLayout rl_cxzh;
    TextView tv_cxdd;
    TextView tv_cxzh;
    RelativeLayout rlInnovationDist;
    RelativeLayout rlInnovationVoucher;
    RelativeLayout rlInnovationAccount;
    TextView tvInnovationProjectRecord;
    TextView tvInnovationDist;
    TextView tvInnovationVoucher;
    TextView tvInnovationAccount;
    LinearLayout linear;
    ImageView img_sign;

    /**
     * Becomes true once getMyInfo succeeds with a status other than 5010.
     */
    boolean isFirstVisible;

    @Override
    protected void initListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refreshes only when the fragment becomes visible again (hidden is false); hiding it
        // sends no request.
        if (!hidden) {
            mPresenter.reqMyInfo();
            mPresenter.reqAppUpdate("2");
        }
    }


    /**
     * Preferences helper that supplies the login state and the cached profile: id, token, name,
     * phone, avatar URL, location and invite code.
     */
    SharePrefHelper mSh;

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the profile whenever a user id is stored, so the header and the fields the
        // entries hand on come from the server; a visitor keeps the login hint.
        if (!StringUtil.isNullOrEmpty(mSh.getUserId())) {
            mPresenter.reqMyInfo();
        }
    }

    @Override
    protected MyPstImpl createPresenter() {
        // All requests in this class go through mPresenter, which has this type.
        return new MyPstImpl();
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain every id the ViewBinder looks up, because each lookup is
        // required.
        return R.layout.fragment_my;
    }

    @Override
    public void setBundle(Bundle bundle) {

    }

    @Override
    public void showData(int flag, MsgStateEntity stateEntity, int status) {
        // Flags 0 and 1 do the same thing, and both act only when status is 5010. Any other flag
        // or status leaves the screen unchanged.
        switch (flag) {
            case 0:
                // Clearing the prefs first means every later login check finds no id or token;
                // setFirstUpdateInto(1) runs after the clear, so its value survives. The progress
                // dialog blocks the back key while OneLogUi prepares login.
                if (status == 5010) {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    // handleMessage runs on the main thread 1000 ms later and calls getActivity()
                    // at that moment, so the fragment must still be attached when it fires.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(getActivity());
                            getActivity().finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1:
                if (status == 5010) {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(getActivity());
                            getActivity().finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }
    }

    /**
     * This callback and the next one do nothing, so presenter results for them leave the screen
     * unchanged.
     */
    @Override
    public void getUserInfo(int flag, MainEntity entity) {

    }

    @Override
    public void getDJHYNum(int flag, DJNUMEntity entity) {

    }

    @Override
    public void getAppUpdateInfo(int state, AppEntity eo) {
        // Only state 0 is handled; any other state leaves the setting icon as it is.
        if (state == 0) {
            // Compares versions part by part (Tools.versionDigits) as longs. Example: server
            // 2.1.0 is above local 2.0.9 and selects setting_hover, while an equal or lower server
            // value keeps the plain setting icon.
            // Long.parseLong throws NumberFormatException if any non-digit remains.
            String st = Tools.versionDigits(eo.version);
            String tstS = Tools.getASVersionName();
            tstS = Tools.versionDigits(tstS);
            long stl = Long.parseLong(st);
            long tstSl = Long.parseLong(tstS);
            if (stl <= tstSl) {
                img_setting.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.setting));
            } else {
                img_setting.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.setting_hover));
            }
        }
    }

    @Override
    public void getShopInfo(int flag, MyShopEntity myShopEntity) {
        // Updates store_id and shopStatus only for flag 0 with a non-null entity. shopStatus
        // becomes true only when status is "1", and status must be non-null for equals to run.
        if (flag == 0 && myShopEntity != null) {
            store_id = myShopEntity.store_id;
            if (myShopEntity.status.equals("1")) {
                shopStatus = true;
            } else {
                shopStatus = false;
            }
        }
    }

    /**
     * The invite-code and CX callbacks also do nothing here.
     */
    @Override
    public void getYQM(int flag, YQMEntity yqmEntity) {

    }

    @Override
    public void getCX(int flag, MineCXEntity cxEntity) {

    }

    private List<String> cxEntityList;

    /**
     * Flag 0 carries profile data and flag 1 a failure. In both, status 5010 runs the same
     * reset-and-finish sequence as showData.
     */
    @Override
    public void getMyInfo(int flag, MyInfoEntity entity, int status) {
        switch (flag) {
            case 0:
                if (status != 5010) {
                    // Stored so a rela_yqyj tap can tell whether a profile has loaded.
                    this.entity = entity;
                    isFirstVisible = true;
                    // Login state comes from prefs, not from the response: if the id or token is
                    // missing, the login hint shows even though data arrived.
                    if (StringUtil.isNullOrEmpty(mSh.getUserId()) || StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                        tv_log_ts.setVisibility(View.VISIBLE);
                        rela_log_info.setVisibility(View.GONE);
                    } else {
                        /**
                         *签到
                         */
                        if (entity.user != null){
                            // is_sign 0 shows the signin icon; any other value shows signin_hover.
                            img_sign.setImageResource(entity.user.is_sign == 0 ? R.drawable.signin : R.drawable.signin_hover);
                        }

                        if (entity.store != null){
                            bans_status = entity.store.bans_status;
                            store_id = entity.store.store_id;
                            // Here shopStatus follows store.is_auth == 1, while getShopInfo
                            // derives it from status "1". Whichever callback runs last decides the
                            // value sent in click extras.
                            if (entity.store.is_auth == 1) {
                                shopStatus = true;
                            } else {
                                shopStatus = false;
                            }
                        }
                        tv_log_ts.setVisibility(View.GONE);
                        rela_log_info.setVisibility(View.VISIBLE);
                        // The avatar, name and mobile lines read entity.user only when user is
                        // present. An empty avatar URL keeps the current image.
                        if (entity.user != null) {
                            if (!StringUtil.isNullOrEmpty(entity.user.avatar_url)) {
                                Glide.with(getActivity()).load(entity.user.avatar_url).placeholder(R.drawable.zw_logo).into(image);
                            }
                            tv_name.setText(entity.user.nickname);
                            tv_phone.setText(entity.user.mobile);
                            phone = entity.user.mobile;
                        }
                    }
                    // centre is optional: without it, my_num and the news icon keep their previous
                    // values. is_tips 0 and 1 pick the plain or hover icon; other values change
                    // nothing.
                    if (entity.centre != null) {
                        // Concatenating an empty string turns the number into text for the URL
                        // built on a rela_myhy tap.
                        my_num = entity.centre.my_num + "";
                        switch (entity.centre.is_tips) {
                            case 0:
                                img_news.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mynews));
                                break;
                            case 1:
                                img_news.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mynews_hover));
                                break;
                        }
                    }
                } else {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(getActivity());
                            getActivity().finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
            case 1:
                // A failed load always falls back to the logged-out header, whatever the prefs
                // hold.
                if (status != 5010) {
                    tv_log_ts.setVisibility(View.VISIBLE);
                    rela_log_info.setVisibility(View.GONE);
                } else {
                    mSh.clear();
                    mSh.setFirstUpdateInto(1);
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            CustomProgress.closePD(getActivity());
                            getActivity().finish();
                        }
                    }.sendEmptyMessageDelayed(0, 1000);
                }
                break;
        }

    }

    /**
     * Shows rl for a positive count and hides it for zero or a negative count. For example, num 3
     * gives VISIBLE and num 0 gives GONE.
     */
    private void showView(RelativeLayout rl, int num) {
        if (num > 0) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
    }

    /**
     * Last profile from a successful getMyInfo; null until one succeeds.
     */
    MyInfoEntity entity;
    /**
     * Set by getShopInfo or getMyInfo. It is null before either succeeds, and that null is what
     * the intent extras then carry.
     */
    private String store_id;
    private boolean shopStatus;
    /**
     * Taken from entity.store and 0 until set. It is sent as BANSTATUS and to the shop page.
     */
    private int bans_status;
    int is_auth = -1;

    /**
     * Time in milliseconds of the last accepted img_sign tap. Starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        // Two login gates appear below. Some cases start login only when the id and token are both
        // empty; others continue only when both are present. If only one of the two is stored, the
        // first kind opens the feature and the second kind starts login. Most cases also need
        // Tools.isNetWork to be true and otherwise show a poor-signal toast.
        switch (v.getId()) {
            case R.id.image:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent perIntent = new Intent(getActivity(), PersionInfoActivity.class);
                        // Uses request code 20323, so onActivityResult reloads the profile when
                        // the user returns.
                        startActivityForResult(perIntent, 20323);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.img_setting:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent intent = new Intent(getActivity(), SetActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.img_sign:
                // Drops taps that come within MIN_CLICK_DELAY_TIME of the last accepted one. With
                // lastClickTime 4000, a tap at 4600 gives 600, which is not above 1000, so it is
                // ignored. A tap at 5200 passes and becomes the new lastClickTime. This case has
                // no login or network check.
                long mCurrentMillis = Calendar.getInstance().getTimeInMillis();
                if (mCurrentMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = mCurrentMillis;
                    Intent qdIntent = new Intent(getActivity(), MyZSActivity.class);
                    // Uses the same 20323 code as the avatar, so returning calls reqMyInfo and
                    // updates the sign icon.
                    startActivityForResult(qdIntent, 20323);
                }
                break;
            case R.id.rela_addrgl:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent rmbIntent = new Intent(getActivity(), MyAddrGLActivity.class);
                        rmbIntent.putExtra("FLAG",2);
                        getActivity().startActivity(rmbIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.rela_jyjl:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent codeIntent = new Intent(getActivity(), JYJLActivity.class);
                        // store_id and shopStatus hold whatever the latest shop or profile
                        // callback stored; before one arrives they are null and false.
                        codeIntent.putExtra("SOTREID", store_id);
                        codeIntent.putExtra("STORESTATUS", shopStatus);
                        getActivity().startActivity(codeIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.rela_msg:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent perIntent = new Intent(getActivity(), MsgActivity.class);
                        perIntent.putExtra("SOTREID", store_id);
                        perIntent.putExtra("STORESTATUS", shopStatus);
                        // With MSG_CODE, returning calls mPresenter.isNoReadMsg().
                        startActivityForResult(perIntent, MSG_CODE);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.rela_myhy:
                if (StringUtil.isNullOrEmpty(mSh.getUserId()) && StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    // There is no network check here. The page URL includes my_num and phone from
                    // the last getMyInfo.
                    if (my_num != null && phone != null) {
                        String url = "https://m.shop.example/my_aggrement?my_num=" + my_num + "&phone=" + phone + "&unbind=0";
                        X5WebViewActivity.hyShare(getActivity(), my_num, phone, url);
                    }
                }
                break;
            case R.id.rela_wdkd:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent answerIntent = new Intent(getActivity(), MineCoolAnswerActivity.class);
                        getActivity().startActivity(answerIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.rela_wdkd1:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent intent = new Intent(getActivity(), MyJBActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.rela_yqyj:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    // Does nothing while entity is null, that is, until a profile has loaded. The
                    // invite code comes from prefs, not from entity.
                    if (entity != null) {
                        String url = "https://m.shop.example/activity1/index?unbind=2&inviteCode=" + mSh.getHbYqm();
                        X5WebViewActivity.yqhtml(getActivity(), mSh.getHbYqm(), url);
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.rela_zcgl:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent zcIntent = new Intent(getActivity(), ZCGLActivity.class);
                        zcIntent.putExtra("SHOPID", store_id);
                        zcIntent.putExtra("STORESTATUS", shopStatus);
                        // Unlike the other store screens, this one also receives bans_status.
                        zcIntent.putExtra("BANSTATUS",bans_status);
                        getActivity().startActivity(zcIntent);

                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.relative1://我的店铺
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    // The token goes into the page URL, and no network check runs before the web
                    // view opens.
                    String url = "https://m.shop.example/new_my_dp?token=" + mSh.getUserToken();
                    X5WebViewActivity.startMyShopEdit(getActivity(), url, false,store_id,bans_status);
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative2:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent rmbIntent = new Intent(getActivity(), MyGQActivity.class);
                        getActivity().startActivity(rmbIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative3:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent rmbIntent = new Intent(getActivity(), MyTHQActivity.class);
                        getActivity().startActivity(rmbIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative4:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent rmbIntent = new Intent(getActivity(), MyZSAActivity.class);
                        rmbIntent.putExtra("SHOPID", store_id);
                        rmbIntent.putExtra("STORESTATUS", shopStatus);
                        rmbIntent.putExtra("FLAG",1);
                        getActivity().startActivity(rmbIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative5:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent zdIntent = new Intent(getActivity(), MYZDActivity.class);
                        getActivity().startActivity(zdIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative612:
                if (StringUtil.isNullOrEmpty(mSh.getUserId()) && StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent scIntent = new Intent(getActivity(), SCActivity.class);
                        getActivity().startActivity(scIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.relative65://评价
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    // The URL carries the token plus the latitude and longitude read from prefs.
                    String url = "https://m.shop.example/evaluation/unfinished?token=" + mSh.getUserToken() + "&lat=" + mSh.getLat() + "&lng=" + mSh.getLng();
                    X5WebViewActivity.startMyPj(getActivity(),false,url);
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative7:
                // Taps while logged in do nothing; this tile can only start the login flow.
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    // 已登录时不做处理
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.relative8:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent intenttj = new Intent(getActivity(), MyTJActivity.class);
                        getActivity().startActivity(intenttj);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.relative81://帮助中心
                // Needs no login, only a network connection.
                if (Tools.isNetWork(getActivity())) {
                    Intent helpIntent = new Intent(getActivity(), HelpCenterActivity.class);
                    getActivity().startActivity(helpIntent);
                } else {
                    new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                }
                break;
            case R.id.relative_dp_sk:
                if (StringUtil.isNullOrEmpty(mSh.getUserId()) && StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent skIntent = new Intent(getActivity(), ZZPhoneActivity.class);
                        // Sends the store id under key STOREID. rela_jyjl and rela_msg use
                        // SOTREID, and rela_zcgl and relative4 use SHOPID.
                        skIntent.putExtra("STOREID", store_id);
                        skIntent.putExtra("STORESTATUS", shopStatus);
                        getActivity().startActivity(skIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.relative_ptorder:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())){
                        String url = "https://m.shop.example/groupBooking/orderList?token=" + mSh.getUserToken();
                        X5WebViewActivity.startOrderBack(getActivity(), false,url,"拼团订单");
                    }else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;

            case R.id.relativefb:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent rmbIntent = new Intent(getActivity(), FBActivity.class);
                        getActivity().startActivity(rmbIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.tv_log_ts:
                // The login hint always starts one-key login; onSucCallBack closes the progress
                // dialog shown here.
                CustomProgress.showNoBack(getActivity(), "请稍后", null);
                OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                break;

            case R.id.rl_InnovationProjectRecord:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent proIntent = new Intent(getActivity(), XMJLActivity.class);
                        getActivity().startActivity(proIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.rl_InnovationDist:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent intent = new Intent(getActivity(), JXQActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.rl_InnovationVoucher:
                if (!StringUtil.isNullOrEmpty(mSh.getUserId()) && !StringUtil.isNullOrEmpty(mSh.getUserToken())) {
                    if (Tools.isNetWork(getActivity())) {
                        Intent answerIntent = new Intent(getActivity(), MyTHQZActivity.class);
                        getActivity().startActivity(answerIntent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                } else {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }
                break;
            case R.id.rl_InnovationAccount2:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                    CustomProgress.showNoBack(getActivity(), "请稍后", null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                } else {
                    if (Tools.isNetWork(getActivity())) {
                        Intent intent = new Intent(getActivity(), CXAccountActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        new ToastUtil(getActivity(), "呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.rl_cxdd:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())){
                    CustomProgress.showNoBack(getActivity(),"请稍后",null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }else {
                    if (Tools.isNetWork(getActivity())){
                        String url = "https://m.shop.example/innovate/orderList?token=" + mSh.getUserToken();
                        X5WebViewActivity.startOrderBack(getActivity(), false ,url,"创新订单");
                    }else {
                        new ToastUtil(getActivity(),"呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
            case R.id.rl_cxzh:
                if (StringUtil.isNullOrEmpty(mSh.getUserToken())&&StringUtil.isNullOrEmpty(mSh.getUserId())){
                    CustomProgress.showNoBack(getActivity(),"请稍后",null);
                    OneLogUi.getInstance(this).onekeyRegistConfig(getActivity());
                }else {
                    if (Tools.isNetWork(getActivity())){
                        // Opens the same CXAccountActivity as rl_InnovationAccount2, behind the
                        // same gate.
                        Intent intent = new Intent(getActivity(),CXAccountActivity.class);
                        getActivity().startActivity(intent);
                    }else {
                        new ToastUtil(getActivity(),"呃，网络信号不佳，请检查网络设置").show();
                    }
                }
                break;
        }
    }

    /**
     * Matches the request code that the rela_msg case uses for MsgActivity.
     */
    private static final int MSG_CODE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Decides only on requestCode. resultCode and data are ignored, so any return from those
        // screens, including a cancel, sends the request.
        switch (requestCode) {
            case MSG_CODE:
                mPresenter.isNoReadMsg();
                break;
            case 20323:
                mPresenter.reqMyInfo();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields and click listeners through MyFragment$$ViewBinder; the fields
        // stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }


    @Override
    public void onSucCallBack(int flag) {
        // Flags 1 and 2 from OneLogUi close the progress dialog opened before onekeyRegistConfig;
        // any other flag leaves it open.
        if (flag == 1 || flag == 2) {
            CustomProgress.closePD(getActivity());
        }
    }


}
