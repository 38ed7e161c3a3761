/*
 * Holds compile-time constants for ad placement ids and HTTP endpoints, with no methods and no
 * changing state. Request URLs are built in two layers. First, a controller prefix joins a host
 * root, a module folder, the version segment Path1 and a controller folder, each ending in a
 * slash. Then the calling code appends a bare endpoint name constant to that prefix. Every field
 * is static final and set from a constant expression, so javac inlines the values into callers,
 * and editing one means rebuilding every class that reads it. Several prefixes and endpoint names
 * hold identical strings.
 */
package com.mitaza.runpay.model;

/**
 * Field order matters here: prefixes such as im or paofuUser name user in their initialisers, and
 * Java rejects a simple-name forward reference inside a static field initialiser. A base constant
 * must therefore stay declared above every constant built from it.
 */
public class NetworkConfig {
    /**
     * This is a constant false, so callers compile against the literal value. Flipping it only
     * takes effect after those callers are recompiled, and branches guarded by it may be left out
     * of their bytecode.
     */
    public static final boolean DEBUG = false;

    public static final long JH_APP_ID = 1001L; // ad SDK app id (media id on the ad config server)

    /**
     * The splash, reward and feed placements each get their own long id, used alongside JH_APP_ID.
     * Like every constant here, they are copied into callers at compile time.
     */
    public static final long JH_SPLASH_POS_ID = 12043L;

    public static final long JH_REWARD_POS_ID = 12044L;

    public static final long JH_FEED_POS_ID = 12045L;

    /**
     * This is an int, unlike the long ad ids above, and its name repeats its value. Its meaning is
     * set only by the code that compares against it.
     */
    public static final int code9001 = 9001;

    /**
     * This root ends in a slash, so an object key can be appended directly without adding a
     * separator.
     */
    public static final String BASE_OSS_URL = "http://oss.sample.example/";

    /**
     * No constant in this class is built from this root. Every controller prefix below starts from
     * PF_BASE_USER_URL instead, so changing this value does not move any of them.
     */
    public static final String BASE_USER_URL = "https://api.sample.example/paofu/";

    /**
     * This is the root for every controller prefix in the class. It already ends in the API
     * version folder and a slash, so each module folder such as user/ or task/ is appended with no
     * extra separator.
     */
    public static final String PF_BASE_USER_URL = "https://operate.sample.example/api/v2/";

    /**
     * This holds the same string as PF_WEB_VIEW_URL. Anything appended lands after the '#/'
     * fragment marker, so the browser keeps that part on the client and does not send it to the
     * server.
     */
    public static final String WEB_VIEW_URL = "https://web.sample.example/#/";

    /**
     * This is the same host without the fragment marker, so an appended path is part of the
     * request the server receives.
     */
    public static final String WEB_VIEW_URL2 = "https://web.sample.example/";

    public static final String PF_WEB_VIEW_URL = "https://web.sample.example/#/";


    /**
     * No constant in this class builds on this root. The appVersion prefix further down uses
     * PF_BASE_USER_URL instead.
     */
    public static final String BASE_USER_URL2 = "https://api.sample.example/versionManager/";

    /**
     * This version segment is inserted after each module folder. Because it carries its own
     * trailing slash, user resolves to PF_BASE_USER_URL followed by user/1/.
     */
    public static final String Path1 = "1/";
    /**
     * This resolves to the root plus user/1/auth/, which is the user prefix plus auth/. It is
     * spelled out separately, though, so changing the user module path means editing both user and
     * auth.
     */
    public static final String auth = PF_BASE_USER_URL + "user/" + Path1 + "auth/";

