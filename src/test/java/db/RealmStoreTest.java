/*
 * Tests RealmStore's rules for chats, conversation entries and members, building rows with the
 * chat, entry and member helpers and reading them back in store order with windowsOf and idsOf.
 * openStore calls setRealm on the application before every test, and each RealmStore is made after
 * it. Some checks idle the main looper first: those after the unread-count, delete and friend-info
 * updates. Two tests also save the signed-in alias with UserPreferences before using the store.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import session.UserPreferences;

/**
 * The local store rules the chat jobs rest on, through RealmStore over the in-memory Realm. Each
 * test works under an account of its own, since the store lives as long as the test process.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmStoreTest {

    @Before
    public void openStore() {
        JuApplication.getInstance().setRealm();
    }

    @Test
    public void socketBatchBecomesOneConversationPerUnreadWindow() {
        // u1 is saved as the signed-in alias as well as used as the chats' account.
        UserPreferences.saveAlias("u1");
        RealmStore store = new RealmStore();
        // Of five chats only unread code-1 ones should give conversations: w1 (m1 at 100, m2 at
        // 300) and w2 (m3 at 200).
        assertTrue(store.insertOrUpdateChatSocket(Arrays.asList(
                chat("u1", "w1", 1, 100, false, "m1"), chat("u1", "w1", 1, 300, false, "m2"),
                chat("u1", "w2", 1, 200, false, "m3"),
                chat("u1", "w3", 11, 400, false, "m4"),   // code 11 makes no conversation
                chat("u1", "w4", 1, 500, true, "m5"))));  // read chats make none either
        // checkMessageList builds entries from the stored chats; w1, newest at 300, sorts before
        // w2 at 200, and w1's entry carries m2, its newest chat.
        store.checkMessageList("u1");

        List<MessageBeanRealm> list = store.queryMessageByAlias("u1");
        assertEquals(Arrays.asList("w1", "w2"), windowsOf(list));
        assertEquals("m2", list.get(0).getMessageId());
        // The new conversation also lands in the application's in-memory map keyed by window id.
        assertTrue(JuApplication.getInstance().getMessageListMap().containsKey("w2"));

        // a window that already has its conversation gets no second one
        store.insertOrUpdateChatSocket(Collections.singletonList(chat("u1", "w1", 1, 600, false, "m6")));
        // Still two conversations after m6, and w1's chats read back as m1, m2, m6, the order of
        // their times 100, 300, 600.
        store.checkMessageList("u1");
        assertEquals(2, store.queryMessageByAlias("u1").size());
        assertEquals(Arrays.asList("m1", "m2", "m6"), idsOf(store.queryChatByWindowId("u1", "w1")));
        // a batch is stored whole or not at all
        assertFalse(store.insertOrUpdateChatSocket(Arrays.asList(chat("u1", "w1", 1, 700, false, "m7"), null)));
        // The null in the batch made the call return false, and m7 was not kept: w1 still has 3
        // chats.
        assertEquals(3, store.queryChatByWindowId("u1", "w1").size());
    }

    @Test
    public void removeDuplicateDataKeepsTheNewestEntryOfEachWindow() {
        RealmStore store = new RealmStore();
        // For u2: three w1 entries at 100, 300 and 200, one w2 entry, and two with a blank and a
        // null window; u2x's entry belongs to another account.
        for (MessageBeanRealm entry : Arrays.asList(entry("u2", "w1", 100), entry("u2", "w1", 300), entry("u2", "w1", 200),
                entry("u2", "w2", 50), entry("u2", "", 10), entry("u2", null, 20), entry("u2x", "w1", 5))) {
            store.insertOrUpdateMessage(entry);
        }
        // Afterwards only w1 and w2 remain for u2: w1 keeps its 300 entry, both blank-window
        // entries are gone, and u2x still has its one entry.
        store.removeDuplicateData("u2");

        List<MessageBeanRealm> list = store.queryMessageByAlias("u2");
        assertEquals(Arrays.asList("w1", "w2"), windowsOf(list));
        assertEquals(300, list.get(0).getCreateTimeMillis());
        assertEquals(1, store.queryMessageByAlias("u2x").size());
    }

    @Test
    public void topMessageCountAndOrderFollowTopping() {
        RealmStore store = new RealmStore();
        // team is a topped group named Team A, bob is topped with user name Bob, bobNotTopped also
        // has Bob but is not topped, and bobby is topped with remark Bobby.
        MessageBeanRealm team = entry("u3", "w1", 100);
        team.setIsTopping(1);
        team.setGroupName("Team A");
        MessageBeanRealm bob = entry("u3", "w2", 200);
        bob.setIsTopping(1);
        bob.setUserName("Bob");
        MessageBeanRealm bobNotTopped = entry("u3", "w3", 300);
        bobNotTopped.setUserName("Bob");
        MessageBeanRealm bobby = entry("u3", "w4", 50);
        bobby.setIsTopping(1);
        bobby.setFriendRemark("Bobby");
        for (MessageBeanRealm entry : Arrays.asList(team, bob, bobNotTopped, bobby)) {
            store.insertOrUpdateMessage(entry);
        }

        // An empty keyword counts all three topped entries; Bob matches bob's user name and
        // bobby's remark but not the untopped one; Team matches the group name.
        assertEquals(3, store.queryTopMessageCount("u3", ""));
        assertEquals(2, store.queryTopMessageCount("u3", "Bob"));
        assertEquals(1, store.queryTopMessageCount("u3", "Team"));
        // Topped entries first, newest first among them (200, 100, 50), then the untopped w3
        // though its 300 is the newest time.
        assertEquals(Arrays.asList("w2", "w1", "w4", "w3"), windowsOf(store.queryMessageByAlias("u3")));
        // The Bob search finds w2, w4 and w3 in the same topped-first order and leaves out Team A.
        assertEquals(Arrays.asList("w2", "w4", "w3"), windowsOf(store.queryMemberByAliasAndKeyword("u3", "Bob")));
    }

    @Test
    public void unreadCountsDropWhenAWindowIsRead() {
        RealmStore store = new RealmStore();
        // Four chats are unread (a, b and code-11 c in w1, d in w2) and e is read.
        store.insertOrUpdateChatSocket(Arrays.asList(chat("u4", "w1", 1, 100, false, "a"), chat("u4", "w1", 1, 200, false, "b"),
                chat("u4", "w1", 11, 300, false, "c"), chat("u4", "w2", 1, 400, false, "d"), chat("u4", "w2", 1, 500, true, "e")));
        // The account-wide unread count is 3 and w1's own count is also 3, although four chats are
        // unread; once w1 is read the account count falls to 1, which is d.
        assertEquals(3, store.queryChatCountByIsRead("u4", false));
        assertEquals(3, store.queryChatCountByWindowIdAndIsRead("u4", "w1", false));

        store.updateChatIsReadByWindowId("u4", "w1", false, true);
        assertEquals(1, store.queryChatCountByIsRead("u4", false));
        assertEquals(0, store.queryChatCountByWindowIdAndIsRead("u4", "w1", false));

        store.insertOrUpdateMessage(entry("u4", "w2", 400));
        // w2's entry has its unread count set to 5, read back after the looper runs.
        store.updateMessageByWindowIdAndUnreadCount("u4", "w2", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, store.queryOneMessageByAliasAndWindowId("u4", "w2").getUnreadCount());
    }

    @Test
    public void deletingAWindowLeavesTheOthers() {
        RealmStore store = new RealmStore();
        // u5 has chats a and b in w1 and c in w2, plus an entry for each window; w2's entry holds
        // hello and 3 unread.
        store.insertOrUpdateChatSocket(Arrays.asList(chat("u5", "w1", 1, 100, false, "a"), chat("u5", "w1", 1, 200, false, "b"),
                chat("u5", "w2", 1, 300, false, "c")));
        MessageBeanRealm group = entry("u5", "w2", 300);
        group.setData("hello");
        group.setUnreadCount(3);
        store.insertOrUpdateMessage(entry("u5", "w1", 200));
        store.insertOrUpdateMessage(group);

        // Three deletes: w1's chats, w1's conversation entry and the group call on w2; the looper
        // is idled before any check.
        store.deleteChatByAliasAndWindowId("u5", "w1");
        store.deleteMessageByAliasAndWindowId("u5", "w1");
        store.deleteGroupMessageByAliasAndWindowId("u5", "w2");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(store.queryChatByWindowId("u5", "w1").isEmpty());
        // c in w2 survives both the w1 chat delete and the group call on w2.
        assertEquals(1, store.queryChatByWindowId("u5", "w2").size());
        assertNull(store.queryOneMessageByAliasAndWindowId("u5", "w1"));
        // clearing keeps the group's conversation but blanks it
        MessageBeanRealm cleared = store.queryOneMessageByAliasAndWindowId("u5", "w2");
        assertNotNull(cleared);
        assertEquals("", cleared.getData());
        // The text goes from hello to empty and the unread count from 3 to 0.
        assertEquals(0, cleared.getUnreadCount());
    }

    @Test
    public void memberAndFriendUpdates() {
        // u6 is the saved alias, and the member whose friend id and window id both equal it is the
        // one the insert skips.
        UserPreferences.saveAlias("u6");
        RealmStore store = new RealmStore();
        // Inserting f1 twice, with remark Old then New, keeps one row for win_f1 holding New.
        store.insertMemberToDeduplicate(member("u6", "f1", "win_f1", "Old"));
        store.insertMemberToDeduplicate(member("u6", "f1", "win_f1", "New"));
        store.insertMemberToDeduplicate(member("u6", "u6", "u6", "Me"));   // the own window is never stored
        assertEquals(1, store.queryMemberByWindowId("u6", "win_f1").size());
        assertEquals("New", store.queryMemberRemarkByFriendId("u6", "f1"));
        assertTrue(store.queryMemberByWindowId("u6", "u6").isEmpty());

        // the friend list refresh: everyone is unfriended, then the listed friends come back
        store.updateIsFriend("u6", false);
        // After the blanket unfriend f1 reads as not a friend; the targeted update restores it
        // with remark Pal, and queryMemberByFriend then finds that one friend.
        assertFalse(store.queryMemberByFriendAliasISFriend("u6", "f1"));
        store.updateIsFriendAndFriendRemarkByFriendId("u6", "f1", "Pal", true);
        assertTrue(store.queryMemberByFriendAliasISFriend("u6", "f1"));
        assertEquals("Pal", store.queryMemberRemarkByFriendId("u6", "f1"));
        assertEquals(1, store.queryMemberByFriend("u6").size());

        // Takes no account id: the update is keyed by friend id f1 alone, and the nick name and
        // avatar are read back through win_f1 after idling.
        store.updateMemberFriendBaseInfoByFriendId("f1", "Nick", "a.png");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nick", store.queryMemberNickNameByFriendId("u6", "win_f1"));
        assertEquals("a.png", store.queryMemberAvatarByFriendId("u6", "win_f1"));

        // a known group's row takes the name the group list brings
        MemberBeanRealm team = member("u6", "", "group_5", "");
        team.setGroupId(5);
        team.setGroupName("Team");
        store.insertMemberToDeduplicate(team);
        team.setGroupName("Crew");
        // The group row was stored with name Team; the same object renamed to Crew is then passed
        // for group_5, and the stored row reads Crew.
        store.updateMemberGroupInfo("group_5", team);
        assertEquals("Crew", store.queryMemberByWindowId("u6", "group_5").get(0).getGroupName());
    }

    /**
     * Builds a new unmanaged chat row; code, time and read flag are the fields the tests vary.
     */
    private static ChatBeanRealm chat(String accountId, String windowId, int code, long time, boolean isRead, String messageId) {
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setAccountId(accountId);
        chat.setWindowId(windowId);
        chat.setCode(code);
        chat.setCreateTimeMillis(time);
        chat.setIsRead(isRead);
        chat.setMessageId(messageId);
        return chat;
    }

    private static MessageBeanRealm entry(String accountId, String windowId, long time) {
        MessageBeanRealm entry = new MessageBeanRealm();
        entry.setAccountId(accountId);
        entry.setWindowId(windowId);
        entry.setCreateTimeMillis(time);
        return entry;
    }

    /**
     * Every member built here starts as a friend, so the not-a-friend check needs the blanket
     * unfriend first.
     */
    private static MemberBeanRealm member(String accountId, String friendId, String windowId, String remark) {
        MemberBeanRealm member = new MemberBeanRealm();
        member.setAccountId(accountId);
        member.setFriendId(friendId);
        member.setWindowId(windowId);
        member.setFriendRemark(remark);
        member.setIsFriend(true);
        return member;
    }

    /**
     * Window ids in list order, so the asserts check the store's sort order as well as its
     * content.
     */
    private static List<String> windowsOf(List<MessageBeanRealm> list) {
        List<String> windows = new ArrayList<>();
        for (MessageBeanRealm entry : list) {
            windows.add(entry.getWindowId());
        }
        return windows;
    }

    private static List<String> idsOf(List<ChatBeanRealm> list) {
        List<String> ids = new ArrayList<>();
        for (ChatBeanRealm chat : list) {
            ids.add(chat.getMessageId());
        }
        return ids;
    }
}
