// Stands in for the app's backend: the STS grant of /oss/sts and the Aliyun OSS bucket it opens
// (object PUT with the granted key and security token, public GET of what was stored).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Oss {

    public static final String BUCKET = "chat-files";
    private static final long GRANT_MILLIS = 60 * 60 * 1000;

    public static class Grant {
        public String alias, secret, token;
        public long expires;
    }

    public static class StoredObject {
        public byte[] bytes;
        public String contentType, etag, owner;
    }

    private final StandInServer server;
    /** Grants by access key id. */
    public final Map<String, Grant> grants = new ConcurrentHashMap<>();
    /** Objects by object key. */
    public final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    Oss(StandInServer server) {
        this.server = server;
    }

    /** The data of UpdateFileBean: a fresh STS grant on the bucket, the endpoint is this server. */
    Map<String, Object> sts(StandInServer.User user) {
        Grant g = new Grant();
        g.alias = user.alias;
        g.secret = UUID.randomUUID().toString().replace("-", "");
        g.token = UUID.randomUUID().toString().replace("-", "");
        g.expires = System.currentTimeMillis() + GRANT_MILLIS;
        String key = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        grants.put(key, g);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("key", key);
        data.put("secret", g.secret);
        data.put("token", g.token);
        data.put("expiration", iso.format(new Date(g.expires)));
        data.put("bucketName", BUCKET);
        data.put("endPoint", server.url());
        return data;
    }

    /** Any path no endpoint claims: an OSS object ("/bucket/key" as the SDK sends it, or "/key"). */
    void serve(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().replaceFirst("^/(" + BUCKET + "/)?", "");
        String method = ex.getRequestMethod();
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
        if ("PUT".equals(method)) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String keyId = auth == null || !auth.startsWith("OSS ") ? "" : auth.substring(4, Math.max(4, auth.indexOf(':')));
            Grant g = grants.get(keyId);
            // Only the access key id, the grant's expiry and the security token are checked here;
            // the signature after the colon in the Authorization header is never verified, whereas
            // OSS recomputes it from the secret and answers SignatureDoesNotMatch when it differs.
            if (g == null || g.expires < System.currentTimeMillis()
                    || !g.token.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                return;
            }
            StoredObject o = new StoredObject();
            o.bytes = StandInServer.readAll(ex.getRequestBody());
            o.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            o.etag = md5(o.bytes);
            o.owner = g.alias;
            objects.put(key, o);
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            StandInServer.send(ex, 200, null, new byte[0]);
        } else if (("GET".equals(method) || "HEAD".equals(method)) && objects.containsKey(key)) {
            StoredObject o = objects.get(key);
            ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            StandInServer.send(ex, 200, o.contentType == null ? "application/octet-stream" : o.contentType, o.bytes);
        } else {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.");
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id") + "</RequestId>"
                + "<HostId>" + ex.getRequestHeaders().getFirst("Host") + "</HostId></Error>";
        StandInServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