    /**
     * 暗号登录、注册相关
     */
    public static final String register = "register";
    public static final String url_logout = "logout";
    public static final String url_getMerchantBriefInfo = "getMerchantBriefInfo";//获取商家简洁介绍信息
    public static final String url_hadGetRegisterMoney = "hadGetRegisterMoney";//是否存在该会员领取注册金额的记录
    public static final String url_payPromiseMoney = "payPromiseMoney";//支付预约时间的钱
    public static final String url_participantScanCode = "participantScanCode";
    public static final String url_getRecommendationList = "getRecommendationList";//获取会员开启运动页推荐信息列表
    public static final String url_checkAppVersionIsUptoDate = "checkAppVersionIsUptoDate";//检查会员app版本是否是最新版本
    public static final String url_searchMoney = "searchMoney";//根据id查询充值金额设置
    public static final String url_getUserIdByImId = "getUserIdByImId";//根据环信id查询会员的id
    public static final String url_getMerchantListPro = "getMerchantListPro";   //商家列表
    public static final String url_getMerchantList = "getMerchantList";   //商家列表
    public static final String url_getRecentSearchRecord = "getRecentSearchRecord";   //查询会员近期搜索记录
    public static final String url_updateRecentSearchRecord = "updateRecentSearchRecord";   //添加会员近期搜索记录
    public static final String url_getGiftMoney = "getGiftMoney";
    public static final String url_searchSysProfessionInfo = "searchSysProfessionInfo";
    /**
     * Callers reading this field send the name ending in V3, not V2. The string value, not the
     * field name, decides which endpoint is called.
     */
    public static final String url_checkHaveRedPacketV2 = "checkHaveRedPacketV3";   //用户进入app是否有红包
    public static final String url_faceCertificationV3 = "faceCertificationV3";   //人脸识别
    public static final String url_mobLoginVerify = "mobLoginVerify";   //mob一键登录
    public static final String url_getAlipayAndWechatpayStatus = "getAlipayAndWechatpayStatus";   //获取会员对应城市的支付宝和微信的支付状态
    public static final String url_businessSettledUser = "businessSettledUser";   //商家入驻
    public static final String url_getBusinessCertificationStatusUser = "getBusinessCertificationStatusUser";
    public static final String url_submitCredentialsUser = "submitCredentialsUser";
    public static final String url_getCashOutOptions = "getCashOutOptions";   //获取提现金额选项
    public static final String url_settingAvtorAndNick = "settingAvtorAndNick";   //暗号登录保存头像和昵称
    public static final String url_acceptInvitation = "acceptInvitation";   //接受邀请
    public static final String url_refuseInvitation = "refuseInvitation";
    public static final String url_querySettingHeightAndWeight = "querySettingHeightAndWeight";
    public static final String url_getGoodsList = "getGoodsList";   //根据商家id以及分页信息获取商品列表分页信息
    public static final String url_checkNameAndIdCard = "checkNameAndIdCard";   //校验 身份证和姓名是否匹配
    public static final String url_getMerchantListByName = "getMerchantListByName";   //根据地区/商家名称  --- 模糊查询
    public static final String url_isGetRegisterMoney = "isGetRegisterMoney";   //查询会员是否可以领取注册金额
    public static final String url_updateAccountPwdByCodeOne = "updateAccountPwdByCodeOne";   //更新会员账户密码通过验证码,修改账户头像,昵称
    public static final String url_settingHeightAndWeight = "settingHeightAndWeight";   //暗号登录保存身高和体重
    public static final String url_isStatus = "isStatus";
    public static final String url_fillInInviteCode = "fillInInviteCode";   //填写邀请码
    public static final String url_rechargeUnblockMoney = "rechargeUnblockMoney";
    public static final String url_isRechargeChallengeMoney = "isRechargeChallengeMoney";
    public static final String url_userPromiseStatus = "userPromiseStatus";   //暗号登录会员预约状态修改
    public static final String url_searchHobbyTagByPage = "searchHobbyTagByPage";   //暗号登录分页查询喜好标签
    public static final String url_smsCodeSand = "smsCodeSand";   //暗号登录发送短信验证码
    public static final String url_smsLogin = "smsLogin";   //暗号登录短信验证码登录
    public static final String url_modifyUserAlbumUrl = "modifyUserAlbumUrl";   //修改相册主图片
    public static final String url_checkCode = "checkCode";   //检查邀请码是否存在
    public static final String url_machineVerify = "machineVerify";   //暗号登录人机验证
    public static final String url_addUserAlbumUrl = "addUserAlbumUrl";   //暗号登录向用户相册中添加照片的接口
    public static final String url_accLogin = "accLogin";   //暗号登录账号或者手机号密码登录
    public static final String url_getGoodsDetail = "getGoodsDetail";   //根据商品id获取商品详情（展示商品图片等）
    public static final String url_getGoodsBriefInfo = "getGoodsBriefInfo";
    public static final String url_getGoodsBriefAppraise = "getGoodsBriefAppraise";
    public static final String url_updatePwd = "updatePwd";
    public static final String url_updatePayPwd = "updatePayPwd";
    public static final String url_updatePwdByCode = "updatePwdByCode";   //根据短信验证码更新密码
    public static final String url_updatePwdByOld = "updatePwdByOld";   //根据旧密码更新密码
    public static final String url_getGoodsParameter = "getGoodsParameter";   //根据商品编号  或者 商品id获取商品参数列表
    public static final String url_getHomepagePicture = "getHomepagePicture";   //获取主页面图片展示
    public static final String url_getEarningGoodsHomepagePicture = "getEarningGoodsHomepagePicture";
    public static final String url_deleteUserAlbumUrl = "deleteUserAlbumUrl";   //删除用户相册中的图片
    public static final String url_getGoodsDetailText = "getGoodsDetailText";   //根据商品id获取商品详情文字信息
    public static final String url_getComboList = "getComboList";   //根据商品id获取商品组合列表（套餐列表）
    public static final String url_userAddress = "userAddress";   //编辑会员收货地址
    public static final String url_payCommissionAndPublishRoute = "payCommissionAndPublishRoute";
    public static final String url_userAlbumUrlEcho = "userAlbumUrlEcho";
    public static final String url_getPersonalInformation = "getPersonalInformation";   //会员修改个人参数回显
    public static final String url_verifyUserDetail = "verifyUserDetail";   //校验用户详情页是否完整
    public static final String url_confirmGoodsOrder = "confirmGoodsOrder";   //商品订单表状态改为待收货状态
    public static final String url_modifyAddress = "modifyAddress";   //更改会员收货地址
    public static final String url_commitAfterSaleApplication = "commitAfterSaleApplication";   //提交售后申请
    public static final String url_modifyUser = "modifyUser";
    public static final String url_modifyUserDetail = "modifyUserDetail";   //暗号登录修改会员基本信息 保存个人信息时
    public static final String url_registerMobUser = "registerMobUser";   //注册Mob用户
    public static final String url_thirdAuthLogin = "thirdAuthLogin";   //第三方授权登录
    public static final String url_deleteGoodsOrder = "deleteGoodsOrder";
    public static final String url_thirdAuthBind = "thirdAuthBind";   //第三方授权绑定
    public static final String url_thirdBindById = "thirdBindById";
    public static final String url_thirdUnBindById = "thirdUnBindById";
    public static final String url_payOrder = "payOrder";  // ---- 公共支付
    public static final String url_getOrderingInfo = "getOrderingInfo";
    public static final String url_cancelGoodsOrder = "cancelGoodsOrder";
    public static final String url_getGoodsOrderAfterSaleList = "getGoodsOrderAfterSaleList";  //传入会员id 分页查询金额申请售后订单列表
    public static final String url_getSelectableGoodsReturnReason = "getSelectableGoodsReturnReason";  //商城--获取可选的退货原因
    public static final String url_getSelectableRefundReason = "getSelectableRefundReason";  //商城--获取可选的退款原因
    public static final String url_commitRefundApplication = "commitRefundApplication";  //商城--提交退款申请
    public static final String url_getAfterSaleReason = "getAfterSaleReason";  //可选的售后原因
    public static final String url_addReturnedGoodsLogisticCode = "addReturnedGoodsLogisticCode";  //商城--退货物流单号
    public static final String url_getGoodsIntroduce = "getGoodsIntroduce";  //根据商品编号或者商品id获取商品介绍
    public static final String url_getLogisticCompanyList = "getLogisticCompanyList";
    public static final String url_getOrderingPage = "getOrderingPage";  //点餐商品列表分页查询(签名认证)
    /**
     * This holds the same string as url_submitOrder below. Which controller receives the request
     * depends only on the prefix the caller joins it to.
     */
    public static final String url_submitServerOrder = "submitOrder";  //跑腿下单
    public static final String url_getOrderDetail = "getOrderDetail";  //确认跑腿服务页面  查询商品信息
    public static final String url_submitOrder = "submitOrder";  //确认跑腿服务页面  提交订单
    public static final String url_selectListPro = "selectListPro";
    /**
     * The field name says server order list, but the name sent is getOrderList. A prefix is needed
     * to tell it apart from other order lists.
     */
    public static final String url_getServerOrderList = "getOrderList";  // 跑腿订单
    public static final String url_getEarninggoodsTotalPro = "getEarninggoodsTotalPro";  //根据类别查询商品总数(签名认证)
    public static final String url_getEarninggoodsCategoryGoodsPro = "getEarninggoodsCategoryGoodsPro";
    public static final String url_getGroupedCourses = "getGroupedCourses";  //根据分组获取所有课程列表
    public static final String url_getGratisGoods = "getGratisGoods";
    public static final String url_modifyBusinessShare = "modifyBusinessShare";  //分享
    public static final String url_getSportRecordInfo = "getSportRecordInfo";
    public static final String url_getMessagePageByType = "getMessagePageByType";  //系统消息
    public static final String url_getCompletedTaskRecord = "getCompletedTaskRecord";
    public static final String url_getIsShowAdvertisement = "getIsShowAdvertisement";  //获取是否展示广告
    public static final String url_getBusinessHours = "getBusinessHours";  //查询商家营业时间
    public static final String url_getUserAppVersionSecretList = "getUserAppVersionSecretList";

