/*
 * Runs shared calendar checks on the Egyptian and Hindu lunar calendars, each with two instances
 * that start at that calendar's first Julian day and are passed through the checks in order.
 */
package fi.weldania.joyds1.calendar.test;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.EgyptianCalendar;
import fi.weldania.joyds1.calendar.HinduLunarCalendar;
import org.junit.jupiter.api.Test;

/**
 * The drivers' own checks on shorter runs. A failure ends the test run with status 1.
 */
class TestCalendarTest {

    @Test
    void egyptianCalendar() {
        Calendar a = new EgyptianCalendar(EgyptianCalendar.FIRST_JULIAN_DAY);
        Calendar b = new EgyptianCalendar(EgyptianCalendar.FIRST_JULIAN_DAY);
        // 36525 days equals 100 years of 365.25 days, which matches the 100 passed to test2.
        TestCalendar.test1(a, b, 36525);
        TestCalendar.test2(a, b, 100, 1);
        // Only b is reused here; test3 gets a new calendar built from its own day.
        TestCalendar.test3(new EgyptianCalendar(1507232), b);
    }

    @Test
    void hinduLunarCalendarFor100Years() {
        Calendar a = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
        Calendar b = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
        TestCalendar.test1(a, b, 36525);
        // The last argument is 0 here but 1 in the Egyptian run, and test3 is not called.
        TestCalendar.test2(a, b, 100, 0);
    }
}
