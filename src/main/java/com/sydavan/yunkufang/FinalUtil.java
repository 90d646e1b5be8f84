/*
 * Collects the app's shared constants: int codes, string status codes, and string keys. Nothing
 * here computes; each value matters only when two places compare it, so a sender and its receiver
 * must use the same constant. Every int value is currently distinct, so any of them can share one
 * switch without ambiguity, and a new one should take an unused number. Some strings repeat:
 * NO_DATA and UNRECEIVED_GOLD are both "404", and NetSuccess equals AppConst.REQUSET_SUCCESS.
 * PRODUCT_CACHE_FILEPATH and IDCARD_CACHE_FILEPATH name one directory with no trailing separator,
 * so callers add File.separator before a file name.
 */
package com.sydavan.yunkufang;

import android.os.Environment;

import java.io.File;

/**
 * Int and String constants sit side by side: compare the ints with == and the strings with equals,
 * because == on Strings tests identity, not content. IMAGE_ITEM_ADD is -1, the only negative code;
 * Android delivers no result for a negative request code passed to startActivityForResult, so it
 * cannot stand in as one.
 */
public class FinalUtil {

	/**
	 * Value 1 is distinct from every other int here, so a permission callback can tell its result
	 * apart from all the other codes.
	 */
	public static final int PERMISSION_REQUESTCODE = 1;

	/**
	 *  活动 掉落状态
	 */
	public static final String ALREADY_DROPPED = "401";
	/**
	 *  活动 无数据
	 */
	public static final String NO_DATA = "404";
	/**
	 *  活动 未设置手势密码
	 */
	public static final String NO_PWD_SET = "402";
	/**
	 * 系统发放自由币
	 */
	public static final String SYSTEM_USER = "4004";

	/**
	 * 拼团 订单 取消
	 */
	public static final String ORDER_FAIL = "500";

	/**
	 * 未领取花藕
	 */
	public static final String UNRECEIVED_GOLD = "404";


	/**
	 * 第三方 自由币  未支付
	 */
	public static final String THIRD_UNPAY = "2001";


	/**
     * 扫一扫的请求code
     */
    public static final int SCANNIN_GREQUEST_CODE = 32;


    /**
     * 请求请求返回 、上啦 还是下拉
     */
    public final static String REFRESH_OR_LOADMORE = "refresh";



	/**
     * 选择地址请求码
     */
    public static final int REQUESTCODE_CHOOSE_ADDRESS = 34;

	/**
	 * 提交页，选择城市的请求码
	 */
	public static final int CHOOSE_CITY = 50;
    /**
     * 点击现金解压
     */
    public static final int FASTHANDLER_CLICK_CASH = 48;
    /**
     * 点击USDT解压
     */
    public static final int FASTHANDLER_CLICK_USDT = 49;
    /**
     * 点击公司账户
     */
    public static final int FASTHANDLER_CLICK_STATUS = 51;
    /**
     * 点击公司账删除
     */
    public static final int FASTHANDLER_CLICK_DEL = 52;
    /**
     * 点击
     */
    public static final int FASTHANDLER_CLICK_PUBLIC = 53;
    /**
     * 点击他人银行
     */
    public static final int FASTHANDLER_CLICK_PERSON = 54;
    /**
     * 点击量化投资
     */
    public static final int FASTHANDLER_CLICK_INVESTER = 55;
    /**
     * 点击购物
     */
    public static final int FASTHANDLER_CLICK_BUY = 56;
	/**
	 * 点击支付宝
	 */
	public static final int FASTHANDLER_CLICK_PAY = 57;

	/**
     * 友盟常量
     */
    public final static String NetSuccess = "200";
	/**
     * 友盟常量
     */
    public static final int FASTHANDLER_SMSCODE = 5;

	/**
	 * 修改密码
	 */

	public static final int MODIFY_PWD = 21;

	/**
	 * 修改设置支付密码
	 */

	public static final int MODIFY_SET_PAYPWD = 22;


	/**
	 * 修改重置支付密码
	 */
	public static final int MODIFY_REST_PAYPWD = 23;