    /**
     * 用户
     */
    public static final String user = PF_BASE_USER_URL + "user/" + Path1;
    /**
     * url_uBusinessCollectAdd, url_makeByCollectAdd, url_TagAdd and url_sysPoliceMessageAdd are
     * all assigned from this field. Changing it renames all four, but url_fedbackAdd is a separate
     * literal and would not follow.
     */
    public static final String url_add = "add";   // ---- 公共添加方法
    public static final String url_delete = "delete";   //删除 --- 公共方法
    public static final String url_modify = "modify";
    public static final String url_page = "page";
    public static final String getAllTaskList = "getAllTaskList";//任务列表
    public static final String getAllTaskListPro = "getAllTaskListPro";//任务列表 分页
    public static final String url_commitSportRecord = "commitSportRecord";//设置任务记录
    public static final String url_commitSportRecordPro = "commitSportRecordPro";//设置任务记录

    /**
     * This yields the root plus user/1/im/. No endpoint name is declared next to it, so the one
     * appended is chosen wherever im is used.
     */
    public static final String im = user + "im/";

    public static final String paofuBusinessCollect = user + "paofuBusinessCollect/";
    /**
     * This alias inherits url_add's value at compile time. It has no literal of its own.
     */
    public static final String url_uBusinessCollectAdd = url_add;
    /**
     * These two cancel names repeat the values of url_makeCancelByCollectId and
     * url_makeCancelByCollectIds. They reach different controllers only because of the prefix they
     * are joined to.
     */
    public static final String url_shopCancelByCollectId = "cancelByCollectId";
    public static final String url_shopCancelByCollectIds = "cancelByCollectIds";
    public static final String url_selectBusinessCollectPage = "selectBusinessCollectPage";

