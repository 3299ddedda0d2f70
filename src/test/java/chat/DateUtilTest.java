/*
 * Plain JVM checks of DateUtil. They cover the day count of the month before a given one, wrapping
 * from January to the previous year's December. They also cover parsing of "MM.dd HH:mm" texts,
 * which gives null for missing, empty or unreadable input.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class DateUtilTest {

    @Test
    public void previousMonthWrapsToDecember() {
        assertEquals(31, DateUtil.getPrevMonthDaysNum(2024, 1));
        // For March, the previous month is February: 29 days in leap year 2024 and 28 in 2023.
        assertEquals(29, DateUtil.getPrevMonthDaysNum(2024, 3));
        assertEquals(28, DateUtil.getPrevMonthDaysNum(2023, 3));
    }

    @Test
    public void monthDayTimeParsing() {
        assertNull(DateUtil.parseMonthDayTime(null));
        assertNull(DateUtil.parseMonthDayTime(""));
        assertNull(DateUtil.parseMonthDayTime("not a date"));
        Date d = DateUtil.parseMonthDayTime("03.15 08:30");
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(15, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
    }
}
