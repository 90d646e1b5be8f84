/*
 * Holds the app's fixed configuration as static fields: server base addresses, web page URLs built
 * by appending paths to BASE_HTML5, advertising slot IDs, response codes and storage directories.
 * Final String fields built only from literals are compile-time constants, so the compiler copies
 * their values into every class that reads them, and changing one means recompiling those readers.
 * SERVER_BASE_ADDRESS, isTestServer, HOT_CODE and PROJECTID are non-final, so any code can
 * reassign them at runtime and every reader sees the latest value. The storage paths call
 * Environment once, when this class is first initialized.
 */
package com.sydavan.yunkufang;

import android.os.Environment;

public class AppConst {

	public final static String APPID = "WECHAT_APP_ID_PLACEHOLDER";//我们得APPPID
	public final static String DEVICE_TYPE = "05";//我们得友盟统计得设备类型
	public static final String TEST_SERVER_BASE_ADDRESS ="http://test-api.testhost.example"; //测试服务器
	/**
	 * Has no trailing slash, so every URL derived from it appends a path that starts with "/"; for
	 * example BASE_HTML5 + "/about" gives the host followed by /about.
	 */
	public static final String BASE_HTML5= "https://m.shop.example";//h5base地址
	/**
	 * Not final, so it is read at runtime rather than inlined; assigning TEST_SERVER_BASE_ADDRESS
	 * to it changes the address for every later reader. Nothing in this class ties isTestServer to
	 * it, so whoever switches one must keep the other in step.
	 */
	public static String SERVER_BASE_ADDRESS = "https://api.shop.example";
	public static boolean isTestServer = false;
	/**
	 * Same host as BASE_HTML5 but with a trailing slash; appending a path that starts with "/" to
	 * this one would produce a double slash, so choose the base by whether the suffix has a
	 * leading slash.
	 */
	public final static String BASE_HTML5LINE = "https://m.shop.example/";//h5base地址

	public final static String XY_HTML5 = BASE_HTML5+"/register";//注册协议
	public final static String GYYKF_HTML5 = BASE_HTML5+"/about";//关于云库房协议
	public final static String HELP_HTML5 = BASE_HTML5+"/question";//帮助中心協議
	public final static String USERAGREE_HTML5 = BASE_HTML5+"/userAgree";//用戶服務協議
	public final static String SERVICEXY_HTML5 = BASE_HTML5+"/service";//售後服務協議
	public final static String YQ_HTML5 = BASE_HTML5+"/activity1/index?unbind=2";//邀請新用戶
	/**
	 * Differs from YQ_HTML5 only in the unbind query value, so the page can tell which entry
	 * opened it.
	 */
	public final static String YQ_HTMLBANNER5 = BASE_HTML5+"/activity1/index?unbind=1";//邀請新用戶來源pannder
	public final static String YQ_SHARE = BASE_HTML5+"/activity1/shareInvite";//邀請分享
	public static final String TJXZ_HTML5 = BASE_HTML5+"/recommend";//推薦現值協議
	/**
	 * Non-final int, so it can be changed at runtime and is not inlined into other classes.
	 */
	public static int HOT_CODE = 1;//HOTFIX使用
	public static final String HQJL_HTML5 = BASE_HTML5+"/activity/water/love-record";//捐花記錄
	public static final String WHY_HY = BASE_HTML5+"/why";//為什麼要成為會員
	public static final String MY_HY = BASE_HTML5+"/my_aggrement";//我的會員特權

	//商家认证协议
    public final static String SHRZXY_HTML5 = BASE_HTML5+"/settle_agree";
    public final static String SHRZ_HTML5 = BASE_HTML5+"/renling";//商家认证
	public final static String MY_DP = BASE_HTML5+"/new_my_dp";//我的店铺
	public final static String MYSHOP_HTML5 = BASE_HTML5+"/my_dp";//我的店铺
    public final static String SHOPDETAIL_HTML5 = BASE_HTML5+"/new_dp_detail";//普通商家详情
	/**
	 * Written out as a full literal rather than built from BASE_HTML5, so it does not follow a
	 * change to that base.
	 */
	public final static String ARTICLE_DETAIL = "https://m.shop.example/new_art_share";//内容详情
	// 分享视频详细
	public final static String H5_VIDEO_DETAIL = BASE_HTML5 + "/videoDetail?id=4";
	// 分享视频列表
	public final static String VIDEO_SHARE = BASE_HTML5 + "/video_share";