    public static final String paofuBusinessHours = user + "paofuBusinessHours/";
    public static final String paofuBusinessSettledUser = user + "paofuBusinessSettledUser/";

    public static final String paofuUser = user + "paofuUser/";
    public static final String url_selector = "selector";   //选择标签 选择职业
    public static final String url_selectList = "selectList";

    public static final String paofuUserHobbyTag = user + "paofuUserHobbyTag/";   //选择标签
    public static final String url_getSportShopMessageByPage = "getSportShopMessageByPage";   //运动记录中获取商城的推荐列表
    public static final String url_cancelByBusinessId = "cancelByBusinessId";

    public static final String paofuUserServiceCard = user + "paofuUserServiceCard/";
    public static final String url_selectInviteUserIncomeTotal = "selectInviteUserIncomeTotal";

    /**
     * This is the same string as url_payOrder further up. The two fields are interchangeable in
     * value, so the prefix alone separates card purchase from other payments.
     */
    public static final String url_PayOrder = "payOrder";//购买流浪卡
    /**
     * This equals url_page. It is declared as its own literal, so editing url_page does not change
     * it.
     */
    public static final String url_RechargeOrderPage = "page";
    /**
     * Several constants hold "detail", including url_walletDetail, url_sportRecordDetail and
     * url_yuepaoAppraiseDetail. Each one relies on its controller prefix to be unique.
     */
    public static final String url_CardDetail = "detail";// 流浪卡详情


