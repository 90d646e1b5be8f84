/*
 * Holds app-wide constants: int codes, string keys and tags, status strings, two storage paths and
 * a fee figure, all public static final, with no methods and no instance state. Apart from the two
 * paths, every field is a compile-time constant, so its value is copied into each class that uses
 * it, and changing it means rebuilding those classes. The two paths are computed once, when the
 * class is first initialised.
 */
package com.sydavan.yunkufang.framwork.utils.tool;

import android.os.Environment;

import java.io.File;

/**
 * Every member is static, so no instance is needed to read any value.
 */
public class FinalUtil {
    //--------------
    public static final int CHOOSE_CITY = 50;
    /**
     * This is the only negative code here; every other int in the class is positive, so -1 cannot
     * clash with any of them.
     */
    public static final int IMAGE_ITEM_ADD = -1;//图片选择
    public static final int CREATE_DISS_GROUP = 67;//创建群组
    public static final int ADD_DISS_GROUP = 68;//添加群组
    public static final int CARD_NAME = 69;//群名片
    public static final int NOT_SPEAK = 70;//群禁言
    public static final int GROUP_INTRODUCE = 71;//群介绍
    public static final int REMOVE_DISS_GROUP = 72;//移除群组
    public static final int SEND_LOCATION = 73;//发送位置
    public static final int IDCARD_VERIFY = 80;//实名认证
    public static final int RED_PACK = 82;//发送红包
    public static final int REQUESTCODE_CHOOSE_ADDRESS = 34;//选择取货地址的requestCode
    //--------------
    public static final String HOW_TO_GET = "how_to_get";//如何获得
    public static final String RMB_INVEST_RULE= "rmbinv_rule";//rmb投资规则
    public static final String STRAEGY_DIVEND= "dividend_rule";//分红说明
    public static final String RETAIL_ASSET_EXPLAIN = "retail_asset_explain";//零售资产说明
    public static final String RETAIL_TIME_PROGRESS = "retail_time_progress";//零售时间进度说明
    /**
     * NEW_RETAIL_RMB_DES, SRPING_ANSWER and NEW_RETAIL_Innovation use their own field names as
     * values, unlike the lower-case keys above them.
     */
    public static final String NEW_RETAIL_RMB_DES = "NEW_RETAIL_RMB_DES";//新零售说明
    public static final String SRPING_ANSWER = "SRPING_ANSWER";//盛世回答介绍
    public static final String NEW_RETAIL_Innovation = "NEW_RETAIL_Innovation";//新零售创新
    public static final String WHAT_PUBLIC_NET = "what_public_net";//公信节点是什么
    //--------------
    public final static String USER_SCHEMS = "user_schems";//ic资产详情
    public final static String REGISTER_SCHEMS = "register_schems";//sorry，我是IC不能转给你
    public final static String WITHDRAW_SCHEMS = "withdraw_schems";//提取sorry，你的IC不满足最低提币
    public static final String ABOUT_SCHEMS = "about_schems";//正在升级，请去应用市场下载更新版本
    public static final String MAIN_PAGE = "mainPage";//返回主页
    //--------------

    public static final int CHOOSE_AREA = 64;//选择地区
    public static final int FASTHANDLER_EXIT = 65;//退出
    public static final int ACTIVITY_REQUEST_CODE = 97;
    public static final int SCANNIN_GREQUEST_CODE = 32;//扫一扫

