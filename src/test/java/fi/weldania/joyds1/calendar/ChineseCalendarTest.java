/*
 * Checks ChineseCalendar both ways at known new years and at a leap month, along with year length
 * and the epoch. An 800-day walk then rebuilds each date from its cycle, year, month, day and leap
 * flag.
 */
package fi.weldania.joyds1.calendar;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ChineseCalendarTest {

    @Test
    void dates() {
        Calendar calendar = new ChineseCalendar(2460351);
        // (2024 + 2637) / 60 + 1 = 78 and 4661 % 60 + 1 = 42.
        assertEquals("78-42-1-1", calendar.toString());
        calendar.set(2460026);
        assertEquals("78-41-2-1", calendar.toString());
        assertTrue(calendar.isLeapMonth());
        calendar.set(78, 41, 2, 1, true);
        assertEquals(2460026, calendar.getJulianDayNumber());
        // Leap month 2 makes year 41 thirteen months long.
        assertEquals(384, calendar.getLengthOfYear(41));
        calendar.set(78, 2, 1, 1, false);
        assertEquals("1984-2-2", new GregorianCalendar(calendar).toString());
        calendar.set(ChineseCalendar.FIRST_JULIAN_DAY);
        assertEquals("1-1-1-1", calendar.toString());
        assertFalse(calendar.isLeapMonth());
    }

    @Test
    void everyDayFromItsFields() {
        // From a leap month 11 across two new years, as ChineseCalendarWalk does.
        Calendar a = new ChineseCalendar(new GregorianCalendar(2033, 12, 1).getJulianDayNumber());
        Calendar b = new ChineseCalendar(a.getJulianDayNumber());
        // The walk crosses two new years, so a and b reload their months at different times.
        for (int day = 0; day < 800; day++) {
            b.set(a.getCycle(), a.getYear(), a.getMonth(), a.getDay(), a.isLeapMonth());
            assertEquals(a.getJulianDayNumber(), b.getJulianDayNumber());
            assertEquals(a.getDayOfYear(), b.getDayOfYear());
            a.addDays(1);
        }
        assertEquals("78-54-1-13", a.toString());
    }
}
