/*
 * Holds the addresses the app uses for network calls, as plain string constants with no methods or
 * shared state. Three full base addresses name separate servers, and every other constant is a
 * path that starts with a slash. The bases have no trailing slash, so putting a base in front of a
 * path leaves exactly one slash between host and path. The paths fall into prefix groups such as
 * /app/, /v2/, /shop/, /bonus/, /invitation/ and /answer/; this class does not say which base each
 * path is meant for.
 */
package com.sydavan.yunkufang.network;

/**
 * All fields are public static final String constants set from literals, so Java inlines their
 * values into every class that reads them; after changing a value here, those classes must be
 * recompiled or they keep the old text. Several constants share the same path under different
 * names: OPT_MY_SHOP and GET_MYSHOP_MAIN, GET_RL_STATUS and GET_RLYZ_MAIN, OPT_SHOP_TYPELIST and
 * GET_SHOPTYPE_LIST, GET_ZFB and OPT_ZF, OPT_MY_INFO and GET_USER_MAIN, OPT_GETPER_INFO and
 * GET_USER_INFO, and GET_THQPZ_OPERATE, BIND_ZFB_TK and GET_ZHLIST_OPERATE. Editing one of these
 * leaves the others as they were. GET_MAIN_IMG, UPDATE_PER_INFO, GET_LOCATION_LIST and
 * GET_GXCOM_LIST end in a slash, so anything added after them sits in a new path segment.
 */
public class ServerInterfaceMethod {
    //创新市场服务地址
    public static final String BASE_CXSC_URL = "https://api-innovate.sample-cloud.example";
    //问答服务地址
    public static final String BASE_COOL_ANSWER_URL = "https://api-forum.sample-cloud.example";

    //营销服务地址
    public static final String BASE_HD_URL = "https://api-market.sample-cloud.example";



    //广告与内容
    //获取文章的广告位
    public static final String GET_STUDY_IMG = "/app/rest/articlebanner";
    //获取视频列表
    public static final String GET_VIDEO_LIST = "/app/video/list";
    //获取文章数据
    public static final String GET_STUDY_LIST = "/app/article/list";
    //获取首页的banner图
    public static final String GET_MAIN_IMG = "/app/rest/banner/";

    //获取店铺和零售提货券数量
    public static final String GET_RMB_COUNT = "/app/user/account";
    //手机扫码进来获取店铺的信息
    public static final String OPT_PHONE_SIGN = "/app/user/storeinfo";
    //编辑店铺分类
    public static final String OPT_TYPE_TOKEN = "/app/store/editcategory";

    //忘记密码获取短信验证码
    public static final String GET_PWDPHONE_CODE = "/app/user/send-to-msg";
    //修改密码
    public static final String EDIT_PWD = "/app/user/updatepass";

    //获取首页各种统计数据
    public static final String OPT_TJ = "/app/count/first-page-count";
    //获取最新的消息状态
    public static final String GET_MSG_STATE = "/app/message/tips";
    //获取信息的列表
    public static final String OPT_MSG_LIST = "/app/message/list";

    //首页-点击首页的产业分红入口
    public static final String GET_FH_SHOP = "/app/profit/store";
    //判断是否存在广告位
    public static final String IS_SHOW_AD = "/app/ad/is-show";
    //用户首页-认领店铺
    public static final String GET_RL_STATUS = "/app/store/checkauth";
    //首页-获取提货凭证首次认证的消息
    public static final String GET_IS_THPZNUM = "/shop/innovate-check-voucher/is-record";
    //文章点击次数
    public static final String GET_ARTICLE_NUM = "/app/article/times";
    //视频点击次数
    public static final String VIDEO_START_NUM = "/app/video/times";


    //用户相关
    //根据手机号获取用户信息
    public static final String OPT_GETUSERINFO = "/app/user/info-by-mobile";
    //用户首页-获取用户信息
    public static final String OPT_GETPER_INFO = "/app/user/index";
    //修改个人信息
    public static final String UPDATE_PER_INFO = "/app/user/updateinfo/";
    //获取交易用户的信息
    public static final String GET_SMINFO = "/app/market/trade-user-info";
    //忘记支付密码发送短信验证码
    public static final String OPT_ZF_PWD = "/app/user/operatepass";
    //用户扫码转增
    public static final String OPT_ZZ_SIGN =  "/app/market/directbuythq";

