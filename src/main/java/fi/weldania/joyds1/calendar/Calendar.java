package fi.weldania.joyds1.calendar;

/**
 * The base of every calendar. A date is a julian day number (the day whose noon has that JD) and
 * the fields that it gives. Each calendar converts between the two; what is common is written
 * here.
 */
public abstract class Calendar {
    /**
     * The fields below are derived from julianDayNumber by setFields. MayanCalendar leaves them
     * all at 0.
     */
    protected int julianDayNumber;
    protected int cycle;
    protected int year;
    protected int month;
    protected int day;
    protected boolean leapMonth;

    /**
     * Sets cycle, year, month, day and leapMonth from the given julian day number.
     */
    protected abstract void setFields(int julianDayNumber);

    /**
     * The julian day number of the given fields. Only ChineseCalendar counts cycles.
     */
    protected abstract int toJulianDayNumber(int cycle, int year, int month, int day, boolean leapMonth);

    /**
     * The julian day number of the first day of the year, by default month 1 day 1.
     */
    protected int getFirstDayOfYear(int cycle, int year) {
        return toJulianDayNumber(cycle, year, 1, 1, false);
    }

    public int getJulianDayNumber() {
        return julianDayNumber;
    }

    public int getCycle() {
        return cycle;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }

    /**
     * @return 1 on the first day of the year
     */
    public int getDayOfYear() {
        // Uses the calendar's current cycle, so the first day of the year counts as 1.
        return julianDayNumber - getFirstDayOfYear(cycle, year) + 1;
    }

    /**
     * @return the number of days in the given year of the current cycle
     */
    public int getLengthOfYear(int year) {
        // Year + 1 may be 61 in ChineseCalendar. Its arithmetic still lands on year 1 of the next
        // cycle.
        return getFirstDayOfYear(cycle, year + 1) - getFirstDayOfYear(cycle, year);
    }

    public void set(int julianDayNumber) {
        // Stored here rather than in setFields, because MayanCalendar's setFields does nothing and
        // its getters read this field.
        this.julianDayNumber = julianDayNumber;
        setFields(julianDayNumber);
    }

    /**
     * Uses the current cycle. A dayOfYear past either end is not checked and spills into the
     * neighbouring year.
     */
    public void set(int year, int dayOfYear) {
        set(getFirstDayOfYear(cycle, year) + dayOfYear - 1);
    }

    public void set(int year, int month, int day, boolean leapMonth) {
        set(cycle, year, month, day, leapMonth);
    }

    public void set(int cycle, int year, int month, int day, boolean leapMonth) {
        set(toJulianDayNumber(cycle, year, month, day, leapMonth));
    }

    /**
     * Moves to the same day as the other calendar.
     */
    public void set(Calendar other) {
        set(other.getJulianDayNumber());
    }

    public void addDays(int days) {
        set(julianDayNumber + days);
    }

    /**
     * A date exists when its julian day number gives the same fields back. The calendar's own
     * date stays as it was.
     */
    public boolean isDate(int year, int month, int day, boolean leapMonth) {
        // Restored in finally, so even a thrown check leaves the date as it was. Only
        // IllegalArgumentException counts as "no such date". UnsupportedOperationException from
        // MayanCalendar passes through.
        int saved = julianDayNumber;
        try {
            set(year, month, day, leapMonth);
            // A date that does not exist rolls over and reads back differently. For example,
            // Egyptian 161-13-6 reads back as 162-1-1.
            return this.year == year && this.month == month && this.day == day && this.leapMonth == leapMonth;
        } catch (IllegalArgumentException e) {
            return false;
        } finally {
            set(saved);
        }
    }

    @Override
    public String toString() {
        // Has no cycle; ChineseCalendar prepends it.
        return year + "-" + month + "-" + day;
    }
}
