/*
 * Computes the times of the Moon's four phases as Julian-day values from a lunation count, using a
 * mean term plus periodic series. moonPhase turns a fractional lunation number into one phase
 * time. moonPhaseByLunation adds the quarter offset for phases 0 to 3. moonPhases searches for the
 * first lunation at or after a start day and collects each later one that falls before an end day.
 * Results are shifted by an offset that moonPhases picks once per call from the start day, and
 * they are not rounded here.
 */
package fi.weldania.joyds1.calendar.chinese;

import java.util.Locale;
import java.util.Vector;

public final class MoonPhase {

    /**
     * Sets the UK locale so String.format writes a point as the decimal separator, then prints
     * every time of each phase between day 0 and day 3000000.
     */
    public static void main(String[] args) {
        Locale.setDefault(Locale.UK);
        for (int phase = 0; phase < 4; phase++) {
            System.out.println("phase=" + phase);
            Vector x = moonPhases(0, 3000000, phase);
            for (int i = 0; i < x.size(); i++) {
                System.out.println(String.format("%10.2f", x.get(i)));
            }
        }
    }

    /**
     * k counts lunations from the point where k = 0 gives the mean time 2451550.09765, and
     * moonPhaseByLunation gives it the fraction phase / 4. 1236.85 is the number of lunations in
     * 36525 days (36525 / 29.530588853), which turns k into centuries.
     */
    private static final double moonPhase(double k, int phase) {

        double pr2;
        double jj, t, t2, e, ms, mm, t3;
        double d, f, om, t4;
        double g1 = 0;
        double[] p = new double[15]; // argums. of add'l plant.
        double pc;
        t = k / 1236.85;                 //T  is in centuries since 2000
        t2 = t * t; // T2, T3 are powers and multiples of 
        t3 = t2 * t; // T, used in the argument analytical
        t4 = t3 * t; // expressions.
        // Mean phase time: 29.530588853 days per lunation plus small terms in powers of t; the
        // periodic corrections below are added to it.
        jj = 2451550.09765 + 29.530588853 * k + 0.0001337 * t2
                - 0.00000015 * t3 + 0.00000000073 * t4;
        e = 1 - 0.002516 * t - 0.0000074 * t2; //eccentricity factor for the terms in the Sun's anomaly

        // ms, mm, f and om are mean angles in degrees that grow with k; torad reduces them to
        // [0, 360).
        ms = 2.5534 + 29.10535669 * k - 0.0000218 * t2 - 0.00000011 * t3;
        mm = 201.5643 + 385.81693528 * k + 0.0107438 * t2
                + 0.00001239 * t3 - 0.000000058 * t4;
        f = 160.7108 + 390.67050274 * k - 0.0016341 * t2
                - 0.00000227 * t3 + 0.000000011 * t4;
        om = 124.7746 - 1.5637558 * k + 0.0020691 * t2
                + 0.00000215 * t3;
        p[0] = 0;
        p[1] = 299.77 + 0.107408 * k - 0.009173 * t2;
        p[2] = 251.88 + 0.016321 * k;
        p[3] = 251.83 + 26.651886 * k;
        p[4] = 349.42 + 36.412478 * k;
        p[5] = 84.66 + 18.206239 * k;
        p[6] = 141.74 + 53.303771 * k;
        p[7] = 207.14 + 2.453732 * k;
        p[8] = 154.84 + 7.306860 * k;
        p[9] = 34.52 + 27.261239 * k;
        p[10] = 207.19 + 0.121824 * k;
        p[11] = 291.34 + 1.844379 * k;
        p[12] = 161.72 + 24.198154 * k;
        p[13] = 239.56 + 25.513099 * k;
        p[14] = 331.55 + 3.592518 * k;

        // Convert the arguments to radians
        g1 = torad(ms);
        d = torad(mm);
        f = torad(f);
        om = torad(om);
        for (int i = 1; i <= 14; ++i) {
            p[i] = torad(p[i]);
        }
        // Phases 1 and 3 share one series and differ only in the sign of pr2; any phase outside 0
        // to 3 throws before pc is added.
        switch (phase) {
            case 1:
            case 3:

                // pr2 is a further correction for these two phases, added for phase 1 and
                // subtracted for phase 3.
                pr2 = 0.00306 - 0.00038 * e * Math.cos(g1) + 0.00026 * Math.cos(d)
                        - 0.00002 * Math.cos(d - g1) + 0.00002 * Math.cos(g1 + d)
                        + 0.00002 * Math.cos(2 * f);

                jj += -0.62801 * Math.sin(d)
                        + 0.17172 * e * Math.sin(g1)
                        - 0.01183 * e * Math.sin(d + g1)
                        + 0.00862 * Math.sin(d * 2)
                        + 0.00804 * Math.sin(f * 2)
                        + 0.00454 * e * Math.sin(d - g1)
                        + 0.00204 * e * e * Math.sin(g1 * 2)
                        - 0.00180 * Math.sin(d - f * 2)
                        - 0.00070 * Math.sin(d + f * 2)
                        - 0.00040 * Math.sin(d * 3)
                        - 0.00034 * e * Math.sin(d * 2 - g1)
                        + 0.00032 * e * Math.sin(f * 2 + g1)
                        + 0.00032 * e * Math.sin(g1 - f * 2)
                        - 0.00028 * e * e * Math.sin(g1 * 2 + d)
                        + 0.00027 * e * Math.sin(d * 2 + g1)
                        - 0.00017 * Math.sin(om)
                        - 0.00005 * Math.sin(d - g1 - f * 2) + 0.00004 * Math.sin(d * 2 + f * 2)
                        - 0.00004 * Math.sin(d + g1 + f * 2)
                        + 0.00004 * Math.sin(d - g1 * 2)
                        + 0.00003 * Math.sin(d + g1 - f * 2)
                        + 0.00003 * Math.sin(g1 * 3)
                        + 0.00002 * Math.sin(d * 2 - f * 2)
                        + 0.00002 * Math.sin(d - g1 + f * 2) - 0.00002 * Math.sin(d * 3 + g1);
                if (phase == 3) {
                    jj -= pr2;
                } else {
                    jj += pr2;
                }
                break;

            // Phases 0 and 2 use series of the same shape with slightly different coefficients.
            case 0:

                jj += -0.40720 * Math.sin(d)
                        + 0.17241 * e * Math.sin(g1)
                        + 0.01608 * Math.sin(d * 2)
                        + 0.01039 * Math.sin(f * 2)
                        + 0.00739 * e * Math.sin(d - g1)
                        - 0.00514 * e * Math.sin(d + g1)
                        + 0.00208 * e * e * Math.sin(g1 * 2)
                        - 0.00111 * Math.sin(d - f * 2)
                        - 0.00057 * Math.sin(d + f * 2)
                        + 0.00056 * e * Math.sin(d * 2 + g1)
                        - 0.00042 * Math.sin(d * 3)
                        + 0.00042 * e * Math.sin(f * 2 + g1)
                        + 0.00038 * e * Math.sin(g1 - f * 2)
                        - 0.00024 * e * Math.sin(d * 2 - g1)
                        - 0.00017 * Math.sin(om)
                        - 0.00007 * Math.sin(g1 * 2 + d) + 0.00004 * Math.sin(d * 2 - f * 2)
                        + 0.00004 * Math.sin(g1 * 3)
                        + 0.00003 * Math.sin(d + g1 - f * 2)
                        + 0.00003 * Math.sin(d * 2 + f * 2)
                        - 0.00003 * Math.sin(d + g1 + f * 2)
                        + 0.00003 * Math.sin(d - g1 + f * 2)
                        - 0.00002 * Math.sin(d - g1 - f * 2)
                        - 0.00002 * Math.sin(d * 3 + g1) + 0.00002 * Math.sin(d * 4);
                break;

            case 2:

                jj += -0.40614 * Math.sin(d)
                        + 0.17302 * e * Math.sin(g1)
                        + 0.01614 * Math.sin(d * 2)
                        + 0.01043 * Math.sin(f * 2)
                        + 0.00734 * e * Math.sin(d - g1)
                        - 0.00515 * e * Math.sin(d + g1)
                        + 0.00209 * e * e * Math.sin(g1 * 2)
                        - 0.00111 * Math.sin(d - f * 2)
                        - 0.00057 * Math.sin(d + f * 2)
                        + 0.00056 * e * Math.sin(d * 2 + g1)
                        - 0.00042 * Math.sin(d * 3)
                        + 0.00042 * e * Math.sin(f * 2 + g1)
                        + 0.00038 * e * Math.sin(g1 - f * 2)
                        - 0.00024 * e * Math.sin(d * 2 - g1)
                        - 0.00017 * Math.sin(om)
                        - 0.00007 * Math.sin(g1 * 2 + d) + 0.00004 * Math.sin(d * 2 - f * 2)
                        + 0.00004 * Math.sin(g1 * 3)
                        + 0.00003 * Math.sin(d + g1 - f * 2)
                        + 0.00003 * Math.sin(d * 2 + f * 2)
                        - 0.00003 * Math.sin(d + g1 + f * 2)
                        + 0.00003 * Math.sin(d - g1 + f * 2)
                        - 0.00002 * Math.sin(d - g1 - f * 2)
                        - 0.00002 * Math.sin(d * 3 + g1) + 0.00002 * Math.sin(d * 4);
                break;

            default:
                throw new IllegalArgumentException("The Moon has exploded!");
        }
        // Additional corrections, the same for all phases
        pc = 0.000325 * Math.sin(p[1])
                + 0.000165 * Math.sin(p[2])
                + 0.000164 * Math.sin(p[3])
                + 0.000126 * Math.sin(p[4])
                + 0.000110 * Math.sin(p[5])
                + 0.000062 * Math.sin(p[6])
                + 0.000060 * Math.sin(p[7])
                + 0.000056 * Math.sin(p[8])
                + 0.000047 * Math.sin(p[9])
                + 0.000042 * Math.sin(p[10])
                + 0.000040 * Math.sin(p[11])
                + 0.000037 * Math.sin(p[12])
                + 0.000035 * Math.sin(p[13])
                + 0.000023 * Math.sin(p[14]);
        jj += pc;
        return (jj);
    }