    /**
     * The int codes in this class all differ from one another, spanning 1 to 101, so codes from
     * different groups can share one switch; a new code must take a value not yet used, for
     * example not 50, which CHOOSE_CITY holds.
     */
    public static final int FASTHANDLER_SMSCODE = 5;//发送验证码
    public static final int FASTHANDLER_LOGIN = 6;//登入
    public static final int FASTHANDLER_FINDPWD = 7;//找回密码
    public static final int FASTHANDLER_LOGIN_OUT = 8;//退出
    public static final int FASTHANDLER_SIGNATURE = 9;//设置个人签名
    public static final int FASTHANDLER_IDCARD = 18;//身份认证
    public static final int FASTHANDLER_REGISTER = 4;//注册
    public static final int FASTHANDLER_NICKNAME = 16;//设置昵称
    public static final int FASTHANDLER_CLEAR_SUCCESS = 19;//清除缓存成功
    public static final int FASTHANDLER_CLEAR_ERROR = 20;//清除缓存失败
    public static final int FASTHANDLER_PUSH_DEMAND = 24;//发布需求
    public static final int FASTHANDLER_CollarGold = 33;//领取宝石
    public static final int FASTHANDLER_MODIFY_PHONE = 17;//修改手机号
    public static final int FASTHANDLER_CLICK_ELSE = 81;//其他的点击事件
    public static final int FASTHANDLER_CLICK_AGREE = 83;//同意按钮
    public static final int FASTHANDLER_CLICK_PAY = 57;//去支付的点击事件
    public static final int FASTHANDLER_CLICK_BUY = 56;//去充值
    public static final int FASTHANDLER_CLICK_INVESTER = 55;//去投资
    public static final int FASTHANDLER_CLICK_PERSON = 54;//去设置个人信息
    public static final int FASTHANDLER_CLICK_PUBLIC = 53;//修改公信节点
    public static final int FASTHANDLER_CLICK_DEL = 52;//删除
    public static final int FASTHANDLER_CLICK_STATUS = 51;//切换行状态
    public static final int FASTHANDLER_CLICK_USDTPAY_COMPANY = 41;//USDT 入金点击事件公司
    public static final int FASTHANDLER_CLICK_CASH = 48;//去接受语音
    public static final int FASTHANDLER_CLICK_USDT = 49;//点击发送usdt
    public static final int FASTHANDLER_CLICK_USDTPAY = 36;//USDT 入金点击事件个人
    public static final int FASTHANDLER_CLICK_THIRD = 66;//第三方 入金点击事件个人
    public static final int FASTHANDLER_CLICK_TRANSFER = 35;//对私转账 入金点击事件个人
    public static final int FASTHANDLER_COMMENT_THUMB = 37;//评论点赞的点击
    public static final int FASTHANDLER_REPORT_CLICK = 38;//举报
    public static final int FASTHANDLER_REPORT_REPLY_CLICK = 39;//举报回复
    public static final int FASTHANDLER_CLICK = 25;//公共的点击事件
    public static final int ADDFRIEND_REQUEST_CODE = 89;//邀请加入群聊
    public static final int FRIEND_REQUEST_CODE = 88;//邀请好友成功
    public static final int DELFRIEND_REQUEST_CODE = 96;//成功移除群组中的成员
    public static final int REQUESTCODE_DIVIDEND_ORHER = 85;//分红预测 其他的点击事件
    public static final int REQUESTCODE_DIVIDEND_STRANGE = 86;//陌生人开启 直播提醒
    public static final int FASTHANDLER_CLICK_VOTE = 87;//竞选投票点击事件
    public static final int FASTHANDLER_CLICK_REFUSED = 84;//拒绝按钮

    /**
     * SPLASH_WHAT and SPLASH_ERROR take 2 and 3, just below FASTHANDLER_REGISTER at 4, and no
     * other constant here uses these values.
     */
    public static final int SPLASH_WHAT = 2;
    public static final int SPLASH_ERROR = 3;
//---------------------------------------
    public static final int MODIFY_PWD = 21;//修改密码
    public static final int MODIFY_SET_PAYPWD = 22;//首次钱包修改密码
    public static final int MODIFY_REST_PAYPWD = 23;//重置钱包密码
    public static final int MODIFY_SELLERSET_PAYPWD = 40;//商家设置钱包密码

//----------------------------------------
    public static final String NetSuccess = "200";

    /**
     * These status values are Strings, not ints, so they must be compared with equals; == compares
     * references and can be false even when the text matches.
     */
    public static final String ALREADY_DROPPED = "401";//登录已过期

    public static final String NO_PWD_SET = "402";//没有支付密码

    public static final String NO_DATA = "404";//没有登录
    public static final String UNRECEIVED_GOLD = "404";//没有领取宝石
    public static final String ORDER_FAIL = "500";//订单支付失败
    /**
     * Built from Environment.getExternalStorageDirectory() when FinalUtil is initialised, so it is
     * not a compile-time constant and is read at run time rather than copied into callers; the
     * first read of a non-constant field here triggers that call.
     */
    public final static String PRODUCT_CACHE_FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cloudwallet";//填写自己sd卡地址
    public final static String THIRD_UNPAY = "2001";

    public static final String COMMENT_THUMBS = "commentThumbs";//评论点赞
    public static final String REPLY_THUMBS = "commentThumbs";//回复点赞
    public static final String DISS_GROUP = "dissGroup";//群组
    public static final String REGISTER_STR = "register";//注册
    public static final String SYSTEM_USER = "4004";//这是系统通知
    public static final String BANNER_CLICK = "banner";//banner的标记
    public static final String START_ACTIVITY_PUTEXTRA = "initValues";

    public static final String FROM_TO_SPLASH = "application";//从nameActivity到splash
    public static final String REFRESH_OR_LOADMORE = "refresh";//刷新和加载更多
    /**
     * Resolves to the same directory as PRODUCT_CACHE_FILEPATH and is computed the same way at
     * class initialisation.
     */
    public static final String IDCARD_CACHE_FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"cloudwallet";//认证头像的地址
//--------------

	public static final String WITHDRAWALS_CHARGE = "0.006";//提币手续费
 // -------------------------------自定义选中的明细---------------------------
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * REQUEST_CODE_SELECT and REQUEST_CODE_PREVIEW sit at 100 and 101, above every other int code
     * in the class.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
// -----------------------------------------------------------------------
    public static final int PERMISSION_REQUESTCODE = 1;//权限申请
}
