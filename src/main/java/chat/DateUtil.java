/*
 * Converts dates between string patterns, timestamps and Date objects, reads the current year,
 * month, day, hour and minute, and lays out a month as a Sunday-first grid of day numbers. Shared
 * patterns live in per-thread SimpleDateFormat holders, while several methods build a fresh
 * formatter on every call instead. The parsing helpers return null on null, empty or unparsable
 * input. The string-returning wrappers turn empty input into "" but differ on unparsable input,
 * some returning null and some "". getMonthNumFromDate uses getMonthDaysNum and
 * getPrevMonthDaysNum to fill its grid.
 */
package chat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * tools util
 */
public class DateUtil {

    /**
     * SimpleDateFormat is not thread-safe, so each holder lazily creates one instance per thread
     * on the first get(); every holder uses the default locale and time zone.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> slashDateFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy/MM/dd");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> minuteFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> monthDayTimeFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM.dd HH:mm");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> monthDayFormater = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM.dd");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateFormater6 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateFormater7 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateFormater8 = new ThreadLocal<SimpleDateFormat>() {

        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HHmmss");
        }
    };

    /**
     * 获取上个月的天数
     *
     * @param year  年
     * @param month 月
     * @return 天数
     */
    public static int getPrevMonthDaysNum(int year, int month) {
        // January wraps to December of the previous year, so (2024, 1) asks getMonthDaysNum for
        // (2023, 12) and gets 31.
        if (month == 1) {
            month = 12;
            year -= 1;
        } else {
            month -= 1;
        }
        return getMonthDaysNum(year, month);
    }


    /**
     * 获取月份的周数
     *
     * @param year  年
     * @param month 月
     * @return 周数
     */
    public static int getMonthMaxDay(int year, int month) {
        Calendar c = Calendar.getInstance();
        // 先设为1号，避免当前日期超出目标月份的天数而跳到下个月
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);//Calendar对象默认一月为0,所以month参数需要减1;
        // The number of weeks depends on the default locale's first day of week and minimal days
        // in the first week, so the same month can give different counts under different locales.
        return c.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    /**
     * Parse month day time date.
     *
     * @param dateStr the date str
     * @return the date
     */
    public static Date parseMonthDayTime(String dateStr) {
        // The pattern has no year, so the parsed Date falls in 1970; only its month, day, hour and
        // minute carry meaning.
        if (dateStr == null || dateStr.equals("")) {
            return null;
        }

        try {
            return monthDayTimeFormater.get().parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前日期
     *
     * @return 当前日期
     */
    public static String currentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        return formatter.format(date);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" in the default time zone. Parsing reads from the start, so
     * text after the seconds is ignored; on failure it prints the stack trace and returns null.
     */
    public static Date parseDateTime(String dateStr) {
        if (dateStr == null || dateStr.equals("")) {
            return null;
        }

        try {
            return dateTimeFormater.get().parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatHHmmss(Date date) {
        SimpleDateFormat dateFormat = dateFormater8.get();
        if (dateFormat == null) {
            return "";
        }
        return dateFormat.format(date);
    }

    /**
     * 将 MM.dd HH:mm 格式的时间转换为 MM.dd
     *
     * @param dateStr 例如传入 09.11 16:34 ， 返回09.11
     * @return monthday
     */
    public static String formatMonthday(String dateStr) {
        // Empty input gives "", but unparsable input gives null, because the parse failure arrives
        // here only as a null Date.
        if (dateStr == null || dateStr.equals("")) {
            return "";
        }

        Date date = parseMonthDayTime(dateStr);
        if (date != null) {
            return monthDayFormater.get().format(date);
        }
        return null;
    }

    /**
     * 将时间搓转换成具体时间
     *
     * @param timeStamp 时间搓
     * @return str
     */
    public static String formatSubsidyTime(long timeStamp) {
        // timeStamp is in milliseconds here, unlike formatmmssTime, which multiplies by 1000; the
        // result is wall-clock time in the default zone, e.g. "08:00:00" for 0 in a UTC+8 zone.
        String timeString;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");// 格式化时间

            timeString = sdf.format(new Date(timeStamp)); // 时间戳转换成时间
        } catch (Exception e) {
            timeString = "";
        }
        return timeString;
    }

    /**
     * 将 yyyy-MM-dd 格式的时间转换为 yyyy.MM.dd
     *
     * @param dateStr 时间
     * @return 提醒时间
     */
    public static String formatNoticeDeLine(String dateStr) {
        // Round-trips through a Date with lenient parsing, so out-of-range fields roll over:
        // "2018-13-01" becomes "2019.01.01". Text that fails to parse gives "" after the stack
        // trace is printed.
        if (dateStr == null || dateStr.equals("")) {
            return "";
        }

        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            return sdf.format(date);
        }
        return "";
    }

    /**
     * 原始2018-06-25 16:34:13转换为2018-06-25 16:34
     *
     * @param dateStr 时间str
     * @return 返回2018-06-25 16:34
     */
    public static String formatTimeHour(String dateStr) {
        // For valid input this gives the same result as formatTimeToMinute but uses the shared
        // per-thread formatters; an unparsable string returns null here, while formatTimeToMinute
        // returns "".
        if (dateStr == null || dateStr.equals("")) {
            return "";
        }

        Date date = parseDateTime(dateStr);
        if (date != null) {
            return minuteFormater.get().format(date);
        }
        return null;
    }

    /**
     * 原始时间转换到分钟
     *
     * @param dateStr 2018-06-25 16:34:13
     * @return 2018-06-25 16:34
     */
    public static String formatTimeToMinute(String dateStr) {
        if (dateStr == null || dateStr.equals("")) {
            return "";
        }

        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdf.format(date);
        }
        return "";
    }

    /**
     * 将时间搓转换成具体时间
     *
     * @param timeStamp 时间搓
     * @return str
     */
    public static String formatmmssTime(long timeStamp) {
        // timeStamp is in seconds and is shown as the minutes and seconds of the resulting
        // instant, so 125 gives 02 and 05. Values of an hour or more wrap because the hour is not
        // printed, and a zone offset that is not a whole number of hours shifts the minutes.
        String timeString;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒", Locale.CHINA);// 格式化时间
            timeString = sdf.format(new Date(timeStamp * 1000L)); // 时间戳转换成时间
        } catch (Exception e) {
            timeString = "";
        }
        return timeString;
    }

