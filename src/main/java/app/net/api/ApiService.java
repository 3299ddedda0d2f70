/*
 * Declares the HTTP calls the app makes to three backends as an annotated interface that an
 * adapter library turns into real requests: a main server for login, messaging, groups and wallet,
 * a shop server, and a host serving static JSON files. Each method stands for one endpoint. Its
 * annotation gives the verb and the full URL. Its parameters become query strings or form fields.
 * Its return type names the bean the reply is parsed into, wrapped in an RxJava Observable. No
 * state is kept here; callers build one implementation and subscribe to the returned Observables,
 * and each subscription sends its own request.
 */
package app.net.api;

import com.squareup.okhttp.ResponseBody;

import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.AuditBean;
import com.lanrazo.taozhemai.model.UpdateFileBean;
import com.lanrazo.taozhemai.model.UpdateVersionBean;
import com.lanrazo.taozhemai.model.goods.AddressListBean;
import com.lanrazo.taozhemai.model.goods.BannerListBean;
import com.lanrazo.taozhemai.model.goods.GoodsBean;
import com.lanrazo.taozhemai.model.goods.GoodsCatsBean;
import com.lanrazo.taozhemai.model.goods.GoodsDetailBean;
import com.lanrazo.taozhemai.model.goods.GoodsPayBean;
import com.lanrazo.taozhemai.model.goods.OrderDetailBean;
import com.lanrazo.taozhemai.model.goods.OrderListBean;
import com.lanrazo.taozhemai.model.im.PrivacySettingBean;
import com.lanrazo.taozhemai.model.im.SystemNoticeBean;
import com.lanrazo.taozhemai.model.im.chat.CollectionBean;
import com.lanrazo.taozhemai.model.im.chat.ComplaintCauseListBean;
import com.lanrazo.taozhemai.model.im.chat.OneKeyGradSwitchBean;
import com.lanrazo.taozhemai.model.im.chat.UnfinishedRedPacketBean;
import com.lanrazo.taozhemai.model.im.friend.BlacklistBean;
import com.lanrazo.taozhemai.model.im.friend.FriendApplyListBean;
import com.lanrazo.taozhemai.model.im.friend.FriendInfoBean;
import com.lanrazo.taozhemai.model.im.friend.FriendListBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupApplyBean;
import com.lanrazo.taozhemai.model.im.group.AddGroupBean;
import com.lanrazo.taozhemai.model.im.group.BanGradMembersListBean;
import com.lanrazo.taozhemai.model.im.group.BannedTimeListBean;
import com.lanrazo.taozhemai.model.im.group.CurrentGroupSetForUserBean;
import com.lanrazo.taozhemai.model.im.group.GradInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupApiInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupDetailBean;
import com.lanrazo.taozhemai.model.im.group.GroupInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupListBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberInfoBean;
import com.lanrazo.taozhemai.model.im.group.GroupMemberListBean;
import com.lanrazo.taozhemai.model.im.group.GroupNumberBean;
import com.lanrazo.taozhemai.model.im.group.GroupScreenListBean;
import com.lanrazo.taozhemai.model.im.group.GroupStatusApplyBean;
import com.lanrazo.taozhemai.model.im.group.GroupTokenBean;
import com.lanrazo.taozhemai.model.im.group.MemberInactiveListBean;
import com.lanrazo.taozhemai.model.im.mine.AboutUsBean;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.login.VerifyLoginBean;
import com.lanrazo.taozhemai.model.mine.VerifiedBean;
import com.lanrazo.taozhemai.model.wallet.ALiAuthBean;
import com.lanrazo.taozhemai.model.wallet.ALiBindBean;
import com.lanrazo.taozhemai.model.wallet.AddBankSendCodeBean;
import com.lanrazo.taozhemai.model.wallet.BankListBean;
import com.lanrazo.taozhemai.model.wallet.BankTypeBean;
import com.lanrazo.taozhemai.model.wallet.CheckPasswordBean;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.model.wallet.MessageCodeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeAmountListBean;
import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RechargeConfirmBean;
import com.lanrazo.taozhemai.model.wallet.RecordBean;
import com.lanrazo.taozhemai.model.wallet.RecordTypeBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketIsOverBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketRecordBean;
import com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean;
import com.lanrazo.taozhemai.model.wallet.ShowALiPayBean;
import com.lanrazo.taozhemai.model.wallet.SupportBankBean;
import com.lanrazo.taozhemai.model.wallet.TransferQueryBean;
import com.lanrazo.taozhemai.model.wallet.TransferResultBean;
import com.lanrazo.taozhemai.model.wallet.UserBalanceBean;
import com.lanrazo.taozhemai.model.wallet.WithdrawResultBean;

import java.util.List;
import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.Streaming;
import retrofit.http.Url;

/**
 * Method bodies are supplied by a generated proxy, so a signature here is the whole contract: the
 * annotation keys must match what the server reads, and the parameter order is positional only.
 * Many calls take several Strings in a row, so swapping two arguments still compiles but sends the
 * values under the wrong keys. Most signed-in calls start with alias and token. The login,
 * SMS-code, version, audit and static-file calls do not take them.
 */
public interface ApiService {
    String shopHttp=   "https://shop.service.example";//商城接口
    /**
     * Read only with GET, for fixed JSON files: the lucky red packet switch, the recharge rules
     * and the withdrawal rules. None of these requests carries alias or token.
     */
    String ossHttp=    "https://oss.service.example";//公共文件接口
    /**
     * Base for every other endpoint, including the oss/sts call, whose path begins with "oss" but
     * is still sent to this host rather than to ossHttp.
     */
    String http=       "https://im.service.example";//主app接口

//<editor-fold desc="登录注册">
    @POST(http+"/user/login/phone/forgetPass")
    rx.Observable<TempResponse> forgetPassword(@Query("phone") String phone, @Query("sms") String sms, @Query("code") String code);

    @POST(http+"/user/login/phone/login")
    rx.Observable<LoginBean> loginWithPwd(@Query("phone") String phone, @Query("code") String password, @Query("inviteCode") String inviteCode);//用户登录(手机)密码登陆

