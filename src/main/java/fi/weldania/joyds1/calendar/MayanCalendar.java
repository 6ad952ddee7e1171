package fi.weldania.joyds1.calendar;

/**
 * The Mayan long count with the haab and tzolkin dates of the same day. Day zero, 0.0.0.0.0, is 4
 * Ahau 8 Cumku; the correlation is its julian day number. A Mayan date has no year, month or day.
 */
public class MayanCalendar extends Calendar {
    private final int correlation;

    public MayanCalendar(int baktun, int katun, int tun, int uinal, int kin, int correlation) {
        // set needs no fields from here, but every getter offsets by correlation.
        this.correlation = correlation;
        set(correlation + 144000 * baktun + 7200 * katun + 360 * tun + 20 * uinal + kin);
    }

    /**
     * year, month and day stay 0. set keeps julianDayNumber.
     */
    protected void setFields(int julianDayNumber) {
    }

    protected int toJulianDayNumber(int cycle, int year, int month, int day, boolean leapMonth) {
        // getDayOfYear, getLengthOfYear, set by fields and isDate therefore throw this.
        throw new UnsupportedOperationException("A Mayan date has no year, month or day.");
    }

    /**
     * @return baktun.katun.tun.uinal.kin
     */
    public String getLongCount() {
        int n = julianDayNumber - correlation;
        // Parts are in range only for n >= 0. Baktun has no modulo, so 1872000 days gives
        // 13.0.0.0.0.
        return n / 144000 + "." + n / 7200 % 20 + "." + n / 360 % 20 + "." + n / 20 % 18 + "." + n % 20;
    }

    /**
     * @return the day of the haab month, 0-19
     */
    public int getHaabDay() {
        // 348 = 17 * 20 + 8, putting day 0 on 8 Cumku.
        return Math.floorMod(julianDayNumber - correlation + 348, 365) % 20;
    }

    /**
     * @return the haab month, 1-19
     */
    public int getHaabMonth() {
        // Month 19 has only days 360 to 364 of the 365.
        return Math.floorMod(julianDayNumber - correlation + 348, 365) / 20 + 1;
    }

    /**
     * @return the tzolkin number, 1-13
     */
    public int getTzolkinNumber() {
        // + 3 puts day 0 on number 4.
        return Math.floorMod(julianDayNumber - correlation + 3, 13) + 1;
    }

    /**
     * @return the tzolkin name, 1-20
     */
    public int getTzolkinName() {
        // + 19 puts day 0 on name 20, Ahau.
        return Math.floorMod(julianDayNumber - correlation + 19, 20) + 1;
    }
}
