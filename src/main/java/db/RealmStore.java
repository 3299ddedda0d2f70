/*
 * Wraps one shared Realm handle behind a lazily created singleton. It stores the app's local data:
 * accounts, member rows for contacts and groups, chat rows, conversation-list entries, favourites,
 * sound-effect choices and search history. Nearly every instance method first reopens the default
 * Realm if the shared handle was closed. It then either runs a synchronous transaction on the
 * caller's thread, or passes a static helper to executeTransactionAsync, which runs it on a
 * background Realm. Many methods end with destroyUtil, which cancels the last async task, closes
 * the handle and compacts the file, so the next call opens a fresh handle. Methods that return
 * rows hand back detached copies made with copyFromRealm, and most queries are scoped by an
 * account id, often the alias from UserPreferences.
 */
package db;

import utils.CommonUtils;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.login.LoginBean;
import com.lanrazo.taozhemai.model.realm.AccountBeanRealm;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.CollectionBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.model.realm.SearchRecordRealm;
import com.lanrazo.taozhemai.model.realm.SoundEffectBeanRealm;

import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import session.UserPreferences;

/**
 * @Desc Realm本地数据库
 */

public class RealmStore {

    /**
     * Singleton slot. It is volatile so that the double-checked locking in getInstance publishes a
     * fully built store to other threads. Being public, it can also be read or replaced directly,
     * bypassing getInstance.
     */
    public static volatile RealmStore instance;

    /**
     * Last task returned by executeTransactionAsync. Every asynchronous writer overwrites it, so
     * destroyUtil can cancel only the most recent pending background transaction; earlier tasks
     * are no longer reachable through this field.
     */
    public RealmAsyncTask asyncTask;
    /**
     * Shared handle used by every instance method. It is opened on whichever thread first
     * constructs the store. Realm instances belong to the thread that opened them, so synchronous
     * methods are expected to run on the thread holding the current handle. Once destroyUtil
     * closes it, the next method reopens it with Realm.getDefaultInstance() on the calling thread.
     */
    public Realm realm = Realm.getDefaultInstance();

    /**
     * 资源销毁
     */
    public void destroyUtil() {
        // Cancels the most recent background transaction only while it is still pending; a task
        // that already finished or was cancelled is left untouched.
        if (asyncTask != null && !asyncTask.isCancelled()) {
            asyncTask.cancel();
        }

        // The isClosed guard lets destroyUtil run several times in a row, as happens when helpers
        // that close the handle call each other. Later methods see the closed state and reopen
        // before use.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        // Compaction runs with the application's Realm configuration on every call, even when
        // nothing was open here. Its boolean result is ignored, so a compaction that cannot run
        // leaves no trace.
        Realm.compactRealm(JuApplication.getInstance().getConfiguration());
    }