	public final static String MSGDETAIL_HTML5 = BASE_HTML5+"/news_detail";//消息详情
	public final static String RL_HTML5 = BASE_HTML5+"/dp_rl";//商家认领详情
	/**
	 * Resolves to the same URL as PTLIST_HTML5.
	 */
	public final static String H5_PTMAIN= BASE_HTML5+"/groupBooking/goods";//大拼团首页
	/**
	 * Resolves to the same URL as H5_PTDETAIL.
	 */
	public final static String PTCXXD_HTML5= BASE_HTML5+"/groupBooking/goodsDetail";//创新实创详情
	public final static String PTLIST_HTML5 = BASE_HTML5+"/groupBooking/goods";//拼团列表
	public final static String PTTCE_HTML5 = BASE_HTML5+"/goods_moneyback";//拼团退差说明
	public final static String H5_FKTJ= BASE_HTML5+"/payDiagram";//拼团付款条约
	/**
	 * Ends with "?", so callers append the query directly, e.g. H5_MYXM_DETAIL + "id=7" yields
	 * .../myProDetail?id=7; adding a second "?" would corrupt the query.
	 */
	public final static String H5_MYXM_DETAIL = BASE_HTML5 + "/myProDetail?";//我的项目详情

	public final static String H5_PTORDERDETAIL = BASE_HTML5 + "/goods_order_detail?";//拼团订单详情
	/**
	 * Ends with "token=", so the caller must append the token value itself; a null token appended
	 * with Java string concatenation becomes the text "null".
	 */
	public final static String H5_PTORDERLIST = BASE_HTML5+"/groupBooking/orderList?token=";//拼团上架订单列表
	public final static String H5_CXORDERLIST = BASE_HTML5+"/innovate/orderList?token=";//创新项目获取列表

	public final static String H5_COPYTJ= BASE_HTML5+"/copyDiagram";//拼团付款条约
	public final static String DJ_JZ = BASE_HTML5 + "/value";//原价值
	public final static String HOW_DJ = BASE_HTML5 + "/how";//如何得到

	public final static String H5_XSYD  = BASE_HTML5+"/guide";	//新手引导页面

	public final static String H5_ORDERDETAIL  = BASE_HTML5+"/order-detail?";	//订单详情

	public final static String H5_CXSC_DETAIL  = BASE_HTML5+"/projectDetail?";	//领养详情

	public final static String H5_DHDETAIL  = BASE_HTML5+"/exchangeDetail?";	//兑换详情
	public final static String H5_CKFP  = BASE_HTML5+"/invoiceDetail?";	//查看发票

	public final static String H5_YXZM  = BASE_HTML5+"/groupBooking_zhaom";	//养行招募

	public final static String H5_PZGLYS_DETAIL  = BASE_HTML5+"/sold?";	//凭证管理预售
	public final static String H5_LWJL  = BASE_HTML5+"/recordDetail?";	//领物记录

	public final static String H5_RYXZ  = BASE_HTML5+"/honor?";	//荣誉详情

	public final static String H5_PJDETAIL  = BASE_HTML5+"/evaluate_detail?";	//评价的详情

	public final static String WDPJ_HTML5 = BASE_HTML5+"/evaluation/unfinished";

	public final static String H5_LOOKWL  = BASE_HTML5+"/goods_express_detail?";	//查看物流

	/**
	 * Resolves to the same URL as HTML_CX_EXPLAIN.
	 */
	public final static String H5_CXSCSM  = BASE_HTML5+"/explain";	//创新实创详情

	public final static String H5_YCDPZDETAIL  = BASE_HTML5+"/accepted?";	//已承领凭证

