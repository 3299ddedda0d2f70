/*
 * Twenty-nine getter-setter pairs; the time is held twice, as the createTime String and the
 * createTimeMillis long, and groupId, toMembers and soundSeconds are Strings, as are the values
 * ChatApi puts under those keys in a pushed record, while code is an int there and here.
 */
package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_MessageBeanRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of MessageBeanRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_MessageBeanRealmRealmProxyInterface {
    String realmGet$accountAvatar();
    void realmSet$accountAvatar(String accountAvatar);
    String realmGet$accountId();
    void realmSet$accountId(String accountId);
    String realmGet$accountName();
    void realmSet$accountName(String accountName);
    String realmGet$avatarUrl();
    void realmSet$avatarUrl(String avatarUrl);
    int realmGet$code();
    void realmSet$code(int code);
    String realmGet$createTime();
    void realmSet$createTime(String createTime);
    String realmGet$data();
    void realmSet$data(String data);
    boolean realmGet$disturb();
    void realmSet$disturb(boolean disturb);
    String realmGet$draftContent();
    void realmSet$draftContent(String draftContent);
    String realmGet$from();
    void realmSet$from(String from);
    String realmGet$friendRemark();
    void realmSet$friendRemark(String friendRemark);
    String realmGet$groupAvatarUrl();
    void realmSet$groupAvatarUrl(String groupAvatarUrl);
    String realmGet$groupId();
    void realmSet$groupId(String groupId);
    String realmGet$groupName();
    void realmSet$groupName(String groupName);
    String realmGet$groupPic();
    void realmSet$groupPic(String groupPic);
    boolean realmGet$isGroup();
    void realmSet$isGroup(boolean isGroup);
    boolean realmGet$isListen();
    void realmSet$isListen(boolean isListen);
    boolean realmGet$isRead();
    void realmSet$isRead(boolean isRead);
    boolean realmGet$isSeeAt();
    void realmSet$isSeeAt(boolean isSeeAt);
    int realmGet$isTopping();
    void realmSet$isTopping(int isTopping);
    String realmGet$messageId();
    void realmSet$messageId(String messageId);
    String realmGet$nickName();
    void realmSet$nickName(String nickName);
    String realmGet$remark();
    void realmSet$remark(String remark);
    String realmGet$soundSeconds();
    void realmSet$soundSeconds(String soundSeconds);
    String realmGet$toMembers();
    void realmSet$toMembers(String toMembers);
    int realmGet$unreadCount();
    void realmSet$unreadCount(int unreadCount);
    String realmGet$userName();
    void realmSet$userName(String userName);
    String realmGet$windowId();
    void realmSet$windowId(String windowId);
    long realmGet$createTimeMillis();
    void realmSet$createTimeMillis(long createTimeMillis);
}
