/*
 * Checks that the output of RsaUtils.encryptByPublicKey can be read back through the matching
 * private key. The test decrypts with RSA PKCS#1 v1.5 padding and compares the result with the
 * plain text. It runs under Robolectric with a bare Application instead of the app's own
 * application class.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RsaUtilsTest {

    /** The backend's private key matching RsaUtils.PUBLIC_KEY (PKCS#8, Base64). */
    static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgRANiHSEI6J2JFenGy1SRnDO35HLtH2SmFEwxrwD56elv9QRadxLGxDN61wsGfVsRVdnrqp1lLRp/iLaZ0+3ZunPEDB3OdKhywlF0LPR1eLTP1I0Oh0rLgeQiHkEgZ9ywyWe96imSOcewma7e8ZjraRBo3rh3x7GH4dQJDVK3kkB5uoemkCFlKIHHKMbGTlvUpUQKTpPBWq5JB5rpbSrdTVupkfkhR0dO/W1hE22F86O0UsA/fbuL1T2i9OhcO1NtTe48r+54EYre9gzNrmw78yC0S/+Rg9+qtdFmGt2IXWfVAXc6JBFIwSgpocQNlkCZ3cE0bQvIyjQ9gCEIHfc4oGcMvMpkKOylW2JipyHZVFUAd/FoQG+u59unPQc7U4Yd3XFzE2WjtzX5VFKBS33LptOb7OTjNXWxSjw0dMQwU7yWiY90XAca0mv36nsSeIwGkBWJBN873051aQQBG/CqFPTVK5wbfQMpGQBpLaCOwilFtZFmXnQJBzkr/I900/oHHj8cSZ6EyeBZ3fDWMoL1bLEA59ItPWrr8Erc1A3mkfL4405VgqU5YshxdSvVHyIbxgz2KNqnRWJOiJGInn+HGFGnaH3QQQm/g5GzIIkFy9iFkdD5uYaKYZsNWTQzcC1X+qVLqQCa8aL6hmwE47slDeOJ9bYcatlNgK2Yck4saH1uOykaN73WNpEVauhifNgipBLYGZA8+cDORQZd3BJLe2VvjHNvZT0wVAQqnNEdzVIM62zwrGUulmdSPLe1aMQzzJOuFbpuGTNUIYEGaJPY7QFZFLxP0/RnBEVg==";

    /**
     * Reverses RsaUtils.encryptByPublicKey: it Base64-decodes the cipher text, decrypts it with
     * the PKCS#8 private key under RSA/ECB/PKCS1Padding, and reads the bytes as UTF-8. A wrong key
     * or padding makes doFinal throw, which fails the test.
     */
    static String decrypt(String cipherText) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        return new String(c.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    @Test
    public void payPasswordReachesTheServerReadableOnlyWithItsKey() throws Exception {
        String a = RsaUtils.encryptByPublicKey("123456");
        String b = RsaUtils.encryptByPublicKey("123456");
        assertNotEquals("123456", a);
        // Two encryptions of the same text must differ, because PKCS#1 v1.5 padding adds random
        // bytes; equal cipher texts would mean that randomness is missing.
        assertNotEquals(a, b);
        // Both cipher texts still decrypt to the same password, so the random padding never stops
        // the key holder from reading it.
        assertEquals("123456", decrypt(a));
        assertEquals("123456", decrypt(b));
    }
}
