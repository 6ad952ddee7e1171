package fi.weldania.joyds1.calendar;

import fi.weldania.joyds1.calendar.chinese.LunarYear;

/**
 * The Chinese lunisolar calendar, its months computed from the Moon and Sun by LunarYear. A year
 * runs from its month 1 to the next month 1 and is counted in cycles of 60 years from the new year
 * of 2638 BCE.
 */
public class ChineseCalendar extends Calendar {
    /**
     * Cycle 1, year 1, month 1, day 1.
     */
    public static final int FIRST_JULIAN_DAY = 757942;
    // One instance is reused, since each lunarYear call overwrites every field.
    private final LunarYear lunarYear = new LunarYear();
    // The Gregorian year in which the current Chinese year begins, the first days of its months
    // and their labels (n + 0.5 is the leap month after month n). starts[length] is the next new
    // year.
    private int gregorianYear;
    private int length;
    /**
     * Months of one year plus the end bound. add does no bounds check of its own.
     */
    private final int[] starts = new int[15];
    private final double[] labels = new double[15];

    public ChineseCalendar(int julianDayNumber) {
        set(julianDayNumber);
    }

    protected void setFields(int julianDayNumber) {
        // Reloads only outside the cached year. length is 0 before the first load.
        if (length == 0 || julianDayNumber < starts[0] || julianDayNumber >= starts[length]) {
            int year = new GregorianCalendar(julianDayNumber).getYear();
            load(year);
            // A day before this Chinese new year belongs to the year that began in the previous
            // Gregorian year.
            if (julianDayNumber < starts[0]) {
                load(year - 1);
            }
        }
        // starts is ascending, so the last start at or before the day is its month.
        int i = length - 1;
        while (starts[i] > julianDayNumber) {
            i--;
        }
        // Assumes gregorianYear + 2637 >= 0. For example, 2023 gives 4660, which is cycle 78, year
        // 41.
        cycle = (gregorianYear + 2637) / 60 + 1;
        year = (gregorianYear + 2637) % 60 + 1;
        month = (int) labels[i];
        // A label of n + 0.5 truncates to n and marks the leap month.
        leapMonth = labels[i] != month;
        day = julianDayNumber - starts[i] + 1;
    }

    protected int toJulianDayNumber(int cycle, int year, int month, int day, boolean leapMonth) {
        // The inverse of the cycle and year formula above. It is a no-op when that year is already
        // loaded.
        load((cycle - 1) * 60 + year - 1 - 2637);
        for (int i = 0; i < length; i++) {
            // The exact double comparison holds because labels are only n or n + 0.5.
            if (labels[i] == (leapMonth ? month + 0.5 : month)) {
                return starts[i] + day - 1;
            }
        }
        // isDate relies on this exception to report a missing month.
        throw new IllegalArgumentException("Year " + cycle + "-" + year + " has no month " + month + (leapMonth ? " (leap)" : ""));
    }

    /**
     * Keeps the months of the Chinese year that begins in the given Gregorian year: from month 1
     * of that year to month 1 of the next.
     */
    private void load(int gregorianYear) {
        if (length > 0 && this.gregorianYear == gregorianYear) {
            return;
        }
        this.gregorianYear = gregorianYear;
        length = 0;
        lunarYear.lunarYear(gregorianYear);
        add(lunarYear.vmonth.indexOf(1.0), lunarYear.vmonth.size());
        lunarYear.lunarYear(gregorianYear + 1);
        // Appends the next year's list up to and including its month 1.
        add(0, lunarYear.vmonth.indexOf(1.0) + 1);
        // Drops that month 1 from the count so it stays only as the end bound starts[length].
        length--;
    }

    private void add(int from, int to) {
        for (int i = from; i < to; i++) {
            starts[length] = lunarYear.vmoons.get(i).intValue();
            labels[length] = lunarYear.vmonth.get(i);
            length++;
        }
    }

    @Override
    public String toString() {
        return cycle + "-" + super.toString();
    }
}
