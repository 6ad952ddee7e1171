/*
 * Converts between julian day numbers and proleptic Gregorian dates. Other calendars and the tests
 * use it as a shared reference.
 */
package fi.weldania.joyds1.calendar;

import fi.weldania.joyds1.calendar.chinese.Novas;

/**
 * The proleptic Gregorian calendar with astronomical years: year 0 is 1 BCE.
 */
public class GregorianCalendar extends Calendar {

    public GregorianCalendar(int julianDayNumber) {
        set(julianDayNumber);
    }

    public GregorianCalendar(int year, int month, int day) {
        set(year, month, day, false);
    }

    public GregorianCalendar(Calendar other) {
        set(other);
    }

    /**
     * Integer steps through a year that begins in March. JD 2451545 gives n = 68, i = 99, j = 11,
     * l = 1, which is 2000-1-1.
     */
    protected void setFields(int julianDayNumber) {
        int l = julianDayNumber + 68569;
        int n = 4 * l / 146097;
        l = l - (146097 * n + 3) / 4;
        int i = 4000 * (l + 1) / 1461001;
        l = l - 1461 * i / 4 + 31;
        int j = 80 * l / 2447;
        day = l - 2447 * j / 80;
        l = j / 11;
        month = j + 2 - 12 * l;
        year = 100 * (n - 49) + i + l;
    }

    /**
     * Hour 12.0 is noon, whose JD is the day's number by Calendar's rule. Cycle and leapMonth are
     * ignored.
     */
    protected int toJulianDayNumber(int cycle, int year, int month, int day, boolean leapMonth) {
        return (int) Novas.julian_date(year, month, day, 12.0);
    }
}
