/*
 * Turns strings into byte arrays and Dates, decoding Base64 for bytes. For dates it tries a
 * "/Date(n)/" millisecond form first, then a bare integer, then DateParser. Failures in the last
 * two steps are rethrown as RealmException.
 */
package app.util.convert;

import android.util.Base64;

import io.realm.exceptions.RealmException;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public class StringConverter {
    public static byte[] stringToBytes(String value) {
        // A null or empty input yields an empty array, not null.
        if ((value == null) || (value.length() == 0)) {
            return new byte[0];
        } else {
            return Base64.decode(value, Base64.DEFAULT);
        }
    }

    // Matches dates of the form "/Date(1234567890)/", optionally with a time zone offset
    public static Pattern msDatePattern = Pattern.compile("/Date\\((\\d*)(?:[+-]\\d*)?\\)/");
    public static Pattern numberPattern =  Pattern.compile("-?\\d+");
    /**
     * Shared by every stringToDate call, so it is reset before each use.
     */
    public static ParsePosition parsePosition =  new ParsePosition(0);

    @Nullable
    public static Date stringToDate(String value) {
        if ((value == null) || (value.length() == 0)) {
            return null;
        } else {
            Matcher matcher = msDatePattern.matcher(value);
            // Uses find, not matches, so the form may sit inside longer text. For
            // "/Date(1500+0800)/", group 1 is "1500", which gives Date(1500), and the offset is
            // dropped.
            if(matcher.find()) {
                value = matcher.group(1);
                return new Date(Long.parseLong(value));
            }

            Matcher matcher2 = numberPattern.matcher(value);
            if (matcher2.matches()) {
                try {
                    return new Date(Long.parseLong(value));
                } catch (NumberFormatException e) {
                    throw new RealmException(e.getMessage(), e);
                }
            }

            try {
                parsePosition.setIndex(0);
                return DateParser.parse(value, parsePosition);
            } catch (ParseException e) {
                throw new RealmException(e.getMessage(), e);
            }
        }
    }
}