    /**
     * Shares the key set of loginWithPwd (phone, code, inviteCode). Only the path tells the server
     * that "code" holds an SMS code, so pointing this method at the wrong path would silently
     * change the login mode.
     */
    @POST(http+"/user/login/phone")
    rx.Observable<LoginBean> loginWithCode(@Query("phone") String phone, @Query("code") String verifyCode, @Query("inviteCode") String inviteCode);//用户登录(手机)验证码登陆

    /**
     * The only login variant without a phone number. It returns the same LoginBean type as the
     * phone logins, so callers can handle every login result the same way.
     */
    @POST(http+"/user/login/wx")
    rx.Observable<LoginBean> wxLogin(@Query("code") String code, @Query("inviteCode") String inviteCode);//用户登录(微信)

    /**
     * Unlike the other alias/token calls in this group, it returns a LoginBean rather than a bare
     * TempResponse, so the reply can be handled like a login result.
     */
    @POST(http+"/user/login/relation/phone")
    rx.Observable<LoginBean> bindPhone(@Query("alias") String alias, @Query("token") String token, @Query("phone") String phone, @Query("code") String code, @Query("inviteCode") String inviteCode);//绑定手机

    /**
     * Takes the same "code" key as wxLogin, but adds the current session's alias and token so the
     * server can link the code to an existing account.
     */
    @POST(http+"/user/login/relation/wx")
    rx.Observable<TempResponse> associateWeChat(@Query("alias") String alias, @Query("token") String token, @Query("code") String code);//关联微信

    /**
     * The old password goes under "oldCode" and the new one under "code". Both are Strings next to
     * each other, so passing them in the wrong order compiles and sends the new password as the
     * old one.
     */
    @POST(http+"/user/login/phone/upPass")
    rx.Observable<TempResponse> changePassword(@Query("alias") String alias, @Query("token") String token,
                                        @Query("phone") String phone, @Query("sms") String sms, @Query("oldCode") String oldPassword, @Query("code") String code);//更改密码

    /**
     * The arguments are in the order code, then sms. forgetPassword takes sms first and code
     * second, so code copied between the two calls must swap them.
     */
    @POST(http+"/user/login/phone/setPass")
    rx.Observable<TempResponse> setPassword(@Query("alias") String alias, @Query("token") String token, @Query("code") String code, @Query("sms") String sms);//设置密码

    /**
     * Sends only the session pair and returns the common TempResponse. Nothing here clears the
     * stored alias or token; that is left to the caller.
     */
    @POST(http+"/user/login/logout")
    rx.Observable<TempResponse> logout(@Query("alias") String alias, @Query("token") String token);//退出登录

    /**
     * Checks the current alias/token pair and returns a VerifyLoginBean.
     */
    @POST(http+"/user/login/validateUser")
    rx.Observable<VerifyLoginBean> validateUser(@Query("alias") String alias, @Query("token") String token);//校验用户

//</editor-fold>

//<editor-fold desc="商城模块">

    @POST(shopHttp+"/goods/category/list")
    rx.Observable<GoodsCatsBean> getGoodsCats(@Query("level") int level);//获取商品分类列表

    /**
     * Both overloads share one path. This one omits categoryId from the URL. The other one always
     * sends categoryId, because a primitive int cannot be null and so is never dropped; a caller
     * with no category must use this overload. The adapter tells overloads apart by their Method
     * object, so same-named methods are allowed.
     */
    @POST(shopHttp+"/goods/goods/list")
    rx.Observable<GoodsBean> getGoodsList(@Query("name") String name,@Query("page") int page);//获取商品列表

    /**
     * For example, name "tea", categoryId 3 and page 1 produce the query
     * name=tea&categoryId=3&page=1. A null name is left out, but categoryId and page are always
     * present.
     */
    @POST(shopHttp+"/goods/goods/list")
    rx.Observable<GoodsBean> getGoodsList(@Query("name") String name,@Query("categoryId") int categoryId,@Query("page") int page);//获取商品列表

    /**
     * The Java parameter names differ from the keys: cate_id is sent as "id" and postion as
     * "page".
     */
    @POST(shopHttp+"/goods/goods/promote")
    rx.Observable<GoodsBean> getQualityGoodsData(@Query("id") int cate_id,@Query("page")int postion);//获取精品数据

    /**
     * Uses the same path and keys as collectList. This variant reads the reply only as the generic
     * TempResponse, while collectList parses the same body into GoodsBean with its goods list.
     */
    @POST(shopHttp+"/collection/getMyCollectionList")
    rx.Observable<TempResponse> getGoodsCollect(@Query("alias") String alias,@Query("token") String token,@Query("type") int type);//获取商品收藏列表

    /**
     * type is an int and so is always sent. The meaning of each type value is decided by the
     * server.
     */
    @POST(shopHttp+"/collection/getMyCollectionList")
    rx.Observable<GoodsBean> collectList(@Query("alias") String alias,@Query("token") String token,@Query("type") int type);//获取收藏的商品列表

    /**
     * goods_id is sent as "id". role is always sent, so the caller must choose a value even when
     * it has no role.
     */
    @POST(shopHttp+"/goods/goods")
    rx.Observable<GoodsDetailBean> getGoodsDetail(@Query("id") int goods_id,@Query("role") int role);//获取商品详情

    /**
     * Both ids are sent as ints. currentGoodsId goes under "goodsId", alongside the category.
     */
    @POST(shopHttp+"/goods/goods/goodsListRecommend")
    rx.Observable<GoodsBean> getRecommendGoods(@Query("categoryId") int cateId,@Query("goodsId") int currentGoodsId);//获取猜你喜欢

    @FormUrlEncoded
    @POST(shopHttp+"/my/address/list")
    rx.Observable<AddressListBean> getAddressList(@FieldMap Map<String, Object> params);//获取收货地址列表

    /**
     * Handles both adding and editing: the same path serves both, and the fields the caller puts
     * in the map decide which case applies.
     */
    @FormUrlEncoded
    @POST(shopHttp+"/my/address/save")
    rx.Observable<TempResponse> saveAddress(@FieldMap Map<String, Object> params);//添加修改收货地址