    //店铺相关
    //用户首页-店铺信息
    public static final String OPT_MY_SHOP = "/app/store/manage";
    //查看单个门店的详情请求
    public static final String OPT_MY_SHOPDETAIL = "/app/store/detail";
    //编辑门店时请求接口
    public static final String OPT_EDIT_SHOP = "/app/store/edit";
    //修改店铺地址
    public static final String OPT_EDIT_ADDR = "/app/store/editaddress";
    //动态获取店铺的分类标签
    public static final String OPT_SHOP_TYPELIST = "/app/rest/categorylist";
    //退出过程中 清除用户信息
    public static final String OUT_LOG = "/app/user/signout";
    //添加店铺
    public static final String OPT_ADDTJ_SHOP = "/app/store/add";
    //获取门店签约的二维码
    public static final String GET_SHOP_CODE = "/app/store/getqrcode";
    //普通用户获取二维码图片
    public static final String GET_USER_TWOCODE = "/app/share/usertrade";
    //获取下载分享链接
    public static final String SHARE_CODE =  "/app/share/downloadtradeurl";
    //零售提货券二维码
    public static final String GET_SHOP_TWOCODE = "/app/share/storetrade";
    //检查店铺营业执照
    public static final String GET_CHECK_LICENSE = "/app/store/checklicense";
    //删除已签约的门店
    public static final String OPT_DEL_ITEM = "/app/store/del-store";
    //忘记密码重置密码
    public static final String FIND_BACK_PWD = "/app/user/resetpasswd";
    //上传店铺图片
    public static final String OPT_ADD_IMGS = "/app/store/up-image";
    //店铺相册的删除功能
    public static final String OPT_DEL_IMGS = "/app/store/del-image";
    //获取照片的列表
    public static final String SHOP_IMGS = "/app/store/image-list";
    //收藏店铺列表
    public static final String OPT_SC_LIST = "/app/store/favorlist";
    //取消收藏店铺
    public static final String OPT_CANCLE_SC = "/app/store/delfavor";


    //认证页面
    //获取实名认证信息
    public static final String GET_SMRZ_MAIN = "/app/user/check-user-auth";
    //认领展示页面
    public static final String GET_RLYZ_MAIN = "/app/store/checkauth";

    //店铺资产管理
    public static final String GET_SHOP_GL = "/app/store/wealth";
    //店铺管理
    public static final String GET_MYSHOP_MAIN = "/app/store/manage";
    //查看账单信息
    public static final String GET_ZD_LIST = "/app/user/bill";
    //获取支付方式
    public static final String OPT_PAYTYPE = "/app/payment/buy-type";
    //根据第三方订单号获取订单数据
    public static final String GET_THQORDER_DETAIL = "/app/order/consume";
    //获取充值订单详情
    public static final String GET_ORDER_DETAIL = "/app/order/recharge";
    //取消订单
    public static final String ORDER_CANCEL = "/app/order/cancel";

    //获取首页banner
    public static final String GET_NEWBANNER_LIST = "/v2/index/banner";

    //首页消息
    public static final String OPT_MAIN_MSG = "/app/message/index";

    //搜索
    public static final String GET_SEARCH_LIST = "/app/rest/searchfind";

    //获取行政地址信息
    public static final String GET_LOCATION_LIST = "/app/rest/citylist/";
    //获取地区列表
    public static final String GET_CITY_LIST = "/app/rest/getarea";
    //获取银行所在地区
    public static final String GET_BANK_DETAIL = "/app/rest/bank-area";
    //获取店铺列表数据
    public static final String GET_SHOP_LIST = "/app/search/store";
    //获取零售提货券店铺的数据
    public static final String GET_NEWSHOP_LIST = "/v2/index/store-list";
    //获取热门类别
    public static final String GET_SHOPTYPE_LIST= "/app/rest/categorylist";
    //获取店铺详情信息
    public static final String GET_SHOP_DETAIL = "/app/market/trade-store-info";
    //查看用户的账号明细
    public static final String GET_ZH_LIST = "/app/user/accountbill";
    //查看零售提货券的交易中心
    public static final String GET_JYCENTER_LIST = "/app/rest/trade";
    //支付购买
    public static final String GET_ZFB = "/app/payment/buy";
    //支付成功后返回app服务器请求
    public static final String GET_ZF_STATE = "/app/payment/check";
    //查询订单的支付状态
    public static final String GET_PAY_CHECK = "/app/payment/check-delay";
    //交易记录
    public static final String GET_JYJL_LIST  = "/app/store/bill";
    //获取职业列表
    public static final String GET_ZY_LIST = "/app/user/joblist";
    // 获取门店账号流水
    public static final String GET_SHOPZH_LIST = "/app/store/accountbill";
    //用户交易记录
    public static final String OPT_PERJYJL_LIST = "/app/user/paybill";
    //查看店铺的资产相关
    public static final String GET_SHOP_COUNT = "/app/store/account";

