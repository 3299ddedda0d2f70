package utils;

import com.lf.tempcore.tempModule.tempUtils.ConstUtils.TimeUnit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss", local time) and as the chat shows
 * them. A text that cannot be read counts as the epoch (0 ms).
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long SEC = 1000L;
    private static final long MIN = 60 * SEC;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowTimeString() {
        return getNowTimeString(DEFAULT_PATTERN);
    }

    public static String getNowTimeString(String pattern) {
        return millis2String(getNowTimeMills(), pattern);
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    public static Date string2Date(String time) {
        return new Date(string2Millis(time));
    }

    /** A recording length as minutes and seconds: 65000 ms gives "01:05". */
    public static String long2String(long millis) {
        long seconds = millis / SEC;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The distance between two times in the given unit (whole units, never negative). */
    public static long getTimeSpan(String time0, String time1, TimeUnit unit) {
        return Math.abs(string2Millis(time0) - string2Millis(time1)) / unitMillis(unit);
    }

    /** Now plus n units, written with pattern. */
    public static String getNextDayByNow(long n, TimeUnit unit, String pattern) {
        return millis2String(getNowTimeMills() + n * unitMillis(unit), pattern);
    }

    /**
     * How long ago a time was, as the chat shows it: "刚刚" under a second, "N秒前" under a minute,
     * "N分钟前" under an hour, "今天HH:mm" and "昨天HH:mm", else the date "yyyy-MM-dd". A time in
     * the future is shown whole.
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        return friendly(string2Millis(time), "yyyy-MM-dd");
    }

    /** Like getFriendlyTimeSpanByNow, but a time before yesterday is written with pattern. */
    public static String getFriendlyTimeSpanByNowToTime(String time, String pattern) {
        return friendly(string2Millis(time), pattern);
    }

    private static String friendly(long millis, String olderPattern) {
        long now = getNowTimeMills();
        long span = now - millis;
        if (span < 0) {
            return millis2String(millis, DEFAULT_PATTERN);
        }
        if (span < SEC) {
            return "刚刚";
        } else if (span < MIN) {
            return String.format(Locale.getDefault(), "%d秒前", span / SEC);
        } else if (span < HOUR) {
            return String.format(Locale.getDefault(), "%d分钟前", span / MIN);
        }
        long todayStart = getTodayStart(now);
        if (millis >= todayStart) {
            return "今天" + millis2String(millis, "HH:mm");
        } else if (millis >= todayStart - DAY) {
            return "昨天" + millis2String(millis, "HH:mm");
        }
        return millis2String(millis, olderPattern);
    }

    private static long getTodayStart(long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long string2Millis(String time, String pattern) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long unitMillis(TimeUnit unit) {
        switch (unit) {
            case MSEC:
                return 1;
            case SEC:
                return SEC;
            case MIN:
                return MIN;
            case HOUR:
                return HOUR;
            case DAY:
                return DAY;
            case MONTH:
            default:
                return 30 * DAY;
        }
    }
}