    public static final String paofuGoodsCollect = user + "paofuGoodsCollect/";
    public static final String url_makeByCollectAdd = url_add;//收藏
    public static final String url_makeCancelByCollectId = "cancelByCollectId";//取消收藏 公共方法
    public static final String url_makeCancelByCollectIds = "cancelByCollectIds";//取消收藏 公共方法
    public static final String url_cancelByGoodsId = "cancelByGoodsId";
    public static final String url_selectGoodsCollectPage = "selectGoodsCollectPage";//根据用户id和 g_type 分页查询商品信息 g_type 可为空

    public static final String paofuUserAddress = user + "paofuUserAddress/";
    public static final String url_selectSignupInByAttendUserId = "selectSignupInByAttendUserId";
    public static final String url_addAddress = "addAddress";   //添加地址
    public static final String url_modifyPublishRoute = "modifyPublishRoute";
    /**
     * Unlike the other detail constants, this one sends userDetail. It should not be swapped for
     * them even though the field names look alike.
     */
    public static final String url_detail = "userDetail";

    public static final String paofuUserRechargeOrder = user + "paofuUserRechargeOrder/";

    public static final String paofuRechargeOrder = user + "paofuRechargeOrder/";

    public static final String paofuUserRechargeSetting = user + "paofuUserRechargeSetting/";

    public static final String paofuUserCashoutSetting = user + "paofuUserCashoutSetting/";
    public static final String url_getAliPayCashOutSign = "getAliPayCashOutSign";
    public static final String url_aliPayCashOut = "aliPayCashOut";
    public static final String url_getBillDetails = "getBillDetails";
    public static final String url_weixinCashOut = "weixinCashOut";//提现微信

    public static final String paofuMessage = user + "paofuMessage/";
    public static final String url_selectPageListByMonth = "selectPageListByMonth";
    public static final String url_getMessageCenterListPro = "getMessageCenterListPro";


    public static final String paofuUserWallet = user + "paofuUserWallet/";
    public static final String url_walletDetail = "detail";
    public static final String url_getDeblockingMoneyTotal = "getDeblockingMoneyTotal";

    public static final String paofuUserDetail = user + "paofuUserDetail/";
    public static final String url_getBillDetailByBillId = "getBillDetailByBillId";//账单详情

    public static final String paofuUserBill = user + "paofuUserBill/";
    public static final String url_getBillTotalByParam = "getBillTotalByParam";//账单总累计
    public static final String url_getBillDetailBusinessConsume = "getBillDetailBusinessConsume";
    public static final String url_getBillDetailCashout = "getBillDetailCashout";
    public static final String url_getBillDetailRecharge = "getBillDetailRecharge";
    public static final String url_getBillDetailShopConsume = "getBillDetailShopConsume";
    public static final String url_getBillDetailTaskBonus = "getBillDetailTaskBonus";

