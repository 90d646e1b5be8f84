/*
 * The user's profile, opened from the "我的" header (which reloads itself when this screen
 * closes). The profile is read from the server (getPersionInfo): picture, phone and real name are
 * shown, nickname, signature, sex, birthday, job and address can be changed. The job is chosen on
 * ZYActivity, which stores it itself, so the profile is read again when it answers RESULT_OK and
 * shows the new job, while the other fields keep what the user typed.
 * "保存" sends the edited fields (reqPerInfo); an empty nickname is refused. On success the screen
 * answers RESULT_OK and closes.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.UserInfoEntity;
import com.sydavan.yunkufang.ui.contract.PersionInfoContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.PersionInfoPstImpl;

import java.util.Calendar;
import java.util.Locale;

/**
 * Loads the profile through the presenter once the views are set up, and fills the form from the
 * first answer that succeeds. Later answers, such as the reload after a job is chosen, only
 * refresh the job text, because info is then set and the method returns early. Clicks drive the
 * birthday picker, the job screen and the save request. Saving sends what the form fields hold
 * now, not the stored entity, and the progress dialog opened before the request is closed in
 * getPerInfoCode.
 */
public class PersionInfoActivity extends BaseActivity<PersionInfoPstImpl> implements PersionInfoContract.PersionInfoView, View.OnClickListener {
    /**
     * Request code of the job screen; onActivityResult reloads the profile only for this code
     * together with RESULT_OK.
     */
    private static final int JOB_CODE = 21;

    private TextView tv_back;
    private TextView tv_save;
    private ImageView img_head;
    private TextView tv_mobile;
    private TextView tv_realname;
    private EditText et_nickname;
    private EditText et_signature;
    private RadioButton rb_man;
    private RadioButton rb_woman;
    private TextView tv_birthday;
    private TextView tv_job;
    private EditText et_address;

    /**
     * The first profile answer that succeeded; null until then. Once set, it marks the form as
     * filled, so reloads do not overwrite what the user typed.
     */
    private UserInfoEntity info;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_persioninfo);
        tv_back = findViewById(R.id.tv_back);
        tv_save = findViewById(R.id.tv_save);
        img_head = findViewById(R.id.img_head);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_realname = findViewById(R.id.tv_realname);
        et_nickname = findViewById(R.id.et_nickname);
        et_signature = findViewById(R.id.et_signature);
        rb_man = findViewById(R.id.rb_man);
        rb_woman = findViewById(R.id.rb_woman);
        tv_birthday = findViewById(R.id.tv_birthday);
        tv_job = findViewById(R.id.tv_job);
        et_address = findViewById(R.id.et_address);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.getPersionInfo();
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_job.setOnClickListener(this);
    }

    @Override
    protected PersionInfoPstImpl createPresenter() {
        return new PersionInfoPstImpl();
    }

    /**
     * Maps null to an empty string for the text fields.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void showPersionInfo(int code, UserInfoEntity userInfoEntity) {
        // A failed answer leaves the whole form as it was, the job included, and only shows a
        // toast.
        if (code != 0 || userInfoEntity == null) {
            new ToastUtil(this, "个人信息获取失败").show();
            return;
        }
        // The job is set before the early return, so the reload after ZYActivity answers shows the
        // new job while the edited fields stay untouched.
        tv_job.setText(text(userInfoEntity.job));
        if (info != null) {
            return;
        }
        info = userInfoEntity;
        if (!StringUtil.isNullOrEmpty(info.avatar_url)) {
            Glide.with(this).load(info.avatar_url).into(img_head);
        }
        tv_mobile.setText(StringUtil.isNullOrEmpty(info.mobile) ? "" : StringUtil.phoneNum(info.mobile));
        tv_realname.setText(StringUtil.isNullOrEmpty(info.realname) ? "未实名" : info.realname);
        et_nickname.setText(text(info.nickname));
        et_signature.setText(text(info.signature));
        // Sex may arrive as a code ("1" or "2") or as 男/女. Any other value unchecks both buttons,
        // and a save then sends "0".
        rb_man.setChecked("1".equals(info.sex) || "男".equals(info.sex));
        rb_woman.setChecked("2".equals(info.sex) || "女".equals(info.sex));
        tv_birthday.setText(text(info.birthday));
        et_address.setText(text(info.address));
    }

    @Override
    public void getPerInfoCode(int code) {
        // The dialog is closed on both outcomes; on failure the screen stays open with the edits
        // kept.
        CustomProgress.closePD(this);
        if (code == 0) {
            new ToastUtil(this, "保存成功").show();
            setResult(RESULT_OK);
            finish();
        } else {
            new ToastUtil(this, "保存失败").show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_job) {
            startActivityForResult(new Intent(this, ZYActivity.class), JOB_CODE);
        } else if (id == R.id.tv_birthday) {
            // The picker always opens on 1 January 1990, not on the shown birthday; Calendar
            // months count from 0, so 0 is January.
            Calendar c = Calendar.getInstance();
            c.set(1990, 0, 1);
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months also count from 0, hence month + 1, and Locale.ROOT keeps
                    // ASCII digits. For example, year 1990, month 0, day 5 gives "1990-01-05".
                    tv_birthday.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.tv_save) {
            // Only the nickname is required; because it is trimmed, a nickname of spaces alone is
            // refused.
            String nickname = et_nickname.getText().toString().trim();
            if (StringUtil.isNullOrEmpty(nickname)) {
                new ToastUtil(this, "昵称不能为空").show();
                return;
            }
            // If neither button is checked the code is "0"; a checked man button takes precedence
            // over the woman button.
            String sex = rb_man.isChecked() ? "1" : rb_woman.isChecked() ? "2" : "0";
            CustomProgress.showNoBack(this, "请稍后", null);
            // Birthday and job are sent as their TextViews show them, untrimmed and possibly
            // empty; the other text fields are trimmed.
            mPresenter.reqPerInfo(nickname, et_signature.getText().toString().trim(), sex,
                    tv_birthday.getText().toString(), tv_job.getText().toString(), et_address.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer from the job screen reloads the profile; a cancelled choice leaves the
        // job text unchanged.
        if (requestCode == JOB_CODE && resultCode == RESULT_OK) {
            mPresenter.getPersionInfo();
        }
    }
}