    /**
     * Lazy creation with double-checked locking. The unsynchronised null check keeps later calls
     * cheap. The second check inside the class lock stops two racing threads from both
     * constructing a store and opening two handles.
     */
    public static RealmStore getInstance() {
        if (instance == null) {
            synchronized (RealmStore.class) {
                if (instance == null) {
                    instance = new RealmStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared handle as it is, without the reopen guard used elsewhere. If destroyUtil
     * ran since the last reopen, the caller receives a closed Realm and must check isClosed
     * itself.
     */
    public Realm getRealm() {
        return realm;
    }

    /**
     * Adds a message-list entry for every window that has unread chats but no entry yet.
     */
    public void checkMessageList(String accountId) {
        // Without an account id there is nothing to reconcile, so the method returns before
        // touching the database.
        if (CommonUtils.isEmpty(accountId)) {
            return;
        }
        // Reopens the shared handle if an earlier destroyUtil closed it. The same guard opens
        // nearly every method below, so none of them assume the handle survived the previous call.
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            // The read of existing entries, the unread-chat query and the inserts share one
            // transaction. This keeps the comparison and the writes consistent with each other,
            // and lets a failure undo every insert at once.
            realm.beginTransaction();
            // Snapshot of the account's existing conversation-list entries. Only their window ids
            // are used, to exclude windows that already have an entry; the sort order here does
            // not affect the result.
            OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .sort("isTopping", Sort.DESCENDING, "createTimeMillis", Sort.DESCENDING).findAll().createSnapshot();
            // Base query for the account's unread chat rows. Four fixed code values are excluded
            // before the per-window exclusions below are chained on.
            RealmQuery<ChatBeanRealm> unreadChatQuery = realm.where(ChatBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .equalTo("isRead", false)
                    .notEqualTo("code", 11)
                    .notEqualTo("code", 52)
                    .notEqualTo("code", 501)
                    .notEqualTo("code", 504);
            // Each notEqualTo is ANDed onto the query, so a chat survives only if its window
            // matches none of the existing entries. Example: entries for windows A and B leave
            // only unread chats of other windows, such as C. With no entries, every unread chat of
            // the account qualifies.
            for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
                unreadChatQuery.notEqualTo("windowId", messageBeanRealm.getWindowId());
            }
            // Newest first, so the first row met for each window below is that window's newest
            // unread chat, and it becomes the entry's preview.
            RealmResults<ChatBeanRealm> unreadChatList = unreadChatQuery.sort("createTimeMillis", Sort.DESCENDING).findAll();
            if (CommonUtils.isListNotEmpty(unreadChatList)) {
                List<String> windowIdList = new ArrayList<>();
                // windowIdList records windows already handled, so older chats of the same window
                // are skipped. Example: unread rows A at 300, B at 200 and A at 100
                // (createTimeMillis) produce two entries, built from A at 300 and B at 200.
                for (ChatBeanRealm chatBeanRealm : unreadChatList) {
                    if (windowIdList.contains(chatBeanRealm.getWindowId())) {
                        continue;
                    }
                    windowIdList.add(chatBeanRealm.getWindowId());
                    boolean isDisturb = false;
                    // Contact data cached on the application object, keyed by window id, supplies
                    // the remark and the do-not-disturb flag. Without a cached member, the chat
                    // keeps its stored remark and disturb stays false.
                    MemberBeanRealm memberBeanRealm = JuApplication.getInstance().getMemberMap()
                            .get(chatBeanRealm.getWindowId());
                    if (memberBeanRealm != null && CommonUtils.isNotEmpty(chatBeanRealm.getWindowId())) {
                        // This writes to the managed chat row inside the open transaction. The
                        // remark is therefore persisted on the chat itself, not only copied into
                        // the new entry.
                        chatBeanRealm.setFriendRemark(memberBeanRealm.getFriendRemark());
                        isDisturb = memberBeanRealm.getDisturb();
                    }
                    MessageBeanRealm messageBeanRealm = new MessageBeanRealm();
                    // The owner's alias, avatar and name come from the logged-in profile in
                    // UserPreferences, not from the chat row.
                    messageBeanRealm.setAccountId(UserPreferences.getAlias());
                    messageBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
                    messageBeanRealm.setAccountName(UserPreferences.getNickName());
                    messageBeanRealm.setWindowId(chatBeanRealm.getWindowId());
                    messageBeanRealm.setCode(chatBeanRealm.getCode());
                    messageBeanRealm.setFrom(chatBeanRealm.getFrom());
                    messageBeanRealm.setUserName(chatBeanRealm.getUserName());
                    messageBeanRealm.setFriendRemark(chatBeanRealm.getFriendRemark());
                    messageBeanRealm.setData(chatBeanRealm.getData());
                    messageBeanRealm.setCreateTime(chatBeanRealm.getCreateTime());
                    messageBeanRealm.setCreateTimeMillis(chatBeanRealm.getCreateTimeMillis());
                    messageBeanRealm.setWindowId(chatBeanRealm.getWindowId());
                    messageBeanRealm.setIsRead(chatBeanRealm.getIsRead());
                    messageBeanRealm.setMessageId(chatBeanRealm.getMessageId());
                    messageBeanRealm.setNickName(chatBeanRealm.getNickName());
                    messageBeanRealm.setGroupPic(chatBeanRealm.getGroupPic());
                    messageBeanRealm.setGroupName(chatBeanRealm.getGroupName());
                    messageBeanRealm.setGroupId(chatBeanRealm.getGroupId());
                    messageBeanRealm.setAvatarUrl(chatBeanRealm.getAvatarUrl());
                    messageBeanRealm.setRemark(chatBeanRealm.getRemark());
                    // Group status is derived rather than copied: a groupId that
                    // CommonUtils.isNotEmpty accepts marks the entry as a group conversation.
                    messageBeanRealm.setIsGroup(CommonUtils.isNotEmpty(chatBeanRealm.getGroupId()));
                    messageBeanRealm.setDisturb(isDisturb);
                    // Mention data is copied only when the chat's toMembers contains the current
                    // alias. isSeeAt is then true only if that window is the one UserPreferences
                    // records as currently open; otherwise both fields keep their defaults.
                    if (CommonUtils.isNotEmpty(chatBeanRealm.getToMembers())
                            && CommonUtils.contains(chatBeanRealm.getToMembers(), UserPreferences.getAlias())) {
                        messageBeanRealm.setToMembers(chatBeanRealm.getToMembers());
                        messageBeanRealm.setIsSeeAt(CommonUtils.equals(chatBeanRealm.getWindowId(), UserPreferences.getChatWindowId()));
                    }
                    // Keeps the application's in-memory message-list map in step with the row
                    // written on the next line, keyed by the same window id.
                    JuApplication.getInstance().getMessageListMap().put(messageBeanRealm.getWindowId(), messageBeanRealm);
                    realm.insertOrUpdate(messageBeanRealm);
                }
            }
            // A single commit covers all new entries. This method does not call destroyUtil, so
            // the handle stays open for the caller.
            realm.commitTransaction();
        } catch (Exception e) {
            // Any failure while building or inserting discards every insert from this pass,
            // because they all share the one transaction.
            realm.cancelTransaction();
        }
    }

    /**
     * Loads the account row for the current UserPreferences alias. It returns a detached copy, or
     * null when no row exists or the read fails, and the handle is closed in every case.
     */
    public AccountBeanRealm queryAccount() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        AccountBeanRealm account = null;
        try {
            realm.beginTransaction();
            AccountBeanRealm result = realm.where(AccountBeanRealm.class).equalTo("alias", UserPreferences.getAlias()).findFirst();
            if (result != null) {
                // copyFromRealm detaches the row, so it stays readable after destroyUtil closes
                // the Realm in the finally block.
                account = realm.copyFromRealm(result);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            // cancelTransaction needs an open handle, so it is called only while the Realm is
            // still open.
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            // Because this runs in finally, even a successful read leaves the shared handle
            // closed, and the next caller reopens it.
            destroyUtil();
        }
        return account;
    }

    /**
     * Sets token, avatar and nickname on every account row with this alias, on a background Realm.
     * The method returns at once without waiting for the write.
     */
    public void updateAccount(String alias, String token, String avatar, String nickname) {
        // Both alias and token are required. An empty or null avatar or nickname is still written
        // as given.
        if (CommonUtils.isEmpty(alias) || CommonUtils.isEmpty(token)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // The lambda receives the background transaction Realm, not the shared field. destroyUtil
        // is the success callback, so the shared handle closes only after a successful commit and
        // stays open if the transaction fails.
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateAccountFields(alias, token, avatar, nickname, transactionRealm), this::destroyUtil);
    }

    /**
     * Runs inside whatever transaction owns the given Realm. It iterates a snapshot, so modifying
     * rows cannot disturb the loop. Example: two rows with alias X both receive the new token,
     * avatar and nickname.
     */
    public static void updateAccountFields(String alias, String token, String avatar, String nickname, Realm realm) {
        OrderedRealmCollectionSnapshot<AccountBeanRealm> accountRealmList = realm.where(AccountBeanRealm.class).equalTo("alias", alias).findAll().createSnapshot();
        for (AccountBeanRealm account : accountRealmList) {
            account.setToken(token);
            account.setAvatar(avatar);
            account.setNickname(nickname);
        }
    }

    /**
     * Writes a login result into the account rows for the returned alias, or creates a row when
     * none exists, in one synchronous transaction. The handle is then closed.
     */
    public void updateAccountInfo(LoginBean.DataBean dataBean) {
        // dataBean itself must be non-null; only its alias and token are checked for emptiness
        // before any database work.
        if (CommonUtils.isEmpty(dataBean.getAlias()) || CommonUtils.isEmpty(dataBean.getToken())) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<AccountBeanRealm> accountRealmList = realm.where(AccountBeanRealm.class).equalTo("alias", dataBean.getAlias()).findAll();
            // The size check reads the live results and the loop reads a snapshot. Both see the
            // same rows, because nothing changes between these two lines.
            OrderedRealmCollectionSnapshot<AccountBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            if (accountRealmList.size() > 0) {
                for (AccountBeanRealm accountRealm : accountRealmListSnap) {
                    accountRealm.setAlias(dataBean.getAlias());
                    accountRealm.setToken(dataBean.getToken());
                    accountRealm.setNickname(dataBean.getNickName());
                    accountRealm.setAvatar(dataBean.getAvatarUrl());
                    accountRealm.setHavePhone(dataBean.isHavePhone());
                    accountRealm.setHaveWx(dataBean.isHaveWx());
                    accountRealm.setGender(dataBean.getGender());

                    accountRealm.setHasPayPass(dataBean.isHasPayPass());
                    accountRealm.setRealName(dataBean.getRealName());
                    accountRealm.setIdCard(dataBean.getIdCard());
                    // openAccount is derived: it is true only when both the real name and the id
                    // card number pass CommonUtils.isNotEmpty. Example: a real name with an empty
                    // id card gives false.
                    accountRealm.setOpenAccount(CommonUtils.isNotEmpty(dataBean.getRealName()) && CommonUtils.isNotEmpty(dataBean.getIdCard()));

                    accountRealm.setHaveAli(dataBean.isHaveAlipayUid());

                }
            } else {
                // New-row branch. Every field is taken from UserPreferences rather than from
                // dataBean, and the chat background starts as an empty path.
                AccountBeanRealm accountBeanRealm = new AccountBeanRealm();
                accountBeanRealm.setAlias(UserPreferences.getAlias());
                accountBeanRealm.setToken(UserPreferences.getToken());
                accountBeanRealm.setNickname(UserPreferences.getNickName());
                accountBeanRealm.setAvatar(UserPreferences.getAvatar());
                accountBeanRealm.setHavePhone(UserPreferences.getHavePhone());
                accountBeanRealm.setHaveWx(UserPreferences.getHaveWechat());
                accountBeanRealm.setGender(UserPreferences.getGender());
                accountBeanRealm.setHasPayPass(UserPreferences.getIsHavePayPassword());
                accountBeanRealm.setRealName(UserPreferences.getRealName());
                accountBeanRealm.setIdCard(UserPreferences.getIdCard());
                accountBeanRealm.setOpenAccount(UserPreferences.getIsOpenAccount());
                accountBeanRealm.setHaveAli(UserPreferences.getIsHaveALi());
                accountBeanRealm.setChatBgPath("");
                realm.insertOrUpdate(accountBeanRealm);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            // The handle is closed whether the write committed or was cancelled.
            destroyUtil();
        }
    }

    /**
     * Stores a list of sound effects on a background Realm. The lambda parameter named realm
     * shadows the field, so the helper writes through the background instance.
     */
    public void insert(List<SoundEffectBeanRealm> soundEffectBeanRealmList) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(realm -> insertSoundEffects(soundEffectBeanRealmList, realm), this::destroyUtil);
    }

    /**
     * The parameter is a raw List, and each element is cast to SoundEffectBeanRealm during
     * iteration. Callers must pass only that type; any other element throws ClassCastException
     * inside the background transaction.
     */
    public static void insertSoundEffects(List soundEffectList, Realm realm) {
        for (SoundEffectBeanRealm soundEffectBeanRealm : (List<SoundEffectBeanRealm>) soundEffectList) {
            // insertOrUpdate replaces a stored object that shares the primary key when the model
            // defines one; otherwise it inserts a new row.
            realm.insertOrUpdate(soundEffectBeanRealm);
        }
    }

    /**
     * A null account is ignored. Otherwise the upsert runs on a background Realm, and the shared
     * handle closes after a successful commit.
     */
    public void insertAccount(AccountBeanRealm accountBeanRealm) {
        if (accountBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(realm -> insertAccountRealm(accountBeanRealm, realm), this::destroyUtil);
    }

    /**
     * Static body for insertAccount. It writes through whatever transaction owns the given Realm,
     * so it must be called inside one.
     */
    public static void insertAccountRealm(AccountBeanRealm accountBeanRealm, Realm realm) {
        realm.insertOrUpdate(accountBeanRealm);
    }

    /**
     * Stores one global chat background path on every account row of the current alias. This runs
     * synchronously, and the handle is closed afterwards.
     */
    public void updateChatBg(String chatBgPath) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            OrderedRealmCollectionSnapshot<AccountBeanRealm> accountRealmList = realm.where(AccountBeanRealm.class).equalTo("alias", UserPreferences.getAlias()).findAll().createSnapshot();
            for (AccountBeanRealm accountRealm : accountRealmList) {
                accountRealm.setChatBgPath(chatBgPath);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Returns a detached copy of the first member row for the account and friend id. It returns
     * null when friendId is empty, nothing matches or the read fails.
     */
    public MemberBeanRealm queryOneMemberByFriendAlias(String accountId, String friendId) {
        if (CommonUtils.isEmpty(friendId)) {
            return null;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        MemberBeanRealm memberBeanRealm;
        try {
            realm.beginTransaction();
            MemberBeanRealm result = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId)
                    .equalTo("friendId", friendId).findFirst();
            memberBeanRealm = result != null ? realm.copyFromRealm(result) : null;
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
            // Returning from the catch block still runs finally, so the handle is closed on
            // failure as well as on success.
            return null;
        } finally {
            destroyUtil();
        }
        return memberBeanRealm;
    }

    /**
     * Answers whether friendId is among the account's rows flagged isFriend. It scans the copies
     * returned by queryMemberByAliasAndIsFriend; a row with this friendId but isFriend false gives
     * false.
     */
    public boolean queryMemberByFriendAliasISFriend(String accountId, String friendId) {
        if (CommonUtils.isEmpty(friendId) || CommonUtils.isEmpty(accountId)) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        boolean isFriend = false;
        List<MemberBeanRealm> memberBeanRealms = queryMemberByAliasAndIsFriend(accountId, true);
        for (MemberBeanRealm memberBeanRealm : memberBeanRealms) {
            if (CommonUtils.equals(friendId, memberBeanRealm.getFriendId())) {
                isFriend = true;
                break;
            }
        }
        // Closes the handle after the scan. The copies being scanned are detached and no longer
        // need it.
        destroyUtil();
        return isFriend;
    }

    /**
     * All member rows for the account and friend pair, highest dataId first, as detached copies.
     * An empty list is returned for an empty friendId or on failure.
     */
    public List<MemberBeanRealm> queryMemberByFriendAlias(String accountId, String friendId) {
        if (CommonUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        List list;
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("friendId", friendId).sort("dataId", Sort.DESCENDING).findAll();
            list = realm.copyFromRealm(accountRealmList);
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
            return new ArrayList<>();
        } finally {
            destroyUtil();
        }
        return list;
    }

    /**
     * Reads the chat background path of the current UserPreferences alias; accountId only gates
     * the call. Returns an empty string when there is no account row or the read fails, and always
     * closes the handle.
     */
    public String queryChatBg(String accountId) {
        if (CommonUtils.isEmpty(accountId)) {
            return "";
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        String chatBg = "";
        try {
            realm.beginTransaction();
            AccountBeanRealm result = realm.where(AccountBeanRealm.class).equalTo("alias", UserPreferences.getAlias()).findFirst();
            if (result != null) {
                chatBg = result.getChatBgPath();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
        return chatBg;
    }

    /**
     * Updates nickname and avatar for one contact on a background Realm. Empty window ids are
     * ignored, and the handle closes after a successful commit.
     */
    public void updateMemberFriendBaseInfoByFriendId(String windowId, String nickName, String avatarUrl) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMemberBaseInfo(windowId, nickName, avatarUrl, transactionRealm), this::destroyUtil);
    }

    /**
     * Matches member rows whose friendId equals the window id, scoped to the current alias.
     * UserPreferences is read on the background thread while the transaction runs.
     */
    public static void updateMemberBaseInfo(String windowId, String nickName, String avatarUrl, Realm realm) {
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                .equalTo("friendId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
            memberBeanRealm.setNickName(nickName);
            memberBeanRealm.setAvatarUrl(avatarUrl);
        }
    }

    /**
     * Same as the three-argument overload, and also sets the friend flag on each matching row.
     */
    public void updateMemberFriendBaseInfoByFriendId(String windowId, String nickName, String avatarUrl, boolean isFriend) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMemberInfoAndFriend(windowId, nickName, avatarUrl, isFriend, transactionRealm), this::destroyUtil);
    }

    /**
     * Body of the four-argument overload. It updates nickname, avatar and friend flag together on
     * a snapshot of the matching rows.
     */
    public static void updateMemberInfoAndFriend(String windowId, String nickName, String avatarUrl, boolean isFriend, Realm realm) {
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                .equalTo("friendId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
            memberBeanRealm.setNickName(nickName);
            memberBeanRealm.setAvatarUrl(avatarUrl);
            memberBeanRealm.setIsFriend(isFriend);
        }
    }

    /**
     * Updates nickname, avatar and remark for one contact on a background Realm. The handle closes
     * after a successful commit.
     */
    public void updateMemberFriendInfoByFriendId(String windowId, String nickName, String avatarUrl, String friendRemark) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMemberFriendInfo(windowId, nickName, avatarUrl, friendRemark, transactionRealm), this::destroyUtil);
    }

    /**
     * Matches on friendId under the current alias and writes all three fields on each row of the
     * snapshot.
     */
    public static void updateMemberFriendInfo(String windowId, String nickName, String avatarUrl, String friendRemark, Realm realm) {
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                .equalTo("friendId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
            memberBeanRealm.setNickName(nickName);
            memberBeanRealm.setAvatarUrl(avatarUrl);
            memberBeanRealm.setFriendRemark(friendRemark);
        }
    }

    /**
     * Asynchronous remark update, scoped to the given accountId rather than to UserPreferences.
     */
    public void updateMemberFriendRemarkByFriendId(String accountId, String windowId, String friendRemark) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMemberRemark(accountId, windowId, friendRemark, transactionRealm), this::destroyUtil);
    }

    /**
     * Writes the same remark to every member row for the account and friend pair, including
     * duplicates.
     */
    public static void updateMemberRemark(String accountId, String windowId, String friendRemark, Realm realm) {
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("friendId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
            memberBeanRealm.setFriendRemark(friendRemark);
        }
    }

    /**
     * Asynchronous update of a contact's description. An empty friendId is ignored.
     */
    public void updateFriendDesc(String accountId, String friendId, String friendDesc) {
        if (CommonUtils.isEmpty(friendId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMemberFriendDesc(accountId, friendId, friendDesc, transactionRealm), this::destroyUtil);
    }

    /**
     * Sets friendDesc on every member row for the account and friend pair.
     */
    public static void updateMemberFriendDesc(String accountId, String friendId, String friendDesc, Realm realm) {
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("friendId", friendId).findAll();
        OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
            memberBeanRealm.setFriendDesc(friendDesc);
        }
    }

    /**
     * Asynchronous group update keyed by the group id string. The group id is converted by
     * CommonUtils.toLong before comparison, because the groupId field is numeric.
     */
    public void updateMemberGroupInfoByGroupId(String groupId, String groupName, String groupPic, boolean status) {
        if (CommonUtils.isEmpty(groupId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMemberGroupInfoById(groupId, groupName, groupPic, status, transactionRealm), this::destroyUtil);
    }

    /**
     * Updates name, picture and status on every member row of that group for the current alias.
     */
    public static void updateMemberGroupInfoById(String groupId, String groupName, String groupPic, boolean status, Realm realm) {
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                .equalTo("groupId", CommonUtils.toLong(groupId)).findAll();
        OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
            memberBeanRealm.setGroupName(groupName);
            memberBeanRealm.setGroupPic(groupPic);
            memberBeanRealm.setStatus(status);
        }
    }

    /**
     * Copies group fields from groupBeanRealm into every member row of that group for the current
     * alias, and flags the rows as groups. This runs synchronously and leaves the handle open.
     * windowId only gates the call: the match uses groupBeanRealm's groupId, so groupBeanRealm
     * must be non-null.
     */
    public void updateMemberGroupInfo(String windowId, MemberBeanRealm groupBeanRealm) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("groupId", groupBeanRealm.getGroupId()).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setDisturb(groupBeanRealm.getDisturb());
                memberBeanRealm.setCreateTime(groupBeanRealm.getCreateTime());
                memberBeanRealm.setGroupName(groupBeanRealm.getGroupName());
                memberBeanRealm.setGroupPic(groupBeanRealm.getGroupPic());
                memberBeanRealm.setStatus(groupBeanRealm.getStatus());
                memberBeanRealm.setIsGroup(true);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Replaces the current alias's member rows for this window. Deleting all of them before
     * inserting leaves the given object as the only row with that window id, provided it carries
     * the current alias. The handle is left open.
     */
    public void updateGroupInfoMember(MemberBeanRealm memberBeanRealm) {
        if (memberBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(MemberBeanRealm.class)
                    .equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("windowId", memberBeanRealm.getWindowId())
                    .findAll().deleteAllFromRealm();
            realm.insertOrUpdate(memberBeanRealm);
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Asynchronous remark update on conversation-list entries, not member rows. The handle closes
     * after a successful commit.
     */
    public void updateFriendRemarkByWindowId(String accountId, String windowId, String friendRemark) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMessageRemarkByWindow(accountId, windowId, friendRemark, transactionRealm), this::destroyUtil);
    }

    /**
     * Writes the remark to every conversation entry of the account and window.
     */
    public static void updateMessageRemarkByWindow(String accountId, String windowId, String friendRemark, Realm realm) {
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
            messageBeanRealm.setFriendRemark(friendRemark);
        }
    }

    /**
     * Asynchronous group-name update on chat rows. No success callback is passed, so the shared
     * handle stays open afterwards.
     */
    public void updateGroupNameByWindowId(String accountId, String windowId, String groupName) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatGroupName(accountId, windowId, groupName, transactionRealm));
    }

    /**
     * Sets the group name on every chat row of the account and window.
     */
    public static void updateChatGroupName(String accountId, String windowId, String groupName, Realm realm) {
        RealmResults<ChatBeanRealm> chatBeanRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> chatBeanRealmListSnap = chatBeanRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : chatBeanRealmListSnap) {
            chatBeanRealm.setGroupName(groupName);
        }
    }

    /**
     * Matches member rows by windowId, not friendId, and sets the friend flag and remark
     * synchronously. The handle is closed afterwards.
     */
    public void updateFriendInfoByFriendId(String accountId, String windowId, String friendRemark, boolean isFriend) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setIsFriend(isFriend);
                memberBeanRealm.setFriendRemark(friendRemark);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Asynchronous group-picture update on chat rows, with no success callback, so the handle
     * stays open.
     */
    public void updateGroupAvatarAndWindowId(String accountId, String windowId, String groupPic) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatGroupPic(accountId, windowId, groupPic, transactionRealm));
    }

    /**
     * Sets groupPic on every chat row of the account and window.
     */
    public static void updateChatGroupPic(String accountId, String windowId, String groupPic, Realm realm) {
        RealmResults<ChatBeanRealm> chatBeanRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> chatBeanRealmListSnap = chatBeanRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : chatBeanRealmListSnap) {
            chatBeanRealm.setGroupPic(groupPic);
        }
    }

    /**
     * Same update as updateFriendInfoByFriendId, except that rows are matched on friendId instead
     * of windowId.
     */
    public void updateIsFriendAndFriendRemarkByFriendId(String accountId, String windowId, String friendRemark, boolean isFriend) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("friendId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setIsFriend(isFriend);
                memberBeanRealm.setFriendRemark(friendRemark);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Like the method above, and also writes the friend description, all in one synchronous
     * transaction.
     */
    public void updateIsFriendAndFriendRemarkDescByFriendId(String accountId, String windowId, String friendRemark, String friendDesc, boolean isFriend) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("friendId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setIsFriend(isFriend);
                memberBeanRealm.setFriendRemark(friendRemark);
                memberBeanRealm.setFriendDesc(friendDesc);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Upserts the favourite flag for a goods id under the current alias. It returns true after a
     * successful commit and false if the transaction failed; the handle is left open.
     */
    public boolean updateCollection(int goodsId, boolean isChoose, String goodsInfo) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            OrderedRealmCollectionSnapshot<CollectionBeanRealm> accountRealmListSnap = realm.where(CollectionBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("goodsId", goodsId).findAll().createSnapshot();
            // Existing rows are updated in place; otherwise a new row is created. Example: the
            // first favourite of goods 42 inserts one row, and toggling it later updates that same
            // row.
            if (accountRealmListSnap.size() > 0) {
                for (CollectionBeanRealm accountRealm : accountRealmListSnap) {
                    accountRealm.setCollection(isChoose);
                    accountRealm.setGoodsInfo(goodsInfo);
                }
            } else {
                CollectionBeanRealm collectionBean = new CollectionBeanRealm();
                collectionBean.setAccountId(UserPreferences.getAlias());
                collectionBean.setGoodsId(goodsId);
                collectionBean.setCollection(isChoose);
                collectionBean.setGoodsInfo(goodsInfo);
                realm.insertOrUpdate(collectionBean);
            }
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * Detached copy of the current alias's favourite row for the goods id, or null when there is
     * none or the read fails.
     */
    public CollectionBeanRealm queryCollection(int goodsId) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        CollectionBeanRealm collectionBean = null;
        try {
            realm.beginTransaction();
            CollectionBeanRealm result = realm.where(CollectionBeanRealm.class)
                    .equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("goodsId", goodsId)
                    .findFirst();
            if (result != null) {
                collectionBean = realm.copyFromRealm(result);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return collectionBean;
    }

    /**
     * Only rows whose isCollection is true. They are copied after the commit while the handle is
     * still open, which copyFromRealm requires.
     */
    public List<CollectionBeanRealm> queryCollectionList() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<CollectionBeanRealm> accountRealmList = realm.where(CollectionBeanRealm.class)
                    .equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("isCollection", true)
                    .findAll();
            realm.commitTransaction();
            return new ArrayList<>(realm.copyFromRealm(accountRealmList));
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Synchronous upsert of a favourite row. A null argument is ignored, and the handle stays
     * open.
     */
    public void insertCollection(CollectionBeanRealm collectionBeanRealm) {
        if (collectionBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(collectionBeanRealm);
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Marks the chosen sound effect for the current alias. isChoose becomes true only on rows
     * whose id equals soundId. Example: ids 1, 2 and 3 with soundId 2 give false, true, false. A
     * null soundId clears every choice.
     */
    public void updateChooseSoundEffect(Long soundId) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // The live results are iterated directly. Changing isChoose does not affect the alias
        // filter, so no row drops out in the middle of the loop.
        RealmResults<SoundEffectBeanRealm> accountRealmList = realm.where(SoundEffectBeanRealm.class).
                equalTo("alias", UserPreferences.getAlias()).findAll();
        if (accountRealmList.size() > 0) {
            for (SoundEffectBeanRealm soundEffectBeanRealm : accountRealmList) {
                // Each row gets its own transaction. A failure midway therefore leaves earlier
                // rows committed, and no try/catch surrounds this loop.
                realm.beginTransaction();
                soundEffectBeanRealm.setIsChoose(soundEffectBeanRealm.getId().equals(soundId));
                realm.commitTransaction();
            }
        }
        destroyUtil();
    }

    /**
     * Returns the raw resource id of the chosen sound. It falls back to R.raw.msg_noice when no
     * row is chosen.
     */
    public int queryChooseSoundPath() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        int soundPath = R.raw.msg_noice;
        // This query is not filtered by alias, so chosen rows of any account count.
        RealmResults<SoundEffectBeanRealm> accountRealmList = realm.where(SoundEffectBeanRealm.class)
                .equalTo("isChoose", true).findAllAsync();
        // load() blocks until the asynchronous query has finished, so the loop below reads
        // complete results.
        accountRealmList.load();
        // If several rows are chosen, the last one in result order decides the returned path.
        for (SoundEffectBeanRealm soundEffectBeanRealm : accountRealmList) {
            soundPath = soundEffectBeanRealm.getSoundPath();
        }
        destroyUtil();
        return soundPath;
    }

    /**
     * Detached copies of the current alias's sound effects. There is no destroyUtil here, so the
     * handle stays open.
     */
    public List<SoundEffectBeanRealm> queryAllByAlias() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<SoundEffectBeanRealm> soundEffectBeanRealmResults = realm.where(SoundEffectBeanRealm.class)
                .equalTo("alias", UserPreferences.getAlias())
                .findAll();
        return new ArrayList<>(realm.copyFromRealm(soundEffectBeanRealmResults));
    }

    /**
     * Sets a per-contact chat background on member rows matched by friendId under the current
     * alias. This runs synchronously and then closes the handle.
     */
    public void updateFriendChatBg(String windowId, String chatBgPath) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).equalTo("friendId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setMemberChatBgPath(chatBgPath);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Matches member rows by friendId under the current UserPreferences alias and writes the
     * disturb flag; the accountId argument is not part of the query.
     */
    public void updateFriendDisturb(String accountId, String partnerId, boolean isDisturb) {
        if (CommonUtils.isEmpty(partnerId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).equalTo("friendId", partnerId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setDisturb(isDisturb);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Writes the disturb flag on member rows matched by windowId for the given account, then
     * closes the handle.
     */
    public void updateMemberDisturb(String accountId, String windowId, boolean isChoose) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setDisturb(isChoose);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Stores the pin value on member rows matched by windowId. Conversation-list ordering uses the
     * separate field written by updateIsToppingByWindowId.
     */
    public void updateIsTopping(String accountId, String windowId, int isTopping) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setIsTopping(isTopping);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Stores the pin value on conversation entries. The list queries below sort isTopping
     * descending, so a higher value places the entry earlier.
     */
    public void updateIsToppingByWindowId(String accountId, String windowId, int isTopping) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
            for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
                messageBeanRealm.setIsTopping(isTopping);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Sets the chat background on member rows of a group. The window id is converted by
     * CommonUtils.toLong to match the numeric groupId field.
     */
    public void updateGroupChatBg(String windowId, String chatBgPath) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).equalTo("groupId", CommonUtils.toLong(windowId)).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setMemberChatBgPath(chatBgPath);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Reads the friend flag of the first member row whose friendId equals windowId. It returns
     * false when no row exists or the read fails, and leaves the handle open.
     */
    public boolean queryMemberIsFriend(String windowId) {
        if (CommonUtils.isEmpty(windowId)) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            MemberBeanRealm accountRealm = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).equalTo("friendId", windowId).findFirst();
            boolean isFriend = false;
            if (accountRealm != null) {
                isFriend = accountRealm.getIsFriend();
            }
            realm.commitTransaction();
            return isFriend;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * Reads nicknames from queryMemberByWindowId. If several rows share the window, the last row's
     * nickname is returned; an empty string is returned when there are none.
     */
    public String queryMemberNickNameByFriendId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(accountId)) {
            return "";
        }
        String nickName = "";
        List<MemberBeanRealm> accountRealmList = queryMemberByWindowId(accountId, windowId);
        for (MemberBeanRealm memberBeanRealm : accountRealmList) {
            nickName = memberBeanRealm.getNickName();
        }
        return nickName;
    }

    /**
     * Uses queryMemberByFriendAlias, which sorts dataId descending, so the returned remark comes
     * from the row with the lowest dataId. Example: rows with dataId 9 and 4 return the remark of
     * 4. That call also closes the handle.
     */
    public String queryMemberRemarkByFriendId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(accountId)) {
            return "";
        }
        String remark = "";
        List<MemberBeanRealm> accountRealmList = queryMemberByFriendAlias(accountId, windowId);
        for (MemberBeanRealm memberBeanRealm : accountRealmList) {
            remark = memberBeanRealm.getFriendRemark();
        }
        return remark;
    }

    /**
     * The argument named accountId is matched against windowId, under the current alias. An empty
     * string is returned when no row matches, and the handle is left open.
     */
    public String queryMemberChatBg(String accountId) {
        if (CommonUtils.isEmpty(accountId)) {
            return "";
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        String chatBg = "";
        MemberBeanRealm result = realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).equalTo("windowId", accountId).findFirst();
        if (result != null) {
            chatBg = result.getMemberChatBgPath();
        }
        return chatBg;
    }

    /**
     * Sets the friend flag on member rows for the account and friend pair, then closes the handle.
     */
    public void updateIsFriendByFriendId(String accountId, String windowId, boolean isFriend) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("friendId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setIsFriend(isFriend);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Sets the friend flag on every member row of the account whose friendId is not empty; rows
     * with an empty friendId are left as they are.
     */
    public void updateIsFriend(String accountId, boolean isFriend) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).isNotEmpty("friendId").findAll();
            OrderedRealmCollectionSnapshot<MemberBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MemberBeanRealm memberBeanRealm : accountRealmListSnap) {
                memberBeanRealm.setIsFriend(isFriend);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Deletes every member row of the current alias in one transaction. Nothing is done when the
     * alias is empty, and the handle stays open.
     */
    public void deleteAllUserMemberInfo() {
        if (CommonUtils.isEmpty(UserPreferences.getAlias())) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(MemberBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Member rows whose numeric groupId is not 0, as detached copies. The handle is left open.
     */
    public List<MemberBeanRealm> queryMemberByGroup(String accountId) {
        if (CommonUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class)
                .equalTo("accountId", accountId).notEqualTo("groupId", 0).findAll();
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    public List<MemberBeanRealm> queryMemberByFriend(String accountId) {
        if (CommonUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        // Only rows of this account whose friendId is neither empty nor null are returned.
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).notEqualTo("friendId", "")
                .notEqualTo("friendId", (String) null).sort("dataId", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    /**
     * Detached copies of the account's member rows whose isFriend equals the argument. An empty
     * alias gives an empty list.
     */
    public List<MemberBeanRealm> queryMemberByAliasAndIsFriend(String alias, boolean isFriend) {
        if (CommonUtils.isEmpty(alias)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class)
                .equalTo("accountId", alias)
                .equalTo("isFriend", isFriend)
                .findAll();
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    /**
     * Returns the avatar of the last row found for the window, or an empty string when there is
     * none.
     */
    public String queryMemberAvatarByFriendId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(accountId)) {
            return "";
        }
        String avatarUrl = "";
        List<MemberBeanRealm> accountRealmList = queryMemberByWindowId(accountId, windowId);
        for (MemberBeanRealm memberBeanRealm : accountRealmList) {
            avatarUrl = memberBeanRealm.getAvatarUrl();
        }
        return avatarUrl;
    }

    /**
     * Returns the description of the last row found for the window, or an empty string when there
     * is none.
     */
    public String queryMemberDescByFriendId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(accountId)) {
            return "";
        }
        String friendDesc = "";
        List<MemberBeanRealm> accountRealmList = queryMemberByWindowId(accountId, windowId);
        for (MemberBeanRealm memberBeanRealm : accountRealmList) {
            friendDesc = memberBeanRealm.getFriendDesc();
        }
        return friendDesc;
    }

    /**
     * Detached copies of member rows for the account and window. The handle is not closed, so
     * callers building on this helper keep it open.
     */
    public List<MemberBeanRealm> queryMemberByWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MemberBeanRealm> accountRealmList = realm.where(MemberBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
        accountRealmList.load();
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    /**
     * The newest conversation entry for the account and window, as a detached copy, or null when
     * there is none.
     */
    public MessageBeanRealm queryOneMessageByAliasAndWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId)) {
            return null;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        MessageBeanRealm accountRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis", Sort.DESCENDING)
                .findFirst();
        if (accountRealmList == null) {
            return null;
        }
        return realm.copyFromRealm(accountRealmList);
    }

    /**
     * Returns null, not an empty list, when windowId is empty, so callers must null-check.
     * Otherwise it returns the entries newest first.
     */
    public List<MessageBeanRealm> queryMessageByAliasAndWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId)) {
            return null;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(messageBeanRealmList));
    }

    /**
     * Same query and ordering as queryMessageByAliasAndWindowId, including the null result for an
     * empty windowId.
     */
    public List<MessageBeanRealm> queryMessageByWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(windowId)) {
            return null;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(messageBeanRealmList));
    }

    /**
     * Pinned entries come first (higher isTopping), then newest first within each pin value.
     * Example: isTopping 1 at time 10 precedes isTopping 0 at time 99.
     */
    public List<MessageBeanRealm> queryMessageByAlias(String alias) {
        if (CommonUtils.isEmpty(alias)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", alias)
                .sort("isTopping", Sort.DESCENDING, "createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    /**
     * The account's conversation entries whose from field differs from windowId, in the same
     * pinned-then-newest order.
     */
    public List<MessageBeanRealm> queryMemberByAliasExceptId(String alias, String windowId) {
        if (CommonUtils.isEmpty(alias) || CommonUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", alias)
                .notEqualTo("from", windowId)
                .sort("isTopping", Sort.DESCENDING, "createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    /**
     * Conversation search. An empty key returns every entry of the account; otherwise an entry
     * matches if its group name, user name or friend remark contains the key.
     */
    public List<MessageBeanRealm> queryMemberByAliasAndKeyword(String alias, String key) {
        if (CommonUtils.isEmpty(alias)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<MessageBeanRealm> accountRealmList;
        if (CommonUtils.isEmpty(key)) {
            accountRealmList = realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", alias)
                    .sort("isTopping", Sort.DESCENDING, "createTimeMillis", Sort.DESCENDING).findAll();
        } else {
            // Each OR branch repeats the accountId condition, so every branch stays within this
            // account. Realm's contains is case-sensitive by default.
            accountRealmList = realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", alias)
                    .contains("groupName", key).or()
                    .equalTo("accountId", alias)
                    .contains("userName", key).or()
                    .equalTo("accountId", alias)
                    .contains("friendRemark", key)
                    .sort("isTopping", Sort.DESCENDING, "createTimeMillis", Sort.DESCENDING).findAll();
        }
        return new ArrayList<>(realm.copyFromRealm(accountRealmList));
    }

    /**
     * Asynchronous read-state update on conversation entries. The handle closes after a successful
     * commit.
     */
    public void updateMessageByWindowIdAndIsRead(String accountId, String windowId, boolean isRead) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMessageIsRead(accountId, windowId, isRead, transactionRealm), this::destroyUtil);
    }

    public static void updateMessageIsRead(String accountId, String windowId, boolean isRead, Realm realm) {
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
            messageBeanRealm.setIsRead(isRead);
        }
    }

    /**
     * Asynchronous update of the listened flag on conversation entries matched by messageId.
     */
    public void updateMessageByMessageIdAndIsListen(String accountId, String messageId, boolean isListen) {
        if (CommonUtils.isEmpty(messageId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMessageIsListen(accountId, messageId, isListen, transactionRealm), this::destroyUtil);
    }

    public static void updateMessageIsListen(String accountId, String messageId, boolean isListen, Realm realm) {
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("messageId", messageId).findAll();
        OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
            messageBeanRealm.setIsListen(isListen);
        }
    }

    /**
     * Synchronous disturb update on conversation entries, followed by destroyUtil.
     */
    public void updateMessageByWindowIdAndIsDisturb(String accountId, String windowId, boolean isDisturb) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
            for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
                messageBeanRealm.setDisturb(isDisturb);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Asynchronous unread-count update on the window's conversation entries.
     */
    public void updateMessageByWindowIdAndUnreadCount(String accountId, String windowId, int unreadCount) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMessageUnreadCount(accountId, windowId, unreadCount, transactionRealm), this::destroyUtil);
    }

    public static void updateMessageUnreadCount(String accountId, String windowId, int unreadCount, Realm realm) {
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
            messageBeanRealm.setUnreadCount(unreadCount);
        }
    }

    /**
     * Asynchronous mention-seen update on the window's conversation entries.
     */
    public void updateMessageByWindowIdAndIsSeeAt(String accountId, String windowId, boolean isSeeAt) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateMessageIsSeeAt(accountId, windowId, isSeeAt, transactionRealm), this::destroyUtil);
    }

    public static void updateMessageIsSeeAt(String accountId, String windowId, boolean isSeeAt, Realm realm) {
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).findAll();
        OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmListSnap = messageBeanRealmList.createSnapshot();
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmListSnap) {
            messageBeanRealm.setIsSeeAt(isSeeAt);
        }
    }

    /**
     * Marks chats of the current alias in this window with the given code. The isRead argument
     * selects which rows to touch, not the value written, because the helper always writes true.
     * Example: false marks the unread rows as read.
     */
    public void updateChatIsReadByWindowIdAndCode(String windowId, int code, boolean isRead) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatIsReadByAliasCode(windowId, code, isRead, transactionRealm));
    }

    /**
     * Static body shared by the three-argument overload. It filters on the isRead argument but
     * always writes true.
     */
    public static void updateChatIsReadByAliasCode(String windowId, int code, boolean isRead, Realm realm) {
        RealmResults<ChatBeanRealm> chatBeanRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                .equalTo("windowId", windowId).equalTo("code", code).equalTo("isRead", isRead).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> chatBeanRealmListSnap = chatBeanRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : chatBeanRealmListSnap) {
            chatBeanRealm.setIsRead(true);
        }
    }

    /**
     * Same as the overload above, but scoped to an explicit account id. No success callback is
     * passed, so the handle stays open.
     */
    public void updateChatIsReadByWindowIdAndCode(String accountId, String windowId, int code, boolean isRead) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatIsReadByWindowCode(accountId, windowId, code, isRead, transactionRealm));
    }

    /**
     * Filters chats by account, window, code and the isRead argument, then sets each match to
     * read.
     */
    public static void updateChatIsReadByWindowCode(String accountId, String windowId, int code, boolean isRead, Realm realm) {
        RealmResults<ChatBeanRealm> chatBeanRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).equalTo("code", code).equalTo("isRead", isRead).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> chatBeanRealmListSnap = chatBeanRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : chatBeanRealmListSnap) {
            chatBeanRealm.setIsRead(true);
        }
    }

    /**
     * Flips rows whose isRead equals isRead to newIsRead, and marks each of them mention-seen.
     * This runs synchronously and leaves the handle open.
     */
    public void updateChatIsReadByWindowId(String accountId, String windowId, boolean isRead, boolean newIsRead) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                    .equalTo("windowId", windowId)
                    .equalTo("isRead", isRead)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setIsRead(newIsRead);
                chatBeanRealm.setIsSeeAt(true);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Marks notice chats with code 500 for the current alias as read. The groupId argument is
     * compared with the groupName field, and accountId only gates the call.
     */
    public void updateSystemNoticeIsRead(String accountId, boolean isRead, String groupId) {
        if (CommonUtils.isEmpty(accountId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("groupName", groupId)
                    .equalTo("code", 500)
                    .equalTo("isRead", isRead)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setIsRead(true);
                chatBeanRealm.setGroupName(groupId);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Resets the window's entry to the given seen, read and unread-count values, and clears
     * toMembers to an empty string, dropping any stored mention list.
     */
    public void updateMessageInfo(String accountId, String windowId, boolean isSeeAt, boolean isRead, int unreadCount) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MessageBeanRealm messageBeanRealm : accountRealmListSnap) {
                messageBeanRealm.setIsSeeAt(isSeeAt);
                messageBeanRealm.setIsRead(isRead);
                messageBeanRealm.setUnreadCount(unreadCount);
                messageBeanRealm.setToMembers("");
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Saves the draft text on the current alias's entry for the window, then closes the handle.
     */
    public void updateMessageDraftContentByWindowId(String windowId, String draftContent) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MessageBeanRealm messageBeanRealm : accountRealmListSnap) {
                messageBeanRealm.setDraftContent(draftContent);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Deletes all chats of the window. It ends with realm.close() instead of destroyUtil, so no
     * pending task is cancelled and no compaction happens here.
     */
    public void deleteChatByAliasAndWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(ChatBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            realm.close();
        }
    }

    /**
     * days is an inclusive upper bound on createTimeMillis, and -1 disables the purge. Example:
     * days 1000 deletes chats with createTimeMillis from 0 to 1000. Only rows with a non-empty,
     * non-null groupId are deleted.
     */
    public void deleteChatByDays(String accountId, long days) {
        if (CommonUtils.isEmpty(accountId) || days == -1) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(ChatBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .between("createTimeMillis", 0, days)
                    .isNotEmpty("groupId")
                    .notEqualTo("groupId", (String) null)
                    .findAll()
                    .deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Deletes the account's conversation entries with createTimeMillis from 0 up to and including
     * time. There is no group filter here.
     */
    public void deleteMessageByDate(String accountId, long time) {
        if (CommonUtils.isEmpty(accountId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .between("createTimeMillis", 0, time)
                    .findAll()
                    .deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Deletes all chats of the window. There is no try/catch, so an exception reaches the caller;
     * destroyUtil runs only after a commit.
     */
    public void deleteChatByWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        realm.beginTransaction();
        realm.where(ChatBeanRealm.class).equalTo("accountId", accountId).equalTo("windowId", windowId).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        destroyUtil();
    }

    /**
     * Deletes chats of one code in a window for the current alias, then closes the handle directly
     * in finally.
     */
    public void deleteChatByWindowIdAndCode(String windowId, int code) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("windowId", windowId).equalTo("code", code).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            realm.close();
        }
    }

    /**
     * Removes every chat row sharing this row's account and window, not only the given row. No
     * success callback is passed, so the handle stays open.
     */
    public void deleteChat(ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> deleteChatOf(chatBeanRealm, transactionRealm));
    }

    public static void deleteChatOf(ChatBeanRealm chatBeanRealm, Realm realm) {
        realm.where(ChatBeanRealm.class).equalTo("accountId", chatBeanRealm.getAccountId())
                .equalTo("windowId", chatBeanRealm.getWindowId()).findAll().deleteAllFromRealm();
    }

    /**
     * Removes every conversation entry sharing this entry's account and window on a background
     * Realm.
     */
    public void deleteMessage(MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> deleteMessageOf(messageBeanRealm, transactionRealm), this::destroyUtil);
    }

    public static void deleteMessageOf(MessageBeanRealm messageBeanRealm, Realm realm) {
        realm.where(MessageBeanRealm.class).equalTo("accountId", messageBeanRealm.getAccountId())
                .equalTo("windowId", messageBeanRealm.getWindowId()).findAll().deleteAllFromRealm();
    }

    /**
     * Asynchronous removal of the account's conversation entries for one window.
     */
    public void deleteMessageByAliasAndWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> deleteMessageByWindow(accountId, windowId, transactionRealm), this::destroyUtil);
    }

    public static void deleteMessageByWindow(String accountId, String windowId, Realm realm) {
        realm.where(MessageBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).findAll().deleteAllFromRealm();
    }

    /**
     * Keeps the window's conversation entries but blanks their content.
     */
    public void deleteGroupMessageByAliasAndWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> clearMessageContent(accountId, windowId, transactionRealm), this::destroyUtil);
    }

    /**
     * Sets data and remark to empty strings and the unread count to 0 on each entry, so the list
     * row remains without a preview.
     */
    public static void clearMessageContent(String accountId, String windowId, Realm realm) {
        OrderedRealmCollectionSnapshot<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .findAll()
                .createSnapshot();
        for (MessageBeanRealm messageBeanRealm : messageBeanRealmList) {
            messageBeanRealm.setData("");
            messageBeanRealm.setRemark("");
            messageBeanRealm.setUnreadCount(0);
        }
    }

    /**
     * Skips a member whose window id is the user's own alias. Otherwise it deletes all rows with
     * the same account and window before inserting, so the window ends up with this single row;
     * destroyUtil runs only on failure.
     */
    public void insertMemberToDeduplicate(MemberBeanRealm memberBeanRealm) {
        if (CommonUtils.equals(UserPreferences.getAlias(), memberBeanRealm.getWindowId())) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(MemberBeanRealm.class)
                    .equalTo("accountId", memberBeanRealm.getAccountId())
                    .equalTo("windowId", memberBeanRealm.getWindowId())
                    .findAll().deleteAllFromRealm();
            realm.insertOrUpdate(memberBeanRealm);
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
            destroyUtil();
        }
    }

    /**
     * Cleans the account's conversation list in one transaction. Entries without a window id are
     * dropped, then each window keeps only its newest entry.
     */
    public void removeDuplicateData(String accountId) {
        if (CommonUtils.isEmpty(accountId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        realm.beginTransaction();
        // Realm treats empty and null strings as separate conditions, so both are tested, each
        // paired with the account in its own branch.
        realm.where(MessageBeanRealm.class)
                .equalTo("accountId", accountId)
                .isEmpty("windowId")
                .or()
                .equalTo("accountId", accountId)
                .isNull("windowId")
                .findAll().deleteAllFromRealm();
        RealmResults<MessageBeanRealm> messageBeanRealmList = realm.where(MessageBeanRealm.class)
                .equalTo("accountId", accountId)
                .sort("isTopping", Sort.DESCENDING, "createTimeMillis", Sort.DESCENDING)
                .findAll();
        // The loop iterates detached copies, so the deletions made inside it cannot disturb it. A
        // window visited twice finds a single row the second time and deletes nothing.
        List<MessageBeanRealm> list = realm.copyFromRealm(messageBeanRealmList);
        for (MessageBeanRealm messageBeanRealm : list) {
            // Newest first, so index 0 is the entry kept. Example: a window with entries at times
            // 30, 20 and 10 has size 3; indexes 2 and then 1 are deleted, leaving the entry at 30.
            RealmResults<MessageBeanRealm> chatBeanRealms = realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .equalTo("windowId", messageBeanRealm.getWindowId())
                    .sort("createTimeMillis", Sort.DESCENDING)
                    .findAll();
            // keep only the newest entry; delete from the end so indices stay valid
            for (int i = chatBeanRealms.size() - 1; i > 0; i--) {
                chatBeanRealms.deleteFromRealm(i);
            }
        }
        // No try/catch and no destroyUtil here, so the handle stays open after the commit.
        realm.commitTransaction();
    }

    /**
     * Number of the account's chats with this code and read state. The sort does not change the
     * count.
     */
    public int queryChatByAliasAndCodeIsRead(String alias, int code, boolean isRead) {
        if (CommonUtils.isEmpty(alias)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", alias)
                .equalTo("isRead", isRead)
                .equalTo("code", code)
                .sort("createTimeMillis")
                .findAll();
        return accountRealmList.size();
    }

    /**
     * The alias argument is used as the window id for the current user's chats. The method finds
     * the oldest chat whose toMembers contains toMember with the given isSeeAt, then returns its
     * position in that window's newest-first list. Example: in a window of 5 chats, the
     * second-oldest is at index 3. It returns -1 for empty input or no match.
     */
    public int queryChatByAliasAndWindowIdToMemberIsSeeAt(String alias, String toMember, boolean isSeeAt) {
        if (CommonUtils.isEmpty(alias) || CommonUtils.isEmpty(toMember)) {
            return -1;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        ChatBeanRealm accountRealm = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", UserPreferences.getAlias())
                .equalTo("windowId", alias)
                .contains("toMembers", toMember)
                .equalTo("isSeeAt", isSeeAt)
                .sort("createTimeMillis").findFirst();
        if (accountRealm == null) {
            return -1;
        }
        RealmResults<ChatBeanRealm> childrenRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", UserPreferences.getAlias())
                .equalTo("windowId", alias)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        int index = childrenRealmList.indexOf(accountRealm);
        return index;
    }

    /**
     * Position of a message inside the most recent page of a window, oldest first. It returns 0
     * for empty ids and -1 when the message is outside the page.
     */
    public int queryChatIndexByMessageId(String accountId, String windowId, String messageId, int offset) {
        if (CommonUtils.isEmpty(accountId)
                || CommonUtils.isEmpty(windowId)
                || CommonUtils.isEmpty(messageId)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis", Sort.ASCENDING)
                .findAll();
        // The last offset rows, that is the newest page, still in oldest-first order. Example: 10
        // rows with offset 4 give subList(6, 10), and a message at overall index 7 yields 1. An
        // offset larger than the row count starts the page at 0; a negative offset makes subList
        // throw.
        List<ChatBeanRealm> list = queryList.subList(Math.max(0, queryList.size() - offset), queryList.size());
        // The target is looked up by account and messageId only. If it lies in another window or
        // outside the page, indexOf returns -1.
        ChatBeanRealm chatBeanRealm = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("messageId", messageId)
                .findFirst();
        int index = list.indexOf(chatBeanRealm);
        // The index is a plain int, so closing the handle afterwards does not affect the result.
        destroyUtil();
        return index;
    }

    /**
     * The createTimeMillis argument is compared with the messageId field. The result is the
     * position among the window's chats of that code, oldest first; 0 for empty input and -1 when
     * the row is absent.
     */
    public int queryIndexByCodeAndMessageId(String accountId, String windowId, int code, String createTimeMillis) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(createTimeMillis)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> chatBeanRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .equalTo("code", code)
                .sort("createTimeMillis")
                .findAll();
        ChatBeanRealm chatBeanRealm = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("messageId", createTimeMillis)
                .sort("createTimeMillis")
                .findFirst();

        int index = chatBeanRealmList.indexOf(chatBeanRealm);
        return index;
    }

    /**
     * Asynchronous status update for chats matched by messageId under the current alias. No
     * success callback is passed.
     */
    public void updateChatRedPacketStateByMessageId(String stateMsgId) {
        if (CommonUtils.isEmpty(stateMsgId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatStatusByMessage(stateMsgId, transactionRealm));
    }

    /**
     * Writes a fixed status text and showType "2" to every matching chat row.
     */
    public static void updateChatStatusByMessage(String stateMsgId, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                .equalTo("messageId", stateMsgId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setStatus("领取完成");
            chatBeanRealm.setShowType("2");
        }
    }

    /**
     * Asynchronous update that marks the matching chats as failed. The handle closes after a
     * successful commit.
     */
    public void updateChatSendFailByMessageId(String accountId, String stateMsgId, String message) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(stateMsgId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> markChatSendFailed(accountId, stateMsgId, message, transactionRealm), this::destroyUtil);
    }

    /**
     * Failure state: not successful, errored, no longer sending, with message stored as the error
     * text.
     */
    public static void markChatSendFailed(String accountId, String stateMsgId, String message, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("messageId", stateMsgId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setIsSendSuccess(false);
            chatBeanRealm.setIsSendError(true);
            chatBeanRealm.setIsSending(false);
            chatBeanRealm.setSendErrorText(message);
        }
    }

    public void updateChatSendSuccessByMessageId(String accountId, String stateMsgId, String message) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(stateMsgId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> markChatSendSuccess(accountId, stateMsgId, message, transactionRealm), this::destroyUtil);
    }

    /**
     * Success state: successful, not errored, no longer sending. The message argument still fills
     * the error-text field.
     */
    public static void markChatSendSuccess(String accountId, String stateMsgId, String message, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("messageId", stateMsgId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setIsSendSuccess(true);
            chatBeanRealm.setIsSendError(false);
            chatBeanRealm.setIsSending(false);
            chatBeanRealm.setSendErrorText(message);
        }
    }

    /**
     * Asynchronous write of caller-chosen status and showType. No success callback is passed, so
     * the handle stays open.
     */
    public void updateChatStatusByMessageId(String accountId, String stateMsgId, String stateType, String showType) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(stateMsgId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatStatusAndShowType(accountId, stateMsgId, stateType, showType, transactionRealm));
    }

    public static void updateChatStatusAndShowType(String accountId, String stateMsgId, String stateType, String showType, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("messageId", stateMsgId)
                .findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setStatus(stateType);
            chatBeanRealm.setShowType(showType);
        }
    }

    /**
     * Synchronous write of showType and status to the current alias's chats with this messageId,
     * then destroyUtil.
     */
    public void updateChatRedPacketOrTransferStatus(String messageId, String showType, String tips) {
        if (CommonUtils.isEmpty(messageId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("messageId", messageId)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setShowType(showType);
                chatBeanRealm.setStatus(tips);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Asynchronous remark update on chats whose from field matches, scoped to the given account.
     */
    public void updateChatFriendRemarkByFrom(String accountId, String fromChatId, String friendRemark) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(fromChatId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatFriendRemarkFrom(accountId, fromChatId, friendRemark, transactionRealm));
    }

    public static void updateChatFriendRemarkFrom(String accountId, String fromChatId, String friendRemark, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("from", fromChatId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setFriendRemark(friendRemark);
        }
    }

    /**
     * Asynchronous sender-info update on the current alias's chats whose from field matches. No
     * success callback is passed.
     */
    public void updateChatFriendInfoByFrom(String fromChatId, String userName, String nickName, String friendRemark) {
        if (CommonUtils.isEmpty(fromChatId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatFriendInfoFrom(fromChatId, userName, nickName, friendRemark, transactionRealm));
    }

    /**
     * Writes the three values to every matching chat row of the current alias.
     */
    public static void updateChatFriendInfoFrom(String from, String nickName, String avatarUrl, String friendRemark, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", UserPreferences.getAlias())
                .equalTo("from", from).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setNickName(nickName);
            chatBeanRealm.setAvatarUrl(avatarUrl);
            chatBeanRealm.setFriendRemark(friendRemark);
        }
    }

    /**
     * Synchronous version that writes nickname, avatar and remark on the current alias's chats
     * from this sender. The handle is left open.
     */
    public void updateChatFriendInfoByFromOrTo(String from, String nickName, String avatarUrl, String friendRemark) {
        if (CommonUtils.isEmpty(from)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = realm.where(ChatBeanRealm.class)
                    .equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("from", from).findAll().createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setNickName(nickName);
                chatBeanRealm.setAvatarUrl(avatarUrl);
                chatBeanRealm.setFriendRemark(friendRemark);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Asynchronous avatar update on chat rows. The handle closes after a successful commit.
     */
    public void updateChatAvatarById(String avatarFriendId, String avatarUrl) {
        if (CommonUtils.isEmpty(avatarFriendId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatAvatarByAccount(avatarFriendId, avatarUrl, transactionRealm), this::destroyUtil);
    }

    /**
     * Matches rows whose accountId equals the id and whose from or to also equals it. Each OR
     * branch repeats the accountId condition.
     */
    public static void updateChatAvatarByAccount(String avatarFriendId, String avatarUrl, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", avatarFriendId)
                .equalTo("from", avatarFriendId).or()
                .equalTo("accountId", avatarFriendId)
                .equalTo("to", avatarFriendId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setAvatarUrl(avatarUrl);
        }
    }

    /**
     * Writes the remark to every chat of the account and window. It is used by
     * updateChatRemarkByWindowId.
     */
    public static void updateChatRemarkByWindow(String accountId, String fromWindowId, String friendRemark, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", fromWindowId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setFriendRemark(friendRemark);
        }
    }

    /**
     * Updates the picture on the current alias's entries for the window. Each entry's isGroup flag
     * decides whether groupPic or avatarUrl receives the new image.
     */
    public void updateMessageAvatarByWindowId(String windowId, String newAvatar) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MessageBeanRealm chatBeanRealm : accountRealmListSnap) {
                if (chatBeanRealm.getIsGroup()) {
                    chatBeanRealm.setGroupPic(newAvatar);
                } else {
                    chatBeanRealm.setAvatarUrl(newAvatar);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Synchronous update of an entry's display fields for the window, followed by destroyUtil.
     */
    public void updateMessageBaseInfoByWindowId(String windowId, String userName, String nickName, String friendRemark) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MessageBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setNickName(userName);
                chatBeanRealm.setAvatarUrl(nickName);
                chatBeanRealm.setFriendRemark(friendRemark);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Overwrites the window's entries from newMessageBeanRealm, including windowId itself, while
     * the owner's avatar and name come from UserPreferences. toMembers and isSeeAt change only
     * when the new toMembers mentions the current alias; otherwise the stored values remain.
     */
    public void updateMessageInfo(String windowId, MessageBeanRealm newMessageBeanRealm) {
        if (CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<MessageBeanRealm> accountRealmList = realm.where(MessageBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("windowId", windowId).findAll();
            OrderedRealmCollectionSnapshot<MessageBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (MessageBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setAccountAvatar(UserPreferences.getAvatar());
                chatBeanRealm.setAccountName(UserPreferences.getNickName());
                chatBeanRealm.setCode(newMessageBeanRealm.getCode());
                chatBeanRealm.setFrom(newMessageBeanRealm.getFrom());
                chatBeanRealm.setUserName(newMessageBeanRealm.getUserName());
                chatBeanRealm.setFriendRemark(newMessageBeanRealm.getFriendRemark());
                chatBeanRealm.setData(newMessageBeanRealm.getData());
                chatBeanRealm.setWindowId(newMessageBeanRealm.getWindowId());
                chatBeanRealm.setCreateTime(newMessageBeanRealm.getCreateTime());
                chatBeanRealm.setCreateTimeMillis(newMessageBeanRealm.getCreateTimeMillis());
                chatBeanRealm.setIsRead(newMessageBeanRealm.getIsRead());
                chatBeanRealm.setUnreadCount(newMessageBeanRealm.getUnreadCount());
                chatBeanRealm.setMessageId(newMessageBeanRealm.getMessageId());
                chatBeanRealm.setNickName(newMessageBeanRealm.getNickName());
                chatBeanRealm.setGroupPic(newMessageBeanRealm.getGroupPic());
                chatBeanRealm.setGroupName(newMessageBeanRealm.getGroupName());
                chatBeanRealm.setGroupId(newMessageBeanRealm.getGroupId());
                chatBeanRealm.setAvatarUrl(newMessageBeanRealm.getAvatarUrl());
                chatBeanRealm.setRemark(newMessageBeanRealm.getRemark());
                chatBeanRealm.setDisturb(newMessageBeanRealm.getDisturb());
                chatBeanRealm.setDraftContent(newMessageBeanRealm.getDraftContent());
                if (CommonUtils.isNotEmpty(newMessageBeanRealm.getToMembers())
                        && CommonUtils.contains(newMessageBeanRealm.getToMembers(), UserPreferences.getAlias())) {
                    chatBeanRealm.setToMembers(newMessageBeanRealm.getToMembers());
                    chatBeanRealm.setIsSeeAt(CommonUtils.equals(newMessageBeanRealm.getWindowId(), UserPreferences.getChatWindowId()));
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Reads the favourite flag for the goods id. It returns false when there is no row or the read
     * fails.
     */
    public boolean queryIsCollection(int goodsId) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        boolean isCollection = false;
        try {
            realm.beginTransaction();
            CollectionBeanRealm result = realm.where(CollectionBeanRealm.class)
                    .equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("goodsId", goodsId).findFirst();
            if (result != null) {
                isCollection = result.isCollection();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return isCollection;
    }

    /**
     * Deletes the current alias's favourite rows for the goods id. The handle is left open.
     */
    public void deleteCollection(int goodsId) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(CollectionBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("goodsId", goodsId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Asynchronous deletion of all account rows with this alias. The handle closes after a
     * successful commit.
     */
    public void deleteAccount(String alias) {
        if (CommonUtils.isEmpty(alias)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> deleteAccountByAlias(alias, transactionRealm), this::destroyUtil);
    }

    public static void deleteAccountByAlias(String alias, Realm realm) {
        realm.where(AccountBeanRealm.class).equalTo("alias", alias)
                .findAll().deleteAllFromRealm();
    }

    /**
     * Sets isSeeNotice on the current alias's chats with this messageId, then closes the handle.
     */
    public void updateChatAt(String messageId) {
        if (CommonUtils.isEmpty(messageId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("messageId", messageId)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setIsSeeNotice(true);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Same write as updateChatAt, with the same isSeeNotice result; cancellation is guarded by
     * isClosed here.
     */
    public void updateChatIsReadNoticeByCode(String messageId) {
        if (CommonUtils.isEmpty(messageId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("messageId", messageId)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setIsSeeNotice(true);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Synchronous upsert of a member row. It returns true after the commit and false for null
     * input or failure, and the handle is left open.
     */
    public boolean insertOrUpdateMember(MemberBeanRealm memberBeanRealm) {
        if (memberBeanRealm == null) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(memberBeanRealm);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * Background upsert of a member row. The shared handle closes after a successful commit.
     */
    public void insertOrUpdateMemberAsync(MemberBeanRealm memberBeanRealm) {
        if (memberBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(realm -> insertMemberRealm(memberBeanRealm, realm), this::destroyUtil);
    }

    public static void insertMemberRealm(MemberBeanRealm memberBeanRealm, Realm realm) {
        realm.insertOrUpdate(memberBeanRealm);
    }

    /**
     * Synchronous upsert of one chat row. It returns true after the commit, and closes the handle
     * in every case.
     */
    public boolean insertOrUpdateChat(ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(chatBeanRealm);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return false;
    }

    /**
     * Runs a blocking transaction on the caller's thread, not a background one, and leaves the
     * handle open. Failures are swallowed after cancellation.
     */
    public void insertOrUpdateChatAsync(ChatBeanRealm chatBeanRealm) {
        if (chatBeanRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(chatBeanRealm);
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * The whole batch is written in one transaction, so either every row is stored or, on failure,
     * none. It returns true only after the commit.
     */
    public boolean insertOrUpdateChatSocket(List<ChatBeanRealm> chatBeanRealmList) {
        if (CommonUtils.isListEmpty(chatBeanRealmList)) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(chatBeanRealmList);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * Synchronous upsert of a conversation entry. Compaction is attempted in finally after every
     * attempt, while the shared handle itself stays open.
     */
    public boolean insertOrUpdateMessage(MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.insertOrUpdate(messageBeanRealm);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            Realm.compactRealm(JuApplication.getInstance().getConfiguration());
        }
        return false;
    }

    /**
     * Sorted ascending, so findFirst returns the oldest notice chat matching window, code and
     * isSeeNotice, as a detached copy.
     */
    public ChatBeanRealm queryLastNoticeChat(String accountId, String friendId, int mode, boolean isSeeNotice) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(friendId)) {
            return null;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        ChatBeanRealm result = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", friendId).equalTo("code", mode).equalTo("isSeeNotice", isSeeNotice)
                .sort("createTimeMillis", Sort.ASCENDING).findFirst();
        if (result == null) {
            return null;
        }
        return realm.copyFromRealm(result);
    }

    /**
     * Detached copy of the earliest chat with this messageId and code for the account, or null
     * when there is none.
     */
    public ChatBeanRealm querySingleChatByAliasAndCodeMessageId(String accountId, int code, String messageId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(messageId)) {
            return null;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        ChatBeanRealm result = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("messageId", messageId).equalTo("code", code)
                .sort("createTimeMillis").findFirst();
        if (result == null) {
            return null;
        }
        return realm.copyFromRealm(result);
    }

    /**
     * Position of the message among all of the account's chats with this code, oldest first,
     * across every window. It returns -1 for empty input, code -1, or no match.
     */
    public int queryChatIndexByCode(String accountId, int code, String messageId) {
        if (CommonUtils.isEmpty(accountId) || code == -1) {
            return -1;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("code", code)
                .sort("createTimeMillis").findAll();
        ChatBeanRealm chatBeanRealm = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("messageId", messageId)
                .equalTo("code", code)
                .sort("createTimeMillis").findFirst();
        return queryList.indexOf(chatBeanRealm);
    }

    /**
     * chatBeanRealm must be non-null. Its messageId is looked up under the account without a
     * window filter, and the result is its position in the window's newest-first list, or -1;
     * empty ids give 0.
     */
    public int queryChatIndexByWindowId(String accountId, String windowId, ChatBeanRealm chatBeanRealm) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        ChatBeanRealm result = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("messageId", chatBeanRealm.getMessageId())
                .sort("createTimeMillis", Sort.DESCENDING)
                .findFirst();
        return queryList.indexOf(result);
    }

    /**
     * All of the account's chats with this code, oldest first, as detached copies.
     */
    public List<ChatBeanRealm> queryChatByCode(String accountId, int code) {
        if (CommonUtils.isEmpty(accountId) || code == -1) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("code", code)
                .sort("createTimeMillis").findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * Deletes every entry of the same account and window before inserting, so the window keeps
     * only this entry. It returns true after the commit.
     */
    public boolean insertOrUpdateMessageDelete(MessageBeanRealm messageBeanRealm) {
        if (messageBeanRealm == null) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", messageBeanRealm.getAccountId())
                    .equalTo("windowId", messageBeanRealm.getWindowId())
                    .findAll().deleteAllFromRealm();
            realm.insertOrUpdate(messageBeanRealm);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return false;
    }

    /**
     * Counts pinned entries, where isTopping is exactly 1. With a keyword, an entry counts if its
     * group name, user name or remark contains the keyword; each OR branch repeats the account and
     * pin conditions.
     */
    public int queryTopMessageCount(String accountId, String keyWord) {
        if (CommonUtils.isEmpty(accountId)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        if (CommonUtils.isEmpty(keyWord)) {
            return (int) realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .equalTo("isTopping", 1).count();
        } else {
            return (int) realm.where(MessageBeanRealm.class)
                    .equalTo("accountId", accountId)
                    .contains("groupName", keyWord)
                    .equalTo("isTopping", 1).or()
                    .equalTo("accountId", accountId)
                    .contains("userName", keyWord)
                    .equalTo("isTopping", 1).or()
                    .equalTo("accountId", accountId)
                    .equalTo("isTopping", 1)
                    .contains("friendRemark", keyWord).count();
        }
    }

    /**
     * The account's search history, newest first, copied before destroyUtil closes the handle in
     * finally.
     */
    public List<SearchRecordRealm> queryAllSearch(String alias) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<SearchRecordRealm> searchRecordList = realm.where(SearchRecordRealm.class).
                    equalTo("accountId", alias).sort("timeMillis", Sort.DESCENDING).findAll();
            realm.commitTransaction();
            return new ArrayList<>(realm.copyFromRealm(searchRecordList));
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return new ArrayList<>();
    }

    /**
     * The current alias's most recent search key, or an empty string when there is none or the
     * read fails.
     */
    public String queryFirstSearch() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        String searchKey = "";
        try {
            realm.beginTransaction();
            SearchRecordRealm result = realm.where(SearchRecordRealm.class)
                    .equalTo("accountId", UserPreferences.getAlias())
                    .sort("timeMillis", Sort.DESCENDING).findFirst();
            if (result != null) {
                searchKey = result.getSearchKey();
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        }
        return searchKey;
    }

    /**
     * Deletes matching search records for the account, then closes the handle.
     */
    public void deleteSearch(String alias, String key) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(SearchRecordRealm.class).equalTo("accountId", alias).
                    equalTo("searchKey", key).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Clears the account's whole search history, then closes the handle.
     */
    public void deleteAllSearch(String alias) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            realm.where(SearchRecordRealm.class).equalTo("accountId", alias).findAll()
                    .deleteAllFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
        } finally {
            destroyUtil();
        }
    }

    /**
     * Background upsert of a search record. The handle closes after a successful commit.
     */
    public void insertSearch(SearchRecordRealm searchRecordRealm) {
        if (searchRecordRealm == null) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(realm -> insertSearchRecord(searchRecordRealm, realm), this::destroyUtil);
    }

    public static void insertSearchRecord(SearchRecordRealm searchRecordRealm, Realm realm) {
        realm.insertOrUpdate(searchRecordRealm);
    }

    /**
     * Chats the account sent to or received from friendId, oldest first. Each OR branch repeats
     * the account condition.
     */
    public List<ChatBeanRealm> queryChatByAliasAndFrom(String accountId, String friendId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId).equalTo("from", friendId).or()
                .equalTo("accountId", accountId).equalTo("to", friendId)
                .sort("createTimeMillis").findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * The window's chats of one code, oldest first, as detached copies.
     */
    public List<ChatBeanRealm> queryChatByWindowIdAndCode(String accountId, String windowId, int code) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .equalTo("code", code)
                .sort("createTimeMillis").findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * The window's chats having either code, oldest first. Example: codes 1 and 2 return both
     * kinds interleaved by time.
     */
    public List<ChatBeanRealm> queryChatByWindowIdAndCode(String accountId, String windowId, int code1, int code2) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .equalTo("code", code1).or()
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .equalTo("code", code2)
                .sort("createTimeMillis", Sort.ASCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * Every chat of the window, oldest first.
     */
    public List<ChatBeanRealm> queryChatByWindowId(String accountId, String windowId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class)
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis")
                .findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * The window's chats of one code, newest first.
     */
    public List<ChatBeanRealm> queryChatByAliasAndWindowIdCode(String accountId, String windowId, int code) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .equalTo("code", code)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * In-window search. A chat matches when its data, user name, remark or status contains the
     * key. Results are newest first, and an empty key returns nothing.
     */
    public List<ChatBeanRealm> queryChatDescByWindowIdAndKey(String accountId, String windowId, String key) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .contains("data", key).or()
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .contains("userName", key).or()
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .contains("friendRemark", key).or()
                .equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .contains("status", key)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * Chats of the account whose groupId equals the given id string, oldest first.
     */
    public List<ChatBeanRealm> queryChatByAliasAndGroupId(String accountId, String friendId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(friendId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId).
                equalTo("groupId", friendId)
                .sort("createTimeMillis").findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * Count of the account's chats with the given read state, excluding code 11.
     */
    public int queryChatCountByIsRead(String accountId, boolean isRead) {
        if (CommonUtils.isEmpty(accountId)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return (int) realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("isRead", isRead)
                .notEqualTo("code", 11).count();
    }

    /**
     * The newest offset chats of the window, reversed so the caller receives them oldest first.
     * Example: 50 rows with offset 20 return the 20 newest, earliest of them first.
     */
    public List<ChatBeanRealm> queryChatByWindowIdOnPage(String accountId, String windowId, int offset) {
        if (CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(accountId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId)
                .equalTo("windowId", windowId)
                .sort("createTimeMillis", Sort.DESCENDING)
                .limit(offset).findAll();
        List<ChatBeanRealm> chatBeanRealmList = realm.copyFromRealm(queryList);
        Collections.reverse(chatBeanRealmList);
        return chatBeanRealmList;
    }

    /**
     * Count of the window's chats with the given read state.
     */
    public int queryChatCountByWindowIdAndIsRead(String accountId, String windowId, boolean isRead) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(windowId)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return (int) realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                .equalTo("windowId", windowId).equalTo("isRead", isRead).count();
    }

    /**
     * Chats with this messageId for the account, oldest first, as detached copies.
     */
    public List<ChatBeanRealm> queryChatByMessageId(String accountId, String messageId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(messageId)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId).
                equalTo("messageId", messageId)
                .sort("createTimeMillis").findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * Number of chats sharing this messageId for the account. A result above 1 means duplicates
     * exist.
     */
    public int queryChatCountByMessageId(String accountId, String messageId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(messageId)) {
            return 0;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId).
                equalTo("messageId", messageId)
                .sort("createTimeMillis").findAll();
        if (queryList == null) {
            return 0;
        }
        return queryList.size();
    }

    /**
     * Joins the messageIds of the account's chats with this code and read state, in oldest-first
     * order. An empty account gives an empty string.
     */
    public String queryChatIds(String accountId, int code, boolean isRead) {

        if (CommonUtils.isEmpty(accountId)) {
            return "";
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId)
                .equalTo("code", code)
                .equalTo("isRead", isRead)
                .sort("createTimeMillis").findAll();
        // Copies are made before destroyUtil closes the handle, so the loop below can still read
        // them.
        List<ChatBeanRealm> chatBeanRealmList = new ArrayList<>(realm.copyFromRealm(queryList));
        destroyUtil();
        String messageId = "";
        for (ChatBeanRealm chatBeanRealm : chatBeanRealmList) {
            // The first id seeds the result; each later id is added through CommonUtils.append
            // with a comma separator.
            messageId = CommonUtils.isEmpty(messageId) ? chatBeanRealm.getMessageId() : CommonUtils.append(messageId, ",", chatBeanRealm.getMessageId());
        }
        return messageId;
    }

    public List<ChatBeanRealm> queryChatByAliasAndGroupIdFriendId(String accountId, String groupId, String from) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(groupId) || CommonUtils.isEmpty(from)) {
            return new ArrayList<>();
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<ChatBeanRealm> queryList = realm.where(ChatBeanRealm.class).
                equalTo("accountId", accountId).
                equalTo("groupId", groupId).
                equalTo("from", from)
                .sort("createTimeMillis", Sort.DESCENDING).findAll();
        return new ArrayList<>(realm.copyFromRealm(queryList));
    }

    /**
     * Moves the account's chats of one code from read state isRead to newIsRead. Code -1 is
     * rejected, and the handle is closed afterwards.
     */
    public void updateChatIsReadByCode(String accountId, int code, boolean isRead, boolean newIsRead) {
        if (CommonUtils.isEmpty(accountId) || code == -1) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId)
                    .equalTo("code", code)
                    .equalTo("isRead", isRead)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setIsRead(newIsRead);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm != null) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Marks the current alias's chats of one code that have read state isRead as read. True is
     * written whatever isRead is.
     */
    public void updateChatIsReadByCode(int code, boolean isRead) {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias())
                    .equalTo("code", code)
                    .equalTo("isRead", isRead)
                    .findAll();
            OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
            for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
                chatBeanRealm.setIsRead(true);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
    }

    /**
     * Both deletions share one transaction, so the current alias's chats and entries are removed
     * together or not at all. It returns true only after the commit.
     */
    public boolean deleteChatAndMessage() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        boolean isSuccess = false;
        try {
            realm.beginTransaction();
            realm.where(ChatBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).findAll().deleteAllFromRealm();
            realm.where(MessageBeanRealm.class).equalTo("accountId", UserPreferences.getAlias()).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            isSuccess = true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return isSuccess;
    }

    /**
     * Deletes chats with this messageId for the account. It returns true after the commit and
     * closes the handle.
     */
    public boolean deleteChatByMessageId(String accountId, String stateMsgId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(stateMsgId)) {
            return false;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        boolean isSuccess = false;
        try {
            realm.beginTransaction();
            realm.where(ChatBeanRealm.class).equalTo("accountId", accountId).equalTo("messageId", stateMsgId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            isSuccess = true;
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return isSuccess;
    }

    /**
     * Asynchronous deletion of the message's chats with certain codes. No success callback is
     * passed, so the handle stays open.
     */
    public void deleteMessageChatByMessageId(String accountId, String stateMsgId) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(stateMsgId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> deleteSystemChats(accountId, stateMsgId, transactionRealm));
    }

    /**
     * Deletes chats with this messageId whose code is 1, 2, 100 or 101. Each OR branch repeats the
     * account and messageId conditions.
     */
    public static void deleteSystemChats(String accountId, String stateMsgId, Realm realm) {
        realm.where(ChatBeanRealm.class).equalTo("accountId", accountId).equalTo("messageId", stateMsgId).equalTo("code", 1).or()
                .equalTo("accountId", accountId).equalTo("messageId", stateMsgId).equalTo("code", 2).or()
                .equalTo("accountId", accountId).equalTo("messageId", stateMsgId).equalTo("code", 100).or()
                .equalTo("accountId", accountId).equalTo("messageId", stateMsgId).equalTo("code", 101).findAll().deleteAllFromRealm();
    }

    /**
     * Every account row regardless of alias, copied before the handle is closed in finally.
     */
    public List<AccountBeanRealm> queryAllAccount() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        try {
            realm.beginTransaction();
            RealmResults<AccountBeanRealm> accountRealmList = realm.where(AccountBeanRealm.class).findAll();
            realm.commitTransaction();
            return new ArrayList<>(realm.copyFromRealm(accountRealmList));
        } catch (Exception e) {
            if (!realm.isClosed()) {
                realm.cancelTransaction();
            }
        } finally {
            destroyUtil();
        }
        return new ArrayList<>();
    }

    /**
     * Asynchronous mention-seen update. The handle closes after a successful commit.
     */
    public void updateChatIsSeeAtByToMember(String windowId, String toMember, boolean isSeeAt) {
        if (CommonUtils.isEmpty(windowId) || CommonUtils.isEmpty(toMember)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatIsSeeAtByMember(windowId, toMember, isSeeAt, transactionRealm), this::destroyUtil);
    }

    /**
     * The windowId argument is compared with accountId. Only rows still marked isSeeAt false whose
     * toMembers contains toMember are updated.
     */
    public static void updateChatIsSeeAtByMember(String windowId, String toMember, boolean isSeeAt, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", windowId).contains("toMembers", toMember).equalTo("isSeeAt", false).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setIsSeeAt(isSeeAt);
        }
    }

    /**
     * Asynchronous listened-flag update on chat rows matched by messageId. The handle closes after
     * a successful commit.
     */
    public void updateChatIsListenByMessageId(String accountId, String messageId, boolean isListen) {
        if (CommonUtils.isEmpty(accountId) || CommonUtils.isEmpty(messageId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatIsListenByMessage(accountId, messageId, isListen, transactionRealm), this::destroyUtil);
    }

    public static void updateChatIsListenByMessage(String accountId, String messageId, boolean isListen, Realm realm) {
        RealmResults<ChatBeanRealm> accountRealmList = realm.where(ChatBeanRealm.class).equalTo("accountId", accountId).equalTo("messageId", messageId).findAll();
        OrderedRealmCollectionSnapshot<ChatBeanRealm> accountRealmListSnap = accountRealmList.createSnapshot();
        for (ChatBeanRealm chatBeanRealm : accountRealmListSnap) {
            chatBeanRealm.setIsListen(isListen);
        }
    }

    /**
     * Asynchronous remark update on the window's chats through updateChatRemarkByWindow. No
     * success callback is passed, so the handle stays open.
     */
    public void updateChatRemarkByWindowId(String alias, String windowId, String friendRemark) {
        if (CommonUtils.isEmpty(alias) || CommonUtils.isEmpty(windowId)) {
            return;
        }
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        asyncTask = realm.executeTransactionAsync(transactionRealm -> updateChatRemarkByWindow(alias, windowId, friendRemark, transactionRealm));
    }
}
