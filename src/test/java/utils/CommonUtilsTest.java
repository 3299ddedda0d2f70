/*
 * Pins the text checks and conversions in CommonUtils, plus its link and QR-code detectors. The QR
 * image is drawn pixel by pixel from a ZXing matrix, so the detector has to read a real code.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilsTest {

    @Test
    public void inputChecksOfLoginAndPayment() {
        // Phone search and login: 11 digits, 1 then 3-9.
        assertTrue(CommonUtils.isPhone("13812345678"));
        // The second digit is 2, which is outside 3-9.
        assertFalse(CommonUtils.isPhone("12812345678"));
        assertFalse(CommonUtils.isPhone("1381234567"));
        // A null input is rejected instead of throwing.
        assertFalse(CommonUtils.isPhone(null));
        // Pay password: exactly six digits.
        assertTrue(CommonUtils.isPayPassword("123456"));
        assertFalse(CommonUtils.isPayPassword("12345a"));
        assertFalse(CommonUtils.isPayPassword("1234567"));
        // SMS code: four to six digits.
        assertTrue(CommonUtils.isMessageCode("4821"));
        assertFalse(CommonUtils.isMessageCode("48 21"));
        assertFalse(CommonUtils.isMessageCode(""));
    }

    @Test
    public void amountsAndIdsFromServerText() {
        // Red packet and recharge checks compare toDouble(...) with 0; bad text must not throw.
        assertEquals(12.5, CommonUtils.toDouble("12.50"), 0);
        assertEquals(0, CommonUtils.toDouble(""), 0);
        assertEquals(0, CommonUtils.toDouble("abc"), 0);
        assertEquals(0, CommonUtils.toDouble(null), 0);
        // The fraction is dropped, not rounded: 12.7 gives 12.
        assertEquals(12, CommonUtils.toInt("12.7"));
        // This value is larger than an int can hold.
        assertEquals(1234567890123L, CommonUtils.toLong("1234567890123"));
        assertEquals("", CommonUtils.toString(null));
        // A null part adds nothing: "a", null and 12 give a12.
        assertEquals("a12", CommonUtils.append("a", null, 12));
        assertTrue(CommonUtils.equals(null, null));
        // null equals only null, not the empty string.
        assertFalse(CommonUtils.equals(null, ""));
        assertFalse(CommonUtils.contains(null, "x"));
        // Only the last four digits stay, shown after four stars: the card's tail 3445.
        assertEquals("**** 3445", CommonUtils.hideCardNo2("6222020200112233445", 4));
        // A single digit gets a leading zero: 5 becomes 05.
        assertEquals("05", CommonUtils.doubleNumPH(5));
    }

    @Test
    public void groupAdvertFilterFindsLinksAndQrCodes() throws Exception {
        assertTrue(CommonUtils.isAUrl("buy now at https://shop.example/x"));
        assertTrue(CommonUtils.isAUrl("www.example.com"));
        // A dot between digits is not taken for a domain.
        assertFalse(CommonUtils.isAUrl("see you at 5.30"));

        BitMatrix m = new QRCodeWriter().encode("https://shop.example/x", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the matrix into the bitmap, with set bits black and the rest white.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                qr.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        assertTrue(CommonUtils.isQRCode(RuntimeEnvironment.getApplication(), qr));
        assertFalse(CommonUtils.isQRCode(RuntimeEnvironment.getApplication(), plain));
        // A path to a missing file gives false instead of an exception.
        assertFalse(CommonUtils.isQRCode(RuntimeEnvironment.getApplication(), "/no/such/file.jpg"));
    }
}
