// Stands in for the app's backend: the mine/settings endpoints (profile edits, privacy switches,
// about us), the customer service account and the version check with the APK it offers.
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Installed after StartApi: its version check answers as StartApi's does (terminal, version) and
 * adds what an update needs (versionName, versionCode, path of the APK). Profile edits
 * (/user/info/edit/base: type 1 nickname, 2 avatar URL), privacy switches
 * (/user/privacy/config: type 1-6 as in {@link #PRIVACY_FLAGS}, status 1 on / 0 off, read back by
 * /user/privacy/index), about us, and the update check: /terminal/getCurrentVersion names the
 * newest Android version and where its APK lies (an object of the stand-in's store),
 * /terminal/isAudit tells whether a version is the one under review.
 */
public class MineApi {

    /** The privacy flag each type of /user/privacy/config switches (index = type). */
    public static final String[] PRIVACY_FLAGS = {null, "hidePhone", "hideQrcode", "friendVerify", "hideGroup",
            "groupVerify", "noticeSoundsTip"};
    public static final String SERVICE_PHONE = "400-800-1234";
    public static final String SERVICE_EMAIL = "service@taozhemai.example";
    public static final String APK_KEY = "apk/taozhemai-2.0.apk";
    /** The backend's customer service account, which the app talks to by this fixed alias. */
    public static final String SERVICE_ALIAS = "3LNWXU";

    /** The version offered by the check, and the version under review (isAudit true only for it). */
    public static final String LATEST_VERSION_NAME = "2.0", LATEST_VERSION_CODE = "2", AUDIT_VERSION = "";

    public static void install(StandInServer s) {
        apk(s);
        StandInServer.User service = s.register("", "Customer service");
        s.users.remove(service.alias);
        service.alias = SERVICE_ALIAS;
        s.users.put(SERVICE_ALIAS, service);
        s.on("/user/info/edit/base", c -> {
            StandInServer.User u = c.user();
            String value = c.p("editValue").trim();
            if (value.isEmpty()) throw new StandInServer.Fail(1, "value is empty");
            switch (c.p("type")) {
                case "1":
                    u.nickName = value;
                    break;
                case "2":
                    u.avatarUrl = value;
                    break;
                default:
                    throw new StandInServer.Fail(1, "unknown type");
            }
            return null;
        });
        s.on("/user/privacy/config", c -> {
            StandInServer.User u = c.user();
            int type = toInt(c.p("type"));
            String status = c.p("status");
            if (type < 1 || type >= PRIVACY_FLAGS.length || !(status.equals("0") || status.equals("1"))) {
                throw new StandInServer.Fail(1, "bad setting");
            }
            u.privacy.put(PRIVACY_FLAGS[type], status.equals("1"));
            return null;
        });
        s.on("/terminal/aboutUs", c -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("phone", SERVICE_PHONE);
            m.put("email", SERVICE_EMAIL);
            return m;
        });
        s.on("/terminal/getCurrentVersion", c -> {
            android(c);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("terminal", c.p("terminal"));
            m.put("version", s.androidVersionName);
            m.put("name", "taozhemai");
            m.put("versionName", s.androidVersionName);
            m.put("versionCode", s.androidVersionCode);
            m.put("path", s.url() + "/" + APK_KEY);
            return m;
        });
        s.on("/terminal/isAudit", c -> {
            android(c);
            if (c.p("useVersion").isEmpty()) throw new StandInServer.Fail(1, "version is empty");
            return c.p("useVersion").equals(AUDIT_VERSION);
        });
    }

    private static void android(StandInServer.Call c) throws StandInServer.Fail {
        if (!"Android".equals(c.p("terminal"))) throw new StandInServer.Fail(1, "unknown terminal");
    }

    /** Puts the offered APK (a small file) into the store. */
    private static void apk(StandInServer s) {
        Oss.StoredObject o = new Oss.StoredObject();
        o.bytes = ("taozhemai " + LATEST_VERSION_NAME + " package").getBytes(StandardCharsets.UTF_8);
        o.contentType = "application/vnd.android.package-archive";
        o.etag = Integer.toHexString(java.util.Arrays.hashCode(o.bytes));
        o.owner = "";
        s.oss.objects.put(APK_KEY, o);
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
