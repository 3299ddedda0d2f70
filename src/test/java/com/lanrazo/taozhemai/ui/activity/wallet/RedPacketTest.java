/*
 * Drives the wallet screens against the RedPacketApi and WalletApi of the StandInServer rule to
 * check red packets and transfers end to end. It covers money leaving the sender's Alipay balance,
 * the records the server pushes into chats (their "code"), grabbing from chat windows and the
 * unfinished list, grab bans, and accepting or returning transfers. Before each test two users are
 * registered, the first is logged in and his wallet account is opened. logInAs switches the saved
 * session and is called before building a screen meant to act as another user. Most flows build an
 * activity, wait with waitFor for asynchronous loads, type an amount, click send and type the
 * password into the pay dialog. The asserts then read the server's packets, transfers and sent
 * lists directly.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.classOf;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.click;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.openAccount;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.row;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.str;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.text;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.toast;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.type;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.realm.ChatBeanRealm;
import com.lanrazo.taozhemai.model.wallet.GrabRedPacketBean;
import com.lanrazo.taozhemai.ui.activity.chat.ChatActivity;
import com.lanrazo.taozhemai.ui.activity.group.UnfinishedRedPickerActivity;
import com.lanrazo.taozhemai.ui.fragment.chat.UnfinishedRedPacketFragment;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

import server.RedPacketApi;
import server.StandInServer;
import server.WalletApi;
import session.UserPreferences;

/** Red packets and transfers: to a friend, ordinary in a group, grabbing, transfers. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * me is the sender in every test and friend the usual receiver. wallet is me's server-side
     * wallet, whose ali balance is checked after each payment.
     */
    private StandInServer.User me, friend;
    private WalletApi.Wallet wallet;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        friend = server.register("13800000002", "Friend");
        logInAs(me);
        // The sender's wallet starts without money. Each test credits it through WalletApi before
        // sending, and every amount assert below is traced from that credit.
        wallet = WalletApi.of(server).of(me);
        openAccount(wallet);
    }

    /**
     * Besides alias, token and the login flag, this also saves that the account is open and has a
     * pay password, so every user here reaches the pay-password step when paying.
     */
    private static void logInAs(StandInServer.User u) {
        UserPreferences.saveAlias(u.alias);
        UserPreferences.saveToken(u.token);
        UserPreferences.saveIsLogin(true);
        UserPreferences.saveIsOpenAccount(true);
        UserPreferences.saveIsHavePayPassword(true);
    }

    /**
     * No confirm button is clicked. The tests type the password into the dialog's field and then
     * wait for the screen to finish or for a toast.
     */
    private static void pay(ShowPayPasswordDialog dialog, String password) {
        ((EditText) dialog.mPassword.findViewById(R.id.et_pwd)).setText(password);
    }

    private RedPacketApi packets() {
        return RedPacketApi.of(server);
    }

    /**
     * Returns the first attached fragment of the given class, or null if there is none. The send
     * screens hold several tab fragments, so a test picks its tab by class.
     */
    private static <T> T page(FragmentActivity a, Class<T> type) {
        for (androidx.fragment.app.Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(x)) return type.cast(x);
        }
        return null;
    }

    /**
     * Returns null when the payment went through and the screen finished, and otherwise the toast
     * text. If pressing send opens no pay dialog, the validation toast comes back without any
     * payment. Toasts are reset first so an earlier one is not taken for this send's result.
     */
    private String sendToFriend(String amount, String password) {
        org.robolectric.shadows.ShadowToast.reset();
        SendRedPacketToFriendActivity a = Robolectric.buildActivity(SendRedPacketToFriendActivity.class,
                new Intent().putExtra("friendId", friend.alias)).setup().get();
        // The bank list loads asynchronously, so the amount is typed only after a pay entry has
        // been selected.
        waitFor(() -> a.selectedBank != null);
        // The first pay entry is the Alipay balance (pay channel 3).
        assertEquals(3, a.selectedBank.getPayCode());
        type(a, R.id.et_amount, amount);
        click(a, R.id.btn_sendPacket);
        if (a.payPasswordDialog == null) return toast();
        pay(a.payPasswordDialog, password);
        // Either outcome ends the wait: the screen finishing on success, or a toast when the
        // server refuses the payment.
        waitFor(() -> a.isFinishing() || toast() != null);
        return a.isFinishing() ? null : toast();
    }

    @Test
    public void friendPacketLeavesTheSenderAndReachesBothChatsAsCode3() {
        WalletApi.of(server).credit(me, true, "50");
        // Traced with 50 credited: "0" never opens the pay dialog, so the input-amount prompt
        // comes back. A wrong password and an amount of 60 come back as server messages. None of
        // the three moves money or stores a packet.
        assertEquals(str(R.string.input_amount), sendToFriend("0", "123456"));
        assertEquals("wrong pay password", sendToFriend("12.5", "654321"));
        assertEquals("insufficient balance", sendToFriend("60", "123456"));
        assertEquals("50.00", WalletApi.money(wallet.ali));
        assertTrue(packets().packets.isEmpty());

        // A good send of 12.5 leaves 50 − 12.50 = 37.50. The first pushed record has code 3, is
        // addressed to the friend and carries the amount formatted with two decimals.
        assertEquals(null, sendToFriend("12.5", "123456"));
        assertEquals("37.50", WalletApi.money(wallet.ali));
        Map<String, Object> record = packets().sent.get(0);
        assertEquals(3, record.get("code"));
        assertEquals(friend.alias, record.get("to"));
        assertEquals("12.50", record.get("amount"));
        // The record's data payload must contain the same serial number as the record's own
        // serialNumber field.
        assertTrue(((String) record.get("data")).contains((String) record.get("serialNumber")));

        // It is in my sent records, and a tap opens its details.
        RedPacketRecordActivity records = Robolectric.buildActivity(RedPacketRecordActivity.class).setup().get();
        com.lanrazo.taozhemai.ui.fragment.wallet.RedPacketSendFragment sentTab =
                page(records, com.lanrazo.taozhemai.ui.fragment.wallet.RedPacketSendFragment.class);
        // The adapter is null until the sent tab's list has loaded, so both conditions are waited
        // on before rows are read.
        waitFor(() -> sentTab.adapter != null && sentTab.adapter.getData().size() == 1);
        assertEquals("12.50", sentTab.adapter.getData().get(0).getAmount());
        assertEquals("Red packet", ((android.widget.TextView) row(sentTab.getView(), 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1 red packets", ((android.widget.TextView) row(sentTab.getView(), 0).findViewById(R.id.tv_packet_num)).getText().toString());
        // Tapping the sent row starts GrabRedPacketActivity. Its GrabRedPacketBean extra names the
        // sender, which shows the details were fetched for this packet.
        row(sentTab.getView(), 0).performClick();
        waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);
        Intent details = shadowOf(records).getNextStartedActivity();
        assertEquals(GrabRedPacketActivity.class, classOf(details));
        assertEquals(me.alias, ((GrabRedPacketBean) details.getSerializableExtra("content")).getData().getAlias());
    }

    @Test
    public void aFriendPacketReopenedWithAnotherAmountSendsTheNewOne() {
        WalletApi.of(server).credit(me, true, "50");
        SendRedPacketToFriendActivity a = Robolectric.buildActivity(SendRedPacketToFriendActivity.class,
                new Intent().putExtra("friendId", friend.alias)).setup().get();
        waitFor(() -> a.selectedBank != null);
        type(a, R.id.et_amount, "20");
        click(a, R.id.btn_sendPacket);
        a.payPasswordDialog.cancel();
        type(a, R.id.et_amount, "12.5");
        click(a, R.id.btn_sendPacket);
        pay(a.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        assertEquals("37.50", WalletApi.money(wallet.ali));
        assertEquals("12.50", packets().sent.get(0).get("amount"));
    }

    @Test
    public void friendGrabsThePacketFromTheChatWindow() {
        // The code-3 record the socket carried sits in the friend's chat window; a tap opens
        // the dialog, "open" grabs it, and the details screen follows.
        WalletApi.of(server).credit(me, true, "20");
        // 8 of the 20 credited is sent to the friend, giving the code-3 record that chatWith
        // places in the friend's chat.
        assertEquals(null, sendToFriend("8", "123456"));
        // The window id is the friend-chat format filled with the sender's alias, since the chat
        // is seen from the friend's side.
        String window = RuntimeEnvironment.getApplication().getString(R.string.friend_chat_window_id, me.alias);
        ChatActivity chat = chatWith(friend, window, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("window_id", window).putExtra("friendId", me.alias).putExtra("nickName", me.nickName).putExtra("is_group", false));
        // Tapping the record's content opens redPacketDialog, and tapping its open image makes the
        // grab request.
        row(chat.rvChat, 0).findViewById(R.id.ll_content).performClick();
        assertNotNull(chat.redPacketDialog);
        chat.redPacketDialog.findViewById(R.id.iv_open).performClick();
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent shown = shadowOf(chat).getNextStartedActivity();
        assertEquals(GrabRedPacketActivity.class, classOf(shown));
        // After the grab, the details show 8.00, the friend's balance goes from 0 to 8.00, and the
        // second pushed record has code 4.
        assertEquals("8.00", ((GrabRedPacketBean) shown.getSerializableExtra("content")).getData().getAmount());
        assertEquals("8.00", WalletApi.money(WalletApi.of(server).of(friend).ali));
        assertEquals(4, packets().sent.get(1).get("code"));
    }

    @Test
    public void groupMemberGrabsThePacketFromTheChatWindowUnlessBannedFromGrabbing() {
        // Grabbing in a group: the tap goes through the is-over check before the dialog opens.
        StandInServer.User third = server.register("13800000003", "Third");
        // The group holds the sender, friend and third. groupPackets opens the send screen with
        // its packet kinds already in the intent.
        StandInServer.Group g = server.group(me, "Team", friend, third);
        WalletApi.of(server).credit(me, true, "10");
        FragmentActivity a = groupPackets(g);
        com.lanrazo.taozhemai.ui.fragment.wallet.OrdinaryRedPacketFragment page = page(a, com.lanrazo.taozhemai.ui.fragment.wallet.OrdinaryRedPacketFragment.class);
        waitFor(() -> page.selectedBank != null);
        // As the ordinary test's numbers show, the amount field is per part here: a count of 2 and
        // an amount of 3 make two parts of 3.00 each.
        page.etRedPickerCount.setText("2");
        page.etTotalAmount.setText("3");
        // Idling the main looper runs the work posted by the text changes before the send click
        // reads the fields. The second idle lets the click's posted work run, so the pay dialog
        // exists before pay types into it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.btnSendPicker.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pay(page.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        String window = RuntimeEnvironment.getApplication().getString(R.string.group_chat_window_id, String.valueOf(g.id));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("window_id", window)
                .putExtra("group_id", String.valueOf(g.id)).putExtra("nickName", g.name).putExtra("is_group", true);

        // chatWith logs in as the friend and stores the packet's record in the group window before
        // opening the chat.
        ChatActivity chat = chatWith(friend, window, open);
        row(chat.rvChat, 0).findViewById(R.id.ll_content).performClick();
        // In a group the dialog appears only after the is-over check answers, so the test waits
        // for it instead of asserting at once.
        waitFor(() -> chat.redPacketDialog != null);
        chat.redPacketDialog.findViewById(R.id.iv_open).performClick();
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertEquals(GrabRedPacketActivity.class, classOf(shadowOf(chat).getNextStartedActivity()));
        // The friend's balance goes from 0 to one part, 3.00.
        assertEquals("3.00", WalletApi.money(WalletApi.of(server).of(friend).ali));

        // A member banned from grabbing in the group is told so, and nothing is grabbed.
        packets().banned.computeIfAbsent(g.id, k -> new java.util.HashSet<>()).add(third.alias);
        org.robolectric.shadows.ShadowToast.reset();
        ChatActivity banned = chatWith(third, window, open);
        row(banned.rvChat, 0).findViewById(R.id.ll_content).performClick();
        waitFor(() -> toast() != null);
        assertEquals(str(R.string.banned_red_packet_remind), toast());
        // The banned tap shows the reminder and never creates a dialog. One of the two parts is
        // still in the packet, because only the friend took one.
        assertEquals(null, banned.redPacketDialog);
        assertEquals(1, packets().packets.values().iterator().next().parts.size());
    }

    /** The chat window of who, holding the code-3 record the socket carried (the first one sent). */
    private ChatActivity chatWith(StandInServer.User who, String window, Intent open) {
        // The session is switched and the first-run flag cleared before the application's onCreate
        // runs again, so it starts with this user's saved preferences.
        logInAs(who);
        UserPreferences.saveIsFirst(false);
        com.lanrazo.taozhemai.application.JuApplication.getInstance().onCreate();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Round-tripping through Gson turns the server's record map into a ChatBeanRealm by
        // matching field names. The record's account and window are then set to this user's view
        // of the chat.
        ChatBeanRealm record = gson.fromJson(gson.toJson(packets().sent.get(0)), ChatBeanRealm.class);
        record.setAccountId(who.alias);
        record.setWindowId(window);
        new db.RealmStore().insertOrUpdateChatAsync(record);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        // The chat must show exactly the one stored record. In a group, it must also report that
        // it is scrolling before rows are tapped.
        waitFor(() -> chat.chatAdapter.getCount() == 1 && (!open.getBooleanExtra("is_group", false) || chat.isScrolling()));
        return chat;
    }

    @Test
    public void ordinaryGroupPacketIsSplitEquallyAndEachMemberGrabsOnceUntilEmpty() {
        StandInServer.User third = server.register("13800000003", "Third");
        StandInServer.Group g = server.group(me, "Team", friend, third);
        WalletApi.of(server).credit(me, true, "10");
        // From the group chat's "+" panel: the packet kinds on offer are asked for under a spinner, which goes with the answer.
        String window = RuntimeEnvironment.getApplication().getString(R.string.group_chat_window_id, String.valueOf(g.id));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("window_id", window)
                .putExtra("group_id", String.valueOf(g.id)).putExtra("nickName", g.name).putExtra("is_group", true)).setup().get();
        // Tapping item 2 of the chat's "+" panel asks the server for the packet kinds while the
        // loading dialog shows. The wait ends only when the next screen's intent exists and the
        // spinner is gone.
        com.lanrazo.taozhemai.ui.activity.chat.ComplainTest.tapMore(chat, 2);
        android.app.Dialog spinner = ((com.lanrazo.taozhemai.views.BaseActivity) chat).loadingDialog;
        waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null && !spinner.isShowing());
        assertFalse(spinner.isShowing());
        // The intent the chat started is built as-is, so the packet-kind answer reaches
        // SendRedPacketActivity through its extras.
        FragmentActivity a = Robolectric.buildActivity(SendRedPacketActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        com.lanrazo.taozhemai.ui.fragment.wallet.OrdinaryRedPacketFragment page = page(a, com.lanrazo.taozhemai.ui.fragment.wallet.OrdinaryRedPacketFragment.class);
        waitFor(() -> page.selectedBank != null);
        page.etRedPickerCount.setText("2");
        page.etTotalAmount.setText("3");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.btnSendPicker.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pay(page.payPasswordDialog, "123456");
        waitFor(() -> a.isFinishing());
        assertTrue(a.isFinishing());
        // 10 − 2 × 3.00 = 4.00 left with the sender. The stored packet has two parts of 3.00, and
        // its record carries the group id.
        assertEquals("4.00", WalletApi.money(wallet.ali));
        RedPacketApi.Packet p = packets().packets.values().iterator().next();
        assertEquals(2, p.parts.size());
        assertEquals("3.00", WalletApi.money(p.parts.get(0)));
        assertEquals(String.valueOf(g.id), packets().sent.get(0).get("groupId"));

        // The friend opens the group's unfinished packets and grabs this one.
        logInAs(friend);
        UnfinishedRedPickerActivity picker = Robolectric.buildActivity(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", String.valueOf(g.id))).setup().get();
        UnfinishedRedPacketFragment list = page(picker, UnfinishedRedPacketFragment.class);
        // The unfinished list loads asynchronously. Its one row is the packet just sent, because
        // it is the only one in the group.
        waitFor(() -> list.adapter != null && list.dataList.size() == 1);
        row(list.getView(), 0).performClick();
        list.redPacketDialog.findViewById(R.id.iv_open).performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent shown = shadowOf(picker).getNextStartedActivity();
        assertEquals(GrabRedPacketActivity.class, classOf(shown));
        // The friend gets one 3.00 part. The grab's pushed record is second in the sent list and
        // has code 4.
        GrabRedPacketBean details = (GrabRedPacketBean) shown.getSerializableExtra("content");
        assertEquals("3.00", details.getData().getAmount());
        assertEquals("3.00", WalletApi.money(WalletApi.of(server).of(friend).ali));
        assertEquals(4, packets().sent.get(1).get("code"));

        // Grabbing it again credits nothing (400: the details are shown again).
        list.presenter.grabRedPacket(friend.alias, friend.token, "", p.serialNumber, 1, 0, 0, String.valueOf(g.id), null, null, 0);
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        assertEquals("3.00", WalletApi.money(WalletApi.of(server).of(friend).ali));

        // A member banned from grabbing in the group is refused; the last part stays.
        packets().banned.computeIfAbsent(g.id, k -> new java.util.HashSet<>()).add(third.alias);
        logInAs(third);
        org.robolectric.shadows.ShadowToast.reset();
        // The toast is reset before the banned grab, and the wait is for the exact refusal text,
        // so an older toast cannot end it. The one remaining part stays in the packet.
        list.presenter.grabRedPacket(third.alias, third.token, "", p.serialNumber, 1, 0, 0, String.valueOf(g.id), null, null, 0);
        waitFor(() -> "you are banned from grabbing red packets in this group".equals(toast()));
        assertEquals("you are banned from grabbing red packets in this group", toast());
        assertEquals(1, p.parts.size());

        // Lifted: the third grabs the last part, and the packet is then empty for anyone.
        packets().banned.get(g.id).clear();
        list.presenter.grabRedPacket(third.alias, third.token, "", p.serialNumber, 1, 0, 0, String.valueOf(g.id), null, null, 0);
        waitFor(() -> p.parts.isEmpty());
        assertEquals("3.00", WalletApi.money(WalletApi.of(server).of(third).ali));
        // The two parts add back up: 3.00 for the friend + 3.00 for third = 6.00, the total that
        // left the sender. The sender never grabbed his own packet.
        assertEquals(new BigDecimal("6.00"), WalletApi.of(server).of(friend).ali.add(WalletApi.of(server).of(third).ali));
        assertFalse(p.grabbed.containsKey(me.alias));

        // An emptied packet: a late member gets 400 (the details show instead) and nothing.
        StandInServer.User late = server.register("13800000004", "Late");
        // The late user is added to the group's members, so a refusal can only come from the
        // packet being empty.
        g.members.add(late.alias);
        logInAs(late);
        // Takes away any start still queued from third's grab, so the next peek waits for the late
        // member's own answer.
        shadowOf(picker).getNextStartedActivity();
        list.presenter.grabRedPacket(late.alias, late.token, "", p.serialNumber, 1, 0, 0, String.valueOf(g.id), null, null, 0);
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        assertEquals(GrabRedPacketActivity.class, classOf(shadowOf(picker).getNextStartedActivity()));
        assertEquals("0.00", WalletApi.money(WalletApi.of(server).of(late).ali));
    }

    @Test
    public void transferWaitsUntilTheReceiverAcceptsOrReturnsIt() {
        WalletApi.of(server).credit(me, true, "100");
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class,
                new Intent().putExtra("friendId", friend.alias).putExtra("nickName", friend.nickName)).setup().get();
        waitFor(() -> a.selectedBank != null && "Friend".equals(text(a, R.id.tv_nickName)));
        // The dialog is closed with back and reopened with another amount: the new one is sent.
        type(a, R.id.et_amount, "40");
        click(a, R.id.btn_transfer);
        a.payPasswordDialog.cancel();
        type(a, R.id.et_amount, "30");
        click(a, R.id.btn_transfer);
        pay(a.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        assertEquals("70.00", WalletApi.money(wallet.ali));
        Map<String, Object> sent = packets().sent.get(0);
        assertEquals(6, sent.get("code"));
        RedPacketApi.Transfer t = packets().transfers.get(sent.get("serialNumber"));
        assertEquals(1, t.status);

        // The friend opens it, sees it waiting, and accepts it.
        logInAs(friend);
        // The receive screen needs the serial and message id to load the transfer. receive_id and
        // send_id tell it who is receiving and who sent it.
        Intent open = new Intent().putExtra("serialNumber", t.serialNumber).putExtra("message_id", t.messageId)
                .putExtra("receive_id", friend.alias).putExtra("send_id", me.alias);
        ReceiveTransferActivity r = Robolectric.buildActivity(ReceiveTransferActivity.class, open).setup().get();
        waitFor(() -> str(R.string.you_transfer_wait).equals(text(r, R.id.tv_transferType)));
        assertEquals("Waiting for you to accept", text(r, R.id.tv_transferType));
        click(r, R.id.btn_receive);
        waitFor(r::isFinishing);
        // Accepting finishes the screen with RESULT_OK. The friend goes from 0 to 30.00, and a
        // code-7 record is pushed as the second sent entry.
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertEquals("30.00", WalletApi.money(WalletApi.of(server).of(friend).ali));
        assertEquals(7, packets().sent.get(1).get("code"));
        // Accepting it again is refused (400: the screen's fixed failure text) and credits nothing.
        org.robolectric.shadows.ShadowToast.reset();
        // A new screen for the same transfer is built, and its accept is refused. It stays open
        // and shows the screen's fixed failure toast.
        ReceiveTransferActivity again = Robolectric.buildActivity(ReceiveTransferActivity.class, open).setup().get();
        click(again, R.id.btn_receive);
        waitFor(() -> toast() != null);
        assertEquals("收款失败", toast());
        assertFalse(again.isFinishing());
        assertEquals("30.00", WalletApi.money(WalletApi.of(server).of(friend).ali));

        // A second transfer is returned: the sender gets it back.
        logInAs(me);
        // A second transfer of 20 takes the sender from 70 to 50.00. Its record is at index 2,
        // after the code-6 and code-7 records of the first transfer.
        TransferActivity b = Robolectric.buildActivity(TransferActivity.class,
                new Intent().putExtra("friendId", friend.alias)).setup().get();
        waitFor(() -> b.selectedBank != null);
        type(b, R.id.et_amount, "20");
        click(b, R.id.btn_transfer);
        pay(b.payPasswordDialog, "123456");
        waitFor(b::isFinishing);
        assertEquals("50.00", WalletApi.money(wallet.ali));
        RedPacketApi.Transfer second = packets().transfers.get(packets().sent.get(2).get("serialNumber"));
        // Only the receiver may accept: the sender's own try is refused and the transfer still waits.
        org.robolectric.shadows.ShadowToast.reset();
        // Opened without receive_id while logged in as the sender: the server refuses the accept,
        // the screen shows the other-side-waiting text, and the status stays 1.
        ReceiveTransferActivity notMine = Robolectric.buildActivity(ReceiveTransferActivity.class,
                new Intent().putExtra("serialNumber", second.serialNumber).putExtra("message_id", second.messageId)).setup().get();
        click(notMine, R.id.btn_receive);
        waitFor(() -> toast() != null);
        assertEquals("only the receiver can do that", toast());
        waitFor(() -> str(R.string.other_transfer_wait).equals(text(notMine, R.id.tv_transferType)));
        assertEquals("Waiting for the other side to accept", text(notMine, R.id.tv_transferType));
        assertEquals(1, second.status);
        assertEquals("50.00", WalletApi.money(wallet.ali));
        logInAs(friend);
        ReceiveTransferActivity back = Robolectric.buildActivity(ReceiveTransferActivity.class,
                new Intent().putExtra("serialNumber", second.serialNumber).putExtra("message_id", second.messageId)
                        .putExtra("receive_id", friend.alias)).setup().get();
        waitFor(() -> str(R.string.you_transfer_wait).equals(text(back, R.id.tv_transferType)));
        // Returning as the receiver gives the 20 back: 50 + 20 = 70.00. The status becomes 3, and
        // a code-8 record is pushed at index 3.
        click(back, R.id.tv_transferReturn);
        waitFor(back::isFinishing);
        assertEquals("70.00", WalletApi.money(wallet.ali));
        assertEquals(3, second.status);
        assertEquals(8, packets().sent.get(3).get("code"));
    }

    /**
     * Opens the group send screen directly. A RedPacketSwitchBean listing orders 0, 1 and 2 is put
     * in the intent as chat_bean, where the ordinary test gets it through the chat's "+" panel.
     */
    private FragmentActivity groupPackets(StandInServer.Group g) {
        com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean tabs = new com.lanrazo.taozhemai.model.wallet.RedPacketSwitchBean();
        tabs.setOrders(java.util.Arrays.asList(0, 1, 2));
        return Robolectric.buildActivity(SendRedPacketActivity.class,
                new Intent().putExtra("group_id", String.valueOf(g.id)).putExtra("chat_bean", tabs)).setup().get();
    }

    @Test
    public void luckyPacketSplitsAtRandomAndExclusivePacketGoesToTheChosenMemberOnly() {
        StandInServer.User third = server.register("13800000003", "Third");
        StandInServer.Group g = server.group(me, "Team", friend, third);
        WalletApi.of(server).credit(me, true, "20");

        // 3 lucky packets of 1.00 in all: random parts of at least 0.01 adding up to it.
        FragmentActivity a = groupPackets(g);
        com.lanrazo.taozhemai.ui.fragment.wallet.LuckRedPickerFragment lucky = page(a, com.lanrazo.taozhemai.ui.fragment.wallet.LuckRedPickerFragment.class);
        waitFor(() -> lucky.selectedBank != null);
        // Here the amount is the total: 3 parts of 1 in all take 20 down to 19.00. Each random
        // part must be at least 0.01, and the parts must add to exactly 1.00.
        lucky.etRedPickerCount.setText("3");
        lucky.etTotalAmount.setText("1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        lucky.btnSendPicker.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pay(lucky.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        assertEquals("19.00", WalletApi.money(wallet.ali));
        RedPacketApi.Packet p = packets().packets.values().iterator().next();
        assertEquals(3, p.parts.size());
        BigDecimal sum = BigDecimal.ZERO;
        for (BigDecimal part : p.parts) {
            assertTrue(part.compareTo(new BigDecimal("0.01")) >= 0);
            sum = sum.add(part);
        }
        assertEquals(new BigDecimal("1.00"), sum);

        // The exclusive packet's receiver is picked from the group's members (type 1011).
        FragmentActivity b = groupPackets(g);
        com.lanrazo.taozhemai.ui.fragment.wallet.ExclusiveRedPacketFragment exclusive = page(b, com.lanrazo.taozhemai.ui.fragment.wallet.ExclusiveRedPacketFragment.class);
        waitFor(() -> exclusive.selectedBank != null);
        exclusive.getView().findViewById(R.id.ll_sendToSomeone).performClick();
        // Tapping send-to-someone starts ChooseMemberActivity with type 1011. Its intent is then
        // built into a real chooser, which lists two members.
        Intent choose = shadowOf(b).getNextStartedActivity();
        assertEquals(1011, choose.getIntExtra("type", 0));
        com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity chooser =
                Robolectric.buildActivity(com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity.class, choose).setup().get();
        waitFor(() -> chooser.filteredMembers.size() == 2);
        int at = 0;
        while (!third.alias.equals(chooser.filteredMembers.get(at).getUserId())) at++;
        row(chooser.getWindow().getDecorView(), at).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The chooser's result is handed back to the send screen by hand, because the two
        // activities were built separately. The chosen name then shows on the screen.
        shadowOf(b).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("Third", text(b, R.id.tv_name));
        exclusive.etTotalAmount.setText("5");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        exclusive.btnSendPacket.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pay(exclusive.payPasswordDialog, "123456");
        waitFor(b::isFinishing);
        // 19 − 5 = 14.00. Among the stored packets, the exclusive one is found by packetType 4,
        // and its only set holds third alone with one part of 5.00.
        assertEquals("14.00", WalletApi.money(wallet.ali));
        RedPacketApi.Packet only = null;
        for (RedPacketApi.Packet x : packets().packets.values()) if (x.packetType == 4) only = x;
        assertEquals(java.util.Collections.singleton(third.alias), only.only);
        assertEquals("5.00", WalletApi.money(only.parts.get(0)));
        // The friend's unfinished list holds the lucky packet only; the chosen member's holds both.
        assertEquals(1, unfinished(friend, g, 1));
        assertEquals(2, unfinished(third, g, 2));
    }

    /**
     * Switches to who and opens the group's unfinished list. It returns the size once the list
     * holds exactly the expected count.
     */
    private int unfinished(StandInServer.User who, StandInServer.Group g, int expected) {
        logInAs(who);
        UnfinishedRedPickerActivity picker = Robolectric.buildActivity(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", String.valueOf(g.id))).setup().get();
        UnfinishedRedPacketFragment list = page(picker, UnfinishedRedPacketFragment.class);
        waitFor(() -> list.adapter != null && list.dataList.size() == expected);
        return list.dataList.size();
    }

    @Test
    public void groupTransferGoesToTheMemberChosenInTheGroup() {
        StandInServer.User third = server.register("13800000003", "Third");
        StandInServer.Group g = server.group(me, "Team", friend, third);
        WalletApi.of(server).credit(me, true, "10");
        // A transfer in a group: ChooseMemberActivity (type 1012) opens the transfer screen for the member.
        com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity chooser = Robolectric.buildActivity(
                com.lanrazo.taozhemai.ui.activity.group.ChooseMemberActivity.class,
                new Intent().putExtra("group_id", String.valueOf(g.id)).putExtra("type", 1012)).setup().get();
        waitFor(() -> chooser.filteredMembers.size() == 2);
        int at = 0;
        while (!friend.alias.equals(chooser.filteredMembers.get(at).getUserId())) at++;
        row(chooser.getWindow().getDecorView(), at).performClick();
        Intent open = shadowOf(chooser).getNextStartedActivity();
        assertEquals(TransferActivity.class, classOf(open));
        TransferActivity a = Robolectric.buildActivity(TransferActivity.class, open).setup().get();
        waitFor(() -> a.selectedBank != null);
        assertEquals("Friend", text(a, R.id.tv_nickName));
        type(a, R.id.et_amount, "4");
        click(a, R.id.btn_transfer);
        pay(a.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        // 10 − 4 = 6.00. The transfer is addressed to the friend and keeps the group id, which
        // also appears in the pushed record.
        assertEquals("6.00", WalletApi.money(wallet.ali));
        RedPacketApi.Transfer t = packets().transfers.values().iterator().next();
        assertEquals(friend.alias, t.to);
        assertEquals(Long.valueOf(g.id), t.groupId);
        assertEquals(String.valueOf(g.id), packets().sent.get(0).get("groupId"));
    }

    /** A packet already made (its amount left the sender), split into the given parts. */
    private RedPacketApi.Packet packet(StandInServer.Group g, String... parts) {
        // Puts a packet straight into the server's store, with no screen and no balance change.
        // The serial comes from the current store size, so successive calls give serial-0,
        // serial-1 and so on. The amount is the sum of the parts: "0.50" and "1.50" make 2.00.
        RedPacketApi.Packet p = new RedPacketApi.Packet();
        p.serialNumber = "serial-" + packets().packets.size();
        p.messageId = "message-" + p.serialNumber;
        p.from = me.alias;
        p.groupId = g.id;
        p.packetType = 2;
        p.payChannel = 3;
        p.remark = "Best wishes";
        p.createTime = StandInServer.now();
        p.amount = BigDecimal.ZERO;
        for (String part : parts) {
            p.parts.add(new BigDecimal(part));
            p.amount = p.amount.add(new BigDecimal(part));
        }
        packets().packets.put(p.serialNumber, p);
        return p;
    }

    @Test
    public void oneKeyGrabTakesEveryUnfinishedPacketOfTheTypedAmount() {
        StandInServer.Group g = server.group(me, "Team", friend);
        // first totals 0.50 + 1.50 = 2.00, second 2.00 and other 3.00, so an amount of 2 matches
        // the first two only.
        RedPacketApi.Packet first = packet(g, "0.50", "1.50");
        RedPacketApi.Packet second = packet(g, "2.00");
        RedPacketApi.Packet other = packet(g, "3.00");
        logInAs(friend);
        UnfinishedRedPickerActivity picker = Robolectric.buildActivity(UnfinishedRedPickerActivity.class,
                new Intent().putExtra("group_id", String.valueOf(g.id))).setup().get();
        UnfinishedRedPacketFragment list = page(picker, UnfinishedRedPacketFragment.class);
        waitFor(() -> list.adapter != null && list.dataList.size() == 3);

        // Switched off by the backend: the dialog does not open.
        packets().oneKeyGrab = false;
        list.getView().findViewById(R.id.iv_oneKey).performClick();
        waitFor(() -> toast() != null);
        assertEquals("暂未开放该功能，请联系客服", toast());

        packets().oneKeyGrab = true;
        list.getView().findViewById(R.id.iv_oneKey).performClick();
        waitFor(() -> list.inputDialog != null);
        ((EditText) list.inputDialog.findViewById(R.id.et_amount)).setText("2");
        // Confirming an amount of 2 grabs from every unfinished packet whose total is 2: first and
        // second, but not other.
        list.inputDialog.findViewById(R.id.confirm).performClick();
        waitFor(() -> str(R.string.one_key_red_packet_is_issued).equals(toast()));
        assertEquals(str(R.string.one_key_red_packet_is_issued), toast());
        assertTrue(first.grabbed.containsKey(friend.alias));
        assertTrue(second.grabbed.containsKey(friend.alias));
        assertFalse(other.grabbed.containsKey(friend.alias));
        // From first the friend got whichever part grabbed records for him, and from second its
        // single 2.00. The friend's balance must equal that sum.
        BigDecimal got = new BigDecimal(first.grabbed.get(friend.alias)[0]).add(new BigDecimal("2.00"));
        assertEquals(WalletApi.money(got), WalletApi.money(WalletApi.of(server).of(friend).ali));
    }
}