    /**
     * Turns a lunation count and a phase into k; lunation 10 with phase 2 gives k = 10.5.
     */
    private static final double moonPhaseByLunation(int lunation, int phase) {
        return moonPhase(lunation + phase / 4.0, phase);
    }

    /**
     * Returns phase times in increasing order from the first one at or after d1 up to, but not
     * including, d2. The first time is always added, even if it lies at or past d2, so the result
     * is never empty.
     */
    public static final Vector<Double> moonPhases(double d1, double d2, int phase) {
        double jd = 0;
        int lunation;
        Vector<Double> v = new Vector<Double>();
        // Offset from UT in days: 8 hours, or about 7 h 46 min before JD 2425245
        double bj = d1 < 2425245 ? 0.32337962962962963 : 0.3333333333333333;

        // Estimates the lunation from the mean period, with phase * 7.375 days (about a quarter
        // lunation) taken off; for d1 = 2451550.5 and phase 0 this is (int) (0.069 / 29.53) = 0.
        // The cast truncates toward zero, so before the reference the guess can be one too high;
        // the two loops below correct the guess in either direction.
        lunation = (int) ((d1 - bj - 2451550.09765 - phase * 7.375) / 29.53058853);
        jd = moonPhaseByLunation(lunation, phase) + bj;

        // Steps back while the time is more than 29 days after d1, so the next loop starts from a
        // lunation near or before d1.
        while (jd - d1 > 29) {
            lunation--;
            jd = moonPhaseByLunation(lunation, phase) + bj;
        }
        // Steps forward until the time is at or after d1.
        while (d1 > jd) {
            lunation++;
            jd = moonPhaseByLunation(lunation, phase) + bj;
        }
        v.add(jd);
        // Keeps going while the last time is more than 29 days before d2; the candidate found then
        // can still land at or past d2, which the check below leaves out.
        while (jd < d2 - 29) {
            lunation++;
            jd = moonPhaseByLunation(lunation, phase) + bj;
            if (jd < d2) {
                v.add(jd);
            }
        }
        return (v);
    }

    /**
     * Remainder with floor, so for a positive divisor the result lies in [0, divisor) even for a
     * negative dividend: fmod(-30, 360) = -30 - (-1) * 360 = 330, where Java's % would give -30.
     */
    static final double fmod(double dividend, double divisor) {
        return dividend - Math.floor(dividend / divisor) * divisor;
    }
    /**
     * For -30 degrees fmod gives 330, so the result is about 5.7596 radians.
     */
    private static final double torad(double r) {
        return fmod(r, 360.0) * Novas.DEG2RAD;
    }

}