    public static final String paofuTeamRedPacket = user + "paofuTeamRedPacket/";
    public static final String url_selectOneLevelUserPage = "selectOneLevelUserPage";//我的一代战队的管理接口
    public static final String url_selectTowLevelUserPage = "selectTowLevelUserPage";//我的二代战队的管理接口
    public static final String receiveRedPacketV2 = "receiveRedPacketV2";
    public static final String url_countBusinessNumberAndAmount = "countBusinessNumberAndAmount";
    public static final String url_getTeamRewardByUserLevel = "getTeamRewardByUserLevel";

    public static final String paofuFeedback = user + "paofuFeedback/";
    /**
     * This is a separate "add" literal rather than an alias of url_add. It keeps its value if
     * url_add is ever changed.
     */
    public static final String url_fedbackAdd = "add";//意见反馈

    public static final String paofuShare = user + "paofuShare/";

    public static final String sysProfessionInfo = user + "sysProfessionInfo/";

    /**
     * This resolves to exactly the same string as task further down. The two are computed
     * independently, so a change to the task module path must be made in both.
     */
    public static final String sports = PF_BASE_USER_URL + "task/" + Path1;
    public static final String url_goToSports = "goToSports";
    public static final String url_getSportAmount = "getSportAmount";
    public static final String url_startSport = "startSport";
    public static final String url_submitUserLocation = "submitUserLocation";   //提交会员设置运动任务位置和站点信息  --- 个人运动
    public static final String url_selectShareIncomePageListByMonth = "selectShareIncomePageListByMonth";

    /**
     * These aliases also copy url_add at compile time. They share its value and have no separate
     * literal.
     */
    public static final String url_TagAdd = url_add;
    public static final String url_sysPoliceMessageAdd = url_add;

    public static final String url_selectShareIncomeTotal = "selectShareIncomeTotal";

    /**
     * This resolves to the root plus ssgoods/1/order/, which equals ssgoods + order/. ssgoods is
     * declared later, so this initialiser spells the path out instead of naming it.
     */
    public static final String order = PF_BASE_USER_URL + "ssgoods/" + Path1 + "order/";
    public static final String url_payForGoodsOrder = "payForGoodsOrder";//商品订单支付成功
    public static final String url_getGoodsOrders = "getGoodsOrders";//根据会员id 和 订单状态 分页查询会员的所有订单
    public static final String url_getGoodsOrderLogistics = "getGoodsOrderLogistics";//根据选择的物流公司 和 物品编号查询物流信息
    public static final String url_getGoodsOrderDetail = "getGoodsOrderDetail";//根据订单id  获取商品信息（下单后订单详情返回）
    public static final String url_getGoodsOrderAfterSaleRecordDetail = "getGoodsOrderAfterSaleRecordDetail";//售后详情界面

    /**
     * This is a sibling of order under ssgoods/1/. Here it resolves to the root plus
     * ssgoods/1/combo/.
     */
    public static final String combo = PF_BASE_USER_URL + "ssgoods/" + Path1 + "combo/";
    public static final String url_selectGoodsSKU = "selectGoodsSKU";//选择商品信息

    public static final String pay = PF_BASE_USER_URL + "pay/" + Path1;
    /**
     * This is built from pay, so it resolves to the root plus pay/1/recharge/. It must stay below
     * pay because of the forward-reference rule.
     */
    public static final String recharge = pay + "recharge/";
    public static final String url_rechargeBlockMoney = "rechargeBlockMoney";//充值免罚保证金
    /**
     * This holds the same name as url_rechargeBlockMoney, and the next field equals
     * url_rechargeUnblockMoney from the auth block. The heePay variants differ only in which
     * prefix callers pair them with.
     */
    public static final String url_heePayRechargeBlockMoney = "rechargeBlockMoney";
    public static final String url_heePayRechargeUnblockMoney = "rechargeUnblockMoney";

    public static final String url_earnestMoneyAliPayUser = "earnestMoneyAliPayUser";
    public static final String url_earnestMoneyWeChatPayUser = "earnestMoneyWeChatPayUser";

    public static final String url_rechargeToPlaceAnOrder = "rechargeToPlaceAnOrder";//创建充值运动订单

