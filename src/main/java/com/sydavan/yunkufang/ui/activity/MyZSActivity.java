/*
 * The daily sign-in screen (opened from the home entry icons, the "我的" header and a push). It
 * shows how many days in a row the user has signed in, the reward of today's sign-in, the text the
 * server sends, and the sign-in calendar with the signed days marked. "签到" signs in (once a day;
 * a second tap only says so), after which the details are fetched again and the screen answers
 * RESULT_OK, so the "我的" page refreshes its sign-in icon. The switch turns the daily reminder
 * push on or off; if the server refuses, the switch goes back. All requests are keyed by the
 * user's invite code (MyZSPstImpl).
 */
package com.sydavan.yunkufang.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.FindPwdEntity;
import com.sydavan.yunkufang.modle.entity.QDEntity;
import com.sydavan.yunkufang.ui.contract.MyZSContract;
import com.sydavan.yunkufang.ui.presenter.MyZSPstImpl;

import java.util.ArrayList;
import java.util.List;

public class MyZSActivity extends BaseActivity<MyZSPstImpl> implements MyZSContract.MyZSView, View.OnClickListener {
    /**
     * reqQDDetail flags: the first load, and the reload after signing in.
     */
    private static final int LOAD_FIRST = 0;
    private static final int LOAD_AFTER_SIGN = 1;

    private TextView tv_back;
    private TextView tv_day_num;
    private TextView tv_reward;
    private TextView tv_content;
    private ImageView img_pic;
    private GridView gv_calendar;
    private TextView tv_sign;
    private Switch sw_push;

    private QDEntity entity;
    private final List<String> days = new ArrayList<>();
    private final List<String> signedDays = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    /**
     * True while the switch is set from the server's answer, so that no request is sent for it.
     */
    private boolean settingSwitch;

    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_myzs);
        tv_back = findViewById(R.id.tv_back);
        tv_day_num = findViewById(R.id.tv_day_num);
        tv_reward = findViewById(R.id.tv_reward);
        tv_content = findViewById(R.id.tv_content);
        img_pic = findViewById(R.id.img_pic);
        gv_calendar = findViewById(R.id.gv_calendar);
        tv_sign = findViewById(R.id.tv_sign);
        sw_push = findViewById(R.id.sw_push);
    }

    @Override
    protected void initView() {
        fitStatusBar(findViewById(R.id.linear));
        calendarAdapter = new CalendarAdapter();
        gv_calendar.setAdapter(calendarAdapter);
    }

    @Override
    protected void doAfterInitView() {
        mPresenter.reqQDDetail(LOAD_FIRST);
    }

    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        sw_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!settingSwitch) {
                    mPresenter.reqQDSet(isChecked ? "1" : "0");
                }
            }
        });
    }

    @Override
    protected MyZSPstImpl createPresenter() {
        return new MyZSPstImpl();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_sign) {
            if (entity != null && entity.is_sign == 1) {
                new ToastUtil(this, "今天已经签到过了").show();
            } else {
                tv_sign.setEnabled(false);
                mPresenter.reqQDOperate();
            }
        }
    }

    @Override
    public void getQDDetail(int code, QDEntity qdEntity, int type) {
        if (code != 0 || qdEntity == null) {
            return;
        }
        entity = qdEntity;
        tv_day_num.setText("已连续签到" + (StringUtil.isNullOrEmpty(qdEntity.day_num) ? "0" : qdEntity.day_num) + "天");
        tv_reward.setText(qdEntity.is_sign == 1 ? "今日已签到" : "今日签到可得" + qdEntity.reward);
        tv_content.setText(qdEntity.content == null ? "" : qdEntity.content);
        if (!StringUtil.isNullOrEmpty(qdEntity.pic)) {
            img_pic.setVisibility(View.VISIBLE);
            Glide.with(this).load(qdEntity.pic).into(img_pic);
        } else {
            img_pic.setVisibility(View.GONE);
        }
        tv_sign.setText(qdEntity.is_sign == 1 ? "已签到" : "签到");
        tv_sign.setEnabled(true);
        settingSwitch = true;
        sw_push.setChecked(qdEntity.is_push == 1);
        settingSwitch = false;
        days.clear();
        signedDays.clear();
        if (qdEntity.calendar != null) {
            days.addAll(qdEntity.calendar);
        }
        if (qdEntity.calendar_day != null) {
            signedDays.addAll(qdEntity.calendar_day);
        }
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void getQDOperate(int code, FindPwdEntity qdStateEntity) {
        tv_sign.setEnabled(true);
        if (code == 0) {
            String tips = qdStateEntity != null ? qdStateEntity.tips : null;
            new ToastUtil(this, StringUtil.isNullOrEmpty(tips) ? "签到成功" : tips).show();
            setResult(RESULT_OK);
            mPresenter.reqQDDetail(LOAD_AFTER_SIGN);
        }
    }

    @Override
    public void getQDSet(int code, FindPwdEntity qdStateEntity) {
        if (code == 0) {
            new ToastUtil(this, sw_push.isChecked() ? "已开启签到提醒" : "已关闭签到提醒").show();
        } else {
            settingSwitch = true;
            sw_push.setChecked(!sw_push.isChecked());
            settingSwitch = false;
        }
    }

    /**
     * The calendar cells: the day of each calendar entry (the part after the last '-'), marked
     * when the entry is among the signed days.
     */
    private class CalendarAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_city_grid, parent, false);
            }
            TextView tv = convertView.findViewById(R.id.tv_city_name);
            String day = days.get(position);
            String label = day == null ? "" : day.substring(day.lastIndexOf('-') + 1);
            boolean signed = signedDays.contains(day);
            tv.setText(signed ? label + " ✓" : label);
            tv.setTextColor(signed ? 0xFFFF7A3C : 0xFF333333);
            return convertView;
        }
    }
}