    /**
     * 将时间搓转换成具体时间
     *
     * @param timeStamp 时间搓
     * @return str
     */
    public static String formatmmssTime2(long timeStamp) {
        // Same conversion as formatmmssTime with a colon pattern, so 125 gives "02:05".
        String timeString;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);// 格式化时间
            timeString = sdf.format(new Date(timeStamp * 1000L)); // 时间戳转换成时间
        } catch (Exception e) {
            timeString = "";
        }
        return timeString;
    }

    /**
     * 日期格式化成20170101
     *
     * @param date 日期
     * @return 日期字符串
     */
    public static String formatyyyyMMdd(Date date) {
        // Compact date with no separators, the same pattern getToday uses.
        SimpleDateFormat dateFormat = dateFormater7.get();
        if (dateFormat == null) {
            return "";
        }
        return dateFormat.format(date);
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * Returns the current hour only when the given year, month (1-based) and day are today,
     * otherwise 0; each comparison reads a fresh Calendar.
     */
    public static int getDayHour(int year, int month, int day) {
        if (year == getYear() && month == getMonth() && day == getDay()) {
            return getHour();
        }
        return 0;
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Works like getDayHour one level down: it returns the current minute when the given hour of
     * today is the current hour, otherwise 0.
     */
    public static int getHourMinutes(int year, int month, int day, int hour) {
        if (year == getYear() && month == getMonth() && day == getDay() && hour == getHour()) {
            return getMinute();
        }
        return 0;
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 获取月份的数字
     *
     * @return the 月
     */
    public static int getMonth() {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December,
        // the numbering the other methods here take.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Gets month day.
     *
     * @param year  the year
     * @param month the month
     * @return the month day
     */
    public static int getMonthDay(int year, int month) {
        // For the current month this returns today's day of month; for any other month it returns
        // 1.
        if (year == getYear() && month == getMonth()) {
            return getDay();
        }
        return 1;
    }

    /**
     * 获取月份的天数
     *
     * @param year  年
     * @param month 月
     * @return 天数
     */
    public static int getMonthDaysNum(int year, int month) {
        // Returns -1 for a negative year or for a month outside 1–12.
        if (year < 0 || month <= 0 || month > 12) {
            return -1;
        }
        int days[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (month != 2) {
            return days[month - 1];
        }
        // Gregorian leap rule: divisible by 4 and not by 100, or divisible by 400, so 2000 gives
        // 29 and 1900 gives 28.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            return 29;
        }
        return 28;
    }

    /**
     * 根据日历的规则，返回给定日期的月历排列方式
     *
     * @param year  年
     * @param month 月
     * @return 月历排列方式
     */
    public static int[][] getMonthNumFromDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        // 设置选定日期值
        c.set(year, month - 1, 1);
        // One row per Sunday-first week the month spans. The seven columns start at Sunday, since
        // DAY_OF_WEEK is 1 for Sunday.
        int daysNum = (c.get(Calendar.DAY_OF_WEEK) - 1 + getMonthDaysNum(year, month) + 6) / 7;
        // 构建排列数组
        int[][] days = new int[daysNum][7];
        // 获取选定日期的星期
        int currW = c.get(Calendar.DAY_OF_WEEK);
        // 获取选定月的天数
        int dayCount = getMonthDaysNum(year, month);
        // 获取前一个月的天数
        int prevMonthDaysNum = getPrevMonthDaysNum(year, month);

        // Example: take a 31-day month whose 1st is a Wednesday (DAY_OF_WEEK 4), after a 30-day
        // month. It has (3 + 31 + 6) / 7 = 5 rows. The first row is 28, 29, 30, 1, 2, 3, 4, the
        // later rows continue to 31, and the one leftover cell becomes 1 of the next month.
        int dayOfMonth = 1, dayOfM = 1;
        for (int i = 0; i < days.length; i++) {
            for (int j = 0; j < days[i].length; j++) {
                if (i == 0 && j < currW - 1) {
                    // Leading cells count up to the previous month's last day: with
                    // prevMonthDaysNum 30 and currW 4, j = 0..2 gives 28, 29, 30.
                    days[i][j] = prevMonthDaysNum - currW + 2 + j;
                } else {
                    if (dayOfMonth <= dayCount) {
                        days[i][j] = dayOfMonth++;
                    } else {
                        // Cells after the month's last day restart from 1 through dayOfM, showing
                        // the following month's first days.
                        days[i][j] = dayOfM++;
                    }
                }
            }
        }
        return days;
    }

    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Format.format(Object) accepts a Number as epoch milliseconds, so the long goes in without
     * being wrapped in a Date.
     */
    public static String simpleFormat(long time) {
        SimpleDateFormat dateFormat = dateTimeFormater.get();
        if (dateFormat == null) {
            return "";
        }
        return dateFormat.format(time);
    }

    public static String stampToDate(String s) {
        String res = null;
        //设置存放时间的格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //将秒级时间戳字符串转换为毫秒
        long stamp = Long.parseLong(s) * 1000;
        Date date = new Date(stamp);
        res = simpleDateFormat.format(date);
        return res;
    }

}