    /**
     * Takes a map like the other address calls. Only the path separates making an address the
     * default from saving or deleting it.
     */
    @FormUrlEncoded
    @POST(shopHttp+"/my/address/default")
    rx.Observable<TempResponse> defaultAddress(@FieldMap Map<String, Object> params);//设置默认收货地址

    /**
     * Form-body delete. Like the other map-based calls, any required field missing from the map is
     * caught only by the server.
     */
    @FormUrlEncoded
    @POST(shopHttp+"/my/address/delete")
    rx.Observable<TempResponse> deleteAddress(@FieldMap Map<String, Object> params);//删除收货地址

    /**
     * Single-item payment. The reply is parsed into GoodsPayBean, the same type the multi-item
     * variant returns.
     */
    @FormUrlEncoded
    @POST(shopHttp+"/order/pay")
    rx.Observable<GoodsPayBean> goodsOrderPay(@FieldMap Map<String, Object> params);//商品支付(单件)

    /**
     * Differs from goodsOrderPay only in the path ("pays" instead of "pay"). Which fields describe
     * the items is left to the map the caller builds.
     */
    @FormUrlEncoded
    @POST(shopHttp+"/order/pays")
    rx.Observable<GoodsPayBean> goodsOrderMultiplePays(@FieldMap Map<String, Object> params);//商品支付(多件)


    @POST(shopHttp+"/order/cancelOrder")
    rx.Observable<OrderDetailBean> orderDetail(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn);//订单详情

    /**
     * status and page are ints and always sent. Page numbering and the meaning of each status
     * value are decided by the server.
     */
    @POST(shopHttp+"/order/getUidOrderList")
    rx.Observable<OrderListBean> getOrderList(@Query("alias") String alias, @Query("token") String token, @Query("status") int status, @Query("page") int page);//获取订单列表

    /**
     * Identifies the order only by order_sn, together with the session pair.
     */
    @POST(shopHttp+"/order/confirmReceipt")
    rx.Observable<TempResponse> confirmReceipt(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn);//确认收货

    /**
     * Sends the express company name and tracking number as separate String query keys next to
     * order_sn. All five arguments are Strings, so they rely on positional order.
     */
    @POST(shopHttp+"/order/cancel")
    rx.Observable<TempResponse>  inputCancel(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn,
                                     @Query("express_name") String express_name, @Query("express_no") String express_no);//提交快递名称express_name和快递单号express_no

    /**
     * order_status is a String here, whereas getOrderList sends its status as an int.
     */
    @POST(shopHttp+"/order/cancelApply")
    rx.Observable<TempResponse>  cancelApply(@Query("alias") String alias, @Query("token") String token, @Query("order_sn") String order_sn,
                                      @Query("order_status") String order_status, @Query("reason") String reason);//取消申请
//</editor-fold>


//<editor-fold desc="banner">

    @POST(shopHttp+"/system/banner/list")
    rx.Observable<BannerListBean> getBanners(@Query("placeId") int placeId, @Query("app")int app);//获取BANNER
//</editor-fold>


//<editor-fold desc="通用功能">


    @POST(http+"/terminal/getCurrentVersion")
    rx.Observable<UpdateVersionBean> updateVersion(@Query("terminal") String terminal);//APP检测版本更新


    /**
     * Returns UpdateFileBean with the temporary credentials for file upload. The path begins with
     * "oss", but it is built on the http base.
     */
    @POST(http+"/oss/sts")
    rx.Observable<UpdateFileBean> getSTSInfo(@Query("alias") String alias, @Query("token") String token);//获取OSS授权
//</editor-fold>

//<editor-fold desc="公共文件">
    @GET(ossHttp+"/sys/wallet/swithh/pinRedpacketSwith.json")
    rx.Observable<RedPacketSwitchBean> luckRedPacketSwitch();//拼手气红包开关
//</editor-fold>


//<editor-fold desc="系统公告">
    @POST(http+"/sys/notice/list")
    rx.Observable<SystemNoticeBean> systemNotice(@Query("alias") String alias, @Query("token") String token, @Query("ids") String ids);//系统公告

    //</editor-fold>

    //<editor-fold desc="关于我们">
        @POST(http+"/terminal/aboutUs")
        rx.Observable<AboutUsBean> aboutUs();//关于我们
    //</editor-fold>

    //<editor-fold desc="投诉举报">
    @POST(http+"/complain/getCauseList")
    rx.Observable<ComplaintCauseListBean> getComplaintCauseList(@Query("alias") String alias, @Query("token") String token);//获取投诉类型列表

    /**
     * Nine arguments, seven of them Strings. pic is a single String, so any set of images must
     * already be joined into one value by the caller. type is an int and always sent.
     */
    @POST(http+"/complain/addComplain")
    rx.Observable<TempResponse> complain(@Query("alias") String alias, @Query("token") String token, @Query("code") String code, @Query("cause") String cause,
                                  @Query("pic") String pic, @Query("content") String content, @Query("phone") String phone,
                                  @Query("objId") String objId, @Query("type") int type);//投诉举报

    //</editor-fold>

    //<editor-fold desc="消息通知">

        @POST(http+"/webox/redpacket/grad")
    rx.Observable<GrabRedPacketBean> grabRedPacket(@Query("alias") String alias, @Query("token") String token, @Query("messageId") String messageId, @Query("serialNumber") String serialNumber,
                                              @Query("type") int type, @Query("riskTime") int riskTime, @Query("riskNum") int riskNum, @Query("groupId") String groupId);//抢红包

        /**
         * Takes the same riskTime and riskNum ints as grabRedPacket, which is also built on the
         * http base, but identifies the packet by groupId and serialNumber, without a messageId.
         */
        @POST(http+"/webox/redpacket/isOver")
    rx.Observable<RedPacketIsOverBean> redPacketIsOver(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId, @Query("serialNumber") String serialNumber,
                                                @Query("riskTime") int riskTime, @Query("riskNum") int riskNum);//红包领取结束查询


