// Stands in for the app's backend: login and account. SMS codes are made here and
// printed (no SMS gateway); passwords the app encrypts with app.crypto.RsaUtils are read with the
// private key below; a WeChat authorisation code stands for one WeChat account (no WeChat server
// to exchange it with).
package server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public class LoginApi {

    /** The private key matching RsaUtils.PUBLIC_KEY: RSA 1024, PKCS#8 DER, Base64. */
    public static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAL3F5NLxiDr3HZxIL26FZvD1AeXNhxiqD73ukl1UFsfqMRwFY67leIvLhZVdavnx4jJGp/jTcC4+4GwmKOUI9CkLofinQ2LWD8iZBH9D7Nn2oDhmKnYgFaF5oyjLq58meAJxltzd5a0KfsjFVg7np1i2NB3sQNLGH3evL2nnuebLAgMBAAECgYAipMnNKIKyIQKq0RK3nmrYeiHKjeanvgP5rF/T4dH21O36K5GzD/kdrB3K0q8AygN9IiDv78l+58OYeq7kgOnxc00gT9O/+Jv8+slvQyPn0EAEfMQKk5BAKZvColpnHNvvHF7qS2dXxSphG3hEFSTtm5hQcZfNibSYiqA9DlvwYQJBAPa/HdWJ+w61hoKYo9G2Mx3DGgQ2LxouI5BDFVN06OrjUh8SDsJPFlWvw1hLTvB0gFlX67CQzz2ka04igOzYtOcCQQDE483114mUQZL/FtKIUEP8usgBZbLKGhTaUCauoHhIAwPaDNYahq/F917/zLTk8kBX8LytWI8vFDThP2pARZ59AkEAqf1Usm6S1bldZ8983NdnM9PbspcZsDGlMpfks1BRvrDJPLqWDGur+XBTZhrL0YCRg/u8VjINdGw3uOawZ3uMdQJAeARZDuvE3I+gWEiEKz2qQ8tjkZ55fsKpRW6oNbhxuYvE9Ezw0hiZ2vXwfcM93XViDXkcuhoKpesOVOPAE8+cTQJAKo4VUUn4WamTAtVG7yQPDggPWxwGCH93newPYsfpsYMEe7oBOhdDIfDvkpUOUQEFVHnCFV8HNAGBwX7/VgLRCw==";

    /** The backend's service contacts, shown on the "account banned" notice. */
    public static final String SERVICE_QQ = "800012345", SERVICE_PHONE = "4000123456";

    private static final Map<StandInServer, LoginApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    /** The last SMS code sent to each phone, until it is used. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Login passwords by alias (plain). */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** The WeChat account (its authorisation code here) associated with an alias. */
    public final Map<String, String> wechat = new ConcurrentHashMap<>();
    /** Banned aliases with the reason. */
    public final Map<String, String> banned = new ConcurrentHashMap<>();
    /** Who invited whom (alias -> inviter alias). */
    public final Map<String, String> invitedBy = new ConcurrentHashMap<>();

    private LoginApi(StandInServer server) {
        this.server = server;
    }

    public static LoginApi of(StandInServer s) {
        return APIS.get(s);
    }

    public static void install(StandInServer s) {
        LoginApi api = new LoginApi(s);
        APIS.put(s, api);
        s.on("/system/phone/sendSMS", c -> api.sendCode(c.p("phone")));
        s.on("/system/phone/verify", c -> api.sendCode(c.p("phone")));
        s.on("/system/phone/passVerify", c -> api.passVerify(c.user()));
        s.on("/user/login/phone", c -> api.loginWithCode(c.p("phone"), c.p("code"), c.p("inviteCode")));
        s.on("/user/login/phone/login", c -> api.loginWithPassword(c.p("phone"), c.p("code")));
        s.on("/user/login/wx", c -> api.loginWithWechat(c.p("code")));
        s.on("/user/login/relation/phone", c -> api.bindPhone(c.user(), c.p("phone"), c.p("code"), c.p("inviteCode")));
        s.on("/user/login/relation/wx", c -> api.associateWechat(c.user(), c.p("code")));
        s.on("/user/login/validateUser", c -> api.validate(c.user()));
        s.on("/user/login/phone/setPass", c -> api.setPassword(c.user(), c.p("sms"), c.p("code")));
        s.on("/user/login/phone/forgetPass", c -> api.resetPassword(c.p("phone"), c.p("sms"), c.p("code")));
        s.on("/user/login/logout", c -> api.logout(s.users.get(c.p("alias")), c.p("token")));
        s.on("/user/login/cancel", c -> api.cancel(c.user()));
    }

    // ---- SMS codes

    /** Sends a new code to a phone; the answer tells whether an invite code is needed (a phone with no account yet). */
    Object sendCode(String phone) throws StandInServer.Fail {
        if (!phone.matches("^1[3-9]\\d{9}$")) throw new StandInServer.Fail(1, "wrong phone number");
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stand-in SMS to " + phone + ": your verification code is " + code);
        return byPhone(phone) == null;
    }

    /** A code to the account's own phone, before its password is set. */
    Object passVerify(StandInServer.User u) throws StandInServer.Fail {
        if (u.phone == null || u.phone.isEmpty()) throw new StandInServer.Fail(1, "bind a phone number first");
        sendCode(u.phone);
        return false;
    }

    private void useCode(String phone, String code) throws StandInServer.Fail {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new StandInServer.Fail(1, "wrong verification code");
        smsCodes.remove(phone);
    }

    // ---- logins: each one starts a new session (a new token), which ends the old one

    Object loginWithCode(String phone, String code, String inviteCode) throws StandInServer.Fail {
        useCode(phone, code);
        StandInServer.User u = byPhone(phone);
        if (u == null) {
            String inviter = inviter(inviteCode);
            u = server.register(phone, "User" + phone.substring(phone.length() - 4));
            invitedBy.put(u.alias, inviter);
            serviceFriend(u);
        }
        return login(u);
    }

    Object loginWithPassword(String phone, String encrypted) throws StandInServer.Fail {
        StandInServer.User u = byPhone(phone);
        String password = decrypt(encrypted);
        if (u == null || password == null || !password.equals(passwords.get(u.alias))) {
            throw new StandInServer.Fail(1, "wrong phone number or password");
        }
        return login(u);
    }

    /** A WeChat account seen for the first time becomes a new user with no phone (the app then binds one). */
    Object loginWithWechat(String code) throws StandInServer.Fail {
        if (code.isEmpty()) throw new StandInServer.Fail(1, "WeChat authorisation failed");
        StandInServer.User u = byWechat(code);
        if (u == null) {
            u = server.register("", "WeChat user");
            wechat.put(u.alias, code);
            serviceFriend(u);
        }
        return login(u);
    }

    /** Binds a phone to a WeChat login; a phone that already has an account takes the WeChat account over. */
    Object bindPhone(StandInServer.User u, String phone, String code, String inviteCode) throws StandInServer.Fail {
        useCode(phone, code);
        StandInServer.User owner = byPhone(phone);
        if (owner == null) {
            invitedBy.put(u.alias, inviter(inviteCode));
            u.phone = phone;
            return data(u);
        }
        if (owner == u) return data(u);
        if (wechat.containsKey(owner.alias)) throw new StandInServer.Fail(1, "this phone number is bound to another WeChat account");
        wechat.put(owner.alias, wechat.remove(u.alias));
        remove(u);
        return login(owner);
    }

    Object associateWechat(StandInServer.User u, String code) throws StandInServer.Fail {
        if (code.isEmpty()) throw new StandInServer.Fail(1, "WeChat authorisation failed");
        StandInServer.User other = byWechat(code);
        if (other != null && other != u) throw new StandInServer.Fail(1, "this WeChat account is associated with another account");
        wechat.put(u.alias, code);
        return null;
    }

    Object validate(StandInServer.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        String reason = banned.get(u.alias);
        m.put("flag", reason == null);
        if (reason != null) {
            m.put("msg", reason);
            m.put("qq", SERVICE_QQ);
            m.put("qqDesc", "Service QQ: " + SERVICE_QQ + " (9:00-18:00)");
            m.put("phone", SERVICE_PHONE);
            m.put("phoneDesc", "Service phone: " + SERVICE_PHONE + " (9:00-18:00)");
        }
        return m;
    }

    // ---- passwords (sent plain by the set / reset screens)

    /** Needs the code sent to the account's phone (passVerify) that has not been used yet. */
    Object setPassword(StandInServer.User u, String sms, String password) throws StandInServer.Fail {
        if (u.phone == null || !smsCodes.containsKey(u.phone)) throw new StandInServer.Fail(1, "get a verification code first");
        if (password.isEmpty()) throw new StandInServer.Fail(1, "enter a password");
        useCode(u.phone, sms);
        passwords.put(u.alias, password);
        return null;
    }

    Object resetPassword(String phone, String sms, String password) throws StandInServer.Fail {
        StandInServer.User u = byPhone(phone);
        if (u == null) throw new StandInServer.Fail(1, "this phone number has no account");
        useCode(phone, sms);
        if (password.isEmpty()) throw new StandInServer.Fail(1, "enter a password");
        passwords.put(u.alias, password);
        return null;
    }

    // ---- sessions

    /** Ends the session; a session that has already ended (a forced logout) is logged out all the same. */
    Object logout(StandInServer.User u, String token) {
        if (u != null && u.token.equals(token)) u.token = newToken();
        return null;
    }

    /** Deletes the account: its user, its friendships and group places, its login data. */
    Object cancel(StandInServer.User u) {
        remove(u);
        return null;
    }

    /** Bans a user (a test's call): validateUser then answers flag false with the reason and the service contacts. */
    public void ban(StandInServer.User u, String reason) {
        banned.put(u.alias, reason);
    }

    // ---- helpers

    private Object login(StandInServer.User u) {
        u.token = newToken();
        return data(u);
    }

    /** LoginBean.data */
    Map<String, Object> data(StandInServer.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("alias", u.alias);
        m.put("token", u.token);
        m.put("nickName", u.nickName);
        m.put("avatarUrl", u.avatarUrl);
        m.put("gender", 0);
        m.put("havePhone", u.phone != null && !u.phone.isEmpty());
        m.put("haveWx", wechat.containsKey(u.alias));
        WalletApi.Wallet wallet = WalletApi.of(server).of(u);
        m.put("hasPayPass", wallet.payPassword != null);
        m.put("realName", wallet.realName);
        m.put("idCard", wallet.idCard);
        m.put("alipayUid", wallet.alipayUserId);
        m.put("alipayName", wallet.alipayName);
        m.put("haveAlipayUid", false);
        return m;
    }

    private String inviter(String inviteCode) throws StandInServer.Fail {
        if (inviteCode.isEmpty()) throw new StandInServer.Fail(1, "an invite code is needed");
        if (!server.users.containsKey(inviteCode)) throw new StandInServer.Fail(1, "unknown invite code");
        return inviteCode;
    }

    /**
     * A new account has the customer service account among its friends: the app's friend list opens
     * its chat directly, and building a group or sending a card leaves it out.
     */
    private void serviceFriend(StandInServer.User u) {
        server.befriend(u, server.users.get(MineApi.SERVICE_ALIAS));
    }

    public StandInServer.User byPhone(String phone) {
        for (StandInServer.User u : server.users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    StandInServer.User byWechat(String code) {
        for (Map.Entry<String, String> e : wechat.entrySet()) {
            if (e.getValue().equals(code)) return server.users.get(e.getKey());
        }
        return null;
    }

    private void remove(StandInServer.User u) {
        server.users.remove(u.alias);
        for (StandInServer.User other : server.users.values()) {
            other.friends.remove(u.alias);
        }
        for (StandInServer.Group g : server.groups.values()) {
            g.members.remove(u.alias);
        }
        passwords.remove(u.alias);
        wechat.remove(u.alias);
        banned.remove(u.alias);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The plain text of an RsaUtils.encryptByPublicKey answer, or null when it is not one. */
    public static String decrypt(String cipherText) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(c.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
