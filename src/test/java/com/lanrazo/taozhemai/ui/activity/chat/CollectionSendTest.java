/*
 * Drives two sends from a friend chat with Ann through the real screens under Robolectric and
 * checks what reaches Ann's side of StandInServer. Each test builds ChatActivity and taps a row of
 * its "+" panel with ComplainTest.tapMore. It builds the activity that the tap started from the
 * captured intent, makes a choice there, and hands that activity's result intent back to the chat
 * with receiveResult. ChatMenuTest.Phone for Ann then yields the message the chat sent, as a
 * ChatBeanRealm. The first test seeds my collection through ChatExtraApi before the chat opens;
 * the second registers and befriends Bob so there is a card to choose.
 */
package com.lanrazo.taozhemai.ui.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.application.JuApplication;
import com.lanrazo.taozhemai.model.im.chat.RedPacketReceiveBean;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.ui.fragment.CollectionFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.ChatExtraApi;
import server.StandInServer;
import session.UserPreferences;

/** The chat's more panel: a text from my collection (listed from the stand-in), or a friend's card, chosen and sent to the friend. */
@RunWith(RobolectricTestRunner.class)
public class CollectionSendTest {

    @Rule
    public StandInServer server = new StandInServer();
    private StandInServer.User me, ann;

    /**
     * Runs before each test. It makes the two users friends and stores my alias, token, nickname
     * and login flags. JuApplication.onCreate is called last, so the start-up runs with those
     * preferences already saved.
     */
    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        ann = server.register("13800000002", "Ann");
        server.befriend(me, ann);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveNickName(me.nickName);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsFirst(false);
        JuApplication.getInstance().onCreate();
    }

    @Test
    public void collectedTextIsChosenAndSent() throws Exception {
        // The collection is one map per item, in the shape item builds. It is put under my alias
        // before the chat opens, so CollectionActivity lists exactly this one row, which the
        // waitFor on getItemCount() == 1 depends on.
        List<Map<String, Object>> mine = new ArrayList<>();
        mine.add(item("1", 1, "the wifi password is 1234"));
        ChatExtraApi.of(server).collections.put(me.alias, mine);
        // Ann's Phone is made before anything is sent; next() later returns the message that
        // reaches her.
        ChatMenuTest.Phone annPhone = new ChatMenuTest.Phone(ann);
        // The window id comes from the same string resource as every friend chat, formatted with
        // Ann's alias.
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();

        // Row 5 starts CollectionActivity for a result, as the assert checks. Building it from the
        // captured intent gives it the extras the chat put there.
        ComplainTest.tapMore(chat, 5);
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        // The activity may hold several CollectionFragments; the loop keeps the one whose type is
        // 0.
        CollectionFragment all = null;
        for (androidx.fragment.app.Fragment f : collection.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionFragment && ((CollectionFragment) f).type == 0) all = (CollectionFragment) f;
        }
        // A final copy, because the lambda below can only capture an effectively final variable
        // and all is reassigned in the loop.
        CollectionFragment shown = all;
        ComplainTest.waitFor(() -> shown.adapter != null && shown.adapter.getItemCount() == 1);
        // Clicking the only row raises a confirm dialog. The looper is idled so the dialog exists
        // before its confirm button is clicked, and idled again so the result is set and the
        // activity is finishing.
        ComplainTest.clickRow(shown.rvList, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(collection.isFinishing());
        Intent chosen = shadowOf(collection).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(collection).getResultCode());

        // The result goes back under the original request intent. The chat then sends the chosen
        // text, and it arrives with code 1, matching the type 1 the item was saved with.
        shadowOf(chat).receiveResult(open, Activity.RESULT_OK, chosen);
        ChatBeanRealm got = annPhone.next();
        assertEquals("the wifi password is 1234", got.getData());
        assertEquals(1, got.getCode());
    }

    @Test
    public void friendCardIsChosenAndSent() throws Exception {
        // Bob is a second friend, so the card list has a row other than the chat's own friend.
        StandInServer.User bob = server.register("13800000003", "Bob");
        server.befriend(me, bob);
        ChatMenuTest.Phone annPhone = new ChatMenuTest.Phone(ann);
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, ann.alias);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", ann.alias).putExtra("nickName", ann.nickName)
                .putExtra("is_group", false)).setup().get();

        // Row 4 starts the friend-card chooser, which is built straight from the started intent.
        ComplainTest.tapMore(chat, 4);
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChooseFriendCardActivity cards = Robolectric.buildActivity(ChooseFriendCardActivity.class, open).setup().get();
        // the friend of this chat is left out
        ComplainTest.waitFor(() -> cards.adapter.getItemCount() > 0);
        // The loop checks every row, so Ann must be absent from the whole list, and it records
        // Bob's position. Clicking his row finishes the chooser at once, with no confirm dialog,
        // unlike the collection flow.
        int bobRow = -1;
        for (int i = 0; i < cards.displayList.size(); i++) {
            assertTrue(!ann.alias.equals(cards.displayList.get(i).getFriendId()));
            if (bob.alias.equals(cards.displayList.get(i).getFriendId())) bobRow = i;
        }
        ComplainTest.clickRow(cards.rvBookList, bobRow);
        assertTrue(cards.isFinishing());

        // The chooser's result intent is forwarded as in the first test. Ann receives code 101,
        // and its data is JSON that Gson reads into RedPacketReceiveBean.
        shadowOf(chat).receiveResult(open, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        ChatBeanRealm got = annPhone.next();
        assertEquals(101, got.getCode());
        // the card as the receiving side reads it for the card bubble
        RedPacketReceiveBean card = new Gson().fromJson(got.getData(), RedPacketReceiveBean.class);
        assertEquals(bob.alias, card.getAlias());
        assertEquals(bob.nickName, card.getNickName());
    }

    /**
     * A LinkedHashMap keeps the keys in insertion order: id, type, content, createTime. createTime
     * is taken from StandInServer.now() at the moment the item is built.
     */
    private static Map<String, Object> item(String id, int type, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("type", type);
        m.put("content", content);
        m.put("createTime", StandInServer.now());
        return m;
    }
}