    //设置店面
    //设置店铺
    public static final String OPT_SET_SHOP = "/app/store/setstore";
    //认领店铺
    public static final String OPT_RL_SHOP = "/app/store/settle";
    //转赠店铺
    public static final String OPT_ZZ_DP = "/app/market/storemove";


    //市场页面
    //我的页面信息
    public static final String OPT_MY_INFO = "/app/user/my-home";
    //我的主页
    public static final String GET_USER_MAIN = "/app/user/my-home";
    //消息已读
    public static final String OPT_READ_MSG = "/app/message/read";
    //获取签到统计
    public static final String OPT_DJ_NUM = "/app/checks/indexs";
    //获取比率
    public static final String OPT_DY_NUM = "/app/checks/getrate";
    // 签到
    public static final String OPT_DJ_HY = "/app/checks/add";
    //首页-获取用户信息
    public static final String GET_USER_INFO = "/app/user/index";

    //投票
    public static final String OPT_VOTE = "/app/vote/add";
    //意见留言
    public static final String OPT_FK = "/app/rest/advice";
    //APP版本更新
    public static final String OPT_APP_UPDATE= "/app/rest/version";
    //统计APP错误
    public static final String OPT_APP_SJERROR = "/app/errors/add";
    //获取热更新信息
    public static final String OPT_APP_DEXUPDATE = "/app/rest/updates";
    //获取STS临时凭证
    public static final String OPT_STS_FW = "/app/rest/ststoken";


    //获取操作令牌
    public static final String OPT_SQ_TOKEN = "/app/user/operatetoken";
    //用户签约
    public static final String OPT_SQ_SIGN = "/app/user/sign";
    //店铺操作
    public static final String OPT_THQ_SIGN = "/app/market/storeoperate";
    //获取抽奖分享链接
    public static final String SHARE_HDCODE =  "/app/share/drawtradeurl";
    //春节活动分享链接
    public static final String SHARE_HBCODE = "/app/share/springtrade";

    //我的-店铺设置
    //创新首页信息
    public static final String OPT_MY_CX = "/app/innovate/home";

    //支付购买
    public static final String OPT_ZF = "/app/payment/buy";
    //购买提货券
    public static final String OPT_BUY_THQ = "/app/market/buythq";
    //购买库存
    public static final String DH_ZS = "/app/market/buy-stock";

    //检查店铺入驻
    public static final String OPT_RZJC = "/app/store/check-settle";
    //设置分享文章的信息
    public static final String OPT_ART_CALL = "/app/reward/share-article";
    //获取文章奖励
    public static final String OPT_ART_ISYJ = "/app/reward/get-article";
    //转发邀请好友的按钮以及后台接口
    public static final String OPT_HD_ISYJ = "/app/invite/invite-send";
    //获取用户的专属邀请码
    public static final String OPT_MY_YQM = "/app/invite/get-invite-code";
    //获取h5的网页
    public static final String OPT_H5_URL = "/app/rest/htmls";
    //获取帮助问题列表
    public static final String GET_HELP_LIST = "/app/question/list";

    //支付密码
    public static final String OPT_ZFPWD = "/app/user/pass";
    //修改密码
    public static final String OPT_XG_PWD = "/app/user/modifypasswd";


    //零售提货券商户获取零售提货券交易记录
    public static final String OPT_JYJL_LIST = "/app/store/paybill";
    //获取注册分享链接
    public static final String OPT_SHARE_YQM = "/app/share/registertrade";

