package fi.weldania.joyds1.calendar.chinese;

/**
 * Moments of the 24 solar terms, when the Sun's apparent geocentric longitude reaches a multiple of
 * 15 degrees. Moments are JD on the scale of MoonPhase.moonPhases: dynamical time plus the same
 * local offset.
 */
public final class SolarTerm {
    // The periodic terms of the Sun's longitude: amplitude (1e-7 radian), phase (degrees) and
    // degrees per Julian century.
    private static final double[] AMPLITUDE = {403406, 195207, 119433, 112392, 3891, 2819, 1721, 660, 350, 334, 314, 268, 242, 234, 158, 132, 129, 114, 99, 93, 86, 78, 72, 68, 64, 46, 38, 37, 32, 29, 28, 27, 27, 25, 24, 21, 21, 20, 18, 17, 14, 13, 13, 13, 12, 10, 10, 10, 10};
    /**
     * PHASE and RATE must match AMPLITUDE in length; the loop runs over AMPLITUDE.length.
     */
    private static final double[] PHASE = {270.54861, 340.19128, 63.91854, 331.26220, 317.843, 86.631, 240.052, 310.26, 247.23, 260.87, 297.82, 343.14, 166.79, 81.53, 3.50, 132.75, 182.95, 162.03, 29.8, 266.4, 249.2, 157.6, 257.8, 185.1, 69.9, 8.0, 197.1, 250.4, 65.3, 162.7, 341.5, 291.6, 98.5, 146.7, 110.0, 5.2, 342.6, 230.9, 256.1, 45.3, 242.9, 115.2, 151.8, 285.3, 53.3, 126.6, 205.7, 85.9, 146.1};
    private static final double[] RATE = {0.9287892, 35999.1376958, 35999.4089666, 35998.7287385, 71998.20261, 71998.4403, 36000.35726, 71997.4812, 32964.4678, -19.4410, 445267.1117, 45036.8840, 3.1008, 22518.4434, -19.9739, 65928.9345, 9038.0293, 3034.7684, 33718.148, 3034.448, -2280.773, 29929.992, 31556.493, 149.588, 9037.750, 107997.405, -4444.176, 151.771, 67555.316, 31556.080, -4561.540, 107996.706, 1221.655, 62894.167, 31437.369, 14578.298, -31931.757, 34777.243, 1221.999, 62894.511, -4442.039, 107997.909, 119.066, 16859.071, -4.578, 26895.292, -39.127, 12297.536, 90073.778};

    /**
     * Fills terms[0..23] with the moments of longitudes 285, 300, ..., 255, 270 degrees in the
     * given Gregorian year, from minor cold to the winter solstice.
     * @return the moment of the winter solstice of the year before
     */
    public static final double solarterm(int year, double[] terms) {
        // Starts from 22 December of the year before and solves for 270 degrees.
        double jd = moment(Novas.julian_date(year - 1, 12, 22, 0.0), 270);
        double winter = jd;
        for (int i = 0; i < 24; i++) {
            // The next term is about 15.2 days later. The offset carried in jd only moves the
            // starting guess.
            jd = moment(jd + 15.2, 285 + 15 * i);
            terms[i] = jd;
        }
        // terms[23] is this year's solstice, about one tropical year after this one.
        return (winter);
    }

    /**
     * Solves for the moment near jd at which the apparent longitude is the given one, adding the
     * local offset of MoonPhase.moonPhases.
     */
    private static final double moment(double jd, double longitude) {
        // Five corrections. Each turns the remaining degrees into days at 360 degrees per
        // 365.242189 days.
        for (int i = 0; i < 5; i++) {
            jd += (MoonPhase.fmod(longitude - apparentLongitude(jd) + 180, 360) - 180) / 360 * 365.242189;
        }
        // Added after solving, so the iteration stays in dynamical time. 0.3333333 day is 8 hours;
        // the other value is 7 h 45 min 40 s, used before JD 2425245.
        return jd + (jd < 2425245 ? 0.32337962962962963 : 0.3333333333333333);
    }

    /**
     * The Sun's apparent longitude in degrees, with nutation and aberration, at JD in dynamical
     * time.
     */
    private static final double apparentLongitude(double jd) {
        // Julian centuries from Novas.T0.
        double c = (jd - Novas.T0) / 36525d;
        double sum = 0;
        for (int i = 0; i < AMPLITUDE.length; i++) {
            sum += AMPLITUDE[i] * Math.sin((PHASE[i] + RATE[i] * c) * Novas.DEG2RAD);
        }
        // sum is in 1e-7 radian; it is scaled to degrees here.
        double longitude = 282.7771834 + 36000.76953744 * c + sum * 1e-7 * Novas.RAD2DEG;
        double aberration = 0.0000974 * Math.cos((177.63 + 35999.01848 * c) * Novas.DEG2RAD) - 0.005575;
        double nutation = -0.004778 * Math.sin((124.90 - 1934.134 * c + 0.002063 * c * c) * Novas.DEG2RAD)
                - 0.0003667 * Math.sin((201.11 + 72001.5377 * c + 0.00057 * c * c) * Novas.DEG2RAD);
        return MoonPhase.fmod(longitude + aberration + nutation, 360);
    }
}
