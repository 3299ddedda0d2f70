// The stand-in backend's wallet: each user's verified identity, pay password, bank
// cards, Alipay binding, the two balances (bank-card account and Alipay account) and the records of
// every movement. Money coming in from outside (bank-card recharge, Alipay) goes through a billing
// service that this stand-in does not have: an order stays unpaid, and only a test's own call
// (payOrder, authoriseAlipay, credit) may mark it paid or credit a balance. Withdrawals are the
// backend's own bookkeeping and are done here for real.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class WalletApi {

    /** Private key matching app.crypto.RsaUtils.PUBLIC_KEY (RSA 1024, PKCS#8 DER, Base64). */
    public static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgRANiHSEI6J2JFenGy1SRnDO35HLtH2SmFEwxrwD56elv9QRadxLGxDN61wsGfVsRVdnrqp1lLRp/iLaZ0+3ZunPEDB3OdKhywlF0LPR1eLTP1I0Oh0rLgeQiHkEgZ9ywyWe96imSOcewma7e8ZjraRBo3rh3x7GH4dQJDVK3kkB5uoemkCFlKIHHKMbGTlvUpUQKTpPBWq5JB5rpbSrdTVupkfkhR0dO/W1hE22F86O0UsA/fbuL1T2i9OhcO1NtTe48r+54EYre9gzNrmw78yC0S/+Rg9+qtdFmGt2IXWfVAXc6JBFIwSgpocQNlkCZ3cE0bQvIyjQ9gCEIHfc4oGcMvMpkKOylW2JipyHZVFUAd/FoQG+u59unPQc7U4Yd3XFzE2WjtzX5VFKBS33LptOb7OTjNXWxSjw0dMQwU7yWiY90XAca0mv36nsSeIwGkBWJBN873051aQQBG/CqFPTVK5wbfQMpGQBpLaCOwilFtZFmXnQJBzkr/I900/oHHj8cSZ6EyeBZ3fDWMoL1bLEA59ItPWrr8Erc1A3mkfL4405VgqU5YshxdSvVHyIbxgz2KNqnRWJOiJGInn+HGFGnaH3QQQm/g5GzIIkFy9iFkdD5uYaKYZsNWTQzcC1X+qVLqQCa8aL6hmwE47slDeOJ9bYcatlNgK2Yck4saH1uOykaN73WNpEVauhifNgipBLYGZA8+cDORQZd3BJLe2VvjHNvZT0wVAQqnNEdzVIM62zwrGUulmdSPLe1aMQzzJOuFbpuGTNUIYEGaJPY7QFZFLxP0/RnBEVg==";

    /** Answer codes other than 0 (6007, token expired, comes from StandInServer.Call.user()). */
    public static final int REFUSED = 1, WRONG_PAY_PASSWORD = 3001, INSUFFICIENT = 3002, UNPAID = 3003;

    /** Record types, as RecordFragment draws them: 2/3 withdrawals, 7 recharge. */
    public static final int WITHDRAW_BANK = 2, WITHDRAW_ALI = 3, RECHARGE = 7;
    /** SMS codes this file sends, by use (the pay password's comes from LoginApi). */
    public static final String SMS_BIND_CARD = "card", SMS_RECHARGE = "recharge";

    /** Banks a card can be bound from: name and the card number prefix (BIN) that names it. */
    static final String[][] BANKS = {
            {"Industrial and Commercial Bank", "622202"},
            {"China Construction Bank", "621700"},
            {"Agricultural Bank", "622848"},
            {"Bank of China", "621661"}};

    public static class Card {
        public String cardToken, cardNo, bankName, userName, mobile, linkId;
        public boolean signed;
    }

    public static class Movement {
        public int type, flag;
        public String typeDesc, amount, balance, createTime;
    }

    public static class Order {
        public String orderNo, alias, account, cardToken;
        public BigDecimal amount;
        public boolean paid;
    }

    public static class Wallet {
        public String realName = "", idCard = "", phone = "";
        /** The pay password in clear (the stand-in decrypts what the app sends). */
        public String payPassword;
        public BigDecimal bank = BigDecimal.ZERO, ali = BigDecimal.ZERO;
        public String alipayUserId, alipayName;
        public final Map<String, Card> cards = new LinkedHashMap<>();
        public final List<Movement> records = new ArrayList<>();
        /** The last SMS code sent, by use. */
        public final Map<String, String> sms = new ConcurrentHashMap<>();

        public boolean verified() {
            return !realName.isEmpty();
        }
    }

    private static final Map<StandInServer, WalletApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    public final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Authorisations Alipay issued (a test's call): auth code -> {user id, account name}. */
    public final Map<String, String[]> alipayGrants = new ConcurrentHashMap<>();
    public boolean alipaySwitch = true;
    private final Random random = new Random();

    public static WalletApi of(StandInServer s) {
        return INSTANCES.get(s);
    }

    public static void install(StandInServer s) {
        WalletApi w = new WalletApi();
        INSTANCES.put(s, w);
        s.on("/webox/wallet/user/all/account", c -> w.balance(c.user()));
        s.on("/webox/wallet/authInfo", c -> w.identity(w.of(c.user()), true));
        s.on("/user/info/real", c -> w.openAccount(c));
        s.on("/user/info/updateIdcard", c -> w.changeIdentity(c));
        // The code for the pay password comes from LoginApi's /system/phone/passVerify (to the account's phone).
        s.on("/user/info/setPayPass", c -> w.setPayPass(c, LoginApi.of(s)));
        s.on("/user/info/validatePayPwd", c -> w.payPasswordMatches(w.of(c.user()), c.p("payPass")));
        s.on("/ali/user/authInfo", c -> w.alipayAuthInfo(c.user()));
        s.on("/ali/user/auth", c -> w.bindAlipay(c));
        s.on("/ali/user/unBind", c -> w.unbindAlipay(c));
        s.on("/hjzf/user/bank/query", c -> StandInServer.list(w.cards(w.of(c.user()))));
        s.on("/onlinePay/cashier/bindcard/bankList", c -> w.supportedBanks(s));
        s.on("/hjzf/user/bind/bank", c -> w.bindCardSendCode(c));
        s.on("/hjzf/user/bind/bank/sms/sign", c -> w.bindCardConfirm(c));
        s.on("/hjzf/user/unbind/bank", c -> w.unbindCard(c));
        s.on("/onlinePay/recharge/index", c -> {
            c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amounts", Arrays.asList("50", "100", "200", "500", "1000", "2000"));
            return data;
        });
        s.on("/sys/switch/isUseAlipaySwitch", c -> {
            c.user();
            return w.alipaySwitch;
        });
        s.on("/onlinePay/recharge/order", c -> w.rechargeOrder(c, false));
        s.on("/onlinePay/recharge/order/zfb", c -> w.rechargeOrder(c, true));
        s.on("/ys/wallet/sms/retransmission", c -> w.resendRechargeCode(c));
        s.on("/onlinePay/recharge/payment", c -> w.rechargeConfirm(c));
        s.on("/onlinePay/transferDomestic/single/order/create", c -> w.withdraw(c, false));
        s.on("/onlinePay/transferDomestic/single/order/create/zfb", c -> w.withdraw(c, true));
        s.on("/statistical/getAllStatisticalType", c -> w.recordTypes(c.user()));
        s.on("/statistical/getFlowByUserId", c -> w.records(c));
        // The rules are published files on OSS, read without a session.
        rule(s, "sys/wallet/rule/rechargeRule.json", "Recharges arrive in your wallet once the payment is confirmed.",
                "Amounts are in yuan with at most two decimals.");
        rule(s, "sys/wallet/rule/withhodingRule.json", "Withdrawals are paid to the chosen account.",
                "You cannot withdraw more than your balance.");
    }

    private static void rule(StandInServer s, String key, String... lines) {
        Oss.StoredObject o = new Oss.StoredObject();
        o.bytes = s.gson.toJson(Arrays.asList(lines)).getBytes(StandardCharsets.UTF_8);
        o.contentType = "application/json;charset=UTF-8";
        o.etag = Integer.toHexString(Arrays.hashCode(o.bytes));
        s.oss.objects.put(key, o);
    }

    // ---- test-facing calls (the outside world: billing service, Alipay)

    public Wallet of(StandInServer.User u) {
        return wallets.computeIfAbsent(u.alias, a -> new Wallet());
    }

    /** The billing service reports an order paid: the balance it was for is credited. */
    public synchronized void payOrder(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) return;
        o.paid = true;
        Wallet w = wallets.get(o.alias);
        move(w, "ali".equals(o.account), RECHARGE, "Recharge", o.amount, true);
    }

    /** Money that came in from outside (a test's own call): credited to the bank-card or Alipay account. */
    public synchronized void credit(StandInServer.User u, boolean ali, String amount) {
        move(of(u), ali, RECHARGE, "Recharge", new BigDecimal(amount), true);
    }

    /** Alipay issued an auth code for this account (what AuthTask would hand the app). */
    public void authoriseAlipay(String authCode, String alipayUserId, String accountName) {
        alipayGrants.put(authCode, new String[]{alipayUserId, accountName});
    }

    // ---- endpoints

    Map<String, Object> balance(StandInServer.User u) {
        Wallet w = of(u);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bank", money(w.bank));
        data.put("ali", money(w.ali));
        return data;
    }

    Map<String, Object> identity(Wallet w, boolean mustBeVerified) throws StandInServer.Fail {
        if (mustBeVerified && !w.verified()) throw new StandInServer.Fail(REFUSED, "real name not verified");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realName", w.realName);
        data.put("realIdcard", w.idCard);
        return data;
    }

    Object openAccount(StandInServer.Call c) throws StandInServer.Fail {
        Wallet w = of(c.user());
        if (w.verified()) throw new StandInServer.Fail(REFUSED, "wallet account already open");
        checkIdentity(c.p("realName"), c.p("realIdCard"));
        if (!c.p("phone").matches("1\\d{10}")) throw new StandInServer.Fail(REFUSED, "invalid phone number");
        w.realName = c.p("realName").trim();
        w.idCard = c.p("realIdCard").trim().toUpperCase();
        w.phone = c.p("phone");
        return null;
    }

    Object changeIdentity(StandInServer.Call c) throws StandInServer.Fail {
        Wallet w = of(c.user());
        if (!w.verified()) throw new StandInServer.Fail(REFUSED, "real name not verified");
        checkIdentity(c.p("realName"), c.p("idCard"));
        w.realName = c.p("realName").trim();
        w.idCard = c.p("idCard").trim().toUpperCase();
        return identity(w, true);
    }

    static void checkIdentity(String name, String idCard) throws StandInServer.Fail {
        if (name.trim().isEmpty()) throw new StandInServer.Fail(REFUSED, "real name is empty");
        if (!idCard.trim().matches("\\d{17}[\\dXx]")) throw new StandInServer.Fail(REFUSED, "invalid ID card number");
    }

    String sendSms(StandInServer.User u, String use) {
        String code = String.format("%06d", random.nextInt(1000000));
        of(u).sms.put(use, code);
        System.out.println("stand-in server: SMS to " + u.phone + " (" + use + "): " + code);
        return code;
    }

    Object setPayPass(StandInServer.Call c, LoginApi login) throws Exception {
        StandInServer.User u = c.user();
        Wallet w = of(u);
        String code = login.smsCodes.get(u.phone);
        if (code == null || !code.equals(c.p("sms"))) throw new StandInServer.Fail(REFUSED, "wrong verification code");
        String pass = decrypt(c.p("pass"));
        if (!pass.matches("\\d{6}")) throw new StandInServer.Fail(REFUSED, "the pay password must be six digits");
        w.payPassword = pass;
        login.smsCodes.remove(u.phone);
        return null;
    }

    boolean payPasswordMatches(Wallet w, String encrypted) throws Exception {
        if (w.payPassword == null) throw new StandInServer.Fail(REFUSED, "no pay password set");
        return w.payPassword.equals(decrypt(encrypted));
    }

    void checkPayPassword(Wallet w, String encrypted) throws Exception {
        if (!payPasswordMatches(w, encrypted)) throw new StandInServer.Fail(WRONG_PAY_PASSWORD, "wrong pay password");
    }

    String alipayAuthInfo(StandInServer.User u) {
        return "apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + u.alias;
    }

    Map<String, Object> bindAlipay(StandInServer.Call c) throws StandInServer.Fail {
        Wallet w = of(c.user());
        String[] grant = alipayGrants.remove(c.p("auth_code"));
        if (grant == null || !grant[0].equals(c.p("userId"))) throw new StandInServer.Fail(REFUSED, "Alipay authorisation failed");
        w.alipayUserId = grant[0];
        w.alipayName = grant[1];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("alipayName", w.alipayName);
        return data;
    }

    Object unbindAlipay(StandInServer.Call c) throws Exception {
        Wallet w = of(c.user());
        checkPayPassword(w, c.p("payPassword"));
        if (w.alipayUserId == null) throw new StandInServer.Fail(REFUSED, "no Alipay account bound");
        w.alipayUserId = null;
        w.alipayName = null;
        return null;
    }

    List<Object> cards(Wallet w) {
        List<Object> rows = new ArrayList<>();
        for (Card k : w.cards.values()) {
            if (!k.signed) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankName", k.bankName);
            m.put("cardToken", k.cardToken);
            m.put("cardNo", k.cardNo);
            m.put("userName", k.userName);
            m.put("linkId", k.linkId);
            m.put("bankUrlImg", "");
            rows.add(m);
        }
        return rows;
    }

    Map<String, Object> supportedBanks(StandInServer s) {
        List<Object> rows = new ArrayList<>();
        for (String[] b : BANKS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankUrlImg", s.url() + "/bank/" + b[1] + ".png");
            rows.add(m);
        }
        return StandInServer.list(rows);
    }

    Map<String, Object> bindCardSendCode(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        Wallet w = of(u);
        if (!w.verified()) throw new StandInServer.Fail(REFUSED, "real name not verified");
        if (!w.realName.equals(c.p("userName").trim()) || !w.idCard.equalsIgnoreCase(c.p("idCardNum").trim())) {
            throw new StandInServer.Fail(REFUSED, "the card holder must be the verified account owner");
        }
        String cardNo = c.p("cardNo").replace(" ", "");
        if (!cardNo.matches("\\d{14,19}")) throw new StandInServer.Fail(REFUSED, "invalid card number");
        if (!c.p("mobile").matches("1\\d{10}")) throw new StandInServer.Fail(REFUSED, "invalid phone number");
        String bank = null;
        for (String[] b : BANKS) {
            if (cardNo.startsWith(b[1])) bank = b[0];
        }
        if (bank == null) throw new StandInServer.Fail(REFUSED, "this card's bank is not supported");
        for (Card k : w.cards.values()) {
            if (k.signed && k.cardNo.equals(cardNo)) throw new StandInServer.Fail(REFUSED, "card already bound");
        }
        Card k = new Card();
        k.cardToken = UUID.randomUUID().toString().replace("-", "");
        k.linkId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        k.cardNo = cardNo;
        k.bankName = bank;
        k.userName = w.realName;
        k.mobile = c.p("mobile");
        w.cards.put(k.cardToken, k);
        sendSms(u, SMS_BIND_CARD + k.cardToken);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardToken", k.cardToken);
        data.put("requestNo", k.linkId);
        data.put("authSn", k.linkId);
        return data;
    }

    Object bindCardConfirm(StandInServer.Call c) throws StandInServer.Fail {
        Wallet w = of(c.user());
        Card k = w.cards.get(c.p("cardToken"));
        if (k == null) throw new StandInServer.Fail(REFUSED, "please send the verification code first");
        String code = w.sms.get(SMS_BIND_CARD + k.cardToken);
        if (code == null || !code.equals(c.p("smsCode"))) throw new StandInServer.Fail(REFUSED, "wrong verification code");
        w.sms.remove(SMS_BIND_CARD + k.cardToken);
        k.signed = true;
        return null;
    }

    Object unbindCard(StandInServer.Call c) throws Exception {
        Wallet w = of(c.user());
        checkPayPassword(w, c.p("payPassword"));
        Card k = w.cards.get(c.p("cardToken"));
        if (k == null || !k.signed) throw new StandInServer.Fail(REFUSED, "no such bank card");
        w.cards.remove(k.cardToken);
        return null;
    }

    static BigDecimal amount(String text) throws StandInServer.Fail {
        if (!text.matches("\\d{1,8}(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
            throw new StandInServer.Fail(REFUSED, "invalid amount");
        }
        return new BigDecimal(text);
    }

    Map<String, Object> rechargeOrder(StandInServer.Call c, boolean alipay) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        Wallet w = of(u);
        Order o = new Order();
        o.amount = amount(c.p("amount"));
        o.alias = u.alias;
        o.orderNo = "R" + System.nanoTime();
        o.account = alipay ? "ali" : "bank";
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", o.orderNo);
        if (alipay) {
            if (w.alipayUserId == null) throw new StandInServer.Fail(REFUSED, "no Alipay account bound");
            // The order string carries no sign or sign_type fields, unlike the signed string
            // Alipay's app payment expects, so the real Alipay SDK would refuse it; the order
            // completes only through payOrder.
            data.put("aliCode", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + o.orderNo + "\",\"total_amount\":\""
                    + money(o.amount) + "\"}&method=alipay.trade.app.pay&charset=utf-8");
        } else {
            Card k = w.cards.get(c.p("cardToken"));
            if (k == null || !k.signed) throw new StandInServer.Fail(REFUSED, "no such bank card");
            o.cardToken = k.cardToken;
            data.put("requestNo", o.orderNo);
            data.put("authSn", o.orderNo);
            data.put("smsId", o.orderNo);
            sendSms(u, SMS_RECHARGE + o.orderNo);
        }
        orders.put(o.orderNo, o);
        return data;
    }

    Object resendRechargeCode(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        Order o = orders.get(c.p("requestNo"));
        if (o == null || !o.alias.equals(u.alias)) throw new StandInServer.Fail(REFUSED, "no such order");
        sendSms(u, SMS_RECHARGE + o.orderNo);
        return null;
    }

    /** The SMS-confirmed bank payment goes to the billing service; it answers unpaid unless a test paid the order. */
    Object rechargeConfirm(StandInServer.Call c) throws StandInServer.Fail {
        StandInServer.User u = c.user();
        Order o = orders.get(c.p("orderNo"));
        if (o == null || !o.alias.equals(u.alias)) throw new StandInServer.Fail(REFUSED, "no such order");
        String code = of(u).sms.get(SMS_RECHARGE + o.orderNo);
        if (code == null || !code.equals(c.p("smsId"))) throw new StandInServer.Fail(REFUSED, "wrong verification code");
        if (!o.paid) throw new StandInServer.Fail(UNPAID, "payment not completed");
        return null;
    }

    synchronized Object withdraw(StandInServer.Call c, boolean alipay) throws Exception {
        Wallet w = of(c.user());
        BigDecimal amount = amount(c.p("amount"));
        checkPayPassword(w, c.p("payPassword"));
        if (alipay) {
            if (w.alipayUserId == null) throw new StandInServer.Fail(REFUSED, "no Alipay account bound");
        } else {
            Card k = w.cards.get(c.p("cardToken"));
            if (k == null || !k.signed) throw new StandInServer.Fail(REFUSED, "no such bank card");
        }
        if (amount.compareTo(alipay ? w.ali : w.bank) > 0) throw new StandInServer.Fail(INSUFFICIENT, "insufficient balance");
        move(w, alipay, alipay ? WITHDRAW_ALI : WITHDRAW_BANK, alipay ? "Withdraw to Alipay" : "Withdraw to bank card", amount, false);
        return null;
    }

    Map<String, Object> recordTypes(StandInServer.User u) {
        List<Object> rows = new ArrayList<>();
        String[][] types = {{"", "All"}, {"" + RECHARGE, "Recharge"}, {"" + WITHDRAW_BANK, "Withdraw to bank card"}, {"" + WITHDRAW_ALI, "Withdraw to Alipay"}};
        for (String[] t : types) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", t[0]);
            m.put("desc", t[1]);
            rows.add(m);
        }
        return StandInServer.list(rows);
    }

    Map<String, Object> records(StandInServer.Call c) throws StandInServer.Fail {
        Wallet w = of(c.user());
        String[] ym = c.p("queryDate").split("-");
        if (ym.length != 2 || !ym[0].matches("\\d{4}") || !ym[1].matches("\\d{1,2}")) throw new StandInServer.Fail(REFUSED, "invalid month");
        String month = ym[0] + "-" + String.format("%02d", Integer.parseInt(ym[1]));
        int size = Math.max(1, toInt(c.p("pageSize"), 10));
        int page = Math.max(1, toInt(c.p("pageNumber"), 1));
        List<Movement> rows = new ArrayList<>();
        BigDecimal add = BigDecimal.ZERO, sub = BigDecimal.ZERO;
        synchronized (this) {
            for (int i = w.records.size() - 1; i >= 0; i--) {
                Movement m = w.records.get(i);
                if (!m.createTime.startsWith(month) || (!c.p("type").isEmpty() && !c.p("type").equals("" + m.type))) continue;
                rows.add(m);
                if (m.flag == 1) add = add.add(new BigDecimal(m.amount));
                else sub = sub.add(new BigDecimal(m.amount));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("add", money(add));
        data.put("sub", money(sub));
        data.put("userFlowList", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        return data;
    }

    // ---- bookkeeping

    private static void move(Wallet w, boolean ali, int type, String desc, BigDecimal amount, boolean in) {
        if (ali) w.ali = in ? w.ali.add(amount) : w.ali.subtract(amount);
        else w.bank = in ? w.bank.add(amount) : w.bank.subtract(amount);
        Movement m = new Movement();
        m.type = type;
        m.typeDesc = desc;
        m.flag = in ? 1 : 2;
        m.amount = money(amount);
        m.balance = money(ali ? w.ali : w.bank);
        m.createTime = StandInServer.now();
        w.records.add(m);
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String decrypt(String cipherText) throws Exception {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(c.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            throw new StandInServer.Fail(REFUSED, "password not readable");
        }
    }
}
