package fi.weldania.joyds1.calendar.chinese;

import java.util.Vector;

/**
 * Builds one Chinese lunar year from new moons and solar terms. vmonth runs parallel to vmoons. A
 * label n + 0.5 marks the intercalary month that follows month n.
 */
public final class LunarYear {
    public double[] vterms = new double[24];
    public Vector<Double> vmoons = new Vector<Double>();
    public Vector<Double> vmonth = new Vector<Double>();
    public double nextnew, lastnew, lastmon;

    /**
     Counts the new moons before the day of the given winter solstice.
     @return true for a year of 12 months, false for a year of 13 months
     @throws IllegalArgumentException if the count is neither 12 nor 13
     */
    private final boolean IsNormalYear(double winter, Vector<Double> nmoon) {
        int nmonth, i;
        double nextwint;
        boolean status = true; //12 month
        // Moves to the midnight that ends the solstice's civil day, since JD days begin at noon. A
        // new moon later that same day still counts: 2459935.7 becomes 2459936.5. nmoon must
        // ascend, because counting stops at the first later moon.
        nextwint = (int) (winter + 0.5) + 0.5;
        nmonth = 0;
        for (i = 0; i < nmoon.size() && nmoon.get(i) < nextwint; i++) {
            nmonth++;
        }
        switch (nmonth) {
            case 12:
                status = true;
                break;  //12 month
            case 13:
                status = false;
                break;  //Intercalary month
            default:
                throw new IllegalArgumentException("Variable nmonth is not 12 or 13 (is " + nmonth + ").");
        }
        return (status);
    }

    /**
     Checks whether a zhongqi (every second solar term of <B>vsi</B>) falls
     between the days of the new moons <B>md1</B> and <B>md2</B>.
     @return true if zhongqi contain in month, false otherwise.
     */
    private final boolean IsZhongQiInMonth(double md1, double md2, double[] vsi) {
        boolean status = false;
        double mday = 0;
        // Both bounds move back to the midnight that starts their day: 2459935.7 becomes
        // 2459935.5. Both bounds are inclusive.
        md1 = (int) (md1 - 0.5) + 0.5;
        md2 = (int) (md2 - 0.5) + 0.5;
        // The terms must ascend, since the first one past md2 ends the search. The result is also
        // false when no term reaches md1.
        for (int i = 1; i < vsi.length; i += 2) {
            mday = vsi[i];
            if (mday >= md1 && mday <= md2) {
                status = true;
                break;
            } else if (mday >= md2) {
                status = false;
                break;
            }
        }
        return (status);
    }

    /**
     * Rounds each JD to the noon of its civil day. A time at exactly midnight goes to the
     * following day.
     */
    private static final void TrimHour(Vector<Double> v) {
        for (int i = 0; i < v.size(); i++) {
            v.set(i, (double) Math.round(v.get(i)));
        }
    }

    private static final void TrimHour(double[] v) {
        for (int i = 0; i < v.length; i++) {
            v[i] = Math.round(v[i]);
        }
    }

    public static void main(String[] args) {
        // One instance is reused, and each lunarYear call overwrites every field.
        LunarYear ly = new LunarYear();
        for (int year = 1; year <= 2100; year++) {
            double r = ly.lunarYear(year);
            System.out.println(year + " " + r + " " + ly.lastnew + " " + ly.lastmon + " " + ly.nextnew);
        }

    }

