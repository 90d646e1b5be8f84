/*
 * Sets the store's business hours (opened from the store settings with STORE_ID). The opening
 * and closing times are picked with time dialogs (09:00 and 22:00 at first); "保存" checks that
 * the store opens before it closes, takes an operate token and stores "HH:mm-HH:mm" as the
 * store's hours (setstore type "2"). On success the screen answers RESULT_OK so the settings
 * reload.
 */
package com.sydavan.yunkufang.ui.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.YYInfoContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.YYInfoPstImpl;

import java.util.Locale;

/**
 * The save button starts a two-step presenter chain: getToken answers in getTokenInfo, which sends
 * the hours, and the server's answer comes back in getSetInfo.
 */
public class YYInfoActivity extends BaseActivity<YYInfoPstImpl> implements YYInfoContract.YYInfoView, View.OnClickListener {
    /**
     * setstore type of the business hours.
     */
    private static final String TYPE_HOURS = "2";

    private TextView tv_back;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_save;

    private String storeId;
    /**
     * Minutes after midnight.
     */
    private int start = 9 * 60;
    /**
     * Minutes after midnight, so 22 * 60 = 1320 shows as "22:00".
     */
    private int end = 22 * 60;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_yyinfo);
        tv_back = findViewById(R.id.tv_back);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_save = findViewById(R.id.tv_save);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        // If STORE_ID is missing this is null and is sent unchanged with the request.
        storeId = getIntent().getStringExtra("STORE_ID");
        showTimes();
    }

    @Override
    protected void doAfterInitView() {
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    protected YYInfoPstImpl createPresenter() {
        return new YYInfoPstImpl();
    }

    private static String hhmm(int minutes) {
        // Splits minutes into hours and minutes, e.g. 570 gives 9 and 30, so "09:30"; Locale.ROOT
        // keeps ASCII digits in the text sent to the server.
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private void showTimes() {
        tv_start_time.setText(hhmm(start));
        tv_end_time.setText(hhmm(end));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_start_time || id == R.id.tv_end_time) {
            final boolean isStart = id == R.id.tv_start_time;
            // The dialog opens at the time already chosen for the tapped field.
            int value = isStart ? start : end;
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    if (isStart) {
                        // The dialog is 24-hour (last argument true), so 18:45 is stored as 1125.
                        start = hourOfDay * 60 + minute;
                    } else {
                        end = hourOfDay * 60 + minute;
                    }
                    showTimes();
                }
            }, value / 60, value % 60, true).show();
        } else if (id == R.id.tv_save) {
            // Equal times are refused too, and so are hours past midnight such as 22:00 to 02:00,
            // since end would be below start.
            if (start >= end) {
                new ToastUtil(this, "开始时间须早于结束时间").show();
                return;
            }
            // The progress dialog stays up until getTokenInfo gets no token or getSetInfo answers.
            CustomProgress.showNoBack(this, "请稍后", null);
            mPresenter.getToken();
        }
    }

    @Override
    public void getTokenInfo(TokenEntity tokenEntity) {
        // Without a token only the dialog closes; no message is shown.
        if (tokenEntity == null) {
            CustomProgress.closePD(this);
            return;
        }
        // Reads start and end when the token arrives and sends them as one "HH:mm-HH:mm" value,
        // e.g. "09:00-22:00".
        mPresenter.reqSetYY(storeId, TYPE_HOURS, tokenEntity.operate_token, hhmm(start) + "-" + hhmm(end));
    }

    @Override
    public void getSetInfo(int code, String mess) {
        CustomProgress.closePD(this);
        // On any other code only the progress dialog closes and the screen stays open.
        if (code == 0) {
            new ToastUtil(this, "保存成功").show();
            // The result is set before finish so the settings screen sees RESULT_OK and reloads.
            setResult(RESULT_OK);
            finish();
        }
    }
}
