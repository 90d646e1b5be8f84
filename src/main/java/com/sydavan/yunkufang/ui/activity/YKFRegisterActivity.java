/*
 * Drives a three-tab registration screen. The first tab takes a share count, shows it as money at
 * 10000 per share, and submits it in two steps: the presenter is asked for a token, and the count
 * is sent with that token. The other two tabs hide the input and show zeroed progress bars with
 * fixed targets. Presenter callbacks fill two progress bars and their floating labels, whose left
 * margins are computed after layout. The fields num, curNum, my_num and phone carry values between
 * callbacks, so the result popup relies on getUserInfo and getNumDJHY having run first.
 */
package com.sydavan.yunkufang.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydavan.yunkufang.R;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.modle.entity.DJHYEntity;
import com.sydavan.yunkufang.modle.entity.DJNUMEntity;
import com.sydavan.yunkufang.modle.entity.DiaEntity;
import com.sydavan.yunkufang.modle.entity.MyInfoEntity;
import com.sydavan.yunkufang.modle.entity.TokenEntity;
import com.sydavan.yunkufang.ui.contract.YKFRegisterContract;
import com.sydavan.yunkufang.ui.dialog.CustomProgress;
import com.sydavan.yunkufang.ui.presenter.YKFRegisterImpl;

public class YKFRegisterActivity extends BaseActivity<YKFRegisterImpl> implements YKFRegisterContract.YKFRegisterView{
    ImageView ivFirst;
    RelativeLayout rlOne;
    ImageView ivTwo;
    ImageView ivTwoSuo;
    RelativeLayout rlTwo;
    ImageView ivThree;
    ImageView ivThreeSuo;
    RelativeLayout rlThree;
    TextView tvProgressOne;
    ProgressBar pbProgress;
    LinearLayout llProgressOne;
    TextView tvAllMoney;
    TextView tvProgressTwo;
    ProgressBar pbProgressTwo;
    LinearLayout llProgressTwo;
    TextView tvAllMan;
    EditText etFs;
    TextView tvFsMoney;
    LinearLayout linearInput;
    TextView tvBtnDj;
    TextView text1;
    TextView tv2;
    TextView tvNum;
    RelativeLayout relaText;
    TextView text2;
    TextView tv3;
    /**
     * Share count read from the input on click and held until getTokenInfo sends it; cleared after
     * a successful registration.
     */
    private String num;
    RelativeLayout linear;
    /**
     * Replaced by each showPopBtn call; the dismiss listener reads this field, so it always acts
     * on the latest popup.
     */
    private PopupWindow mTSPopupWindow;
    /**
     * Count captured in getNumDJHY just before the input is cleared, later multiplied by the price
     * in getSum.
     */
    private int curNum;
    /**
     * Mobile number from getUserInfo; stays null until that callback succeeds, and is passed into
     * the popup link.
     */
    private String phone;
    /**
     * Count returned by the registration response, used for the popup link.
     */
    private String my_num;
    @Override
    protected void doBeforeInitView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every field's
        // view by id in the inflated hierarchy.
        setContentView(R.layout.activity_ykfregister);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        /*沉浸式状态栏代码*/
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar; the cast requires linear's parent to be a RelativeLayout.
        params.setMargins(0, getStatusBarHeight(this), 0, 0);
        linear.setLayoutParams(params);
    }

    @Override
    protected void doAfterInitView() {
        // The user request fills phone for the later popup, and the count request fills both
        // progress bars through getDJHYNum.
        initViewListener();
        /*获取用户信息*/
        mPresenter.reqUserInfo();
        /*获取登记红约数量*/
        mPresenter.reqDJNUM();
    }

    private void initViewListener() {
        etFs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is parsed as a whole number and multiplied by 10000, e.g. 3 shows
                // 30000元, and the button gets the active background.
                String str = s.toString();
                if(!StringUtil.isNullOrEmpty(str)){
                    long v = Long.parseLong(str);
                    String s1 = (v *10000) + "";
                    tvFsMoney.setText(s1+"元");
                    tvBtnDj.setBackgroundResource(R.drawable.djbtn_shaper);
                }
                else{
                    // Empty input shows 0元 and the inactive background.
                    tvFsMoney.setText("0元");
                    tvBtnDj.setBackgroundResource(R.drawable.djbtnnormal_shaper);
                }
            }
        });
        tvBtnDj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearInput.getVisibility() != View.VISIBLE) {
                    return;
                }
                num = etFs.getText().toString();
                // Empty input warns only while the button carries the register label; on the other
                // tabs the label differs, so the click is ignored without a message.
                if (StringUtil.isNullOrEmpty(num)) {
                    if (tvBtnDj.getText().toString().equals("登记")) {
                        new ToastUtil(YKFRegisterActivity.this, "请输入要登记的份数").show();
                    }
                    return;
                }
                // The button stays disabled and the progress dialog cannot be cancelled until
                // getTokenInfo answers; the actual submission happens there.
                tvBtnDj.setEnabled(false);
                CustomProgress.showNoBack(YKFRegisterActivity.this, "请稍后", null);
                mPresenter.getToken();
            }
        });
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected YKFRegisterImpl createPresenter() {
        return new YKFRegisterImpl();
    }

    /**
     * Tab one restores the input and label and reloads live totals; tabs two and three hide the
     * input and show static zero progress. There is no case for the button's id, so a button click
     * routed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_One:
                ivFirst.setBackgroundResource(R.drawable.first1_hover);
                ivTwo.setBackgroundResource(R.drawable.first2);
                ivThree.setBackgroundResource(R.drawable.first3);
                tvBtnDj.setBackgroundResource(R.drawable.djbtn_shaper);
                linearInput.setVisibility(View.VISIBLE);
                relaText.setVisibility(View.VISIBLE);
                tvBtnDj.setText("登记");
                mPresenter.reqDJNUM();
                tvBtnDj.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.rl_Two:
                ivFirst.setBackgroundResource(R.drawable.first_top);
                ivTwo.setBackgroundResource(R.drawable.first2_hover);
                ivThree.setBackgroundResource(R.drawable.first3);
                tvBtnDj.setBackgroundResource(R.drawable.djbtnno_shaper);
                tvBtnDj.setText("未开启");
                linearInput.setVisibility(View.GONE);
                relaText.setVisibility(View.GONE);
                tvBtnDj.setTextColor(getResources().getColor(R.color.cfont));
                pross();
                break;
            case R.id.rl_Three:
                ivFirst.setBackgroundResource(R.drawable.first_top);
                ivTwo.setBackgroundResource(R.drawable.first2);
                ivThree.setBackgroundResource(R.drawable.three_q);
                relaText.setVisibility(View.GONE);

                tvBtnDj.setText("未开启");
                tvBtnDj.setBackgroundResource(R.drawable.djbtnno_shaper);
                linearInput.setVisibility(View.GONE);
                tvBtnDj.setTextColor(getResources().getColor(R.color.cfont));
                prossthree();
                break;
        }
    }


    /**
     * Shows zero progress with the second tab's fixed targets, then repositions the labels the
     * same way as live data.
     */
    public void pross() {
        pbProgress.setProgress(0);
        tvProgressOne.setText("0万元");
        tvAllMoney.setText("目标10000亿元");
        pbProgressTwo.setProgress(0);
        tvProgressTwo.setText("0人");
        tvAllMan.setText("目标5000万人");
        setPosWay1();
        setPosWay2();
    }
    /**
     * Same as pross but with the third tab's larger targets.
     */
    public void prossthree() {
        pbProgress.setProgress(0);
        tvProgressOne.setText("0万元");
        tvAllMoney.setText("目标100000亿元");
        pbProgressTwo.setProgress(0);
        tvProgressTwo.setText("0人");
        tvAllMan.setText("目标5亿人");
        setPosWay1();
        setPosWay2();
    }
    /**
     * Below 10000 the raw count is shown; below 10^8 it divides by 10000 with truncation, e.g.
     * 125000 gives 12万人; otherwise it divides by 10^8, e.g. 350000000 gives 3亿人.
     */
    public String getPerson(long person){
        if(person<10000){
            return person+"人";
        }
        if(person>=10000&&person<100000000){
           return (person/10000)+"万人";
        }
        return (person/100000000)+"亿人";
    }
    /**
     * Below 10^8 the amount is truncated to units of 10000, e.g. 56789 gives 5万元 and 9999 gives
     * 0万元; from 10^8 up, 250000000 gives 2亿元.
     */
    public String getMoneystr(long money){
        if(money < 100000000){
           return money/10000+"万元";

        }
        else{
            return money/100000000 + "亿元";
        }
    }
    @Override
    public void getDJHYNum(int flag, DJNUMEntity djnumEntity) {
        if (flag == 0) {
            pbProgress.setMax((int) (Long.valueOf(djnumEntity.all_money) / 10000));
            pbProgress.setProgress((int) (Long.valueOf(djnumEntity.money) / 10000));
            String moneystr = getMoneystr(Long.parseLong(djnumEntity.money));
            String allmoneystr = getMoneystr(Long.parseLong(djnumEntity.all_money));
            tvProgressOne.setText(moneystr); tvAllMoney.setText("目标"+allmoneystr);
            setPosWay1();
            pbProgressTwo.setMax(Integer.parseInt(djnumEntity.all_person));
            pbProgressTwo.setProgress(Integer.parseInt(djnumEntity.person));
            tvProgressTwo.setText(getPerson(Long.parseLong(djnumEntity.person)));
            tvAllMan.setText("目标"+getPerson(Long.parseLong(djnumEntity.all_person)));
            // Shows the user's own count and amount, e.g. 3份（30000元）.
            tvNum.setText(djnumEntity.my_num+"份（"+Integer.parseInt(djnumEntity.my_money)+"元）");

            setPosWay2();
        }
    }

    /**
     * post runs setPos after the pending layout pass, so getWidth returns measured widths instead
     * of 0.
     */
    private void setPosWay1() {
        /*等布局完成后再计算位置*/
        tvProgressOne.post(new Runnable() {
            public void run() {
                setPos();
            }
        });
    }

    /**
     * Places the label at the filled fraction of the bar; if it would overflow the right edge, it
     * ends at the fill point instead and switches to the right-cornered background. Example: bar
     * 600, label 100, fill 0.9 gives 540+100>600, so margin 440; fill 0.5 gives margin 300.
     */
    public void setPos() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvProgressOne.getLayoutParams();
        int tW = tvProgressOne.getWidth();
        int pW = pbProgress.getWidth();
        double pro =((double)pbProgress.getProgress()/(double)pbProgress.getMax());
        boolean isLeft=true;
        if (pW * pro  + tW > pW) {
            isLeft =false;
            layoutParams.leftMargin = (int) ((pW * pro ) - tW);
        } else {
            isLeft=true;
            layoutParams.leftMargin = (int)(pW * pro );
        }
        tvProgressOne.setLayoutParams(layoutParams);
        if(isLeft){
            tvProgressOne.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_13));
        }
        else{
            tvProgressOne.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_right_13));
        }
    }

    private void setPosWay2() {
        /*等布局完成后再计算位置*/
        tvProgressTwo.post(new Runnable() {
            public void run() {
                setPos2();
            }
        });
    }

    /**
     * Same placement rule as setPos, applied to the person bar and its label.
     */
    public void setPos2() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvProgressTwo.getLayoutParams();
        int pW = pbProgressTwo.getWidth();
        int tW = tvProgressTwo.getWidth();
        double pro =((double)pbProgressTwo.getProgress()/(double)pbProgressTwo.getMax());
        boolean isLeft=true;
        if (pW * pro  + tW > pW) {
            isLeft =false;
            layoutParams.leftMargin = (int) ((pW * pro ) - tW);
        } else {
            isLeft=true;
            layoutParams.leftMargin = (int)(pW * pro );
        }
        tvProgressTwo.setLayoutParams(layoutParams);
        if(isLeft){
            tvProgressTwo.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_13));
        }
        else{
            tvProgressTwo.setBackground(getResources().getDrawable(R.drawable.shape_corner_black_right_13));
        }
    }

    @Override
    public void getNumDJHY(int flag, DJHYEntity djhyEntity) {
        CustomProgress.closePD(this);
        if(flag == 0){
            if (StringUtil.isNullOrEmpty(etFs.getText().toString().trim())) {
               curNum = 0;
            } else {
                curNum = Integer.parseInt(etFs.getText().toString().trim());
            }

            etFs.setText("");
            num="";
            /*重新获取数量*/
            tvNum.setText(djhyEntity.num+"份（"+Integer.parseInt(djhyEntity.num)*10000+"元）");
            my_num = djhyEntity.num;
            // Reloads the totals and requests the summary that getSum turns into the popup.
            mPresenter.reqDJNUM();
            mPresenter.reqDia();
        }
    }

    @Override
    public void getTokenInfo(int flag, TokenEntity tokenEntity) {
        tvBtnDj.setEnabled(true);
        switch (flag){
            case 0:
                /*获取到token后提交登记*/
                mPresenter.reqDJHY(tokenEntity.operate_token,num);
                break;
            case 1:
                CustomProgress.closePD(this);
                break;
        }
    }

    @Override
    public void getSum(int flag, DiaEntity diaEntity) {
        // The reward text is curNum times the server price, e.g. 3 × 200 gives 600; money comes
        // from this response, and my_num and phone come from earlier callbacks.
        if(flag == 0){
            showPopBtn(diaEntity.money, curNum*Integer.parseInt(diaEntity.price)+"",my_num,phone);
        }
    }



    @Override
    public void getUserInfo(int flag, MyInfoEntity myInfoEntity) {
        if(flag == 0){
            if(myInfoEntity!=null&&myInfoEntity.user!=null){
                phone = myInfoEntity.user.mobile;
            }
        }
    }

    /**
     * Builds a fresh popup from dj_ts_layout each time, fills the amount and reward text, dims the
     * activity window to half alpha, and shows it centred.
     */
    private void showPopBtn(String money,String jlprice,String my_num,String phone) {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.dj_ts_layout, null, false);
        mTSPopupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView text_num = (TextView) popupLayout.findViewById(R.id.text_num);
        text_num.setText("成功登记"+money+"元合约");
        TextView text_num_gq = (TextView) popupLayout.findViewById(R.id.text_num_gq);
        text_num_gq.setText("锁定"+money+"学分");
        TextView text_ygq_num = (TextView) popupLayout.findViewById(R.id.text_ygq_num);
        text_ygq_num.setText(jlprice);
        ImageView img_jx = (ImageView) popupLayout.findViewById(R.id.img_jx);
        ImageView img_ck = (ImageView) popupLayout.findViewById(R.id.img_ck);

        // The continue image only dismisses; the alpha restore happens in the dismiss listener.
        img_jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTSPopupWindow.dismiss();
            }
        });
        img_ck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link carries my_num and phone with unbind set to 0.
                String fxurl = "https://m.registry.example/my_aggrement?my_num="+my_num+"&phone="+phone+"&unbind="+0;
                X5WebViewActivity.hyShare(YKFRegisterActivity.this,my_num,phone,fxurl);
            }
        });

        // Clears the focusable flag passed to the constructor, and outside touches do not close
        // the popup, so img_jx is its own close control.
        mTSPopupWindow.setFocusable(false);
        mTSPopupWindow.setOutsideTouchable(false);
        mTSPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Dimming lowers the alpha of the whole activity window, which is why onDismiss must set
        // it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        mTSPopupWindow.showAtLocation(popupLayout, Gravity.CENTER, 0, 0);
        //刷新状态
        mTSPopupWindow.update();
    }
}
