package fi.weldania.joyds1.calendar;

/**
 * The old Hindu lunisolar calendar of mean motions, in years of the Kali Yuga. A month begins at a
 * mean new moon; a leap month has the number of the month that follows it. The day is the lunar day
 * (tithi) in force at sunrise, a quarter day after midnight, so a day number is sometimes skipped.
 * <p>
 * In a mahayuga of DAYS civil days there are 4320000 solar years, SOLAR_MONTHS solar months and
 * LUNAR_MONTHS lunar months of 30 lunar days each. Every boundary is decided exactly in long
 * integers.
 */
public class HinduLunarCalendar extends Calendar {
    /**
     * Year 0, month 1, day 1: 18 February 3102 BCE, Julian.
     */
    public static final int FIRST_JULIAN_DAY = 588466;
    private static final long DAYS = 1577917500L;
    private static final long SOLAR_MONTHS = 12 * 4320000L;
    /**
     * There are 1593336 more lunar months than solar months per mahayuga; these are the leap
     * months.
     */
    private static final long LUNAR_MONTHS = 53433336L;

    /**
     * Today.
     */
    public HinduLunarCalendar() {
        // 86400000 ms per day. 2440588 is the julian day number of 1970-01-01, so this is today's
        // UTC date.
        this((int) (System.currentTimeMillis() / 86400000L) + 2440588);
    }

    public HinduLunarCalendar(int julianDayNumber) {
        set(julianDayNumber);
    }

    public HinduLunarCalendar(int year, int dayOfYear) {
        set(year, dayOfYear);
    }

    public HinduLunarCalendar(int year, int month, int day, boolean leapMonth) {
        set(year, month, day, leapMonth);
    }

    protected void setFields(int julianDayNumber) {
        // Sunrise in quarter days since the epoch, and the new moon that began its month.
        long sunrise = 4L * (julianDayNumber - FIRST_JULIAN_DAY) + 1;
        // Completed lunations by sunrise, rounded down. The products stay far below the long
        // range.
        long lunation = Math.floorDiv(sunrise * LUNAR_MONTHS, 4 * DAYS);
        // The new moon in solar months is solar / LUNAR_MONTHS.
        long solar = lunation * SOLAR_MONTHS;
        long fraction = Math.floorMod(solar, LUNAR_MONTHS);
        // No solar month begins before the next new moon.
        leapMonth = fraction > 0 && fraction <= LUNAR_MONTHS - SOLAR_MONTHS;
        // Ceiling of solar / LUNAR_MONTHS, the next solar month boundary. A leap month therefore
        // takes the number of the month after it.
        month = Math.floorMod(-Math.floorDiv(-solar, LUNAR_MONTHS), 12) + 1;
        // Ceiling of (solar + LUNAR_MONTHS) / (12 LUNAR_MONTHS), minus 1.
        year = (int) -Math.floorDiv(-solar - LUNAR_MONTHS, 12 * LUNAR_MONTHS) - 1;
        // The lunar day in force at sunrise, counted within its month as 1 to 30.
        day = Math.floorMod(Math.floorDiv(sunrise * 30 * LUNAR_MONTHS, 4 * DAYS), 30) + 1;
    }

    protected int toJulianDayNumber(int cycle, int year, int month, int day, boolean leapMonth) {
        // A skipped day number falls to the next sunrise, whose fields differ, and isDate detects
        // that.
        return getSunrise(30 * getLunation(year, month, leapMonth) + day - 1);
    }

    protected int getFirstDayOfYear(int cycle, int year) {
        return getSunrise(30 * getFirstLunation(year));
    }

    /**
     * @throws IllegalArgumentException if the year has no such month
     */
    public int getFirstDayOfMonth(int year, int month, boolean leapMonth) {
        return new HinduLunarCalendar(getStartOfMonth(year, month, leapMonth, 0)).getDay();
    }

    /**
     * @throws IllegalArgumentException if the year has no such month
     */
    public int getLastDayOfMonth(int year, int month, boolean leapMonth) {
        return new HinduLunarCalendar(getStartOfMonth(year, month, leapMonth, 1) - 1).getDay();
    }

    /**
     * @throws IllegalArgumentException if the year has no such month
     */
    public int getLengthOfMonth(int year, int month, boolean leapMonth) {
        return getStartOfMonth(year, month, leapMonth, 1) - getStartOfMonth(year, month, leapMonth, 0);
    }

    /**
     * The julian day number of the first day of the month (after 0) or of the month that follows it
     * (after 1).
     */
    private static int getStartOfMonth(int year, int month, boolean leapMonth, int after) {
        long lunation = getLunation(year, month, leapMonth);
        // Converts back to check the month exists. An absent leap month reads as a different
        // month.
        HinduLunarCalendar first = new HinduLunarCalendar(getSunrise(30 * lunation));
        if (first.year != year || first.month != month || first.leapMonth != leapMonth) {
            throw new IllegalArgumentException("Year " + year + " has no month " + month + (leapMonth ? " (leap)" : ""));
        }
        // after is 0 or 1: this month or the next.
        return getSunrise(30 * (lunation + after));
    }

    /**
     * The year's first new moon: the first one after the sun enters Mina, (12 year - 1) solar
     * months from the epoch.
     */
    private static long getFirstLunation(int year) {
        // The + 1 picks the first new moon strictly after the boundary. For example, year 0 gives
        // -1, before the epoch.
        return Math.floorDiv((12L * year - 1) * LUNAR_MONTHS, SOLAR_MONTHS) + 1;
    }

    /**
     * The new moon that begins the month. The year's leap month, if any, comes before month
     * ceiling((first new moon - mina) / (solar month - lunar month)).
     */
    private static long getLunation(int year, int month, boolean leapMonth) {
        long first = getFirstLunation(year);
        // Ceiling form of the Javadoc formula. Year 0 gives 1, so month 1 is its leap month. A
        // value above 12 means no leap month, and getStartOfMonth rejects it.
        long leap = -Math.floorDiv((12L * year - 1) * LUNAR_MONTHS - first * SOLAR_MONTHS, LUNAR_MONTHS - SOLAR_MONTHS);
        // Months from the leap month onward move one lunation later. The leap month takes the
        // lunation just before its number.
        return first + (!leapMonth && leap <= month ? month : month - 1);
    }

    /**
     * The julian day number of the first sunrise at or after the lunar day begins.
     */
    private static int getSunrise(long lunarDay) {
        // Ceiling of (lunar day start - 1/4): the first day whose sunrise, a quarter day after
        // midnight, is not earlier.
        return FIRST_JULIAN_DAY - (int) Math.floorDiv(30 * LUNAR_MONTHS - 4 * lunarDay * DAYS, 120 * LUNAR_MONTHS);
    }
}
