package fi.weldania.joyds1.calendar;

/**
 * The ancient Egyptian civil calendar: 12 months of 30 days, then month 13 of 5 days. Every year
 * has 365 days.
 */
public class EgyptianCalendar extends Calendar {
    /**
     * 1 Thoth of year 1 of the Nabonassar era, 26 February 747 BCE Julian.
     */
    public static final int FIRST_JULIAN_DAY = 1448638;

    public EgyptianCalendar(int julianDayNumber) {
        set(julianDayNumber);
    }

    protected void setFields(int julianDayNumber) {
        int days = julianDayNumber - FIRST_JULIAN_DAY;
        // floorDiv and floorMod keep month and day in range for days before the epoch. For
        // example, 1507232 is 58594 days after it: 160 years and 194 days, giving 161-7-15.
        year = Math.floorDiv(days, 365) + 1;
        days = Math.floorMod(days, 365);
        month = days / 30 + 1;
        day = days % 30 + 1;
    }

    protected int toJulianDayNumber(int cycle, int year, int month, int day, boolean leapMonth) {
        // There is no range check, so month 13 day 6 is the next year's 1-1.
        return FIRST_JULIAN_DAY + 365 * (year - 1) + 30 * (month - 1) + day - 1;
    }
}
