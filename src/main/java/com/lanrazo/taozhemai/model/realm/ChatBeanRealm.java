/*
 * Defines the Realm database model for one chat entry, which holds message content, sender and
 * receiver ids, goods and payment details, send-state flags, and per-conversation group, ban and
 * notice settings. Each public getX/setX method only forwards to a matching realmGet$x/realmSet$x
 * method. On a plain instance those methods read or write the private field. A Realm proxy
 * subclass can override the same methods to reach the stored row instead. No accessor validates,
 * converts or derives anything, so every value comes back exactly as it was set. Five columns
 * carry @Index: windowId, code, isSeeAt, accountId and toMembers.
 */
package com.lanrazo.taozhemai.model.realm;

import io.realm.annotations.Index;
import io.realm.com_lanrazo_taozhemai_model_realm_ChatBeanRealmRealmProxyInterface;
import io.realm.RealmObject;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class ChatBeanRealm extends RealmObject implements Serializable, com_lanrazo_taozhemai_model_realm_ChatBeanRealmRealmProxyInterface {

    /**
     * An index speeds up equality lookups on this column, at the cost of extra work on each write
     * and a larger file.
     */
    @Index
    private String windowId;           // 窗口ID
    /**
     * The amount, goodsPrice and sellMoney fields are Strings, so this class does no numeric
     * parsing or rounding. Callers must parse them and handle null or non-numeric text.
     */
    private String amount;
    private String avatarUrl;
    /**
     * Because this is a primitive int, a row whose code was never set stores 0. A query for code 0
     * therefore also matches those rows.
     */
    @Index
    private int code;
    /**
     * The createTime string and createTimeMillis are separate columns. Setting one never updates
     * the other, so callers must fill both.
     */
    private String createTime;
    private String data;               // 聊天内容
    private String from;
    private String goodsName;
    private String goodsPrice;
    private String goodsUrl;           // 商品链接
    private boolean isRead;            // 是否已读
    private String messageId;          // 消息ID
    private String nickName;           // 发消息的用户的昵称
    /**
     * The receiveIds, to, toId and toMembers fields are four independent columns. Nothing here
     * keeps them consistent with each other.
     */
    private String receiveIds;         // 接收者的ID
    private String serialNumber;       // 流水号
    private String to;
    private String toId;               // to的ID

    /**
     * The seconds value is stored as text, so callers must convert it before doing arithmetic.
     */
    private String soundSeconds;
    private String showType;
    private String sellMoney;
    private int redCoverType;
    private String remark;
    private String goodsUnits;
    /**
     * Width and height default to 0.0 and are never checked here, so code that computes a ratio
     * from them must handle zero.
     */
    private double width;
    private double height;
    private int payCode;
    private String orderSn;
    /**
     * The sendErrorText, isSendError, isSendSuccess and isSending values are independent. Each
     * setter changes only its own value, so moving a message between send states means updating
     * all of them together.
     */
    private String sendErrorText;     // 发送消息失败时的提示
    private boolean isSendError;      // 发送消息是否失败
    private boolean isSendSuccess;    // 发送消息是否成功
    private boolean isSending;        // 发送消息是否在发送中
    /**
     * This is an index on a boolean, so it separates rows into only two groups, true and false.
     */
    @Index
    private boolean isSeeAt;          // 是否存在@我
    private boolean isSeeNotice;      // 新公告未读
    private boolean isScreenNotice;
    private boolean isListen;         // 是否监听
    private boolean isOpen;
    private boolean isProtectMembers;
    private boolean isBannedSend;     // 是否被禁言
    private boolean isBannedAllSend;
    private boolean isBannedRedPacket;
    private boolean isBannedAd;
    /**
     * Despite its flag-like name, this field is an int. Any value can be stored, and an unset row
     * reads 0.
     */
    private int isTopping;            // 是否置顶
    private String status;
    private boolean isSave;

    /**
     * The class keeps no link between oldMessageId and messageId; each holds only what was last
     * set.
     */
    private String oldMessageId;
    private String notice;

    /**
     * Indexed so that rows can be filtered per account cheaply.
     */
    @Index
    private String accountId;           // 当前账号的ID
    /**
     * The list is kept as a single string. Any splitting or joining of members is left to callers.
     */
    @Index
    private String toMembers;           // 接收人列表
    private String groupId;             // 群 ID
    private String groupName;           // 群名
    private String groupPic;
    /**
     * The class never compares this value with the clock and never clears isBannedSend when the
     * time passes. Callers must handle expiry themselves.
     */
    private long bannedSendTime;        // 禁言结束时间
    private long createTimeMillis;      // 创建数据的时间戳
    private String userName;
    private String accountAvatar;       // 用户头像
    private String accountName;         // 用户名称
    private String friendRemark;        // 好友备注


    /**
     * Realm creates model instances through a public no-argument constructor, so this constructor
     * must stay public and take no arguments.
     */
    public ChatBeanRealm() {
        // The cast and call run only when this instance is also a RealmObjectProxy. Otherwise the constructor
        // leaves every field at its default.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters call realmGet$ instead of reading the field, so that a proxy subclass
     * overriding realmGet$ returns the stored value. Reading the field directly would bypass that
     * override.
     */
    public String getAccountAvatar() {
        return realmGet$accountAvatar();
    }

    /**
     * On a Realm-managed instance, Realm only accepts setter calls inside a write transaction and
     * throws otherwise. On an unmanaged instance the setter simply assigns the field.
     */
    public void setAccountAvatar(String accountAvatar) {
        realmSet$accountAvatar(accountAvatar);
    }

    public String getAccountId() {
        return realmGet$accountId();
    }

    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public String getAccountName() {
        return realmGet$accountName();
    }

    public void setAccountName(String accountName) {
        realmSet$accountName(accountName);
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public void setAmount(String amount) {
        realmSet$amount(amount);
    }

    public String getAvatarUrl() {
        return realmGet$avatarUrl();
    }

    public void setAvatarUrl(String avatarUrl) {
        realmSet$avatarUrl(avatarUrl);
    }

    /**
     * Returns 0 when no ban time was ever set.
     */
    public long getBannedSendTime() {
        return realmGet$bannedSendTime();
    }

    public void setBannedSendTime(long bannedSendTime) {
        realmSet$bannedSendTime(bannedSendTime);
    }

    /**
     * A primitive result, so a missing value shows up as 0 rather than null.
     */
    public int getCode() {
        return realmGet$code();
    }

    public void setCode(int code) {
        realmSet$code(code);
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * Returns 0 for a row whose creation timestamp was never set.
     */
    public long getCreateTimeMillis() {
        return realmGet$createTimeMillis();
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        realmSet$createTimeMillis(createTimeMillis);
    }

    /**
     * May return null, because Realm String columns are nullable and nothing here sets a default.
     */
    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    public String getFriendRemark() {
        return realmGet$friendRemark();
    }

    public void setFriendRemark(String friendRemark) {
        realmSet$friendRemark(friendRemark);
    }

    public String getFrom() {
        return realmGet$from();
    }

    public void setFrom(String from) {
        realmSet$from(from);
    }

    public String getGoodsName() {
        return realmGet$goodsName();
    }

    public void setGoodsName(String goodsName) {
        realmSet$goodsName(goodsName);
    }

    public String getGoodsPrice() {
        return realmGet$goodsPrice();
    }

    public void setGoodsPrice(String goodsPrice) {
        realmSet$goodsPrice(goodsPrice);
    }

    public String getGoodsUrl() {
        return realmGet$goodsUrl();
    }

    public void setGoodsUrl(String goodsUrl) {
        realmSet$goodsUrl(goodsUrl);
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    public void setGroupId(String groupId) {
        realmSet$groupId(groupId);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    /**
     * Boolean getters here use the getIsX form rather than isX, so code looking for bean-style isX
     * methods will not find them on this class.
     */
    public boolean getIsRead() {
        return realmGet$isRead();
    }

    public void setIsRead(boolean read) {
        realmSet$isRead(read);
    }

    public String getMessageId() {
        return realmGet$messageId();
    }

    public void setMessageId(String messageId) {
        realmSet$messageId(messageId);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    public String getOrderSn() {
        return realmGet$orderSn();
    }

    public void setOrderSn(String orderSn) {
        realmSet$orderSn(orderSn);
    }

    /**
     * Returns the raw stored string, with no parsing into a list.
     */
    public String getToMembers() {
        return realmGet$toMembers();
    }

    public void setToMembers(String toMembers) {
        realmSet$toMembers(toMembers);
    }

    /**
     * The pay code is another primitive int, so an unset row gives 0.
     */
    public int getPayCode() {
        return realmGet$payCode();
    }

    public void setPayCode(int payCode) {
        realmSet$payCode(payCode);
    }

    public String getReceiveIds() {
        return realmGet$receiveIds();
    }

    public void setReceiveIds(String receiveIds) {
        realmSet$receiveIds(receiveIds);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public String getSellMoney() {
        return realmGet$sellMoney();
    }

    public void setSellMoney(String sellMoney) {
        realmSet$sellMoney(sellMoney);
    }

    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    public String getShowType() {
        return realmGet$showType();
    }

    public void setShowType(String showType) {
        realmSet$showType(showType);
    }

    public String getSoundSeconds() {
        return realmGet$soundSeconds();
    }

    public void setSoundSeconds(String soundSeconds) {
        realmSet$soundSeconds(soundSeconds);
    }

    public String getTo() {
        return realmGet$to();
    }

    public void setTo(String to) {
        realmSet$to(to);
    }

    public String getToId() {
        return realmGet$toId();
    }

    public void setToId(String toId) {
        realmSet$toId(toId);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getWindowId() {
        return realmGet$windowId();
    }

    public void setWindowId(String windowId) {
        realmSet$windowId(windowId);
    }

    public String getOldMessageId() {
        return realmGet$oldMessageId();
    }

    public void setOldMessageId(String oldMessageId) {
        realmSet$oldMessageId(oldMessageId);
    }

    /**
     * This flag is read separately from getIsSendSuccess and getIsSending, and nothing stops more
     * than one of them being true at once.
     */
    public boolean getIsSendError() {
        return realmGet$isSendError();
    }

    public void setIsSendError(boolean sendError) {
        realmSet$isSendError(sendError);
    }

    public boolean getIsSendSuccess() {
        return realmGet$isSendSuccess();
    }

    public void setIsSendSuccess(boolean sendSuccess) {
        realmSet$isSendSuccess(sendSuccess);
    }

    public boolean getIsSending() {
        return realmGet$isSending();
    }

    public void setIsSending(boolean sending) {
        realmSet$isSending(sending);
    }

    public String getSendErrorText() {
        return realmGet$sendErrorText();
    }

    public void setSendErrorText(String sendErrorText) {
        realmSet$sendErrorText(sendErrorText);
    }

    /**
     * An unset row returns 0.0.
     */
    public double getWidth() {
        return realmGet$width();
    }

    public void setWidth(double width) {
        realmSet$width(width);
    }

    public double getHeight() {
        return realmGet$height();
    }

    public void setHeight(double height) {
        realmSet$height(height);
    }

    /**
     * Returns only the stored flag; it does not check bannedSendTime against the current time.
     */
    public boolean getIsBannedSend() {
        return realmGet$isBannedSend();
    }

    public void setIsBannedSend(boolean bannedSend) {
        realmSet$isBannedSend(bannedSend);
    }

    public String getGoodsUnits() {
        return realmGet$goodsUnits();
    }

    public void setGoodsUnits(String goodsUnits) {
        realmSet$goodsUnits(goodsUnits);
    }

    public int getRedCoverType() {
        return realmGet$redCoverType();
    }

    public void setRedCoverType(int redCoverType) {
        realmSet$redCoverType(redCoverType);
    }

    public boolean getIsScreenNotice() {
        return realmGet$isScreenNotice();
    }

    public void setIsScreenNotice(boolean screenNotice) {
        realmSet$isScreenNotice(screenNotice);
    }

    public boolean getIsListen() {
        return realmGet$isListen();
    }

    public void setIsListen(boolean listen) {
        realmSet$isListen(listen);
    }

    public boolean getIsOpen() {
        return realmGet$isOpen();
    }

    public void setIsOpen(boolean open) {
        realmSet$isOpen(open);
    }

    public boolean getIsBannedAllSend() {
        return realmGet$isBannedAllSend();
    }

    public void setIsBannedAllSend(boolean bannedAllSend) {
        realmSet$isBannedAllSend(bannedAllSend);
    }

    public boolean getIsBannedAd() {
        return realmGet$isBannedAd();
    }

    public void setIsBannedAd(boolean bannedAd) {
        realmSet$isBannedAd(bannedAd);
    }

    public boolean getIsBannedRedPacket() {
        return realmGet$isBannedRedPacket();
    }

    public void setIsBannedRedPacket(boolean bannedRedPacket) {
        realmSet$isBannedRedPacket(bannedRedPacket);
    }

    public boolean getIsSeeNotice() {
        return realmGet$isSeeNotice();
    }

    public void setIsSeeNotice(boolean seeNotice) {
        realmSet$isSeeNotice(seeNotice);
    }

    public boolean getIsSave() {
        return realmGet$isSave();
    }

    public void setIsSave(boolean save) {
        realmSet$isSave(save);
    }

    public boolean getIsProtectMembers() {
        return realmGet$isProtectMembers();
    }

    public void setIsProtectMembers(boolean protectMembers) {
        realmSet$isProtectMembers(protectMembers);
    }

    public boolean getIsSeeAt() {
        return realmGet$isSeeAt();
    }

    public void setIsSeeAt(boolean seeAt) {
        realmSet$isSeeAt(seeAt);
    }

    /**
     * Returns the int exactly as stored, with no mapping to a boolean.
     */
    public int getIsTopping() {
        return realmGet$isTopping();
    }

    public void setIsTopping(int isTopping) {
        realmSet$isTopping(isTopping);
    }

    public String getNotice() {
        return realmGet$notice();
    }

    public void setNotice(String notice) {
        realmSet$notice(notice);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getGroupPic() {
        return realmGet$groupPic();
    }

    public void setGroupPic(String groupPic) {
        realmSet$groupPic(groupPic);
    }

    /**
     * These overrides satisfy the proxy interface on a plain instance by touching only the private
     * field. They are the single place where a value actually reaches the field.
     */
    @Override
    public String realmGet$accountAvatar() {
        return accountAvatar;
    }

    @Override
    public void realmSet$accountAvatar(String accountAvatar) {
        this.accountAvatar = accountAvatar;
    }

    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public void realmSet$accountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String realmGet$accountName() {
        return accountName;
    }

    @Override
    public void realmSet$accountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    @Override
    public String realmGet$avatarUrl() {
        return avatarUrl;
    }

    @Override
    public void realmSet$avatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Returns the raw long with no unit conversion.
     */
    @Override
    public long realmGet$bannedSendTime() {
        return bannedSendTime;
    }

    @Override
    public void realmSet$bannedSendTime(long bannedSendTime) {
        this.bannedSendTime = bannedSendTime;
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public long realmGet$createTimeMillis() {
        return createTimeMillis;
    }

    @Override
    public void realmSet$createTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public String realmGet$friendRemark() {
        return friendRemark;
    }

    @Override
    public void realmSet$friendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
    }

    @Override
    public String realmGet$goodsName() {
        return goodsName;
    }

    @Override
    public void realmSet$goodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @Override
    public String realmGet$goodsPrice() {
        return goodsPrice;
    }

    @Override
    public void realmSet$goodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    @Override
    public String realmGet$goodsUrl() {
        return goodsUrl;
    }

    @Override
    public void realmSet$goodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is required. Without it
     * the line would assign the parameter to itself and leave the field unchanged.
     */
    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String realmGet$orderSn() {
        return orderSn;
    }

    @Override
    public void realmSet$orderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    @Override
    public String realmGet$toMembers() {
        return toMembers;
    }

    @Override
    public void realmSet$toMembers(String toMembers) {
        this.toMembers = toMembers;
    }

    @Override
    public int realmGet$payCode() {
        return payCode;
    }

    @Override
    public void realmSet$payCode(int payCode) {
        this.payCode = payCode;
    }

    @Override
    public String realmGet$receiveIds() {
        return receiveIds;
    }

    @Override
    public void realmSet$receiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }

    @Override
    public String realmGet$sellMoney() {
        return sellMoney;
    }

    @Override
    public void realmSet$sellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public void realmSet$serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String realmGet$showType() {
        return showType;
    }

    @Override
    public void realmSet$showType(String showType) {
        this.showType = showType;
    }

    @Override
    public String realmGet$soundSeconds() {
        return soundSeconds;
    }

    @Override
    public void realmSet$soundSeconds(String soundSeconds) {
        this.soundSeconds = soundSeconds;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }

    @Override
    public String realmGet$toId() {
        return toId;
    }

    @Override
    public void realmSet$toId(String toId) {
        this.toId = toId;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public String realmGet$windowId() {
        return windowId;
    }

    @Override
    public void realmSet$windowId(String windowId) {
        this.windowId = windowId;
    }

    @Override
    public String realmGet$oldMessageId() {
        return oldMessageId;
    }

    @Override
    public void realmSet$oldMessageId(String oldMessageId) {
        this.oldMessageId = oldMessageId;
    }

    /**
     * The stored send-error flag is returned as is.
     */
    @Override
    public boolean realmGet$isSendError() {
        return isSendError;
    }

    @Override
    public void realmSet$isSendError(boolean isSendError) {
        this.isSendError = isSendError;
    }

    @Override
    public boolean realmGet$isSendSuccess() {
        return isSendSuccess;
    }

    @Override
    public void realmSet$isSendSuccess(boolean isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    @Override
    public boolean realmGet$isSending() {
        return isSending;
    }

    @Override
    public void realmSet$isSending(boolean isSending) {
        this.isSending = isSending;
    }

    @Override
    public String realmGet$sendErrorText() {
        return sendErrorText;
    }

    @Override
    public void realmSet$sendErrorText(String sendErrorText) {
        this.sendErrorText = sendErrorText;
    }

    @Override
    public double realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$width(double width) {
        this.width = width;
    }

    @Override
    public double realmGet$height() {
        return height;
    }

    @Override
    public void realmSet$height(double height) {
        this.height = height;
    }

    @Override
    public boolean realmGet$isBannedSend() {
        return isBannedSend;
    }

    @Override
    public void realmSet$isBannedSend(boolean isBannedSend) {
        this.isBannedSend = isBannedSend;
    }

    @Override
    public String realmGet$goodsUnits() {
        return goodsUnits;
    }

    @Override
    public void realmSet$goodsUnits(String goodsUnits) {
        this.goodsUnits = goodsUnits;
    }

    @Override
    public int realmGet$redCoverType() {
        return redCoverType;
    }

    @Override
    public void realmSet$redCoverType(int redCoverType) {
        this.redCoverType = redCoverType;
    }

    @Override
    public boolean realmGet$isScreenNotice() {
        return isScreenNotice;
    }

    @Override
    public void realmSet$isScreenNotice(boolean isScreenNotice) {
        this.isScreenNotice = isScreenNotice;
    }

    @Override
    public boolean realmGet$isListen() {
        return isListen;
    }

    @Override
    public void realmSet$isListen(boolean isListen) {
        this.isListen = isListen;
    }

    @Override
    public boolean realmGet$isOpen() {
        return isOpen;
    }

    @Override
    public void realmSet$isOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public boolean realmGet$isBannedAllSend() {
        return isBannedAllSend;
    }

    @Override
    public void realmSet$isBannedAllSend(boolean isBannedAllSend) {
        this.isBannedAllSend = isBannedAllSend;
    }

    @Override
    public boolean realmGet$isBannedAd() {
        return isBannedAd;
    }

    @Override
    public void realmSet$isBannedAd(boolean isBannedAd) {
        this.isBannedAd = isBannedAd;
    }

    @Override
    public boolean realmGet$isBannedRedPacket() {
        return isBannedRedPacket;
    }

    @Override
    public void realmSet$isBannedRedPacket(boolean isBannedRedPacket) {
        this.isBannedRedPacket = isBannedRedPacket;
    }

    @Override
    public boolean realmGet$isSeeNotice() {
        return isSeeNotice;
    }

    @Override
    public void realmSet$isSeeNotice(boolean isSeeNotice) {
        this.isSeeNotice = isSeeNotice;
    }

    @Override
    public boolean realmGet$isSave() {
        return isSave;
    }

    @Override
    public void realmSet$isSave(boolean isSave) {
        this.isSave = isSave;
    }

    @Override
    public boolean realmGet$isProtectMembers() {
        return isProtectMembers;
    }

    @Override
    public void realmSet$isProtectMembers(boolean isProtectMembers) {
        this.isProtectMembers = isProtectMembers;
    }

    @Override
    public boolean realmGet$isSeeAt() {
        return isSeeAt;
    }

    @Override
    public void realmSet$isSeeAt(boolean isSeeAt) {
        this.isSeeAt = isSeeAt;
    }

    /**
     * The stored int is returned with no range check.
     */
    @Override
    public int realmGet$isTopping() {
        return isTopping;
    }

    @Override
    public void realmSet$isTopping(int isTopping) {
        this.isTopping = isTopping;
    }

    @Override
    public String realmGet$notice() {
        return notice;
    }

    @Override
    public void realmSet$notice(String notice) {
        this.notice = notice;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public String realmGet$groupPic() {
        return groupPic;
    }

    /**
     * The field is assigned directly. A null value is stored as null because the column is a
     * nullable String.
     */
    @Override
    public void realmSet$groupPic(String groupPic) {
        this.groupPic = groupPic;
    }
}
