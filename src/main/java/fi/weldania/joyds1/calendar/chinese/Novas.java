/*
 * Provides angle conversion constants, a conversion from a Gregorian date and hour to a Julian day
 * value, and a precession rotation of a position vector between two epochs.
 */
package fi.weldania.joyds1.calendar.chinese;

public final class Novas {

    /**
     * Base epoch of precession: t counts centuries of 36525 days from this day to tjd1.
     */
    public static final double T0 = 2451545.0;
    public static final double RAD2SEC = 180 * 3600.0 / Math.PI;
    public static final double DEG2RAD = Math.PI / 180.0;
    public static final double RAD2DEG = 180.0 / Math.PI;
    public static final double TWOPI = 2 * Math.PI;

    /**
     * (month - 14) / 12 truncates to -1 for January and February and 0 otherwise, so those months
     * are counted with the prior year. The result is the start of the day plus hour / 24:
     * julian_date(2000, 1, 1, 12.0) gives 2451545 - 0.5 + 0.5 = 2451545.0.
     */
    public static final double julian_date(int year, int month, int day, double hour) {
        return day - 32075L
                + 1461L * (year + 4800L + (month - 14L) / 12L)
                / 4L
                + 367L * (month - 2L - (month - 14L) / 12L * 12L)
                / 12L
                - 3L * ((year + 4900L + (month - 14L) / 12L) / 100L) / 4L
                - 0.5 + hour / 24d;
    }

    /**
     * Writes pos1 rotated from epoch tjd1 to tjd2 into pos2; pos2 must be a different array, since
     * pos1 is still read after pos2[0] is written.
     */
    public static void precession(double tjd1, double[] pos1, double tjd2, double[] pos2) {
        double MPRA = 2306.2181, APRA = 0.30188, TPRA = 0.017998;
        double MPDC = 2004.3109, APDC = -0.42665, TPDC = -0.041833;
        double t, t2, dt, dt2, dt3, rz, pz, n;
        double st, ct, sd, cd, sr, cr;
        t = (tjd1 - T0) / 36525d;
        dt = (tjd2 - tjd1) / 36525d;
        t2 = t * t;
        dt2 = dt * dt;
        dt3 = dt2 * dt;
        // Precession angles zeta (rz), z (pz) and theta (n) in radians
        rz = ((MPRA + 1.39656 * t - 0.000139 * t2) * dt + (APRA - 0.000344 * t) * dt2 + TPRA * dt3) / RAD2SEC;
        pz = ((MPRA + 1.39656 * t - 0.000139 * t2) * dt + (1.09468 + 0.000066 * t) * dt2 + 0.018203 * dt3) / RAD2SEC;
        n = ((MPDC - 0.8533 * t - 0.000217 * t2) * dt + (APDC - 0.000217 * t) * dt2 + TPDC * dt3) / RAD2SEC;
        st = Math.sin(n);
        ct = Math.cos(n);
        sr = Math.sin(rz);
        cr = Math.cos(rz);
        sd = Math.sin(pz);
        cd = Math.cos(pz);
        pos2[0] = (cr * ct * cd - sr * sd) * pos1[0] + (-sr * ct * cd - cr * sd) * pos1[1] + (-st * cd) * pos1[2];
        pos2[1] = (cr * ct * sd + sr * cd) * pos1[0] + (cd * cr - sr * ct * sd) * pos1[1] + (-st * sd) * pos1[2];
        pos2[2] = (cr * st) * pos1[0] + (-sr * st) * pos1[1] + ct * pos1[2];
    }

}
