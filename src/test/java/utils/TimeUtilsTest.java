/*
 * Checks TimeUtils on yyyy-MM-dd HH:mm:ss text: parsing, spans in minutes, mm:ss recording lengths
 * and friendly labels. Relative times come from ago, measured against the current clock.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lf.tempcore.tempModule.tempUtils.ConstUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtilsTest {

    /**
     * Formats the moment that lies millis before now, in the default time zone and in the format
     * the tests pass in.
     */
    private static String ago(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void serverTimesAndSpans() {
        String t = "2024-03-15 10:00:00";
        assertEquals(t, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(TimeUtils.string2Millis(t))));
        // Unreadable text counts as the epoch.
        assertEquals(0, TimeUtils.string2Millis("yesterday"));
        assertEquals(0, TimeUtils.string2Millis(null));
        // The chat shows a date header only 5 minutes or more after the previous message.
        assertEquals(3, TimeUtils.getTimeSpan("2024-03-15 10:03:59", t, ConstUtils.TimeUnit.MIN));
        assertEquals(7, TimeUtils.getTimeSpan(t, "2024-03-15 10:07:00", ConstUtils.TimeUnit.MIN));
        // Recording length.
        assertEquals("00:00", TimeUtils.long2String(0));
        // 65999 ms is 65 whole seconds, shown as 01:05.
        assertEquals("01:05", TimeUtils.long2String(65999));
        assertTrue(TimeUtils.getNowTimeString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void friendlyChatTimes() {
        assertEquals("刚刚", TimeUtils.getFriendlyTimeSpanByNow(TimeUtils.getNowTimeString()));
        // The extra half second keeps the age from falling under five minutes.
        assertEquals("5分钟前", TimeUtils.getFriendlyTimeSpanByNow(ago(5 * 60 * 1000L + 500)));
        String old = "2001-02-03 04:05:06";
        assertEquals("2001-02-03", TimeUtils.getFriendlyTimeSpanByNow(old));
        assertEquals("2001-02-03 04:05:06", TimeUtils.getFriendlyTimeSpanByNowToTime(old, "yyyy-MM-dd HH:mm:ss"));
        // Two days back, the label is the date alone.
        String twoDaysAgo = ago(2 * 24 * 3600 * 1000L).substring(0, 10);
        assertEquals(twoDaysAgo, TimeUtils.getFriendlyTimeSpanByNow(ago(2 * 24 * 3600 * 1000L)));
    }
}
