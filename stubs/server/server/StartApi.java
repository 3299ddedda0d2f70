// Stands in for the backend's part in the start: the agreement pages the welcome dialog links to (placeholder text).
package server;

import java.nio.charset.StandardCharsets;

public class StartApi {

    /** The version the app is built as (the manifest's versionName): the newest one here. */
    public static final String CURRENT_VERSION = "1.0";

    public static void install(StandInServer s) {
        page(s, "im/agreement/service.html", "Service Agreement",
                "This is the service agreement of Taozhemai (placeholder text).");
        page(s, "im/agreement/privacy.html", "Privacy Policy",
                "This is the privacy policy of Taozhemai (placeholder text).");
    }

    /** A static page, kept as a stored object so that a plain GET of its path answers it. */
    private static void page(StandInServer s, String key, String title, String text) {
        Oss.StoredObject o = new Oss.StoredObject();
        o.bytes = ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        o.contentType = "text/html;charset=UTF-8";
        o.etag = Integer.toHexString(key.hashCode());
        o.owner = "";
        s.oss.objects.put(key, o);
    }
}
