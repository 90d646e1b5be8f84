/*
 * Receives JPush broadcasts and turns notification arrivals and taps into app actions. onReceive
 * logs every intent through printBundle, then, for received and opened notifications, calls
 * getEntity, which parses the JSON extra into a PushEntity and runs event side effects at once: a
 * login_tips event wipes stored preferences, a payment_voice event is spoken through the shared
 * text-to-speech engine, and a tapped type-2 system_message opens an answer page. For a tapped
 * notification, onReceive then picks a screen from the event and data.type. It uses isForeground
 * to choose between starting one activity and starting MainActivity with the target stacked on
 * top, and it sends logged-out users to LogActivity. The static context and the pushEntity field
 * are written early in each broadcast and read later in the same call, so getEntity must only run
 * after onReceive has stored the context.
 */
package com.sydavan.yunkufang.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sydavan.yunkufang.App;
import com.sydavan.yunkufang.framwork.mvp.BaseActivity;
import com.sydavan.yunkufang.framwork.utils.AmountUtil;
import com.sydavan.yunkufang.framwork.utils.SharePrefHelper;
import com.sydavan.yunkufang.framwork.utils.StringUtil;
import com.sydavan.yunkufang.framwork.utils.ToastUtil;
import com.sydavan.yunkufang.framwork.utils.tool.Tools;
import com.sydavan.yunkufang.modle.entity.PushEntity;
import com.sydavan.yunkufang.ui.activity.JYJLActivity;
import com.sydavan.yunkufang.ui.activity.LogActivity;
import com.sydavan.yunkufang.ui.activity.MYZDActivity;
import com.sydavan.yunkufang.ui.activity.MainActivity;
import com.sydavan.yunkufang.ui.activity.MsgActivity;
import com.sydavan.yunkufang.ui.activity.MyTHQZActivity;
import com.sydavan.yunkufang.ui.activity.MyZSActivity;
import com.sydavan.yunkufang.ui.activity.X5WebViewActivity;
import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * As a broadcast receiver, each broadcast is handled in one synchronous onReceive call, and every
 * launch comes from the receiver's context, which is why each intent carries NEW_TASK.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Replaced at the start of every onReceive and used by getEntity to start LogActivity, so it
     * holds the context of the broadcast being handled; it is null before the first broadcast.
     */
    private static Context mContext;
    /**
     * Set by getEntity as a side effect and then reassigned from its return value in onReceive; it
     * becomes null when the broadcast carries no non-empty JSON extra, which makes onReceive skip
     * all navigation.
     */
    PushEntity pushEntity;
    /**
     * Single preferences helper, fetched once when the class loads; every logged-in test below
     * reads its user token and user id, and login_tips handling clears it.
     */
    public static SharePrefHelper mSh = SharePrefHelper.getInstance();

    /**
     * Dispatches on the intent action. Only the notification-received and notification-opened
     * actions parse the payload, only the opened action starts activities, and the other actions
     * just log what they carry.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // Any exception thrown below ends here and is only logged. This covers a missing bundle, a
        // payload without event or data fields, and malformed JSON from getEntity. A bad push
        // never crashes the receiver, but it also produces no visible action.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action before the dispatch, so the JSON extra is parsed
            // once here for logging and again in getEntity.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // Flag 1 marks arrival. getEntity still runs the login_tips and payment_voice side
                // effects, so a payment is announced as soon as the notification arrives, but no
                // screen is opened here.
                pushEntity = getEntity(1, bundle);
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // Flag 2 marks a tap. Besides the shared side effects, it lets getEntity open the
                // answer page for a type-2 system_message before the switch below runs.
                pushEntity = getEntity(2, bundle);
                if (null != pushEntity) {
                    // For login_tips in the background, getEntity has already cleared preferences
                    // without the update flag. This branch sets that flag too and opens
                    // LogActivity above MainActivity. In the foreground, getEntity opened
                    // LogActivity itself.
                    if (pushEntity.event.equals("login_tips") && !isForeground(App.getMContext())) {
                        mSh.clear();
                        mSh.setFirstStartInto(1);
                        mSh.setFirstADStartInto(1);
                        mSh.setShowCode(1);
                        mSh.setFirstUpdateInto(1);
                        Intent startIntent = new Intent(context, MainActivity.class);
                        startIntent.putExtras(bundle);
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Intent intent0 = new Intent(context, LogActivity.class);
                        intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // startActivities shows the last intent and places the earlier ones
                        // beneath it, so pressing back from LogActivity returns to MainActivity,
                        // which also receives the push extras.
                        context.startActivities(new Intent[]{startIntent, intent0});
                    }
                    //打开自定义的Activity
                    if (pushEntity.event.equals("system_message") || pushEntity.event.equals("payment_voice")) {
                        // data.type selects the destination. Values outside 1 to 9 match no case,
                        // so the tap opens nothing beyond what getEntity already did.
                        switch (pushEntity.data.type) {
                            case 1:
                                // The foreground case opens a single screen over the current one.
                                // A user counts as logged out only when both token and user id are
                                // empty: with an empty token but a stored user id, MsgActivity
                                // opens.
                                if (isForeground(App.getMContext())) {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                    } else {
                                        Intent intent1 = new Intent(context, MsgActivity.class);
                                        // Only NEW_TASK is set here, without CLEAR_TOP, so
                                        // activities already above an existing MsgActivity are not
                                        // removed.
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                    }
                                } else {
                                    // The background case rebuilds the stack from MainActivity,
                                    // which carries the push extras, with either LogActivity or
                                    // MsgActivity on top depending on the same login test.
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, MsgActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    }
                                }
                                break;
                            case 2:
                                // The task value 2 is stored before launching. The foreground and
                                // background branches then start the same MainActivity intent with
                                // STATE set to 2, and this type makes no login check.
                                mSh.setTask(2);
                                if (isForeground(App.getMContext())) {
                                    Intent intent1 = new Intent(context, MainActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent1.putExtra("STATE", 2);
                                    context.startActivity(intent1);
                                } else {
                                    Intent intent1 = new Intent(context, MainActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent1.putExtra("STATE", 2);
                                    context.startActivity(intent1);
                                }
                                break;
                            // For news, the foreground opens the news page at once for message id
                            // param.id, with no login check. In the background, a logged-out user
                            // gets LogActivity instead of the page.
                            case 3:
                                //新闻
                                if (isForeground(App.getMContext())) {
                                    // 前台
                                    X5WebViewActivity.startReciverMsg(context, true, "https://m.app-host.example/news_detail?message_id=" + pushEntity.data.param.id + "&type=1");
                                } else {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // startMsgIntent returns the intent instead of launching
                                        // it, so the news page can be stacked above MainActivity;
                                        // its flags are kept as returned.
                                        Intent intent1 = X5WebViewActivity.startMsgIntent(context, true, "https://m.app-host.example/news_detail?message_id=" + pushEntity.data.param.id + "&type=1");
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    }
                                }
                                break;
                            // Types 4 and 7 share handling keyed on param.id: "1" opens
                            // MYZDActivity, and "2" opens JYJLActivity for param.store_id. A
                            // network check comes first and shows a toast when offline. In the
                            // foreground, any other id opens nothing.
                            case 4:
                            case 7:
                                if (isForeground(App.getMContext())) {
                                    // 前台
                                    if (pushEntity.data.param.id.equals("1")) {
                                        if (Tools.isNetWork(context)) {
                                            if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                                Intent intent1 = new Intent(context, LogActivity.class);
                                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent1);
                                            } else {
                                                Intent myZdIntent = new Intent(context, MYZDActivity.class);
                                                myZdIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(myZdIntent);
                                            }
                                        } else {
                                            new ToastUtil(context, "呃，网络信号不佳，请检查网络设置").show();
                                        }
                                    } else if (pushEntity.data.param.id.equals("2")) {//交易
                                        if (Tools.isNetWork(context)) {
                                            if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                                Intent intent1 = new Intent(context, LogActivity.class);
                                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                context.startActivity(intent1);
                                            } else {
                                                Intent codeIntent = new Intent(context, JYJLActivity.class);
                                                codeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // The extra keys SOTREID and STORESTATUS are spelled
                                                // as they stand, and the receiving activity must
                                                // read exactly these keys.
                                                codeIntent.putExtra("SOTREID", pushEntity.data.param.store_id);
                                                codeIntent.putExtra("STORESTATUS", true);
                                                context.startActivity(codeIntent);
                                            }
                                        } else {
                                            new ToastUtil(context, "呃，网络信号不佳，请检查网络设置").show();
                                        }
                                    }
                                } else {
                                    // In the background, logged-out users get MainActivity plus
                                    // LogActivity whatever param.id or the network state is.
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Starts null so the later check can tell whether a target
                                        // was chosen. When none was chosen, MainActivity is not
                                        // launched on its own either, unlike type 9.
                                        Intent intent1 = null;
                                        if (pushEntity.data.param.id.equals("1")) {
                                            if (Tools.isNetWork(context)) {
                                                intent1 = new Intent(context, MYZDActivity.class);
                                            } else {
                                                new ToastUtil(context, "呃，网络信号不佳，请检查网络设置").show();
                                            }
                                        } else if (pushEntity.data.param.id.equals("2")) {//交易
                                            if (Tools.isNetWork(context)) {
                                                intent1 = new Intent(context, JYJLActivity.class);
                                                intent1.putExtra("SOTREID", pushEntity.data.param.store_id);
                                                intent1.putExtra("STORESTATUS", true);
                                            } else {
                                                new ToastUtil(context, "呃，网络信号不佳，请检查网络设置").show();
                                            }
                                        }
                                        // 无网络或未知索引时不跳转
                                        if (intent1 != null) {
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivities(new Intent[]{startIntent, intent1});
                                        }
                                    }
                                }
                                break;
                            // Type 5 follows the same pattern as type 1 with MyTHQZActivity as the
                            // target, including NEW_TASK without CLEAR_TOP in the foreground.
                            case 5:
                                if (isForeground(App.getMContext())) {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                    } else {
                                        Intent intent1 = new Intent(context, MyTHQZActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                    }
                                } else {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, MyTHQZActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    }
                                }
                                break;
                            // Type 6 appends param.id as a path to the app's web host and opens it
                            // in X5WebViewActivity; the foreground branch skips the login check.
                            case 6:
                                if (isForeground(App.getMContext())) {
                                    // 前台
                                    Intent intent1 = X5WebViewActivity.startMsgIntent(context, true, "https://m.app-host.example/" + pushEntity.data.param.id);
                                    context.startActivity(intent1);
                                } else {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = X5WebViewActivity.startMsgIntent(context, true, "https://m.app-host.example/" + pushEntity.data.param.id);
                                        // setFlags replaces whatever flags startMsgIntent put on
                                        // the intent, so only CLEAR_TOP and NEW_TASK remain,
                                        // unlike the news case, which keeps the returned flags.
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    }
                                }
                                break;
                            // Type 8 follows the same pattern as type 1 with MyZSActivity as the
                            // target.
                            case 8:
                                //我的证书
                                if (isForeground(App.getMContext())) {
                                    // 前台
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                    } else {
                                        Intent intent1 = new Intent(context, MyZSActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent1);
                                    }
                                } else {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, MyZSActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    }
                                }
                                break;
                            // Type 9 reads its URL from param.id in the foreground but from
                            // data.url in the background. It opens the URL only if isAppHostUrl
                            // accepts it, appending a code query parameter taken from the stored
                            // getHbYqm value.
                            case 9://海报
                                if (isForeground(App.getMContext())) {
                                    // 前台
                                    if (isAppHostUrl(pushEntity.data.param.id)) {
                                        // When param.id fails the host check, nothing opens in the
                                        // foreground.
                                        X5WebViewActivity.startReciverMsg(context, true, pushEntity.data.param.id + "?code=" + mSh.getHbYqm());
                                    }
                                } else {
                                    if (StringUtil.isNullOrEmpty(mSh.getUserToken()) && StringUtil.isNullOrEmpty(mSh.getUserId())) {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent intent1 = new Intent(context, LogActivity.class);
                                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivities(new Intent[]{startIntent, intent1});
                                    } else {
                                        Intent startIntent = new Intent(context, MainActivity.class);
                                        startIntent.putExtras(bundle);
                                        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // When data.url fails the host check, MainActivity still
                                        // opens on its own, so the tap still brings up the app.
                                        if (isAppHostUrl(pushEntity.data.url)) {
                                            Intent intent1 = X5WebViewActivity.startMsgIntent(context, true, pushEntity.data.url + "?code=" + mSh.getHbYqm());
                                            context.startActivities(new Intent[]{startIntent, intent1});
                                        } else {
                                            context.startActivity(startIntent);
                                        }
                                    }
                                }
                                break;
                        }
                    }
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                // Rich push callbacks are only logged.
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra: the notification id is read as an int, the connection flag as
        // a boolean, and the JSON extra is expanded into one line per top-level key. For an extra
        // of {"a":1,"b":{"c":2}} it yields two lines, and optString prints the nested object as
        // its JSON text.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing JSON extra is logged through Logger and adds no line.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra throws in the JSONObject constructor before anything is
                    // appended, so that key adds no line while the rest of the bundle is still
                    // printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other extra goes through bundle.get, so a null value prints as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 语音播放收款金额
     */
    public void play(String money) {

        // Empty or null amounts are skipped. The static BaseActivity.tts must already exist; if it
        // is null, the NullPointerException reaches the catch in onReceive and nothing is spoken.
        if (!TextUtils.isEmpty(money)) {
            BaseActivity.tts.setPitch(1.0f);//音调，值越大，声音越尖（女生），值越小则变成男声,1.0是常规
            // A rate of 1.0 is normal speed, matching the neutral pitch above.
            BaseActivity.tts.setSpeechRate(1.0f);
            money = AmountUtil.toChinese(money);
            Log.e(TAG, money);
            // QUEUE_ADD appends to what is already being spoken, so payments arriving together are
            // announced one after another instead of cutting each other off. The amount is spoken
            // as the raw string passed in.
            BaseActivity.tts.speak("示例应用提学分收到  " + money + "元", TextToSpeech.QUEUE_ADD, null, null);
        }
    }


    /**
     * Returns the PushEntity from the first non-empty JSON extra and also stores it in the field,
     * or returns null when there is none. flag is 1 on arrival and 2 on tap, and it gates the
     * answer page and the payment announcement, which is spoken on arrival only.
     */
    private PushEntity getEntity(int flag, Bundle bundle) {
        String entity = "";
        // The loop returns at the EXTRA_EXTRA key, so every other key is passed over.
        for (String key : bundle.keySet()) {

            if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    continue;
                }

                entity = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // Parsing uses fastjson; malformed JSON throws here and is handled by the catch in
                // onReceive.
                pushEntity = JSON.parseObject(entity, PushEntity.class);

                // A null entity or a null event skips every side effect below; the entity is still
                // returned.
                if (null != pushEntity && pushEntity.event != null) {
                    if (pushEntity.event.equals("login_tips")) {

                        // In the foreground, preferences are wiped, the first-run flags are set
                        // back to 1, and LogActivity opens over the current screen using the
                        // stored context. In the background, the same wipe happens without the
                        // update flag and without navigation; the tap branch in onReceive sets
                        // that flag and opens the login screen later.
                        if (isForeground(App.getMContext())) {
                            mSh.clear();
                            mSh.setFirstStartInto(1);
                            mSh.setFirstADStartInto(1);
                            mSh.setShowCode(1);

                            mSh.setFirstUpdateInto(1);
                            Intent logIntent = new Intent(mContext, LogActivity.class);
                            logIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(logIntent);

                        } else {
                            mSh.clear();
                            mSh.setFirstStartInto(1);
                            mSh.setFirstADStartInto(1);
                            mSh.setShowCode(1);

                        }


                    } else if (pushEntity.event.equals("payment_voice")) {
                        Log.e(TAG, pushEntity.toString());

                        // Announcing is gated by the stored checked-event setting, so with it off
                        // the notification arrives without speech.
                        boolean checkedEvent = mSh.getCheckedEvent();
                        if (checkedEvent && flag == 1) {
                            // Drops the first eight characters and the last one: for text of
                            // length 20 it keeps indexes 8 to 18, which is 11 characters. Text of
                            // exactly 9 characters gives an empty string that play ignores, and
                            // shorter text throws StringIndexOutOfBoundsException, caught in
                            // onReceive.
                            String s = pushEntity.data.param.text.substring(8, pushEntity.data.param.text.length() - 1);
                            play(s);
                        }
                    } else if (pushEntity.event.equals("payment_voice")) {
                        Log.e(TAG, pushEntity.toString());

                        boolean checkedEvent = mSh.getCheckedEvent();
                        if (checkedEvent) {
                            String s = pushEntity.data.param.text.substring(8, pushEntity.data.param.text.length() - 1);
                            play(s);
                        }
                    } else if(pushEntity.event.equals("system_message")){
                        // Only a tap (flag 2) on a type-2 system_message opens the answer page. It
                        // is built from the stored token and param.post_id and shown with param.id
                        // and param.title. It starts from the first entry of App.activities, so an
                        // empty list throws into the catch in onReceive. onReceive then also opens
                        // MainActivity for type 2, so both launches happen.
                        if(pushEntity.data.type == 2){
                            if(flag ==2){
                                String url ="https://m.app-host.example/answerDetail?token="+mSh.getUserToken()+"&post_id="+pushEntity.data.param.post_id;
                                X5WebViewActivity.startCoolAskCoolAnswer(App.activities.get(0), url, pushEntity.data.param.id,pushEntity.data.param.title,false);
                            }


                        }
                    }

                }


                // Returns at the first JSON extra, whether or not parsing produced an event.
                return pushEntity;
            }
        }

        // With no usable extra the result is null, so onReceive skips navigation for this
        // broadcast.
        return null;
    }

    /**
     * True only for an https URL whose host is the app's own web host, with scheme and host
     * compared case-insensitively. Null or empty input is rejected before parsing. A plain http
     * link to the same host, or an https link to another host, returns false.
     */
    private static boolean isAppHostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "m.app-host.example".equalsIgnoreCase(uri.getHost());
    }

    /***
     * @param context 上下文
     * @return true为前端, false为后台
     */
    private static boolean isForeground(Context context) {
        // A null context counts as not foreground. Otherwise it walks the running processes for
        // one whose name equals the package name exactly and whose importance is
        // IMPORTANCE_FOREGROUND, so a separate process named with a colon suffix never counts.
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
