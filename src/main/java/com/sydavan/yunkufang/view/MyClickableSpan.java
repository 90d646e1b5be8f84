/*
 * Styles and handles taps on clickable spans, choosing the behaviour by an exact match on the
 * span's text. updateDrawState greys the neutral phrases and colours the agreement titles blue.
 * onClick opens each agreement title in X5WebViewActivity at a fixed page. For "去看看>", onClick
 * returns to MainActivity with STATE 3, with the exact behaviour depending on the state passed at
 * construction. Text that matches no branch keeps its paint colour and does nothing when clicked.
 */
package com.sydavan.yunkufang.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.ui.activity.MainActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;

/**
 * 处理span点击
 */
public class MyClickableSpan
        extends ClickableSpan
{
    /**
     * Must be an Activity rather than a plain Context, because onClick may call startActivity and
     * finish on it.
     */
    private Activity context;
    /**
     * Compared by exact string equality, so the text must match a literal below character for
     * character, including its brackets.
     */
    private String content;
    /**
     * Used only to read the user token when the order-list URL is built.
     */
    SharePrefHelper mSh = SharePrefHelper.getInstance();
    /**
     * Left at 0 by the two-argument constructor, in which case "去看看>" does nothing on click.
     */
    private int state;
    public MyClickableSpan(Activity context, String content)
    {
        this.context = context;
        this.content = content;
    }
    public MyClickableSpan(Activity context, String content,int state)
    {
        this.context = context;
        this.content = content;
        this.state = state;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (content.equals("登录即表示已阅读并同意") || content.equals("注册即表示已阅读并同意")||content.equals("我已阅读并同意")||content.equals("、")||content.equals("同意")||content.equals("")) {
            ds.setColor(Color.parseColor("#AAAAAA")); // 改变颜色
        } else if (content.equals("去看看>")||content.equals("《商户入驻须知》")||content.equals("《商户入驻协议》")||content.equals("《用户协议》")||content.equals("《云库房创新项目服务协议》")
                || content.equals("《创新项目说明》")||content.equals("《云库房隐私政策》")||content.equals("《云库房用户服务协议》")||content.equals("《隐私政策》")||content.equals("《云库房注册协议》")
                ||content.equals("《隐私协议》")||content.equals("《中国移动认证服务条款》")||content.equals("《云库房隐私政策》")) {
            ds.setColor(Color.parseColor("#3F7BFF")); // 改变颜色
        }
    }
    @Override
    public void onClick(View widget)
    {
        if (content.equals("《用户协议》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/userAgree");
        }else if (content.equals("《隐私政策》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/privacy");
        }else if (content.equals("《云库房隐私政策》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/privacy");
        }else if (content.equals("《云库房用户服务协议》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/userAgree");
        }else if (content.equals("《隐私协议》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/privacy");
        }else if (content.equals("《云库房注册协议》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/register");
        }else if (content.equals("《中国移动认证服务条款》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/privacy");
        }else if (content.equals("《云库房隐私政策》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/privacy");
        } else if (content.equals("《云库房创新项目服务协议》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/proAgreement");
        }else if (content.equals("《创新项目说明》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/explain");
        }else if (content.equals("《商户入驻须知》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/renling");
        }else if (content.equals("《商户入驻协议》")){
            X5WebViewActivity.startMyPj(context,false,"https://m.app-site.example/settle_agree");
        }else if(content.equals("去看看>")){
            // State 1 brings MainActivity forward with STATE 3, then opens the innovation order
            // list with the current token, then closes this screen. State 2 does the same without
            // opening the order list.
            if (state==1){
                Intent intent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in
                // the task, so that instance comes to the front instead of a new one being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("STATE",3);
                context.startActivity(intent);
                // The token is read at click time, not when the span is built.
                String url = "https://m.app-site.example/innovate/orderList?token="+mSh.getUserToken();
                X5WebViewActivity.startOrderBack(context,false,url,"创新订单");
                context.finish();
            }else if(state==2){
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("STATE",3);
                context.startActivity(intent);
                context.finish();
            }
        }
    }
}
