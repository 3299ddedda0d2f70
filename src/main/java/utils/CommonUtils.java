package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Null-safe text, number and list checks and conversions the whole app uses. */
public class CommonUtils {

    /** A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9. */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A pay password: exactly 6 digits. */
    public static final Pattern PAY_PASSWORD = Pattern.compile("^\\d{6}$");
    /** An SMS verification code: 4 to 6 digits. */
    public static final Pattern MESSAGE_CODE = Pattern.compile("^\\d{4,6}$");
    /** A web link anywhere in the text: http(s):// or www. followed by non-blank characters. */
    public static final Pattern URL = Pattern.compile("(?i)(https?://|www\\.)\\S+");

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** True for a null or empty list. */
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return !isListEmpty(list);
    }

    /** Equal texts; two nulls are equal, null and "" are not. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Whether str contains part; false when either is null. */
    public static boolean contains(String str, String part) {
        return str != null && part != null && str.contains(part);
    }

    /** Joins the parts' texts; a null part adds nothing. */
    public static String append(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /** The value's text, "" for null. */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** null becomes "". */
    public static String convertString(String str) {
        return str == null ? "" : str;
    }

    /** The text's whole number, 0 when it is empty or not a number; "12.7" gives 12. */
    public static int toInt(Object value) {
        return (int) toDouble(value);
    }

    /** The text's whole number, 0 when it is empty or not a number. */
    public static long toLong(Object value) {
        String s = toString(value).trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) toDouble(s);
        }
    }

    public static float toFloat(Object value) {
        return (float) toDouble(value);
    }

    /** The text's number, 0 when it is empty or not a number. */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String s = toString(value).trim();
        if (s.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** At least two digits: 5 gives "05", 12 gives "12". */
    public static String doubleNumPH(int num) {
        return String.format("%02d", num);
    }

    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isPayPassword(String str) {
        return str != null && PAY_PASSWORD.matcher(str).matches();
    }

    public static boolean isMessageCode(String str) {
        return str != null && MESSAGE_CODE.matcher(str).matches();
    }

    /** Whether the text holds a web link (the group advert filter drops such messages). */
    public static boolean isAUrl(String str) {
        return str != null && URL.matcher(str).find();
    }

    /**
     * A card number with only its last keep characters shown: ("6222020200112233445", 4) gives
     * "**** 3445". A number no longer than keep is shown whole, null gives "".
     */
    public static String hideCardNo2(String cardNo, int keep) {
        if (cardNo == null) {
            return "";
        }
        if (cardNo.length() <= keep) {
            return cardNo;
        }
        return "**** " + cardNo.substring(cardNo.length() - keep);
    }

    /** Puts the text on the clipboard. */
    public static void copyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Whether an app with this package name is installed. */
    public static boolean checkApkExist(Context context, String packageName) {
        if (isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the picture file at path shows a QR code; false when it cannot be read. */
    public static boolean isQRCode(Context context, String path) {
        if (isEmpty(path)) {
            return false;
        }
        return isQRCode(context, BitmapFactory.decodeFile(path));
    }

    /** Whether the picture shows a QR code. */
    public static boolean isQRCode(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return true;
        } catch (NotFoundException e) {
            return false;
        } catch (Exception e) {
            // A code that is found but cannot be read (checksum or format error) is still a QR code.
            return true;
        }
    }

    public static boolean isQRCodeForBitmap(Context context, Bitmap bitmap) {
        return isQRCode(context, bitmap);
    }
}
