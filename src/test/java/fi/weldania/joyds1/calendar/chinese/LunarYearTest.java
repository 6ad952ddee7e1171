/*
 * Checks the astronomy beneath ChineseCalendar against fixed moments. It tests one new moon, the
 * solar terms of 2023 and their spacing, and the month starts, labels and leap months that
 * LunarYear gives for several years.
 */
package fi.weldania.joyds1.calendar.chinese;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class LunarYearTest {

    @Test
    void newMoonAndSolarTerms() {
        // The new moon of 2000-01-06 18:14 UT, 8 hours later.
        Vector<Double> moons = MoonPhase.moonPhases(2451545, 2451560, 0);
        assertEquals(1, moons.size());
        assertEquals(2451550.59, moons.get(0), 0.01);
        double[] terms = new double[24];
        // The returned winter solstice precedes the year. terms[23] is the next solstice, about
        // 365.24 days later, and neighbouring terms stay 15.2 ± 0.6 days apart.
        assertEquals(2459935.74, SolarTerm.solarterm(2023, terms), 0.01);
        assertEquals(2460300.98, terms[23], 0.01);
        for (int i = 1; i < 24; i++) {
            assertEquals(15.2, terms[i] - terms[i - 1], 0.6);
        }
    }

    @Test
    void months() {
        LunarYear lunarYear = new LunarYear();
        assertEquals(3.5, lunarYear.lunarYear(2023));
        // vmonth labels and vmoons days run in parallel, so the index of 1.0 gives the day month 1
        // begins.
        assertEquals(2459967.0, lunarYear.vmoons.get(lunarYear.vmonth.indexOf(1.0)));
        assertEquals(2460026.0, lunarYear.vmoons.get(lunarYear.vmonth.indexOf(2.5)));
        assertEquals(2460321.0, lunarYear.nextnew);
        lunarYear.lunarYear(2024);
        assertEquals(2460351.0, lunarYear.vmoons.get(lunarYear.vmonth.indexOf(1.0)));
        assertEquals(7.5, lunarYear.lunarYear(2025));
        assertEquals(2460705.0, lunarYear.vmoons.get(lunarYear.vmonth.indexOf(1.0)));
        lunarYear.lunarYear(2033);
        assertEquals(2463629.0, lunarYear.vmoons.get(lunarYear.vmonth.indexOf(1.0)));
        assertEquals(2463954.0, lunarYear.vmoons.get(lunarYear.vmonth.indexOf(11.5)));
        lunarYear.lunarYear(1648);
        assertEquals(12, lunarYear.vmonth.size());
        assertEquals(4, lunarYear.vmonth.indexOf(4.5));
    }
}
