/*
 * Hands parsing to Gson's ISO8601Utils, starting at pos; unreadable text makes it throw
 * ParseException.
 */
package app.util.convert;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Reads an ISO 8601 date ("2020-01-31", "2020-01-31T10:20:30Z", "2020-01-31T10:20:30.123+08:00").
 */
public class DateParser {

    public static Date parse(String date, ParsePosition pos) throws ParseException {
        return ISO8601Utils.parse(date, pos);
    }
}