    //评价服务
    public static final String OPT_PJ_FW = "/app/review/add";
    //全部消息已读
    public static final String OPT_READ_ALL = "/app/message/read-all";

    //签到获取签到的信息
    public static final String OPT_QD_DETAIL = "/invitation/sign-in/info";
    //开始签到的接口
    public static final String OPT_QD_OPT = "/invitation/sign-in/sign";
    //领取的接口
    public static final String OPT_QD_SET = "/invitation/sign-in/set-send";


    //任务相关
    //领取任务
    public static final String GET_LQ_TASK = "/invitation/water/add-task";
    //领取奖励跳转接口
    public static final String GET_LQ_JL = "/invitation/water/task-reward";
    //领取成功接口
    public static final String GET_COM_TASK = "/invitation/water/task-success";

    //查看领取的任务
    public static final String GET_ACT_LIST = "/invitation/water/task-list";
    //获取营销状态
    public static final String CX_INNOVATE_HB = "/v2/index/market-status";
    //实时的收益账单
    public static final String CX_INNOVATE_BILL = "/shop/innovate-my-account/list";

    //春节红包
    public static final String CX_INNOVATE_CHB = "/invitation/spring-package/red-package";
    //每日点击统计
    public static final String HD_QDTJ = "/invitation/click/daily-click";

    //任务的奖励领取
    public static final String GET_COM_TASKGIFT = "/invitation/gift/finish-task";

    //极光一键登录
    public static final String GET_JG_LOG = "/app/user/jg-login";
    //验证码登录
    public static final String GET_CODE_LOG = "/app/user/login-by-code";
    //发送登录验证码
    public static final String GET_YZMLOG_CODE = "/app/user/send-login-msg";
    //发送注册的手机验证码
    public static final String GET_PHONE_CODE = "/app/user/send-reg-msg";
    //注册 保存用户信息
    public static final String REG_USER = "/app/user/register";
    //推送服务
    public static final String GET_PUSH_CODE = "/app/user/pushtoken";
    //获取微信ID
    public static final String GET_WX_ID = "/v2/we-chat/get-wx-id";
    //账号密码登录
    public static final String GET_ORDERINFO_LIST = "/app/user/login";
    //一键注册
    public static final String REG_ONE_CLICK = "/app/user/jg-register";
    //获取登录方式
    public static final String REG_ONE = "/app/login-type/get-type";
    //用户分红统计
    public static final String GET_FH_COUNT = "/app/profit/user";


    //新版账号提现 请求额度的接口
    public static final String GET_FB_ACCOUNT  = "/bonus/bonus-my-account/balance";
    //退款
    public static final String ORDER_TCE = "/bonus/bonus-my-account/repay";
    //提现发起的接口
    public static final String GET_SQ_TX = "/bonus/bonus-my-account/withdraw";
    //提现记录
    public static final String GET_FB_TXJL = "/bonus/bonus-my-account/draw-list";
    //订单数量
    public static final String GET_GOODORDER_NUM = "/bonus/bonus-order/order-num";
    //提交订单
    public static final String GET_GOOD_SUB = "/bonus/bonus-payment/ally-order";
    //我的卡券列表
    public static final String GET_MYKA_LIST = "/bonus/bonus-my-coupon/list";
    //可替换卡券列表
    public static final String GET_MYORDERKA_LIST = "/bonus/bonus-my-coupon/replace-list";
    //修改订单地址
    public static final String GET_CHANGE_ADDR  = "/bonus/bonus-order/edit-address";
    //优选商品列表
    public static final String GET_YX_LIST = "/bonus/bonus-goods/optimization-list";
    //绑定银行卡
    public static final String GET_BIND_CARD = "/bonus/bonus-my-account/bind-bank";

    //获取绑定的卡信息
    public static final String GET_BINDCARD_INFO = "/bonus/bonus-my-account/bind-info";
    //订单列表
    public static final String GET_GOODORDER_LIST = "/bonus/bonus-order/order-list";
    //确认收货
    public static final String ORDER_SURE = "/bonus/bonus-order/order-receive";

