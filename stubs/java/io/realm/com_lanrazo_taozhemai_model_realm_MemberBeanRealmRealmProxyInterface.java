/*
 * Nineteen getter-setter pairs; here gender is a String (an int in AccountBeanRealm) and groupId a
 * long (a String in MessageBeanRealm).
 */
package io.realm;

/**
 * Stands in for Realm Java's generated com_lanrazo_taozhemai_model_realm_MemberBeanRealmRealmProxyInterface
 * (Realm's native library cannot load on a JVM): the realmGet$/realmSet$ pair of every stored field
 * of MemberBeanRealm.
 */
public interface com_lanrazo_taozhemai_model_realm_MemberBeanRealmRealmProxyInterface {
    String realmGet$accountId();
    void realmSet$accountId(String accountId);
    String realmGet$avatarUrl();
    void realmSet$avatarUrl(String avatarUrl);
    String realmGet$createTime();
    void realmSet$createTime(String createTime);
    boolean realmGet$disturb();
    void realmSet$disturb(boolean disturb);
    String realmGet$friendDesc();
    void realmSet$friendDesc(String friendDesc);
    String realmGet$friendId();
    void realmSet$friendId(String friendId);
    String realmGet$friendRemark();
    void realmSet$friendRemark(String friendRemark);
    String realmGet$gender();
    void realmSet$gender(String gender);
    long realmGet$groupId();
    void realmSet$groupId(long groupId);
    String realmGet$groupName();
    void realmSet$groupName(String groupName);
    String realmGet$groupPic();
    void realmSet$groupPic(String groupPic);
    boolean realmGet$isFriend();
    void realmSet$isFriend(boolean isFriend);
    boolean realmGet$isGroup();
    void realmSet$isGroup(boolean isGroup);
    int realmGet$isTopping();
    void realmSet$isTopping(int isTopping);
    String realmGet$memberChatBgPath();
    void realmSet$memberChatBgPath(String memberChatBgPath);
    String realmGet$nickName();
    void realmSet$nickName(String nickName);
    boolean realmGet$status();
    void realmSet$status(boolean status);
    String realmGet$userId();
    void realmSet$userId(String userId);
    String realmGet$windowId();
    void realmSet$windowId(String windowId);
}
