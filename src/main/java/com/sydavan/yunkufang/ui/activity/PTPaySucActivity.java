/*
 * Shows a payment-success screen whose amount, wording, button label and button target come from
 * extras on the launching Intent. The layout is set and its views bound before initView runs, so
 * tv_paymoney, tv_des and tv_submit are filled by the binder first. initView then shows the
 * amount, picks one of two tip texts by state and wires the button. state and ptState together
 * decide whether the button opens a web page in X5WebViewActivity or returns to MainActivity. Both
 * the button and the back key close this screen after starting the next one.
 */
package com.sydavan.yunkufang.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.mvp.BasePresenter;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.view.MyClickableSpan;

public class PTPaySucActivity extends BaseActivity {

    TextView tv_paymoney;
    TextView tv_des;
    TextView tv_submit;
    /**
     * Used only to read the user token that is appended to the web page URLs.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Read from the STATE extra; only 1 and 2 are acted on, and it stays 0 when the extra is
     * absent, which leaves the button label and tip text unset.
     */
    private int state;
    /**
     * Read from PTSTATE and consulted only when state is 2: 1 and 2 go to MainActivity, any other
     * value, including the default 0, opens the web page.
     */
    private int ptState;
    /**
     * Taken from PAYMONEY and shown after a currency sign; it stays null without the extra, and
     * string concatenation then shows the text null.
     */
    private String totalMoney;
    private String project_id;//项目id


    @Override
    protected void doBeforeInitView() {
        setContentView(R.layout.activity_paysuc);
        // Binding has to follow setContentView so the binder can find the views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        if (this.getIntent().hasExtra("STATE")) {
            state = this.getIntent().getIntExtra("STATE", 0);
        }
        if (this.getIntent().hasExtra("PTSTATE")) {
            ptState = this.getIntent().getIntExtra("PTSTATE", 0);
        }
        if (this.getIntent().hasExtra("PAYMONEY")) {
            totalMoney = this.getIntent().getStringExtra("PAYMONEY");
        }
        if (this.getIntent().hasExtra("PROJECTID")) {
            project_id = this.getIntent().getStringExtra("PROJECTID");
        }

        tv_paymoney.setText("￥" + totalMoney);

        // initTipCX is used for state 1 and initTip for state 2; both append to tv_des rather than
        // replacing its text.
        switch (state) {
            case 1:
                tv_submit.setText("继续认购");
                initTipCX(tv_des);
                break;
            case 2:
                tv_submit.setText("完成");
                initTip(tv_des);
                break;
        }

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                switch (state) {
                    case 1:
                        // The token and project_id are concatenated into the query as they are, so
                        // a missing PROJECTID extra ends up as the text null.
                        url = "https://m.shop.example/projectDetail?token=" + mSh.getUserToken() + "&project_id=" + project_id;
                        X5WebViewActivity.startPAYFP(PTPaySucActivity.this, true, url);
                        break;
                    case 2:
                        switch (ptState) {
                            case 1:
                                Intent intent = new Intent(PTPaySucActivity.this, MainActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward
                                // and removes the activities stacked above it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                break;
                            case 2:
                                Intent intent1 = new Intent(PTPaySucActivity.this, MainActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Differs from the ptState 1 branch only in the STATE extra of 4
                                // handed to MainActivity.
                                intent1.putExtra("STATE", 4);
                                startActivity(intent1);
                                break;
                            default:
                                url = "https://m.shop.example/groupBooking/goods?token=" +mSh.getUserToken();
                                X5WebViewActivity.startPAYFP(PTPaySucActivity.this,true,url);
                                break;
                        }
                        break;
                }
                // finish runs for every state, so a state with no matching branch still closes
                // this screen on a tap.
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void doAfterInitView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the web page is started afterwards,
        // so back always leads to the same page as the default ptState branch, whatever state is.
        super.onBackPressed();
        String url = "https://m.shop.example/groupBooking/goods?token=" + mSh.getUserToken();
        X5WebViewActivity.startPAYFP(PTPaySucActivity.this, true, url);
        finish();
    }

    /**
     * Builds the state 2 tip: the plain message followed by a tappable suffix. LinkMovementMethod
     * is what lets the TextView deliver taps to the span.
     */
    private void initTip(TextView tv) {
        String content1 = "您已成功参团，可前往我的-我的拼团-拼团订单中查看您的订单信息。";
        String tip1 = "去看看>";
        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        ClickableSpan clickableSpan2;
        // The current state is handed to MyClickableSpan together with the tip text.
        clickableSpan2 = new MyClickableSpan(this, tip1, state);
        // The span covers the whole tip string, from index 0 to its length.
        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.append(spanContent1);
        tv.append(spanTip1);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same construction as initTip; only the leading message differs, for state 1.
     */
    private void initTipCX(TextView tv) {
        String content1 = "您已成功认购创新项目名称A的经销权，可前往我的-创新市场-经销权查看。";
        String tip1 = "去看看>";
        SpannableString spanContent1 = new SpannableString(content1);
        SpannableString spanTip1 = new SpannableString(tip1);
        ClickableSpan clickableSpan2;
        clickableSpan2 = new MyClickableSpan(this, tip1, state);
        spanTip1.setSpan(clickableSpan2, 0, tip1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.append(spanContent1);
        tv.append(spanTip1);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