        /**
         * Shares its path and keys with queryTransferResult. The two differ only in the reply
         * type: TransferQueryBean here, TransferResultBean there.
         */
        @POST(http+"/webox/transfer/query")
    rx.Observable<TransferQueryBean> transferQuery(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber") String serialNumber);//转账查询

        /**
         * Fetches the Alipay authorization data and returns it as an ALiAuthBean.
         */
        @POST(http+"/ali/user/authInfo")
    rx.Observable<ALiAuthBean> getALiAuth(@Query("alias") String alias, @Query("token") String token);//获取支付宝授权信息

        /**
         * The code argument is sent under "auth_code", not "code", together with userId.
         */
        @POST(http+"/ali/user/auth")
    rx.Observable<ALiBindBean> aLiAuth(@Query("alias") String alias, @Query("token") String token, @Query("auth_code") String code,
                                  @Query("userId") String userId);//阿里账号授权绑定

        @POST(http+"/ali/user/unBind")
    rx.Observable<TempResponse> unbindALi(@Query("alias") String alias, @Query("token") String token, @Query("payPassword") String password);//阿里账号解绑定

        /**
         * Takes a single applyId, sent as a String. The list it comes from is fetched by
         * getApplyList.
         */
        @POST(http+"/friends/delApplyById")
    rx.Observable<TempResponse> delApplyById(@Query("alias") String alias, @Query("token") String token, @Query("applyId") String applyId);//删除一条好友申请


        @GET
        @Streaming
        rx.Observable<ResponseBody> getImage(@Url String  url);

    //</editor-fold>


    //<editor-fold desc="用户信息及操作">
        @POST(http+"/user/info/edit/base")
    rx.Observable<TempResponse> changeUserInfo(@Query("alias") String alias, @Query("token") String token, @Query("type") int type, @Query("editValue") String editValue);//修改用户信息(修改头像、修改姓名等)

        /**
         * Sends realName and idCard and returns a VerifiedBean.
         */
        @POST(http+"/user/info/updateIdcard")
    rx.Observable<VerifiedBean> changeVerified(@Query("alias") String alias, @Query("token") String token, @Query("realName") String realName, @Query("idCard") String idCard);//更改身份校验

        /**
         * Uses the key "realIdCard", while changeVerified uses "idCard" for the same kind of
         * value.
         */
        @POST(http+"/user/info/real")
    rx.Observable<TempResponse> openAccount(@Query("alias") String alias, @Query("token") String token, @Query("realName") String realName, @Query("realIdCard") String realIdCard, @Query("phone") String phone);//开通钱包接口

        /**
         * The new pay password goes under "pass", with the SMS code under "sms". There is no
         * old-password field.
         */
        @POST(http+"/user/info/setPayPass")
    rx.Observable<TempResponse> setPayPass(@Query("alias") String alias, @Query("token") String token, @Query("sms") String sms, @Query("pass") String pass);//添加(修改)支付密码

        /**
         * Returns CheckPasswordBean rather than a bare TempResponse, so the check result is read
         * from that bean.
         */
        @POST(http+"/user/info/validatePayPwd")
    rx.Observable<CheckPasswordBean>  validatePayPwd(@Query("alias") String alias, @Query("token") String token, @Query("payPass") String payPass);//验证支付密码

        /**
         * content is one String, so any structured item to save must be serialized by the caller
         * first.
         */
        @POST(http+"/user/collection/save")
    rx.Observable<TempResponse> collection(@Query("alias") String alias, @Query("token") String token, @Query("type") int type, @Query("content") String content);//个人中心收藏

        /**
         * Paged by pageNumber and pageSize, both ints and always sent.
         */
        @POST(http+"/user/collection/list")
    rx.Observable<CollectionBean> collectionList(@Query("alias") String alias, @Query("token") String token, @Query("type") int type, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);//收藏列表

        /**
         * Removes an item by the String id taken from a collectionList result.
         */
        @POST(http+"/user/collection/deleteById")
    rx.Observable<TempResponse> deleteCollection(@Query("alias") String alias, @Query("token") String token, @Query("id") String id);//个人中心删除收藏

        /**
         * Read counterpart of privacySetting. The shown fold marker closes before privacySetting,
         * but both belong to the privacy feature.
         */
        @POST(http+"/user/privacy/index")
    rx.Observable<PrivacySettingBean> getPrivacySetting(@Query("alias") String alias, @Query("token") String token);//隐私设置查询
    //</editor-fold>


        @POST(http+"/user/privacy/config")
    rx.Observable<TempResponse> privacySetting(@Query("alias") String alias, @Query("token") String token, @Query("type") int type,@Query("status") int status);//隐私设置

        /**
         * Takes only the session pair. The reply is the generic TempResponse.
         */
        @POST(http+"/user/login/cancel")
    rx.Observable<TempResponse> cancellation(@Query("alias") String alias, @Query("token") String token);//注销


//<editor-fold desc="金额">
        @POST(http+"/webox/wallet/user/all/account")
    rx.Observable<UserBalanceBean> balance(@Query("alias") String alias, @Query("token") String token);//用户全部账户余额(微币零钱)


//</editor-fold>


//<editor-fold desc="银行">
        @POST(http+"/ys/wallet/bindCardBin")
    rx.Observable<BankTypeBean> getBankType(@Query("alias") String alias, @Query("token") String token, @Query("cardNo") String cardNo);//验证银行卡号，返回银行卡类别与银行名称

        /**
         * Confirms a card binding with a cardToken and smsCode. bindBankSendCode returns an
         * AddBankSendCodeBean, but which of its fields feeds cardToken is not fixed by this
         * interface.
         */
        @POST(http+"/hjzf/user/bind/bank/sms/sign")
    rx.Observable<TempResponse> confirmBindBank(@Query("alias") String alias, @Query("token") String token, @Query("cardToken") String cardToken, @Query("smsCode") String smsCode);//添加银行卡-绑卡短信验证

        /**
         * Resends an SMS using requestNo and authSn. It lives under the "ys" path prefix, while
         * the bind, query and unbind calls use "hjzf".
         */
        @POST(http+"/ys/wallet/sms/retransmission")
    rx.Observable<TempResponse> getCodeAgain(@Query("alias") String alias, @Query("token") String token, @Query("requestNo") String requestNo, @Query("authSn") String authSn);//重发短信验证码

        /**
         * mobile, cardNo, userName and idCardNum are four positional Strings. Swapping any two of
         * them compiles but sends wrong data.
         */
        @POST(http+"/hjzf/user/bind/bank")
    rx.Observable<AddBankSendCodeBean> bindBankSendCode(@Query("alias") String alias, @Query("token") String token, @Query("mobile") String mobile,
                                                @Query("cardNo") String cardNo, @Query("userName") String userName, @Query("idCardNum") String idCardNum);//发送短信验证码

        /**
         * Lists bound cards. The cardToken values sent by the payment, recharge and withdrawal
         * calls are of this kind.
         */
        @POST(http+"/hjzf/user/bank/query")
    rx.Observable<BankListBean> getBankList(@Query("alias") String alias, @Query("token") String token);//卡列表

        /**
         * Needs the pay password, the cardToken and a linkId, all Strings.
         */
        @POST(http+"/hjzf/user/unbind/bank")
    rx.Observable<TempResponse> unbindBankList(@Query("alias") String alias, @Query("token") String token, @Query("payPassword") String payPassword, @Query("cardToken") String cardToken,
                                              @Query("linkId") String linkId);//卡解绑

    //</editor-fold>


//<editor-fold desc="充值">

        @GET(ossHttp+"/sys/wallet/rule/rechargeRule.json")
    rx.Observable<List<String>> rechargeRule();//充值规则

        /**
         * amount is a String, so the caller decides its format. businessType and payCode are ints
         * and always sent. cardToken may be null for non-card payments, in which case the adapter
         * omits it.
         */
        @POST(http+"/onlinePay/recharge/order/pay")
    rx.Observable<RechargeBean> goodsBuy(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount, @Query("cardToken") String cardToken
                                                   , @Query("businessType") int businessType, @Query("payCode") int payCode, @Query("orderId") String orderId, @Query("goodsName") String goodsName);//微币零钱、银行卡、支付宝购买

        /**
         * Sends orderNo, code and smsId, all Strings, and returns a RechargeConfirmBean.
         */
        @POST(http+"/onlinePay/recharge/payment")
    rx.Observable<RechargeConfirmBean> rechargeConfirm(@Query("alias") String alias, @Query("token") String token, @Query("orderNo") String orderNo,
                                            @Query("code") String code, @Query("smsId") String smsId);

        /**
         * Returns the selectable amounts as a RechargeAmountListBean.
         */
        @POST(http+"/onlinePay/recharge/index")
    rx.Observable<RechargeAmountListBean> rechargeAmountList(@Query("alias") String alias, @Query("token") String token);


//</editor-fold>


//<editor-fold desc="提现">
        @GET(ossHttp+"/sys/wallet/rule/withhodingRule.json")
    rx.Observable<List<String>> withdrawRule();//提现规则

        /**
         * Looks up one withdrawal by orderSn and returns a WithdrawResultBean.
         */
        @POST(http+"/webox/withholding/query")
    rx.Observable<WithdrawResultBean> withdrawResult(@Query("alias") String alias, @Query("token") String token, @Query("orderSn") String orderSn);//微币零钱提现查询


//</editor-fold>


//<editor-fold desc="账单">
        @POST(http+"/statistical/getFlowByUserId")
    rx.Observable<RecordBean> bill(@Query("alias") String alias, @Query("token") String token, @Query("queryDate")String queryDate
            , @Query("type") String type, @Query("pageSize") String pageSize
            , @Query("pageNumber") String pageNumber, @Query("payChannel")int payChannel);


        /**
         * Fetches the list of flow types whose values the bill call sends as its String "type"
         * key.
         */
        @POST(http+"/statistical/getAllStatisticalType")
    rx.Observable<RecordTypeBean> getAllTradeType(@Query("alias") String alias, @Query("token") String token);//获取流水类型列表

//</editor-fold>


    @POST(http+"/terminal/isAudit")
    rx.Observable<AuditBean> isAudit(@Query("useVersion") String useVersion, @Query("terminal") String  terminal);


//<editor-fold desc="好友列表">


        @POST(http+"/friends/getFriendsList")
    rx.Observable<FriendListBean> getFriendList(@Query("alias") String alias, @Query("token") String token, @Query("searchKey")String searchKey);//获取所有好友列表
        /**
         * buddyId is sent under "friendId".
         */
        @POST(http+"/friends/queryFriendsByAlias")
    rx.Observable<FriendInfoBean> getFriendInfoByAlias(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String buddyId);//获取好友信息通过alias
        /**
         * The same buddyId argument name is sent under "userId" here, so the two lookups are not
         * interchangeable.
         */
        @POST(http+"/friends/getFriendsDetailByUserId")
    rx.Observable<FriendInfoBean> getFriendInfoById(@Query("alias") String alias, @Query("token") String token, @Query("userId")String buddyId);//好友详情(通过userId查询)
        /**
         * The phone number goes under the generic key "key".
         */
        @POST(http+"/friends/queryFriendsByPhone")
    rx.Observable<FriendInfoBean> getFriendInfoByPhone(@Query("alias") String alias, @Query("token") String token, @Query("key")String phone);//根据手机号搜索

        /**
         * Deletes by friendId. The reply is the generic TempResponse.
         */
        @POST(http+"/friends/delFriendsById")
    rx.Observable<TempResponse> deleteFriend(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String friendId);//删除好友
        /**
         * friendRemark and friendDesc are separate String keys, next to each other in the argument
         * list.
         */
        @POST(http+"/friends/setFriendsRemarkInfo")
    rx.Observable<TempResponse> setFriendsRemark(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String friendId, @Query("friendRemark") String friendRemark,
                                          @Query("friendDesc") String friendDesc);//设置好友备注

        /**
         * fromId names the sender of the request being accepted.
         */
        @POST(http+"/friends/agreeApply")
    rx.Observable<TempResponse> agreeApply(@Query("alias") String alias, @Query("token") String token, @Query("fromId") String fromId);//同意/接受申请
        /**
         * Sends groupId alongside the friend's id and a remark. A null groupId or remark is
         * omitted from the query.
         */
        @POST(http+"/friends/addFriendsById")
    rx.Observable<TempResponse> addFriendsById(@Query("alias") String alias, @Query("token") String token, @Query("friendId") String buddyId, @Query("groupId") String groupId,
                                                @Query("remark") String remark);//添加好友
        /**
         * One endpoint covers both directions; the int type, always sent, selects adding to or
         * removing from the blacklist.
         */
        @POST(http+"/friends/friendBlack")
    rx.Observable<TempResponse> friendBlack(@Query("alias") String alias, @Query("token") String token, @Query("friendId")String friendId, @Query("type")int type);//拉入/移除黑名单
    //</editor-fold>


    //<editor-fold desc="消息">
        @POST(http+"/friends/getApplyList")
    rx.Observable<FriendApplyListBean> getApplyList(@Query("alias") String alias, @Query("token") String token);//申请列表

        /**
         * Returns the blacklist as a BlacklistBean.
         */
        @POST(http+"/friends/friendBlackList")
        rx.Observable<BlacklistBean> friendBlackList(@Query("alias") String alias, @Query("token") String token);//黑名单

//</editor-fold>



//<editor-fold desc="群组">
        @POST(http+"/group/getUserAllGroupMembersInfo")
    rx.Observable<FriendListBean> getAllUserMember(@Query("alias") String alias, @Query("token")String token);//获取用户所有群的成员
        /**
         * The Java parameter is named seachKey but is sent as "searchKey"; a null value drops the
         * filter from the query.
         */
        @POST(http+"/group/getGroupList")
    rx.Observable<GroupListBean> getGroupList(@Query("alias") String alias, @Query("token") String token, @Query("searchKey")String seachKey);//获取群组列表
        @POST(http+"/group/getGroupDetail")
    rx.Observable<GroupDetailBean> getGroupDetail(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId);//获取群组详情

        /**
         * Returns the group and its members together in GroupApiInfoBean.
         */
        @POST(http+"/group/getGroupApiInfo")
    rx.Observable<GroupApiInfoBean> getGroupApiInfo(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId);//获取群组信息和成员信息
        /**
         * unValidate is sent as a String flag, and is omitted when null.
         */
        @POST(http+"/group/getGroupBaseInfo")
    rx.Observable<GroupInfoBean> getGroupBaseInfo(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId, @Query("unValidate")String unValidate);//获取群基本信息
        @POST(http+"/group/resetGroupToken")
    rx.Observable<GroupTokenBean> resetGroupToken(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId);//重置群组Token
        /**
         * searchKey is optional in the same way: null leaves it out of the query.
         */
        @POST(http+"/group/getCurrentGroupMembers")
    rx.Observable<GroupMemberListBean> getCurrentGroupMembers(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId, @Query("searchKey")String searchKey);//群成员
        @POST(http+"/group/getCanInviteList")
    rx.Observable<GroupMemberListBean> getCanInviteList(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId);//过滤出可被邀请群成员

        /**
         * One endpoint edits several group fields; the int type selects which one, and value
         * carries the new text.
         */
        @POST(http+"/group/setGroupBase")
    rx.Observable<TempResponse> setGroupBase(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId, @Query("type")int type, @Query("value")String value);//更改群基本信息
        @POST(http+"/group/getCanDeleteList")
    rx.Observable<GroupMemberListBean> getCanDeleteList(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId);//过滤出可被删除群成员
        @POST(http+"/group/delMemberByMemberId")
    rx.Observable<TempResponse> delMemberByMemberId(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId, @Query("memberId")String memberId);//删除群成员(通过群成员Id，群id)
        /**
         * memberId is a single String, so adding several members in one call depends on how the
         * caller joins them.
         */
        @POST(http+"/group/addGroupMember")
    rx.Observable<TempResponse> addGroupMember(@Query("alias") String alias, @Query("token")String token, @Query("groupId")String groupId, @Query("memberId")String memberId);//添加群成员
        /**
         * The argument order is memberId, then groupId, the reverse of most other group calls.
         */
        @POST(http+"/group/turnGroup")
    rx.Observable<TempResponse> turnGroup(@Query("alias") String alias, @Query("token")String token, @Query("memberId")String memberId, @Query("groupId")String groupId);//转让群组
        /**
         * members is one String holding every initial member, and the reply comes back as an
         * AddGroupBean.
         */
        @POST(http+"/group/addGroup")
    rx.Observable<AddGroupBean> buildGroup(@Query("alias") String alias, @Query("token")String token, @Query("members")String members, @Query("name")String name);//创建群组
        @POST(http+"/group/delGroup")
    rx.Observable<TempResponse> delGroup(@Query("alias") String alias, @Query("token") String token, @Query("groupId") String groupId);//删除群组
        @POST(http+"/group/exitGroupByGroupId")
    rx.Observable<TempResponse> exitGroupByGroupId(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId);//根据groupId退群
        @POST(http+"/group/joinGroup")
    rx.Observable<TempResponse> joinGroup(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId, @Query("inviteId") String inviteId);//加入群组
        @POST(http+"/group/getApplyStatus")
    rx.Observable<GroupStatusApplyBean> getApplyStatus(@Query("alias") String alias, @Query("token")String token);//获取群组申请状态
        @POST(http+"/group/addGroupApply")
    rx.Observable<AddGroupApplyBean> addGroupApply(@Query("alias") String alias,@Query("token")String token);//群组申请

        /**
         * The int code, always sent, carries the mute setting. cancelBanned removes it with the
         * same group and member ids.
         */
        @POST(http+"/groupSet/setBannedUser")
    rx.Observable<TempResponse> setBannedSendUser(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,@Query("memberId") String memberId,@Query("code") int code);//禁言
        @POST(http+"/groupSet/cancelBanned")
    rx.Observable<TempResponse> cancelBanned(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,@Query("memberId") String memberId);
        @POST(http+"/groupSet/getBannedList")
    rx.Observable<BannedTimeListBean> getBannedTimeList(@Query("alias") String alias, @Query("token") String token);
        @POST(http+"/groupSet/cancelBanGetRedPacket")
    rx.Observable<TempResponse> cancelBanGetRedPacket(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,@Query("memberId") String memberId);
        @POST(http+"/groupSet/setBanGetRedPacket")
    rx.Observable<TempResponse> setBanGetRedPacket(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,@Query("memberId") String memberId);
        /**
         * type is a String here, while getManagerList and getMemberLeaveList send type as an int.
         */
        @POST(http+"/groupSet/getBannedMembersList")
    rx.Observable<BanGradMembersListBean> getBannedMembersList(@Query("alias") String alias, @Query("token") String token,@Query("groupId")String groupId,@Query("type")String type,@Query("searchKey")String searchKey);
        @POST(http+"/groupSet/getBanGradMembersList")
    rx.Observable<BanGradMembersListBean> getBanGradMembersList(@Query("alias") String alias, @Query("token") String token,@Query("groupId")String groupId,@Query("type")String type,@Query("searchKey")String searchKey);
        @POST(http+"/groupSet/setGradInfo")
    rx.Observable<GradInfoBean> getGradInfo(@Query("alias") String alias, @Query("token") String token);


        /**
         * Form-body call: the map supplies every field, including any session fields, since none
         * are declared in the signature.
         */
        @FormUrlEncoded
        @POST(http+"/message/undoMessage")
    rx.Observable<TempResponse> undoMessage(@FieldMap Map<String, Object> params);


        @POST(http+"/groupSet/undoGroupManager")
    rx.Observable<TempResponse> undoGroupManager(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,@Query("memberId") String memberId);
        /**
         * Filters by an optional searchKey and an int type that is always sent.
         */
        @POST(http+"/groupSet/getManagerList")
    rx.Observable<GroupMemberListBean> getManagerList(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,
                                               @Query("searchKey")String searchKey, @Query("type")int type);
        @POST(http+"/groupSet/getCurrentGroupSetForUser")
    rx.Observable<CurrentGroupSetForUserBean> getCurrentGroupSetForUser(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId);
        /**
         * count and time are sent as Strings, so the caller formats the numbers.
         */
        @POST(http+"/groupSet/setGradTimeForGroup")
    rx.Observable<TempResponse> setGradTimeForGroup(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId, @Query("count")String count,@Query("time")String time);
        @POST(http+"/group/getUnAuditMemberList")
    rx.Observable<GroupMemberListBean> getUnAuditMemberList(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId);
        @POST(http+"/group/getGroupMembersSize")
    rx.Observable<GroupNumberBean> getGroupMembersSize(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId);
        @POST(http+"/group/getInactiveList")
    rx.Observable<MemberInactiveListBean> getInactiveList(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId);
        @POST(http+"/group/getMemberLeaveList")
    rx.Observable<GroupMemberListBean> getMemberLeaveList(@Query("alias") String alias, @Query("token") String token, @Query("groupId")String groupId,
                                                    @Query("type")int type,@Query("searchKey")String searchKey);
        /**
         * The int type decides the outcome of the review for one member.
         */
        @POST(http+"/group/audit")
    rx.Observable<TempResponse> audit(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId,@Query("memberId") String memberId,@Query("type")int type);


        /**
         * Accept, refuse and timeout all take the same four keys and return RechargeBean; only the
         * path picks the action.
         */
        @POST(http+"/webox/transfer/confirm")
    rx.Observable<RechargeBean> transferConfirm(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber")String serialNumber,
                                  @Query("messageId") String messageId);
        @POST(http+"/webox/transfer/refuse")
    rx.Observable<RechargeBean> transferRefuse(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber")String serialNumber,
                                  @Query("messageId") String messageId);


        @POST(http+"/webox/transfer/timeout")
    rx.Observable<RechargeBean> transferTimeout(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber") String serialNumber,
                                     @Query("messageId") String messageId);//转账超时

        /**
         * Same path and keys as transferQuery, but parses the reply into TransferResultBean.
         */
        @POST(http+"/webox/transfer/query")
    rx.Observable<TransferResultBean> queryTransferResult(@Query("alias") String alias, @Query("token") String token, @Query("serialNumber")String serialNumber);


        //转账
        @FormUrlEncoded
        @POST(http+"/webox/transfer/create")
    rx.Observable<RechargeBean> transferCreate(@FieldMap Map<String, Object> params);

        /**
         * Form-body call with no declared keys. The group target and message content come entirely
         * from the map.
         */
        @FormUrlEncoded
        @POST(http+"/message/sendMessageGroup")
    rx.Observable<TempResponse> sendMessageGroup(@FieldMap Map<String, Object> params);

        /**
         * Same as sendMessageGroup except for the path, which targets a single user.
         */
        @FormUrlEncoded
        @POST(http+"/message/sendMessageUser")
    rx.Observable<TempResponse> sendMessageUser(@FieldMap Map<String, Object> params);

        /**
         * Sends a single url String together with groupId.
         */
        @POST(http+"/groupSet/screensHotsNotice")
    rx.Observable<TempResponse> screensHotsNotice(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId,
                                     @Query("url") String url);
        @POST(http+"/groupSet/getCurrentGroupScreenList")
    rx.Observable<GroupScreenListBean> getCurrentGroupScreenList(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId);
        @POST(http+"/groupSet/clearMessageRightAway")
    rx.Observable<TempResponse> clearMessageRightAway(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId);
        /**
         * Takes both friendId and groupId, so one endpoint can serve a direct chat or a group
         * chat.
         */
        @POST(http+"/friends/setDisturb")
    rx.Observable<TempResponse> setDisturb(@Query("alias") String alias, @Query("token") String token,@Query("friendId") String friendId,@Query("groupId") String groupId);
        @POST(http+"/groupSet/setGroupManager")
    rx.Observable<TempResponse> setGroupManager(@Query("alias") String alias, @Query("token") String token,@Query("groupId") String groupId,@Query("memberId") String memberId);


    //</editor-fold>

        @FormUrlEncoded
        @POST(http+"/webox/redpacket/create")
    rx.Observable<RechargeBean> redPacketCreate(@FieldMap Map<String, Object> params);

        /**
         * Paged by dataBegin and dataSize, not by page number. All four ints are always sent, so
         * zero is sent literally rather than left out.
         */
        @POST(http+"/webox/redpacket/list")
    rx.Observable<RedPacketRecordBean> redPacketBill(@Query("alias") String alias,@Query("token") String token,
                                             @Query("redType") int redType,@Query("dataBegin") int dataBegin
            ,@Query("dataSize") int dataSize,@Query("payCode") int payCode);
        /**
         * Uses the same GrabRedPacketBean reply type as grabRedPacket, keyed only by serialNumber.
         */
        @POST(http+"/webox/redpacket/redRecords")
    rx.Observable<GrabRedPacketBean> redRecords(@Query("alias") String alias,@Query("token") String token,
                                             @Query("serialNumber") String serialNumber);
        @POST(http+"/sys/switch/getOneKeyGradSwitch")
    rx.Observable<OneKeyGradSwitchBean> getOneKeyGradSwitch(@Query("alias") String alias,@Query("token") String token);

        @POST(http+"/sys/switch/isUseAlipaySwitch")
    rx.Observable<ShowALiPayBean> getIsShowALiPay(@Query("alias") String alias,@Query("token") String token);

        /**
         * payCode is always sent as an int alongside groupId.
         */
        @POST(http+"/webox/redpacket/unGrad")
    rx.Observable<UnfinishedRedPacketBean> unfinishedRedPacket(@Query("alias") String alias,@Query("token") String token,@Query("groupId") String groupId,@Query("payCode") int payCode);


        /**
         * addCollect and cancelCollect take identical keys, obj_id (from objId) and type, and
         * differ only by path.
         */
        @POST(shopHttp+"/collection/add")
    rx.Observable<TempResponse> addCollect(@Query("alias") String alias,@Query("token") String token,@Query("obj_id") int objId,@Query("type") int type);
        @POST(shopHttp+"/collection/del")
    rx.Observable<TempResponse> cancelCollect(@Query("alias") String alias,@Query("token") String token,@Query("obj_id") int objId,@Query("type") int type);


        @POST(shopHttp+"/collection/del")
    rx.Observable<TempResponse> addGoodsToBag(@Query("alias") String alias,@Query("token") String token,@Query("id") int id,@Query("number") int number,@Query("util") String util);

        /**
         * Returns the same VerifiedBean type as changeVerified.
         */
        @POST(http+"/webox/wallet/authInfo")
    rx.Observable<VerifiedBean> verified(@Query("alias") String alias,@Query("token") String token);


        @POST(http+"/onlinePay/cashier/bindcard/bankList")
    rx.Observable<SupportBankBean> getSupportBank(@Query("alias") String alias, @Query("token") String token);


        /**
         * Needs no phone number; the session pair identifies the user, and the int type is always
         * sent.
         */
        @POST(http+"/system/phone/passVerify")
    rx.Observable<MessageCodeBean> passVerify(@Query("alias") String alias, @Query("token") String token,@Query("type") int type);
        /**
         * Unauthenticated: it sends only the phone number and type.
         */
        @POST(http+"/system/phone/verify")
    rx.Observable<MessageCodeBean> getVerifyCode(@Query("phone") String phone, @Query("type") int type);
        /**
         * Sends only the phone number, with no type.
         */
        @POST(http+"/system/phone/sendSMS")
    rx.Observable<MessageCodeBean> getCode(@Query("phone") String phone);


        /**
         * Looks up one member with groupId and memberId, together with the session pair.
         */
        @POST(http+"/group/queryMemberInfo")
    rx.Observable<GroupMemberInfoBean> queryMemberInfo(@Query("alias") String alias,@Query("token") String token,@Query("groupId")String groupId,
                                         @Query("memberId") String memberId);//获取指定成员信息


        /**
         * Bank and Alipay withdrawals take identical keys. The only difference is the "/zfb" path
         * suffix, and the pay password is sent as a query value.
         */
        @POST(http+"/onlinePay/transferDomestic/single/order/create")
    rx.Observable<TempResponse> withdrawWithBank(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount,
                                         @Query("payPassword") String password, @Query("cardToken") String cardToken);//银行卡提现

        @POST(http+"/onlinePay/transferDomestic/single/order/create/zfb")
    rx.Observable<TempResponse> withdrawWithAlipay(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount,
                                          @Query("payPassword") String password, @Query("cardToken") String cardToken);//支付宝提现

        /**
         * Bank and Alipay recharges share the same six keys and differ only by the "/zfb" suffix.
         * payCode and businessType are always sent.
         */
        @POST(http+"/onlinePay/recharge/order")
    rx.Observable<RechargeBean> rechargeWithBank(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount,
                                              @Query("cardToken") String cardToken, @Query("businessType") int businessType,
                                          @Query("payCode") int payCode);//银行卡充值

        @POST(http+"/onlinePay/recharge/order/zfb")
    rx.Observable<RechargeBean> rechargeWithAlipay(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount,
                                              @Query("cardToken") String cardToken, @Query("businessType") int businessType,
                                            @Query("payCode") int payCode);//支付宝充值

        /**
         * The Java parameter businessPayCode is sent as "payCode". Unlike goodsBuy, this call and
         * goodsBuyWithMb add a "passWord" key, and they differ only in their "/zfb" or "/mb" path
         * suffix.
         */
        @POST(http+"/onlinePay/recharge/order/pay/zfb")
    rx.Observable<RechargeBean> goodsBuyWithALi(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount,
                                            @Query("cardToken") String cardToken, @Query("businessType") int businessType,@Query("payCode") int businessPayCode,
                                            @Query("orderId")String orderId, @Query("goodsName") String goodsName, @Query("passWord") String passWord);//支付宝购买

        @POST(http+"/onlinePay/recharge/order/pay/mb")
    rx.Observable<RechargeBean> goodsBuyWithMb(@Query("alias") String alias, @Query("token") String token, @Query("amount") String amount,
                                          @Query("cardToken") String cardToken, @Query("businessType") int businessType,@Query("payCode") int businessPayCode,
                                          @Query("orderId")String orderId, @Query("goodsName") String goodsName, @Query("passWord") String passWord);//零钱购买

}