    //查看工商信息的接口
    public static final String GET_GXCOM_LIST = "/app/rest/credcomp/";
    //获取商品详情
    public static final String GET_GOOD_DETAIL = "/bonus/bonus-payment/payment-good";
    //收货地址的修改
    public static final String GET_EDIT_ADDR = "/shop/user/update-address";
    //收货地址列表
    public static final String GET_MY_ADDRLIST = "/shop/user/list-address";
    //新增收货地址
    public static final String GET_MY_CREATEADDR = "/shop/user/create-address";
    //获取地址的详情
    public static final String GET_MY_ADDDETAIL = "/shop/user/address-info";
    //保存区域
    public static final String GET_SAVE_DIS = "/shop/real-area/save";
    //获取中台提货相关信息
    public static final String GET_BUYTHQ_INFO = "/shop/innovate-payment/voucher-info";
    //提货凭证操作
    public static final String GET_THQPZ_OPERATE = "/shop/innovate-trade/voucher-operate";
    //提货凭证使用详情
    public static final String GET_DH_PZDETAIL = "/shop/innovate-my-voucher/use-detail";
    //获取操作令牌
    public static final String GET_CZ_TOKEN = "/shop/user/operate-token";
    //确认收货
    public static final String GET_SURE_SH = "/shop/innovate-my-voucher/set-take";
    //提货凭证下单
    public static final String GET_THQZ_ORDER = "/shop/innovate-payment/voucher-order";
    //删除收货地址
    public static final String GET_DEL_ADDR = "/shop/user/delete-address";
    //获取地区列表
    public static final String GET_CX_ADDRESS_DATA = "/shop/innovate-project/region-list";
    //项目支持
    public static final String GET_ZZQY = "/shop/innovate-trade/project-support";
    //物流信息查看
    public static final String SHOP_WLINFO = "/shop/innovate-my-voucher/shipping-list";
    //提货凭证流转记录
    public static final String GET_PZWL = "/shop/innovate-trade/records";

    //用户发起提货凭证操作
    public static final String BIND_ZFB_TK = "/shop/innovate-trade/voucher-operate";

    //绑定支付宝账号
    public static final String BIND_ZFB_ACCOUNT = "/shop/innovate-repay/bind-ali-account";
    //获取订单轨迹
    public static final String GET_ORDER_GJ = "/shop/innovate-order-track/get-order-track";
    //修改订单轨迹
    public static final String GET_UPDATEORDER_GJ = "/shop/innovate-order-track/set-order-track";
    //获取支付宝信息
    public static final String GET_ZFB_INFO = "/shop/innovate-payment/ali-info";
    //项目搜索
    public static final String GET_CXSCSEARCH_LIST = "/shop/innovate-project/project-search-list";
    //提交项目
    public static final String PUBLISH_PROJECT = "/shop/innovate-project/sub-project";
    //新建项目新版本
    public static final String PUBLISH_NEWPROJECT = "/v2/innovate-project/sub-project";
    //我的申报项目页面
    public static final String GET_MY_XMJL = "/shop/innovate-my-project/list";
    //我的申报项目审批失败
    public static final String GET_MY_XMJLSB = "/shop/innovate-project/project-failure-list";
    //我的营销券管理信息
    public static final String GET_MY_THPZGL = "/shop/innovate-my-sale/voucher";
    //项目详情页面
    public static final String GET_CX_PROJECT_DETAIL = "/shop/innovate-project/project-details";
    //营销券的详情页面
    public static final String GET_PROJECT_INFO = "/shop/innovate-payment/sale-info";
    //项目列表
    public static final String GET_CXSC_LIST = "/shop/innovate-project/project-list";
    //营销券的获取
    public static final String GET_MY_JXQ = "/shop/innovate-my-sale/list";
    //营销项目列表
    public static final String GET_JXQRG_LIST = "/shop/innovate-project/project-sale-list";
    //营销项目搜索
    public static final String GET_JXQRGSEARCH_LIST = "/shop/innovate-project/project-search-sale-list";
    //项目下单
    public static final String GET_CXSC_ORDER = "/shop/innovate-payment/order";
    //营销券下单
    public static final String GET_JXQ_ORDER = "/shop/innovate-payment/sale-order";

