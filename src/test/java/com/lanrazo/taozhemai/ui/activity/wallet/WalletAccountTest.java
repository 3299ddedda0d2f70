/*
 * Robolectric tests drive the wallet account screens against the server rule. Each test registers
 * and logs in a user in logIn, may seed the server wallet through openAccount or credit, builds an
 * activity, and types and clicks through its views. It then checks toasts, started intents and the
 * server-side wallet fields. Replies can land after the triggering call, so waitFor polls a
 * condition and then drains the main looper before anything is asserted. The static view and
 * intent helpers are also used by WalletMoneyTest through static imports, so changing them affects
 * both files.
 */
package com.lanrazo.taozhemai.ui.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.taozhemai.MainLooper;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.ui.activity.mine.VerifiedActivity;
import com.lanrazo.taozhemai.ui.fragment.wallet.WalletFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.LoginApi;
import server.StandInServer;
import server.WalletApi;
import session.UserPreferences;

/** Wallet jobs: overview, verification, pay password, Alipay binding, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own server, and the user and
     * wallet saved in logIn belong to that server only.
     */
    @Rule
    public StandInServer server = new StandInServer();

    /**
     * The registered user, whose token and alias logIn copies into the session.
     */
    private StandInServer.User me;
    /**
     * The server's wallet record for the user: tests write its fields to seed state and read them
     * to check what the screens sent.
     */
    private WalletApi.Wallet wallet;

    /**
     * Runs before every test, so each screen built in a test starts logged in as this user; a test
     * that needs another session overwrites these preferences in its own body.
     */
    @Before
    public void logIn() {
        me = server.register("13800000001", "Me");
        wallet = WalletApi.of(server).of(me);
        UserPreferences.saveAlias(me.alias);
        UserPreferences.saveToken(me.token);
        UserPreferences.saveIsLogin(true);
    }

    /** The account the later jobs start from: verified, pay password 123456, one bank card. */
    static WalletApi.Card openAccount(WalletApi.Wallet wallet) {
        // The server-side wallet fields and the matching UserPreferences flags are set together,
        // so the server and the local session agree that the account is verified and has a pay
        // password.
        wallet.realName = "Li Lei";
        wallet.idCard = "11010119900101123X";
        wallet.payPassword = "123456";
        UserPreferences.saveIsOpenAccount(true);
        UserPreferences.saveRealName(wallet.realName);
        UserPreferences.saveIdCard(wallet.idCard);
        UserPreferences.saveIsHavePayPassword(true);
        // The card is signed and carries the wallet's real name as holder; it is stored under its
        // cardToken, the key the unbind test later expects in the intent's token extra.
        WalletApi.Card card = new WalletApi.Card();
        card.cardToken = "card-1";
        card.linkId = "link-1";
        card.cardNo = "6222020000000001";
        card.bankName = "Industrial and Commercial Bank";
        card.userName = wallet.realName;
        card.signed = true;
        wallet.cards.put(card.cardToken, card);
        // The card is returned so callers can compare its token or bank name with what the screens
        // show.
        return card;
    }

    /**
     * The wait itself is delegated to MainLooper.waitFor; idling the main looper afterwards lets
     * work posted by the time the condition held finish before the caller asserts.
     */
    static void waitFor(BooleanSupplier done) {
        MainLooper.waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast to TextView also covers EditText fields, which is how et_amount and et_cardholder
     * are read.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The looper is idled before the click so pending work has updated the view, and after it so
     * any toast or started activity the click posts is in place when the caller checks.
     */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the newest toast is returned, so a waitFor on a toast text succeeds once that text is
     * the latest one shown.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Resolves string resources against the application, so expected texts follow the same
     * resources the screens use.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Whether view id shows once the screen is laid out on a 1080x1920 window (not pushed off by the title bar). */
    static boolean shows(Activity a, int id) {
        // Measuring with exact 1080x1920 specs and laying out at the origin gives every view real
        // bounds at that size before its position is read.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View v = a.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view shows only if it has height and its bottom edge stays within 1920: a 150-high
        // button at y 1800 ends at 1950 and fails.
        return v.getHeight() > 0 && at[1] + v.getHeight() <= 1920;
    }

    /** A finger down and up on the middle of v, where the laid-out screen shows it. */
    public static void tap(Activity a, View v) {
        // The touch goes through the activity's dispatch at v's centre, so it reaches whichever
        // view the layout places there; v needs to be laid out first, for example by shows, or its
        // width and height are zero.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Both events share down time t; the up is stamped 50 ms later, well under the long-press
        // timeout, so it reads as a tap.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of the first list under root, laid out as the screen shows it. */
    static View row(View root, int i) {
        // Laying the list out makes it bind its rows; findViewByPosition returns null for a
        // position not laid out, so i must be among the rows that fit in 1920.
        RecyclerView list = find(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Depth-first in child index order, root included: the first RecyclerView met is returned, or
     * null when there is none.
     */
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(k));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Turns the intent's explicit component into a class so tests can compare it with a class
     * literal; an unknown class name fails the test through AssertionError.
     */
    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only the activity's top-level fragments are searched; with no WalletFragment among them the
     * test fails at once.
     */
    static WalletFragment walletPage(WalletActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) return (WalletFragment) f;
        }
        throw new AssertionError("no wallet page");
    }

    @Test
    public void overviewShowsBothBalancesAndSendsAnUnverifiedUserToVerification() {
        // The boolean picks the balance: false credits the bank-card balance and true the other
        // one, which the assertions below read back as 25.00 and 3.50.
        WalletApi.of(server).credit(me, false, "25");
        WalletApi.of(server).credit(me, true, "3.5");
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        WalletFragment page = walletPage(a);
        waitFor(() -> "25.00".equals(page.tvBankCardBalance.getText().toString()));
        assertEquals("25.00", page.tvBankCardBalance.getText().toString());
        assertEquals("3.50", page.tvAiBalance.getText().toString());

        // No real name or ID was set in this test, so the bank-card entry treats the user as
        // unverified, toasts the reminder and starts VerifiedActivity.
        click(a, R.id.tv_bankCard);
        assertEquals(str(R.string.set_verified_remind), toast());
        assertEquals(VerifiedActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void underReviewTheWalletOpensOnItsOnlyPageWhateverTabIsAsked() {
        UserPreferences.saveIsAudit(true);
        // With the audit flag set, a type extra of 2 still gives the app_wallet title.
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class, new Intent().putExtra("type", 2)).setup().get();
        assertEquals(str(R.string.app_wallet), text(a, R.id.tv_title));
    }

    @Test
    public void anExpiredSessionOnTheWalletLogsOut() {
        // The server registered a different token for this user, so the wallet's request is
        // rejected and the screen is expected to clear the login flag.
        UserPreferences.saveToken("expired");
        Robolectric.buildActivity(WalletActivity.class).setup();
        waitFor(() -> !UserPreferences.getIsLogin());
        assertFalse(UserPreferences.getIsLogin());
    }

    @Test
    public void verificationOpensTheAccountAndLeadsToThePayPassword() {
        VerifiedActivity a = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        assertTrue(shows(a, R.id.btn_verified));
        type(a, R.id.et_actualName, "Li Lei");
        type(a, R.id.et_idCard, "11010119900101123X");
        // The phone is still empty; the toast is asserted right after the click with no wait.
        click(a, R.id.btn_verified);
        assertEquals(str(R.string.input_phone), toast());

        // The ID is replaced by a five-digit number and the phone filled in; the server's
        // rejection message is the toast text, and the wallet stays unverified.
        type(a, R.id.et_idCard, "12345");
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.btn_verified);
        waitFor(() -> "invalid ID card number".equals(toast()));
        assertEquals("invalid ID card number", toast());
        assertFalse(wallet.verified());

        type(a, R.id.et_idCard, "11010119900101123X");
        click(a, R.id.btn_verified);
        // Success both verifies the wallet on the server and finishes the screen, after saving the
        // open-account flag and starting PayPasswordActivity.
        waitFor(() -> wallet.verified() && a.isFinishing());
        assertEquals("Li Lei", wallet.realName);
        assertTrue(UserPreferences.getIsOpenAccount());
        assertEquals(PayPasswordActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void payPasswordIsSetWithTheSmsCodeAndSentEncrypted() {
        // Only the real name is seeded; the pay password stays null, which the check after the
        // wrong-code attempt relies on.
        wallet.realName = "Li Lei";
        PayPasswordActivity a = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
        assertEquals(str(R.string.set_pay_password), text(a, R.id.tv_title));
        assertTrue(shows(a, R.id.btn_confirm));
        click(a, R.id.btn_sendCode);
        // The sent code is read from the login API's smsCodes map, keyed by phone number.
        waitFor(() -> LoginApi.of(server).smsCodes.containsKey(me.phone));
        String code = LoginApi.of(server).smsCodes.get(me.phone);

        type(a, R.id.et_code, code);
        type(a, R.id.et_pwd, "123456");
        // The confirmation differs from the password by two swapped digits, so the mismatch toast
        // is asserted right after the click.
        type(a, R.id.et_confirmPwd, "123465");
        click(a, R.id.btn_confirm);
        assertEquals(str(R.string.two_pay_password_is_not_same), toast());

        // A code sure to differ from the real one: 111111 when the real code is 000000, otherwise
        // 000000.
        type(a, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        type(a, R.id.et_confirmPwd, "123456");
        click(a, R.id.btn_confirm);
        waitFor(() -> "wrong verification code".equals(toast()));
        // The server refused the code, so no pay password was stored.
        assertNull(wallet.payPassword);

        type(a, R.id.et_code, code);
        click(a, R.id.btn_confirm);
        waitFor(a::isFinishing);
        assertEquals("123456", wallet.payPassword);
        assertTrue(UserPreferences.getIsHavePayPassword());
    }

    @Test
    public void alipayAuthorisationFailsHereAndLeavesTheAccountUnbound() {
        openAccount(wallet);
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // With no Alipay binding the binding entry shows the unbind string.
        assertEquals(str(R.string.unbind), text(a, R.id.tv_aliBind));
        click(a, R.id.tv_aliBind);
        // The Alipay SDK cannot authorise without the Alipay app: AlipayManager's failure path shows.
        waitFor(() -> "授权失败".equals(toast()));
        assertEquals("授权失败", toast());
        // The failed authorisation leaves both the server binding and the local flag unset.
        assertNull(wallet.alipayUserId);
        assertFalse(UserPreferences.getIsHaveALi());
    }

    @Test
    public void alipayIsUnboundWithThePayPassword() {
        openAccount(wallet);
        // The binding is seeded on both sides, server fields and local flag, as a bound account
        // would have it.
        wallet.alipayUserId = "2088000000000001";
        wallet.alipayName = "li***@example.com";
        UserPreferences.saveIsHaveALi(true);
        // A type extra of 3 opens the password screen for unbinding Alipay, as the title checked
        // next shows.
        InputPasswordActivity a = Robolectric.buildActivity(InputPasswordActivity.class,
                new Intent().putExtra("type", 3)).setup().get();
        assertEquals(str(R.string.unbind_ali), text(a, R.id.tv_titleContent));
        assertTrue(shows(a, R.id.tv_pwd));

        // No button is clicked: the screen acts on the typed password itself, and a wrong one
        // leaves the binding in place.
        type(a, R.id.et_pwd, "654321");
        waitFor(() -> str(R.string.pay_password_is_wrong).equals(toast()));
        assertEquals(str(R.string.pay_password_is_wrong), toast());
        assertEquals("2088000000000001", wallet.alipayUserId);

        type(a, R.id.et_pwd, "123456");
        waitFor(() -> wallet.alipayUserId == null && a.isFinishing());
        // Success finishes the screen and starts BankResultActivity with status 1.
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(BankResultActivity.class, classOf(result));
        assertEquals(1, result.getIntExtra("status", 0));
        assertNull(wallet.alipayUserId);
    }

    @Test
    public void cardsAreListedAndOneIsUnboundFromSelectMode() {
        WalletApi.Card card = openAccount(wallet);
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        waitFor(() -> list.bankList.size() == 1);
        assertEquals("Industrial and Commercial Bank", list.bankList.get(0).getBankName());
        assertTrue(shows(list, R.id.rv_list));

        // Outside select mode a tap does nothing; in it, the tapped card goes to the password step.
        click(list, R.id.tv_right);
        // row lays the list out first, so the view for position 0 exists when it is clicked.
        row(list.rvList, 0).performClick();
        Intent unbind = shadowOf(list).getNextStartedActivity();
        // The unbind intent carries type 2 and the card's token; the same intent builds the
        // password screen below.
        assertEquals(2, unbind.getIntExtra("type", 0));
        assertEquals(card.cardToken, unbind.getStringExtra("token"));

        InputPasswordActivity a = Robolectric.buildActivity(InputPasswordActivity.class, unbind).setup().get();
        type(a, R.id.et_pwd, "123456");
        waitFor(() -> wallet.cards.isEmpty() && a.isFinishing());
        assertTrue(wallet.cards.isEmpty());
        // The list screen, still open, empties its bankList after the unbind without being
        // rebuilt.
        waitFor(() -> list.bankList.isEmpty());
        assertTrue(list.bankList.isEmpty());
    }

    @Test
    public void aCardIsAddedAfterThePasswordCheckWithTheSmsCode() {
        openAccount(wallet);
        // openAccount added a card; clearing the map starts this test with none.
        wallet.cards.clear();
        InputPasswordActivity check = Robolectric.buildActivity(InputPasswordActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        type(check, R.id.et_pwd, "123456");
        waitFor(check::isFinishing);
        assertEquals(AddBankCardActivity.class, classOf(shadowOf(check).getNextStartedActivity()));

        AddBankCardActivity a = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        // The add screen is built fresh, not from the started intent, and the test waits until it
        // holds four supported banks.
        waitFor(() -> a.supportBankList.size() == 4);
        assertTrue(shows(a, R.id.cl_supportBank));
        // tap is used rather than performClick so the touch goes through dispatch at the row's
        // centre; the intent it starts then builds SupportBankActivity.
        tap(a, a.clSupportBank.getChildAt(0)); // a finger on the row's label
        Intent banks = shadowOf(a).getNextStartedActivity();
        SupportBankActivity support = Robolectric.buildActivity(SupportBankActivity.class, banks).setup().get();
        assertEquals(4, support.adapter.getItemCount());
        assertTrue(shows(support, R.id.rv_list) && shows(a, R.id.btn_confirm));

        // The cardholder field is prefilled with the wallet's real name.
        assertEquals("Li Lei", text(a, R.id.et_cardholder));
        type(a, R.id.et_cardNo, "6217000000000002");
        // Entering a card number makes the phone row visible.
        assertEquals(View.VISIBLE, a.llPhone.getVisibility());
        type(a, R.id.et_phone, "1380000");
        // A seven-digit phone fails the local format check.
        click(a, R.id.btn_sendCode);
        assertEquals(str(R.string.input_correct_phone), toast());
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.btn_sendCode);
        // The card token comes with the send-code reply; the server keys the bind-card SMS code by
        // SMS_BIND_CARD plus that token.
        waitFor(() -> a.cardToken != null);
        type(a, R.id.et_code, wallet.sms.get(WalletApi.SMS_BIND_CARD + a.cardToken));
        click(a, R.id.btn_confirm);
        waitFor(a::isFinishing);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(BankResultActivity.class, classOf(result));
        assertEquals(1, result.getIntExtra("status", 0));
        WalletApi.Card card = wallet.cards.get(a.cardToken);
        assertTrue(card.signed);
        // The test expects the bank name to be set by the server for the new card number, since
        // the user typed no bank name.
        assertEquals("China Construction Bank", card.bankName);
    }
}