	/**
	 * Takes the slot between MODIFY_REST_PAYPWD (23) and FASTHANDLER_CLICK (25); giving it either
	 * neighbour's value would make the two indistinguishable in one switch.
	 */
	public static final int FASTHANDLER_PUSH_DEMAND = 24;


	/**
     * 第三方 自由币  USDT支付  新增
     */
    public static final int FASTHANDLER_CLICK_USDTPAY = 36;

	/**
     * 第三方 自由币  USDT支付   设置 公对公 支付密码
     */
    public static final int FASTHANDLER_CLICK_USDTPAY_COMPANY = 41;
	/**
     * 第三方 自由币 评论点赞功能
     */
    public static final  int FASTHANDLER_COMMENT_THUMB = 37;
	/**
     * 第三方 自由币 举报
     */
    public static final  int FASTHANDLER_REPORT_CLICK = 38;
	/**
     * 第三方 自由币 回复举报
     */
    public static final  int FASTHANDLER_REPORT_REPLY_CLICK = 39;

	/**
     * 第三方 自由币  USDT支付   设置 公对公 支付密码
     */
    public static final int MODIFY_SELLERSET_PAYPWD = 40;
	/**
     * 点击公司账户
     */
    public static final int FASTHANDLER_CLICK_TRANSFER = 35;
	/**
     * 注册activity的请求码
     */
    public static final int ADDFRIEND_REQUEST_CODE = 89;

    /**
     *第三方自由币领取金币
     */
    public static final int FASTHANDLER_CollarGold = 33;

	/**
	 * 公对公回复button文本监听
	 */
	public static final int FASTHANDLER_CLICK = 25;
	/**
     * 点击邮箱
     */
    public static final int FASTHANDLER_CLICK_THIRD = 66;
    /**
     * 注册activity的请求码
     */
    public static final int DELFRIEND_REQUEST_CODE = 96;
	/**
     * 活动申请的请求码
     */
    public static final int ACTIVITY_REQUEST_CODE = 97;
	/**
     * 注册activity的请求码
     */
    public static final int FRIEND_REQUEST_CODE = 88;
	/**
     * 注册文本
     */
    public static final String REGISTER_STR = "register";

    /**
     * Distinct from REGISTER_STR ("register"), so an equals check on one never matches the other.
     */
    public static final String REGISTER_SCHEMS = "register_schems";

	/**
	 * Compared as text, so the value must match exactly, case included, wherever it is produced
	 * and checked.
	 */
	public static final String BANNER_CLICK = "banner";

	/**
	 * Holds the same text as REPLY_THUMBS, so an equals check on this value also matches a reply
	 * like and cannot tell the two apart.
	 */
	public static final String COMMENT_THUMBS = "commentThumbs";//帖文评论点赞

	/**
	 * Identical to COMMENT_THUMBS, so any branch keyed on this text also fires for comment likes.
	 */
	public static final String REPLY_THUMBS = "commentThumbs";//评论回复点赞

	/**
     * 选择地区请求码
     */
    public static final int CHOOSE_AREA = 64;
	/**
     * 退出应用请求码
     */
    public static final int FASTHANDLER_EXIT = 65;

    /**
     * 修改昵称
     */
    public static final int FASTHANDLER_NICKNAME = 16;
	/**
     * 注册fasthandler
     */
    public static final int FASTHANDLER_REGISTER = 4;
    /**
     * 修改头像
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * 图片选取器的请求码 发布圈子用到
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * 图片预览的请求码
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
	/**
     * 登陆
     */
    public static final int FASTHANDLER_LOGIN = 6;

    /**
     * 签名
     */
    public static final int FASTHANDLER_SIGNATURE = 9;

	/**
     * 找回密码
     */
    public static final int FASTHANDLER_FINDPWD = 7;
	/**
     * 退出登陆
     */
    public static final int FASTHANDLER_LOGIN_OUT = 8;

	/**
     * 首页跳转图片地址
     */
    public static final String START_ACTIVITY_PUTEXTRA = "initValues";


    /**
     * Matches only the exact text "application" when compared with equals.
     */
    public static final String FROM_TO_SPLASH = "application";

	/**
     * 实名认证
     */
    public static final int FASTHANDLER_IDCARD = 18;

	/**
     * 修改手机号码
     */
    public static final int FASTHANDLER_MODIFY_PHONE = 17;