    /**
     Computes the new moons and the month numbers of the given year and the
     new moons just before and after it.
     @return a number locating the intercalary month among the months of the
     year, 0.5 if it begins the year, 0 if the year has none
     */
    public final double lunarYear(int year) {
        double dj = SolarTerm.solarterm(year, vterms);
        dj = (int) (dj + 0.5) + 0.5;
        vmoons = MoonPhase.moonPhases(dj, Novas.julian_date(year, 12, 31, 23.999), 0);
        vmonth.setSize(vmoons.size());
        // Check the normalcy of this year.
        if (IsNormalYear(vterms[23], vmoons)) {
            // Labels run 12, 1, 2, ..., 11, 12, with the first moon found taken as month 12.
            int mm = 12; // normal year
            for (int i = 0; i < vmoons.size(); i++) {
                vmonth.set(i, (double) mm);
                if (mm == 12) {
                    mm = 0;
                }
                mm++;
            }   // for i
            // If the last month is month 12, it becomes intercalary when the
            // next year has 13 months and its first month contains no zhongqi.
            if (mm == 1) {
                double[] vs = new double[24];
                dj = SolarTerm.solarterm(year + 1, vs);
                dj = (int) (dj + 0.5) + 0.5;
                Vector<Double> nmoon = MoonPhase.moonPhases(dj, Novas.julian_date(year + 1, 12, 31, 23.999), 0);
                //next year has an intercalary month
                if (!IsNormalYear(vs[23], nmoon)
                        && !IsZhongQiInMonth(nmoon.get(0), nmoon.get(1), vs)) {
                    vmonth.set(vmonth.size() - 1, 11.5);
                }
            }
        } else {
            // Only the first month without a zhongqi becomes intercalary; it takes mm + 0.5 and
            // does not advance the count. Each check needs the next new moon, so the last moon is
            // numbered after the loop. IsNormalYear has already required 13 moons, so size - 1 is
            // valid.
            int mm = 11; // intercalary year
            boolean ileap = false;
            for (int i = 0; i < vmoons.size() - 1; i++) {
                if (!ileap && (!IsZhongQiInMonth(vmoons.get(i), vmoons.get(i + 1), vterms))) {
                    vmonth.set(i, mm + 0.5);
                    ileap = true;
                } else {
                    vmonth.set(i, (double) ++mm);
                }
                if (mm == 12) {
                    mm = 0;
                }
            }   // for i
            vmonth.set(vmonth.size() - 1, (double) (mm + 1));
        }
        // A moon before January 1 is kept only as lastnew and lastmon. floor(x + 0.5) rounds the
        // same way as TrimHour.
        if (vmoons.get(0) < Novas.julian_date(year, 1, 1, 0.0)) {
            lastnew = Math.floor(vmoons.get(0) + 0.5);
            lastmon = vmonth.get(0);
            vmoons.removeElementAt(0);
            vmonth.removeElementAt(0);
        } else {
            // This 10-day window one lunation back holds a single new moon, and moonPhases returns
            // exactly that one.
            Vector<Double> last = MoonPhase.moonPhases(vmoons.get(0) - 35, vmoons.get(0) - 25, 0);
            TrimHour(last);
            lastnew = last.get(last.size() - 1);
            lastmon = 11;
        }
        Vector<Double> next = MoonPhase.moonPhases(vmoons.get(vmoons.size() - 1) + 25, vmoons.get(vmoons.size() - 1) + 35, 0);
        TrimHour(next);
        nextnew = next.get(next.size() - 1);
        // Trimming comes after every test that needs exact times. Trimmed vmoons and vterms hold
        // day numbers at noon.
        TrimHour(vmoons);
        TrimHour(vterms);
        int month;
        double dj2 = 0;
        // The intercalary month carried over from last year still runs at the start of the year
        if ((int) (lastmon + 0.9) != (int) lastmon && Novas.julian_date(year, 1, 1, 12.0) < vmoons.get(0)) {
            return 0.5;
        }
        for (int i = 0; i < vmoons.size(); i++) {
            if ((int) (vmonth.get(i) + 0.9) != vmonth.get(i).intValue()) {
                // Finds the first month whose 1st at noon is on or after the start of the
                // intercalary month.
                for (month = 2, dj2 = 0; month <= 12; month++) {
                    dj2 = Novas.julian_date(year, month, 1, 12.0);
                    if (dj2 >= vmoons.get(i)) {
                        break;
                    }
                }
                // The intercalary month started after December 1 at noon.
                if (month == 13) {
                    return (12);
                }
                // Half a month is added when the intercalary month runs past that 1st. A start on
                // July 20 with the next new moon on August 18 gives 7.5. A start on July 2 with
                // the next on July 31 gives 7.0.
                return (i == vmoons.size() - 1 ? month - 1.0 : (dj2 < vmoons.get(i + 1)) ? month - 0.5 : month - 1.0);
            }
        }//for i
        return (0); //no intercalary month in this year
    }

}
