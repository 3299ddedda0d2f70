package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.crypto.RsaUtils;
import app.net.ApiClient;
import app.net.api.ApiService;

import com.lanrazo.taozhemai.model.wallet.RechargeBean;
import com.lanrazo.taozhemai.model.wallet.RecordBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wallet's bookkeeping rules, through the app's ApiService: RSA pay password, cards bound by
 * SMS, money from outside stays unpaid until the billing side (a test call) pays it, withdrawals
 * checked against password and balance, the records of each month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletApiTest {

    @Rule
    public StandInServer server = new StandInServer();

    private final ApiService api = ApiClient.createRemoteApi(ApiService.class);

    @Test
    public void rechargeStaysUnpaidUntilBilledAndWithdrawalsFollowTheRules() {
        StandInServer.User me = server.register("13800000001", "Me");
        WalletApi wallet = WalletApi.of(server);
        String a = me.alias, t = me.token;

        assertEquals(WalletApi.REFUSED, api.bindBankSendCode(a, t, "13800000001", "6222020000000001", "Li Lei", "11010119900101123X").toBlocking().first().getCode());
        assertEquals(0, api.openAccount(a, t, "Li Lei", "11010119900101123X", "13800000001").toBlocking().first().getCode());
        assertEquals(0, api.passVerify(a, t, 2).toBlocking().first().getCode());
        String sms = LoginApi.of(server).smsCodes.get(me.phone);
        assertEquals(WalletApi.REFUSED, api.setPayPass(a, t, sms, RsaUtils.encryptByPublicKey("12345")).toBlocking().first().getCode());
        assertEquals(0, api.setPayPass(a, t, sms, RsaUtils.encryptByPublicKey("123456")).toBlocking().first().getCode());
        assertFalse(api.validatePayPwd(a, t, RsaUtils.encryptByPublicKey("654321")).toBlocking().first().isData());
        // A later login tells the app the account is open and has a pay password.
        assertEquals(true, LoginApi.of(server).data(me).get("hasPayPass"));
        assertEquals("Li Lei", LoginApi.of(server).data(me).get("realName"));

        // A card of an unsupported bank is refused; a supported one is bound once its SMS code comes back.
        assertEquals(WalletApi.REFUSED, api.bindBankSendCode(a, t, "13800000001", "9999990000000001", "Li Lei", "11010119900101123X").toBlocking().first().getCode());
        String token = api.bindBankSendCode(a, t, "13800000001", "6222020000000001", "Li Lei", "11010119900101123X").toBlocking().first().getData().getCardToken();
        assertEquals(0, api.getBankList(a, t).toBlocking().first().getData().getList().size());
        assertEquals(0, api.confirmBindBank(a, t, token, wallet.of(me).sms.get(WalletApi.SMS_BIND_CARD + token)).toBlocking().first().getCode());
        assertEquals(1, api.getBankList(a, t).toBlocking().first().getData().getList().size());

        // Recharge: the SMS-confirmed payment is unpaid; only the billing side's call credits it.
        assertEquals(WalletApi.REFUSED, api.rechargeWithBank(a, t, "1.234", token, 1, 1).toBlocking().first().getCode());
        RechargeBean order = api.rechargeWithBank(a, t, "100", token, 1, 1).toBlocking().first();
        String no = order.getData().getRequestNo();
        String code = wallet.of(me).sms.get(WalletApi.SMS_RECHARGE + no);
        assertEquals(WalletApi.UNPAID, api.rechargeConfirm(a, t, no, no, code).toBlocking().first().getCode());
        assertEquals("0.00", api.balance(a, t).toBlocking().first().getData().getBank());
        wallet.payOrder(no);
        assertEquals(0, api.rechargeConfirm(a, t, no, no, code).toBlocking().first().getCode());

        String wrong = RsaUtils.encryptByPublicKey("000000"), right = RsaUtils.encryptByPublicKey("123456");
        assertEquals(WalletApi.WRONG_PAY_PASSWORD, api.withdrawWithBank(a, t, "30", wrong, token).toBlocking().first().getCode());
        assertEquals(WalletApi.INSUFFICIENT, api.withdrawWithBank(a, t, "100.01", right, token).toBlocking().first().getCode());
        assertEquals(0, api.withdrawWithBank(a, t, "30.5", right, token).toBlocking().first().getCode());
        assertEquals("69.50", api.balance(a, t).toBlocking().first().getData().getBank());

        String month = StandInServer.now().substring(0, 7);
        RecordBean all = api.bill(a, t, month, "", "10", "1", 3).toBlocking().first();
        assertEquals("100.00", all.getData().getAdd());
        assertEquals("30.50", all.getData().getSub());
        assertEquals(2, all.getData().getUserFlowList().size());
        assertEquals(1, api.bill(a, t, month, "" + WalletApi.WITHDRAW_BANK, "10", "1", 3).toBlocking().first().getData().getUserFlowList().size());
        assertTrue(api.bill(a, t, "2000-01", "", "10", "1", 3).toBlocking().first().getData().getUserFlowList().isEmpty());
    }
}