    //创新市场分类
    public static final String GET_COMMODITY_TYPE = "/shop/innovate-project/innovate-category";
    //商品资质分类
    public static final String GET_CX_COMMODITY_TYPE = "/shop/innovate-project/innovate-goods-aptitude-category";
    //修改项目
    public static final String GET_CX_UPDATE_PROJECT = "/shop/innovate-project/put-project";
    //新版修改项目
    public static final String GET_CX_NEWUPDATE_PROJECT= "/v2/innovate-project/put-project";

    //删除项目接口
    public static final String GET_CX_DELETE_PROJECT = "/shop/innovate-project/delete-project";


    //提货凭证使用统计
    public static final String GET_MY_PZMENU = "/shop/innovate-my-voucher/use-count";
    //我的提货券
    public static final String GET_MY_THPZ = "/shop/innovate-my-voucher/list";
    //中台兑换券操作接口
    public static final String GET_ZHLIST_OPERATE  = "/shop/innovate-trade/voucher-operate";
    //兑换记录列表
    public static final String GET_ZHLIST_INFO  = "/shop/innovate-my-voucher/change-list";
    //退款详情
    public static final String GET_TK_DETAIL = "/shop/innovate-repay/sub-info";
    //退款记录
    public static final String TKJL = "/shop/innovate-repay/list";

    //可使用的提货凭证列表
    public static final String GET_MY_THPZ1 = "/shop/innovate-my-voucher/use-list";

    //项目评论
    public static final String PUB_XM_PL = "/shop/innovate-comment/add-comment";
    //项目订单评论
    public static final String PUB_XMORDER_PL = "/v2/innovate-comment/add-comment";

    //线下下单接口
    public static final String GET_XX_ORDER = "/shop/innovate-offline-order/put-offline-order";

    //项目编辑详情
    public static final String GET_CXEDIT_PROJECT_DETAIL = "/shop/innovate-project/project-edit-details";
    //线下订单列表
    public static final String GET_CX_ORDERLIST = "/shop/innovate-offline-order/innovate-order-list";
    //获取自己的账户详情的接口
    public static final String GET_CX_ACCOUNT = "/shop/innovate-my-account/balance";
    //提现
    public static final String GET_WITH_DRAW = "/shop/innovate-my-account/withdraw";
    //获取项目的统计
    public static final String GET_CXSC_COUNT = "/shop/innovate-project/innovate-project-count";
    //销售信息列表
    public static final String GET_JYSC_LIST = "/shop/innovate-sale/innovate-sale-info-list";
    //销售信息列表搜索调用的接口
    public static final String GET_JYSCSEARCH_LIST = "/shop/innovate-sale/innovate-sale-info-search-list";

    //问答
    //发布问题
    public static final String COOL_ASK_ISSUE = "/answer/forum-threads/sub";
    //发布回答
    public static final String COOL_ASK_PUBLISH_ANSWER = "/answer/forum-posts/sub";
    //获取操作令牌
    public static final String COOL_PAY_TOKEN = "/answer/user/operate-token";
    //打赏用户
    public static final String COOL_REWARD = "/answer/forum-trade/reward-thq-user";
    //打赏金额
    public static final String COOL_REWARD_MONEY = "/answer/forum-trade/reward-thq-money";
    //我的回答
    public static final String GET_MINE_COOL_ANSWER = "/answer/forum-posts/mylist";
    //删除我的回答
    public static final String GET_MINE_COOL_ANSWER_DEL = "/answer/forum-posts/del-posts";
    //我的提问
    public static final String GET_MINE_COOL_ASK = "/answer/forum-threads/mylist";
    //删除我的提问
    public static final String GET_MINE_COOL_ASK_DEL = "/answer/forum-threads/del-thread";
    //清除浏览记录
    public static final String GET_MINE_COOL_HISTORY_DEL = "/answer/forum-posts/delete-history";
    //浏览记录
    public static final String GET_MINE_COOL_RECORD = "/answer/forum-posts/history";
    //删除浏览记录
    public static final String GET_MINE_COOL_RECORD_DEL = "/answer/forum-posts/del-history";
    //搜索问题
    public static final String GET_SEARCH_STUDY_COOL_ASK = "/answer/forum-threads/search";
    //问题列表
    public static final String GET_STUDY_COOL_ASK = "/answer/forum-threads/list";

}
