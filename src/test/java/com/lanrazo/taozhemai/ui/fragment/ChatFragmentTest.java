package com.lanrazo.taozhemai.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import db.RealmStore;
import server.StandInServer;
import session.UserPreferences;

/** C1: the conversation list shows a conversation with its unread count; pin, mute and delete it. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void conversationShowsUnreadAndIsPinnedMutedAndDeleted() throws Exception {
        StandInServer.User me = server.register("13800000001", "Me");
        StandInServer.User ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
        String window = "friend_" + ann.alias;
        RealmStore store = new RealmStore();
        store.insertOrUpdateMessage(conversation(me.alias, ann, window, 2));
        ChatBeanRealm chat = new ChatBeanRealm();
        chat.setMessageId("1" + ann.alias);
        chat.setAccountId(me.alias);
        chat.setWindowId(window);
        store.insertOrUpdateChatAsync(chat);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment tab = new ChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> row(host) != null);
        assertEquals("2", ((TextView) row(host).findViewById(R.id.tv_unread)).getText().toString());

        choose(host, "置顶");
        waitFor(() -> store.queryOneMessageByAliasAndWindowId(me.alias, window).getIsTopping() == 1);

        choose(host, "免打扰");
        waitFor(() -> me.friends.get(ann.alias).disturb);
        waitFor(() -> store.queryOneMessageByAliasAndWindowId(me.alias, window).getDisturb());

        choose(host, "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, store.queryOneMessageByAliasAndWindowId(me.alias, window));
        assertTrue(store.queryChatByWindowIdOnPage(me.alias, window, 20).isEmpty());
        assertEquals(0, tab.chatAdapter.getCount());
    }

    private static MessageBeanRealm conversation(String me, StandInServer.User from, String window, int unread) {
        MessageBeanRealm m = new MessageBeanRealm();
        m.setAccountId(me);
        m.setWindowId(window);
        m.setMessageId("1" + from.alias);
        m.setFrom(from.alias);
        m.setNickName(from.nickName);
        m.setUserName(from.nickName);
        m.setCode(1);
        m.setData("hi");
        m.setCreateTime(StandInServer.now());
        m.setUnreadCount(unread);
        return m;
    }

    /** The first row of the conversation list, once laid out. */
    private static View row(FragmentActivity host) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = find(host.getWindow().getDecorView(), RecyclerView.class);
        return list == null || list.getChildCount() == 0 ? null : list.getChildAt(0);
    }

    /** Long-presses the first row and picks an entry of its menu. */
    private static void choose(FragmentActivity host, String entry) {
        row(host).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView item = text(popup.getContentView(), entry);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView text(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) {
        assertTrue(MainLooper.waitFor(done));
    }
}
