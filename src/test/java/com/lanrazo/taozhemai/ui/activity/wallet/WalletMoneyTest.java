/*
 * Robolectric tests move money through the recharge and withdraw screens. Each screen is built
 * with a type extra, 1 for the bank-card route and 2 for Alipay in these tests, plus an amount
 * extra, and is driven through its code or pay-password dialog. Results are checked through
 * started intents, toasts, and the orders, balances and movement records WalletApi keeps. Setup
 * reuses WalletAccountTest's helpers: logIn saves the session, then openAccount gives each test a
 * verified account with pay password 123456 and one signed card; bindAlipay adds a binding where a
 * test needs it.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.classOf;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.click;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.openAccount;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.shows;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.str;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.text;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.toast;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.type;
import static com.lanrazo.taozhemai.ui.activity.wallet.WalletAccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.wallet.CheckedTime;
import com.lanrazo.taozhemai.ui.fragment.wallet.RecordFragment;
import com.lanrazo.taozhemai.ui.fragment.wallet.WalletFragment;
import com.lanrazo.taozhemai.views.ShowPayPasswordDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.WalletApi;
import session.UserPreferences;

/** Wallet jobs: recharge by card and by Alipay, withdraw to card and to Alipay, records. */
@RunWith(RobolectricTestRunner.class)
public class WalletMoneyTest {

    /**
     * A new server per test instance, so orders and balances never carry over between tests.
     */
    @Rule
    public StandInServer server = new StandInServer();

