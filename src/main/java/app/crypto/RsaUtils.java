package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts secrets (passwords, pay passwords, ids) with the server's RSA public key before they
 * are sent; only the server, which holds the private key, can read them.
 */
public class RsaUtils {

    /** The server's public key: X.509 (SubjectPublicKeyInfo) DER, Base64. */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC9xeTS8Yg69x2cSC9uhWbw9QHlzYcYqg+97pJdVBbH6jEcBWOu5XiLy4WVXWr58eIyRqf403AuPuBsJijlCPQpC6H4p0Ni1g/ImQR/Q+zZ9qA4Zip2IBWheaMoy6ufJngCcZbc3eWtCn7IxVYO56dYtjQd7EDSxh93ry9p57nmywIDAQAB";

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Returns the Base64 text (no line breaks) of data encrypted with the public key. PKCS#1
     * padding is randomised, so the same input gives a different text each time.
     */
    public static String encryptByPublicKey(String data) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
