/*
 * Unit checks of the shared Calendar logic through the Gregorian, Egyptian and Mayan calendars.
 * They cover conversions at fixed julian day numbers, year lengths, pattern formatting, isDate
 * keeping the date, and Mayan day counts under four correlations.
 */
package fi.weldania.joyds1.calendar;

import static org.junit.jupiter.api.Assertions.*;

import fi.weldania.joyds1.calendar.format.SimpleDateFormat;
import org.junit.jupiter.api.Test;

class CalendarTest {

    @Test
    void gregorianAndEgyptianDates() {
        Calendar gregorian = new GregorianCalendar(2451545);
        assertEquals("2000-1-1", gregorian.toString());
        assertEquals(1, gregorian.getDayOfYear());
        // The length is the difference of two first days. 1900 is a century year and not leap,
        // while 2000 is divisible by 400.
        assertEquals(365, gregorian.getLengthOfYear(1900));
        assertEquals(366, gregorian.getLengthOfYear(2000));
        assertEquals("2000-01-01 001 2451545 false", new SimpleDateFormat("yyyy-MM-dd DDD J L").format(gregorian));
        // Astronomical year -586 is 587 BCE.
        assertEquals("-586-7-24", new GregorianCalendar(1507232).toString());
        Calendar egyptian = new EgyptianCalendar(1507232);
        assertEquals("161-7-15", egyptian.toString());
    }

    @Test
    void isDateKeepsTheDate() {
        Calendar egyptian = new EgyptianCalendar(1507232);
        assertTrue(egyptian.isDate(161, 13, 5, false));
        // Month 13 has only 5 days, so day 6 converts to 162-1-1 and the fields differ.
        assertFalse(egyptian.isDate(161, 13, 6, false));
        // Egyptian setFields never sets leapMonth, so it stays false.
        assertFalse(egyptian.isDate(161, 7, 15, true));
        assertEquals(1507232, egyptian.getJulianDayNumber());
    }

    @Test
    void mayanDates() {
        SimpleDateFormat format = new SimpleDateFormat("A h HHH(HH) z ZZZ(ZZ)");
        MayanCalendar[] calendars = {new MayanCalendar(0, 0, 0, 0, 0, 584285), new MayanCalendar(0, 0, 0, 0, 0, 489384), new MayanCalendar(0, 0, 0, 0, 0, 584283), new MayanCalendar(0, 0, 0, 0, 0, 578585)};
        for (MayanCalendar calendar : calendars) {
            assertEquals("0.0.0.0.0 8 Cumku(18) 4 Ahau(20)", format.format(calendar));
            // 1872000 days is 13 baktuns of 144000 and 7200 tzolkin rounds of 260, so 4 Ahau
            // returns. The haab moves 280 days, from position 348 to 263, which is 3 Kankin.
            calendar.addDays(1872000);
            assertEquals("13.0.0.0.0 3 Kankin(14) 4 Ahau(20)", format.format(calendar));
        }
        assertEquals(2456283, calendars[2].getJulianDayNumber());
        calendars[2].set(1507232);
        assertEquals("6.8.3.13.9 12 Zac 5 Muluc", new SimpleDateFormat("A h HHH z ZZZ").format(calendars[2]));
        // getDayOfYear reaches toJulianDayNumber, which throws for a Mayan date.
        assertThrows(UnsupportedOperationException.class, () -> calendars[2].getDayOfYear());
    }
}
