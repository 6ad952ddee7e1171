/*
 * Walks day by day from ChineseCalendar.FIRST_JULIAN_DAY, keeping a Gregorian and a Chinese
 * calendar on the same Julian day number. For each day it prints both dates, the actual day number
 * and a 35-day window placed around a linear estimate made from the Chinese fields. The last two
 * columns show how far the actual number lies from each edge of the window. The walk stops once
 * the Chinese cycle reaches 84.
 */
package fi.weldania.joyds1.calendar.test.chinese;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.ChineseCalendar;
import fi.weldania.joyds1.calendar.GregorianCalendar;

class ChineseCalendarDriftCheck {

    public ChineseCalendarDriftCheck() {
        int jdn = ChineseCalendar.FIRST_JULIAN_DAY;
        Calendar a = new GregorianCalendar(jdn);
        Calendar b = new ChineseCalendar(a.getJulianDayNumber());

        while (b.getCycle() < 84) {
            int windowStart;
            int windowEnd;
            int windowLength = 35;

            // The window starts half of windowLength (17 days) before the estimate and is clamped so
            // it never starts before FIRST_JULIAN_DAY.
            windowStart = Math.max(ChineseCalendar.FIRST_JULIAN_DAY, estimateDayNumber(b) - windowLength / 2);
            // With windowLength 35, an estimate of 1000 gives a window from 983 to 1018.
            windowEnd = windowStart + windowLength;

            System.out.println(a.toString() + " " + describe(b) + " " + b.getJulianDayNumber() + " " + windowStart + " " + b.getJulianDayNumber() + " " + windowEnd + " " + (b.getJulianDayNumber() - windowStart) + " " + (windowEnd - b.getJulianDayNumber()));
            a.addDays(1);
            // The Chinese calendar is reset from the Gregorian day number after each step, so the
            // two always show the same day.
            b.set(a.getJulianDayNumber());
            jdn++;
        }
    }

    // linear estimate of the julian day number from the chinese date fields
    private static final int estimateDayNumber(Calendar c) {
        // The cycle coefficient is about 60 × 365.24 days. Math.rint rounds to the nearest
        // integer, so all-zero fields give 735642.
        return (int) Math.rint(735641.557486 + 21914.529254 * c.getCycle() + 365.238216 * c.getYear() + 30.641213 * c.getMonth() + 0.998199 * c.getDay());
    }

    public static void main(String[] args) {
        ChineseCalendarDriftCheck chineseCalendarDriftCheck = new ChineseCalendarDriftCheck();
    }

    private static String describe(Calendar c) {
        return c.getCycle() + " " + c.getYear() + " " + c.getMonth() + " " + c.getDay() + " " + c.isLeapMonth();
    }
}
