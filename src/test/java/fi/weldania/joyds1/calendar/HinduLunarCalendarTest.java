/*
 * Checks HinduLunarCalendar at the epoch, its skipped lunar days and its missing leap months. Over
 * years 0 to 2000 it also checks that every month starts on day 1 or 2 and ends on day 29 or 30,
 * and that each year has 12 or 13 months.
 */
package fi.weldania.joyds1.calendar;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HinduLunarCalendarTest {

    @Test
    void dates() {
        HinduLunarCalendar calendar = new HinduLunarCalendar(1507232);
        assertEquals("2515-6-11", calendar.toString());
        assertFalse(calendar.isLeapMonth());
        calendar.set(588465);
        assertEquals("0-1-30", calendar.toString());
        assertTrue(calendar.isLeapMonth());
        // Year 0 begins with leap month 1.
        calendar.set(HinduLunarCalendar.FIRST_JULIAN_DAY);
        assertEquals("0-1-1", calendar.toString());
        assertFalse(calendar.isLeapMonth());
        // getFirstLunation(0) is floorDiv(-LUNAR_MONTHS, SOLAR_MONTHS) + 1 = -1. Year 0 therefore
        // starts with the leap month before the epoch, and the epoch falls on day 30 of the year.
        assertEquals(30, calendar.getDayOfYear());
        // 384 days for the 13 months of year 0, and 354 for the 12 months of year 1.
        assertEquals(384, calendar.getLengthOfYear(0));
        assertEquals(354, calendar.getLengthOfYear(1));
    }

    @Test
    void leapMonthAndSkippedDay() {
        HinduLunarCalendar calendar = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
        assertTrue(calendar.isDate(0, 2, 17, false));
        // No sunrise falls in lunar day 18, so that date converts to another one and the fields
        // differ.
        assertFalse(calendar.isDate(0, 2, 18, false));
        assertTrue(calendar.isDate(0, 2, 19, false));
        assertEquals(2, calendar.getFirstDayOfMonth(2, 2, false));
        assertTrue(calendar.isDate(2, 10, 1, true));
        assertFalse(calendar.isDate(1, 10, 1, true));
        // getStartOfMonth throws when the first sunrise of the computed lunation lies in a
        // different month.
        assertThrows(IllegalArgumentException.class, () -> calendar.getFirstDayOfMonth(1, 10, true));
        assertEquals(HinduLunarCalendar.FIRST_JULIAN_DAY, calendar.getJulianDayNumber());
    }

    @Test
    void monthsBeginOnDay1Or2AndEndOnDay29Or30() {
        HinduLunarCalendar calendar = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
        for (int year = 0; year <= 2000; year++) {
            int months = 0;
            for (int month = 1; month <= 12; month++) {
                for (boolean leap : new boolean[] {false, true}) {
                    try {
                        assertTrue(calendar.getFirstDayOfMonth(year, month, leap) <= 2);
                        assertTrue(calendar.getLastDayOfMonth(year, month, leap) >= 29);
                        assertTrue(calendar.getLengthOfMonth(year, month, leap) >= 29);
                        months++;
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            // Thrown exceptions mark the months a year lacks, so the successes count 12, or 13
            // with a leap month.
            assertTrue(months == 12 || months == 13);
        }
    }
}