    /**
     * This is the base for sysPoliceMessage, inviteAuth, paofuRunTravel, paofuNearSport,
     * paofuRunTravelSportRecord, paofuRunTravelAppraise, paofuRunTravelRel and
     * paofuRunPromiseTime. All of them gain a controller folder after runtravel/1/.
     */
    public static final String runtravel = PF_BASE_USER_URL + "runtravel/" + Path1;//会员运动信息 预约公共方法
    public static final String sysPoliceMessage = runtravel + "sysPoliceMessage/";
    public static final String inviteAuth = runtravel + "inviteAuth/";



    public static final String task = PF_BASE_USER_URL + "task/" + Path1;
    public static final String url_getSportServiceBillDetail = "getSportServiceBillDetail";
    public static final String url_selectSettingTaskPage = "selectSettingTaskPage";

    /**
     * Built from task, this yields the root plus task/1/taskRecordList/. The detail name below is
     * then appended after that folder.
     */
    public static final String taskRecordList = task + "taskRecordList/";   //个人每日运动记录
    public static final String url_getSportRecordPage = "getSportRecordPage";
    public static final String url_sportRecordDetail = "detail";

    /**
     * This equals the bare root with no module or version folder. Names joined to it, such as
     * url_checkAppVersionIsUptoDate, resolve to paths directly under the API version folder.
     */
    public static final String appVersion = PF_BASE_USER_URL;

    /**
     * This resolves to the same string as the leading part of order and combo, but neither of them
     * is built from it.
     */
    public static final String ssgoods = PF_BASE_USER_URL + "ssgoods/" + Path1;


    public static final String paofuRunTravel = runtravel + "paofuRunTravel/";   //预约概览
    public static final String url_selectRunTravelPage = "selectRunTravelPage";   //预约概览分页查询
    public static final String url_selectRunTravelDetail = "selectRunTravelDetail";
    public static final String url_getPaofuRunTravelDetailByCategory = "getPaofuRunTravelDetailByCategory";
    public static final String url_selectSignupInPaofuRunTravel = "selectSignupInPaofuRunTravel";
    public static final String url_InviteRunSignUp = "InviteRunSignUp";
    public static final String url_selectApplicant = "selectApplicant";
    public static final String url_reportRunUser = "reportRunUser";
    public static final String paofuNearSport = runtravel + "paofuNearSport/";   //预约赚钱
    public static final String url_selectNearSportPage = "selectNearSportPage";   //附近的运动分页查询

    /**
     * This name and selectHadPromiseById lack the url_ prefix the other endpoint names use. They
     * are still bare names that need a prefix joined by the caller.
     */
    public static final String queryRunIsPromiseAndBreakTime = "queryRunIsPromiseAndBreakTime";   //获取预约时间


    public static final String selectHadPromiseById = "selectHadPromiseById";   //查询该用户是否预约过

    public static final String fitnesscourse = PF_BASE_USER_URL + "fitnesscourse/" + Path1;
    /**
     * This is built on fitnesscourse, as is paofuFitnessCenter below. Both get fitnesscourse/1/
     * followed by their own folder.
     */
    public static final String course = fitnesscourse + "course/";
    public static final String url_getCoursesByLevel = "getCoursesByLevel";
    public static final String url_getCourseMappingById = "getCourseMappingById";
    public static final String paofuFitnessCenter = fitnesscourse + "paofuFitnessCenter/";
    public static final String url_selectFitnessCenterPageByLngAndLat = "selectFitnessCenterPageByLngAndLat";


    public static final String paofuRunTravelSportRecord = runtravel + "paofuRunTravelSportRecord/";   //个人单次运动记录和跑腿运动记录
    public static final String url_selectInviteRunUserPage = "selectInviteRunUserPage";   //邀请下拉框
    public static final String url_cancelOrderByParticipant = "cancelOrderByParticipant";   //用户中心撤销邀请
    public static final String url_cancelOrderByPublisher = "cancelOrderByPublisher";   //撤回邀请
    public static final String url_arriveStartPoint = "arriveStartPoint";   //点击到达起点
    /**
     * This holds the same string as url_arriveStartPoint, and url_arriveEndPoint2 likewise equals
     * url_arriveEndPoint. Each pair can be used interchangeably.
     */
    public static final String url_arriveStartPoint2 = "arriveStartPoint";   //点击到达起点
    public static final String url_arriveEndPoint = "arriveEndPoint";   //被邀请人点击到达终点
    public static final String url_arriveEndPoint2 = "arriveEndPoint";   //被邀请人点击到达终点