	public final static String H5_COOL_ANSWER_DETAIL  = BASE_HTML5+"/answerDetail?";	// 答案详情

	public final static String H5_SQFP  = BASE_HTML5+"/invoice?";	//申请发票
	public final static String H5_HBDETAIL = BASE_HTML5+"/shortActivity/redPacket?";


	public static final String HTML_CX_EXPLAIN = BASE_HTML5 + "/explain";// 创新专区须知
	public static final String HTML_CX_PRO_AGREEMENT = BASE_HTML5 + "/proAgreement";// 创新专区项目代养协议
	public static final String H5_TXJL = BASE_HTML5 + "/withdrawDetail?";	//提现记录
	public static final String H5_TKDETAIL = BASE_HTML5 + "/refundDetail?";
	public static final String H5_BUYTHQPZ_DETAIL = BASE_HTML5 + "/voucherDetail?";
	public static final String H5_PZJL = BASE_HTML5 + "/voucherList";//"页面跳转 -凭证交易
    /**
     * Same path as HTML_CX_PRO_AGREEMENT.
     */
    public static final String H5_YKFCXXMFWXY = BASE_HTML5 + "/proAgreement";//云库房创新项目服务协议
	/**
	 * A literal on a different host, not derived from BASE_HTML5.
	 */
	public static final String DOWNH5 = "https://m.shop-cn.example/done";//下载页面
	//大拼团优惠劵协议
	public final static String YHJ_XY = BASE_HTML5+"/groupBooking/couponInstructions";	//大拼团优惠劵协议

	public static final String HTML_YSXY = BASE_HTML5 + "/privacy";

	public static final String H5_PTDETAIL  = BASE_HTML5 + "/groupBooking/goodsDetail";	//拼团订单详情

	public static final String H5_COOL_ASK_ANSWER_DETAIL  = BASE_HTML5+"/answerList?";	// 答案详情

	//广告位4 ID
	public static final String adPositionFHId = "2814";
	//广告位6 ID
	public static final String adPositionGiftId  = "3855";
	//广告位7 ID
	public static final String adPositionId = "2496";
	//广告位8 ID
	public static final String postId = "2494";//帖文广告
	//广告位9 ID
	public static final String adPositionJlId = "2495";//奖励广告id
	//广告位首页banner id
	public static final String adHomePositionId = "3769";
	//腾讯开屏id
	public static final String kpNewId = "J6080781661";
	//腾讯MIANId
	public static final String cpNewId = "J9691650045";
	//腾讯激励id
	public static final String jlNewId = "J4873964407";

	// 文件路径
	public static final String APP_DIR_ROOT_PATH = "sydavan/";

	/**
	 * A relative path with no storage root, so it must be resolved against a base directory before
	 * any file access.
	 */
	public static final String HOST_ADDRESS_FILE_PATH = APP_DIR_ROOT_PATH + "host.text";

	// 正常响应码
	public static final String REQUSET_SUCCESS = "200";

	// 失败响应码
	public static final String REQUEST_FILED = "5010";

	/**
	 * 用于存储图片缓存
	 */
	public static final String SDFILE_IMAGE_PATH = Environment.getExternalStorageDirectory() +"/floralCache/image/";

	/**
	 * Ends with "/", so a file name can be appended directly to form a full path.
	 */
	public static final String SDFILE_IMAGE_TEMP_PATH = Environment.getExternalStorageDirectory() +"/floralCache/temp/";
	// 图片截图存放的目录
	public static final String SDFILE_CAPTURE_PATH = Environment.getExternalStorageDirectory() + "/floralCache/capture/";
	/**
	 * 缓存语音文件地址
	 */
	public static final String CACHE_VOICE_FILE_PATH = Environment.getExternalStorageDirectory() + "/floralCache/voice/";

	/**
	 * Non-final shared static; any code may overwrite it, and every reader sees the last write.
	 */
	public static String PROJECTID = "";

	//错误log存放的目录
	public static final String ERROR_LOG = Environment.getExternalStorageDirectory() + "/floralCache/error/";


}