	/**
     * 启动页面
     */
    public static final int SPLASH_WHAT = 2;
	/**
     * 启动失败
     */
    public static final int SPLASH_ERROR = 3;
	/**
     * 清空信息成功
     */
    public static final int FASTHANDLER_CLEAR_SUCCESS = 19;
	/**
     * 清空信息失败
     */
    public static final int FASTHANDLER_CLEAR_ERROR = 20;
	/**
     * 首页主页面
     */
    public static final String MAIN_PAGE = "mainPage";
	/**
     * 推送的广告详情
     */
    public final static String ABOUT_SCHEMS = "about_schems";

	/**
	 * 创建群活动
	 */
	public static final int CREATE_DISS_GROUP = 67;

	/**
	 * 增加群成员
	 */
	public static final int ADD_DISS_GROUP = 68;

	/**
	 * 修改群名片
	 */
	public static final int CARD_NAME = 69;

	/**
	 * 群禁言
	 */
	public static final int NOT_SPEAK = 70;

	/**
	 * 群介绍
	 */
	public static final int GROUP_INTRODUCE = 71;

	/**
	 * 解散群
	 */
	public static final int REMOVE_DISS_GROUP = 72;

	/**
	 * 位置信息
	 */
	public static final int SEND_LOCATION = 73;
	/**
	 * 用户详情
	 */
	public static final String USER_SCHEMS = "user_schems";

	/**
	 * 减少群成员 *
	 */
	public static final String DISS_GROUP = "dissGroup";

	/**
	 * 提现协议*
	 */
	public static final String WITHDRAW_SCHEMS = "withdraw_schems";
	/**
	 * The fee rate is kept as text and must be parsed before use. With new
	 * BigDecimal(WITHDRAWALS_CHARGE), an amount of 500 gives 500 × 0.006 = 3.000 exactly;
	 * Double.parseDouble yields only the nearest binary value, so sums of many fees can drift by
	 * tiny amounts.
	 */
	public static final String WITHDRAWALS_CHARGE = "0.006";//提现手续费
    /**
     *实名认证
     */
    public static final int IDCARD_VERIFY = 80;
    /**
     * 投票或者评论选项
     */
    public static final int FASTHANDLER_CLICK_ELSE = 81;
    /**
     * 红包
     */
    public static final int RED_PACK = 82;
    /**
     * 同意
     */
    public static final int FASTHANDLER_CLICK_AGREE = 83;
    /**
     * 拒绝
     */
    public static final int FASTHANDLER_CLICK_REFUSED = 84;

    /**
     * 请求股权分红
     */
    public static final int REQUESTCODE_DIVIDEND_ORHER = 85;
    /**
     * 请求业务合作分红
     */
    public static final int REQUESTCODE_DIVIDEND_STRANGE = 86;
    /**
     * 投票
     */
    public static final int FASTHANDLER_CLICK_VOTE = 87;
    /**
     * 联创推广新零售规则
     */
    public final static String HOW_TO_GET = "how_to_get";
    /**
     * 新零售规则
     */
    public static final String RETAIL_TIME_PROGRESS = "retail_time_progress";
    /**
     * 技能资产说明
     */

    public static final String RETAIL_ASSET_EXPLAIN = "retail_asset_explain";

    /**
     * 第三方 自由币 收购及支付相关 合并为一个代码标识
     */
    public static final  String SRPING_ANSWER = "SRPING_ANSWER";

	//新零售详情
	public final static String NEW_RETAIL_Innovation = "NEW_RETAIL_Innovation";
	//使用说明
	public final static String NEW_RETAIL_RMB_DES = "NEW_RETAIL_RMB_DES";
	//首币投资规则
	public static final String RMB_INVEST_RULE = "rmbinv_rule";
	//派息策略
	public final static String STRAEGY_DIVEND =  "dividend_rule";
	//什么是公网派息
	public final static String WHAT_PUBLIC_NET =  "what_public_net";

    /**
     * 产品图片缓存的位置
     */
    public static final String PRODUCT_CACHE_FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cloudwallet";
    /**
     * 身份证图片缓存的位置
     */
    public static final String IDCARD_CACHE_FILEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "cloudwallet";

}