    private StandInServer.User me;
    private WalletApi.Wallet wallet;
    /**
     * The signed card from openAccount; the bank recharge expects it to be preselected.
     */
    private WalletApi.Card card;

    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        wallet = WalletApi.of(server).of(me);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
        // openAccount runs after the session is saved, so every test here starts with the open
        // account and one card.
        card = openAccount(wallet);
    }

    /**
     * Server binding, local flag and local name are set together, so the screens and the server
     * agree that Alipay is bound.
     */
    private void bindAlipay() {
        wallet.alipayUserId = "2088000000000001";
        wallet.alipayName = "li***@example.com";
        UserPreferences.saveIsHaveALi(true);
        UserPreferences.saveALiName(wallet.alipayName);
    }

    /**
     * Only sets the text of et_pwd inside the dialog's mPassword view; no confirm is clicked, so
     * the screen acts on the typed password itself.
     */
    private static void typePassword(ShowPayPasswordDialog dialog, String password) {
        ((EditText) dialog.mPassword.findViewById(R.id.et_pwd)).setText(password);
    }

    @Test
    public void bankRechargeShowsUnpaidThenPaidOnTheResultScreen() {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("type", 1).putExtra("amount", "0.00")).setup().get();
        // Three loads must finish before use: the preselected card, six amount choices and two
        // rules.
        waitFor(() -> a.selectedBank != null && a.amountList.size() == 6 && a.ruleList.size() == 2);
        assertEquals(card.cardToken, a.selectedBank.getCardToken());
        assertTrue(shows(a, R.id.btn_recharge));

        // The amount field keeps two decimals and refuses a leading point.
        EditText amount = a.findViewById(R.id.et_amount);
        // Characters go in one by one so the filter sees each: the leading point is refused, 12
        // goes in, the next point is kept as the decimal point, 34 fills two decimals and 5 is
        // refused, leaving 12.34.
        for (char c : ".12.345".toCharArray()) amount.append(String.valueOf(c));
        assertEquals("12.34", amount.getText().toString());

        type(a, R.id.et_amount, "100");
        click(a, R.id.btn_recharge);
        // The recharge click creates an order and opens the code dialog; a.requestNo is the key of
        // that order in the server's orders map.
        waitFor(() -> a.payPasswordDialog != null);
        ShowPayPasswordDialog dialog = a.payPasswordDialog;
        WalletApi.Order order = WalletApi.of(server).orders.get(a.requestNo);
        // The recharge SMS code is keyed by SMS_RECHARGE plus the order number.
        dialog.mETCode.setText(wallet.sms.get(WalletApi.SMS_RECHARGE + order.orderNo));
        dialog.BtnConfirm.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeResultActivity.class, classOf(result));
        // Confirming the code does not pay the order, so the result screen gets UNPAID while the
        // recharge screen stays open and the balance stays 0.00.
        assertEquals(WalletApi.UNPAID, result.getIntExtra("status", 0));
        assertFalse(a.isFinishing());
        assertFalse(order.paid);
        assertEquals("0.00", WalletApi.money(wallet.bank));
        RechargeResultActivity shown = Robolectric.buildActivity(RechargeResultActivity.class, result).setup().get();
        // The recharge_fail format takes the server's reason text.
        assertEquals(shown.getString(R.string.recharge_fail, "payment not completed"), text(shown, R.id.tv_recharge_status));
        assertTrue(shows(shown, R.id.tv_recharge_status));

        // The code dialog went with the confirm: the next recharge orders the new amount, and a paid one succeeds.
        type(a, R.id.et_amount, "60");
        click(a, R.id.btn_recharge);
        waitFor(() -> a.payPasswordDialog != null);
        WalletApi.Order paid = WalletApi.of(server).orders.get(a.requestNo);
        assertEquals("60.00", WalletApi.money(paid.amount));
        // Paying the order on the server before confirming is what makes this round end with the
        // screen finishing and the success text.
        WalletApi.of(server).payOrder(paid.orderNo);
        a.payPasswordDialog.mETCode.setText(wallet.sms.get(WalletApi.SMS_RECHARGE + paid.orderNo));
        a.payPasswordDialog.BtnConfirm.performClick();
        waitFor(a::isFinishing);
        shown = Robolectric.buildActivity(RechargeResultActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(str(R.string.recharge_success), text(shown, R.id.tv_recharge_status));
    }

    @Test
    public void alipayRechargeCannotBePaidHereAndShowsTheFailure() {
        bindAlipay();
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("type", 2).putExtra("amount", "0.00")).setup().get();
        assertEquals(2, a.selectedBank.getPayCode());
        type(a, R.id.et_amount, "50");
        click(a, R.id.btn_recharge);
        // The Alipay SDK's PayTask cannot pay without the Alipay app: the order stays unpaid.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeResultActivity.class, classOf(result));
        // The default equals the value compared against, so an intent without a status extra also
        // fails this check.
        assertNotEquals(9000, result.getIntExtra("status", 9000));
        assertFalse(a.isFinishing());
        // Exactly one order was created; it stays unpaid and the Alipay balance is untouched.
        assertEquals(1, WalletApi.of(server).orders.size());
        assertFalse(WalletApi.of(server).orders.values().iterator().next().paid);
        assertEquals("0.00", WalletApi.money(wallet.ali));
    }

    @Test
    public void withdrawToCardChecksBalanceAndPayPassword() {
        WalletApi.of(server).credit(me, false, "100");
        // The overview is built first and kept open so it can be seen refreshing after the
        // withdrawal made on another screen.
        WalletFragment overview = WalletAccountTest.walletPage(Robolectric.buildActivity(WalletActivity.class).setup().get());
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("type", 1).putExtra("amount", "100.00")).setup().get();
        waitFor(() -> a.selectedBank != null && a.withdrawRules.size() == 2 && "100.00".equals(overview.tvBankCardBalance.getText().toString()));
        // The route label joins the bank name with the card number's last four digits:
        // 6222020000000001 shows as **** 0001.
        assertEquals("Industrial and Commercial Bank (**** 0001)", text(a, R.id.tv_withdrawType));
        assertTrue(shows(a, R.id.btn_withdraw));

        // 150 is above the 100.00 balance and is refused with a toast read right after the click.
        type(a, R.id.et_amount, "150");
        click(a, R.id.btn_withdraw);
        assertEquals(str(R.string.insufficient_balance), toast());

        // 30.5 fits, so the click opens the pay-password dialog; a wrong password leaves the
        // balance at 100.00.
        type(a, R.id.et_amount, "30.5");
        click(a, R.id.btn_withdraw);
        typePassword(a.payPasswordDialog, "654321");
        waitFor(() -> "wrong pay password".equals(toast()));
        assertEquals("wrong pay password", toast());
        assertEquals("100.00", WalletApi.money(wallet.bank));

        // A second click opens a new dialog for the amount still in the field.
        click(a, R.id.btn_withdraw);
        typePassword(a.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        assertEquals(str(R.string.withdraw_apply_success), toast());
        // 100.00 minus 30.50 leaves 69.50; the movement stores 30.50 with two decimals even though
        // 30.5 was typed.
        assertEquals("69.50", WalletApi.money(wallet.bank));
        WalletApi.Movement m = wallet.records.get(wallet.records.size() - 1);
        assertEquals(WalletApi.WITHDRAW_BANK, m.type);
        assertEquals("30.50", m.amount);
        // The overview opened earlier picks up the new balance without being rebuilt.
        waitFor(() -> "69.50".equals(overview.tvBankCardBalance.getText().toString()));
        assertEquals("69.50", overview.tvBankCardBalance.getText().toString());
    }

    @Test
    public void withdrawToAlipayTakesTheAlipayBalance() {
        bindAlipay();
        WalletApi.of(server).credit(me, true, "20");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent().putExtra("type", 2).putExtra("amount", "20.00")).setup().get();
        // Withdraw-all fills the field with 20.00, the whole Alipay balance here.
        click(a, R.id.tv_withdrawAll);
        assertEquals("20.00", text(a, R.id.et_amount));
        click(a, R.id.btn_withdraw);
        typePassword(a.payPasswordDialog, "123456");
        waitFor(a::isFinishing);
        // The Alipay balance falls to 0.00 and the last movement is WITHDRAW_ALI.
        assertEquals("0.00", WalletApi.money(wallet.ali));
        assertEquals(WalletApi.WITHDRAW_ALI, wallet.records.get(wallet.records.size() - 1).type);
    }

    /**
     * Looks one level down: for each added top-level page it scans the child fragments for a
     * RecordFragment with an empty recordKey, the list these tests treat as all types; it returns
     * null until that page exists, so callers poll it.
     */
    private static RecordFragment allRecords(WalletActivity a) {
        for (Fragment page : a.getSupportFragmentManager().getFragments()) {
            if (!page.isAdded()) continue;
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof RecordFragment && "".equals(((RecordFragment) f).recordKey)) return (RecordFragment) f;
            }
        }
        return null;
    }

    @Test
    public void recordsAreListedByTypeAndMonth() {
        WalletApi.of(server).credit(me, false, "100");
        WalletApi.of(server).credit(me, true, "25");
        // With type 1 the activity opens on the page holding the record lists.
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class, new Intent().putExtra("type", 1)).setup().get();
        waitFor(() -> allRecords(a) != null && allRecords(a).recordAdapter.getData().size() == 2);
        RecordFragment all = allRecords(a);
        assertEquals(2, all.recordAdapter.getData().size());
        // Both credits are listed, and the total reads 125.00: the 100 bank credit plus the 25
        // other credit.
        assertEquals(all.getString(R.string.balance, "125.00"), all.tvIncome.getText().toString());
        // rvRecord is searched with find so the check reaches the RecyclerView inside it.
        assertEquals(View.VISIBLE, WalletAccountTest.find(all.rvRecord).getVisibility());

        // Another month picked in the title bar: that month has no movements.
        LiveEventBus.get("transaction_record_query_month", CheckedTime.class).post(new CheckedTime("2000", "01"));
        waitFor(() -> all.recordAdapter.getData().isEmpty());
        assertTrue(all.recordAdapter.getData().isEmpty());
        assertEquals(all.getString(R.string.balance, "0.00"), all.tvIncome.getText().toString());
        // An empty month leaves no rows, resets the total to 0.00 and hides the list.
        assertEquals(View.GONE, WalletAccountTest.find(all.rvRecord).getVisibility());
    }
}