    public static final String paofuRunTravelAppraise = runtravel + "paofuRunTravelAppraise/";   //运动评论
    public static final String url_yuepaoAppraiseDetail = "detail";   //运动评论详情
    public static final String url_yuepaoPublishAppraise = "publishAppraise";   //评论
    /**
     * No endpoint name sits directly under this prefix. The names that follow it must be paired
     * with a prefix by the caller.
     */
    public static final String paofuRunTravelRel = runtravel + "paofuRunTravelRel/";
    public static final String url_appraiseGoodsOrder = "appraiseGoodsOrder";
    public static final String url_publishAppraise = "publishAppraise";   //约跑评论
    public static final String url_blockRunUser = "blockRunUser";   //添加拉黑
    public static final String url_selectBlacklist = "selectBlacklist";   //根据会员id查询拉黑名单人
    public static final String url_selectListExpectOnce = "selectListExpectOnce";   //根据运动轨迹信息和状态查询本人邀了哪些运动人员列表  除去一次性邀请的人员

    /**
     * This resolves to the root plus nearbusiness/1/. The category names below it are joined to
     * this prefix or another one, as each caller decides.
     */
    public static final String nearbusiness = PF_BASE_USER_URL + "nearbusiness/" + Path1;
    public static final String url_selectTwoLevelCategorysByParentId = "selectTwoLevelCategorysByParentId"; // ---- 二级分类
    public static final String url_selectOneLevelBusinessCategorys = "selectOneLevelBusinessCategorys";
    public static final String url_getMerchantCategoryTotal = "getMerchantCategoryTotal";

    public static final String business = PF_BASE_USER_URL + "business/" + Path1;
    public static final String url_selectOneLevelBusinessPage = "selectOneLevelBusinessPage";
    public static final String url_selectTowLevelBusinessPage = "selectTowLevelBusinessPage";
    public static final String getBusinessShopAppraiseList = "getBusinessShopAppraiseList";
    public static final String url_getBusinessAppraiseDetail = "getBusinessAppraiseDetail";


    public static final String earningGoods = PF_BASE_USER_URL + "earninggoods/" + Path1;
    /**
     * This is built from business, not from earningGoods declared just above. It therefore
     * resolves to the root plus business/1/activityBusinessGoods/.
     */
    public static final String activityBusinessGoods = business + "activityBusinessGoods/";
    public static final String url_selectActivityGoodsByLngAndLat = "selectActivityGoodsByLngAndLat";
    public static final String url_selectActivityGoodsByLngAndLatPro = "selectActivityGoodsByLngAndLatPro";


    /**
     * This is also a child of business, giving business/1/nearBusinessUserRecharge/ under the
     * root.
     */
    public static final String nearBusinessUserRecharge = business + "nearBusinessUserRecharge/";

    /**
     * This is a child of runtravel. The selectMyInvitingUser name below is a bare name joined by
     * the caller.
     */
    public static final String paofuRunPromiseTime = runtravel + "paofuRunPromiseTime/";
    public static final String url_selectMyInvitingUser = "selectMyInvitingUser";

    public static final String url_cancelPraiseGoods = "cancelPraiseGoods"; //取消点赞
    public static final String url_praiseGoods = "praiseGoods"; //点赞


    /**
     * This and url_isCollect both send isCollect. The collection type is decided by the prefix,
     * for example paofuBusinessCollect or paofuGoodsCollect.
     */
    public static final String url_BusinessIsCollect = "isCollect"; //判断是否被收藏
    public static final String url_isCollect = "isCollect"; //判断是否被收藏

}
